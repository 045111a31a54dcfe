/*
 * Builds the Android view trees for the check-in screens: a scrollable page whose middle section
 * depends on the form's type string, followed by one view per form field. getViewForm is the entry
 * point. For the summary type it adds an explanation text and then the cards from getDatosRoom,
 * getPriceField and getContentSummaryBooking. Those cards use getViewField and getContentIcon.
 * Action fields become bottom buttons whose taps hand the whole field list to Function_Checkin.
 * Every size is taken as a fraction of the device width, so the layout scales with the screen. The
 * static height_expand is the only state kept between calls.
 */
package smart.resortuno.checkin.Views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.Class_BookingData_Room;
import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.checkin.Function.Function_checkin_Sign;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds static factory methods only; each call builds a new view tree and never reuses views from
 * earlier calls.
 */
public class View_Checkin_Form {

    /**
     * This value is shared by every summary block built by this class and is kept between calls.
     * The tap handler sets it from the tapped block's own current height, so each block toggles
     * on its own.
     */
    static int height_expand = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Nests background RelativeLayout, ScrollView, inner RelativeLayout, form column and padded
     * column, then fills the padded column from the form type and the field list. Fields are
     * appended in list order, skipping "hidden" ones. Action fields become buttons on the outer
     * form column, so they come after all padded content. Returns the outermost background layout.
     */
    public static View getViewForm(Context context, NetworkInterface network, ArrayList<classFields> arrayListclassFields, classform classform_){
        // Available height is the fragment height minus the bottom button bar. It is used as a
        // minimum height so short forms still fill the screen.
        int width_full_content = Utils.getWidthDevice(context);
        int height_full_content = FunctionTemplateView.getSizeHeightViewFragmentApp(context)
                - FunctionTemplateView.getSizeHeightButtonBottom(context);
        // On a 1080-pixel-wide device, each 5% value is 54 px, the 20% header height is 216 px,
        // the 3% padding is 32 px and the 6.25% top margin is 67 px.
        int padding_h_margin_left = (int) (Utils.getWidthDevice(context) * 0.05);
        int padding_top = (int) (Utils.getWidthDevice(context) * 0.05);

        int height_header_subtitle_title_form = (int) (Utils.getWidthDevice(context) * 0.2);
        int padding_field_w = (int) (Utils.getWidthDevice(context) * 0.05);
        int padding_title_task_p_w = (int) (Utils.getWidthDevice(context) * 0.03);
        int padding_title_task_m_top = (int) (Utils.getWidthDevice(context) * 0.0625);

        // Only selects which explanation text the summary shows; it does not change which views
        // are built.
        boolean paymentRequired = classform_.isPaymentRequired();

        // The background view is looked up through the template key, so its image comes from the
        // template, not from this class.
        RelativeLayout relativeLayout_content_view = (RelativeLayout) Utils_componets_View.getView_Key(1,
                context,
                width_full_content,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                "CHECKIN_BACKGROUND_VIEW_IMAGE",
                24
        );
        RelativeLayout relativeLayout_1 = (RelativeLayout) Utils_componets_View.getView_Margen(1,
                context,
                -1,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0
        );
        // The scroll view wraps the whole form so long field lists can scroll. Its scrollbar is
        // hidden.
        ScrollView scrollView = new ScrollView(context);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                width_full_content,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.setMargins(0,0,0,0);
        scrollView.setLayoutParams(frameLayoutParams);

        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setScrollContainer(true);
        // An empty field list makes get(0) throw; the exception is swallowed and the scroll view
        // keeps no explicit id.
        try {
            scrollView.setId(arrayListclassFields.get(0).getId_scrollview());
        }catch (Exception e){}

        // The scroll view is later passed to every field component, so those components can work
        // with this same instance.
        relativeLayout_content_view.addView(scrollView);
        scrollView.addView(relativeLayout_1);

        LinearLayout linearLayout_form = (LinearLayout) Utils_componets_View.getView_Margen(0,
                context,
                width_full_content,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0
        );

        // Forces the form column to at least the available height even when it has few children.
        linearLayout_form.setMinimumHeight(height_full_content);
        relativeLayout_1.addView(linearLayout_form);

        // The bottom margin of padding_top separates the content from any action buttons added to
        // the outer column afterwards.
        LinearLayout linearLayout_form_padding = (LinearLayout) Utils_componets_View.getView_Margen(0,
                context,
                width_full_content,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, padding_top
        );

        linearLayout_form.addView(linearLayout_form_padding);
        // Minimum height plus the bottom margin equals height_full_content, so the buttons
        // appended below this column start no higher than the bottom of the available area.
        linearLayout_form_padding.setMinimumHeight(height_full_content - padding_top);
        linearLayout_form_padding.setGravity(Gravity.CENTER_HORIZONTAL);

        // The step/room header is added for every form type before the type-specific section.
        linearLayout_form_padding.addView(
                View_Fields_Checkin.getHeaderForm(context, classform_.getStepLabel(), classform_.getRoomLabel(), classform_.getType())
        );

        // The type string picks at most one extra section. An unknown type adds nothing here, and
        // the field loop below still runs. A null type throws on equals.
        if(classform_.getType().equals("checkInSummary")) {
            String key_text_header = "CHECKIN_SUMMARY_EXPLANATION";
            // Without payment, a different explanation key is used; both keys go through the same
            // localized string lookup.
            if(!paymentRequired){
                key_text_header = "CHECKIN_SUMMARY_EXPLANATION_WITHOUT_PAY";
            }
            String explanation_text = Funciones_Utilidades.Obtener_String_Key(context, key_text_header);

            // Width is the full width minus 5% on each side; on a 1080 px screen that is 1080 −
            // 2×54 = 972 px.
            TextView textView_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                    context,
                    explanation_text,
                    width_full_content - (padding_field_w * 2),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    null,
                    -1,
                    0,
                    FunctionTemplateView.m_p_w_for_w_value(context, padding_title_task_p_w),
                    0,
                    FunctionTemplateView.m_p_h_for_w_value(context,
                            padding_title_task_m_top + FunctionTemplateView.m_p_w_for_w_value(context, padding_title_task_p_w)),
                    Gravity.LEFT + Gravity.CENTER_VERTICAL,
                    "CHECKIN_SUMMARY_HEADER_SUBTITLE_FONT",
                    Gravity.LEFT + Gravity.CENTER_VERTICAL
            );
            textView_title.setMinimumHeight(height_header_subtitle_title_form);
            // The cast assumes the helper gave the text LinearLayout params. The margins set here
            // replace the helper's margins: left, top and right get 5% of width, and bottom gets
            // 0.
            LinearLayout.LayoutParams linearLayout_params = (LinearLayout.LayoutParams) textView_title.getLayoutParams();
            linearLayout_params.setMargins(padding_h_margin_left,padding_h_margin_left, padding_h_margin_left, 0);
            textView_title.setLayoutParams(linearLayout_params);
            linearLayout_form_padding.addView(textView_title);

            // Order on screen: explanation, room cards, price strip, then the collapsible booking
            // block.
            linearLayout_form_padding.addView(getDatosRoom(context,classform_));

            // The price strip is shown only for a strictly positive price, so zero or negative
            // totals hide it.
            if(classform_.getClass_bookingData().getPrice() > 0){
                linearLayout_form_padding.addView(getPriceField(context,classform_));
            }
            linearLayout_form_padding.addView(getContentSummaryBooking(context,classform_));

        }else if(classform_.getType().equals("confirmedCheckIn")) {
            linearLayout_form_padding.addView(View_Checkin_Result.getViewHeaderViewConfirmed(context));
            ////////////Refrescamos la información del usuario para que se actualice en el menu///////////
            try {
                // Any failure while refreshing the menu's user data is ignored, so the confirmed
                // view is still returned.
                MenuManager.refrescaUserOnly();
            }catch (Exception e) {}
        }else if(classform_.getType().equals("errorPayment")) {
            linearLayout_form_padding.addView(View_Checkin_Result.getViewHeaderViewErrorPay(context));
        }else if(classform_.getType().equals("selectRoom")) {
            linearLayout_form_padding.addView(getViewSelectRoom(context));
        }else if(classform_.getType().equals("checkInSignaturePax")) {
            // A second header carrying the sign title is stacked under the common header, with an
            // empty room label.
            linearLayout_form_padding.addView(View_Fields_Checkin.getHeaderForm(context,
                    Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_SIGN_HEADER_TITLE_TEXT"), "", classform_.getType()));
            // The signature list receives the whole field list. That is why non-action fields are
            // skipped in the loop below for this type.
            linearLayout_form_padding.addView(View_Checkin_Sign.getViewListSign(context, arrayListclassFields));
        }else if(classform_.getType().equals("checkInSignature")) {
            // Zeroes all margins of the padded column, including the bottom padding_top margin, so
            // the signature view gets the full width and height.
            LinearLayout.LayoutParams linearLayout_params = (LinearLayout.LayoutParams) linearLayout_form_padding.getLayoutParams();
            linearLayout_params.setMargins(0,0,0,0);
            linearLayout_form_padding.setLayoutParams(linearLayout_params);
            linearLayout_form_padding.addView(Function_checkin_Sign.SignPDF(context, classform_, arrayListclassFields, network));
        }
        // Carries the group value from field to field. checkAndShowGroupField receives the
        // previous value and returns the one to pass on for the next field.
        int grupo = 0;

        for(int i = 0; i < arrayListclassFields.size(); i++){
            if(arrayListclassFields.get(i).getType().equals("hidden")){
                continue;
            }

            // For checkInSignature no bottom button is created from action fields. Any action
            // there has to come from the SignPDF view.
            if(arrayListclassFields.get(i).getType().equals("action")){
                if(!classform_.getType().equals("checkInSignature")){
                    // The button label comes from the field's request text, used as a localized
                    // string key, not as literal text.
                    TextView textView_footer = FunctionTemplateView.getButtonActionBottom(
                            context,
                            arrayListclassFields.get(i).getTextId(),
                            "CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE",
                            "CHECKIN_ACTION_BUTTON_FONT",
                            Funciones_Utilidades.Obtener_String_Key(context, arrayListclassFields.get(i).getRequestFields_().getFieldText())
                    );

                    // Added to the outer form column, not the padded column, so buttons appear
                    // after the padded content and outside its margins.
                    linearLayout_form.addView(textView_footer);

                    // The index is captured per button. It counts hidden fields too, because it
                    // indexes the full arrayListclassFields passed to getJsonCall.
                    final int position = i;
                    textView_footer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // setInfoParam runs with the current field list before getJsonCall on
                            // every tap, and getJsonCall gets the same list and the tapped index.
                            Function_Checkin.setInfoParam(context, arrayListclassFields);
                            Function_Checkin.getJsonCall(context, network, arrayListclassFields, position, false, classform_);
                        }
                    });
                }
            }else{
                // For signature-per-guest forms, only action fields produce views here.
                if(classform_.getType().equals("checkInSignaturePax")){
                    continue;
                }
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "arrayListclassFields.get(i).getGroupId(): " + arrayListclassFields.get(i).getGroupId(), "");
                // Verifica si el grupo cambia y agrega el encabezado del grupo si es necesario
                grupo = Function_Checkin.checkAndShowGroupField( context, grupo, arrayListclassFields, classform_, i, linearLayout_form_padding);
                // Agrega el componente de campo (vista del campo, como texto, fecha, etc.)
               linearLayout_form_padding.addView(View_Fields_Checkin.getFieldComponent(
                       context,
                       width_full_content - (padding_field_w * 2),
                       false,
                       arrayListclassFields,
                       i,
                       scrollView,
                        classform_
               ));
            }
        }

        // Callers get the background container, which already holds the scroll view and all
        // content.
        return relativeLayout_content_view;
    }

    /**
     * Builds a centered column with a title and a subtitle asking the user to pick a room. It
     * shows no room list itself.
     */
    public static View getViewSelectRoom(Context context){

        int width_full_content = Utils.getWidthDevice(context);
        int padding_w             = (int) (Utils.getWidthDevice(context) * 0.05);
        // The title's top margin is 8% of width, larger than the subtitle's 5%, which pushes the
        // pair down from the header. On 1080 px that is 86 px against 54 px.
        int padding_top                 = (int) (Utils.getWidthDevice(context) * 0.08);

        int padding_m_top = (int) (Utils.getWidthDevice(context) * 0.05);

        LinearLayout linearLayout_content = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,
                width_full_content,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0,
                Gravity.TOP + Gravity.CENTER_HORIZONTAL);

        // Both texts are localized keys, and both are centered within their wrap-content width.
        String message_message = Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_SELECT_ROOM");
        TextView textView_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                message_message,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                null,
                -1,
                FunctionTemplateView.m_p_w_for_w_value(context, padding_w),
                FunctionTemplateView.m_p_h_for_w_value(context, padding_top),
                FunctionTemplateView.m_p_w_for_w_value(context, padding_w),
                FunctionTemplateView.m_p_h_for_w_value(context, 0),
                Gravity.CENTER,
                "CHECKIN_SELECT_ROOM_HEADER_TITLE_FONT",
                Gravity.CENTER);
        linearLayout_content.addView(textView_title);

        String subtitle_message = Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_SELECT_ROOM_SUBTITLE");
        TextView textView_sub_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                subtitle_message,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                null,
                -1,
                FunctionTemplateView.m_p_w_for_w_value(context, padding_w),
                FunctionTemplateView.m_p_h_for_w_value(context, padding_m_top),
                FunctionTemplateView.m_p_w_for_w_value(context, padding_w),
                FunctionTemplateView.m_p_h_for_w_value(context, 0),
                Gravity.CENTER,
                "CHECKIN_SELECT_ROOM_HEADER_SUBTITLE_FONT",
                Gravity.CENTER);
        linearLayout_content.addView(textView_sub_title);

        return linearLayout_content;
    }

    /**
     * Método que crea y devuelve una vista que contiene toda la información de un alojamiento (booking)
     * Se puede expandir o contraer tocando la cabecera.
     *
     * @param context        Contexto de la aplicación
     * @param classform_  Objeto con los datos del formulario y la información del booking
     * @return Vista con los datos principales del alojamiento
     */
    public static View getContentSummaryBooking(Context context, classform classform_){
        Utils.getNumberId();
        int width_full_content = Utils.getWidthDevice(context);

        // Calcular dimensiones de pantalla y márgenes
        int height_full_content = FunctionTemplateView.getSizeHeightViewFragmentApp(context) - FunctionTemplateView.getSizeHeightButtonBottom(context);
        float height_general = 0.05f;
        float height_light = 0.05375f;
        float height_check_in_out_date = 0.203f;

        int sizeLabelPax = (int) (Utils.getWidthDevice(context)*0.06);
        int marginIconCountP = (int) (Utils.getWidthDevice(context)*0.02);
        int separationVertical = (int) (Utils.getWidthDevice(context)*0.03);
        int padding_general = (int) (Utils.getWidthDevice(context)*0.05);
        int padding_icon = (int) (Utils.getWidthDevice(context)*0.03);

        // The date row is 20.3% of width high, and each date cell is half the width. On 1080 px
        // that gives 219 px by 540 px.
        int height_check_date = (int) (Utils.getWidthDevice(context)* height_check_in_out_date);
        int width_check_date = Utils.getWidthDevice(context) / 2;

        int height_separation_normal = (int) (Utils.getWidthDevice(context)* height_general);
        int height_separation_light = (int) (Utils.getWidthDevice(context)* height_light);
        int height_titles = (int) (Utils.getWidthDevice(context)*0.15);
        // Component width leaves a 5% margin on each side: 1080 − 108 = 972 px.
        int width_component = Utils.getWidthDevice(context) - (padding_general*2);

        ////////////////////Insertamos contenido////////////////////////////////////
        LinearLayout linearLayout_content_header = (LinearLayout)Utils_componets_View.getView_Margen(0,
                context,
                width_full_content,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0
        );
        // Centers the 972 px header row inside the full-width container.
        linearLayout_content_header.setGravity(Gravity.CENTER_HORIZONTAL);
        // Layout de cabecera del bloque
                LinearLayout linearLayout_content_header_viewHeader = (LinearLayout) Utils_componets_View.getView_Margen(8,
                context,
                width_component,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                padding_general, 0, padding_general, 0);
        linearLayout_content_header.addView(linearLayout_content_header_viewHeader);
        // The header row is at least 15% of width tall (162 px on 1080 px), so it stays a usable
        // tap target.
        linearLayout_content_header_viewHeader.setMinimumHeight(height_titles);
        linearLayout_content_header_viewHeader.setGravity(Gravity.CENTER_VERTICAL);
        // Título del bloque
        TextView textView_content_header = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
               Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_DATA"),
                width_component - sizeLabelPax,
                LinearLayout.LayoutParams.MATCH_PARENT,
                null,
                -1,
                0,
                0,
                0,
                FunctionTemplateView.m_p_h_for_w_value(context, 0),
                Gravity.LEFT + Gravity.CENTER_VERTICAL,
                "CHECKIN_SUMMARY_PRICE_TITLE_FONT",
                Gravity.LEFT + Gravity.CENTER_VERTICAL);
        linearLayout_content_header_viewHeader.addView(textView_content_header);

        // Icono de despliegue
        CacheImageView cacheImageView_add_icon = new CacheImageView(context);
        LinearLayout.LayoutParams linearLayout_copyImage_params = new LinearLayout.LayoutParams(
                sizeLabelPax, sizeLabelPax);
        linearLayout_copyImage_params.setMargins(0, 0, 0, 0);
        cacheImageView_add_icon.setLayoutParams(linearLayout_copyImage_params);
        cacheImageView_add_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

        /////////////Añadimos el contenido de la imagen///////////////////
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,
                cacheImageView_add_icon,
                8,
                "CHECKIN_FORM_SELECT_ICON",
                Utils.getTamanioImageDownload(1, context),
                sizeLabelPax, sizeLabelPax,
                0, 0, 1);
        linearLayout_content_header_viewHeader.addView(cacheImageView_add_icon);

        /////////Instancia un layout que contendrá la información expandida////////
        LinearLayout linearLayout_content_header_view_expand = (LinearLayout) Utils_componets_View.getView_Margen(0,
                context,
                width_full_content,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0
        );

        /////Añade una línea separadora entre el header y el contenido expandido/////
        linearLayout_content_header.addView(View_Fields_Checkin.getLineSeparationNormal(context, 3, height_separation_light));
        /* lógica de expansión / compresión */
        linearLayout_content_header.addView(linearLayout_content_header_view_expand);

        // The tapped row toggles only its own block. Its current height of 0 means collapsed, and
        // any other value means expanded.
        linearLayout_content_header_viewHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: first tap sees WRAP_CONTENT (-2), not 0, so the height becomes 0 and the
                // block collapses. Next tap sees 0 and restores WRAP_CONTENT.
                if(linearLayout_content_header_view_expand.getLayoutParams().height == 0) {
                    height_expand = ViewGroup.LayoutParams.WRAP_CONTENT;
                }else{
                    height_expand =  0;
                }
                // The same params object is changed and set again, because setLayoutParams
                // triggers the new layout.
                ViewGroup.LayoutParams lp = linearLayout_content_header_view_expand.getLayoutParams();
                lp.height = height_expand;
                linearLayout_content_header_view_expand.setLayoutParams(lp);

                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "viewLayout_Content_header_animation onclick", "");
            }
        });
        

        // A failure while reading booking, holder or check-in data ends this block. Rows already
        // added stay, and the header is still returned.
        try {
            // Agrega el número de booking si aplica
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "classform_.getClass_bookingData().getExternalId: " + classform_.getClass_bookingData().getExternalId(), "");
            
            // Each row goes through getViewField, so it carries its own bottom separator line.
            linearLayout_content_header_view_expand.addView(getViewField(
                    context,
                    "BOOKING_NUMBER",
                    classform_.getClass_bookingData().getExternalId()
            ));
            // The holder row shows first name and last name joined by a single space.
            linearLayout_content_header_view_expand.addView(getViewField(
                    context,
                    "CHECK_IN_HOLDER",
                    classform_.getClass_bookingData().getClass_holder().getName() + " " +
                            classform_.getClass_bookingData().getClass_holder().getLastName()
            ));

            // Vista con las fechas de entrada/salida
            LinearLayout viewCheckDate = (LinearLayout) Utils_componets_View.getView_Margen(8, context,
                    width_check_date * 2,
                    height_check_date,
                    0, 0, 0, 0);
            viewCheckDate.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
            linearLayout_content_header_view_expand.addView(viewCheckDate);

            // Agrega la fecha de entrada
            viewCheckDate.addView(
                    View_Message_Stay_Room.getViewCheckDate(
                            context,
                            width_check_date,
                            height_check_date,
                            Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_CHECKIN_TITLE_TEXT"),
                            UtilsDates.FormatearFechaDayMonthYear(classform_.getClass_checkInData().getCheckIn()),
                            (int) (Utils.getWidthDevice(context) * 0.05)
                    )
            );

            // Agrega la fecha de salida
            viewCheckDate.addView(
                    View_Message_Stay_Room.getViewCheckDate(
                            context,
                            width_check_date,
                            height_check_date,
                            Funciones_Utilidades.Obtener_String_Key(context, "DK_ACTIVATION_CHECKOUT_TITLE_TEXT"),
                            UtilsDates.FormatearFechaDayMonthYear(classform_.getClass_checkInData().getCheckOut()),
                            0
                    )
            );

            // Línea de separación al final
            linearLayout_content_header_view_expand.addView(
                    View_Message_Stay_Room.getLineSeparation(context, 2, 0)
            );

        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getContentSummaryBooking error: " + e.toString(), "");
        }
        return linearLayout_content_header;
    }
    
    /**
     * Método que genera una vista genérica para mostrar un campo con etiqueta y valor.
     *
     * @param context Contexto de la actividad o fragmento
     * @param descriptionId Clave de recurso para obtener la descripción (etiqueta)
     * @param contentString Texto a mostrar como valor
     * @return Vista generada con la etiqueta, valor y línea de separación
     */
    public static View getViewField(Context context, String descriptionId, String contentString) {
        // Cálculos de tamaño y margen del layout
        float height_check_in_out_date = 0.203f;
        // Same 20.3% height as the date rows, so these rows line up with the dates in the booking
        // block.
        int height_check_date = (int) (Utils.getWidthDevice(context) * height_check_in_out_date);
        int width_check_date = Utils.getWidthDevice(context) / 2;

        // Layout base vertical
        LinearLayout linearLayout_content = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0);
        // Layout horizontal para etiqueta + valor
        LinearLayout viewCheckDate = (LinearLayout) Utils_componets_View.getView_Margen(8, context,
                width_check_date * 2,
                height_check_date,
                0, 0, 0, 0);
        viewCheckDate.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
        linearLayout_content.addView(viewCheckDate);

        // Etiqueta (descripción traducida) y valor
        viewCheckDate.addView(
                View_Message_Stay_Room.getViewCheckDate(context, width_check_date * 2, height_check_date,
                        Funciones_Utilidades.Obtener_String_Key(context, descriptionId),
                        contentString,
                        (int) (Utils.getWidthDevice(context) * 0.05)));

        // Línea de separación inferior
        linearLayout_content.addView(
                View_Message_Stay_Room.getLineSeparation(context, 2, 0));

        return linearLayout_content;
    }

    /**
     * Construye y devuelve una vista que muestra el resumen de precio en una reserva o transacción.
     * Incluye el título "TOTAL PRICE", seguido del valor en la moneda correspondiente.
     *
     * @param context       Contexto de la aplicación.
     * @param classform_    Objeto que representa el formulario de check-in con datos de precio.
     * @return              Vista con el layout completo para mostrar el precio.
     */
    public static View getPriceField(Context context, classform classform_) {
        int padding_general = (int) (Utils.getWidthDevice(context)*0.05);
        // Strip, title and price all have a minimum height of 20% of width, which is 216 px on
        // 1080 px.
        int height_check_date = (int) (Utils.getWidthDevice(context)*0.2);
        int width_component = Utils.getWidthDevice(context) - (padding_general*2);
        LinearLayout linearLayout_container_rate_price = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(8,
                context,
                width_component,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                "CHECKIN_SUMMARY_PRICE_BACKGROUND_IMAGE",
                24,
                0, padding_general, 0, padding_general, Gravity.CENTER_VERTICAL
        );
        linearLayout_container_rate_price.setMinimumHeight(height_check_date);
        TextView textViewTitle = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                context,
                Funciones_Utilidades.Obtener_String_Key(context, "TOTAL_PRICE"),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                null,
                -1,
                0,
                0,
                0,
                FunctionTemplateView.m_p_h_for_w_value(context, 0),
                Gravity.LEFT + Gravity.CENTER_VERTICAL,
                "CHECKIN_SUMMARY_PRICE_TITLE_FONT",
                Gravity.LEFT + Gravity.CENTER_VERTICAL
        );
        textViewTitle.setMinimumHeight(height_check_date);
        LinearLayout.LayoutParams linearLayout_params = (LinearLayout.LayoutParams) textViewTitle.getLayoutParams();
        // The title gets 5% of width on its left and right and no vertical margins.
        linearLayout_params.setMargins(padding_general, 0,padding_general, 0);
        textViewTitle.setLayoutParams(linearLayout_params);
        linearLayout_container_rate_price.addView(textViewTitle);

        // Formats with two decimals in the device's default locale, so the decimal separator may
        // be a comma. The currency symbol is appended with no space: 12.5 becomes "12.50" followed
        // by the symbol.
        String priceText = String.format("%.2f", classform_.getClass_bookingData().getPrice());
        // MATCH_PARENT width together with right gravity pushes the amount to the right edge of
        // the strip.
        TextView textViewPrice = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                context,
                priceText + classform_.getClass_bookingData().getClass_currency().getSymbol(),
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                null,
                -1,
                0,
                0,
                0,
                FunctionTemplateView.m_p_h_for_w_value(context, 0),
                Gravity.RIGHT + Gravity.CENTER_VERTICAL,
                "CHECKIN_SUMMARY_PRICE_TEXT_FONT",
                Gravity.RIGHT + Gravity.CENTER_VERTICAL
        );
        textViewPrice.setMinimumHeight(height_check_date);
        LinearLayout.LayoutParams linearLayout_params_txt_price  = (LinearLayout.LayoutParams) textViewPrice.getLayoutParams();
        // Gives the price the same side margins as the title, so both texts sit inside the strip's
        // 5% insets.
        linearLayout_params_txt_price.setMargins(padding_general, 0, padding_general, 0);
        textViewPrice.setLayoutParams(linearLayout_params_txt_price);
        linearLayout_container_rate_price.addView(textViewPrice);

        return linearLayout_container_rate_price;
    }

    /**
     * Muestra los datos de habitaciones, tipo de alojamiento y número de personas.
     * Se recorre la lista de habitaciones del booking y se genera una vista por cada una.
     * Incluye íconos por cada huésped, info de habitación y líneas separadoras.
     *
     * @param context    Contexto actual
     * @param classform_ Objeto del formulario que contiene la información del booking
     * @return Vista con las tarjetas informativas por habitación
     */
    public static View getDatosRoom(Context context, classform classform_){
        int padding_general = (int) (Utils.getWidthDevice(context) * 0.05);
        int width_component = Utils.getWidthDevice(context) - (padding_general * 2);

        // Layout principal que contendrá los datos
        LinearLayout linearLayout_container_data = (LinearLayout) Utils_componets_View.getView_Margen(0,
                context,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                padding_general, padding_general, padding_general, padding_general
        );

        // Título para sección de habitaciones
        TextView textViewRoomTitle = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                context,
                Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_SUMMARY_ROOM_DATA"),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                null,
                -1,
                0,
                0,
                0,
                FunctionTemplateView.m_p_h_for_w_value(context, padding_general / 2),
                Gravity.CENTER,
                "CHECKIN_SUMMARY_HEADER_SUBTITLE_FONT",
                Gravity.CENTER
        );
        // The margins set by the helper are cleared to zero, so the title sits right at the
        // column's top-left padding.
        LinearLayout.LayoutParams linearLayout_params = (LinearLayout.LayoutParams) textViewRoomTitle.getLayoutParams();
        linearLayout_params.setMargins(0, 0, 0, 0);
        textViewRoomTitle.setLayoutParams(linearLayout_params);
        linearLayout_container_data.addView(textViewRoomTitle);

        // Recorre cada habitación reservada
        for (int i = 0; i < classform_.getClass_bookingData().getArray_Class_BookingData_Room().size(); i++) {
            // Nombre/descripción de la habitación
            TextView textViewRoomName = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                    context,
                    "1 " + classform_.getClass_bookingData().getArray_Class_BookingData_Room().get(i).getDescription(),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    null,
                    -1,
                    0,
                    0,
                    0,
                    FunctionTemplateView.m_p_h_for_w_value(context, 0),
                    Gravity.CENTER,
                    "CHECKIN_SUMMARY_ROOM_NAME_FONT",
                    Gravity.CENTER
            );
            linearLayout_container_data.addView(textViewRoomName);

            // Tipo de alojamiento (si está disponible)
            if (Utils.checkStr(classform_.getClass_checkInData().getLodgingType())) {
                TextView textViewType = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                        context,
                        classform_.getClass_checkInData().getLodgingType(),
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        null,
                        -1,
                        0,
                        0,
                        0,
                        FunctionTemplateView.m_p_h_for_w_value(context, 0),
                        Gravity.CENTER,
                        "CHECKIN_SUMMARY_ROOM_NAME_FONT",
                        Gravity.CENTER
                );
                linearLayout_container_data.addView(textViewType);
            }

            // Agrega íconos que representan los huéspedes por habitación
            linearLayout_container_data.addView(getContentIcon(context, Function_Checkin.getPaxTotal(classform_.getClass_bookingData().getArray_Class_BookingData_Room().get(i).getClass_pax())));

            // Línea separadora entre habitaciones
            LinearLayout linearLayout_line_separator = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(14, context,
                    width_component,
                    2,
                    "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_TILMODE_IMAGE",
                    29,
                    0,
                    padding_general,
                    0,
                    0,
                    Gravity.CENTER);
            linearLayout_container_data.addView(linearLayout_line_separator);
        }

        return linearLayout_container_data;
    }

    /**
     * Devuelve una vista con íconos que representan la cantidad total de personas.
     * Organiza los íconos en filas de máximo 11 personas por fila.
     *
     * @param context     Contexto actual
     * @param count_pax   Cantidad total de personas (pax)
     * @return Vista compuesta por íconos distribuidos por filas
     */
    public static View getContentIcon(Context context, int count_pax){
        int sizeLabelPax = (int) (Utils.getWidthDevice(context)*0.06);
        int marginIconCountP = (int) (Utils.getWidthDevice(context)*0.02);
        int separationBetween = (int) (Utils.getWidthDevice(context)*0.03);

        // Layout vertical que contendrá todas las filas
        LinearLayout linearLayout_container = (LinearLayout)Utils_componets_View.getView_Margen(0,
                context,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0
        );

        // Integer division gives the number of full rows; value_ is the remainder, from 0 to 10.
        int value_whit_ = count_pax / 11;
        int value_ = count_pax - (value_whit_ * 11);

        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getContentIcon value: " + value_whit_, "");
        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getContentIcon value_p: " + value_, "");

        // An extra row is needed only when there is a remainder.
        int count = value_ > 0 ? value_whit_ + 1 : value_whit_;

        // Por cada fila (máx 11 íconos por fila)
        for(int i = 0; i < count; i++){
            // Each row starts 3% of width below the previous one.
            LinearLayout linearLayout_ = (LinearLayout)Utils_componets_View.getView_Margen(8,
                    context,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    0, separationBetween, 0, 0
            );
            linearLayout_container.addView(linearLayout_);

            // La última fila solo es parcial cuando hay resto
            int countCurrent = (i == (count - 1) && value_ > 0) ? value_ : 11;
            // Por cada ícono en la fila actual
            for(int j = 0; j < countCurrent; j++){
                try {
                    CacheImageView cacheImageView_add_icon = new CacheImageView(context);
                    LinearLayout.LayoutParams linearLayout_copyImage_params = new LinearLayout.LayoutParams(
                            sizeLabelPax, sizeLabelPax);
                    // A 2% right margin spaces the icons. With 6% icons, a full row uses 11 × 8% =
                    // 88% of width.
                    linearLayout_copyImage_params.setMargins(0, 0, marginIconCountP, 0);
                    cacheImageView_add_icon.setLayoutParams(linearLayout_copyImage_params);
                    cacheImageView_add_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    // Carga dinámica de imagen desde plantilla
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context,
                            cacheImageView_add_icon,
                            8, "CHECKIN_SUMMARY_ROOM_PAX_ICON",
                            Utils.getTamanioImageDownload(1, context),
                            sizeLabelPax, sizeLabelPax, 0, 0,
                            1
                    );
                    linearLayout_.addView(cacheImageView_add_icon);
                } catch (Exception e) {
                    // A failure while creating an icon stops the rest of that row only. The outer
                    // loop still builds the later rows.
                    break;
                }
            }
        }

        // Returns the column of rows, which is empty when count_pax is zero or less.
        return linearLayout_container;
    }
}
