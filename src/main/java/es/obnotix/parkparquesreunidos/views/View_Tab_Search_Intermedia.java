/*
 * Builds the screen shown after an establishment is picked from a search, then decides, when its
 * download button is tapped, whether to show an update popup or load the stay.
 * Cargar_Template_Tab_Search_Intermedia resets the caller's container to a fragment-sized vertical
 * column and wraps it in a host view. Cargar_Info_Tab_Search_Intermedia then adds the header
 * image, the logo, the name, the city, a prompt and the button to that container. A tap runs
 * checkVersion, which reuses a saved update URL when offline or else calls callVersionUpdate. That
 * asynchronous request compares the server's minimum Android version with 54, stores the URL and
 * flag per establishment id, and ends in either popupUpdate.onUpdateNeeded or
 * Funciones_Stay.LoadInfoStaySR1.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.updatePopup.api.RetrofitClient;
import smart.resortuno.updatePopup.model.data.ResponseData;
import smart.resortuno.updatePopup.utils.UtilsSave;
import smart.resortuno.updatePopup.views.popupUpdate;
import smart.resortuno.views.Utils_componets_View;

/**
 * Every member is static, so the fields belong to the class and are shared by every screen built
 * from it.
 */
public class View_Tab_Search_Intermedia {

    static String query_letras = "";
    static LinearLayout view_content_scrollView;
    public static LinearLayout view_content_info;
    static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_General;
    /**
     * Created when the class loads, unlike the general list, which stays null until something
     * assigns it.
     */
    static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_Temp = new ArrayList<>();


    /**
     * Returns a centred wrapper sized to the fragment area, with the caller's container added as
     * its only child. The container is reset to a vertical, top-centred column of the same size
     * with the default fragment background. Android's addView throws IllegalStateException if the
     * container already has a parent.
     */
    public static View Cargar_Template_Tab_Search_Intermedia(Context context, LinearLayout view_content_info) {

        LinearLayout bar_search = new LinearLayout(context);
        bar_search.setGravity(Gravity.CENTER);
        bar_search.setLayoutParams(new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
        // Setting a listener, even an empty one, makes the wrapper clickable, so taps on it are
        // consumed here instead of reaching views behind it.
        bar_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        int ancho = View_Tab_View_AND_Button.getAnchoFragment();
        int alto = View_Tab_View_AND_Button.getAltoFragment();

        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(ancho, alto);
        view_content_info.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        view_content_info.setOrientation(LinearLayout.VERTICAL);
        view_content_info.setLayoutParams(mainLayoutParams);
        // Same empty listener on the container, so blank areas of the screen swallow taps.
        view_content_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        view_content_info.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);

        bar_search.addView(view_content_info);
        return bar_search;
    }

    /**
     * Adds the establishment layout to the container. Any exception during the build is caught and
     * logged at the end of the method, and views already added stay on screen.
     */
    public static void Cargar_Info_Tab_Search_Intermedia(final Context context, final LinearLayout view_content_info, final Establishment establishment) {

        try {


            int anchoPantalla = View_Tab_View_AND_Button.getAnchoPantalla();
            int altoPantalla = View_Tab_View_AND_Button.getAltoPantalla();

            // Example on a 1080×1920 screen with a 1700-high fragment: the image band is 672,
            // which leaves 1028. That splits into alto1 = 565 (55%) for the prompt block and alto2
            // = 463 for the button block. The side margin is 43, so the text width is 994.
            int alto_imagen = (int) (altoPantalla * 0.35d);
            int alto_or = View_Tab_View_AND_Button.getAltoFragment() - alto_imagen;
            int alto1 = (int) (alto_or * 0.55d);
            int alto2 = alto_or - alto1;

            int margen_titulos_ancho = (int) (anchoPantalla * 0.04d);
            int altofragment = View_Tab_View_AND_Button.getAltoFragment();
            int ancho_texto = anchoPantalla - (margen_titulos_ancho * 2);
            int alto_texto = (int) (altoPantalla * 0.15d);

            // Only used below, where 30% of it becomes the top margin of the download icon.
            int alto_logo = (int) (alto1 * 0.35d);
            int alto_boton = (int) (altoPantalla * 0.1d);



            LinearLayout layout_contenedor_margen = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoPantalla, altofragment, 0, 0, 0, 0);
            layout_contenedor_margen.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            view_content_info.addView(layout_contenedor_margen);

            // A RelativeLayout with no placement rules stacks its children at the top-left in the
            // order added. The photo, the overlay drawable and the logo/text column therefore
            // occupy the same band, with the text column drawn last and on top.
            RelativeLayout layout_images_stay = new RelativeLayout(context);
            layout_images_stay.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_imagen));
            layout_contenedor_margen.addView(layout_images_stay);



            ImageView imagen_stay = new ImageView(context);
            LinearLayout.LayoutParams paramsn = new LinearLayout.LayoutParams(anchoPantalla, alto_imagen);
            paramsn.setMargins(0, 0, 0, 0);
            imagen_stay.setLayoutParams(paramsn);
            imagen_stay.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout_images_stay.addView(imagen_stay);

            RelativeLayout layout_images_stay_filter = new RelativeLayout(context);
            LinearLayout.LayoutParams params_ = new LinearLayout.LayoutParams(anchoPantalla, alto_imagen);
            params_.setMargins(0, 0, 0, 0);
            layout_images_stay_filter.setLayoutParams(params_);
            layout_images_stay_filter.setBackgroundResource(R.drawable.cuadro_meetme2);
            layout_images_stay.addView(layout_images_stay_filter);

            LinearLayout layout_memu_stay = new LinearLayout(context);
            layout_memu_stay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto_imagen));
            layout_memu_stay.setGravity(Gravity.CENTER_HORIZONTAL);
            layout_memu_stay.setOrientation(LinearLayout.VERTICAL);
            layout_images_stay.addView(layout_memu_stay);



            int margen = (int) (altoPantalla * 0.05d);
            ImageView imagen_stay_logo = new ImageView(context);
            // The logo box is 60% of the screen width by 12% of the screen height. The top margin
            // is 5% of the screen height, and a quarter of that goes below: 96 and 24 on a
            // 1920-high screen.
            LinearLayout.LayoutParams paramsn1 = new LinearLayout.LayoutParams((int) (anchoPantalla * 0.6d), (int) (altoPantalla * 0.12d));
            paramsn1.setMargins(0, margen, 0, margen / 4);
            imagen_stay_logo.setLayoutParams(paramsn1);
            imagen_stay_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            layout_memu_stay.addView(imagen_stay_logo);

            TextView view_information_name = new TextView(context);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ancho_texto, LinearLayout.LayoutParams.WRAP_CONTENT);
            params3.setMargins(margen_titulos_ancho, 0, margen_titulos_ancho, 0);
            view_information_name.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // A minimum height combined with bottom gravity keeps the name pinned to the bottom of
            // a fixed slot, whether it takes one line or two.
            view_information_name.setMinHeight(alto_boton);
            view_information_name.setLayoutParams(params3);
            view_information_name.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NAME);
            view_information_name.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
            view_information_name.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
            // If getname() returns null, the NullPointerException lands in the outer catch, and
            // the views from here on are not built.
            view_information_name.setText(establishment.getname().toUpperCase());
            view_information_name.setMaxLines(2);
            view_information_name.setEllipsize(TextUtils.TruncateAt.END);
            layout_memu_stay.addView(view_information_name);

            TextView view_information_city = new TextView(context);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ancho_texto, LinearLayout.LayoutParams.WRAP_CONTENT);
            params2.setMargins(margen_titulos_ancho, 0, margen_titulos_ancho, 0);
            view_information_city.setGravity(Gravity.CENTER);
            view_information_city.setLayoutParams(params2);
            view_information_city.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_CITY);
            view_information_city.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
            view_information_city.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            view_information_city.setText(establishment.getcity());
            view_information_city.setSingleLine();
            view_information_city.setEllipsize(TextUtils.TruncateAt.END);
            layout_memu_stay.addView(view_information_city);

            // The resource id for the DEFAULT_IMAGE key is turned into a string so it can go
            // through the same URL builder as a real image id. It is computed on every call but
            // only used when the establishment has no images.
            String url_image_polygon1 = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(Activity_Principal.getMe(), "DEFAULT_IMAGE"));
            String url_image_polygon;
            // Only the first entry of getimages() is shown. A null or empty list falls back to the
            // default image.
            if (establishment.getimages() != null && establishment.getimages().size() > 0) {

                url_image_polygon = Gestion_Imagenes_Precarga.getImagenMedianaLDURL(String.valueOf(establishment.getimages().get(0)), Activity_Principal.getMe());
            } else {
                url_image_polygon = Gestion_Imagenes_Precarga.getImagenMedianaLDURL(url_image_polygon1, Activity_Principal.getMe());
            }
            imagen_stay.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Gestion_Imagenes_Precarga.mImageFetcher.loadImage(url_image_polygon, imagen_stay);

            int idlogo =establishment.getid_logotipe();
            // Both -1 and 0 are treated as "no logo". The logo view then stays empty but keeps its
            // reserved size and margins.
            if(idlogo != -1 && idlogo != 0) {
                String url_image_logo = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(idlogo), Activity_Principal.getMe());
                imagen_stay_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Gestion_Imagenes_Precarga.mImageFetcher.loadImage(url_image_logo, imagen_stay_logo);
            }

            // WRAP_CONTENT with a minimum height of alto1 lets the prompt block grow when its
            // content is taller, but never shrink below its share of the screen.
            final LinearLayout layout_margen_button = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoPantalla, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
            layout_margen_button.setMinimumHeight(alto1);
            layout_contenedor_margen.addView(layout_margen_button);

            ImageView imagen_stay_color = new ImageView(context);
            LinearLayout.LayoutParams paramsn_color = new LinearLayout.LayoutParams(anchoPantalla, (int)(altoPantalla * 0.07d));
            // With alto1 = 565, alto_logo is 197, so this top margin is 59. The icon itself is 7%
            // of the screen height.
            paramsn_color.setMargins(0, (int) (alto_logo * 0.3d), 0, 0);
            imagen_stay_color.setLayoutParams(paramsn_color);
            imagen_stay_color.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imagen_stay_color.setImageResource(Config_Static_IMAGES.ICON_DOWNLOAD_HOTEL);
            layout_margen_button.addView(imagen_stay_color);

            TextView view_mesage_nothotel = new TextView(context);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ancho_texto, alto_texto);
            params5.setMargins(margen_titulos_ancho, 0, margen_titulos_ancho, 0);
            view_mesage_nothotel.setGravity(Gravity.CENTER);
            view_mesage_nothotel.setLayoutParams(params5);
            view_mesage_nothotel.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
            view_mesage_nothotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
            view_mesage_nothotel.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            view_mesage_nothotel.setText(Funciones_Utilidades.Obtener_String_Key(context, "IS_THIS_HOTEL_WHERE_YOU_STAY"));
            layout_margen_button.addView(view_mesage_nothotel);

            LinearLayout layout_ppal2 = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoPantalla, alto2, 0, 0, 0, 0);
            layout_contenedor_margen.addView(layout_ppal2);

            final TextView button_downloaded = new TextView(context);
            LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(ancho_texto, alto_boton);
            params6.setMargins(margen_titulos_ancho, 0, margen_titulos_ancho, 0);
            button_downloaded.setGravity(Gravity.CENTER);
            button_downloaded.setLayoutParams(params6);
            button_downloaded.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_BUTTON);
            button_downloaded.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
            button_downloaded.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            button_downloaded.setText(Funciones_Utilidades.Obtener_String_Key(context, "DOWNLOAD_HOTEL"));
            button_downloaded.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);
            layout_ppal2.addView(button_downloaded);
            // Exceptions thrown while checkVersion runs are logged here, so the tap cannot crash
            // the screen. The network result arrives later in the Retrofit callback, outside this
            // try.
            button_downloaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        checkVersion(context, establishment);
                    } catch (Exception e) {
                        Logger.debugSR1_Full("UPDATE", "resultlllllllll errorrrr: " + e.toString(), "");
                    }
                }
            });
            // On press the background switches to the focus colour, and it switches back on
            // release or cancel. Returning false lets the event continue, so the click listener
            // still fires.
            button_downloaded.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        button_downloaded.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON_FOCUS);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        button_downloaded.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);
                    }
                    return false;
                }
            });

            TextView convert_stay = new TextView(context);
            LinearLayout.LayoutParams params55 = new LinearLayout.LayoutParams(ancho_texto, alto_boton);
            params55.setMargins(margen_titulos_ancho, 0, margen_titulos_ancho, 0);
            convert_stay.setGravity(Gravity.CENTER);
            convert_stay.setLayoutParams(params55);
            convert_stay.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
            convert_stay.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
            convert_stay.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            convert_stay.setText(Funciones_Utilidades.Obtener_String_Key(context, "CONVERT_STAY_YOUR_HOTEL_APP"));
            layout_ppal2.addView(convert_stay);
        }catch (Exception ex){
            Logger.debugSR1_Full("VIEW_INTERMEDIA", "Cargar_Info_Tab_Search_Intermedia error: " + ex.toString(), "");
        }

    }

    /**
     * The saved flag and URL are keyed by the establishment id as a string, the same key
     * callVersionUpdate writes under. The network is skipped only when the flag equals "1", there
     * is no connection and the stored URL passes Utils.checkStr. Every other case goes to
     * callVersionUpdate.
     */
    public static void checkVersion(final Context context, final Establishment establishment) {
        /*Si el valor guardado es '1' y no hay conexión, se usa la url guardada previamente.*/
        if(UtilsSave.loadValueUpdateApp(context, String.valueOf(establishment.getid_Establishment())).equals("1") && Funciones_aux.NoHayConexion(context)) {
            String url = UtilsSave.loadValueUrlUpdateApp(context, String.valueOf(establishment.getid_Establishment()));
            // A stored URL that fails checkStr falls through to the network request, even while
            // offline.
            if(Utils.checkStr(url))
                popupUpdate.onUpdateNeeded(context, url, 24, String.valueOf(establishment.getid_Establishment()), false);
            else
                callVersionUpdate(context, establishment);
        }else
            callVersionUpdate(context, establishment);
    }

    /**
     * Fetches version data for the establishment with enqueue, so this method returns at once and
     * the outcome is handled in the callbacks below. Every path there ends in either the update
     * popup or LoadInfoStaySR1.
     */
    public static void callVersionUpdate(final Context context, final Establishment establishment) {

        /*----------------- MONTAMOS RETROFIT ----------------*/
        Call<ResponseData> call = RetrofitClient.INSTANCE.updateMethods().getVersionAppEstablishment(Funciones.getApiKey(context), String.valueOf(establishment.getid_Establishment()));

        call.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                if (response.body() != null) {
                    ResponseData responseData = response.body();

                    // -1 means "no usable minimum version". It survives when the field is missing,
                    // or when parsing or a null getData() throws into the empty catch, which also
                    // leaves url empty.
                    int min_stable_version_int = -1;
                    String url = "";

                    try {
                        if(responseData.getData().getUrl() != null){
                            url = responseData.getData().getUrl();
                        }

                        if (responseData.getData().getMinimumStableVersion() != null && responseData.getData().getMinimumStableVersion().getAndroid() != null) {
                            min_stable_version_int = Integer.parseInt(responseData.getData().getMinimumStableVersion().getAndroid());
                        }

                        // solo se valida el formato de la última versión
                        if (responseData.getData().getLastVersion() != null && responseData.getData().getLastVersion().getAndroid() != null) {
                            // The parsed value is discarded, so a non-numeric last version only
                            // jumps to the catch. The URL and minimum are read first, so they keep
                            // their values.
                            Integer.parseInt(responseData.getData().getLastVersion().getAndroid());
                        }
                    } catch (Exception ex) {
                    }

                    // When the URL is empty, the saved URL is overwritten with it and the flag is
                    // set to "0", so checkVersion will not reopen the popup offline; the stay then
                    // loads. When the URL is present but the minimum is -1, the stay loads and the
                    // saved values are left as they are.
                    if (min_stable_version_int == -1 || !Utils.checkStr(url)) {
                        if (!Utils.checkStr(url)) {
                            //se actualiza url "limpia" y se relaja el valor
                            UtilsSave.setValueUrlUpdateApp(context, url, String.valueOf(establishment.getid_Establishment()));
                            UtilsSave.setValueUpdateApp(context, "0", String.valueOf(establishment.getid_Establishment()));
                        }
                        Funciones_Stay.LoadInfoStaySR1(context, establishment, Activity_Principal.net);
                    } else {
                        // The installed version is taken as 54. For example, a server minimum of
                        // 55 gives 54 < 55, so the URL is saved, the flag becomes "1" and the
                        // popup opens. A minimum of 54 or lower loads the stay.
                        int version_App_Actual = 54;
                        if (version_App_Actual < min_stable_version_int) {
                            //se guarda la url y se marca que hay una actualización pendiente
                            UtilsSave.setValueUrlUpdateApp(context, url, String.valueOf(establishment.getid_Establishment()));
                            UtilsSave.setValueUpdateApp(context, "1", String.valueOf(establishment.getid_Establishment()));
                            popupUpdate.onUpdateNeeded(context, url, 24, String.valueOf(establishment.getid_Establishment()), false);
                        } else
                            Funciones_Stay.LoadInfoStaySR1(context, establishment, Activity_Principal.net);
                    }
                } else {
                    // Retrofit gives a null body for non-2xx responses, so server errors also go
                    // straight to loading the stay.
                    Funciones_Stay.LoadInfoStaySR1(context, establishment, Activity_Principal.net);
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {

                // Network or conversion failures load the stay as well, so the version check never
                // blocks entry into the stay.
                Funciones_Stay.LoadInfoStaySR1(context, establishment, Activity_Principal.net);

            }
        });
    }
}
