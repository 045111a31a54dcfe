/*
 * Builds the check-in booking-lookup screen and returns its outer background layout. The
 * background holds a scroll view, and the scroll view holds a full-height column. That column
 * first takes an inner column with a centred title, a subtitle and the input fields, then takes
 * any action buttons. The field list comes from Function_Checkin for the current establishment.
 * Fields typed "hidden" get no view, fields typed "action" become buttons, and every other type is
 * rendered by View_Fields_Checkin. Each button click stores the parameters from that same list and
 * then sends the JSON call with the button's own index.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

public class View_Checkin_Localizator {
    
    /**
     * The list passed in supplies the scroll view id and is handed on to Function_Checkin, which
     * returns the list that is actually rendered and sent.
     */
    public static View getViewLocalizator(final Context context, NetworkInterface net, ArrayList<classFields> allFollowingFields) {
        final ArrayList<classFields> arrayListclassFields;
        int width=Utils.getWidthDevice(context);

        int hBody= FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        // The inner column leaves out the bottom button's height, so the action button added
        // afterwards to the outer column still fits inside the body height.
        int hContent=hBody-FunctionTemplateView.getSizeHeightButtonBottom(context);

        // Every size is a fixed fraction of the device width, so proportions hold across screens.
        // For example, on a 1080 px wide device the header minimum height is
        // (int)(1080*0.1728)=186 and the side margin is 108.
        int height_Header_PL = (int) (Utils.getWidthDevice(context) * 0.1728);
        int height_subHeader_PL = (int) (Utils.getWidthDevice(context) * 0.09375);
        int m_top_Header_PL = (int) (Utils.getWidthDevice(context) * 0.0781);
        int m_top_subHeader_PL = (int) (Utils.getWidthDevice(context) * 0.0312);
        int m_bot_subHeader_PL = (int) (Utils.getWidthDevice(context) * 0.0725);
        int m_hoziz_Header_PL = (int) (Utils.getWidthDevice(context) * 0.10);
        int m_hoziz_TextField_PL = (int) (Utils.getWidthDevice(context) * 0.05);

        TextView textView;

        RelativeLayout view_principal=(RelativeLayout) Utils_componets_View.getView_Key(1,context,width,-2,"CHECKIN_BACKGROUND_VIEW_IMAGE",24);
        RelativeLayout view_contenedor_padre=(RelativeLayout) Utils_componets_View.getView_Margen(1,context,-1,-2, 0,0,0,0);

        ScrollView scrollView2 = new ScrollView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        scrollView2.setLayoutParams(lp);
        scrollView2.setVerticalScrollBarEnabled(false);
        scrollView2.setScrollContainer(true);
        try {
            // The id comes from the first field. With an empty list, get(0) throws, the exception
            // is swallowed, and the scroll view keeps no id.
            scrollView2.setId(allFollowingFields.get(0).getId_scrollview());
        } catch (Exception e) {}

        view_principal.addView(scrollView2);
        scrollView2.addView(view_contenedor_padre);


        LinearLayout principal_layout=(LinearLayout) Utils_componets_View.getView_Margen(0,context,width,hBody,0,0,0,0);
        view_contenedor_padre.addView(principal_layout);

        LinearLayout layout_sub_Principal=(LinearLayout) Utils_componets_View.getView_Margen(0,context,width,hContent,0,0,0,0);
        principal_layout.addView(layout_sub_Principal);
        layout_sub_Principal.setGravity(Gravity.CENTER_HORIZONTAL);

        String header = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_GET_BOOKING_TITLE");
        // The width is the device width minus both side margins, matching the margins applied just
        // below. With a 1080 px width that is 1080-2*108=864.
        textView = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,header,(width-(m_hoziz_Header_PL*2)),-2,null,Color.WHITE,0,0,0,0,17,"CHECKIN_GET_BOOKING_TITLE_FONT",Gravity.CENTER);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(m_hoziz_Header_PL, m_top_Header_PL, m_hoziz_Header_PL, 0);
        textView.setLayoutParams(layoutParams);
        textView.setMinimumHeight(height_Header_PL);
        layout_sub_Principal.addView(textView);

        String subHeader_PL = Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_GET_BOOKING_SUBTITLE");
        textView = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,subHeader_PL,(width-(m_hoziz_Header_PL*2)),-2,null,Color.WHITE,0,0,0,FunctionTemplateView.m_p_h_for_w_value(context,m_bot_subHeader_PL),17,"CHECKIN_GET_BOOKING_SUBTITLE_FONT",Gravity.CENTER);

        textView.setMinimumHeight(height_subHeader_PL);
        // This setMargins call replaces all four margins passed to the builder, so the bottom
        // spacing under the subtitle is m_bot_subHeader_PL in raw pixels.
        layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.setMargins(m_hoziz_Header_PL, m_top_subHeader_PL, m_hoziz_Header_PL, m_bot_subHeader_PL);
        textView.setLayoutParams(layoutParams);

        layout_sub_Principal.addView(textView);

        //Traemos los campos del deeplinking
        arrayListclassFields= Function_Checkin.getArrayFieldCheckinValueDeeplinking(context,allFollowingFields, MenuManager.establishment.getid_Establishment());

        for (int a=0;a<arrayListclassFields.size();a++) {
            if (!arrayListclassFields.get(a).getType().equals("hidden")) {
                // Action buttons go into the outer column after the inner column, so they sit
                // below the content area sized by hContent.
                if (arrayListclassFields.get(a).getType().equals("action")) {

                    TextView b=FunctionTemplateView.getButtonActionBottom(context,arrayListclassFields.get(a).getTextId(),
                            "CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE",
                            "CHECKIN_ACTION_BUTTON_FONT",
                            Funciones_Utilidades.Obtener_String_Key(context,arrayListclassFields.get(a).getRequestFields_().getFieldText()));

                    principal_layout.addView(b);
                    // The index is copied into a final local so each listener keeps the position
                    // of its own button rather than the loop variable.
                    final int position=a;
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Parameters are stored from the field list before the call is made,
                            // so the request is built from the values the user has entered.
                            Function_Checkin.setInfoParam(context,arrayListclassFields);
                            Function_Checkin.getJsonCall(context,net, arrayListclassFields, position,false,null);
                        }
                    });
                } else {
                    int sizeForLargamentField=width-(m_hoziz_TextField_PL*2);
                    // The scroll view is passed along with the list and index, giving the field
                    // component access to the scroll container it is placed in.
                    View fielView=View_Fields_Checkin.getFieldComponent(context,sizeForLargamentField,false,arrayListclassFields,a,scrollView2,null);
                    layout_sub_Principal.addView(fielView);
                }
            }
        }
        
        return view_principal;
    }
}
