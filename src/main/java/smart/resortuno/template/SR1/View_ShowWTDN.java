/*
 * Builds a screen that lists scheduled shows. Load_Template_Show_WTDN creates the fixed skeleton:
 * a header band with a title, a subtitle and a calendar button, plus a lower area for rows. It
 * stores the key views in static fields. Load_Info_Template_Show_WTDN must be called afterwards to
 * theme those views and fill the lower area. When there are shows, a loader is shown while
 * Obtener_Fila builds the rows on a background thread, and the rows are swapped in on the main
 * thread; PintaFilasThread_ marks the newest build, so older builds are dropped. Each row shows an
 * image, a title, a start time and a bookmark toggle that adds the show to or removes it from the
 * saved schedule, and tapping the row opens its detail view.
 */
package smart.resortuno.template.SR1;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;
import com.norbetia.calendar.CaldroidFragment;

import java.util.ArrayList;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesShowWTDN;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Clase_List_WTDN_Show;
import smart.resortuno.modulos.Clase_Shows_WTDN;
import smart.resortuno.modulos.Clase_Theme_Park_Shows;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

/**
 * All state is static, so the fields describe only the most recent screen; a second
 * Load_Template_Show_WTDN call repoints every field at new views.
 */
public class View_ShowWTDN {

    static Clase_List_WTDN_Show clase_List_WTDN_Show;
    static ListView lista_item_show_WTDN;

    /**
     * Thread building the current set of rows. The posted main-thread task compares against it so
     * that only the newest build attaches its rows. It is set to null when the list is empty,
     * which makes any build still running discard its result.
     */
    public static Thread PintaFilasThread_;
    static RadioGroup Radio_Group;

    /**
     * Calendar button in the header. It is created disabled and enabled by
     * Load_Info_Template_Show_WTDN; tapping it opens a date picker dialog.
     */
    public static CacheImageView imageView_calendar;

    /**
     * Header band holding the titles and the calendar button; Load_Info_Template_Show_WTDN also
     * gives it a themed decoration background.
     */
    static RelativeLayout Relative_Superior;
    /**
     * Lower area whose children are replaced wholesale: first a hidden placeholder, then a loader,
     * then either the rows or an empty-list message.
     */
    static RelativeLayout Relative_Inferior;
    /**
     * Calendar icon width in pixels, kept so that every later image reload uses the same size the
     * layout was given.
     */
    static int tam_imagen_calendar;


    /**
     * Module title. Obtener_Fila also reads its text as a fallback row title, so it must exist
     * before any row is built.
     */
    static TextView TextView_Titulo_Modulo;
    static TextView TextView_Subtitulo_Modulo;


    /**
     * Creates the screen skeleton and returns its root, a vertical layout that holds the header
     * and a ScrollView wrapping the caller's detail layout. The caller's LinearLayout is
     * reconfigured to be vertical, full size and at least 70% of the screen tall, and becomes the
     * scroll content. Every size comes from the device width and height, not from measurement.
     */
    public static View Load_Template_Show_WTDN(ViewGroup ViewGroup_Whit_relative, final LinearLayout LinearLayout_Whit_relative_detail_) {

        final Context context = ViewGroup_Whit_relative.getContext();


        LinearLayout linearLayout_ALL = new LinearLayout(context);
        linearLayout_ALL.setOrientation(LinearLayout.VERTICAL);
        linearLayout_ALL.setLayoutParams(new LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // Setting a click listener makes the root clickable, so taps on empty areas are consumed
        // here instead of reaching views behind this screen.
        linearLayout_ALL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        linearLayout_ALL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Relative_Superior = new RelativeLayout(context);
        linearLayout_ALL.addView(Relative_Superior);

        ScrollView ScrollView_temporal = new ScrollView(context);
        ScrollView_temporal.setLayoutParams(new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT));
        ScrollView_temporal.setVerticalScrollBarEnabled(false);


        LayoutParams params2 = new LayoutParams(MATCH_PARENT, MATCH_PARENT);
        LinearLayout_Whit_relative_detail_.setOrientation(LinearLayout.VERTICAL);
        LinearLayout_Whit_relative_detail_.setLayoutParams(params2);
        // The minimum height keeps the scroll content at least 70% of the screen tall even with
        // few rows; for example, a 2000 px tall screen gives 1400 px.
        LinearLayout_Whit_relative_detail_.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.70));

        // The header is 80% of the width. The titles take 60%, and the image column gets the
        // remaining 20%, of which the calendar icon uses 70%. For a 1000 px wide screen this gives
        // 800, 600, 200 and 140 px.
        int tam_superior = (int) (Utils.getWidthDevice(context) * 0.8);
        int total_restante = (int) (Utils.getWidthDevice(context) * 0.6);
        int tam_imagen = tam_superior - total_restante;
        tam_imagen_calendar = (int) (tam_imagen * 0.7);

        int tam_margen = Utils.getTamanioMargenTemplate(context);
        // The header height is 15% of the screen height, and the header sits one template margin
        // below the top.
        LayoutParams params_modulo_id = new LayoutParams(tam_superior, (int) (Utils.getHeightDevice(context) * 0.15));
        params_modulo_id.setMargins(0, tam_margen, 0, 0);
        Relative_Superior.setLayoutParams(params_modulo_id);

        LinearLayout container_modulo_id = new LinearLayout(context);
        LayoutParams params3 = new LayoutParams(MATCH_PARENT, MATCH_PARENT);
        container_modulo_id.setOrientation(LinearLayout.HORIZONTAL);
        container_modulo_id.setLayoutParams(params3);
        Relative_Superior.addView(container_modulo_id);

        LinearLayout titulos_container = new LinearLayout(context);
        LayoutParams params_titulo_contenedor = new LayoutParams(total_restante, MATCH_PARENT);
        titulos_container.setOrientation(LinearLayout.VERTICAL);

        titulos_container.setGravity(Gravity.CENTER_VERTICAL);
        titulos_container.setLayoutParams(params_titulo_contenedor);
        container_modulo_id.addView(titulos_container);

        TextView_Titulo_Modulo = new TextView(context);
        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(total_restante, WRAP_CONTENT);
        TextView_Titulo_Modulo.setLayoutParams(params8);
        titulos_container.addView(TextView_Titulo_Modulo);

        TextView_Subtitulo_Modulo = new TextView(context);
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(total_restante, WRAP_CONTENT);
        TextView_Subtitulo_Modulo.setLayoutParams(params7);
        titulos_container.addView(TextView_Subtitulo_Modulo);


        LinearLayout image_container = new LinearLayout(context);
        LayoutParams params6 = new LayoutParams(tam_imagen, MATCH_PARENT);
        image_container.setOrientation(LinearLayout.VERTICAL);
        image_container.setGravity(Gravity.CENTER);
        image_container.setLayoutParams(params6);
        container_modulo_id.addView(image_container);

        imageView_calendar = new CacheImageView(context);
        // The icon height is half the header height; for example, 150 px on a 2000 px tall screen
        // whose header is 300 px.
        LayoutParams params12 = new LayoutParams(tam_imagen_calendar, (int) (Utils.getHeightDevice(context) * 0.15) / 2);
        imageView_calendar.setLayoutParams(params12);
        // Stays disabled until Load_Info_Template_Show_WTDN decides what the lower area shows.
        imageView_calendar.setEnabled(false);
        image_container.addView(imageView_calendar);


        Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);

        Relative_Inferior.setLayoutParams(params13);

        // An invisible placeholder, 15% of the screen tall in its text part, gives the lower area
        // a size before real content arrives. removeAllViews in Load_Info_Template_Show_WTDN
        // discards it.
        LinearLayout layout_dummi_temporal = new LinearLayout(context);
        layout_dummi_temporal.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        layout_dummi_temporal.setOrientation(LinearLayout.VERTICAL);
        layout_dummi_temporal.setVisibility(View.INVISIBLE);

        Relative_Inferior.addView(layout_dummi_temporal);

        ImageView image_dummi_temporal = new ImageView(context);
        image_dummi_temporal.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT
        ));
        layout_dummi_temporal.addView(image_dummi_temporal);

        TextView texto_dummi_temporal = new TextView(context);
        texto_dummi_temporal.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.15)));
        layout_dummi_temporal.addView(texto_dummi_temporal);


        // Any exception from attaching either band is swallowed, so the method still returns the
        // root.
        try {
            LinearLayout_Whit_relative_detail_.addView(Relative_Superior);
        } catch (Exception e) {
        }
        try {
            LinearLayout_Whit_relative_detail_.addView(Relative_Inferior);
        } catch (Exception e) {
        }

        // The caller's layout becomes the single direct child of the ScrollView, which accepts
        // only one.
        ScrollView_temporal.addView(LinearLayout_Whit_relative_detail_);
        linearLayout_ALL.addView(ScrollView_temporal);
        return linearLayout_ALL;
    }


    /**
     * Fills the skeleton made by Load_Template_Show_WTDN, which must run first because every
     * static view field is dereferenced here. It applies themed images and fonts to the header and
     * wires the calendar button. It then replaces the lower area with either a loader followed by
     * rows built in the background, or a centred message when the list is null or empty.
     */
    public static void Load_Info_Template_Show_WTDN(final Context context, final ArrayList<Clase_Shows_WTDN> ArrayListClase_Shows_WTDN, int position, String textoIntent, LinearLayout ViewGroup_contenedor_BASE, String texto_extra_pararparametro, String nologetexto_Mostrar_WTDNSW) {
        TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");

        // Loads the normal calendar icon at the same size the layout gave the view, so the image
        // matches its bounds.
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageView_calendar, 8, "CALENDAR_SELECT_DAY_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), tam_imagen_calendar, (int) (Utils.getHeightDevice(context) * 0.15) / 2, 0, 0, 1);

        // Shows the selected icon while pressed and the normal icon on release or cancel.
        // Returning false leaves the event unhandled, so the click listener below still fires.
        imageView_calendar.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageView_calendar, 8, "CALENDAR_SELECT_DAY_BUTTON_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), tam_imagen_calendar, (int) (Utils.getHeightDevice(context) * 0.15) / 2, 0, 0, 1);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageView_calendar, 8, "CALENDAR_SELECT_DAY_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), tam_imagen_calendar, (int) (Utils.getHeightDevice(context) * 0.15) / 2, 0, 0, 1);

                }

                return false;
            }


        });

        imageView_calendar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each tap creates a new date picker dialog and shows it on the fragment manager
                // from MenuManager.
                CaldroidFragment dialogFragment = new CaldroidFragment();
                dialogFragment.setContext(MenuManager.getMe());
                dialogFragment.show(MenuManager.getMeFragmentManager(), "tag");

            }
        });

        // The header decoration is requested at full screen width and 35% of the screen height.
        Funciones_Utilidades.Obtener_Image_Template(context, Relative_Superior, 1, "MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, 0);

        // Failures while looking up strings or fonts are swallowed, so the rest of the screen
        // still fills.
        try {

            // The title is always the localized OUR_SHOWS string; the subtitle is the caller's
            // texto_extra_pararparametro.
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "OUR_SHOWS"), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto_extra_pararparametro, context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        } catch (Exception e2) {

        }

        if ((ArrayListClase_Shows_WTDN != null) && (ArrayListClase_Shows_WTDN.size() > 0)) {

            // The calendar is enabled at once, so a date can be picked while the rows are still
            // building.
            imageView_calendar.setEnabled(true);

            final LinearLayout linearLayout_Group = new LinearLayout(context);
            linearLayout_Group.setOrientation(LinearLayout.VERTICAL);
            linearLayout_Group.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));


            int tam_width_principal = Utils.getWidthDevice(context);

            int calcula_tamanio_inferior;
            int calcula_tamanio_superior;

            // The loader height is 90% of the screen minus the header height and the top margin.
            // On a 2000 px tall screen with a 20 px margin: 1800 − (300 + 20) = 1480 px.
            calcula_tamanio_inferior = (int) (Utils.getHeightDevice(context) * 0.90);

            calcula_tamanio_superior = (int) (Utils.getHeightDevice(context) * 0.15) + Utils.getTamanioMargenTemplate(context);

            int calcula_tamanio_restante = (calcula_tamanio_inferior - calcula_tamanio_superior);

            View contenedor_pincipal_loader = Loading_Layout_Inside.Load_Simple(tam_width_principal, calcula_tamanio_restante);


            // Clears the placeholder, or whatever a previous call left, before showing the loader.
            Relative_Inferior.removeAllViews();
            Relative_Inferior.addView(contenedor_pincipal_loader);

            // Rows are added to linearLayout_Group while it is not attached to any window. It is
            // attached only on the main thread. An exception while building rows is swallowed, and
            // the rows built so far replace the loader. Only the latest thread replaces the loader,
            // and only in the screen it was started for.
            final RelativeLayout relative_destino = Relative_Inferior;
            // The target views are captured now, so a later Load_Template_Show_WTDN call, which
            // repoints the static fields, cannot redirect this build's result.
            final CacheImageView calendario_destino = imageView_calendar;
            PintaFilasThread_ = new Thread() {
                public void run() {
                    // Captures this thread so the posted task can tell whether a newer build has
                    // replaced it.
                    final Thread hilo_actual = this;
                    try {

                        // Rows are built in list order and receive their index, which Obtener_Fila
                        // uses to give only the first row an extra top margin.
                        for (int i = 0; i < ArrayListClase_Shows_WTDN.size(); i++) {

                            View fila = Obtener_Fila(context, ArrayListClase_Shows_WTDN.get(i), i);
                            linearLayout_Group.addView(fila);

                        }
                    } catch (Exception e) {

                    }

                    // Views are attached on the main thread, so the result is posted to the main
                    // looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            if (PintaFilasThread_ != hilo_actual) {
                                return;
                            }
                            relative_destino.removeAllViews();
                            relative_destino.addView(linearLayout_Group);
                            calendario_destino.setEnabled(true);

                        }
                    });

                }
            };
            PintaFilasThread_.start();

        } else {
            // Clearing the thread reference makes any build still running from an earlier call
            // drop its rows when its posted task runs.
            PintaFilasThread_ = null;
            imageView_calendar.setEnabled(true);
            Relative_Inferior.removeAllViews();
            LinearLayout ContainerInside = new LinearLayout(context);
            ContainerInside.setOrientation(LinearLayout.VERTICAL);
            ContainerInside.setGravity(Gravity.CENTER);
            // The message area is 70% of the screen height, matching the minimum height given to
            // the scroll content.
            ContainerInside.setLayoutParams(new RelativeLayout.LayoutParams(MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.70)));
            Relative_Inferior.addView(ContainerInside);

            TextView texto = new TextView(MenuManager.getMe());
            LayoutParams params = new LayoutParams(MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.70));
            // The top margin is 5% of the screen height and the side margins are 5% of the width;
            // on a 1000×2000 px screen that is 100 px and 50 px.
            int margin = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.05);
            texto.setGravity(Gravity.CENTER);
            int mrgin_vertical = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05);
            params.setMargins(mrgin_vertical, margin, mrgin_vertical, 0);
            texto.setLayoutParams(params);

            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_ITEMS_WTDN_SHOWS"), MenuManager.getMe(), "NO_ITEMS_WTDN_SHOWS_FONT", texto, 4, Gravity.CENTER, 0, 0, 0, 0);
            ContainerInside.addView(texto);

        }


    }

    /**
     * Builds one row for a show and returns its outer wrapper. Left to right, the row holds a
     * spacer, an image panel, the title, the start time and a bookmark icon. Images and
     * backgrounds are requested from one-shot global layout listeners, so nothing loads until the
     * row is laid out in a window. Tapping the row opens a detail view, and tapping the icon
     * toggles the show in the saved schedule.
     */
    public static View Obtener_Fila(final Context context, final Clase_Shows_WTDN clase_Shows_WTDN, final int PosicioListView) {


        int margen_texto_right;
        String titulo = "";

        TemplateType.getTamanioFilasListados(context);

        // The row height comes from the park listing size, and the image area is 80% of it; for
        // example, 200 px rows give 160 px images.
        final int altura_fila = TemplateType.getTamanioFilasListadosParques(context);

        final int alto_imagen = (int) (((double) altura_fila) * 0.80);

        int padding_imagen_sobre_panel = Utils.getMargenPanelParkImagen(context);
        // The right text margin is twice the template percentage margin.
        margen_texto_right = Utils.getTamanioMargenTemplatePorcent(context) * 2;

        try {

            // A failure while reading the display name is logged and leaves the title empty, which
            // triggers the fallback below.
            titulo = clase_Shows_WTDN.getModulo_generico().getName_Mostrar();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // When the name fails checkStr, the header's module title is used instead; this title
            // is what a row click passes to the detail view.
            if (!Utils.checkStr(titulo)) {
                titulo = TextView_Titulo_Modulo.getText().toString();
            }
        } catch (Exception e) {

        }

        final String titulo_prametro = titulo;

        LinearLayout Layout_fila = new LinearLayout(context);
        LayoutParams Layout_fila_params = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
        Layout_fila.setLayoutParams(Layout_fila_params);

        final LinearLayout Layout_fila_margen = new LinearLayout(context);
        LayoutParams Layout_fila_margen_params = new LayoutParams(WRAP_CONTENT, altura_fila);
        Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
        Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);

        // Only the first row gets a top margin, 20% of the row height, and every row gets a bottom
        // margin of 10%. With 200 px rows that is 40 px above the first row and 20 px below each
        // row.
        if (PosicioListView == 0) {

            Layout_fila_margen_params.setMargins(0, (int) (((double) altura_fila) * 0.20), 0, (int) (((double) altura_fila) * 0.10));
        } else {
            Layout_fila_margen_params.setMargins(0, 0, 0, (int) (((double) altura_fila) * 0.10));
        }

        Layout_fila_margen.setLayoutParams(Layout_fila_margen_params);
        Layout_fila.addView(Layout_fila_margen);

        // The picture is inset by the park padding on both axes. For example, 200 px rows, a 160
        // px image area and 10 px of padding give a 190×150 px picture.
        final int ancho_imagen_sobre_panel = altura_fila - padding_imagen_sobre_panel;
        final int alto_imagen_sobre_panel = alto_imagen - padding_imagen_sobre_panel;

        final CacheImageView imageView_item = new CacheImageView(context);
        imageView_item.setLayoutParams(new LayoutParams(ancho_imagen_sobre_panel,
                alto_imagen_sobre_panel));

        // The left spacer and the image panel are added only for a non-null show.
        if (clase_Shows_WTDN != null) {

            LinearLayout linearLayout_margen_izquierdo_padding = new LinearLayout(context);
            // The left spacer is three template percentage margins wide.
            LayoutParams Params_linearLayout_margen_izquierdo = new LayoutParams((Utils.getTamanioMargenTemplatePorcent(context) * 3), alto_imagen);

            linearLayout_margen_izquierdo_padding.setLayoutParams(Params_linearLayout_margen_izquierdo);

            Layout_fila_margen.addView(linearLayout_margen_izquierdo_padding);

            final RelativeLayout rel_imageView_item = new RelativeLayout(context);
            RelativeLayout.LayoutParams Params_rel_imageView_item = new RelativeLayout.LayoutParams(altura_fila, alto_imagen);
            Params_rel_imageView_item.addRule(RelativeLayout.CENTER_IN_PARENT);
            rel_imageView_item.setGravity(Gravity.CENTER);
            rel_imageView_item.setLayoutParams(Params_rel_imageView_item);

            try {
                // The listener removes itself on its first call, so the panel background is
                // requested only once. Below Jelly Bean the older removal method is used, because
                // the newer one is not available there.
                rel_imageView_item.getViewTreeObserver().addOnGlobalLayoutListener(
                        new OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    rel_imageView_item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    rel_imageView_item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                                Funciones_Utilidades.Obtener_Image_Template(context, rel_imageView_item, 1, "PANEL_BACKGROUND_IMAGE_LIST_ITEM_PARK_IMAGE", Utils.getTamanioImageDownload(1, context), altura_fila, alto_imagen, 0, 0);


                            }
                        });
            } catch (Exception e) {

            }

            Layout_fila_margen.addView(rel_imageView_item);

            rel_imageView_item.addView(imageView_item);

            try {
                imageView_item.getViewTreeObserver().addOnGlobalLayoutListener(
                        new OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    imageView_item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    imageView_item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }


                                // Uses the module's first image id when it has any images;
                                // otherwise it shows a default image.
                                if (clase_Shows_WTDN.getModulo_generico().getimages() != null && (clase_Shows_WTDN.getModulo_generico().getimages().size() > 0)) {


                                    imageView_item.setImageById_Mode(context, String.valueOf(clase_Shows_WTDN.getModulo_generico().getimages().get(0)), Utils.getTamanioImageDownload(4, context), ancho_imagen_sobre_panel, alto_imagen_sobre_panel, 0, true, 3, 2, 1, 1, 0, true);

                                } else {

                                    UtilsImagen.EstablecerImagenDefault(1, imageView_item, context, 8, 2, 3, "");

                                }

                            }
                        });
            } catch (Exception e) {

            }
        }

        final TextView textView_item = new TextView(context);
        LayoutParams params_textView_item = new LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        textView_item.setLayoutParams(params_textView_item);
        // titulo_item also becomes the row's tag and is the text passed to setTextParques.
        String titulo_item = clase_Shows_WTDN.getModulo_generico().gettitulo();
        Funciones_Utilidades.Pon_Atributos_texto_Full(clase_Shows_WTDN.getModulo_generico().gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);

        try {
            Layout_fila_margen.getViewTreeObserver().addOnGlobalLayoutListener(
                    new OnGlobalLayoutListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                Layout_fila_margen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                Layout_fila_margen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            // The row background is 94% of the screen width and 90% of the row
                            // height; for example, 940×180 px for a 1000 px screen and 200 px
                            // rows.
                            Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);

                        }
                    });
        } catch (Exception e) {

        }


        UtilsTextView.setTextParques(textView_item, titulo_item, true, context, true);


        // Pressing swaps in the selected background and font. Release or cancel restores the
        // normal ones and reapplies setTextParques. Returning false lets the click listener still
        // run.
        Layout_fila_margen.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    String titulo_item = clase_Shows_WTDN.getModulo_generico().gettitulo();
                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(clase_Shows_WTDN.getModulo_generico().gettitulo(), context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    String titulo_item = clase_Shows_WTDN.getModulo_generico().gettitulo();
                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(clase_Shows_WTDN.getModulo_generico().gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);

                    UtilsTextView.setTextParques(textView_item, titulo_item, true, context, true);
                }
                return false;
            }

        });

        Layout_fila_margen.setTag(titulo_item);

        Layout_fila_margen
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        String titulo = titulo_prametro;

                        // Module id 7 is routed to va_a_tours_anterior; every other module opens
                        // the generic detail view, both with the title chosen above.
                        if (clase_Shows_WTDN.getModulo_generico().getid_modulo() == 7) {

                            FuncionesGenericModule.va_a_tours_anterior(clase_Shows_WTDN.getModulo_generico().getid_modulo(), clase_Shows_WTDN.getModulo_generico().getid_Item(), titulo, false);
                        } else {

                            FuncionesShowWTDN.Load_generic_detail_view(clase_Shows_WTDN.getModulo_generico().getid_modulo(), clase_Shows_WTDN.getModulo_generico().getid_Item(), -1, 1, titulo, false);
                        }
                    }
                });

        TextView textView_hora_horario = new TextView(context);
        LayoutParams params_textView_hora_horario = new LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        textView_hora_horario.setLayoutParams(params_textView_hora_horario);
        // The time label is capped at 15% of the screen width, and tam_total reserves the same
        // amount.
        textView_hora_horario.setMaxWidth((int) (Utils.getWidthDevice(context) * 0.15));

        String text_to_conver = clase_Shows_WTDN.getTime();
        // The raw time is reduced to hours and minutes for display.
        text_to_conver = UtilsDates.getHourMinutes(text_to_conver);

        Funciones_Utilidades.Pon_Atributos_texto_Full(text_to_conver, context, "SELECT_A_DATE_WTDN_SHOWS_FONT", textView_hora_horario, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

        final CacheImageView imageView_favorite = new CacheImageView(context);
        LayoutParams params12 = new LayoutParams((int) (alto_imagen * 0.6), (int) (alto_imagen * 0.6));
        params12.setMargins(0, 0, (int) (alto_imagen * 0.3), 0);
        imageView_favorite.setLayoutParams(params12);
        // The favourite key joins cmsModule, category and item with underscores; for example,
        // values a, 3 and 12 give a_3_12.
        String id_singular_item = clase_Shows_WTDN.getModulo_generico().getcmsModule() + "_" + clase_Shows_WTDN.getModulo_generico().getid_Categoria() + "_" + clase_Shows_WTDN.getModulo_generico().getid_Item();
        // The turn id comes from the unformatted date joined with the time and passed through
        // getStringtoOnltyInteger, so it depends on both the date and the time.
        String turno = String.valueOf(FuncionesThemeParkShows.getStringtoOnltyInteger(clase_Shows_WTDN.getDate_no_format() + clase_Shows_WTDN.getTime()));
        final String id_item = id_singular_item;
        final String id_turno = turno;
        // The current favourite state picks the icon: a saved show displays the unbookmark icon,
        // and an unsaved one the bookmark icon.
        boolean exit_item = FuncionesThemeParkShows.isFavoriteItem(id_singular_item, turno, context);

        final String imagen_icon_final;
        if (exit_item) {
            imagen_icon_final = "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";
        } else {
            imagen_icon_final = "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";
        }

        try {
            imageView_favorite.getViewTreeObserver().addOnGlobalLayoutListener(
                    new OnGlobalLayoutListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                imageView_favorite.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                imageView_favorite.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageView_favorite, 8, imagen_icon_final, Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (alto_imagen * 0.6), (int) (alto_imagen * 0.6), 0, 0, 1);

                        }
                    });
        } catch (Exception e) {

        }

        // Returns false so taps still reach the click listener below.
        imageView_favorite.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }


        });

        imageView_favorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    // The state is read again at click time rather than reusing the value from row
                    // build, because earlier taps may have changed it.
                    boolean exit_item = FuncionesThemeParkShows.isFavoriteItem(id_item, id_turno, context);
                    if (exit_item) {

                        try {

                            // A failed delete is swallowed, and the icon switches to the bookmark
                            // image either way.
                            FuncionesThemeParkShows.DeleteItemFavorite_Turn_And_Delete(id_item, id_turno, context);

                        } catch (Exception e) {

                        }
                        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imageView_favorite, 8, "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (alto_imagen * 0.6), (int) (alto_imagen * 0.6), 0, 0, 3);

                    } else {

                        // The reminder text is the title, the localized WILL_BEGIN_AT string and
                        // the hour and minutes, ending with an exclamation mark.
                        String messaje = clase_Shows_WTDN.getModulo_generico().gettitulo() + ": " + Funciones_Utilidades.Obtener_String_Key(context, "WILL_BEGIN_AT") + " " + UtilsDates.getHourMinutes( clase_Shows_WTDN.getTime()) + "!";

                        // A show record is built from the row's time, date, module, category, item
                        // and hotel ids, plus the reminder text; its other fields are zero, empty
                        // or false.
                        Clase_Theme_Park_Shows clase_theme_paktemporal = new Clase_Theme_Park_Shows(0, 0, clase_Shows_WTDN.getTime(), "", 0, 0.0, 0.0, 0.0, 0.0, 0, 0, false, false, false, "", "", clase_Shows_WTDN.getModulo_generico().getid_modulo(), clase_Shows_WTDN.getModulo_generico().getid_Categoria(), clase_Shows_WTDN.getModulo_generico().getid_Item(), clase_Shows_WTDN.getDate_no_format(),clase_Shows_WTDN.getModulo_generico().getid_hotel(), messaje);

                        // Only a start date and time that check_date_suprerior accepts is saved.
                        // Otherwise a popup shows ADDED_TURNS_OUT_OF_TIME and nothing is stored.
                        boolean isSuPerPost = UtilsDates.check_date_suprerior(clase_theme_paktemporal.getDate() + " " + clase_theme_paktemporal.getStarts());
                        if (isSuPerPost) {

                            FuncionesThemeParkShows.AddItemFavorite_Turn(id_item, clase_theme_paktemporal, context);
                            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imageView_favorite, 8, "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (alto_imagen * 0.6), (int) (alto_imagen * 0.6), 0, 0, 3);
                            // The module, item and name are packed as JSON text and passed with
                            // the confirmation title to the dialog.
                            JSONObject webshow = new JSONObject();
                            webshow.put("module", clase_Shows_WTDN.getModulo_generico().getid_modulo());
                            webshow.put("item", clase_Shows_WTDN.getModulo_generico().getid_Item());
                            webshow.put("name", clase_Shows_WTDN.getModulo_generico().getName_Mostrar());

                            String titlulo = clase_Shows_WTDN.getModulo_generico().gettitulo() + ": " + Funciones_Utilidades.Obtener_String_Key(context, "ADDED_TO_SCHEDULE_WITH_TURNS") + " " + UtilsDates.getHourMinutes( clase_Shows_WTDN.getTime()) + "!";

                            FuncionesShowWTDN.getDiaglogView(context, titlulo, webshow.toString());
                        } else {
                            FuncionesThemeParkShows.LoadPopudGeneric(context, "", Funciones_Utilidades.Obtener_String_Key(context, "ADDED_TURNS_OUT_OF_TIME"));
                        }
                    }
                    // Schedule updates are refreshed after every toggle attempt, including
                    // rejected ones; any exception in this handler is swallowed.
                    UtilsSchedule.refreshScheduleUpdates(context);
                } catch (Exception e) {

                }
            }
        });

        // The title takes whatever width the icon, the time and the margins leave free
        int tam_total = (int) (alto_imagen * 0.6) + (int) (alto_imagen * 0.3) + (int) (Utils.getWidthDevice(context) * 0.15) + altura_fila + Utils.getTamanioMargenTemplatePorcent(context) + margen_texto_right;
        // Example: a 160 px image area and 200 px rows on a 1000 px wide screen with a 20 px
        // margin give 96 + 48 + 150 + 200 + 20 + 40 = 554, leaving 446 px for the title.
        textView_item.setMaxWidth(Utils.getWidthDevice(context) - tam_total);
        // Children are added in display order, title, then time, then bookmark icon, after the
        // spacer and image panel added earlier.
        Layout_fila_margen.addView(textView_item);
        Layout_fila_margen.addView(textView_hora_horario);
        Layout_fila_margen.addView(imageView_favorite);

        return Layout_fila;

    }


}
