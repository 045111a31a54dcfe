/*
 * Fills a grid with request cells, each showing an icon image above a single-line name taken from
 * a ClassRequest. Cell and icon sizes derive from the device width and the margin given to the
 * constructor. The view tree of a cell is built in code once and reused through a ViewHolder kept
 * in the view's tag. Template background, icon and text are applied on every getView call, because
 * a recycled cell still holds the previous item's content.
 */
package smart.resortuno.request;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class AdapterRequest  extends ArrayAdapter<ClassRequest> {

    /**
     * Used both as the amount subtracted from half the screen width and as the inner layout's
     * margin on every side.
     */
    int margin_general= 0;
    String name_module="";

    public AdapterRequest(Context context, int textViewResourceId, int margin_) {
        super(context, textViewResourceId);
        margin_general = margin_;
    }

    @Override
    public void add(ClassRequest v) {
        super.add(v);

    }

    /**
     * Loads the MODULES string only when Utils.checkStr rejects the current value, so later calls
     * keep the first loaded one; a failed lookup leaves it unchanged.
     */
    public void setParams(Context context){
        if (!Utils.checkStr(name_module)) {
            try{
                name_module =Funciones_Utilidades.Obtener_String_Key(context, "MODULES");

            }
            catch (Exception e){

            }
        }


    }



    static class ViewHolder {

        TextView text_icon;
        CacheImageView imagen_icon;
        LinearLayout layout_general;
        LinearLayout layout_general_margin;

    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {

        View mView = cv;
        ClassRequest item_product = null;
        ViewHolder holder = null;

        try {
            item_product = getItem(position);

            // Two columns: a 1080 px wide screen with margin 10 gives mWidth 530 and mHeight 318,
            // an icon of 159x159, an inner area of 510x298 and a bottom icon margin of 8 (8.94
            // truncated).
            int mWidth = Utils.getWidthDevice(parent.getContext()) / 2 - margin_general; // width del grid
            int mHeight = (int) (mWidth * 0.6); // altura del grid

            int mWidthIcon = (int) (mHeight * 0.5);
            int mHeightIcon = (int) (mHeight * 0.5);

            // Subtracting the margin on both sides keeps inner size plus margins equal to the cell
            // size, so the inner layout fits exactly inside the cell.
            int mWidthGilViewGroup = mWidth - (margin_general * 2);
            int mHeightGilViewGroup = mHeight - (margin_general * 2);
            int marginBottomIcon = (int) (mHeightGilViewGroup * 0.03);

            if (mView == null) {

                holder = new ViewHolder();
                LinearLayout.LayoutParams params = null;

                //layout general
                holder.layout_general = new LinearLayout(parent.getContext());
                // The root gets AbsListView.LayoutParams because its parent is the grid itself.
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(mWidth, mHeight));
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.setGravity(Gravity.CENTER);

                //layout_general_margin
                holder.layout_general_margin = new LinearLayout(parent.getContext());
                params = new LinearLayout.LayoutParams(mWidthGilViewGroup, mHeightGilViewGroup);
                params.setMargins(margin_general, margin_general, margin_general, margin_general);
                holder.layout_general_margin.setLayoutParams(params);
                holder.layout_general_margin.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general_margin.setGravity(Gravity.CENTER);
                holder.layout_general.addView(holder.layout_general_margin);

                //imagen icon
                holder.imagen_icon = new CacheImageView(parent.getContext());
                params = new LinearLayout.LayoutParams(mWidthIcon, mHeightIcon);
                params.setMargins(0, 0, 0, marginBottomIcon);
                holder.imagen_icon.setLayoutParams(params);
                holder.layout_general_margin.addView(holder.imagen_icon);

                //text icon
                holder.text_icon = new TextView(parent.getContext());
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.text_icon.setLayoutParams(params);
                holder.text_icon.setGravity(Gravity.CENTER_HORIZONTAL);
                holder.layout_general_margin.addView(holder.text_icon);

                mView = holder.layout_general;
                // With the holder stored in the tag, a recycled view skips this whole
                // construction.
                mView.setTag(holder);
            } else {
                holder = (ViewHolder) mView.getTag();
            }

            Funciones_Utilidades.Obtener_Image_Template_Plus(parent.getContext(),holder.layout_general_margin, 2, "PETITIONS_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,parent.getContext()), mWidthIcon,mHeightIcon,  0,0, 2);
            Function_Images.LoadGlide(parent.getContext(),item_product.getKey_Icon(), holder.imagen_icon,mWidthIcon, mHeightIcon, ImageView.ScaleType.FIT_CENTER);
            Funciones_Utilidades.Pon_Atributos_texto_Full(item_product.getName(),parent.getContext(), "PETITIONS_CELL_ITEM_NAME_FONT", holder.text_icon, 4, Gravity.CENTER,     Utils.getTamanioMargenTemplatePorcent(parent.getContext()), 0,Utils.getTamanioMargenTemplatePorcent(parent.getContext()),0);
            // Long names stay on one line instead of wrapping.
            holder.text_icon.setSingleLine();

            return mView;
        }
        catch (Exception e){
            e.printStackTrace();
        }



        // After a failure the method returns whatever mView holds: the recycled view, or the new
        // cell only if it was fully built.
        return mView;
    }

}
