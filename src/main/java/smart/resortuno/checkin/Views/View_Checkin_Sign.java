/*
 * Builds the guest-signature selection panel. getViewListSign stacks two explanatory texts and
 * then one row per field whose type is "checkbox", and getContentGuest builds each row. Each row
 * keeps its selection state as the tag of its outer container. The tag starts from the field's
 * value, and taps on the checkbox image flip it between "1" and "0". Code that later finds a row
 * by the field's text id can read that tag to learn whether the guest was picked. Every size is a
 * fraction of the device width, so the layout scales with the screen.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static builders and keeps no instance state.
 */
public class View_Checkin_Sign {

    /**
     * Returns one guest row: a wide area with the guest name on the left and a checkbox image on
     * the right. The row's id comes from getTextId() and its tag from the field value. The row
     * starts checked only when that tag equals "1"; any other value, including null, starts
     * unchecked.
     */
    public static View getContentGuest(final Context context,  classFields classFields_){
        // Example on a 1000 px wide device: wm is 50, wt is 900, hh is 240, wcb is 150 and the
        // icon is 80, which leaves wt - wcb = 750 px for the name area.
        int wm = (int) (Utils.getWidthDevice(context) * 0.05); // margen
        int wt = Utils.getWidthDevice(context) - wm * 2; // tamaño
        int hh = (int) (Utils.getWidthDevice(context) * 0.24); // alto contenedor
        int wcb = (int) (Utils.getWidthDevice(context) * 0.15); // anho chekcbox
        int width_icon_checkbox = (int) (Utils.getWidthDevice(context) * 0.08); // anhi imagen chekcbox

        final LinearLayout viewLayout_Content = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(8, context, wt, hh, "CHECKIN_BACKGROUND_ITEM_SIGN_GUEST_IMAGE", 24, wm, 0, wm, wm/2);
        viewLayout_Content.setId(classFields_.getTextId());
        LinearLayout viewLayout = (LinearLayout) Utils_componets_View.getView(0, context, wt - wcb, hh);
        viewLayout_Content.addView(viewLayout);
        viewLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The tag is the row's only selection state; the click listener below reads and rewrites
        // it, and it is what the row exposes to whoever collects the rows.
        viewLayout_Content.setTag(classFields_.getRequestFields_().getFieldValue());

        TextView name_guest = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, classFields_.getRequestFields_().getFieldText(), ViewGroup.LayoutParams.WRAP_CONTENT, hh, null, -1, FunctionTemplateView.m_p_w_for_w_value(context, wm), FunctionTemplateView.m_p_h_for_w_value(context,wm), FunctionTemplateView.m_p_w_for_w_value(context,wm), FunctionTemplateView.m_p_w_for_w_value(context, wm), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, "CHECKIN_SIGN_ITEM_NAME_FONT", Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        viewLayout.addView(name_guest);

        LinearLayout viewLayout_checkbox = (LinearLayout) Utils_componets_View.getView(0, context, wcb, hh);
        viewLayout_Content.addView(viewLayout_checkbox);
        viewLayout_checkbox.setGravity(Gravity.CENTER);
        // The checkbox image is a square of width_icon_checkbox, centred inside its wcb-wide cell.
        final CacheImageView view_check_Box = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, context, width_icon_checkbox, width_icon_checkbox, 0, 0, 0, 0, Gravity.CENTER);
        viewLayout_checkbox.addView(view_check_Box);

        // Shows the ON or OFF image that matches the tag copied from the field value, so the row
        // opens in the state the field already holds.
        if (viewLayout_Content.getTag() != null && viewLayout_Content.getTag().equals("1")) {
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box, 8, "CHECKIN_SELECT_ROOM_RADIO_ON_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, context), width_icon_checkbox, width_icon_checkbox, 0, 0, 1);
        } else {
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box, 8, "CHECKIN_SELECT_ROOM_RADIO_OFF_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, context), width_icon_checkbox, width_icon_checkbox, 0, 0, 1);
        }

        view_check_Box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: a tag of "1" becomes "0" and shows the OFF image; anything else becomes
                // "1" and shows the ON image. So the first tap on a row whose value was neither
                // "1" nor "0" selects it.
                if (viewLayout_Content.getTag() != null && viewLayout_Content.getTag().equals("1")) {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box, 8, "CHECKIN_SELECT_ROOM_RADIO_OFF_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, context), width_icon_checkbox, width_icon_checkbox, 0, 0, 1);
                    viewLayout_Content.setTag("0");
                } else {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box, 8, "CHECKIN_SELECT_ROOM_RADIO_ON_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, context), width_icon_checkbox, width_icon_checkbox, 0, 0, 1);
                    viewLayout_Content.setTag("1");
                }
            }
        });

        return viewLayout_Content;
    }

    /**
     * Returns the full-width panel of the sign step. Only entries whose getType() equals
     * "checkbox" get a row, and the others are skipped. An empty list, or one without checkbox
     * entries, yields just the two texts. Each entry's type must be non-null, since equals is
     * called on it.
     */
    public static View getViewListSign(Context context, ArrayList<classFields> list_sign){
        int hmarche = (int) (Utils.getWidthDevice(context) * 0.1); // alto contenedor marche
        // Multiplying by 0 makes this always 0, so the top margin value handed for the second text
        // is 0.
        int hmarche_explicacionup = Utils.getWidthDevice(context) *0; // marche explicacion sign all guest
        int wtamano = Utils.getWidthDevice(context); // ancho contenedor
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the panel's height follows the texts
        // and rows added to it.
        int hh = -2; // alto contenedor
        int wtamano2 = (int)(Utils.getWidthDevice(context) * 0.05); // ancho contenedor

        LinearLayout viewLayout_Guest = (LinearLayout) Utils_componets_View.getView_Key(0, context, wtamano, hh, "CHECKIN_BACKGROUND_LIST_SIGN_VIEW_IMAGE", 24);

        String texto_sign_all_explicacion = Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_SIGN_EXPLICATION_TEXT");
        String texto_sign_all_explicacion2 = Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_SIGN_SELECT_GUEST_TEXT");

        TextView explicacion = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, texto_sign_all_explicacion, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, FunctionTemplateView.m_p_w_for_w_value(context, wtamano2), FunctionTemplateView.m_p_h_for_w_value(context, hmarche), FunctionTemplateView.m_p_w_for_w_value(context, wtamano2), 0 , Gravity.LEFT | Gravity.TOP, "CHECKIN_SIGN_EXPLICATION_TEXT_FONT", Gravity.LEFT | Gravity.TOP);
        viewLayout_Guest.addView(explicacion);
        TextView explicacion2 = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, texto_sign_all_explicacion2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, FunctionTemplateView.m_p_w_for_w_value(context, wtamano2), FunctionTemplateView.m_p_h_for_w_value(context, hmarche_explicacionup), FunctionTemplateView.m_p_w_for_w_value(context, wtamano2), FunctionTemplateView.m_p_h_for_w_value(context, wtamano2) , Gravity.LEFT | Gravity.TOP, "CHECKIN_SIGN_SELECT_GUEST_TEXT_FONT", Gravity.LEFT | Gravity.TOP);
        viewLayout_Guest.addView(explicacion2);

        // Rows are added in list order, so their order on screen follows list_sign.
        for (int i = 0; i < list_sign.size(); i++) {
            if (list_sign.get(i).getType().equals("checkbox")) {
                viewLayout_Guest.addView(getContentGuest(context, list_sign.get(i)));
            }
        }
        return viewLayout_Guest;
    }

}
