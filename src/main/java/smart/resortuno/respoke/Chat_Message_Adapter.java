/*
 * Feeds a chat list: it keeps incoming message objects in its own list, one per server message id,
 * sorted by creation time, and turns each one into a row built entirely in code. The add override
 * filters duplicates and posts the sort to the UI thread, while getCount and getItem read that
 * private list, so getView always indexes the sorted, deduplicated messages. getView creates a
 * nested layout tree once per recycled row, keeps it in a ViewHolder tag, then rebinds it on every
 * call. Text and file messages become a speech bubble with name, time and a send-status icon, and
 * every other type becomes an action card with image, title and description. A day separator is
 * shown above a row whose day differs from the row before it, and parts not needed for a row are
 * collapsed by giving them 0x0 layout params.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import smart.resortuno.R;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Extends ArrayAdapter but overrides add, getCount and getItem, so the rows come from
 * chatMessageList rather than from the superclass storage. The resource id passed to the
 * constructor goes only to the superclass; getView never inflates it.
 */
public class Chat_Message_Adapter extends ArrayAdapter<Clase_Message_Respoke> {

    /**
     * Source of every row: holds at most one entry per getId_message_server value and is re-sorted
     * ascending by getCreated after each accepted add.
     */
    private List<Clase_Message_Respoke> chatMessageList = new ArrayList<>();
    private LinearLayout singleMessageContainer;


    private TextView chatText;

    /**
     * When false, getView never shows the day separator, whatever the dates; it is set once by the
     * constructor.
     */
    private boolean date_header = true;



    public Chat_Message_Adapter(Context context, int textViewResourceId, boolean date_header) {
        super(context, textViewResourceId);
        this.date_header = date_header;
    }


    /**
     * Appends only when no stored message has the same server id, then posts the sort to the UI
     * thread through MenuManager, so the order is settled on a later UI-thread turn, not before
     * this method returns. super.add runs for every call, duplicates included, which keeps
     * ArrayAdapter's change notification firing; the rows shown still come from chatMessageList.
     * Example: adding ids a, b, a stores two entries here and three in the superclass.
     */
    @Override
    public void add(Clase_Message_Respoke object) {

        if (!contains(chatMessageList, object.getId_message_server())) {
            chatMessageList.add(object);

            MenuManager.getMe().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Ascending by the natural ordering of getCreated, so the oldest message sits
                    // at index 0; the date separator in getView depends on this order when it
                    // compares each row with the one before it.
                    Collections.sort(chatMessageList, new Comparator<Clase_Message_Respoke>() {
                        public int compare(Clase_Message_Respoke o1, Clase_Message_Respoke o2) {
                            return o1.getCreated().compareTo(o2.getCreated());
                        }
                    });
                }
            });
        }

        super.add(object);
    }

    /**
     * Linear scan using equals on each stored server id, so every add costs time proportional to
     * the list size; the id of the stored message is the receiver of equals.
     */
    private boolean contains(List<Clase_Message_Respoke> list, String id) {
        for (Clase_Message_Respoke s : list) {
            if (s.getId_message_server().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the deduplicated count, not the superclass count, so the ListView asks for exactly
     * as many rows as chatMessageList holds.
     */
    public int getCount() {
        return this.chatMessageList.size();
    }

    /**
     * Reads the private list; index must lie in 0 to getCount()-1, otherwise List.get throws
     * IndexOutOfBoundsException.
     */
    public Clase_Message_Respoke getItem(int index) {

        return this.chatMessageList.get(index);
    }


    /**
     * Builds the row tree when convertView is null, otherwise reuses it through the tag. It then
     * binds in three stages: bottom spacing and name, then either the bubble or the action card,
     * then the day separator. Because rows are recycled, each stage resets whatever a previous
     * message may have set.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final Clase_Message_Respoke chatMessageObj = getItem(position);


        // Converted creation date, split on "T" below: the part before it is the day used for
        // separators, and the part after it gives the hour and minute shown in the bubble.
        String fecha_de_mensaje = Clases_Respoke.getISODate_Show(chatMessageObj.getCreated());




        // Base spacing unit, 2.5% of the device height; on a 1920-pixel-high screen it is 48
        // pixels and it drives most margins below.
        int distance_margin = (int) ((Utils.getHeightDevice(parent.getContext()) * 0.025));

        // Tree built once: layout_general holds the date label and layout_globo; layout_globo
        // holds layout_relative, which hosts the action card (layout_action), the bubble
        // (layout_container) and the status icon (imagen_error_send).
        if (convertView == null) {

            holder = new ViewHolder();
            holder.layout_general = new LinearLayout(parent.getContext());
            holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.layout_general.setOrientation(LinearLayout.VERTICAL);
            holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);

            holder.textview_date = new TextView(parent.getContext());
            // Starts at 0x0 so the separator stays invisible until the date branch gives it a real
            // size.
            holder.textview_date.setLayoutParams(new AbsListView.LayoutParams(0, 0));

            holder.layout_general.addView(holder.textview_date);


            holder.layout_globo = new LinearLayout(parent.getContext());
            holder.layout_globo.setOrientation(LinearLayout.VERTICAL);
            holder.layout_general.addView(holder.layout_globo);


            // A RelativeLayout is used here so the bubble and the status icon can be placed beside
            // each other with LEFT_OF and RIGHT_OF rules.
            holder.layout_relative = new RelativeLayout(parent.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.layout_relative.setLayoutParams(params);
            holder.layout_globo.addView(holder.layout_relative);


            holder.layout_action = new LinearLayout(parent.getContext());
            holder.layout_action.setOrientation(LinearLayout.VERTICAL);
            holder.layout_relative.addView(holder.layout_action);


            holder.layout_horizontal_action = new LinearLayout(parent.getContext());
            holder.layout_horizontal_action.setOrientation(LinearLayout.HORIZONTAL);

            holder.textview_title_action = new TextView(parent.getContext());
            holder.layout_linea_separation = new CacheImageView(parent.getContext());


            holder.layout_action.addView(holder.textview_title_action);
            holder.layout_action.addView(holder.layout_linea_separation);
            holder.layout_action.addView(holder.layout_horizontal_action);

            holder.imagen_action = new CacheImageView(parent.getContext());


            holder.layout_action.setBackgroundColor(Color.LTGRAY);


            // The placeholder is added before the real action image, so it is drawn underneath and
            // shows until the real image covers it.
            holder.layout_relative_imagen_action = new RelativeLayout(parent.getContext());
            RelativeLayout.LayoutParams params_imagen_action = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.layout_relative_imagen_action.setLayoutParams(params_imagen_action);
            holder.layout_horizontal_action.addView(holder.layout_relative_imagen_action);

            holder.imagen_action_default = new CacheImageView(parent.getContext());
            holder.layout_relative_imagen_action.addView(holder.imagen_action_default);
            holder.layout_relative_imagen_action.addView(holder.imagen_action);

            holder.imagen_action_default.setScaleType(CacheImageView.ScaleType.CENTER_CROP);


            holder.layout_text_action = new LinearLayout(parent.getContext());
            holder.layout_horizontal_action.addView(holder.layout_text_action);

            holder.textview_title = new TextView(parent.getContext());
            holder.textview_title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);


            holder.textview_description = new TextView(parent.getContext());
            holder.textview_description.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);


            holder.layout_text_action.addView(holder.textview_title);
            holder.layout_text_action.addView(holder.textview_description);

            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "ITEM_NAME_CHATV2_FONT", holder.textview_title, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "TRANSACTION_DATA_CHATV2_FONT", holder.textview_description, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT);

            holder.layout_container = new LinearLayout(parent.getContext());
            RelativeLayout.LayoutParams params_container = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every bubble is at least 10% of the screen height tall, even for a one-word message.
            holder.layout_container.setMinimumHeight(((int) (Utils.getHeightDevice(parent.getContext()) * 0.1)));

            holder.layout_container.setOrientation(LinearLayout.VERTICAL);
            holder.layout_container.setGravity(Gravity.LEFT);

            // The bubble and icon need ids because RelativeLayout rules refer to views by id;
            // Utils.getNumberId supplies them.
            int id_nuevo = Utils.getNumberId();
            holder.layout_container.setId(id_nuevo);
            holder.layout_container.setLayoutParams(params_container);
            holder.layout_relative.addView(holder.layout_container);


            holder.imagen_error_send = new ImageView(parent.getContext());
            holder.imagen_error_send.setId(Utils.getNumberId());

            holder.layout_relative.addView(holder.imagen_error_send);


            // The separator line template is loaded once, when the row is created, at 70% by 0.3%
            // of the screen width; later bindings only resize it.
            Funciones_Utilidades.Obtener_Image_Template(parent.getContext(), holder.layout_linea_separation, 8, "SEPARATION_LINE_ACTION_CHATV2_IMAGE", Utils.getTamanioImageDownload(4, parent.getContext()), (int) (Utils.getWidthDevice(parent.getContext()) * 0.7), (int) (Utils.getWidthDevice(parent.getContext()) * 0.003), 0, 0);


            holder.layout_header = new LinearLayout(parent.getContext());
            LinearLayout.LayoutParams params_header = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_header.setMargins(distance_margin, distance_margin, distance_margin, distance_margin / 2);

            holder.layout_header.setLayoutParams(params_header);
            holder.layout_container.addView(holder.layout_header);


            holder.textview_name = new TextView(parent.getContext());
            holder.layout_header.addView(holder.textview_name);
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "NAME_USER_MEETME_CHAT_FONT", holder.textview_name, 4, Gravity.LEFT);


            holder.textview_Time = new TextView(parent.getContext());
            LinearLayout.LayoutParams params_tw_time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_tw_time.setMargins(0, 0, 0, 0);
            holder.textview_Time.setLayoutParams(params_tw_time);


            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "HOUR_MEETME_CHATV2_FONT", holder.textview_Time, 4, Gravity.LEFT);
            holder.layout_header.addView(holder.textview_Time);


            holder.textview_message = new TextView(parent.getContext());
            LinearLayout.LayoutParams params_message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_message.setMargins(distance_margin, 0, distance_margin, distance_margin);
            holder.textview_message.setLayoutParams(params_message);


            holder.layout_container.addView(holder.textview_message);


            holder.imagen_sent = new CacheImageView(parent.getContext());


            // Collapsed by default; only file messages give it a size.
            LinearLayout.LayoutParams params_senn = new LinearLayout.LayoutParams(0, 0);
            holder.imagen_sent.setLayoutParams(params_senn);
            holder.layout_container.addView(holder.imagen_sent);


            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "MESSAGE_MEETME_CHATV2_FONT", holder.textview_message, 4, Gravity.LEFT);


            // The tag carries the holder, so a recycled row skips all the construction above.
            convertView = holder.layout_general;
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        // Only the last row gets a bottom margin, so the newest message keeps a gap at the end of
        // the list. Other rows reset it to zero, because a recycled view may have been the last
        // row before.
        try {

            if ((this.chatMessageList.size() - 1) == position) {

                Logger.debugSR1_Full("RESPOKE", "estamos en la ultima posicion", "");

                LinearLayout.LayoutParams params_lg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_lg.setMargins(0, 0, 0, distance_margin);

                holder.layout_globo.setLayoutParams(params_lg);

            } else {

                LinearLayout.LayoutParams params_lg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_lg.setMargins(0, 0, 0, 0);
                holder.layout_globo.setLayoutParams(params_lg);
            }
        } catch (Exception e) {

        }
        // Only left-side messages show getDisplay_cms as the name. Right-side rows clear the text
        // and the end margin, so a recycled row does not keep the previous sender's name.
        if (chatMessageObj.isLeft()) {

            try {

                //nombre
                LinearLayout.LayoutParams params_tw_name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_tw_name.setMargins(0, 0, distance_margin, 0);
                holder.textview_name.setLayoutParams(params_tw_name);
                holder.textview_name.setText(chatMessageObj.getDisplay_cms());
            } catch (Exception e) {

            }
        } else {

            LinearLayout.LayoutParams params_tw_name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_tw_name.setMargins(0, 0, 0, 0);
            holder.textview_name.setLayoutParams(params_tw_name);
            holder.textview_name.setText("");
        }


        // "text" and "file" share the bubble layout; every other type value falls through to the
        // action-card branch.
        if (chatMessageObj.getType().equals("text") || chatMessageObj.getType().equals("file")) {

            Logger.debugSR1_Full("RESPOKE", "chatMessageObj.getStatus() chatMessageObj.getStatus(): " + chatMessageObj.getStatus() + " el texto del mensaje es: " + chatMessageObj.getText_message(), "");

            // Failed sends place the bubble beside the failure icon: left messages go LEFT_OF it,
            // right messages go RIGHT_OF it with a 10% left margin.
            if (chatMessageObj.getStatus().equals(Clase_Status_Messages.STATUS_NO_SEND)) {


                RelativeLayout.LayoutParams params_forsend = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                if (chatMessageObj.isLeft()) {

                    // Example: on a 1080-pixel-wide screen the gap is 108 pixels on the side away
                    // from the icon.
                    params_forsend.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.1), 0);
                    params_forsend.addRule(RelativeLayout.LEFT_OF, holder.imagen_error_send.getId());

                } else {

                    params_forsend.setMargins((int) (Utils.getWidthDevice(parent.getContext()) * 0.1), 0, 0, 0);
                    params_forsend.addRule(RelativeLayout.RIGHT_OF, holder.imagen_error_send.getId());
                }

                holder.layout_container.setLayoutParams(params_forsend);

                // The icon is 7% of the width (75 pixels at 1080) and as tall as its parent, with
                // a 3% end margin (32 pixels) and vertical centering.
                RelativeLayout.LayoutParams params_aviso = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(parent.getContext()) * 0.07), RelativeLayout.LayoutParams.MATCH_PARENT);
                params_aviso.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.03), 0);
                params_aviso.addRule(RelativeLayout.CENTER_VERTICAL);

                holder.imagen_error_send.setLayoutParams(params_aviso);

                // The failure image is only requested while View_Chat_Agent.Scroll_View_State is
                // false; otherwise the icon keeps whatever drawable the recycled view already had.
                if (!View_Chat_Agent.Scroll_View_State) {

                    Function_Images.LoadGlide(parent.getContext(), String.valueOf(Funciones_Utilidades.GetIDForKey("MY_MESSAGE_FAILED_CHATV2_IMAGE")), holder.imagen_error_send, 0, 0, ImageView.ScaleType.FIT_CENTER);
                    holder.imagen_error_send.setScaleType(ImageView.ScaleType.FIT_CENTER);


                }

                Logger.debugSR1_Full("RESPOKE", "la url de la imagen es: " + Clase_Configuracion.get_URL_IMAGE_GET() + Funciones_Utilidades.GetIDForKey("MY_MESSAGE_FAILED_CHATV2_IMAGE") + "/webthumb", "");

            } else {

                // Confirmed right-side messages sit RIGHT_OF the icon, which shows the
                // confirmation image requested as a square of 10% of the width.
                if (chatMessageObj.getStatus().equals(Clase_Status_Messages.STATUS_CONFIRM) && !chatMessageObj.isLeft()) {

                    Logger.debugSR1_Full("RESPOKE", "STATUS_CONFIRM STATUS_CONFIRM STATUS_CONFIRM: ", "");

                    RelativeLayout.LayoutParams params_forsend = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                    RelativeLayout.LayoutParams params_aviso = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(parent.getContext()) * 0.07), RelativeLayout.LayoutParams.MATCH_PARENT);
                    params_aviso.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.03), 0);
                    params_aviso.addRule(RelativeLayout.CENTER_VERTICAL);


                    if (chatMessageObj.isLeft()) {

                        params_forsend.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.03), 0);

                        params_aviso.addRule(RelativeLayout.RIGHT_OF, holder.layout_container.getId());
                        params_aviso.setMargins(0, 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.1), 0);

                    } else {

                        params_forsend.setMargins(((int) (Utils.getWidthDevice(parent.getContext()) * 0.1)), 0, 0, 0);
                        params_forsend.addRule(RelativeLayout.CENTER_VERTICAL);
                        params_forsend.addRule(RelativeLayout.RIGHT_OF, holder.imagen_error_send.getId());
                    }

                    holder.layout_container.setLayoutParams(params_forsend);
                    holder.imagen_error_send.setLayoutParams(params_aviso);

                    Logger.debugSR1_Full("RESPOKE", "pintando el confirm del mensaje : " + chatMessageObj.getText_message(), "");

                    Function_Images.LoadGlide(parent.getContext(), String.valueOf(Funciones_Utilidades.GetIDForKey("MY_MESSAGE_CONFIRMED_CHATV2_IMAGE")), holder.imagen_error_send, (int) (Utils.getWidthDevice(parent.getContext()) * 0.1), (int) (Utils.getWidthDevice(parent.getContext()) * 0.1), ImageView.ScaleType.FIT_CENTER);


                    holder.imagen_error_send.setScaleType(ImageView.ScaleType.FIT_CENTER);

                } else {

                    // Any other status collapses the icon to 0x0 and gives the bubble no placement
                    // rules, so it sits at the start of layout_relative.
                    RelativeLayout.LayoutParams params_forsend = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    holder.layout_container.setLayoutParams(params_forsend);

                    RelativeLayout.LayoutParams params_aviso = new RelativeLayout.LayoutParams(0, 0);
                    holder.imagen_error_send.setLayoutParams(params_aviso);
                }
            }

            // Bubble rows collapse the action card and its header, which a recycled action row may
            // have left visible.
            RelativeLayout.LayoutParams params_layout_action = new RelativeLayout.LayoutParams(0, 0);
            holder.layout_action.setLayoutParams(params_layout_action);

            LinearLayout.LayoutParams params_layout_info_action = new LinearLayout.LayoutParams(0, 0);
            holder.textview_title_action.setLayoutParams(params_layout_info_action);


            // File messages show a picture of 65% of the width by 30% of the height (702 by 576 on
            // a 1080x1920 screen) and hide the text. The bitmap is cleared first, so a recycled
            // row does not keep an old picture when the URL is missing or while Glide loads.
            if (chatMessageObj.getType().equals("file")) {


                int widthSize = (int) (Utils.getWidthDevice(parent.getContext()) * 0.65);
                int heightSize = (int) (Utils.getHeightDevice(parent.getContext()) * 0.3);

                LinearLayout.LayoutParams params_send = new LinearLayout.LayoutParams(widthSize, heightSize);
                params_send.setMargins((int) (Utils.getWidthDevice(parent.getContext()) * 0.03), 0, (int) (Utils.getWidthDevice(parent.getContext()) * 0.03), (int) (Utils.getWidthDevice(parent.getContext()) * 0.03));

                holder.imagen_sent.setLayoutParams(params_send);
                holder.imagen_sent.setImageBitmap(null);
                if (chatMessageObj.getClase_Info_Action() != null)
                    if (Utils.checkStr(chatMessageObj.getClase_Info_Action().getUrl_imagen_file()))
                        Function_Images.LoadGlideUrl(parent.getContext(), chatMessageObj.getClase_Info_Action().getUrl_imagen_file(), holder.imagen_sent, 0, 0, ImageView.ScaleType.CENTER_CROP);


                LinearLayout.LayoutParams params_tw_message = new LinearLayout.LayoutParams(0, 0);
                holder.textview_message.setLayoutParams(params_tw_message);


            } else {

                // Text messages collapse the picture and restore the message text with the same
                // margins used at construction.
                LinearLayout.LayoutParams params_send = new LinearLayout.LayoutParams(0, 0);
                holder.imagen_sent.setLayoutParams(params_send);

                LinearLayout.LayoutParams params_tw_message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_tw_message.setMargins(distance_margin, 0, distance_margin, distance_margin);
                holder.textview_message.setLayoutParams(params_tw_message);

                holder.textview_message.setText(chatMessageObj.getText_message());
            }


            // The time is aligned to the same side as the bubble.
            holder.textview_Time.setGravity((chatMessageObj.isLeft() ? Gravity.LEFT : Gravity.RIGHT));


            // Left and right messages use mirrored bubble drawables.
            holder.layout_container.setBackgroundResource(chatMessageObj.isLeft() ? R.drawable.text_box_left : R.drawable.text_box_right);


            // If the date has no "T" or no ":" after it, the split indexing throws and the catch
            // leaves the label with the recycled row's previous text. For a time part such as
            // 14:05:09, the label reads 14:05.
            try {

                // Failed sends show the localized FAILED string in place of the time.
                if (chatMessageObj.getStatus().equals(Clase_Status_Messages.STATUS_NO_SEND)) {

                    holder.textview_Time.setText(Funciones_Utilidades.Obtener_String_Key(parent.getContext(), "FAILED"));

                } else {

                    // hour and minutes of the ISO date
                    String date_complete = fecha_de_mensaje.split("T")[1].split(":")[0] + ":" + fecha_de_mensaje.split("T")[1].split(":")[1];

                    holder.textview_Time.setText(date_complete);

                }


            } catch (Exception e) {

            }


        } else {
            // Action-card branch: the bubble and the icon are collapsed to 0x0 and layout_action
            // gets wrap-content size.
            Logger.debugSR1_Full("RESPOKE", "PINTA BOCADILLO NO ES Clases_Respoke.TYPE_MESSAGE_TEXT", "");

            RelativeLayout.LayoutParams params_forsend = new RelativeLayout.LayoutParams(0, 0);
            holder.imagen_error_send.setLayoutParams(params_forsend);

            RelativeLayout.LayoutParams params_layout_container = new RelativeLayout.LayoutParams(0, 0);
            holder.layout_container.setLayoutParams(params_layout_container);


            RelativeLayout.LayoutParams params_layout_action = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.layout_action.setLayoutParams(params_layout_action);


            // Clears texts and the stale file picture left by a previously bound message before
            // the new values are set.
            holder.imagen_sent.setImageBitmap(null);
            holder.textview_title.setText("");
            holder.textview_description.setText("");


            // Card height is 17% of the screen height; the image side is that minus two margins.
            // With 1920 height: 326 - 96 = 230 pixels square.
            int distancia_maxima = (int) (Utils.getHeightDevice(parent.getContext()) * 0.17);
            RelativeLayout.LayoutParams params_ima = new RelativeLayout.LayoutParams(distancia_maxima - (distance_margin * 2), distancia_maxima - (distance_margin * 2));
            params_ima.setMargins(distance_margin, distance_margin, distance_margin, distance_margin);

            holder.imagen_action_default.setLayoutParams(params_ima);


            // The default image is loaded under the action image at the same 230-pixel size, so
            // the card is never empty while the real image loads.
            Function_Images.LoadGlide(parent.getContext(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(), "DEFAULT_IMAGE")), holder.imagen_action_default, (int) (Utils.getHeightDevice(parent.getContext()) * 0.17) - (distance_margin * 2), (int) (Utils.getHeightDevice(parent.getContext()) * 0.17) - (distance_margin * 2), CacheImageView.ScaleType.CENTER_CROP);

            holder.imagen_action.setLayoutParams(params_ima);


            LinearLayout.LayoutParams params_action_linea = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(parent.getContext()) * 0.7), (int) (Utils.getWidthDevice(parent.getContext()) * 0.003));
            params_action_linea.setMargins(distance_margin, (int) (Utils.getHeightDevice(parent.getContext()) * 0.01), (int) (Utils.getWidthDevice(parent.getContext()) * 0.07), 0);


            holder.layout_linea_separation.setLayoutParams(params_action_linea);

            // The real action image comes from getImagen of getClase_Info_Action and is cropped to
            // fill the square.
            Function_Images.LoadGlide(parent.getContext(), String.valueOf(chatMessageObj.getClase_Info_Action().getImagen()), holder.imagen_action, 0, 0, CacheImageView.ScaleType.CENTER_CROP);
            holder.imagen_action.setScaleType(CacheImageView.ScaleType.CENTER_CROP);


            // The text column is as tall as the card, so the title and description split its
            // height.
            LinearLayout.LayoutParams params_layout_info_action = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(parent.getContext()) * 0.17));
            holder.layout_text_action.setLayoutParams(params_layout_info_action);
            holder.layout_text_action.setOrientation(LinearLayout.VERTICAL);


            // Title and description each get 8.5% of the height minus one margin: 163 - 48 = 115
            // pixels at 1920. Together with their margins they fill the 326-pixel column.
            LinearLayout.LayoutParams params_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ((int) (Utils.getHeightDevice(parent.getContext()) * 0.085) - distance_margin));
            params_title.setMargins(0, distance_margin, distance_margin, 0);
            holder.textview_title.setLayoutParams(params_title);

            // Long titles are cut at two lines, and the marquee ellipsize applies to what
            // overflows.
            holder.textview_title.setMaxLines(2);
            holder.textview_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            try {
                holder.textview_title.setText(chatMessageObj.getClase_Info_Action().getName());
            } catch (Exception e) {

            }

            // Caps the title at 80% of the screen width so a long name cannot push the card off
            // screen.
            holder.textview_title.setMaxWidth((int) (Utils.getWidthDevice(parent.getContext()) * 0.8));


            LinearLayout.LayoutParams params_text_description = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ((int) (Utils.getHeightDevice(parent.getContext()) * 0.085) - distance_margin));
            params_text_description.setMargins(0, 0, distance_margin, distance_margin);
            holder.textview_description.setLayoutParams(params_text_description);

            holder.textview_description.setMaxLines(2);
            // Adds 1% of the screen height between description lines.
            holder.textview_description.setLineSpacing((int) (Utils.getHeightDevice(parent.getContext()) * 0.01), 1);

            holder.textview_description.setEllipsize(TextUtils.TruncateAt.MARQUEE);

            try {
                holder.textview_description.setText(chatMessageObj.getClase_Info_Action().getDescription());
            } catch (Exception e) {

            }

            holder.textview_description.setMaxWidth((int) (Utils.getWidthDevice(parent.getContext()) * 0.8));


            // The card header gets a 2% top and 1% bottom gap before the separator line.
            LinearLayout.LayoutParams params_tw_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_tw_title.setMargins(distance_margin, (int) (Utils.getHeightDevice(parent.getContext()) * 0.02), 0, (int) (Utils.getHeightDevice(parent.getContext()) * 0.01));
            holder.textview_title_action.setLayoutParams(params_tw_title);

            chatMessageObj.getStatus().equals(Clase_Status_Messages.STATUS_CONFIRM);


            try {

                // Header text and font both come from keys in the action info, with gravity
                // following the message side. A failure in either call leaves the header as the
                // recycled row had it.
                holder.textview_title_action.setText(chatMessageObj.getClase_Info_Action().getKey_string_header_action());
                Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), chatMessageObj.getClase_Info_Action().getKey_font_header_action(), holder.textview_title_action, 4, (chatMessageObj.isLeft() ? Gravity.LEFT : Gravity.RIGHT));

            } catch (Exception e) {

            }


            // Same mirrored drawables as the bubble, chosen by side.
            holder.layout_action.setBackgroundResource(chatMessageObj.isLeft() ? R.drawable.text_box_left : R.drawable.text_box_right);
        }


        // Pushes the bubble or card to the left or right edge of the full-width row.
        holder.layout_globo.setGravity(chatMessageObj.isLeft() ? Gravity.LEFT : Gravity.RIGHT);


        try {

            // The first row always gets a separator; any later row gets one when its day part
            // differs from the previous row's. Since the list is sorted by getCreated, separators
            // fall exactly at day changes.
            boolean separa_fecha = false;

            if (position == 0) {

                separa_fecha = true;

            } else {


                String fecha_posterior = Clases_Respoke.getISODate_Show(getItem(position - 1).getCreated());

                if (!fecha_posterior.split("T")[0].equals(fecha_de_mensaje.split("T")[0])) {

                    separa_fecha = true;
                }

            }

            if (separa_fecha && date_header) {

                // Separator size is 35% of the width by 5% of the height: 378 by 96 pixels on a
                // 1080x1920 screen.
                int width = (int) (Utils.getWidthDevice(parent.getContext()) * 0.35);
                int height = (int) (Utils.getHeightDevice(parent.getContext()) * 0.05);
                Utils.getHeightDevice(parent.getContext());


                LinearLayout.LayoutParams params_date = new LinearLayout.LayoutParams(width, height);
                params_date.setMargins(0, 0, 0, distance_margin);

                holder.textview_date.setLayoutParams(params_date);

                try {

                    // Shows the day part formatted by UtilsDates; if formatting throws, the label
                    // keeps its previous text.
                    holder.textview_date.setText((UtilsDates.getDay_Month_Years(fecha_de_mensaje.split("T")[0], true)));

                } catch (Exception e) {

                }

                holder.textview_date.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "DATE_SEPARATOR_CHATV2_FONT", holder.textview_date, 4, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);


                // Loads the separator background template at the same width and height as the
                // label.
                Funciones_Utilidades.Obtener_Image_Template_Plus(parent.getContext(), holder.textview_date, 4, "DATE_SEPARATOR_CHATV2_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, parent.getContext()), width, height, 0, 9, 3);

            } else {


                // Collapses the separator, which a recycled row may still be showing.
                LinearLayout.LayoutParams params_date = new LinearLayout.LayoutParams(0, 0);
                holder.textview_date.setLayoutParams(params_date);
            }

        } catch (Exception e) {
            // An exception anywhere in the separator step is only logged; the bubble or card set
            // up above is still returned.
            Logger.debugSR1_Full("RESPOKE", "error errro error: " + e.toString(), "");
        }


        return convertView;
    }

    /**
     * References to the generated views, kept in the row's tag so getView can rebind them without
     * searching the tree; every field is written during construction.
     */
    static class ViewHolder {

        CacheImageView imagen_action;
        CacheImageView imagen_action_default;


        TextView textview_title;
        TextView textview_description;

        LinearLayout layout_text_action;

        LinearLayout layout_horizontal_action;

        CacheImageView layout_linea_separation;

        TextView textview_title_action;

        LinearLayout layout_action;


        LinearLayout layout_header;
        TextView textview_name;

        TextView textview_Time;
        CacheImageView imagen_sent;

        TextView textview_message;

        LinearLayout layout_container;


        RelativeLayout layout_relative;
        LinearLayout layout_globo;

        LinearLayout layout_general;


        ImageView imagen_error_send;

        TextView textview_date;

        RelativeLayout layout_relative_imagen_action;
    }


    /**
     * Decodes the whole array into a bitmap; BitmapFactory returns null for bytes it cannot
     * decode, and a null array throws on the length access.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
}
