package smart.resortuno.elment_interface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.template.SR1.View_My_Chat_List;
import smart.resortuno.tools.Funciones_aux;

/**
 * Builds every chat row in code, with no XML layout. All sizes derive from the device width and
 * View_My_Chat_List.width_item_staff.
 */
public class Chat_List_Chat_Adapter extends ArrayAdapter<MyChatsItem> {

    /**
     * SimpleDateFormat is not thread-safe. These shared instances are used only in getView, which
     * the list calls on the UI thread.
     */
    private static final SimpleDateFormat FORMAT_HOUR = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static final SimpleDateFormat FORMAT_DAY = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());

    @Override
    public void add(MyChatsItem object) {
        super.add(object);
    }

    public Chat_List_Chat_Adapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {

            ViewHolder viewHolder;
            MyChatsItem chatItem= getItem(position);
            MyChatsItem.ChatType type=  chatItem.getType();
            Utils.getHeightDevice(parent.getContext());
            // Worked example with width 1080 and width_item_staff 300: factor = 54, height_item =
            // 246, width_hour = 216, medidas_image = 192, widht_image_number = 11 (192 * .06 =
            // 11.52, truncated), and widht_image_number_layout = (192 - 22) / 2 = 85.
            int factor = (int) ((Utils.getWidthDevice(MenuManager.getMe()) * .05));
            final int height_item = View_My_Chat_List.width_item_staff - factor;
            final int width_hour = (int) ((Utils.getWidthDevice(parent.getContext()) * .2));
            final int medidas_image = View_My_Chat_List.width_item_staff - factor * 2;
            final int widht_image_number = (int) ((medidas_image) * .06);
            final int widht_image_number_layout =(medidas_image - widht_image_number * 2)/2;
            // Recycled rows reuse the ViewHolder stored in the tag. Only new rows build the view
            // tree, so every convertView passed in must carry that tag.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                Logger.debugSR1_Full("CHAT_NORMAN", "getView height_item: "+height_item, "");
                // The text column takes whatever width the image (with factor/2 margins on both
                // sides) and the hour column leave. With the numbers above: 1080 - (192 + 54 +
                // 216) = 618. Integer division means an odd factor loses a pixel: 55/2*2 = 54.
                int width_text = Utils.getWidthDevice(parent.getContext()) - (medidas_image +  factor/2 *2+ width_hour );
                int width_layout_image = Utils.getWidthDevice(parent.getContext());
                //LINEAR LAYOUT GENERAL QUE CONTIENE LOS 3 LAYOUTS DE EL TEXTO,LAS IMAGENES  Y HORAS
                viewHolder.layout_general = new LinearLayout(parent.getContext());
                viewHolder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_layout_image,  height_item));
                viewHolder.layout_general.setOrientation(LinearLayout.HORIZONTAL);
                viewHolder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);


                //LAYOUT DE LA IMAGEN
                viewHolder.layout_relative_image = new RelativeLayout(parent.getContext());
                // The status dot is 30% of the image and is pushed down and right by 70%, so it
                // sits in the bottom-right corner. For 192: dot 57, margin 134, and 134 + 57 = 191
                // fits inside 192.
                int percent_image = (int) (medidas_image * .7);
                int percent_image_status = (int) (medidas_image * .3);
                LinearLayout.LayoutParams params_layout_relative_image = new LinearLayout.LayoutParams(medidas_image, medidas_image);
                params_layout_relative_image.setMargins(factor / 2, factor / 2, factor / 2, factor / 2);
                viewHolder.layout_relative_image.setLayoutParams(params_layout_relative_image);
                viewHolder.layout_general.addView(viewHolder.layout_relative_image);

                //IMAGEN xq si no cargo la imagen del servidor se pone la imagen por defecto
                viewHolder.imagen_person_default = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_person_default = new LinearLayout.LayoutParams(medidas_image, medidas_image);
                viewHolder.imagen_person_default.setLayoutParams(params_imagen_person_default);
                viewHolder.layout_relative_image.addView(viewHolder.imagen_person_default);
                //Imagen que contendrá la imagen de cuenta de usuario
                viewHolder.imagen_person = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_person = new LinearLayout.LayoutParams(medidas_image, medidas_image);
                viewHolder.imagen_person.setLayoutParams(params_imagen_person_default);
                viewHolder.layout_relative_image.addView(viewHolder.imagen_person);

                //Layout que contendrá la imagen de estado en linea o no en linea
                viewHolder.layout_status = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_status = new LinearLayout.LayoutParams(medidas_image, medidas_image);
                viewHolder.layout_status.setLayoutParams(params_layout_status);
                viewHolder.layout_relative_image.addView(viewHolder.layout_status);
                //Imagen que contendrá la imagén de estado en linea o no en linea
                viewHolder.imagen_status = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_status = new LinearLayout.LayoutParams(percent_image_status, percent_image_status);
                params_imagen_status.setMargins(percent_image, percent_image, 0, 0);
                viewHolder.imagen_status.setLayoutParams(params_imagen_status);
                viewHolder.layout_status.addView(viewHolder.imagen_status);

                //LAYOUT DEL TEXTO
                viewHolder.layout_text = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_text = new LinearLayout.LayoutParams(width_text, height_item);
                viewHolder.layout_text.setLayoutParams(params_layout_text);
                viewHolder.layout_text.setGravity(Gravity.CENTER_VERTICAL);
                viewHolder.layout_text.setOrientation(LinearLayout.VERTICAL);
                viewHolder.layout_general.addView(viewHolder.layout_text);
                //layout que contendrá el nombre del usuario
                viewHolder.layout_content_name = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_content_name = new LinearLayout.LayoutParams(width_text, (height_item / 2));
                viewHolder.layout_content_name.setLayoutParams(params_layout_content_name);
                viewHolder.layout_content_name.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                viewHolder.layout_text.addView(viewHolder.layout_content_name);
                //layout que contendrá el último mensaje o el tipo de chat
                viewHolder.layout_content_type = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_content_type = new LinearLayout.LayoutParams(width_text, (height_item / 2));
                viewHolder.layout_content_type.setLayoutParams(params_layout_content_name);
                viewHolder.layout_content_type.setGravity(Gravity.TOP | Gravity.LEFT);
                viewHolder.layout_text.addView(viewHolder.layout_content_type);
                //text view que contiene el nombre del usuario
                viewHolder.textview_name_list = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_textview_name_list = new LinearLayout.LayoutParams(width_text, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_textview_name_list.setMargins(0, 0, 0, widht_image_number);
                viewHolder.textview_name_list.setLayoutParams(params_textview_name_list);
                viewHolder.textview_name_list.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                viewHolder.layout_content_name.addView(viewHolder.textview_name_list);
                //text view que contiene el último mensaje o el tipo de chat
                viewHolder.textview_type = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_textview_type = new LinearLayout.LayoutParams(width_text, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_textview_type.setMargins(0, widht_image_number, 0, 0);
                viewHolder.textview_type.setLayoutParams(params_textview_type);
                viewHolder.textview_type.setGravity(Gravity.TOP | Gravity.LEFT);
                viewHolder.layout_content_type.addView(viewHolder.textview_type);
                // The last message is kept to one line and cut with an ellipsis at the end.
                viewHolder.textview_type.setSingleLine();
                viewHolder.textview_type.setEllipsize(TextUtils.TruncateAt.END);

                //LAYOUT DE LA HORA
                viewHolder.layout_hour = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_hour = new LinearLayout.LayoutParams(width_hour, height_item);
                viewHolder.layout_hour.setLayoutParams(params_layout_hour);
                viewHolder.layout_hour.setGravity(Gravity.CENTER_VERTICAL);
                viewHolder.layout_hour.setOrientation(LinearLayout.VERTICAL);
                viewHolder.layout_general.addView(viewHolder.layout_hour);
                //layout que contiene el campo de hora
                viewHolder.layout_content_hour = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_content_hour = new LinearLayout.LayoutParams(width_hour, (height_item / 2));
                viewHolder.layout_content_hour.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                viewHolder.layout_content_hour.setLayoutParams(params_layout_content_hour);
                viewHolder.layout_hour.addView(viewHolder.layout_content_hour);
                //layout que contiene el campo de numero
                viewHolder.layout_content_number = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_content_number = new LinearLayout.LayoutParams(width_hour, (height_item / 2));
                viewHolder.layout_content_number.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                viewHolder.layout_content_number.setLayoutParams(params_layout_content_number);
                viewHolder.layout_hour.addView(viewHolder.layout_content_number);
                //Campo hora con los minutos
                viewHolder.textview_time = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_textview_time = new LinearLayout.LayoutParams(width_hour, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_textview_time.setMargins(0, 0, 0, widht_image_number);
                viewHolder.textview_time.setLayoutParams(params_textview_time);
                viewHolder.textview_time.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                viewHolder.layout_content_hour.addView(viewHolder.textview_time);

                //layout del número de mensajes sin leer
                viewHolder.layout_number = new RelativeLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_number = new LinearLayout.LayoutParams(width_hour, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_layout_number.setMargins(0, 0, 0, 0);
                viewHolder.layout_number.setLayoutParams(params_layout_number);
                viewHolder.layout_number.setGravity(Gravity.CENTER);
                viewHolder.layout_content_number.addView(viewHolder.layout_number);

                //DEFINIR LA IMAGEN DE EL CIRCULO DE EL NUMERO DE MENSAJES
                viewHolder.imagen_circle_number = new CacheImageView(parent.getContext());
                // The unread circle is a square widht_image_number_layout wide. The count text is
                // centred over it in the same RelativeLayout and, being added after it, draws on
                // top.
                RelativeLayout.LayoutParams params_imagen_circle_number = new RelativeLayout.LayoutParams(widht_image_number_layout, widht_image_number_layout);
                params_imagen_circle_number.addRule(RelativeLayout.CENTER_IN_PARENT);
                viewHolder.imagen_circle_number.setLayoutParams(params_imagen_circle_number);

                viewHolder.layout_number.addView(viewHolder.imagen_circle_number);
                //Campo con el número de mensajes sin leer
                viewHolder.textview_number = new TextView(parent.getContext());
                RelativeLayout.LayoutParams params_textview_number = new RelativeLayout.LayoutParams(widht_image_number_layout, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_textview_number.setMargins(0, 0, 0,0);
                params_textview_number.addRule(RelativeLayout.CENTER_IN_PARENT);
                viewHolder.textview_number.setGravity(Gravity.CENTER);
                viewHolder.textview_number.setLayoutParams(params_textview_number);
                viewHolder.textview_number.setSingleLine();
                viewHolder.textview_number.setMaxLines(1);
                viewHolder.layout_number.addView(viewHolder.textview_number);
                convertView = viewHolder.layout_general;
                convertView.setTag(viewHolder);
            }
            // The unread count stays 0 for chat types other than RESPOKE and MEETME.
            int numberMessageNoRead= 0;

            if(type == MyChatsItem.ChatType.RESPOKE) {
                numberMessageNoRead = Funciones_Respoke_Intermedias.getNumberMessageNoRead(getContext(), chatItem.getRespokeItemId(), String.valueOf(chatItem.getIdComplex()));
                // A failure while setting the text is swallowed, so the rest of the row still
                // binds.
                try {
                    viewHolder.textview_type.setText(chatItem.getlasMessage());
                }catch (Exception e){
                }
            }else if(type == MyChatsItem.ChatType.MEETME) {
                numberMessageNoRead = FuncionesMeetme.getUnreadChatsCount(getContext(),chatItem.getMeetmeUserWithChat().getLastMensajeChat().getIdChat());
                try {
                    viewHolder.textview_type.setText(Funciones_Utilidades.Obtener_String_Key(parent.getContext(), chatItem.getType().getTypeAsString()));
                }catch (Exception e){
                }
            }

            Logger.debugSR1_Full("RESPOKE", "EL NUMERO DE MENSAJES SIN LEER ES: "+numberMessageNoRead, "");
            // The count text and the circle image are set only when there are unread messages.
            if(numberMessageNoRead>0) {
                //Layout que contendrá el número de mensajes sin leer
                viewHolder.layout_number = new RelativeLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_status = new LinearLayout.LayoutParams(width_hour, widht_image_number_layout);
                viewHolder.layout_number.setLayoutParams(params_layout_status);
                //text view que contiene la descripción del número de mensajes
                viewHolder.textview_number.setText(String.valueOf(numberMessageNoRead));
                RelativeLayout.LayoutParams params_textview_number = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params_textview_number.addRule(RelativeLayout.CENTER_IN_PARENT);
                viewHolder.textview_number.setGravity(Gravity.CENTER);
                viewHolder.textview_number.setLayoutParams(params_textview_number);
                //Poner la imagen en el layout
                Function_Images.LoadGlide(parent.getContext(), String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_MY_CHATS_UNREAD_IMAGE")),viewHolder.imagen_circle_number,widht_image_number_layout,widht_image_number_layout, ImageView.ScaleType.FIT_CENTER);
                viewHolder.imagen_circle_number.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }else{
                viewHolder.layout_number = new RelativeLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_status = new LinearLayout.LayoutParams(0, 0);
                viewHolder.layout_number.setLayoutParams(params_layout_status);
            }


            long currentTimeMillis = System.currentTimeMillis();
            long timestampInMillis = chatItem.getTimestampInMillis();


            Calendar messageDate = Calendar.getInstance();
            messageDate.setTimeInMillis(timestampInMillis);

            Calendar currentDate = Calendar.getInstance();
            currentDate.setTimeInMillis(currentTimeMillis);

            String hourText;
            // "Today" means the same day of year and the same year in the default time zone. Such
            // rows show "HH:mm"; any other day, future ones included, shows "dd/MM/yy".
            if (messageDate.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)
                    && messageDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)) {
                // message is from today, present its time
                hourText = FORMAT_HOUR.format(messageDate.getTime());
            } else {
                // message is from before today, present its date
                hourText = FORMAT_DAY.format(messageDate.getTime());
            }

            // The online dot appears only for RESPOKE chats that have status set while a
            // connection exists. Other chat types get a transparent drawable, so a recycled row
            // does not keep a dot from its previous item.
            if(type == MyChatsItem.ChatType.RESPOKE) {
                if(chatItem.isStatus() && !Funciones_aux.NoHayConexion(parent.getContext())) {
                    viewHolder.imagen_status.setImageById_Mode(parent.getContext(),String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(), "NORMAN_CMS_USER_STATUS_ONLINE_IMAGE")), smart.resortuno.lib.Utils.getTamanioImageDownload(1, parent.getContext()), medidas_image, medidas_image, 0, true, 3, 1, 0, 0, 0, false);
                }else{
                    viewHolder.imagen_status.setImageById_Mode(parent.getContext(),String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(), "NORMAN_CMS_USER_STATUS_OFFLINE_IMAGE")), smart.resortuno.lib.Utils.getTamanioImageDownload(1, parent.getContext()), medidas_image, medidas_image, 0, true, 3, 1, 0, 0, 0, false);
                }
            } else{
                try {
                    viewHolder.imagen_status.setImageResource(R.drawable.transparente);
                } catch (Exception ignored) {
                }
            }
            ((Activity)parent.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.debugSR1_Full("CHAT_NORMAN", "position: "+position, "");
                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"NAME_USER_MY_CHATS_FONT", viewHolder.textview_name_list, 4, 19);
                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"LAST_MESSAGE_MY_CHATS_FONT", viewHolder.textview_type, 4, 19);
                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"TIME_LAST_MESSAGE_MY_CHATS_FONT", viewHolder.textview_time, 4, 17);
                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"NORMAN_MY_CHATS_UNREAD_FONT", viewHolder.textview_number, 4, 19);
                }
            });
            viewHolder.textview_name_list.setText(chatItem.getUsername());
            viewHolder.textview_time.setText(hourText);
            // RESPOKE rows always show the placeholder avatar. MEETME rows load the social image
            // URL and fall back to the AVATAR_USER_IMAGE key when there is no URL.
            if(type == MyChatsItem.ChatType.RESPOKE) {
                viewHolder.imagen_person.setImageById_Mode(parent.getContext(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(), "NORMAN_CMS_USER_AVATAR_PLACEHOLDER_IMAGE")), smart.resortuno.lib.Utils.getTamanioImageDownload(4, parent.getContext()), medidas_image, medidas_image, 0, true, 3, 1, 0, 0, 0, false);
            }else{
                String img_url = FuncionesMeetme.getImageUrlFromSocial(chatItem.getMeetmeUserWithChat().getMeetmeUser(),null,getContext());

                if(img_url!=null){
                    // getWidth and getHeight are 0 on a freshly built row that has not been laid
                    // out yet.
                    viewHolder.imagen_person.setImageByUrl(getContext(),img_url,smart.resortuno.lib.Utils.getTamanioImageDownload(4, getContext()),viewHolder.imagen_person.getWidth(),viewHolder.imagen_person.getHeight(),0,true,7,2,0,8,1,false);
                }else {
                    viewHolder.imagen_person.setImageByUrl(getContext(), Funciones_Utilidades.getImageIdFromKey("AVATAR_USER_IMAGE"), smart.resortuno.lib.Utils.getTamanioImageDownload(4,getContext()), viewHolder.imagen_person.getWidth(), viewHolder.imagen_person.getHeight(), 0, true, 7, 2, 0, 8,1,false);
                }

            }
            return convertView;
        }catch (Exception w){
        }
        return convertView;
    }
    /**
     * Holds every child view so a recycled row can be rebound without rebuilding or searching its
     * tree.
     */
    static class ViewHolder {

        CacheImageView imagen_person_default;
        CacheImageView imagen_person;
        CacheImageView imagen_status;
        CacheImageView imagen_circle_number;
        RelativeLayout layout_relative_image;
        RelativeLayout layout_number;
        LinearLayout layout_general;
        LinearLayout layout_text;
        LinearLayout layout_hour;
        LinearLayout layout_status;
        TextView textview_name_list;
        TextView textview_type;
        TextView textview_time;
        TextView textview_number;
        LinearLayout layout_content_hour;
        LinearLayout layout_content_number;
        LinearLayout layout_content_name;
        LinearLayout layout_content_type;
    }


    /**
     * decodeByteArray returns null when the bytes are not a decodable image. A null array throws
     * on length.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }
}
