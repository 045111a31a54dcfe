/*
 * Loads one bitmap off the UI thread and delivers it to a view, a map marker or a listener.
 * doInBackground first checks CacheMemoryCache under the string passed to execute. On a miss with
 * remote set, it asks the fetcher or lookup picked by typeBBDD and then falls back to an HTTP GET
 * or POST download; with remote unset, it resizes a local image instead. Results that get that far
 * pass through getScale, which may store them in the memory cache and reshapes them by Tipo_vista.
 * onPostExecute then routes the result by Tipo_vista to a listener, a marker, an info window or
 * setImage, after onPreExecute has shown a placeholder.
 */
package smart.resortuno.imagescache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import smart.resortuno.Login;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.login.UtilsMainExterno;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.resortuno.meetme.view.BlurBuilder;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.TouchImageView;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;

/**
 * The execute argument is the image string. The class itself publishes no progress, and the Bitmap
 * result is what onPostExecute receives. As with any AsyncTask, an instance runs once, so each
 * load needs a new loader.
 */
public class CacheImageLoader extends AsyncTask<String, Bitmap, Bitmap> {
    /**
     * Selects both the shaping in getScale and the delivery in onPostExecute and setImage. For
     * example, 11, 14 and 22 are squared as map markers, 16 and 17 are composed with masks, 10 and
     * 13 go to the listener, and types without a case in onPostExecute go through setImage.
     */
    private int Tipo_vista;
    /**
     * Milliseconds, used by the HttpClient that performs POST downloads and by plain URL downloads.
     */
    public static final int CONNECTION_TIMEOUT=2000;
    /**
     * Read timeout in milliseconds. It is set beside CONNECTION_TIMEOUT on each of the three
     * download paths: the URLConnection GET, the HttpURLConnection GET and the HttpClient socket
     * timeout.
     */
    public static final int READ_TIMEOUT = 10000;
    /**
     * Target size for the local resize and the Tipo_vista 13 scaling, and the crop size in
     * setImage. The mask compositions for 16 and 17 read the view's layout params instead.
     */
    private int height;
    private int width;
    /**
     * Read only by CacheImageHelper.loadResizedBitmap on the local path.
     */
    private int corners;
    private boolean remote;//true: fetchers and network, false: local resize
    /**
     * Chooses between a GET through HttpURLConnection (CACHEONLYCACHE_GET) or a JSON POST. Only
     * this branch later blurs the download and hands it back to a fetcher.
     */
    private boolean rawPost;
    /**
     * Applied through Utils.setScaleType. The value 3 also turns on adjustViewBounds in setImage.
     */
    private int scaletype;
    /**
     * Must pass Utils.checkStr and differ from the text "(null)", or doInBackground returns null
     * at once. It keys the template and id-based lookups, and for CACHEONLYCACHE_GET it is itself
     * the URL fetched.
     */
    private String id_foto;
    /**
     * Picks which fetcher or database lookup doInBackground tries before downloading, and which
     * fetcher receives a downloaded bitmap afterwards.
     */
    private int typeBBDD;

    /**
     * Set only on the CACHEONLYCACHE_GET path and disconnected in that path's finally block.
     * inputStream below belongs to the same path.
     */
    private HttpURLConnection connection = null;
    Thread th1=null;
    InputStream inputStream=null;
    /**
     * Non-null only while a POST download runs; it is cleared after shutdown. onCancelled shuts
     * down its connection manager to abort that request.
     */
    HttpClient client=null;
    /**
     * Size passed to every fetcher and database lookup, separate from width and height, which
     * shape the final image.
     */
    private int width_almacenado;
    private int height_almacenado;
    /**
     * For Tipo_vista 17 it is the alpha mask drawn with DST_IN; for 16 it is drawn plain and then
     * with MULTIPLY. Only the first two constructors set it, and type 16 clears it after
     * composing.
     */
    private Bitmap mask;
    /**
     * Decoration drawn along the bottom edge of a type 17 image, over a strip whose height is
     * tamnio_decoration times the view height.
     */
    private Bitmap mask2;
    /**
     * When true, type 17 draws a translucent black layer over the image and decoration before
     * masking.
     */
    private boolean redimido=false;
    private double tamnio_decoration;
    private String etiquetaTemplate;
    private int animacion;
    private int imagen_default;
    /**
     * Receives the result for Tipo_vista 10 and 13 together with id_foto.
     */
    private ListenerGetImage listener;
    /**
     * Crop used in setImage for types 8 and 22. 1 is getCroppedBitmapCircle, 2 and 5 are border
     * tasks from Funciones_aux, 3 is a painted-background task and 4 is getImageAndCircle. Any
     * other value shows the uncropped image.
     */
    private int cropcircle;
    /**
     * Receives type 14 results together with tipo_icon, TipoIconTab and number_globo.
     */
    private ListenerGetImageTab listenerImageTab;
    private int tipo_icon;
    private int TipoIconTab;
    private int number_globo;
    /**
     * Map marker whose icon is replaced for type 11, or whose open info window is refreshed for
     * types 20 and 21.
     */
    private Marker marker;
    /**
     * Image view inside a marker's info window, filled for Tipo_vista 20.
     */
    private CacheImageView cacheimageview;
    /**
     * Set only by the constructor that also turns from_cache off; otherwise it stays -1.
     */
    private int mixresource=-1;
    /**
     * The execute argument and the memory cache key. doInBackground can replace it with the URL or
     * template key stored for id_foto before getScale runs, so the cache entry then lands under
     * that key.
     */
    private String imageStr;
    /**
     * When false, a memory cache hit is ignored. getScale also skips its caching block for
     * ordinary views, though marker and info window types are still stored.
     */
    private boolean from_cache=true;
    /**
     * Colour key handed to the border crops for cropcircle 2, 4 and 5.
     */
    private String key_color_borde;
    private Context context;
    /**
     * Target view. Its runtime class must match the cast that setImage or onPostExecute applies
     * for the chosen Tipo_vista.
     */
    private View vista;
    /**
     * When true, the stepper and autologin sources and type 5 take the same arm as having no
     * connection.
     */
    private boolean templateById=false;
    /**
     * Blurs type 8 results at the end of getScale, and rawPost downloads when
     * Clase_Configuracion.Precarga_Steper is false. It is also forwarded to the stepper fetcher.
     */
    private boolean blur;

    /**
     * The only constructor that sets mask2, redimido and tamnio_decoration, so Tipo_vista 17 needs
     * it; it also sets mask for 16.
     */
    public CacheImageLoader(Bitmap mask,Bitmap mask2,boolean redimido,double tamnio_decoration,View vista, int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,String etiquetaTemplate,int animacion,int imagen_default,int cropcircle) {
        this.vista=vista;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.etiquetaTemplate = etiquetaTemplate;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.cropcircle=cropcircle;
        this.from_cache=true;
        this.mask = mask;
        this.mask2=mask2;
       this.tamnio_decoration=tamnio_decoration;
       this.redimido=redimido;
        templateById=false;
    }

    /**
     * Sets mask for Tipo_vista 16 but leaves mask2 null, so it suits type 16 rather than 17.
     */
    public CacheImageLoader(Bitmap mask,View vista, int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,String etiquetaTemplate,int animacion,int imagen_default,int cropcircle) {
        this.vista=vista;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.etiquetaTemplate = etiquetaTemplate;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.cropcircle=cropcircle;
        this.from_cache=true;
        this.mask = mask;
        templateById=false;
    }

    /**
     * Plain variant: no mask, blur off, memory cache hits used.
     */
    public CacheImageLoader(View vista, int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,String etiquetaTemplate,int animacion,int imagen_default,int cropcircle) {
        this.vista=vista;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.etiquetaTemplate = etiquetaTemplate;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.cropcircle=cropcircle;
        this.from_cache=true;
        blur=false;
        templateById=false;
    }

    /**
     * Stores mixresource and turns from_cache off. Each run therefore ignores a memory cache hit
     * and skips getScale's caching block for ordinary views.
     */
    public CacheImageLoader(View vista, int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,String etiquetaTemplate,int animacion,int imagen_default,int cropcircle,int mixresource) {
        this.vista=vista;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.etiquetaTemplate = etiquetaTemplate;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.cropcircle=cropcircle;
        this.mixresource=mixresource;
        this.from_cache=false;
        blur=false;
        templateById=false;
    }

    /**
     * The caller decides from_cache and supplies the border colour key read by cropcircle 2, 4 and
     * 5.
     */
    public CacheImageLoader(View vista, int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,String etiquetaTemplate,int animacion,int imagen_default,int cropcircle,String key_color_borde,boolean from_cache) {
        this.vista=vista;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.etiquetaTemplate = etiquetaTemplate;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.cropcircle=cropcircle;
        this.key_color_borde=key_color_borde;
        this.from_cache=from_cache;
        blur=false;
        templateById=false;
    }

    /**
     * Variant for Tipo_vista 10 and 13, whose result goes to the listener rather than straight
     * onto the view.
     */
    public CacheImageLoader(View vista, int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,String etiquetaTemplate,int animacion,int imagen_default,int cropcircle,ListenerGetImage listener) {
        this.vista=vista;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.etiquetaTemplate = etiquetaTemplate;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.cropcircle=cropcircle;
        this.listener=listener;
        this.from_cache=true;
        blur=false;
        templateById=false;
    }


    //imagen del tab
    public CacheImageLoader(View vista, int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,String etiquetaTemplate,int animacion,int imagen_default,int cropcircle,ListenerGetImageTab listenerImageTab,int  tipo_icon,int tipoIconTap,int number_globo) {
        // Tab variant. For type 14, onPostExecute passes the result with the three icon values
        // kept here to listenerImageTab, and getScale squares the bitmap to the marker size first.
        this.vista=vista;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.etiquetaTemplate = etiquetaTemplate;
        this.animacion=animacion;
        this.tipo_icon=tipo_icon;
        this.TipoIconTab=tipoIconTap;
        this.number_globo=number_globo;
        this.imagen_default=imagen_default;
        this.cropcircle=cropcircle;
        this.listenerImageTab=listenerImageTab;
        this.from_cache=true;
        blur=false;
        mask=null;
        templateById=false;
    }

    //imagen con blur
    public CacheImageLoader(View vista, int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,String etiquetaTemplate,int animacion,int imagen_default,int cropcircle,boolean blur) {
        // Blur variant. The flag acts in getScale for type 8 and on rawPost downloads, and is
        // forwarded to the stepper fetcher.
        this.vista=vista;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.etiquetaTemplate = etiquetaTemplate;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.cropcircle=cropcircle;
        this.from_cache=true;
        this.blur=blur;
        mask=null;
        templateById=false;
    }

    /**
     * templateById variant. The flag sends the stepper, autologin and type 5 lookups down the
     * offline arm whatever the connection state.
     */
    public CacheImageLoader(View vista,boolean templateById, int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,String etiquetaTemplate,int animacion,int imagen_default,int cropcircle) {
        this.vista=vista;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.etiquetaTemplate = etiquetaTemplate;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.cropcircle=cropcircle;
        this.from_cache=true;
        blur=false;
        this.templateById=templateById;
    }

    /**
     * Marker variant with no view, suited to type 11. getScale squares the bitmap to the marker
     * size, and onPostExecute sets it as the marker icon.
     */
    public CacheImageLoader(Marker marker,int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,int animacion,int imagen_default) {
        this.marker=marker;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.from_cache=true;
        blur=false;
        mask=null;
        templateById=false;
    }

    /**
     * Keeps both a marker and a view. Type 21 needs both: it sets the view's background and
     * reopens the marker's info window.
     */
    public CacheImageLoader(Marker marker,View vista,int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,int animacion,int imagen_default) {
        this.marker=marker;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.from_cache=true;
        blur=false;
        mask=null;
        templateById=false;
        this.vista=vista;
    }

    /**
     * Keeps the marker and the info window image view that type 20 fills.
     */
    public CacheImageLoader(Marker marker,CacheImageView cacheimageview,int width, int height,  int corners, boolean remote, boolean rawPost, int scaletype, int typeBBDD, String id_foto, Context context, int width_almacenado, int height_almacenado,
                            int tipo_vista,int animacion,int imagen_default) {
        this.marker=marker;
        this.width = width;
        this.height = height;
        this.corners = corners;
        this.remote = remote;
        this.rawPost = rawPost;
        this.scaletype = scaletype;
        this.typeBBDD = typeBBDD;
        this.id_foto = id_foto;
        this.context = context;
        this.width_almacenado = width_almacenado;
        this.height_almacenado = height_almacenado;
        this.Tipo_vista = tipo_vista;
        this.animacion=animacion;
        this.imagen_default=imagen_default;
        this.from_cache=true;
        blur=false;
        mask=null;
        templateById=false;
        this.cacheimageview=cacheimageview;
    }

    /**
     * Returns the shaped bitmap or null. A null result with a non-zero imagen_default makes
     * onPostExecute show the default image. The order is memory cache, then the typeBBDD source,
     * then the network, and every source hit leaves through getScale.
     */
    @Override
    protected Bitmap doInBackground(String... args) {
        // The id, not the URL, decides whether anything is loaded at all.
        String targetStr=this.id_foto;
        Logger.debugSR1_Basic("image","cacheimageloader "+this.id_foto+" "+typeBBDD+ " "+remote+" ancho "+width_almacenado+" alto "+height_almacenado+ " width:"+width+" height:"+height);

        // args[0] must be present. It is the URL or local path and the memory cache key.
        imageStr =args[0];
        if(Utils.checkStr(targetStr) && !targetStr.equals("(null)")) {
            // Looked up before from_cache is checked, so with from_cache false the hit is fetched
            // and then discarded.
            Bitmap b = smart.resortuno.imagescache.CacheMemoryCache.get(this.imageStr);

            if(b==null || from_cache==false) {
                Logger.debugSR1_Full("URL_IMAGEN", "no encuentra en cache: "+this.id_foto + " "+typeBBDD+" "+imageStr, "");

                // Remote loads try the typeBBDD source first; non-remote loads skip to the local
                // resize at the end.
                if (remote) {
                    // Type 11 reads by URL through UtilsMainExterno's fetcher; a miss falls
                    // through to the download.
                    if (typeBBDD == 11){
                        Bitmap bitmapBBDD=null;
                        if (UtilsMainExterno.mImageFetcher!=null){
                            bitmapBBDD =UtilsMainExterno.mImageFetcher.loadImage_Normal_Complex(this.imageStr,context,width_almacenado,height_almacenado );
                        }

                        if (bitmapBBDD!=null){
                            // Passing true lets getScale store the result under imageStr, so a
                            // later run for the same string can be served from memory.
                            return this.getScale(bitmapBBDD,true);
                        }

                    } else
                    if (typeBBDD == 2) {
                        // Templates are looked up by id through MenuManager's fetcher, which also
                        // requires MenuManager.getMe() to be non-null. The same call is made in
                        // either connectivity state.
                        Bitmap bitmapBBDD=null;
                        if (Utils.isNoConnectionApp(context)) {//segun si hay conexion internet o no
                            if (MenuManager.getMe()!=null && MenuManager.mImageFetcher!=null){
                                bitmapBBDD=MenuManager.mImageFetcher.loadImage_Template(String.valueOf(this.id_foto),context,width_almacenado,height_almacenado );
                            }

                        } else {
                            if (MenuManager.getMe()!=null  && MenuManager.mImageFetcher!=null){
                                bitmapBBDD = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(this.id_foto), context,width_almacenado,height_almacenado );
                            }

                        }
                        if (bitmapBBDD!=null){
                            return this.getScale(bitmapBBDD,true);
                        }
                    } else if (typeBBDD == 8){
                        // Type 8 reads only from CacheUtils.isInBBDDOneFun. A miss is never
                        // downloaded, because the network code below excludes type 8, so getScale
                        // receives null.
                        Bitmap bitmapBBDD = CacheUtils.isInBBDDOneFun(this.id_foto,width_almacenado, height_almacenado, context);
                        if (bitmapBBDD!=null){
                            return this.getScale(bitmapBBDD,true);
                        }
                    } else if (typeBBDD == CacheUtils.CACHESTEPPER_OUT){
                        Bitmap bitmapBBDD=null;
                        // Stepper images come from Login's fetcher, which also receives the blur
                        // flag. A null fetcher is only logged, and control falls through to the
                        // download.
                        if (Utils.isNoConnectionApp(context) || templateById) {//segun si hay conexion internet o no
                            if (Login.mImageFetcher!=null){
                                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKSTEPPER","typeBBDD==CacheUtils.CACHESTEPPER_OUT ....: "+this.id_foto, "");
                                bitmapBBDD=Login.mImageFetcher.loadImage_Stepper_Out(String.valueOf(this.id_foto),context,width_almacenado,height_almacenado,blur );
                            } else {
                                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKSTEPPER","typeBBDD==CacheUtils.CACHESTEPPER_OUT ....: mImageFetcher es null "+this.id_foto, "");

                            }

                        } else {
                            if (Login.mImageFetcher!=null){
                                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKSTEPPER","typeBBDD==CacheUtils.CACHESTEPPER_OUT ....: "+this.id_foto, "");
                                bitmapBBDD=Login.mImageFetcher.loadImage_Stepper_Out(String.valueOf(this.id_foto),context,width_almacenado,height_almacenado,blur );
                            }else {
                                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKSTEPPER","typeBBDD==CacheUtils.CACHESTEPPER_OUT ....: mImageFetcher es null "+this.id_foto, "");
                            }
                        }
                        if (bitmapBBDD!=null){
                            return this.getScale(bitmapBBDD,true);
                        }
                    } else if (typeBBDD == CacheUtils.CACHEAUTOLOGIN){
                        Bitmap bitmapBBDD=null;
                        // Autologin images use UtilsMainExterno's fetcher by id, with the same
                        // offline and templateById test as the stepper arm.
                        if (Utils.isNoConnectionApp(context) || templateById) {//segun si hay conexion internet o no
                            if (UtilsMainExterno.mImageFetcher!=null){
                                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKAUTOLOGIN","typeBBDD==CacheUtils.AUTOLOGIN_OUT ....: "+this.id_foto, "");
                                bitmapBBDD=UtilsMainExterno.mImageFetcher.loadImage_Autologin_Out(String.valueOf(this.id_foto),context,width_almacenado,height_almacenado );
                            } else {
                                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKAUTOLOGIN","typeBBDD==CacheUtils.AUTOLOGIN_OUT ....: mImageFetcher es null "+this.id_foto, "");

                            }

                        } else {
                            //autologin
                            if (UtilsMainExterno.mImageFetcher!=null){
                                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKAUTOLOGIN","typeBBDD==CacheUtils.AUTOLOGIN_OUT ....: "+this.id_foto, "");
                                bitmapBBDD=UtilsMainExterno.mImageFetcher.loadImage_Autologin_Out(String.valueOf(this.id_foto),context,width_almacenado,height_almacenado );
                            }else {
                                Logger.debugSR1_Full("PRECARGA_IMAGEN_DISKAUTOLOGIN","typeBBDD==CacheUtils.AUTOLOGIN_OUT ....: mImageFetcher es null "+this.id_foto, "");
                            }

                        }
                        if (bitmapBBDD!=null){
                            return this.getScale(bitmapBBDD,true);
                        }
                    } else if (typeBBDD == 4) {//segun si hay conexion internet o no
                        Bitmap bitmapBBDD=null;
                        try {

                            // Tries the URL first; only when that misses and there is no
                            // connection does it look the image up by id.
                            if (MenuManager.mImageFetcher!=null){
                                bitmapBBDD=MenuManager.mImageFetcher.loadImage_Normal(this.imageStr,context,width_almacenado,height_almacenado );
                                if (bitmapBBDD==null){//si no ha pillado los datos, miro en cache
                                    if (Utils.NoHayConexion(context)){
                                        bitmapBBDD=MenuManager.mImageFetcher.loadImage_NormalForId(String.valueOf(this.id_foto),context,width_almacenado,height_almacenado );
                                        if (bitmapBBDD!=null){
                                            // imageStr becomes the URL stored for this id.
                                            // getScale gets false, so this copy is shown but not
                                            // put in the memory cache.
                                            imageStr=Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(this.id_foto),context);
                                            Logger.debugSR1_Basic("URL_IMAGEN","encontro en cache "+this.id_foto);
                                            return getScale(bitmapBBDD,false);
                                        }
                                    }

                                }
                            }


                        }catch (Exception e){
                            e.printStackTrace();
                        }


                        // The last local source for type 4 is the user images table read by
                        // CacheUtils.isInBBDDImagesUser.
                        if (bitmapBBDD==null){//si no hay foto miro en la BBDD
                            bitmapBBDD = CacheUtils.isInBBDDImagesUser(this.id_foto,width_almacenado, height_almacenado, context);
                            Logger.debugSR1_Basic("FOTOLEAD","intenta pillar "+this.id_foto+" ancho: "+width_almacenado+" alto: "+height_almacenado);
                            if (bitmapBBDD!=null){
                                Logger.debugSR1_Basic("FOTOLEAD","encontro foto user "+this.id_foto);
                                return getScale(bitmapBBDD,true);
                            } else
                                Logger.debugSR1_Basic("FOTOLEAD","bitmapBBDD es null de "+this.id_foto);
                        }

                    } else if (typeBBDD == CacheUtils.CACHEANDIMAGES) {//segun si hay conexion internet o no
                        Logger.debugSR1_Full("THUMB_IMAGE","**********inicio typeBBDD==CacheUtils.CACHEANDIMAGES: "+this.id_foto, "");
                        Bitmap bitmapBBDD=null;
                        if (MenuManager.mImageFetcher!=null){
                            bitmapBBDD=MenuManager.mImageFetcher.loadImage_Normal(this.imageStr,context,width_almacenado,height_almacenado );
                        }

                        // Same offline fallback by id as type 4, and the hit is likewise returned
                        // uncached.
                        if (bitmapBBDD==null){//si no ha pillado los datos, miro en cache
                            if (Utils.NoHayConexion(context) && MenuManager.mImageFetcher!=null){
                                bitmapBBDD=MenuManager.mImageFetcher.loadImage_NormalForId(String.valueOf(this.id_foto),context,width_almacenado,height_almacenado );
                                if (bitmapBBDD!=null){
                                    imageStr=Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(this.id_foto),context);
                                    return getScale(bitmapBBDD,false);
                                }
                            }

                        }
                        Logger.debugSR1_Full("MY_EVENT","CACHEANDIMAGES CACHEANDIMAGES 2 "+this.id_foto+" imageStr: "+imageStr, "");

                        // A hit found by URL is returned and may be cached under imageStr.
                        if (bitmapBBDD!=null){
                            Logger.debugSR1_Basic("image","coge de bbdd "+this.id_foto);
                            return getScale(bitmapBBDD,true);
                        }else
                            Logger.debugSR1_Basic("image","no coge de bbdd "+this.id_foto);

                        Logger.debugSR1_Full("THUMB_IMAGE","**********fin typeBBDD==CacheUtils.CACHEANDIMAGES: "+this.id_foto+" bitmapBBDD: "+bitmapBBDD, "");
                    } else if (typeBBDD == 5) {
                            Bitmap bitmapBBDD=null;
                            // Like type 2, except templateById also selects the offline arm. On a
                            // hit, imageStr becomes the template key from
                            // Gestion_Imagenes_Precarga, so the cached copy is stored under that
                            // key.
                            if (Utils.isNoConnectionApp(context) || templateById) {//segun si hay conexion internet o no
                                if (MenuManager.getMe()!=null && MenuManager.mImageFetcher!=null){
                                    bitmapBBDD=MenuManager.mImageFetcher.loadImage_Template(String.valueOf(this.id_foto),context,width_almacenado,height_almacenado );
                                }

                            } else {
                                if (MenuManager.getMe()!=null  && MenuManager.mImageFetcher!=null){
                                    bitmapBBDD = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(this.id_foto), context,width_almacenado,height_almacenado );
                                }

                            }
                            if (bitmapBBDD!=null){
                                imageStr= Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(this.id_foto),context);
                                return this.getScale(bitmapBBDD,true);
                            }

                    } else if (typeBBDD == CacheUtils.CACHEFRONTDETAIL) {
                        Logger.debugSR1_Full("THUMB_IMAGE","**********inicio typeBBDD==CacheUtils.CACHEFRONTDETAIL: "+this.id_foto, "");
                        Bitmap bitmapBBDD=null;
                        if (MenuManager.mImageFetcher!=null){
                            bitmapBBDD=MenuManager.mImageFetcher.loadImage_Normal(this.imageStr,context,width_almacenado,height_almacenado );
                        }

                        // The fallback by id runs only when the URL lookup missed, there is no
                        // connection and the fetcher exists. Any other case just logs and reaches
                        // the hit check below.
                        if (bitmapBBDD==null && Utils.NoHayConexion(context) && MenuManager.mImageFetcher!=null){//si no ha pillado los datos, miro en cache
                            Logger.debugSR1_Basic("URL_IMAGEN","CACHEFRONTDETAIL sin conexion");
                            bitmapBBDD=MenuManager.mImageFetcher.loadImage_NormalForId(String.valueOf(this.id_foto),context,width_almacenado,height_almacenado );
                            if (bitmapBBDD!=null){
                                imageStr=Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(this.id_foto),context);
                                return getScale(bitmapBBDD,false);
                            }
                        }else{
                            Logger.debugSR1_Basic("URL_IMAGEN","CACHEFRONTDETAIL con conexion o pillo de disco");

                        }

                        if (bitmapBBDD!=null){
                            return getScale(bitmapBBDD,true);
                        }
                        Logger.debugSR1_Full("THUMB_IMAGE","**********fin typeBBDD==CacheUtils.CACHEFRONTDETAIL: "+this.id_foto+" bitmapBBDD: "+bitmapBBDD, "");
                    }

                    // No source had the image. Without a connection nothing can be downloaded, so
                    // null is returned without calling getScale.
                    if (Funciones_aux.NoHayConexion(context)) return null;
                    Logger.debugSR1_Full("THUMB_IMAGE","**********INTENTANDO BAJAR LA IMAGE: "+this.id_foto, "");

                    Bitmap bitmap =null;
                    // Type 8 never downloads: bitmap stays null and getScale deals with the null.
                    if (typeBBDD != 8){
                        if (!rawPost){
                            try {
                                // Cancellation is checked before opening and again before reading,
                                // so a cancelled task starts no network work.
                                if (isCancelled()){
                                    return null;
                                }
                                URL aURL = new URL(this.imageStr);
                                URLConnection conn = aURL.openConnection();
                                // Lets URLConnection use an installed HTTP response cache if there
                                // is one.
                                conn.setUseCaches(true);
                                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                                conn.setReadTimeout(READ_TIMEOUT);
                                if (isCancelled()){
                                    return null;
                                }
                                // The cast assumes getContent yields the raw stream. decodeStream
                                // gives null for bytes it cannot decode, and the stream is closed
                                // either way.
                                InputStream input = (InputStream) conn.getContent();
                                try {
                                    bitmap = BitmapFactory.decodeStream(input);
                                } finally {
                                    input.close();
                                }
                            } catch (FileNotFoundException fileNotFound) {

                                fileNotFound.printStackTrace();

                                return null;
                            } catch (Throwable t) {
                                t.printStackTrace();
                                if (t instanceof OutOfMemoryError) {
                                    // free the in-memory cache
                                    smart.resortuno.imagescache.CacheMemoryCache.clear();
                                }
                                bitmap = null;
                            }
                        } else {
                            try {
                                if (isCancelled()){
                                    return null;
                                }
                                // CACHEONLYCACHE_GET fetches id_foto, not imageStr, as the URL
                                // with a plain GET. The stream and connection are released in
                                // finally, and a failure only leaves bitmap null.
                                if ((typeBBDD==CacheUtils.CACHEONLYCACHE_GET)){
                                    try {
                                        this.connection = (HttpURLConnection) new URL(this.id_foto).openConnection();
                                        connection.setUseCaches(true);
                                        connection.setConnectTimeout(CONNECTION_TIMEOUT);
                                        connection.setReadTimeout(READ_TIMEOUT);
                                        connection.setRequestMethod("GET");
                                        inputStream = (InputStream) connection.getContent();
                                        bitmap = BitmapFactory.decodeStream(inputStream);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        bitmap = null;
                                    } finally {
                                        if (inputStream!=null) {
                                            try { inputStream.close(); } catch (IOException e) {}
                                        }
                                        if (connection!=null) connection.disconnect();
                                    }


                                } else {
                                    Logger.debugSR1_Full("THUMB_IMAGE","*****************!=CacheUtils.CACHEONLYCACHE_GET: ", "");
                                    // Other rawPost types POST an empty JSON object to imageStr
                                    // with the UTF-8 content type application/json.
                                    HttpPost httppost = new HttpPost(this.imageStr );
                                    StringEntity se = new StringEntity("{}","UTF-8");
                                    se.setContentType("application/json");
                                    httppost.setEntity(se);

                                    //connect to default http client parameters
                                    client  = new DefaultHttpClient();
                                    final HttpParams httpParams = client.getParams();
                                    // The connection and socket timeouts are set on the client's
                                    // params, matching the two URLConnection timeouts used above.
                                    HttpConnectionParams.setConnectionTimeout(httpParams, CONNECTION_TIMEOUT);
                                    HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT);

                                    HttpResponse respon=client.execute(httppost);
                                    // Any status other than 200 closes the client and ends the
                                    // task with null.
                                    if (respon.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                                        client.getConnectionManager().shutdown();
                                        client=null;
                                        return null;
                                    }
                                    // The body is buffered whole and decoded from bytes. The
                                    // client is then shut down and cleared, so onCancelled finds
                                    // nothing to abort.
                                    byte[] content =  EntityUtils.toByteArray(respon.getEntity());
                                    bitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
                                    client.getConnectionManager().shutdown();
                                    client=null;

                                }
                            } catch (FileNotFoundException fileNotFound) {

                                fileNotFound.printStackTrace();

                                return null;
                            } catch (Throwable t) {
                                t.printStackTrace();
                                if (t instanceof OutOfMemoryError) {
                                    // free the in-memory cache
                                    smart.resortuno.imagescache.CacheMemoryCache.clear();
                                }
                                // Unlike the non-rawPost path, a failure here goes straight to
                                // getScale with null, which can show the default image. It also
                                // skips the fetcher hand-off below.
                                return getScale(null,true);
                            }

                            // Post-processing for rawPost downloads: stop if cancelled, optionally
                            // blur, then give the bitmap to the fetcher that matches typeBBDD so
                            // later lookups find it without downloading.
                            try {
                                Logger.debugSR1_Full("THUMB_IMAGE","*****************antes connection.setConnectTimeout(CONNECTION_TIMEOUT: "+this.id_foto, "");

                                Logger.debugSR1_Full("THUMB_IMAGE","*****************despues connection.setConnectTimeout(CONNECTION_TIMEOUT: "+this.id_foto, "");

                                try{
                                    if (isCancelled()) {
                                        Logger.debugSR1_Basic("image","-------------------CANCEL: "+this.id_foto+" en 1");

                                        return null;
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Logger.debugSR1_Basic("image","-------------------ERROR 2 AL BAJAR "+targetStr+" -------------------------------------");

                                    return null;
                                }
                                if (isCancelled()) {
                                    Logger.debugSR1_Basic("image","---------------------CANCEL:----------- "+this.id_foto+" en 2");

                                    return null;
                                }
                                // Blur is applied here only while
                                // Clase_Configuracion.Precarga_Steper is false; a blur failure
                                // keeps the sharp bitmap.
                                if (!Clase_Configuracion.Precarga_Steper && blur){
                                    Logger.debugSR1_Basic("BLUR","BLUR EN LOADER");
                                    try {
                                        bitmap=BlurBuilder.blur(context,bitmap,0.4f, 7.4f);
                                    }catch (Exception e){}
                                }
                                // Types 2, 11, CACHEANDIMAGES and CACHEFRONTDETAIL register the
                                // bitmap by URL; types 5 and CACHEAUTOLOGIN register it as a
                                // template by id. Other types are only returned.
                                if (typeBBDD==2){
                                    Gestion_Imagenes_Precarga.mImageFetcher.addNewImageBitmapByURL(bitmap,this.imageStr,context);
                                } else if (typeBBDD==CacheUtils.CACHEANDIMAGES || typeBBDD==CacheUtils.CACHEFRONTDETAIL){
                                    Logger.debugSR1_Full("MY_EVENT","CACHEANDIMAGES CACHEANDIMAGES "+this.id_foto+" imageStr: "+imageStr, "");

                                    //check si el hilo tiene que cancelarse o no. Para que no pincke
                                    if (isCancelled() || bitmap==null) {
                                        try {
                                            bitmap.recycle();
                                        } catch (Exception e) {

                                        }
                                        return null;
                                    }

                                    Gestion_Imagenes_Precarga.mImageFetcher.addNewImageBitmapByURL(bitmap,this.imageStr,context);
                                    Logger.debugSR1_Basic("image","metio en bbdd o paso del lock "+this.id_foto);

                                } else if (typeBBDD==5){
                                    //check si el hilo tiene que cancelarse o no. Para que no pincke
                                    if (isCancelled() || bitmap==null) {
                                        try {
                                            bitmap.recycle();
                                        } catch (Exception e) {

                                        }
                                        return null;
                                    }

                                    // Stored by id rather than URL, matching the
                                    // loadImage_Template lookup by id that type 5 tries first.
                                    Gestion_Imagenes_Precarga.mImageFetcher.addNewImageTemplateBitmap(bitmap,this.id_foto,context);
                                } else if (typeBBDD==11){
                                    UtilsMainExterno.mImageFetcher.addNewImageBitmapByURL(bitmap,this.imageStr,context);
                                } else if (typeBBDD==CacheUtils.CACHEAUTOLOGIN){
                                    UtilsMainExterno.mImageFetcher.addNewImageTemplateBitmap(bitmap,this.id_foto,context);
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                                if (t instanceof OutOfMemoryError) {
                                    // free the in-memory cache
                                    smart.resortuno.imagescache.CacheMemoryCache.clear();
                                }
                            }
                        }
                    }
                    // For types other than 8 this is the downloaded bitmap, or null after a failed
                    // non-rawPost download.
                    b = bitmap;

                } else {
                    // The local path resizes imageStr through CacheImageHelper with width, height
                    // and corners.
                    b = CacheImageHelper.loadResizedBitmap(imageStr, width, height, corners, true);
                }
            } else {
                    // A memory cache hit with from_cache true goes through getScale too, so the
                    // type-specific shaping is applied again to the cached bitmap.
                    Logger.debugSR1_Full("URL_IMAGEN", "b != null && from_cache==true: ", "");
            }

            // Reached with a cache hit, a download result or a local resize. A null here still
            // passes through getScale, which may set the default image.
            return getScale(b,true);
        } else {
            // An invalid id ends the task with null. onPostExecute can still set the default image
            // if one was given.
            return null;
        }

    }


    /**
     * Runs on the UI thread after the task is cancelled. It aborts a POST in progress by shutting
     * down the client; when client is null because no POST is running, the resulting exception is
     * only logged. The cancel(true) call that follows is wrapped so that any failure is ignored.
     */
    @Override
    protected void onCancelled() {
        Logger.debugSR1_Full("THUMB_IMAGE","*****************onCancelled: ", "");
        try {
            client.getConnectionManager().shutdown();
            client=null;
            Logger.debugSR1_Full("THUMB_IMAGE","*****************onCancelled: client.getConnectionManager().shutdown() "+id_foto, "");

        }catch (Exception e){
            try {
                Logger.debugSR1_Full("THUMB_IMAGE","*****************error client.getConnectionManager().shutdown() "+e.toString() +" +id_foto: "+id_foto,"   ");

            } catch (Exception ex){}
        }
        try {
            cancel(true);
        }catch (Exception e){}

    }

    /**
     * Shapes the bitmap for Tipo_vista and, when guardar is true, stores it under imageStr.
     * Ordinary views get the default image on null and are cached; marker types 11, 14 and 22 are
     * squared; 20 and 21 are only cached; 16 and 17 are composed onto masks at the view's layout
     * size; type 8 with blur is blurred last. Exceptions are logged, and the bitmap as far as it
     * got is returned.
     */
    private Bitmap getScale(Bitmap bitmap,boolean guardar) {
        try {
            // Ordinary views are those with from_cache set and a type other than 10, 11, 14, 20,
            // 21 or 22; the map and listener types are handled further down.
            if (from_cache && Tipo_vista!=10 && Tipo_vista!=14 && Tipo_vista!=22 && Tipo_vista!=11 && Tipo_vista!=20 && Tipo_vista!=21) {
                if (bitmap == null) {
                    // A null bitmap sets the default image straight from here, with the fixed
                    // values 2 and 3 passed where onPostExecute passes scaletype and typeBBDD.
                    UtilsImagen.EstablecerImagenDefault(imagen_default, vista, context, Tipo_vista, 2, 3,"");

                } else {
                    if(Tipo_vista==13){
                        // Type 13 is scaled exactly to width by height without keeping its aspect
                        // ratio, so a 300x200 bitmap becomes 100x100 for a 100 by 100 target.
                        bitmap = Bitmap.createScaledBitmap(bitmap,width,height,true);

                    }
                    if (guardar){
                        Logger.debugSR1_Basic("DEFAULT_IMAGE","___DE CACHE "+imageStr);

                        // The plain bitmap is what gets cached. The compositions for 16 and 17
                        // below are not stored, so a later cache hit composes again.
                        smart.resortuno.imagescache.CacheMemoryCache.putNotSobreescribe(this.imageStr, bitmap);
                    }


                }
            }

            //------ MARCADORES DE MAPAS
            if (bitmap != null && (Tipo_vista == 14 ||Tipo_vista == 11 ||Tipo_vista == 22)) {
                Logger.debugSR1_Full("MAPS","CARGANDO VISTA MAPAAAAAA","");
                //montamos el de mapa con la imagen q sea
                int tamanio_marker = Clase_Configuracion.getSizeMarker(context);
                try {
                    if (imageStr.contains("/get/" + Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_USER_LOCATION_MARKER_IMAGE") + "/original?")) {
                        Logger.debugSR1_Full("MAPS","contiene la url: "+imageStr,"");

                        tamanio_marker = Clase_Configuracion.getSizeArrow(context);
                    }

                }catch (Exception e){

                }

                bitmap = Bitmap.createScaledBitmap(bitmap,tamanio_marker,tamanio_marker,true);

                if (guardar) {
                	Logger.debugSR1_Full("MAPS","METIENDO EN CACHE CARGANDO VISTA MAPAAAAAA: "+imageStr,"");
                    smart.resortuno.imagescache.CacheMemoryCache.putNotSobreescribe(imageStr, bitmap);
                }

            }
            // Info window types 20 and 21 are cached without changes and without a null check.
            if ((Tipo_vista == 20 || Tipo_vista == 21)) {//infowindow //markercallout
                if (guardar) {
                	smart.resortuno.imagescache.CacheMemoryCache.putNotSobreescribe(imageStr, bitmap);
                }

            }
            // The bitmap is cached before composing, so the memory cache keeps the uncomposed
            // image.
            if (bitmap != null && Tipo_vista==17) {
                if (guardar) {
                    smart.resortuno.imagescache.CacheMemoryCache.putNotSobreescribe(imageStr, bitmap);
                }

                try {
                    // The output size comes from the view's layout params, which must be positive
                    // pixel sizes. MATCH_PARENT and WRAP_CONTENT are negative, so createBitmap
                    // throws and the catch keeps the uncomposed bitmap.
                    int width = vista.getLayoutParams().width;
                    int height = vista.getLayoutParams().height;

                    Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(output);

                    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    // DST_IN keeps what is already on the canvas only where the mask is opaque, so
                    // the final mask draw cuts the whole composition to the mask's shape.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    Bitmap algo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    // algo is filled with black at alpha 110 of 255. It is laid over the image and
                    // decoration only when redimido is set.
                    if (redimido){
                        //back gris
                        Canvas canvasb = new Canvas(algo);
                        Paint paintb = new Paint();
                        Rect rectb = new Rect(0, 0, width, height);
                        RectF rectFb = new RectF(rectb);

                        paintb.setAntiAlias(true);

                        canvasb.drawARGB(110, 0, 0, 0);
                        canvasb.drawBitmap(algo, rectb, rectb, paintb);
                    }


                    // Scaling by the larger ratio makes the image cover the view, and centring it
                    // crops the overflow. For a 200x100 view and a 100x100 bitmap, scale is 2, the
                    // scaled size 200x200 and the offsets 0 and -50, giving the rect
                    // (0,-50,200,150): 50 px is cropped at the top and the bottom.
                    float scale = Math.max((float) width / bitmap.getWidth(),
                            (float) height / bitmap.getHeight());

                    float scaledWidth = scale * bitmap.getWidth();
                    float scaledHeight = scale * bitmap.getHeight();

                    int widthImage = (int) ((width - scaledWidth) / 2);
                    int heightImage = (int) ((height - scaledHeight) / 2);


                    Rect rectt =  new Rect(widthImage, heightImage, (int) scaledWidth + widthImage, (int) scaledHeight + heightImage);
                    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                    Rect src = new Rect(0, 0, mask.getWidth(), mask.getHeight());
                    Rect dst = new Rect(0, 0, width, height);

                    Rect src2 = new Rect(0, 0, mask2.getWidth(), mask2.getHeight());
                    // With tamnio_decoration 0.25 on a 100 px tall view, height_decoration is 25
                    // and mask2 fills (0,75,width,100).
                    int height_decoration= (int)(height*tamnio_decoration);
                    Rect dst2 = new Rect(0, height-height_decoration, width, height);

                    // Drawing order is image, bottom decoration, optional dark layer, then the
                    // mask with DST_IN. The mask therefore cuts the decoration and dark layer as
                    // well as the image.
                    canvas.drawBitmap(bitmap, rect, rectt, null);
                    canvas.drawBitmap(mask2, src2, dst2, null);

                    if (redimido) {
                        canvas.drawBitmap(algo, dst, dst, null);
                    }


                    canvas.drawBitmap(mask, src, dst, paint);
                    paint.setXfermode(null);



                    // The composed output replaces the bitmap that is returned; the uncomposed one
                    // stays in the cache.
                    bitmap=output;
                } catch (Exception e) {
                }
            } else if (bitmap != null && Tipo_vista == 16) {
                if (guardar) {
                	smart.resortuno.imagescache.CacheMemoryCache.putNotSobreescribe(imageStr, bitmap);
                }

                try {
                    int width = vista.getLayoutParams().width;
                    int height = vista.getLayoutParams().height;

                    Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(output);

                    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    // MULTIPLY darkens the image by the mask's colours. The mask is drawn once
                    // plain under the image and once multiplied over it.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                    float scale = Math.max((float) width / bitmap.getWidth(),
                            (float) height / bitmap.getHeight());

                    float scaledWidth = scale * bitmap.getWidth();
                    float scaledHeight = scale * bitmap.getHeight();

                    int widthImage = (int) ((width - scaledWidth) / 2);
                    // Type 16 places the image in the top 70% of the view. Example: view 100x100,
                    // bitmap 50x100 gives scale 2, scaled 100x200 and heightImage (70-200)/2 =
                    // -65. The rect bottom is 200 + (-65) = 135, so the aspect ratio is kept.
                    int heightImage = (int) (((float) (height * 0.7) - scaledHeight) / 2);


                    Rect rectt =  new Rect(widthImage, heightImage, (int) scaledWidth + widthImage, (int) scaledHeight + heightImage);
                    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                    Rect src = new Rect(0, 0, mask.getWidth(), mask.getHeight());
                    Rect dst = new Rect(0, 0, width, height);

                    canvas.drawBitmap(mask, src, dst, null);
                    canvas.drawBitmap(bitmap, rect, rectt, null);
                    canvas.drawBitmap(mask, src, dst, paint);
                    paint.setXfermode(null);
                    // Type 16 returns here, so it skips the blur step at the end of the method.
                    bitmap=null;

                    mask=null;


                    return output;
                } catch (Exception e) {
                }


            }
        } catch (Exception ex) {
            // Any exception in the shaping above lands here; the bitmap as far as it got is
            // returned.
            Logger.debugSR1_Full("EVENT_NEW","ERRRORRRR  SRC: ++++++" + bitmap);
        }

        // Only type 8 is blurred here. If BlurBuilder.blur fails, the sharp bitmap is returned.
        if (blur && Tipo_vista==8){
            try {
                bitmap=BlurBuilder.blur(context,bitmap,0.4f, 7.4f);
            }catch (Exception e){}
        }

        return bitmap;
    }

    /**
     * Runs on the UI thread and routes the result by Tipo_vista. Any exception inside is
     * swallowed, so a mismatched view class or a missing listener leaves the view as onPreExecute
     * set it.
     */
    @Override
    protected void onPostExecute(Bitmap response) {
        super.onPostExecute(response);
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // A null result shows the default only when imagen_default is non-zero. With 0
                    // the switch still runs with null.
                    if (response == null && imagen_default != 0) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                UtilsImagen.EstablecerImagenDefault(imagen_default, vista, context, Tipo_vista, scaletype, typeBBDD, id_foto);
                            }
                        });
                        return;
                    }
                    // Types 10 and 13 need a loader built with a ListenerGetImage, and 14 one
                    // built with a ListenerGetImageTab.
                    switch (Tipo_vista) {
                        case 10:
                        case 13:
                            // The id is passed as a string so the listener can tell results for
                            // different images apart.
                            listener.resultBitmap(response, String.valueOf(id_foto));
                            break;
                        case 14:
                            listenerImageTab.resultBitmapTab(response,tipo_icon,TipoIconTab,number_globo);
                            break;
                        case 11:
                            try {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    public void run() {
                                        // ...:::: ICONO MARKER PERSONALIZADO
                                        if (marker!=null && response!=null) marker.setIcon(BitmapDescriptorFactory.fromBitmap(response));
                                    }
                                });
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                            break;
                        case 20:
                            try {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    public void run() {
                                        // The image is set only while that marker's info window is
                                        // still open. showInfoWindow is called again because the
                                        // Maps SDK draws an info window as a snapshot, so the new
                                        // bitmap would not appear otherwise.
                                        if (response!=null && marker!=null && marker.isInfoWindowShown() ){
                                            Utils.setScaleType(cacheimageview,scaletype);
                                            cacheimageview.setImageBitmap(response);

                                            marker.showInfoWindow();
                                        }

                                    }
                                });
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                            break;
                        case 21:
                            try {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (response!=null && marker!=null && marker.isInfoWindowShown() ){
                                            TextView vistaFinal=(TextView)vista;
                                            // setBackground does not exist before Jelly Bean, so
                                            // older versions use setBackgroundDrawable.
                                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                                Drawable dr = new BitmapDrawable(response);
                                                vistaFinal.setBackgroundDrawable(dr);

                                            } else {

                                                // On Jelly Bean and later this needs
                                                // MenuManager.getMe() to be non-null for its
                                                // resources.
                                                BitmapDrawable drawable =  new BitmapDrawable(MenuManager.getMe().getResources(), response);
                                                vistaFinal.setBackground(drawable);
                                            }


                                            marker.showInfoWindow();
                                        }

                                    }
                                });
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                            break;
                        case 12:
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    // Type 12 needs vista to be a CacheImageView; the scale type
                                    // is applied before the image is posted.
                                    final CacheImageView vista_final2=(CacheImageView)vista;
                                    Utils.setScaleType(vista_final2,scaletype);
                                    vista_final2.post(new Runnable () {
                                        public void run() {
                                            vista_final2.setImageBitmap(response);
                                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                                        }});
                                }
                            });
                            break;
                        case 16:
                        case 17:
                            final CacheImageView vista_final22=(CacheImageView)vista;
                            // Reapplying the view's own layout params requests a new layout before
                            // the composed bitmap, which getScale built at that size, is set.
                            vista_final22.setLayoutParams(vista.getLayoutParams());

                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    vista_final22.post(new Runnable () {
                                        public void run() {
                                            vista_final22.setImageBitmap(response);
                                            UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                                        }});
                                }
                            });
                            break;
                        default:
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    if(response!=null) {
                                        // Every other type goes through setImage, which ignores
                                        // null.
                                        setImage(response);
                                    }
                                }});
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Shows the earlier placeholder before the background work starts. Failures are
            // ignored so the load still runs.
            UtilsImagen.EstablecerImagenDefaultAnterior(imagen_default, vista, context, Tipo_vista, scaletype, typeBBDD,id_foto);

        }catch (Exception e){}

    }

    /**
     * Puts the bitmap on the view according to Tipo_vista. Each branch casts vista and posts the
     * update to the view's message queue, so it runs on the UI thread after any pending layout. A
     * null image or an unlisted type does nothing.
     */
    public void setImage(Bitmap image){

        if (image!=null){

            switch (Tipo_vista){
                case 1:
                    RelativeLayout vista_final=(RelativeLayout)vista;
                    vista_final.post(new Runnable () {
                        public void run() {
                            // Built with the context's resources so the drawable uses the screen
                            // density; cases 2 and 7 do the same.
                            BitmapDrawable drawable =  new BitmapDrawable(context.getResources(), image);
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                vista_final.setBackgroundDrawable(drawable);
                            } else {
                                vista_final.setBackground(drawable);
                            }
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
                        }});
                    break;
                case 2:
                    LinearLayout vista_final7=(LinearLayout)vista;
                    vista_final7.post(new Runnable () {
                        public void run() {
                            BitmapDrawable drawable =  new BitmapDrawable(context.getResources(), image);
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                vista_final7.setBackgroundDrawable(drawable);

                            } else {
                                vista_final7.setBackground(drawable);
                            }

                            UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);

                        }});
                    break;
                case 3:
                    FrameLayout vista_final8=(FrameLayout)vista;
                    vista_final8.post(new Runnable () {
                        public void run() {
                            // The BitmapDrawable constructor without resources does not set a
                            // target density, unlike cases 1, 2 and 7; cases 4, 15, 19 and 23 use
                            // it too.
                            vista_final8.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
                        }});
                    break;
                case 4:
                    TextView vista_final9=(TextView)vista;
                    vista_final9.post(new Runnable () {
                        public void run() {
                            vista_final9.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
                        }});
                    break;
                case 15:
                    ProgressBar vista_final10=(ProgressBar)vista;
                    vista_final10.post(new Runnable () {
                        public void run() {
                            vista_final10.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
                        }});
                    break;
                case 19:
                    ViewPager viewpager=(ViewPager)vista;
                    viewpager.post(new Runnable () {
                        public void run() {
                            viewpager.setBackgroundDrawable(new BitmapDrawable(image));
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
                        }});
                    break;
                case 23:
                    LinearLayout linearLayout_tilemode=(LinearLayout)vista;
                    linearLayout_tilemode.post(new Runnable () {
                        public void run() {
                            BitmapDrawable drawable = new BitmapDrawable(image);
                            // Repeats the bitmap horizontally across the layout; no tile mode is
                            // set for the Y axis.
                            drawable.setTileModeX(Shader.TileMode.REPEAT);
                            linearLayout_tilemode.setBackgroundDrawable(drawable);
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
                        }});
                    break;
                case 7:
                    Button vista_final11=(Button)vista;
                    vista_final11.post(new Runnable () {
                        public void run() {
                            BitmapDrawable drawable =  new BitmapDrawable(context.getResources(), image);
                            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                vista_final11.setBackgroundDrawable(drawable);

                            } else {
                                vista_final11.setBackground(drawable);
                            }

                            UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);

                        }});
                    break;
                case 6:
                    ImageView vista_final5=(ImageView)vista;

                    // The scale type is set at once, and only the bitmap is posted.
                    Utils.setScaleType(vista_final5,scaletype);

                    vista_final5.post(new Runnable () {
                        public void run() {
                            vista_final5.setImageBitmap(image);
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);

                        }});

                    break;
                case 22:
                    final CacheImageView vista_final33=(CacheImageView)vista;
                    Utils.setScaleType(vista_final33,scaletype);

                    // Scale type 3 also enables adjustViewBounds, so the view's bounds follow the
                    // bitmap's aspect ratio.
                    if (scaletype==3) vista_final33.setAdjustViewBounds(true);

                    vista_final33.post(new Runnable () {
                        public void run() {
                            vista_final33.setImageBitmap(image);
                            vista_final33.setVisibility(View.VISIBLE);

                        }});
                    // The animation for type 22 starts here, and case 8 below starts one again
                    // after cropping.
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context);
                    // continues with the cropping of case 8
                case 8:
                    final CacheImageView vista_final3=(CacheImageView)vista;
                    Utils.setScaleType(vista_final3,scaletype);
                    Logger.debugSR1_Full("URL_IMAGEN","TipoView.CACHEIMAGEVIEW2: "+cropcircle,"");

                    // The circle crop takes width as its size.
                    if(cropcircle==1){//CIRCULAR
                        vista_final3.setAdjustViewBounds(true);
                        vista_final3.post(new Runnable () {
                            public void run() {
                                vista_final3.setImageBitmap(CacheImageView.getCroppedBitmapCircle(image,width));
                                vista_final3.setVisibility(View.VISIBLE);

                            }});


                    }else if(cropcircle==2){
                        try {
                            //++++++++++++++BORDE Y POSTEO EL CIRCULAR EN GRIS ++++++++++++++++
                            Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder get=new Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder(vista_final3,false,image,width,key_color_borde,context);
                            get.execute();
                            //++++++++++++++ FIN BORDE ++++++++++++++++
                        }catch (Exception e){
                            vista_final3.setAdjustViewBounds(true);
                            vista_final3.post(new Runnable () {
                                public void run() {
                                    vista_final3.setImageBitmap(CacheImageView.getCroppedBitmap(image,width));
                                    vista_final3.setVisibility(View.VISIBLE);

                                }});

                        }
                    }else if(cropcircle==3){
                        //++++++++++++++ POSTEO EL CIRCULAR EN GRIS ++++++++++++++++
                        Funciones_aux.getCroppedBitmapCirclePaintedBackground get=new Funciones_aux.getCroppedBitmapCirclePaintedBackground(vista_final3);
                        // This task receives only the view, not the loaded bitmap.
                        get.execute();
                        //+++++ FIN POSTEO EN GRIS ++++++++++
                    }else if(cropcircle==4){//CIRCULAR CON BORDE
                        try {
                            vista_final3.setAdjustViewBounds(true);
                            // getImageAndCircle runs inside the posted runnable, so its exceptions
                            // are not caught by this try. Visibility is set right away, before the
                            // posted image arrives.
                            vista_final3.post(new Runnable () {
                                public void run() {
                                    vista_final3.setImageBitmap(CacheImageView.getImageAndCircle(image, width, key_color_borde, context));
                                }});

                        }catch (Exception e){
                            Funciones_aux.getCroppedBitmapCirclePainted(vista_final3);
                        }

                        // Hands this image view to FragmentMeetmeChatNew after the circular image
                        // has been posted.
                        FragmentMeetmeChatNew.setImageViewMyUser(vista_final3);

                        vista_final3.setVisibility(View.VISIBLE);


                    }else if(cropcircle==5){
                        try {
                            // The rectangular border task gets both width and height. If it cannot
                            // be created or started, the uncropped image is set.
                            Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder get=new Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder(vista_final3,false,image,width,height,key_color_borde,context);
                            get.execute();
                        }catch (Exception e){
                            e.printStackTrace();
                            if (scaletype==3) vista_final3.setAdjustViewBounds(true);

                            vista_final3.post(new Runnable () {
                                public void run() {
                                    vista_final3.setImageBitmap(image);
                                    vista_final3.setVisibility(View.VISIBLE);

                                }});


                        }
                    } else{
                        // Other cropcircle values show the image uncropped, with adjustViewBounds
                        // only for scale type 3.
                        if (scaletype==3) vista_final3.setAdjustViewBounds(true);

                        vista_final3.post(new Runnable () {
                            public void run() {
                                vista_final3.setImageBitmap(image);
                                vista_final3.setVisibility(View.VISIBLE);

                            }});
                    }

                    // Runs right after the crop is scheduled, not after it finishes.
                    UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
                    break;
                case 9:
                    // Type 9 needs vista to be a TouchImageView.
                    final TouchImageView vista_final6=(TouchImageView)vista;

                    vista_final6.post(new Runnable () {
                        public void run() {
                            vista_final6.setImageBitmap(image);
                            UtilsImagen.EstablecerAnimacion(animacion,vista,context,typeBBDD);
                        }});
                    break;
                default:
                    break;
            }

        }

    }

    private String getHostname()
    {
        // Returns the base URL configured in Clase_Configuracion.
        return Clase_Configuracion.get_URL_SMART_PLACES();
    }
    //INPUTSTREAM
    public static String cadenaInputStream(InputStream is) {
        // Joins all lines with the line breaks removed, through a 20480-character buffer, so
        // "a\nb\n" gives "ab". A read error returns what was read so far. The reader is closed,
        // which also closes is.
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 1024 * 20);
        String line = null;
        try {
            try {
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Empty input, or a read error before any line, gives null rather than an empty
            // string.
            if (buffer.toString().length() == 0) return null;
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only if an unexpected exception occurs after the reading.
        return "";
    }


    /**
     * Draws the resource idWebMixImage over the bitmap the view shows, then sets that same bitmap
     * again. The view must hold a BitmapDrawable; that cast sits outside the try. The bitmap must
     * be mutable, because Canvas rejects immutable bitmaps, and that failure is swallowed, leaving
     * the view unchanged.
     */
    public static void mixWithResource (final CacheImageView view,int idWebMixImage)
    {

        Bitmap bitmap=((BitmapDrawable)view.getDrawable()).getBitmap() ;
        try {
            Canvas canvas = new Canvas(bitmap);

            //Draw mix image
            Bitmap bitmap2=BitmapFactory.decodeResource(MenuManager.getMe().getResources(), idWebMixImage);

            Drawable mix = new BitmapDrawable(bitmap2);
            // Bounds come from the resource's own size, not the target's. For a 100x100 resource,
            // left and top are 70 and right and bottom 100, so the whole resource is shrunk into a
            // 30x30 square at those coordinates of the target bitmap.
            int centro = (int) (bitmap2.getHeight() - (bitmap2.getWidth()*0.30));
            mix.setBounds((int) (bitmap2.getWidth() - (bitmap2.getWidth()*0.30)), centro, bitmap2.getWidth(), bitmap2.getHeight());
            mix.draw(canvas);
            // setImageBitmap wraps the bitmap in a new drawable, so the view redraws with the mix
            // drawn on it.
            view.post(new Runnable () {
                public void run() { view.setImageBitmap(bitmap);
                }});

        }
        catch (Exception e)
        {
        }
    }
}
