/*
 * Builds Android views in code from integer type codes and starts loading their keyed background
 * images. Each builder switches on a VIEW_ value to pick the widget and its LayoutParams class. It
 * then applies whatever its parameters ask for: margins, gravity or a RelativeLayout rule, weight,
 * an id, an empty click listener, a background or a font. SetBackgroundView and
 * SetBackgroundViewCrop switch on a BACKGROUND_ value and mostly register a one-shot global layout
 * listener that loads the image through Funciones_Utilidades or CacheImageView. Text builders pass
 * their views to SetFontView, which forwards to Pon_Atributos_texto_Full. Returned views are
 * detached, so deferred images load only after the caller attaches them.
 */
package smart.resortuno.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Static factory for views built in code. Each builder picks a widget and a LayoutParams class
 * from a VIEW_ constant, and returns null for any type it has no case for, so callers must check
 * for null. Sizes and margins are in pixels; width and height also accept MATCH_PARENT and
 * WRAP_CONTENT. VIEW_RELATIVELAYOUT, the _RELATIVE types and the PARAMRELATIVE types get
 * RelativeLayout params; every other type, VIEW_RELATIVELAYOUT_PARAMLINEAR included, gets
 * LinearLayout params. The parent must be of the matching kind. Otherwise addView regenerates the
 * params, keeping size and margins but dropping rules, gravity and weight.
 */
public class Utils_componets_View {

    /*Archivos Layout*/
    public static final int VIEW_LINEARLAYOUT = 0;
    /**
     * The VIEW_ codes are plain int constants, and the BACKGROUND_ codes further down reuse the
     * same small numbers. Passing a code from one family where the other is expected still
     * compiles and quietly selects a branch. For example, VIEW_TEXTVIEW, which is 2, given as
     * param_background lands on BACKGROUND_THUMB_NA_NI. In the other direction,
     * BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP, which is 23, is handed on as a container code in the
     * TILMODE cases. Check which family each int parameter expects before adding or renumbering a
     * constant.
     */
    public static final int VIEW_RELATIVELAYOUT = 1;
    public static final int VIEW_TEXTVIEW = 2;
    public static final int VIEW_EDITEXT = 3;
    /**
     * The ID-style backgrounds need a CacheImageView target, because their branches in
     * SetBackgroundView cast the view to CacheImageView before loading. A TextView or LinearLayout
     * given an ID-style background fails inside the layout callback instead of showing an image.
     * The PLUS and plain template types hand the view to Funciones_Utilidades without a cast, so
     * they are the types that accept a layout or a text view.
     */
    public static final int VIEW_CACHEIMAGEVIEW = 4;//Imagenes normales
    public static final int VIEW_CACHEIMAGEVIEW_RELATIVE = 5;
    public static final int VIEW_SCROLLVIEW = 6;
    /**
     * A vertical LinearLayout with an empty OnClickListener, which makes it clickable so it
     * swallows taps. A View holds one OnClickListener at a time, so a caller that later calls
     * setOnClickListener on the returned layout replaces the empty listener. The layout stays
     * clickable either way, so taps still stop at it.
     */
    public static final int VIEW_LINEARLAYOUT_ONCLICK = 7;
    /**
     * Same as VIEW_LINEARLAYOUT but with HORIZONTAL orientation, so children sit side by side, and
     * weights on those children share out width rather than height.
     */
    public static final int VIEW_LINEARLAYOUT_HORIZONTAL = 8;
    public static final int VIEW_TEXTVIEW_RELATIVE = 9;
    /**
     * VIEW_EDITEXT_RELATIVE is handled only by SetFontView and the font builders; every other
     * builder returns null for it.
     */
    public static final int VIEW_EDITEXT_RELATIVE = 10;
    /**
     * The PARAMRELATIVE pair are LinearLayouts that carry RelativeLayout params, so they belong
     * directly inside a RelativeLayout. Their orientation governs how their own children stack.
     * The params, and any rule added to them, govern where the layout itself sits in its parent.
     * The two settings are independent, so a horizontal row can still be centred in its parent by
     * a rule.
     */
    public static final int VIEW_LINEARLAYOUT_PARAMRELATIVE = 11;
    public static final int VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL = 12;
    /**
     * VIEW_RELATIVELAYOUT_PARAMLINEAR is handled only by the four-argument getView.
     */
    public static final int VIEW_RELATIVELAYOUT_PARAMLINEAR = 13;

    /**
     * VIEW_LINEARLAYOUT_TILMODE is handled only by getView_Key and by the getView_Key_MargenFull
     * overload that takes align. VIEW_FRAMELAYOUT is handled only by getView_MargenAlign. The
     * other builders return null for both.
     */
    public static final int VIEW_LINEARLAYOUT_TILMODE = 14;
    public static final int VIEW_FRAMELAYOUT = 15;

    /*Tipo de Background de las Imagenes*/
    public static final int BACKGROUND_MEDIANA_NA_NI = 0;
    /**
     * The BACKGROUND_ values select a branch of SetBackgroundView, and the branch decides the
     * loader. Names with PLUS go through Funciones_Utilidades.Obtener_Image_Template_Plus. Values
     * 0, 1 and 2 go through Obtener_Image_Template. Names with ID, and also 20 and 25, cast the
     * view to CacheImageView and call one of its setImageById methods.
     */
    public static final int BACKGROUND_ORIGINAL_NA_NI = 1;
    public static final int BACKGROUND_THUMB_NA_NI = 2;

    /**
     * A shared size word does not mean a shared size helper.
     * BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER asks Utils.getTamanoMedianoImage, while
     * BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP asks Utils.getTamanioImageDownload with 3, and the
     * CONFIG names read Clase_Configuracion instead. Check the branch in SetBackgroundView, not
     * the constant name, to know what size a type requests.
     */
    public static final int BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY = 3;
    public static final int BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST = 4;
    public static final int BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY = 5;
    public static final int BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST = 6;
    public static final int BACKGROUND_PLUS_THUMB_NA_NI_SFITXY = 7;
    public static final int BACKGROUND_PLUS_THUMB_NA_NI_SFITXY_SIN_ADJUST = 8;
    public static final int BACKGROUND_PLUS_MEDIANA_NA_NI_CENTER_INSIDE = 9;
    public static final int BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER = 10;
    /**
     * BACKGROUND_ID_MEDIANA_DEFAULT1_NA_CENTERCROP_CIRCLE is the only type whose branch calls
     * setImageById; its neighbours call setImageById_Mode or its Blur variant. Its argument list
     * therefore has a different shape from theirs.
     */
    public static final int BACKGROUND_ID_MEDIANA_DEFAULT1_NA_CENTERCROP_CIRCLE = 11;
    public static final int BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE = 12;
    public static final int NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE = 13;
    public static final int BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER = 14;
    public static final int NO_BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER = 15;
    public static final int NO_BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER = 16;
    public static final int BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP = 17;
    public static final int NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP = 18;
    public static final int BACKGROUND_ID_TEMPLATE_NA_NI_FIT_CENTER = 19;
    public static final int BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER = 20;
    public static final int BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER = 21;
    public static final int BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY = 22;//Para background de configuracion
    public static final int BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP = 23;//tipo de la imagen que viene de la configuracion
    public static final int BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST = 24;//tipo de la imagen que viene de la configuracion
    public static final int BACKGROUND_CONFIG_NA_NI_FIT_CENTER = 25;//tipo de la imagen que viene de la configuracion
    public static final int BACKGROUND_PLUS_ORIGINAL_NA_NI_FIT_CENTER = 26;
    public static final int BACKGROUND_ID_MEDIANA_NA_NI_FIT_START = 27;
    public static final int NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_BLUR= 28;
    /**
     * The NO_OBSERVER types, and also NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP, start loading
     * inside SetBackgroundView itself. When a builder calls it, the view has no parent and has not
     * been measured yet. The loader then gets no size information beyond the ancho and alto the
     * caller passed.
     */
    public static final int  BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST_NO_OBSERVER = 29;
    public static final int  BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER_NO_OBSERVER = 30;
    /**
     * The values are not declared in numeric order: 32 comes before 33 and 31, and 35 before 34.
     * To find a free code for a new type, scan the whole list. The switch in SetBackgroundView
     * refuses to compile if two of its handled constants share a value.
     */
    public static final int NO_BACKGROUND_ID_ORIGINAL_NI_NA_CENTERCROP_BLUR= 32;
    /**
     * Value 33 has no branch in SetBackgroundView. Only SetBackgroundViewCrop loads it, and that
     * method is reached through getView_Key_MargenFullCrop.
     */
    public static final int BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE_KEY_COLOR = 33;//Imagen circular con el color indicado en key_color_crop
    public static final int BACKGROUND_ID_ORIGINAL_NA_NI_FIT_CENTER = 31;
    public static final int BACKGROUND_ID_ORIGINAL_NI_NA_FIT_CENTER_CIRCLE = 35;
    public static final int BACKGROUND_ID_MEDIANA_NI_NA_FIT_CENTER_CIRCLE = 34;
    public static final int BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_NO_OBSERVER = 36;
    /**
     * Each NO_OBSERVER code makes the same loader call, with the same arguments, as a
     * layout-waiting type: 29 matches BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST, 30 matches
     * BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER, and 37 matches
     * BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY. Choosing between the two forms of a pair changes only
     * when the load starts.
     */
    public static final int BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_NO_OBSERVER = 37;


    /**
     * Returns a bare view with only its size and, for the LinearLayout types, a vertical or
     * horizontal orientation. It sets no margins, gravity or background. It returns null for
     * VIEW_EDITEXT_RELATIVE, TILMODE, FRAMELAYOUT and unknown values.
     */
    public static View getView(int tipoView, Context contextoCompras, int width, int height) {
        // Each call creates a new view and a new params object, so views from separate calls never
        // share LayoutParams, and editing one view's params later leaves the others alone. As a
        // trace, getView(VIEW_TEXTVIEW, ctx, LayoutParams.MATCH_PARENT, 120) gives a TextView with
        // LinearLayout params of width -1 and height 120. Once added to a LinearLayout, it fills
        // the parent's width and is 120 px tall.
        switch (tipoView) {
            // LinearLayout is horizontal by default, so the explicit VERTICAL is what makes
            // VIEW_LINEARLAYOUT stack its children top to bottom. The ONCLICK and vertical
            // PARAMRELATIVE types set VERTICAL the same way. Only the names ending in HORIZONTAL
            // lay children side by side.
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                // Only RelativeLayout.LayoutParams can carry rules, and this overload adds none,
                // so the layout lands at its parent's top left corner. To align it, use an
                // overload that takes align. Otherwise, cast getLayoutParams() to
                // RelativeLayout.LayoutParams, call addRule, and set the params on the view again.
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                relativeLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                // The TextView starts empty and unstyled; text, colour and font are left to the
                // caller or to SetFontView. Its LinearLayout params fit a LinearLayout parent.
                // Inside a RelativeLayout, VIEW_TEXTVIEW_RELATIVE gives params that can take
                // rules.
                textViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                return textViewNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                // Identical to VIEW_TEXTVIEW except for the params class, so it can be placed by
                // rules inside a RelativeLayout.
                textViewNuevo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                return textViewNuevo;
            }
            case VIEW_EDITEXT: {
                // The EditText keeps the platform's default editing background and stays
                // focusable, so it can take the keyboard as soon as it is shown. This builder
                // changes neither.
                EditText editTextNuevo = new EditText(contextoCompras);
                editTextNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                return editTextNuevo;
            }

            case VIEW_CACHEIMAGEVIEW: {
                // Here adjustViewBounds is left off. A side given as WRAP_CONTENT therefore does
                // not rescale to keep the image's aspect ratio, unlike the
                // VIEW_CACHEIMAGEVIEW_RELATIVE case below.
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                cacheImageViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                // adjustViewBounds is turned on only for this image type. Every builder does so
                // except the two getView_Key_MargenFull overloads.
                cacheImageViewNuevo.setAdjustViewBounds(true);
                cacheImageViewNuevo.setLayoutParams(layoutParamsRelative);
                return cacheImageViewNuevo;
            }
            case VIEW_SCROLLVIEW: {
                // A ScrollView accepts only one direct child; adding a second throws. Callers
                // therefore put a single layout inside it and add the content to that layout.
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                scrollViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                return scrollViewNuevo;
            }
            case VIEW_LINEARLAYOUT_ONCLICK: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                // Listener vacio para que el layout consuma los clicks
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                // Children of this row can share its width by weight. For example, three children
                // built by getView_Margen_Weight with width 0 and weight 1 in a 300 px wide row
                // get 100 px each.
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                // The RelativeLayout params start with no rules. A caller that needs this layout
                // centred or anchored must add rules to these params, because the LinearLayout has
                // no other place to hold them.
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT_PARAMLINEAR: {
                // A RelativeLayout meant for a LinearLayout parent. Its own children still take
                // RelativeLayout params and rules, but the layout itself is placed by LinearLayout
                // order and gravity, not by rules.
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                relativeLayoutNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                return relativeLayoutNuevo;
            }
            // VIEW_EDITEXT_RELATIVE (10), TILMODE (14), FRAMELAYOUT (15) and any value outside 0
            // to 15 reach this point. ViewGroup.addView rejects a null child with an exception, so
            // the result needs a null check before it is added.
            default:
                return null;
        }
    }


    /**
     * This is getView plus margins and an align value, and the meaning of align depends on the
     * params type. On LinearLayout-param views it is a Gravity set on the view itself, placing its
     * text or children. On RelativeLayout-param views it is a rule verb added as true. The image,
     * scroll and frame types ignore it.
     */
    public static View getView_MargenAlign(int tipoView, Context contextoCompras, int width, int height, int left, int top, int right, int bottom, int align) {
        // Margins are set on the params, so they are space outside the view that the parent
        // honours; they do not pad the content. For example, left 10 and right 10 on a
        // MATCH_PARENT view inside a 300 px wide LinearLayout leave the view 280 px wide.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // LinearLayout completes a partial gravity. With no horizontal bits it adds start,
                // and with no vertical bits it adds top, so an align of 0 puts the children in the
                // top start corner.
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);

                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                // addRule(align) stores the verb with the value TRUE, which suits parent verbs
                // such as CENTER_IN_PARENT (13). Sibling verbs such as BELOW need an anchor id,
                // which this method cannot supply. Because 0 is the LEFT_OF verb, no align value
                // means no rule. A Gravity constant passed here becomes a verb by number:
                // Gravity.CENTER is 17, which is END_OF, not centring. A number outside the verb
                // table throws.
                layoutParamsRelative.addRule(align);
                relativeLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                // For a TextView, gravity places the text inside the view's own box. With height
                // WRAP_CONTENT the box is exactly as tall as the text, so vertical gravity has no
                // visible effect.
                textViewNuevo.setGravity(align);

                textViewNuevo.setLayoutParams(layoutParamsLinear);

                return textViewNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative= new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                // Here VIEW_TEXTVIEW_RELATIVE takes align as a rule that places the whole view,
                // while the five-argument getView uses the same type's align as text gravity.
                // Moving a call between the two overloads therefore changes what the alignment
                // moves.
                layoutParamsRelative.addRule(align);
                textViewNuevo.setLayoutParams(layoutParamsRelative);;
                return textViewNuevo;
            }
            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                // For an EditText, gravity sets where the text and cursor sit inside the field.
                // For example, Gravity.CENTER_VERTICAL keeps a single line at mid-height in a tall
                // box.
                editTextNuevo.setGravity(align);

                editTextNuevo.setLayoutParams(layoutParamsLinear);

                return editTextNuevo;
            }
            case VIEW_CACHEIMAGEVIEW: {
                // The image types take margins but ignore align here. An image therefore depends
                // on its parent's gravity, or on a rule added later, to be centred.
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsLinear);

                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                // With adjustViewBounds on, a WRAP_CONTENT side follows the image's aspect ratio.
                // For example, a 400 by 200 image in a view 300 px wide with height WRAP_CONTENT
                // gets 300 * 200 / 400 = 150 px of height.
                cacheImageViewNuevo.setAdjustViewBounds(true);
                layoutParamsRelative.addRule(align);
                cacheImageViewNuevo.setLayoutParams(layoutParamsRelative);
                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                // The ScrollView takes margins but no alignment. Its content's position comes from
                // the single child the caller adds.
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                scrollViewNuevo.setLayoutParams(layoutParamsLinear);

                return scrollViewNuevo;
            }
            case VIEW_LINEARLAYOUT_ONCLICK: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                // Gravity is applied to the ONCLICK layout in this overload, so its children are
                // placed the same way as in VIEW_LINEARLAYOUT. The only difference is that taps
                // stop at this layout.
                linearLayoutNuevo.setGravity(align);
                // The empty listener serves the same purpose as in getView. Setting it makes the
                // layout clickable, so touches stop here instead of reaching views underneath.
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });


                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                // In a horizontal layout, Gravity.CENTER_VERTICAL lines the children up on the
                // middle of the row, and Gravity.END pushes the group to the end when their widths
                // do not fill it.
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // The vertical PARAMRELATIVE type takes align as a rule on its params here. The
                // rule positions the layout within its RelativeLayout parent but does not change
                // how its children are arranged; they keep the LinearLayout's default gravity.
                layoutParamsRelative.addRule(align);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                layoutParamsRelative.addRule(align);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return linearLayoutNuevo;
            }
            // This is the only builder that makes a FrameLayout. It gets LinearLayout params and
            // ignores align.
            case VIEW_FRAMELAYOUT:{
                FrameLayout framelayoutNuevo = new FrameLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                framelayoutNuevo.setLayoutParams(layoutParamsLinear);
                return framelayoutNuevo;
            }
        }
        // Types without a case fall out of the switch and return null here: VIEW_EDITEXT_RELATIVE,
        // VIEW_RELATIVELAYOUT_PARAMLINEAR, TILMODE and unknown values.
        return null;
    }

    /**
     * This is getView plus margins on all four sides. VIEW_RELATIVELAYOUT_PARAMLINEAR,
     * VIEW_EDITEXT_RELATIVE, TILMODE and FRAMELAYOUT return null.
     */
    public static View getView_Margen(int tipoView, Context contextoCompras, int width, int height, int left, int top, int right, int bottom) {
        // This is getView_MargenAlign without the alignment step. No gravity or rule is set, so
        // the RelativeLayout-param views sit at their parent's top left corner, offset only by
        // their margins, until rules are added.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                // setMargins fills the left and right margins, not start and end. In a
                // right-to-left layout these margins keep their physical sides instead of
                // mirroring.
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);

                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                // In a RelativeLayout, margins push the view away from the edge or sibling its
                // rules bind it to. With no rules, as here, the left and top margins offset it
                // from the parent's top left corner.
                layoutParamsRelative.setMargins(left, top, right, bottom);
                relativeLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                textViewNuevo.setLayoutParams(layoutParamsLinear);
                return textViewNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative= new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                textViewNuevo.setLayoutParams(layoutParamsRelative);;
                return textViewNuevo;
            }
            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                editTextNuevo.setLayoutParams(layoutParamsLinear);

                return editTextNuevo;
            }
            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsLinear);

                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative= new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                // adjustViewBounds is set before any image exists, and it takes effect once an
                // image is assigned. It affects sizing only when one side is WRAP_CONTENT.
                cacheImageViewNuevo.setAdjustViewBounds(true);
                cacheImageViewNuevo.setLayoutParams(layoutParamsRelative);
                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                scrollViewNuevo.setLayoutParams(layoutParamsLinear);

                return scrollViewNuevo;
            }
            case VIEW_LINEARLAYOUT_ONCLICK: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                // Margins lie outside the clickable area. Taps on the margin strip pass to
                // whatever lies beneath, while taps inside the layout's bounds are consumed by the
                // empty listener.
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return linearLayoutNuevo;
            }
        }
        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, TILMODE,
        // FRAMELAYOUT and unknown values.
        return null;
    }

    /**
     * Weight applies only to the LinearLayout-param types. It shares out the parent's leftover
     * space along the parent's orientation. For example, two children weighted 1 and 2 with 300 px
     * left over get 100 px and 200 px extra. Giving 0 as the size in the weighted direction splits
     * the whole space by weight.
     */
    public static View getView_Margen_Weight(int tipoView, Context contextoCompras, int width, int height, int left, int top, int right, int bottom, int weight) {
        // Compared with getView_Margen, only the LinearLayout-param cases change: they use the
        // three-argument LayoutParams constructor. Weight acts only when the parent is a
        // LinearLayout, and only along that parent's orientation. In a vertical parent, a weight
        // changes the view's height, not its width.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                // The int weight widens to float, so fractional weights cannot be passed through
                // this method.
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height,weight);
                // A weight of 0 leaves the view at its given size; only positive weights share the
                // leftover space.
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);

                return linearLayoutNuevo;
            }
            // RelativeLayout params have no weight, so the weight argument has no effect on this
            // type or on the other RelativeLayout-param types below.
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                relativeLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                // Margins are taken out of the space before the weights share it. For example, two
                // TextViews with width 0 and weight 1, each with a left margin of 10, in a 300 px
                // row get (300 - 20) / 2 = 140 px each.
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height,weight);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                textViewNuevo.setLayoutParams(layoutParamsLinear);
                return textViewNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative= new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                textViewNuevo.setLayoutParams(layoutParamsRelative);;
                return textViewNuevo;
            }
            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height,weight);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                editTextNuevo.setLayoutParams(layoutParamsLinear);

                return editTextNuevo;
            }
            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height,weight);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsLinear);

                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative= new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setAdjustViewBounds(true);
                cacheImageViewNuevo.setLayoutParams(layoutParamsRelative);
                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                // With height 0 and weight 1 in a vertical parent, the ScrollView takes whatever
                // height the other children leave. Its content can then scroll inside a screen of
                // fixed height.
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height,weight);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                scrollViewNuevo.setLayoutParams(layoutParamsLinear);

                return scrollViewNuevo;
            }
            case VIEW_LINEARLAYOUT_ONCLICK: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                // The weighted ONCLICK layout still consumes taps across its whole weighted size,
                // so a weighted tap area grows with the leftover space.
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height, weight);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                // The weight of a horizontal layout acts along its parent's direction, not its
                // own. Inside a vertical parent it shares height, even though the layout's own
                // children run side by side.
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height, weight);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return linearLayoutNuevo;
            }
        }
        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, TILMODE,
        // FRAMELAYOUT and unknown values.
        return null;
    }

    /**
     * This is getView with an alignment. It uses setGravity for the LinearLayout-param types and
     * addRule for VIEW_RELATIVELAYOUT and the PARAMRELATIVE types. The image and scroll types
     * ignore alig_param.
     */
    public static View getView(int tipoView, Context contextoCompras, int width, int height, int alig_param) {
        // Unlike the four-argument getView, this overload has no VIEW_RELATIVELAYOUT_PARAMLINEAR
        // case. That type returns null here, along with VIEW_EDITEXT_RELATIVE, TILMODE,
        // FRAMELAYOUT and unknown values.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // For a vertical layout, horizontal gravity bits place each child across the
                // width, and vertical bits place the whole stack within the height.
                linearLayoutNuevo.setGravity(alig_param);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);

                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                // The same alig_param is read as a RelativeLayout verb here. A Gravity constant
                // passed to this type therefore becomes a rule by its number, not an alignment.
                layoutParamsRelative.addRule(alig_param);
                relativeLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);

                // For example, Gravity.CENTER (17) centres the text both ways in its box, so a
                // short label with width MATCH_PARENT and height 48 sits in the middle of that
                // strip.
                textViewNuevo.setGravity(alig_param);

                textViewNuevo.setLayoutParams(param);


                return textViewNuevo;
            }
            // Here VIEW_TEXTVIEW_RELATIVE takes alig_param as text gravity, not as a
            // RelativeLayout rule.
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);

                textViewNuevo.setGravity(alig_param);

                textViewNuevo.setLayoutParams(param);

                return textViewNuevo;
            }

            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);

                editTextNuevo.setGravity(alig_param);

                editTextNuevo.setLayoutParams(param);

                return editTextNuevo;
            }

            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                // Both image types ignore alig_param in this overload; the RELATIVE one gets
                // adjustViewBounds but no rule.
                cacheImageViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                cacheImageViewNuevo.setAdjustViewBounds(true);
                cacheImageViewNuevo.setLayoutParams(layoutParamsRelative);
                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);

                scrollViewNuevo.setLayoutParams(param);

                return scrollViewNuevo;
            }

            case VIEW_LINEARLAYOUT_ONCLICK: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // Unlike getView_Key_Margen, this overload gives the ONCLICK layout the gravity.
                linearLayoutNuevo.setGravity(alig_param);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                return linearLayoutNuevo;
            }

            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);

                linearLayoutNuevo.setGravity(alig_param);

                linearLayoutNuevo.setLayoutParams(param);

                return linearLayoutNuevo;
            }

            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                // Both PARAMRELATIVE types take alig_param as a rule in this overload.
                // getView_Key_Margen, in contrast, uses it as gravity for the vertical type.
                layoutParamsRelative.addRule(alig_param);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return linearLayoutNuevo;
            }

            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.addRule(alig_param);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                return linearLayoutNuevo;
            }

        }


        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, TILMODE,
        // FRAMELAYOUT and unknown values.
        return null;
    }


    /**
     * Returns a bare view whose background image is loaded from key through SetBackgroundView. For
     * most param_background values, the load waits for the view's first layout, so the image
     * appears only once the view is added to a shown hierarchy. The VIEW_ value passed to
     * SetBackgroundView is its tipo_container, and it is fixed per case rather than equal to
     * tipoView. Returns null for unhandled types.
     */
    public static View getView_Key(int tipoView, Context contextoCompras, int width, int height, String key, int param_background) {
        // The view is returned before any image is requested, because SetBackgroundView mostly
        // registers only a listener. The width and height given here are captured as ancho and
        // alto. If the caller resizes the view before it is laid out, the loader still receives
        // these original values.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                // Logs the key through Logger for this type and for TILMODE; the other types build
                // without logging.
                Logger.debugSR1_Full("STAY_DEMO","getView_Key getView_Key getView_Key cargando la imagen con key: "+key, "");
                // Across the Key builders, the container code follows a fixed table by view type.
                // LinearLayout kinds pass VIEW_TEXTVIEW (2), RelativeLayout passes
                // VIEW_RELATIVELAYOUT (1), TextView kinds pass VIEW_CACHEIMAGEVIEW (4), EditText
                // kinds pass VIEW_CACHEIMAGEVIEW_RELATIVE (5), image kinds pass
                // VIEW_LINEARLAYOUT_HORIZONTAL (8), ScrollView passes 18, and TILMODE passes 23.
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, VIEW_TEXTVIEW, contextoCompras, key);


                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                relativeLayoutNuevo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                // Because the code depends on the view type and not on the builder, a
                // RelativeLayout reaches the loader with code 1 whichever Key builder made it.
                SetBackgroundView(width, height, param_background, relativeLayoutNuevo, Utils_componets_View.VIEW_RELATIVELAYOUT, contextoCompras, key);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                textViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);

                return textViewNuevo;
            }


            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                editTextNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key);
                return editTextNuevo;
            }

            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                cacheImageViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                // An ID-style background casts successfully for this type, since the view is a
                // CacheImageView. The same background on a TextView from this builder fails inside
                // the layout callback.
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);

                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                cacheImageViewNuevo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                // adjustViewBounds is turned on before the load is even scheduled, so it is
                // already in effect when the image arrives after the first layout.
                cacheImageViewNuevo.setAdjustViewBounds(true);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);
                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                scrollViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                // The ScrollView's container code is the literal 18, which lies outside the VIEW_
                // range of 0 to 15. It matters only when param_background leads to a template
                // loader; the setImageById branches never read it.
                SetBackgroundView(width, height, param_background, scrollViewNuevo, 18, contextoCompras, key);
                return scrollViewNuevo;
            }

            case VIEW_LINEARLAYOUT_ONCLICK: {

                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                // The background request is made before the empty click listener is set. The order
                // makes no difference, because the load waits for layout or, for immediate types,
                // ignores the listener.
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });


                return linearLayoutNuevo;
            }


            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                // Like the other LinearLayout kinds, PARAMRELATIVE passes VIEW_TEXTVIEW as its
                // container code, whatever params it carries.
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }

            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                textViewNuevo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);
                return textViewNuevo;
            }

            // TILMODE builds the same vertical LinearLayout as VIEW_LINEARLAYOUT; only the
            // container code handed to SetBackgroundView differs.
            case VIEW_LINEARLAYOUT_TILMODE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                Logger.debugSR1_Full("STAY_DEMO","getView_Key getView_Key getView_Key cargando la imagen con key: "+key, "");
                // The container argument here is 23, the value of
                // BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP. It has an effect only for
                // param_background types that call Obtener_Image_Template or
                // Obtener_Image_Template_Plus.
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP, contextoCompras, key);
                return linearLayoutNuevo;
            }

        }
        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, FRAMELAYOUT and
        // unknown values.
        return null;
    }

    /**
     * This is getView_Key plus setId. Sibling RelativeLayout rules can anchor to this view by that
     * id, so the id should be positive and unique within the parent.
     */
    public static View getView_Key_ID(int tipoView, Context contextoCompras, int width, int height, String key, int param_background, int id) {
        // In every case setId runs before SetBackgroundView, so the id is in place whenever the
        // layout callback runs. TILMODE is absent here, unlike in getView_Key.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                // From API 17, View.generateViewId gives ids that cannot collide with those from
                // XML resources, which makes it a way to get distinct anchors for views built in
                // code.
                linearLayoutNuevo.setId(id);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                relativeLayoutNuevo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                // The id also lets the caller find this view later with findViewById on an
                // ancestor. If two views share the id, findViewById returns the first match in a
                // depth-first search.
                relativeLayoutNuevo.setId(id);
                SetBackgroundView(width, height, param_background, relativeLayoutNuevo, Utils_componets_View.VIEW_RELATIVELAYOUT, contextoCompras, key);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                textViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                textViewNuevo.setId(id);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);

                return textViewNuevo;
            }


            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                editTextNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                editTextNuevo.setId(id);
                SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key);
                return editTextNuevo;
            }

            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                cacheImageViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                cacheImageViewNuevo.setId(id);

                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);

                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                cacheImageViewNuevo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                cacheImageViewNuevo.setAdjustViewBounds(true);
                cacheImageViewNuevo.setId(id);

                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);
                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                scrollViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                scrollViewNuevo.setId(id);
                // The id is set before the background request, as in the other cases, while 18
                // remains the container code.
                SetBackgroundView(width, height, param_background, scrollViewNuevo, 18, contextoCompras, key);
                return scrollViewNuevo;
            }

            case VIEW_LINEARLAYOUT_ONCLICK: {

                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                linearLayoutNuevo.setId(id);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });


                return linearLayoutNuevo;
            }


            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                linearLayoutNuevo.setId(id);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                linearLayoutNuevo.setId(id);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                linearLayoutNuevo.setId(id);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                textViewNuevo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                textViewNuevo.setId(id);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);
                return textViewNuevo;
            }

        }
        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, TILMODE,
        // FRAMELAYOUT and unknown values.
        return null;
    }


    /**
     * The background is a flat color that ObtenerColorForKey looks up by key, and nothing is
     * downloaded. Returns null for VIEW_EDITEXT_RELATIVE, PARAMLINEAR, TILMODE, FRAMELAYOUT and
     * unknown values.
     */
    public static View getView_KeyColor(int tipoView, Context contextoCompras, int width, int height, String key) {
        // Unlike the image builders, this one applies the colour during the call, so the returned
        // view shows it before being attached. No layout listener is involved.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                // Each case guards its own color lookup. On failure the view keeps its default
                // background, and the builder still returns it.
                try {
                    linearLayoutNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }

                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                relativeLayoutNuevo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                try {
                    relativeLayoutNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                textViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                try {
                    textViewNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }

                return textViewNuevo;
            }


            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                editTextNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                try {
                    // setBackgroundColor replaces the EditText's default background drawable, so
                    // the field loses its platform underline and focus styling whenever the lookup
                    // succeeds.
                    editTextNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }

                return editTextNuevo;
            }

            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                cacheImageViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                try {
                    cacheImageViewNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }

                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                cacheImageViewNuevo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                // The colour fills the whole view box, including any area the image does not cover
                // when adjustViewBounds and the scale type leave gaps around it.
                cacheImageViewNuevo.setAdjustViewBounds(true);
                try {
                    cacheImageViewNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }

                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                scrollViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                try {
                    // This colour is the ScrollView's own background, so it stays in place while
                    // the content scrolls over it.
                    scrollViewNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }
                return scrollViewNuevo;
            }

            case VIEW_LINEARLAYOUT_ONCLICK: {

                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                try {
                    linearLayoutNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }
                // The colour is set before the empty listener. Neither step depends on the other,
                // and both finish before the view is returned.
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });


                return linearLayoutNuevo;
            }


            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                try {
                    linearLayoutNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }

                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                try {
                    linearLayoutNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                try {
                    linearLayoutNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }
                return linearLayoutNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                textViewNuevo.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                try {
                    textViewNuevo.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(contextoCompras, key));
                } catch (Exception ex) {

                }

                return textViewNuevo;
            }

        }
        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, TILMODE,
        // FRAMELAYOUT and unknown values.
        return null;
    }

    /**
     * A single margin value is applied to all four sides. For example, a margin of 8 with width
     * 100 and height 40 makes the view take 116 by 56 px in its parent. alig_param is gravity or a
     * rule depending on the params type. The image, scroll and ONCLICK types ignore it.
     */
    public static View getView_Key_Margen(int tipoView, Context contextoCompras, int width, int height, String key, int param_background, int margin, int alig_param) {
        // The same alig_param can do different things in one method. VIEW_TEXTVIEW_RELATIVE and
        // the vertical PARAMRELATIVE type use it as gravity, while VIEW_RELATIVELAYOUT,
        // VIEW_CACHEIMAGEVIEW_RELATIVE and the horizontal PARAMRELATIVE type add it as a rule. One
        // value, such as Gravity.CENTER, can therefore centre text in one view and set END_OF on
        // another.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(margin, margin, margin, margin);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // Gravity first, then params, then background. None of these steps reads another's
                // result, so their order can change without effect.
                linearLayoutNuevo.setGravity(alig_param);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(margin, margin, margin, margin);
                // The rule is stored without an anchor, so only parent verbs such as
                // ALIGN_PARENT_BOTTOM (12) or CENTER_IN_PARENT (13) place the layout as expected.
                layoutParamsRelative.addRule(alig_param);
                relativeLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, relativeLayoutNuevo, Utils_componets_View.VIEW_RELATIVELAYOUT, contextoCompras, key);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(margin, margin, margin, margin);
                // Here alig_param places the text inside the TextView, and the TextView itself
                // sits where its LinearLayout parent's order and gravity put it.
                textViewNuevo.setGravity(alig_param);
                textViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);

                return textViewNuevo;
            }


            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(margin, margin, margin, margin);
                editTextNuevo.setGravity(alig_param);

                editTextNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key);
                return editTextNuevo;
            }

            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(margin, margin, margin, margin);
                cacheImageViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);
                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                // The rule is added before the margins, but both live in separate fields of the
                // same params object, so their order does not matter.
                layoutParamsRelative.addRule(alig_param);
                cacheImageViewNuevo.setAdjustViewBounds(true);
                layoutParamsRelative.setMargins(margin, margin, margin, margin);
                cacheImageViewNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);
                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(margin, margin, margin, margin);
                scrollViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, scrollViewNuevo, 18, contextoCompras, key);
                return scrollViewNuevo;
            }

            case VIEW_LINEARLAYOUT_ONCLICK: {

                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // The ONCLICK type takes the margin but no gravity here, so its children keep the
                // default top start placement.
                layoutParamsLinear.setMargins(margin, margin, margin, margin);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }


            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(margin, margin, margin, margin);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                // The horizontal layout takes alig_param as gravity for its row of children, like
                // the vertical VIEW_LINEARLAYOUT case above.
                linearLayoutNuevo.setGravity(alig_param);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(margin, margin, margin, margin);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // For the vertical PARAMRELATIVE type, alig_param is the layout's gravity. The
                // horizontal type below takes it as a RelativeLayout rule instead.
                linearLayoutNuevo.setGravity(alig_param);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);

                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(margin, margin, margin, margin);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                // The horizontal PARAMRELATIVE type uses a rule where its vertical sibling above
                // uses gravity, so swapping between the two types also changes what alig_param
                // does.
                layoutParamsRelative.addRule(alig_param);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsLinear = new RelativeLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(margin, margin, margin, margin);
                // Although its params are RelativeLayout ones, this TextView gets no rule from
                // alig_param. Only its text moves.
                textViewNuevo.setGravity(alig_param);
                textViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);

                return textViewNuevo;
            }

        }
        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, TILMODE,
        // FRAMELAYOUT and unknown values.
        return null;
    }

    /**
     * Takes full margins, an id and an optional anchor. id_alig is honoured only by
     * VIEW_RELATIVELAYOUT, VIEW_CACHEIMAGEVIEW_RELATIVE and VIEW_TEXTVIEW_RELATIVE. Anchors
     * resolve only among siblings in the same RelativeLayout.
     */
    public static View getView_Key_MargenFull_Id_IdAlig(int tipoView, Context contextoCompras, int width, int height, String key, int param_background,
                                                        int left, int top, int right, int bottom, int align, int id, int id_alig) {
        // As a trace, with align RelativeLayout.BELOW (3) and id_alig 42, the three types that
        // honour id_alig are placed under the sibling whose id is 42. With id_alig -1, align is
        // stored as a parent verb, which suits verbs such as ALIGN_PARENT_BOTTOM.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // The LinearLayout-param types read align as gravity and ignore id_alig. Their id
                // still lets RelativeLayout siblings anchor to them once they are all in the same
                // parent.
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setId(id);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                // Con id_alig la regla se aplica respecto a esa vista
                if (id_alig != -1) {
                    // Only -1 skips the anchor. An id_alig of 0 is still passed in, but a rule
                    // whose value is 0 counts as unset in RelativeLayout, so the align rule is
                    // then lost.
                    layoutParamsRelative.addRule(align, id_alig);

                } else {
                    layoutParamsRelative.addRule(align);

                }
                relativeLayoutNuevo.setId(id);
                relativeLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, relativeLayoutNuevo, Utils_componets_View.VIEW_RELATIVELAYOUT, contextoCompras, key);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                textViewNuevo.setGravity(align);
                textViewNuevo.setId(id);
                textViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);


                return textViewNuevo;
            }


            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                editTextNuevo.setGravity(align);
                editTextNuevo.setId(id);
                editTextNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key);
                return editTextNuevo;
            }

            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsLinear);
                cacheImageViewNuevo.setId(id);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);
                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);

                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                if (id_alig != -1) {
                    // The image case honours id_alig the same way as VIEW_RELATIVELAYOUT. Its rule
                    // is built before the margins are set, which does not change the result.
                    layoutParamsRelative.addRule(align, id_alig);

                } else {
                    layoutParamsRelative.addRule(align);

                }
                // adjustViewBounds is on here, unlike in the two getView_Key_MargenFull overloads
                // without an id.
                cacheImageViewNuevo.setAdjustViewBounds(true);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsRelative);
                cacheImageViewNuevo.setId(id);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);

                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                scrollViewNuevo.setLayoutParams(layoutParamsLinear);
                scrollViewNuevo.setId(id);
                SetBackgroundView(width, height, param_background, scrollViewNuevo, 18, contextoCompras, key);
                return scrollViewNuevo;
            }

            case VIEW_LINEARLAYOUT_ONCLICK: {

                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // The ONCLICK type gets an id and margins but no gravity from align, and it
                // ignores id_alig.
                linearLayoutNuevo.setId(id);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }


            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setId(id);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // The vertical PARAMRELATIVE type reads align as gravity and ignores id_alig, so
                // an anchor cannot place it through this method.
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setId(id);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                // This type ignores id_alig and always applies align as a rule without an anchor.
                layoutParamsRelative.addRule(align);
                linearLayoutNuevo.setId(id);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsLinear = new RelativeLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                if (id_alig != -1) {
                    layoutParamsLinear.addRule(align, id_alig);

                } else {
                    // With id_alig -1 the TextView is placed by a parent verb. In either branch,
                    // align positions the view, not its text.
                    layoutParamsLinear.addRule(align);

                }
                textViewNuevo.setId(id);
                textViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);

                return textViewNuevo;
            }

        }
        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, TILMODE,
        // FRAMELAYOUT and unknown values.
        return null;
    }

    /**
     * Takes full margins, an id and align, with no anchor. align is a rule for
     * VIEW_RELATIVELAYOUT, VIEW_CACHEIMAGEVIEW_RELATIVE and the horizontal PARAMRELATIVE type. It
     * is gravity for VIEW_TEXTVIEW_RELATIVE, the vertical PARAMRELATIVE type and the
     * LinearLayout-param types.
     */
    public static View getView_Key_MargenFull_Id(int tipoView, Context contextoCompras, int width, int height, String key, int param_background,
                                                 int left, int top, int right, int bottom, int align, int id) {
        // This is getView_Key_MargenFull_Id_IdAlig without the anchor. Every rule is added without
        // a subject, and VIEW_TEXTVIEW_RELATIVE switches from a rule to gravity.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setId(id);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);

                // With no anchor, only parent verbs place the layout meaningfully; sibling verbs
                // store TRUE in place of a sibling id.
                layoutParamsRelative.addRule(align);


                relativeLayoutNuevo.setId(id);
                relativeLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, relativeLayoutNuevo, Utils_componets_View.VIEW_RELATIVELAYOUT, contextoCompras, key);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                textViewNuevo.setGravity(align);
                textViewNuevo.setId(id);
                textViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);


                return textViewNuevo;
            }


            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                editTextNuevo.setGravity(align);
                editTextNuevo.setId(id);
                editTextNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key);
                return editTextNuevo;
            }

            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsLinear);
                cacheImageViewNuevo.setId(id);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);
                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);

                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                // The image receives align as a rule here too, so Gravity constants passed to this
                // type are read as verb numbers.
                layoutParamsRelative.addRule(align);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsRelative);
                cacheImageViewNuevo.setId(id);
                cacheImageViewNuevo.setAdjustViewBounds(true);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);

                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                scrollViewNuevo.setLayoutParams(layoutParamsLinear);
                scrollViewNuevo.setId(id);
                SetBackgroundView(width, height, param_background, scrollViewNuevo, 18, contextoCompras, key);
                return scrollViewNuevo;
            }

            case VIEW_LINEARLAYOUT_ONCLICK: {

                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setId(id);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }


            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setId(id);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // The vertical PARAMRELATIVE layout takes align as the gravity of its children and
                // adds no rule, so it sits at the RelativeLayout's top left corner plus its
                // margins.
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setId(id);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                // The horizontal PARAMRELATIVE layout adds align as a rule instead, so the layout
                // itself moves and its children keep the default placement.
                layoutParamsRelative.addRule(align);
                linearLayoutNuevo.setId(id);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsLinear = new RelativeLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                // Here align positions the text inside the view and adds no rule, so the view
                // itself sits where the RelativeLayout defaults put it.
                textViewNuevo.setGravity(align);

                textViewNuevo.setId(id);
                textViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);

                return textViewNuevo;
            }

        }
        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, TILMODE,
        // FRAMELAYOUT and unknown values.
        return null;
    }

    /**
     * Takes full margins and a background, with no alignment and no id. TILMODE is not handled by
     * this overload and returns null.
     */
    public static View getView_Key_MargenFull(int tipoView, Context contextoCompras, int width, int height, String key, int param_background,
                                              int left, int top, int right, int bottom) {
        // With neither alignment nor id, every view lands by default placement plus margins. The
        // RelativeLayout-param types sit at their parent's top left corner until rules are added
        // to their params.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                // The RelativeLayout gets margins only. It can still be anchored later, because
                // its params object can take rules.
                layoutParamsRelative.setMargins(left, top, right, bottom);

                relativeLayoutNuevo.setLayoutParams(layoutParamsRelative);

                SetBackgroundView(width, height, param_background, relativeLayoutNuevo, Utils_componets_View.VIEW_RELATIVELAYOUT, contextoCompras, key);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                textViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);


                return textViewNuevo;
            }


            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                editTextNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key);
                return editTextNuevo;
            }

            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);
                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);

                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);

                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                scrollViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, scrollViewNuevo, 18, contextoCompras, key);
                return scrollViewNuevo;
            }

            case VIEW_LINEARLAYOUT_ONCLICK: {

                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }


            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);

                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsLinear = new RelativeLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                textViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);

                return textViewNuevo;
            }
        }
        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, TILMODE,
        // FRAMELAYOUT and unknown values.
        return null;
    }

    /**
     * Same as the overload above, plus align as gravity or rule. This overload also handles
     * TILMODE.
     */
    public static View getView_Key_MargenFull(int tipoView, Context contextoCompras, int width, int height, String key, int param_background,
                                              int left, int top, int right, int bottom, int align) {
        // The case list matches the overload above, with TILMODE added. align follows the same
        // split as in getView_Key_MargenFull_Id: a rule for VIEW_RELATIVELAYOUT,
        // VIEW_CACHEIMAGEVIEW_RELATIVE and the horizontal PARAMRELATIVE type, and gravity for the
        // rest.
        switch (tipoView) {
            case VIEW_LINEARLAYOUT: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_RELATIVELAYOUT: {
                RelativeLayout relativeLayoutNuevo = new RelativeLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);

                // The rule carries no anchor, so this overload cannot place a RelativeLayout next
                // to a sibling; getView_Key_MargenFull_Id_IdAlig can.
                layoutParamsRelative.addRule(align);

                relativeLayoutNuevo.setLayoutParams(layoutParamsRelative);

                SetBackgroundView(width, height, param_background, relativeLayoutNuevo, Utils_componets_View.VIEW_RELATIVELAYOUT, contextoCompras, key);
                return relativeLayoutNuevo;
            }
            case VIEW_TEXTVIEW: {
                TextView textViewNuevo = new TextView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                textViewNuevo.setGravity(align);
                textViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);


                return textViewNuevo;
            }


            case VIEW_EDITEXT: {
                EditText editTextNuevo = new EditText(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                editTextNuevo.setGravity(align);
                editTextNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key);
                return editTextNuevo;
            }

            case VIEW_CACHEIMAGEVIEW: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);
                return cacheImageViewNuevo;
            }
            case VIEW_CACHEIMAGEVIEW_RELATIVE: {
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);

                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                // The image gets a rule but no adjustViewBounds in this overload, so a
                // WRAP_CONTENT side does not follow the image's aspect ratio.
                layoutParamsRelative.addRule(align);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key);

                return cacheImageViewNuevo;
            }

            case VIEW_SCROLLVIEW: {
                ScrollView scrollViewNuevo = new ScrollView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                scrollViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, scrollViewNuevo, 18, contextoCompras, key);
                return scrollViewNuevo;
            }

            case VIEW_LINEARLAYOUT_ONCLICK: {

                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                linearLayoutNuevo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }


            case VIEW_LINEARLAYOUT_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);

                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);

                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                layoutParamsRelative.setMargins(left, top, right, bottom);
                linearLayoutNuevo.setOrientation(LinearLayout.HORIZONTAL);
                layoutParamsRelative.addRule(align);
                linearLayoutNuevo.setLayoutParams(layoutParamsRelative);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.VIEW_TEXTVIEW, contextoCompras, key);
                return linearLayoutNuevo;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                TextView textViewNuevo = new TextView(contextoCompras);
                RelativeLayout.LayoutParams layoutParamsLinear = new RelativeLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                // VIEW_TEXTVIEW_RELATIVE reads align as text gravity here, as in the other
                // overloads without an anchor.
                textViewNuevo.setGravity(align);

                textViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key);

                return textViewNuevo;
            }


            // The container argument here is 23, as in the TILMODE case of getView_Key.
            case VIEW_LINEARLAYOUT_TILMODE: {
                LinearLayout linearLayoutNuevo = new LinearLayout(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);

                linearLayoutNuevo.setOrientation(LinearLayout.VERTICAL);
                // TILMODE takes align as gravity, like VIEW_LINEARLAYOUT. Its children are placed
                // by that gravity while the background loads with container code 23.
                linearLayoutNuevo.setGravity(align);
                linearLayoutNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundView(width, height, param_background, linearLayoutNuevo, Utils_componets_View.BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP, contextoCompras, key);
                return linearLayoutNuevo;
            }
        }
        // Returns null for VIEW_EDITEXT_RELATIVE, VIEW_RELATIVELAYOUT_PARAMLINEAR, FRAMELAYOUT and
        // unknown values.
        return null;
    }

    /**
     * Handles only VIEW_CACHEIMAGEVIEW; all other types return null. align is not used. The image
     * goes through SetBackgroundViewCrop, which acts only on
     * BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE_KEY_COLOR.
     */
    public static View getView_Key_MargenFullCrop(int tipoView, Context contextoCompras, int width, int height, String key, int param_background,
                                                  int left, int top, int right, int bottom, int align, String key_color_crop) {
        // Only the CacheImageView with LinearLayout params is built. A caller that wants a
        // circular keyed colour image inside a RelativeLayout gets null from this method.
        switch (tipoView) {
            case VIEW_CACHEIMAGEVIEW: {
                // The view is a CacheImageView, as SetBackgroundViewCrop requires, because its one
                // branch casts the view inside the layout callback.
                CacheImageView cacheImageViewNuevo = new CacheImageView(contextoCompras);
                LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(width, height);
                layoutParamsLinear.setMargins(left, top, right, bottom);
                cacheImageViewNuevo.setLayoutParams(layoutParamsLinear);
                SetBackgroundViewCrop(width, height, param_background, cacheImageViewNuevo, Utils_componets_View.VIEW_LINEARLAYOUT_HORIZONTAL, contextoCompras, key, key_color_crop);
                return cacheImageViewNuevo;
            }
        }
        // Every tipoView other than VIEW_CACHEIMAGEVIEW returns null.
        return null;
    }

    /**
     * Applies font and text attributes through Pon_Atributos_texto_Full for the four text types;
     * any other tipoView is ignored. The VIEW_ value handed on is VIEW_CACHEIMAGEVIEW for
     * TextViews and VIEW_CACHEIMAGEVIEW_RELATIVE for EditTexts, whatever params they carry. A
     * failure is swallowed, so the view keeps whatever attributes were applied before it.
     */
    public static void SetFontView(Context contextoCompras, View view, int tipoView, String key_config, String key_font, int colorText, int text_size, int text_Style, int text_aling, int text_justification_mode) {
        // tipoView here decides only which container code is forwarded. The view itself goes
        // through as a plain View, so a TextView handed in with tipoView VIEW_EDITEXT is styled
        // with code 5.
        switch (tipoView) {
            case VIEW_TEXTVIEW: {
                try {
                    // text_size, text_Style, text_aling and text_justification_mode pass through
                    // unchanged. Any range checks or unit conversions happen in
                    // Pon_Atributos_texto_Full, not here.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(key_config, contextoCompras, key_font, view, Utils_componets_View.VIEW_CACHEIMAGEVIEW, colorText, text_size, text_Style, text_aling, text_justification_mode);
                } catch (Exception ex) {

                }
                break;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                try {
                    Funciones_Utilidades.Pon_Atributos_texto_Full(key_config, contextoCompras, key_font, view, Utils_componets_View.VIEW_CACHEIMAGEVIEW, colorText, text_size, text_Style, text_aling, text_justification_mode);
                } catch (Exception ex) {

                }
                break;
            }
            case VIEW_EDITEXT: {
                try {
                    Funciones_Utilidades.Pon_Atributos_texto_Full(key_config, contextoCompras, key_font, view, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, colorText, text_size, text_Style, text_aling, text_justification_mode);
                } catch (Exception ex) {

                }
                break;
            }
            // This is the only place in the class where VIEW_EDITEXT_RELATIVE is handled apart
            // from the font builders. It shares the code of VIEW_EDITEXT.
            case VIEW_EDITEXT_RELATIVE: {
                try {
                    Funciones_Utilidades.Pon_Atributos_texto_Full(key_config, contextoCompras, key_font, view, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, colorText, text_size, text_Style, text_aling, text_justification_mode);
                } catch (Exception ex) {

                }
                break;
            }
        }
    }

    /**
     * Builds a TextView or EditText with an optional background and a font. key is the config key
     * for SetFontView, and key_back is the image key for the background. Returns null for any
     * other tipoView, and also when building throws, because each case swallows the exception and
     * falls through to break.
     */
    public static View getView_Key_Margen_Font(int tipoView, Context contextoCompras, String key, int width, int height, String key_back, int param_background, int left, int top, int right, int bottom, int align, String key_font, int colorText) {
        // As a trace, getView_Key_Margen_Font(VIEW_TEXTVIEW, ctx, cfg, MATCH_PARENT, WRAP_CONTENT,
        // null, -1, 14, 0, 3, 0, 0, font, color) builds a full-width TextView with no background.
        // It then calls SetFontView with size 14, style 0, alignment 3 and justification mode 0.
        switch (tipoView) {
            case VIEW_TEXTVIEW: {
                try {
                    TextView textViewNuevo = new TextView(contextoCompras);
                    // The size is set before any styling, so the font and background steps receive
                    // a view that already has params. A larger text size changes the view's size
                    // only on a side given as WRAP_CONTENT.
                    textViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                    // A background is loaded only when key_back is non-null and param_background
                    // is not -1; -1 means no background.
                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            // The TextView passes container code 4, matching the table the other
                            // Key builders use for text views.
                            Utils_componets_View.SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }


                    // In this method left, top, right and bottom are not margins. SetFontView
                    // takes them by position as text size, text style, text alignment and
                    // justification mode, and no margin is set on the view.
                    SetFontView(contextoCompras, textViewNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    // The return sits inside the try. The break below runs only after an
                    // exception, which makes the method end with null.
                    return textViewNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                try {
                    TextView textViewNuevo = new TextView(contextoCompras);
                    // This TextView gets RelativeLayout params with align as a rule, so placing it
                    // next to a sibling needs getView_Key_Margen_Font_ID_IDAlig instead.
                    RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                    // align is used only by the RelativeLayout-param cases, as a rule. The
                    // LinearLayout-param cases ignore it.
                    layoutParamsRelative.addRule(align);
                    textViewNuevo.setLayoutParams(layoutParamsRelative);

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    SetFontView(contextoCompras, textViewNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    return textViewNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_EDITEXT: {
                try {
                    // The EditText gets no margins or rule. Its container code for both the
                    // background and the font is 5.
                    EditText editTextNuevo = new EditText(contextoCompras);
                    editTextNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    SetFontView(contextoCompras, editTextNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    return editTextNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_EDITEXT_RELATIVE: {
                try {
                    EditText editTextNuevo = new EditText(contextoCompras);
                    RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                    // An align outside RelativeLayout's verb table throws at this point. The
                    // exception is swallowed, and the method returns null instead of a view.
                    layoutParamsRelative.addRule(align);
                    editTextNuevo.setLayoutParams(layoutParamsRelative);

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    SetFontView(contextoCompras, editTextNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    return editTextNuevo;
                } catch (Exception ex) {
                }
                break;
            }
        }
        // Reached for the non-text types and after a swallowed failure, so a null result does not
        // tell the caller which of the two happened.
        return null;
    }

    /**
     * Builds a TextView or EditText limited to one line or to maxLine lines, ellipsized at the
     * end. When singleLine is true, maxLine is ignored.
     */
    public static View getView_Key_Margen_Font_Limit(int tipoView, Context contextoCompras, String key, int width, int height, String key_back, int param_background, int left, int top, int right, int bottom, int align, String key_font, int colorText, int maxLine, boolean singleLine) {
        // The text limits are set before the background and font, so the truncation rules are
        // already in place when text is first assigned.
        switch (tipoView) {
            case VIEW_TEXTVIEW: {
                try {
                    TextView textViewNuevo = new TextView(contextoCompras);
                    textViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    // setSingleLine also changes the input behaviour of the EditText cases below:
                    // Enter no longer inserts a new line.
                    if (singleLine) {
                        // Single-line mode keeps the text on one line, so text that is too long
                        // ends in an ellipsis instead of wrapping.
                        textViewNuevo.setSingleLine();
                        textViewNuevo.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        // With maxLine 2, a long text shows two lines, and the second ends in an
                        // ellipsis where the text is cut.
                        textViewNuevo.setMaxLines(maxLine);
                        textViewNuevo.setEllipsize(TextUtils.TruncateAt.END);
                    }

                    // The font is applied only when key_font is non-null. With a null key_font,
                    // colorText and the text settings are not applied either.
                    if (key_font != null) {
                        // SetFontView already swallows its own exceptions, so this inner try
                        // mainly keeps the method on course if the call itself cannot start.
                        try {
                            // The same positional mapping applies here: left, top, right and
                            // bottom become size, style, alignment and justification mode.
                            SetFontView(contextoCompras, textViewNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                        } catch (Exception ex) {

                        }
                    }

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }


                    return textViewNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_EDITEXT: {
                try {
                    EditText editTextNuevo = new EditText(contextoCompras);
                    editTextNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    if (singleLine) {
                        // Single-line mode on an EditText also limits what the user can type to
                        // one line, not only what is displayed.
                        editTextNuevo.setSingleLine();
                        editTextNuevo.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        editTextNuevo.setMaxLines(maxLine);
                        editTextNuevo.setEllipsize(TextUtils.TruncateAt.END);
                    }

                    // In the EditText cases the background request comes before the font, while
                    // the TextView case does the reverse. The load waits for layout, so the order
                    // does not change the result.
                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    if (key_font != null) {
                        try {
                            SetFontView(contextoCompras, editTextNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                        } catch (Exception ex) {

                        }
                    }

                    return editTextNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                try {
                    TextView textViewNuevo = new TextView(contextoCompras);
                    RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                    // The rule is added before the line limits. A failure in addRule skips the
                    // limits, background and font alike, and the method returns null.
                    layoutParamsRelative.addRule(align);
                    textViewNuevo.setLayoutParams(layoutParamsRelative);
                    if (singleLine) {
                        textViewNuevo.setSingleLine();
                        textViewNuevo.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        textViewNuevo.setMaxLines(maxLine);
                        textViewNuevo.setEllipsize(TextUtils.TruncateAt.END);
                    }

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    if (key_font != null) {
                        try {
                            SetFontView(contextoCompras, textViewNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                        } catch (Exception ex) {

                        }
                    }

                    return textViewNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_EDITEXT_RELATIVE: {
                try {
                    EditText editTextNuevo = new EditText(contextoCompras);
                    RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                    // The same holds for the EditText: an invalid align aborts the whole build,
                    // and the method returns null.
                    layoutParamsRelative.addRule(align);
                    editTextNuevo.setLayoutParams(layoutParamsRelative);

                    if (singleLine) {
                        editTextNuevo.setSingleLine();
                        editTextNuevo.setEllipsize(TextUtils.TruncateAt.END);
                    } else {
                        editTextNuevo.setMaxLines(maxLine);
                        editTextNuevo.setEllipsize(TextUtils.TruncateAt.END);
                    }

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    if (key_font != null) {
                        try {
                            SetFontView(contextoCompras, editTextNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                        } catch (Exception ex) {

                        }
                    }


                    return editTextNuevo;
                } catch (Exception ex) {
                }
                break;
            }
        }
        // Returns null for the non-text types, and also when any step outside the inner tries
        // throws.
        return null;
    }

    /**
     * The text-type counterpart of getView_Key_MargenFull_Id_IdAlig. The id is always set; id_alig
     * is honoured only by the two RelativeLayout-param types.
     */
    public static View getView_Key_Margen_Font_ID_IDAlig(int tipoView, Context contextoCompras, String key, int width, int height, String key_back, int param_background, int left, int top, int right, int bottom, int align, String key_font, int colorText, int id, int id_alig) {
        // Only the two RelativeLayout-param types read id_alig. The LinearLayout-param types
        // ignore both align and id_alig, but they still receive the id.
        switch (tipoView) {
            case VIEW_TEXTVIEW: {
                try {
                    TextView textViewNuevo = new TextView(contextoCompras);
                    textViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    // The id is set before the background and font, so it is available to siblings
                    // once the view is added. No step here reads it.
                    textViewNuevo.setId(id);

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }


                    SetFontView(contextoCompras, textViewNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    return textViewNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                try {
                    TextView textViewNuevo = new TextView(contextoCompras);
                    RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                    // -1 means no anchor. Any other value, 0 included, is passed as the anchor id.
                    if (id_alig != -1) {
                        layoutParamsRelative.addRule(align, id_alig);
                    } else {
                        layoutParamsRelative.addRule(align);
                    }

                    textViewNuevo.setId(id);
                    textViewNuevo.setLayoutParams(layoutParamsRelative);

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    SetFontView(contextoCompras, textViewNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    return textViewNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_EDITEXT: {
                try {
                    EditText editTextNuevo = new EditText(contextoCompras);
                    editTextNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    // The EditText gets its id but no rule, so in a LinearLayout parent the id
                    // serves lookups rather than positioning.
                    editTextNuevo.setId(id);
                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    // This extra try around SetFontView appears only in the EditText cases. The
                    // TextView cases call SetFontView directly, and SetFontView catches its own
                    // exceptions.
                    try {
                        SetFontView(contextoCompras, editTextNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    } catch (Exception ex) {

                    }
                    return editTextNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_EDITEXT_RELATIVE: {
                try {
                    EditText editTextNuevo = new EditText(contextoCompras);
                    RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                    if (id_alig != -1) {
                        // Same anchor logic as the TextView case: -1 stores a parent verb, and any
                        // other value is used as the sibling id.
                        layoutParamsRelative.addRule(align, id_alig);
                    } else {
                        layoutParamsRelative.addRule(align);
                    }

                    editTextNuevo.setId(id);
                    editTextNuevo.setLayoutParams(layoutParamsRelative);

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    try {
                        SetFontView(contextoCompras, editTextNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    } catch (Exception ex) {

                    }

                    return editTextNuevo;
                } catch (Exception ex) {
                }
                break;
            }
        }
        // Returns null for the non-text types, and also when a step outside the inner tries
        // throws.
        return null;
    }

    /**
     * Same as getView_Key_Margen_Font plus setId. align is a rule only for the
     * RelativeLayout-param types.
     */
    public static View getView_Key_Margen_Font_ID(int tipoView, Context contextoCompras, String key, int width, int height, String key_back, int param_background, int left, int top, int right, int bottom, int align, String key_font, int colorText, int id) {
        // This builder and getView_Key_Margen_Font_ID_IDAlig share every step except the anchor.
        // Here align is always added without a subject.
        switch (tipoView) {
            case VIEW_TEXTVIEW: {
                try {
                    TextView textViewNuevo = new TextView(contextoCompras);
                    textViewNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    textViewNuevo.setId(id);
                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }


                    SetFontView(contextoCompras, textViewNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    return textViewNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_TEXTVIEW_RELATIVE: {
                try {
                    TextView textViewNuevo = new TextView(contextoCompras);
                    RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                    // Without an anchor, align here works only as a parent verb such as
                    // CENTER_IN_PARENT.
                    layoutParamsRelative.addRule(align);

                    textViewNuevo.setId(id);
                    textViewNuevo.setLayoutParams(layoutParamsRelative);

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, textViewNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    SetFontView(contextoCompras, textViewNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    return textViewNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_EDITEXT: {
                try {
                    EditText editTextNuevo = new EditText(contextoCompras);
                    editTextNuevo.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                    editTextNuevo.setId(id);
                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    try {
                        SetFontView(contextoCompras, editTextNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    } catch (Exception ex) {

                    }
                    return editTextNuevo;
                } catch (Exception ex) {
                }
                break;
            }
            case VIEW_EDITEXT_RELATIVE: {
                try {
                    EditText editTextNuevo = new EditText(contextoCompras);
                    RelativeLayout.LayoutParams layoutParamsRelative = new RelativeLayout.LayoutParams(width, height);
                    // The EditText gets the same anchorless rule as the TextView case above.
                    layoutParamsRelative.addRule(align);

                    editTextNuevo.setId(id);
                    editTextNuevo.setLayoutParams(layoutParamsRelative);

                    if ((key_back != null) && (param_background != -1)) {
                        try {
                            Utils_componets_View.SetBackgroundView(width, height, param_background, editTextNuevo, Utils_componets_View.VIEW_CACHEIMAGEVIEW_RELATIVE, contextoCompras, key_back);
                        } catch (Exception e) {
                        }
                    }

                    try {
                        SetFontView(contextoCompras, editTextNuevo, tipoView, key, key_font, colorText, left, top, right, bottom);
                    } catch (Exception ex) {

                    }

                    return editTextNuevo;
                } catch (Exception ex) {
                }
                break;
            }
        }
        // Returns null for the non-text types, and also when a step outside the inner tries
        // throws.
        return null;
    }

    // Carga la imagen de fondo; la mayoria de los tipos esperan al primer layout de la vista
    public static void SetBackgroundView(int ancho, int alto, int param_background, View value, int tipo_container, Context value1, String key) {
        // param_background chooses the loader, the size code and whether to wait for layout.
        // Across the cases, getTamanioImageDownload gets 3 for MEDIANA types, 1 for ORIGINAL types
        // and 4 for THUMB types; CONFIG types take the size from Clase_Configuracion instead.
        // tipo_container reaches only the Obtener_Image_Template and Obtener_Image_Template_Plus
        // calls; the setImageById cases never use it. A value with no case, -1 included, does
        // nothing. ancho and alto are passed on exactly as the caller gave them, so they may be
        // MATCH_PARENT or WRAP_CONTENT rather than measured pixels.
        switch (param_background) {
            // Values 0, 1 and 2 are the only cases that call Obtener_Image_Template, the form
            // without a final scale code, and the three differ only in the size code.
            case BACKGROUND_MEDIANA_NA_NI: {
                // This try covers only registering the listener. The load runs later inside
                // onGlobalLayout, outside the try, so an exception thrown there by the loader or
                // by a cast is not caught here. The same holds for every observer case below.
                try {
                    // The final copies let the anonymous listener capture the view and context.
                    // ancho, alto, key, tipo_container and value1 are also captured, which the
                    // language allows because the method never reassigns them. The listener keeps
                    // the view and context reachable until it fires or the view itself is dropped.
                    final View value1_final = value;
                    final Context contexto = value1;

                    // removeOnGlobalLayoutListener exists only from API 16. Below that, the
                    // deprecated removeGlobalOnLayoutListener is the only way to unregister. Both
                    // branches otherwise do the same load, and every observer case repeats this
                    // split.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        // The view is usually not attached yet. Its observer is then a temporary
                        // one that Android merges into the window's observer on attach. Inside the
                        // callback, getViewTreeObserver returns the live observer, so removing the
                        // listener there works.
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                // The listener removes itself before loading, so the image is
                                // requested once, on the first layout pass. Later relayouts do not
                                // reload it, and a view that is never attached and laid out never
                                // gets its image.
                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // As a trace, getView_Key(VIEW_LINEARLAYOUT, ctx, MATCH_PARENT,
                                // 300, k, BACKGROUND_MEDIANA_NA_NI) leads here with tipo_container
                                // 2, size code 3, ancho -1 and alto 300. The callback never reads
                                // the view's measured width or height, so waiting for layout
                                // changes only when the load starts, not the size it is given.
                                Funciones_Utilidades.Obtener_Image_Template(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // This is the API 16 and later twin of the call above. The two
                                // branches must be kept in step, because a change made to only one
                                // of them reaches only the devices on that side of the version
                                // check.
                                Funciones_Utilidades.Obtener_Image_Template(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
            }
            break;

            // Identical to case 0 except that the size code is 1.
            case BACKGROUND_ORIGINAL_NA_NI: {

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, 0);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, 0);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
            }
            break;

            // This case has no brace block of its own, but its locals are still scoped by the try
            // block, so later cases can reuse the same names.
            case BACKGROUND_THUMB_NA_NI:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(4, value1), ancho, alto, 0, 0);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(4, value1), ancho, alto, 0, 0);
                            }
                        });
                    }

                } catch (Exception ex) {
                }

                break;


            // The PLUS cases hand the view to Obtener_Image_Template_Plus without a cast, so any
            // View type works. The two zeros before the final scale code are the same in every
            // template call in this method.
            case BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // The last argument to Obtener_Image_Template_Plus follows the
                                // constant name in every case: 3 for SFITXY, 5 for
                                // SFITXY_SIN_ADJUST, 4 for CENTER_INSIDE and 1 for FIT_CENTER.
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0, 3);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0, 3);
                            }
                        });
                    }

                } catch (Exception ex) {
                }

                break;

            // THUMB with the same scale code as case 3 and size code 4. Case 8 keeps THUMB but
            // ends in 5.
            case BACKGROUND_PLUS_THUMB_NA_NI_SFITXY:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(4, value1), ancho, alto, 0, 0, 3);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(4, value1), ancho, alto, 0, 0, 3);
                            }
                        });
                    }

                } catch (Exception ex) {

                }
                break;

            // ORIGINAL with scale code 3. Case 37 makes exactly this call without waiting for
            // layout.
            case BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, 0, 3);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, 0, 3);
                            }
                        });
                    }

                } catch (Exception ex) {
                }

                break;


            // MEDIANA with scale code 5. Case 29 makes exactly this call without waiting for
            // layout.
            case BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0, 5);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0, 5);
                            }
                        });
                    }

                } catch (Exception ex) {
                }

                break;

            // THUMB with scale code 5; case 7 is the same call ending in 3.
            case BACKGROUND_PLUS_THUMB_NA_NI_SFITXY_SIN_ADJUST:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(4, value1), ancho, alto, 0, 0, 5);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(4, value1), ancho, alto, 0, 0, 5);
                            }
                        });
                    }

                } catch (Exception ex) {

                }
                break;

            // ORIGINAL with scale code 5, and the only ORIGINAL PLUS case that logs the key.
            case BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // The log runs inside the callback, so its entry marks the start
                                // of the load after the first layout, not the moment the view was
                                // built.
                                Logger.debugSR1_Full("STAY_DEMO", "cargando la imagen con key: " + key, "");
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, 0, 5);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Logger.debugSR1_Full("STAY_DEMO", "cargando la imagen con key: " + key, "");
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, 0, 5);
                            }
                        });
                    }
                } catch (Exception ex) {
                }

                break;


            // Case 9 is the only type that passes scale code 4 to Obtener_Image_Template_Plus.
            case BACKGROUND_PLUS_MEDIANA_NA_NI_CENTER_INSIDE:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0, 4);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0, 4);
                            }
                        });
                    }

                } catch (Exception ex) {
                }
                break;

            // NO_BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER loads as its BACKGROUND_ twin: the
            // template call has no final boolean to set false.
            case NO_BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER:
            // The MEDIANA call with scale code 1. Case 30 makes exactly this call without waiting
            // for layout, and case 26 makes it with size code 1.
            case BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0, 1);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0, 1);
                            }
                        });
                    }

                } catch (Exception ex) {
                }
                break;

            // From here on, most cases cast value to CacheImageView inside the layout callback, so
            // value must be a CacheImageView. Any other view throws during layout, where the
            // surrounding try cannot catch it. This case calls setImageById rather than
            // setImageById_Mode, and takes its size from getTamanoMedianoImage.
            case BACKGROUND_ID_MEDIANA_DEFAULT1_NA_CENTERCROP_CIRCLE:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                // setImageById takes one trailing value fewer than
                                // setImageById_Mode, with no final boolean. Arguments copied
                                // between this case and the _Mode cases must therefore be
                                // rearranged, not pasted.
                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById(contexto, key, Utils.getTamanoMedianoImage(contexto), ancho, alto, 0, true, 3, 2, 0, 1, 1);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById(contexto, key, Utils.getTamanoMedianoImage(contexto), ancho, alto, 0, true, 3, 2, 0, 1, 1);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;

            // The CIRCLE cases pass 1 in the last int, where the matching CENTERCROP case passes
            // 0. Otherwise the call is the same.
            case BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                // Unlike case 11, this circular type gets its size from
                                // getTamanioImageDownload with code 3, so the two circular MEDIANA
                                // types can request different sizes.
                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, true, 3, 2, 1, 0, 1, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, true, 3, 2, 1, 0, 1, true);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;


            // Sin observer: se carga de inmediato
            case BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_NO_OBSERVER:

                // Here the cast is inside the try, so a view that is not a CacheImageView is
                // skipped without error. The call matches BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP;
                // only the timing differs.
                try {
                    ((CacheImageView) value).setImageById_Mode(value1, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, true, 3, 2, 1, 0, 0, true);
                } catch (Exception ex) {
                }
                // No listener is registered for this type, so nothing stays attached to the view's
                // observer after the call returns.
                break;

            // Case 20 makes the same setImageById_Mode call as case 25, except that its size comes
            // from getTamanioImageDownload with code 1 instead of the configuration.
            case BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                // contexto and value1 refer to the same Context. This case passes
                                // contexto to the size helper where most cases pass value1, and
                                // the result is the same.
                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(1, contexto), ancho, alto, 0, true, 5, 1, 1, 0, 0, false);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(1, contexto), ancho, alto, 0, true, 5, 1, 1, 0, 0, false);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;


            // Case 14 makes the same call as case 31, BACKGROUND_ID_ORIGINAL_NA_NI_FIT_CENTER,
            // except that the size comes from getTamanoMedianoImage instead of
            // getTamanoOriginalImage.
            case BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanoMedianoImage(contexto), ancho, alto, 0,
                                        true, 3, 1, 0, 0, 0, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanoMedianoImage(contexto), ancho, alto, 0,
                                        true, 3, 1, 0, 0, 0, true);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;

            // Each NO_BACKGROUND_ type makes the same call as its BACKGROUND_ twin, except that
            // the final boolean is false instead of true.
            case NO_BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanoMedianoImage(contexto), ancho, alto, 0,
                                        true, 3, 1, 0, 0, 0, false);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanoMedianoImage(contexto), ancho, alto, 0,
                                        true, 3, 1, 0, 0, 0, false);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;

            // Case 27 matches case 14 except that 66 replaces 1 in the position after 3. What that
            // value selects is decided inside setImageById_Mode.
            case BACKGROUND_ID_MEDIANA_NA_NI_FIT_START:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanoMedianoImage(contexto), ancho, alto, 0,
                                        true, 3, 66, 0, 0, 0, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanoMedianoImage(contexto), ancho, alto, 0,
                                        true, 3, 66, 0, 0, 0, true);
                            }
                        });
                    }
                } catch (Exception ex) {

                }
                break;

            // The blur cases call setImageById_Mode_Blur. The MEDIANA and ORIGINAL variants differ
            // only in the size code, 3 versus 1.
            case NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_BLUR:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                // The Blur call takes one trailing boolean more than
                                // setImageById_Mode. Its other arguments here equal those of case
                                // 18, NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP.
                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode_Blur(contexto, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, true, 3, 2, 1, 0, 0, false, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode_Blur(contexto, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, true, 3, 2, 1, 0, 0, false, true);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;

            case NO_BACKGROUND_ID_ORIGINAL_NI_NA_CENTERCROP_BLUR:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode_Blur(contexto, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, true, 3, 2, 1, 0, 0, false, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode_Blur(contexto, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, true, 3, 2, 1, 0, 0, false, true);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;


            // This is the same call as BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE, with the
            // final boolean false.
            case NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, true, 3, 2, 1, 0, 1, false);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, true, 3, 2, 1, 0, 1, false);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;

            // Case 17 is the base call that other cases vary. Case 36 loads it at once. Case 18
            // loads it at once with the final boolean false. Case 13 waits for layout with 1 in
            // the last int and false. Case 23 changes only the size source.
            case BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP:


                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, true, 3, 2, 1, 0, 0, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, true, 3, 2, 1, 0, 0, true);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;

            // This type has no NO_OBSERVER in its name, yet it also loads at once without waiting
            // for layout, and a failed cast is swallowed by the try. Its call equals that of
            // BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP except for the final false.
            case NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP:
                try {
                    // Both log lines run before the cast, so they appear even when the cast then
                    // fails and the load is skipped.
                    Logger.debugSR1_Full("LOBBY", "ID DE LA IMAGEN ES**** NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP: ", "");

                    Logger.debugSR1_Full("LOBBY", "ID DE LA IMAGEN ES**** DENTROOOO NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP: ", "");
                    ((CacheImageView) value).setImageById_Mode(value1, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0,
                            true, 3, 2, 1, 0, 0, false);


                } catch (Exception ex) {
                }
                break;

            // Case 19 matches case 31 except for 5 in place of 3 in the first int after true.
            case BACKGROUND_ID_TEMPLATE_NA_NI_FIT_CENTER:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                // The template type takes its size from getTamanoOriginalImage,
                                // not from getTamanioImageDownload.
                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanoOriginalImage(contexto), ancho, alto, 0,
                                        true, 5, 1, 0, 0, 0, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanoOriginalImage(contexto), ancho, alto, 0,
                                        true, 5, 1, 0, 0, 0, true);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;

            // The PLUS_CONFIG types 21, 22 and 24 pair with the MEDIANA types 10, 3 and 4 through
            // their scale codes 1, 3 and 5. Within each pair, only the size source differs.
            case BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // The PLUS_CONFIG cases take the image size from
                                // Clase_Configuracion.get_type_Image_Template, so the downloaded
                                // size follows the configuration rather than a fixed code.
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Clase_Configuracion.get_type_Image_Template(contexto), ancho, alto, 0, 0, 1);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Clase_Configuracion.get_type_Image_Template(contexto), ancho, alto, 0, 0, 1);
                            }
                        });
                    }

                } catch (Exception ex) {
                }

                break;


            case BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Clase_Configuracion.get_type_Image_Template(contexto), ancho, alto, 0, 0, 3);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Clase_Configuracion.get_type_Image_Template(contexto), ancho, alto, 0, 0, 3);
                            }
                        });
                    }

                } catch (Exception ex) {
                }

                break;

            // Case 23 matches case 17 except for its size, which comes from
            // Clase_Configuracion.Get_Type_ImageCode. The TILMODE builders pass 23 as their
            // container code, and this branch never reads that code.
            case BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                // This case and BACKGROUND_CONFIG_NA_NI_FIT_CENTER read the size
                                // from Get_Type_ImageCode, which is a different getter from the
                                // one the PLUS_CONFIG cases use.
                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Clase_Configuracion.Get_Type_ImageCode(contexto), ancho, alto, 0,
                                        true, 3, 2, 1, 0, 0, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Clase_Configuracion.Get_Type_ImageCode(contexto), ancho, alto, 0,
                                        true, 3, 2, 1, 0, 0, true);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;


            // Same as case 22 but with scale code 5, and it logs the key inside the callback, like
            // case 6.
            case BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Logger.debugSR1_Full("STAY_DEMO", "cargando la imagen con key: " + key, "");
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Clase_Configuracion.get_type_Image_Template(contexto), ancho, alto, 0, 0, 5);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Logger.debugSR1_Full("STAY_DEMO", "cargando la imagen con key: " + key, "");
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Clase_Configuracion.get_type_Image_Template(contexto), ancho, alto, 0, 0, 5);
                            }
                        });
                    }

                } catch (Exception ex) {
                }

                break;

            // Case 25 is the configuration-sized form of case 20, with identical trailing
            // arguments.
            case BACKGROUND_CONFIG_NA_NI_FIT_CENTER:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Clase_Configuracion.Get_Type_ImageCode(contexto), ancho, alto, 0,
                                        true, 5, 1, 1, 0, 0, false);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Clase_Configuracion.Get_Type_ImageCode(contexto), ancho, alto, 0,
                                        true, 5, 1, 1, 0, 0, false);
                            }
                        });
                    }
                } catch (Exception ex) {
                }

                break;

            // ORIGINAL with scale code 1; its MEDIANA counterpart is case 10.
            case BACKGROUND_PLUS_ORIGINAL_NA_NI_FIT_CENTER:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, 0, 1);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Funciones_Utilidades.Obtener_Image_Template_Plus(contexto, value1_final, tipo_container, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, 0, 1);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;

            // Case 31 takes its size from getTamanoOriginalImage, as the template type 19 does,
            // rather than from getTamanioImageDownload with code 1.
            case BACKGROUND_ID_ORIGINAL_NA_NI_FIT_CENTER:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanoOriginalImage(contexto), ancho, alto, 0, true, 3, 1, 0, 0, 0, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanoOriginalImage(contexto), ancho, alto, 0, true, 3, 1, 0, 0, 0, true);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;


            // Cases 34 and 35 end in 1 like the CENTERCROP_CIRCLE types, but they pass 1 rather
            // than 2 in the position after 3, the value the FIT_CENTER types use there.
            case BACKGROUND_ID_MEDIANA_NI_NA_FIT_CENTER_CIRCLE:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(3, contexto), ancho, alto, 0,
                                        true, 3, 1, 1, 0, 1, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(3, contexto), ancho, alto, 0,
                                        true, 3, 1, 1, 0, 1, true);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;

            // Case 35 matches case 34 except that it uses size code 1.
            case  BACKGROUND_ID_ORIGINAL_NI_NA_FIT_CENTER_CIRCLE:
                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(1, contexto), ancho, alto, 0,
                                        true, 3, 1, 1, 0, 1, true);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageById_Mode(contexto, key, Utils.getTamanioImageDownload(1, contexto), ancho, alto, 0,
                                        true, 3, 1, 1, 0, 1, true);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                break;

            // The view and context go straight to the loader, without final copies, because no
            // listener captures them. When a builder calls this, the view has no parent yet.
            case BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST_NO_OBSERVER:

                try {
                    // NO_OBSERVER types load immediately, before the view is attached or measured,
                    // and any exception is swallowed here.
                    Funciones_Utilidades.Obtener_Image_Template_Plus(value1, value, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0, 5);
                } catch (Exception ex) {
                }

                break;

            // The immediate form of case 10, with scale code 1 and size code 3.
            case BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER_NO_OBSERVER:
                try {


                    Funciones_Utilidades.Obtener_Image_Template_Plus(value1, value, tipo_container, key, Utils.getTamanioImageDownload(3, value1), ancho, alto, 0, 0, 1);


                } catch (final Exception ex) {
                }
                break;

            // The immediate form of case 5, with scale code 3 and size code 1.
            case BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_NO_OBSERVER:
                try {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(value1, value, tipo_container, key, Utils.getTamanioImageDownload(1, value1), ancho, alto, 0, 0, 3);
                } catch (final Exception ex) {
                }
                break;

        }
    }

    /**
     * Only BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE_KEY_COLOR is handled. Any other
     * param_background does nothing, and tipo_container is never used. value must be a
     * CacheImageView; the cast runs inside the layout callback, outside the try.
     */
    public static void SetBackgroundViewCrop(int ancho,int alto,int param_background,View value,int tipo_container,Context value1,String key,String key_color_crop){
        // A switch with a single case: every other param_background, including the values
        // SetBackgroundView handles, makes this method do nothing.
        switch (param_background) {

            // Imagen circular con el color de fondo indicado en key_color_crop
            case BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE_KEY_COLOR:

                try {
                    final View value1_final = value;
                    final Context contexto = value1;

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            @SuppressWarnings("deprecation")
                            public void onGlobalLayout() {

                                // The size comes from getTamanoOriginalImage, not from a MEDIANA
                                // code. key_color_crop is passed on unchanged.
                                value1_final.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                ((CacheImageView) value1_final).setImageByUrlTemplateCircle(contexto, key, Utils.getTamanoOriginalImage(contexto), ancho, alto, 0,
                                        true, 5, 1, 0, 0, 2, key_color_crop, false, false);
                            }
                        });
                    } else {
                        value1_final.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                // key_color_crop is captured by the listener and read only when
                                // the layout callback runs. The colour key used is the one passed
                                // to this call, whatever value the caller holds later.
                                value1_final.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ((CacheImageView) value1_final).setImageByUrlTemplateCircle(contexto, key, Utils.getTamanoOriginalImage(contexto), ancho, alto, 0,
                                        true, 5, 1, 0, 0, 2, key_color_crop, false, false);
                            }
                        });
                    }
                } catch (Exception ex) {
                }
                // After the listener is registered, the method returns at once. The circular image
                // appears only after the view's first layout.
                break;

        }
    }
}
