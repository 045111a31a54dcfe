/*
 * Adapts a list of DataListSelector entries into full-width rows built in code, each showing an
 * image with a name and a city over it, and reports taps through Listener_Complex.
 * onCreateViewHolder creates an empty LinearLayout, and MyHolder builds a fixed view tree into it,
 * sized from the device width. onBindViewHolder then loads the row image and styles the two texts,
 * using either the preload JsonNode or Funciones_Utilidades.node. It also wires touch feedback and
 * the click callback on the overlay layer. The list and the preload node are kept as passed in and
 * are read on every bind.
 */
package smart.resortuno.selector.branded;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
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

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;
import java.util.List;

import smart.resortuno.R;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class AdapterRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows to display. The constructor replaces this empty default, and getItemCount, binding and
     * the click callback all read it by position.
     */
    List<DataListSelector> data = Collections.emptyList();
    private Context context;
    /**
     * Preload JsonNode given to the text-styling helpers, but only when Funciones_Utilidades.node
     * is null at bind time.
     */
    private JsonNode nodoPrecarga = null;
    private Listener_Complex listener_Complex;

    public AdapterRecycler(final Context context, List<DataListSelector> data, JsonNode nodoPrecarga, Listener_Complex listener_Complex ) {

        this.context = context;
        this.data = data;
        this.nodoPrecarga = nodoPrecarga;
        this.listener_Complex = listener_Complex;

    }


    /**
     * Each row starts as a bare wrap-content LinearLayout. MyHolder builds every child view into
     * it, so each viewType gets the same layout.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LinearLayout contCallMeDet = new LinearLayout(context);
        RecyclerView.LayoutParams paramsTemplate = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT );
        contCallMeDet.setLayoutParams(paramsTemplate);

        return new MyHolder(contCallMeDet);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;

        final DataListSelector current = data.get(position);

        // Any exception from image loading, text styling or listener setup is caught and dropped,
        // so the row keeps whatever state it had reached. The image is requested at the full
        // device width and 45% of it in height, which matches Hotel_Image in MyHolder, e.g. 1080
        // by 486 pixels.
        try {

            //context   imagen   contenedor image   progressbar   ancho   alto   tipo progress bar

            Function_Images.LoadImageGlidebyProgressCustomLoading(context, current.getImage(), myHolder.Hotel_Image, myHolder.progressBar, Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context)*0.45) , (Progress_Animation_Image.Type_Wave ) );


            // Picks the styling source. With no global node, the preload node supplies the font
            // settings for the name and city. Otherwise the non-preload helper is used. Both paths
            // pass the same numeric arguments.
            if (Funciones_Utilidades.node == null){
                Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,current.getName(),context,"COMPLEX_NAME_COMPLEX_LIST_FONT", myHolder.Hotel_name, 4, 17, 0,0,0,0);
                Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,current.getCity(),context,"CITY_NAME_COMPLEX_LIST_FONT", myHolder.Hotel_city, 4, 17, 0,0,0,0);
            }else {
                Funciones_Utilidades.Pon_Atributos_texto_Full(current.getName(),context,"COMPLEX_NAME_COMPLEX_LIST_FONT", myHolder.Hotel_name, 4, 17, 0,0,0,0);
                Funciones_Utilidades.Pon_Atributos_texto_Full(current.getCity(),context,"CITY_NAME_COMPLEX_LIST_FONT", myHolder.Hotel_city, 4, 17, 0, 0,0,0);

            }

            // Sets the overlay's resting background on every bind, so a reused row starts from
            // that look whatever state its views were left in.
            myHolder.shadown.setBackgroundResource(R.drawable.cuadro_meetme2);

            myHolder.shadown.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Pressed look: the overlay turns transparent on touch down and gets its
                    // background back on up or cancel. Returning false leaves the event
                    // unconsumed, so the click listener still fires.
                    if ( event.getAction() == MotionEvent.ACTION_DOWN) {

                        v.setBackgroundResource(R.drawable.transparente);

                    } else if (event.getAction() == MotionEvent.ACTION_UP  ||  event.getAction() ==  MotionEvent.ACTION_CANCEL ) {
                        v.setBackgroundResource(R.drawable.cuadro_meetme2);
                    }
                    return false;
                }
            });


            myHolder.shadown.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Looks the entry up again by the position captured at bind time and passes
                    // its EstablishmentElastic to the listener.
                    listener_Complex.onSelectedComplex(data.get(position).getEstablishmentElastic());

                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"Pulsado en position: "+position + "hotel name: "+current.getName(),"");
                }
            });


        } catch (Exception ignored) {

        }

    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor; an empty list shows no rows.
        return data.size();
    }

    /**
     * Holds one row's views. The constructor builds them into the LinearLayout from
     * onCreateViewHolder, stacking the image, progress bar, overlay and a centred text column
     * inside one RelativeLayout, in that drawing order.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView Hotel_name;
        TextView Hotel_city;
        ImageView Hotel_Image;
        ProgressBar progressBar;
        RelativeLayout shadown;
        RelativeLayout Layout_content;
        LinearLayout Layout_content_text;

        public MyHolder(View itemView) {
            super(itemView);

            // All sizes come from the device width. For 1080 px: heigh 486, margen 108,
            // margenSeparator 10.
            int width = Utils.getWidthDevice(context);
            int heigh = (int) (Utils.getWidthDevice(context)*0.45);
            int margen =  (int) (Utils.getWidthDevice(context)*0.1);
            int margenSeparator =  (int) (Utils.getWidthDevice(context)*0.01);

            LinearLayout contCallMeDet = (LinearLayout) itemView;

            Layout_content = new  RelativeLayout(context);
            // The container is the image height plus the separator, e.g. 496, which leaves a small
            // gap below each image.
            AbsListView.LayoutParams paramsPrimario = new AbsListView.LayoutParams(width, heigh+margenSeparator );
            Layout_content.setLayoutParams(paramsPrimario);
            contCallMeDet.addView( Layout_content);


            Hotel_Image = new ImageView(context);
            LinearLayout.LayoutParams paramsHotelImage = new LinearLayout.LayoutParams(width, heigh );
            Hotel_Image.setLayoutParams(paramsHotelImage);
            Layout_content.addView( Hotel_Image);


            progressBar= new ProgressBar(context);
            // The progress bar is 30% of the image height (486 gives 145) and is centred over the
            // image.
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (heigh*0.3) );
            params2.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params2);
            Layout_content.addView( progressBar);


            // The overlay is the same size as the image and is added after it, so it sits on top
            // and receives the touch and click listeners set in onBindViewHolder.
            shadown = new  RelativeLayout(context);
            RelativeLayout.LayoutParams paramsHotelImagechadown = new RelativeLayout.LayoutParams(width, heigh );
            shadown.setLayoutParams(paramsHotelImagechadown);
            Layout_content.addView( shadown);


            Layout_content_text = new  LinearLayout(context);
            // The text column is the row inset by margen on every side, e.g. 864 by 270, centred
            // in the container. It is added last, so the text draws above the overlay.
            RelativeLayout.LayoutParams paramsPrimarioText = new RelativeLayout.LayoutParams(width-(margen*2), heigh-(margen*2) );
            Layout_content_text.setOrientation( LinearLayout.VERTICAL);
            paramsPrimarioText.addRule(RelativeLayout.CENTER_IN_PARENT);
            Layout_content_text.setGravity(Gravity.CENTER);
            Layout_content_text.setLayoutParams(paramsPrimarioText);
            Layout_content.addView( Layout_content_text);


            Hotel_name = new TextView(context);
            LinearLayout.LayoutParams paramsHotelName = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
            paramsHotelName.setMargins(margen,0,margen,(margen/2));
            Hotel_name.setLayoutParams(paramsHotelName);
            Hotel_name.setGravity(Gravity.CENTER);
            // The name and city are each capped at two lines.
            Hotel_name.setMaxLines(2);
            Hotel_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Layout_content_text.addView( Hotel_name);


            Hotel_city = new TextView(context);
            LinearLayout.LayoutParams paramsHoteCity = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
            paramsHoteCity.setMargins(margen,0,margen,0);
            Hotel_city.setLayoutParams(paramsHoteCity);
            Hotel_city.setGravity(Gravity.CENTER);
            Hotel_city.setMaxLines(2);
            Hotel_city.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Layout_content_text.addView( Hotel_city);




        }


    }
}
