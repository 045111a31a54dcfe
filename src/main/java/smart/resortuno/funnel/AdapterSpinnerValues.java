/*
 * Feeds ValueFunnel items into a spinner by building each row in code, sized from the device
 * width, rather than inflating a layout. getView and getDropDownView both route to getCustomView,
 * which treats the two cases differently in only one way: a newly built selected-item row is
 * collapsed to zero size, while dropdown rows stay full width with a visible label. Rows are
 * recycled through a ViewHolder stored as the view tag. Each call rebinds the label text,
 * separator colour and text styling from the item at that position.
 */
package smart.resortuno.funnel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;

public class AdapterSpinnerValues extends ArrayAdapter<ValueFunnel> {

    private Activity activity;


    private ArrayList data;

    public Resources res;
    ValueFunnel class_Spinner_Flag = null;

    LayoutInflater inflater;


    public AdapterSpinnerValues(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public void add(ValueFunnel vParam) {
        super.add(vParam);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Dropdown rows are built at full width with a visible label.
        return getCustomView(position, convertView, parent, true);
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        // The selected-item view passes false, so a freshly built row gets 0x0 layout params.
        return getCustomView(position, convertView, parent, false);
    }

    // This funtion called for each row ( Called data.size() times )
    public View getCustomView(int position, View convertView, ViewGroup parent, boolean dropdown) {

        View row = convertView;
        ViewHolder holder = null;
        try {
            ValueFunnel item = getItem(position);


            // All sizes scale with device width; for a 1000 px screen: layout 900, row minimum
            // height 120, icon 50, margin 50, and label width 900 - (50 + 270 + 100) = 480.
            int tamanio_pixels_width = Utils.getWidthDevice(parent.getContext());
            int tamanio_layout = (int) (Utils.getWidthDevice(parent.getContext()) * 0.9);
            int altura_layout_info = (int) (Utils.getWidthDevice(parent.getContext()) * 0.12 );
            int TAMANIO_ICONO = (int) (Utils.getWidthDevice(parent.getContext()) * 0.05);

            int TAMANIO_MARGEN = (int) (Utils.getWidthDevice(parent.getContext()) * 0.05);

            int TAMANIO_TEXTVIEW_NAME = tamanio_layout - (TAMANIO_ICONO + (int) (tamanio_layout * 0.3) + TAMANIO_MARGEN * 2);


            // A recycled row keeps the structure and layout params it was created with, so the
            // dropdown flag only affects rows built in this call.
            if (convertView != null) {
                row = convertView;
                holder = (ViewHolder) row.getTag();
            } else {

                holder = new ViewHolder();

                holder.layout_general = new LinearLayout(parent.getContext());
                AbsListView.LayoutParams paramslayout_general = new AbsListView.LayoutParams(tamanio_pixels_width, AbsListView.LayoutParams.WRAP_CONTENT);
                holder.layout_general.setLayoutParams(paramslayout_general);
                holder.layout_general.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);

                holder.layout_info = new LinearLayout(parent.getContext());
                AbsListView.LayoutParams params_layout_info = new AbsListView.LayoutParams(tamanio_pixels_width, AbsListView.LayoutParams.WRAP_CONTENT);
                holder.layout_info.setLayoutParams(params_layout_info);
                holder.layout_info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.layout_info.setOrientation(LinearLayout.HORIZONTAL);
                holder.layout_info.setMinimumHeight(altura_layout_info);

                holder.layout_general.addView(holder.layout_info);


                // Replaces the full-width params set above; the inner views are still created, so
                // the tag and the rebinding below work the same for both kinds of row.
                if (dropdown == false) {
                    holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(0, 0));
                }

                holder.textview_name = new TextView(parent.getContext());
                LinearLayout.LayoutParams layoutParams_textview_name = new LinearLayout.LayoutParams(TAMANIO_TEXTVIEW_NAME, LinearLayout.LayoutParams.WRAP_CONTENT);

                layoutParams_textview_name.setMargins(TAMANIO_MARGEN, 0, TAMANIO_MARGEN, 0);
                holder.textview_name.setLayoutParams(layoutParams_textview_name);
                holder.textview_name.setGravity(Gravity.CENTER);
                holder.textview_name.setSingleLine();
                holder.textview_name.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_info.addView(holder.textview_name);

                holder.layout_separation = new LinearLayout(parent.getContext());
                // One-pixel-high full-width strip whose background colour, set on every bind,
                // draws the line between rows.
                AbsListView.LayoutParams params_layout_separation = new AbsListView.LayoutParams(tamanio_pixels_width, 1);
                holder.layout_separation.setLayoutParams(params_layout_separation);
                holder.layout_separation.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.layout_separation.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.addView(holder.layout_separation);

                row = holder.layout_general;
                row.setTag(holder);
            }

            holder.textview_name.setText(item.getLabel());
            holder.layout_separation.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(parent.getContext(), "DK_PHONE_SELECTOR_LIST_LINE_SEPARTION_COLOR"));


            // Font, size and colour come from the named key; vertical padding is half the margin
            // passed through FunctionTemplateView.m_p_h_for_w_value.
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "DK_PHONE_SELECTOR_LIST_NAME_COUNTRY_FONT", holder.textview_name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, FunctionTemplateView.m_p_h_for_w_value(parent.getContext(), TAMANIO_MARGEN / 2), 0, FunctionTemplateView.m_p_h_for_w_value(parent.getContext(), TAMANIO_MARGEN / 2));

        } catch (Exception e) {
        }

        return row;
    }

    /**
     * Stored on each row with setTag so recycled rows reach their child views without rebuilding
     * them.
     */
    static class ViewHolder {
        LinearLayout layout_general;
        LinearLayout layout_info;
        CacheImageView imagen_flag;
        TextView textview_name;
        TextView textview_prefix;
        LinearLayout layout_separation;
    }

}
