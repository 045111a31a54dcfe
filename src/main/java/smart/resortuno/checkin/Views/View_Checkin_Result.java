/*
 * Builds the check-in result screens: a confirmation, and a payment-error variant with a contact
 * footer. Both header methods delegate to getViewHeaderView with different image and text keys, a
 * height and two flags. The confirmation takes the full fragment height and shows a button that
 * returns to the front page. The payment-error header subtracts the bottom button height and omits
 * that button. It then appends the footer from getViewBottomView, which has tappable phone and
 * email lines. getViewBottomKeyView is a separate, self-contained block made of an image, a title
 * and an uppercased subtitle.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.newfragments.ActionButton;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

public class View_Checkin_Result {
    
    /**
     * Returns the header directly, with the front-page button and the full fragment height.
     * Because addBottom is false, the header also calls GetActiveModule.
     */
    public static View getViewHeaderViewConfirmed (final Context context) {
        boolean addBottom=false;
        return getViewHeaderView(context,"CHECKIN_SUMMARY_CONFIRMATION_IMAGE",
        "CHECKIN_CONFIRMATION_HEADER_TITLE_FONT",
        "CHECKIN_CONFIRMATION_HEADER_SUBTITLE_FONT",
        Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_SUMMARY_TITLE"),
        Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_SUMMARY_SUBTITLE"),
        true,
        FunctionTemplateView.getSizeHeightViewFragmentApp(context),
                addBottom);
    }
    
    /**
     * Wraps the header in a LinearLayout. The header is shorter by the bottom button height and
     * has no front-page button, and addBottom makes it append the payment-error contact footer.
     */
    public static View getViewHeaderViewErrorPay (final Context context)  {
        String title=Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_SUMMARY_TITLE");
        String subtitle=Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_CONFIRMATION_PAYMENT_ERROR");
        LinearLayout l= (LinearLayout) Utils_componets_View.getView_MargenAlign(0,context,-2,-2, 0,0,0,0, 10);

        boolean addBottom=true;
        l.addView(getViewHeaderView(context,"CHECKIN_SUMMARY_CONFIRMATION_ERROR_IMAGE",
        "CHECKIN_CONFIRMATION_HEADER_TITLE_FONT",
        "CHECKIN_CONFIRMATION_HEADER_SUBTITLE_FONT",
        title,
        subtitle,
        false,
        FunctionTemplateView.getSizeHeightViewFragmentApp(context)-FunctionTemplateView.getSizeHeightButtonBottom(context),
                addBottom));
        
        return l;
    }
    
    /**
     * The title argument goes through Obtener_String_Key again, while the subtitle argument is
     * displayed exactly as given. Callers pass text that has already been resolved for both.
     */
    public static View getViewHeaderView(final Context context,String ImageName,String FontKeyTitle,String FontKeySubtitle,String titleKey,String subtitleKey,boolean showButton,int height,boolean addBottom) {

        TextView textView;

        //Variables con valores para mayor reutilizacion
        int width_imagen= (int) (Utils.getWidthDevice(context) * 0.156);
        // Sizes scale with the device width. For example, on 1080 px the image is
        // (int)(1080*0.156)=168 px square and the side margin is 54.
        int m_horizontal= (int) (Utils.getWidthDevice(context) * 0.05);
        int topMargin_image= (int) (Utils.getWidthDevice(context) * 0.09375);
        int height_mintitle= (int) (Utils.getWidthDevice(context) * 0.14);
        int topMargin_subtitle= (int) (Utils.getWidthDevice(context) * 0.03);

        //Cargamos los views
        RelativeLayout rel_inicio=(RelativeLayout) Utils_componets_View.getView_MargenAlign(1,context,-1,height, 0,0,0,0, 17);
        LinearLayout layout_sub_Principal= (LinearLayout) Utils_componets_View.getView_MargenAlign (11,context,-2,-2,0,0,0,0, 10);
        rel_inicio.addView(layout_sub_Principal);
        layout_sub_Principal.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

        final CacheImageView imageView= new CacheImageView(context);
        LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(width_imagen,width_imagen);
        layoutParams1.setMargins(0, topMargin_image, 0, 0);
        imageView.setLayoutParams(layoutParams1);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout_sub_Principal.addView(imageView);

        // The image is loaded into the CacheImageView by template key after the view is created,
        // at the same square size as its layout.
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageView, 8, ImageName, Utils.getTamanioImageDownload(1, context),width_imagen, width_imagen, 0, 0,1);

        String title=Funciones_Utilidades.Obtener_String_Key(context,titleKey);

        // Margins run through m_p_w_for_w_value and m_p_h_for_w_value before being passed in,
        // unlike the raw-pixel margins set directly on layout params elsewhere.
        textView = (TextView) Utils_componets_View.getView_Key_Margen_Font (2,context,title,-2,-2,null,Color.WHITE,FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), FunctionTemplateView.m_p_h_for_w_value(context,topMargin_subtitle),FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal),FunctionTemplateView.m_p_h_for_w_value(context,topMargin_subtitle), 17,FontKeyTitle, Gravity.CENTER);

        layout_sub_Principal.addView(textView);
        // The minimum height is set after the view is added, so the title keeps at least
        // height_mintitle of vertical space even when its text is short.
        textView.setMinimumHeight(height_mintitle);

        textView = (TextView) Utils_componets_View.getView_Key_Margen_Font (2,context,subtitleKey,-2,-2,null,Color.WHITE,FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), 0,FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal),0,17,FontKeySubtitle, Gravity.CENTER);

        layout_sub_Principal.addView(textView);

        if (showButton) {
            // The button container is a separate child of the RelativeLayout rather than part of
            // the centred column, so its placement depends on the alignment the builder is given.
            final LinearLayout layout_boton= (LinearLayout) Utils_componets_View.getView_MargenAlign (11,context,RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT,0,0,0,0, 12);

            // The button gets a fresh id from Utils.getNumberId, because there is no field to
            // supply one on this screen.
            TextView b=FunctionTemplateView.getButtonActionBottom(context,Utils.getNumberId(),
                    "CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE",
                    "CHECKIN_ACTION_BUTTON_FONT",
                    Funciones_Utilidades.Obtener_String_Key(context,"DISCOVER_HOTEL"));

            layout_boton.addView(b);

            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click goes straight to the front page, without reading or sending any
                    // check-in data.
                    Function_Checkin.getFrontPage(context);
                }
            });
            rel_inicio.addView(layout_boton);
        }
        
        // Either the footer is appended or GetActiveModule is called; the two never happen
        // together.
        if(addBottom)
            rel_inicio.addView(getViewBottomView(context));
        else
            Funciones_Utilidades.GetActiveModule(75,context);
        
        return rel_inicio;
    }
    
    /**
     * Builds a gray, vertically stacked footer made of a title, a subtitle, and phone and email
     * lines. Each text gets a minimum height, and every margin scales with the device width.
     */
    public static View getViewBottomView(Context context) {
        LinearLayout l1;
        TextView textView;
        
        // <editor-fold defaultstate="collapsed" desc="Variables Principales">
        String header;
        
        //Variables con valores para mayor reutilizacion
        
        int m_horizontal= (int) (Utils.getWidthDevice(context) * 0.05);
        
        int top_margin=  (int) (Utils.getWidthDevice(context) * 0.095);
        int heightMin=  (int) (Utils.getWidthDevice(context) * 0.12);
        int heightMin_XS=  (int) (Utils.getWidthDevice(context) * 0.09);

        int heightMin_XS_Title=  (int) (Utils.getWidthDevice(context) * 0.0725);
        int subtop_margin=  (int) (Utils.getWidthDevice(context) * 0.02);

        int bottom_margin=  (int) (Utils.getWidthDevice(context) * 0.08);
        int gravity=Gravity.CENTER|Gravity.CENTER_VERTICAL;
        
        // </editor-fold>
        l1= (LinearLayout) Utils_componets_View.getView_MargenAlign(11, context, -1, -2, 0, 0, 0, 0, 12);

        l1.setGravity(gravity);
        l1.setBackgroundColor(Color.GRAY);

        //===============Titulo===============
        header=Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_PAYMENT_ERROR_FOOTER_TITLE");
        // The title's top margin is top_margin (0.095 of the width) and its bottom margin is
        // subtop_margin, so the title sits well below the header above it.
        textView = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, header, -2, -2, null, Color.WHITE, FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), FunctionTemplateView.m_p_h_for_w_value(context,top_margin), FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), FunctionTemplateView.m_p_h_for_w_value(context,subtop_margin), 17, "CHECKIN_PAYMENT_ERROR_FOOTER_TITLE_FONT", Gravity.CENTER);

        l1.addView(textView);
        textView.setMinimumHeight(heightMin);

        header=Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE");
        textView = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, header, -2, -2, null, Color.WHITE, FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal) ,FunctionTemplateView.m_p_h_for_w_value(context,subtop_margin), FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), FunctionTemplateView.m_p_h_for_w_value(context,subtop_margin), 17, "CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE_FONT", Gravity.CENTER);

        l1.addView(textView);
        textView.setMinimumHeight(heightMin_XS);

        // The resolved string is kept final because it serves both as the displayed text and as
        // the value the click handler passes to ActionButton.
        final String text_phone=Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_PAYMENT_ERROR_CONTACT_PHONE_NUMBER");
        
        textView = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, text_phone, -2, -2, null, Color.WHITE, FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), FunctionTemplateView.m_p_h_for_w_value(context,heightMin_XS_Title), FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), FunctionTemplateView.m_p_h_for_w_value(context,subtop_margin), 17, "CHECKIN_PAYMENT_ERROR_FOOTER_CONTACT_BUTTON_FONT", Gravity.CENTER);

        textView.setMinimumHeight(heightMin_XS);

        l1.addView(textView);
        // The text is underlined so the line reads as tappable. The handler below sends the same
        // phone string with action code 18.
        Utilidades.Texto_Subrayado(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionButton.LoadAction(18,text_phone);
            }
        });

        final String text_email=Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_PAYMENT_ERROR_CONTACT_EMAIL");
        
        // The email line uses bottom_margin (0.08 of the width) as its bottom margin, which closes
        // the footer with extra space under the last entry.
        textView = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, text_email, -2, -2, null, Color.WHITE, FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), FunctionTemplateView.m_p_h_for_w_value(context,subtop_margin), FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), FunctionTemplateView.m_p_h_for_w_value(context,bottom_margin), 17, "CHECKIN_PAYMENT_ERROR_FOOTER_CONTACT_BUTTON_FONT", Gravity.CENTER);

        textView.setMinimumHeight(heightMin_XS);

        l1.addView(textView);
        Utilidades.Texto_Subrayado(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // It matches the phone line, but passes the email string with action code 17.
                ActionButton.LoadAction(17,text_email);
            }
        });
        
        return l1;
    }

    /**
     * Builds a compact column with a confirmation image above two texts, and does not attach it to
     * any other view.
     */
    public static View getViewBottomKeyView(Context context) {
        
        LinearLayout l1;
        TextView textView;
        String header;

        //Variables con valores para mayor reutilizacion
        int width_imagen= (int) (Utils.getWidthDevice(context) * 0.156);

        int m_horizontal= (int) (Utils.getWidthDevice(context) * 0.05);
        int gravity= Gravity.CENTER;
        
        // The column wraps its width (-2) and matches its parent's height (-1), unlike the
        // full-width footer from getViewBottomView.
        l1= (LinearLayout) Utils_componets_View.getView_MargenAlign(0,context,-2,-1, 0,0,0,0, 17);

        final CacheImageView imageViewPrincipal= new CacheImageView(context);
        LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(width_imagen,width_imagen);
        layoutParams1.setMargins(0, 0, 0, 0);
        imageViewPrincipal.setLayoutParams(layoutParams1);
        imageViewPrincipal.setScaleType(ImageView.ScaleType.FIT_CENTER);
        l1.addView(imageViewPrincipal);

        Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageViewPrincipal, 8, "CHECKIN_SUMMARY_CONFIRMATION_IMAGE", Utils.getTamanioImageDownload(1, context),width_imagen, width_imagen, 0, 0,1);

        header=Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_PAYMENT_ERROR_FOOTER_TITLE");

        // The title key is resolved once into header, and that result is resolved again before
        // display.
        textView = (TextView) Utils_componets_View.getView_Key_Margen_Font (2,context,Funciones_Utilidades.Obtener_String_Key(context,header),-2,-2,null,Color.WHITE, FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), 0,FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal),0,17,"CHECKIN_CONFIRMATION_HEADER_TITLE_FONT",gravity);
        l1.addView(textView);

        header=Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_PAYMENT_ERROR_FOOTER_SUBTITLE");
        // The subtitle is resolved once and uppercased, and it reuses the title font key rather
        // than a subtitle font.
        textView = (TextView) Utils_componets_View.getView_Key_Margen_Font (2,context,header.toUpperCase(),-2,-2,null,Color.WHITE,FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal), 0,FunctionTemplateView.m_p_w_for_w_value(context,m_horizontal),0,17,"CHECKIN_CONFIRMATION_HEADER_TITLE_FONT",gravity);
        l1.addView(textView);
        
        return l1;
    }
    
}
