/*
 * Builds the calendar screen for an establishment and then refills its date area on demand.
 * getViewParquesCalendarEstablisment builds the whole layout once: a framed upper half for the
 * date and hours, a ticket decoration drawn over the frame, and a lower half with a buy-tickets
 * panel whose button opens the hotel website. It tags the upper info container with the caller's
 * id and stores alto_info_superior in a static field. Load_Info_No_Disponible and
 * Load_Info_Update_Hours later find that container by the same id, clear it and redraw it, so they
 * only work after the layout has been built and attached to the activity.
 */
package smart.resortuno.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbetia.calendar.CaldroidFragment;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

public class View_Calendar_Establisment {

    /**
     * All of these sizes are computed once, when the class is first initialised, from the screen
     * of whatever MenuManager.getMe() returns then. That object must be usable before the class is
     * first touched, and the values do not change afterwards, for example on rotation. For a
     * 1000x2000 screen with a frame margin of 40, the container is 1000x1800 (90% of the height)
     * and the frame is 920x1720.
     */
    static int alto_contenedor = (int) ((Utils.getHeightDevice(MenuManager.getMe())) * 0.90);
    static int ancho_contenedor = Utils.getWidthDevice(MenuManager.getMe());
    static int margen_marco = Utils.getTamanioMargenWidthParksPanel(MenuManager.getMe());

    static int ancho_background_marco = ancho_contenedor - margen_marco * 2;
    static int alto_background_marco = alto_contenedor - margen_marco * 2;

    /**
     * The frame is split about 47/53 between the date half and the tickets half. With a frame
     * height of 1720 that gives 808 for the top and 912 for the bottom, so the two always add up
     * to the full frame height.
     */
    static int alto_container_superior = (int) (alto_background_marco*0.47);
    static int alto_container_inferior = (alto_background_marco - alto_container_superior );

    /**
     * The decoration is sized from the whole container width, not the frame width. At width 1000
     * it is 600 wide and 168 tall, its icon is 84 tall, it sits 50 from the top and it is indented
     * by half the frame margin (20).
     */
    static int ancho_decoration_ticket = (int) (ancho_contenedor * 0.60);
    static int alto_decoration_ticket = (int) (ancho_decoration_ticket *0.28);
    static int alto_decoration_ticket_icon = (int) (alto_decoration_ticket *0.5);
    static int margen_alto_decoration_ticket = (int) (alto_decoration_ticket*0.30);
    static int margen_left_decoration_ticket = (int) ( margen_marco * 0.5);

    /**
     * The lower panel is inset by 40% of the frame margin on each side and is given double that
     * inset in height. Margin 40 gives an inset of 16, a panel 888 wide and 912-32 = 880 tall.
     */
    static int margen_ancho_alto_info_inferior = (int) (margen_marco*0.4);
    static int margen_ancho_alto_info_inferior_double = margen_ancho_alto_info_inferior *2;
    static int ancho_info_inferior = ancho_background_marco - margen_ancho_alto_info_inferior *2;
    static int alto_info_inferior = (alto_container_inferior ) - margen_ancho_alto_info_inferior_double;

    /**
     * The panel's height is shared out in order: 55% to the buy text, then 60% of what remains to
     * the online text, then 80% of what still remains to the button. With 880 this gives 484, 237
     * and 127, leaving 32 unused as spacing below the button, which is 70% of the width (621).
     */
    static int alto_text_buy_inferior = (int)(alto_info_inferior * 0.55);
    static int ancho_text_buy_inferior = ancho_info_inferior;

    static int alto_text_on_line_inferior = (int)((alto_info_inferior - alto_text_buy_inferior) * 0.6);
    static int ancho_text_on_line_inferior = ancho_info_inferior;

    static int alto_boton_buy_inferior = (int)( (alto_info_inferior - (alto_text_buy_inferior+alto_text_on_line_inferior)) * 0.80);
    static int ancho_boton_buy_inferior = (int)(ancho_info_inferior * 0.7);

    /**
     * Icon width is 20% of the decoration width and its side margins 5% each, so at 600 the icon
     * is 120 wide with 30 on each side.
     */
    static int ancho_icon_ticket = (int) (ancho_decoration_ticket * 0.20);
    static int margen_lateral_ancho_icon_ticket = (int) (ancho_decoration_ticket * 0.05);

    /**
     * Shared mutable state: it stays 0 until getViewParquesCalendarEstablisment runs, and both
     * Load_Info methods size their rows from it. If they are called first, their date rows get a
     * height of 0.
     */
    static int alto_info_superior = 0;
    /**
     * Calendar icon width and its left margin are 13% and 4% of the device width (130 and 40 at
     * width 1000).
     */
    static int ancho_icono_calendar = (int) (Utils.getWidthDevice(MenuManager.getMe()) *0.13);
    static int margen_ancho_icono_calendar = (int) (Utils.getWidthDevice(MenuManager.getMe()) *0.04);



    public static void getViewParquesCalendarEstablisment(final Context me,
                                                          NetworkInterface miNetworkInterface, LinearLayout container, ArrayList<Modulo_Generico> lista,  String titulo, int id_container_info) {

        Logger.debugSR1_Full("TURN_CALENDAR", "getViewParquesCalendarEstablisment ","");

        // The info block height is capped by whichever is tighter, 60% of the frame width or 90%
        // of the upper half. With a frame of 920x808 the width cap gives 552, which is below 808,
        // so 552 is used. A narrow upper half would instead get 0.9 of its height.
        if ((int) (ancho_background_marco*0.6 ) < alto_container_superior ) { alto_info_superior = (int) (ancho_background_marco*0.6);}
        else{alto_info_superior = (int) (alto_container_superior*0.9);}

        // Title height and the gap above the info container both scale from the info height. With
        // 552 these come to 93 and 16.
        int alto_text_title_superior = (int) (alto_info_superior*0.17);
        int margen_alto_container_info = (int) (alto_info_superior*0.03);

        Gestion_Nav_Bar.LoadLogoApp();

        // mainLayout is cast to a RelativeLayout, which draws its children in the order they are
        // added. The loading layer and the frame are added first, so the decoration added later at
        // 107 is drawn on top of the frame.
        RelativeLayout mainLayout = (RelativeLayout) Utils_componets_View.getView(1, me, ancho_contenedor, alto_contenedor);
        container.addView(mainLayout);

        LinearLayout paintLoading = (LinearLayout) Utils_componets_View.getView(0, me, ancho_contenedor, alto_contenedor, Gravity.CENTER);
        mainLayout.addView(paintLoading);

        LinearLayout background_marco = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, me, ancho_background_marco, alto_background_marco, "DETAIL_PANEL_BACKGROUND_CALENDAR_IMAGE", 4, margen_marco, margen_marco, margen_marco, margen_marco);
        paintLoading.addView(background_marco);


        LinearLayout container_ticket_superior = (LinearLayout) Utils_componets_View.getView(0, me, ancho_background_marco, alto_container_superior, Gravity.CENTER_HORIZONTAL);
        background_marco.addView(container_ticket_superior);

        LinearLayout container_text_title_superior = (LinearLayout) Utils_componets_View.getView(0, me, ancho_background_marco, alto_text_title_superior, Gravity.CENTER);
        container_ticket_superior.addView(container_text_title_superior);


        TextView textview_title_superior = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, Funciones_Utilidades.Obtener_String_Key(me, "SELECT_DATE"), ancho_background_marco, alto_text_title_superior, null, -1, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, "CALENDAR_SELECT_DAY_TITLE_FONT", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 1, true);
        container_text_title_superior.addView(textview_title_superior);

        LinearLayout container_info_superior = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, me, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, margen_alto_container_info, 0, 0, Gravity.CENTER);
        // The caller-supplied id is how the Load_Info methods reach this container later through
        // Activity.findViewById. It must not clash with another view in the same activity, or
        // those lookups may return the wrong view.
        container_info_superior.setId(id_container_info);
        container_ticket_superior.addView(container_info_superior);

        // The decoration is attached to mainLayout rather than to the frame, which is what lets it
        // overlap the frame's top edge instead of taking space inside it.
        LinearLayout layout_decoration_ticket = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(12, me, ancho_decoration_ticket, alto_decoration_ticket, "MAIN_DECORATION_CALENDAR_SCREEN_IMAGE",  4, margen_left_decoration_ticket, margen_alto_decoration_ticket, 0, 0, 15);
        mainLayout.addView(layout_decoration_ticket);

        LinearLayout layout_icon_ticket = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, me,ancho_icon_ticket,alto_decoration_ticket,margen_lateral_ancho_icon_ticket, 0,margen_lateral_ancho_icon_ticket, 0, Gravity.CENTER);
        layout_decoration_ticket.addView(layout_icon_ticket);

        CacheImageView imageview_icon_ticket = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, me, ancho_icon_ticket, alto_decoration_ticket_icon, "CALENDAR_TICKET_IMAGE" ,10, margen_lateral_ancho_icon_ticket,0, margen_lateral_ancho_icon_ticket,0, Gravity.CENTER);
        // setAdjustViewBounds lets the icon keep its image's aspect ratio inside the 120x84 box
        // instead of stretching.
        imageview_icon_ticket.setAdjustViewBounds(true);
        layout_icon_ticket.addView(imageview_icon_ticket);

        TextView textview_title_over_ticket = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, Funciones_Utilidades.Obtener_String_Key(me, "TICKETS"), LinearLayout.LayoutParams.MATCH_PARENT, alto_decoration_ticket, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.LEFT, "TITLE_OVER_MAIN_DECORATION_CALENDAR_SCREEN_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT, 1,true);
        layout_decoration_ticket.addView(textview_title_over_ticket);

        LinearLayout container_ticket_inferior = (LinearLayout) Utils_componets_View.getView(0, me, ancho_background_marco, alto_container_inferior);
        background_marco.addView(container_ticket_inferior);

        // The ticket panel has no top margin but twice the inset at the bottom, matching the
        // double inset subtracted when alto_info_inferior was computed.
        LinearLayout container_ticket_background = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, me, ancho_info_inferior, alto_info_inferior, "CALENDAR_TICKETS_BACKGROUND_IMAGE", 4, margen_ancho_alto_info_inferior, 0 , margen_ancho_alto_info_inferior, margen_ancho_alto_info_inferior_double , 15);
        container_ticket_inferior.addView(container_ticket_background);


        TextView textview_title_buy_ticket = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, Funciones_Utilidades.Obtener_String_Key(me, "BUY_TICKETS_DISCOUNT"), ancho_text_buy_inferior,alto_text_buy_inferior, null, -1, 10, 0, 10, 0,  Gravity.BOTTOM , "CALENDAR_TICKETS_TEXT1_FONT", Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL, 2, false);
        container_ticket_background.addView(textview_title_buy_ticket);

        TextView textview_on_line1 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, Funciones_Utilidades.Obtener_String_Key(me, "EXCLUSIVE_ONLINE"), ancho_text_on_line_inferior,alto_text_on_line_inferior, null, -1, 2, 0, 2, 0,  Gravity.CENTER , "CALENDAR_TICKETS_TEXT2_FONT", Gravity.CENTER, 1, true);
        container_ticket_background.addView(textview_on_line1);


        LinearLayout container_button_ticket_background = (LinearLayout) Utils_componets_View.getView(0, me, ancho_info_inferior, alto_boton_buy_inferior, Gravity.CENTER);
        container_ticket_background.addView(container_button_ticket_background);

        // The button background is centred at the top of its 127-high row, and the text placed
        // inside it is what receives the click.
        LinearLayout container_button = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, me, ancho_boton_buy_inferior, alto_boton_buy_inferior, "CALENDAR_TICKETS_BUTTON_IMAGE", 3,0, 0, 0, 0 , Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        container_button_ticket_background.addView(container_button);

        TextView textview_on_button = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, Funciones_Utilidades.Obtener_String_Key(me, "SEE_PRICES"), ancho_boton_buy_inferior,alto_boton_buy_inferior, null, -1, 2, 0, 2, 0,  Gravity.CENTER , "CALENDAR_TICKETS_BUTTON_FONT", Gravity.CENTER, 1, true);
        container_button.addView(textview_on_button);

        textview_on_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hotel data is read when the button is clicked, not when the screen is built, so
                // the current website value is used. If Utils.checkStr rejects the website string,
                // the click does nothing.
                Establishment hotel = Funciones_Utilidades.Obtener_Datos_Hotel(me);
                if ( Utils.checkStr(hotel.getwebsite()) ) {
                    UtilsNavegacion.aFragmentWebViewURL(me, hotel.getwebsite());
                    Logger.debugSR1_Full("TURN_CALENDAR", "establishment.getwebsite() " + hotel.getwebsite(),"");
                }
            }
        });

    }

    /**
     * Replaces the contents of the upper info container with a calendar button and a
     * no-information message. The context must be an Activity holding the container built earlier.
     * Any failure, including a null lookup or a failed cast, is caught and only its stack trace is
     * printed, which can leave the container cleared or half filled.
     */
    public static void Load_Info_No_Disponible(final Context me, int id_container_info){
        try {

            int ancho_text_message = (int)(ancho_background_marco*0.8);
            int ancho_image_calendar =ancho_icono_calendar;
            // The row height is 30% of the shared info height, for example 165 when that height is
            // 552.
            int alto_text_date = (int)(alto_info_superior*0.30);

            LinearLayout container_info_superior = (LinearLayout) ((Activity) me).findViewById(id_container_info);
            // The old contents are cleared first, so repeated calls replace the date area instead
            // of stacking new rows under old ones.
            container_info_superior.removeAllViewsInLayout();

            LinearLayout container_info = (LinearLayout) Utils_componets_View.getView(8, me, ancho_background_marco, alto_text_date, Gravity.CENTER);
            container_info_superior.addView(container_info);

            CacheImageView image_button = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, me, ancho_image_calendar, alto_text_date, "CALENDAR_SELECT_DAY_BUTTON_IMAGE", 10, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            image_button.setAdjustViewBounds(true);
            container_info.addView(image_button);

            image_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new calendar dialog is created on each click and shown through
                    // MenuManager's fragment manager. No start day of the week is set here, so the
                    // fragment's own default applies.
                    CaldroidFragment caldroidFragment = new CaldroidFragment();
                    caldroidFragment.setContext(MenuManager.getMe());
                    caldroidFragment.show(MenuManager.getMeFragmentManager(), "tag");
                }
            });

            Logger.debugSR1_Full("TURN_CALENDAR", "*********FALSE FALSE FALSE","");

            // The message is given MATCH_PARENT in both directions, so it fills the space left
            // below the button row.
            TextView textview_text_message = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, Funciones_Utilidades.Obtener_String_Key(me, "INFO_NO_AVAILABLE"), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, null, -1, 10, 0, 10, 0, Gravity.CENTER, "CALENDAR_NOT_INFO", Gravity.CENTER, 2, false);
            container_info_superior.addView(textview_text_message);

        }catch(Exception e ){
            e.printStackTrace();
        }

    }

    /**
     * Redraws the upper info container for one day: a formatted date with a calendar button, then
     * either a closed message or the opening and closing times. Both hour strings are shown
     * exactly as passed in. Every error is swallowed without logging, so a bad id or context
     * simply leaves the area empty or partly built.
     */
    public static void Load_Info_Update_Hours(final Context me, int id_container_info, String dia, String hora_apertura, String hora_cierre, boolean cerrado) {

        try {

            int ancho_text_message = (int)(ancho_background_marco*0.8);
            int ancho_text_date = LinearLayout.LayoutParams.WRAP_CONTENT;
            int ancho_image_calendar =ancho_icono_calendar;
            int alto_text_date = (int)(alto_info_superior*0.30);

            int extra_margen_text_date = (int)(alto_info_superior*0.03);
            // Two columns are laid out side by side, each half of 80% of the frame width. A frame
            // 920 wide gives 736, so each column is 368 and each row is 736 wide.
            int width_base = ancho_text_message / 2;

            LinearLayout container_info_superior = (LinearLayout) ((Activity) me).findViewById(id_container_info);

            try {
                // A failure while clearing is ignored on its own. If the container is null, the
                // next addView throws, and the outer catch ends the method with nothing drawn.
                container_info_superior.removeAllViewsInLayout();
            }catch(Exception e ){}



//******************************************************************************************FECHA

            LinearLayout container_info = (LinearLayout) Utils_componets_View.getView(8, me, ancho_background_marco , alto_text_date, Gravity.CENTER);
            container_info_superior.addView(container_info);


            // The date text is WRAP_CONTENT wide, so the calendar icon follows right after it,
            // pushed away by margen_ancho_icono_calendar (40 at width 1000).
            TextView textview_text_date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, UtilsDates.getDAY_SHORTMES_YEAR(dia, true), ancho_text_date, alto_text_date, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT , "CALENDAR_DAY_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
            container_info.addView(textview_text_date);

            CacheImageView image_button = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, me, ancho_image_calendar, alto_text_date, "CALENDAR_SELECT_DAY_BUTTON_IMAGE", 10, margen_ancho_icono_calendar, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            image_button.setAdjustViewBounds(true);
            container_info.addView(image_button);

            image_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CaldroidFragment caldroidFragment = new CaldroidFragment();
                    caldroidFragment.setContext(MenuManager.getMe());
                    // This dialog starts its weeks on Monday, unlike the one opened from the
                    // no-information view.
                    caldroidFragment.setStartDayOfWeek(CaldroidFragment.MONDAY);

                    caldroidFragment.show(MenuManager.getMeFragmentManager(), "tag");
                }
            });


//***********************************************************************************************LINEA DE ABAJO
            if(cerrado){
                Logger.debugSR1_Full("TURN_CALENDAR", "*********FALSE FALSE FALSE","");
                TextView textview_text_message = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, Funciones_Utilidades.Obtener_String_Key(me, "CLOSED"), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "CALENDAR_CLOSED_FONT", Gravity.CENTER, 1, true);
                container_info_superior.addView(textview_text_message);

            }else{
                Logger.debugSR1_Full("TURN_CALENDAR", "*********TRUE TRUE","");
//*************************************************************************************TEXTOS DE APERURA Y CIERRE
                LinearLayout container_title_hours_superior = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, me, width_base * 2, LinearLayout.LayoutParams.WRAP_CONTENT, 0, extra_margen_text_date, 0, 0,Gravity.CENTER);
                container_info_superior.addView(container_title_hours_superior);


                TextView textview_text_open = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, Funciones_Utilidades.Obtener_String_Key(me, "WE_OPEN"), width_base, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "CALENDAR_OPEN_TITLE_FONT", Gravity.CENTER, 1, true);
                container_title_hours_superior.addView(textview_text_open);

                TextView textview_text_close = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, Funciones_Utilidades.Obtener_String_Key(me, "WE_CLOSE"), width_base, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "CALENDAR_CLOSE_TITLE_FONT", Gravity.CENTER, 1, true);
                container_title_hours_superior.addView(textview_text_close);
//*************************************************************************************TEXTOS HORAS DE APERURA Y CIERRE
                LinearLayout container_hours_superior = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, me, width_base * 2, LinearLayout.LayoutParams.WRAP_CONTENT, 0, extra_margen_text_date, 0, 0,Gravity.CENTER);
                container_info_superior.addView(container_hours_superior);

                TextView textview_text_hours_open = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, hora_apertura, width_base, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "CALENDAR_OPEN_HOUR_FONT", Gravity.CENTER, 1, true);
                container_hours_superior.addView(textview_text_hours_open);

                TextView textview_text_hours_close = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, me, hora_cierre, width_base, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "CALENDAR_CLOSE_HOUR_FONT", Gravity.CENTER, 1, true);
                container_hours_superior.addView(textview_text_hours_close);

            }

        }catch(Exception e ){}
    }
}
