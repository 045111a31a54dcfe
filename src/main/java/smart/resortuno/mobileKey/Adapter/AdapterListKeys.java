/*
 * Builds each row of a key list in code, with no layout resource: a horizontal row whose left cell
 * holds a square cached image and whose right cell stacks a localized title over the item's room
 * name. getView and getDropDownView both call getCustomView. That method sizes every part as a
 * fraction of the device width and creates the view tree, with a ViewHolder tag, only for a new
 * row. On every call, new or recycled, it then refills text, fonts, backgrounds and the image.
 * Items enter through add, which stores them in the ArrayAdapter's own list.
 */
package smart.resortuno.mobileKey.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;

public class AdapterListKeys extends ArrayAdapter<Class_Keys> {

    private Activity activity;
    private ArrayList data;
    public Resources res;
    LayoutInflater inflater;


    Class_Keys class_Keys = null;


    /*************  ViewHolderItem Declare  *****************************************/
    static class ViewHolder {
        /**
         * Outer horizontal row; it is the view returned to the list and carries this holder as its
         * tag.
         */
        LinearLayout layout_general;
        /**
         * Left cell, a fixed-size box that wraps the key image.
         */
        LinearLayout layout_content_key_iz;
        CacheImageView imagen_key;

        /**
         * Right cell, stacking the title text over the room value.
         */
        LinearLayout layout_content_text_rg;
        TextView textview_room_name;
        TextView textview_room_value;



    }


    /*************  AdapterListKeys Constructor *****************************************/
    public AdapterListKeys(Context context, int resource) {

        // resource is only handed to ArrayAdapter; getView and getDropDownView here build rows in
        // code instead of inflating it.
        super(context, resource);
    }


    /********* add method  ************/
    @Override
    public void add(Class_Keys object) {
        // Delegates unchanged, so getItem and the item count come from ArrayAdapter's list filled
        // by these calls.
        super.add(object);
    }




    // Called for each row
    public View getCustomView(int position, View convertView, ViewGroup parent, boolean es_dropdown) {

        View row = convertView;

        try {

            /***** Get each Model object from Arraylist ********/
            Class_Keys item = getItem(position);


            ViewHolder holder = null;
            int height;
            int margin;
            row = convertView;
            // All sizes scale with the device width W; for W = 1000, height = 258 (0.25875 × 1000
            // truncated), margin = 50 and margin_inter = 5.
            height=(int) (Utils.getWidthDevice(parent.getContext())*0.25875);

            margin=(int) (Utils.getWidthDevice(parent.getContext())*0.05);

            int margin_inter=(int) (Utils.getWidthDevice(parent.getContext())*0.005);


            int widthdevice_acum=Utils.getWidthDevice(parent.getContext());

            // Row width is W less one margin on each side: 1000 − 100 = 900.
            widthdevice_acum=widthdevice_acum-(margin*2);


            int widthdevice_view_1=(int) (Utils.getWidthDevice(parent.getContext())*0.25875);


            // The right cell takes what the left cell and the gap leave: 900 − (258 + 5) = 637, so
            // cell, gap and cell fill the 900-pixel row exactly.
            int widthdevice_view_2=widthdevice_acum-(widthdevice_view_1+margin_inter);
            // The image sits inside the left cell with margin on every side: 258 − 100 = 158 px
            // square; it stays positive because 0.1 W is less than 0.25875 W.
            int size_imagen=widthdevice_view_1-(margin*2);




            // Only a new row builds the view tree; a recycled convertView already holds its
            // children, reached through the ViewHolder tag.
            if (row == null) {

                holder=new ViewHolder();
                holder.layout_general = new LinearLayout(parent.getContext());
                // AbsListView.LayoutParams because this outer view is placed directly in the list.
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(widthdevice_acum, AbsListView.LayoutParams.WRAP_CONTENT));
                holder.layout_general.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.layout_general.setOrientation(LinearLayout.HORIZONTAL);



                holder.layout_content_key_iz = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_content_key_iz = new LinearLayout.LayoutParams(widthdevice_view_1, height);
                // The right margin of margin_inter is the gap counted in widthdevice_view_2.
                params_layout_content_key_iz.setMargins(0, 0, margin_inter, 0);   // izquierda, arriba, derecha, abajo
                holder.layout_content_key_iz.setLayoutParams(params_layout_content_key_iz);
                holder.layout_content_key_iz.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.layout_content_key_iz.setOrientation(LinearLayout.VERTICAL);


                holder.layout_general.addView(holder.layout_content_key_iz);



                // creo imagenes
                holder.imagen_key = new CacheImageView(parent.getContext());
                LinearLayout.LayoutParams params_imagen_key = new LinearLayout.LayoutParams(size_imagen, size_imagen);
                params_imagen_key.setMargins(margin, margin, margin, margin);   // izquierda, arriba, derecha, abajo
                holder.imagen_key.setLayoutParams(params_imagen_key);


                holder.layout_content_key_iz.addView(holder.imagen_key);




                holder.layout_content_text_rg = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams params_layout_content_text_rg = new LinearLayout.LayoutParams(widthdevice_view_2, height);
                holder.layout_content_text_rg.setLayoutParams(params_layout_content_text_rg);
                holder.layout_content_text_rg.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.layout_content_text_rg.setOrientation(LinearLayout.VERTICAL);;

                holder.layout_general.addView(holder.layout_content_text_rg);



                // creo textview
                holder.textview_room_name = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_room_name = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_room_name.setMargins(0, 0, 0, 0);
                holder.textview_room_name.setLayoutParams(params_room_name);
                holder.textview_room_name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.textview_room_name.setSingleLine();
                holder.textview_room_name.setEllipsize(TextUtils.TruncateAt.END);

                holder.layout_content_text_rg.addView(holder.textview_room_name);

                // creo textview
                holder.textview_room_value = new TextView(parent.getContext());
                LinearLayout.LayoutParams params_room_value = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params_room_value.setMargins(0, 0, 0, 0);
                holder.textview_room_value.setLayoutParams(params_room_value);
                holder.textview_room_value.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                holder.textview_room_value.setSingleLine();
                holder.textview_room_value.setEllipsize(TextUtils.TruncateAt.END);

                holder.layout_content_text_rg.addView(holder.textview_room_value);






                // The outer layout becomes the row and keeps the holder as its tag, which the else
                // branch reads back when the row is recycled.
                row = holder.layout_general;
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }


            // Backgrounds, text, fonts and image are set on every call, outside the creation
            // branch, so a recycled row never shows a previous position's state.
            holder.layout_content_key_iz.setBackgroundColor(Color.WHITE);
            holder.layout_content_text_rg.setBackgroundColor(Color.WHITE);


            // seteo values
            holder.textview_room_name.setText(Funciones_Utilidades.Obtener_String_Key(parent.getContext(),"DK_KEYS_LIST_ROOM_TITLE_TEXT"));
            // Only this value comes from the item; the title, fonts and image come from fixed keys
            // and are the same on every row.
            holder.textview_room_value.setText(item.getRoom_name());

            // seteo formatos nombre
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"DK_KEYS_LIST_ROOM_TITLE_FONT", holder.textview_room_name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, FunctionTemplateView.m_p_w_for_w_value(parent.getContext(),margin/2), 0, FunctionTemplateView.m_p_w_for_w_value(parent.getContext(),margin/2), 0);
            // Both texts are styled from their template key with margin/2 (25 for W = 1000),
            // passed through FunctionTemplateView.m_p_w_for_w_value, in the first and third of the
            // four trailing values.
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),"DK_KEYS_LIST_ROOM_FONT", holder.textview_room_value, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, FunctionTemplateView.m_p_w_for_w_value(parent.getContext(),margin/2), 0, FunctionTemplateView.m_p_w_for_w_value(parent.getContext(),margin/2), 0);



            // imagen comun


            holder.imagen_key.setImageById_Mode(parent.getContext(),String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(),"DK_KEYS_LIST_ROOM_IMAGE")), Utils.getTamanioImageDownload(4,parent.getContext()), size_imagen, size_imagen, 0, true, 3, 1, 0, 0, 0, false);




            return row;

        }catch (Exception exception){
            // On any exception the error is logged and row is returned as it stands: the recycled
            // view, the new partly filled layout, or null if building stopped before row was
            // assigned.
            Logger.debugSR1_Full("LOG_KEY_DIGITAL","error en adapter: "+exception.toString(),"");
        }
        return row;



    }




    // Called for each row
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // Drop-down rows go through the same builder as the closed view, so both are built and
        // filled identically.
        return getCustomView(position, convertView, parent,true);

    }



    // Called for each row
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position,convertView,parent,false);

    }


}
