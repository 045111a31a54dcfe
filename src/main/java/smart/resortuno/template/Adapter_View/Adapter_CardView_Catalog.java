/*
 * Shows DataListSelector entries in a RecyclerView as full-width cards, each a photo with a
 * centered progress bar and the entry's name and city centered on top. onCreateViewHolder only
 * makes an empty LinearLayout, and the MyHolder constructor builds the card inside it once.
 * onBindViewHolder then sets the two texts and starts the image load for each position. Every size
 * is derived from the device width, with the card height at 40% of it.
 */
package smart.resortuno.template.Adapter_View;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clean.data.frameworks.libImages.Function_Images;

import java.util.Collections;
import java.util.List;

import smart.resortuno.lib.Utils;
import smart.resortuno.selector.branded.DataListSelector;

public class Adapter_CardView_Catalog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * The constructor replaces this default with the caller's list reference, so getItemCount and
     * onBindViewHolder read whatever that list holds when they run. A null list makes getItemCount
     * throw.
     */
    List<DataListSelector> data= Collections.emptyList();
    DataListSelector current;
    int currentPos=0;
    private Context context;


    // create constructor to initialize context and data
    public Adapter_CardView_Catalog(Context context,List<DataListSelector> data){
        this.context=context;
        inflater= LayoutInflater.from(context);
        this.data=data;
    }

    // Inflate the layout when viewholder created
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LinearLayout layout_1 = null;
        new View(parent.getContext());
        // Built from the adapter's context. The wrapper only wraps its content, and the MyHolder
        // constructor adds the card to it.
        layout_1 = new LinearLayout(context);

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layout_1.setLayoutParams(params);
        return new MyHolder(layout_1);
    }

    // Bind data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder returns only MyHolder instances.
        MyHolder holder = (MyHolder)holder1;

        // This local shadows the current field, which the bind leaves unchanged.
        DataListSelector current=data.get(position);
        holder.Hotel_name.setText(current.getName());
        holder.Hotel_city.setText(current.getCity());

        // The image is requested at the card size, 1080 x 432 on a 1080 px wide screen, and the
        // holder's progress bar is passed along for the loading state.
        Function_Images.LoadImageGlidebyProgressCustomLoading(
                context,
                current.getImage(),
                holder.Hotel_Image,
                holder.progressBar,
                Utils.getWidthDevice(context),
                (int)(Utils.getWidthDevice(context)*0.4),
                "Wave");
    }

    // return total item from List
    @Override
    public int getItemCount() {
        return data.size();
    }




    /**
     * An inner class, so it can read the adapter's context. All card views are created here once
     * per holder, and later binds only change their content.
     */
    class MyHolder extends RecyclerView.ViewHolder{


        RelativeLayout Layout_content;
        ImageView Hotel_Image;

        ProgressBar progressBar;
        LinearLayout Layout_content_text;
        TextView Hotel_name;
        TextView Hotel_city;
        // create constructor to get widget reference

        public MyHolder(View itemView) {

            super(itemView);

            // For a 1080 px screen the card is 1080 x 432 and the inset unit is 108.
            int tamanioElementoHorizontalWidth = Utils.getWidthDevice(context); //Ancho total en pixeles de dispositivo
            int tamanioElementoHorizontalHeight = (int) (Utils.getWidthDevice(context) * 0.4);   // Alto en pixeles
            int HotelsNameLeftRight = (int) (Utils.getWidthDevice(context) * 0.1);


            // This works because onCreateViewHolder always passes a LinearLayout as itemView.
            LinearLayout layout_1 = (LinearLayout) itemView;
            //Layout contenedores
            Context context = Adapter_CardView_Catalog.this.context;
            Layout_content = new RelativeLayout(context);

            AbsListView.LayoutParams layoutparam_layout_general = new AbsListView.LayoutParams(tamanioElementoHorizontalWidth, tamanioElementoHorizontalHeight);
            Layout_content.setLayoutParams(layoutparam_layout_general);
            // The cyan background shows wherever the image does not cover the card.
            Layout_content.setBackgroundColor(Color.CYAN);

            layout_1.addView(Layout_content);

            //Image
            context = Adapter_CardView_Catalog.this.context;
            Hotel_Image = new ImageView(context);

            LinearLayout.LayoutParams numparams1 = new LinearLayout.LayoutParams(tamanioElementoHorizontalWidth, tamanioElementoHorizontalHeight);
            Hotel_Image.setLayoutParams(numparams1);
            // The image is added first, so the progress bar and texts added after it are drawn
            // over the photo.
            Layout_content.addView(Hotel_Image);



            progressBar=new ProgressBar(context);
            RelativeLayout.LayoutParams numparamsprogressBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)(tamanioElementoHorizontalHeight*0.3));
            numparamsprogressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(numparamsprogressBar);
            Layout_content.addView(progressBar);

            //Layout CONTENIDO DEL TEXTO HORIZONTAL------------------------------------------------------------------------------------------------------
            Layout_content_text = new LinearLayout(context);

            // The text block is inset by the unit on every side and centered, e.g. 864 x 216 on a
            // 1080 px screen.
            RelativeLayout.LayoutParams layoutparam_contex_text = new RelativeLayout.LayoutParams(tamanioElementoHorizontalWidth-HotelsNameLeftRight*2, tamanioElementoHorizontalHeight-HotelsNameLeftRight*2);
            Layout_content_text.setOrientation(LinearLayout.VERTICAL);
            layoutparam_contex_text.addRule(RelativeLayout.CENTER_IN_PARENT);
            Layout_content_text.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            Layout_content_text.setLayoutParams(layoutparam_contex_text);
            Layout_content.addView(Layout_content_text);

            //holder Hotel Name.
            context = Adapter_CardView_Catalog.this.context;
            Hotel_name = new TextView(context);

            LinearLayout.LayoutParams  linearparamsTexview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

            // Each text gets a further 108 px margin left and right inside that block, leaving 648
            // px of line width on a 1080 px screen.
            linearparamsTexview.setMargins(HotelsNameLeftRight, 0, HotelsNameLeftRight, 0);
            Hotel_name.setLayoutParams(linearparamsTexview);

            Hotel_name.setGravity(Gravity.CENTER);
            Hotel_name.setMaxLines(2);
            Hotel_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Layout_content_text.addView(Hotel_name);

            //End Hotel name

            //Hotel City

            context = Adapter_CardView_Catalog.this.context;
            Hotel_city = new TextView(context);

            LinearLayout.LayoutParams  linearparamsTexview1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

            linearparamsTexview1.setMargins(HotelsNameLeftRight, 0, HotelsNameLeftRight, 0);
            Hotel_city.setLayoutParams(linearparamsTexview1);

            Hotel_city.setGravity(Gravity.CENTER);
            Hotel_city.setMaxLines(2);
            Hotel_city.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Layout_content_text.addView(Hotel_city);



        }
    }
}
