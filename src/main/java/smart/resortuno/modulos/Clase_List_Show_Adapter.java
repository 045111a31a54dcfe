/*
 * Works like the activity list adapter, but builds row content through Views_Shows_Details and
 * logs failures. add queues each entry onto the UI thread, and getCount and getItem read the
 * private list. getView reuses a horizontal LinearLayout held in a ViewHolder, clears it, and adds
 * one child chosen by position and attendee list.
 */
package smart.resortuno.modulos;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.template.SR1.Views_Shows_Details;

public class Clase_List_Show_Adapter extends ArrayAdapter<Clase_List_info_Adapter_Activities> {

    /**
     * add appends to both this list and the ArrayAdapter's own list, but getCount and getItem read
     * only this one.
     */
    private List<Clase_List_info_Adapter_Activities> ClaseListAtivityDetail = new ArrayList<Clase_List_info_Adapter_Activities>();

    public Clase_List_Show_Adapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    /**
     * The private list grows and super.add runs only when the runnable handed to
     * runOnUiThread runs. Until then, getCount and getItem do not include the item.
     */
    public void add(final Clase_List_info_Adapter_Activities object) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClaseListAtivityDetail.add(object);
                Clase_List_Show_Adapter.super.add(object);
            }
        });
    }

    public int getCount() {
        return this.ClaseListAtivityDetail.size();
    }

    public Clase_List_info_Adapter_Activities getItem(int index) {
        return this.ClaseListAtivityDetail.get(index);
    }

    /**
     * Position 0 with a null attendee list shows the full show view, with a separator when more
     * than one item exists; a non-empty attendee list shows the attendee header; a null list at
     * later positions shows the simplified view; an empty non-null list leaves the row blank.
     */
    @Override
    public View getView(int position, View v, ViewGroup parent) {

        ViewHolder holder = null;
        View view = v;

        try
        {
            Clase_List_info_Adapter_Activities coment = getItem(position);

            if (view == null)
            {
                // Runs only for a fresh row: its width comes from Utils.getWidthDevice, its height
                // wraps the content and its children are centred horizontally; the holder goes in
                // the tag for reuse.
                holder = new ViewHolder();

                int ancho = Utils.getWidthDevice(parent.getContext());
                holder.layout_general = new LinearLayout(parent.getContext());
                holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(ancho, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.layout_general.setOrientation(LinearLayout.HORIZONTAL);
                holder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);

                view = holder.layout_general;

                view.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) view.getTag();
            }

            // A failure while clearing the recycled row is caught on its own, so the new child is
            // still added.
            try
            {
                holder.layout_general.removeAllViews();
            }
            catch (Exception ex)
            {

            }

            if(position==0 && coment.getArrayListClase_Attendas_Activities_Join()==null)
            {
                boolean separador = false;

                if(ClaseListAtivityDetail.size()>1)
                    separador = true;

                holder.layout_general.addView(Views_Shows_Details.getItemActivity(parent.getContext(), coment, separador));
            }
            else if(coment.getArrayListClase_Attendas_Activities_Join()!=null && coment.getArrayListClase_Attendas_Activities_Join().size()>0)
            {
                Logger.debugSR1_Full("ACTIVITIES_NEW","getHeaderAttendees getHeaderAttendees ","");

                holder.layout_general.addView(Views_Shows_Details.getHeaderAttendees(parent.getContext(), coment.getArrayListClase_Attendas_Activities_Join()));
            }
            else if(coment.getArrayListClase_Attendas_Activities_Join()==null)
            {
                holder.layout_general.addView(Views_Shows_Details.getItemSimplify(parent.getContext(), coment));
            }
        }
        catch (Exception ex)
        {
            // An error in building any row is logged with the exception text and printed; the
            // view, possibly recycled or partly filled, is still returned.
            Logger.debugSR1_Full("ERROR_SHOW","adapter ERROR Load_Info_Template_Shows_Details_New: "+ex.toString(),"");

            ex.printStackTrace();
        }

        return view;
    }


    static class ViewHolder
    {
        LinearLayout layout_general;
    }
}
