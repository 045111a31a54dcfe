/*
 * Builds a full-screen message for the check-in flow. An image, a title and a subtitle, whose
 * texts and font keys come from the caller, sit above a bottom button that opens the front page
 * through Function_Checkin.getFrontPage. Sizes are fractions of the device width. The upper
 * container is shortened by the bottom button's height so that both fit in the fragment height.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

public class View_Messsage_Stay {

    /**
     * Returns the screen. tipo and tipoInformacion are the font keys for the title and subtitle,
     * while textoInformacionTitulo and textoInformacion are the texts shown. Unlike
     * getViewStayMessage, it always shows the CHECKIN_ALREADY_DONE_IMAGE image and adds no dates
     * or key button.
     */
    public static View getViewMessage(final Context context, String tipo, String tipoInformacion, String textoInformacionTitulo, String textoInformacion){

        int ID_ACTION_BUTTON = Utils.getNumberId();

        int wmp = Utils.getWidthDevice(context);

        int hmp = FunctionTemplateView.getSizeHeightViewFragmentApp(context);

        int sizeButton = FunctionTemplateView.getSizeHeightButtonBottom(context);

        // Leaves sizeButton of the fragment height free for the button, which is added last to
        // view_contenedor_general.
        int alto_contenedor = hmp - sizeButton; // ocupar todo la pantalla con dos vistas en forma de coumnas

        int marchetop_saifa = (int) (Utils.getWidthDevice(context) * 0.1728); // alto contenedor marche sub tittle

        int marcheinicial = (int) (Utils.getWidthDevice(context) * 0.09375); // alto minimo del subtitulo

        int margen_top_title = (int) (Utils.getWidthDevice(context) * 0.0625); // margen inferior del subtitulo

        // 10% per side leaves 80% of the width for the texts; on 1000 px, ws is 800 with 100 px
        // margins.
        int wmarginleftright = (int) (Utils.getWidthDevice(context) * 0.10); // margen left

        int width_imageantidone = (int) (Utils.getWidthDevice(context) * 0.15); // width imagen alertcloset

        // Equal to the width, so the image is a square of 15% of the device width.
        int height_imageantidone = width_imageantidone; // height imagen antidona

        int ptop_imageracloset = (int) (Utils.getWidthDevice(context) * 0.065);

        int hmargen = (int) (Utils.getWidthDevice(context) * 0.010);

        LinearLayout view_contenedor_general = (LinearLayout) Utils_componets_View.getView_Margen(0, context, wmp, hmp, 0, 0, 0, 0);

        LinearLayout view_contenedor_button = (LinearLayout) Utils_componets_View.getView_Margen(0, context, wmp, alto_contenedor, 0, 0, 0, 0);
        view_contenedor_button.setGravity(Gravity.CENTER_HORIZONTAL);
        view_contenedor_general.addView(view_contenedor_button);

        // imagen
        CacheImageView cacheImageView = new CacheImageView(context);

        LinearLayout.LayoutParams layoutParamsimg = new LinearLayout.LayoutParams(width_imageantidone, height_imageantidone);
        // The image's top margin of 6.5% of the width is the gap above the first element of the
        // screen.
        layoutParamsimg.setMargins(0, ptop_imageracloset, 0, 0);
        cacheImageView.setLayoutParams(layoutParamsimg);
        cacheImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        String ptamaniodow = Utils.getTamanioImageDownload(1, context);

        Funciones_Utilidades.Obtener_Image_Template_Plus(context, cacheImageView, 8, "CHECKIN_ALREADY_DONE_IMAGE", ptamaniodow, width_imageantidone, height_imageantidone, 0, 0, 1);

        view_contenedor_button.addView(cacheImageView);

        int ws = wmp - wmarginleftright * 2;

        TextView title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, textoInformacionTitulo, ws, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, tipo, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Replaces the margins from the helper call with the side margins and a vertical margin of
        // 1% of the width. The minimum height then makes even a one-line title take
        // marchetop_saifa of height.
        LinearLayout.LayoutParams layoutParamsf = (LinearLayout.LayoutParams) title.getLayoutParams();
        layoutParamsf.setMargins(wmarginleftright, hmargen, wmarginleftright, hmargen);
        title.setLayoutParams(layoutParamsf);
        title.setMinimumHeight(marchetop_saifa);


        view_contenedor_button.addView(title);

        TextView tittle2 = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, textoInformacion, ws, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(context, margen_top_title), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, tipoInformacion, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // The minimum height makes even a short subtitle take at least marcheinicial of height.
        tittle2.setMinimumHeight(marcheinicial);

        LinearLayout.LayoutParams layoutParamsf2 = (LinearLayout.LayoutParams) tittle2.getLayoutParams();
        layoutParamsf2.setMargins(wmarginleftright, 0, wmarginleftright, 0);
        tittle2.setLayoutParams(layoutParamsf2);
        view_contenedor_button.addView(tittle2);

        String buttonpage_displayview = Funciones_Utilidades.Obtener_String_Key(context, "DISCOVER_HOTEL");

        TextView button_action = FunctionTemplateView.getButtonActionBottom(context, ID_ACTION_BUTTON, "CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE", "CHECKIN_ACTION_BUTTON_FONT", buttonpage_displayview);
        view_contenedor_general.addView(button_action);
        // A tap logs a debug entry and then opens the front page.
        button_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getViewLocalizator button_action: ","");
                Function_Checkin.getFrontPage(context);
            }
        });

        return  view_contenedor_general;
    }

}
