/*
 * Puts placeholder or default images into views, and applies short animations to them. The
 * EstablecerImagenDefault methods pick a source from an image-kind code. Some kinds decode a
 * drawable resource and pass it to CargarImagenDefault. Others call pintaDefaultImageDisco, which
 * hands a template image id to the Glide helpers. The three CargarImagenDefault variants move onto
 * the UI thread and switch on a view-kind code to cast the view. Each posts a runnable that fills
 * the view's image or background only while it is still empty, so a real image already in place is
 * never overwritten. The AsyncTask classes look up a bitmap in CacheMemoryCache or through
 * MenuManager.mImageFetcher off the main thread, then paint it through the same helpers. Most
 * failures, such as a view of the wrong class or a missing activity, are caught and dropped, which
 * leaves the view unchanged.
 */
package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Template;

import java.util.concurrent.RejectedExecutionException;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageLoader;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.imagescache.SDK11;
import smart.resortuno.meetme.view.BlurBuilder;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.TouchImageView;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;

public class UtilsImagen {
    /**
     * Animation codes read by EstablecerAnimacion, which maps FADE, FADE_LONG, ZOOM and EXPAND to
     * the matching CacheUtils animation; SIN_ANIMIACION and any other value start nothing.
     */
    public static final int SIN_ANIMIACION = 0;
    public static final int ANIMACION_FADE = 1;
    public static final int ANIMACION_ZOOM = 2;
    public static final int ANIMACION_EXPAND = 3;
    public static final int ANIMACION_FADE_LONG = 4;

    /**
     * Image-kind codes switched on by the EstablecerImagenDefault methods. Some of the same
     * numbers are reused as view-kind codes in the CargarImagenDefault methods: 9 means
     * TouchImageView, 6 plain ImageView and 8 CacheImageView, while the literals 1 to 4 there mean
     * RelativeLayout, LinearLayout, FrameLayout and TextView backgrounds.
     */
    public static final int SIN_IMAGEN_DEFAULT = 0;
    public static final int IMAGEN_DEFAULT_1 = 1;
    public static final int IMAGEN_DEFAULT_2 = 2;
    public static final int IMAGEN_DEFAULT_TEMPLATE = 3;
    public static final int IMAGEN_DEFAULT_ALERTAS = 4;
    public static final int IMAGEN_DEFAULT_USER = 5;
    public static final int IMAGEN_DEFAULT_FRONT_DETAIL = 6;
    public static final int IMAGEN_DEFAULT_FRONT_DETAIL_THUMB = 7;
    public static final int IMAGEN_DEFAULT_USER_MEETME = 8;
    public static final int IMAGEN_DEFAULT_LTGRAY = 9;
    public static final int IMAGEN_DEFAULT_CLOSE_CROSS = 10;
    public static final int IMAGEN_DEFAULT_SPINNER_LOADING = 11;
    public static final int ID_IMAGEN_DEFAULT = 0;
    public static final int IMAGEN_DEFAULT_PARK_SELECTOR = 12;

    /**
     * Crop modes. The CargarImagenDefault methods only compare against CROP_CIRCLE_CON to choose
     * circular cropping. pintaDefaultImageDisco treats SIN and SIN_CON_COLOR_BORDER as "no crop
     * argument" and passes every other value through to Glide.
     */
    public static final int CROP_CIRCLE_SIN = 0;
    public static final int CROP_CIRCLE_CON = 1;
    public static final int CROP_CIRCLE_CON_COLOR_BORDER = 2;
    public static final int CROP_CIRCLE_CON_COLOR_BORDER_BACKGROUND = 3;
    public static final int CROP_CIRCLE_CON_COLOR_BORDER_BACKGROUND_CHAT = 4;
    public static final int CROP_CIRCLE_SIN_CON_COLOR_BORDER = 5;

    /**
     * Only image kind 8 (the value of IMAGEN_DEFAULT_USER_MEETME) does anything here: it requests
     * the avatar template through the Glide path with scale 3 and crop 1, and any other kind
     * returns without touching the view.
     */
    public static void EstablecerImagenDefaultCropInBackground(int tipoImagen, View view, Context context, int tipoVista, int scale, int crop, String id_foto) {
        switch (tipoImagen) {
            case 8:
                // INVISIBLE hides the view but keeps its layout space, so surrounding views do not
                // jump while the avatar is being loaded.
                view.setVisibility(View.INVISIBLE);
                try {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The context handed to Glide is MenuManager.getMe(), not the context
                            // argument, and the photo id is empty so the template alone is used.
                            pintaDefaultImageDisco(MenuManager.getMe(), "", "AVATAR_USER_IMAGE", 3, 1, 8, view);
                        }
                    });
                } catch (Exception ex) {

                }
                break;
        }
    }


    public static void EstablecerAnimacion(int tipoAnimacion, View view, Context context, int isSplash) {
    }


    /**
     * Each case posts the animation to MenuManager.getMe()'s UI thread, so it can be called from a
     * background thread; a null activity throws inside the try and the animation is skipped.
     */
    public static void EstablecerAnimacion(int tipoAnimacion, View view, Context context) {
        switch (tipoAnimacion) {
            case SIN_ANIMIACION:
                break;
            case ANIMACION_FADE:
                try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.startAnimation(CacheUtils.getAnimationfade(context));
                        }
                    });
                } catch (Exception ex) {

                }
                break;
            case ANIMACION_FADE_LONG:
                try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.startAnimation(CacheUtils.getAnimationLongfade(context));
                        }
                    });
                } catch (Exception ex) {

                }
                break;
            case ANIMACION_ZOOM:
                try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.startAnimation(CacheUtils.getAnimationZoom(context));
                        }
                    });
                } catch (Exception ex) {

                }
                break;
            case ANIMACION_EXPAND:
                try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.startAnimation(CacheUtils.getAnimationExpand(context));
                        }
                    });

                } catch (Exception ex) {

                }
                break;

        }
    }

    /**
     * Older variant of EstablecerImagenDefault. Here IMAGEN_DEFAULT_1 passes the caller's id_foto
     * and tipoVista with a fixed scale of 2, and IMAGEN_DEFAULT_2 and IMAGEN_DEFAULT_TEMPLATE do
     * nothing.
     */
    public static void EstablecerImagenDefaultAnterior(int tipoImagen, View view, Context context, int tipoVista, int scale, int crop, String id_foto) {
        switch (tipoImagen) {
            case IMAGEN_DEFAULT_1:
                pintaDefaultImageDisco(context, id_foto, "DEFAULT_IMAGE", 2, 0, tipoVista, view);
                break;
            case IMAGEN_DEFAULT_2:

                break;
            // Both front-detail kinds go through the Glide template path with view kind 8, so the
            // view must be an ImageView for the image to be set.
            case IMAGEN_DEFAULT_FRONT_DETAIL_THUMB:
                pintaDefaultImageDisco(context, id_foto, "DEFAULT_IMAGE", 2, 0, IMAGEN_DEFAULT_USER_MEETME, view);
                break;
            case IMAGEN_DEFAULT_FRONT_DETAIL:
                pintaDefaultImageDisco(context, id_foto, "DEFAULT_IMAGE", 2, 0, IMAGEN_DEFAULT_USER_MEETME, view);

                break;
            case IMAGEN_DEFAULT_TEMPLATE:

                break;
            case IMAGEN_DEFAULT_ALERTAS:
                // The resource is decoded synchronously on the calling thread, before
                // CargarImagenDefault moves to the UI thread and picks the view class from
                // tipoVista.
                CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.white_bg), view, context, tipoVista, scale, false, 0, false);
                break;
            case IMAGEN_DEFAULT_USER:
                CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_silueta_masc), view, context, tipoVista, scale, false, 0, false);
                break;
            case IMAGEN_DEFAULT_USER_MEETME:
                // An id_foto equal to the kind's own number, "8", is treated as "no photo" and
                // replaced by an empty string. id_foto must be non-null here, because equals is
                // called on it outside any try.
                pintaDefaultImageDisco(context, id_foto.equals(String.valueOf(IMAGEN_DEFAULT_USER_MEETME)) ? "" : id_foto, "AVATAR_USER_IMAGE", 3, 1, IMAGEN_DEFAULT_USER_MEETME, view);
                break;
            case IMAGEN_DEFAULT_LTGRAY:
                CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.grey_bg), view, context, tipoVista, scale, false, 0, false);
                break;
            case IMAGEN_DEFAULT_CLOSE_CROSS:
                // The close cross and spinner force scaletype 1 with coge_escala true, so
                // CargarImagenDefault applies scale type 1 instead of its built-in fallback.
                CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.close_big), view, context, tipoVista, 1, true, 0, false);

                break;
            case IMAGEN_DEFAULT_SPINNER_LOADING:
                CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.spinner_loading), view, context, tipoVista, 1, true, 0, false);

                break;
        }
    }

    /**
     * Entry point that chooses the default image for a view. The kind decides between a drawable
     * resource, painted via CargarImagenDefault with tipoVista as the view kind, and a template
     * image loaded via pintaDefaultImageDisco.
     */
    public static void EstablecerImagenDefault(int tipoImagen, View vista,  final Context context, int tipoVista, int scale, int crop, String id_foto) {
        switch (tipoImagen) {
            case IMAGEN_DEFAULT_1:
                // id_foto is ignored for this kind. The view kind becomes 9 when tipoVista is
                // IMAGEN_DEFAULT_LTGRAY and 8 otherwise; for example tipoVista 1 becomes 8. Either
                // value sends pintaDefaultImageDisco down its ImageView branch.
                pintaDefaultImageDisco(context, "", "DEFAULT_IMAGE", scale, 0, tipoVista == IMAGEN_DEFAULT_LTGRAY ? tipoVista : IMAGEN_DEFAULT_USER_MEETME, vista);

                break;
            case IMAGEN_DEFAULT_2:
                break;
            // The thumb and full front-detail kinds behave identically: the photo id is forwarded
            // with scale 2, no crop and view kind 8.
            case IMAGEN_DEFAULT_FRONT_DETAIL_THUMB:
                pintaDefaultImageDisco(context, id_foto, "DEFAULT_IMAGE", 2, 0, IMAGEN_DEFAULT_USER_MEETME, vista);
                break;
            case IMAGEN_DEFAULT_FRONT_DETAIL:
                pintaDefaultImageDisco(context, id_foto, "DEFAULT_IMAGE", 2, 0, IMAGEN_DEFAULT_USER_MEETME, vista);
                break;
            case IMAGEN_DEFAULT_TEMPLATE:
                break;
            case IMAGEN_DEFAULT_ALERTAS:
                CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.white_bg), vista, context, tipoVista, scale, false, 0, false);
                break;
            case IMAGEN_DEFAULT_USER:
                CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_silueta_masc), vista, context, tipoVista, scale, false, 0, false);
                break;
            case IMAGEN_DEFAULT_USER_MEETME:
                // As in the older variant, id_foto "8" means no photo, and a null id_foto throws a
                // NullPointerException to the caller.
                pintaDefaultImageDisco(context, id_foto.equals(String.valueOf(IMAGEN_DEFAULT_USER_MEETME)) ? "" : id_foto, "AVATAR_USER_IMAGE", 3, 1, IMAGEN_DEFAULT_USER_MEETME, vista);

              break;
            case IMAGEN_DEFAULT_LTGRAY:
                CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.grey_bg), vista, context, tipoVista, scale, false, 0, false);
                break;
            case IMAGEN_DEFAULT_CLOSE_CROSS:
                // Fixed scale type 1 with coge_escala true keeps the icon's own scaling rather
                // than the fallback type used when coge_escala is false.
                CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.close_big), vista, context, tipoVista, 1, true, 0, false);
                break;
            case IMAGEN_DEFAULT_SPINNER_LOADING:
                CargarImagenDefault(BitmapFactory.decodeResource(context.getResources(), R.drawable.spinner_loading), vista, context, tipoVista, 1, true, 0, false);
                break;

        }

    }

    /**
     * Same dispatch as CargarImagenDefault, but for view kind 8 it also starts cacheImageLoader on
     * urlString once the placeholder is set. The loader is only registered and started when a
     * placeholder was actually applied. That happens in the non-circle path, where blur may also
     * apply, and in the foreground circle path. It does not happen when the view already had a
     * drawable or when the circle crop runs in the background task.
     */
    public static void CargarImagenDefaultBeforeAsytask(final Bitmap image, final View vista, final Context context, final int tipo_vista, final int scaletype, final boolean coge_escala, final int cropcircle, final boolean crop_in_background, final CacheImageLoader cacheImageLoader,
                                            final String urlString, final boolean blur) {
        try {
            // All view work happens on MenuManager.getMe()'s UI thread; if there is no current
            // activity, the NullPointerException is caught and nothing is painted or downloaded.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // tipo_vista selects the view class to cast to: 9, 6 and 8 set the image
                        // of an image view, while 1 to 4 set the background of a layout or
                        // TextView. A mismatched class throws a ClassCastException that the inner
                        // catch swallows.
                        switch (tipo_vista) {
                            case IMAGEN_DEFAULT_LTGRAY:
                                final TouchImageView touchimageview = ((TouchImageView) vista);
                                // The drawable is checked before posting and again inside the
                                // posted runnable, because another load may fill the view between
                                // the two. The placeholder only ever fills an empty view.
                                if (touchimageview.getDrawable() == null) {
                                    touchimageview.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (touchimageview.getDrawable() == null) {
                                                touchimageview.setImageBitmap(image);
                                            }
                                        }
                                    });

                                }
                                break;

                            case IMAGEN_DEFAULT_FRONT_DETAIL:
                                final ImageView imageView = ((ImageView) vista);
                                if (imageView.getDrawable() == null) {
                                    imageView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (imageView.getDrawable() == null) {
                                                imageView.setImageBitmap(image);
                                                // Without coge_escala the plain ImageView gets scale
                                                // type 4, whatever scaletype says; with it, the
                                                // caller's scaletype is used.
                                                if (!coge_escala) {
                                                    Utils.setScaleType(imageView, 4);
                                                } else {
                                                    Utils.setScaleType(imageView, scaletype);
                                                }
                                            }
                                        }
                                    });

                                }
                                break;

                            case IMAGEN_DEFAULT_USER_MEETME:
                                final CacheImageView cacheImageView = (CacheImageView) vista;
                                if (cacheImageView.getDrawable() == null) {
                                    // Any crop mode other than CROP_CIRCLE_CON takes this
                                    // rectangular path, and only CROP_CIRCLE_CON takes the
                                    // circular block below, so exactly one of the two runs.
                                    if (cropcircle != CROP_CIRCLE_CON) {
                                        cacheImageView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (cacheImageView.getDrawable() == null) {
                                                    Logger.debugSR1_Full("THUMB_IMAGE", "cacheImageView.getDrawable()==null", "");
                                                    if (!coge_escala) {
                                                        Logger.debugSR1_Full("DEFAULT", "coge_escala == false", "");
                                                        // The CacheImageView fallback scale type is 2,
                                                        // unlike the 4 used for plain ImageViews.
                                                        Utils.setScaleType(cacheImageView, 2);
                                                    } else {
                                                        Utils.setScaleType(cacheImageView, scaletype);
                                                    }

                                                    if (blur) {
                                                        // Only the displayed bitmap is blurred; the caller's
                                                        // image object is passed to BlurBuilder and the
                                                        // result is set in its place.
                                                        Bitmap bitmapBlur = BlurBuilder.blur(MenuManager.getMe(), image, 0.4f, 7.4f);
                                                        cacheImageView.setImageBitmap(bitmapBlur);
                                                    } else {
                                                        cacheImageView.setImageBitmap(image);
                                                    }

                                                    // Once the placeholder is shown, start the real image download
                                                    try {
                                                        // The loader is added to the shared
                                                        // CacheUtils.arrCacheImageLoaders list after making
                                                        // sure the list exists, so code elsewhere can reach
                                                        // every loader started from here.
                                                        CacheUtils.iniArrayCacheImagesLoader();
                                                        CacheUtils.arrCacheImageLoaders.add(cacheImageLoader);
                                                        // From Honeycomb on, the task runs on the SDK11
                                                        // thread-pool helper; older platforms use
                                                        // AsyncTask.execute. A RejectedExecutionException
                                                        // from a full pool is caught, so the placeholder
                                                        // stays and no download happens.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                            SDK11.executeOnThreadPool(cacheImageLoader, new String[]{urlString});
                                                        } else {
                                                            cacheImageLoader.execute(new String[]{urlString});
                                                        }
                                                    } catch (RejectedExecutionException ex) {

                                                    }
                                                } else {
                                                    Logger.debugSR1_Full("DEFAULT", "LA IMAGEN YA ESTA OCUPADA", "");
                                                }


                                            }
                                        });


                                    }
                                    // For circular avatars, crop_in_background hands only the view
                                    // to the Funciones_aux task, and this method's bitmap is not
                                    // passed to it. Otherwise the bitmap is cropped here with the
                                    // view's getCroppedBitmapCircle.
                                    if (cropcircle == CROP_CIRCLE_CON) {
                                        if (crop_in_background) {
                                            new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
                                        } else {
                                            // Adjusting view bounds lets the view size itself to
                                            // the cropped bitmap's aspect ratio.
                                            cacheImageView.setAdjustViewBounds(true);
                                            cacheImageView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (cacheImageView.getDrawable() == null) {
                                                        cacheImageView.setImageBitmap(cacheImageView.getCroppedBitmapCircle(image));
                                                        try {
                                                            CacheUtils.iniArrayCacheImagesLoader();
                                                            CacheUtils.arrCacheImageLoaders.add(cacheImageLoader);
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                                SDK11.executeOnThreadPool(cacheImageLoader, new String[]{urlString});
                                                            } else {
                                                                cacheImageLoader.execute(new String[]{urlString});
                                                            }
                                                        } catch (RejectedExecutionException ex) {

                                                        }


                                                    }
                                                }
                                            });

                                        }
                                    }
                                }

                                break;

                            // Layout and TextView kinds set a background rather than an image,
                            // again only when no background exists yet, so an existing background
                            // is kept.
                            case 1:
                                final RelativeLayout relativeLayout = ((RelativeLayout) vista);
                                relativeLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (relativeLayout.getBackground() == null) {
                                            relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });
                                break;

                            case 2:
                                final LinearLayout linearLayout = ((LinearLayout) vista);
                                linearLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (linearLayout.getBackground() == null) {
                                            linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });

                                break;


                            case 3:
                                final FrameLayout frameLayout = ((FrameLayout) vista);
                                frameLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (frameLayout.getBackground() == null) {
                                            frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });


                                break;

                            case 4:
                                final TextView textView = ((TextView) vista);
                                textView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (textView.getBackground() == null) {
                                            textView.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });

                                break;
                        }
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception ex) {

        }
    }


    /**
     * Paints a ready bitmap as a placeholder on MenuManager.getMe()'s UI thread, with the same
     * view-kind dispatch and empty-view checks as the loader variant but without starting any
     * download. A null image simply clears nothing, because it is only applied to views that are
     * still empty.
     */
    public static void CargarImagenDefault(final Bitmap image,
                                           final View vista, final Context context, final int tipo_vista, final int scaletype, final boolean coge_escala, final int cropcircle, final boolean crop_in_background) {
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        switch (tipo_vista) {
                            // TouchImageView kind: the image is set with no scale type change, so
                            // the view keeps whatever scaling it already had.
                            case IMAGEN_DEFAULT_LTGRAY:
                                final TouchImageView touchimageview = ((TouchImageView) vista);
                                if (touchimageview.getDrawable() == null) {
                                    touchimageview.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (touchimageview.getDrawable() == null) {
                                                touchimageview.setImageBitmap(image);

                                            }
                                        }
                                    });


                                }

                                break;

                            // Plain ImageView kind: scale type 4 unless coge_escala asks for the
                            // caller's scaletype.
                            case IMAGEN_DEFAULT_FRONT_DETAIL:
                                final ImageView imageView = ((ImageView) vista);
                                if (imageView.getDrawable() == null) {
                                    imageView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (imageView.getDrawable() == null) {
                                                imageView.setImageBitmap(image);

                                                if (!coge_escala) {
                                                    Utils.setScaleType(imageView, 4);
                                                } else {
                                                    Utils.setScaleType(imageView, scaletype);
                                                }
                                            }
                                        }
                                    });
                                }

                                break;

                            case IMAGEN_DEFAULT_USER_MEETME:
                                final CacheImageView cacheImageView = ((CacheImageView) vista);
                                if (cacheImageView.getDrawable() == null) {
                                    // Rectangular path for CacheImageView. The scale type is
                                    // applied before the bitmap, and a view already holding an
                                    // image is only logged.
                                    if (cropcircle != CROP_CIRCLE_CON) {
                                        cacheImageView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (cacheImageView.getDrawable() == null) {
                                                    if (!coge_escala) {
                                                        Logger.debugSR1_Full("DEFAULT", "coge_escala == false", "");
                                                        Utils.setScaleType(cacheImageView, 2);
                                                    } else {
                                                        Utils.setScaleType(cacheImageView, scaletype);
                                                    }
                                                    cacheImageView.setImageBitmap(image);
                                                } else {
                                                    Logger.debugSR1_Full("DEFAULT", "LA IMAGEN YA ESTA OCUPADA", "");
                                                }
                                            }
                                        });


                                    }
                                    // Circular path, chosen only by CROP_CIRCLE_CON; the
                                    // background variant receives just the view.
                                    if (cropcircle == CROP_CIRCLE_CON) {
                                        if (crop_in_background) {
                                            new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
                                        } else {
                                            cacheImageView.setAdjustViewBounds(true);
                                            cacheImageView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (cacheImageView.getDrawable() == null) {
                                                        cacheImageView.setImageBitmap(cacheImageView.getCroppedBitmapCircle(image));
                                                        // The view is made visible after the circular image
                                                        // is set, so a caller that hid it beforehand gets it
                                                        // shown again.
                                                        cacheImageView.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });

                                        }
                                    }
                                }

                                break;

                            // Background kinds 1 to 4 wrap the bitmap in a BitmapDrawable and set
                            // it only while the background is still null.
                            case 1:
                                final RelativeLayout relativeLayout = ((RelativeLayout) vista);
                                relativeLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (relativeLayout.getBackground() == null) {
                                            relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });
                                break;

                            case 2:
                                final LinearLayout linearLayout = ((LinearLayout) vista);
                                linearLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (linearLayout.getBackground() == null) {
                                            linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
                                        }

                                    }
                                });
                                break;


                            case 3:
                                final FrameLayout frameLayout = ((FrameLayout) vista);
                                frameLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (frameLayout.getBackground() == null) {
                                            frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });
                                break;

                            case 4:
                                final TextView textView = ((TextView) vista);
                                textView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (textView.getBackground() == null) {
                                            textView.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });

                                break;

                        }
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception ex) {

        }
    }


    /**
     * Same as CargarImagenDefault except that it posts to the given context, which must be an
     * Activity, instead of MenuManager.getMe(). This suits callers whose context is not the menu
     * activity. On the CacheImageView path it sets the bitmap before the scale type, and its
     * circular path does not change visibility.
     */
    public static void CargarImagenDefaultByContext(final Bitmap image,
                                                    final View vista, final Context context, final int tipo_vista, final int scaletype, final boolean coge_escala, final int cropcircle, final boolean crop_in_background) {
        // A context that is not an Activity throws a ClassCastException here, which the outer
        // catch swallows, leaving the view untouched.
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        switch (tipo_vista) {
                            // TouchImageView kind, filled only if still empty at both check
                            // points.
                            case IMAGEN_DEFAULT_LTGRAY:
                                final TouchImageView touchimageview = ((TouchImageView) vista);
                                if (touchimageview.getDrawable() == null) {
                                    touchimageview.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (touchimageview.getDrawable() == null) {
                                                touchimageview.setImageBitmap(image);
                                            }
                                        }
                                    });

                                }

                                break;

                            case IMAGEN_DEFAULT_FRONT_DETAIL:
                                final ImageView imageView = ((ImageView) vista);
                                if (imageView.getDrawable() == null) {
                                    imageView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (imageView.getDrawable() == null) {
                                                imageView.setImageBitmap(image);

                                                if (!coge_escala) {
                                                    Utils.setScaleType(imageView, 4);
                                                } else {
                                                    Utils.setScaleType(imageView, scaletype);
                                                }
                                            }
                                        }
                                    });
                                }

                                break;

                            // CacheImageView kind; unlike the other variants, the rectangular path
                            // here does not log the scale fallback.
                            case IMAGEN_DEFAULT_USER_MEETME:
                                final CacheImageView cacheImageView = ((CacheImageView) vista);
                                if (cacheImageView.getDrawable() == null) {
                                    if (cropcircle != CROP_CIRCLE_CON) {
                                        cacheImageView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (cacheImageView.getDrawable() == null) {
                                                    cacheImageView.setImageBitmap(image);

                                                    if (!coge_escala) {
                                                        Utils.setScaleType(cacheImageView, 2);
                                                    } else {
                                                        Utils.setScaleType(cacheImageView, scaletype);
                                                    }
                                                } else {
                                                    Logger.debugSR1_Full("DEFAULT", "LA IMAGEN YA ESTA OCUPADA", "");
                                                }
                                            }
                                        });


                                    }
                                    // The circular crop follows the same rule as the other
                                    // variants: background task when crop_in_background, otherwise
                                    // an in-place crop on the UI thread.
                                    if (cropcircle == CROP_CIRCLE_CON) {
                                        if (crop_in_background) {
                                            new Funciones_aux.getCroppedBitmapCirclePaintedBackground(cacheImageView).execute();
                                        } else {
                                            cacheImageView.setAdjustViewBounds(true);
                                            cacheImageView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (cacheImageView.getDrawable() == null) {
                                                        cacheImageView.setImageBitmap(cacheImageView.getCroppedBitmapCircle(image));
                                                    }
                                                }
                                            });

                                        }
                                    }
                                }

                                break;

                            // Background kinds 1 to 4, each guarded by a null-background check
                            // inside the posted runnable.
                            case 1:
                                final RelativeLayout relativeLayout = ((RelativeLayout) vista);
                                relativeLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (relativeLayout.getBackground() == null) {
                                            relativeLayout.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });
                                break;

                            case 2:
                                final LinearLayout linearLayout = ((LinearLayout) vista);
                                linearLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (linearLayout.getBackground() == null) {
                                            linearLayout.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });

                                break;


                            case 3:
                                final FrameLayout frameLayout = ((FrameLayout) vista);
                                frameLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (frameLayout.getBackground() == null) {
                                            frameLayout.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });


                                break;

                            case 4:
                                final TextView textView = ((TextView) vista);
                                textView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (textView.getBackground() == null) {
                                            textView.setBackgroundDrawable(new BitmapDrawable(image));
                                        }
                                    }
                                });

                                break;

                        }
                    } catch (Exception ex) {

                    }
                }
            });
        } catch (Exception ex) {

        }
    }


    /**
     * Loads a default bitmap off the main thread and then paints it with
     * CargarImagenDefaultByContext, using tipo_imagen as the view kind and crop as the crop mode.
     * It tries the user's photo thumb first: memory cache by URL key, then mImageFetcher. It falls
     * back to the template image for key_imagen_template, again memory cache first, then disk
     * through mImageFetcher. The view to paint is the first argument passed to execute.
     */
    public static class pintaDefaultImageDiscoByContext extends AsyncTask<View, Void, Boolean> {
        Bitmap default_imagen;
        View view;
        int tipo_imagen;
        int crop;
        String key_imagen_template;
        Context contexto;
        String id_foto;
        int scale;

        public pintaDefaultImageDiscoByContext(Context contexto, String id_foto, String key_imagen_template, int scale, int crop, int tipo_imagen) {
            this.contexto = contexto;
            this.id_foto = id_foto;
            this.key_imagen_template = key_imagen_template;
            this.scale = scale;
            this.crop = crop;
            this.tipo_imagen = tipo_imagen;
        }


        @Override
        protected void onPreExecute() {


        }


        /**
         * Runs on a worker thread; any exception during lookup is printed and the task still goes
         * on to paint whatever default_imagen holds, possibly null.
         */
        @Override
        protected Boolean doInBackground(View... params) {
            try {
                // The log line shows whether the shared image fetcher exists yet, since every disk
                // load below depends on it.
                Logger.debugSR1_Full("THUMB_IMAGE", "MenuManager.mImageFetcher: " + MenuManager.mImageFetcher, "");

                //BUSCAMOS LA IMAGEN EN LA CACHE DE ESTE USUARIO
                if (MenuManager.mImageFetcher != null && HayImagenThumb(id_foto, contexto)) {
                    if (MenuManager.mImageFetcher != null) {
                        // A photo id must be a non-empty string (per Utils.checkStr) and not "0";
                        // for example "0" skips straight to the template fallback.
                        if (Utils.checkStr(id_foto) && !id_foto.equals("0")) {
                            String url_key_imagen_thumb = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_foto), contexto);
                            // The memory cache is keyed by the photo's URL from
                            // Gestion_Imagenes_Precarga, not by the raw id.
                            default_imagen = CacheMemoryCache.get(url_key_imagen_thumb);
                            Logger.debugSR1_Full("THUMB_IMAGE", "pintaDefaultImageDiscoByContext 1_COGIENDO ID: " + url_key_imagen_thumb, "");

                            // On a memory miss the full-size photo is fetched without resizing,
                            // and stored under the same URL key so the next lookup for this id
                            // hits memory.
                            if (default_imagen == null) {
                                Logger.debugSR1_Full("THUMB_IMAGE", "2_NO ESTA EN LA CACHE", "");
                                default_imagen = MenuManager.mImageFetcher.loadImage_NormalForIdNoResize(String.valueOf(id_foto), contexto);
                                CacheMemoryCache.putNotSobreescribe(url_key_imagen_thumb, default_imagen);
                            }

                        }
                    }
                }
                // The template fallback runs whenever no photo bitmap was found. That covers an id
                // that is absent or "0", a fetcher without the key, and a fetch that returned
                // null.
                if (default_imagen == null) {
                    // Fall back to the template image
                    int id_key_imagen_template = Funciones_Utilidades.GetIDForKey(key_imagen_template);
                    String url_key_imagen_template = Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(id_key_imagen_template), contexto);
                    Bitmap b = CacheMemoryCache.get(url_key_imagen_template);
                    if (b != null) {
                        default_imagen = b;
                        Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE CACHE " + url_key_imagen_template);


                    } else {

                        Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE DISCO " + url_key_imagen_template);
                        // Without a current activity or image fetcher, default_imagen stays null
                        // and onPostExecute passes null on to the painter.
                        if (MenuManager.getMe() != null) {
                            if (MenuManager.mImageFetcher != null) {
                                // The template is requested at the "original" width and height
                                // reported by CacheUtils, then cached under its URL key.
                                default_imagen = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(id_key_imagen_template), contexto, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"));
                                CacheMemoryCache.putNotSobreescribe(url_key_imagen_template, default_imagen);
                            }
                        }
                    }

                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The view is captured after the lookup, outside the try, so it is set even when the
            // lookup threw.
            view = params[0];
            // The result is always true and onPostExecute does not read it.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // contexto must be an Activity, or the cast fails and is swallowed; onPostExecute
            // already runs on the main thread, so runOnUiThread runs the painting at once.
            try {
                ((Activity) contexto).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // coge_escala is false, so CargarImagenDefaultByContext uses its fixed
                        // fallback scale types and the scale field has no effect on the result.
                        CargarImagenDefaultByContext(default_imagen, view, MenuManager.getMe(), tipo_imagen, scale, false, crop, false);
                    }
                });
            } catch (Exception ex) {

            }


        }
    }

    /**
     * Captures the view in the background step, then on the main thread loads the DEFAULT_IMAGE
     * template for it through pintaDefaultImageDisco, with scale 2, no crop and view kind 8.
     */
    public static class CargandoImageBackgroundDefault_Anterior extends AsyncTask<View, Void, Boolean> {
        Bitmap default_imagen;
        View view;
        Context contexto;
        String id_foto;

        public CargandoImageBackgroundDefault_Anterior(Context contexto, String id_foto) {
            this.contexto = contexto;
            this.id_foto = id_foto;
        }


        @Override
        protected void onPreExecute() {


        }


        /**
         * No background work beyond recording which view to paint; the view comes from the first
         * execute argument.
         */
        @Override
        protected Boolean doInBackground(View... params) {
            view = params[0];
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // View kind 8 makes pintaDefaultImageDisco treat the view as an ImageView; id_foto
                // is forwarded unchanged.
                UtilsImagen.pintaDefaultImageDisco(contexto, id_foto, "DEFAULT_IMAGE", 2, 0, IMAGEN_DEFAULT_USER_MEETME, view);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Asks a CacheImageView to load the DEFAULT_IMAGE template itself, after a background step
     * that only records the view.
     */
    public static class CargandoImageBackgroundDefault extends AsyncTask<View, Void, Boolean> {
        Bitmap default_imagen;
        View view;
        Context contexto;


        public CargandoImageBackgroundDefault(Context contexto) {
            this.contexto = contexto;
        }


        @Override
        protected void onPreExecute() {


        }


        /**
         * Only the first execute argument is kept, and it must be a CacheImageView for
         * onPostExecute to do anything.
         */
        @Override
        protected Boolean doInBackground(View... params) {
            view = params[0];
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The template id comes from the DEFAULT_IMAGE key, and the download size comes from
            // Utils.getTamanioImageDownload with the current menu activity. A wrong view class or
            // a missing activity throws and is swallowed.
            try {
                (((CacheImageView) view)).setImageByIdTemplate(contexto, String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE")), Utils.getTamanioImageDownload(3, MenuManager.getMe()), CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 0, true, 5, 2, "DEFAULT_IMAGE", 0, 0, true);

            } catch (Exception ex) {

            }
        }
    }

    /**
     * Reports whether the image fetcher holds an entry for this photo's URL key. It is false for a
     * null or empty id and for "0"; for example "0" never reaches the fetcher.
     * MenuManager.mImageFetcher must be non-null when the id is usable, which the async task
     * checks before calling.
     */
    public static boolean HayImagenThumb(String idFoto, Context context) {
        boolean existe_key = false;
        if (Utils.checkStr(idFoto)) {
            if (!idFoto.equals("0")) {
                String url_key_imagen_thumb = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(idFoto), context);
                existe_key = MenuManager.mImageFetcher.haskey(url_key_imagen_thumb);
            }
        }
        return existe_key;
    }

    /**
     * Paints the DEFAULT_IMAGE template into a view from memory cache or, failing that, the image
     * fetcher. The third argument is passed on as CargarImagenDefault's view-kind code, with scale
     * type 2, coge_escala false and no circular crop.
     */
    public static void pintaDefaultImageDisco(View view, Context context, int crop) {
        try {
            int id_key_imagen_template = Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
            String url_key_imagen_template = Gestion_Imagenes_Precarga.getImagenTemplate(String.valueOf(id_key_imagen_template), context);
            Bitmap bitmap = null;
            // The memory cache is consulted first under the template's URL key; only a miss
            // reaches the fetcher, which needs both a current activity and a fetcher.
            Bitmap b = CacheMemoryCache.get(url_key_imagen_template);
            if (b != null) {
                bitmap = b;
                Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE CACHE " + url_key_imagen_template);
            } else {
                Logger.debugSR1_Basic("DEFAULT_IMAGE", "DE DISCO " + url_key_imagen_template);
                if (MenuManager.getMe() != null) {
                    if (MenuManager.mImageFetcher != null) {
                        bitmap = MenuManager.mImageFetcher.loadImage_Template(String.valueOf(id_key_imagen_template), context, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"));
                    }
                }
            }

            // If neither source produced a bitmap, the view is left as it was.
            if (bitmap != null) {
                CargarImagenDefault(bitmap, view, MenuManager.getMe(), crop, 2, false, CROP_CIRCLE_SIN, false);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads a template image straight into a view through the Glide helpers, keyed by the numeric
     * id of key_imagen_template; id_foto is not read. Image view kinds 9, 6 and 8 get a
     * CENTER_CROP ImageView load. Every other kind goes through the generic template loader, which
     * accepts any view.
     */
    public static void pintaDefaultImageDisco(Context context, String id_foto, String key_imagen_template, int scale, int crop, int tipo_imagen, View view) {
        int id_key_imagen_template = Funciones_Utilidades.GetIDForKey(key_imagen_template);


        // Only these three view kinds are treated as ImageViews; a non-ImageView passed with one
        // of them throws inside the try and nothing is loaded.
        if (tipo_imagen == IMAGEN_DEFAULT_LTGRAY || tipo_imagen == IMAGEN_DEFAULT_FRONT_DETAIL || tipo_imagen == IMAGEN_DEFAULT_USER_MEETME) {

            // CENTER_CROP is set first. The width and height passed to Glide are the view's
            // current size, which is zero if the view has not been laid out yet. The scale code is
            // mapped to a scale type through Utils.getScaleType.
            try {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Crop modes 0 and 5 use the Glide overload without a crop argument; any other
                // value, such as 1, is forwarded for the helper to crop.
                if (crop == CROP_CIRCLE_SIN || crop == CROP_CIRCLE_SIN_CON_COLOR_BORDER) {
                    Function_Images.SetGlide(context, id_key_imagen_template, null, (ImageView) view, "", view.getWidth(), view.getHeight(), smart.resortuno.lib.Utils.getScaleType(scale));
                } else {
                    Function_Images.SetGlide(context, id_key_imagen_template, null, (ImageView) view, "", view.getWidth(), view.getHeight(), smart.resortuno.lib.Utils.getScaleType(scale), crop);
                }
            } catch (Exception ex) {
            }


        } else {
            // Non-image view kinds, for example 1 for a RelativeLayout, load the template through
            // Function_Template with the view's current size, and any exception from it reaches
            // the caller.
            Function_Template.setGlideTemplate(context, id_key_imagen_template, view, view.getWidth(), view.getHeight());
        }

    }
}
