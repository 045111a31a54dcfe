/*
 * Builds the check-in result screen for a room stay. getViewStayMessage fills an upper container
 * that leaves room for a bottom action button. In order, it holds an optional done image, a title
 * and subtitle, an optional digital-key button, a separator, a row with the check-in and check-out
 * dates, and a second separator. getLineSeparation, getViewCheckDate and getButtonLoadDigitalKey
 * build those pieces. Whether the room is assigned picks the texts and decides if the image and
 * key button appear, and the bottom button opens the front page through
 * Function_Checkin.getFrontPage.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.checkin.Class.Class_Room_Available;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

public class View_Message_Stay_Room {

    /**
     * Returns the complete screen for classRoomAvailable. The texts start as the unassigned title
     * and subtitle and are replaced only when isRoomAssigned() is true; the title then becomes the
     * value of getRoom(). Children are added in display order, so moving an addView call moves
     * that element on screen.
     */
    public static View getViewStayMessage(final Context context, Class_Room_Available classRoomAvailable){

        // A new id is fetched on each call and handed to getButtonActionBottom for the bottom
        // button.
        int ID_ACTION_BUTTON = Utils.getNumberId();

        int wmp = Utils.getWidthDevice(context);

        int hmp = FunctionTemplateView.getSizeHeightViewFragmentApp(context);

        int sizeButton = FunctionTemplateView.getSizeHeightButtonBottom(context);

        // The upper content gets the fragment height minus the bottom button height, so the button
        // added afterwards to view_contenedor_general fits beneath it within hmp. For example, hmp
        // 1600 with a 160 px button leaves 1440 px for the content.
        int alto_contenedor = hmp - sizeButton; // ocupar todo la pantalla con dos vistas en forma de coumnas

        int marchetop_saifa = (int) (Utils.getWidthDevice(context) * 0.1728); // alto contenedor marche sub tittle

        int marcheinicial = (int) (Utils.getWidthDevice(context) * 0.09375); // alto minimo del subtitulo

        int margen_top_title = (int) (Utils.getWidthDevice(context) * 0.0625); // margen inferior del subtitulo

        int wmarginleftright = (int) (Utils.getWidthDevice(context) * 0.05); // margen left

        int width_imageantidone = (int) (Utils.getWidthDevice(context) * 0.18); // width imagen alertcloset

        int height_imageantidone = (int) (Utils.getWidthDevice(context) * 0.12); // height imagen antidona

        int ptop_imageracloset = (int) (Utils.getWidthDevice(context) * 0.05);

        // This is always 0 because of the multiplication, so the title's top and bottom margins
        // are 0.
        int hmargen_top = Utils.getWidthDevice(context) * 0;

        // Each date column gets half the width, and info_row is built as twice this. On an odd
        // width one pixel is lost: 1081 / 2 = 540, and 540 * 2 = 1080.
        int wtamano_rdisponible= Utils.getWidthDevice(context) / 2;

        int height_columnas = (int) (Utils.getWidthDevice(context) * 0.203);

        int hmsformacion = (int) (Utils.getWidthDevice(context) * 0.09375);

        LinearLayout view_contenedor_general = (LinearLayout) Utils_componets_View.getView_Margen(0, context, wmp, hmp, 0, 0, 0, 0);

        LinearLayout view_contenedor_button = (LinearLayout) Utils_componets_View.getView_Margen(0, context, wmp, alto_contenedor, 0, 0, 0, 0);
        view_contenedor_button.setGravity(Gravity.CENTER_HORIZONTAL);
        view_contenedor_general.addView(view_contenedor_button);


        String textoInformacionTitulo = Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_DONE_ROOM_UNASSIGNED_TITLE");

        String textoInformacion = Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_DONE_ROOM_UNASSIGNED_SUBTITLE");


        // The done image is added before the title, so for an assigned room it sits above the
        // title, with a top margin of 5% of the width.
        if(classRoomAvailable.isRoomAssigned()) {
            // imagen
            CacheImageView cacheImageView = new CacheImageView(context);

            LinearLayout.LayoutParams layoutParamsimg = new LinearLayout.LayoutParams(width_imageantidone, height_imageantidone);
            layoutParamsimg.setMargins(0, ptop_imageracloset, 0, 0);
            cacheImageView.setLayoutParams(layoutParamsimg);
            cacheImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            String ptamaniodow = Utils.getTamanioImageDownload(1, context);

            Funciones_Utilidades.Obtener_Image_Template_Plus(context, cacheImageView, 8, "CHECKIN_DONE_IMAGE", ptamaniodow, width_imageantidone, height_imageantidone, 0, 0, 1);

            view_contenedor_button.addView(cacheImageView);

            // The room value itself becomes the title text, in place of the template string read
            // above.
            textoInformacionTitulo = classRoomAvailable.getRoom();
            textoInformacion = Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_DONE_ROOM_ASSIGNED_SUBTITLE");
        }

        int ws = wmp - wmarginleftright * 2;

        TextView title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, textoInformacionTitulo, ws, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, "STAY_ACTIVE_HEADER_TITLE_FONT", Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Replaces the margins passed to the helper (all 0) with the side margins. The minimum
        // height makes even a one-line title take marchetop_saifa of height.
        LinearLayout.LayoutParams layoutParamsf = (LinearLayout.LayoutParams) title.getLayoutParams();
        layoutParamsf.setMargins(wmarginleftright, hmargen_top, wmarginleftright, hmargen_top);
        title.setLayoutParams(layoutParamsf);
        title.setMinimumHeight(marchetop_saifa);


        view_contenedor_button.addView(title);

        TextView tittle2 = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, textoInformacion, ws, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context, margen_top_title), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, "STAY_ACTIVE_HEADER_SUBTITLE_FONT", Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        tittle2.setMinimumHeight(marcheinicial);


        // Resets the subtitle's layout margins to the side margins, with top and bottom set to 0.
        LinearLayout.LayoutParams layoutParamsf2 = (LinearLayout.LayoutParams) tittle2.getLayoutParams();
        layoutParamsf2.setMargins(wmarginleftright, 0, wmarginleftright, 0);
        tittle2.setLayoutParams(layoutParamsf2);
        view_contenedor_button.addView(tittle2);
        // The digital-key button is added only for an assigned room, and only when
        // GetActiveModule(75, context) returns true. Otherwise the separator follows the subtitle
        // directly.
        if(classRoomAvailable.isRoomAssigned() && Funciones_Utilidades.GetActiveModule(75, context)){
            view_contenedor_button.addView(getButtonLoadDigitalKey(context));
        }
        // The first separator gets hmsformacion as its top margin; the second one, after the date
        // row, gets 0.
        view_contenedor_button.addView(getLineSeparation(context, 2, hmsformacion));

        // columna con dos informaciones
        LinearLayout info_row = (LinearLayout) Utils_componets_View.getView_Margen(8, context, wtamano_rdisponible*2, height_columnas, 0, 0, 0, 0);
        info_row.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view_contenedor_button.addView(info_row);

        // This left spacing is given only to the check-in column. getViewCheckDate subtracts it
        // from the column width, so each column still takes wtamano_rdisponible.
        int mspacing = (int) (Utils.getWidthDevice(context) * 0.05);

        String dkActivationCheckinTitleText = Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_CHECKIN_TITLE_TEXT");
        info_row.addView(getViewCheckDate(context, wtamano_rdisponible, height_columnas, dkActivationCheckinTitleText, classRoomAvailable.getCheckIn(), mspacing));

        String dkActivationCheckoutTitleText = Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_CHECKOUT_TITLE_TEXT");
        info_row.addView(getViewCheckDate(context, wtamano_rdisponible, height_columnas, dkActivationCheckoutTitleText, classRoomAvailable.getCheckOut(), 0));

        view_contenedor_button.addView(getLineSeparation(context, 2, 0));

        String buttonpage_displayview = Funciones_Utilidades.Obtener_String_Key(context, "DISCOVER_HOTEL");

        // The button is added to the outer container after the upper content, so it takes the
        // sizeButton height left free below it.
        TextView button_action = FunctionTemplateView.getButtonActionBottom(context, ID_ACTION_BUTTON, "CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE", "CHECKIN_ACTION_BUTTON_FONT", buttonpage_displayview);
        view_contenedor_general.addView(button_action);
        button_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getViewLocalizator button_action: ","");
                Function_Checkin.getFrontPage(context);
            }
        });

        return  view_contenedor_general;
    }
    /**
     * Returns a separator 2 px high that spans the width minus 5% on each side, with
     * hmarcheinsertar as its top margin. On a 1000 px device it is 900 px wide, with 50 px side
     * margins.
     */
    public static View getLineSeparation(Context context, int ptipo, int hmarcheinsertar){

        int wmarcheleftright = (int) (Utils.getWidthDevice(context) * 0.05); // left right

        int ws = Utils.getWidthDevice(context) - wmarcheleftright * 2; // tamaño contenedor

        int hs = 2; // tamaño contenedor

        LinearLayout view_line_separation = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(14, context, ws, hs, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_TILMODE_IMAGE", 29, wmarcheleftright, hmarcheinsertar, wmarcheleftright, 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        return view_line_separation;
    }


    /**
     * Returns one date column: the title text tipo above the date dke, formatted by
     * UtilsDates.FormatearFechaDayMonthYear. mspacing is taken off the width and used as the left
     * margin, so the column's total footprint stays at the width passed in. For example, 540 with
     * mspacing 54 gives a 486 px column after a 54 px margin.
     */
    public static View getViewCheckDate(Context context,int wtamano, int height, String tipo, String dke, int mspacing){
        wtamano = wtamano - mspacing;

        LinearLayout itemList = (LinearLayout) Utils_componets_View.getView_Margen(0, context, wtamano, height, mspacing, 0, 0, 0);
        itemList.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        TextView text_item = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, tipo, wtamano, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "CHECKIN_SUMMARY_BOOKING_DATA_ITEM_TITLE_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Margins and minimum heights are forced to 0 after creation, so the title and the date
        // sit directly one after the other inside the column.
        LinearLayout.LayoutParams layoutParamsItem = (LinearLayout.LayoutParams) text_item.getLayoutParams();
        layoutParamsItem.setMargins(0, 0, 0, 0);
        text_item.setLayoutParams(layoutParamsItem);
        text_item.setMinimumHeight(0);
        itemList.addView(text_item);

        TextView text_item2 = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, UtilsDates.FormatearFechaDayMonthYear(dke), wtamano, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context, 0) , Gravity.LEFT | Gravity.CENTER_VERTICAL, "CHECKIN_SUMMARY_BOOKING_DATA_ITEM_TEXT_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        text_item2.setMinimumHeight(0);
        LinearLayout.LayoutParams layoutParamsItem2 = (LinearLayout.LayoutParams) text_item2.getLayoutParams();
        layoutParamsItem2.setMargins(0, 0, 0, 0);
        text_item2.setLayoutParams(layoutParamsItem2);
        itemList.addView(text_item2);

        return itemList;
    }

    /**
     * Returns the digital-key button: a container 70% of the width, with a drawn background in the
     * DK_BUTTON_IN_CHECKIN_BG_COLOR colour, an icon and a title. Equal side margins centre it; on
     * 1000 px it is 700 wide and 171 high, with 150 px on each side.
     */
    public static View getButtonLoadDigitalKey(Context context){
        int wpercent = (int) (Utils.getWidthDevice(context) * 0.7);
        int marcheleftright = (Utils.getWidthDevice(context) - wpercent) / 2;
        int hmarche = (int) (Utils.getWidthDevice(context) * 0.17180);

        LinearLayout buttonContainer = (LinearLayout) Utils_componets_View.getView_Margen(8, context, wpercent, hmarche, marcheleftright, (int) (Utils.getWidthDevice(context) * 0.03), marcheleftright, 0);
        buttonContainer.setGravity(Gravity.CENTER);
        // The background bitmap is generated at exactly wpercent by hmarche, so it matches the
        // container's size.
        buttonContainer.setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(wpercent, hmarche, 4, Funciones_Utilidades.ObtenerColorForKey(context,
                "DK_BUTTON_IN_CHECKIN_BG_COLOR"))));

        // The icon is a square of 10% of the width with 5% side margins; its key is passed as the
        // string form of the id returned by GetIDForKey.
        CacheImageView icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, (int) (Utils.getWidthDevice(context) * 0.1), (int) (Utils.getWidthDevice(context) * 0.1),
                    String.valueOf(Funciones_Utilidades.GetIDForKey("DK_BUTTON_IN_CHECKIN_IMAGE")), 31, (int) (Utils.getWidthDevice(context) * 0.05), 0, (int) (Utils.getWidthDevice(context) * 0.05), 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        buttonContainer.addView(icon);

        TextView  tvKeyString = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "DK_BUTTON_IN_CHECKIN_TITLE"), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context,(int) (Utils.getWidthDevice(context) * 0.05)), 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, "DK_BUTTON_IN_CHECKIN_TITLE_FONT", Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        buttonContainer.addView(tvKeyString);

        // A tap on the button writes a debug log entry through Logger.
        buttonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getButtonLoadDigitalKey onclick ", "");
            }
        });

        return buttonContainer;
    }

}
