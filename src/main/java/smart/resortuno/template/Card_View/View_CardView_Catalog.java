/*
 * Builds one catalog card for a ViewPager slider and returns its outer wrapper. Sizes come from
 * the device width: a full-size background image sits behind a smaller, raised, rounded card. The
 * card holds an image that loads after layout, with a progress bar and a two-line title on top.
 * The background image is painted as selected depending on the pager's tag and this card's
 * position, and tapping the card scrolls the pager to that position. The pager is found by id on
 * the MenuManager activity, so it must already be in that view tree when the card is built or
 * clicked.
 */
package smart.resortuno.template.Card_View;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import clean.data.frameworks.libImages.Function_Images;

import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_CardView_Catalog {

    /**
     * position and id_page_view_page must be numeric strings, because the click handler and the
     * highlight check parse them. objeto_step is what gets loaded into the card image, and
     * pathImage is passed to the title's text setup.
     */
    public static View getCardCatalog(final Context cc,
                                      int id,
                                      String pathImage,
                                      String objeto_step,
                                      String id_image_card_view_to_effect,
                                      String position, final String id_page_view_page) {

        //TAMAÑO ALTO Y ANCHO ELEMENTO
        int numero = (int) (Utils.getWidthDevice(MenuManager.getMe()) * UtilsElementInterfaces.FACTOR_ALTO_SLIDER);
        //ALTO
        double numero2 = 1.20 * numero;
        // With a device width of 1000 and a factor of 0.4, numero is 400 (the width), alto is 480
        // (the height) and margen is 12.
        int alto = (int) (numero2);
        int margen = (int) (numero * 0.03);
        // The inner card is 388 wide (400 - 12) and 456 tall (480 - 24). That leaves 6 pixels of
        // the background image showing on each side and 12 above and below.
        int margen_ancho = alto - (margen * 2);
        int margen_ancho_ancho = numero - margen;

        LinearLayout container_margen_align = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, cc, numero, alto, 0, 0, 0, 0, Gravity.CENTER_HORIZONTAL);

        //CONTAINER RELATIVO
        RelativeLayout container_total_im = new RelativeLayout(cc);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(numero, alto);
        container_total_im.setLayoutParams(params);
        container_margen_align.addView(container_total_im);

        CacheImageView contenedor_principal = new CacheImageView(MenuManager.getMe());
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(numero, alto);
        params5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params5.setMargins(0, 0, 0, 0);
        contenedor_principal.setLayoutParams(params5);
        container_total_im.addView(contenedor_principal);
        // parseInt throws NumberFormatException on a non-numeric id, and nothing here catches it.
        // This view's id matters because it is the view that gets tinted when the card is the
        // selected one.
        contenedor_principal.setId(Integer.parseInt(id_image_card_view_to_effect));

        CardView container = new CardView(cc);
        RelativeLayout.LayoutParams parapms4 = new RelativeLayout.LayoutParams(margen_ancho_ancho, margen_ancho);

        // Centering the card inside a parent that matches the background's size produces the even
        // border worked out above.
        parapms4.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(parapms4);
        container.setCardElevation(10);
        container.setRadius(10);
        container_total_im.addView(container);

        RelativeLayout container_relative2 = new RelativeLayout(cc);
        RelativeLayout.LayoutParams parapms5 = new RelativeLayout.LayoutParams(margen_ancho_ancho, margen_ancho);
        container_relative2.setLayoutParams(parapms5);
        container.addView(container_relative2);

        final CacheImageView imagen = new CacheImageView(MenuManager.getMe());
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(margen_ancho_ancho, margen_ancho);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        params2.setMargins(0, 0, 0, 0);
        imagen.setLayoutParams(params2);
        container_relative2.addView(imagen);

        // The progress bar is centered and 30% of the inner height tall, so it sits above the
        // image until loading finishes.
        final ProgressBar progressBar = new ProgressBar(cc);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(margen_ancho_ancho,
                (int) (margen_ancho * 0.3));
        params3.setMargins(0, 0, 0, 0);
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(params3);
        container_relative2.addView(progressBar);

        imagen.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the image load starts
                        // once, after the view has real dimensions. Android versions before Jelly
                        // Bean only offer the older removal method.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            imagen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            imagen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        // The load is requested at the inner card size, 388 by 456 in the example.
                        Function_Images.LoadImageGlidebyProgressCustomLoading(cc, objeto_step, imagen,
                                progressBar, margen_ancho_ancho, margen_ancho, "Wave");

                    }
                });

        TextView titulo_texto = new TextView(MenuManager.getMe());
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(margen_ancho_ancho,
                (int) (margen_ancho * 0.3));
        // The white strip fills 30% of the card's height along the bottom edge, covering the lower
        // part of the image. Long titles are cut to two lines with an ellipsis.
        titulo_texto.setBackgroundColor(Color.WHITE);
        params6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params6.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titulo_texto.setLayoutParams(params6);
        titulo_texto.setId(id);
        container_relative2.addView(titulo_texto);
        titulo_texto.setMaxLines(2);
        titulo_texto.setEllipsize(TextUtils.TruncateAt.END);
        // This is 0.2% of the height, so with a height of 480 it truncates to 0.
        int marginletters = (int) (alto * 0.002);

        Funciones_Utilidades.Pon_Atributos_texto_Full(pathImage, MenuManager.getMe(), "TEXT_CATEGORY_ROOM_SERVICE_FONT",
                titulo_texto, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplateDoublePorcent(MenuManager.getMe()) / 2, 0,
                Utils.getTamanioMargenTemplateDoublePorcent(MenuManager.getMe()) / 2, marginletters);

        // Page 0 is highlighted only while the pager tag is "0" or fails Utils.checkStr. Setting
        // the tag to -1 stops later page-0 cards from also being highlighted. Any other page is
        // highlighted only when the tag equals its position.
        try {
            if (position.equals("0")) {
                ViewPager view_page_padre = null;

                try {
                    view_page_padre =
                            MenuManager.getMe().findViewById(Integer.parseInt(id_page_view_page));
                    // findViewById returns null when no view has that id, and getTag may be null.
                    // Either case throws here; in this branch the exception is only printed, so
                    // the card is built without the highlight.
                    if (Utils.checkStr(view_page_padre.getTag().toString())) {
                        if (view_page_padre.getTag().toString().equals("0")) {
                            UtilsElementInterfaces.pintaColorPastillaSeleccionada(contenedor_principal);
                            // The tag becomes the Integer -1, so its toString is "-1" from now on.
                            view_page_padre.setTag(-1);
                        }
                    } else {
                        UtilsElementInterfaces.pintaColorPastillaSeleccionada(contenedor_principal);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            } else {
                ViewPager view_page_padre = null;
                view_page_padre =
                        MenuManager.getMe().findViewById(Integer.parseInt(id_page_view_page));
                // In this branch a missing pager or tag is swallowed silently by the outer catch,
                // and the card is simply left unhighlighted.
                if (Utils.checkStr(view_page_padre.getTag().toString())) {
                    if (view_page_padre.getTag().toString().equals(position)) {
                        UtilsElementInterfaces.pintaColorPastillaSeleccionada(contenedor_principal);
                    }
                }
            }

        } catch (Exception e) {

        }

        if (position.equals("0")) {

        }

        // The overlay is added last, so it lies on top of the image, progress bar and title and
        // receives every tap on the card.
        final RelativeLayout container_relative_click = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams parapms6 = new LinearLayout.LayoutParams(margen_ancho_ancho, margen_ancho);
        parapms6.setMargins(0, 0, 0, 0);
        container_relative_click.setLayoutParams(parapms6);
        container_relative2.addView(container_relative_click);
        container_relative_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    ViewPager view_page_padre = null;
                    view_page_padre =
                            MenuManager.getMe().findViewById(Integer.valueOf(id_page_view_page));
                    // Integer.valueOf parses the card's own position string, and true asks for an
                    // animated scroll. Any parse or lookup failure is printed, not rethrown.
                    view_page_padre.setCurrentItem(Integer.valueOf(position), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        // The wrapper is returned without a parent; the caller adds it, usually as a pager page.
        return container_margen_align;

    }
}
