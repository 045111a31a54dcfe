/*
 * Puts remote or local images into Android views and map markers, either through CacheImageLoader
 * tasks or through Glide helpers. The loader-based methods are setImageById without the cache
 * flag, both setImageByIdTemplate overloads and setImageByIdTemplateBlur. They build an
 * image-service URL from the configured base, a folder and an image id, then use that URL as the
 * key into the static CacheMemoryCache. On a hit the bitmap is drawn at once through
 * Cargar_Imagen; on a miss a loader is started and registered in CacheUtils.arrCacheImageLoaders.
 * The mCurrentTask field links calls on one instance, since each of those four methods first
 * cancels the task it holds, and Cargar_Imagen maps an integer view-type code to a view class and
 * setter.
 */
package smart.resortuno.imagescache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Template;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.util.concurrent.RejectedExecutionException;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.newfragments.TouchImageView;

public class CacheGenericView {

    /**
     * Loader most recently started by one of the cache-checking methods of this instance. Each of
     * them requests its cancellation before doing anything else, even on a cache hit. It stays
     * null until the first cache miss and is set back to null only when a start inside
     * setImageById is rejected.
     */
    private CacheImageLoader mCurrentTask;

    /**
     * The context is not kept; every method takes its own context argument instead.
     */
    public CacheGenericView(Context context) {

    }

    /**
     * Starts a loader for a URL and is not tracked: the task is neither stored in mCurrentTask nor
     * added to CacheUtils.arrCacheImageLoaders, so this class cannot cancel it later. The fifth
     * loader argument is true here and false in setFILE, and setFILE also passes an empty template
     * where this method passes its template argument.
     */
    public void setURL(View vista, String URL, int ANCHO, int ALTO, int tipoTarea, boolean cal, int animacion, int scaletype, String temporal, final Context context, int ANCHOBASE, int ALTOBASE, int tipoVista, String template, int animacionImagen, int animacionFondo) {
        new CacheImageLoader(vista, ANCHO, ALTO, tipoTarea, true, cal, animacion, scaletype, temporal, context, ANCHOBASE, ALTOBASE, tipoVista, template, animacionImagen, animacionFondo,0).execute(new String[]{URL});
    }

    /**
     * Same as setURL, except that the fifth loader argument is false and the template is an empty
     * string; the path string is the single execute parameter.
     */
    public void setFILE(View vista, String URL, int ANCHO, int ALTO, int tipoTarea, boolean cal, int animacion, int scaletype, String temporal, final Context context, int ANCHOBASE, int ALTOBASE, int tipoVista, int animacionImagen, int animacionFondo) {
        new CacheImageLoader(vista, ANCHO, ALTO, tipoTarea, false, cal, animacion, scaletype, temporal, context, ANCHOBASE, ALTOBASE, tipoVista, "", animacionImagen, animacionFondo,0).execute(new String[]{URL});
    }

    /**
     * Base address of the image service, read from Clase_Configuracion on every call; every
     * id-based URL in this class starts with it.
     */
    private String getURIDestination() {
        return Clase_Configuracion.get_URL_SMART_PLACES();
    }

    /**
     * Path placed between the base address and the folder, so a full URL reads base +
     * "/v1/images/get/" + folder + "/" + id + "?apikey=" + key.
     */
    private String getEndpointImage() {
        return "/v1/images/get/";
    }


    private String getEndpointImages() {
        return "/v1/images/getimages?";
    }


    /**
     * Shows image id_image from folder folderDomain in vista. Returns true when the bitmap was
     * already in CacheMemoryCache and has been scheduled for display. Returns false when a
     * CacheImageLoader was started or its start was rejected, so the return value cannot tell
     * those two apart. context must be an Activity, because the hit path casts it to reach
     * runOnUiThread.
     */
    public boolean setImageById(final View vista, final Context context, final String folderDomain, String id_image, int ANCHO, int ALTO, int tipoTarea, boolean cal, int animacion, final int scaletype, final int tipo_vista, int animacionImagen, int animacionFondo) {
        // Cancellation happens before the cache lookup, so an earlier load on this instance is
        // asked to stop whatever this call turns out to be.
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }

        // The full URL is also the memory-cache key, so the same folder and id with a different
        // API key count as separate entries. Example: folder "12" and id "abc" give
        // <base>/v1/images/get/12/abc?apikey=<key>.
        String uriComplete = getURIDestination() + getEndpointImage() + "" + folderDomain + "/" + id_image + "?apikey=" + Funciones.getApiKey(context);


        //Use ASYNKTASK
        final int ANCHOBASEDESTINO = CacheUtils.obtieneAnchoImageApi(id_image);
        // Both target dimensions are derived from the id string by CacheUtils and go to the loader
        // as its base width and height; ANCHO and ALTO are passed separately.
        final int ALTOBASEDESTINO = CacheUtils.obtieneAltoImageApi(id_image);

        // se intenta obtener el bitmap de memoria
        final Bitmap wrapper = CacheMemoryCache.get(uriComplete);
        // si el bitmap esta en memoria
        if (wrapper != null) {

            ((Activity)context).runOnUiThread(new Runnable() {
                // Routing through runOnUiThread lets a hit be drawn even when this method is
                // called from a worker thread; Cargar_Imagen then posts once more to the view
                // itself.
                @Override
                public void run() {
                    // coloca el bitmap inmediatamente
                    Cargar_Imagen(context, vista, tipo_vista, wrapper, scaletype, animacionImagen, false);
                }
            });

            // On a hit mCurrentTask is left untouched after the cancel above, so it still refers
            // to the earlier, cancelled task.
            return true;

        } else {

            // The folder name goes into the loader slot that setURL fills with its temporal
            // argument, and the id-derived dimensions fill the base-size slots.
            mCurrentTask = new CacheImageLoader(vista, ANCHO, ALTO, tipoTarea, true, cal, scaletype, animacion, folderDomain, context, ANCHOBASEDESTINO, ALTOBASEDESTINO, tipo_vista, "", animacionImagen, animacionFondo,0);
            try {
                // The shared list is prepared by CacheUtils before every add, so this loader is
                // registered before it starts running.
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);

                // API 11 and above start the task through SDK11.executeOnThreadPool; only older
                // versions call execute directly on the task.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    SDK11.executeOnThreadPool(mCurrentTask, new String[]{uriComplete});
                } else {
                    mCurrentTask.execute(new String[]{uriComplete});
                }


            } catch (RejectedExecutionException e) {
                // A rejected start leaves nothing behind: the loader is taken out of the shared
                // list and mCurrentTask is cleared, so the next call has nothing to cancel.
                CacheUtils.arrCacheImageLoaders.remove(mCurrentTask);
                mCurrentTask = null;
            }

            // false is returned both for a started load and for the rejected case handled just
            // above.
            return false;

        }

    }



    /**
     * Glide-based overload with no memory-cache check and no loader. id_image, tipoTarea, cal,
     * animacion, both animation arguments and the cache flag are not read. folderDomain must be a
     * decimal integer string, because it is parsed with Integer.valueOf and passed on as the
     * numeric image id.
     */
    public boolean setImageById(final View vista, final Context context, final String folderDomain, final String id_image, final int ANCHO, final int ALTO, final int tipoTarea, final boolean cal, final int animacion, final int tipo, final int tipo_vista, final int animacionImagen, final int animacionFondo, boolean cache) {
        // View types 9, 6 and 8, the image-view codes of Cargar_Imagen, are cast to ImageView and
        // loaded with SetGlide; every other code goes to setGlideTemplate with the raw View.
        if(tipo_vista == 9 || tipo_vista == 6 || tipo_vista == 8 ) {
            try {
                // Any failure here, such as a non-numeric folderDomain or a view that is not an
                // ImageView, is swallowed and the method still returns true.
                Function_Images.SetGlide(context, Integer.valueOf(folderDomain), null, (ImageView) vista, "", ANCHO, ALTO, Utils.getScaleType(tipo));
            }catch (Exception ex){}
        }
        else{

            // This call sits outside any try block, so on this path a non-numeric folderDomain
            // throws NumberFormatException to the caller.
            Function_Template.setGlideTemplate(context,Integer.valueOf(folderDomain),vista,ANCHO,ALTO);

        }
        // true is returned whichever branch ran and does not mean the image has finished loading.
        return true;
    }



    /**
     * Loads the image for folderDomain into a map marker through Glide. id_image, ANCHO, ALTO and
     * the loader arguments are not read. The request is square, taken from
     * Clase_Configuracion.getSizeMarker: a configured 96 gives a 96 by 96 request.
     */
    public boolean setImageByIdMarker(final Marker marker, final Context context, final String folderDomain, String id_image, final int ANCHO, final int ALTO, int tipoTarea, boolean cal, int animacion, final int scaletype, final int tipo_vista, int animacionImagen) {


        int size_marker = Clase_Configuracion.getSizeMarker(context);
        try {
            // A non-numeric folderDomain or any other failure is swallowed, and true is still
            // returned.
            Function_Images.SetGlideMarker(context,Integer.valueOf(folderDomain),size_marker,size_marker,marker);
        }catch (Exception ex){}
        return true;
    }


    /**
     * Template variant of setImageById with the same URL, cache key and cache check; the template
     * name reaches the loader in place of an empty string. It has the same return meaning and the
     * same Activity requirement on a hit.
     */
    public boolean setImageByIdTemplate(final View vista, final Context context, final String folderDomain, String id_image, int ANCHO, int ALTO, int tipoTarea, boolean cal, int animacion, final int scaletype, final int tipo_vista, final String nombreTemplate, int animacionImagen, int animacionFondo) {

        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }

        String uriComplete = getURIDestination() + getEndpointImage() + "" + folderDomain + "/" + id_image + "?apikey=" + Funciones.getApiKey(context);

        //Use ASYNKTASK
        final int ANCHOBASEDESTINO = CacheUtils.obtieneAnchoImageApi(id_image);
        final int ALTOBASEDESTINO = CacheUtils.obtieneAltoImageApi(id_image);

        // The key is built exactly as in setImageById, so a bitmap cached through either method is
        // found by the other.
        final Bitmap wrapper = CacheMemoryCache.get(uriComplete);

        if (wrapper != null) {

            ((Activity)context).runOnUiThread(new Runnable() {
                // The outer runOnUiThread moves the work to the UI thread, where the inner
                // runOnUiThread then runs its runnable immediately, because Activity.runOnUiThread
                // executes at once when already on that thread.
                @Override
                public void run() {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Cargar_Imagen(context, vista, tipo_vista, wrapper, scaletype, animacionImagen, false);
                        }
                    });
                }
            });

            return true;

        } else {
            mCurrentTask = new CacheImageLoader(vista, ANCHO, ALTO, tipoTarea, true, cal, scaletype, animacion, folderDomain, context, ANCHOBASEDESTINO, ALTOBASEDESTINO, tipo_vista, nombreTemplate, animacionImagen, animacionFondo,0);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    SDK11.executeOnThreadPool(mCurrentTask, new String[]{uriComplete});
                } else {
                    mCurrentTask.execute(new String[]{uriComplete});
                }
            } catch (RejectedExecutionException e) {
            }
            // The empty catch above leaves a rejected loader in CacheUtils.arrCacheImageLoaders
            // and in mCurrentTask, and false is returned in both cases.
            return false;
        }


    }

    /**
     * Same as the other setImageByIdTemplate, except for what happens on a hit. There
     * cache_in_background becomes the en_ui_thread flag of Cargar_Imagen: true posts the update to
     * the view's queue, while false applies it at once inside the UI-thread runnable. On a miss
     * the flag does not reach the loader.
     */
    public boolean setImageByIdTemplate(final View vista, final Context context, final String folderDomain, String id_image, int ANCHO, int ALTO, int tipoTarea, boolean cal, int animacion, final int scaletype, final int tipo_vista, final String nombreTemplate, int animacionImagen, int animacionFondo, final boolean cache_in_background) {

        if (mCurrentTask != null) {

            mCurrentTask.cancel(true);

        }

        String uriComplete = getURIDestination() + getEndpointImage() + "" + folderDomain + "/" + id_image + "?apikey=" + Funciones.getApiKey(context);
        // Base dimensions again come from the id string, as in every cache-checking method here.
        final int ANCHOBASEDESTINO = CacheUtils.obtieneAnchoImageApi(id_image);
        final int ALTOBASEDESTINO = CacheUtils.obtieneAltoImageApi(id_image);
        final Bitmap wrapper = CacheMemoryCache.get(uriComplete);

        if (wrapper != null) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Cargar_Imagen(context, vista, tipo_vista, wrapper, scaletype, animacionImagen, false, cache_in_background);
                        }
                    });
                }
            });

            return true;

        } else {
            mCurrentTask = new CacheImageLoader(vista, ANCHO, ALTO, tipoTarea, true, cal, scaletype, animacion, folderDomain, context, ANCHOBASEDESTINO, ALTOBASEDESTINO, tipo_vista, nombreTemplate, animacionImagen, animacionFondo,0);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    SDK11.executeOnThreadPool(mCurrentTask, new String[]{uriComplete});
                } else {
                    mCurrentTask.execute(new String[]{uriComplete});
                }
            } catch (RejectedExecutionException e) {
            }


            // As in the other template overload, a rejected start is swallowed and the task stays
            // registered.
            return false;
        }
    }




    /**
     * Cache-checking variant that passes its flag on to the loader: on a miss cache_in_back is the
     * extra last constructor argument. On a hit the bitmap is drawn without runOnUiThread, so
     * context need not be an Activity. The seven-argument Cargar_Imagen posts to the view by
     * itself, which lets this call come from any thread.
     */
    public  boolean setImageByIdTemplateBlur(final View vista, final Context context, final String folderDomain, String id_image, int ANCHO, int ALTO, int tipoTarea, boolean cal, int animacion, final int scaletype, final int tipo_vista, String nombreTemplate, int animacionImagen, int animacionFondo, boolean cache_in_back){
        if (mCurrentTask != null) {
            mCurrentTask.cancel(true);
        }

        // Same URL and cache key as the other id-based methods, so a cached bitmap is shared with
        // them.
        String uriComplete = getURIDestination() + getEndpointImage() + "" + folderDomain + "/" + id_image + "?apikey=" + Funciones.getApiKey(context);


        //Use ASYNKTASK
        final int ANCHOBASEDESTINO = CacheUtils.obtieneAnchoImageApi(id_image);
        final int ALTOBASEDESTINO = CacheUtils.obtieneAltoImageApi(id_image);


        // se intenta obtener el bitmap de memoria
        final Bitmap wrapper = CacheMemoryCache.get(uriComplete);
        // si el bitmap esta en memoria
        if (wrapper != null) {

            // Runs on the calling thread; the view update itself is still posted to the view's
            // queue by this overload of Cargar_Imagen.
            Cargar_Imagen(context, vista, tipo_vista, wrapper, scaletype, animacionImagen, cache_in_back);
            return true;
        }
        else {
            mCurrentTask = new CacheImageLoader(vista, ANCHO, ALTO, tipoTarea, true, cal, scaletype, animacion, folderDomain, context, ANCHOBASEDESTINO, ALTOBASEDESTINO, tipo_vista, nombreTemplate, animacionImagen, animacionFondo,0,cache_in_back);
            try {
                CacheUtils.iniArrayCacheImagesLoader();
                CacheUtils.arrCacheImageLoaders.add(mCurrentTask);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    SDK11.executeOnThreadPool(mCurrentTask, new String[]{uriComplete});
                } else {
                    mCurrentTask.execute(new String[]{uriComplete});
                }
            } catch (RejectedExecutionException e) {
            }
            // A rejected start is swallowed and false is returned, as in the template methods.
            return false;
        }
    }





    // ************************************************************************************************   C A R G A   I M A G E N  **************************************************

    public static void Cargar_Imagen_marker(Context context, Marker marker,Bitmap mBitmap, int ANCHOBASEDESTINO, int ALTOBASEDESTINO) {
        // Sets the marker icon directly on the calling thread without posting anything, so the
        // caller chooses the thread. A null marker or a null bitmap makes this a no-op, and
        // exceptions from setIcon are printed and swallowed.
        if (marker != null && mBitmap != null ){
            try {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(mBitmap));
            }catch(Exception ex){ex.printStackTrace();}
        }
    }

    /**
     * Draws image into vista according to the view-type code. Codes 9 (TouchImageView), 6
     * (ImageView) and 8 (CacheImageView) use setImageBitmap, while 1, 2, 3, 4, 7, 15, 19 and 23
     * set the image as the view background; any other code does nothing. The cast runs on the
     * calling thread and throws ClassCastException when the code does not match the view's class.
     * The update itself is always queued with View.post, so this method can be called from any
     * thread.
     */
    public static void Cargar_Imagen(final Context context,final View vista,int tipo_vista,final Bitmap image,final int scaletype,final int animacion,boolean enHilo) {

        switch (tipo_vista) {
            // No scale type is applied for TouchImageView, unlike codes 6 and 8.
            case 9://touchimageview
                final TouchImageView touchimageview = (TouchImageView) vista;
                // The runnable sets the bitmap first and only then starts the animation, so the
                // animation acts on a view that already shows the new image.
                touchimageview.post(new Runnable() {
                    @Override
                    public void run() {
                        touchimageview.setImageBitmap(image);
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    }
                });

                break;
            case 6://imageview normal
                final ImageView imageView = (ImageView) vista;
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(image);
                        // The scale type is applied inside the same runnable as the bitmap, so no
                        // frame shows the new image with the old scale type.
                        Utils.setScaleType(imageView,scaletype);
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    }
                });

                break;
            case 2://linear
                final LinearLayout linearLayout = (LinearLayout) vista;
                linearLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each call wraps the bitmap in a new BitmapDrawable, so the view never
                        // shares a drawable instance with another view.
                        linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    }
                });

                break;
            case 8://cacheimageview
                final CacheImageView cacheImageView = (CacheImageView) vista;
                cacheImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        cacheImageView.setImageBitmap(image);
                        Utils.setScaleType(cacheImageView,scaletype);
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    }
                });

                break;
            // Code 23 repeats the bitmap along X only, for backgrounds wider than the image; only
            // the horizontal tile mode is set.
            case 23://linear con fondo repetido en X

                final LinearLayout linearLayout_tilemode = (LinearLayout) vista;
                linearLayout_tilemode.post(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable d = new BitmapDrawable(image);
                        d.setTileModeX(Shader.TileMode.REPEAT);
                        linearLayout_tilemode.setBackgroundDrawable(d);
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    }
                });

                break;
            case 15://progressbar_horizontal

                final ProgressBar progressBar = (ProgressBar) vista;
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {

                        progressBar.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);

                    }
                });

                break;
            case 19://view_pager
                final ViewPager viewpager = (ViewPager) vista;
                viewpager.post(new Runnable() {
                    @Override
                    public void run() {
                        viewpager.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    }
                });

                break;

            case 7://button_layout

                final Button button_layout = (Button) vista;
                button_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        button_layout.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    }
                });

                break;

            case 4://textview(drawable)
                final TextView textView = (TextView) vista;
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        textView.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    }
                });

                break;

            // Codes 1 and 3 follow the same background pattern as code 2, for RelativeLayout and
            // FrameLayout.
            case 1:
                final RelativeLayout relativeLayout = (RelativeLayout) vista;
                relativeLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    }
                });

                break;

            case 3:
                final FrameLayout frameLayout = (FrameLayout) vista;
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
                        UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                    }
                });

                break;

        }

    }


    // en_ui_thread en false aplica la imagen directamente; en true la publica en la cola de la vista
    public static void Cargar_Imagen(final Context context,final View vista,int tipo_vista,final Bitmap image,final int scaletype,final int animacion,boolean enHilo,boolean en_ui_thread) {
        // Uses the same mapping from view-type codes to views as the seven-argument version,
        // including the ClassCastException on a mismatched code. With en_ui_thread false the
        // caller must already be on the UI thread, which setImageByIdTemplate ensures by calling
        // this inside runOnUiThread.
        switch (tipo_vista) {
            case 9://touchimageview
                final TouchImageView touchimageview = (TouchImageView) vista;

                // Direct path: the view is changed and the animation started before this method
                // returns.
                if (en_ui_thread == false){
                    touchimageview.setImageBitmap(image);
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    touchimageview.post(new Runnable() {
                        @Override
                        public void run() {
                            touchimageview.setImageBitmap(image);
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }

                break;
            case 6://imageview normal
                final ImageView imageView = (ImageView) vista;

                if (en_ui_thread == false){
                    imageView.setImageBitmap(image);
                    Utils.setScaleType(imageView,scaletype);
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(image);
                            Utils.setScaleType(imageView,scaletype);
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }

                break;
            case 2://linear
                final LinearLayout linearLayout = (LinearLayout) vista;

                if (en_ui_thread == false){
                    linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    linearLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }

                break;
            case 8://cacheimageview
                final CacheImageView cacheImageView = (CacheImageView) vista;

                if (en_ui_thread == false){
                    cacheImageView.setImageBitmap(image);
                    Utils.setScaleType(cacheImageView,scaletype);
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    cacheImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            cacheImageView.setImageBitmap(image);
                            Utils.setScaleType(cacheImageView,scaletype);
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }

                break;
            case 23://linear con fondo repetido en X
                final LinearLayout linearLayout_tilemode = (LinearLayout) vista;
                // The tiled drawable is built before the branch, so the direct and the posted
                // paths install the same instance.
                final BitmapDrawable d = new BitmapDrawable(image);
                d.setTileModeX(Shader.TileMode.REPEAT);

                if (en_ui_thread == false){
                    linearLayout_tilemode.setBackgroundDrawable(d);
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    linearLayout_tilemode.post(new Runnable() {
                        @Override
                        public void run() {
                            linearLayout_tilemode.setBackgroundDrawable(d);
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }

                break;
            case 15://progressbar_horizontal

                final ProgressBar progressBar = (ProgressBar) vista;

                if (en_ui_thread == false){
                    progressBar.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    progressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }

                break;
            case 19://view_pager
                final ViewPager viewpager = (ViewPager) vista;

                if (en_ui_thread == false){
                    viewpager.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    viewpager.post(new Runnable() {
                        @Override
                        public void run() {
                            viewpager.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }



                break;
            case 7://button_layout

                final Button button_layout = (Button) vista;

                if (en_ui_thread == false){
                    button_layout.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    button_layout.post(new Runnable() {
                        @Override
                        public void run() {
                            button_layout.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }

                break;

            case 4://textview(drawable)
                final TextView textView = (TextView) vista;

                if (en_ui_thread == false){
                    textView.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    textView.post(new Runnable() {
                        @Override
                        public void run() {
                            textView.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }

                break;

            case 1:
                final RelativeLayout relativeLayout = (RelativeLayout) vista;

                if (en_ui_thread == false){
                    relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    relativeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }



                break;

            case 3:
                final FrameLayout frameLayout = (FrameLayout) vista;

                if (en_ui_thread == false){
                    frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
                    UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                }else{
                    frameLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                        }
                    });
                }


                break;

        }

    }



}
