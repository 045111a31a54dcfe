/*
 * Shows each Class_Activity_List entry as a row with its name, a template arrow image on the right
 * and a one-pixel separator line below. add fills a private list through a runnable posted to the
 * UI thread, and it also forwards each item to super.add. getCount and getItem read the private
 * list instead of ArrayAdapter's own storage. getView builds a row's views in code only when
 * nothing is recycled and stores them in a ViewHolder tag. It then applies the name font and text
 * on every call.
 */
package smart.resortuno.template.Adapter_View;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.ActivityList.Class_Activity_List;

public class Adapter_List_Activity_Name extends ArrayAdapter<Class_Activity_List> {
    /**
     * Source for getCount and getItem. It is changed only inside the runnable posted by add.
     */
    private List<Class_Activity_List> class_Activity_List = new ArrayList<Class_Activity_List>();


    @Override
    public void add(final Class_Activity_List object) {

        // The list change runs through runOnUiThread on the object MenuManager.getMe() returns.
        // When add is called from another thread, super.add below runs right away while the
        // runnable waits, so getCount may briefly miss the new item.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                class_Activity_List.add(object);

            }
        });

        super.add(object);
    }



    /**
     * The resource id goes to ArrayAdapter only, because getView creates every row in code.
     */
    public Adapter_List_Activity_Name(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }


    @Override
    public int getCount() {
        return class_Activity_List.size();
    }

    @Override
    public Class_Activity_List getItem(int index) {
        // An index outside the list throws IndexOutOfBoundsException, which getView's catch
        // absorbs.
        return class_Activity_List.get(index);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //IMPLEMENTACION el getview

        View row = convertView;

        Class_Activity_List activity_list=null;
        try{



            ViewHolder holder;
            activity_list = getItem(position);
            if (row == null) {

                holder = new ViewHolder();


                //tamanioImageheight también es el ancho de la parte de nombre

                int tamaniolstwidth=Utils.getWidthDevice(parent.getContext());
                // Row height is 10% of the screen height, e.g. 192 px on a 1920 px tall screen.
                // The arrow is 10% of the width by 3% of the height, 108 x 57 on a 1080 x 1920
                // screen.
                int tamaniolstheight=(int) (Utils.getHeightDevice(parent.getContext())*0.1);
                int separatorstd= Utils.getTamanioMargenDoubleTemplate(parent.getContext());//separador que es ancho
                int anchoImageFlecha= (int) (Utils.getWidthDevice(parent.getContext())*0.1);
                int altoImageFlecha= (int) (Utils.getHeightDevice(parent.getContext())*0.03);
                // The separator is shifted right by one margin and is one margin shorter than the
                // screen, so it ends at the right edge.
                int widthSeparator= (Utils.getWidthDevice(parent.getContext())-separatorstd);
                int separatorstd2= Utils.getTamanioMargenDoubleTemplate(parent.getContext());
                // The name takes the row width minus both side margins and the arrow. With a 20 px
                // margin on a 1080 px screen that is 1080 - 40 - 108 = 932 px.
                int tamanioImageheight= (Utils.getWidthDevice(parent.getContext())-separatorstd2*2-anchoImageFlecha);

                holder.layout_general=new LinearLayout(parent.getContext());
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(tamaniolstwidth, AbsListView.LayoutParams.WRAP_CONTENT);
                holder.layout_general.setLayoutParams(layoutParams);

                holder.layout_general.setOrientation(LinearLayout.VERTICAL);
                holder.layout_general.setGravity(Gravity.CENTER_VERTICAL			 | Gravity.LEFT);

                holder.layout_content=new LinearLayout(parent.getContext());
                // The content row spans the screen minus a margin on each side, matching the
                // margins set just below.
                LinearLayout.LayoutParams linearparams_layout_content = new LinearLayout.LayoutParams((tamaniolstwidth-separatorstd2*2), tamaniolstheight);
                linearparams_layout_content.setMargins(separatorstd2, 0, separatorstd2, 0);
                holder.layout_content.setLayoutParams(linearparams_layout_content);

                holder.layout_content.setOrientation(LinearLayout.HORIZONTAL);
                holder.layout_content.setGravity(Gravity.CENTER_VERTICAL			 | Gravity.LEFT);
                holder.layout_general.addView(holder.layout_content);

                holder.textView_name=new TextView(parent.getContext());

                LinearLayout.LayoutParams linearparamsCategory = new LinearLayout.LayoutParams(tamanioImageheight, LinearLayout.LayoutParams.MATCH_PARENT);
                holder.textView_name.setLayoutParams(linearparamsCategory);
                holder.textView_name.setSingleLine();
                holder.textView_name.setEllipsize(TextUtils.TruncateAt.END);
                holder.layout_content.addView(holder.textView_name);

                holder.flecha= new CacheImageView(parent.getContext());

                LinearLayout.LayoutParams linearparamsFlecha = new LinearLayout.LayoutParams(anchoImageFlecha, altoImageFlecha);
                holder.flecha.setLayoutParams(linearparamsFlecha);
                // Loads the image for its key into the arrow view at the arrow size. The other
                // arguments are passed as they stand.
                Funciones_Utilidades.Obtener_Image_Template_Plus(
                        parent.getContext(),
                        holder.flecha,
                        8,
                        "ACTIVITY_LIST_ARROW_ITEM_IMAGE",
                        Utils.getTamanioImageDownload(1, parent.getContext()),
                        anchoImageFlecha,
                        altoImageFlecha,
                        0,
                        0,
                        1);

                holder.layout_line_separation=new LinearLayout(parent.getContext());
                // The line is one pixel tall and takes its color from the separator color key.
                LinearLayout.LayoutParams linearparams_layout_separation = new LinearLayout.LayoutParams(widthSeparator, 1);
                linearparams_layout_separation.setMargins(separatorstd2, 0, 0, 0);
                holder.layout_line_separation.setLayoutParams(linearparams_layout_separation);

                holder.layout_line_separation.setGravity(Gravity.CENTER					 );
                holder.layout_line_separation.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(parent.getContext(),"ACTIVITY_LIST_SEPARATION_LINE_COLOR"));
                holder.layout_general.addView(holder.layout_line_separation);

                // The arrow is added to layout_content after the name, so it sits to the name's
                // right.
                holder.layout_content.addView(holder.flecha);


                row = holder.layout_general;

                row.setTag(holder);



            } else {

                holder = (ViewHolder) row.getTag();

            }

            try{
                // The font is applied before the text on every bind, recycled or not. If either
                // step throws, the row is still returned showing whatever it held before.
                Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "NAME_ACTIVITY_PLAIN_LIST_FONT", holder.textView_name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);

                holder.textView_name.setText(activity_list.getName());

            }catch (Exception e){

            }

        }
        catch(Exception e){

        }

        // If building failed before row was assigned, this is the incoming convertView, which is
        // null for a fresh row.
        return row;
    }

    /**
     * Keeps the views created on first build, so a recycled row only needs its font and name
     * refreshed.
     */
    static class ViewHolder {
        LinearLayout layout_general;
        LinearLayout layout_content;



        TextView textView_name;
        CacheImageView flecha;
        LinearLayout layout_line_separation;

    }
}
