/*
 * Builds country rows for a spinner in code. Each row stacks a horizontal line of flag image,
 * country name and phone prefix above a one-pixel separator coloured from a template key. getView
 * and getDropDownView both call getCustomView, which computes widths from the device width and
 * creates the view tree and ViewHolder tag only for a new row. It then fills text, image,
 * separator colour and fonts on every call. A new row built for the closed spinner gets 0×0 layout
 * params, so only drop-down rows take up space.
 */
package smart.resortuno.mobileKey.Adapter;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Class.Class_Spinner_Flag;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;

public class AdapterSpinnerFlags extends ArrayAdapter<Class_Spinner_Flag> {

    private Activity activity;
    private ArrayList data;
    public Resources res;
    LayoutInflater inflater;


    Class_Spinner_Flag class_Spinner_Flag = null;


    /*************  ViewHolderItem Declare  *****************************************/
    static class ViewHolder{

        /**
         * Vertical outer container returned as the row; it holds layout_info first and
         * layout_separation below it.
         */
        LinearLayout layout_general;

        LinearLayout layout_info;
        CacheImageView imagen_flag;
        TextView textview_name;
        TextView textview_prefix;

        /**
         * One-pixel-high strip whose background colour draws the line under each row.
         */
        LinearLayout layout_separation;


    }


    /*************  AdapterSpinnerFlags Constructor *****************************************/
    public AdapterSpinnerFlags(Context context, int resource) {

        // resource is only handed to ArrayAdapter; rows are built in code rather than inflated
        // from it.
        super(context, resource);
    }


    /********* add method  ************/
    @Override
    public void add(Class_Spinner_Flag object) {
        // Delegates unchanged, so getItem reads from ArrayAdapter's list filled by these calls.
        super.add(object);
    }


    // Called for each row
    public View getCustomView(int position, View convertView, ViewGroup parent, boolean es_dropdown) {

        ViewHolder holder;
        View res = convertView;

        try {

            /***** Get each Model object from Arraylist ********/
            Class_Spinner_Flag item = getItem(position);

            // For W = 1000: anchowidth 1000, anchowidth_real 900, image 50 wide by 120 high,
            // margin 50.
            int anchowidth=Utils.getWidthDevice(parent.getContext());
            int anchowidth_real=(int) (Utils.getWidthDevice(parent.getContext())*0.9);
            int altura_imagen_view= (int) (Utils.getWidthDevice(parent.getContext())*0.12);
            int widht_imagen_view=(int) (Utils.getWidthDevice(parent.getContext())*0.05);
            int margin=(int) (Utils.getWidthDevice(parent.getContext())*0.05);

            // Prefix takes 30% of the 900 usable width, 270; the name gets the rest after image,
            // prefix and two margins: 900 − (50 + 270 + 100) = 480.
            int widht_code_view=(int) (anchowidth_real*0.3);
            // With the margins set below, the row adds up to the full width: 50 + 50 + 50 (image
            // and its margins) + 480 + 50 (name) + 270 + 50 (prefix) = 1000.
            int widht_name_view=anchowidth_real-(widht_imagen_view+widht_code_view+(margin*2));


            holder=null;
            res=convertView;


            // Only a new row builds children; a recycled one is reached through its ViewHolder
            // tag.
            if (res == null) {

                holder=new ViewHolder();

                holder.layout_general = new LinearLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(anchowidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.layout_general.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);



                holder.layout_info = new LinearLayout(parent.getContext());
                holder.layout_info.setLayoutParams(new AbsListView.LayoutParams(anchowidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.layout_info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.layout_info.setOrientation(LinearLayout.HORIZONTAL);
                // Minimum height equals the image height, so a row is never shorter than its flag.
                holder.layout_info.setMinimumHeight(altura_imagen_view);

                holder.layout_general.addView(holder.layout_info);


                // Size is set only when the row is built, so a recycled row keeps the params it
                // had, full width or 0×0, from the path that created it.
                if(!es_dropdown){
                    // si no es dropdown, pongo ancho a layout general para que sea invisible.
                    holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(0, 0));
                }





                // creo imagenes
                holder.imagen_flag = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_flag = new LinearLayout.LayoutParams(widht_imagen_view, altura_imagen_view);
                params_imagen_flag.setMargins(margin, 0, margin, 0);   // izquierda, arriba, derecha, abajo
                holder.imagen_flag.setLayoutParams(params_imagen_flag);
                holder.layout_info.addView(holder.imagen_flag);

                // creo textview del nombre
                holder.textview_name = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_textview_name = new LinearLayout.LayoutParams(widht_name_view, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_textview_name.setMargins(0, 0, margin, 0);   // izquierda, arriba, derecha, abajo
                holder.textview_name.setLayoutParams(params_textview_name);
                holder.textview_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.textview_name.setSingleLine();
                holder.textview_name.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_info.addView(holder.textview_name);

                // creo textview del prefijo
                holder.textview_prefix = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_textview_prefix = new LinearLayout.LayoutParams(widht_code_view, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_textview_prefix.setMargins(0, 0, margin, 0);   // izquierda, arriba, derecha, abajo
                holder.textview_prefix.setLayoutParams(params_textview_prefix);
                holder.textview_prefix.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                holder.textview_prefix.setSingleLine();
                holder.textview_prefix.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_info.addView(holder.textview_prefix);



                // linea de separacion
                holder.layout_separation = new LinearLayout(parent.getContext());
                // Height of 1 px; the colour set later makes it a visible divider.
                holder.layout_separation.setLayoutParams(new AbsListView.LayoutParams(anchowidth, 1));
                holder.layout_separation.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.layout_separation.setOrientation(LinearLayout.VERTICAL);

                holder.layout_general.addView(holder.layout_separation);








                // The outer layout becomes the row and carries the holder as its tag for reuse.
                res = holder.layout_general;
                res.setTag(holder);

            } else {
                holder = (ViewHolder) res.getTag();
            }


            // seteo values
            holder.textview_name.setText(item.getName());
            // Name, prefix and the flag URL loaded next are the only values taken from the item.
            holder.textview_prefix.setText(item.getPrefix_phone());

            // cargo imagen
            Function_Images.LoadGlideUrl(parent.getContext(), item.getUrl_image(), holder.imagen_flag, widht_imagen_view, altura_imagen_view, ImageView.ScaleType.FIT_CENTER);



            //seteo formatos
            holder.layout_separation.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(parent.getContext(),"DK_PHONE_SELECTOR_LIST_LINE_SEPARTION_COLOR"));
            // Separator colour and text styles come from fixed template keys, the same for every
            // row. margin/2 (25 for W = 1000), passed through
            // FunctionTemplateView.m_p_h_for_w_value, fills the second and fourth of the four
            // trailing values.
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"DK_PHONE_SELECTOR_LIST_NAME_COUNTRY_FONT", holder.textview_name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, FunctionTemplateView.m_p_h_for_w_value(parent.getContext(),margin/2), 0, FunctionTemplateView.m_p_h_for_w_value(parent.getContext(),margin/2));
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"DK_PHONE_SELECTOR_LIST_CODE_COUNTRY_FONT", holder.textview_prefix, 4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, FunctionTemplateView.m_p_h_for_w_value(parent.getContext(),margin/2), 0, FunctionTemplateView.m_p_h_for_w_value(parent.getContext(),margin/2));
        }catch (Exception exception){
            // On any exception res is returned without logging: a recycled view, the new
            // layout_general, or null if the failure came before res was assigned.
            return res;
        }




        return res;

    }




    // Called for each row
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // The drop-down path passes true, so new rows keep full width.
        return getCustomView(position, convertView, parent,true);

    }



    // Called for each row
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed-spinner path passes false, which collapses newly built rows to 0×0.
        return getCustomView(position,convertView,parent,false);
    }


}
