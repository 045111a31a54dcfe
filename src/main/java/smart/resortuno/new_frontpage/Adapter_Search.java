/*
 * Builds each row of a search result list in code, with no XML layout. getView creates a row's
 * view tree once, keeps its children in a ViewHolder stored as the row's tag, and, unless building
 * throws, passes the holder and the item to tratarEventViewHolder. That method sets the texts,
 * fonts and highlighting, then resizes the row for that item. Sizes are fractions of the device
 * width, except the arrow height, which uses device height. Row layout also depends on the static
 * View_Search.texto_edit and View_Search.noresultsvisible, and on name_module, read lazily from
 * the "MODULES" key.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Adapter_Search extends ArrayAdapter<Class_Search>{

    /**
     * Cached module name compared with each item's service name. It is loaded on first need by
     * setParams or tratarEventViewHolder, and only while it fails Utils.checkStr, so a loaded
     * value is never re-read.
     */
    String name_module = "";

    public Adapter_Search(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public void add(Class_Search object) {
        super.add(object);
    }

    /**
     * Loads name_module from the "MODULES" key if it is not set yet. Any exception is swallowed,
     * so name_module keeps its old value and tratarEventViewHolder tries again on the next row it
     * binds.
     */
    public void setParams(Context context)
    {
        if (!Utils.checkStr(name_module)) {
            try {
                name_module = Funciones_Utilidades.Obtener_String_Key(context, "MODULES");
            } catch (Exception ex)
            {

            }

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        Class_Search items;
        int Heightview;
        int HeightText;
        int HeightCategoria;
        int HeightSubCategoria;
        int WidthLayout;
        int WidthText;
        int WidthFlecha;
        int HeightFlecha;

        try {
            items = getItem(position);

            // Every size is recomputed on each call from the device width. For a width of 1080
            // this gives Heightview 313, HeightText 162, HeightCategoria 151, HeightSubCategoria
            // 86, WidthText 972 and WidthFlecha 108, with int casts truncating the results.
            Heightview = (int) (Utils.getWidthDevice(parent.getContext()) * 0.29);
            HeightText = (int) (Utils.getWidthDevice(parent.getContext()) * 0.15);
            HeightCategoria = (int) (Utils.getWidthDevice(parent.getContext()) * 0.14);
            HeightSubCategoria = (int) (Utils.getWidthDevice(parent.getContext()) * 0.08);
            WidthLayout = Utils.getWidthDevice(parent.getContext());
            WidthText = (int) (Utils.getWidthDevice(parent.getContext()) * 0.9);
            WidthFlecha = (int) (Utils.getWidthDevice(parent.getContext()) * 0.1);
            // The arrow height is taken from device height rather than width. For example, 1920 *
            // 0.03 = 57.6 truncates to 57.
            HeightFlecha = (int) (Utils.getHeightDevice(parent.getContext()) * 0.03);
            // The separator spans 92% of the row and has a 4% margin on each side, so it is
            // centered. At 1080 wide that is 993 px plus 43 px on each side.
            int Width_Linea_Separacion = (int) (WidthLayout * 0.92);
            int margenLineaSeparacion = (int) (Utils.getWidthDevice(parent.getContext()) * 0.04);


            // A new view tree is built only when there is no recycled row. A recycled row reuses
            // its holder, and tratarEventViewHolder resizes it for the new item anyway.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                viewHolder.layout_general = new LinearLayout(parent.getContext());
                // The extra pixel in height leaves room for the 1 px separator line added under
                // the horizontal row.
                AbsListView.LayoutParams p = new AbsListView.LayoutParams(WidthLayout,
                        Heightview + 1);
                viewHolder.layout_general.setLayoutParams(p);
                viewHolder.layout_general.setOrientation(LinearLayout.VERTICAL);
                viewHolder.layout_general.setGravity(Gravity.CENTER_HORIZONTAL);


                viewHolder.layout_general_horizontal = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams layout_general_horizontal_params = new LinearLayout.LayoutParams(WidthLayout, Heightview);
                viewHolder.layout_general_horizontal.setLayoutParams(layout_general_horizontal_params);
                viewHolder.layout_general_horizontal.setOrientation(LinearLayout.HORIZONTAL);
                viewHolder.layout_general_horizontal.setGravity(Gravity.CENTER_VERTICAL);


                viewHolder.layout_general_vertical = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams layout_general_vertical_params = new LinearLayout.LayoutParams(WidthText, Heightview);
                viewHolder.layout_general_vertical.setLayoutParams(layout_general_vertical_params);
                viewHolder.layout_general_vertical.setOrientation(LinearLayout.VERTICAL);
                viewHolder.layout_general_vertical.setGravity(Gravity.CENTER_HORIZONTAL);


                // Main name text. It sits between the category header and the sub text in the
                // vertical column.
                viewHolder.layout_text = new TextView(parent.getContext());
                LinearLayout.LayoutParams layout_text_params = new LinearLayout.LayoutParams(WidthText, HeightText);
                viewHolder.layout_text.setLayoutParams(layout_text_params);
                viewHolder.layout_text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                viewHolder.layout_text.setTextColor(Color.LTGRAY);



                    // The category header starts with height 0, so it is hidden.
                    // tratarEventViewHolder gives it HeightCategoria only for items that show a
                    // header.
                    viewHolder.layout_text_categoria = new TextView(parent.getContext());
                    LinearLayout.LayoutParams layout_text_categoria_params = new LinearLayout.LayoutParams(WidthText, 0);
                    viewHolder.layout_text_categoria.setLayoutParams(layout_text_categoria_params);
                    viewHolder.layout_text_categoria.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    viewHolder.layout_text_categoria.setTextColor(Color.LTGRAY);
                    Funciones_Utilidades.Pon_Atributos_texto_Full("", parent.getContext(), "FRONTPAGE_SEARCH_TABLE_SECTION_FONT", viewHolder.layout_text_categoria, 4, Gravity.BOTTOM | Gravity.LEFT,
                            Utils.getTamanioMargenSearchPorcent(parent.getContext()), 0, 0, (Utils.getTamanioMargenTemplatePorcent(parent.getContext())/3));

                    // The sub text below the name also starts at height 0. It is only given height
                    // when the item's getNameServicio differs from its service name.
                    viewHolder.layout_text_abajo = new TextView(parent.getContext());
                    LinearLayout.LayoutParams layout_text_params_abajo = new LinearLayout.LayoutParams(WidthText, 0);
                    viewHolder.layout_text_abajo.setLayoutParams(layout_text_params_abajo);
                    viewHolder.layout_text_abajo.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    viewHolder.layout_text_abajo.setTextColor(Color.LTGRAY);
                    Funciones_Utilidades.Pon_Atributos_texto_Full("", parent.getContext(), "FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_SUBTEXT_FONT", viewHolder.layout_text_abajo, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                            Utils.getTamanioMargenSearchPorcent(parent.getContext()), 0, 0, 0);


                // The order of these three calls decides the stack: header on top, name in the
                // middle, sub text at the bottom.
                viewHolder.layout_general_vertical.addView(viewHolder.layout_text_categoria);
                viewHolder.layout_general_vertical.addView(viewHolder.layout_text);
                viewHolder.layout_general_vertical.addView(viewHolder.layout_text_abajo);


                    viewHolder.layout_line_separation = new LinearLayout(parent.getContext());
                    LinearLayout.LayoutParams layout_line_separation = new LinearLayout.LayoutParams(Width_Linea_Separacion, 1);
                    layout_line_separation.setMargins(margenLineaSeparacion, 0, margenLineaSeparacion, 0);
                    viewHolder.layout_line_separation.setLayoutParams(layout_line_separation);
                    viewHolder.layout_line_separation.setGravity(Gravity.CENTER);
                    viewHolder.layout_line_separation.setBackgroundColor(Color.LTGRAY);


                // Accessory arrow image, loaded through the template image helper at WidthFlecha
                // by HeightFlecha. It is placed to the right of the text column.
                viewHolder.flecha = new CacheImageView (parent.getContext());
                LinearLayout.LayoutParams layout_flecha_params = new LinearLayout.LayoutParams(WidthFlecha, HeightFlecha);
                viewHolder.flecha.setLayoutParams(layout_flecha_params);
                Funciones_Utilidades.Obtener_Image_Template_Plus(parent.getContext(), viewHolder.flecha, 8, "FRONTPAGE_SEARCH_ACCESORY_CELL_IMAGE", Utils.getTamanioImageDownload(1, parent.getContext()), WidthFlecha, HeightFlecha,
                        0, 0, 1);


                // Tree: layout_general (vertical) holds the horizontal row and the separator line
                // beneath it. The horizontal row holds the text column and the arrow.
                viewHolder.layout_general.addView(viewHolder.layout_general_horizontal);
                viewHolder.layout_general.addView(viewHolder.layout_line_separation);


                viewHolder.layout_general_horizontal.addView(viewHolder.layout_general_vertical);
                viewHolder.layout_general_horizontal.addView(viewHolder.flecha);


                // The holder is stored as the tag so that later calls with this recycled view
                // reach the same children without searching for them.
                convertView = viewHolder.layout_general;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        }catch (Exception ex)
        {

            ex.printStackTrace();
            return convertView;

        }

        // Called for new and recycled rows alike, so each row's texts and heights always match the
        // item at this position.
        tratarEventViewHolder(parent, viewHolder, WidthText, HeightText, HeightCategoria, HeightSubCategoria, WidthLayout, Heightview,
                WidthFlecha, HeightFlecha, items);

        return convertView;
    }

    /**
     * Fills the holder's views for one item and sets its heights. layout_texto is the text column
     * width (WidthText). The row height is built up from heightText, plus HeightCategoria when a
     * header shows, plus HeightSubCategoria when sub text shows. Any exception is printed and the
     * row keeps whatever state it had reached.
     */
    private void tratarEventViewHolder (ViewGroup parent, ViewHolder viewHolderParams, int layout_texto, int heightText, int HeightCategoria, int HeightSubCategoria,
                                        int WidthLayout, int Heightview, int WidthFlecha, int HeightFlecha,
                                        Class_Search item_Search)
    {

        try {


            //Ponemos los textos
            String TipoFuente = "";
            int Gravedad = Gravity.CENTER_VERTICAL | Gravity.LEFT;

            viewHolderParams.layout_text.setText(item_Search.getName());
            // The name wraps to at most two lines and is cut with an ellipsis at the end.
            viewHolderParams.layout_text.setMaxLines(2);
            viewHolderParams.layout_text.setEllipsize(TextUtils.TruncateAt.END);

            // While search text passes Utils.checkStr the autocomplete font is used. Otherwise the
            // item counts as a module. An item whose service name equals name_module is always
            // treated as a module, even while typing.
            boolean esModulo = false;
            //SI ES TEXTO DEL AUTOCOMPLETE
            if (Utils.checkStr(View_Search.texto_edit)) {
                TipoFuente = "FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_TEXT_FONT";

                //SI ES UN MODULO
            } else {

                TipoFuente = "FRONTPAGE_SEARCH_MODULE_TEXT_FONT";
                esModulo = true;

            }

            //SI ES MODULO
            if (Utils.checkStr(item_Search.getService_name())) {

                if (item_Search.getService_name().equals(name_module)) {

                    TipoFuente = "FRONTPAGE_SEARCH_MODULE_TEXT_FONT";
                    esModulo = true;

                }

            }

            // Applies the chosen font to the name. The value 4 and the margin arguments are passed
            // through to Funciones_Utilidades as in the other text setups.
            Funciones_Utilidades.Pon_Atributos_texto_Full(item_Search.getName(), parent.getContext(), TipoFuente, viewHolderParams.layout_text,
                    4, Gravedad, Utils.getTamanioMargenSearchPorcent(parent.getContext()), 0, 0, 0);


            //RESALTAMOS EL TEXTO BUSCADO SI SE ESTA ESCRIBIENDO Y NO ES UN MODULO
            if (!esModulo && Utils.checkStr(View_Search.texto_edit)) {
                if (Utils.checkStr(item_Search.getName())) {
                    UtilsTextView.resaltaTexto(item_Search.getName(), View_Search.texto_edit, viewHolderParams.layout_text);
                }
            }


            //setting layout_data size .
            viewHolderParams.layout_general.setLayoutParams(new AbsListView.LayoutParams(WidthLayout, Heightview + 1));


            //setting layout_linear data size .
            LinearLayout.LayoutParams layoutLinear = new LinearLayout.LayoutParams(WidthLayout, Heightview);
            viewHolderParams.layout_general_horizontal.setLayoutParams(layoutLinear);

            //setting layout_linear data size .
            LinearLayout.LayoutParams layoutText = new LinearLayout.LayoutParams(layout_texto, Heightview);
            viewHolderParams.layout_general_vertical.setLayoutParams(layoutText);


            if (!Utils.checkStr(name_module)) {
                try {
                    name_module = Funciones_Utilidades.Obtener_String_Key(parent.getContext(), "MODULES");

                } catch (Exception ex) {

                }
            }

            // Set only while the no-results view is not visible, and then only when the item's
            // service name differs from name_module or search text is present. TextUtils.equals
            // treats two nulls as equal, so a null service name with a null name_module does not
            // set it.
            boolean esModuloanterior = false;

            if (!(View_Search.noresultsvisible))  {

                //SI ES UN MODULO
                if (!(TextUtils.equals(item_Search.getService_name(), name_module)) || Utils.checkStr(View_Search.texto_edit)) {

                    esModuloanterior = true;

                }
            }

            boolean tieneCabecera = false;
            int heightActual;

           // A header shows only when the service name passes Utils.checkStr, esModuloanterior
           // holds and the item asks for a header. At 1080 wide a header row's column is 162 + 151
           // = 313 px.
           if (Utils.checkStr(item_Search.getService_name()) && esModuloanterior && item_Search.isMuestra_cabecera()) {

                        //CABECERA CON EL NOMBRE DE LA CATEGORIA
                        heightActual = heightText + HeightCategoria;

                        LinearLayout.LayoutParams layoutTextCategoria = new LinearLayout.LayoutParams(layout_texto, HeightCategoria);
                        viewHolderParams.layout_text_categoria.setLayoutParams(layoutTextCategoria);

                        layoutLinear = new LinearLayout.LayoutParams(WidthLayout, heightActual);
                        viewHolderParams.layout_general_horizontal.setLayoutParams(layoutLinear);
                        viewHolderParams.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(layout_texto, heightActual));


                        Funciones_Utilidades.Pon_Atributos_texto_Full(item_Search.getService_name(), parent.getContext(), "FRONTPAGE_SEARCH_TABLE_SECTION_FONT", viewHolderParams.layout_text_categoria, 4, Gravity.BOTTOM | Gravity.LEFT,
                                Utils.getTamanioMargenSearchPorcent(parent.getContext()), 0, 0, (Utils.getTamanioMargenTemplatePorcent(parent.getContext()) / 3));


                        // A top margin of half the header height pushes the arrow downward, toward
                        // the name below the header. The else branch resets this margin so that
                        // recycled rows lose it.
                        LinearLayout.LayoutParams layout_text_params_abajo = new LinearLayout.LayoutParams(WidthFlecha, HeightFlecha);
                        layout_text_params_abajo.setMargins(0, (HeightCategoria / 2), 0, 0);
                        viewHolderParams.flecha.setLayoutParams(layout_text_params_abajo);


                        tieneCabecera = true;

            }else
            {

                    // Without a header, the header view is collapsed to 0 height and the row is
                    // just the name height, for example 162 px at 1080 wide.
                    LinearLayout.LayoutParams layoutTextCategoria = new LinearLayout.LayoutParams(layout_texto, 0);
                    viewHolderParams.layout_text_categoria.setLayoutParams(layoutTextCategoria);


                    layoutLinear = new LinearLayout.LayoutParams(WidthLayout, heightText);
                    viewHolderParams.layout_general_horizontal.setLayoutParams(layoutLinear);
                    viewHolderParams.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(layout_texto, heightText));


                    LinearLayout.LayoutParams layout_text_params_abajo = new LinearLayout.LayoutParams(WidthFlecha, HeightFlecha);
                    viewHolderParams.flecha.setLayoutParams(layout_text_params_abajo);

                    heightActual = heightText;
            }


            // heightTotal decides the outer row height at the end. It starts as the name height
            // and grows when sub text is shown.
            int heightTotal = heightText;

            // Sub text shows only when both names pass Utils.checkStr and differ. At 1080 wide a
            // row with header and sub text is 162 + 86 + 151 = 399 px, and 400 px including the
            // separator.
            if (Utils.checkStr(item_Search.getNameServicio())&&Utils.checkStr(item_Search.getService_name())) {
                if (!(item_Search.getService_name().equals(item_Search.getNameServicio()))) {
                    int heightNuevaSub = HeightSubCategoria;

                    //POR SI TIENE SUBCATEGORIA
                    if (tieneCabecera) {
                        heightTotal = heightText + heightNuevaSub + HeightCategoria;
                    } else {
                        heightTotal = heightText + heightNuevaSub;

                    }


                    LinearLayout.LayoutParams layoutTextAbajo = new LinearLayout.LayoutParams(layout_texto, heightNuevaSub);
                    viewHolderParams.layout_text_abajo.setLayoutParams(layoutTextAbajo);
                    viewHolderParams.layout_text_abajo.setText(item_Search.getNameServicio());


                    layoutLinear = new LinearLayout.LayoutParams(WidthLayout, heightTotal);
                    viewHolderParams.layout_general_horizontal.setLayoutParams(layoutLinear);
                    viewHolderParams.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(layout_texto, heightTotal));


                    Funciones_Utilidades.Pon_Atributos_texto_Full(item_Search.getNameServicio(), parent.getContext(), "FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_SUBTEXT_FONT", viewHolderParams.layout_text_abajo, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                            Utils.getTamanioMargenSearchPorcent(parent.getContext()), 0, 0, 0);


                } else {

                    // Both names are equal, so the sub text collapses to 0 height and the row
                    // falls back to the header or plain height set above.
                    LinearLayout.LayoutParams layoutTextAbajo = new LinearLayout.LayoutParams(layout_texto, 0);
                    viewHolderParams.layout_text_abajo.setLayoutParams(layoutTextAbajo);



                    if (!tieneCabecera) {

                        layoutLinear = new LinearLayout.LayoutParams(WidthLayout, heightText);
                        viewHolderParams.layout_general_horizontal.setLayoutParams(layoutLinear);
                        viewHolderParams.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(layout_texto, heightText));

                    }else
                    {
                        layoutLinear = new LinearLayout.LayoutParams(WidthLayout, heightActual);
                        viewHolderParams.layout_general_horizontal.setLayoutParams(layoutLinear);
                        viewHolderParams.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(layout_texto, heightActual));
                        heightTotal = heightActual;
                    }

                }

            }else
            {
                // A missing name collapses the sub text in the same way. Because of this, a
                // recycled row never keeps a previous item's sub-text height.
                LinearLayout.LayoutParams layoutTextAbajo = new LinearLayout.LayoutParams(layout_texto, 0);
                viewHolderParams.layout_text_abajo.setLayoutParams(layoutTextAbajo);



                if (!tieneCabecera) {

                    layoutLinear = new LinearLayout.LayoutParams(WidthLayout, heightText);
                    viewHolderParams.layout_general_horizontal.setLayoutParams(layoutLinear);
                    viewHolderParams.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(layout_texto, heightText));

                }else
                {
                    layoutLinear = new LinearLayout.LayoutParams(WidthLayout, heightActual);
                    viewHolderParams.layout_general_horizontal.setLayoutParams(layoutLinear);
                    viewHolderParams.layout_general_vertical.setLayoutParams(new LinearLayout.LayoutParams(layout_texto, heightActual));
                    heightTotal = heightActual;
                }
            }


            // The final outer height is the content height plus 1 px for the separator. This
            // replaces the baseline set earlier in this method.
            viewHolderParams.layout_general.setLayoutParams(new AbsListView.LayoutParams(WidthLayout, heightTotal + 1));


        }catch (Exception ex)
        {
            ex.printStackTrace();

        }


    }


    /**
     * Holds the views of one row so that a recycled row can be refilled without rebuilding it. All
     * fields are set in getView before the holder is tagged.
     */
    static class ViewHolder {

        LinearLayout layout_general;
        LinearLayout layout_general_vertical;
        LinearLayout layout_general_horizontal;
        TextView layout_text;
        TextView layout_text_categoria;
        TextView layout_text_abajo;
        CacheImageView flecha;
        LinearLayout layout_line_separation;

    }
}
