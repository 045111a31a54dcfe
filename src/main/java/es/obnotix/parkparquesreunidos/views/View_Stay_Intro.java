/*
 * Builds the Stay intro tutorial. loadScreen wraps a ViewPager with a circle page indicator and a
 * skip label, and the public loadPage methods build each page's view tree, sizing every view as a
 * fraction of the device width and height. The page builders for pages 2 to 4 store their animated
 * views in static fields. The pager's page-selected listener later passes sizes to
 * animationsPage2, animationsPage3 and animationsPage4, which read those fields, so a page must be
 * built before its animation runs. The played flags limit each animation to one run per loadScreen
 * call. Every TextView text is looked up by key in Funciones_Stay.nodoPrecarga.
 */
package es.obnotix.parkparquesreunidos.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.pageindicator.CirclePageIndicator;
import smart.resortuno.stay_free.Constants_Stay;
import smart.resortuno.views.Utils_componets_View;

/**
 * Clase encargada de generar las vistas correspondientes al tutorial incial de Stay.
 */
public class View_Stay_Intro {
    /**
     * Font names handed to Utilidades.Poner_Tipografia. Only the last page's button uses the bold
     * one; the light one styles the descriptions, the page-4 overlay title and the last page's
     * text.
     */
    public static String fuente_bold = "HelveticaNeue-Bold";
    public static String fuente_light = "HelveticaNeue-Light";

    /**
     * One flag per animated page, for positions 1 to 3. loadScreen clears them and onPageSelected
     * sets each one the first time its page is selected, so every animation plays only once per
     * built intro.
     */
    private static boolean playedPage2, playedPage3, playedPage4;
    /**
     * Views created by loadPage2, loadPage3 and loadPage4 and kept here because the animation
     * methods receive only sizes. Each field is replaced when its page builder runs again, and
     * releasePageViews nulls them all.
     */
    private static CacheImageView imageViewHotelPage2, imageViewPersonPage2;
    private static CacheImageView imageViewScreenPage3, imageViewHandPage3, imageViewLogoPage3;
    private static CacheImageView imageViewHandPage4, imageViewListPage4, imageViewScreenPage4;
    /**
     * Root of the page-4 closing overlay. loadPage4 leaves it at alpha 0 and animationsPage4 fades
     * it in.
     */
    private static LinearLayout viewLayoutFinalPage4;

    /**
     * Returns the full-screen black container that holds the pager, the indicator and the skip
     * label. The page views come from the adapter set on the pager.
     */
    public static View loadScreen(final Context context) {
        // The flags are static and outlive earlier screens, so resetting them here lets the
        // animations play again when the intro is rebuilt.
        playedPage2 = playedPage3 = playedPage4 = false;
        final int ancho100 = Utils.getWidthDevice(context);
        final int alto100 = Utils.getHeightDevice(context);

        Utils.Guardar_Idioma(context);

        // Runs before the skip label's text is looked up in Funciones_Stay.nodoPrecarga, the
        // shared node that every text lookup in this class reads.
        Funciones_Stay.posiblePrecargaNode(context);

        //------------- VISTA PRINCIPAL -------------
        final int ancho = Utils.getWidthDevice(context);
        final int alto = Utils.getHeightDevice(context);

        // Both values are 1 percent of a screen dimension, used for the indicator's bottom margin
        // and its dot radius. On a 1080 x 1920 screen that gives 19 px and 10 px.
        final int alturaRelativa = (int) (Utils.getHeightDevice(context) * 0.01);
        final int tamanioBolas = (int) (Utils.getWidthDevice(context) * 0.01);

        LinearLayout laySkipFull = (LinearLayout) Utils_componets_View.getView(0, context,
                Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        laySkipFull.setBackgroundColor(Color.BLACK);

        // The RelativeLayout lets the indicator and the skip label overlay the pager. Children
        // added later draw on top.
        RelativeLayout laySkip = new RelativeLayout(context);
        laySkip.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
        laySkipFull.addView(laySkip);

        //------------- BOTON SALTAR -------------
        int altoLayout = (int) (Utils.getHeightDevice(context) * 0.15);
        // The skip label is a full-width band 15 percent of the screen tall, for example 288 px on
        // a 1920 px screen. Its text is aligned right and centred vertically.
        LinearLayout.LayoutParams layParamSkip = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, altoLayout);
        TextView txSkipAlias = new TextView(context);
        txSkipAlias.setLayoutParams(layParamSkip);


        // The text comes from the key SKIP in the shared node. The same helper and font key style
        // every text in this class.
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SKIP", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT", 
                txSkipAlias,
                4, 
                Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                0, 
                0, 
                Utils.getTamanioMargenTemplatePorcent(context) * 2, 
                0);

        final TextView txSkip = txSkipAlias;

        txSkip.setTextColor(Color.BLACK);

        //------------- VIEW_PAGER -------------
        final ViewPager viewPagerComplex = new ViewPager(context);
        viewPagerComplex.setBackgroundColor(Color.WHITE);
        // A limit of 5 keeps up to five pages on each side of the current one instantiated,
        // instead of destroyed, while the user swipes.
        viewPagerComplex.setOffscreenPageLimit(5);
        viewPagerComplex.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));

        //------------- PAGE_INDICATOR -------------        
        CirclePageIndicator circlePageIndicator = new CirclePageIndicator(context);
        // The indicator spans the width, is centred horizontally and sits at the parent's bottom
        // with a bottom margin of 1 percent of the height.
        RelativeLayout.LayoutParams laypIndicator = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        laypIndicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
        laypIndicator.setMargins(0, 0, 0, alturaRelativa);
        laypIndicator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        circlePageIndicator.setLayoutParams(laypIndicator);

        laySkip.addView(viewPagerComplex);
        // The adapter receives the same full-screen size as the pager's own layout params.
        viewPagerComplex.setAdapter(new Recursos_Graficos.AdapterIntroStay(context, ancho, alto));

        /**
         * Listeners.
         */
        circlePageIndicator.setViewPager(viewPagerComplex);
        // This listener drives both the skip label and the animations.
        circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                // Position 4 is the item the skip label jumps to, so the label is hidden there and
                // shown on every other page, including after swiping back.
                txSkip.setVisibility(position != 4 ? View.VISIBLE : View.INVISIBLE);
                // Logs the three played flags, one per line, before any of them changes.
                Log.d("Play", String.format("Page2:%b%nPage3:%b%nPage4:%b%n", playedPage2, playedPage3, playedPage4));
                // Cada animacion solo se reproduce la primera vez que se muestra su pagina.
                if (position == 1)
                    if (playedPage2)
                        return;
                    else
                        playedPage2 = true;
                else if (position == 2)
                    if (playedPage3)
                        return;
                    else
                        playedPage3 = true;
                else if (position == 3)
                    if (playedPage4)
                        return;
                    else
                        playedPage4 = true;
                else return;

                // Only positions 1 to 3 whose animation has not played yet reach this switch;
                // positions 0 and 4 and repeated pages return earlier. The flag is set before the
                // animation is scheduled, so reselecting the page quickly cannot start it twice.
                // Each case is posted 100 ms later on the pager's UI queue.
                switch (position) {
                    case 1: {
                        // The person slides from 0 to 10 percent of the width, and the hotel from
                        // one full width to half. On a 1080 px screen that is 0 to 108 px and 1080
                        // to 540 px.
                        final int ancho050 = (int) (ancho100 * 0.5),
                                ancho010 = (int) (ancho100 * 0.1);
                        viewPagerComplex.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                animationsPage2(0, ancho010, ancho100, ancho050);
                            }
                        }, 100);
                        break;
                    }
                    case 2: {
                        // In order, the arguments are the hand's start left margin (full width)
                        // and start top margin (22.5 percent), its leftward and upward travel (47
                        // and 3.5 percent), its normal and pressed size (7 and 5.6 percent), and
                        // the screen image's start and end height (25 and 50 percent). On 1080 x
                        // 1920 the hand ends at left 573 and top 365, and the screen grows from
                        // 480 to 960 px.
                        final int alto0035 = (int) (alto100 * 0.035),
                                alto007 = (int) (alto100 * 0.07),
                                alto0225 = (int) (alto100 * 0.225F),
                                alto025 = (int) (alto100 * 0.25F),
                                ancho47 = (int) (ancho100 * 0.47),
                                alto0056 = (int) (alto100 * 0.056),
                                alto05 = (int) (alto100 * 0.5F);
                        viewPagerComplex.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                animationsPage3(context, ancho100, alto0225,
                                        ancho47, alto0035, alto007, alto007,
                                        alto0056, alto0056, alto025, alto05);
                            }
                        }, 100);
                        break;
                    }
                    case 3: {
                        // In order, the arguments are the list's upward travel (8 percent of the
                        // height), the hand's end and start top margin (40 and 50 percent), its
                        // start and end left margin (full width and 46.5 percent), and its normal
                        // and pressed size (7 and 5.6 percent). On 1080 x 1920 the list rises 153
                        // px, and the hand moves from left 1080, top 960 to left 502, top 768.
                        final int alto007 = (int) (alto100 * 0.07),
                                ancho0465 = (int) (ancho100 * 0.465),
                                alto008 = (int) (alto100 * 0.08),
                                alto040 = (int) (alto100 * 0.4),
                                alto050 = (int) (alto100 * 0.5),
                                alto0056 = (int) (alto100 * 0.056);
                        viewPagerComplex.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                animationsPage4(context, alto008, alto040, alto050,
                                        ancho100, ancho0465, alto007, alto0056);
                            }
                        }, 100);
                        break;
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        /**
         * Funcionalidades.
         */
        txSkip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Jumps to item 4, the page on which this label is hidden.
                viewPagerComplex.setCurrentItem(4);
            }
        });

        /**
         * Estructura final.
         */
        circlePageIndicator.setFillColor(Color.BLACK);
        circlePageIndicator.setRadius(tamanioBolas);
        circlePageIndicator.setStrokeColor(Color.GRAY);

        // Added after the pager, so the indicator and then the skip label draw above it.
        laySkip.addView(circlePageIndicator);
        laySkip.addView(txSkip);
        return laySkipFull;
    }

    /**
     * Builds the first page: a white RelativeLayout with back and front building images, covered
     * by a vertical column. The column's 77 percent empty spacer pushes a 15 percent red band,
     * holding a title and a description, down near the bottom. No view is stored, so this page has
     * no animation.
     */
    public static View loadPage1(final Context context) {

        // The title (7 percent) and description (8 percent) heights fill the band's 15 percent. On
        // a 1920 px screen that is 134 + 153 = 287 of 288 px, because truncation loses one pixel.
        final int alturaRelativaPag1 = (int) (Utils.getHeightDevice(context) * 0.77),
                layoutBackImageOffsetRelativPag1 = (int) (Utils.getHeightDevice(context) * 0.55),
                alturaRelativaFaldon2 = (int) (Utils.getHeightDevice(context) * 0.15),
                alturaTxTitulo = (int) (Utils.getHeightDevice(context) * 0.07),
                alturaTxDescripcion = (int) (Utils.getHeightDevice(context) * 0.08),
                anchoRelativoFondo = Utils.getWidthDevice(context),
                anchoEdificios = Utils.getWidthDevice(context),
                altoEdificios = (int) (Utils.getHeightDevice(context) * 0.9),
                altoEdificios2 = (int) (Utils.getHeightDevice(context) * 0.35),
                anchoTextoFaldon2 = (int) (Utils.getWidthDevice(context) * 0.9);

        RelativeLayout layoutBackground = (RelativeLayout) Utils_componets_View.getView(1, context,
                Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        layoutBackground.setBackgroundColor(Color.WHITE);

        //--- EDIFICIOS DETRAS DE TODO ---
        CacheImageView edificiosAtras = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(5, context,
                anchoRelativoFondo, altoEdificios, null,
                Gravity.CENTER,
                0,
                0,
                0,
                0,
                Gravity.CENTER);
        edificiosAtras.setAdjustViewBounds(true);
        // The back buildings span the full width and 90 percent of the height. Their drawable is
        // set as the background, unlike the front buildings, whose drawable is the image content.
        edificiosAtras.setBackgroundResource(R.drawable.edificios_back1);


        //--- EDIFICIOS DELANTE  ---
        CacheImageView edificios2 = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(5, context,
                anchoEdificios, altoEdificios2, null,
                -1,
                0,
                layoutBackImageOffsetRelativPag1,
                0,
                0,
                Gravity.CENTER);
        edificios2.setAdjustViewBounds(true);
        // The front buildings are 35 percent of the height tall and receive the 55 percent offset
        // argument.
        edificios2.setImageResource(R.drawable.edificios_front111);

        // The buildings are added before the text column, so the red band draws above them.
        layoutBackground.addView(edificiosAtras);
        layoutBackground.addView(edificios2);


        //--------------------------------------------------------------------		
        LinearLayout layMasterLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layParamMaster = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layMasterLayout.setOrientation(LinearLayout.VERTICAL);
        layMasterLayout.setLayoutParams(layParamMaster);

        layoutBackground.addView(layMasterLayout);

        ////////////////////////////////////////////////////////////////////////
        // ESPACIO SUPERIOR
        ////////////////////////////////////////////////////////////////////////
        final FrameLayout layFondoAzul = new FrameLayout(context);
        // An empty spacer, 77 percent of the height, that pushes the band below it down the
        // column.
        LinearLayout.LayoutParams layParamsFondoAzul = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alturaRelativaPag1);
        layFondoAzul.setLayoutParams(layParamsFondoAzul);
        layMasterLayout.addView(layFondoAzul);

        ////////////////////////////////////////////////////////////////////////
        // FALDON ROJO
        ////////////////////////////////////////////////////////////////////////
        LinearLayout laySombraAzul = new LinearLayout(context);
        LinearLayout.LayoutParams layTxTitulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alturaRelativaFaldon2);
        laySombraAzul.setLayoutParams(layTxTitulo);
        laySombraAzul.setGravity(Gravity.CENTER);
        laySombraAzul.setOrientation(LinearLayout.VERTICAL);
        layMasterLayout.addView(laySombraAzul);

        //--- TEXTO TITULO ---
        TextView textTitulo = new TextView(context);
        LinearLayout.LayoutParams layTitulo = new LinearLayout.LayoutParams(anchoTextoFaldon2, alturaTxTitulo);
        textTitulo.setLayoutParams(layTitulo);
        laySombraAzul.addView(textTitulo);

        //--- TEXTO DESCRIPCION ---
        TextView textDescripcion = new TextView(context);
        LinearLayout.LayoutParams layDescripcion = new LinearLayout.LayoutParams(anchoTextoFaldon2, alturaTxDescripcion);
        textDescripcion.setLayoutParams(layDescripcion);
        laySombraAzul.addView(textDescripcion);
        // Only logs whether the shared node is present. The texts below are requested either way.
        if (Funciones_Stay.nodoPrecarga != null)
            Logger.debugSR1_Basic("INICIO", "nodoPrecarga !=NULL");
        else
            Logger.debugSR1_Basic("INICIO", "nodoPrecarga ==NULL");


        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE1_TITLE", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT", 
                textTitulo,
                4,
                Gravity.CENTER,
                0,
                0,
                0,
                0);


        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE1_TEXT", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT", 
                textDescripcion,
                4,
                Gravity.CENTER | Gravity.TOP,
                0,
                0,
                0,
                0);

        textTitulo.setTextColor(Color.WHITE);
        textDescripcion.setTextColor(Color.WHITE);

        laySombraAzul.setBackgroundColor(Constants_Stay.color_background_faldon_rojo);

        // Only the description gets the light font and relative size 15. The title keeps the
        // styling from the helper.
        setTypefaceStepper(textDescripcion, fuente_light, context);
        setSizeTextStepper(textDescripcion, 15, context);

        return layoutBackground;
    }

    /**
     * Builds page 1 with the same building background and red band as loadPage1, plus a person and
     * a hotel image. Both images are stored in static fields for animationsPage2.
     */
    public static View loadPage2(final Context context) {
        // The person is 40 x 35 percent with a 43 percent offset, and the hotel is 50 x 48 percent
        // with a 30 percent top margin. On 1080 x 1920 the hotel is 540 x 921 px at top 576.
        final int ancho100 = Utils.getWidthDevice(context),
                alturaRelativaPag2 = (int) (Utils.getHeightDevice(context) * 0.77),
                layoutBackImageOffsetRelativPag2 = (int) (Utils.getHeightDevice(context) * 0.55),
                alturaRelativaFaldon2 = (int) (Utils.getHeightDevice(context) * 0.15),
                alturaTxTitulo = (int) (Utils.getHeightDevice(context) * 0.07),
                alturaTxDescripcion = (int) (Utils.getHeightDevice(context) * 0.08),
                anchoRelativoFondo = Utils.getWidthDevice(context),
                anchoEdificios = Utils.getWidthDevice(context),
                altoEdificios = (int) (Utils.getHeightDevice(context) * 0.9),
                altoEdificios2 = (int) (Utils.getHeightDevice(context) * 0.35),
                topMarginHotelPage2 = (int) (Utils.getHeightDevice(context) * 0.3),
                altoHotelPage2 = (int) (Utils.getHeightDevice(context) * 0.48),
                anchoHotelPage2 = (int) (Utils.getWidthDevice(context) * 0.5),
                topMarginPersonPage2 = (int) (Utils.getHeightDevice(context) * 0.43),
                altoPersonPage2 = (int) (Utils.getHeightDevice(context) * 0.35),
                anchoPersonPage2 = (int) (Utils.getWidthDevice(context) * 0.4),
                anchoTextoFaldon2 = (int) (Utils.getWidthDevice(context) * 0.9);

        RelativeLayout layoutBackground = (RelativeLayout) Utils_componets_View.getView(1, context,
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        layoutBackground.setBackgroundColor(Color.WHITE);

        //--- EDIFICIOS DETRAS DE TODO ---
        CacheImageView edificiosAtras = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(5, context,
                anchoRelativoFondo,
                altoEdificios, 
                null, 
                Gravity.CENTER,
                0,
                0,
                0,
                0, 
                Gravity.CENTER);
        edificiosAtras.setAdjustViewBounds(true);
        edificiosAtras.setBackgroundResource(R.drawable.edificios_back1);

        //--- EDIFICIOS DELANTE  ---
        CacheImageView edificios2 = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(5, context,
                anchoEdificios,
                altoEdificios2,
                null,
                -1,
                0,
                layoutBackImageOffsetRelativPag2,
                0,
                0,
                Gravity.CENTER);
        edificios2.setAdjustViewBounds(true);
        edificios2.setImageResource(R.drawable.edificios_front111);

        //--- PERSONA ---
        imageViewPersonPage2 = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(5, context,
                anchoPersonPage2, 
                altoPersonPage2, 
                null,
                -1,
                0,
                topMarginPersonPage2,
                0,
                0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL);
        imageViewPersonPage2.setAdjustViewBounds(true);
        imageViewPersonPage2.setImageResource(R.drawable.chico);
        imageViewPersonPage2.setScaleType(ScaleType.FIT_CENTER);

        //--- HOTEL ---
        imageViewHotelPage2 = new CacheImageView(context);
        // The hotel starts shifted one full width to the right, out of view. This matches the
        // start value that animationsPage2 animates from.
        imageViewHotelPage2.setTranslationX(ancho100);

        RelativeLayout.LayoutParams paramsHotelPage2 = new RelativeLayout.LayoutParams(anchoHotelPage2, altoHotelPage2);
        paramsHotelPage2.topMargin = topMarginHotelPage2;
        imageViewHotelPage2.setLayoutParams(paramsHotelPage2);
        imageViewHotelPage2.setAdjustViewBounds(true);
        imageViewHotelPage2.setImageResource(R.drawable.hotel);
        imageViewHotelPage2.setScaleType(ScaleType.FIT_CENTER);

        // Drawing order is back buildings, front buildings, person, hotel, then the text column,
        // so the hotel draws above the person.
        layoutBackground.addView(edificiosAtras);
        layoutBackground.addView(edificios2);
        layoutBackground.addView(imageViewPersonPage2);
        layoutBackground.addView(imageViewHotelPage2);


        //--------------------------------------------------------------------		
        LinearLayout layMasterLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layParamMaster = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layMasterLayout.setOrientation(LinearLayout.VERTICAL);
        layMasterLayout.setLayoutParams(layParamMaster);

        layoutBackground.addView(layMasterLayout);

        ////////////////////////////////////////////////////////////////////////
        // ESPACIO SUPERIOR
        ////////////////////////////////////////////////////////////////////////
        final FrameLayout layFondoAzul = new FrameLayout(context);
        LinearLayout.LayoutParams layParamsFondoAzul = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alturaRelativaPag2);
        layFondoAzul.setLayoutParams(layParamsFondoAzul);
        layMasterLayout.addView(layFondoAzul);

        ////////////////////////////////////////////////////////////////////////
        // FALDON ROJO
        ////////////////////////////////////////////////////////////////////////
        LinearLayout laySombraAzul = new LinearLayout(context);
        LinearLayout.LayoutParams layTxTitulo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alturaRelativaFaldon2);
        laySombraAzul.setLayoutParams(layTxTitulo);
        laySombraAzul.setGravity(Gravity.CENTER);
        laySombraAzul.setOrientation(LinearLayout.VERTICAL);
        layMasterLayout.addView(laySombraAzul);

        //--- TEXTO TITULO ---
        TextView textTitulo = new TextView(context);
        LinearLayout.LayoutParams layTitulo = new LinearLayout.LayoutParams(anchoTextoFaldon2, alturaTxTitulo);
        textTitulo.setLayoutParams(layTitulo);
        laySombraAzul.addView(textTitulo);

        //--- TEXTO DESCRIPCION ---
        TextView textDescripcion = new TextView(context);
        LinearLayout.LayoutParams layDescripcion = new LinearLayout.LayoutParams(anchoTextoFaldon2, alturaTxDescripcion);
        textDescripcion.setLayoutParams(layDescripcion);
        laySombraAzul.addView(textDescripcion);


        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE2_TITLE", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT",
                textTitulo,
                4,
                Gravity.CENTER,
                0,
                0,
                0,
                0);


        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE2_TEXT", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT",
                textDescripcion,
                4,
                Gravity.CENTER | Gravity.TOP,
                0,
                0,
                0,
                0);

        textTitulo.setTextColor(Color.WHITE);
        textDescripcion.setTextColor(Color.WHITE);

        laySombraAzul.setBackgroundColor(Constants_Stay.color_background_faldon_rojo);

        setTypefaceStepper(textDescripcion, fuente_light, context);
        setSizeTextStepper(textDescripcion, 15, context);

        return layoutBackground;
    }

    /**
     * Plays page 1's animation on the views stored by loadPage2. The first pair of arguments is
     * the person's start and end X shift, and the second pair is the hotel's. Both fields must be
     * set when this runs.
     */
    public static void animationsPage2(int valueRightTypeTranslate,
                                       int value_RightAnimationTypeTranslate, 
                                       int initialLeftMargin,
                                       int finalLeftMargin)
    {
        //--- PERSONA ---
        TranslateAnimation translateHotelPage2 = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, valueRightTypeTranslate,
                TranslateAnimation.ABSOLUTE, value_RightAnimationTypeTranslate,
                TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);

        // A TranslateAnimation in absolute pixels moves only the drawing, not the view's real
        // position, so fill-after is what keeps the view at the end point.
        translateHotelPage2.setFillAfter(true);
        translateHotelPage2.setDuration(1000);

        // The hotel writes translationX directly on each frame, so it stays where the last frame
        // put it. It waits 500 ms, then moves for 2 s. Halfway on a 1080 px screen it sits at 1080
        // + (540 - 1080) * 0.5 = 810.
        Animation animImageHotel = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                imageViewHotelPage2.setTranslationX(initialLeftMargin + (finalLeftMargin - initialLeftMargin) * interpolatedTime);
            }
        };
        animImageHotel.setFillAfter(true);
        animImageHotel.setStartOffset(500);
        animImageHotel.setDuration(2000);

        imageViewPersonPage2.startAnimation(translateHotelPage2);
        imageViewHotelPage2.startAnimation(animImageHotel);
    }

    /**
     * Builds page 2 as a column: a white spacer, an image area with the phone, its screen, the
     * logo and the hand, a 7 percent white gap, and a 15 percent turquoise band with a title and a
     * description. The screen, hand and logo go into static fields for animationsPage3.
     */
    public static View loadPage3(final Context context) {
        final int alto100 = Utils.getHeightDevice(context),
                ancho100 = Utils.getWidthDevice(context),
                altoTitulo = (int) (alto100 * 0.07),
                altoDescripcion = (int) (alto100 * 0.08),
                altoImageNexusMarginTop = (int) (alto100 * 0.1),
                altoLayoutDescription = (int) (alto100 * 0.15),
                altoHand = (int) (alto100 * 0.225),
                altoScreenPage3 = (int) (alto100 * 0.5),
                anchoLogoPage3 = (int) (ancho100 * 0.2),
                anchoTextoFaldon = (int) (ancho100 * 0.9);

        LinearLayout mainLayout = (LinearLayout) Utils_componets_View.getView(11, context, ancho100, alto100);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setBackgroundColor(Color.WHITE);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // A white spacer, 20 percent of the height tall, above the image area.
        FrameLayout firstLayoutWhite = new FrameLayout(context);
        LinearLayout.LayoutParams firstLayoutWhiteLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (alto100 * 0.2));
        firstLayoutWhite.setLayoutParams(firstLayoutWhiteLayoutParams);
        mainLayout.addView(firstLayoutWhite);

        RelativeLayout relativeLayoutImages = new RelativeLayout(context);

        //--- MOVIL ---
        CacheImageView movilImage = new CacheImageView(context);
        RelativeLayout.LayoutParams movilImageLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 
                altoScreenPage3);

        movilImage.setLayoutParams(movilImageLayoutParams);
        movilImage.setImageResource(R.drawable.mobile);
        movilImage.setScaleType(ScaleType.FIT_CENTER);

        relativeLayoutImages.addView(movilImage);

        //--- SCREEN ---
        imageViewScreenPage3 = new CacheImageView(context);
        // The screen image starts 0 px tall and centred, so nothing of it shows until
        // animationsPage3 gives it a height.
        RelativeLayout.LayoutParams screenImageLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 
                0);
        screenImageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        imageViewScreenPage3.setLayoutParams(screenImageLayoutParams);
        imageViewScreenPage3.setImageResource(R.drawable.mobile_2);
        imageViewScreenPage3.setScaleType(ScaleType.FIT_CENTER);

        relativeLayoutImages.addView(imageViewScreenPage3);

        //--- LOGO ---
        imageViewLogoPage3 = new CacheImageView(context);
        // The logo is a square 20 percent of the width wide. It starts invisible and is revealed
        // only after the screen has grown.
        RelativeLayout.LayoutParams logoImageLayoutParams = new RelativeLayout.LayoutParams(anchoLogoPage3, anchoLogoPage3);
        logoImageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logoImageLayoutParams.topMargin = altoImageNexusMarginTop;

        imageViewLogoPage3.setLayoutParams(logoImageLayoutParams);
        imageViewLogoPage3.setImageResource(R.drawable.logo_stay);
        imageViewLogoPage3.setAdjustViewBounds(true);
        imageViewLogoPage3.setVisibility(View.INVISIBLE);


        relativeLayoutImages.addView(imageViewLogoPage3);

        //--- MANO ---
        imageViewHandPage3 = new CacheImageView(context);
        // The hand is a square 7 percent of the height wide. A left margin of one full width
        // places it at the right edge, the start point that animationsPage3 uses.
        RelativeLayout.LayoutParams imageHandlayoutParams = new RelativeLayout.LayoutParams(altoTitulo, altoTitulo);

        imageHandlayoutParams.setMargins(ancho100, altoHand, 0, 0);
        imageViewHandPage3.setLayoutParams(imageHandlayoutParams);
        imageViewHandPage3.setImageResource(R.drawable.hand);

        relativeLayoutImages.addView(imageViewHandPage3);

        mainLayout.addView(relativeLayoutImages);

        FrameLayout secondLayoutWhite = new FrameLayout(context);
        secondLayoutWhite.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                altoTitulo));
        mainLayout.addView(secondLayoutWhite);

        //*****************************LAYOUT TEXTOS**************************//
        LinearLayout layMainTexts = new LinearLayout(context);
        // The turquoise band is 15 percent tall and holds the 7 percent title and the 8 percent
        // description, the same split as the red band on the first pages.
        LinearLayout.LayoutParams layoutTextsLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                altoLayoutDescription);

        layMainTexts.setGravity(Gravity.CENTER);
        layMainTexts.setOrientation(LinearLayout.VERTICAL);
        layMainTexts.setLayoutParams(layoutTextsLayoutParams);


        mainLayout.addView(layMainTexts);


        TextView textTitulo = new TextView(context);
        LinearLayout.LayoutParams paramsTxTitulo = new LinearLayout.LayoutParams(anchoTextoFaldon, altoTitulo);
        textTitulo.setLayoutParams(paramsTxTitulo);
        layMainTexts.addView(textTitulo);

        TextView textDescripcion = new TextView(context);
        LinearLayout.LayoutParams paramsTxDescripcion = new LinearLayout.LayoutParams(anchoTextoFaldon, altoDescripcion);
        textDescripcion.setLayoutParams(paramsTxDescripcion);
        layMainTexts.addView(textDescripcion);

        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE3_TITLE2", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT", 
                textTitulo,
                4,
                Gravity.CENTER,
                0,
                0,
                0,
                0);


        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE3_TEXT2", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT",
                textDescripcion,
                4,
                Gravity.CENTER | Gravity.TOP,
                0,
                0,
                0,
                0);


        textTitulo.setTextColor(Color.WHITE);
        textDescripcion.setTextColor(Color.WHITE);

        setTypefaceStepper(textDescripcion, fuente_light, context);
        setSizeTextStepper(textDescripcion, 15, context);

        layMainTexts.setBackgroundColor(Constants_Stay.color_background_faldon_turquesa);

        return mainLayout;
    }

    /**
     * Runs page 2's sequence on the views from loadPage3. The hand slides in, presses and fades
     * while the screen grows; when the growth ends, the logo fades in and flips. Each step writes
     * layout params, alpha or a matrix directly, and start offsets order the steps within one set
     * started on the hand.
     */
    private static void animationsPage3(final Context context,
                                        int initialLeftMargin,
                                        int initialTopMargin,
                                        int difLeftMargin,
                                        int difTopMargin,
                                        int initialHeight,
                                        int initialWidth,
                                        int finalHeight,
                                        int finalWidth,
                                        int initialScreenHeight,
                                        int finalScreenHeight) {

        // The hand stays INVISIBLE throughout. A ViewGroup still draws a child that has an
        // animation attached, so the hand shows only while its set runs.
        imageViewHandPage3.setVisibility(View.INVISIBLE);
        imageViewScreenPage3.setVisibility(View.INVISIBLE);

        imageViewHandPage3.requestLayout();
        imageViewScreenPage3.requestLayout();

        // The same LayoutParams objects are changed on every frame and set again, which triggers a
        // new layout.
        final RelativeLayout.LayoutParams handParams = (RelativeLayout.LayoutParams) imageViewHandPage3.getLayoutParams();
        final RelativeLayout.LayoutParams screenParams = (RelativeLayout.LayoutParams) imageViewScreenPage3.getLayoutParams();

        AnimationSet animationSetHand = new AnimationSet(context, null);

        Animation moveHand = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                // Moves the hand left and up in proportion to progress over 1.5 s. For example, at
                // t = 0.5 with 507 px of travel the left margin is 1080 - 253 = 827.
                int d1 = (int) (difLeftMargin * interpolatedTime),
                        d2 = (int) (difTopMargin * interpolatedTime);
                handParams.leftMargin = initialLeftMargin - d1;
                handParams.topMargin = initialTopMargin - d2;
                imageViewHandPage3.setLayoutParams(handParams);
            }
        };
        moveHand.setDuration(1500);

        Animation timeHand = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                // Folding time past 0.5 turns the shrink into shrink-then-grow. With 134 and 107
                // px, t = 0.25 gives 120, t = 0.5 gives 107 and t = 1 gives 134 again. The press
                // starts at 1.5 s, right after the slide.
                if (interpolatedTime >= 0.5f)
                    interpolatedTime = 1.0f - interpolatedTime;
                handParams.height = (int) (initialHeight - (initialHeight - finalHeight) * interpolatedTime * 2.0f);
                handParams.width = (int) (initialWidth - (initialWidth - finalWidth) * interpolatedTime * 2.0f);
                imageViewHandPage3.setLayoutParams(handParams);
            }
        };
        timeHand.setDuration(1500);
        timeHand.setStartOffset(1500);

        Animation desapearHand = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Fades the hand out over 500 ms, starting at 3 s, after the press has ended.
                imageViewHandPage3.setAlpha(1.0f - interpolatedTime);
            }
        };
        desapearHand.setFillAfter(true);
        desapearHand.setDuration(500);
        desapearHand.setStartOffset(3000);

        Animation antecedencia = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The framework can call this with time 0 while the 2.25 s start offset is still
                // pending. Returning then keeps the screen hidden until its growth really begins.
                if (interpolatedTime == 0.0f)
                    return;
                imageViewScreenPage3.setVisibility(View.VISIBLE);
                // The height goes from the initial to the final screen height. At t = 0.5 with 480
                // and 960 px it is 960 - 480 * 0.5 = 720.
                screenParams.height = (int) (finalScreenHeight - (finalScreenHeight - initialScreenHeight) * (1.0f - interpolatedTime));
                imageViewScreenPage3.setLayoutParams(screenParams);
            }
        };
        antecedencia.setDuration(500);
        antecedencia.setStartOffset(2250);


        // The screen growth ends at 2.75 s, and its end starts the logo sequence, so the logo
        // appears only once the screen is full size.
        antecedencia.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                AnimationSet animationSetLogo = new AnimationSet(context, null);

                // Animación aparecer.
                Animation logoAppears = new Animation() {

                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        imageViewLogoPage3.setAlpha(interpolatedTime);
                    }
                };
                logoAppears.setDuration(500);

                // Animación girar.
                Animation logoTurn = new Animation() {

                    // State kept for each logo animation: the flag makes the image swap happen
                    // once, and the Camera builds the 3D rotation matrix.
                    boolean logoFlip = false;
                    Camera mCamera = new Camera();

                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {

                        // Returning at time 0 leaves the logo's visibility untouched until the
                        // turn actually starts, after its 500 ms offset.
                        if (interpolatedTime == 0.0f)
                            return;
                        imageViewLogoPage3.setVisibility(View.VISIBLE);

                        // The rotation runs from 0 to 180 degrees. Past 90 degrees the image is
                        // swapped once and the angle is mirrored back, so the new image turns from
                        // edge-on to face-on instead of showing reversed. For example, t = 0.75
                        // gives 135, drawn as 45.
                        float yRotation = 0f + (interpolatedTime * 180f);

                        // A mitad del giro se cambia la imagen del logo.
                        if ((yRotation > 90f) && (logoFlip == false)) {
                            logoFlip = true;
                            imageViewLogoPage3.setImageResource(R.drawable.logo_other);
                        }
                        if (yRotation > 90f)
                            yRotation = 180f - yRotation;

                        final float centerX = imageViewLogoPage3.getWidth() / 2;
                        final float centerY = imageViewLogoPage3.getHeight() / 2;
                        final Camera camera = this.mCamera;

                        final Matrix matrix = t.getMatrix();

                        // save and restore stop the camera's rotation from building up across
                        // frames. The pre- and post-translation move the pivot to the view's
                        // centre, so the logo spins about its vertical mid-line.
                        camera.save();
                        camera.rotateY(yRotation);
                        camera.getMatrix(matrix);
                        camera.restore();

                        matrix.preTranslate(-centerX, -centerY);
                        matrix.postTranslate(centerX, centerY);
                    }
                };
                logoTurn.setStartOffset(500);
                logoTurn.setDuration(1000);

                animationSetLogo.addAnimation(logoAppears);
                animationSetLogo.addAnimation(logoTurn);
                imageViewLogoPage3.startAnimation(animationSetLogo);
            }
        });

        // The screen growth joins the hand's set even though it changes another view. The set runs
        // until its latest child ends, the hand fade at 3.5 s.
        animationSetHand.addAnimation(moveHand);
        animationSetHand.addAnimation(timeHand);
        animationSetHand.addAnimation(desapearHand);
        animationSetHand.addAnimation(antecedencia);

        imageViewHandPage3.startAnimation(animationSetHand);
        imageViewHandPage3.invalidate();
    }

    /**
     * Builds page 3 as a RelativeLayout of overlapping layers: an icon strip, the list and detail
     * images inside a phone frame, a white strip, the hand, a purple text band and, on top, a
     * closing overlay at alpha 0. The list, detail, hand and overlay are stored for
     * animationsPage4.
     */
    public static View loadPage4(final Context context) {
        // On 1080 x 1920 the phone content is 648 x 1344 px at top 441, and the text band sits at
        // 77 percent of the height, 1478 px.
        final int alto100 = Utils.getHeightDevice(context),
                ancho100 = Utils.getWidthDevice(context),
                offsetTopListado = (int) (alto100 * 0.05),
                offsetTopMovil = (int) (alto100 * 0.23),
                offsetTopHand = (int) (alto100 * 0.6),
                offsetTopBlank = (int) (alto100 * 0.25),
                offsetLeftListado = (int) (ancho100 * 0.1),
                offsetLeftMargin = (int) (ancho100 * 0.2),
                altoListado = (int) (alto100 * 0.7),
                anchoListado = (int) (ancho100 * 0.6),
                altoIconos = (int) (alto100 * 0.2),
                altoHand = (int) (alto100 * 0.07),
                altoLayoutDescription = (int) (alto100 * 0.15),
                altoTexto = (int) (alto100 * 0.08),
                altoFirstLayoutWhite2 = (int) (alto100 * 0.37),
                avanceMovil = (int) (alto100 * 0.77),
                anchoTextoFaldon2 = (int) (ancho100 * 0.9);

        // --- ROOT LAYOUT ---
        RelativeLayout layoutPantalla = new RelativeLayout(context);
        layoutPantalla.setBackgroundColor(Color.WHITE);

        // --- ICONOS ---
        CacheImageView iconosImage = new CacheImageView(context);
        // The icon strip spans the width minus 10 percent margins on each side, is 20 percent tall
        // and sits 5 percent from the top.
        RelativeLayout.LayoutParams iconosParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, altoIconos);
        iconosParams.leftMargin = offsetLeftListado;
        iconosParams.rightMargin = offsetLeftListado;
        iconosParams.topMargin = offsetTopListado;
        iconosImage.setLayoutParams(iconosParams);
        iconosImage.setImageResource(R.drawable.icos);

        // --- LISTADOS ---
        imageViewListPage4 = new CacheImageView(context);
        RelativeLayout.LayoutParams listadoContParams = new RelativeLayout.LayoutParams(anchoListado, altoListado);
        listadoContParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        listadoContParams.topMargin = offsetTopMovil;
        imageViewListPage4.setLayoutParams(listadoContParams);
        imageViewListPage4.setImageResource(R.drawable.contenido_listado);
        imageViewListPage4.setAdjustViewBounds(true);
        imageViewListPage4.setScaleType(ScaleType.FIT_CENTER);

        // --- DETALLE ---
        imageViewScreenPage4 = new CacheImageView(context);
        RelativeLayout.LayoutParams detalleContParams = new RelativeLayout.LayoutParams(anchoListado, altoListado);
        detalleContParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        detalleContParams.topMargin = offsetTopMovil;
        imageViewScreenPage4.setLayoutParams(detalleContParams);
        imageViewScreenPage4.setImageResource(R.drawable.contenido_detalle);
        // Scrolling by one full width draws the detail's content one width to the left, outside
        // its own bounds, until animationsPage4 scrolls it.
        imageViewScreenPage4.setScrollX(ancho100);
        imageViewScreenPage4.setAdjustViewBounds(true);
        imageViewScreenPage4.setScaleType(ScaleType.FIT_CENTER);

        int contenidoScreenBase = Utils.generateViewId();

        // --- BASE PANTALLA MOVIL ---
        CacheImageView contenidoScreen = new CacheImageView(context);
        // The phone frame has the same size, top margin and centring as the list and the detail,
        // and is added after both, so it draws over them.
        RelativeLayout.LayoutParams contenidoScreenParams = new RelativeLayout.LayoutParams(anchoListado, altoListado);
        contenidoScreenParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contenidoScreenParams.topMargin = offsetTopMovil;
        contenidoScreen.setLayoutParams(contenidoScreenParams);
        contenidoScreen.setImageResource(R.drawable.movil);
        contenidoScreen.setId(contenidoScreenBase);
        contenidoScreen.setAdjustViewBounds(true);
        contenidoScreen.setScaleType(ScaleType.FIT_CENTER);

        // A white strip 20 percent wide on the right edge, running from 25 percent of the height
        // down. It is added after the phone frame, so it covers whatever is drawn there.
        View blankSpace = new View(context);
        RelativeLayout.LayoutParams blankSpaceLayoutParams = new RelativeLayout.LayoutParams(
                offsetLeftMargin,
                alto100);
        blankSpaceLayoutParams.topMargin = offsetTopBlank;
        blankSpaceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        blankSpace.setLayoutParams(blankSpaceLayoutParams);
        blankSpace.setBackgroundColor(Color.WHITE);

        // --- HAND ---
        imageViewHandPage4 = new CacheImageView(context);
        // The hand is a square 7 percent of the height wide, starting at a left margin of one full
        // width and a top margin of 60 percent.
        RelativeLayout.LayoutParams handParams = new RelativeLayout.LayoutParams(altoHand, altoHand);
        handParams.setMargins(ancho100, offsetTopHand, 0, 0);
        imageViewHandPage4.setLayoutParams(handParams);
        imageViewHandPage4.setImageResource(R.drawable.hand);

        // --- LAYOUT TEXTOS ---
        LinearLayout layMainTexts = new LinearLayout(context);
        // The purple text band starts at 77 percent of the height and is 15 percent tall. It holds
        // the title and the description.
        RelativeLayout.LayoutParams layoutTextsLayoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, altoLayoutDescription);
        layoutTextsLayoutParams.topMargin = avanceMovil;
        layMainTexts.setGravity(Gravity.CENTER);
        layMainTexts.setOrientation(LinearLayout.VERTICAL);
        layMainTexts.setLayoutParams(layoutTextsLayoutParams);

        TextView textTitulo = new TextView(context);
        LinearLayout.LayoutParams paramsTxTitulo = new LinearLayout.LayoutParams(anchoTextoFaldon2, altoHand);
        textTitulo.setLayoutParams(paramsTxTitulo);

        TextView textDescripcion = new TextView(context);
        LinearLayout.LayoutParams paramsTxDescripcion = new LinearLayout.LayoutParams(anchoTextoFaldon2, altoTexto);
        textDescripcion.setLayoutParams(paramsTxDescripcion);

        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE4_TITLE1", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT",
                textTitulo,
                4,
                Gravity.CENTER,
                0,
                0,
                0,
                0);

        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE4_TEXT1", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT",
                textDescripcion,
                4,
                Gravity.CENTER | Gravity.TOP,
                0,
                0,
                0,
                0);

        setTypefaceStepper(textDescripcion, fuente_light, context);
        setSizeTextStepper(textDescripcion, 15, context);

        textTitulo.setTextColor(Color.WHITE);
        textDescripcion.setTextColor(Color.WHITE);

        layMainTexts.addView(textTitulo);
        layMainTexts.addView(textDescripcion);

        // The closing overlay's parts add up to the full height: 20 + 20 + 37 + 15 + 8 percent. It
        // is stored so animationsPage4 can fade it in, and it is added last so it covers the whole
        // page.
        final LinearLayout mainLayoutFinal = (LinearLayout) Utils_componets_View.getView(11, 
                context,
                ancho100,
                alto100);
        
        viewLayoutFinalPage4 = mainLayoutFinal;
        mainLayoutFinal.setBackgroundColor(Color.WHITE);
        mainLayoutFinal.setGravity(Gravity.CENTER_HORIZONTAL);

        FrameLayout topLayoutFinal = new FrameLayout(context);
        LinearLayout.LayoutParams topLayoutFinalParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                altoIconos);
        topLayoutFinal.setLayoutParams(topLayoutFinalParams);

        CacheImageView logoStayStarImage = new CacheImageView(context);
        LinearLayout.LayoutParams logoStayStarParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                altoIconos);
        logoStayStarImage.setLayoutParams(logoStayStarParams);
        logoStayStarImage.setImageResource(R.drawable.logo_stay_tz_free);
        logoStayStarImage.setScaleType(ScaleType.FIT_CENTER);

        mainLayoutFinal.addView(topLayoutFinal);
        mainLayoutFinal.addView(logoStayStarImage);

        // The overlay title is full width and 37 percent tall, with its text aligned to the top.
        TextView tvStarStay = new TextView(context);
        LinearLayout.LayoutParams tvStarStayLayoutParams = new LinearLayout.LayoutParams(
                ancho100, altoFirstLayoutWhite2);
        tvStarStay.setLayoutParams(tvStarStayLayoutParams);

        mainLayoutFinal.addView(tvStarStay);

        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE4_TITLE2", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT",
                tvStarStay,
                4,
                Gravity.CENTER | Gravity.TOP,
                Utils.getTamanioMargenTemplatePorcent(context),
                Utils.getTamanioMargenTemplatePorcent(context),
                Utils.getTamanioMargenTemplatePorcent(context),
                0);

        tvStarStay.setTextColor(Color.WHITE);

        TextView tvListado = new TextView(context);
        LinearLayout.LayoutParams tvListadoLayoutParams = new LinearLayout.LayoutParams(ancho100, altoLayoutDescription);
        tvListado.setLayoutParams(tvListadoLayoutParams);

        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE4_TEXT2", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT",
                tvListado,
                4,
                Gravity.CENTER,
                Utils.getTamanioMargenTemplatePorcent(context),
                0,
                Utils.getTamanioMargenTemplatePorcent(context),
                0);
        tvListado.setTextColor(Color.WHITE);

        mainLayoutFinal.addView(tvListado);

        FrameLayout bottomLayoutFinal = new FrameLayout(context);
        LinearLayout.LayoutParams buttomLayoutFinalParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                altoTexto);

        bottomLayoutFinal.setLayoutParams(buttomLayoutFinalParams);

        mainLayoutFinal.addView(bottomLayoutFinal);

        topLayoutFinal.setBackgroundColor(Constants_Stay.color_background_faldon_morado);
        logoStayStarImage.setBackgroundColor(Constants_Stay.color_background_faldon_morado);
        tvStarStay.setBackgroundColor(Constants_Stay.color_background_faldon_morado);
        tvListado.setBackgroundColor(Constants_Stay.color_background_faldon_morado);
        layMainTexts.setBackgroundColor(Constants_Stay.color_background_faldon_morado);

        // Sets the overlay title's typeface directly, through the same call that
        // setTypefaceStepper wraps.
        tvStarStay.setTypeface(
                Utilidades.Poner_Tipografia(fuente_light, context));

        layoutPantalla.addView(iconosImage);
        layoutPantalla.addView(imageViewListPage4);
        layoutPantalla.addView(imageViewScreenPage4);
        layoutPantalla.addView(contenidoScreen);
        layoutPantalla.addView(blankSpace);
        layoutPantalla.addView(imageViewHandPage4);
        layoutPantalla.addView(layMainTexts);
        layoutPantalla.addView(mainLayoutFinal);
        // Starts fully transparent, so the overlay becomes visible only through the fade in
        // animationsPage4.
        mainLayoutFinal.setAlpha(0.0f);

        return layoutPantalla;
    }

    /**
     * Runs page 3's sequence on the views from loadPage4. The list rises; the hand comes in, moves
     * up, presses and fades; the detail slides into place; finally the overlay fades in.
     * finalHeightHand also serves as the detail's starting scroll offset.
     */
    private static void animationsPage4(Context context, final int difUpList,
                                        final int finalHeightHand, final int initialHeightHand,
                                        final int initialWidthHand, final int finalWidthHand,
                                        final int initialSizeHand, final int finalSizeHand) {

        /**
         * Desplazamiento listado.
         */
        Animation upAMovil = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // translationY moves the list up by difUpList by the end, 2.5 s in: 153 px on a
                // 1920 px screen.
                imageViewListPage4.setTranslationY(-1 * difUpList * interpolatedTime);
            }
        };

        upAMovil.setStartOffset(500);
        upAMovil.setDuration(2000);
        imageViewListPage4.startAnimation(upAMovil);

        // A single LayoutParams object serves every hand step. Each step writes only its own
        // fields (left margin, top margin or size), so the steps don't overwrite each other.
        final RelativeLayout.LayoutParams handParams = (RelativeLayout.LayoutParams) imageViewHandPage4.getLayoutParams();

        // Hand timeline: 0 to 0.5 s it comes in from the right, 0.5 to 1.5 s it moves up, 1.5 to
        // 2.5 s it presses, and 2.5 to 3 s it fades. Separately, the detail slides from 2 to 2.5 s
        // and the overlay appears from 4 to 5 s.
        AnimationSet animationSet = new AnimationSet(context, null);

        /**
         * Movimientos mano.
         */
        Animation toRightHand = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int d = initialWidthHand - finalWidthHand;
                // The left margin runs from initialWidthHand to finalWidthHand in the first 500
                // ms: from 1080 to 502 px on a 1080 px screen, with 791 at t = 0.5.
                handParams.leftMargin = (int) (finalWidthHand + ((1.0f - interpolatedTime) * d));
                imageViewHandPage4.setLayoutParams(handParams);
            }
        };
        toRightHand.setDuration(500);

        Animation upHand = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int d2 = initialHeightHand - finalHeightHand;
                // The top margin falls from initialHeightHand to finalHeightHand between 0.5 and
                // 1.5 s: from 960 to 768 px on a 1920 px screen.
                handParams.topMargin = (int) (initialHeightHand - (interpolatedTime * d2));
                imageViewHandPage4.setLayoutParams(handParams);
            }
        };
        upHand.setStartOffset(500);
        upHand.setDuration(1000);

        /**
         * Pulsación mano.
         */
        Animation otherTimeHand = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The same fold as the page-2 press: the square shrinks from 134 to 107 px by 2 s
                // and grows back by 2.5 s. Width copies height, which keeps the hand square.
                if (interpolatedTime >= 0.5f)
                    interpolatedTime = 1.0f - interpolatedTime;
                int d2 = initialSizeHand - finalSizeHand;
                handParams.height = (int) (initialSizeHand - (d2 * interpolatedTime * 2.0f));
                handParams.width = handParams.height;
                imageViewHandPage4.setLayoutParams(handParams);
            }
        };
        otherTimeHand.setStartOffset(1500);
        otherTimeHand.setDuration(1000);

        Animation desapearHand = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                imageViewHandPage4.setAlpha(1.0f - interpolatedTime);
            }
        };
        desapearHand.setStartOffset(2500);
        desapearHand.setDuration(500);

        animationSet.addAnimation(toRightHand);
        animationSet.addAnimation(upHand);
        animationSet.addAnimation(otherTimeHand);
        animationSet.addAnimation(desapearHand);

        imageViewHandPage4.startAnimation(animationSet);

        /**
         * Desplazamiento detalle.
         */
        Animation leftImageScreen4 = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The scroll goes from minus finalHeightHand to 0 between 2 and 2.5 s, so the
                // detail content slides into place from the right: from -768 px to 0 on a 1920 px
                // screen.
                imageViewScreenPage4.setScrollX((int) (-1 * finalHeightHand * (1.0f - interpolatedTime)));
            }
        };

        leftImageScreen4.setStartOffset(2000);
        leftImageScreen4.setDuration(500);
        imageViewScreenPage4.startAnimation(leftImageScreen4);

        /**
         * Aparición layoutFinal.
         */
        Animation appears = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The overlay fades in over 1 s starting at 4 s, after the hand fade has ended at
                // 3 s.
                viewLayoutFinalPage4.setAlpha(interpolatedTime);
            }
        };
        appears.setDuration(1000);
        appears.setStartOffset(4000);
        appears.setFillAfter(true);
        viewLayoutFinalPage4.startAnimation(appears);
    }

    /**
     * Builds the last page: a column with a spacer, an icon, a text and a purple button, whose
     * heights total 20 + 20 + 35 + 15 + 10 percent.
     */
    public static View loadPage5(final Context context) {
        final int alto100 = Utils.getHeightDevice(context),
                ancho100 = Utils.getWidthDevice(context),
                altoBottom = (int) (alto100 * 0.1),
                altoButton = (int) (alto100 * 0.15),
                altoIconos = (int) (alto100 * 0.2),
                altoText = (int) (alto100 * 0.35),
                anchoButton = (int) (ancho100 * 0.9),
                anchoText = (int) (ancho100 * 0.7);

        LinearLayout mainLayoutFinal = (LinearLayout) Utils_componets_View.getView(11, context,
                Utils.getWidthDevice(context), 
                Utils.getHeightDevice(context));
        
        mainLayoutFinal.setBackgroundColor(Color.WHITE);
        mainLayoutFinal.setGravity(Gravity.CENTER_HORIZONTAL);
        

        FrameLayout topLayoutFinal = new FrameLayout(context);
        LinearLayout.LayoutParams topLayoutFinalParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, altoIconos);
        topLayoutFinal.setLayoutParams(topLayoutFinalParams);

        CacheImageView logoStayStarImage = new CacheImageView(context);
        LinearLayout.LayoutParams logoStayStarParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, altoIconos);
        logoStayStarImage.setLayoutParams(logoStayStarParams);
        logoStayStarImage.setImageResource(R.drawable.ico_loc);
        logoStayStarImage.setScaleType(ScaleType.FIT_CENTER);

        TextView tvFinal = new TextView(context);
        LinearLayout.LayoutParams tvFinalLayoutParams = new LinearLayout.LayoutParams(anchoText, altoText);
        tvFinal.setLayoutParams(tvFinalLayoutParams);

        // The button is a TextView 90 percent wide and 15 percent tall. Its click handler below
        // ends the intro.
        LinearLayout.LayoutParams layoutButtonParams = new LinearLayout.LayoutParams(anchoButton, altoButton);
        TextView buttonFinal = new TextView(context);
        buttonFinal.setLayoutParams(layoutButtonParams);

        FrameLayout bottomLayoutFinal = new FrameLayout(context);
        LinearLayout.LayoutParams buttomLayoutFinalParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, altoBottom);

        bottomLayoutFinal.setLayoutParams(buttomLayoutFinalParams);


        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "STAY_INTRO_SCREEN_PAGE5_TITLE", Funciones_Stay.nodoPrecarga),
                context,
                "WELCOME_COMPLEX_LIST_FONT", 
                tvFinal,
                4,
                Gravity.CENTER,
                0,
                Utils.getTamanioMargenTemplatePorcent(context),
                0,
                0);

        // toUpperCase without arguments uses the device's default locale.
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "BEGIN", Funciones_Stay.nodoPrecarga).toUpperCase(),
                context,
                "WELCOME_COMPLEX_LIST_FONT",
                buttonFinal,
                4,
                Gravity.CENTER,
                0,
                0,
                0,
                0);

        buttonFinal.setBackgroundColor(Constants_Stay.color_background_faldon_morado);
        tvFinal.setTextColor(Color.BLACK);
        buttonFinal.setTextColor(Color.WHITE);

        buttonFinal.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // context must be an Activity, because the cast throws otherwise. The main
                // activity is launched before this one finishes, and only then are the static
                // views released.
                Funciones_Stay.LoadActivityPrincipal(context);
                ((Activity) context).finish();
                releasePageViews();
            }
        });

        setTypefaceStepper(tvFinal, fuente_light, context);
        setSizeTextStepper(tvFinal, 15, context);

        setTypefaceStepper(buttonFinal, fuente_bold, context);
        setSizeTextStepper(buttonFinal, 20, context);

        mainLayoutFinal.addView(topLayoutFinal);
        mainLayoutFinal.addView(logoStayStarImage);
        mainLayoutFinal.addView(tvFinal);
        mainLayoutFinal.addView(buttonFinal);

        mainLayoutFinal.addView(bottomLayoutFinal);

        return mainLayoutFinal;
    }

    /**
     * Stops any running animation on the stored views and drops the references. The animation
     * methods read these fields, so each page must be built again before its animation can play.
     */
    private static void releasePageViews() {
        View[] views = {imageViewHotelPage2, imageViewPersonPage2, imageViewScreenPage3, imageViewHandPage3,
                imageViewLogoPage3, imageViewHandPage4, imageViewListPage4, imageViewScreenPage4, viewLayoutFinalPage4};
        for (View view : views)
            if (view != null)
                view.clearAnimation();
        imageViewHotelPage2 = imageViewPersonPage2 = null;
        imageViewScreenPage3 = imageViewHandPage3 = imageViewLogoPage3 = null;
        imageViewHandPage4 = imageViewListPage4 = imageViewScreenPage4 = null;
        viewLayoutFinalPage4 = null;
    }

    /**
     * Applies the typeface that Utilidades.Poner_Tipografia returns for the font name f.
     */
    public static void setTypefaceStepper(TextView maintv, String f, Context contx) {

        maintv.setTypeface(Utilidades.Poner_Tipografia(f, contx));
    }

    /**
     * Converts the relative size through Funciones_Utilidades.obtener_tam_letra_relativo and
     * applies it with the single-argument setTextSize, which takes the value in scaled pixels.
     */
    public static void setSizeTextStepper(TextView maintv, int size, Context contx) {

        float valor = Funciones_Utilidades.obtener_tam_letra_relativo(contx, size);

        maintv.setTextSize(valor);
    }
}
