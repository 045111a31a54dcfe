/*
 * Builds, in code, the views of a concierge screen that lists itineraries and of a detail screen
 * that shows a map under a stop panel the user can drag. Cargar_Template_Concierge and its detail
 * twin wrap a caller's vertical container in a full-size root. Cargar_Info_Concierge_SR1_View_1
 * then keeps the itineraries whose establishment matches MenuManager.id_complex_actual and draws
 * them as tappable cards, or draws an introduction screen when none match. Tapping a card stores a
 * Navegacion entry for screen 201 and shows that screen. The detail path sets the nav bar title,
 * stacks the caller's map layout under the panel, and, once the panel header has a measured size,
 * builds one getItemStep row per point and refills the static
 * FragmentConciergeDetail.ArrayListClaseMaps sorted by point order. The drag and row-tap handlers
 * share FragmentConciergeDetail.old_value and FragmentConciergeDetail.m, and their map padding and
 * camera moves take effect only once that map object is set.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Concierge_Itinerarie_Points;
import smart.resortuno.modulos.Concierge_Itineraries;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentConciergeDetail;
import smart.resortuno.views.Utils_componets_View;

/**
 * A holder of static builders with no fields of its own: every method adds views to layouts the
 * caller passes in and keeps no state between calls.
 */
public class Views_Concierge {

    /**
     * Wraps the caller's Layout_Total_Fragment in a new full-size LinearLayout root and returns
     * that root. The container only supplies the Context and gets no children here.
     * Layout_Total_Fragment must not already have a parent, or addView throws
     * IllegalStateException.
     */
    public static View Cargar_Template_Concierge (ViewGroup container, LinearLayout Layout_Total_Fragment) {

        // Creamos la vista
        final Context context = container.getContext();

        LinearLayout rootView_Fragment = new LinearLayout(context);
        rootView_Fragment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // An empty listener still makes the root clickable, so the root consumes touches that land
        // on it instead of letting them reach whatever lies underneath.
        rootView_Fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayout.LayoutParams lp_Layout_Total_Fragment = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Total_Fragment.setOrientation(LinearLayout.VERTICAL);
        Layout_Total_Fragment.setLayoutParams(lp_Layout_Total_Fragment);

        // Minimum height is 90% of the device height, truncated: a 1920 px screen gives 1728 px
        // even when the content is shorter.
        Layout_Total_Fragment.setMinimumHeight((int)(Utils.getHeightDevice(context) * 0.9));

        rootView_Fragment.addView(Layout_Total_Fragment);

        return rootView_Fragment;
    }

    /**
     * Builds exactly the same root as Cargar_Template_Concierge, with the same clickable root,
     * vertical orientation and 90% minimum height; a change made in one method does not reach the
     * other.
     */
    public static View Cargar_Template_Concierge_Detail (ViewGroup container, LinearLayout Layout_Total_Fragment) {

        // Creamos la vista
        final Context context = container.getContext();

        LinearLayout rootView_Fragment = new LinearLayout(context);
        rootView_Fragment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootView_Fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayout.LayoutParams lp_Layout_Total_Fragment = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Total_Fragment.setOrientation(LinearLayout.VERTICAL);
        Layout_Total_Fragment.setLayoutParams(lp_Layout_Total_Fragment);

        Layout_Total_Fragment.setMinimumHeight((int)(Utils.getHeightDevice(context) * 0.9));

        rootView_Fragment.addView(Layout_Total_Fragment);

        return rootView_Fragment;
    }

    /**
     * Filters the itineraries down to the current establishment and picks which screen to draw; a
     * null or empty list, or no match, shows the introduction instead of cards.
     */
    public static void Cargar_Info_Concierge_SR1_View_1 (final Context context, LinearLayout Linear_Scroll_Fragment, ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries_) {

        try {

            ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries_Temp = new ArrayList<>();

            boolean complejo_encontrado = false;
            // With a null or empty list the loop is skipped and complejo_encontrado stays false,
            // which sends control to loadViewIntroduccion below.
            if(ArrayListConcierge_Itineraries_ != null && ArrayListConcierge_Itineraries_.size() > 0) {

                for(int j = 0; j < ArrayListConcierge_Itineraries_.size(); j++) {

                    Logger.debugSR1_Full("VIEW_CONCIERGE","MenuManager.id_complex_actual ", "");
                    Logger.debugSR1_Full("VIEW_CONCIERGE","MenuManager.ArrayListConcierge_Itineraries_.get(j).getEstablishment() " + ArrayListConcierge_Itineraries_.get(j).getEstablishment(), "");

                    // Matching items keep their input order: with establishments [3, 5, 3] and a
                    // current complex of 3, items 0 and 2 are copied into the temporary list.
                    if(MenuManager.id_complex_actual == ArrayListConcierge_Itineraries_.get(j).getEstablishment()) {

                        Logger.debugSR1_Full("VIEW_CONCIERGE", "Añadimos itinerarios", "");
                        complejo_encontrado = true;

                        ArrayListConcierge_Itineraries_Temp.add(ArrayListConcierge_Itineraries_.get(j));

                    }

                }

            }

            // complejo_encontrado is true exactly when the temporary list got at least one item,
            // so loadViewItinerarios never receives an empty list from this path.
            if(complejo_encontrado == true) {

                loadViewItinerarios(context, Linear_Scroll_Fragment, ArrayListConcierge_Itineraries_Temp);

            } else {

                loadViewIntroduccion(context, Linear_Scroll_Fragment);

            }

        } catch(Exception e) {}

    }

    /**
     * Draws one card per itinerary inside a ScrollView without a scrollbar. Each card is 43% of
     * the screen tall: an image area of 35% with decoration and title stacked on it, and an 8%
     * line below it for the stop count. Tapping a card opens the detail screen for that itinerary.
     */
    public static void loadViewItinerarios(Context context, LinearLayout Linear_Total_Fragment, ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries_) {

        try {

            // Cargamos el background
            Funciones_Utilidades.Obtener_Image_Template(context, Linear_Total_Fragment, 2, "BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

            // On a 1920 px tall screen the image area is 672 px and the title line is (int)153.6 =
            // 153 px, so each card is 825 px tall; both widths are the full device width.
            int height_MainImageItineraries = (int)(Utils.getHeightDevice(context) * 0.35);
            int height_TitleItineraries = (int)(Utils.getHeightDevice(context) * 0.08);

            int height_MainItineraries = height_MainImageItineraries + height_TitleItineraries;

            int width_MainItineraries = Utils.getWidthDevice(context);

            int width_TitleItineraries = Utils.getWidthDevice(context);

            // ScrollView
            ScrollView myScrollView = new ScrollView(context);
            FrameLayout.LayoutParams lp_myScrollView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            myScrollView.setLayoutParams(lp_myScrollView);
            myScrollView.setVerticalScrollBarEnabled(false);
            Linear_Total_Fragment.addView(myScrollView);

            // Layout donde guardamos la informacion
            LinearLayout Layout_Anidado = (LinearLayout) Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            myScrollView.addView(Layout_Anidado);

            // Cards are added in list order, so the scroll order matches the order chosen by the
            // caller.
            for (int i = 0; i < ArrayListConcierge_Itineraries_.size(); i++) {

                // Contenedor del itinerario
                View Index_FrameLayout = Utils_componets_View.getView(0, context, width_MainItineraries, height_MainItineraries);
                Layout_Anidado.addView(Index_FrameLayout);

                Logger.debugSR1_Full("CONCIERGE", "ANTES DEL RELATIVE", "");

                // RelativeLayout
                View MainItineraries_RelativeLayout = Utils_componets_View.getView(1, context, width_MainItineraries, height_MainImageItineraries);
                ((LinearLayout)Index_FrameLayout).addView(MainItineraries_RelativeLayout);

                Logger.debugSR1_Full("CONCIERGE", "DESPUES DEL RELATIVE", "");

                // CacheImageView que se muestra siempre de fondo
                CacheImageView MainImage = new CacheImageView(context);
                LinearLayout.LayoutParams lp_MainImage = new LinearLayout.LayoutParams(width_MainItineraries, height_MainImageItineraries);
                MainImage.setLayoutParams(lp_MainImage);
                ((RelativeLayout)MainItineraries_RelativeLayout).addView(MainImage);

                // Passed only as the last argument of the decoration request below, whereas the
                // DEFAULT_IMAGE fallback for the main image passes 2 in that place.
                int tipo_efecto_color = 5;

                // Capa de decoracion sobre la imagen principal
                LinearLayout Layout_MainDecorationItineraries = new LinearLayout(context);
                LinearLayout.LayoutParams lp_Layout_MainDecorationItineraries = new LinearLayout.LayoutParams(width_MainItineraries, height_MainImageItineraries);
                Layout_MainDecorationItineraries.setLayoutParams(lp_Layout_MainDecorationItineraries);
                ((RelativeLayout)MainItineraries_RelativeLayout).addView(Layout_MainDecorationItineraries);

                CacheImageView MainDecorationItineraries = new CacheImageView(context);
                LinearLayout.LayoutParams lp_MainDecorationItineraries = new LinearLayout.LayoutParams(width_MainItineraries, height_MainImageItineraries);
                MainDecorationItineraries.setLayoutParams(lp_MainDecorationItineraries);
                Layout_MainDecorationItineraries.addView(MainDecorationItineraries);

                // Obtenemos el modulo del primer punto del itinerario
                Modulo_Generico modulo_Generico_ = null;
                // The card image comes from the module 8 item of the itinerary's first point. An
                // itinerary with no points throws here, the catch swallows it and modulo_Generico_
                // stays null.
                try {
                    modulo_Generico_ = Funciones_Utilidades.Obtener_Item_Modulo(8, ArrayListConcierge_Itineraries_.get(i).getArrayListConcierge_Itinerarie_Points().get(0).getServiceId(), context, null, null);
                } catch (Exception e) {

                }

                Logger.debugSR1_Full("CONCIERGE", "modulo_Generico: " + modulo_Generico_, "");

                // A null module throws on getimagesString and the catch skips both branches, so
                // that card gets no main image. Otherwise the first image id of the module is
                // loaded, or the DEFAULT_IMAGE template when the module has no images.
                try {

                    if(modulo_Generico_.getimagesString () != null && modulo_Generico_.getimagesString ().size () > 0) {

                        // The height argument is recomputed as 35% of the device height, the same
                        // value as height_MainImageItineraries.
                        MainImage.setImageById(context, modulo_Generico_.getimagesString ().get(0), Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);

                    } else {

                        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), MainImage, 8, "DEFAULT_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_MainItineraries, height_MainImageItineraries, 0, 0, 2);

                    }

                } catch (Exception e) {}

                // The decoration has its own try, so it still loads when the main image request
                // failed.
                try {

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), MainDecorationItineraries, 8, "MAIN_DECORATION_CONCIERGE_ITINERARIES_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_MainItineraries, height_MainImageItineraries, 0, 0, tipo_efecto_color);

                } catch (Exception e) {
                }

                // TextViewItineraries
                TextView TextViewTitleItineraries = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(9, context
                        , ArrayListConcierge_Itineraries_.get(i).getName()
                        , width_TitleItineraries, height_TitleItineraries, null, LinearLayout.LayoutParams.MATCH_PARENT
                        , 5, 0, 5, 0, 12
                        , "CONCIERGE_TITLE_OVER_MAIN_DECORATION_FONT", Gravity.CENTER, 1, true);
                ((RelativeLayout) MainItineraries_RelativeLayout).addView(TextViewTitleItineraries);

                // TextViewNumberPointsItineraries
                TextView TextViewNumberPointsItineraries = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context
                        , ArrayListConcierge_Itineraries_.get(i).getArrayListConcierge_Itinerarie_Points().size() + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "STOPS")
                        , width_TitleItineraries, height_TitleItineraries, null, LinearLayout.LayoutParams.MATCH_PARENT
                        , 5, 0, 5, 0, Gravity.CENTER
                        , "TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT", Gravity.CENTER, 1, true);
                ((LinearLayout) Index_FrameLayout).addView(TextViewNumberPointsItineraries);

                // The loop index is copied to a final local so the click listener can read it
                // later; by then i has moved on.
                final int pos = i;

                // Listeners
                Index_FrameLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // A TreeMap keeps the keys sorted, so the entry always holds id, module
                        // and name in that order.
                        TreeMap<String, String> parameters = new TreeMap<String, String>();
                        parameters.put("module", String.valueOf(8));
                        parameters.put("name", ArrayListConcierge_Itineraries_.get(pos).getName());

                        parameters.put("id", String.valueOf(ArrayListConcierge_Itineraries_.get(pos).getId()));

                        // Metemos en el almacen
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(201, 0, parameters));

                        // Entramos al detalle
                        ManagerInterno.show(201, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(201));

                    }

                });

                // Press feedback only: ACTION_DOWN paints a translucent black over the card and
                // ACTION_UP or ACTION_CANCEL makes it transparent again. Returning false lets the
                // view's own touch handling run, so the click listener above still fires.
                Index_FrameLayout.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                            v.setBackgroundColor(Color.parseColor("#44000000"));

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                            v.setBackgroundColor(Color.parseColor("#00000000"));

                        }

                        return false;

                    }

                });

            }

        } catch(Exception e) {

            // A failure while building any card ends the loop here; cards already added stay on
            // screen and the later itineraries are not drawn.
            Logger.debugSR1_Full("CONCIERGE", "DESPUES DEL RELATIVE: " + e.toString(), "");

        }

    }

    /**
     * Builds the screen shown when no itinerary matches. From top to bottom it adds a background,
     * a header image 45% of the screen tall, a logo 15% tall with a 3% top gap, and a block 90% of
     * the width holding a title and an explanation text.
     */
    public static void loadViewIntroduccion(Context context, LinearLayout Linear_Total_Fragment) {

        try {

            Logger.debugSR1_Full("VIEW_CONCIERGE", "loadViewIntroduccion loadViewIntroduccion loadViewIntroduccion", "");

            // Cargamos el background
            Funciones_Utilidades.Obtener_Image_Template(context, Linear_Total_Fragment, 2, "BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

            // On a 1080x1920 screen the header is 1080x864, the logo row is 288 tall with a 57 px
            // gap above it, and the text block is 972 wide by 576 tall.
            int altura_imagenCabecera = (int)(Utils.getHeightDevice(context) * 0.45);
            int anchura_imagenCabecera = Utils.getWidthDevice(context);

            int altura_logo_concierge = (int)(Utils.getHeightDevice(context) * 0.15);
            int anchura_logo_concierge = Utils.getWidthDevice(context);
            int margen_logo_concierge = (int)(Utils.getHeightDevice(context) * 0.03);

            int anchura_linear_aux = (int)(Utils.getWidthDevice(context) * 0.9);
            // The remaining 10% of the width is split into two equal side margins, so a 1080 px
            // width gives 54 px on each side and the block is centred.
            int margen_total = (Utils.getWidthDevice(context) - anchura_linear_aux) / 2;

            int altura_total = (int)(Utils.getHeightDevice(context) * 0.3);
            int altura_titulo = (int)(Utils.getHeightDevice(context) * 0.15);
            int altura_texto = (int)(Utils.getHeightDevice(context) * 0.15);

            // Creamos la imagen cabecera
            CacheImageView Imagen_Cabecera = new CacheImageView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_Imagen_Cabecera = new LinearLayout.LayoutParams(anchura_imagenCabecera, altura_imagenCabecera);
            Imagen_Cabecera.setLayoutParams(lp_Imagen_Cabecera);
            Linear_Total_Fragment.addView(Imagen_Cabecera);

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Cabecera
                    , 8, "HEADER_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe())
                    , anchura_imagenCabecera, altura_imagenCabecera, 0, 0);

            // Creamos la imagen concierge
            CacheImageView ImagenLogoConcierge = new CacheImageView(MenuManager.getMe());
            LinearLayout.LayoutParams lp_ImagenLogoConcierge = new LinearLayout.LayoutParams(anchura_logo_concierge, altura_logo_concierge);
            lp_ImagenLogoConcierge.setMargins(0, margen_logo_concierge, 0, 0);
            ImagenLogoConcierge.setLayoutParams(lp_ImagenLogoConcierge);
            Linear_Total_Fragment.addView(ImagenLogoConcierge);

            // The logo image is requested as a square with sides equal to the logo height (288 on
            // a 1920 px screen), although its view spans the full width.
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImagenLogoConcierge
                    , 8, "ICON_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe())
                    , altura_logo_concierge, altura_logo_concierge, 0, 0, 3);

            // LinearLayout donde metemos el titulo y el texto
            LinearLayout Linear_Scroll_Fragment = (LinearLayout)Utils_componets_View.getView_Margen(0, context
                    , anchura_linear_aux, altura_total, margen_total, 0, margen_total, 0);
            Linear_Total_Fragment.addView(Linear_Scroll_Fragment);

            // Creamos titulo
            TextView TextView_Titulo = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context
                    , Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_ITEMS_CONCIERGE_TITLE")
                    , anchura_linear_aux, altura_titulo, null, LinearLayout.LayoutParams.MATCH_PARENT
                    , 0, 0, 0, 0, Gravity.CENTER
                    , "TITLE_NO_RESULTS_CONCIERGE_FONT", Gravity.CENTER, 2, false);
            Linear_Scroll_Fragment.addView(TextView_Titulo);

            // Creamos text
            TextView TextView_Info = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context
                    , Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONCIERGE_EXPLANATION")
                    , anchura_linear_aux, altura_texto, null, LinearLayout.LayoutParams.MATCH_PARENT
                    , 0, 0, 0, 0, Gravity.TOP|Gravity.LEFT
                    , "TEXT_NO_RESULTS_CONCIERGE_FONT", Gravity.TOP|Gravity.LEFT, 2, false);
            Linear_Scroll_Fragment.addView(TextView_Info);

        } catch(Exception e) {}

    }

    /**
     * Puts the itinerary name in the nav bar and then builds the detail. A null itinerary throws
     * in getName, the catch swallows it and nothing is built. The title_toolbar argument is not
     * read.
     */
    public static void Cargar_Info_Concierge_SR1_View_1_Detail (final Context context, LinearLayout Linear_Scroll_Fragment, LinearLayout Linear_Total_Fragment, String title_toolbar, Concierge_Itineraries concierge_Itineraries_, ListenerGetImage listener_) {

        try {

            // Cambiamos el title toolbar
            Gestion_Nav_Bar.ChangeTextNavBar(concierge_Itineraries_.getName());

            Load_View_Concierge_Detail(context, Linear_Scroll_Fragment, Linear_Total_Fragment, concierge_Itineraries_, listener_);

        } catch(Exception e) {}

    }

    /**
     * Layers the screen inside one full-size RelativeLayout: the caller's Linear_Total_Fragment at
     * the bottom, then a stop panel whose top margin starts at 25% of the screen height. The panel
     * body is built later, in a one-shot layout listener, because all of its sizes come from the
     * header image's measured height.
     */
    public static void Load_View_Concierge_Detail(final Context context, LinearLayout Linear_Scroll_Fragment, final LinearLayout Linear_Total_Fragment, final Concierge_Itineraries concierge_Itineraries_, final ListenerGetImage listener_) {

        try {

            // Cargamos el background
            Funciones_Utilidades.Obtener_Image_Template(context, Linear_Scroll_Fragment, 2, "BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

            // RelativeLayout para contener todo encima del background
            RelativeLayout Relative_Principal = new RelativeLayout(context);
            LinearLayout.LayoutParams lp_Relative_Principal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Relative_Principal.setLayoutParams(lp_Relative_Principal);
            Linear_Scroll_Fragment.addView(Relative_Principal);

            // Capa inferior donde metemos el layout recibido
            LinearLayout Linear_Mapa = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Linear_Mapa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Linear_Mapa.setLayoutParams(lp_Linear_Mapa);
            Relative_Principal.addView(Linear_Mapa);

            // The caller's layout is made full size inside the bottom layer; it must not already
            // have a parent, or addView throws.
            Linear_Total_Fragment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Linear_Mapa.addView(Linear_Total_Fragment);

            // Capa superior con el panel de paradas
            LinearLayout Linear_Paradas = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Linear_Paradas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Linear_Paradas.setLayoutParams(lp_Linear_Paradas);
            Relative_Principal.addView(Linear_Paradas);

            // The top margin of these params is the panel's position. The drag handler writes it,
            // and the row-tap handler reads it to tell whether the panel is raised, which is why
            // the params object is final and shared.
            RelativeLayout Layout_Stop_Fondo = new RelativeLayout(context);
            final LinearLayout.LayoutParams lp_Layout_Stop_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context) * 0.25), 0, 0);
            Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
            Linear_Paradas.addView(Layout_Stop_Fondo);

            // Makes the panel clickable so taps on its empty area are consumed here rather than
            // falling through to the map layer beneath.
            Layout_Stop_Fondo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

            // The header spans the full width, and with adjustViewBounds its height follows the
            // drawable's aspect ratio. That measured height sets the list offset, the icon size
            // and the minimum list height below.
            final CacheImageView ImageView_Stop_Title = new CacheImageView(context);
            final RelativeLayout.LayoutParams lp_ImageView_Stop_Title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ImageView_Stop_Title.setLayoutParams(lp_ImageView_Stop_Title);
            lp_ImageView_Stop_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ImageView_Stop_Title.setImageResource(R.drawable.routedata_background);
            ImageView_Stop_Title.setAdjustViewBounds(true);
            ImageView_Stop_Title.setScaleType(ImageView.ScaleType.FIT_XY);
            Layout_Stop_Fondo.addView(ImageView_Stop_Title);

            // Arrastrando la cabecera se sube o se baja el panel de paradas
            ImageView_Stop_Title.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    // Masking the action lets the POINTER_DOWN and POINTER_UP cases match the
                    // events of a second finger.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_DOWN:

                            try {

                                // The press position is kept in a static field on
                                // FragmentConciergeDetail; within this class it is read only by
                                // the log lines in the MOVE case.
                                FragmentConciergeDetail.old_value = (int)event.getRawY();

                            } catch(Exception e3) {

                                e3.printStackTrace();

                            }

                            break;

                        case MotionEvent.ACTION_POINTER_DOWN:

                            try {

                                FragmentConciergeDetail.old_value = (int)event.getRawY();

                            } catch(Exception e3) {

                                e3.printStackTrace();

                            }

                            break;

                        case MotionEvent.ACTION_UP:

                            break;

                        case MotionEvent.ACTION_POINTER_UP:

                            break;

                        case MotionEvent.ACTION_MOVE:

                            try {

                                // Three zones by finger position. Example: 1920 px screen, header
                                // 200 px. At rawY up to 864 the panel snaps to a 480 margin with
                                // 1248 of map bottom padding. From 1912 up it snaps to 1528 with
                                // 200 padding. In between, the margin is rawY minus 384, so rawY
                                // 1200 gives 816 with 528 padding. The margin formula meets both
                                // snap values at 864 and at 1912.
                                if((int)event.getRawY() <= (int)(Utils.getHeightDevice(context) * 0.45)) {

                                    lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context) * 0.25), 0, 0);
                                    Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
                                    // GoogleMap.setPadding moves the map's centre and controls
                                    // above the covered strip, so bottom padding tracks how much
                                    // of the map the panel hides.
                                    FragmentConciergeDetail.m.map.setPadding(0, 0, 0, (int)(Utils.getHeightDevice(context) * 0.65));

                                } else if((int)event.getRawY() >= (int)(Utils.getHeightDevice(context) * 1.1) - ImageView_Stop_Title.getHeight()) {

                                    lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context) * 0.9 - ImageView_Stop_Title.getHeight()), 0, 0);
                                    Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
                                    FragmentConciergeDetail.m.map.setPadding(0, 0, 0, ImageView_Stop_Title.getHeight());

                                } else  if((int)event.getRawY() >= (int)(Utils.getHeightDevice(context) * 0.45) && (int)event.getRawY() <= (int)(Utils.getHeightDevice(context) * 1.1) - ImageView_Stop_Title.getHeight()) {

                                    lp_Layout_Stop_Fondo.setMargins(0, (int)event.getRawY() - (int)(Utils.getHeightDevice(context) * 0.2), 0, 0);
                                    Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);

                                    FragmentConciergeDetail.m.map.setPadding(0, 0, 0, (int)(Utils.getHeightDevice(context) * 0.9 - (int)event.getRawY()));

                                    Log.d("MAPS", "old_value: " + FragmentConciergeDetail.old_value);
                                    Log.d("MAPS", "move: " + ((int)event.getRawY() - FragmentConciergeDetail.old_value));

                                }

                            } catch(Exception e3) {

                                e3.printStackTrace();

                            }

                            break;

                    }

                    return true;

                }

            });

            // Información
            ImageView_Stop_Title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // Added after the header, so the layer would draw over it; bringToFront just
                    // below moves the header back on top.
                    LinearLayout Layout_Fondo = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
                    Layout_Stop_Fondo.addView(Layout_Fondo);

                    ImageView_Stop_Title.bringToFront();

                    LinearLayout Layout_Nombre = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Nombre = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // The list starts at 79% of the header's height, so with the header on top the
                    // lower 21% of the header overlaps the top of the list; a 200 px header gives
                    // a 158 px offset.
                    lp_Layout_Nombre.setMargins(0, (int)(ImageView_Stop_Title.getHeight() * 0.79), 0, 0);
                    Layout_Nombre.setLayoutParams(lp_Layout_Nombre);
                    Layout_Nombre.setOrientation(LinearLayout.VERTICAL);
                    Layout_Fondo.addView(Layout_Nombre);

                    // ScrollView con la lista de paradas
                    ScrollView myScrollView = new ScrollView(context);
                    FrameLayout.LayoutParams lp_myScrollView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    myScrollView.setLayoutParams(lp_myScrollView);
                    myScrollView.setVerticalScrollBarEnabled(false);
                    Layout_Nombre.addView(myScrollView);

                    // Returning false leaves all scrolling to the ScrollView itself; the listener
                    // does not change how the list reacts to touch.
                    myScrollView.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View view, MotionEvent event) {

                            // posicion y dentro del linear integrado en el scroll
                            int lastY = view.getScrollY();

                            return false;

                        }

                    });

                    // A row as tall as the top 79% of the header, added after bringToFront so it
                    // draws above the header, holding the location icon and the stop count.
                    LinearLayout Layout_Nombre_v1 = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Nombre_v1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(ImageView_Stop_Title.getHeight() * 0.79));
                    Layout_Nombre_v1.setLayoutParams(lp_Layout_Nombre_v1);
                    Layout_Stop_Fondo.addView(Layout_Nombre_v1);

                    CacheImageView Layout_Nombre_v1_Image = new CacheImageView(context);
                    // Icon box is 40% by 50% of the header height with a top margin of 14%: a 200
                    // px header gives 80x100 with a 28 px margin. The side margins are 4% and 3%
                    // of the width.
                    LinearLayout.LayoutParams lp_Layout_Nombre_v1_Image = new LinearLayout.LayoutParams((int)(ImageView_Stop_Title.getHeight() * 0.4), (int)(ImageView_Stop_Title.getHeight() * 0.5));
                    int margen_marker = (int)(ImageView_Stop_Title.getHeight() * 0.14);
                    lp_Layout_Nombre_v1_Image.setMargins((int)(Utils.getWidthDevice(context) * 0.04), margen_marker, (int)(Utils.getWidthDevice(context) * 0.03), 0);
                    Layout_Nombre_v1_Image.setLayoutParams(lp_Layout_Nombre_v1_Image);
                    Layout_Nombre_v1_Image.setAdjustViewBounds(true);
                    Layout_Nombre_v1_Image.setScaleType(ImageView.ScaleType.FIT_XY);
                    Layout_Nombre_v1.addView(Layout_Nombre_v1_Image);

                    Layout_Nombre_v1_Image.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "LOCATION_ICON_NAVIGATION_BAR_IMAGE"), Utils.getTamanoMedianoImage(context), ImageView_Stop_Title.getHeight(), ImageView_Stop_Title.getHeight(), 0, true, 5, 1, 0, 0, 0);

                    // Layout_Nombre_v1_TextView_1
                    final TextView Layout_Nombre_v1_TextView_1 = new TextView(context);
                    LinearLayout.LayoutParams lp_nombre = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Layout_Nombre_v1_TextView_1.setLayoutParams(lp_nombre);
                    Layout_Nombre_v1.addView(Layout_Nombre_v1_TextView_1);

                    // Plural key only for more than one point; one point, or an empty list, uses
                    // the STOP key, so zero points shows "0 " followed by the STOP string.
                    if(concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().size() > 1) {

                        Layout_Nombre_v1_TextView_1.setText(String.valueOf(concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().size() + " " + Funciones_Utilidades.Obtener_String_Key(context, "STOPS")));

                    } else {

                        Layout_Nombre_v1_TextView_1.setText(String.valueOf(concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().size() + " " + Funciones_Utilidades.Obtener_String_Key(context, "STOP")));

                    }

                    Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT", Layout_Nombre_v1_TextView_1, 4, Gravity.CENTER, 0, 0, 0, 0);

                    LinearLayout Layout_Nombre_v3 = new LinearLayout(context);
                    LinearLayout.LayoutParams lp_Layout_Nombre_v3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    Layout_Nombre_v3.setLayoutParams(lp_Layout_Nombre_v3);
                    Layout_Nombre_v3.setBackgroundColor(Color.parseColor("#F6F6F6"));
                    Layout_Nombre_v3.setOrientation(LinearLayout.VERTICAL);
                    // The minimum height keeps the grey list filling the raised panel even with
                    // few stops: 1248 minus 150 gives 1098 px for a 1920 px screen and a 200 px
                    // header.
                    int altura_minima_ = (int)((Utils.getHeightDevice(context) * 0.65) - (ImageView_Stop_Title.getHeight() * 0.75));
                    Layout_Nombre_v3.setMinimumHeight(altura_minima_);
                    myScrollView.addView(Layout_Nombre_v3);

                    // 16% of the header width, 172 px on a 1080 px wide header, becomes the width
                    // of each row's number column in getItemStep and the base of its other sizes.
                    int margen_left = (int)(ImageView_Stop_Title.getWidth() * 0.16);

                    // Lista de puntos para el mapa
                    FragmentConciergeDetail.ArrayListClaseMaps = new ArrayList<ClaseMaps>();

                    for (int i = 0; i < concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().size(); i++) {

                        boolean isLast_ = false;

                        // Only the last row gets MATCH_PARENT height; earlier rows wrap their
                        // content.
                        if(i == concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().size() - 1) {

                            isLast_ = true;

                        }

                        View Layout_Nombre_v3_Punto_ITEM_1 = getItemStep(concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().get(i), margen_left, context, ImageView_Stop_Title.getHeight(), isLast_);

                        Layout_Nombre_v3.addView(Layout_Nombre_v3_Punto_ITEM_1);

                        Layout_Nombre_v3_Punto_ITEM_1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                try {

                                    // The tag set in getItemStep is pointOrder minus 1, so the
                                    // point with order 1 selects marker 0. Point orders must run
                                    // 1..n in the same order as listaMarker, or get throws and the
                                    // catch just prints the trace.
                                    int pos = Integer.parseInt(v.getTag().toString());
                                    Marker hashMapMarker = FragmentConciergeDetail.m.listaMarker.get(pos);

                                    if (hashMapMarker != null) {

                                        // Every info window is hidden first so only the tapped
                                        // stop's window stays open.
                                        for(int fba = 0; fba < FragmentConciergeDetail.m.listaMarker.size(); fba++) {

                                            FragmentConciergeDetail.m.listaMarker.get(fba).hideInfoWindow();

                                        }

                                        hashMapMarker.showInfoWindow();
                                        LatLng coordenadas = hashMapMarker.getPosition();
                                        Point mappoint = FragmentConciergeDetail.m.map.getProjection().toScreenLocation(coordenadas);

                                        // When the panel is at or near its raised position (top
                                        // margin under 26% of the screen), the screen point used
                                        // as the camera target is moved up by 10% of the height.
                                        // On a 1920 px screen a marker at y=600 gives a target at
                                        // y=408; otherwise the marker's own point is used.
                                        if(lp_Layout_Stop_Fondo.topMargin < (int)(Utils.getHeightDevice(context) * 0.26)) {

                                            mappoint.set(mappoint.x, mappoint.y - (int)(Utils.getHeightDevice(context) * 0.1));

                                        } else {

                                            mappoint.set(mappoint.x, mappoint.y);

                                        }

                                        // The adjusted screen point is turned back into a LatLng
                                        // before animating, while LatLng_ keeps the marker's real
                                        // position rather than the shifted target.
                                        FragmentConciergeDetail.m.map.animateCamera(CameraUpdateFactory.newLatLng(FragmentConciergeDetail.m.map.getProjection().fromScreenLocation(mappoint)));

                                        // Guardamos la posicion seleccionada
                                        FragmentConciergeDetail.m.LatLng_ = coordenadas;

                                    }

                                } catch(Exception e) {

                                    e.printStackTrace();

                                }

                            }

                        });

                        // Each ClaseMaps takes the point's id, longitude, latitude, name,
                        // description and service id, then module 8 and the point order that the
                        // sort below uses; the last three values are passed as given.
                        ClaseMaps ClaseMaps_ = new ClaseMaps(concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().get(i).getId()
                                , concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().get(i).getLongitude()
                                , concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().get(i).getLatitude()
                                , concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().get(i).getName()
                                , concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().get(i).getDescription()
                                , concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().get(i).getServiceId()
                                , 8, concierge_Itineraries_.getArrayListConcierge_Itinerarie_Points().get(i).getPointOrder(), 0, 2, -1);

                        FragmentConciergeDetail.ArrayListClaseMaps.add(ClaseMaps_);

                    }

                    // Ordenamos los puntos por su orden
                    Collections.sort(FragmentConciergeDetail.ArrayListClaseMaps, new Comparator<ClaseMaps>(){

                        @Override
                        public int compare(ClaseMaps arg0, ClaseMaps arg1) {

                            return arg0.getOrder() <  arg1.getOrder() ? -1 : arg0.getOrder() >  arg1.getOrder() ? 1 : 0;

                        }

                    });

                    // Cargamos el icono de parada y lo devolvemos al listener
                    int side = (Utils.getWidthDevice(context) / 10);

                    // This image view is never added to a layout; it only serves to load the
                    // ROUTE_STOP image and pass the result to listener_.
                    CacheImageView imagen_ROUTE_STOP = new CacheImageView(MenuManager.getMe());
                    int id_ = Funciones_Utilidades.GetIDForKey("ROUTE_STOP");
                    imagen_ROUTE_STOP.setImageBitmapReturn(context, String.valueOf(id_), Utils.getTamanioImageDownload(1, context), side, side, 0, true, 5, 3, 0, 0, listener_);

                    ImageView_Stop_Title.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                }

            });

        } catch(Exception e) {

        }

    }

    /**
     * Draws the stop dot: a filled circle of radius side/2 in APP_SECONDARY_COLOR with one of
     * radius side/4 in PRIMARY_COLOR on top, both centred on the bitmap. A 32x32 bitmap gives
     * radii 16 and 8 around (16, 16). The radii use only side, so a shorter side2 crops the
     * circles. The method returns null when the bitmap cannot be created, for example when a size
     * is zero.
     */
    public static Bitmap getBitmapStop(int side, int side2, Context context) {

        Bitmap bitmapStopMarker = null;

        try {

            bitmapStopMarker = Bitmap.createBitmap(side, side2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapStopMarker);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"));

            Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint2.setColor(Funciones_Utilidades.ObtenerColorForKey(context, "PRIMARY_COLOR"));

            canvas.drawCircle(side / 2, side2 / 2, side / 2, paint);
            canvas.drawCircle(side / 2, side2 / 2, (side/4), paint2);

        } catch(Exception e) {}

        return bitmapStopMarker;

    }

    public static View getItemStep(Concierge_Itinerarie_Points concierge_Itinerarie_Points, final int margen_Left, Context context, int altura_marker, boolean isLast_) {

        LinearLayout Layout_Non_Route_Data = new LinearLayout(context);

        try {

            LinearLayout.LayoutParams lp_Layout_Non_Route_Data = null;

            if(isLast_ == true) {

                lp_Layout_Non_Route_Data = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            } else {

                lp_Layout_Non_Route_Data = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            }

            // The stored Integer is read back as pointOrder minus 1 by the row-tap handler in
            // Load_View_Concierge_Detail and used as the marker index.
            Layout_Non_Route_Data.setTag(concierge_Itinerarie_Points.getPointOrder() - 1);
            Layout_Non_Route_Data.setLayoutParams(lp_Layout_Non_Route_Data);
            Layout_Non_Route_Data.setOrientation(LinearLayout.HORIZONTAL);

            // RelativeLayout que contiene los 2 linear
            RelativeLayout Relative_Main = new RelativeLayout(context);
            LinearLayout.LayoutParams lp_Relative_Main = new LinearLayout.LayoutParams(margen_Left, LinearLayout.LayoutParams.MATCH_PARENT);
            Relative_Main.setLayoutParams(lp_Relative_Main);
            Layout_Non_Route_Data.addView(Relative_Main);

            // Aqui dentro va la imagen de la parada
            LinearLayout Linear_Main_Izda = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Linear_Main_Izda = new LinearLayout.LayoutParams(margen_Left, LinearLayout.LayoutParams.MATCH_PARENT);
            Linear_Main_Izda.setLayoutParams(lp_Linear_Main_Izda);
            Relative_Main.addView(Linear_Main_Izda);

            // Imagen de fondo del numero de parada
            CacheImageView Linear_Main_Izda_Number_Image = new CacheImageView(context);
            int historial_side = (int)(margen_Left * 0.6);
            LinearLayout.LayoutParams lp_Linear_Main_Izda_Number_Image = new LinearLayout.LayoutParams(historial_side, historial_side);
            Linear_Main_Izda_Number_Image.setLayoutParams(lp_Linear_Main_Izda_Number_Image);
            int margen_foto = (int)(margen_Left * 0.2);
            // The image sits 10% of the screen height down, 192 px on a 1920 px screen. The number
            // text uses the same offset, and the dot uses it plus 15% of margen_Left, so the three
            // line up.
            lp_Linear_Main_Izda_Number_Image.setMargins(margen_foto, (int)(Utils.getHeightDevice(context) * 0.1), 0, 0);
            Linear_Main_Izda_Number_Image.setAdjustViewBounds(true);
            Linear_Main_Izda_Number_Image.setScaleType(ImageView.ScaleType.FIT_XY);
            Linear_Main_Izda.addView(Linear_Main_Izda_Number_Image);

            Linear_Main_Izda_Number_Image.setId(Utils.getNumberId());

            Linear_Main_Izda_Number_Image.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "ROUTE_STOP"), Utils.getTamanoMedianoImage(context), historial_side, historial_side, 0, true, 3, 2, 0, 0, 0);

            // Linear_Main_Izda_Number_Text
            LinearLayout Linear_Main_Izda_Number_Text = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Linear_Main_Izda_Number_Text = new LinearLayout.LayoutParams(margen_Left, LinearLayout.LayoutParams.MATCH_PARENT);
            Linear_Main_Izda_Number_Text.setLayoutParams(lp_Linear_Main_Izda_Number_Text);
            Relative_Main.addView(Linear_Main_Izda_Number_Text);

            TextView Linear_Main_Izda_Number_Text_text = new TextView(context);
            LinearLayout.LayoutParams lp_Linear_Main_Izda_Number_Text_text = new LinearLayout.LayoutParams(historial_side, historial_side);
            lp_Linear_Main_Izda_Number_Text_text.setMargins(margen_foto, (int)(Utils.getHeightDevice(context) * 0.1), 0, 0);
            Linear_Main_Izda_Number_Text_text.setLayoutParams(lp_Linear_Main_Izda_Number_Text_text);
            Linear_Main_Izda_Number_Text.addView(Linear_Main_Izda_Number_Text_text);

            // Obtenemos el numero y lo ponemos
            Linear_Main_Izda_Number_Text_text.setText(String.valueOf(concierge_Itinerarie_Points.getPointOrder()));

            Funciones_Utilidades.Pon_Atributos_texto(context, "NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT", Linear_Main_Izda_Number_Text_text, 4, Gravity.CENTER, 0, 0, 0, 0);

            // Aqui va la linea y el icono
            RelativeLayout Linear_Main_Dcha = new RelativeLayout(context);

            // side_w_ is also the left margin of the balloon content further down, so the content
            // clears the line column.
            int side_w_ = (int)(margen_Left * 0.62);
            LinearLayout.LayoutParams lp_Linear_Main_Dcha = new LinearLayout.LayoutParams(side_w_, LinearLayout.LayoutParams.MATCH_PARENT);
            Linear_Main_Dcha.setLayoutParams(lp_Linear_Main_Dcha);
            Layout_Non_Route_Data.addView(Linear_Main_Dcha);

            // Aqui va la linea
            LinearLayout Linear_Main_Dcha_Linea = new LinearLayout(context);
            int side_w__ = (int)(margen_Left * 0.07);
            RelativeLayout.LayoutParams lp_Linear_Main_Dcha_Linea = new RelativeLayout.LayoutParams(side_w__, LinearLayout.LayoutParams.MATCH_PARENT);
            // Centred in its column and as tall as the row, so the lines of rows stacked one under
            // another join into one vertical line.
            lp_Linear_Main_Dcha_Linea.addRule(RelativeLayout.CENTER_IN_PARENT);
            Linear_Main_Dcha_Linea.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR"));
            Linear_Main_Dcha_Linea.setLayoutParams(lp_Linear_Main_Dcha_Linea);
            Linear_Main_Dcha.addView(Linear_Main_Dcha_Linea);

            // Aqui va el icono
            LinearLayout Linear_Main_Dcha_Icono = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Linear_Main_Dcha_Icono = new LinearLayout.LayoutParams(side_w_, LinearLayout.LayoutParams.MATCH_PARENT);
            Linear_Main_Dcha_Icono.setLayoutParams(lp_Linear_Main_Dcha_Icono);
            Linear_Main_Dcha.addView(Linear_Main_Dcha_Icono);

            CacheImageView Linear_Main_Dcha_Icono_Image = new CacheImageView(context);
            int historial_side4 = (int)(margen_Left * 0.3);
            LinearLayout.LayoutParams lp_Linear_Main_Dcha_Icono_Image = new LinearLayout.LayoutParams(historial_side4, historial_side4);
            Linear_Main_Dcha_Icono_Image.setLayoutParams(lp_Linear_Main_Dcha_Icono_Image);
            int margen_foto4 = (int)(margen_Left * 0.16);
            // With a 1920 px screen and margen_Left 172 the dot sits 192 + 25 = 217 px down and 27
            // px in, so it lies on the line just below the number image.
            lp_Linear_Main_Dcha_Icono_Image.setMargins(margen_foto4, (int)(Utils.getHeightDevice(context) * 0.1) + (int)(margen_Left * 0.15), 0, 0);
            Linear_Main_Dcha_Icono_Image.setAdjustViewBounds(true);
            Linear_Main_Dcha_Icono_Image.setScaleType(ImageView.ScaleType.FIT_XY);
            Linear_Main_Dcha_Icono.addView(Linear_Main_Dcha_Icono_Image);

            try {

                Bitmap getBitmapStop = getBitmapStop(historial_side4, historial_side4, context);
                Linear_Main_Dcha_Icono_Image.setImageBitmap(getBitmapStop);

            } catch(Exception e) {}

            Linear_Main_Dcha_Icono_Image.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "POINT_STOP_LIST_ITEM_CONCIERGE_DETAIL_IMAGE"), Utils.getTamanoOriginalImage(context), historial_side4, historial_side4, 0, true, 5, 3, 0, 0, 0);

            // Aqui va el cuerpo
            RelativeLayout Linear_Main_Cuerpo = new RelativeLayout(context);
            LinearLayout.LayoutParams lp_Linear_Main_Cuerpo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Linear_Main_Cuerpo.setLayoutParams(lp_Linear_Main_Cuerpo);
            Layout_Non_Route_Data.addView(Linear_Main_Cuerpo);

            LinearLayout Linear_Main_Cuerpo_Fondo = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Linear_Main_Cuerpo_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Linear_Main_Cuerpo_Fondo.setLayoutParams(lp_Linear_Main_Cuerpo_Fondo);
            Linear_Main_Cuerpo.addView(Linear_Main_Cuerpo_Fondo);

            // Capa vertical con el hueco superior y la imagen del ballon
            LinearLayout Layout_Ballon_Fondo = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Ballon_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Ballon_Fondo.setOrientation(LinearLayout.VERTICAL);
            Layout_Ballon_Fondo.setLayoutParams(lp_Layout_Ballon_Fondo);
            Linear_Main_Cuerpo_Fondo.addView(Layout_Ballon_Fondo);

            // Cargamos el ballon
            int altura_layour_ballon = (int)((Utils.getHeightDevice(context) * 0.032) + (int)(margen_Left * 0.11));
            altura_layour_ballon = altura_layour_ballon - 40;

            // LAYOUT TOP ALTURA LIBRE
            LinearLayout Layout_Ballon_Altura = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Altura = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_layour_ballon);
            Layout_Ballon_Altura.setLayoutParams(lp_Layout_Altura);
            Layout_Ballon_Fondo.addView(Layout_Ballon_Altura);

            final LinearLayout Layout_Ballon_Imagen = new LinearLayout(context);
            // The balloon background is the screen width minus two number columns, 1080 - 344 =
            // 736 px. Its height is replaced after layout to fit the content.
            LinearLayout.LayoutParams lp_Layout_Ballon_Imagen = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) - margen_Left * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_Layout_Ballon_Imagen.setMargins(margen_foto, 0, 0, 0);
            Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon_Imagen);

            Layout_Ballon_Imagen.setBackgroundResource(R.drawable.ballon_route);

            Layout_Ballon_Fondo.addView(Layout_Ballon_Imagen);

            // Capa donde guardamos todo
            LinearLayout Layout_Total_Fragment = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Total_Fragment = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Total_Fragment.setOrientation(LinearLayout.VERTICAL);
            Layout_Total_Fragment.setLayoutParams(lp_Layout_Total_Fragment);
            Linear_Main_Cuerpo.addView(Layout_Total_Fragment);

            // ABAJO CARGAMOS EL CONTENIDO
            final int margen_foto2 = (int)(margen_Left * 0.1);
            LinearLayout Layout_Ballon_Altura2 = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Ballon_Altura2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Ballon_Altura2.setOrientation(LinearLayout.VERTICAL);
            Layout_Ballon_Altura2.setLayoutParams(lp_Layout_Ballon_Altura2);
            Layout_Total_Fragment.addView(Layout_Ballon_Altura2);

            // Espacio superior del contenido
            int altura_ballon_inicio = (int)(altura_layour_ballon + Utils.getHeightDevice(context) * 0.07);
            LinearLayout Layout_Ballon_Altura3 = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_Altura3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_ballon_inicio);
            Layout_Ballon_Altura3.setLayoutParams(lp_Layout_Altura3);
            Layout_Ballon_Altura2.addView(Layout_Ballon_Altura3);

            // Cargamos el ballon
            final LinearLayout Layout_Ballon_Contenido = new LinearLayout(context);
            // Content width is the screen width minus 2.7 number columns: 1080 - 464.4 gives 615
            // px, with margins of 106 on the left, 39 on the right and 17 at the bottom for
            // margen_Left 172.
            LinearLayout.LayoutParams lp_Layout_Ballon_Contenido = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) - (2.7 * margen_Left)), LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_Layout_Ballon_Contenido.setMargins(side_w_, 0, (int)(margen_Left * 0.23), margen_foto2);
            Layout_Ballon_Contenido.setLayoutParams(lp_Layout_Ballon_Contenido);
            Layout_Ballon_Contenido.setOrientation(LinearLayout.VERTICAL);
            Layout_Ballon_Altura2.addView(Layout_Ballon_Contenido);

            // stop
            Modulo_Generico modulo_Generico_ = null;
            try {
                modulo_Generico_ = Funciones_Utilidades.Obtener_Item_Modulo(8, concierge_Itinerarie_Points.getServiceId(), context, null, null);
            } catch (Exception e) {}

            // With a service image, the balloon shows the photo and the title. Without one, it
            // shows the title and the module's subtitle as a description, cut to five lines with
            // an ellipsis. A stop whose module is not found shows its title only.
            if(modulo_Generico_ != null && modulo_Generico_.getimagesString () != null && modulo_Generico_.getimagesString ().size () > 0) {

                // Metemos la imagen del servicio
                int largo = (int)(Utils.getWidthDevice(context) - (margen_Left * 1.75));
                int alto = (int)(largo * 0.4);

                CacheImageView Layout_Ballon_Contenido_Foto = new CacheImageView(context);
                LinearLayout.LayoutParams lp_Layout_Ballon_Contenido_Foto = new LinearLayout.LayoutParams(largo, alto);
                lp_Layout_Ballon_Contenido_Foto.setMargins(0, margen_foto2, 0, margen_foto2);
                Layout_Ballon_Contenido_Foto.setLayoutParams(lp_Layout_Ballon_Contenido_Foto);
                Layout_Ballon_Contenido_Foto.setAdjustViewBounds(true);
                Layout_Ballon_Contenido.addView(Layout_Ballon_Contenido_Foto);

                Layout_Ballon_Contenido_Foto.setImageById(context, modulo_Generico_.getimagesString ().get(0), Utils.getTamanoMedianoImage(context), largo, alto, 0, true, 3, 2, 0, 1, 0);

                // Carga el titulo
                TextView Layout_Ballon_Contenido_TextTitle = new TextView(context);
                LinearLayout.LayoutParams lp_Layout_Ballon_Contenido_TextTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Layout_Ballon_Contenido_TextTitle.setLayoutParams(lp_Layout_Ballon_Contenido_TextTitle);
                Layout_Ballon_Contenido.addView(Layout_Ballon_Contenido_TextTitle);

                // Obtenemos el titulo y lo ponemos
                Layout_Ballon_Contenido_TextTitle.setText(String.valueOf(concierge_Itinerarie_Points.getName()));

                Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", Layout_Ballon_Contenido_TextTitle, 4, Gravity.LEFT, 0, 0, 0, 0);

            } else {

                TextView Layout_Ballon_Contenido_TextTitle = new TextView(context);
                LinearLayout.LayoutParams lp_Layout_Ballon_Contenido_TextTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp_Layout_Ballon_Contenido_TextTitle.setMargins(margen_foto2, margen_foto2, margen_foto2, margen_foto2);
                Layout_Ballon_Contenido_TextTitle.setLayoutParams(lp_Layout_Ballon_Contenido_TextTitle);
                Layout_Ballon_Contenido.addView(Layout_Ballon_Contenido_TextTitle);

                // Obtenemos el titulo y lo ponemos
                Layout_Ballon_Contenido_TextTitle.setText(String.valueOf(concierge_Itinerarie_Points.getName()));

                Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", Layout_Ballon_Contenido_TextTitle, 4, Gravity.LEFT, 0, 0, 0, 0);

                // Cargamos el desc
                TextView Layout_Ballon_Contenido_TextDesc = new TextView(context);
                LinearLayout.LayoutParams lp_Layout_Ballon_Contenido_TextDesc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp_Layout_Ballon_Contenido_TextDesc.setMargins(margen_foto2, margen_foto2, margen_foto2, margen_foto2);
                Layout_Ballon_Contenido_TextDesc.setLayoutParams(lp_Layout_Ballon_Contenido_TextDesc);
                Layout_Ballon_Contenido.addView(Layout_Ballon_Contenido_TextDesc);
                Layout_Ballon_Contenido_TextDesc.setMaxLines(5);
                Layout_Ballon_Contenido_TextDesc.setEllipsize(TextUtils.TruncateAt.END);

                // Obtenemos el desc y lo ponemos
                if(modulo_Generico_ != null) Layout_Ballon_Contenido_TextDesc.setText(String.valueOf(modulo_Generico_.getsubtitulo()));

                Funciones_Utilidades.Pon_Atributos_texto(context, "DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT", Layout_Ballon_Contenido_TextDesc, 4, Gravity.LEFT, 0, 0, 0, 0);

            }

            // Ajustamos la imagen del ballon a la altura del contenido
            Layout_Ballon_Contenido.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // One-shot: setting the balloon's params requests a new layout pass, which
                    // would call this listener again without end.
                    Layout_Ballon_Contenido.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The balloon's height is the content's measured height plus four
                    // margen_foto2, e.g. 400 + 68 = 468. Its left margin of 20% of margen_Left (34
                    // px) matches margen_foto, and its top margin is 6% of the screen, 115 px on
                    // 1920.
                    LinearLayout.LayoutParams lp_Layout_Ballon_Imagen = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) - margen_Left * 2, Layout_Ballon_Contenido.getHeight() + margen_foto2 * 4);
                    lp_Layout_Ballon_Imagen.setMargins((int)(margen_Left* 0.2), (int)(Utils.getHeightDevice(context) * 0.06), 0, 0);

                    Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon_Imagen);

                }

            });

        } catch(Exception e) {

        }

        // The row container is returned even when an exception stopped the build partway, holding
        // whatever children were added before the failure.
        return Layout_Non_Route_Data;

    }

}
