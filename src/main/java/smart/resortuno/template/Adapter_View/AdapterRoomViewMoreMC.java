/*
 * Builds each list row for a Clase_Item_Item as a card sized from the device width: a full-width
 * image with a centered progress bar, a decoration layer drawn over it, a category tag above the
 * item name, a bottom strip holding open/closed and price views, and a discount badge at the top
 * right. getView creates the view tree only when no recycled row is given, keeps the child
 * references in a ViewHolder stored as the row's tag, and then refills every field on each call.
 * The discount text comes from UtilsCampaignVoucher with this adapter's own voucher id, and the
 * badge collapses to zero height when that text is empty. Almost every binding step has its own
 * try/catch, so one failing step leaves the others applied, while anything reaching the outer
 * catch is only logged.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Template;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.Generic_MC.Function_RoomViewMoreMC;
import smart.resortuno.utils.Class_ItemType_Id;
import smart.resortuno.utils.UtilsCampaignVoucher;
import smart.resortuno.views.Utils_componets_View;

public class AdapterRoomViewMoreMC extends ArrayAdapter<Clase_Item_Item> {

    /**
     * This is static and holds the voucher of the most recently created adapter. Each instance
     * keeps its own voucher in id_voucher_adapter for the discount lookup.
     */
    public static int id_voucher=-1;

    /**
     * Being final and set once in the constructor, it is not changed when later adapters overwrite
     * the static id_voucher.
     */
    private final int id_voucher_adapter;

    /**
     * Delegates straight to ArrayAdapter.add, and getView reads the items back with
     * getItem(position).
     */
    public void add(Clase_Item_Item object) {
        super.add(object);
    }

    /**
     * This overwrites the shared id_voucher and stores the voucher that getView passes to the
     * discount lookup.
     */
    public AdapterRoomViewMoreMC(Context context, int textViewResourceId, int id_voucherNew) {
        // getView builds every row in code, so this class never inflates the layout resource id
        // handed to ArrayAdapter.
        super(context, textViewResourceId);
        id_voucher=id_voucherNew;
        id_voucher_adapter=id_voucherNew;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Clase_Item_Item modulo_Generico=null;
        View row = convertView;

        try {



            ViewHolder holder;

            modulo_Generico = getItem(position);

            // If getItem returns null, this call throws and the outer catch skips all binding for
            // the row.
            Logger.debugSR1_Full("CATEGORY_UNI", 	"  --modulo_Generico.getName();: "+modulo_Generico.getName(), "");

            // All sizes come from the device width. On a 1080 px wide screen the row is 1080 x 496
            // (1080*0.46 = 496.8, truncated), the icon line is 75 tall and side margins are 21.
            // The badge is at least 194 wide and 75 tall, and the discount container's top margin
            // is 49, which is 10% of 496.
            int tamanioLayoutGeneralTemplateWidth=Utils.getWidthDevice(parent.getContext());
            int tamanioLayoutGeneralTemplateHeight=(int)(Utils.getWidthDevice(parent.getContext())*0.46);
            int tamanioImageTemplateHeight=(int)(Utils.getWidthDevice(parent.getContext()) *0.07);
            int tamanioImageTemplateWidth=tamanioLayoutGeneralTemplateWidth;
            int tamanioGeneralTemplateWidth=(int)(Utils.getWidthDevice(parent.getContext()) *0.02);
            // The cast truncates before the division by 10, so 1080 gives (int)21.6 = 21, then
            // 21/10 = 2. This small unit feeds the text styling values and the price offset below.
            int AnchoImageTemplate=(int)(Utils.getWidthDevice(parent.getContext()) *0.02)/10;
            int tamanioGeneralTemplateHeight=(int)(tamanioLayoutGeneralTemplateHeight*0.1);
            int tamanioPrecioTemplateWidth=(int)(Utils.getWidthDevice(parent.getContext())*0.18);
            int tamanioPrecioTemplateHeight=(int)(Utils.getWidthDevice(parent.getContext())*0.07);

            // Construction happens only for a fresh row, because a recycled convertView already
            // holds these views in its tag. The sizes above are still computed on each call
            // because the binding code below reuses several of them.
            if (row == null) {

                holder = new ViewHolder();


                Context context = parent.getContext();
                holder.layout_general = new RelativeLayout(context);

                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(tamanioLayoutGeneralTemplateWidth, tamanioLayoutGeneralTemplateHeight);
                holder.layout_general.setLayoutParams(layoutParams);
                holder.layout_general.setGravity(Gravity.BOTTOM | Gravity.LEFT);

                context = parent.getContext();
                holder.Image_frame_category = new CacheImageView(context);
                holder.Image_frame_category.setId(Utils.getNumberId());

                LinearLayout.LayoutParams numparamsPrincipal_image = new LinearLayout.LayoutParams(tamanioImageTemplateWidth,tamanioLayoutGeneralTemplateHeight);
                holder.Image_frame_category.setLayoutParams(numparamsPrincipal_image);



                // Children of the RelativeLayout are drawn in the order they are added, so the
                // image is the bottom layer and the views added afterwards appear over it.
                holder.layout_general.addView(holder.Image_frame_category);

                context = parent.getContext();
                holder.progressBar=new ProgressBar(context);

                // The spinner is centered and its height is 30% of the row height, e.g. 148 px for
                // a 496 px row.
                RelativeLayout.LayoutParams numparamsprogressBar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)(tamanioLayoutGeneralTemplateHeight*0.3));
                numparamsprogressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.progressBar.setLayoutParams(numparamsprogressBar);
                holder.layout_general.addView(holder.progressBar);


                //DECORATION
                context = parent.getContext();
                // Same size as the image and added after it, so the template that setGlideTemplate
                // loads into it later covers the photo as an overlay.
                holder.Image_frame_decoration = new LinearLayout(context);
                holder.Image_frame_decoration.setId(Utils.getNumberId());

                LinearLayout.LayoutParams numparamsImage_frame_decoration = new LinearLayout.LayoutParams(tamanioImageTemplateWidth,tamanioLayoutGeneralTemplateHeight);
                holder.Image_frame_decoration.setLayoutParams(numparamsImage_frame_decoration);

                holder.layout_general.addView(holder.Image_frame_decoration);


                /*CONTENIDO DE CATEGORIA*/

                int id_layout_Precio_Open=Utils.getNumberId();
                // These generated ids tie the RelativeLayout rules together. The name is placed
                // above the view with id_layoutLine, and the category container above the view
                // with id_layout_name, so the stack grows upward from the bottom strip.
                int id_layout_name=Utils.getNumberId();
                int id_layoutLine=Utils.getNumberId();

                // Bottom strip that receives the open/closed and price views. Its children are
                // removed and replaced on each bind, so only the container is created here.
                holder.layout_content_extra_line =new LinearLayout(parent.getContext());
                RelativeLayout.LayoutParams layoutparam_content =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutparam_content.setMargins(tamanioGeneralTemplateWidth, 0, 0, tamanioGeneralTemplateWidth);
                holder.layout_content_extra_line.setOrientation(LinearLayout.HORIZONTAL);
                layoutparam_content.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                holder.layout_content_extra_line.setLayoutParams(layoutparam_content);
                holder.layout_content_extra_line.setId(id_layoutLine);
                holder.layout_general.addView(holder.layout_content_extra_line);


                ///Layout contenedor Discount
                holder.layout_content_discount =new LinearLayout(parent.getContext());
                // The height given here is only a starting value, since every bind sets it again
                // to either the badge height or 0.
                RelativeLayout.LayoutParams layoutparam_content_discount =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, tamanioPrecioTemplateHeight);
                layoutparam_content_discount.setMargins(0, tamanioGeneralTemplateHeight, 0, 0);
                holder.layout_content_discount.setOrientation(LinearLayout.HORIZONTAL);
                layoutparam_content_discount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutparam_content_discount.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                holder.layout_content_discount.setLayoutParams(layoutparam_content_discount);

                // The container and its TextView get the same minimum width, so even a short
                // discount text fills a badge 18% of the screen wide, e.g. 194 px.
                holder.layout_content_discount.setMinimumWidth(tamanioPrecioTemplateWidth);

                holder.layout_general.addView(holder.layout_content_discount);

                context = parent.getContext();
                holder.textview_discount = new TextView(context);

                LinearLayout.LayoutParams numparams_discount = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, tamanioPrecioTemplateHeight);

                holder.textview_discount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                holder.textview_discount.setLayoutParams(numparams_discount);
                holder.textview_discount.setSingleLine();
                holder.textview_discount.setMinimumWidth(tamanioPrecioTemplateWidth);
                holder.textview_discount.setEllipsize(TextUtils.TruncateAt.END);

                holder.layout_content_discount.addView(holder.textview_discount);


                //NOMBRE DEL MODULO

                context = parent.getContext();
                holder.textview_name_modulo = new TextView(context);
                RelativeLayout.LayoutParams layoutparams_name = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The ABOVE rule refers to the id given to the bottom strip, which keeps the name
                // directly on top of that strip.
                layoutparams_name.addRule(RelativeLayout.ABOVE, id_layoutLine);
                holder.textview_name_modulo.setLayoutParams(layoutparams_name);

                holder.textview_name_modulo.setSingleLine();
                holder.textview_name_modulo.setId(id_layout_name);
                holder.textview_name_modulo.setEllipsize(TextUtils.TruncateAt.END);

                holder.layout_general.addView(holder.textview_name_modulo);



                //CATEGORIA DEL MODULO

                context = parent.getContext();
                holder.layout_content_category = new LinearLayout(context);
                holder.layout_content_category.setId(id_layout_Precio_Open);

                RelativeLayout.LayoutParams params_layout_category =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                params_layout_category.setMargins(tamanioGeneralTemplateWidth, 0, 0, tamanioGeneralTemplateWidth);
                // The category tag sits directly above the item name and uses the same left and
                // bottom margin as the bottom strip.
                params_layout_category.addRule(RelativeLayout.ABOVE, id_layout_name);
                holder.layout_content_category.setLayoutParams(params_layout_category);

                holder.layout_general.addView(holder.layout_content_category);



                // The tag TextView comes from a shared helper that applies the given style and
                // font keys, with values derived from AnchoImageTemplate. It starts with empty
                // text, which each bind replaces with the category name. The cast assumes the
                // helper returns a TextView.
                holder.textview_name_category= (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                        2,
                        parent.getContext(),  //context
                        "",
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        "STD_SECTION_CATEGORY_TAG_BUTTON_IMAGE",
                        5,
                        AnchoImageTemplate,
                        AnchoImageTemplate/2,
                        AnchoImageTemplate,
                        AnchoImageTemplate/2,
                        Gravity.BOTTOM                                   | Gravity.LEFT,
                        "CELL_CATEGORY_NAME_STD_SECTIONV2_FONT",
                        Gravity.BOTTOM                                   | Gravity.LEFT ,
                        1,
                        true);

                holder.layout_content_category.addView(holder.textview_name_category);




                // The RelativeLayout is the row itself. Tagging it with the holder lets later
                // calls that receive this view as convertView skip construction.
                row = holder.layout_general;

                row.setTag(holder);
            } else {

                // This expects a row built by this adapter; any other tag makes the cast throw
                // into the outer catch.
                holder = (ViewHolder) row.getTag();
            }


            // This is the same LayoutParams object the container uses, so its height is edited in
            // place and reapplied with setLayoutParams after the discount check.
            RelativeLayout.LayoutParams paramsContentDescuento= (RelativeLayout.LayoutParams) holder.layout_content_discount.getLayoutParams();


            //OBTENER EL DESCUENTO

            ArrayList<Class_ItemType_Id> classItemType_ids = new ArrayList<Class_ItemType_Id>();

            // Collects the (type, id) pairs handed to the discount lookup: type 1 for the CMS
            // module, 2 for the category and 3 for the service. Each pair has its own try, so a
            // getter that throws drops only that pair.
            try{
                int tipo_modulo=1;
                classItemType_ids.add(new Class_ItemType_Id(tipo_modulo,modulo_Generico.getcmsModule()));

            }catch (Exception e){

            }

            try{
                int tipo_modulo=2;
                classItemType_ids.add(new Class_ItemType_Id(tipo_modulo,modulo_Generico.getid_category()));

            }catch (Exception e){

            }

            try{
                int tipo_modulo=3;
                classItemType_ids.add(new Class_ItemType_Id(tipo_modulo,modulo_Generico.getid_service()));

            }catch (Exception e){

            }


            // Stays empty if the lookup throws, which hides the badge below.
            String discount="";
            try{
                // Passes id_voucher_adapter rather than the static id_voucher, so the result
                // depends only on the voucher this adapter was created with. The remaining
                // arguments are passed as they stand.
                discount = UtilsCampaignVoucher.getTextDiscount(
                        parent.getContext(),
                        classItemType_ids,
                        modulo_Generico.getcmsModule(),
                        false,
                        id_voucher_adapter,
                        null,
                        -1.0);
            }catch(Exception e){

            }


            // When this is false the container height is set to 0. This matters for recycled rows,
            // because a row that once showed a discount would otherwise keep its old badge.
            boolean hay_discount=Utils.checkStr(discount);


            if (hay_discount){

                //CONFIGURAR TEXT VIEW
                paramsContentDescuento.height=tamanioPrecioTemplateHeight;
                // The text is set before styling, so if the font or background step throws, the
                // discount still shows in the default style.
                holder.textview_discount.setText(discount);
                try{
                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "CELL_DISCOUNT_STD_SECTIONV2_FONT", holder.textview_discount, 4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, AnchoImageTemplate, 0, AnchoImageTemplate, 0);

                    // Loads the badge background into the container at the badge size, 194 x 75 on
                    // a 1080 px screen.
                    Funciones_Utilidades.Obtener_Image_Template(parent.getContext(), holder.layout_content_discount, 2, "ITEM_CELL_DISCOUNT_IMAGE", Utils.getTamanioImageDownload(1, parent.getContext()), tamanioPrecioTemplateWidth, tamanioPrecioTemplateHeight, 0, 0);
                }catch (Exception e){

                }
            }else{
                paramsContentDescuento.height=0;
            }
            // Reassigning the params applies the new height and requests a layout pass.
            holder.layout_content_discount.setLayoutParams(paramsContentDescuento);




            //CONFIGURAR LINEA DE EXTRA


            try{
                // Recycled rows still hold the views added by the previous bind, and clearing them
                // first keeps the strip from accumulating duplicates.
                holder.layout_content_extra_line.removeAllViews();
            }catch (Exception e){

            }


            int anchomargenstd=0;
            try{
                // When an open/closed view is added, anchomargenstd becomes AnchoImageTemplate*10
                // (20 px on a 1080 px screen) and is passed to getContentPrice. If this step
                // throws, the price is built with a margin of 0.
                View viewOpen_close= Function_RoomViewMoreMC.getContentOpenClosed(
                        parent.getContext(),
                        AnchoImageTemplate,
                        modulo_Generico,
                        tamanioImageTemplateHeight,
                        0);


                holder.layout_content_extra_line.addView(viewOpen_close);

                if (viewOpen_close!=null){


                    anchomargenstd=AnchoImageTemplate*10;
                }

            }catch (Exception e){

            }
            // This call has no try of its own, so an exception here goes to the outer catch and
            // the image, category and name updates below are skipped for this bind.
            View viewPrice= Function_RoomViewMoreMC.getContentPrice(
                    parent.getContext(),
                    AnchoImageTemplate,
                    modulo_Generico,
                    tamanioImageTemplateHeight,
                    anchomargenstd);


            try{
                holder.layout_content_extra_line.addView(viewPrice);
            }catch (Exception e){

            }


            // Uses the first entry of the item's image list, or the image registered under
            // DEFAULT_IMAGE when that list is null or empty. It stays empty if either lookup
            // throws.
            String precimage="";

            try{
                if(modulo_Generico.getimagesString()!=null&&modulo_Generico.getimagesString().size()>0){

                    precimage=modulo_Generico.getimagesString().get(0);
                }else{

                    precimage=Funciones_Utilidades.getImageIdFromKey("DEFAULT_IMAGE");
                }
            }catch (Exception e){

            }

            try{
                // Loads the image into the holder's image view at the full row size while driving
                // the holder's progress bar. The loading style name is passed as it stands.
                Function_Images.LoadImageGlidebyProgressCustomLoading(
                        parent.getContext(), precimage,
                        holder.Image_frame_category,
                        holder.progressBar,
                        tamanioLayoutGeneralTemplateWidth,
                        tamanioLayoutGeneralTemplateHeight, "Wave");
            }catch (Exception e){

            }

            //PON LA IMAGEN ASOCIADA I TEMPLATE

            try{
                // The key lookup returns a string that Integer.valueOf must parse. A non-numeric
                // value throws NumberFormatException, which is caught here, and the tag then gets
                // no template. The target height is 10% of the width, e.g. 108 px.
                Function_Template.setGlideTemplate(
                        parent.getContext(),
                        Integer.valueOf(Funciones_Utilidades.getImageIdFromKey("STD_SECTION_CATEGORY_TAG_BUTTON_IMAGE")),
                        holder.textview_name_category,
                        tamanioLayoutGeneralTemplateWidth,
                        (int)(tamanioLayoutGeneralTemplateWidth*0.1));
            }catch (Exception e){

            }


            // Fills the decoration layer with its template at the full row size, 1080 x 496 on a
            // 1080 px screen.
            try{

                //Layout_content_decoration
                Function_Template.setGlideTemplate(
                        parent.getContext(),
                        Integer.valueOf(Funciones_Utilidades.getImageIdFromKey("MAIN_DECORATION_STD_SECTIONV2_LIST_CATEGORY_SCREEN_IMAGE")),
                        holder.Image_frame_decoration,
                        tamanioLayoutGeneralTemplateWidth,
                        tamanioLayoutGeneralTemplateHeight);
            }catch (Exception e){

            }


            //CATEGORY


            String modulo_nombre="";
            try{

                // Resolves the category name from the module and category ids. On failure
                // modulo_nombre stays empty and the tag is hidden below.
                modulo_nombre= Funciones_Utilidades.Obtener_Category_Name_Ids(modulo_Generico.getcmsModule(), modulo_Generico.getid_category(), parent.getContext());

            }catch (Exception e){

            }

            try {

                holder.textview_name_category.setText(modulo_nombre);
            } catch (Exception e) {

            }


            //NOMBRE DEL MODULO

            try{
                holder.textview_name_modulo.setText(modulo_Generico.getName());
            }catch (Exception e){

            }


            // Both branches are needed because a recycled row may carry the other state from its
            // previous item. INVISIBLE hides the tag text but keeps its measured space.
            if (Utils.checkStr(modulo_nombre)) {
                holder.textview_name_category.setVisibility(View.VISIBLE);


            } else {
                holder.textview_name_category.setVisibility(View.INVISIBLE);


            }




            try{

                // Styles the item name on every bind using its font key, bottom-left gravity and
                // values derived from AnchoImageTemplate.
                Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(), "CELL_ITEM_NAME_STD_SECTIONV2_FONT", holder.textview_name_modulo, 4, Gravity.BOTTOM | Gravity.LEFT, AnchoImageTemplate*2, 0, 0, AnchoImageTemplate);

            }catch (Exception e){

            }




        }catch(Exception e){
            // Errors are only logged with their message, and the row goes back as far as it was
            // built.
            Logger.debugSR1_Full("CATEGORY_UNI+++", "ERROR ADAPTER: "+e.toString(), "");
        }
        // Returns the built or recycled view. If building failed before row was assigned, this is
        // still the incoming convertView, which is null for a fresh row.
        return row;
    }

    /**
     * Decodes the whole byte array with BitmapFactory, which returns null for data it cannot
     * decode. A null array throws NullPointerException when its length is read.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0,
                decodedByte.length);
    }


    /**
     * Holds the references created on first build, so each rebind reaches its views directly
     * instead of searching the tree.
     */
    static class ViewHolder {
        RelativeLayout layout_general;
        CacheImageView Image_frame_category;
        LinearLayout Image_frame_decoration;

        ProgressBar progressBar;
        TextView textview_name_modulo;
        TextView textview_name_category;

        LinearLayout layout_content_category;


        LinearLayout layout_content_discount;
        LinearLayout layout_content_extra_line;
        TextView textview_discount;


    }



}
