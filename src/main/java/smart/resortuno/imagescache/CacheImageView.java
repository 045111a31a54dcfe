/*
 * Shows server images in this ImageView subclass and in other views, either by handing a numeric
 * id or a URL to Function_Images, or through the view's own memory-cache path. The cache path
 * builds a request URL from the configured base, the image endpoint, the id, the size type and the
 * API key, and looks that URL up in CacheMemoryCache. A hit starts a pintaImageCache task and a
 * miss starts a CacheImageLoader; the view keeps one of each in mCurrentTask and mCurrentTaskCache
 * and cancels both before each new cache-based request. The pintaImageCache methods move a ready
 * bitmap onto the UI thread, and setImage dispatches on a view-kind code to set it as an image or
 * a background, optionally cut to a circle or framed by the static bitmap helpers.
 * pintaDefaultImageDisco finds a placeholder bitmap in the background and then builds a loader for
 * the real image.
 */
package smart.resortuno.imagescache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import com.google.android.gms.maps.model.Marker;

import java.util.concurrent.RejectedExecutionException;

import smart.resortuno.R;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.TouchImageView;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingBitmapDrawable;
import smart.resortuno.tools.Funciones_aux;

/**
 * Only the cache-based methods read or replace mCurrentTask and mCurrentTaskCache; the methods
 * that delegate to Function_Images never cancel them, so any cache task already started for this
 * view keeps running when one of those methods is called.
 */
public class CacheImageView extends ImageView {

    /**
     * Loader started on a memory-cache miss. It is cancelled with cancel(true) at the start of
     * every cache-based request, before the field is overwritten and the handle to it is lost.
     */
    private CacheImageLoader mCurrentTask;
    /**
     * Task started on a memory-cache hit to paint the cached bitmap; cancelled together with
     * mCurrentTask before each new cache-based request.
     */
    private pintaImageCache mCurrentTaskCache;

    public CacheImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CacheImageView(Context context) {
        super(context);
    }

    /**
     * Clearing through the overridden setImageDrawable, not the superclass method, is what marks
     * an outgoing RecyclingBitmapDrawable as no longer displayed when the view leaves the window.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        setImageDrawable(null);

        super.onDetachedFromWindow();
    }

    /**
     * Captures the outgoing drawable before replacing it so both sides can be notified: the new
     * drawable is flagged as displayed first, then the old one as hidden. Passing null only
     * notifies the previous drawable, because notifyDrawable does nothing for null.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        super.setImageDrawable(drawable);

        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true);

        // Notify old Drawable that it is no longer being displayed
        notifyDrawable(previousDrawable, false);
    }

    private ListenerGetImage listener;
    private ListenerGetImageTab listenertab;

    /**
     * Walks a drawable tree: a RecyclingBitmapDrawable gets the flag directly, a LayerDrawable
     * forwards it to each of its layers recursively, so nested layer drawables are reached too,
     * and every other type, null included, is left alone.
     */
    private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
        if (drawable instanceof RecyclingBitmapDrawable) {
            // The drawable could have be dew-referenced since it's last call to setImageDrawable
            // Keep A reference to it here while we are calling down to it
            final RecyclingBitmapDrawable recyclingBitmapDrawable = (RecyclingBitmapDrawable) drawable;

            recyclingBitmapDrawable.setIsDisplayed(isDisplayed);

        } else if (drawable instanceof LayerDrawable) {
            // Pass "isDisplayed" to any child drawable
            final LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // z holds the layer count so getNumberOfLayers is read once per LayerDrawable rather
            // than on every pass of the loop.
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }


    /**
     * Path segment shared by every id-based URL built in this class, including the one rebuilt
     * inside pintaDefaultImageDisco.
     */
    private static String getEndpointImage() {
        return "/v1/images/get/";
    }

    private String getEndpointImages() {
        return "/v1/images/getimages?";
    }

    /**
     * Builds the same URL the cache-based methods use as their memory-cache key, so callers can
     * store or look up an image under a matching key. For id "42" and type "original" the result
     * is the configured base followed by "/v1/images/get/42/original?apikey=" and the value
     * returned by Funciones.getApiKey.
     */
    public static String getEnpointImage(Context conntext,String id,String type){
    	return getURIDestination()+getEndpointImage()+ id+"/"+type+"?apikey="+Funciones.getApiKey(conntext);
    }

    /**
     * The base address is read from Clase_Configuracion on every call, so a changed configuration
     * applies to the next URL built.
     */
    private static String getURIDestination()
    {
        return Clase_Configuracion.get_URL_SMART_PLACES();
    }


    /**
     * Starts a CacheImageLoader for the given string without checking the memory cache, without
     * cancelling earlier tasks and without storing the task in mCurrentTask. key_color_borde does
     * not reach the loader, which always gets the constant 8 and an empty string in those
     * positions, and a final 0.
     */
    public void setURL(final String imageStr, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, String sinHueco, Context ctex, int anchoApi, int altoApi, String key_color_borde, int animacion, int cropCircle) {
        new CacheImageLoader(this, crop, scale, corners, true, rawpost, background, widthf, sinHueco, ctex, anchoApi, altoApi, 8, "", animacion, cropCircle, 0).execute(imageStr);
    }

    /**
     * Same as setURL except that the fifth loader argument is false instead of true; there is
     * likewise no cancellation, no cache check and no tracking of the task.
     */
    public void setFILE(final String imageStr, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, String sinHueco, Context ctex, int anchoApi, int altoApi, int animacion, int cropCircle) {

        new CacheImageLoader(this, crop, scale, corners, false, rawpost, background, widthf, sinHueco, ctex, anchoApi, altoApi, 8, "", animacion, cropCircle, 0).execute(imageStr);
    }

    /**
     * Delegates entirely to Function_Images with the id parsed as an int. A non-numeric id throws
     * NumberFormatException, which is swallowed along with any other failure, and true is returned
     * regardless, so the result says nothing about success. type, corners, rawpost, background,
     * animacion and cropCircle do not take part.
     */
    public boolean setImageByIdNoResize(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare){


            try {

                // showSimpleSquare values 0 and 5 select the SetGlide overload without that
                // argument; any other value is forwarded, so here 5 behaves exactly like 0.
                if(showSimpleSquare != 0 && showSimpleSquare != 5)
                    Function_Images.SetGlide(cont, Integer.valueOf(id),null, this, "", crop, scale, Utils.getScaleType(widthf),showSimpleSquare);
                else
                    Function_Images.SetGlide(cont, Integer.valueOf(id),null, this, "", crop, scale, Utils.getScaleType(widthf));


            } catch (Exception e) {
            }

        return true;
    }


    /**
     * Cache-based load that carries a mask bitmap, an extra layer bitmap, an add flag and a zoom
     * factor into whichever task runs, using the constant 17 where the template paths use 8.
     * Returns true when the bitmap was already in memory and a paint task was started, false when
     * a loader was started; a rejected execution leaves the task registered but not running and
     * does not change the return value.
     */
    public boolean setImageByIdMaskDouble(final Bitmap mascara, final Bitmap capa, final boolean mascara_add, final double ZOOM_APLY, Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare) {
        // Both earlier tasks are cancelled before the fields are overwritten below, because once
        // overwritten this view no longer holds a handle to them.
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }

        String urlServer = "";
        String URI_DESTINO = getURIDestination();

        // arma el finturl
        urlServer = URI_DESTINO + getEndpointImage() + id + "/" + type + "?apikey="+Funciones.getApiKey(cont);

        int anchoApi = CacheUtils.obtieneAnchoImageApi(type);
        int altoApi = CacheUtils.obtieneAltoImageApi(type);

        // The full URL, API key included, is the cache key, so the same id and type requested
        // under a different base address or key is a miss.
        Bitmap bitmapCache = CacheMemoryCache.get(urlServer);

        // A hit still goes through a pintaImageCache task instead of painting inline; the mask,
        // layer, add flag and zoom travel with it.
        if (bitmapCache != null) {
            mCurrentTaskCache = new pintaImageCache(mascara,capa, mascara_add, ZOOM_APLY, bitmapCache, 17, this, widthf, animacion, cont, urlServer, true, corners,  crop, scale, showSimpleSquare);
            try {
                // CacheUtils.iniArrayCacheImagesLoader runs before every add, and the task is put
                // into the shared arrCacheImageCache list before it is started.
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                // From API 11 (HONEYCOMB) the task is handed to SDK11.executeOnThreadPool; older
                // releases call execute directly. A RejectedExecutionException from either path is
                // swallowed.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                    SDK11.executeOnThreadPool(mCurrentTaskCache, urlServer );
                }else{
                    mCurrentTaskCache.execute(urlServer);
                }
            } catch (RejectedExecutionException e) {
            }

            return true;
        }


        // Clearing the view before the download starts keeps the previous image from showing while
        // the new one loads, and, through the override, tells a recycling drawable that it is
        // hidden.
        setImageDrawable(null);

        // The loader receives the id rather than the URL, and widthf comes before background here,
        // the reverse of setURL; the URL itself is passed to execute below.
        mCurrentTask = new CacheImageLoader(mascara,capa, mascara_add , ZOOM_APLY, this, crop, scale, corners, true, rawpost, widthf, background, id, cont, anchoApi, altoApi, 17, "", animacion, cropCircle, showSimpleSquare);
        try {
            CacheUtils.iniArrayCacheImagesLoader();
            // Loaders go into arrCacheImageLoaders, a different shared list from the one holding
            // the paint tasks.
            CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                SDK11.executeOnThreadPool(mCurrentTask, urlServer );
            }else{
                mCurrentTask.execute(urlServer);
            }
        } catch (RejectedExecutionException e) {
        }

        // false tells the caller the image was not in memory and a loader was started, or would
        // have been had execution not been rejected.
        return false;

    }


    /**
     * Single-mask variant of setImageByIdMaskDouble using the constant 16. When remoteShow is true
     * a striped placeholder is put into the view while the loader runs. Returns true on a memory
     * hit, false when a loader was started.
     */
    public boolean setImageByIdMask(final Bitmap mascara,Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare, boolean remoteShow) {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }

        String urlServer = "";

        String URI_DESTINO =getURIDestination();

        // arma el finturl
        urlServer = URI_DESTINO + getEndpointImage() + id + "/" + type + "?apikey="+Funciones.getApiKey(cont);

        int anchoApi = CacheUtils.obtieneAnchoImageApi(type);
        int altoApi = CacheUtils.obtieneAltoImageApi(type);

        Bitmap bitmapCache = CacheMemoryCache.get(urlServer);

        if (bitmapCache != null) {
            mCurrentTaskCache = new pintaImageCache(mascara, bitmapCache, 16, this, widthf, animacion, cont, urlServer, true, corners,  crop, scale, showSimpleSquare);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                    SDK11.executeOnThreadPool(mCurrentTaskCache, urlServer );
                }else{
                    mCurrentTaskCache.execute(urlServer);
                }
            } catch (RejectedExecutionException e) {
            }

            return true;
        }


        setImageDrawable(null);

        // Placeholder while the remote image is loading
        if(remoteShow){
            // FIT_CENTER is applied for the placeholder; this method does not restore the scale
            // type that was set before.
            setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The placeholder is set after setImageDrawable(null), so the previous image has
            // already been released through notifyDrawable when the resource drawable goes in.
            setImageDrawable(getResources().getDrawable(R.drawable.white_rayas_margen));

        }

        // The mask loader constructor takes the mask first and then the same arguments as the
        // template loader, with 16 in place of 8 and the caller's showSimpleSquare at the end.
        mCurrentTask = new CacheImageLoader(mascara, this, crop, scale, corners, true, rawpost, widthf, background, id, cont, anchoApi, altoApi, 16, "", animacion, cropCircle, showSimpleSquare);
        try {
            CacheUtils.iniArrayCacheImagesLoader();
            CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                SDK11.executeOnThreadPool(mCurrentTask, urlServer );
            }else{
                mCurrentTask.execute(urlServer);
            }
        } catch (RejectedExecutionException e) {
        }

        return false;

    }

    /**
     * Only cont, id, crop, scale, widthf and showSimpleSquare shape the call, which is identical
     * to setImageById; the memory cache and the tracked tasks are not involved and true is always
     * returned.
     */
    public boolean setImageByIdCacheHiloOpcional(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare, boolean remoteShow){


        try {
            if(showSimpleSquare != 0 && showSimpleSquare != 5)
                Function_Images.SetGlide(cont, Integer.valueOf(id),null, this, "", crop, scale, Utils.getScaleType(widthf),showSimpleSquare);
            else
                Function_Images.SetGlide(cont, Integer.valueOf(id),null, this, "", crop, scale, Utils.getScaleType(widthf));


        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Hands the numeric id, crop and scale to Function_Images.setGlideBlur; blurMode and the other
     * flags do not change the call, and true is always returned.
     */
    public boolean setImageById_Mode_Blur(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare, boolean remoteShow, boolean blurMode) {

        try {
            Function_Images.setGlideBlur(cont, Integer.valueOf(id), crop, scale, this);

        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Same Function_Images call and 0/5 rule as setImageById; remoteShow does not add a
     * placeholder on this path.
     */
    public boolean setImageById_Mode(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare, boolean remoteShow){

        try {
            if(showSimpleSquare != 0 && showSimpleSquare != 5)
                Function_Images.SetGlide(cont, Integer.valueOf(id),null, this, "", crop, scale, Utils.getScaleType(widthf),showSimpleSquare);
            else
                Function_Images.SetGlide(cont, Integer.valueOf(id),null, this, "", crop, scale, Utils.getScaleType(widthf));

        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Requests the image at the marker size from Clase_Configuracion for both width and height, so
     * crop and scale play no part, through the no-thumbnail SetGlideNoThumb call.
     */
    public boolean setImageById_Mode_Icon(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare, boolean remoteShow){


        try {

            Function_Images.SetGlideNoThumb(cont, Integer.valueOf(id),null, this, "", Clase_Configuracion.getSizeMarker(cont), Clase_Configuracion.getSizeMarker(cont), Utils.getScaleType(widthf));

        } catch (Exception e) {
        }


        return true;
    }

    /**
     * Same request as setImageById_Mode_Icon without the remoteShow parameter; failures are
     * swallowed and true is returned.
     */
    public boolean setImageById_Icon(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare){


        try {

            Function_Images.SetGlideNoThumb(cont, Integer.valueOf(id),null, this, "", Clase_Configuracion.getSizeMarker(cont), Clase_Configuracion.getSizeMarker(cont), Utils.getScaleType(widthf));


        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Plain id-based display through Function_Images. Every failure, including a non-numeric id,
     * is caught, so true carries no information about the outcome.
     */
    public boolean setImageById(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare){

        try {
            if(showSimpleSquare != 0 && showSimpleSquare != 5)
                Function_Images.SetGlide(cont, Integer.valueOf(id),null, this, "", crop, scale, Utils.getScaleType(widthf),showSimpleSquare);
            else
                Function_Images.SetGlide(cont, Integer.valueOf(id),null, this, "", crop, scale, Utils.getScaleType(widthf));


        } catch (Exception e) {
        }

        return true;

    }

    /**
     * Template cache path that passes an extra true as the loader's second argument and forwards
     * cropCircle to it. A hit paints through a pintaImageCache task with the constant 8 and a
     * final 0; returns true on a hit, false when a loader was started.
     */
    public boolean setImageByIdTemplateById(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, String key_color_borde, int animacion,int cropCircle) {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }

        String urlServer = "";

        String URI_DESTINO =getURIDestination();

        // arma el finturl
        urlServer = URI_DESTINO + getEndpointImage() + id + "/" + type + "?apikey="+Funciones.getApiKey(cont);

        int anchoApi = CacheUtils.obtieneAnchoImageApi(type);
        int altoApi = CacheUtils.obtieneAltoImageApi(type);

        Bitmap bitmapCache = CacheMemoryCache.get(urlServer);

        if (bitmapCache != null) {
            // The last argument is fixed at 0, whereas setImageByUrl forwards the caller's
            // showSimpleSquare in that position.
            mCurrentTaskCache = new pintaImageCache(bitmapCache, 8, this, widthf, animacion, cont, urlServer, true, corners,  crop,scale, 0);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                    SDK11.executeOnThreadPool(mCurrentTaskCache, urlServer );
                }else{
                    mCurrentTaskCache.execute(urlServer);
                }
            } catch (RejectedExecutionException e) {
            }

            return true;
        }

        setImageDrawable(null);

        // The true right after the view is the only argument that sets this loader apart from the
        // one in setImageByIdTemplate.
        mCurrentTask = new CacheImageLoader(this, true, crop, scale, corners, true, rawpost, widthf, background, id, cont, anchoApi, altoApi, 8, "", animacion,cropCircle, 0);
        try {
            CacheUtils.iniArrayCacheImagesLoader();
            CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                SDK11.executeOnThreadPool(mCurrentTask, urlServer );
            }else{
                mCurrentTask.execute(urlServer);
            }
        } catch (RejectedExecutionException e) {
        }

        return false;
    }



    /**
     * usePost decides how a memory hit is painted: false paints through the pintaImageCache method
     * with cache_in_background false, so the bitmap is set inside the runOnUiThread runnable
     * instead of being posted again, while true starts a pintaImageCache task like the other
     * methods. A miss always clears the view and starts a loader; key_imagen_template does not
     * take part.
     */
    public boolean setImageByIdTemplate(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, String key_imagen_template, int animacion, int cropCircle, boolean usePost) {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }

        String urlServer = "";

        String URI_DESTINO =getURIDestination();

        // arma el finturl
        urlServer = URI_DESTINO + getEndpointImage() + id + "/" + type + "?apikey="+Funciones.getApiKey(cont);

        int anchoApi = CacheUtils.obtieneAnchoImageApi(type);
        int altoApi = CacheUtils.obtieneAltoImageApi(type);

        Bitmap bitmapCache = CacheMemoryCache.get(urlServer);

        if (bitmapCache != null) {

            if(!usePost){
                // No new task is created on this path, so mCurrentTaskCache keeps the task
                // cancelled above. In the called method crop lands in use_api and scale in
                // altoApi.
                pintaImageCache(bitmapCache, 8, this, widthf, animacion, cont, urlServer, true, corners,  crop,scale, 0, false);
            }else {
                Logger.debugSR1_Basic("LOGIMAGE", "default coge de cache");

                mCurrentTaskCache = new pintaImageCache(bitmapCache, 8, this, widthf, animacion, cont, urlServer, true, corners, crop, scale, 0);
                try {
                    CacheUtils.iniArrayCacheImagesLoader();
                    CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                        SDK11.executeOnThreadPool(mCurrentTaskCache, urlServer);
                    } else {
                        mCurrentTaskCache.execute(urlServer);
                    }
                } catch (RejectedExecutionException e) {
                }
            }

            return true;
        }

        Logger.debugSR1_Basic("LOGIMAGE", "default no coge de cache");


        setImageDrawable(null);


        mCurrentTask = new CacheImageLoader(this, crop, scale, corners, true, rawpost, widthf, background, id, cont, anchoApi, altoApi, 8, "", animacion, cropCircle, 0);
        try {
            CacheUtils.iniArrayCacheImagesLoader();
            CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                SDK11.executeOnThreadPool(mCurrentTask, urlServer );
            }else{
                mCurrentTask.execute(urlServer);
            }
        } catch (RejectedExecutionException e) {
        }

        return false;
    }

    /**
     * Paints only from memory: when the URL is cached and cancheBack is false, the bitmap goes
     * straight to pintaImageCache and true is returned. Every other case returns false without
     * starting any download, and since earlier tasks are cancelled in every case, a miss leaves
     * the view with its current image and no pending load.
     */
    public boolean setImageByIdTemplateFrontOnlyCache(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, String key_imagen_template, int animacion, int cropCircle, boolean cancheBack) {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }

        String urlServer = "";

        String URI_DESTINO =getURIDestination();

        // arma el finturl
        urlServer = URI_DESTINO + getEndpointImage() + id + "/" + type + "?apikey="+Funciones.getApiKey(cont);

        CacheUtils.obtieneAnchoImageApi(type);
        CacheUtils.obtieneAltoImageApi(type);

        Bitmap bitmapCache = CacheMemoryCache.get(urlServer);


        // Only paints when the image is already in the memory cache
        if (bitmapCache != null) {

            // cancheBack true makes even a cache hit return false without painting anything.
            if(!cancheBack) {
                pintaImageCache(bitmapCache, 8, this, widthf, animacion, cont, urlServer, true, corners, crop, scale, 0);
                return true;
            }
        }
        return false;

    }


    /**
     * Marker images: the numeric id, crop, scale, marker, target view and widthf go to
     * Function_Images.SetGlideMarkerGlobe. There is no try here, so a non-numeric id raises
     * NumberFormatException to the caller; otherwise true is returned.
     */
    public boolean setImageByIdMarkerShow(Marker marker, CacheImageView vista,Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare) {

        Function_Images.SetGlideMarkerGlobe(cont, Integer.valueOf(id), crop, scale, marker,vista, widthf);

        return true;
    }

    /**
     * Text variant for any View, through SetGlideMarkerGlobeText; the id is parsed outside any try
     * here too, so a parse failure reaches the caller.
     */
    public boolean setImageByIdMarkerShow_Text(Marker marker, View vista,Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare) {

        Function_Images.SetGlideMarkerGlobeText(cont, Integer.valueOf(id), crop, scale, marker,vista, widthf);

        return true;
    }

    /**
     * Sets response into imagen only when marker is non-null; the marker is checked but never
     * changed, and contexto and tipo have no effect. Exceptions are printed and swallowed.
     */
    public static void Cargar_Imagen_marker_Show(final Context contexto, final CacheImageView imagen, final Marker marker, final Bitmap response, final int animation, final int tipo) {

        if (marker != null) {

            try {

                // The animation value is what Utils.setScaleType receives as its scale-type
                // selector.
                Utils.setScaleType(imagen, animation);
                imagen.setImageBitmap(response);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sets response as the background of imagen, which must be a TextView; a ClassCastException or
     * any other failure is printed and swallowed. A null marker skips everything.
     */
    public static void Cargar_Imagen_marker_Show_Text(final Context contexto, final View imagen, final Marker marker, final Bitmap response, final int animation, final int tipo) {

        if (marker != null) {

            try {

                TextView aux = (TextView) imagen;
                // Before API 16 (JELLY_BEAN) View.setBackground is not available, so the
                // deprecated setBackgroundDrawable with a BitmapDrawable built without resources
                // is used; later versions build the drawable with MenuManager's resources, which
                // gives it the display density.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    aux.setBackgroundDrawable(new BitmapDrawable(response));
                }
                else{
                    aux.setBackground(new BitmapDrawable(MenuManager.getMe().getResources(),response));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Overload without usePost: a memory hit always goes through a pintaImageCache task, and
     * key_color_borde reaches neither task, which get an empty string or no border key. Returns
     * true on a hit, false when a loader was started.
     */
    public boolean setImageByIdTemplate(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, String key_color_borde, int animacion,int cropCircle) {
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }

        String urlServer = "";

        String URI_DESTINO =getURIDestination();

        // arma el finturl
        urlServer = URI_DESTINO + getEndpointImage() + id + "/" + type + "?apikey="+Funciones.getApiKey(cont);

        int anchoApi = CacheUtils.obtieneAnchoImageApi(type);
        int altoApi = CacheUtils.obtieneAltoImageApi(type);

        // Logged before the lookup so every request is traced, and once more below only when the
        // bitmap was found.
        Logger.debugSR1_Full("CACHE_TEMPLATE","IMAGENNNN CARGADA BITMAP  id" + id + " urlString: " + urlServer);

        Bitmap bitmapCache = CacheMemoryCache.get(urlServer);

        if (bitmapCache != null) {
            Logger.debugSR1_Full("CACHE_TEMPLATE","CACHEEEEE IMAGENNNN CARGADA BITMAP  id" + id + " urlString: " + urlServer);

            mCurrentTaskCache = new pintaImageCache(bitmapCache, 8, this, widthf, animacion, cont, urlServer, true, corners,  crop, scale, 0);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                    SDK11.executeOnThreadPool(mCurrentTaskCache, urlServer );
                }else{
                    mCurrentTaskCache.execute(urlServer);
                }
            } catch (RejectedExecutionException e) {
            }

            return true;
        }

        setImageDrawable(null);



        mCurrentTask = new CacheImageLoader(this, crop, scale, corners, true, rawpost, widthf, background, id, cont, anchoApi, altoApi, 8, "", animacion, cropCircle,0);
        try {
            CacheUtils.iniArrayCacheImagesLoader();
            CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                SDK11.executeOnThreadPool(mCurrentTask, urlServer );
            }else{
                mCurrentTask.execute(urlServer);
            }
        } catch (RejectedExecutionException e) {
        }

        return false;
    }

    /**
     * Forwards to the same Function_Images call as setImageById; keyColorBorde, herencia and
     * remoteShow do not influence it, and true is always returned.
     */
    public boolean setImageByUrlTemplateCircle(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare, String keyColorBorde, boolean herencia, boolean remoteShow) {


        try {

            if(showSimpleSquare != 0 && showSimpleSquare != 5)
                Function_Images.SetGlide(cont, Integer.valueOf(id),null, this, "", crop, scale, Utils.getScaleType(widthf),showSimpleSquare);
            else
                Function_Images.SetGlide(cont, Integer.valueOf(id),null, this, "", crop, scale, Utils.getScaleType(widthf));


        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Treats id as a URL string rather than a number: it goes to SetGlideUrl unparsed, so no
     * NumberFormatException can occur on this path.
     */
    public boolean setImageByUrlSocialTemplateCircle(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare, String keyColorBorde, boolean herencia, boolean remoteShow) {

        try {

            if(showSimpleSquare != 0 && showSimpleSquare != 5)
                Function_Images.SetGlideUrl(cont, id,null, this,"", crop,scale, Utils.getScaleType(widthf),showSimpleSquare);
            else
                Function_Images.SetGlideUrl(cont, id,null, this,"", crop,scale, Utils.getScaleType(widthf));



        } catch (Exception e) {
        }

        return true;
    }




    /**
     * URL-based display through SetGlideUrl with the same rule for showSimpleSquare: 0 and 5 pick
     * the shorter overload.
     */
    public boolean setImageByUrl(Context cont, String urlServer, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare, boolean remoteShow) {

        try {

            if(showSimpleSquare != 0 && showSimpleSquare != 5)
                Function_Images.SetGlideUrl(cont, urlServer,null, this,"", crop,scale, Utils.getScaleType(widthf),showSimpleSquare);
            else
                Function_Images.SetGlideUrl(cont, urlServer,null, this,"", crop,scale, Utils.getScaleType(widthf));

        } catch (Exception e) {
        }

        return true;
    }


    /**
     * Fetches the bitmap for a URL through Function_Images.getBitmapForIdUrl and delivers it to
     * list; this view is not touched, and the returned true says nothing about the outcome.
     */
    public boolean setImageByUrl(Context cont, String urlServer, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare, boolean remoteShow, final ListenerGetImage list) {

        try {

            Function_Images.getBitmapForIdUrl(cont, urlServer, "", crop, scale, Utils.getScaleType(widthf), list);

        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Cache-based load keyed directly by the caller's URL instead of an id: the URL is both the
     * memory-cache key and the value given to the loader. Returns true on a hit and false when a
     * loader was started.
     */
    public boolean setImageByUrl(Context cont, String urlServer, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, int showSimpleSquare, int loaderOption) {

        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }
        if (mCurrentTaskCache != null) {
            mCurrentTaskCache.cancel(true);
        }


        int anchoApi = CacheUtils.obtieneAnchoImageApi(type);
        int altoApi = CacheUtils.obtieneAltoImageApi(type);


        // A hit needs the exact string the bitmap was stored under; the same address written
        // differently, for example with query parameters in another order, is a miss.
        Bitmap bitmapCache = CacheMemoryCache.get(urlServer);




        if (bitmapCache != null) {
            mCurrentTaskCache = new pintaImageCache(bitmapCache, 8, this, widthf, animacion, cont, urlServer, true, corners,  crop, scale, showSimpleSquare);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageCache.add(mCurrentTaskCache);
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                    SDK11.executeOnThreadPool(mCurrentTaskCache, urlServer );
                }else{
                    mCurrentTaskCache.execute(urlServer);
                }
            } catch (RejectedExecutionException e) {
            }

            return true;
        }


        setImageDrawable(null);

        // urlServer sits where the id-based methods pass the id, and loaderOption is appended
        // after showSimpleSquare as the loader's extra argument.
        mCurrentTask = new CacheImageLoader(this, crop, scale, corners, true, rawpost, widthf, background, urlServer, cont, anchoApi, altoApi, 8, "", animacion, cropCircle, showSimpleSquare, loaderOption);
        try {
            CacheUtils.iniArrayCacheImagesLoader();
            CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                SDK11.executeOnThreadPool(mCurrentTask, urlServer );
            }else{
                mCurrentTask.execute(urlServer);
            }
        } catch (RejectedExecutionException e) {
        }

        return false;

    }

    /**
     * Fetches the bitmap for a numeric id through Function_Images.getBitmapForId and hands it to
     * the overlay listener instead of this view; failures are swallowed and true is returned.
     */
    public boolean setImageByOverlay(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, final ListenerGetImage overlay){


        try {
            Function_Images.getBitmapForId(cont, Integer.valueOf(id), "", crop, scale, Utils.getScaleType(widthf), overlay);

        } catch (Exception e) {
        }

        return true;

    }


    /**
     * Same call as setImageByOverlay; what happens to the bitmap is up to the listener.
     */
    public boolean setImageBitmapReturn(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, final ListenerGetImage list){


        try {
            Function_Images.getBitmapForId(cont, Integer.valueOf(id), "", crop, scale, Utils.getScaleType(widthf), list);

        } catch (Exception e) {
        }

        return true;

    }


    /**
     * Tab variant: id_buttom, id_textview and position are forwarded with the listener to
     * getBitmapForIdTab, and failures are swallowed.
     */
    public boolean setImageBitmapTab(Context cont, String id, String type, final int crop, final int scale, final int corners, final boolean rawpost, final int background, final int widthf, int animacion, int cropCircle, final ListenerGetImageTab list, int id_buttom, int id_textview, int position){

        try {
            Function_Images.getBitmapForIdTab(cont, Integer.valueOf(id), "", crop, scale, Utils.getScaleType(widthf), list, id_buttom, id_textview, position);

        } catch (Exception e) {
        }
        return true;
    }


    /**
     * Paints an already available bitmap on the UI thread of cont, which must be an Activity
     * because the cast happens before any try. Tipo_vista 12 is handled here as a resizable
     * CacheImageView: scale type from widthf, bitmap posted, adjustViewBounds on and the animation
     * started. Every other code goes to setImage with an empty border key; exceptions inside the
     * runnable are swallowed.
     */
    public void pintaImageCache(final Bitmap response, final int Tipo_vista, final CacheImageView vista, final int widthf, final int animacion, final Context cont, final String asd, final boolean jpg, final int corners, final int use_api, final int altoApi, final int cropCircle){

        Activity act = (Activity)cont;

        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    if(Tipo_vista == 12){
                        final CacheImageView cacheimageViewNoresize = vista;

                        Utils.setScaleType(cacheimageViewNoresize, widthf);

                        // Posting queues setImageBitmap behind the current runnable, so
                        // adjustViewBounds and the animation below are applied before the bitmap
                        // lands.
                        cacheimageViewNoresize.post(new Runnable() {
                            @Override
                            public void run() {
                                cacheimageViewNoresize.setImageBitmap(response);
                            }
                        });
                        cacheimageViewNoresize.setAdjustViewBounds(true);


                        UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                    }else{
                        setImage(response, asd, Tipo_vista, jpg, animacion, cont, corners, use_api, altoApi, vista, widthf, cropCircle, "");

                    }

                } catch (Exception e) {

                }
            }
        });

    }




    /**
     * Same as the first pintaImageCache but forwards cache_in_background to setImage: false sets
     * the bitmap inside this runOnUiThread runnable, true posts it to the view once more.
     * Tipo_vista 12 ignores the flag and always posts.
     */
    public void pintaImageCache(final Bitmap response, final int Tipo_vista, final CacheImageView vista, final int widthf, final int animacion, final Context cont, final String asd, final boolean jpg, final int corners, final int use_api, final int altoApi, final int cropCircle, final boolean cache_in_background){

        Activity act = (Activity)cont;

        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    if(Tipo_vista == 12){
                        final CacheImageView cacheimageViewNoresize = vista;

                        Utils.setScaleType(cacheimageViewNoresize, widthf);

                        cacheimageViewNoresize.post(new Runnable() {
                            @Override
                            public void run() {
                                cacheimageViewNoresize.setImageBitmap(response);
                            }
                        });
                        cacheimageViewNoresize.setAdjustViewBounds(true);


                        UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                    }else{
                        setImage(response, asd, Tipo_vista, jpg, animacion, cont, corners, use_api, altoApi, vista, widthf, cropCircle, "", cache_in_background);

                    }

                } catch (Exception e) {

                }
            }
        });

    }



    /**
     * Variant that forwards key_color_borde, which setImage uses for the border color in
     * cropCircle modes 2, 4 and 5.
     */
    public void pintaImageCache(final Bitmap response, final int Tipo_vista, final CacheImageView vista, final int widthf, final int animacion, final Context cont, final String asd, final boolean jpg, final int corners, final int use_api, final int altoApi, final int cropCircle, final String key_color_borde){


        Activity act = (Activity)cont;

        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    if(Tipo_vista == 12){
                        final CacheImageView cacheimageViewNoresize = vista;

                        Utils.setScaleType(cacheimageViewNoresize, widthf);

                        cacheimageViewNoresize.post(new Runnable() {
                            @Override
                            public void run() {
                                cacheimageViewNoresize.setImageBitmap(response);
                            }
                        });
                        cacheimageViewNoresize.setAdjustViewBounds(true);


                        UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                    }else{
                        setImage(response, asd, Tipo_vista, jpg, animacion, cont, corners, use_api, altoApi, vista, widthf, cropCircle, key_color_borde);

                    }

                } catch (Exception e) {

                }
            }
        });

    }




    /**
     * Places response on vista according to Tipo_vista: 9 TouchImageView, 6 ImageView with scale
     * type from widthf, 4 TextView background, 3 FrameLayout background, 2 LinearLayout
     * background, 1 RelativeLayout background, 8 CacheImageView with the cropCircle shapes. Any
     * other code, or a null bitmap, leaves the view unchanged. A view of the wrong class throws
     * ClassCastException, which the outer catch swallows.
     */
    @SuppressWarnings("deprecation")
    public void setImage(Bitmap response, String asd, int Tipo_vista,boolean jpg,int animacion,Context cont, int corners, int use_api, int altoApi, View vista, int widthf, int cropCircle, String key_color_borde){


        if (response != null) {

            try {

                switch (Tipo_vista) {
                    // Case 9 sets no scale type, unlike cases 6 and 8, so the TouchImageView keeps
                    // its own.
                    case 9:
                            final TouchImageView imagen10 = (TouchImageView) vista;
                            imagen10.post(new Runnable() {
                                @Override
                                public void run() {
                                    imagen10.setImageBitmap(response);

                                    UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                                }
                            });
                        break;
                    case 6:
                        final ImageView imagen6 = (ImageView) vista;
                        Utils.setScaleType(imagen6, widthf);
                        imagen6.post(new Runnable() {
                            @Override
                            public void run() {
                                imagen6.setImageBitmap(response);
                                UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                            }
                        });

                        break;
                    case 4:
                        // The background cases use the deprecated setBackgroundDrawable with a
                        // resource-less BitmapDrawable on every API level.
                        final TextView boton4 = (TextView) vista;

                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4.setBackgroundDrawable(new BitmapDrawable(response));
                                UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                            }
                        });
                        break;

                    case 3:
                        final FrameLayout frame3 = (FrameLayout) vista;
                        frame3.post(new Runnable() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void run() {
                                frame3.setBackgroundDrawable(new BitmapDrawable(
                                        response));
                                UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                            }
                        });

                        break;

                    case 2:
                        final LinearLayout linear2 = (LinearLayout) vista;
                        linear2.post(new Runnable() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void run() {
                                linear2.setBackgroundDrawable(new BitmapDrawable(
                                        response));
                                UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                            }
                        });

                        break;
                    case 1:
                        final RelativeLayout relativo = (RelativeLayout) vista;
                        relativo.post(new Runnable() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void run() {
                                relativo.setBackgroundDrawable(new BitmapDrawable(
                                        response));
                                UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                            }
                        });

                        break;
                    case 8:

                        final CacheImageView imagen8 = (CacheImageView) vista;
                        // The view is hidden before its scale type changes. Branches that set the
                        // bitmap here make it visible again in the same posted step, while
                        // cropCircle 2 and 5 do not restore visibility in this method unless
                        // starting the Funciones_aux task throws.
                        imagen8.setVisibility(View.INVISIBLE);
                        Utils.setScaleType(imagen8, widthf);

                        // cropCircle 1 center-crops to a square and masks a circle; the use_api
                        // argument does not affect getCroppedBitmapCircle's result.
                        if(cropCircle == 1) {
                            imagen8.setAdjustViewBounds(true);
                            imagen8.post(new Runnable() {
                                @Override
                                public void run() {
                                    imagen8.setImageBitmap(getCroppedBitmapCircle(response, use_api));
                                    imagen8.setVisibility(View.VISIBLE);
                                }
                            });
                        } else if(cropCircle == 2) {
                            // cropCircle 2 hands the circle with colored border to an asynchronous
                            // Funciones_aux task; only if constructing or starting it throws does
                            // the code fall back to a plain circle from getCroppedBitmap.
                            try{

                                Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder fun = new Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder(imagen8,false,response,use_api,key_color_borde,cont);
                                fun.execute();

                            }catch(Exception e){
                                imagen8.setAdjustViewBounds(true);
                                imagen8.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imagen8.setImageBitmap(getCroppedBitmap(response, use_api));
                                        imagen8.setVisibility(View.VISIBLE);
                                    }
                                });
                            }

                        } else if(cropCircle == 3){
                            // cropCircle 3 masks a circle over the whole bitmap without cropping
                            // to a square first, so for a non-square image the circle's radius
                            // follows the width.
                            imagen8.setAdjustViewBounds(true);
                            imagen8.post(new Runnable() {
                                @Override
                                public void run() {
                                    imagen8.setImageBitmap(getCroppedBitmap(response, use_api));
                                    imagen8.setVisibility(View.VISIBLE);
                                }
                            });
                        }else if(cropCircle == 4){
                            // cropCircle 4 draws the image inside a colored ring from
                            // getImageAndCircle, computed when the posted runnable runs; the ring
                            // thickness is 8 percent of use_api.
                            try{
                                imagen8.setAdjustViewBounds(true);
                                imagen8.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imagen8.setImageBitmap(getImageAndCircle(response, use_api, key_color_borde, cont));
                                        imagen8.setVisibility(View.VISIBLE);
                                    }
                                });

                            }catch(Exception e){
                                // Reached only if setting up the post throws;
                                // Funciones_aux.getCroppedBitmapCirclePainted is then applied to
                                // the view instead.
                                Funciones_aux.getCroppedBitmapCirclePainted(imagen8);
                            }


                            // Whichever path was taken, the view is registered with
                            // FragmentMeetmeChatNew and made visible at once, which is before the
                            // posted runnable sets the new bitmap.
                            FragmentMeetmeChatNew.setImageViewMyUser( imagen8);

                            imagen8.setVisibility(View.VISIBLE);

                        }else if(cropCircle == 5){
                            try{

                                // cropCircle 5 frames the image with a border color through an
                                // asynchronous Funciones_aux task that gets both use_api and
                                // altoApi; if starting it fails, the exception is printed and the
                                // unmodified bitmap is shown.
                                Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder fun = new Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder(imagen8,false,response,use_api,altoApi,key_color_borde,cont);
                                fun.execute();

                            }catch(Exception e){

                                try {
                                    e.printStackTrace();

                                    // widthf 3 is the only value that also turns on
                                    // adjustViewBounds in the fallback and default branches.
                                    if(widthf == 3)
                                        imagen8.setAdjustViewBounds(true);
                                    imagen8.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            imagen8.setVisibility(View.VISIBLE);
                                            imagen8.setImageBitmap(response);
                                        }
                                    });

                                } catch (Exception e1) {

                                }
                            }


                        }else{
                            // Default for cropCircle 0 and any unlisted value: the bitmap is shown
                            // unchanged.
                            try {
                                if(widthf == 3)
                                    imagen8.setAdjustViewBounds(true);
                                imagen8.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imagen8.setVisibility(View.VISIBLE);
                                        imagen8.setImageBitmap(response);
                                    }
                                });

                            } catch (Exception e) {

                            }
                        }
                        break;
                }

            } catch (Exception e) {
            }

        }

    }




    /**
     * Same dispatch as the other setImage, with cache_in_background choosing between setting the
     * bitmap right away (false, for callers already on the UI thread such as pintaImageCache's
     * runnable) and posting it to the view (true).
     */
    @SuppressWarnings("deprecation")
    public void setImage(Bitmap response, String asd, int Tipo_vista,boolean jpg,int animacion,Context cont, int corners, int use_api, int altoApi, View vista, int widthf, int cropCircle, String key_color_borde,boolean cache_in_background){


        if (response != null) {

            try {

                switch (Tipo_vista) {
                    case 9:
                        final TouchImageView imagen10 = (TouchImageView) vista;
                        // With cache_in_background false the bitmap and the animation are applied
                        // in the current step instead of on a later pass of the view's message
                        // queue.
                        if(!cache_in_background) {
                            imagen10.setImageBitmap(response);

                            UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                        }else{
                            imagen10.post(new Runnable() {
                                @Override
                                public void run() {
                                    imagen10.setImageBitmap(response);

                                    UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                                }
                            });
                        }
                        break;
                    case 6:
                        final ImageView imagen6 = (ImageView) vista;
                        Utils.setScaleType(imagen6, widthf);
                        if(!cache_in_background) {
                            imagen6.setImageBitmap(response);
                            UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                        }else{
                            imagen6.post(new Runnable() {
                                @Override
                                public void run() {
                                    imagen6.setImageBitmap(response);
                                    UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                                }
                            });
                        }

                        break;
                    case 4:
                        final TextView boton4 = (TextView) vista;

                        if(!cache_in_background) {
                            boton4.setBackgroundDrawable(new BitmapDrawable(response));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, cont);

                        }else{
                            boton4.post(new Runnable() {
                                @Override
                                public void run() {
                                    boton4.setBackgroundDrawable(new BitmapDrawable(response));
                                    UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                                }
                            });

                        }
                        break;

                    case 3:
                        final FrameLayout frame3 = (FrameLayout) vista;
                        if(!cache_in_background) {
                            frame3.setBackgroundDrawable(new BitmapDrawable(response));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, cont);

                        }else{
                            frame3.post(new Runnable() {
                                @SuppressWarnings("deprecation")
                                @Override
                                public void run() {
                                    frame3.setBackgroundDrawable(new BitmapDrawable(
                                            response));
                                    UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                                }
                            });
                        }

                        break;

                    case 2:
                        final LinearLayout linear2 = (LinearLayout) vista;
                        if(!cache_in_background) {
                            linear2.setBackgroundDrawable(new BitmapDrawable(response));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                        }else{
                            linear2.post(new Runnable() {
                                @SuppressWarnings("deprecation")
                                @Override
                                public void run() {
                                    linear2.setBackgroundDrawable(new BitmapDrawable(response));
                                    UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                                }
                            });
                        }

                        break;
                    case 1:
                        final RelativeLayout relativo = (RelativeLayout) vista;
                        if(!cache_in_background) {
                            relativo.setBackgroundDrawable(new BitmapDrawable(response));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                        }else{
                            relativo.post(new Runnable() {
                                @SuppressWarnings("deprecation")
                                @Override
                                public void run() {
                                    relativo.setBackgroundDrawable(new BitmapDrawable(
                                            response));
                                    UtilsImagen.EstablecerAnimacion(animacion, vista, cont);
                                }
                            });
                        }

                        break;
                    case 8:

                        final CacheImageView imagen8 = (CacheImageView) vista;
                        imagen8.setVisibility(View.INVISIBLE);
                        Utils.setScaleType(imagen8, widthf);

                        // In the synchronous branches setImageBitmap and the return to VISIBLE
                        // happen in the same UI-thread step as the earlier INVISIBLE.
                        if(cropCircle == 1) {
                            imagen8.setAdjustViewBounds(true);
                            if(!cache_in_background) {
                                imagen8.setImageBitmap(getCroppedBitmapCircle(response, use_api));
                                imagen8.setVisibility(View.VISIBLE);

                            }else {
                                imagen8.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imagen8.setImageBitmap(getCroppedBitmapCircle(response, use_api));
                                        imagen8.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } else if(cropCircle == 2) {
                            // As in the other overload, cropCircle 2 falls back to a plain circle
                            // only when starting the Funciones_aux task throws.
                            try{

                                Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder fun = new Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder(imagen8,false,response,use_api,key_color_borde,cont);
                                fun.execute();

                            }catch(Exception e){
                                imagen8.setAdjustViewBounds(true);
                                if(!cache_in_background) {
                                    imagen8.setImageBitmap(getCroppedBitmap(response, use_api));
                                    imagen8.setVisibility(View.VISIBLE);

                                }else {
                                    imagen8.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            imagen8.setImageBitmap(getCroppedBitmap(response, use_api));
                                            imagen8.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }

                        } else if(cropCircle == 3){
                            imagen8.setAdjustViewBounds(true);
                            if(!cache_in_background) {
                                imagen8.setImageBitmap(getCroppedBitmap(response, use_api));
                                imagen8.setVisibility(View.VISIBLE);

                            }else {
                                imagen8.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        imagen8.setImageBitmap(getCroppedBitmap(response, use_api));
                                        imagen8.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }else if(cropCircle == 4){
                            // cropCircle 4 computes the ringed circle immediately when
                            // cache_in_background is false, and a throw from the set-up leads to
                            // getCroppedBitmapCirclePainted.
                            try{
                                imagen8.setAdjustViewBounds(true);

                                if(!cache_in_background) {
                                    imagen8.setImageBitmap(getImageAndCircle(response, use_api, key_color_borde, cont));
                                    imagen8.setVisibility(View.VISIBLE);

                                }else {
                                    imagen8.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            imagen8.setImageBitmap(getImageAndCircle(response, use_api, key_color_borde, cont));
                                            imagen8.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }catch(Exception e){
                                Funciones_aux.getCroppedBitmapCirclePainted(imagen8);
                            }


                            // As in the other overload, the view is registered with
                            // FragmentMeetmeChatNew and forced visible after the ring attempt,
                            // whichever path was taken.
                            FragmentMeetmeChatNew.setImageViewMyUser( imagen8);

                            imagen8.setVisibility(View.VISIBLE);

                        }else if(cropCircle == 5){
                            // cropCircle 5 falls back to the unmodified bitmap, printing the
                            // exception, when starting the Funciones_aux task throws.
                            try{

                                Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder fun = new Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder(imagen8,false,response,use_api,altoApi,key_color_borde,cont);
                                fun.execute();

                            }catch(Exception e){

                                try {
                                    e.printStackTrace();

                                    if(widthf == 3)
                                        imagen8.setAdjustViewBounds(true);
                                    if(!cache_in_background) {
                                        imagen8.setVisibility(View.VISIBLE);
                                        imagen8.setImageBitmap(response);
                                    }else {
                                        imagen8.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                imagen8.setVisibility(View.VISIBLE);
                                                imagen8.setImageBitmap(response);
                                            }
                                        });
                                    }

                                } catch (Exception e1) {

                                }
                            }


                        }else{
                            // Default branch: the unmodified bitmap, with adjustViewBounds only
                            // for widthf 3.
                            try {
                                if(widthf == 3)
                                    imagen8.setAdjustViewBounds(true);
                                if(!cache_in_background) {
                                    imagen8.setVisibility(View.VISIBLE);
                                    imagen8.setImageBitmap(response);
                                }else {
                                    imagen8.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            imagen8.setVisibility(View.VISIBLE);
                                            imagen8.setImageBitmap(response);
                                        }
                                    });
                                }

                            } catch (Exception e) {

                            }
                        }
                        break;
                }

            } catch (Exception e) {
            }

        }

    }



    /**
     * Center-crops to the largest square and masks it to a circle. For a 400x300 bitmap the square
     * starts at x = 400/2 - 300/2 = 50 and is 300x300; the circle has center (150,150) and radius
     * 150. w does not affect the result. Any exception returns the input unchanged, so a null
     * bitmap comes back as null.
     */
    public static Bitmap getCroppedBitmapCircle(Bitmap bitmap, int w) {
        Bitmap output;
        try {
            // Create a square bitmap with the same width and height as the input bitmap
            Bitmap squareBitmap;
            // A square input takes this branch with an x offset of 0 and copies the whole image.
            if (bitmap.getWidth() >= bitmap.getHeight() ){
                squareBitmap = Bitmap.createBitmap(
                        bitmap,
                        bitmap.getWidth()/2 - bitmap.getHeight()/2,
                        0,
                        bitmap.getHeight(),
                        bitmap.getHeight()
                );
            } else {
                // For a portrait 300x400 bitmap the y offset is 400/2 - 300/2 = 50 and the square
                // is 300x300.
                squareBitmap = Bitmap.createBitmap(bitmap,
                        0,
                        bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                        bitmap.getWidth(),
                        bitmap.getWidth()
                );
            }

            // ARGB_8888 gives the output an alpha channel, so everything outside the circle stays
            // transparent.
            output = Bitmap.createBitmap(
                    // Use the square bitmap's width and height
                    squareBitmap.getWidth(), squareBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);

            // Need to use the square bitmap's width and height again for
            // the rect to be the same as the bitmap width and height
            final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());

            // Anti-aliasing smooths the circle's edge; filtering and dithering apply when the
            // square bitmap is drawn through the same paint.
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            Canvas canvas = new Canvas(output);

            // Draw a circle in the center of the rect with radius equal to half the width of the square bitmap.
            canvas.drawCircle(squareBitmap.getWidth() / 2,
                    squareBitmap.getWidth() / 2,
                    squareBitmap.getWidth() / 2,
                    paint);

            // SRC_IN keeps the bitmap's pixels only where the circle has already made the
            // destination opaque, which produces the round cut-out; the circle therefore has to be
            // drawn before this mode is set.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // Draw squareBitmap into the canvas using the circular rect and paint
            canvas.drawBitmap(squareBitmap, rect, rect, paint);
        } catch (Exception e) {
            // On failure the original bitmap is returned without a mask.
            output = bitmap;
        }
        return output;
    }


    /**
     * Same steps and result as the two-argument version, for callers that have no size value.
     */
    public static Bitmap getCroppedBitmapCircle(Bitmap bitmap) {
        Bitmap output;
        try {
            // Create a square bitmap with the same width and height as the input bitmap
            Bitmap squareBitmap;
            if (bitmap.getWidth() >= bitmap.getHeight() ){
                squareBitmap = Bitmap.createBitmap(
                        bitmap,
                        bitmap.getWidth()/2 - bitmap.getHeight()/2,
                        0,
                        bitmap.getHeight(),
                        bitmap.getHeight()
                );
            } else {
                squareBitmap = Bitmap.createBitmap(bitmap,
                        0,
                        bitmap.getHeight() / 2 - bitmap.getWidth() / 2,
                        bitmap.getWidth(),
                        bitmap.getWidth()
                );
            }

            output = Bitmap.createBitmap(
                    // Use the square bitmap's width and height
                    squareBitmap.getWidth(), squareBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);

            // Need to use the square bitmap's width and height again for
            // the rect to be the same as the bitmap width and height
            final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());

            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            Canvas canvas = new Canvas(output);

            // Draw a circle in the center of the rect with radius equal to half the width of the square bitmap.
            canvas.drawCircle(squareBitmap.getWidth() / 2,
                    squareBitmap.getWidth() / 2,
                    squareBitmap.getWidth() / 2,
                    paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // Draw squareBitmap into the canvas using the circular rect and paint
            canvas.drawBitmap(squareBitmap, rect, rect, paint);
        } catch (Exception e) {
            output = bitmap;
        }
        return output;
    }


    /**
     * Masks the bitmap with a circle centered at (W/2, H/2) with radius W/2, without cropping to a
     * square first. For 400x300 the radius 200 exceeds half the height, so the shape is flattened
     * by the top and bottom edges; for 300x400 the radius 150 leaves 50-pixel transparent bands
     * above and below. w does not affect the result; on failure the input is returned.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap, int w) {
        Bitmap output;
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());

            canvas.drawCircle(bitmap.getWidth()/2, bitmap.getHeight()/2, bitmap.getWidth()/2, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (Exception e) {
            output = bitmap;
        }
        return output;
    }

    /**
     * Draws the bitmap as a circle inside a colored ring, with the circles placed and sized by w
     * rather than by the bitmap. The color comes from key_color, and the literal "NO_COLOR"
     * returns the circle-masked bitmap without a ring. Any exception returns bitmap in whatever
     * state it had reached.
     */
    public static Bitmap getImageAndCircle(Bitmap bitmap, int w,String key_color, Context cont) {
        try {

            int color = Funciones_Utilidades.ObtenerColorForKey(cont, key_color);



            try{
                // The masked copy replaces bitmap, so the ring is drawn onto the new ARGB_8888
                // bitmap; if masking fails, getCroppedBitmap hands back the original and drawing
                // continues on that.
                bitmap = getCroppedBitmap(bitmap,w);
            }catch(Exception e){

            }


            if ("NO_COLOR".equals(key_color)){
                return bitmap;
            }



            // Ring thickness is 8 percent of w, truncated: w = 200 gives 16.
            int espesor = (int) ( w * 0.08);

            Canvas canvas = new Canvas(bitmap);
            Paint imagePaint = new Paint();
            imagePaint.setAntiAlias(true);
            imagePaint.setDither(true);

            // border color
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(color);
            borderPaint.setDither(true);


            if(bitmap != null) {
                int border = espesor;

                // smallest is the shorter canvas side; the bitmap is rescaled to that square so
                // the shader has a square source.
                int smallest = canvas.getWidth();
                if (canvas.getHeight() < canvas.getWidth()) {
                    smallest =  canvas.getHeight();
                }

            // image
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, smallest, smallest, false);
            // CLAMP extends the edge pixels of the scaled image, so any part of the circle beyond
            // it shows stretched edges instead of a repeated copy.
            BitmapShader imageShader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setShader(imageShader);
            // With w = 200 and border 16 the ring circle has radius (200 - 16) / 2 + 16 / 2 = 92 +
            // 8 = 100 and the image circle radius 92, leaving an 8-pixel colored band; both are
            // centered at (w/2, w/2) whatever the bitmap's size.
            canvas.drawCircle(w / 2, w / 2, (w - border) / 2 + border / 2, borderPaint);
            canvas.drawCircle(w / 2, w / 2, (w - border) / 2, imagePaint);

            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Square-framing counterpart: the bitmap is first rescaled to w x w, with h taking no part,
     * then a border of 3 percent of w is drawn. "NO_COLOR" returns the rescaled bitmap without a
     * frame; exceptions are printed and the bitmap as it stands is returned.
     */
    public static Bitmap getImageAndRectangle(Bitmap bitmap, int w,int h, String key_color, Context cont) {
        try {

            int color = Funciones_Utilidades.ObtenerColorForKey(cont, key_color);



            try{
                // A scaling failure is ignored and the original bitmap is used from here on.
                bitmap = Bitmap.createScaledBitmap(bitmap,w,w,false);
            }catch(Exception e){

            }


            if ("NO_COLOR".equals(key_color)){
                return bitmap;
            }



            // w = 200 gives a border of (int) 6.0 = 6 pixels.
            int espesor = (int) ( w * 0.03);

            Canvas canvas = new Canvas(bitmap);
            Paint imagePaint = new Paint();
            imagePaint.setAntiAlias(true);
            imagePaint.setDither(true);

            // border color
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(color);
            borderPaint.setDither(true);


            if(bitmap != null) {
                int border = espesor;

                int smallest = canvas.getWidth();
                if (canvas.getHeight() < canvas.getWidth()) {
                    smallest =  canvas.getHeight();
                }

                // image
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, smallest, smallest, false);
                BitmapShader imageShader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                imagePaint.setShader(imageShader);
                // The whole w x w area is filled with the border color first; the image rectangle
                // drawn over it, from (6,6) to (194,194) for w = 200, leaves the color visible
                // only as a frame.
                canvas.drawRect(0, 0, w, w, borderPaint);
                canvas.drawRect(border, border, w - border, w - border, imagePaint);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Builds a tinted rounded rectangle of anchoFoto x altoFoto from the blanco_fondo resource and
     * puts it into fondo through changeBitmapColor. MenuManager.getMe() must be non-null and the
     * resource must be a BitmapDrawable, since neither is guarded here. All eight radius values
     * passed to getRoundedCornerBitmap are radio_full.
     */
    public static void pintaRectanguloConRadio(CacheImageView fondo, int color, int anchoFoto, int altoFoto, int radio_full) {

        Drawable myFabSrc = MenuManager.getMe().getResources().getDrawable(R.drawable.blanco_fondo);
        // MULTIPLY combines color with the drawable's own pixels when it is drawn.
        myFabSrc.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        Bitmap fondo_bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) myFabSrc).getBitmap(), anchoFoto, altoFoto, false);

        Bitmap fondo_rnd = CustomPickerAndroid.getRoundedCornerBitmap(fondo_bitmap, radio_full, radio_full, radio_full, radio_full, radio_full, radio_full, radio_full, radio_full);
        changeBitmapColor(fondo_rnd,fondo,  color);

    }

    /**
     * Copies sourceBitmap without its last column and row, so a 100x50 source becomes 99x49, gives
     * that copy to imagePreview, then draws the copy onto itself through a LightingColorFilter
     * that multiplies by color with an add value of 1.
     */
    private static void changeBitmapColor(Bitmap sourceBitmap, ImageView imagePreview, int color) {

        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth()-1, sourceBitmap.getHeight()-1);
        Paint p = new Paint();

        LightingColorFilter filter = new LightingColorFilter(color, 1);

        p.setColorFilter(filter);
        imagePreview.setImageBitmap(resultBitmap);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, p);
    }


    /**
     * Finds a placeholder bitmap for an image id in the background: first in memory, then through
     * MenuManager.mImageFetcher, then from the template named by key_imagen_template. Afterwards
     * it builds a CacheImageLoader for the real image and hands the placeholder, the loader and
     * the URL to UtilsImagen.CargarImagenDefaultBeforeAsytask. execute must receive the target
     * view as its first parameter.
     */
    public class pintaDefaultImageDisco extends AsyncTask<View, Void, Boolean> {

        /**
         * Placeholder found by doInBackground; stays null when neither the id path nor the
         * template path yields a bitmap.
         */
        Bitmap default_imagen;
        Context contexto;
        String id_foto;
        String key_imagen_template;
        int scale;
        int crop;
        String tamanoDownload;
        int width;
        int height;
        int corners;
        boolean rawpost;
        int typeBBDD;
        int scaletype;
        int animacion;
        int imagen_default;
        int cropCircle;
        /**
         * view comes from execute's parameters and receives the placeholder; vista comes from the
         * constructor and becomes the loader's target.
         */
        View view;
        View vista;
        /**
         * Replaced in onPostExecute by the newly built loader, which is then passed on rather than
         * started here.
         */
        CacheImageLoader mCurrentTaskk;
        /**
         * Forwarded to both the loader and the placeholder call; stays false unless the second
         * constructor is used.
         */
        boolean blur = false;

        /**
         * Stores every argument as given, leaving blur false.
         */
        public pintaDefaultImageDisco(Context contexto, String id_foto, String key_imagen_template, int scale,int crop, String tamanoDownload, int width, int height, int corners, boolean rawpost, int typeBBDD, int scaletype, int animacion,int imagen_default, int cropCircle, View vista, CacheImageLoader mCurrentTaskk) {
            this.contexto = contexto;
            this.id_foto = id_foto;
            this.key_imagen_template = key_imagen_template;
            this.scale = scale;
            this.crop = crop;
            this.tamanoDownload = tamanoDownload;
            this.width = width;
            this.height = height;
            this.corners = corners;
            this.rawpost = rawpost;
            this.typeBBDD = typeBBDD;
            this.scaletype = scaletype;
            this.animacion = animacion;
            this.imagen_default = imagen_default;
            this.cropCircle = cropCircle;
            this.vista = vista;
            this.mCurrentTaskk = mCurrentTaskk;
        }

        /**
         * Same as the first constructor plus the blur flag.
         */
        public pintaDefaultImageDisco(Context contexto, String id_foto, String key_imagen_template, int scale,int crop, String tamanoDownload, int width, int height, int corners, boolean rawpost, int typeBBDD, int scaletype, int animacion,int imagen_default, int cropCircle, View vista, CacheImageLoader mCurrentTaskk, boolean blur) {
            this.contexto = contexto;
            this.id_foto = id_foto;
            this.key_imagen_template = key_imagen_template;
            this.scale = scale;
            this.crop = crop;
            this.tamanoDownload = tamanoDownload;
            this.width = width;
            this.height = height;
            this.corners = corners;
            this.rawpost = rawpost;
            this.typeBBDD = typeBBDD;
            this.scaletype = scaletype;
            this.animacion = animacion;
            this.imagen_default = imagen_default;
            this.cropCircle = cropCircle;
            this.vista = vista;
            this.mCurrentTaskk = mCurrentTaskk;
            this.blur = blur;
        }



        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs after doInBackground even when loading failed, since that method always returns
         * true. The URL is rebuilt the same way the public methods build theirs, so the loader and
         * the placeholder call share that memory-cache key. Any exception here is swallowed.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            try{
                String URI_DESTINO =getURIDestination();

                // arma el finturl
                String urlServer = URI_DESTINO + getEndpointImage() + id_foto + "/" + tamanoDownload + "?apikey="+Funciones.getApiKey(contexto);

                int anchoApi_to_use_0 = CacheUtils.obtieneAnchoImageApi(tamanoDownload);

                int altoApi_to_use_0 = CacheUtils.obtieneAltoImageApi(tamanoDownload);

                int variant_to_use_0 = 8;

                int cropCircle_to_use_0 = 0;


                // The loader gets the constants 8 and 0 where the public template methods pass 8
                // and cropCircle, while this task's cropCircle goes in the following position and
                // blur last.
                mCurrentTaskk = new CacheImageLoader(vista, width, height, corners, true, rawpost, scaletype, typeBBDD, id_foto, contexto, anchoApi_to_use_0, altoApi_to_use_0, variant_to_use_0, "", animacion,cropCircle_to_use_0, cropCircle,blur);

                // MenuManager.getMe() must be non-null. onPostExecute already runs on the UI
                // thread, and Activity.runOnUiThread runs the action immediately in that case.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debugSR1_Full("THUMB_IMAGE","antes de CargarImagenDefaultBeforeAsytask: " , "");
                        UtilsImagen.CargarImagenDefaultBeforeAsytask(default_imagen, view, MenuManager.getMe(), 8,scaletype,true,cropCircle,false,mCurrentTaskk,urlServer,blur);

                    }
                });

            }catch(Exception e){

            }

        }

        /**
         * Fills default_imagen and returns true whether or not a bitmap was found; exceptions are
         * printed.
         */
        @Override
        protected Boolean doInBackground(View... params) {
            try{

                Logger.debugSR1_Full("THUMB_IMAGE","MenuManager.mImageFetcher: " + MenuManager.mImageFetcher, "");

                // The id path is tried only when a fetcher exists, the id passes Utils.checkStr
                // and the id is not "0".
                if(MenuManager.mImageFetcher != null && Utils.checkStr(id_foto) && !id_foto.equals("0")) {

                    // The placeholder is keyed by Gestion_Imagenes_Precarga.getImagenURL rather
                    // than by the URL built in onPostExecute.
                    String URLid = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto),contexto);
                    default_imagen = CacheMemoryCache.get(URLid);

                    Logger.debugSR1_Full("THUMB_IMAGE","pintaDefaultImageDisco 1_" + "COGIENDO ID: " + URLid, "");

                    if(default_imagen == null){
                        Logger.debugSR1_Full("THUMB_IMAGE","2_" + "NO ESTA EN LA CACHE", "");
                        default_imagen = MenuManager.mImageFetcher.loadImage_NormalForIdNoResize(String.valueOf(id_foto), contexto);
                        // The fetched bitmap, even if null, is passed to putNotSobreescribe under
                        // URLid.
                        CacheMemoryCache.putNotSobreescribe(URLid, default_imagen);
                    }

                }

                // Fall back to the template image
                if(default_imagen == null) {
                    // Template fallback: the key becomes an id, the id a template URL, and that
                    // URL is looked up in memory before anything is loaded.
                    int id_template = Funciones_Utilidades.GetIDForKey(key_imagen_template);

                    String imagenTemplate = Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(id_template), contexto);

                    Bitmap bitmapCache = CacheMemoryCache.get(imagenTemplate);

                    if (bitmapCache != null) {
                        default_imagen = bitmapCache;

                        Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE CACHE " + imagenTemplate);
                    } else {
                        Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE DISCO " + imagenTemplate);

                        // Loading the template needs both MenuManager.getMe() and the fetcher;
                        // otherwise default_imagen stays null. The template is requested at the
                        // "original" width and height from CacheUtils.
                        if (MenuManager.getMe() != null && MenuManager.mImageFetcher != null) {
                            default_imagen = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(id_template), contexto, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"));
                            CacheMemoryCache.putNotSobreescribe(imagenTemplate, default_imagen);
                        }
                    }
                }

            }catch(Exception e){
                e.printStackTrace();
            }


            // Read outside the try, so the target view is set even when loading threw; an empty
            // params array would throw here instead.
            view = params[0];
            return true;
        }


    }

}
