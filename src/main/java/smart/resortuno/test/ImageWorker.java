package smart.resortuno.test;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import java.util.Map;
import java.util.WeakHashMap;

import smart.resortuno.meetme.view.BlurBuilder;

/**
 * Loads images for views and for callers that wait for them. The subclass says how a bitmap is
 * got for a key (processBitmap: from its disk cache or the network); this class keeps the memory
 * cache, runs the loads for views in the background and can pause them while a list scrolls.
 */
public abstract class ImageWorker {

    private static final int FADE_IN_TIME = 200;

    /** Last load asked for each view; a finished load only draws if it is still the last one. */
    private static final Map<ImageView, BitmapWorkerTask> tasks = new WeakHashMap<>();

    private ImageCache mImageCache;
    private boolean mFadeInBitmap = true;
    private boolean mPauseWork = false;
    private final Object mPauseWorkLock = new Object();

    protected Context mContext;
    protected Resources mResources;

    protected ImageWorker(Context context) {
        mContext = context;
        mResources = context.getResources();
    }

    // ------------------------------------------------------------------ views

    /**
     * Shows in imageView the image at data (a URL), from memory at once or else when loaded.
     */
    public void loadImage(Object data, ImageView imageView) {
        load(data, imageView, false);
    }

    /**
     * Like loadImage, for images fetched with a plain GET (gateway screens).
     */
    public void loadImagePasarela(Object data, ImageView imageView) {
        load(data, imageView, true);
    }

    private void load(Object data, ImageView imageView, boolean pasarela) {
        if (data == null || imageView == null) {
            return;
        }
        BitmapDrawable value = mImageCache != null ? mImageCache.getBitmapFromMemCache(String.valueOf(data)) : null;
        if (value != null) {
            synchronized (tasks) {
                BitmapWorkerTask previous = tasks.remove(imageView);
                if (previous != null) {
                    previous.cancel(true);
                }
            }
            imageView.setImageDrawable(value);
            return;
        }
        BitmapWorkerTask task = new BitmapWorkerTask(data, imageView, pasarela);
        synchronized (tasks) {
            BitmapWorkerTask previous = tasks.put(imageView, task);
            if (previous != null) {
                previous.cancel(true);
            }
        }
        task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class BitmapWorkerTask extends AsyncTask<Void, Void, BitmapDrawable> {
        private final Object mData;
        private final ImageView imageView;
        private final boolean pasarela;

        BitmapWorkerTask(Object data, ImageView imageView, boolean pasarela) {
            this.mData = data;
            this.imageView = imageView;
            this.pasarela = pasarela;
        }

        @Override
        protected BitmapDrawable doInBackground(Void... params) {
            synchronized (mPauseWorkLock) {
                while (mPauseWork && !isCancelled()) {
                    try {
                        mPauseWorkLock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (isCancelled()) {
                return null;
            }
            Bitmap bitmap = pasarela ? processBitmapPasarela(mData) : processBitmap(mData);
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new RecyclingBitmapDrawable(mResources, bitmap);
            if (mImageCache != null) {
                mImageCache.addBitmapToCache(String.valueOf(mData), drawable);
            }
            return drawable;
        }

        @Override
        protected void onPostExecute(BitmapDrawable value) {
            synchronized (tasks) {
                if (tasks.get(imageView) != this) {
                    return;
                }
                tasks.remove(imageView);
            }
            if (value != null && !isCancelled()) {
                setImageDrawable(imageView, value);
            }
        }
    }

    private void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (mFadeInBitmap) {
            final TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(Color.TRANSPARENT), drawable});
            imageView.setImageDrawable(td);
            td.startTransition(FADE_IN_TIME);
        } else {
            imageView.setImageDrawable(drawable);
        }
    }

    public void setImageFadeIn(boolean fadeIn) {
        mFadeInBitmap = fadeIn;
    }

    /**
     * While true, the loads for views wait (e.g. while a list is flung).
     */
    public void setPauseWork(boolean pauseWork) {
        synchronized (mPauseWorkLock) {
            mPauseWork = pauseWork;
            if (!mPauseWork) {
                mPauseWorkLock.notifyAll();
            }
        }
    }

    // ------------------------------------------------------------------ waiting callers

    /**
     * Template image id, at most width x height.
     */
    public Bitmap loadImage_Template(String id, Context context, int width, int height) {
        return loadSync(Gestion_Imagenes_Precarga.getImagenTemplate(id, context), width, height);
    }

    /**
     * Image at url, at most width x height.
     */
    public Bitmap loadImage_Normal(String url, Context context, int width, int height) {
        return loadSync(url, width, height);
    }

    /**
     * Image at url of the complex selector, at most width x height.
     */
    public Bitmap loadImage_Normal_Complex(String url, Context context, int width, int height) {
        return loadSync(url, width, height);
    }

    /**
     * Image id, at most width x height.
     */
    public Bitmap loadImage_NormalForId(String id, Context context, int width, int height) {
        return loadSync(Gestion_Imagenes_Precarga.getImagenURL(id, context), width, height);
    }

    /**
     * Image id at the size it was stored.
     */
    public Bitmap loadImage_NormalForIdNoResize(String id, Context context) {
        return loadSync(Gestion_Imagenes_Precarga.getImagenURL(id, context), 0, 0);
    }

    /**
     * Template image id of the stepper outside a complex, blurred when blur is true.
     */
    public Bitmap loadImage_Stepper_Out(String id, Context context, int width, int height, boolean blur) {
        Bitmap bitmap = loadImage_Template(id, context, width, height);
        if (bitmap != null && blur) {
            bitmap = BlurBuilder.blur(context, bitmap, 0.4f, 7.4f);
        }
        return bitmap;
    }

    /**
     * Template image id of the auto-login screen outside a complex.
     */
    public Bitmap loadImage_Autologin_Out(String id, Context context, int width, int height) {
        return loadImage_Template(id, context, width, height);
    }

    private Bitmap loadSync(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = null;
        BitmapDrawable value = mImageCache != null ? mImageCache.getBitmapFromMemCache(url) : null;
        if (value != null && value.getBitmap() != null && !value.getBitmap().isRecycled()) {
            bitmap = value.getBitmap();
        }
        if (bitmap == null) {
            bitmap = processBitmap(url);
        }
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    // ------------------------------------------------------------------ cache

    /**
     * Gives this worker a memory cache and opens its disk cache in the background.
     */
    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
        mImageCache = new ImageCache(cacheParams);
        initCache();
    }

    public ImageCache getImageCache() {
        return mImageCache;
    }

    public void initCache() {
        runCacheTask(new Runnable() {
            @Override
            public void run() {
                initDiskCacheInternal();
            }
        });
    }

    public void clearCache() {
        runCacheTask(new Runnable() {
            @Override
            public void run() {
                clearCacheInternal();
            }
        });
    }

    public void flushCache() {
        runCacheTask(new Runnable() {
            @Override
            public void run() {
                flushCacheInternal();
            }
        });
    }

    public void closeCache() {
        runCacheTask(new Runnable() {
            @Override
            public void run() {
                closeCacheInternal();
            }
        });
    }

    /** Cache work runs in order, one task after the other, off the UI thread. */
    private static void runCacheTask(Runnable runnable) {
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(runnable);
    }

    /**
     * Opens the caches kept on disk; the memory cache needs no opening, so only subclasses with
     * a disk cache do work here.
     */
    public void initDiskCacheInternal() {
    }

    protected void clearCacheInternal() {
        if (mImageCache != null) {
            mImageCache.clearCache();
        }
    }

    /**
     * Writes out what the caches hold; the memory cache has nothing to write, so only
     * subclasses with a disk cache do work here.
     */
    protected void flushCacheInternal() {
    }

    protected void closeCacheInternal() {
        if (mImageCache != null) {
            mImageCache.clearCache();
            mImageCache = null;
        }
    }

    /**
     * The bitmap for data (a URL) fetched with the usual request.
     */
    protected abstract Bitmap processBitmap(Object data);

    /**
     * The bitmap for data (a URL) fetched with a plain GET.
     */
    protected abstract Bitmap processBitmapPasarela(Object data);
}
