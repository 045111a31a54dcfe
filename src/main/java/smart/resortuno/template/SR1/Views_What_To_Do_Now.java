/*
 * Builds the SR1 template's what-to-do-now screen in code and keeps it in step with the static
 * state held by Fragment_What_To_Do_Now. Cargar_Info_WTDN_SR1_View_1 and the update button of the
 * CreateViewDialogo_v2 filter dialog both write the chosen time range and party size into those
 * statics and then call UpdateInfo. UpdateInfo fetches the item list and rebuilds Layout_Fondo
 * with the LoadHeader header, followed by either the category list from getLayoutInfo or a
 * no-result view, and then starts per-item server requests. getLayoutInfo and LayoutFila add every
 * row and category section at zero size, and a row appears only when a runnable applies the layout
 * params stored on its item. Gestion_Info_Server_WTDN handles replies for those requests, finding
 * the row by its index in the shared list and its views by the ids LayoutFila stored on the item.
 */
package smart.resortuno.template.SR1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesWhatToDoNow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Info_Turnos_WTDN;
import smart.resortuno.modulos.Clase_WhatToDoNow;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.ActionButton;
import smart.resortuno.newfragments.FragmentDialog_What_To_Do_Now;
import smart.resortuno.newfragments.Fragment_What_To_Do_Now;
import smart.resortuno.views.RangeSeekBar;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

public class Views_What_To_Do_Now {


    /**
     * Upper bound of the party-size counter in the filter dialog: the plus button stops
     * incrementing Number_Guest_Value once it reaches this value, so the counter runs from 1 to
     * 10.
     */
    public static final int MAXPEOPLEFILTER = 10;
    /**
     * Selectors passed to get_No_Result; UpdateInfo picks the day variant when the start hour of
     * Range_Horas is above 8 and the night variant otherwise, and get_No_Result treats any other
     * value as day.
     */
    public final static int TIPO_NO_RESULT_DAY = 0;
    public final static int TIPO_NO_RESULT_NIGHT = 1;
    /**
     * Number of the list UpdateInfo built last. Each server request carries the number of its list,
     * so a reply that comes back after the list was built again is left out.
     */
    private static int lista_actual = 0;

    /**
     * Wraps the given content layout in a full-size LinearLayout and returns the wrapper. The
     * content is forced vertical and given a minimum height of 90% of the device height, e.g. 1800
     * px on a 2000 px screen, so it fills most of the screen even when only a few rows are shown.
     */
    public static View Cargar_Template_WTDN_SR1_View_1(ViewGroup contenedor, LinearLayout layout) {

        final Context context = contenedor.getContext();

        LinearLayout linearScroll = new LinearLayout(context);
        linearScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // An empty listener still makes the wrapper clickable, so taps on its blank area are
        // consumed here instead of reaching views behind it.
        linearScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayout.LayoutParams paramsScroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(paramsScroll);
        layout.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));
        linearScroll.addView(layout);
        return linearScroll;
    }


    /**
     * Sets the initial time range from the current clock, stores it in the Fragment_What_To_Do_Now
     * statics and then runs UpdateInfo with the given filter. The background image request for
     * layout is issued first, before any result views are built.
     */
    public static void Cargar_Info_WTDN_SR1_View_1(final Context context, LinearLayout layout, Bitmap bmp, Bitmap bmp1, String tipo_filtro) {

        String hora_maxima = "23:59";

        Funciones_Utilidades.Obtener_Image_Template(context, layout, 2, "WTDN_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
        Logger.debugSR1_Basic("WTDN", "Cargar_Info_WTDN_SR1_View_1 ");

        // The range starts at the current time; hora_maxima keeps its 23:59 default unless the
        // else branch below replaces it.
        String hora_minima = UtilsDates.getHourMinutesActual();
        try {
            int hora = Integer.valueOf(hora_minima.split(":")[0]);
            int minutos = Integer.valueOf(hora_minima.split(":")[1]);

            // Franjas de 15 minutos: a partir de la 92 se fija el inicio en 22:30
            if ((hora * 60 + minutos) / 15 > 92) {
                hora_minima = "22:30";
            } else {
                hora_maxima = UtilsDates.getHourFiveteenMinutesForValue(96);
            }
        } catch (Exception e) {
            // A time that cannot be split or parsed falls back to a midnight start, and
            // hora_maxima keeps its 23:59 default.
            hora_minima = "00:00";
        }


        // UpdateInfo and LoadHeader read these three statics: Horas_Inicio and Horas_Final go into
        // the item query, while Range_Horas is shown in the header and also decides between the
        // day and night no-result views.
        Fragment_What_To_Do_Now.Range_Horas = hora_minima + " - " + hora_maxima;
        Fragment_What_To_Do_Now.Horas_Inicio = hora_minima;
        Fragment_What_To_Do_Now.Horas_Final = hora_maxima;
        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Las horas son Range_Horas: " + Fragment_What_To_Do_Now.Range_Horas + "  Horas_Inicio: " + Fragment_What_To_Do_Now.Horas_Inicio + " Horas_Final: " + Fragment_What_To_Do_Now.Horas_Final, "");
        UpdateInfo(context, tipo_filtro);
    }


    /**
     * Builds the empty-result view as three stacked bands of the given height: a header holding
     * the arrow image, an icon band, and a text band that takes the rest. For alto 1000 the header
     * is 150, the icon band 300 with a 240 px icon, and the text band 550. For the night type the
     * icon band grows to 350 with a 280 px icon, and the text band shrinks to 500.
     */
    public static View get_No_Result(final Context context, int ancho, int alto, int tipo) {

        int alt_head = (int) (alto * 0.15);
        int alt_cont_icon = (int) (alto * 0.30);

        View linear = Utils_componets_View.getView(0, context, ancho, alto);
        View cont_head = Utils_componets_View.getView(1, context, ancho, alt_head);

        ((LinearLayout) linear).addView(cont_head);

        // This first value is overwritten by every branch of the switch below, default included.
        String texto_result = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
        String key_imagen;

        switch (tipo) {
            case TIPO_NO_RESULT_DAY:
                texto_result = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
                key_imagen = "WTDN_DAY_ICON_NO_RESULTS_IMAGE";
                break;
            case TIPO_NO_RESULT_NIGHT:
                texto_result = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_NIGHT");
                key_imagen = "WTDN_NIGHT_ICON_NO_RESULTS_IMAGE";
                alt_cont_icon = (int) (alto * 0.35);
                break;
            default:
                texto_result = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
                key_imagen = "WTDN_DAY_ICON_NO_RESULTS_IMAGE";
                break;

        }
        int tamanio_icon = (int) (alt_cont_icon * 0.80);
        // The text band gets whatever height the header and icon bands leave, so the three bands
        // add up exactly to alto.
        int alt_cont_text = alto - (alt_head + alt_cont_icon);

        // The arrow is square, with the header band's height as its side.
        CacheImageView flecha_ir_filtros = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(5, context, alt_head, alt_head, "WTDN_ARROW_GO_TO_FILTER_IMAGE", 26, 0, 0, (int) (ancho * 0.06), 0, 11);

        ((RelativeLayout) cont_head).addView(flecha_ir_filtros);

        View cont_icon = Utils_componets_View.getView(1, context, ancho, alt_cont_icon);
        ((LinearLayout) linear).addView(cont_icon);

        // The icon is 80% of its band's height and is added to a RelativeLayout band;
        // adjustViewBounds keeps the image's proportions inside that square.
        CacheImageView icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(5, context, tamanio_icon, tamanio_icon, key_imagen, 26, 0, 0, 0, 0, 13);
        icon.setAdjustViewBounds(true);
        ((RelativeLayout) cont_icon).addView(icon);

        //Layout para el texto
        View cont_text = Utils_componets_View.getView(8, context, ancho, alt_cont_text);
        ((LinearLayout) linear).addView(cont_text);
        // The message text spans the full width and the whole text band, using the font key shared
        // by the day and night variants.
        TextView text = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, texto_result, ancho, alt_cont_text, null, -1, 0, 3, 0, 0, 1, "WTDN_TEXT_EXPLANATION_NO_RESULTS_FONT", 1);
        ((LinearLayout) cont_text).addView(text);

        return linear;

    }


    /**
     * Builds the summary bar shown above the results: party size on the left, a thin separator,
     * and the time range on the right. Width is split 40%, 0.5% and the remainder; for ancho 1080
     * that gives 432, 5 and 643 px. Both icons are 70% of alto and are centred vertically by the
     * top margin (alto - size) / 2, e.g. alto 120 gives 84 px icons and a 18 px margin.
     */
    public static View getHeaderWhatToDoNow(final Context context, String valorpax, String valor_hora, int ancho, int alto) {


        View layout_mostrar = Utils_componets_View.getView_Key(8, context, ancho, (alto), "WTDN_HEADER_BACKGROUND_IMAGE", 6);

        int ancho_cont_texto = (int) (ancho * 0.4);

        int ancho_cont_linea = (int) (ancho * 0.005);

        int ancho_cont_image_derecha = ancho - (ancho_cont_texto + ancho_cont_linea);



        /** Logica pax**/
        int tamanio_imagen = (int) (alto * 0.7);
        int margen_top_imagen = (alto - tamanio_imagen) / 2;
        // The gap between the party icon and the count text is 30% of the icon size, 25 px for an
        // 84 px icon.
        int margen_right_imagen = (int) (tamanio_imagen * (0.3));


        View layout_texto = Utils_componets_View.getView(1, context, ancho_cont_texto, alto);
        ((LinearLayout) layout_mostrar).addView(layout_texto);
        // A fresh id is needed because the icon below is positioned relative to this text view
        // through it.
        int id_text_pax = Utils.getNumberId();
        // The count is shown with an x in front, e.g. x 2, using the same font key as the time
        // text on the right.
        TextView text = (TextView) Utils_componets_View.getView_Key_Margen_Font_ID(9, context, "x " + valorpax, LinearLayout.LayoutParams.WRAP_CONTENT, alto, null, -1, 0, 0, 2, 0, 21, "WTDN_HEADER_TIME_TEXT_FONT", 19, id_text_pax);
        ((RelativeLayout) layout_texto).addView(text);

        // El icono se alinea respecto al texto del numero de personas
        CacheImageView imgLeft = (CacheImageView) Utils_componets_View.getView_Key_MargenFull_Id_IdAlig(5, context, tamanio_imagen, tamanio_imagen, "WTDN_HEADER_PAX_ICON_IMAGE", 5, 0, margen_top_imagen, margen_right_imagen, 0, 0, Utils.getNumberId(), id_text_pax);


        ((RelativeLayout) layout_texto).addView(imgLeft);

        /** logica separacion**/
        View cont_separacion = Utils_componets_View.getView(0, context, ancho_cont_linea, alto, 17);
        ((LinearLayout) layout_mostrar).addView(cont_separacion);
        // The separator line is 80% of the bar height and is centred by equal top and bottom
        // margins; alto 120 gives a 96 px line with 12 px above and below.
        int tamanio_linea = (int) (alto * 0.8);

        int margen_top_separacion = (alto - tamanio_linea) / 2;

        CacheImageView image_separacion = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, ancho_cont_linea, tamanio_linea, "WTDN_HEADER_SEPARATION_LINE_IMAGE", 5, 0, margen_top_separacion, 0, margen_top_separacion, 17);
        ((LinearLayout) cont_separacion).addView(image_separacion);

        // The right side takes all the width the text column and separator leave, so the three
        // parts add up exactly to ancho.
        int ancho_maximo = ancho_cont_image_derecha;
        int alto_maximo = alto;
        View layout_derecha = Utils_componets_View.getView(8, context, ancho_maximo, alto_maximo);
        ((LinearLayout) layout_mostrar).addView(layout_derecha);


        /** Logica hora**/
        int tamanio_imagen_derecha = (int) (alto * 0.7);

        int margen_top_imagen_derecha = (alto - tamanio_imagen_derecha) / 2;

        // This spacing uses the left icon's size; both icons are alto * 0.7, so the gap is half an
        // icon either way.
        int margen_right_imagen_derecha = (int) (tamanio_imagen * (0.5));
        CacheImageView image_pax_derecha = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, tamanio_imagen_derecha, tamanio_imagen_derecha, "WTDN_HEADER_TIME_ICON_IMAGE", 26, margen_right_imagen_derecha, margen_top_imagen_derecha, 0, 0, 19);
        ((LinearLayout) layout_derecha).addView(image_pax_derecha);
        // valor_hora is Range_Horas as passed by LoadHeader, so the bar shows the start - end text
        // set by the last update.
        TextView texto_hora = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, valor_hora, LinearLayout.LayoutParams.WRAP_CONTENT, alto, null, -1, 2, 0, 0, 0, 19, "WTDN_HEADER_TIME_TEXT_FONT", 19);
        ((LinearLayout) layout_derecha).addView(texto_hora);

        return layout_mostrar;
    }


    /**
     * Builds the entry button for the what-to-do-now screen: a background image, an icon half the
     * button height, and the translated label. Tapping it records a navigation entry with an empty
     * action map in Almacen_Navegacion and then asks ManagerInterno to show the screen with the
     * same number, so the history entry exists before the screen opens.
     */
    public static View Cargar_Layout_Button_Horizontal(final Context context, int ancho, int alto) {  //cargamos el layout total

        LinearLayout layout = (LinearLayout) Utils_componets_View.getView_Key(8, context, ancho, alto, "WTDN_FRONT_BACKGROUND_BUTTON_IMAGE", 6);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> accion_info = new TreeMap<String, String>();
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(109, 0, accion_info));
                ManagerInterno.show(109, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(109));

            }
        });

        int tamanio_imagen = (int) (alto * 0.5);
        // (int) (4 * 2.6) truncates 10.4 to 10, which is passed into the label call below.
        int alto_font_text = (int) (4 * 2.6);


        layout.setGravity(Gravity.CENTER_HORIZONTAL);


        // The icon's top offset is half its own size; a 120 px high button gives a 60 px icon
        // pushed down by 30 px.
        CacheImageView imagen = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, tamanio_imagen, tamanio_imagen, "WTDN_FRONT_ICON_IMAGE", 26, 0, (int) (tamanio_imagen * 0.5), 0, 0, 19);
        layout.addView(imagen);

        TextView text = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "WHAT_TO_DO_NOW"), LinearLayout.LayoutParams.WRAP_CONTENT, alto, null, -1, 4, 0, alto_font_text, 0, 17, "WTDN_FRONT_TEXT_BUTTON_FONT", 17);
        // The label is kept between three times the button height and 84% of the button width and
        // wraps to at most two lines; a 120 × 1080 button allows 360 to 907 px.
        text.setMinWidth(alto * 3);
        text.setMaxWidth((int) (ancho * 0.84));
        text.setMaxLines(2);


        layout.addView(text);
        return layout;

    }




    /*#########################################################*/
    /* ################   DIALOGO  BLOQUE ######################*/
    /*#########################################################*/





    public static View CreateViewDialogo_v2(final Context context, final DialogFragment me, Bitmap bmp, Bitmap bmp1, final String tipo_filtro) {

        // Builds the filter dialog: a header with close and filter icons and a title, a body with
        // the party-size counter and a time RangeSeekBar, and an update button that stores the
        // selection and reruns UpdateInfo for tipo_filtro. Width is 90% of the device width, body
        // height 55% of the device width, and header and update button 9% of the device height. On
        // a 1080 × 2000 screen that gives 972 px, 594 px and 180 px.
        int ancho_total = (int) (Utils.getWidthDevice(context) * .9);
        int alto_total_body = (int) (Utils.getWidthDevice(context) * .55);
        int alto_total_header = (int) (Utils.getHeightDevice(context) * .09);

        // Full-screen backdrop: any click that reaches it dismisses the dialog, and any exception
        // from dismiss is ignored.
        final View view = Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), Utils.getHeightDevice(context), 17);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    me.dismiss();
                } catch (Exception e) {
                }
            }
        });


        // The dialog has a fixed width and a content-driven height, and its content sits in a
        // ScrollView so it can scroll on short screens.
        View dialog = Utils_componets_View.getView(7, context, ancho_total, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout) view).addView(dialog);

        /* Añadimos esto, para que sea dinamico, y se adapte el contenido en un scrollview */
        View layoutScroll = Utils_componets_View.getView(6, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout) dialog).addView(layoutScroll);

        View scrollInt = Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 17);

        ((ScrollView) layoutScroll).addView(scrollInt);


        ////////////////////////////////////
        //LAYOUT DE LA CABECERA           //
        //////////////////////////////////
        View layout_cabecera = Utils_componets_View.getView_Key(1, context, ancho_total, alto_total_header, "WTDN_POPUP_HEADER_BACKGROUND_IMAGE", 6);
        ((LinearLayout) scrollInt).addView(layout_cabecera);

        //Añadimos Separacion

        View separacion = Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * .01));

        ((LinearLayout) scrollInt).addView(separacion);

        ////////////////////////////////////
        //LAYOUT DEL BODY                 //
        //////////////////////////////////
        View layout_body = Utils_componets_View.getView_Key(0, context, ancho_total, alto_total_body, "WTDN_POPUP_BODY_BACKGROUND_IMAGE", 1);
        ((LinearLayout) scrollInt).addView(layout_body);


        ////////////////////////////////////////////////////////////
        //Aqui se divide en un linear con dos views horizontales //
        //////////////////////////////////////////////////////////
        int alto_layout_guest = (int) (alto_total_body * .4);
        // The guest row takes 40% of the body height (237 px for a 594 px body), and the seek bar
        // section takes the remaining 60%.
        View layout_guest = Utils_componets_View.getView(8, context, ancho_total, alto_layout_guest);

        ((LinearLayout) layout_body).addView(layout_guest);


        int ancho_layout_guest_content = (int) (ancho_total * .5);

        // Each half of the guest row is half the dialog width: the icon and label on the left, the
        // counter on the right.
        View layout_guest_content = Utils_componets_View.getView(8, context, ancho_layout_guest_content, alto_layout_guest, 16);

        ((LinearLayout) layout_guest).addView(layout_guest_content);


        // Horizontal spacing is derived from the device height: a separation is 2% and the close
        // and filter button side is 5%, i.e. 40 and 100 px on a 2000 px screen.
        int ancho_cont_separacion_horizontal = (int) (Utils.getHeightDevice(context) * .02);
        int ancho_cont_button = (int) (Utils.getHeightDevice(context) * .05);

        // This is the width left after two buttons and four separations: 972 - (200 + 160) = 612
        // px with the numbers above. It is used as the header title width and in the seek bar
        // width below.
        int ancho_maximo_cont_guest_layout = ancho_total - ((ancho_cont_button * 2) + (ancho_cont_separacion_horizontal * 4));

        int ancho_text_number_by_guest = ancho_maximo_cont_guest_layout;
        int porcentaje = ((ancho_cont_button + ancho_cont_separacion_horizontal * 2) * 100) / Utils.getWidthDevice(context);


/*########################################################################*/
/*###########TENEMOS EL HEADER DE NUMERO DE PERSONAS #####################*/
/*########################################################################*/

        int ancho_button_counter = (int) (alto_total_body * .2);
        // Counter buttons are 20% of the body height and the guest icon 15%, giving 118 and 89 px
        // for a 594 px body.
        int ancho_icon_guest = (int) (alto_total_body * .15);

        CacheImageView icon_guest = (CacheImageView) Utils_componets_View.getView_Key_Margen(4, context, ancho_icon_guest, ancho_icon_guest, "WTDN_POPUP_BODY_GUEST_ICON_IMAGE", 26, ancho_cont_separacion_horizontal, 19);


        ((LinearLayout) layout_guest_content).addView(icon_guest);

        // The label width is half the dialog minus the icon and two separations: 486 - (89 + 80) =
        // 317 px with the numbers above.
        int ancho_maximo_texto_numero_guest = (int) (ancho_total * .5 - (ancho_icon_guest + ancho_cont_separacion_horizontal * 2));
        TextView text = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "NUM_PERSONS"), ancho_maximo_texto_numero_guest, alto_total_header, null, -1, 0, 0, 0, 0, 19, "WTDN_POPUP_BODY_TEXT_GUEST_FONT", 19);

        ((LinearLayout) layout_guest_content).addView(text);

/*########################################################################*/
/*###########TENEMOS EL BOTON DE MAS Y MENOS #############################*/
/*########################################################################*/
        View layout_counter_guest = Utils_componets_View.getView(8, context, ancho_layout_guest_content, alto_layout_guest, 16);
        ((LinearLayout) layout_guest).addView(layout_counter_guest);
        //Creamos el boton de -, el numero de guest y el boton de +


        CacheImageView button_minus = (CacheImageView) Utils_componets_View.getView_Key_Margen(4, context, ancho_button_counter, ancho_button_counter, "WTDN_POPUP_BODY_SYMBOL_MINUS_IMAGE", 5, 0, 19);
        ((LinearLayout) layout_counter_guest).addView(button_minus);


        // Shows the shared Number_Guest_Value as it is when the dialog is built, so reopening the
        // dialog starts from the last counter value even if update was never pressed.
        final TextView view_text_number_guest = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value), (int) ((ancho_layout_guest_content - ancho_button_counter * 2) * .8), alto_total_header, null, -1, 0, 0, 0, 0, 19, "WTDN_POPUP_BODY_NUMBER_GUEST_FONT", 17);
        ((LinearLayout) layout_counter_guest).addView(view_text_number_guest);


        CacheImageView button_plus = (CacheImageView) Utils_componets_View.getView_Key_Margen(4, context, ancho_button_counter, ancho_button_counter, "WTDN_POPUP_BODY_SYMBOL_PLUS_IMAGE", 5, 0, 19);

        ((LinearLayout) layout_counter_guest).addView(button_plus);

        // Plus raises the shared count by one and refreshes the label, stopping at
        // MAXPEOPLEFILTER. The value is written to Number_Guest_Value at once but only becomes the
        // query's Value_Person when update is pressed.
        button_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (Fragment_What_To_Do_Now.Number_Guest_Value < MAXPEOPLEFILTER) {
                        Fragment_What_To_Do_Now.Number_Guest_Value++;
                        view_text_number_guest.setText(String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value));
                    }
                } catch (Exception e) {
                }
            }
        });

        // Minus never takes the count below 1, so the counter stays within 1 to MAXPEOPLEFILTER.
        button_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Fragment_What_To_Do_Now.Number_Guest_Value > 1) {
                    try {
                        Fragment_What_To_Do_Now.Number_Guest_Value--;
                        view_text_number_guest.setText(String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value));
                    } catch (Exception e) {
                    }
                }
            }
        });
/*########################################################################*/
/*###########TENEMOS LA PARTE DE ABAJO EL SEEKBAR DE RANGE BARR ##########*/
/*########################################################################*/
        int alto_layout_seekbar = (int) (alto_total_body * .6);
        // The seek bar section is 60% of the body height, 356 px for a 594 px body.
        View layout_seekbar = Utils_componets_View.getView(0, context, ancho_total, alto_layout_seekbar);
        ((LinearLayout) layout_body).addView(layout_seekbar);


        // Seek values are quarter-hour slots. The minimum handle starts at the current slot and
        // the maximum at 96, with slot = (hour * 60 + minutes) / 15, so 14:37 gives 877 / 15 = 58.
        // Anything past slot 92 is capped at 92, and a clock that cannot be parsed starts at 0.
        int inicial = 0;
        int valor_final = 97;
        String hora_actual = UtilsDates.getHourMinutesActual();
        try {
            int hora = Integer.valueOf(hora_actual.split(":")[0]);
            int minutos = Integer.valueOf(hora_actual.split(":")[1]);
            Logger.debugSR1_Basic("WTDN", "hour " + hora + " minutes " + minutos);
            inicial = (hora * 60 + minutos) / 15;

            if (inicial > 92) {
                inicial = 92;
            }

        } catch (Exception e) {
            inicial = 0;
        }

        Logger.debugSR1_Basic("WTDN", "inicial " + inicial + " valor_final " + valor_final);


        // Font sizes for the two handle labels and the limit labels are looked up by key and
        // passed to the RangeSeekBar constructor, together with the two handle bitmaps.
        int size_text_over_circle1 = Funciones_Utilidades.ObtenerSizeFontKey(context, "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME1_FONT");
        int size_text_over_circle2 = Funciones_Utilidades.ObtenerSizeFontKey(context, "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME2_FONT");
        int size_text_horas = Funciones_Utilidades.ObtenerSizeFontKey(context, "WTDN_POPUP_BODY_TEXT_TIME_LIMIT_FONT");

        final RangeSeekBar<Integer> rangeSeekBar = new RangeSeekBar<Integer>(context, ancho_total, alto_layout_seekbar, size_text_over_circle1, size_text_over_circle2, size_text_horas, bmp, bmp1);

        // ancho_text_number_by_guest equals ancho_maximo_cont_guest_layout, so every difference
        // term is 0 and the width reduces to ancho_total minus four separations. With two
        // separations of margin on each side, the bar spans the dialog width: 972 - 160 = 812 px
        // plus 80 px on each side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(((ancho_total - (ancho_cont_separacion_horizontal * 4)) - (ancho_maximo_cont_guest_layout - ancho_text_number_by_guest)) - ((ancho_maximo_cont_guest_layout - ancho_text_number_by_guest) - ((ancho_maximo_cont_guest_layout - ancho_text_number_by_guest))), alto_layout_seekbar);
        lp.setMargins(ancho_cont_separacion_horizontal * 2, 0, ancho_cont_separacion_horizontal * 2, 0);
        rangeSeekBar.setLayoutParams(lp);
        // With a range of 0 to 97 and the selected maximum at 96, the maximum handle has one slot
        // of travel above its default position.
        rangeSeekBar.setRangeValues(0, 97);
        rangeSeekBar.setSelectedMinValue(inicial);
        rangeSeekBar.setSelectedMaxValue(96);

        // Colours for the unselected and selected bar and for the three kinds of text come from
        // template keys.
        rangeSeekBar.setColorBarra(Funciones_Utilidades.ObtenerColorForKey(context, "WTDN_POPUP_BODY_NOT_SELECTED_TIME_LINE_COLOR"), Funciones_Utilidades.ObtenerColorForKey(context, "WTDN_POPUP_BODY_SELECTED_TIME_LINE_COLOR"), Funciones_Utilidades.ObtenerColorFontKey(context, "WTDN_POPUP_BODY_TEXT_TIME_LIMIT_FONT"), Funciones_Utilidades.ObtenerColorFontKey(context, "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME1_FONT"), Funciones_Utilidades.ObtenerColorFontKey(context, "WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME2_FONT"));

        ((LinearLayout) layout_seekbar).addView(rangeSeekBar);

/*########################################################################*/
/*###########Y POR ULTIMO EL BOTON DE UPDATE DE LA INFO DE ABAJO##########*/
/*########################################################################*/

        View layout_update = Utils_componets_View.getView_Key(0, context, ancho_total, alto_total_header, "WTDN_POPUP_BUTTON_BACKGROUND_IMAGE", 1);
        ((LinearLayout) scrollInt).addView(layout_update);


        // The update label fills the whole button area at the header height.
        TextView texto_update_button = (TextView) Utils_componets_View.getView_Key_Margen_Font(9, context, Funciones_Utilidades.Obtener_String_Key(context, "UPDATE"), ancho_total, alto_total_header, null, -1, 10, 0, 10, 0, 13, "WTDN_POPUP_BUTTON_TEXT_FONT", 17);

        ((LinearLayout) layout_update).addView(texto_update_button);

        // Update copies the counter into Value_Person and converts both handle slots into hour
        // strings before calling UpdateInfo, which reads Horas_Inicio, Horas_Final and
        // Value_Person; the assignments must therefore come first. The dismiss sits in its own
        // try, so the dialog closes even when the update throws.
        layout_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Fragment_What_To_Do_Now.Value_Person = Fragment_What_To_Do_Now.Number_Guest_Value;


                    // Range_Horas keeps the start - end form, which UpdateInfo splits on ':' to
                    // get the start hour for the day or night choice.
                    Fragment_What_To_Do_Now.Range_Horas = (rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMinValue()) + " - " + rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMaxValue()));
                    Fragment_What_To_Do_Now.Horas_Inicio = (rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMinValue()));
                    Fragment_What_To_Do_Now.Horas_Final = (rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMaxValue()));

                    Logger.debugSR1_Basic("WTDN", "rangeSeekBar.getSelectedMinValue() " + String.valueOf(rangeSeekBar.getSelectedMinValue()) + " rangeSeekBar.getSelectedMaxValue() " + String.valueOf(rangeSeekBar.getSelectedMaxValue()));


                    UpdateInfo(context, tipo_filtro);

                } catch (Exception e) {
                }

                try {
                    me.dismiss();
                } catch (Exception e) {
                }

            }
        });

        Logger.debugSR1_Basic("WTDN", "MIN " + rangeSeekBar.getSelectedMinValue() + " MAX " + rangeSeekBar.getSelectedMaxValue());

/*########################################################################*/
/*###########TENEMOS LA IMAGEN DE ARRIBA A LA DERECHA DE CERRAR###########*/
/*########################################################################*/

        CacheImageView imagen_icon_close = (CacheImageView) Utils_componets_View.getView_Key_Margen(5, context, ancho_cont_button, ancho_cont_button, "WTDN_POPUP_HEADER_ICON_CLOSE_IMAGE", 5, ancho_cont_separacion_horizontal, 11);
        ((RelativeLayout) layout_cabecera).addView(imagen_icon_close);

        // Close dismisses without touching the shared statics, so a counter change stays in
        // Number_Guest_Value while Value_Person and the time range keep their previous values.
        imagen_icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    me.dismiss();
                } catch (Exception e) {
                }
            }
        });

/* ----------------------------------------------
 * Imagen del filtro, a la izquierda de la cabecera
 * -----------------------------------------------
 * */

        CacheImageView imagen_filter = (CacheImageView) Utils_componets_View.getView_Key_Margen(5, context, ancho_cont_button, ancho_cont_button, "WTDN_POPUP_HEADER_ICON_FILTER_IMAGE", 5, ancho_cont_separacion_horizontal, 9);
        ((RelativeLayout) layout_cabecera).addView(imagen_filter);


        /*########################################################################*/
        /*###########TENEMOS EL TITULO EN EL CENTRO DE LA CABECERA################*/
        /*#######################################################################*/


        TextView view_hora_sort = (TextView) Utils_componets_View.getView_Key_Margen_Font(9, context, Funciones_Utilidades.Obtener_String_Key(context, "FILTER_RESULTS"), ancho_maximo_cont_guest_layout, alto_total_header, null, -1, 0, 0, 0, 0, 13, "WTDN_POPUP_HEADER_TITLE_FONT", 17);

        ((RelativeLayout) layout_cabecera).addView(view_hora_sort);

        return view;
    }


    /**
     * Builds another filter-dialog layout directly from Android views: a full-screen vertical
     * layout holding a scrollable column with a header, body and footer, each given a template
     * image. The header has a left icon, a centred title and a right icon. Width is 90% of the
     * device width, the body 55% of the device width, and header and footer 9% of the device
     * height each. The only listener set is an empty one on the outer column.
     */
    public static View CreateViewDialogo(final Context context) {

        int ancho_cont = (int) (Utils.getWidthDevice(context) * .9);
        int alto_cont_body = (int) (Utils.getWidthDevice(context) * .55);
        int alto_cont_header = (int) (Utils.getHeightDevice(context) * .09);
        int alto_cont_footer = (int) (Utils.getHeightDevice(context) * .09);

        final LinearLayout layout_scroll = new LinearLayout(context);
        LinearLayout.LayoutParams param_layout_scroll = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        layout_scroll.setOrientation(LinearLayout.VERTICAL);
        layout_scroll.setLayoutParams(param_layout_scroll);


        LinearLayout outter_layout = new LinearLayout(context);
        LinearLayout.LayoutParams outter_layout_params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        outter_layout.setOrientation(LinearLayout.VERTICAL);
        outter_layout.setLayoutParams(outter_layout_params);
        outter_layout.setGravity(Gravity.CENTER);
        // The empty listener makes the column clickable, so taps on it are consumed here.
        outter_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        layout_scroll.addView(outter_layout);

        ScrollView scroll = new ScrollView(context);
        LinearLayout.LayoutParams scroll_layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scroll.setLayoutParams(scroll_layout_params);
        outter_layout.addView(scroll);

        LinearLayout inner_layout = new LinearLayout(context);
        LinearLayout.LayoutParams inner_layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        inner_layout.setOrientation(LinearLayout.VERTICAL);
        inner_layout.setLayoutParams(inner_layout_params);

        inner_layout.setGravity(Gravity.CENTER);
        scroll.addView(inner_layout);

        final RelativeLayout layout_cabecera = new RelativeLayout(context);
        RelativeLayout.LayoutParams param_header = new RelativeLayout.LayoutParams(ancho_cont, alto_cont_header);
        layout_cabecera.setLayoutParams(param_header);
        inner_layout.addView(layout_cabecera);
        // Image sizing here and in the calls below uses MenuManager.getMe() rather than the
        // context argument.
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, layout_cabecera, 1, "OPTIONS_SPINNER_SEPARATION_LINE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_cont, alto_cont_header, 0, 0, 5);



        LinearLayout layout_body = new LinearLayout(context);
        LinearLayout.LayoutParams param_body = new LinearLayout.LayoutParams(ancho_cont, alto_cont_body);
        // The body is pushed down by 1% of the device height below the header.
        param_body.setMargins(0, (int) (Utils.getHeightDevice(context) * .01), 0, 0);
        layout_body.setOrientation(LinearLayout.VERTICAL);
        layout_body.setLayoutParams(param_body);
        inner_layout.addView(layout_body);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, layout_body, 2, "OPTIONS_SPINNER_SEPARATION_LINE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_cont, alto_cont_body, 0, 0, 5);

        LinearLayout layout_footer = new LinearLayout(context);
        LinearLayout.LayoutParams param_footer = new LinearLayout.LayoutParams(ancho_cont, alto_cont_footer);
        param_footer.setMargins(0, 0, 0, 0);
        layout_footer.setOrientation(LinearLayout.VERTICAL);
        layout_footer.setLayoutParams(param_footer);
        inner_layout.addView(layout_footer);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, layout_footer, 2, "OPTIONS_SPINNER_SEPARATION_LINE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_cont, alto_cont_footer, 0, 0, 5);

        //Cargamos el icono de la izquierda de la cabecera


        int ancho_cont_logo = ((int) (Utils.getHeightDevice(context) * .02) * 2);
        // The logo side is the header height minus twice 2% of the device height: on a 2000 px
        // screen the header is 180, the reserved space 80, and the logo 100 px.
        int ancho_logo = alto_cont_header - ancho_cont_logo;


        LinearLayout layout_logo = new LinearLayout(context);
        RelativeLayout.LayoutParams param_layout_logo = new RelativeLayout.LayoutParams(ancho_logo, alto_cont_header);
        param_layout_logo.setMargins(0, 0, 0, 0);
        param_layout_logo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layout_logo.setOrientation(LinearLayout.VERTICAL);
        layout_logo.setLayoutParams(param_layout_logo);
        layout_cabecera.addView(layout_logo);

        CacheImageView imagen_logo_header = new CacheImageView(context);

        LinearLayout.LayoutParams param_imagen_logo = new LinearLayout.LayoutParams(ancho_logo, ancho_logo);
        imagen_logo_header.setLayoutParams(param_imagen_logo);
        layout_logo.addView(imagen_logo_header);

        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_logo_header, 8, "WTDN_HEADER_TIME_ICON_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_logo, ancho_logo, 0, 0, 3);

        //Cargamos el Texto
        TextView view_text_header = new TextView(context);
        // The title width leaves room for both side icons plus the reserved space: 972 - (200 +
        // 80) = 692 px with the numbers above, and the title is centred in the header.
        RelativeLayout.LayoutParams param_view_text_header = new RelativeLayout.LayoutParams(ancho_cont - (ancho_logo * 2 + ancho_cont_logo), alto_cont_header);
        param_view_text_header.addRule(RelativeLayout.CENTER_IN_PARENT);
        view_text_header.setLayoutParams(param_view_text_header);
        layout_cabecera.addView(view_text_header);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "FILTER_RESULTS"), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", view_text_header, 4, 17, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);


        CacheImageView imagen_header = new CacheImageView(context);
        RelativeLayout.LayoutParams param_imagen_header = new RelativeLayout.LayoutParams(ancho_logo, ancho_logo);
        param_imagen_header.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imagen_header.setLayoutParams(param_imagen_header);
        layout_cabecera.addView(imagen_header);

        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imagen_header, 8, "WTDN_HEADER_TIME_ICON_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_logo, ancho_logo, 0, 0, 3);
        return layout_scroll;
    }


    /**
     * Builds the scrolling results list. For a non-empty list it creates the four category
     * sections in the fixed order dine, sports, leisure, beauty, each with a fresh view id and
     * sized from the first item. Each item is then handed to LayoutFila, which appends its row to
     * the section matching its category. For a null or empty list it returns the ScrollView with
     * nothing inside it.
     */
    public static View getLayoutInfo(Context context, ArrayList<Clase_WhatToDoNow> items) {
        int ancho_contenedor = Utils.getWidthDevice(context);

        View layout_scroll = Utils_componets_View.getView(6, context, ancho_contenedor, LinearLayout.LayoutParams.WRAP_CONTENT);
        View layout_contenedor = Utils_componets_View.getView(0, context, ancho_contenedor, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (items != null && items.size() > 0) {

            // LayoutFila stores these ids on each item through setId_container_type, so later
            // runnables can find the section with findViewById and reveal it.
            int id_dine = Utils.getNumberId();
            int id_sports = Utils.getNumberId();
            int id_leisure = Utils.getNumberId();
            int id_beauty = Utils.getNumberId();
            // LayoutCabeceraItemWTDN builds every section at 0 × 0, so a section with no revealed
            // rows takes no space.
            LinearLayout layout_dine = (LinearLayout) LayoutCabeceraItemWTDN(context, items.get(0).getAncho_contenedor(), items.get(0).getAlto_contenedor(), 0);
            layout_dine.setId(id_dine);
            ((LinearLayout) layout_contenedor).addView(layout_dine);

            LinearLayout layout_sports = (LinearLayout) LayoutCabeceraItemWTDN(context, items.get(0).getAncho_contenedor(), items.get(0).getAlto_contenedor(), 1);
            layout_sports.setId(id_sports);
            ((LinearLayout) layout_contenedor).addView(layout_sports);


            LinearLayout layout_leisure = (LinearLayout) LayoutCabeceraItemWTDN(context, items.get(0).getAncho_contenedor(), items.get(0).getAlto_contenedor(), 2);
            layout_leisure.setId(id_leisure);
            ((LinearLayout) layout_contenedor).addView(layout_leisure);


            LinearLayout layout_beauty = (LinearLayout) LayoutCabeceraItemWTDN(context, items.get(0).getAncho_contenedor(), items.get(0).getAlto_contenedor(), 3);
            layout_beauty.setId(id_beauty);
            ((LinearLayout) layout_contenedor).addView(layout_beauty);

            /**
             * Ya tenemos Cargado el contenedor, añadido al principal
             *
             * */

            ((ScrollView) layout_scroll).addView(layout_contenedor);


            int ancho_pantalla = Utils.getHeightDevice(context);


            // Rows are added in list order, and the index i is passed along as the row position.
            for (int i = 0; i < items.size(); i++) {

                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "----------------------------------------", "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getBookingDate: " + items.get(i).getBookingDate(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getBookingEnable: " + items.get(i).getBookingEnable(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getBookingSystem: " + items.get(i).getBookingSystem(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getHora: " + items.get(i).getHora(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getId_imagen: " + items.get(i).getId_imagen(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getModulo: " + items.get(i).getModulo(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getModulo_Name: " + items.get(i).getModulo_Name(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getName_Mostrar: " + items.get(i).getName_Mostrar(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getPax: " + items.get(i).getPax(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getService: " + items.get(i).getService(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getSession_close: " + items.get(i).getSession_close(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getSession_open: " + items.get(i).getSession_open(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getTipo_categori_WTDN: " + items.get(i).getTipo_categori_WTDN(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "getUrl_booking_settings: " + items.get(i).getUrl_booking_settings(), "");
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "isLetsplayEnabled: " + items.get(i).isLetsplayEnabled(), "");

                LayoutFila(context, 0, items.get(i).getAncho_contenedor(), items.get(i).getAlto_contenedor(), items.get(i), i, layout_dine, layout_beauty, layout_sports, layout_leisure);


            }
        }



        return layout_scroll;
    }


    /**
     * Builds one category section: a vertical wrapper with a header bar holding the category icon
     * and title. The header is 30% of alto and the icon 80% of that; alto 300 gives a 90 px bar
     * and a 72 px icon, with a side margin of 5% of the width. Unknown tipo values use the dine
     * keys.
     */
    public static View LayoutCabeceraItemWTDN(Context context, int ancho, int alto, int tipo) {

        String texto = "";
        String id_layout = "";
        String id_icon = "";
        String idText = "";

        int alto_header = (int) (alto * .30);
        int alto_icon = (int) (alto_header * .8);
        int margen_icon = (int) (ancho * .05);

        View layout_header_wtdn = Utils_componets_View.getView(0, context, ancho, LinearLayout.LayoutParams.WRAP_CONTENT);


        // 0: dine, 1: sports, 2: leisure, 3: beauty
        switch (tipo) {

            case 0:
                texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_DINE");
                id_layout = "WTDN_DINE_HEADER_BACKGROUND_IMAGE";
                id_icon = "WTDN_DINE_HEADER_ICON_IMAGE";
                idText = "WTDN_DINE_HEADER_TEXT_FONT";
                break;
            case 1:
                texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_SPORTS");
                id_layout = "WTDN_SPORTS_HEADER_BACKGROUND_IMAGE";
                id_icon = "WTDN_SPORTS_HEADER_ICON_IMAGE";
                idText = "WTDN_SPORTS_HEADER_TEXT_FONT";
                break;
            case 3:
                texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_BEAUTY");
                id_layout = "WTDN_BEAUTY_HEADER_BACKGROUND_IMAGE";
                id_icon = "WTDN_BEAUTY_HEADER_ICON_IMAGE";
                idText = "WTDN_BEAUTY_HEADER_TEXT_FONT";
                break;
            case 2:
                texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_LEISURE");
                id_layout = "WTDN_LEISURE_HEADER_BACKGROUND_IMAGE";
                id_icon = "WTDN_LEISURE_HEADER_ICON_IMAGE";
                idText = "WTDN_LEISURE_HEADER_TEXT_FONT";
                break;
            default:
                texto = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_DINE");
                id_layout = "WTDN_DINE_HEADER_BACKGROUND_IMAGE";
                id_icon = "WTDN_DINE_HEADER_ICON_IMAGE";
                idText = "WTDN_DINE_HEADER_TEXT_FONT";
        }


        // The header bar is a RelativeLayout, so the icon and title below are placed by their own
        // rules rather than in sequence.
        View layout = Utils_componets_View.getView_Key(1, context, ancho, alto_header, id_layout, 6);
        CacheImageView service_nav = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(5, context, alto_icon, alto_icon, id_icon, 26, margen_icon, 0, 0, 0, 15);
        service_nav.setAdjustViewBounds(true);
        ((RelativeLayout) layout).addView(service_nav);
        TextView text_categ = (TextView) Utils_componets_View.getView_Key_Margen_Font(9, context, texto, ancho, alto_header, null, -1, 0, 0, 0, 0, 17, idText, 17);
        ((RelativeLayout) layout).addView(text_categ);

        ((LinearLayout) layout_header_wtdn).addView(layout);

        // The section starts collapsed at 0 × 0; the runnables in UpdateInfo and
        // Gestion_Info_Server_WTDN restore it with the item's getLayout_param_type when one of its
        // rows is shown.
        layout_header_wtdn.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        return layout_header_wtdn;
    }


    /**
     * Builds one result row for item and appends it, followed by a 1 px separator, to the section
     * for its category. Rows and sections are found later only by id, so this method stores the
     * row's section id on the item and gives the row, text column, status text and book container
     * the ids the item supplies. The row is left at 0 × 0 and appears only when a runnable applies
     * item.getLayout_param.
     */
    public static void LayoutFila(final Context context, int tipo_fila, final int ancho_contenedor, int alto_contenedor, final Clase_WhatToDoNow item, final int posicion, LinearLayout layout_dine, LinearLayout layout_beauty, LinearLayout layout_sports, LinearLayout layout_leisure) {

        // The row body is 70% of the container height and the image column a quarter of the width;
        // a 1080 × 300 container gives 210 and 270 px.
        int alto_layout = alto_contenedor - (int) (alto_contenedor * .30);
        int ancho_cont_imagen = (int) (ancho_contenedor * 0.25);
        View layout_mostrar = Utils_componets_View.getView(0, context, ancho_contenedor, LinearLayout.LayoutParams.WRAP_CONTENT);


        ((LinearLayout) layout_mostrar).setId(item.getId_container_principal());

        // Tapping opens a detail screen chosen by module. Modules 11 and 10 each push their own
        // navigation entry with date and hour data, and module 10 also sends the fields as a JSON
        // string under objeto; every other module pushes an entry with module, item and map. The
        // entry is stored in Almacen_Navegacion before ManagerInterno.show is called with the same
        // number, and exceptions are ignored.
        layout_mostrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    if (item.getModulo() == 11) {

                        TreeMap<String, String> accion_info = new TreeMap<String, String>();
                        accion_info.put("module", String.valueOf(item.getModulo()));
                        accion_info.put("item", String.valueOf(item.getService()));
                        // Fecha here is the booking date formatted for display, whereas the module
                        // 10 branch passes getFecha unchanged.
                        accion_info.put("Fecha", UtilsDates.getShortDateWeekDay_Day_Mouth(item.getBookingDate(), false));
                        accion_info.put("Hora", item.getHora());

                        accion_info.put("map", String.valueOf(1));

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(82, 0, accion_info));
                        ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
                    } else {
                        if (item.getModulo() == 10) {

                            try {
                                // A JSONException on one field only prints the trace; the object
                                // is still sent with the fields put before it.
                                JSONObject objeto = new JSONObject();
                                try {
                                    objeto.put("Hora", item.getHora());
                                    objeto.put("Hora_Final", item.getHora_final());
                                    objeto.put("Name", item.getModulo_Name());
                                    objeto.put("Fecha", item.getFecha());
                                    objeto.put("Modulo", item.getModulo());
                                    objeto.put("Item", item.getService());
                                    objeto.put("Category", item.getCategory());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                TreeMap<String, String> accion_info = new TreeMap<String, String>();
                                accion_info.put("module", String.valueOf(item.getModulo()));
                                accion_info.put("item", String.valueOf(item.getService()));
                                accion_info.put("item_module", String.valueOf(item.getService()));
                                accion_info.put("tipo", String.valueOf(2));

                                accion_info.put("Name", item.getModulo_Name());

                                accion_info.put("Hora", item.getHora());
                                accion_info.put("Hora_Final", item.getHora_final());
                                accion_info.put("objeto", objeto.toString());

                                accion_info.put("tipo", String.valueOf(2));
                                accion_info.put("Fecha", item.getFecha());


                                accion_info.put("detail", String.valueOf(0));
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(101, 0, accion_info));
                                ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            TreeMap<String, String> accion_info = new TreeMap<String, String>();
                            accion_info.put("module", String.valueOf(item.getModulo()));
                            accion_info.put("item", String.valueOf(item.getService()));
                            accion_info.put("map", String.valueOf(1));

                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, accion_info));
                            ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                        }
                    }


                } catch (Exception e) {
                }

            }
        });


        String text_color_type = "";
        String text_color_name = "";
        String color_fondo_boton = "";
        String text_nombre_boton = "";
        // 0: dine, 1: sports, 2: leisure, 3: beauty
        switch (item.getTipo_categori_WTDN()) {
            // Each category both records its section id on the item and selects the font and image
            // keys; unknown categories go to dine, matching the placement switch at the end.
            case 3:
                item.setId_container_type(layout_beauty.getId());
                text_color_type = "WTDN_BEAUTY_OPENTIME_TEXT_FONT";
                text_color_name = "WTDN_BEAUTY_NAME_SERVICE_TEXT_FONT";
                color_fondo_boton = "WTDN_BEAUTY_BUTTON_BOOK_IMAGE";
                text_nombre_boton = "WTDN_BEAUTY_BUTTON_BOOK_FONT";
                break;
            case 0:
                item.setId_container_type(layout_dine.getId());

                text_color_type = "WTDN_DINE_OPENTIME_TEXT_FONT";
                text_color_name = "WTDN_DINE_NAME_SERVICE_TEXT_FONT";
                color_fondo_boton = "WTDN_DINE_BUTTON_BOOK_IMAGE";
                text_nombre_boton = "WTDN_DINE_BUTTON_BOOK_FONT";
                break;
            case 2:
                item.setId_container_type(layout_leisure.getId());

                text_color_type = "WTDN_LEISURE_OPENTIME_TEXT_FONT";
                text_color_name = "WTDN_LEISURE_NAME_SERVICE_TEXT_FONT";
                color_fondo_boton = "WTDN_LEISURE_BUTTON_BOOK_IMAGE";
                text_nombre_boton = "WTDN_LEISURE_BUTTON_BOOK_FONT";
                break;
            case 1:
                item.setId_container_type(layout_sports.getId());

                text_color_type = "WTDN_SPORTS_OPENTIME_TEXT_FONT";
                text_color_name = "WTDN_SPORTS_NAME_SERVICE_TEXT_FONT";
                color_fondo_boton = "WTDN_SPORTS_BUTTON_BOOK_IMAGE";
                text_nombre_boton = "WTDN_SPORTS_BUTTON_BOOK_FONT";


                break;
            default:
                item.setId_container_type(layout_dine.getId());

                text_color_type = "WTDN_DINE_OPENTIME_TEXT_FONT";
                text_color_name = "WTDN_DINE_NAME_SERVICE_TEXT_FONT";
                color_fondo_boton = "WTDN_DINE_BUTTON_BOOK_IMAGE";
                text_nombre_boton = "WTDN_DINE_BUTTON_BOOK_FONT";
                break;
        }


        // Horizontal strip holding the image column and the text area side by side.
        View layout_info = Utils_componets_View.getView(8, context, ancho_contenedor, LinearLayout.LayoutParams.WRAP_CONTENT);

        ((LinearLayout) layout_mostrar).addView(layout_info);

        // The image box side is the smaller of the image column width and the row height: 270 and
        // 210 give 210, so the image is 147 px with 31 px margins.
        int alto_index = 0;

        if (ancho_cont_imagen > alto_layout) {
            alto_index = alto_layout;
        } else {
            alto_index = ancho_cont_imagen;
        }
        int alto_ima = (int) (alto_index * .70);
        int margen_vertical_ima = (alto_index - alto_ima) / 2;

        /**
         * Añadimos la imagen del restaurante
         * */


        View layout_imagen = Utils_componets_View.getView(8, context, ancho_cont_imagen, alto_layout, 17);
        ((LinearLayout) layout_info).addView(layout_imagen);

        // Si no hay imagen se usa la imagen por defecto
        String id_imagen = item.getId_imagen();
        // A missing id, or the value -1, falls back to the id of the DEFAULT_IMAGE key.
        if (!Utils.checkStr(item.getId_imagen()) || item.getId_imagen().equals("-1")) {
            id_imagen = String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE"));
        }
        View imagen = Utils_componets_View.getView_Key_MargenFull(4, context, alto_ima, alto_ima, id_imagen, 12, margen_vertical_ima, 0, margen_vertical_ima, 0, 17);


        ((LinearLayout) layout_imagen).addView(imagen);

        // The text area is the width minus the image column, 810 px for 1080; with a book button
        // the text gets that minus another quarter, 540 px, leaving the last quarter for the
        // button.
        int ancho_linear_cont = ancho_contenedor - ancho_cont_imagen;
        int ancho_text_buttonbook = ancho_linear_cont - ancho_cont_imagen;
        View layout_text_mid = Utils_componets_View.getView(8, context, ancho_linear_cont, LinearLayout.LayoutParams.WRAP_CONTENT);

        ((LinearLayout) layout_info).addView(layout_text_mid);

        // The client check is done once per row and decides, together with the booking flags
        // below, whether a book button is built.
        boolean es_cliente = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());


        // Con boton de reserva si el usuario es cliente y la reserva esta activa, o si es un catalogo reservable
        if ((item.getBookingEnable() == 1 || item.getBookingEnable() == 2) && es_cliente
                || item.isProductsCatalogEnabled() && item.getBookingEnable() == 2 && Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(item.getModulo())) {


            // Because && binds tighter than ||, the test above reads: booking flag 1 or 2 for a
            // client, or a products catalog with flag 2 whose module is in the reservable list.
            View layout_full_text = Utils_componets_View.getView(0, context, ancho_text_buttonbook, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout) layout_text_mid).addView(layout_full_text);

            ((LinearLayout) layout_full_text).setId(item.getId_container_text());


            // The status text starts as the display name and carries getId_text_available, so
            // UpdateInfo and Gestion_Info_Server_WTDN can replace it with opening hours, a start
            // time or a slot name.
            TextView text = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, item.getName_Mostrar(), ancho_text_buttonbook, (int) (alto_layout * .40), null, -1, 0, 0, 0, 0, 51, text_color_type, 83, 1, true);
            text.setId(item.getId_text_available());

            ((LinearLayout) layout_full_text).addView(text);


            // The module name takes 35% of the row height, and the book button reuses this height.
            int alto_text_name = (int) (alto_layout * .35);
            TextView text_name_item = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, item.getModulo_Name(), ancho_text_buttonbook, alto_text_name, null, -1, 0, 0, 0, 0, 51, text_color_name, 19, 1, true);
            ((LinearLayout) layout_full_text).addView(text_name_item);

            /**
             * Por ultimo, cargamos el contenedor, para cargar en el el boton book
             *
             * */


            View layout_book = Utils_componets_View.getView(0, context, ancho_cont_imagen, LinearLayout.LayoutParams.WRAP_CONTENT);

            ((LinearLayout) layout_text_mid).addView(layout_book);
            // The book container id lets Gestion_Info_Server_WTDN disable and hide it when the
            // server call fails or returns no data.
            layout_book.setId(item.getId_container_book());


            // The button is 85% of the image column width and is pushed down by half the spare
            // height: with 210 and 73, the margin is 68 px.
            int margen_vertical = (alto_layout - alto_text_name) / 2;
            View layout_boton = Utils_componets_View.getView_Key_MargenFull(0, context, (int) (ancho_cont_imagen * .85), alto_text_name, color_fondo_boton, 6, 0, margen_vertical, 0, 0, 19);


            ((LinearLayout) layout_book).addView(layout_boton);

            // The button opens ActionButton's action window for the item looked up by module and
            // service; info selects the catalogue action only for a catalog-enabled item with flag
            // 2 in a reservable module, and the service action otherwise.
            layout_boton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        Utils.ini_lista_modulos_catalogo_en_icono_SR1().contains(item.getModulo());

                        if (item.getBookingEnable() != 1) {
                            item.getBookingEnable();
                        }

                        // 1: accion de servicio, 0: accion de catalogo
                        int info = 1;


                        if (item.isProductsCatalogEnabled() && item.getBookingEnable() == 2 && Utils.ini_lista_modulos_catalogo_reservable_SR1().contains(Integer.valueOf(item.getModulo()))) {
                            info = 0;
                        }


                        ActionButton.Cargar_Ventana_Acction(info, Funciones_Utilidades.Obtener_Item_Modulo(item.getModulo(), item.getService(), context, null, null), context, -1, "", -1);


                    } catch (Exception e) {
                    }

                }
            });

            // The BOOK label is 90% of the image column width, at the same height as the module
            // name.
            TextView text_button = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "BOOK"), (int) (ancho_cont_imagen * .9), alto_text_name, null, -1, 0, 0, 0, 0, 17, text_nombre_boton, 17, 1, true);
            ((LinearLayout) layout_boton).addView(text_button);
        } else {


            // Without a button the text spans the whole 75% column, and the module name gets 50%
            // of the row height.
            View layout_full_text = Utils_componets_View.getView(0, context, ancho_linear_cont, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout) layout_text_mid).addView(layout_full_text);

            ((LinearLayout) layout_full_text).setId(item.getId_container_text());


            TextView text = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, item.getName_Mostrar(), ancho_linear_cont, (int) (alto_layout * .40), null, -1, 0, 0, 0, 0, 51, text_color_type, 83, 1, true);
            text.setId(item.getId_text_available());
            ((LinearLayout) layout_full_text).addView(text);


            TextView text_name_item = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, item.getModulo_Name(), ancho_linear_cont, (int) (alto_layout * .5), null, -1, 0, 0, 0, 0, 51, text_color_name, 19, 2, false);

            ((LinearLayout) layout_full_text).addView(text_name_item);
        }


        // The separator is 1 px high, with its colour taken from a template key.
        View layout_separacion = Utils_componets_View.getView_KeyColor(8, context, ancho_contenedor, 1, "WTDN_SEPARATION_LINE_SERVICE_COLOR");

        ((LinearLayout) layout_mostrar).setLayoutParams(new LinearLayout.LayoutParams(0, 0));


        // Placement uses the same category mapping as the earlier switch, so the row lands in the
        // section whose id was stored on the item. Any exception while adding is logged together
        // with that stored section id.
        try {

            switch (item.getTipo_categori_WTDN()) {
                case 3:
                    layout_beauty.addView(layout_mostrar);
                    layout_beauty.addView(layout_separacion);
                    break;
                case 0:
                    layout_dine.addView(layout_mostrar);
                    layout_dine.addView(layout_separacion);
                    break;
                case 2:
                    layout_leisure.addView(layout_mostrar);
                    layout_leisure.addView(layout_separacion);
                    break;
                case 1:
                    layout_sports.addView(layout_mostrar);
                    layout_sports.addView(layout_separacion);
                    break;
                default:
                    layout_dine.addView(layout_mostrar);
                    layout_dine.addView(layout_separacion);
                    break;
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("BOOK_BUTTON", "CARGANDO INFO ERROR ESSSS*******: " + e.toString() + ": clase_WhatToDoNow.getId_container_type(): " + item.getId_container_type(), "");
        }

    }


    /**
     * Rebuilds the results for the current Horas_Inicio, Horas_Final and Value_Person: it replaces
     * the shared list, bumps lista_actual, clears Layout_Fondo, and adds the header followed by
     * the list or a no-result view. A second pass decides per item which rows to reveal.
     * tipo_filtro picks items by booking flag, and each picked item either starts a server request
     * or posts a runnable that writes opening hours or a start time and restores the row and
     * section sizes. Items not picked, or with no matching branch, keep the 0 × 0 size from
     * LayoutFila.
     */
    public static void UpdateInfo(final Context context, String tipo_filtro) {


        // The device width is passed to the query that builds the items.
        final int ancho_layout_principal = Utils.getWidthDevice(context);

        /**
         * Rellenamos el Array List, recorriendo todas las funciones necesarias
         * */
        Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow = new ArrayList<Clase_WhatToDoNow>();
        // The list is replaced on every update. Replies and UI runnables look items up by
        // pos_array in this static field, so an index only refers to the list that was current
        // when the request was sent; requests carry lista_actual, and replies for an older list
        // are dropped.
        Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow = FuncionesWhatToDoNow.ObtenerInfoWhatToDoNow(context, Fragment_What_To_Do_Now.net, Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final, Fragment_What_To_Do_Now.Value_Person, ancho_layout_principal);
        // Incremented only after the new list is in place, so the requests sent in the loop below
        // carry this list's number.
        lista_actual++;


        // LoadHeader clears Layout_Fondo again before adding the header, so the header ends up as
        // its first child.
        Fragment_What_To_Do_Now.Layout_Fondo.removeAllViews();

        LoadHeader(context);


        // An empty list skips getLayoutInfo and shows a no-result view straight away.
        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() > 0) {

            Fragment_What_To_Do_Now.Layout_Fondo.addView((ScrollView) getLayoutInfo(context, Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow));

        } else {

            int margen_top = (int) (Utils.getHeightDevice(context) * 0.06);
            // The no-result height is the device height minus the 6% header and a further 10%:
            // 2000 - (120 + 200) = 1680 px.
            int alto_layout = Utils.getHeightDevice(context) - (margen_top + (int) (Utils.getHeightDevice(context) * .10));

            // Day or night is chosen from the text before the first ':' of Range_Horas, which is
            // the start hour. "14:30 - 23:59" gives 14, which is above 8, so the day view is
            // shown; "08:45 - 23:59" gives 8, so the night view is shown.
            String hora_actual_min = Fragment_What_To_Do_Now.Range_Horas.split(":")[0];
            if (Integer.valueOf(hora_actual_min) > 8) {
                Fragment_What_To_Do_Now.Layout_Fondo.addView((LinearLayout) get_No_Result(context, ancho_layout_principal, alto_layout, TIPO_NO_RESULT_DAY));

            } else {
                Fragment_What_To_Do_Now.Layout_Fondo.addView((LinearLayout) get_No_Result(context, ancho_layout_principal, alto_layout, TIPO_NO_RESULT_NIGHT));

            }


        }

        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size(): " + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size(), "");
        // num_result counts the items matched by the three named filters; the default case
        // includes items without counting them.
        int num_result = 0;
        for (int i = 0; i < Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size(); i++) {

            boolean incluir_item = false;
            try {

                // A null tipo_filtro makes the string switch throw NullPointerException; the catch
                // then includes the item when Utils.checkStr rejects the filter.
                switch (tipo_filtro) {
                    // Keeps items with any non-zero booking flag.
                    case "FILTER_BOOKING_ENABLE":

                        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() != 0) {
                            incluir_item = true;
                            num_result++;
                        } else {
                            incluir_item = false;
                        }

                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FILTER_BOOKING_ENABLE: " + "", "");

                        break;

                    // Keeps only items whose booking flag is 0.
                    case "FILTER_NO_BOOKING_ENABLE":

                        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 0) {
                            incluir_item = true;
                            num_result++;
                        } else {
                            incluir_item = false;
                        }

                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FILTER_NO_BOOKING_ENABLE: " + "", "");

                        break;

                    // No filtering: every item is included and counted.
                    case "FILTER_NO":

                        incluir_item = true;
                        num_result++;
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "FILTER_NO: " + "", "");
                        break;
                    default:
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "DEFAULT: " + "", "");
                        incluir_item = true;

                }
            } catch (Exception e) {
                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "error bucle for: " + e.toString(), "");
                if (!Utils.checkStr(tipo_filtro)) {
                    Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "filter es null: " + e.toString(), "");
                    incluir_item = true;
                }
            }


            if (incluir_item) {


                // pos_array is a final copy of i, so the requests and runnables refer to this
                // item's index in the list that was current when they were created.
                final int pos_array = i;

                // The order of the checks matters: a lets-play item with a non-zero flag takes
                // this first branch even when its flag is 1 or 2.
                if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).isLetsplayEnabled() && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() != 0) {
                    /*LETSPLAY*/
                    if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
                        // Clients get a turn-availability request for today, tagged with the row
                        // index and lista_actual so the reply can be matched to this list.
                        WebServices services = new WebServices(context, Fragment_What_To_Do_Now.net, 0);
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_Services UtilsDates.getStrDateActual(): " + UtilsDates.getStrDateActual());
                        services.getTurnAvailableDate_Param(String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getService()), UtilsDates.getStrDateActual(), pos_array, lista_actual);
                    } else {


                        //Si no estas logueado enseñamos los OPEN - CLOSE
                        try {
                            // Non-clients get the opening and closing hours as status text, built
                            // from the OPENS string followed by the two hours, each with h
                            // appended.
                            String name_Mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) + "h" + " - " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()) + "h";
                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(name_Mostrar);

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs only when the item has a text id other than -1; it sets
                                    // the text and then applies the stored section and row params,
                                    // which is what makes both visible.
                                    if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                                        try {

                                            ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available())).setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
                                            ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
                                            ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());


                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                } else if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 1) {

                    // Clients with booking flag 1 get a booking-settings request with pax and
                    // today's date in the payload, again tagged with the index and lista_actual.
                    if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
                        WebServices services = new WebServices(context, Fragment_What_To_Do_Now.net, 0);
                        String deviceKey = MenuManager.user_info.getdeviceKey();

                        Logger.debugEntire("devicekey obtenida");

                        TreeMap<String, Object> payload = new TreeMap<String, Object>();
                        payload.put("pax", Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getPax());
                        payload.put("bookingDate", UtilsDates.getStrDateActual());
                        services.getsettingFieldsBooking(String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getService()), deviceKey, Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getUrl_booking_settings(), payload, "", pos_array, lista_actual);
                    } else {
                        //Si no estas logueado enseñamos los OPEN - CLOSE
                        try {
                            // Non-clients see the same open and close text as in the lets-play
                            // branch, and the row is revealed the same way.
                            String name_Mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) + "h" + " - " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()) + "h";
                            Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(name_Mostrar);

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                                        try {

                                            ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available())).setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
                                            ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
                                            ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());


                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }

                } else if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 2) {


                    // Flag 2 shows the opening hours to everyone, with no server request.
                    String name_Mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) + "h" + " - " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()) + "h";
                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(name_Mostrar);

                    Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_Services" + "getOpensAt(): " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()), "");
                    Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_Services" + " getClosesAt(): " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()), "");

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Here the section and row params are applied before the text is set,
                            // and any failure is logged.
                            if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                                try {
                                    ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
                                    ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());

                                    ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available())).setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());

                                } catch (Exception e) {
                                    Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: " + e.toString(), "");
                                }
                            }
                        }
                    });

                }

                // Para los modulos 10 y 11 se muestra la hora de comienzo
                if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getModulo() == 11 || Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getModulo() == 10) {

                    // For modules 10 and 11 this runnable comes after any runnable from the
                    // branches above for the same item, and it replaces the status text with
                    // STARTS followed by the item hour.
                    try {

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {

                                    try {
                                        ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
                                        ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());

                                        TextView start_hour = (TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
                                        // The new text is also stored on the item, so later reads
                                        // of getName_Mostrar see the start time.
                                        String name_Mostrar = Funciones_Utilidades.Obtener_String_Key(context, "STARTS") + " " + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getHora() + "h";
                                        Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(name_Mostrar);

                                        start_hour.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());


                                    } catch (Exception e) {
                                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: " + e.toString(), "");
                                    }


                                }
                            }
                        });
                    } catch (Exception e) {
                    }

                }
            }
        }


        // When items exist but no filter counted any, a no-result view is added after the header
        // and the list, sized and chosen the same way as in the empty-list case.
        if (num_result == 0 && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() > 0) {

            int margen_top = (int) (Utils.getHeightDevice(context) * 0.06);

            //Se resta al alto del dispositivo el margen superior y el alto de la cabecera
            int alto_layout = Utils.getHeightDevice(context) - (margen_top + (int) (Utils.getHeightDevice(context) * .10));

            String hora_actual_min = Fragment_What_To_Do_Now.Range_Horas.split(":")[0];
            if (Integer.valueOf(hora_actual_min) > 8) {
                Fragment_What_To_Do_Now.Layout_Fondo.addView((LinearLayout) get_No_Result(context, ancho_layout_principal, alto_layout, TIPO_NO_RESULT_DAY));

            } else {
                Fragment_What_To_Do_Now.Layout_Fondo.addView((LinearLayout) get_No_Result(context, ancho_layout_principal, alto_layout, TIPO_NO_RESULT_NIGHT));
            }
        }

    }

    /**
     * Puts the summary header, built from Value_Person and Range_Horas, device-wide and 6% of the
     * device height tall, as the only child of Layout_Fondo. Exceptions are ignored.
     */
    public static void LoadHeader(final Context context) {
        try {
            int margen_top = (int) (Utils.getHeightDevice(context) * 0.06);
            LinearLayout headerWhatToDoNow = (LinearLayout) getHeaderWhatToDoNow(context, String.valueOf(Fragment_What_To_Do_Now.Value_Person), Fragment_What_To_Do_Now.Range_Horas, Utils.getWidthDevice(context), margen_top);
            Fragment_What_To_Do_Now.Layout_Fondo.removeAllViews();
            Fragment_What_To_Do_Now.Layout_Fondo.addView(headerWhatToDoNow);
        } catch (Exception e) {
        }
    }

    /**
     * Handles a server reply for the row at pos_array of ArrayList_Clase_WhatToDoNow; parameter is
     * the number of the list the request was sent for, and a reply for an earlier list is
     * ignored. context must be an Activity: view changes are posted with runOnUiThread, because
     * Android views may only be changed on the UI thread, and views are found by the ids stored on
     * the item. Exceptions outside the runnables are caught and ignored at the end.
     */
    public static void Gestion_Info_Server_WTDN(final Context context, final Activity activity, int metodo, String info, int respuesta, final int pos_array, int parameter, String parameters_data) {


        try {

            if (parameter != lista_actual) {
                return;
            }

            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "onResponseBooking_ content: " + info, "");

            // Se elimina el "null" final que puede venir concatenado a la respuesta
            if (info.length() > 4 && (info.substring(info.length() - 4, info.length()).equals("null"))) {
                // A reply ending in the text null, such as {...}null, is cut back to {...} before
                // parsing; replies of four characters or fewer are left as they are.
                info = info.substring(0, info.length() - 4);
            }


            // On an unsuccessful reply the row shows opening hours and its book container is
            // disabled and made invisible; INVISIBLE keeps the container's space, so the row
            // layout does not shift.
            if (!UtilsLoginAndUpdate.getSuccess(info)) {

                //Se ha intentado conectar y no se ha podido
                String name_Mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSession_open()) + "h" + " - " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSession_close()) + "h";
                Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(name_Mostrar);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                            try {

                                ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available())).setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
                                ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
                                ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
                                // Rows built without a button have no view with this id, so this
                                // lookup fails only after the text and sizes are already applied,
                                // and the exception is ignored.
                                final LinearLayout boton = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_book()));
                                boton.setEnabled(false);
                                boton.setVisibility(View.INVISIBLE);

                            } catch (Exception e) {
                            }
                        }
                    }
                });



            } else {

                // Only metodo 0 is handled when the reply succeeds; other values change nothing.
                if (metodo == 0) {

                    if (!UtilsLoginAndUpdate.getData(info)) {
                        //No existe la propiedad DATA: se muestra el horario de apertura - cierre

                        String name_Mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSession_open()) + "h" + " - " + UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSession_close()) + "h";
                        // As on failure, the row is revealed with opening hours and the book
                        // container is disabled and hidden.
                        Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(name_Mostrar);

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                                    try {

                                        ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available())).setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
                                        ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
                                        ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
                                        final LinearLayout boton = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_book()));
                                        boton.setEnabled(false);
                                        boton.setVisibility(View.INVISIBLE);

                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });

                    } else {

                        //existe la propiedad DATA.
                        if (respuesta == 41) {


                            // respuesta 41 parses the reply for a slot within Horas_Inicio to
                            // Horas_Final for Value_Person. When a slot comes back, its hour, name
                            // and price are copied onto the item before the runnable reads them. A
                            // null result posts nothing, so the row keeps whatever state it had.
                            final Clase_Info_Turnos_WTDN info_turnos = FuncionesWhatToDoNow.getInfoTurnosLestPlay(context, info, Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final, Fragment_What_To_Do_Now.Value_Person);
                            if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() >= pos_array && info_turnos != null) {
                                Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(info_turnos.getHora());
                                Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(info_turnos.getName());
                                Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(info_turnos.getPrecio());


                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        // The text is set from info_turnos itself, while the sizes
                                        // come from the item found by index.
                                        if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1 && info_turnos != null) {
                                            try {

                                                ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available())).setText(info_turnos.getName());
                                                ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
                                                ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());

                                                // The price line is added only when the price is
                                                // neither 0 nor -1. It is appended to the text
                                                // column found by getId_container_text, with a
                                                // height of 0.7 × 0.2 of the container height, e.g.
                                                // 42 px for 300.
                                                if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0 && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != -1 && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0) {
                                                    LinearLayout layout_text = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text()));
                                                    int alto_price = (int) (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getAlto_contenedor() * .70 * 0.20);

                                                    String text_precio = "";
                                                    // The price font key follows the item's category,
                                                    // with dine used for unknown categories.
                                                    switch (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN()) {

                                                        case 0:

                                                            text_precio = "WTDN_DINE_PRICE_TEXT_FONT";
                                                            break;
                                                        case 2:

                                                            text_precio = "WTDN_LEISURE_PRICE_TEXT_FONT";
                                                            break;
                                                        case 1:

                                                            text_precio = "WTDN_SPORTS_PRICE_TEXT_FONT";
                                                            break;
                                                        case 3:

                                                            text_precio = "WTDN_BEAUTY_PRICE_TEXT_FONT";
                                                            break;
                                                        default:

                                                            text_precio = "WTDN_DINE_PRICE_TEXT_FONT";
                                                    }
                                                    // The price text is the PRICE string, a colon, and
                                                    // the price with the symbol appended.
                                                    String name_precio = Funciones_Utilidades.Obtener_String_Key(context, "PRICE") + ": " + String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSymbol());
                                                    TextView text_box = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                                                            context, name_precio, -1, alto_price, null, -1, 0, 0, 0, 2,
                                                            51, text_precio, 19);


                                                    layout_text.addView(text_box);
                                                }


                                            } catch (Exception e) {
                                                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: " + e.toString(), "");
                                            }
                                        }

                                    }
                                });
                                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getHora(), "");
                                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getModulo_Name(), "");
                                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar(), "");
                                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio(), "");

                            }
                        } else if (respuesta == 34) {
                            // respuesta 34 parses the reply for a slot within the time range,
                            // without a party size; the runnable is posted either way but changes
                            // nothing when no slot was found.
                            final Clase_Info_Turnos_WTDN info_turnos = FuncionesWhatToDoNow.getInfoTurnos(context, info, Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final);
                            if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() >= pos_array) {
                                if (info_turnos != null) {

                                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(info_turnos.getHora());
                                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(info_turnos.getName());
                                    Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(info_turnos.getPrecio());

                                }
                            }

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1 && info_turnos != null) {
                                        try {

                                            ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available())).setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
                                            ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
                                            ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal())).setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());

                                            if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0 && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != -1 && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0) {
                                                LinearLayout layout_text = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text()));
                                                // The price line here is 0.7 × 0.3 of the container
                                                // height, 63 px for 300, taller than in the 41
                                                // branch.
                                                int alto_price = (int) (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getAlto_contenedor() * .70 * 0.30);

                                                String text_precio = "";
                                                switch (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN()) {

                                                    case 0:

                                                        text_precio = "WTDN_DINE_PRICE_TEXT_FONT";
                                                        break;
                                                    case 2:

                                                        text_precio = "WTDN_LEISURE_PRICE_TEXT_FONT";
                                                        break;
                                                    case 1:

                                                        text_precio = "WTDN_SPORTS_PRICE_TEXT_FONT";
                                                        break;
                                                    case 3:

                                                        text_precio = "WTDN_BEAUTY_PRICE_TEXT_FONT";
                                                        break;
                                                    default:

                                                        text_precio = "WTDN_DINE_PRICE_TEXT_FONT";
                                                }
                                                String name_precio = Funciones_Utilidades.Obtener_String_Key(context, "PRICE") + ": " + String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSymbol());
                                                TextView text_box = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                                                        context, name_precio, -1, alto_price, null, -1, 0, 0, 0, 2,
                                                        51, text_precio, 19);


                                                layout_text.addView(text_box);
                                            }


                                        } catch (Exception e) {
                                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES_____: " + e.toString(), "");
                                        }

                                    }
                                }
                            });
                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getHora(), "");
                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getModulo_Name(), "");
                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar(), "");
                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio(), "");
                        }
                    }


                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * Opens the filter dialog fragment with this context and an empty info string, using
     * MenuManager's fragment manager; failures only print the stack trace.
     */
    public static void Funcion_Next_Button_Right(final Context context){
        try {


            final FragmentDialog_What_To_Do_Now dialogo = new FragmentDialog_What_To_Do_Now();
            dialogo.setContext(context);
            dialogo.setInfo("");
            dialogo.show(MenuManager.getMeFragmentManager(), "tag");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
