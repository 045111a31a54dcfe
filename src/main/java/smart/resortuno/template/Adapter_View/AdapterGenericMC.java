/*
 * Builds full-width list cells for Modulo_Generico items: a background photo with a loading
 * spinner, a decoration overlay, a category tag, a title, a bottom row with open/closed state and
 * price, a top-right discount badge and, for TripAdvisor modules, a rating image. getView builds
 * the view tree only when no convertView is passed, keeps references to its parts in a ViewHolder
 * stored as the root's tag, and then rebinds content for the item at that position on every call.
 * Every size is derived from device width, so cells keep the same proportions on any screen. Most
 * binding steps sit in their own try/catch, so one failing part does not stop the others from
 * being filled.
 */
package smart.resortuno.template.Adapter_View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Template;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.utils.Class_ItemType_Id;
import smart.resortuno.utils.UtilsCampaignVoucher;
import smart.resortuno.views.Utils_componets_View;

@SuppressWarnings("ALL")
public class AdapterGenericMC extends ArrayAdapter<Modulo_Generico> {


    /**
     * Static, so it is shared by every adapter instance and holds whatever the most recent
     * constructor call passed; getView reads voucherId instead.
     */
    public static int id_voucher = -1;
    /**
     * Per-instance voucher id, passed to the discount lookup in getView; -1 until the constructor
     * sets it.
     */
    private int voucherId = -1;
    public AdapterGenericMC(Context context, int textViewResourceId, int get_id_voucher) {
        // The resource id only reaches ArrayAdapter; getView here builds every view in code and
        // never inflates it.
        super(context, textViewResourceId);

        this.id_voucher = get_id_voucher;
        this.voucherId = get_id_voucher;

    }

    @Override
    public void add(Modulo_Generico object) {

        super.add(object);
    }

    /**
     * Recycles convertView when given, otherwise creates the cell, then resets every part that
     * depends on the item, because a recycled row still shows the previous item's discount, extra
     * line, rating and texts.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View return_view = convertView;
        Modulo_Generico modulo_Generico;
        ViewHolder view_holder = null;

        try {

            modulo_Generico = this.getItem(position);
            // Example for a 1080 px wide device: cell 1080 x 496, icon 75, horizontal padding 21,
            // separator 2, discount top margin 49, discount minimum width 194 and minimum height
            // 75.
            int CELL_WIDTH = Utils.getWidthDevice(parent.getContext());
            int CELL_HEIGHT = (int) (Utils.getWidthDevice(parent.getContext()) * .46);


            int ICON_SIZE = (int) (Utils.getWidthDevice(parent.getContext()) * .07);
            int HORIZONTAL_PADDING = (int) (Utils.getWidthDevice(parent.getContext()) * .02);
            // The cast happens before dividing by 10, so this is integer division: 1080 * .02 =
            // 21.6, cast to 21, then 21 / 10 = 2; any width under 500 px gives 0.
            int SEPARATOR_SIZE = (int) (Utils.getWidthDevice(parent.getContext()) * .02 ) /10;

            int TOP_MARGIN_DISCOUNT = (int) (CELL_HEIGHT * .10);
            int DISCOUNT_MIN_WIDTH = (int) (Utils.getWidthDevice(parent.getContext()) * .18);
            int DISCOUNT_MIN_HEIGHT = (int) (Utils.getWidthDevice(parent.getContext()) * .07);

            // A non-null convertView is treated as a row built by this method, whose tag was set
            // to its ViewHolder when it was created.
            if (return_view != null) {

                view_holder = (ViewHolder) return_view.getTag();


            } else {

                view_holder = new ViewHolder();

                view_holder.layout_general = new RelativeLayout(parent.getContext());
                // AbsListView.LayoutParams because this RelativeLayout is the row handed straight
                // to the list.
                view_holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(CELL_WIDTH, CELL_HEIGHT));
                view_holder.layout_general.setGravity(Gravity.LEFT | Gravity.BOTTOM);

                view_holder.Image_frame_category = new CacheImageView(parent.getContext());
                view_holder.Image_frame_category.setId(Utils.getNumberId());
                LinearLayout.LayoutParams LP_frame_photo_category = new LinearLayout.LayoutParams(CELL_WIDTH, CELL_HEIGHT);

                view_holder.Image_frame_category.setLayoutParams(LP_frame_photo_category);
                view_holder.layout_general.addView(view_holder.Image_frame_category);

                //adding progress bar
                view_holder.progressBar = new ProgressBar(parent.getContext());
                // Spinner height is 30% of the cell, centred over the photo; binding hides it and
                // passes it to the image loader.
                RelativeLayout.LayoutParams LP_progressBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (CELL_HEIGHT * .3));
                LP_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
                view_holder.progressBar.setLayoutParams(LP_progressBar);
                view_holder.layout_general.addView(view_holder.progressBar);

                /***
                 * decoracion
                 */
                view_holder.Image_frame_decoration = new LinearLayout(parent.getContext());
                // Added after the photo, so it draws on top of it; its background is set from a
                // template image on every bind.
                view_holder.Image_frame_decoration.setId(Utils.getNumberId());
                LinearLayout.LayoutParams LP_frame_decoration = new LinearLayout.LayoutParams(CELL_WIDTH, CELL_HEIGHT);
                view_holder.Image_frame_decoration.setLayoutParams(LP_frame_decoration);
                view_holder.layout_general.addView(view_holder.Image_frame_decoration);

                // Ids are created before the views so the RelativeLayout rules below can refer to
                // them.
                int idtextview_name_modulo = Utils.getNumberId();
                int idlayout_content_category = Utils.getNumberId();
                int idlayout_content_extra_line = Utils.getNumberId();

                //adding linea de precio  de layout horizontal
                view_holder.layout_content_extra_line = new LinearLayout(parent.getContext());

                RelativeLayout.LayoutParams LP_layout_content_off = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Left and bottom margins only, pinning the extra line to the bottom-left corner.
                LP_layout_content_off.setMargins(HORIZONTAL_PADDING, 0, 0, HORIZONTAL_PADDING);
                view_holder.layout_content_extra_line.setOrientation(LinearLayout.HORIZONTAL);
                LP_layout_content_off.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view_holder.layout_content_extra_line.setLayoutParams(LP_layout_content_off);
                view_holder.layout_content_extra_line.setId(idlayout_content_extra_line);
                view_holder.layout_general.addView(view_holder.layout_content_extra_line);

                //adding layout_content_discount  de layout horizontal
                view_holder.layout_content_discount = new LinearLayout(parent.getContext());

                // Height starts at DISCOUNT_MIN_HEIGHT but is set per item during binding: this
                // height for a discount, 0 to collapse the badge.
                RelativeLayout.LayoutParams LP_layout_content_discount = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DISCOUNT_MIN_HEIGHT);
                LP_layout_content_discount.setMargins(0, TOP_MARGIN_DISCOUNT, 0, 0);
                view_holder.layout_content_discount.setOrientation(LinearLayout.HORIZONTAL);
                LP_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                LP_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                view_holder.layout_content_discount.setLayoutParams(LP_layout_content_discount);
                view_holder.layout_content_discount.setMinimumWidth(DISCOUNT_MIN_WIDTH);
                view_holder.layout_general.addView(view_holder.layout_content_discount);

                view_holder.textview_discount = new TextView(parent.getContext());

                LinearLayout.LayoutParams LP_textview_discount = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DISCOUNT_MIN_HEIGHT);

                view_holder.textview_discount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                view_holder.textview_discount.setLayoutParams(LP_textview_discount);

                view_holder.textview_discount.setSingleLine();
                view_holder.textview_discount.setMinimumWidth(DISCOUNT_MIN_WIDTH);
                view_holder.textview_discount.setEllipsize(TextUtils.TruncateAt.END);
                view_holder.layout_content_discount.addView(view_holder.textview_discount);

                try {
                // The rating row is created for every holder and is shown only while the bound
                // item is a TripAdvisor module.
                {

                    //adding layout_content_Rating  de layout horizontal
                    view_holder.layout_content_Rating = new LinearLayout(parent.getContext());

                    RelativeLayout.LayoutParams LP_layout_content_Rating = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Anchored top-right with the same top margin as the discount badge, so both
                    // occupy the same corner.
                    LP_layout_content_Rating.setMargins(0, TOP_MARGIN_DISCOUNT, 0, TOP_MARGIN_DISCOUNT);
                    view_holder.layout_content_Rating.setOrientation(LinearLayout.HORIZONTAL);
                    LP_layout_content_Rating.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    LP_layout_content_Rating.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    view_holder.layout_content_Rating.setLayoutParams(LP_layout_content_Rating);
                    view_holder.layout_content_Rating.setMinimumWidth(DISCOUNT_MIN_WIDTH);
                    view_holder.layout_general.addView(view_holder.layout_content_Rating);

                    //adding img de rating
                    view_holder.ImageRating = new CacheImageView(parent.getContext());
                    view_holder.ImageRating.setId(Utils.getNumberId());
                    // Rating image is 12% of the cell height tall and at least 40% of the cell
                    // width wide.
                    LinearLayout.LayoutParams LP_ImageRating = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,(int) (CELL_HEIGHT * .12));
                    view_holder.ImageRating.setLayoutParams(LP_ImageRating);
                    view_holder.layout_content_Rating.addView(view_holder.ImageRating);

                    view_holder.ImageRating.setMinimumWidth((int) (CELL_WIDTH*.40));

                }
                }catch (Exception err){}


                //adding textview_name_modulo  de layout horizontal
                view_holder.textview_name_modulo = new TextView(parent.getContext());

                RelativeLayout.LayoutParams LP_textview_name_modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Title sits directly above the extra line; with the category rule below, the
                // stack from the bottom is extra line, title, then category tag.
                LP_textview_name_modulo.addRule(RelativeLayout.ABOVE, idlayout_content_extra_line);

                view_holder.textview_name_modulo.setLayoutParams(LP_textview_name_modulo);
                view_holder.textview_name_modulo.setSingleLine();
                view_holder.textview_name_modulo.setId(idtextview_name_modulo);
                view_holder.textview_name_modulo.setEllipsize(TextUtils.TruncateAt.END);
                view_holder.layout_general.addView(view_holder.textview_name_modulo);

                //adding content de category de layout horizontal
                view_holder.layout_content_category = new LinearLayout(parent.getContext());
                view_holder.layout_content_category.setId(idlayout_content_category);

                RelativeLayout.LayoutParams LP_layout_content_category = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LP_layout_content_category.setMargins(HORIZONTAL_PADDING, 0, 0, HORIZONTAL_PADDING);
                // Category container sits above the title, using the title id assigned just above.
                LP_layout_content_category.addRule(RelativeLayout.ABOVE, idtextview_name_modulo);

                view_holder.layout_content_category.setLayoutParams(LP_layout_content_category);
                view_holder.layout_general.addView(view_holder.layout_content_category);

                // The tag text view comes from a shared helper that applies the template font key
                // and paddings derived from SEPARATOR_SIZE.
                view_holder.textview_name_category = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, parent.getContext(), "",
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, "STD_SECTION_CATEGORY_TAG_BUTTON_IMAGE",
                        5, SEPARATOR_SIZE, SEPARATOR_SIZE / 2, SEPARATOR_SIZE, SEPARATOR_SIZE / 2, Gravity.BOTTOM | Gravity.LEFT, "CELL_CATEGORY_NAME_STD_SECTIONV2_FONT",
                        Gravity.BOTTOM | Gravity.LEFT, 1, true);
                view_holder.layout_content_category.addView(view_holder.textview_name_category);

                // Setting the tag is what lets a later call with this view take the reuse branch.
                return_view = view_holder.layout_general;

                return_view.setTag(view_holder);

            }

            /***
             * contidion view_holder != null  OR is null
             */


            view_holder.progressBar.setVisibility(View.INVISIBLE);

            // These params are changed according to whether a discount exists and assigned back
            // below so the new height takes effect.
            RelativeLayout.LayoutParams LayoutParams_content_discount = (RelativeLayout.LayoutParams) view_holder.layout_content_discount.getLayoutParams();

            // aqui se construye el discount
            String text_discount = "";
            // Type/id pairs for the discount lookup: 1 for module, 2 for category, 3 for item;
            // each add is guarded separately, so a failing getter only leaves out its own pair.
            ArrayList<Class_ItemType_Id> listaIdsCategory = new ArrayList<>();

            try {
                listaIdsCategory.add(new Class_ItemType_Id(1, modulo_Generico.getid_modulo()));
            } catch (Exception err) {
            }

            try {
                listaIdsCategory.add(new Class_ItemType_Id(2, modulo_Generico.getid_Categoria()));
            } catch (Exception err) {
            }

            try {
                listaIdsCategory.add(new Class_ItemType_Id(3, modulo_Generico.getid_Item()));
            } catch (Exception err) {
            }

            try {
                // Any failure leaves text_discount empty, which is then treated as no discount.
                text_discount = UtilsCampaignVoucher.getTextDiscount(parent.getContext(),listaIdsCategory,modulo_Generico.getid_modulo(), false, voucherId, null,-1.0);

            } catch (Exception err) {
            }

            // The badge is collapsed to height 0 rather than hidden, and both branches set the
            // height, so a recycled row never keeps the last item's badge size.
            if (Utils.checkStr(text_discount)) {

                LayoutParams_content_discount.height = DISCOUNT_MIN_HEIGHT;

                view_holder.textview_discount.setText(text_discount);

                try {
                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "CELL_DISCOUNT_STD_SECTIONV2_FONT", view_holder.textview_discount,
                            4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, (HORIZONTAL_PADDING/10), 0, (HORIZONTAL_PADDING/10), 0);


                    // Badge background comes from the template image key, sized to the badge
                    // minimum width and height.
                    Funciones_Utilidades.Obtener_Image_Template(parent.getContext(), view_holder.layout_content_discount,
                            2,"ITEM_CELL_DISCOUNT_IMAGE",
                            Utils.getTamanioImageDownload(1,parent.getContext()),
                            DISCOUNT_MIN_WIDTH,DISCOUNT_MIN_HEIGHT,0,0);
                }catch (Exception err){}



            } else {
                LayoutParams_content_discount.height = 0;
            }
            view_holder.layout_content_discount.setLayoutParams(LayoutParams_content_discount);

            // contenido de la linea extra: abierto/cerrado y precio
            try {
                // A recycled row still holds the previous item's open/closed and price views;
                // without clearing, they would pile up on each bind.
                view_holder.layout_content_extra_line.removeAllViews();
            }catch (Exception err){}


            // Left spacing for the price view: SEPARATOR_SIZE * 10 when an open/closed view was
            // added (2 gives 20), otherwise 0; any exception in that step also leaves 0.
            int space_next = 0;
            try {
            View view_content_server = Function_GenericMC.getContentOpenClosed(parent.getContext(), SEPARATOR_SIZE,
                    modulo_Generico,ICON_SIZE,0);

            view_holder.layout_content_extra_line.addView(view_content_server);

            if(view_content_server!=null){
                space_next = SEPARATOR_SIZE*10;
            }
            }catch (Exception err){
                space_next = 0;
            }
            // Unlike the steps around it, this call is not guarded, so an exception here jumps to
            // the outer catch and skips the image and text binding below.
            View view_content_price =Function_GenericMC.getContentPrice(parent.getContext(), SEPARATOR_SIZE,
                    modulo_Generico,ICON_SIZE,space_next);

            try {
            view_holder.layout_content_extra_line.addView(view_content_price);
            }catch (Exception err){}



            //set de la imagen al imageview layout_general
            String id_image_download;

            // Picks the photo source: TripAdvisor modules use their first URL, or the TripAdvisor
            // default template image; other modules use their first image string, or the generic
            // default; any exception sets it to an empty string.
            try {
                if(FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_Generico.getid_modulo())){

                    if (modulo_Generico.getImagenes_Url() != null &&
                            modulo_Generico.getImagenes_Url().size() > 0) {
                        id_image_download = modulo_Generico.getImagenes_Url().get(0);
                    } else {
                        id_image_download = Funciones_Utilidades.getImageIdFromKey("TRIPADVISOR_CELL_DEFAULT_IMAGE");
                    }

                    try {
                        Logger.debugSR1_Full(FuncionesTripAdvisor.TAG_TRIPADVISOR,"modulo_Generico.getTripadvisor_url_rating(): " + modulo_Generico.getTripadvisor_url_rating(), "");
                    }catch (Exception err) {}

                }else {

                    if (modulo_Generico.getimagesString() != null &&
                            modulo_Generico.getimagesString().size() > 0) {
                        id_image_download = modulo_Generico.getimagesString().get(0);
                    } else {
                        id_image_download = Funciones_Utilidades.getImageIdFromKey("DEFAULT_IMAGE");
                    }
                }
            }catch (Exception err) {

                id_image_download = "";
            }

            try {
                // TripAdvisor rows show the rating row and load the rating SVG; other rows set it
                // to GONE so a recycled row does not keep a rating from a previous TripAdvisor
                // item.
                if (FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_Generico.getid_modulo())){

                    view_holder.layout_content_Rating.setVisibility(View.VISIBLE);
                    Function_Images.LoadGlideUrlSVG(parent.getContext(),  modulo_Generico.getTripadvisor_url_rating(),
                            view_holder.ImageRating,-1,-1, ImageView.ScaleType.FIT_CENTER);

                    // Checks the URL list again rather than id_image_download: a real URL is
                    // loaded centre-cropped, while the default template id goes through the loader
                    // that drives the spinner.
                    if (modulo_Generico.getImagenes_Url() != null &&
                            modulo_Generico.getImagenes_Url().size() > 0) {
                        Function_Images.LoadGlideUrl(parent.getContext(), id_image_download,
                                view_holder.Image_frame_category,CELL_WIDTH,CELL_HEIGHT, ImageView.ScaleType.CENTER_CROP);
                    }else {
                        Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(), id_image_download,
                                view_holder.Image_frame_category,view_holder.progressBar,CELL_WIDTH,CELL_HEIGHT, "Wave");
                    }
                    try {
                        Logger.debugSR1_Full(FuncionesTripAdvisor.TAG_TRIPADVISOR,"cargando en detalle modulo_Generico.getTripadvisor_url_rating()", "");
                    }catch (Exception err) {}
                }else {
                    view_holder.layout_content_Rating.setVisibility(View.GONE);
                    Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(), id_image_download,
                            view_holder.Image_frame_category,view_holder.progressBar,CELL_WIDTH,CELL_HEIGHT, "Wave");
                }
            }catch (Exception err){}



            try {
                // The template key resolves to a numeric id; if it does not parse, Integer.valueOf
                // throws and the tag keeps its previous background. The image is sized to the cell
                // width and 10% of it in height.
                Function_Template.setGlideTemplate(parent.getContext(), Integer.valueOf(Funciones_Utilidades.getImageIdFromKey("STD_SECTION_CATEGORY_TAG_BUTTON_IMAGE")).intValue(), view_holder.textview_name_category,
                        CELL_WIDTH, (int) (CELL_WIDTH * .10));
            }catch (Exception err){}

            try {
                // Fills the decoration overlay at full cell size from its template image.
                Function_Template.setGlideTemplate(parent.getContext(), Integer.valueOf(Funciones_Utilidades.getImageIdFromKey("MAIN_DECORATION_STD_SECTIONV2_LIST_CATEGORY_SCREEN_IMAGE")).intValue(), view_holder.Image_frame_decoration,
                        CELL_WIDTH, CELL_HEIGHT);
            }catch(Exception err){}

            /**
             * set content draw
             */

            String nombre_category = "";

            try {
            // Looked up from module and category ids; on failure it stays empty, which hides the
            // tag below.
            nombre_category = Funciones_Utilidades.Obtener_Category_Name_Ids(
                    modulo_Generico.getid_modulo(), modulo_Generico.getid_Categoria(), parent.getContext());

            }catch (Exception err){
            }

            try {
                view_holder.textview_name_category.setText(nombre_category);
            }catch (Exception err){}

            try {
                view_holder.textview_name_modulo.setText(modulo_Generico.gettitulo());
            }catch (Exception err){}


            if (Utils.checkStr(nombre_category)) {
                view_holder.textview_name_category.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE instead of GONE, so the tag keeps its space in the layout.
                view_holder.textview_name_category.setVisibility(View.INVISIBLE);
            }

            try {
                    // Font and paddings for the title are reapplied on every bind, with paddings
                    // taken from HORIZONTAL_PADDING / 10.
                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "CELL_ITEM_NAME_STD_SECTIONV2_FONT", view_holder.textview_name_modulo,
                            4, Gravity.LEFT | Gravity.BOTTOM, ((HORIZONTAL_PADDING/10)*2), 0, 0, (HORIZONTAL_PADDING/10));
            }catch (Exception err){}


            /***
             * end initialization items
             */



        } catch (Exception err) {

            // Errors not caught by an inner try are logged, and the method returns whatever
            // return_view holds at that point.
            Logger.debugSR1_Full("CATEGORY_UNI", "---ERROR ADAPTER: "+err.toString(), "");
        }

        return return_view;
    }

    /**
     * Decodes the whole array from offset 0; BitmapFactory returns null when the bytes are not a
     * decodable image, and a null array throws on .length.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * One holder is built per row view and reused through the view tag. The rating fields are
     * created for every row and hidden when the item is not a TripAdvisor module.
     */
    static class ViewHolder {

        CacheImageView Image_frame_category;
        LinearLayout Image_frame_decoration;
        LinearLayout layout_content_category;
        /**
         * Lives inside layout_content_Rating; loaded from the TripAdvisor rating URL only for
         * TripAdvisor modules.
         */
        CacheImageView ImageRating;

        TextView textview_name_category;
        TextView textview_name_modulo;
        RelativeLayout layout_general;
        ProgressBar progressBar;
        //linea nueva horizontal
        LinearLayout layout_content_extra_line;
        /**
         * Discount badge container; binding shows or hides it by changing its height between
         * DISCOUNT_MIN_HEIGHT and 0, not its visibility.
         */
        LinearLayout layout_content_discount;
        LinearLayout layout_content_Rating;
        TextView textview_discount;

    }

}
