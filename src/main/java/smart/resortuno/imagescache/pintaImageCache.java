/*
 * Paints a bitmap that is already loaded onto one kind of Android view, doing the slow image work
 * on a background thread. Each constructor stores the bitmap, the target view, a view-type code
 * and some drawing options in fields. `doInBackground` ignores its string arguments. Unless the
 * type is 12, it caches the bitmap, then may round its corners, blur it, or blend it with mask
 * bitmaps. `onPostExecute` casts the stored context to an `Activity` and hands the result to the
 * view. `setImage` picks how to show it from the type code: as a layout or text background, as an
 * image, or through the circle and rectangle helpers in `Funciones_aux`.
 */
package smart.resortuno.imagescache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.resortuno.meetme.view.BlurBuilder;
import smart.resortuno.newfragments.TouchImageView;
import smart.resortuno.tools.Funciones_aux;

/**
 * The three generic types are: `String` execute arguments (never read), `Bitmap` progress (never
 * published) and the `Bitmap` result passed to `onPostExecute`.
 */
public class pintaImageCache extends AsyncTask<String, Bitmap, Bitmap> {

    /**
     * Holds the bitmap being worked on; `doInBackground` replaces it step by step with each
     * processed version.
     */
    private Bitmap response;
    /**
     * Type code that picks both the background processing (12, 16, 17, and 6 or 8 for corners) and
     * the way `setImage` attaches the result (1–4, 6, 8, 9).
     */
    private int Tipo_vista;
    private CacheImageView vista;
    private int scaletype;
    private int animacion;
    private Context context;
    private String imageStr;
    private boolean remote;
    /**
     * Corner value for `CacheImageHelper.getRoundedCornerBitmap`; 0 and -1 both skip rounding.
     */
    private int corners;
    /**
     * Used only by `setImage` as the size for the crop helpers; the mask paths use local width and
     * height taken from the view's layout params instead.
     */
    private int width;
    private int height;
    /**
     * Mode for type 8 views: 1 to 5 choose a circle or rectangle treatment, and any other value
     * shows the bitmap as it is.
     */
    private int cropcircle;
    /**
     * Colour key passed on to the bordered crop helpers for modes 2, 4 and 5; it is empty unless
     * the second constructor is used.
     */
    private String key_color_borde;
    /**
     * Mask for types 16 and 17; in type 17 it sets the visible shape through DST_IN.
     */
    private Bitmap mask;
    /**
     * Decoration drawn over a bottom band in type 17.
     */
    private Bitmap mask2;
    /**
     * When true, type 17 puts a translucent black layer between the decoration and the mask.
     */
    private boolean redimido = false;
    private boolean blur = false;
    /**
     * Share of the view height, from 0 to 1, that the type 17 decoration band fills, measured up
     * from the bottom edge.
     */
    private double tamnio_decoration;


    /**
     * Plain constructor: no border colour key and no masks, so it fits the rounded-corner and
     * direct-display paths.
     */
    public pintaImageCache(Bitmap bitmap, int tipo_vista, CacheImageView thisvista, int scaletype_, int animacion_, Context context_, String imagestr, boolean remote_, int tipo_corners, int width_, int height_, int cropcircle_) {
        response = bitmap;
        Tipo_vista = tipo_vista;
        vista = thisvista;
        scaletype = scaletype_;
        animacion = animacion_;
        context = context_;
        imageStr = imagestr;
        remote = remote_;
        corners = tipo_corners;
        width = width_;
        height = height_;
        cropcircle = cropcircle_;
        key_color_borde = "";
        mask = null;
    }


    /**
     * Same as the plain constructor, but keeps a border colour key for the crop modes 2, 4 and 5.
     */
    public pintaImageCache(Bitmap bitmap, int tipo_vista, CacheImageView thisvista, int scaletype_, int animacion_, Context context_, String imagestr, boolean remote_, int tipo_corners, int width_, int height_, int cropcircle_, String key_color_borde_) {
        response = bitmap;
        Tipo_vista = tipo_vista;
        vista = thisvista;
        scaletype = scaletype_;
        animacion = animacion_;
        context = context_;
        imageStr = imagestr;
        remote = remote_;
        corners = tipo_corners;
        width = width_;
        height = height_;
        cropcircle = cropcircle_;
        key_color_borde = key_color_borde_;
        mask = null;
    }

    /**
     * Sets only the first mask and leaves `mask2` null, so it fits type 16; a type 17 run would
     * throw when reading `mask2`, and the catch leaves the bitmap unmasked.
     */
    public pintaImageCache(Bitmap mask_, Bitmap bitmap, int tipo_vista, CacheImageView thisvista, int scaletype_, int animacion_, Context context_, String imagestr, boolean remote_, int tipo_corners, int width_, int height_, int cropcircle_) {
        response = bitmap;
        Tipo_vista = tipo_vista;
        vista = thisvista;
        scaletype = scaletype_;
        animacion = animacion_;
        context = context_;
        imageStr = imagestr;
        remote = remote_;
        corners = tipo_corners;
        width = width_;
        height = height_;
        cropcircle = cropcircle_;
        key_color_borde = "";
        mask = mask_;
    }

    /**
     * Full constructor for type 17: two masks, the darkening flag and the decoration band share.
     */
    public pintaImageCache(Bitmap mask_, Bitmap mask2_, boolean redimir_,
                           double tamnio_decoration_, Bitmap bitmap, int tipo_vista,
                           CacheImageView thisvista, int scaletype_, int animacion_,
                           Context context_, String imagestr, boolean remote_,
                           int tipo_corners, int width_, int height_, int cropcircle_) {
        response = bitmap;
        Tipo_vista = tipo_vista;
        vista = thisvista;
        scaletype = scaletype_;
        animacion = animacion_;
        context = context_;
        imageStr = imagestr;
        remote = remote_;
        corners = tipo_corners;
        width = width_;
        height = height_;
        cropcircle = cropcircle_;
        key_color_borde = "";
        mask = mask_;
        mask2 = mask2_;
        tamnio_decoration = tamnio_decoration_;
        redimido = redimir_;
    }

    /**
     * Same as the plain constructor with the blur flag added.
     */
    public pintaImageCache(boolean blur1, Bitmap bitmap, int tipo_vista, CacheImageView thisvista, int scaletype_, int animacion_, Context context_, String imagestr, boolean remote_, int tipo_corners, int width_, int height_, int cropcircle_) {
        response = bitmap;
        Tipo_vista = tipo_vista;
        vista = thisvista;
        scaletype = scaletype_;
        animacion = animacion_;
        context = context_;
        imageStr = imagestr;
        remote = remote_;
        corners = tipo_corners;
        width = width_;
        height = height_;
        cropcircle = cropcircle_;
        key_color_borde = "";
        mask = null;
        blur = blur1;
    }

    @Override
    protected Bitmap doInBackground(String... arg0) {
        // Type 12 is returned exactly as given: it is not cached, rounded or blurred.
        if (Tipo_vista == 12) {
            return response;
        } else if (response != null) {
            // Caches the bitmap before any rounding, blur or masking, so the cache keeps the
            // unprocessed image under `imageStr`.
            CacheMemoryCache.putNotSobreescribe(imageStr, response);

            if (remote) {
                //===========================================CORNERS====:

                if ((Tipo_vista == 8) || (Tipo_vista == 6)) {
                    // Rounding applies only to remote images shown on type 6 or 8 views with a
                    // real corner value.
                    if ((corners != 0) && (corners != -1)) {
                        if (response != null) {
                            response = CacheImageHelper.getRoundedCornerBitmap(response, corners);
                        }
                    }
                }
            }

            if (blur) {
                try {
                    // Blur settings are scale 0.4 and radius 7.4; if blurring throws, the bitmap
                    // stays sharp and processing goes on.
                    response = BlurBuilder.blur(context, response, 0.4f, 7.4f);
                } catch (Exception e) {
                }
            }
            //Si es imagen MASK
            if (Tipo_vista == 17) {
                // Any failure here, such as a null mask or an unset width or height, is swallowed,
                // and `response` keeps its earlier value.
                try {

                    // Exact layout-param sizes are needed: MATCH_PARENT or WRAP_CONTENT are
                    // negative, so `createBitmap` throws and the mask step is skipped.
                    int width = vista.getLayoutParams().width;
                    int height = vista.getLayoutParams().height;


                    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);

                    // Stays fully transparent unless `redimido` fills it with black at alpha 110.
                    Bitmap myatras = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));


                    if (redimido == true) {
                        Canvas canvas2 = new Canvas(myatras);
                        Paint paint2 = new Paint();
                        final Rect rect2 = new Rect(0, 0, width, height);
                        final RectF rectF2 = new RectF(rect2);
                        paint2.setAntiAlias(true);
                        canvas2.drawARGB(110, 0, 0, 0);
                        // Draws the layer onto its own canvas, which leaves its pixels unchanged.
                        canvas2.drawBitmap(myatras, rect2, rect2, paint2);
                    }

                    // Uses the larger of the two ratios so the image covers the whole view
                    // (center-crop). For example, a 400x400 image in a 200x100 view gives scale
                    // 0.5, size 200x200 and dx 0. dy is (100-200)/2 = -50, so the rectangle is
                    // (0,-50,200,150) and the overflow is cut at top and bottom.
                    float scale = Math.max(((float) width / response.getWidth()), ((float) height / response.getHeight()));

                    float scaledWidth = scale * response.getWidth();
                    float scaledHeight = scale * response.getHeight();

                    int dx = (int) ((width - scaledWidth) / 2);
                    int dy = (int) ((height - scaledHeight) / 2);


                    Rect dest = new Rect((dx), (dy),
                            (int) scaledWidth + dx,
                            (int) scaledHeight + dy);

                    Rect fuente = new Rect(0, 0, response.getWidth(), response.getHeight());
                    Rect origenMask = new Rect(0, 0, mask.getWidth(), mask.getHeight());
                    Rect destinoMask = new Rect(0, 0, width, height);



                    Rect origenMask2 = new Rect(0, 0, mask2.getWidth(), mask2.getHeight());
                    // The band runs from `height*(1-tamnio_decoration)` down to the bottom; with
                    // height 100 and 0.25 it is rows 75 to 100.
                    Rect destinoMask2 = new Rect(0, height - (int) (height * tamnio_decoration), width, height);


                    // Order matters: photo, then decoration, then the optional dark layer, and
                    // last the mask with DST_IN. That keeps only the pixels where the mask is
                    // opaque, so it crops the decoration and the darkening too.
                    canvas.drawBitmap(response, fuente, dest, null);

                    canvas.drawBitmap(mask2, origenMask2, destinoMask2, null);

                    if (redimido == true) {
                        canvas.drawBitmap(myatras, destinoMask, destinoMask, null);
                    }
                    canvas.drawBitmap(mask, origenMask, destinoMask, paint);

                    // Clears the transfer mode before the paint goes out of scope.
                    paint.setXfermode(null);
                    response = result;

                } catch (Exception e) {
                }
            }

            //Si es imagen PAINTED
            if (Tipo_vista == 16) {
                try {

                    int width = vista.getLayoutParams().width;
                    int height = vista.getLayoutParams().height;

                    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(result);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

                    // Same center-crop scale as type 17, but the image is centred vertically
                    // inside the top 70% of the view only.
                    float scale = Math.max(((float) width / response.getWidth()), ((float) height / response.getHeight()));

                    float scaledWidth = scale * response.getWidth();
                    float scaledHeight = scale * response.getHeight();

                    int dx = (int) ((width - scaledWidth) / 2);
                    // Example: height 100 and scaled height 100 give dy = (70-100)/2 = -15, which
                    // moves the image 15 pixels up.
                    int dy = (int) (((float) (height * 0.7) - scaledHeight) / 2);


                    Rect dest = new Rect((dx), (dy),
                            (int) scaledWidth + dx,
                            (int) scaledHeight + dy);

                    Rect fuente = new Rect(0, 0, response.getWidth(), response.getHeight());
                    Rect origenMask = new Rect(0, 0, mask.getWidth(), mask.getHeight());
                    Rect destinoMask = new Rect(0, 0, width, height);


                    // The mask is drawn plainly first, so its pixels show where the photo does not
                    // cover. It is drawn again below with MULTIPLY, which tints the photo by the
                    // mask's colours.
                    canvas.drawBitmap(mask, origenMask, destinoMask, null);

                    canvas.drawBitmap(response, fuente, dest, null);
                    canvas.drawBitmap(mask, origenMask, destinoMask, paint);

                    // Drops references to the inputs before returning the composite.
                    mask = null;
                    response = null;

                    return result;

                } catch (Exception e) {
                }
            }
        }

        return response;
    }


    /**
     * Builds a canvas the size of the layout plus `frameWidth`, then draws a red glow around the
     * source's opaque shape under the source itself. `extractAlpha` with an OUTER blur of radius
     * 15 gives only the halo outside the shape, and `offsetXY` receives the offset at which that
     * halo must be drawn.
     */
    public Bitmap highlightImage(Bitmap src, int frameWidth, int layoutp_w, int layoutp_h) {
        // create new bitmap, which will be painted and becomes result image
        Bitmap bmOut = Bitmap.createBitmap(layoutp_w + frameWidth, layoutp_h + frameWidth, Bitmap.Config.ARGB_8888);
        // setup canvas for painting
        Canvas canvas = new Canvas(bmOut);

        // setup default color
        canvas.drawColor(0, PorterDuff.Mode.DST_OUT);

        // create a blur paint for capturing alpha
        Paint ptBlur = new Paint();
        // OUTER keeps only the blurred part outside the original alpha, so the later red fill does
        // not cover the image.
        ptBlur.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.OUTER));
        int[] offsetXY = new int[2];
        // capture alpha into a bitmap
        Bitmap bmAlpha = src.extractAlpha(ptBlur, offsetXY);
        // create a color paint
        Paint ptAlphaColor = new Paint();
        // Opaque red, written as ARGB.
        ptAlphaColor.setColor(0xFFFF0000);
        // paint color for captured alpha region (bitmap)
        canvas.drawBitmap(bmAlpha, offsetXY[0], offsetXY[1], ptAlphaColor);
        // free memory
        bmAlpha.recycle();

        // paint the image source
        canvas.drawBitmap(src, 0, 0, null);

        // return out final image
        return bmOut;
    }

    /**
     * Runs on the UI thread, so `runOnUiThread` below runs its runnable at once, and the
     * surrounding catch covers it. Code queued with `post` runs later, outside this try. A context
     * that is not an `Activity` throws ClassCastException, which is swallowed, and the view then
     * gets nothing.
     */
    @Override
    protected void onPostExecute(final Bitmap result) {
        super.onPostExecute(result);


        try {

            if (Tipo_vista == 12) {
                //NO_RESIZABLE

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 12 sets the scale type right away, then posts the bitmap with
                        // `adjustViewBounds`, so the view sizes itself from the image.
                        final CacheImageView cacheimageViewNoresize = vista;
                        Utils.setScaleType(cacheimageViewNoresize, scaletype);

                        cacheimageViewNoresize.post(new Runnable() {
                            public void run() {
                                cacheimageViewNoresize.setImageBitmap(result);
                                cacheimageViewNoresize.setAdjustViewBounds(true);
                                UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                            }
                        });


                    }
                });
            } else if ((Tipo_vista == 16) || (Tipo_vista == 17)) {
                final CacheImageView cacheImageView = vista;
                // Sets the view's own layout params on it again, which asks for a new layout pass
                // before the masked bitmap is posted.
                cacheImageView.setLayoutParams(vista.getLayoutParams());

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final CacheImageView cacheimageView = cacheImageView;
                        cacheimageView.post(new Runnable() {
                            public void run() {
                                cacheimageView.setImageBitmap(result);
                                UtilsImagen.EstablecerAnimacion(animacion, vista, context);
                            }


                        });

                    }
                });


            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // All other types go through `setImage` with the values stored by the
                        // constructor.
                        setImage(result, imageStr, Tipo_vista, remote, animacion, context, corners, width, height, vista, scaletype, cropcircle, key_color_borde);
                    }
                });
            }


        } catch (Exception e) {
        }
        //Enviamos los resultados a la página.

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    /**
     * A null bitmap does nothing, and a type code not handled here does nothing either. Each
     * branch casts `vistas` to the class its code expects; a wrong view class throws
     * ClassCastException, which the caller swallows. Most view changes are queued with `post`, so
     * they run after the current layout pass.
     */
    public void setImage(final Bitmap bitmap, String imagestr, int tipo_vista, final boolean remote, final int animacion,
                         final Context context, int corners, final int width, final int height, final View vistas,
                         final int scaletype, final int cropcircle, final String key_color_borde) {
        //Si es vacio, no pintamos nada
        if (bitmap != null) {

            if (tipo_vista == 1) {
                //RELATIVELAYOUT:
                final RelativeLayout Vista_relative = (RelativeLayout) vistas;
                // Types 1 and 2 set the background only; unlike types 3 and 4, they start no
                // animation.
                Vista_relative.post(new Runnable() {
                    public void run() {
                        // noinspection deprecation
                        Vista_relative.setBackgroundDrawable(new BitmapDrawable(bitmap));

                    }
                });
            } else if (tipo_vista == 2) {
                //LINEARLAYOUT:
                final LinearLayout Vista_linear = (LinearLayout) vistas;
                Vista_linear.post(new Runnable() {
                    public void run() {
                        // noinspection deprecation
                        Vista_linear.setBackgroundDrawable(new BitmapDrawable(bitmap));

                    }
                });
            } else if (tipo_vista == 3) {
                //FRAMELAYOUT:
                final FrameLayout Vista_frame = (FrameLayout) vistas;
                Vista_frame.post(new Runnable() {
                    public void run() {
                        // noinspection deprecation
                        Vista_frame.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        UtilsImagen.EstablecerAnimacion(animacion, vistas, context);
                    }
                });
            } else if (tipo_vista == 4) {
                //TEXTVIEW
                final TextView Vista_text = (TextView) vistas;
                Vista_text.post(new Runnable() {
                    public void run() {
                        // noinspection deprecation
                        Vista_text.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        UtilsImagen.EstablecerAnimacion(animacion, vistas, context);
                    }
                });
            } else if (tipo_vista == 6) {
                //IMAGEVIEW
                final ImageView Vista_image = (ImageView) vistas;
                // The scale type is set at once, before the bitmap arrives through the posted
                // runnable.
                Utils.setScaleType(Vista_image, scaletype);

                Vista_image.post(new Runnable() {
                    public void run() {
                        Vista_image.setImageBitmap(bitmap);
                        UtilsImagen.EstablecerAnimacion(animacion, vistas, context);
                    }
                });
            } else if (tipo_vista == 8) {
                //CACHEIMAGEVIEW
                final CacheImageView Vista_imagecache = (CacheImageView) vistas;


                // Sets the view's own layout params on it again, which asks for a layout pass.
                Vista_imagecache.setLayoutParams(vistas.getLayoutParams());

                Utils.setScaleType(Vista_imagecache, scaletype);


                if (cropcircle == 1) {
                    try {
                        if (bitmap != null) {
                            Vista_imagecache.setAdjustViewBounds(true);

                            Vista_imagecache.post(new Runnable() {
                                public void run() {
                                    // The circle size comes from the constructor's width field,
                                    // not from the view's current size.
                                    Vista_imagecache.setImageBitmap(CacheImageView.getCroppedBitmapCircle(bitmap, width));
                                    Vista_imagecache.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                } else if (cropcircle == 2) {

                    try {
                        //Si vamos a etsablecer CROPCIRLE_CON_COLOR_BORDER

                        new Funciones_aux.getCroppedBitmapCirclePaintedBackgroundBorder(Vista_imagecache, false, bitmap, width, key_color_borde, context).execute();


                    } catch (Exception e) {


                        try {


                            Funciones_aux.getCroppedBitmapCirclePainted(Vista_imagecache);
                            Vista_imagecache.setVisibility(View.VISIBLE);


                        } catch (Exception e2) {
                            Logger.debugSR1_Full("ERROR_CROP_CIRCLE", " *********CROP_CIRCLE_CON_COLOR_BORDER 3: " + e2.toString(), "");
                        }

                    }


                } else if (cropcircle == 3) {
                    //MODO_circulo CON BORDE de otro color:
                    new Funciones_aux.getCroppedBitmapCirclePaintedBackground(Vista_imagecache).execute();
                } else if (cropcircle == 4) {
                    //Se pinta circulo, con su imagen y BG

                    try {
                        Vista_imagecache.setAdjustViewBounds(true);
                        Vista_imagecache.post(new Runnable() {
                            public void run() {
                                // Draws the image inside a circle with a background coloured from
                                // the border key; this runs later, so the catch below only sees
                                // errors from posting.
                                Vista_imagecache.setImageBitmap(CacheImageView.getImageAndCircle(bitmap, width, key_color_borde, context));
                            }
                        });

                    } catch (Exception e) {
                        Funciones_aux.getCroppedBitmapCirclePainted(Vista_imagecache);
                    }


                    try {
                        // Also registers this view with the chat fragment and makes it visible;
                        // failures here are ignored.
                        FragmentMeetmeChatNew.setImageViewMyUser(Vista_imagecache);
                        Vista_imagecache.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }


                } else if (cropcircle == 5) {


                    final CacheImageView Vista_imagecache_aux = Vista_imagecache;

                    try {


                        // The rectangle helper gets both the width and height fields. If starting
                        // it throws, the plain bitmap is shown instead.
                        new Funciones_aux.getCroppedBitmapRectanglePaintedBackgroundBorder(Vista_imagecache_aux, false, bitmap, width, height, key_color_borde, context).execute();

                    } catch (Exception e) {
                        e.printStackTrace();


                        // Scale type code 3 also turns on `adjustViewBounds`, the same as in the
                        // default branch below.
                        if (scaletype == 3) {
                            Vista_imagecache.setAdjustViewBounds(true);
                        }


                        Vista_imagecache_aux.post(new Runnable() {
                            public void run() {
                                Vista_imagecache_aux.setImageBitmap(bitmap);
                                Vista_imagecache_aux.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                } else {

                    final CacheImageView Vista_imagecache_aux = Vista_imagecache;
                    if (scaletype == 3) {
                        Vista_imagecache.setAdjustViewBounds(true);
                    }
                    Vista_imagecache_aux.post(new Runnable() {
                        public void run() {
                            Vista_imagecache_aux.setImageBitmap(bitmap);
                            Vista_imagecache_aux.setVisibility(View.VISIBLE);
                        }
                    });

                }

                // Starts the animation for every type 8 mode right away, while most bitmaps are
                // still waiting in posted runnables.
                UtilsImagen.EstablecerAnimacion(animacion, vistas, context);
            } else if (tipo_vista == 9) {
                //TOUCHIMAGEVIEW
                final TouchImageView Vista_image = (TouchImageView) vistas;
                // The touch-zoom view gets the bitmap without a scale type change.
                Vista_image.post(new Runnable() {
                    public void run() {
                        // noinspection deprecation
                        Vista_image.setImageBitmap(bitmap);
                        UtilsImagen.EstablecerAnimacion(animacion, vistas, context);
                    }
                });
            }

        }
    }


}
