/*
 * Builds the agent chat screen entirely in code, then starts loading saved messages from disk. The
 * screen has a full-size wrapper, a message list with a no-connection banner drawn over it, and a
 * bottom input bar with a status text, a text field and a send button.
 * Cargar_Template_Chat_Agent_View_1 wraps a caller's LinearLayout, and
 * Cargar_Info_Chat_Agent_View_1 adds the views into a given LinearLayout and wires their
 * listeners. The list, its adapter, the status text and the input row are kept in public static
 * fields, replaced on each build. Sizes are fractions of the device width and height, so the
 * layout scales with the screen.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Chat_Agent {


    /**
     * True while the list is being dragged or flung, and false once it comes to rest. In this
     * class only the list's scroll listener writes it.
     */
    public static boolean Scroll_View_State = false;
    /**
     * Evaluated once when the class loads, from the screen height seen through
     * MenuManager.getMe(). On a 1920-pixel-high screen this is 192, and the next field is 288. The
     * input bar and the list area's reserved bottom space both use this height.
     */
    public static int view_content_send_message_height =
            ((int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
    public static int view_content_send_message_and_text_status_height =
            ((int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.15));

    /**
     * These references point to views made by the latest Cargar_Info_Chat_Agent_View_1 call and
     * hold null until it runs.
     */
    public static LinearLayout view_content_send_message_and_text_status;
    public static TextView TextView_text_Status = null;
    public static ListView lista_chat = null;
    public static Chat_Message_Adapter chatArrayAdapter = null;

    /**
     * Returns a new full-size LinearLayout holding linearView, which is made vertical, full size
     * and at least 90% of the device height (1728 on a 1920-pixel screen). linearView must not
     * already have a parent, or addView throws IllegalStateException.
     */
    public static View Cargar_Template_Chat_Agent_View_1(ViewGroup parent, LinearLayout linearView) {

        /**
         * Create container main
         */

        LinearLayout container_page_home = new LinearLayout(parent.getContext());

        LinearLayout.LayoutParams params_container_page_home =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);


        container_page_home.setLayoutParams(params_container_page_home);

        // Setting any click listener makes the container clickable. Taps on its empty area are
        // therefore taken by it, even though the handler does nothing.
        container_page_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


        /**
         * Create container main centerpad
         */

        LinearLayout.LayoutParams params_container_home = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        linearView.setOrientation(LinearLayout.VERTICAL);
        linearView.setLayoutParams(params_container_home);

        /**
         * Minimum height: 90% of the device
         */

        linearView.setMinimumHeight((int) (Utils.getHeightDevice(parent.getContext()) * 0.90));


        container_page_home.addView(linearView);


        return container_page_home;

    }




    /**
     * Builds the chat views into linearView and wires their listeners. The int arguments become
     * ids of the built views. chat_user_id is the peer used for typing notices, the presence check
     * and sending.
     */
    public static void Cargar_Info_Chat_Agent_View_1(final NetworkInterface networkInterface, final Context context,
                                                     LinearLayout linearView, int id_send, int id_send_for_clic,
                                                     int id_container_message_and_text_status, int id_send_text_status,
                                                     final int id_container_scroll_text_for_clic,
                                                     int id_container_scroll, final String chat_user_id,
                                                     String NAME_HTML_TEMPLATE_RESORTS_LIST,
                                                     String NAME_HTML_TEMPLATE_ROOMS_LIST,
                                                     int id_container_alert_list_facility){


        // Every step runs inside one try whose catch does nothing. An exception leaves the screen
        // built only up to the failing step, and the disk load at the end never starts.
        try {

            int width_device = Utils.getWidthDevice(context);
            int height_device = Utils.getHeightDevice(context);

            int width_90 = Utils.getWidthDevice(context);

            // On a 1080 x 1920 screen these come to: size_icon_button 134, with_text_status 788,
            // width_text_status 75, height_text_status 153, size_text_status_bluricon 216. The gap
            // marginpadding is 38 and text_status_height_body is 38. width_90 holds the full
            // device width.
            int size_icon_button = (int) (Utils.getHeightDevice(context) * 0.07);
            int with_text_status = (int) (Utils.getWidthDevice(context) * 0.73);
            int width_text_status = (int) (Utils.getWidthDevice(context) * 0.07);
            int height_text_status = (int) (Utils.getHeightDevice(context) * 0.08);
            int size_text_status_bluricon = (int) (Utils.getWidthDevice(context) * 0.20);

            /**
             * Space between list
             */

            int marginpadding = (int) (Utils.getHeightDevice(context) * 0.02);

            /**
             * Send Text Status Body
             */

            int text_status_height_body = (int) (Utils.getHeightDevice(context) * 0.02);


            /**
             * Size and position of the send button
             */

            int size_send_button = (int) (height_text_status * 0.8);

            // Half the difference between size_text_status_bluricon and the button size, used as
            // the send button's left margin. With the numbers above, size_send_button is (int)(153
            // * 0.8) = 122, so the margin is (216 - 122) / 2 = 47.
            int margin_left_send_button = (size_text_status_bluricon - size_send_button)/2;

            // Full-size root built with the key MAIN_BACKGROUND_MEETME_CHATV2_IMAGE. The list area
            // and the input bar are both added inside it.
            RelativeLayout view_main = (RelativeLayout) Utils_componets_View.getView_Key_MargenFull( 1,
                                                                                          context, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
                                                                                         "MAIN_BACKGROUND_MEETME_CHATV2_IMAGE", 5,
                                                                                          0, 0, 0, 0
            );


            linearView .addView(view_main);


            /**
             * Areas
             */

            RelativeLayout view_List_and_Keyboard = (RelativeLayout) Utils_componets_View.getView_Key_MargenFull( 1,
                    context, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT,
                    null, 1,
                    0, 0, 0, view_content_send_message_height
            );

            // This area holds the list and the banner and carries the caller's
            // id_container_scroll. It is given view_content_send_message_height, the same height
            // as the bottom-aligned input bar added later to view_main.
            view_List_and_Keyboard.setId(id_container_scroll);

            view_main.addView(view_List_and_Keyboard);


            /**
             * Alert Internet
             */

            LinearLayout id_container_alet_error_internet = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, Utils.getWidthDevice(context),
                                                                                                         ((int) (Utils.getHeightDevice(context) * 0.08)), 0, 0, 0, 0, Gravity.CENTER);

            // The banner spans the full width and 8% of the height (153 on a 1920-pixel screen).
            // It centres its icon and text and carries the caller's
            // id_container_alert_list_facility.
            id_container_alet_error_internet.setGravity(Gravity.CENTER);

            id_container_alet_error_internet.setId(id_container_alert_list_facility);


            /**
             * Set background
             */
            Funciones_Utilidades.Obtener_Image_Template(context, id_container_alet_error_internet, 2,
                                                    "BACKGROUND_CHAT_ALERT_ERROR_CONNECTION_IMAGE",
                                                    Utils.getTamanioImageDownload(1, context),
                                                    Utils.getWidthDevice(context),
                                                    (int) (Utils.getHeightDevice(context) * 0.08),
                                                    0, 0);


            // Banner visibility is decided only here. It is shown when Funciones_aux.NoHayConexion
            // reports no connection, and otherwise set INVISIBLE, which keeps its layout space but
            // draws nothing. Nothing in this method changes it afterwards.
            if (Funciones_aux.NoHayConexion(context)) {

                id_container_alet_error_internet.setVisibility(View.VISIBLE);


            } else {

                id_container_alet_error_internet.setVisibility(View.INVISIBLE);

            }


            /**
             * Icon Error
             */

            CacheImageView Icon_alert_internet = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,
                                                                                                   context,
                                                                                                   ((int) (Utils.getHeightDevice(context) * 0.06)),
                                                                                                   ((int) (Utils.getHeightDevice(context) * 0.06)),
                                                                                                   "ICO_CHAT_ALERT_ERROR_CONNECTION_IMAGE", 26,
                                                                                                   0, 0, ((int) (Utils.getHeightDevice(context) * 0.03)),
                                                                                                   0, Gravity.CENTER
            );

            // The icon is a 6%-of-height square (115 on 1920) with a top margin of 3% of the
            // height. Adjusting view bounds keeps the image's aspect ratio within that box.
            Icon_alert_internet.setAdjustViewBounds(true);

            id_container_alet_error_internet.addView(Icon_alert_internet);


            /**
             * Text Error
             */

            TextView Icon_alert_internet_text =  (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
                                                                                                    Funciones_Utilidades.Obtener_String_Key(context,"CHAT_NO_CONNECTION_INTERNET"),
                                                                                                    LinearLayout.LayoutParams.WRAP_CONTENT, ((int) (Utils.getHeightDevice(context) * 0.08)),
                                                                                                    null, -1, 0, 0, 0, 0, Gravity.CENTER,
                                                                                                    "CHAT_ALERT_ERROR_CONNECTION_FONT", Gravity.CENTER, 1, true
            );

            // The message text comes from the CHAT_NO_CONNECTION_INTERNET string key and is laid
            // out after the icon in the same centred row.
            id_container_alet_error_internet.addView(Icon_alert_internet_text);


            /**
             * List View Chat
             */

            lista_chat = new ListView(context);


            /**
             * Params Layout
             */

            LinearLayout.LayoutParams params_container_list = new LinearLayout.LayoutParams(
                    width_device, LinearLayout.LayoutParams.MATCH_PARENT
            );


                    /**
                     * Padding
                     */

                    lista_chat.setPadding(marginpadding, marginpadding, marginpadding, 0);


                    lista_chat.setLayoutParams(params_container_list);
                    // Stacking from the bottom makes a short conversation sit right above the
                    // input bar instead of at the top of the screen.
                    lista_chat.setStackFromBottom(true);


            lista_chat.setId(Utils.getNumberId());


                    /**
                     * Style ListView
                     */
                    lista_chat.setBackgroundColor(Color.TRANSPARENT);
                    // Transparent background, cache hint and selector let the screen background
                    // show through, and tapping a row draws no highlight.
                    lista_chat.setCacheColorHint(Color.TRANSPARENT);
                    // The divider drawable is removed here and its height is set again further
                    // down. setDivider resets the divider height, so the later call must stay
                    // after it; the rows then keep a transparent gap of marginpadding (38 on a
                    // 1920-pixel screen).
                    lista_chat.setDivider(null);
                    lista_chat.setSmoothScrollbarEnabled(true);

                    // The list takes focus neither by key nor, with the call below, in touch mode.
                    // Touching it therefore does not pull focus away from the text field.
                    lista_chat.setFocusable(false);


                    // Scrolling and drawing caches are turned off, so rows are drawn directly on
                    // each frame.
                    lista_chat.setScrollingCacheEnabled(false);
                    lista_chat.setDrawingCacheEnabled(false);

                    /**
                     * setFocusableInTouchMode
                     */

                    lista_chat.setFocusableInTouchMode(false);


                    /**
                     * transparent Color when clic
                     */

                    lista_chat.setSelector(android.R.color.transparent);


                    /**
                     * Divider
                     */
                    lista_chat.setDividerHeight(marginpadding);


                    view_List_and_Keyboard.addView(lista_chat);

                    // Added after the list, so within this RelativeLayout the banner is drawn on
                    // top of the list.
                    view_List_and_Keyboard.addView(id_container_alet_error_internet);


                    /**
                     * Load List
                     */

                    chatArrayAdapter = new Chat_Message_Adapter(context, 0, true);


                    // The adapter is attached before any messages are loaded. The disk load
                    // started at the end of this method runs afterwards.
                    lista_chat.setAdapter(chatArrayAdapter);


                    /**
                     * Listener Button List
                     */

                    lista_chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                            try {


                                // Tapping a row passes that row's item to
                                // ContactManager.load_action_info. Any failure, such as a position
                                // that no longer exists, is only logged.
                                ContactManager.load_action_info(
                                                                    chatArrayAdapter.getItem(position), context
                                                                   );


                            }catch(Exception e){

                                Logger.debugSR1_Full("RESPOKE", " onItemClick error: " + e.toString(), "");

                            }
                        }
                    });


                    lista_chat.setOnScrollListener(new AbsListView.OnScrollListener() {

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                            // Touch scroll and fling both count as scrolling. Only the idle state
                            // clears the flag.
                            switch(scrollState){
                                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                    Scroll_View_State = false;

                                    break;

                                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                                    Scroll_View_State = true;

                                    break;

                                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                                    Scroll_View_State = true;


                                    break;
                            }

                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        }

                    });


            /**
             * Keyboard
             */

            RelativeLayout container_scroll_text_for_clic = new RelativeLayout(context);

            RelativeLayout.LayoutParams container_scroll_text_for_clic_Param = new RelativeLayout.LayoutParams(
                     RelativeLayout.LayoutParams.MATCH_PARENT, view_content_send_message_height
            );

            // The bar is pinned to the bottom of view_main, below the list area, which reserves
            // the same height.
            container_scroll_text_for_clic_Param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            container_scroll_text_for_clic.setLayoutParams(container_scroll_text_for_clic_Param);

            container_scroll_text_for_clic.setId(id_container_scroll_text_for_clic);


            view_main.addView(container_scroll_text_for_clic);


            // Marks the bar as not a scrollable container. The window uses this when deciding
            // whether to resize or pan while the soft keyboard is open.
            container_scroll_text_for_clic.setScrollContainer(false);


            /**
             * Params Layout
             */

             view_content_send_message_and_text_status = (LinearLayout) Utils_componets_View.getView_Key( 0, context,
                     width_90, view_content_send_message_height,
                    null, 2
            );


            // This row spans the full width at view_content_send_message_height. It holds the
            // status text first and the write box after it, and carries
            // id_container_message_and_text_status.
            container_scroll_text_for_clic.addView(view_content_send_message_and_text_status);


            view_content_send_message_and_text_status.setId(id_container_message_and_text_status);


            // Starts with empty text and a width of size_text_status_bluricon (216 on a 1080-wide
            // screen). It carries id_send_text_status and is kept in the static
            // TextView_text_Status.
            TextView_text_Status =
                    (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                                                                 "",
                                                                 size_text_status_bluricon, 0,
                                                                 "BACKGROUND_BOX_SEND_MEETME_CHATV2_IMAGE", -1,
                                                                 0, 0,
                                                                 0, 0,
                                                                 Gravity.LEFT | Gravity.CENTER_VERTICAL, "TEXT_WRITE_HERE_MEETME_CHATV2_FONT",
                                                                 Gravity.LEFT | Gravity.CENTER_VERTICAL
                    );


            view_content_send_message_and_text_status.addView(TextView_text_Status);


            TextView_text_Status.setId(id_send_text_status);


               /**
                * View Write
                */

                LinearLayout view_write_chat = (LinearLayout) Utils_componets_View.getView_Key(8, context,
                        width_90, view_content_send_message_height, "BACKGROUND_BOX_WRITE_HERE_MEETME_CHATV2_IMAGE", 2

                 );


            // The write box is vertically centred and holds, in order, a small icon, the text
            // field and the send button.
            view_content_send_message_and_text_status.addView(view_write_chat);

            /**
             * ImageView for Icon Send Text
             */

            view_write_chat.setGravity(Gravity.CENTER_VERTICAL);


            // A 75 x 134 box on a 1080 x 1920 screen, built with no image key.
            CacheImageView text_status_Chat_Blur_TEXT_Icon_Send =
                            (CacheImageView) Utils_componets_View.getView_Key_MargenFull( 4, context,
                                                                           width_text_status, size_icon_button,
                                                                           null, 26,
                                                                           0, 0,
                                                                           0, 0, Gravity.CENTER
                    );

            // id_send is given to this icon and, briefly, to the send button below. The button
            // then takes id_send_for_clic, so after setup only this icon carries id_send.
            text_status_Chat_Blur_TEXT_Icon_Send.setId(id_send);


            text_status_Chat_Blur_TEXT_Icon_Send.setAdjustViewBounds(true);


            view_write_chat.addView(text_status_Chat_Blur_TEXT_Icon_Send);


            /**
             * EditText
             */

            final EditText EditText_text_send =
                            (EditText) Utils_componets_View.getView_Key_Margen_Font(3, context,
                                                                         "",
                                                                         with_text_status, height_text_status,
                                                                         null, 5,
                                                                         0, 0,
                                                                         0, 0,
                                                                         Gravity.LEFT | Gravity.CENTER_VERTICAL, "TEXT_WRITE_HERE_MEETME_CHATV2_FONT",
                                                                         Gravity.LEFT | Gravity.CENTER_VERTICAL
                    );


            // The field is with_text_status wide and height_text_status high (788 x 153 on 1080 x
            // 1920). Horizontal padding of 3% of the width (32 there) keeps the text off its
            // border.
            view_write_chat.addView(EditText_text_send);


            /**
             * Padding message
             */

            EditText_text_send.setPadding(
                                            ((int) (Utils.getWidthDevice(context) * 0.03)),
                                              0,
                    ((int) (Utils.getWidthDevice(context) * 0.03)),
                                               0
            );


            // The field background is drawn into a bitmap of the field's own size with a #B3B3B3
            // border 0.2% of the screen width thick, which is 2 pixels on a 1080-wide screen.
            Bitmap bm = UtilsDraw.CreateBackgroundBorder(with_text_status, height_text_status,
                    2,
                    android.R.color.transparent,
                    ((int) (Utils.getWidthDevice(context) * 0.002)),
                    Color.parseColor("#B3B3B3")
            );


            BitmapDrawable draw_background = new BitmapDrawable(context.getResources(), bm);


            /**
             * Background
             */

            try{


                // Any exception from setting the background is caught, leaving the field with its
                // default background.
                EditText_text_send.setBackground(draw_background);
            }catch(Exception e){

            }


            /**
             * Hint
             */

            EditText_text_send.setHint(Funciones_Utilidades.Obtener_String_Key(context, "WRITE_MESSAGE"));
            // The hint comes from the WRITE_MESSAGE string key and uses the same grey as the
            // border.
            EditText_text_send.setHintTextColor(Color.parseColor("#B3B3B3"));


            // When the field gains focus, the list is moved to its end 200 ms later through a
            // Handler on the current thread, so the move runs after the focus event has finished.
            // Failures are ignored.
            EditText_text_send.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {


                        Logger.debugSR1_Full("RESPOKE", " EditText_text_send setOnFocusChangeListener: ", "");

                        try {

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    /**
                                     * Move chat to end
                                     */
                                    try{

                                       Function_Chat_Agent.Move_Chat_End_Position();

                                    }catch(Exception e){

                                    }

                                }
                            }, 200);


                        } catch (Exception e) {

                        }


                    }
                }
            });


            // Repeats the same delayed move, because a tap on a field that already has focus does
            // not fire the focus listener again.
            EditText_text_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Logger.debugSR1_Full("RESPOKE", " EditText_text_send setOnFocusChangeListener: ", "");

                    try {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                /**
                                 * Move chat to end
                                 */
                                try{

                                    Function_Chat_Agent.Move_Chat_End_Position();

                                }catch(Exception e){

                                }

                            }
                        }, 200);


                    } catch (Exception e) {

                    }


                }
            });


            /**
             * Typing notification
             */

            EditText_text_send.addTextChangedListener(new TextWatcher() {
                // Runs on every text change, including the clear after a send. It sends a typing
                // notice to chat_user_id only while ContactManager.sharedClient is connected.
                public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                    // User is typing

                    if(ContactManager.sharedClient.isConnected()) {
                        ContactManager.SendMessage_Meta(chat_user_id);
                    }
                }

                public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
                                              int arg3) {
                }

                public void afterTextChanged(Editable arg0) {

                }
            });


            // The send button is a 122-pixel square on a 1920-pixel screen, placed after the field
            // with a 47-pixel left margin, built with the key CHAT_BUTTON_SEND_MESSAGE_IMAGE.
            CacheImageView ImageView_send_message = (CacheImageView) Utils_componets_View.getView_Key_MargenFull( 4, context,
                    size_send_button, size_send_button,
                    "CHAT_BUTTON_SEND_MESSAGE_IMAGE", 26,
                    margin_left_send_button, 0,
                    0, 0, Gravity.CENTER
            );


            ImageView_send_message.setId(id_send);


            ImageView_send_message.setAdjustViewBounds(true);


            view_write_chat.addView(ImageView_send_message);


            ImageView_send_message.setId(id_send_for_clic);


            /**
             * Clic Button
             */

            ImageView_send_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                            // A message is sent only when the text passes Utils.checkStr, the chat
                            // is connected and chat_user_id is present. Otherwise the tap does
                            // nothing and the typed text is kept.
                            if(Utils.checkStr(EditText_text_send.getText().toString()) && Clases_Respoke.is_connect_Chat() &&
                               Clases_Respoke.getPresence(chat_user_id)
                            ){

                                ContactManager.SendMessage(EditText_text_send.getText().toString(), chat_user_id);


                                // Clearing the field after sending fires the TextWatcher once
                                // more, so one more typing notice can go out.
                                EditText_text_send.setText("");


                            }

                }
            });


            /**
             * Get Save Messages in disk
             */

            Clase_Background_Get_Message_Info info = new Clase_Background_Get_Message_Info(chat_user_id,context, networkInterface);

            // Started last, after the adapter is attached, with chat_user_id, context and
            // networkInterface packed into one Clase_Background_Get_Message_Info.
            new Function_Chat_Agent.Get_Messages_For_Disk_Background().execute(info);


        }catch(Exception e){

        }


    }



}
