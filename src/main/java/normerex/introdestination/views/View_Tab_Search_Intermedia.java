/*
 * Builds the intermediate screen for one chosen establishment: a header image with overlay, logo,
 * name and city, then a confirmation question and a button that loads that establishment's stay.
 * Cargar_Template_Tab_Search_Intermedia returns a fragment-sized shell around the caller's content
 * layout, and Cargar_Info_Tab_Search_Intermedia must then fill that same layout. All block heights
 * come from screen and fragment sizes, so the header, information block and button block divide
 * the fragment vertically. The single click action hands the establishment to
 * Funciones_Stay.LoadInfoStaySR1 with the shared network interface from UtilsSelector.
 */
package normerex.introdestination.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.search.EstablishmentElastic;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Search_Intermedia {

    /**
     * These fields are static, so one copy is shared by every use of this class across screens.
     */
    static String query_letras = "";

    static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_General;

    static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_Temp = new ArrayList<>();

    /**
     * Public and static, so any code may read or replace this reference.
     */
    public static LinearLayout view_content_info;

    static LinearLayout view_content_scrollView;

    /**
     * Wraps view_content_info in a centred layout of fragment size, styles it as a vertical,
     * top-centred column with the default fragment background, and returns the wrapper.
     */
    public static View Cargar_Template_Tab_Search_Intermedia(Context context, LinearLayout view_content_info) {

        LinearLayout view_content_general = new LinearLayout(context);
        view_content_general.setGravity(Gravity.CENTER);
        view_content_general.setLayoutParams(new LinearLayout.LayoutParams(
                View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
        // Empty click listeners make both layouts clickable, so taps on empty space are consumed
        // rather than passed to views behind.
        view_content_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        view_content_info.setGravity(Gravity.TOP | Gravity.CENTER);
        view_content_info.setOrientation(LinearLayout.VERTICAL);
        view_content_info.setLayoutParams(lp);
        view_content_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        view_content_info.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);

        view_content_general.addView(view_content_info);

        return view_content_general;
    }

    /**
     * Appends the full screen for nodo to view_content_info. Any exception is swallowed by the
     * outer catch, leaving whatever views were already added.
     */
    public static void Cargar_Info_Tab_Search_Intermedia(final Context context, LinearLayout view_content_info, final Establishment nodo){
        try {
            //OBTENEMOS LOS TAMAÑOS DE LOS BLOQUES
            int alto_pantalla = View_Tab_View_AND_Button.getAltoPantalla();
            int ancho_pantalla = View_Tab_View_AND_Button.getAnchoPantalla();

            // The header takes 35% of the screen height and the rest of the fragment is split
            // 55/45 between the information and button blocks. Example, screen 1920 and fragment
            // 1700: 672, then 1028 left, split into 565 and 463.
            int alto_bloque_image = (int) (alto_pantalla * 0.35);
            int alto_bloque_information = View_Tab_View_AND_Button.getAltoFragment() - alto_bloque_image;
            int alto_bloque_button = (int) (alto_bloque_information * 0.55);
            int alto_bloque_information_2 = alto_bloque_information - alto_bloque_button;

            // Side margin is 4% of the width on each side, so text and buttons are the width minus
            // two margins; with width 1080 that is 43 each side and 994 inside.
            int tamaño_pading_view_margen = (int)(ancho_pantalla * 0.04);
            int alto_scroll_vertical = View_Tab_View_AND_Button.getAltoFragment();
            int ancho_vista_info = ancho_pantalla - (tamaño_pading_view_margen * 2);
            int alto_visible_logo_sin_nombre = (int)(alto_pantalla * 0.15);
            int alto_separador_entre_view = (int)(alto_bloque_button * 0.35);
            int alto_minimo_logo = (int)(alto_pantalla * 0.1);

            //OBTECION DE IMAGENES
            LinearLayout view_content_margen = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_pantalla, alto_scroll_vertical, 0, 0, 0, 0);
            view_content_margen.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            view_content_info.addView(view_content_margen);

            // Image, overlay drawable and logo column are added to this RelativeLayout without
            // position rules, so they stack at the top-left and the logo and texts appear over the
            // picture.
            RelativeLayout view_header_intermedia = new RelativeLayout(context);
            view_header_intermedia.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, alto_bloque_image));
            view_content_margen.addView(view_header_intermedia);

            ImageView imagen = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ancho_pantalla, alto_bloque_image);
            layoutParams.setMargins(0, 0, 0, 0);
            imagen.setLayoutParams(layoutParams);
            imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view_header_intermedia.addView(imagen);

            RelativeLayout imagen_filtro = new RelativeLayout(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ancho_pantalla, alto_bloque_image);
            lp.setMargins(0, 0, 0, 0);
            imagen_filtro.setLayoutParams(lp);
            imagen_filtro.setBackgroundResource(R.drawable.cuadro_meetme2);
            view_header_intermedia.addView(imagen_filtro);

            //LOGO
            LinearLayout view_content_logo = new LinearLayout(context);
            view_content_logo.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, alto_bloque_image));
            view_content_logo.setGravity(Gravity.CENTER_HORIZONTAL);
            view_content_logo.setOrientation(LinearLayout.VERTICAL);
            view_header_intermedia.addView(view_content_logo);

            // Logo box is 60% of the width and 12% of the height; its bottom margin is a quarter
            // of the 5% top margin.
            int ancho_logo = (int) (ancho_pantalla * 0.6);
            int alto_logo = (int) (alto_pantalla * 0.12);
            int alto_logo_margen = (int) (alto_pantalla * 0.05);

            ImageView logo = new ImageView(context);
            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(ancho_logo, alto_logo);
            lm.setMargins(0, alto_logo_margen, 0, alto_logo_margen/4);
            logo.setLayoutParams(lm);
            logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view_content_logo.addView(logo);

            //TITULO
            final TextView titulo = new TextView(context);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ancho_vista_info, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp3.setMargins(tamaño_pading_view_margen,0,tamaño_pading_view_margen,0);
            titulo.setGravity(Gravity.BOTTOM|Gravity.CENTER);
            // The minimum height plus bottom gravity keep a short name low in its box, next to the
            // city line; longer names are cut to two lines with an ellipsis.
            titulo.setMinHeight(alto_minimo_logo);
            titulo.setLayoutParams(lp3);
            titulo.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NAME);
            titulo.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
            titulo.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));

            String titulo_text = nodo.getname().toUpperCase();
            titulo.setText("" + titulo_text);
            titulo.setMaxLines(2);
            titulo.setEllipsize(TextUtils.TruncateAt.END);

            view_content_logo.addView(titulo);

            //CIUDAD
            final TextView city = new TextView(context);
            LinearLayout.LayoutParams lp_city = new LinearLayout.LayoutParams(ancho_vista_info, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp_city.setMargins(tamaño_pading_view_margen,0,tamaño_pading_view_margen,0);
            city.setGravity(Gravity.CENTER);
            city.setLayoutParams(lp_city);
            city.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_CITY);
            city.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
            city.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            city.setText(nodo.getcity());
            city.setSingleLine();
            city.setEllipsize(TextUtils.TruncateAt.END);
            view_content_logo.addView(city);

            //IMAGEN
            String id_imagen_por_defecto = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(SelectorContextKt.getContext(), "DEFAULT_IMAGE"));
            String id_imagen_final = String.valueOf(id_imagen_por_defecto);
            if(nodo.getimages() != null){
                if(nodo.getimages().size() > 0) {
                    id_imagen_final = String.valueOf(nodo.getimages().get(0));
                }
            }

            imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Function_Images.LoadGlide(context, id_imagen_final, imagen, ancho_pantalla, alto_bloque_image, ImageView.ScaleType.CENTER_CROP);

            //LOGO
            if(nodo.getid_logotipe() != -1 && nodo.getid_logotipe() != 0) {
                logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Function_Images.LoadGlide(context, String.valueOf(nodo.getid_logotipe()), logo, ancho_logo, alto_logo, ImageView.ScaleType.FIT_CENTER);
            }

            //BLOQUE DE INFORMACION DEL HOTEL

            LinearLayout View_obtencion_info_hotel = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_pantalla, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
            // The information block grows with its content but is never shorter than the
            // button-block height computed above.
            View_obtencion_info_hotel.setMinimumHeight(alto_bloque_button);
            view_content_margen.addView(View_obtencion_info_hotel);

            final ImageView imagen_map_price = new ImageView(context);
            LinearLayout.LayoutParams layoutParams_imagen_map_price = new LinearLayout.LayoutParams(ancho_pantalla, (int)(alto_pantalla * 0.07));
            // Top gap is 30% of the separator height, itself 35% of the button block; with a 565
            // block that is 197 and then 59.
            layoutParams_imagen_map_price.setMargins(0, (int)(alto_separador_entre_view * 0.3), 0, 0);
            imagen_map_price.setLayoutParams(layoutParams_imagen_map_price);
            imagen_map_price.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imagen_map_price.setImageResource(Config_Static_IMAGES.ICON_DOWNLOAD_HOTEL);

            View_obtencion_info_hotel.addView(imagen_map_price);

            final TextView view_tab_hotel_escogido_title_2 = new TextView(context);
            LinearLayout.LayoutParams lm2 = new LinearLayout.LayoutParams(ancho_vista_info, alto_visible_logo_sin_nombre);
            lm2.setMargins(tamaño_pading_view_margen, 0, tamaño_pading_view_margen, 0);
            view_tab_hotel_escogido_title_2.setGravity(Gravity.CENTER);
            view_tab_hotel_escogido_title_2.setLayoutParams(lm2);
            view_tab_hotel_escogido_title_2.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
            view_tab_hotel_escogido_title_2.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
            view_tab_hotel_escogido_title_2.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            view_tab_hotel_escogido_title_2.setText("" + Funciones_Utilidades.Obtener_String_Key(context, "IS_THIS_HOTEL_WHERE_YOU_STAY"));
            View_obtencion_info_hotel.addView(view_tab_hotel_escogido_title_2);

            // Button area height is the 45% left from the information block after the 55% share.
            LinearLayout view_buttons = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_pantalla, alto_bloque_information_2, 0, 0, 0, 0);
            view_content_margen.addView(view_buttons);

            final TextView TextView_Button_Action = new TextView(context);
            LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(ancho_vista_info, alto_minimo_logo);
            lpButton.setMargins(tamaño_pading_view_margen, 0, tamaño_pading_view_margen, 0);
            TextView_Button_Action.setGravity(Gravity.CENTER);
            TextView_Button_Action.setLayoutParams(lpButton);
            TextView_Button_Action.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_BUTTON);
            TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
            TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            TextView_Button_Action.setText("" + Funciones_Utilidades.Obtener_String_Key(context, "DOWNLOAD_HOTEL"));
            TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);
            view_buttons.addView(TextView_Button_Action);

            TextView_Button_Action.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view)
                {
                    try {
                        // If the first call throws, the same call is made once more; an exception
                        // from that second call is not caught in this listener.
                        Funciones_Stay.LoadInfoStaySR1(context, nodo, UtilsSelector.net);
                    }catch (Exception e){
                        Funciones_Stay.LoadInfoStaySR1(context, nodo, UtilsSelector.net);
                    }
                }
            });

            //CAMBIO EL COLOR DEL BOTON AL PULSAR
            TextView_Button_Action.setOnTouchListener(new View.OnTouchListener() {
                // Press and release only swap background colours; returning false lets the click
                // listener still receive the tap.
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON_FOCUS);
                    }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);
                    }
                    return false;
                }
            });

            // Second button is styled like the first but starts with empty text and no listener,
            // so it only takes space in the button area.
            final TextView TextView_Button_Action2 = new TextView(context);
            LinearLayout.LayoutParams lpButton2 = new LinearLayout.LayoutParams(ancho_vista_info, alto_minimo_logo);
            lpButton2.setMargins(tamaño_pading_view_margen, 0, tamaño_pading_view_margen, 0);
            TextView_Button_Action2.setGravity(Gravity.CENTER);
            TextView_Button_Action2.setLayoutParams(lpButton2);
            TextView_Button_Action2.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
            TextView_Button_Action2.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
            TextView_Button_Action2.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            TextView_Button_Action2.setText("");
            view_buttons.addView(TextView_Button_Action2);

        }catch (Exception e) {

        }

    }

}
