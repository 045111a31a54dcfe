/*
 * Stores image bytes in a DiskLruCache kept in a directory named "http" and loads bitmaps from it,
 * fetching an image over HTTP when its entry is missing. The add methods take either a Bitmap,
 * compressed to PNG, or a Base64 string. They write it as the single value of an entry keyed by
 * ImageCache.hashKeyForDisk of a string usually obtained from Gestion_Imagenes_Precarga. They then
 * read the entry back and fall back to a network download when it is empty. processBitmap and
 * processBitmapPasarela wait until initHttpDiskCache has run, look the key up, download on a miss,
 * and decode the file through ImageResizer's sampling. The cache handle is a static field shared
 * by every instance and by the static download methods, while each instance has its own lock and
 * starting flag guarding open, clear, flush, close and lookup.
 */
package smart.resortuno.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import com.jakewharton.disklrucache.DiskLruCache;

import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.lib.Logger;

public class ImageFetcher extends ImageResizer {

    private static final String TAG = "ImageFetcher";
    /**
     * Serves both as the cache's maximum size and as the free space required before
     * initHttpDiskCache opens it: 20 * 1024 * 1024 = 20,971,520 bytes.
     */
    private static final int HTTP_CACHE_SIZE = 20 * 1024 * 1024; // 20MB
    /**
     * Subdirectory name handed to ImageCache.getDiskCacheDir to place the cache files.
     */
    private static final String HTTP_CACHE_DIR = "http";
    private static final int IO_BUFFER_SIZE = 8 * 1024;

    private File mHttpCacheDir;
    /**
     * Static, so one open cache is shared by every ImageFetcher and by the static download
     * methods; it stays null until initHttpDiskCache succeeds, and closeCacheInternal or
     * clearCacheInternal set it back to null.
     */
    private static DiskLruCache mHttpDiskCache;

    /**
     * True until initHttpDiskCache finishes; processBitmap and processBitmapPasarela wait on
     * mHttpDiskCacheLock while it holds. It is cleared even when the cache could not be opened, so
     * waiters then find a null cache instead of blocking forever.
     */
    private boolean mHttpDiskCacheStarting = true;
    private final Object mHttpDiskCacheLock = new Object();

    /**
     * The cache is opened with one value per entry, so index 0 is the only slot any entry has.
     */
    private static final int DISK_CACHE_INDEX = 0;

    /**
     * Initialize providing a target image width and height for the processing images.
     */
    public ImageFetcher(Context context, int imageWidth, int imageHeight) {
        super(context, imageWidth, imageHeight);
        init(context);
    }

    /**
     * Initialize providing a single target image size.
     */
    public ImageFetcher(Context context, int imageSize) {
        super(context, imageSize);
        init(context);
    }

    /**
     * Stores bitmap as PNG under the key hashed from getImagenTemplate(cache, context). Unlike
     * most add methods it does not look for an existing entry first, so a committed write replaces
     * what the key held. No add method takes mHttpDiskCacheLock, and a null mHttpDiskCache ends in
     * the catch as a NullPointerException.
     */
    public void addNewImageTemplateBitmap(Bitmap bitmap, String cache, Context context) {

        final String key = ImageCache.hashKeyForDisk(Gestion_Imagenes_Precarga.getImagenTemplate(cache, context));
        DiskLruCache.Editor editor = null;
        BufferedOutputStream out = null;
        InputStream inputStream = null;

        try {



            editor = mHttpDiskCache.edit(key);
            // edit returns null while another editor is open on the same key, so the image is
            // dropped rather than waited on.
            if (editor == null) {
                return;
            }
            ByteArrayOutputStream b=new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the whole bitmap is
            // compressed in memory before any disk write.
            bitmap.compress(Bitmap.CompressFormat.PNG  , 100, b);
            final OutputStream os = editor.newOutputStream(DISK_CACHE_INDEX);

            byte[] barray = b.toByteArray();
            // block size
            // recomendable 8 KB
            final int IO_BUFFER_SIZE = 8 * 1024;
            // Sizing the buffer to the array when it is under 8 KB (a 3,000-byte PNG gets a
            // 3,000-byte buffer, a 20,000-byte one the default 8,192) keeps the array at least as
            // long as the buffer in both branches. BufferedOutputStream then passes it straight to
            // the editor stream, so every byte reaches the file before commit even though out is
            // closed only afterward.
            if(barray.length < IO_BUFFER_SIZE){
                out = new BufferedOutputStream(os,barray.length);
            }else{
                out = new BufferedOutputStream(os);
            }

            out.write(barray,0,barray.length);

            // commit publishes the entry; the read-back after it confirms that the entry holds at
            // least one byte.
            editor.commit();

            // Verificamos si ha quedado escrita la imagen en Disk
            inputStream = mHttpDiskCache.get(key).getInputStream(DISK_CACHE_INDEX);

            // A first read of -1 means the committed entry is empty, so the template image is
            // fetched from the network through downloadOneImageTemplate, which derives the same
            // getImagenTemplate key.
            int siguiente = inputStream.read();
            if (siguiente == -1) {
                // Si ha entrado aqui, significa que no ha quedado escrito correctamente la imagen
                // en cache disk
                downloadOneImageTemplate(cache, context);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }
        try {
            inputStream.close();
            // out wraps the editor stream, so closing it closes that stream too.
            out.close();
        } catch (Exception e) {
        }


    }

    /**
     * Keys on cache hashed as it is, with no mapping through Gestion_Imagenes_Precarga, and
     * returns at once when a snapshot already exists, so the entry is written only while it is
     * absent. On an empty read-back it calls downloadOneImage(cache, context).
     */
    public void addNewImageBitmapByURL(Bitmap bitmap, String cache, Context context) {
        final String key = ImageCache.hashKeyForDisk(cache);
        DiskLruCache.Editor editor = null;
        BufferedOutputStream out = null;
        InputStream inputStream = null;

        try {

            // Verificamos si ya hay el objeto key escrito en disk cache
            DiskLruCache.Snapshot snapshot = mHttpDiskCache.get(key);
            if (snapshot != null) {
                // significa q tenemos en cache disk
                return;
            }


            editor = mHttpDiskCache.edit(key);
            if (editor == null) {
                return;
            }
            ByteArrayOutputStream b=new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG  , 100, b);
            final OutputStream os = editor.newOutputStream(DISK_CACHE_INDEX);

            byte[] barray = b.toByteArray();
            // block size
            // recomendable 8 KB
            final int IO_BUFFER_SIZE = 8 * 1024;
            // Same buffer sizing as in addNewImageTemplateBitmap, so the bytes are written through
            // before commit.
            if(barray.length < IO_BUFFER_SIZE){
                out = new BufferedOutputStream(os,barray.length);
            }else{
                out = new BufferedOutputStream(os);
            }

            out.write(barray,0,barray.length);

            editor.commit();

            // Verificamos si ha quedado escrita la imagen en Disk
            inputStream = mHttpDiskCache.get(key).getInputStream(DISK_CACHE_INDEX);

            int siguiente = inputStream.read();
            if (siguiente == -1) {
                // Si ha entrado aqui, significa que no ha quedado escrito correctamente la imagen
                // en cache disk
                downloadOneImage(cache, context);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }
        try {
            inputStream.close();
            out.close();
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as addNewImageBitmapByURL except that the key comes from getImagenURL(cache,
     * context), the same string downloadOneImage builds, so a refill after an empty read-back
     * lands in this entry.
     */
    public void addNewImageBitmap(Bitmap bitmap, String cache, Context context) {
        final String key = ImageCache.hashKeyForDisk(Gestion_Imagenes_Precarga.getImagenURL(cache, context));
        DiskLruCache.Editor editor = null;
        BufferedOutputStream out = null;
        InputStream inputStream = null;

        try {
            // Verificamos si ya hay el objeto key escrito en disk cache
            DiskLruCache.Snapshot snapshot = mHttpDiskCache.get(key);
            if (snapshot != null) {
                // significa q tenemos en cache disk
                return;
            }


            editor = mHttpDiskCache.edit(key);
            if (editor == null) {
                return;
            }

            ByteArrayOutputStream b=new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG  , 100, b);

            final OutputStream os = editor.newOutputStream(DISK_CACHE_INDEX);

            byte[] barray = b.toByteArray();
            // block size
            // recomendable 8 KB
            final int IO_BUFFER_SIZE = 8 * 1024;
            if(barray.length < IO_BUFFER_SIZE){
                out = new BufferedOutputStream(os,barray.length);
            }else{
                out = new BufferedOutputStream(os);
            }

            out.write(barray,0,barray.length);

            editor.commit();
            // Verificamos si ha quedado escrita la imagen en Disk
            inputStream = mHttpDiskCache.get(key).getInputStream(DISK_CACHE_INDEX);

            int siguiente = inputStream.read();
            if (siguiente == -1) {
                // Si ha entrado aqui, significa que no ha quedado escrito correctamente la imagen
                // en cache disk
                downloadOneImage(cache, context);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }
        try {
            inputStream.close();
            out.close();
        } catch (Exception e) {
        }
    }



    /**
     * Decodes cache as Base64 and stores the raw bytes, without re-encoding, under the key of
     * getImagenTemplate(ktag, context), replacing any existing entry. After a non-empty read-back
     * it also decodes the bytes into a Bitmap for CacheMemoryCache.putNotSobreescribe under the
     * unhashed keyTag, so the memory cache and the disk cache index the same string in different
     * forms.
     */
    public void addNewImageTemplate(String cache, String ktag, Context context) {
        String keyTag = Gestion_Imagenes_Precarga.getImagenTemplate(ktag, context);
        final String key = ImageCache.hashKeyForDisk(keyTag);
        BufferedOutputStream out = null;
        DiskLruCache.Editor editor = null;
        InputStream inputStream = null;

        try {


            editor = mHttpDiskCache.edit(key);
            if (editor == null) {
                return;
            }
            final OutputStream os = editor.newOutputStream(DISK_CACHE_INDEX);

            // Base64.DEFAULT accepts the standard alphabet with line breaks; malformed input
            // throws IllegalArgumentException, which the outer catch absorbs before any byte is
            // written and with the editor left uncommitted.
            byte[] barray = Base64.decode(cache, Base64.DEFAULT);
            // block size
            // recomendable 8 KB
            final int IO_BUFFER_SIZE = 8 * 1024;
            if(barray.length < IO_BUFFER_SIZE){
                out = new BufferedOutputStream(os,barray.length);
            }else{
                out = new BufferedOutputStream(os);
            }

            out.write(barray,0,barray.length);

            editor.commit();

            // Verificamos si ha quedado escrita la imagen en Disk
            inputStream = mHttpDiskCache.get(key).getInputStream(DISK_CACHE_INDEX);

            int siguiente = inputStream.read();
            if (siguiente == -1) {
                // Si ha entrado aqui, significa que no ha quedado escrito correctamente la imagen
                // en cache disk
                downloadOneImageTemplate(ktag, context);
            }else {
                try {
                    // Si la imagen ha quedado correctamente escrita por synchro, la ponemos también en cache memory
                    Bitmap mBitmap = null;
                    // Any exception from decoding or from the memory cache put is ignored here,
                    // since the disk entry is already committed.
                    mBitmap = BitmapFactory.decodeByteArray(barray, 0, barray.length);
                    CacheMemoryCache.putNotSobreescribe(keyTag, mBitmap);
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }
        try {
            inputStream.close();
            out.close();
        } catch (Exception e) {
            Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKSTEPPER", "ERRRORRRRRRR", "");
        }
    }

    /**
     * Base64 counterpart of addNewImageBitmap: skips when the getImagenURL(ktag, context) entry
     * exists, writes the decoded bytes, and calls downloadOneImage(ktag) on an empty read-back. os
     * is kept in a variable so the final block closes it alongside out.
     */
    public void addNewImage(String cache, String ktag, Context context) {
        Logger.debugSR1_Full("FREE_CACHE", " 1 addNewImage***** IMAGENNNN CARGADA BITMAP " + cache.length() + " urlString: " + ktag, "");
        String keyTag = Gestion_Imagenes_Precarga.getImagenURL(ktag, context);
        final String key = ImageCache.hashKeyForDisk(keyTag);
        BufferedOutputStream out = null;
        OutputStream os = null;
        DiskLruCache.Editor editor = null;
        InputStream inputStream = null;
        try {
            // Verificamos si ya hay el objeto key escrito en cache
            DiskLruCache.Snapshot snapshot = mHttpDiskCache.get(key);
            if (snapshot != null) {
                // significa q tenemos en cache disk
                return;
            }

            editor = mHttpDiskCache.edit(key);
            if (editor == null) {
                return;
            }

            os = editor.newOutputStream(DISK_CACHE_INDEX);

            byte[] barray = Base64.decode(cache, Base64.DEFAULT);
            Logger.debugSR1_Full("FREE_CACHE", "IMAGENNNN CARGADA BITMAP " + barray.length + " urlString: " + keyTag, "");

            // block size
            // recomendable 8 KB
            final int IO_BUFFER_SIZE = 8 * 1024;
            // Input that decodes to zero bytes makes the buffer size 0; BufferedOutputStream
            // rejects that with IllegalArgumentException, so the method logs through the catch and
            // returns without committing.
            if(barray.length < IO_BUFFER_SIZE){
                out = new BufferedOutputStream(os,barray.length);
            }else{
                out = new BufferedOutputStream(os);
            }

            out.write(barray,0,barray.length);

            editor.commit();
            // Verificamos si ha quedado escrita la imagen en Disk
            inputStream = mHttpDiskCache.get(key).getInputStream(DISK_CACHE_INDEX);

            int siguiente = inputStream.read();
            // downloadOneImage builds the same getImagenURL(ktag) key, so the network copy refills
            // this entry.
            if (siguiente == -1) {
                // Si ha entrado aqui, significa que no ha quedado escrito correctamente la imagen
                // en cache disk
                downloadOneImage(ktag, context);
                Logger.debugSR1_Full("S3", "Se descarga mal la imagen", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full("S3", "Error al dscargar imagen: " + e.getMessage(), "");
            return;
        }
        try {
            inputStream.close();
            os.close();
            out.close();
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as addNewImage but keyed on getImagenOriginalURL(ktag, context), and it logs the
     * key before falling back to downloadOneImage(ktag).
     */
    public void addNewImageOriginal(String cache, String ktag, Context context) {
        Logger.debugSR1_Full("FREE_CACHE", " 1 addNewImageOriginal***** IMAGENNNN CARGADA BITMAP " + cache.length() + " urlString: " + ktag, "");
        String keyTag = Gestion_Imagenes_Precarga.getImagenOriginalURL(ktag, context);
        final String key = ImageCache.hashKeyForDisk(keyTag);
        DiskLruCache.Editor editor = null;
        BufferedOutputStream out = null;
        InputStream inputStream = null;

        try {
            // Verificamos si ya hay el objeto key escrito en cache
            DiskLruCache.Snapshot snapshot = mHttpDiskCache.get(key);
            if (snapshot != null) {
                // significa q tenemos en cache disk
                return;
            }



            editor = mHttpDiskCache.edit(key);
            if (editor == null) {
                return;
            }

            final OutputStream os = editor.newOutputStream(DISK_CACHE_INDEX);

            byte[] barray = Base64.decode(cache, Base64.DEFAULT);
            Logger.debugSR1_Full("FREE_CACHE", "addNewImageOriginal***** IMAGENNNN CARGADA BITMAP " + barray.length + " urlString: " + keyTag, "");
            // block size
            // recomendable 8 KB
            final int IO_BUFFER_SIZE = 8 * 1024;
            if(barray.length < IO_BUFFER_SIZE){
                out = new BufferedOutputStream(os,barray.length);
            }else{
                out = new BufferedOutputStream(os);
            }
            out.write(barray,0,barray.length);

            editor.commit();
            // Verificamos si ha quedado escrita la imagen en Disk
            inputStream = mHttpDiskCache.get(key).getInputStream(DISK_CACHE_INDEX);

            int siguiente = inputStream.read();
            if (siguiente == -1) {
                // Si ha entrado aqui, significa que no ha quedado escrito correctamente la imagen
                // en cache disk
                Logger.debugSR1_Full("FREE_CACHE", "downloadOneImage downloadOneImage downloadOneImage" + keyTag, "");
                downloadOneImage(ktag, context);
            }
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }
        try {
            inputStream.close();
            out.close();
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as addNewImage, keyed on getImagenMedianaURL(ktag, context) and without logging;
     * an empty read-back falls back to downloadOneImage(ktag).
     */
    public void addNewImageMediana(String cache, String ktag, Context context) {
        final String key = ImageCache.hashKeyForDisk(Gestion_Imagenes_Precarga.getImagenMedianaURL(ktag, context));
        BufferedOutputStream out = null;
        OutputStream os = null;
        DiskLruCache.Editor editor = null;
        InputStream inputStream = null;

        try {
            // Verificamos si ya hay el objeto key escrito en cache
            DiskLruCache.Snapshot snapshot = mHttpDiskCache.get(key);
            if (snapshot != null) {
                // significa q tenemos en cache disk
                return;
            }


            editor = mHttpDiskCache.edit(key);
            if (editor == null) {
                return;
            }
            os = editor.newOutputStream(DISK_CACHE_INDEX);

            byte[] barray = Base64.decode(cache, Base64.DEFAULT);
            // block size
            // recomendable 8 KB
            final int IO_BUFFER_SIZE = 8 * 1024;
            if(barray.length < IO_BUFFER_SIZE){
                out = new BufferedOutputStream(os,barray.length);
            }else{
                out = new BufferedOutputStream(os);
            }
            out.write(barray,0,barray.length);

            editor.commit();
            // Verificamos si ha quedado escrita la imagen en Disk
            inputStream = mHttpDiskCache.get(key).getInputStream(DISK_CACHE_INDEX);

            int siguiente = inputStream.read();
            if (siguiente == -1) {
                // Si ha entrado aqui, significa que no ha quedado escrito correctamente la imagen
                // en cache disk
                downloadOneImage(ktag, context);
            }

        } catch (Exception e) {
            e.printStackTrace();

            return;
        }
        try {
            inputStream.close();
            out.close();
        } catch (Exception e) {
        }
    }

    
    /**
     * True when the HTTP disk cache holds the image at urlString.
     */
    public boolean haskey(String urlString) {
        try {
            // A match needs the exact string that was hashed when the entry was written, such as a
            // getImagenURL result rather than the tag it came from; an IOException from get reads
            // as absent.
            return mHttpDiskCache != null && mHttpDiskCache.get(ImageCache.hashKeyForDisk(urlString)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Records the cache directory only; the DiskLruCache itself is opened later by
     * initDiskCacheInternal, and until then processBitmap blocks on mHttpDiskCacheStarting.
     */
    private void init(Context context) {
        checkConnection(context);
        mHttpCacheDir = ImageCache.getDiskCacheDir(context, HTTP_CACHE_DIR);
    }

    @Override
    public void initDiskCacheInternal() {
        // The superclass disk cache is set up first, then the HTTP cache; initHttpDiskCache is
        // what releases threads waiting in processBitmap.
        super.initDiskCacheInternal();
        initHttpDiskCache();
    }

    /**
     * Creates the directory, then opens the cache only when more than HTTP_CACHE_SIZE bytes are
     * usable there; with 15 MB free, for example, the open is skipped and mHttpDiskCache keeps
     * whatever value it had. Either way it clears mHttpDiskCacheStarting and wakes every waiter
     * while holding the lock.
     */
    private void initHttpDiskCache() {
        if (!mHttpCacheDir.exists()) {
            mHttpCacheDir.mkdirs();
        }
        synchronized (mHttpDiskCacheLock) {
            if (ImageCache.getUsableSpace(mHttpCacheDir) > HTTP_CACHE_SIZE) {
                try {
                    // App version 1, one value per entry, capped at HTTP_CACHE_SIZE; DiskLruCache
                    // evicts least recently used entries once the files exceed that cap.
                    mHttpDiskCache = DiskLruCache.open(mHttpCacheDir, 1, 1, HTTP_CACHE_SIZE);
                } catch (final IOException e) {
                    Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "initHttpDiskCache errorrrrrr... " + e.toString(), "");
                    mHttpDiskCache = null;
                }
            }
            mHttpDiskCacheStarting = false;
            mHttpDiskCacheLock.notifyAll();
        }
    }

    @Override
    protected void clearCacheInternal() {
        super.clearCacheInternal();
        synchronized (mHttpDiskCacheLock) {
            if (mHttpDiskCache != null && !mHttpDiskCache.isClosed()) {
                try {
                    mHttpDiskCache.delete();
                } catch (final IOException e) {
                    Log.e(TAG, "clearCacheInternal - " + e);
                }
                mHttpDiskCache = null;
                // Raised before reinit so the flag follows initHttpDiskCache's contract; it is
                // cleared again there before the lock is released.
                mHttpDiskCacheStarting = true;
                initHttpDiskCache();
            }
        }
    }

    @Override
    protected void flushCacheInternal() {
        super.flushCacheInternal();
        synchronized (mHttpDiskCacheLock) {
            if (mHttpDiskCache != null) {
                try {
                    mHttpDiskCache.flush();
                } catch (final IOException e) {
                    Log.e(TAG, "flush - " + e);
                }
            }
        }
    }

    @Override
    protected void closeCacheInternal() {
        super.closeCacheInternal();
        synchronized (mHttpDiskCacheLock) {
            if (mHttpDiskCache != null) {
                try {
                    if (!mHttpDiskCache.isClosed()) {
                        mHttpDiskCache.close();
                        mHttpDiskCache = null;
                    }
                } catch (final IOException e) {
                    Log.e(TAG, "closeCacheInternal - " + e);
                }
            }
        }
    }

    /**
     * Simple network connection check.
     */
    private void checkConnection(Context context) {
        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
            // The result is currently not acted upon.
        }
    }

    /**
     * Static refill used by the add methods: ensures Gestion_Imagenes_Precarga has its fetcher,
     * then fetches getImagenURL(cache, context) by POST through downloadUrlToStream into the entry
     * keyed on that URL. It neither checks for an existing entry nor takes a lock, and every
     * exception, including a null mHttpDiskCache, is swallowed, so the caller learns nothing of
     * the outcome.
     */
    public static void downloadOneImage(String cache, Context context) {

        try {
            // Any exception from InicializarGestion is ignored and the download is still
            // attempted.
            if (Gestion_Imagenes_Precarga.mImageFetcher == null) {
                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "Inicializando la gestion de imagenes", "");
                Gestion_Imagenes_Precarga.InicializarGestion(context);
            }
        } catch (Exception e) {

        }

        DiskLruCache.Editor editor = null;

        try {
            final String urlString = Gestion_Imagenes_Precarga.getImagenURL(cache, context);

            final String key = ImageCache.hashKeyForDisk(urlString);

            editor = mHttpDiskCache.edit(key);

            if (editor != null) {
                Logger.debugSR1_Full("MOVIEPARK", "downloadOneImage urlString: " + urlString, "");
                // Commit only after a full copy; abort discards the partial file, so a failed
                // download leaves no entry behind.
                if (downloadUrlToStream(urlString,
                        editor.newOutputStream(DISK_CACHE_INDEX))) {
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
            mHttpDiskCache.get(key);
        } catch (Exception e) {

        }
    }

    /**
     * Same as downloadOneImage but for the getImagenTemplate(cache, context) URL, and without
     * logging.
     */
    public static void downloadOneImageTemplate(String cache, Context context) {

        try {
            if (Gestion_Imagenes_Precarga.mImageFetcher == null) {
                Gestion_Imagenes_Precarga.InicializarGestion(context);
            }
        } catch (Exception e) {

        }

        DiskLruCache.Editor editor = null;

        try {
            final String urlString = Gestion_Imagenes_Precarga.getImagenTemplate(cache, context);

            final String key = ImageCache.hashKeyForDisk(urlString);

            editor = mHttpDiskCache.edit(key);

            if (editor != null) {
                if (downloadUrlToStream(urlString,
                        editor.newOutputStream(DISK_CACHE_INDEX))) {
                    editor.commit();
                } else {
                    editor.abort();
                }
            }
            mHttpDiskCache.get(key);

        } catch (Exception e) {

        }
    }

    /**
     * Loads the bitmap for the given URL from the HTTP disk cache, downloading it first if it
     * is not cached yet.
     *
     * @param data The URL of the image
     * @return The downloaded and resized bitmap
     */
    private Bitmap processBitmap(String data) {

        // The whole lookup, including any network download, runs inside mHttpDiskCacheLock, so
        // downloads on one instance happen one at a time, while decoding waits until the lock is
        // released.
        final String key = ImageCache.hashKeyForDisk(data);
        FileDescriptor fileDescriptor = null;
        FileInputStream fileInputStream = null;
        DiskLruCache.Snapshot snapshot;
        synchronized (mHttpDiskCacheLock) {
            // Wait for disk cache to initialize
            while (mHttpDiskCacheStarting) {
                try {
                    // wait releases the lock so initHttpDiskCache can run; the loop rechecks the
                    // flag after each wakeup, and an interrupt is ignored so waiting resumes.
                    mHttpDiskCacheLock.wait();
                } catch (InterruptedException e) {
                }
            }

            // When the cache could not be opened nothing is downloaded and the method returns
            // null.
            if (mHttpDiskCache != null) {
                try {

                    snapshot = mHttpDiskCache.get(key);
                    if (snapshot == null) {
                        // edit is null while another editor is open on the key; the second get
                        // then still returns null unless that edit has committed.
                        final DiskLruCache.Editor editor = mHttpDiskCache.edit(key);
                        if (editor != null) {
                            // downloadUrlToStream closes the editor stream itself; commit follows
                            // only on success, abort otherwise.
                            if (downloadUrlToStream(data,
                                    editor.newOutputStream(DISK_CACHE_INDEX))) {
                                editor.commit();
                            } else {
                                editor.abort();
                            }
                        }
                        snapshot = mHttpDiskCache.get(key);
                    }
                    if (snapshot != null) {
                        // The descriptor is valid only while the stream is open, which is why the
                        // finally block closes the stream only when no descriptor was obtained.
                        fileInputStream =
                                (FileInputStream) snapshot.getInputStream(DISK_CACHE_INDEX);
                        fileDescriptor = fileInputStream.getFD();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "processBitmap - " + e);
                } catch (IllegalStateException e) {
                    Log.e(TAG, "processBitmap - " + e);
                } finally {
                    if (fileDescriptor == null && fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", " error es_. " + e.toString(), "");
                        }
                    }
                }
            }
        }

        Bitmap bitmap = null;
        if (fileDescriptor != null) {
            // Samples the file toward mImageWidth by mImageHeight through the ImageResizer helper,
            // passing the image cache along.
            bitmap = decodeSampledBitmapFromDescriptor(fileDescriptor, mImageWidth,
                    mImageHeight, getImageCache());
        }
        // Closed only after decoding, since the descriptor depends on the open stream.
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", " error es_ " + e.toString() + " +data: " + data, "");
            }
        }

        // null when the cache is missing, the download failed or no descriptor was obtained.
        return bitmap;
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        // Superclass hook: any data object is turned into its string form, so a null argument
        // becomes the text "null" and is hashed as such.
        return processBitmap(String.valueOf(data));
    }

    /**
     * Fetches urlString with a POST carrying the JSON body {} and copies the response byte by byte
     * into outputStream through a default-sized buffer. The caller's stream is closed before true
     * is returned; an IOException, including a malformed URL or an error response, gives false.
     */
    public static boolean downloadUrlToStream(String urlString, OutputStream outputStream) {
        disableConnectionReuseIfNecessary();
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;

        try {
            final URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestProperty( "Content-Type", "application/json" );
            urlConnection.setRequestMethod("POST");
            // setDoOutput(true) has to come before getOutputStream so the body can be sent.
            urlConnection.setDoOutput(true);

            PrintWriter data = new PrintWriter(urlConnection.getOutputStream());
            data.println("{}");
            data.close();

            out = new BufferedOutputStream(outputStream);

            final InputStream in = (InputStream) urlConnection.getContent();
            // Bytes are read one at a time; out's buffer batches the writes to outputStream.
            int lectura = in.read();

            while(lectura != -1){
                out.write(lectura);
                lectura = in.read();
            }

            in.close();
            out.close();

            return true;
        } catch (final IOException e) {
            return false;
        } finally {
            // The close of out here covers the failure path; on success out was already closed
            // above.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (final IOException e) {}
        }
    }


    /**
     * Disables HTTP keep-alive on API levels below 8.
     */
    public static void disableConnectionReuseIfNecessary() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            // System property, so it applies to every connection in the process.
            System.setProperty("http.keepAlive", "false");
        }
    }


    /**
     * Loads the bitmap for the given URL from the HTTP disk cache, downloading it first with
     * a plain GET if it is not cached yet.
     *
     * @param data The URL of the image
     * @return The downloaded and resized bitmap
     */
    private Bitmap processBitmapPasarela(String data) {

        final String key = ImageCache.hashKeyForDisk(data);
        FileDescriptor fileDescriptor = null;
        FileInputStream fileInputStream = null;
        DiskLruCache.Snapshot snapshot;
        synchronized (mHttpDiskCacheLock) {
            // Wait for disk cache to initialize
            while (mHttpDiskCacheStarting) {
                try {
                    mHttpDiskCacheLock.wait();
                } catch (InterruptedException e) {
                }
            }

            if (mHttpDiskCache != null) {
                try {

                    snapshot = mHttpDiskCache.get(key);
                    if (snapshot == null) {
                        final DiskLruCache.Editor editor = mHttpDiskCache.edit(key);
                        if (editor != null) {
                            // The only difference from processBitmap: a miss is filled by
                            // downloadUrlToStreamPasarela, a plain GET without a body.
                            if (downloadUrlToStreamPasarela(data,
                                    editor.newOutputStream(DISK_CACHE_INDEX))) {
                                editor.commit();
                            } else {
                                editor.abort();
                            }
                        }
                        snapshot = mHttpDiskCache.get(key);
                    }
                    if (snapshot != null) {
                        fileInputStream =
                                (FileInputStream) snapshot.getInputStream(DISK_CACHE_INDEX);
                        fileDescriptor = fileInputStream.getFD();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "processBitmap - " + e);
                } catch (IllegalStateException e) {
                    Log.e(TAG, "processBitmap - " + e);
                } finally {
                    if (fileDescriptor == null && fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", " error es_. " + e.toString(), "");
                        }
                    }
                }
            }
        }

        Bitmap bitmap = null;
        if (fileDescriptor != null) {
            bitmap = decodeSampledBitmapFromDescriptor(fileDescriptor, mImageWidth,
                    mImageHeight, getImageCache());
        }
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", " error es_ " + e.toString() + " +data: " + data, "");
            }
        }

        return bitmap;
    }

    @Override
    protected Bitmap processBitmapPasarela(Object data) {
        // Superclass hook for the GET variant; data is turned into its string form, so null
        // becomes the text "null".
        return processBitmapPasarela(String.valueOf(data));
    }


    /**
     * Instance method, unlike downloadUrlToStream: sends the default GET and copies the body
     * through 8 KB buffers on both sides. The loop can leave up to 8 KB in out's buffer; closing
     * out in the finally block flushes it and closes outputStream before the caller receives true
     * and commits.
     */
    public boolean downloadUrlToStreamPasarela(String urlString, OutputStream outputStream) {
        disableConnectionReuseIfNecessary();
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;

        BufferedInputStream in = null;

        final int IO_BUFFER_SIZE = 8 * 1024;

        try {
            final URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(),IO_BUFFER_SIZE);
            out = new BufferedOutputStream(outputStream, IO_BUFFER_SIZE);

            int c;

            while ((c = in.read()) != -1) {
                out.write(c);
            }
            return true;
        } catch (final IOException e) {
            // Errors are logged and fall through, after cleanup, to return false.
            Log.e(TAG, "Error in downloadBitmap - " + e);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {}
        }
        return false;
    }
}
