package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.events.ClaseEventSpeakerDetailAdapter;
import smart.resortuno.events.ModuloEventSpeakerDetailAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.modulos.Clase_Filtro_Hotel_Map;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.pageindicator.CirclePageIndicator;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.ticketing.FuncionesTicketing;
import smart.resortuno.ticketing.TicketItem;
import smart.resortuno.ticketing.ViewsTicketing;

// Static helpers that build image icons and carousels, and pager and grid adapters
// for tickets, maps, pictures and speakers.
public class RecursosGraficos {

    /**
     * Builds an icon wrapped in a horizontal row. The row uses RelativeLayout.LayoutParams, so it
     * must be added to a RelativeLayout. Any exception is swallowed and the row is returned as far
     * as it was built.
     */
    public static View Icon(int width_layout, int height_layout, int layoutIconWidth, int layoutIconHeight, String idImage,
                            int margen_left, int margen_top, int margin_right, int margen_bottom, Context context, int posicion_rules, int viewId, int idview, boolean needToAlineate) {

        LinearLayout layoutParent = new LinearLayout(context);
        try {
            int width_global = width_layout;
            int height_global = height_layout;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width_global, height_global);

            layoutParent.setGravity(Gravity.CENTER_VERTICAL);
            layoutParent.setId(viewId);
            layoutParent.setOrientation(LinearLayout.HORIZONTAL);
            if (needToAlineate) {
                // An idview of -1 adds a rule with no anchor, such as a parent alignment. Any
                // other value anchors the rule to the view with that id. The rule is applied only
                // when needToAlineate is set.
                if (idview != -1)
                    params.addRule(posicion_rules, idview);
                else
                    params.addRule(posicion_rules);
            }
            layoutParent.setLayoutParams(params);

            LinearLayout layoutIcon = new LinearLayout(context);
            LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(layoutIconWidth, layoutIconHeight);
            paramsIcon.setMargins(margen_left, margen_top, margin_right, margen_bottom);
            layoutIcon.setLayoutParams(paramsIcon);
            layoutIcon.setGravity(Gravity.CENTER_VERTICAL);
            layoutIcon.setOrientation(LinearLayout.HORIZONTAL);
            layoutParent.addView(layoutIcon);

            CacheImageView imageIcon = new CacheImageView(context);
            imageIcon.setLayoutParams(new LinearLayout.LayoutParams(layoutIconWidth, layoutIconHeight));
            layoutIcon.addView(imageIcon);
            // The image is requested at the icon's own width and height.
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageIcon, 8, idImage, Utils.getTamanioImageDownload(1, context), layoutIconWidth, layoutIconHeight, 0, 1, 3);

        } catch (Exception e) {
        }
        return layoutParent;
    }

    /**
     * Builds a hotel map filter carousel: a pager of item grids with a page indicator below it.
     */
    public static View getViewCarrouselFiltroMap(Context context, int width, int height, Clase_Filtro_Hotel_Map Clase_Filtro_Hotel_Map) {

        RelativeLayout layout_ppal = new RelativeLayout(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        layout_ppal.setLayoutParams(params);

        ViewPager viewpager = new ViewPager(context);
        // The pager gets 90% of the height and the indicator below it gets the remaining 10%.
        LinearLayout.LayoutParams params_viewpager = new LinearLayout.LayoutParams(width, (int) (height * 0.90));
        viewpager.setLayoutParams(params_viewpager);
        layout_ppal.addView(viewpager);
        //comienza proceso de paginacion
        // Items are grouped into pages of seven.

        ArrayList<Clase_Filtro_Hotel_Map> Array_Clase_Filtro_Hotel_Map = new ArrayList<Clase_Filtro_Hotel_Map>();
        String nombre_hotel = Clase_Filtro_Hotel_Map.getName_Hotel();
        ArrayList<Item_Map> Item_Map_array = Clase_Filtro_Hotel_Map.getArray_Item_Map();
        ArrayList<Item_Map> Item_Map_temporal = new ArrayList<Item_Map>();
        int contador = 0;
        for (int i = 0; i < Item_Map_array.size(); i++) {
            Item_Map_temporal.add(Item_Map_array.get(i));
            contador++;
            // Flushes a page every seven items, and also at the last item so a partial page is
            // kept. For example, 16 items give pages of 7, 7 and 2. An empty item list gives no
            // pages, so the pager shows nothing.
            if (contador == 7 || i == Item_Map_array.size() - 1) {
                // Each page copies the hotel name and gets its own list, because the temporary
                // list is replaced right after it is used.
                Array_Clase_Filtro_Hotel_Map.add(new Clase_Filtro_Hotel_Map(nombre_hotel, Item_Map_temporal));
                Item_Map_temporal = new ArrayList<Item_Map>();
                contador = 0;
            }

        }

        // The adapter gets the reduced pager height, so its pages fit above the indicator.
        ShowCarruselMapFiltro mAdapter = new ShowCarruselMapFiltro(context, Array_Clase_Filtro_Hotel_Map, width, (int) (height * 0.90));
        viewpager.setAdapter(mAdapter);
        viewpager.setCurrentItem(0);

        CirclePageIndicator indicator = new CirclePageIndicator(context);
        RelativeLayout.LayoutParams params_indicator = new RelativeLayout.LayoutParams(width, (int) (height * 0.10));
        params_indicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params_indicator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicator.setLayoutParams(params_indicator);
        // The pager has to be attached to the indicator before the colours and the current item
        // are set.
        indicator.setViewPager(viewpager);
        indicator.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
        indicator.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "SLIDER_INDICATOR_NOTSELECTED_COLOR"));
        indicator.setCurrentItem(0);
        layout_ppal.addView(indicator);
        return layout_ppal;
    }

    /**
     * Pager over tickets with one QR view per ticket. Every page is sized to the whole device
     * screen.
     */
    public static class ShowCarruselTicketsHorizontal extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private int tam_tickets, config;
        private ArrayList<TicketItem> ArrayList_TicketItem_Temp;
        private String locator, position, categoryId, categoryName, str_valid_since, str_valid_until, str_locator, str_conditions;

        public ShowCarruselTicketsHorizontal(Context context, ArrayList<TicketItem> ArrayList_TicketItem, String googleId, String locator, String position,
                                             String categoryId, String categoryName, String str_valid_since, String str_valid_until, String str_locator, String str_conditions) {
            this.context = context;
            this.ArrayList_TicketItem_Temp = ArrayList_TicketItem;
            // This is only the size at construction and is used only in the log. getCount reads
            // the list's current size.
            tam_tickets = ArrayList_TicketItem.size();
            this.locator = locator;
            this.position = position;
            this.categoryId = categoryId;
            this.categoryName = categoryName;
            this.str_valid_since = str_valid_since;
            this.str_valid_until = str_valid_until;
            this.str_locator = str_locator;
            this.str_conditions = str_conditions;
        }

        @Override
        public int getCount() {
            return ArrayList_TicketItem_Temp.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem must return a RelativeLayout, or this cast fails.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position_) {
            int anchoDevice = Utils.getWidthDevice(context);
            int altoDevice = Utils.getHeightDevice(context);
            RelativeLayout layout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(anchoDevice,
                    altoDevice);
            layout.setLayoutParams(params);


            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(anchoDevice, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(paramsLinear);

            layout.addView(linearLayout);

            TicketItem ticket = ArrayList_TicketItem_Temp.get(position_);
            // Every page is given the full ticket count together with its own index.
            String total = String.valueOf(ArrayList_TicketItem_Temp.size());
            String temp_cond = ticket.getLegalConditionTicket();
            temp_cond = FuncionesTicketing.getTicketLegalConditionsCategoriasExtend(context,temp_cond);
            View linearImages = ViewsTicketing.getViewItemQR(categoryId, null, categoryName, ticket.getPrice(),
                    ticket.getTicketId(), ticket.getQrCode(), ticket.getValidFrom(), ticket.getValidTo(),
                    ticket.getTicketType(), position_, locator, total, true, str_valid_since,
                    str_valid_until, str_locator, context, str_conditions, temp_cond);

            linearLayout.addView(linearImages);

            ((ViewPager) container).addView(layout);
            Logger.debugSR1_Full("testin app", "tickets " + tam_tickets + " " + position_);
            // Runs each time a page is built, not only for the first one.
            FragmentMyTicketsMainDetail.cierraProgrees();
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * Grid adapter for map items. Each cell is a single TextView.
     */
    public static class FiltroMapGridAdapter extends BaseAdapter {
        LayoutInflater inflater;
        private ArrayList<Item_Map> Item_Map_array;
        private Context context;
        private int width, height, margen_left, margen_top, margen_right, margen_botton, idTemplate;

        public FiltroMapGridAdapter(Context context, ArrayList<Item_Map> Item_Map_array, int width, int height, int margen_left,
                                    int margen_top, int margen_right, int margen_botton, int idTemplate)
        {
            this.context = context;
            this.Item_Map_array = Item_Map_array;
            this.width = width;
            this.height = height;
            this.margen_left = margen_left;
            this.margen_top = margen_top;
            this.margen_right = margen_right;
            this.margen_botton = margen_botton;
            this.idTemplate = idTemplate;
        }

        public int getCount() {
            return Item_Map_array.size();
        }

        public Object getItem(int position) {
            // Returns the item's id, not the Item_Map itself.
            return Item_Map_array.get(position).getid_Item();
        }

        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            View vi = view;
            // A new cell is built only when there is nothing to recycle. A recycled cell gets its
            // holder back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                holder.TextView_Titulo = new TextView(context);
                holder.TextView_Titulo.setLayoutParams(new GridView.LayoutParams(width, height));
                holder.TextView_Titulo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                vi = holder.TextView_Titulo;
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }
            String texto = Item_Map_array.get(position).gettitulo();
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_POI_FILTER_MAP_FONT", holder.TextView_Titulo,
                    4,
                    Gravity.TOP | Gravity.LEFT,
                    0, 0, 0, 0);

            // idTemplate is fixed for each adapter, so every cell gets the same single-line,
            // end-ellipsized styling for template 7.
            if (7 == idTemplate)
                UtilsTextView.setTextParques( holder.TextView_Titulo, texto, false, context, false);
            if (7 == idTemplate) {
                holder.TextView_Titulo.setSingleLine();
                holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
            }
            return vi;
        }

        static class ViewHolder {
            TextView TextView_Titulo;
        }

    }

    /**
     * Pager over the pages of at most seven map items built by getViewCarrouselFiltroMap. Each
     * page is a two-column grid.
     */
    public static class ShowCarruselMapFiltro extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map;
        private int config, ancho, alto;

        public ShowCarruselMapFiltro(Context context, ArrayList<Clase_Filtro_Hotel_Map> Clase_Filtro_Hotel_Map, int ancho, int alto) {
            this.context = context;
            this.ArrayList_Clase_Filtro_Hotel_Map = Clase_Filtro_Hotel_Map;
            this.ancho = ancho;
            this.alto = alto;
        }

        @Override
        public int getCount() {
            return ArrayList_Clase_Filtro_Hotel_Map.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem must return a RelativeLayout, or this cast fails.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position_) {
            int ancho_paginador = ancho;
            int alto_paginador = alto;
            // Page geometry from the pager size: a 2% margin, and the grid loses 18% of the width
            // plus that margin. For example, 1000x500 gives margen 20, ancho_layout 1000 - (180 +
            // 20) = 800 and alto_layout 500 - 40 = 460.
            int margen = (int) (ancho_paginador * 0.02);
            int ancho_layout = ancho_paginador - ((int) (ancho_paginador * 0.18) + margen);
            int alto_layout = alto_paginador - (margen * 2);

            RelativeLayout relativelayou = new RelativeLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho, alto);
            relativelayou.setLayoutParams(params);
            // Gravity pushes the grid container to the bottom-right, leaving the 18% strip and the
            // margin on the top and left.
            relativelayou.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

            LinearLayout linear = new LinearLayout(context);
            // The container is one margin larger than the grid in each direction.
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(ancho_layout + margen, alto_layout + margen);
            linear.setLayoutParams(params_linear);
            relativelayou.addView(linear);

            GridView grid_Temp = new GridView(MenuManager.getMe());

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ancho_layout, alto_layout);
            grid_Temp.setMinimumHeight(alto_layout);
            params.setMargins(0, margen, margen, 0);
            grid_Temp.setLayoutParams(params2);
            grid_Temp.setNumColumns(2);
            grid_Temp.setFadingEdgeLength(0);
            int espacio_Vertical = (int) (ancho_layout * 0.03);
            int espacio_horizontal = (int) (alto_layout * 0.04);
            int width_Item = (ancho_layout / 2) - (espacio_Vertical / 2);
            // Cells are sized for two columns and four rows with three vertical gaps. With
            // alto_layout 460, espacio_horizontal is 18 and each cell is (460 - 54) / 4 = 101
            // high. With ancho_layout 800, espacio_Vertical is 24 and each cell is 400 - 12 = 388
            // wide. A page of seven items fills at most four rows, the last one half full.
            int height_Item = (alto_layout -(espacio_horizontal*3))/4;
            int idTemplate =
            TemplateType.getTemplateEstablishment();

            grid_Temp.setColumnWidth(width_Item);
            grid_Temp.setVerticalSpacing(espacio_horizontal);
            grid_Temp.setHorizontalSpacing(espacio_Vertical);
            // The transparent selector and cache colour hint keep the default highlight and fading
            // from drawing over the cells.
            grid_Temp.setSelector(R.drawable.transparente);
            grid_Temp.setCacheColorHint(Color.TRANSPARENT);
            grid_Temp.setAdapter(new FiltroMapGridAdapter(MenuManager.getMe(), ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map(), width_Item, height_Item, 0, 0, 0, 0, idTemplate));
            linear.addView(grid_Temp);

            grid_Temp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                FragmentMapView.map.clear();
                                ArrayList<Item_Map> tot_hab_seleccion = new ArrayList<Item_Map>();
                                // position_ selects the page and position selects the cell within
                                // it. The map is cleared and then reloaded with that single item.
                                tot_hab_seleccion.add(ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map().get(position));
                                FragmentMapView.Obtener_Todos_Item_Map=tot_hab_seleccion;
                                FragmentMapView.CargarPuntosMapa(-1,2,0);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });

            ((ViewPager) container).addView(relativelayou);

            return relativelayou;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * Grid adapter for square image cells, one image id per cell.
     */
    public static class CustomGridAdapterFunPictures extends BaseAdapter {
        LayoutInflater inflater;
        private ArrayList<Integer> ArrayList_Item_Gallery_adapter;
        private Context context;
        private int tamanio, padding;

        public CustomGridAdapterFunPictures(Context ctx, ArrayList<Integer> Cameras, int tamanio, int padding) {
            this.context = ctx;
            this.ArrayList_Item_Gallery_adapter = Cameras;
            this.tamanio = tamanio;
            this.padding = padding;
        }

        public int getCount() {
            return ArrayList_Item_Gallery_adapter.size();
        }

        public Object getItem(int position) {
            return ArrayList_Item_Gallery_adapter.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            View vi = view;
            if (view == null) {
                holder = new ViewHolder();
                holder.layout = new LinearLayout(context);
                holder.imagen_item = new CacheImageView(context);
                // Cells are tamanio on each side, and the padding is applied inside that size.
                holder.layout.setLayoutParams(new GridView.LayoutParams(tamanio, tamanio));
                holder.layout.setPadding(padding, padding, padding, padding);
                holder.layout.addView(holder.imagen_item);
                vi = holder.layout;
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            // Images are requested at the size given for the "original" image type, not at the
            // cell size.
            int ancho_template = CacheUtils.obtieneAnchoImageApi("original");
            int alto_template = CacheUtils.obtieneAltoImageApi("original");

            holder.imagen_item.setImageById(context, String.valueOf(ArrayList_Item_Gallery_adapter.get(position)), Utils.getTamanoMedianoImage(context), ancho_template, alto_template, 0, true, 8, 2, 0, 0, 0);

            return vi;
        }

        static class ViewHolder {
            LinearLayout layout;
            CacheImageView imagen_item;
        }

    }

    /**
     * Pager that shows one full-size image per id, each centred in its page.
     */
    public static class FunPicturesTemplateAdapter extends PagerAdapter {

        private Context context;
        private LayoutInflater inflater;
        private ArrayList<String> image_id;
        private int config, ancho, alto;

        public FunPicturesTemplateAdapter(Context context, ArrayList<String> image_id, int config, int ancho, int alto) {
            this.context = context;
            this.image_id = image_id;
            this.config = config;
            this.ancho = ancho;
            this.alto = alto;
        }

        @Override
        public int getCount() {
            return image_id.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem must return a RelativeLayout, or this cast fails.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            RelativeLayout linearLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ancho,
                    alto);
            linearLayout.setLayoutParams(params);

            CacheImageView image_background = new CacheImageView(context);
            RelativeLayout.LayoutParams params_image = new RelativeLayout.LayoutParams(ancho, alto);
            params_image.addRule(RelativeLayout.CENTER_IN_PARENT);
            image_background.setLayoutParams(params_image);

            Funciones_Utilidades.Obtener_Image_Template_Plus(context, image_background, 8, String.valueOf(image_id.get(position)), Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0, 3);

            linearLayout.addView(image_background);


            ((ViewPager) container).addView(linearLayout);
            return linearLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * Pager with one page per entry in ArrayList_EventCompany. Each page's content is filled in by
     * a background task.
     */
    public static class FragmentAdapterSpeakersDetail extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private int ancho, alto, speaker_position, id_progressbar, event_id;
        ProgressBar progressBar;
        LinearLayout Layout_Principal;
        private ArrayList<String> image_id;
        ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany;
        private ArrayList<EventCompany> arr_companies;
        private Event event;
        private ArrayList<EventActivity> arr_activities;
        private ArrayList<EventActivityCalendar> arr_activities_calendar;

        public FragmentAdapterSpeakersDetail(Context context, int ancho, int alto, ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany
                , int event_id, ArrayList<EventActivityCalendar> arr_activities_calendar, Event event, ArrayList<EventActivity> arr_activities) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayList_EventCompany = ArrayList_EventCompany;
            this.event_id = event_id;
            this.event = event;
            // event must be non-null, because its companies are read here in the constructor.
            arr_companies = this.event.getCompanies();
            this.arr_activities_calendar = arr_activities_calendar;
            this.arr_activities = arr_activities;
        }

        public CharSequence getPageTitle(int position) {
            // The tab title is the entry's name_tipo.
            return ArrayList_EventCompany.get(position).getName_tipo();
        }

        @Override
        public int getCount() {
            return ArrayList_EventCompany.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This adapter's pages are LinearLayouts, unlike the other pagers, so instantiateItem
            // and destroyItem must keep returning and removing that type.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // These fields are overwritten on every page, so they always refer to the most
            // recently built page, not the current one.
            Layout_Principal = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho, alto);
            Layout_Principal.setLayoutParams(params);
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);

            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams params_progressbar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            params_progressbar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params_progressbar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            // Each progress bar gets a newly generated id.
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ModuloEventSpeakerDetailAdapter modulo = ArrayList_EventCompany.get(position);
            String str_name = String.valueOf(modulo.getName_tipo());
            String str_category = String.valueOf(modulo.gettipo());

            ClaseEventSpeakerDetailAdapter clase = new ClaseEventSpeakerDetailAdapter(Layout_Principal, context, str_name, str_category, modulo);
            // The page content is loaded in the background.
            CargandoInfoContenedor cont = new CargandoInfoContenedor(event_id, ++speaker_position);
            // Starts the load after the page layout exists, so the task has a container to fill.
            // The page is returned at once, before its content is ready.
            cont.execute(clase);

            ((ViewPager) container).addView(Layout_Principal);
            return Layout_Principal;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((LinearLayout) object);
        }
    }
}
