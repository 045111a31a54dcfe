/*
 * Builds the Android views for a booking summary screen, sizing every element as a fraction of the
 * device width or height reported by Utils. LoadInicialView creates a scrolling frame and tags its
 * content layout with an id from the caller. The pre-call and post-call methods later look that
 * layout up through the Activity and append the status header on the UI thread, so the frame must
 * already be attached to the Activity. The other builders each return a detached view for the
 * caller to place: detail row, order lines, comments and alternatives. The order summary picks a
 * line builder for each item from its flags. Most image and per-item failures are caught and
 * dropped, so the rest of the screen still builds.
 */
package smart.resortuno.bookings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.animation.AnimatedDotsView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.utils.UtilsCampaignVoucher;
import smart.resortuno.views.Utils_componets_View;

/**
 * Only static members. The two static fields are overwritten by each LoadInicialView call, so they
 * refer to the most recently built screen.
 */
public class ViewSumaryBooking {

	/**
	 * The scroll container made by the last LoadInicialView call; it holds viewLayoutContentScroll
	 * as its single child.
	 */
	public static ScrollView ScrollView_General;
	/**
	 * The content column inside ScrollView_General. Its view id is set to id_content_layout, which
	 * is the id the pre-call and post-call methods search for.
	 */
	public static LinearLayout viewLayoutContentScroll;

	/**
	 * Returns a root holding a scroll area sized to 90% of the device height, followed by the
	 * action button. With a 1920 px tall device the scroll area is (int)(1920*0.90) = 1728 px.
	 */
	public static View LoadInicialView(Context context, int id_content_layout, int id_button_action){
		int padre_width = Utils.getWidthDevice(context);
		int padre_height = (int) (Utils.getHeightDevice(context)*0.90);

		int ScrollView_width = Utils.getWidthDevice(context);
		int ScrollView_height = (int) (Utils.getHeightDevice(context)*0.90);

		int viewLayoutContentScroll_width = Utils.getWidthDevice(context);
		int viewLayoutContentScroll_height;

        // The root uses the same 90% height as the scroll view, so the button below it only gets
        // room if the root can grow.
        LinearLayout view_padre = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, padre_width, padre_height,0,0,0,0, Gravity.CENTER);

        // Stored in the static field before it is filled, so other code in the class can reach the
        // same instance.
        ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams lparams_ScrollView = new FrameLayout.LayoutParams(ScrollView_width, ScrollView_height);
		lparams_ScrollView.setMargins(0, 0, 0, 0);
		ScrollView_General.setLayoutParams(lparams_ScrollView);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		view_padre.addView(ScrollView_General);

		// Passing null for the button helper makes getButtonAction return a zero-height, invisible
		// view, which reserves no space here.
		view_padre.addView(getButtonAction(context, id_button_action, null));

		// Wrap-content height lets the column grow with its rows, so the ScrollView can scroll
		// once the column exceeds 90% of the screen.
		viewLayoutContentScroll_height = LinearLayout.LayoutParams.WRAP_CONTENT;
		viewLayoutContentScroll = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, viewLayoutContentScroll_width, viewLayoutContentScroll_height, 0,0,0,0, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		// This id links the layout to the later findViewById calls in getSceemSumaryBookingPreCall
		// and getSceemSumaryBookingPostCall. Two screens given the same id would be ambiguous.
		viewLayoutContentScroll.setId(id_content_layout);
		Logger.debugSR1_Full("BOOKINGS", "id_content_layout ENTRANDO EN LoadInicialView: " + id_content_layout, "");
		ScrollView_General.addView(viewLayoutContentScroll);

        // Fetches the template background image for the content column, sized to the root's width
        // and 90% height.
        Funciones_Utilidades.Obtener_Image_Template(context, viewLayoutContentScroll, 2, "BOOKING_DETAILV2_BACKGROUND_INFO_IMAGE", Utils.getTamanioImageDownload(1, context), padre_width, padre_height,0,0);

        return view_padre;
	}


    /**
     * Posts work to the Activity's UI thread, because the view hierarchy may only be touched
     * there. The context must therefore be an Activity, or the cast throws before anything is
     * posted. status is passed as both the status and the type argument, so only status 10 or 11
     * adds the animation strip.
     */
    public static void getSceemSumaryBookingPreCall(final Context context, final int id_content_layout,final int id_header_animation, final int id_basic_info, final int status, final int status_pre, int status_confirm){
        Logger.debugSR1_Full("BOOKINGS", "id_content_layout ENTRANDO EN getSceemSumaryBookingPreCall: " + id_content_layout, "");
        ((Activity)context).runOnUiThread(new Runnable() {
            public void run() {
            try{
                // Returns null when no view with this id is attached yet. The addView call then
                // throws, and the catch below logs the error and drops the header.
                LinearLayout linear = (LinearLayout)((Activity)context).findViewById(id_content_layout);
                linear.addView(getViewHeaderSumaryBooking(context, status, status, id_header_animation, id_basic_info));
             }catch (Exception e) {
                Logger.debugSR1_Full("BOOKINGS", "********************ERROR EN getSceemSumaryBookingPreCall: " + e.toString(), "");
             e.printStackTrace();}

            }
        });
    }

    /**
     * Does the same work as the pre-call method: it looks up the content layout and appends a
     * header built from status on the UI thread.
     */
    public static void getSceemSumaryBookingPostCall(final Context context, final int id_content_layout,final int id_header_animation, final int id_basic_info, final int status, final int status_pre, int status_confirm){
        Logger.debugSR1_Full("BOOKINGS", "id_content_layout ENTRANDO EN getSceemSumaryBookingPreCall: " + id_content_layout, "");
        ((Activity)context).runOnUiThread(new Runnable() {
            public void run() {
            try{
                LinearLayout linear = (LinearLayout)((Activity)context).findViewById(id_content_layout);
                linear.addView(getViewHeaderSumaryBooking(context, status, status, id_header_animation, id_basic_info));
             }catch (Exception e) {
                Logger.debugSR1_Full("BOOKINGS", "********************ERROR EN getSceemSumaryBookingPreCall: " + e.toString(), "");
             e.printStackTrace();}

            }
        });
    }



    /**
     * Header height is 44% of the device width, and each side inset is 5%. On a 1080 px wide
     * screen the header is (int)475.2 = 475 px, the status strip is (int)(475*0.25) = 118 px, and
     * the text width is 1080 - 2*54 = 972 px.
     */
    public static View getViewHeaderSumaryBooking(Context context, int status, int status_type, int id_header_animation, int id_basic_info){
        int padre_width = Utils.getWidthDevice(context);
        int padre_height = (int) (Utils.getWidthDevice(context)*0.44);

        int padre_padding = (int) (Utils.getWidthDevice(context)*0.05);

        int status_width = padre_width -padre_padding*2;
        int status_height = (int) (padre_height*0.25);

        LinearLayout view_padre = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, padre_width, padre_height,0,0,0,0, Gravity.CENTER);

        // Only status types 10 and 11 add the animated status strip. Both build it the same way,
        // and any other value leaves the header with text only.
        switch (status_type) {
            case 10:
                view_padre.addView(getStatusAnimation(context, status_height, status_type));
            break;

            case 11:
                view_padre.addView(getStatusAnimation(context, status_height, status_type));
            break;
            default:
            break;
        }

        // The title and subtitle strings are fixed literals rather than keys resolved through
        // Funciones_Utilidades, so they do not change with status.
        view_padre.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "Reserva confirmada", status_width, LinearLayout.LayoutParams.WRAP_CONTENT, null,-1, 0,0,0,0, Gravity.CENTER, "BOOKING_DETAILV2_STATUS_TEXT_FONT", Gravity.CENTER,1,true));
        view_padre.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "Thank you for resevation.", status_width, LinearLayout.LayoutParams.WRAP_CONTENT, null,-1, 0,0,0,0, Gravity.CENTER, "BOOKING_DETAILV2_STATUS_SUBTEXT_FONT", Gravity.CENTER,1,true));

        // The header background is set to a solid colour directly, not loaded from the image
        // templates used elsewhere.
        view_padre.setBackgroundColor(Color.CYAN);

        return view_padre;
    }

        /**
         * Builds the progress strip. It adds the received-off image, then a relative container
         * holding animated dots, the received-on image and a second dots view, then the
         * confirmed-off image.
         */
        public static View getStatusAnimation(Context context, int status_height, int status){

            // Side padding is 15% of the device width. For width 1080 and status_height 118:
            // padding is 162, strip width is 756, image size is (int)94.4 = 94, bottom margin is
            // 24, dot inset is 43, space width is 756 - 324 = 432, and each dots view is 432 - 86
            // = 346 px wide.
            int status_padding = (int) (Utils.getWidthDevice(context)*0.15);
            int status_width = Utils.getWidthDevice(context) - status_padding*2;
            int status_height_image = (int)(status_height*0.80);
            int status_margen = (status_height - status_height_image);
            int status_padding_dot =  (int) (Utils.getWidthDevice(context)*0.04);
            int status_width_space = status_width - status_padding*2;

            // The strip's bottom margin equals the height left over by the 80% images, so the
            // images sit at the top of status_height.
            LinearLayout view_content_bookings = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, status_width, status_height,status_padding,0,status_padding,status_margen, Gravity.CENTER);

            try{

                // Each status image has its own try, so a missing key or failed view for one image
                // leaves out only that image.
                int Id_Off_Status_RECEIVED = Funciones_Utilidades.GetIDForKey("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                CacheImageView view_status_RECEIVED_OFF = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, status_height_image, status_height_image, String.valueOf(Id_Off_Status_RECEIVED), 31, 0, 0, 0, 0, Gravity.CENTER);

                view_content_bookings.addView(view_status_RECEIVED_OFF);

            }catch (Exception e) {
                //ERROR
            }

            // Two layouts of the same size are stacked inside this relative container. The dots
            // and the received-on image go into the first; the second is added empty.
            RelativeLayout view_relative = (RelativeLayout)Utils_componets_View.getView_MargenAlign(1, context, status_width, status_height, status_padding,0,status_padding,status_margen, Gravity.CENTER);
            view_content_bookings.addView(view_relative);

            LinearLayout view_linear_Space = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, status_width, status_height, 0, 0, 0, 0, Gravity.CENTER);
            view_relative.addView(view_linear_Space);

            LinearLayout view_linear_Space_Background = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, status_width, status_height, 0, 0, 0, 0, Gravity.CENTER);
            view_relative.addView(view_linear_Space_Background);


            // Only this first dots view has startAnimation called on it. The second dots view
            // further down is added without it.
            AnimatedDotsView animationView = new AnimatedDotsView(context);

            LinearLayout.LayoutParams Params_Dots_View = new LinearLayout.LayoutParams((status_width_space - status_padding_dot*2), status_height_image);
            Params_Dots_View.setMargins(status_padding_dot, 0, status_padding_dot, 0);
            animationView.setGravity(Gravity.CENTER);
            animationView.setLayoutParams(Params_Dots_View);
            animationView.startAnimation();
            view_linear_Space.addView(animationView);


            try{

                int Id_On_Status_RECEIVED = Funciones_Utilidades.GetIDForKey("BOOKING_STATUS_RECEIVED_ON_IMAGE");
                CacheImageView view_status_RECEIVED_ON = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, status_height_image, status_height_image, String.valueOf(Id_On_Status_RECEIVED), 31, 0, 0, 0, 0, Gravity.CENTER);
                view_linear_Space.addView(view_status_RECEIVED_ON);

            }catch (Exception e) {
                //ERROR
            }


            // Uses the same size and margins as the first dots view, so the two dots views flank
            // the received-on image.
            AnimatedDotsView animationView_2 = new AnimatedDotsView(context);
            LinearLayout.LayoutParams Params_Dots_View_2 = new LinearLayout.LayoutParams((status_width_space - status_padding_dot*2), status_height_image);
            Params_Dots_View_2.setMargins(status_padding_dot, 0, status_padding_dot, 0);
             animationView_2.setGravity(Gravity.CENTER);
             animationView_2.setLayoutParams(Params_Dots_View_2);
             view_linear_Space.addView(animationView_2);


            try{

                // Added to the outer strip after the relative container, so it appears as the last
                // step of the strip.
                int Id_Off_Status_CONFIRM = Funciones_Utilidades.GetIDForKey("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");
                CacheImageView view_status_CONFIRM_OFF = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, status_height_image, status_height_image, String.valueOf(Id_Off_Status_CONFIRM), 31, 0, 0, 0, 0, Gravity.CENTER);

                view_content_bookings.addView(view_status_CONFIRM_OFF);

            }catch (Exception e) {
                //ERROR
            }

        return view_content_bookings;
        }


    /**
     * Button height is 10% of the device height, but it drops to 0 when class_buttons is null or
     * reports itself not visible. If isVisible_Button throws, the 10% height is kept.
     */
    public static View getButtonAction(Context context, int id_button, Class_Gestion_Action_Button class_buttons){
        int button_width = Utils.getWidthDevice(context);
        int button_height = (int) (Utils.getHeightDevice(context)*0.10);
        boolean is_visible;


        if(class_buttons != null){
            try{
                is_visible = class_buttons.isVisible_Button();
                if(!is_visible){button_height = 0;}
            }catch (Exception e) {}
        }else{
            button_height = 0;
        }

        TextView view_button_action = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "", button_width, button_height, "BOOKING_DETAILV2_BOTTOM_BUTTON_IMAGE", 6, 0, 0,0,0, Gravity.CENTER, "BOOKING_DETAILV2_BOTTOM_BUTTON_FONT", Gravity.CENTER,1, true);
        view_button_action.setId(id_button);

        // Always returned invisible, whatever its height. Code elsewhere has to look it up by
        // id_button and change its visibility to show it.
        view_button_action.setVisibility(View.INVISIBLE);

        return view_button_action;
    }

    /**
     * One detail row: a square image on the left and a text column beside it. With width 1080,
     * height_row 300 and margen 30, the image is 300 - 60 = 240 px and the text column is 1080 -
     * (240 + 90) = 750 px.
     */
    public static View getViewDetailInfoBasic(Context context, int height_row, int margen, Class_Gestion_Info_Booking class_Gestion_Info_Booking){
        int padre_width =  Utils.getWidthDevice(context);

        int row_width = Utils.getWidthDevice(context);
        int row_padding = margen;
        // The inner row is inset by margen on every side, so it is 2*margen narrower than the
        // screen (1020 px in the example).
        int row_width_all = row_width - row_padding*2;

        int row_width_image = height_row - row_padding*2;
        int row_width_text = row_width - (row_width_image + row_padding*3);

        LinearLayout viewLayoutInicial = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, padre_width, height_row,0,0,0,0, Gravity.TOP|Gravity.LEFT);

        LinearLayout view_fondo = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, row_width_all, height_row,row_padding,row_padding,row_padding,row_padding, Gravity.TOP|Gravity.LEFT);
        viewLayoutInicial.addView(view_fondo);

        try{
            // Loaded from the booking's image URL. If this throws, the row keeps its text column
            // with no image.
            CacheImageView view_image = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, row_width_image, row_width_image, class_Gestion_Info_Booking.getImage_Url(), Gravity.CENTER, 0, 0,0,0, Gravity.CENTER);
            view_fondo.addView(view_image);

        }catch (Exception e) {
            //ERROR
        }


        // The text column's height equals the image side, and its left margin separates it from
        // the image.
        LinearLayout view_fondo_Text = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, row_width_text, row_width_image,row_padding,0,0,0, Gravity.TOP|Gravity.LEFT);
        view_fondo.addView(view_fondo_Text);


        String title_Descuent = class_Gestion_Info_Booking.getText_Title();
        view_fondo_Text.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, title_Descuent, row_width_text, LinearLayout.LayoutParams.WRAP_CONTENT, null,-1,0,0,0,0,Gravity.CENTER_VERTICAL|Gravity.LEFT, "BOOKING_DETAILV2_ITEM_NAME_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT, 2, false));


        // The date and the time share this one container, so they appear on the same line.
        LinearLayout view_fondo_Line_DATE = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, row_width_text, LinearLayout.LayoutParams.WRAP_CONTENT,0, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.LEFT);
        view_fondo_Text.addView(view_fondo_Line_DATE);

        String date_purchase = class_Gestion_Info_Booking.getText_Date();
        view_fondo_Line_DATE.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, date_purchase, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null,-1,0,0,0,0, Gravity.CENTER_VERTICAL|Gravity.LEFT, "BOOKING_DETAILV2_DATE_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT,1, true));
        Logger.debugSR1_Full("BOOKINGS", "class_Gestion_Info_Booking.getText_Date(): "+class_Gestion_Info_Booking.getText_Hour(), "");
        // The " | " prefix separates the time from the date text in front of it on that line.
        String time_purchase = " | "+class_Gestion_Info_Booking.getText_Hour();
        view_fondo_Line_DATE.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, time_purchase, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null,-1,0,0,0,0, Gravity.CENTER_VERTICAL|Gravity.LEFT, "BOOKING_DETAILV2_TIME_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT,2, false));


        String PAX_data = class_Gestion_Info_Booking.getText_Pax();
        // The pax line may wrap to 2 lines, and the extra-info line below may wrap to 3; the date
        // fits on 1.
        view_fondo_Text.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, PAX_data, row_width_text, LinearLayout.LayoutParams.WRAP_CONTENT, null,-1,0,0,0,0, Gravity.CENTER_VERTICAL|Gravity.LEFT, "BOOKING_DETAILV2_PAX_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT,2, false));

        String data_Extra_Info = class_Gestion_Info_Booking.getText_Extra_Info();
        view_fondo_Text.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, data_Extra_Info, row_width_text, LinearLayout.LayoutParams.WRAP_CONTENT, null,-1,0,0,0,0, Gravity.CENTER_VERTICAL|Gravity.LEFT, "BOOKING_DETAILV2_EXTRA_INFO_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT,3, false));


        return viewLayoutInicial;
    }



    /**
     * The content width is the device width less width_margin on each side, split 75/25 into name
     * and price columns. With width 1080 and margin 40: 1000, then 750 and 250.
     */
    public static View getInfoSumaryOrder(Context context, int width_margin, Class_OrderBookings_Sumary class_OrderBookings_Sumary){
        int order_width_parent = Utils.getWidthDevice(context);
        int order_width_parent_Parent = Utils.getWidthDevice(context) - width_margin*2;

        int order_width_children = (int) (order_width_parent_Parent*0.75);
        int order_width_children_small = order_width_parent_Parent - order_width_children;

        // Reads the item list size before anything else, so a null list throws here, outside any
        // try.
        Logger.debugSR1_Full("BOOKINGS", "getInfoSumaryOrder SIZE: "+class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().size(), "");

        LinearLayout view_fondo = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, order_width_parent_Parent, LinearLayout.LayoutParams.WRAP_CONTENT, width_margin, 0, width_margin, 0, Gravity.TOP|Gravity.LEFT);


        String title_order = "";
        // If the title getter throws, the heading still shows, with an empty string.
        try{title_order = class_OrderBookings_Sumary.getText_title();}catch (Exception e) {}
        TextView view_button_action = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, title_order, order_width_parent_Parent, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,0, 0, 0, 0, Gravity.TOP|Gravity.LEFT, "BOOKING_DETAILV2_PRODUCTS_DETAIL_TITLE_FONT", Gravity.TOP|Gravity.LEFT,2, false);
        view_fondo.addView(view_button_action);

        // Replaces the heading's layout params to add vertical margins equal to width_margin above
        // and below.
        LinearLayout.LayoutParams Params_button = new LinearLayout.LayoutParams(order_width_parent_Parent, LinearLayout.LayoutParams.WRAP_CONTENT);
        Params_button.setMargins(0, width_margin, 0, width_margin);
        view_button_action.setLayoutParams(Params_button);

        view_fondo.addView(getLineSeparation(context, order_width_parent_Parent, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));
        Class_OrderBookings_Sumary_Item ss;

        boolean boolian_final = false;
        // Each item is inside its own try, so an item that throws is skipped and the loop moves
        // on. A product row that fails midway keeps whatever part was already added.
        for(int sum = 0; sum<class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().size(); sum++){
            try{
                ss = class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(sum);

                try{
                    boolian_final = class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(sum).isFinalprice();
                    // The flags are checked in a fixed order: final price, then voucher, then
                    // tarifa, then an ordinary product row. The first true flag wins, so an item
                    // with several flags set uses the earliest one.
                    if(boolian_final){
                        Logger.debugSR1_Full("BOOKINGS", "FINAL PRICE: ", "");
                        view_fondo.addView(getLineTotalPrice(context, class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(sum),width_margin));
                    } else{
                        boolian_final = class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(sum).isFilavoucher();

                        if(boolian_final){
                            view_fondo.addView(getLineTotalPriceDiscount(context, class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(sum),width_margin));
                        }else{
                            boolian_final = class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(sum).isFilatarifa();
                            if(boolian_final){
                                view_fondo.addView(getLineTarifaRoomService(context, class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(sum),width_margin, order_width_parent_Parent));
                            }else{
                                // Ordinary product row: a 75% column holds the quantity and the
                                // name block, and a 25% column holds the right-aligned price.
                                LinearLayout view_fondo_linear = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, order_width_parent_Parent, LinearLayout.LayoutParams.WRAP_CONTENT, 0, width_margin, 0, width_margin, Gravity.TOP|Gravity.LEFT);
                                view_fondo.addView(view_fondo_linear);


                                LinearLayout view_fondo_linear_Children = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, order_width_children, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.TOP|Gravity.LEFT);
                                view_fondo_linear.addView(view_fondo_linear_Children);

                                // Quantity is shown as a prefix such as "2 x " in front of the
                                // product name.
                                String quantity = ss.getQuantity()+" x ";

                                view_fondo_linear_Children.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, quantity, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0,0,0,0,Gravity.TOP|Gravity.LEFT, "BOOKING_DETAILV2_PRODUCT_QUANTITY_ROW_FONT", Gravity.TOP|Gravity.LEFT, 1, true));


                                LinearLayout view_fondo_linear_Children_name = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.TOP|Gravity.LEFT);
                                view_fondo_linear_Children.addView(view_fondo_linear_Children_name);
                                // Minimum height is 12% of the device width, so rows with a short
                                // or empty title and subtitle still keep a steady height.
                                view_fondo_linear_Children_name.setMinimumHeight((int) (order_width_parent*0.12));

                                try{
                                    String title = ss.getTitle();
                                    view_fondo_linear_Children_name.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, title, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0,0,0,0,Gravity.TOP|Gravity.LEFT, "BOOKING_DETAILV2_PRODUCT_NAME_ROW_FONT", Gravity.TOP|Gravity.LEFT,1, true));

                                    String subLine = ss.getSubtitle();
                                    view_fondo_linear_Children_name.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, subLine, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0,0,0,0,Gravity.TOP|Gravity.LEFT, "BOOKING_DETAILV2_PRODUCT_TYPE_ROW_FONT", Gravity.TOP|Gravity.LEFT,1, true));

                                    // The price is the raw price joined to the item's currency
                                    // symbol with a space, e.g. "12.5 EUR" for price 12.5 and
                                    // symbol "EUR".
                                    String price_string = ss.getPrice()+" "+class_OrderBookings_Sumary.getArrayListBookingsOrder_Sumary_Item().get(sum).getSymbol();
                                    Logger.debugSR1_Full("BOOKINGS", "price_string: "+price_string, "");
                                    view_fondo_linear.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, price_string, order_width_children_small, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0,0,0,0,Gravity.TOP|Gravity.RIGHT, "BOOKING_DETAILV2_PRODUCT_PRICE_ROW_FONT", Gravity.TOP|Gravity.RIGHT,1, true));

                                    // Only ordinary product rows get a separator added here.
                                    // Tarifa rows bring their own separator, and total and
                                    // discount lines have none.
                                    view_fondo.addView(getLineSeparation(context, order_width_parent_Parent, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));

                                }catch (Exception e) {}

                            }
                        }
                    }

                }catch (Exception e) {}

            }catch(Exception e){}
        }


        return view_fondo;
    }

    /**
     * The voucher line shows a discount badge, then the item's regular price passed to
     * Utilidades.Texto_Tachado, both aligned to the right.
     */
    public static View getLineTotalPriceDiscount(Context context, Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item, int width_margin){

        int order_width_parent = Utils.getWidthDevice(context);
        int width_margin_child = width_margin/2;

        LinearLayout view_fondo_linear = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, width_margin, 0, width_margin, Gravity.CENTER_VERTICAL|Gravity.RIGHT);

        LinearLayout view_fondo_linear_child = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        view_fondo_linear.addView(view_fondo_linear_child);

        try{

            // The badge is built from the item's discount value by UtilsCampaignVoucher. If this
            // fails, only the price is shown.
            TextView discount_text = (TextView) UtilsCampaignVoucher.getViewDescuent(context, class_OrderBookings_Sumary_Item.getDiscount(), "BOOKING_DETAILV2_BACKGROUND_VOUCHER_IMAGE", "BOOKING_DETAILV2_DISCOUNT_FONT", 0);
            view_fondo_linear_child.addView(discount_text);

            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The right margin of twice width_margin separates the badge from the price that
            // follows it.
            lparams.setMargins(0, 0, width_margin*2, 0);
            discount_text.setLayoutParams(lparams);

        }catch(Exception e){}

        String price_string = class_OrderBookings_Sumary_Item.getPrice()+" "+class_OrderBookings_Sumary_Item.getSymbol();
        TextView PVP_TEXT = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, price_string, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL, "BOOKING_DETAILV2_PRODUCT_PRICE_ROW_FONT", Gravity.CENTER_VERTICAL, 1, true);
         view_fondo_linear_child.addView(PVP_TEXT);
         // Called after the view is added to its parent, and applied only to the price text, not
         // to the badge.
         Utilidades.Texto_Tachado(PVP_TEXT);

        return view_fondo_linear;
    }

    /**
     * The total line uses getPricefinal, not getPrice, so the amount shown is the item's final
     * price. Its vertical margin is twice width_margin.
     */
    public static  View getLineTotalPrice(Context context, Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item, int width_margin){
        int order_width_parent = Utils.getWidthDevice(context);

        // The width is the device width less 2*width_margin, the same content width used by
        // getInfoSumaryOrder.
        LinearLayout view_fondo_linear = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, (order_width_parent - width_margin*2), ViewGroup.LayoutParams.WRAP_CONTENT, 0, width_margin*2, 0, width_margin*2, Gravity.CENTER_VERTICAL|Gravity.LEFT);

        String title = class_OrderBookings_Sumary_Item.getTitle();
        String price = class_OrderBookings_Sumary_Item.getPricefinal()+" "+class_OrderBookings_Sumary_Item.getSymbol();


        view_fondo_linear.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, title, ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,0,0,0,0, Gravity.TOP|Gravity.LEFT, "BOOKING_DETAILV2_PRICE_TOTAL_TITLE_FONT", Gravity.TOP|Gravity.LEFT,1, true));

        // The title wraps its content and the amount takes the rest of the width, aligned right,
        // so the amount sits at the far edge.
        view_fondo_linear.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, price, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,0,0,0,0, Gravity.TOP|Gravity.RIGHT, "BOOKING_DETAILV2_PRICE_TOTAL_AMOUNT_FONT", Gravity.TOP|Gravity.RIGHT,1, true));

        return view_fondo_linear;

    }


    /**
     * Builds a title and price row with a separator under it, both inside one wrapper, so the
     * caller adds them as a single view.
     */
    public static View getLineTarifaRoomService(Context context, Class_OrderBookings_Sumary_Item class_OrderBookings_Sumary_Item, int width_margin, int order_width_parent_Parent){
        int order_width_parent = Utils.getWidthDevice(context) - width_margin*2;
        LinearLayout view_fondo_prices = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, order_width_parent, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.LEFT);

        LinearLayout view_fondo_linear = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, order_width_parent, ViewGroup.LayoutParams.WRAP_CONTENT, 0, width_margin*2, 0, width_margin*2, Gravity.CENTER_VERTICAL|Gravity.LEFT);
        view_fondo_prices.addView(view_fondo_linear);

        String title = class_OrderBookings_Sumary_Item.getTitle();
        String price = class_OrderBookings_Sumary_Item.getPrice()+" "+class_OrderBookings_Sumary_Item.getSymbol();

        view_fondo_linear.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, title, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,0,0,0,0, Gravity.TOP|Gravity.LEFT, "BOOKING_DETAILV2_PRODUCT_NAME_ROW_FONT", Gravity.TOP|Gravity.LEFT,1, true));
        view_fondo_linear.addView(Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, price, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,0,0,0,0, Gravity.TOP|Gravity.RIGHT, "BOOKING_DETAILV2_PRODUCT_PRICE_ROW_FONT", Gravity.TOP|Gravity.RIGHT,1, true));


        // This separator uses the caller's width, not the width computed in this method. Both come
        // to the device width less 2*width_margin when getInfoSumaryOrder calls it.
        view_fondo_prices.addView(getLineSeparation(context, order_width_parent_Parent, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));
        return view_fondo_prices;
    }

    /**
     * type is used as the separator's height in pixels, and the image for id_phrase is loaded into
     * it through the template helper. If the view cannot be created, the result is null.
     */
    public static View getLineSeparation(Context context, int order_width_parent, int type, String id_phrase){

        CacheImageView view_fondo_prices = null;

        try{
            int id = Funciones_Utilidades.GetIDForKey(id_phrase);
            view_fondo_prices = (CacheImageView) Utils_componets_View.getView_Margen(4, context, order_width_parent, type, 0,0,0,0);
        }catch (Exception e) {
            //ERROR
        }


        Funciones_Utilidades.Obtener_Image_Template(context, view_fondo_prices, 8, id_phrase, Utils.getTamanioImageDownload(1, context), order_width_parent, type,0,0);

        return view_fondo_prices;
    }

	/**
	 * The title comes from the COMMENTS key, followed by one item and separator per comment whose
	 * text passes Utils.checkStrTrim. The list must not be null.
	 */
	public static View getComment(Context context, int width_margin, ArrayList<Class_Comment> ArrayListComment){
	    int order_width_parent = Utils.getWidthDevice(context);
        int order_width_parent_Parent = Utils.getWidthDevice(context) - width_margin*2;
        int order_width_separator = Utils.getWidthDevice(context);

		LinearLayout view_fondo = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, order_width_parent, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.TOP|Gravity.LEFT);

		String comment_title = Funciones_Utilidades.Obtener_String_Key(context, "COMMENTS");
        TextView title_comment = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, comment_title, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0,0,0,0, Gravity.CENTER_VERTICAL|Gravity.LEFT, "BOOKING_DETAILV2_COMMENTS_TITLE_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT,1, true);
        view_fondo.addView(title_comment);

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.setMargins(width_margin, width_margin*2, width_margin, width_margin);
        title_comment.setLayoutParams(lparams);


        // Set when a comment without text is skipped, so the next shown comment gets a leading separator
        boolean mine_ordered = false;
        // With comments [empty, "A", "B"], the output is: separator, A, separator, B, separator. A
        // shown comment gets a leading separator only when it is first in the list or follows a
        // skipped one; otherwise the trailing separator of the previous comment sits between them.
        for(int i = 0; i<ArrayListComment.size(); i++){
            if(Utils.checkStrTrim(ArrayListComment.get(i).getText_Comment())){

                if(i==0){
                    view_fondo.addView(getLineSeparation(context, order_width_separator, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));
                }else if(mine_ordered){
                    view_fondo.addView(getLineSeparation(context, order_width_separator, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));
                    mine_ordered = false;
                }

                // Always passes true for show_image, so the icon is placed before the text column.
                view_fondo.addView(getCommentItem(context, true, order_width_parent_Parent, width_margin, ArrayListComment.get(i)));
                view_fondo.addView(getLineSeparation(context, order_width_separator, 2, "SEPARATION_LINE_ACTION_CHATV2_IMAGE"));
            }else{
                mine_ordered = true;
            }
        }



        // The background template is loaded at a square size, device width by device width, while
        // the container itself wraps its content.
        Funciones_Utilidades.Obtener_Image_Template(context, view_fondo, 2, "BOOKING_DETAILV2_BACKGROUND_COMMENTS_IMAGE", Utils.getTamanioImageDownload(1, context), order_width_parent,order_width_parent,0,0);

		return view_fondo;
	}

        /**
         * The icon is 10% of the device width. With width 1080 and margin 30, the icon is 108 px
         * and the text column is 1080 - (108 + 90) = 882 px.
         */
        public static View getCommentItem(Context context, boolean show_image, int order_width_parent, int width_margin, Class_Comment class_Comment){

            int order_width_children = (int) (Utils.getWidthDevice(context)*0.10);
            int order_width_children_text = Utils.getWidthDevice(context) - (order_width_children +width_margin*3);

            LinearLayout view_fondo = (LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, order_width_parent, ViewGroup.LayoutParams.WRAP_CONTENT, width_margin, width_margin, width_margin, width_margin, Gravity.TOP|Gravity.LEFT);

            CacheImageView view_image = null;
            try{
                // If the icon fails, view_image stays null and the row is built without it.
                view_image = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, order_width_children, order_width_children, class_Comment.getImage_Comment(), 35, 0, 0,0,0, Gravity.CENTER);

            }catch (Exception e) {
                //ERROR
            }



        LinearLayout view_fondo_Text_User = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, order_width_children_text, ViewGroup.LayoutParams.WRAP_CONTENT, width_margin, 0, 0, 0, Gravity.TOP|Gravity.LEFT);

        String user = Funciones_Utilidades.Obtener_String_Key(context, "MY_COMMENTS");
        String FONT_TYPE =  "BOOKING_DETAILV2_COMMENT_ME_FONT";
        // Type 0 gets the MY_COMMENTS label and the "me" font. Every other value is labelled and
        // styled as the concierge.
        if( class_Comment.getType_User()!= 0){
            user = Funciones_Utilidades.Obtener_String_Key(context, "CONCIERGE");
            FONT_TYPE = "BOOKING_DETAILV2_COMMENT_CONCIERGE_FONT";
        }


        TextView txview_user = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, user, order_width_children_text, LinearLayout.LayoutParams.WRAP_CONTENT, null,-1, 0,width_margin/2/100,0,0, Gravity.CENTER_VERTICAL|Gravity.LEFT,  FONT_TYPE, Gravity.CENTER_VERTICAL|Gravity.LEFT,1, true);

        view_fondo_Text_User.addView(txview_user);

        TextView msg = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, class_Comment.getText_Comment(), order_width_children_text, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0,0,0,0, Gravity.CENTER_VERTICAL|Gravity.LEFT, "BOOKING_DETAILV2_COMMENT_TEXT_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT);
        view_fondo_Text_User.addView(msg);


        // Replaces the message's layout params to keep the text column's width while adding a top
        // gap of width_margin under the user label.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(order_width_children_text, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.setMargins(0, width_margin, 0, 0);
        msg.setLayoutParams(lparams);



        // show_image decides where the icon goes: true puts it before the text column, false puts
        // it after. A null icon is left out either way.
        if(show_image){
            if(view_image != null){view_fondo.addView(view_image);}
            view_fondo.addView(view_fondo_Text_User);
        }else{
            view_fondo.addView(view_fondo_Text_User);
            if(view_image != null){view_fondo.addView(view_image);}
        }

            return view_fondo;
        }


    /**
     * Builds a prompt and one tappable entry per proposal. Tapping an entry hands that proposal,
     * the response_Alert and the booking system value to FunctionSumaryBooking.getActionPropousal.
     */
    public static View getAlternativeBooking(Context context, int width_margin, Class_Propousal_Info class_Propousal_Info, Response_Alert response_Alert, int booking_system){
        final int booking_system_ = booking_system;
        int order_width_parent = Utils.getWidthDevice(context);
        int order_width_parent_Parent = Utils.getWidthDevice(context) - width_margin*2;

        // The outer wrapper has no margins and holds the padded content column, so the background
        // can fill the full width behind it.
        LinearLayout view_Mississippi = (LinearLayout)Utils_componets_View.getView(0, context, order_width_parent, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout view_fondo = (LinearLayout)Utils_componets_View.getView_Margen(0, context, order_width_parent, LinearLayout.LayoutParams.WRAP_CONTENT, width_margin, width_margin, width_margin, width_margin);
        view_Mississippi.addView(view_fondo);

        String Message_ALTERNATIVE = Funciones_Utilidades.Obtener_String_Key(context, "SELECT_ALTERNATIVE_TO_COMPLETE_BOOKING");
        TextView view_dialog = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, Message_ALTERNATIVE, order_width_parent_Parent, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0,0,0,0, Gravity.CENTER, "BOOKING_DETAILV2_COMMENT_TEXT_FONT", Gravity.CENTER);
        view_fondo.addView(view_dialog);

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(order_width_parent_Parent, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.setMargins(0, width_margin, 0, width_margin);
        view_dialog.setLayoutParams(lparams);

        try{Logger.debugSR1_Basic("BOOKING_SUMARY", "proposals "+class_Propousal_Info.getClass_Propousal_Info_Item().size());}catch (Exception e) {}
        // Reads the proposal list at each step, so a null list throws here. The debug log above it
        // has its own try and does not protect the loop.
        for(int sum = 0; sum< class_Propousal_Info.getClass_Propousal_Info_Item().size(); sum++){
            try{

                String Message_turn = class_Propousal_Info.getClass_Propousal_Info_Item().get(sum).getName_turn();

                TextView view_dialog_turn = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Message_turn, order_width_parent_Parent, LinearLayout.LayoutParams.WRAP_CONTENT, "BOOKING_DETAILV2_ALTERNATIVE_TEXT_IMAGE", 6, 0, 0,0,0, Gravity.CENTER, "BOOKING_DETAILV2_ALTERNATIVE_TEXT_FONT", Gravity.CENTER, 1, true);
                view_fondo.addView(view_dialog_turn);

                LinearLayout.LayoutParams lparams_ = new LinearLayout.LayoutParams(order_width_parent_Parent, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams_.setMargins(0, width_margin, 0, width_margin);
                view_dialog_turn.setPadding(0, width_margin, 0, width_margin);
                view_dialog_turn.setLayoutParams(lparams_);

                // Copied into a final local, so each listener keeps its own index. The proposal is
                // looked up from the list at tap time, not when the entry is built.
                final int pos = sum;
                view_dialog_turn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FunctionSumaryBooking.getActionPropousal(context, class_Propousal_Info.getClass_Propousal_Info_Item().get(pos), response_Alert, booking_system_);
                    }
                });


                // Runs once for each proposal, loading the same background into the wrapper each
                // time. With no proposals it never runs, and the wrapper has no background.
                Funciones_Utilidades.Obtener_Image_Template(context, view_Mississippi, 2, "BOOKING_DETAILV2_BACKGROUND_ALTERNATIVES_IMAGE", Utils.getTamanioImageDownload(1, context), order_width_parent,order_width_parent,0,0);




            }catch(Exception e){}
        }


        return view_Mississippi;
    }


	
	
}
