package smart.resortuno.user.function;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.utils.UtilsUnreadNotifications;
import smart.resortuno.views.Utils_componets_View;

/**
 * Adapter for the schedule list. Rows are built in code rather than inflated, and they are grouped
 * under date headers. Each item's type value picks the unread-notification kind: "1" means BOOKING
 * and anything else means ORDER.
 */
public class Class_Adapter_Shedule extends ArrayAdapter<Class_Schedule_Info> {


    /**
     * Holds the views of one row so a recycled row can be refilled without rebuilding it. It is
     * stored as the row's tag.
     */
    static class ViewHolder {
        public TextView layout_text_Date;
        public LinearLayout layout_linea;
        public LinearLayout layout_horizontal_header;

        public LinearLayout layout_horizontal_Name_Status;
        public CacheImageView layout_icon_status;
        public TextView layout_text_Name;

        public LinearLayout lnLytIconNotViewed;
        public CacheImageView imgIconNotViewed;

        public TextView layout_text_time;
        public LinearLayout layout_margin;
        public LinearLayout layout_general;
    }

    @Override
    public void add(Class_Schedule_Info object) {
        super.add(object);
    }

    public Class_Adapter_Shedule(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View row = convertView;

        try {
            final Class_Adapter_Shedule.ViewHolder holder;
            final Class_Schedule_Info info = getItem(position);


            // All sizes scale with device width. For 1080 px: mrg_right 54, mrg_lateral 32,
            // mrg_top_bt 43, size_icon_status 86, size_icon_not_viewed 43, largo_icon_status 118,
            // ancho_text_time 864.
            int ancho_device = Utils.getWidthDevice(parent.getContext());

            int mrg_right = (int) (ancho_device * 0.05);
            int mrg_lateral = (int) (ancho_device * 0.03);
            int mrg_top_bt = (int) (ancho_device * 0.04);

            int size_icon_status = (int) (ancho_device * 0.08);
            int size_icon_not_viewed = size_icon_status / 2;
            int largo_icon_status = size_icon_status + mrg_lateral;


            // The header height is 10% of the device height, not of its width.
            int alto_device = (int) (Utils.getHeightDevice(parent.getContext()) * 0.1);
            int ancho_text_time = (int) (ancho_device * 0.8);


            // A recycled row only gets its holder back. Everything below the else branch must be
            // reapplied on every call, because the row may have shown another item before.
            if (convertView != null) {
                row = convertView;
                holder = (ViewHolder) row.getTag();

            } else {
                holder = new ViewHolder();
                holder.layout_general = new LinearLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(ancho_device, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);

                holder.layout_margin = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, parent.getContext(), ancho_device, ViewGroup.LayoutParams.WRAP_CONTENT,
                        mrg_right, mrg_top_bt, 0, 0, Gravity.CENTER_VERTICAL);
                holder.layout_general.addView(holder.layout_margin);


                holder.layout_horizontal_header = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, parent.getContext(), ancho_device, alto_device,
                        0, 0, 0, 0,
                        Gravity.CENTER_VERTICAL);
                holder.layout_margin.addView(holder.layout_horizontal_header);

                holder.layout_text_Date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, parent.getContext(),
                        "", ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        null, Color.WHITE, 0, 0, 5,
                        0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "",
                        Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
                holder.layout_horizontal_header.addView(holder.layout_text_Date);

                holder.layout_linea = (LinearLayout) Utils_componets_View.getView_MargenAlign(
                        8, parent.getContext(),
                        ViewGroup.LayoutParams.MATCH_PARENT, 1,
                        0, 0, 0, 0,
                        Gravity.CENTER_VERTICAL);
                holder.layout_horizontal_header.addView(holder.layout_linea);
                holder.layout_linea.setBackgroundColor(Color.LTGRAY);


                holder.layout_horizontal_Name_Status = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, parent.getContext(), ancho_device, ViewGroup.LayoutParams.WRAP_CONTENT,
                        0 ,0 ,0 ,0,
                        Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.layout_margin.addView(holder.layout_horizontal_Name_Status);

                // If this fails, layout_icon_status stays null. The status icon load further down
                // sits in its own try, so the row still renders without the icon.
                try {
                    holder.layout_icon_status = (CacheImageView) (Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(), size_icon_status, size_icon_status,
                            0, 0, mrg_lateral,
                            0, Gravity.CENTER_VERTICAL | Gravity.LEFT));
                    holder.layout_horizontal_Name_Status.addView(holder.layout_icon_status);
                } catch (Exception e) {
                    Logger.debugSR1_Full("NEW_USER", "Class_Adapter_Request icon error: " + e.toString(), "");
                }


                holder.layout_text_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, parent.getContext(),
                        "", 0, ViewGroup.LayoutParams.WRAP_CONTENT,
                        null, Color.WHITE, 0, 0, mrg_lateral,
                        0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "",
                        Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
                holder.layout_horizontal_Name_Status.addView(holder.layout_text_Name);

                // The name is created with width 0, so its width comes from weight alone. Together
                // with the 1.25 weight of the unread-dot box, the name takes 87.5% of the line and
                // the dot 12.5%.
                LinearLayout.LayoutParams lp_txt = (LinearLayout.LayoutParams) holder.layout_text_Name.getLayoutParams();
                lp_txt.weight = 8.75f;
                holder.layout_text_Name.setLayoutParams(lp_txt);


                holder.lnLytIconNotViewed = (LinearLayout) Utils_componets_View.getView_MargenAlign(
                        8, parent.getContext(), 0, ViewGroup.LayoutParams.WRAP_CONTENT,
                        0, 0, mrg_right, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                holder.layout_horizontal_Name_Status.addView(holder.lnLytIconNotViewed);

                LinearLayout.LayoutParams lp_icon = (LinearLayout.LayoutParams) holder.lnLytIconNotViewed.getLayoutParams();
                lp_icon.weight = 1.25f;
                holder.lnLytIconNotViewed.setLayoutParams(lp_icon);

                try {
                    holder.lnLytIconNotViewed.removeAllViews();
                    holder.imgIconNotViewed = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(), size_icon_not_viewed, size_icon_not_viewed,
                            0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    holder.lnLytIconNotViewed.addView(holder.imgIconNotViewed);

                    // This only reflects the item first bound to this row. The check after the
                    // bind steps repeats it for every position.
                    if (UtilsUnreadNotifications.isUnreadNotification(getContext(), info.getId(), info.getTipo_status(), info.getTipo_value().equals(String.valueOf(1)) ?
                            UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING : UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER)) {
                        holder.lnLytIconNotViewed.setVisibility(View.VISIBLE);
                    } else {
                        holder.lnLytIconNotViewed.setVisibility(View.INVISIBLE);
                    }

                } catch (Exception e) {
                    Logger.debugSR1_Full("NEW_USER", "Class_Adapter_Request icon error: " + e.toString(), "");
                }


                holder.layout_text_time = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, parent.getContext(),
                        "", ancho_text_time, ViewGroup.LayoutParams.WRAP_CONTENT,
                        null, Color.WHITE, largo_icon_status / 10, 0, 0,
                        0, Gravity.CENTER_VERTICAL | Gravity.LEFT, "",
                        Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
                holder.layout_margin.addView(holder.layout_text_time);


                row = holder.layout_general;
                row.setTag(holder);
            }

            //CONFIGURAMOS LA VISTA DE LA SEPARACIÓN DE LOS DÍAS
            if (position == 0 ? true : !getItem(position-1).getFecha().equals(info.getFecha())) {
                Funciones_Utilidades.Pon_Atributos_texto_Full(UtilsDates.getShortDayWeekNumberMouth(info.getFecha()), parent.getContext(), "USER_MENU_MY_SCHEDULE_DATE_SEPARATOR_FONT", holder.layout_text_Date, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 5, 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ancho_device, alto_device);
                holder.layout_horizontal_header.setLayoutParams(lp);
            } else {
                // The header is collapsed to 0x0 rather than removed. The recycled row keeps the
                // header view, ready for the next item that needs one.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
                holder.layout_horizontal_header.setLayoutParams(lp);
            }


            // If the hour cannot be formatted, the text stays empty. The guest count is appended
            // only when it is above zero.
            String texto = "";
            try {
                texto = UtilsDates.getHourMinutes(info.getHora());
                if (info.getPax() > 0)
                    texto = texto + ", " + String.valueOf(info.getPax()) + " " + Funciones_Utilidades.Obtener_String_Key(parent.getContext(), "PAX");
            } catch (Exception e) {
            }

            // solo el último elemento conserva margen inferior
            int margin_bottom = mrg_lateral;
            // Only the last row keeps a bottom margin, as the comment above says. Like the left
            // offset, it is passed on at one tenth (32 becomes 3).
            try {
                if (getCount() - 1 != position) {
                    margin_bottom = 0;
                }
            } catch (Exception e) {
                margin_bottom = 0;
            }
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, parent.getContext(), "USER_MENU_MY_SCHEDULE_CELL_ITEM_INFO_FONT", holder.layout_text_time, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, largo_icon_status / 10, 1, 0, margin_bottom / 10);


            String texto_nombre = "";
            try {
                texto_nombre = info.getName();
            } catch (Exception e) {
            }
            // When the name fails Utils.checkStr, the module name is used instead. If the module
            // value is not numeric, Integer.valueOf throws and the name is left as it was.
            try {
                if (!Utils.checkStr(texto_nombre))
                    texto_nombre = Funciones_Utilidades.ObtenerNombreModulo(Integer.valueOf(info.getItem_modulo()), parent.getContext());
            } catch (Exception e) {
            }

            Funciones_Utilidades.Pon_Atributos_texto_Full(texto_nombre, parent.getContext(), "USER_MENU_MY_SCHEDULE_CELL_ITEM_TITLE_FONT", holder.layout_text_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 5, 0);
            holder.layout_text_Name.setSingleLine();
            holder.layout_text_Name.setEllipsize(TextUtils.TruncateAt.END);


            try {
                // The status and module must parse as integers. Otherwise NumberFormatException is
                // swallowed and the icon view is left unchanged.
                String key_template = FuncionesShedule.getIdIconStatus(Integer.valueOf(info.getTipo_status()), Integer.valueOf(info.getItem_modulo()));
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.layout_icon_status, 8, key_template, Utils.getTamanioImageDownload(1, MenuManager.getMe()), size_icon_status, size_icon_status, 0, 0, Gravity.LEFT);
            } catch (Exception e) {
            }

            // This runs on every bind, so a recycled row shows the dot only for its current item.
            // If the dot image cannot load, the box is hidden rather than shown empty.
            if(holder.imgIconNotViewed != null) {
                if (UtilsUnreadNotifications.isUnreadNotification(getContext(), info.getId(), info.getTipo_status(), info.getTipo_value().equals(String.valueOf(1)) ?
                        UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING : UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER)) {
                    try {
                        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.imgIconNotViewed, 8, "USER_MENU_UNREAD_CONTENT_DOT_IMAGE",
                                Utils.getTamanioImageDownload(1, MenuManager.getMe()), size_icon_not_viewed, size_icon_not_viewed, 0, 0, Gravity.LEFT);
                        holder.lnLytIconNotViewed.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        holder.lnLytIconNotViewed.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.lnLytIconNotViewed.setVisibility(View.INVISIBLE);
                }

                holder.lnLytIconNotViewed.invalidate();
            }



            // The listener is replaced on every bind so it captures the current item. On click it
            // opens the item, then records the item's id with the same BOOKING/ORDER kind used for
            // the unread lookup. The next bind then hides the dot.
            holder.layout_general.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Function_Tab_Shedule.ActionListMyShedule(parent.getContext(), info);
                        UtilsUnreadNotifications.addIdNotification(parent.getContext(),info.getId(), info.getTipo_status(), 1, info.getTipo_value().equals(String.valueOf(1)) ?
                                UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING : UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER);
                    } catch (Exception e) {
                        Logger.debugSR1_Full("EXCEPTION", "Class_Adapter_Request error: " + e.toString(), "");
                    }
                }
            });


        } catch (Exception e) {
            Logger.debugSR1_Full("NEW_USER", "Class_Adapter_Request error: " + e.toString(), "");
        }
        return row;
    }

}
