package smart.resortuno.newfragments;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import java.util.ArrayList;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Gallery;

public class RecursosGraficos {

/**
 * Grid cell laid out vertically: the image on top and a text block with title, date and hour below
 * it.
 */
public static class ShowGridAdapterOld extends BaseAdapter {


    private Context context;
    private ArrayList<Clase_Show> ArrayList_Clase_Show;
    LayoutInflater inflater;
    private int width;
    private int height;
    private int margen_left;
    private int margen_top;
    private int margen_right;
    private int margen_botton;


    public ShowGridAdapterOld(Context context, ArrayList<Clase_Show> ArrayList_Clase_Show, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
        this.context = context;
        this.ArrayList_Clase_Show = ArrayList_Clase_Show;
        this.width = width;
        this.height = height;
        this.margen_left = margen_left;
        this.margen_top = margen_top;
        this.margen_right = margen_right;
        this.margen_botton = margen_botton;


    }


    @Override
    public int getCount() {

        return ArrayList_Clase_Show.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the item's image id, not the Clase_Show itself, so callers of getItem receive
        // only that id.
        return ArrayList_Clase_Show.get(position).getId_imagen();
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    static class ViewHolder {

        LinearLayout layout;
        CacheImageView imagen_item;
        TextView TextView_Titulo;
        TextView TextView_Fecha;
        TextView TextView_Hora;
        LinearLayout layout_text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // Vertical cell: image on top, text block (title, date, hour) below
            holder.layout = new LinearLayout(context);
            holder.imagen_item = new CacheImageView(context);
            // The image takes 68% of the cell height and the text block 30%, about 98% in all,
            // plus a top margin of 0.5% of height.
            LinearLayout.LayoutParams parametrosImage = new LinearLayout.LayoutParams(width, (int) (height * 0.68));


            // Side margins scale with width. For example, width 300 gives a margin of 2 (2.1
            // truncated), and a left image margin of (int)(2 * 1.4) = 2.
            int margen = (int) (width * 0.007);

            parametrosImage.setMargins((int) (margen * 1.4), (int) (height * 0.005), margen, 0);


            holder.imagen_item.setLayoutParams(parametrosImage);
            holder.layout.setOrientation(LinearLayout.VERTICAL);
            holder.layout.addView(holder.imagen_item);

            holder.layout_text = new LinearLayout(context);

            LinearLayout.LayoutParams parametrosLinearLayout_Text = new LinearLayout.LayoutParams(width, (int) (height * 0.30));

            parametrosLinearLayout_Text.setMargins((int) (margen * 1.2), 0, margen, 0);

            holder.layout_text.setLayoutParams(parametrosLinearLayout_Text);
            holder.layout_text.setOrientation(LinearLayout.VERTICAL);
            holder.layout.addView(holder.layout_text);


            holder.TextView_Titulo = new TextView(context);
            holder.TextView_Titulo.setMaxLines(2);
            holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
            // Title, date and hour heights of 13%, 7% and 8% add up to 28%, which fits inside the
            // 30% text block.
            LinearLayout.LayoutParams parametrosTextView_Titulo = new LinearLayout.LayoutParams(width, (int) (height * 0.13));
            holder.TextView_Titulo.setLayoutParams(parametrosTextView_Titulo);
            holder.TextView_Fecha = new TextView(context);
            holder.TextView_Fecha.setSingleLine();
            holder.TextView_Fecha.setEllipsize(TextUtils.TruncateAt.END);


            LinearLayout.LayoutParams parametrosTextView_Fecha = new LinearLayout.LayoutParams(width, (int) (height * 0.07));
            holder.TextView_Fecha.setLayoutParams(parametrosTextView_Fecha);


            holder.TextView_Hora = new TextView(context);
            holder.TextView_Hora.setSingleLine();
            holder.TextView_Hora.setEllipsize(TextUtils.TruncateAt.END);


            LinearLayout.LayoutParams parametrosTextView_Hora = new LinearLayout.LayoutParams(width, (int) (height * 0.08));
            holder.TextView_Hora.setLayoutParams(parametrosTextView_Hora);


            holder.layout_text.addView(holder.TextView_Titulo);
            holder.layout_text.addView(holder.TextView_Fecha);
            holder.layout_text.addView(holder.TextView_Hora);


            convertView = holder.layout;
            convertView.setTag(holder);

        } else {

            // Reuse relies on the tag set when the view was first built; only the content is
            // rebound below.
            holder = (ViewHolder) convertView.getTag();

        }



        Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getName(), context, "TITLE_SHOWS_FONT", holder.TextView_Titulo, 4, 17, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getFecha(), context, "FULL_DATE_SHOWS_FONT", holder.TextView_Fecha, 4, 81, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getHora(), context, "HOUR_TEXT_SHOWS_FONT", holder.TextView_Hora, 4, 49, 0, 0, 0, 0);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.layout, 2, "BACKGROUND_CONTAINER_SHOWS_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, (int) (height * 0.70), 0, 0, 3);

        // The image is rebound on every call, so recycled cells show the current position's
        // picture.
        holder.imagen_item.setImageById(context, String.valueOf(ArrayList_Clase_Show.get(position).getId_imagen()), Utils.getTamanoMedianoImage(context), width, (int) (height * 0.70), 0, true, 3, 2, 0, 1, 0);


        return convertView;
    }


}

/**
 * Grid cell where a text band is overlaid on the lower part of a full-size image. Views are built
 * once per recycled cell, and each getView call rebinds them to the current position.
 */
public static class ShowGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Clase_Show> ArrayList_Clase_Show;
    LayoutInflater inflater;
    private int width;
    private int height;
    private int margen_left;
    private int margen_top;
    private int margen_right;
    private int margen_botton;
    private int tamano_margen_algo_primera_ultima_fila;


    public ShowGridAdapter(Context context, ArrayList<Clase_Show> ArrayList_Clase_Show, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton, int tamano_margen_algo_primera_ultima_fila) {
        this.context = context;
        this.ArrayList_Clase_Show = ArrayList_Clase_Show;
        this.width = width;
        this.height = height;
        this.margen_left = margen_left;
        this.margen_top = margen_top;
        this.margen_right = margen_right;
        this.margen_botton = margen_botton;
        this.tamano_margen_algo_primera_ultima_fila = tamano_margen_algo_primera_ultima_fila;


    }


    @Override
    public int getCount() {

        return ArrayList_Clase_Show.size();

    }

    @Override
    public Object getItem(int position) {
        // As in the older adapter, getItem yields the image id, not the show object.
        return ArrayList_Clase_Show.get(position).getId_imagen();
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    static class ViewHolder {

        RelativeLayout layout;
        CacheImageView imagen_item;
        TextView TextView_Titulo;
        TextView TextView_Fecha;
        TextView TextView_Hora;
        LinearLayout layout_text;
        LinearLayout layout_margen;
        FrameLayout frame_margen;
        ProgressBar progressBar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;


        // Text band takes the lower 40% of the cell, the spacer above it the rest
        int height_descrip = (int) (height * 0.4);
        // Taken as the remainder rather than a second percentage, so the spacer and the text band
        // always add up to exactly height. For example, height 250 gives a 100 px band and a 150
        // px spacer.
        int height_texto = height - height_descrip;


        if (convertView == null) {
            holder = new ShowGridAdapter.ViewHolder();

            holder.layout = new RelativeLayout(context);
            holder.imagen_item = new CacheImageView(context);
            LinearLayout.LayoutParams parametrosImage = new LinearLayout.LayoutParams(width, height);
            holder.imagen_item.setLayoutParams(parametrosImage);


            // Child order sets drawing order: the image first, the progress bar above it, then the
            // text overlay on top of both.
            holder.layout.addView(holder.imagen_item);


            holder.progressBar = new ProgressBar(parent.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (height * 0.3));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.progressBar.setLayoutParams(layoutParams);
            holder.layout.addView(holder.progressBar);


            // Overlay over the image: empty spacer followed by the text band
            holder.layout_margen = new LinearLayout(context);
            holder.layout_margen.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams parametrosMardgenLinear = new LinearLayout.LayoutParams(width, height);
            holder.layout_margen.setLayoutParams(parametrosMardgenLinear);
            holder.layout.addView(holder.layout_margen);


            holder.frame_margen = new FrameLayout(context);
            LinearLayout.LayoutParams parametrosMargen = new LinearLayout.LayoutParams(width, height_texto);
            holder.frame_margen.setLayoutParams(parametrosMargen);


            holder.layout.setGravity(Gravity.CENTER_HORIZONTAL);

            holder.layout_text = new LinearLayout(context);
            LinearLayout.LayoutParams parametrosLinearLayout_Text = new LinearLayout.LayoutParams(width, height_descrip);
            holder.layout_text.setLayoutParams(parametrosLinearLayout_Text);
            holder.layout_text.setOrientation(LinearLayout.VERTICAL);
            // The spacer must be added before the text band, or the band would sit at the top of
            // the cell instead of the bottom.
            holder.layout_margen.addView(holder.frame_margen);
            holder.layout_margen.addView(holder.layout_text);


            holder.TextView_Titulo = new TextView(context);
            holder.TextView_Titulo.setSingleLine();
            holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
            // Title and date split the band roughly two thirds to one third. For example, a 100 px
            // band gives 67 + 33 = 100.
            LinearLayout.LayoutParams parametrosTextView_Titulo = new LinearLayout.LayoutParams(width, (int) (height_descrip * 0.67));
            holder.TextView_Titulo.setLayoutParams(parametrosTextView_Titulo);
            holder.TextView_Fecha = new TextView(context);
            holder.TextView_Fecha.setSingleLine();
            holder.TextView_Fecha.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams parametrosTextView_Fecha = new LinearLayout.LayoutParams(width, (int) (height_descrip / 3));
            holder.TextView_Fecha.setLayoutParams(parametrosTextView_Fecha);


            holder.layout_text.addView(holder.TextView_Titulo);
            holder.layout_text.addView(holder.TextView_Fecha);


            convertView = holder.layout;
            convertView.setTag(holder);

        } else {

            // A recycled view must come from this adapter, since its tag is cast to this
            // ViewHolder.
            holder = (ShowGridAdapter.ViewHolder) convertView.getTag();

        }


        Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getName(), context, "TITLE_SHOWSV2_FONT", holder.TextView_Titulo, 4, 81, 0, 0, 0, 0);
        // The date line is built as "<fecha_aux>, <hora>", so both values show in one ellipsized
        // line.
        Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getFecha_aux() + ", " + ArrayList_Clase_Show.get(position).getHora(), context, "FULL_DATE_SHOWSV2_FONT", holder.TextView_Fecha, 4, 17, 0, 0, 0, 0);
        // The band's background is sized to the band itself, width by height_descrip, so it covers
        // only the text area.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.layout_text, 2, "BLACK_TRANSPARENCY_SHOWSV2_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, height_descrip, 0, 0, 3);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.layout, 1, "BACKGROUND_CONTAINER_SHOWSV2_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, height, 0, 0, 3);


        // Called on every bind, not just on creation, so a recycled cell never keeps the previous
        // position's image.
        Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(), ArrayList_Clase_Show.get(position).getId_imagen(), holder.imagen_item, holder.progressBar, width, height, "Wave");


        return convertView;
    }


}

/**
 * Square gallery cell of tamanio by tamanio pixels holding one photo with a loading indicator.
 */
public static class CustomGridAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter;
    LayoutInflater inflater;
    private int tamanio;
    private int padding;

    public CustomGridAdapter(Context context, ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter, int tamanio, int padding) {
        this.context = context;
        this.ArrayList_Item_Gallery_adapter = ArrayList_Item_Gallery_adapter;
        this.tamanio = tamanio;
        this.padding = padding;

    }


    @Override
    public int getCount() {

        return ArrayList_Item_Gallery_adapter.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the photo id rather than the Item_Gallery object.
        return ArrayList_Item_Gallery_adapter.get(position).getid_photo();
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    static class ViewHolder {

        LinearLayout layout;
        CacheImageView imagen_item;
        RelativeLayout relative;
        ProgressBar progressBar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            holder.layout = new LinearLayout(context);
            holder.imagen_item = new CacheImageView(context);

            // AbsListView.LayoutParams because this view is the direct child the grid places.
            holder.layout.setLayoutParams(new AbsListView.LayoutParams(tamanio, tamanio));
            holder.layout.setPadding(padding, padding, padding, padding);


            holder.relative = new RelativeLayout(context);
            holder.relative.setLayoutParams(new RelativeLayout.LayoutParams(tamanio, tamanio));
            holder.layout.addView(holder.relative);


            // Progress bar centered under the image while it loads
            holder.progressBar = new ProgressBar(parent.getContext());
            // The indicator is 30% of the cell side; for example, tamanio 200 gives a 60 px tall
            // bar.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (tamanio * 0.3));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.progressBar.setLayoutParams(layoutParams);
            holder.relative.addView(holder.progressBar);


            // The image is added after the progress bar so that it draws on top once loaded.
            // Adding it earlier would leave the bar drawn over the photo.
            holder.relative.addView(holder.imagen_item);


            convertView = holder.layout;
            convertView.setTag(holder);

        } else {

            // The cast assumes every recycled view was created by this adapter.
            holder = (CustomGridAdapter.ViewHolder) convertView.getTag();

        }


        // The load runs on every bind so a recycled cell switches to the current photo.
        Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(), String.valueOf(ArrayList_Item_Gallery_adapter.get(position).getid_photo()), holder.imagen_item, holder.progressBar, tamanio, tamanio, "Wave");


        return convertView;
    }


}

}
