/*
 * List adapter for Clase_Shows_WTDN entries. add appends each entry on the UI thread through
 * MenuManager, and getCount and getItem read the private list. getView shows each non-null entry
 * as one row from View_ShowWTDN.Obtener_Fila inside a reused vertical LinearLayout.
 */
package smart.resortuno.modulos;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.template.SR1.View_ShowWTDN;

public class Clase_List_WTDN_Show extends ArrayAdapter<Clase_Shows_WTDN>
{

    private TextView chatText;
    /**
     * Backing list read by getCount and getItem; add appends to it and to the ArrayAdapter's own
     * list in the same runnable.
     */
    private List<Clase_Shows_WTDN> ArrayClaseShowWTDN = new ArrayList<Clase_Shows_WTDN>();
    private LinearLayout singleMessageContainer;

    public Clase_List_WTDN_Show(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    /**
     * The private list grows and super.add runs together inside the runOnUiThread runnable.
     */
    public void add(final Clase_Shows_WTDN object) {
        MenuManager.getMe().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ArrayClaseShowWTDN.add(object);
                Clase_List_WTDN_Show.super.add(object);
            }
        });
    }

    public int getCount()
    {
        return this.ArrayClaseShowWTDN.size();
    }

    public Clase_Shows_WTDN getItem(int index)
    {
        return this.ArrayClaseShowWTDN.get(index);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        ViewHolder holder = null;
        View view = v;

        try
        {
            Clase_Shows_WTDN coment = getItem(position);

            int ancho1 = Utils.getWidthDevice(parent.getContext());
            int ancho2 = Utils.getWidthDevice(parent.getContext());
            int ancho3 = Utils.getWidthDevice(parent.getContext());

            // A fresh vertical container, as wide as Utils.getWidthDevice returns and wrapping its
            // height, is made only when no view is recycled; its holder is kept in the tag.
            if (view == null)
            {
                holder = new ViewHolder();

                int ancho = Utils.getWidthDevice(parent.getContext());

                holder.layout_general = new LinearLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(ancho, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.layout_general.setOrientation(LinearLayout.VERTICAL);

                view = holder.layout_general;

                view.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) view.getTag();
            }

            // Clears the recycled row so the previous entry's view is not left beside the new one.
            holder.layout_general.removeAllViews();

            // A null entry leaves the row empty; otherwise Obtener_Fila builds the row with a
            // fixed third argument of 0. Exceptions are dropped and the view is returned.
            if(coment!=null)
            {
                holder.layout_general.addView(View_ShowWTDN.Obtener_Fila(parent.getContext(), coment, 0));
            }
        }
        catch (Exception ex)
        {
        }
        return view;
    }


    static class ViewHolder
    {
        LinearLayout layout_general;
    }

}
