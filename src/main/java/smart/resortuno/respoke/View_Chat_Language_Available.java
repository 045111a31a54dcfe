/*
 * Builds a language-selection screen for starting an agent chat.
 * Cargar_Template_Chat_Language_Available_View_1 wraps the caller's layout in a full-size
 * container that consumes clicks. Cargar_Info_Chat_Language_Available_View_1 fills a layout with a
 * background, logo, texts, a language picker box and a start button. The picker shows a loading
 * indicator and calls Function_Chat_LanguageAvailable.getLanguage_Available with the given
 * network. The picker label gets the caller's id, and the start button reads that label's tag as
 * the value passed to Function_Chat_Agent.Load_Fragment_Chat_Agent.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_Chat_Language_Available {

    /**
     * view is used only for its context. mainLayout is added as a child of a new wrapper, so it
     * must not already have a parent, or Android throws IllegalStateException.
     */
    public static View Cargar_Template_Chat_Language_Available_View_1(ViewGroup view, LinearLayout mainLayout){
        Context context = view.getContext();

        LinearLayout mainView = new LinearLayout(context);
        LinearLayout.LayoutParams mainlayout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        mainView.setLayoutParams(mainlayout_params);

        // Setting a listener makes the wrapper clickable, so it consumes taps that land on empty
        // space instead of leaving them unhandled.
        mainView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //nothing
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(params);
        // mainLayout is forced to vertical orientation and full size, with a minimum height of 90%
        // of the device height.
        mainLayout.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));

        mainView.addView(mainLayout);

        return mainView;
    }

    public static void Cargar_Info_Chat_Language_Available_View_1(final NetworkInterface network, final Context context, LinearLayout mainView, int idLabelLanguageDevice){

        int with = Utils.getWidthDevice(context);
        int height = Utils.getHeightDevice(context);

        int heightLogo = (int)(Utils.getHeightDevice(context)*0.12);
        int topofLogo = (int)(Utils.getHeightDevice(context)*0.033);

        int topofTitle = (int)(Utils.getHeightDevice(context)*0.05);
        int topofSubtitle = (int)(Utils.getHeightDevice(context)*0.05);

        int subtileWidth = (int)(Utils.getWidthDevice(context)*0.8);
        int topofButtton = (int)(Utils.getHeightDevice(context)*0.05);

        int widthBoxSelectLanguage = (int)(Utils.getWidthDevice(context)*0.95);
        int heightBoxSelectLanguage = (int)(Utils.getHeightDevice(context)*0.08);
        int heightBoxSelectLanguageMargen = (int)(Utils.getHeightDevice(context)*0.02);

        int marginBoxLanguage = 0;

        int widthBoxSelectLanguageDescription = (int)(Utils.getWidthDevice(context)*0.8);
        int heightBoxSelectLanguageDescription = (int)(Utils.getHeightDevice(context)*0.2);

        //fragment
        int linearFragmentPrincipalw = Utils.getWidthDevice(context);
        // The content area takes 78% of the device height. For example, at 2000 it is 1560, with a
        // logo of 240 and a logo top margin of 66.
        int linearFragmentPrincipalh = (int)(Utils.getHeightDevice(context)*0.78);

        int topofFragment=0;

        // The background image is applied directly to mainView, sized to the full device.
        Funciones_Utilidades.Obtener_Image_Template(context, mainView, 2,"LANGUAGE_SELECTED_NORMAN_IMAGE_BACKGROUND", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
        mainView.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);

        LinearLayout mainLayoutFragmentChat = (LinearLayout)Utils_componets_View.getView(0, context, linearFragmentPrincipalw, linearFragmentPrincipalh);
        mainLayoutFragmentChat.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        mainView.addView(mainLayoutFragmentChat);

        CacheImageView logo =(CacheImageView)Utils_componets_View.getView_Key_MargenFull(4, context, heightLogo, heightLogo, "NORMAN_LOGO_IMAGE", 26, 0, topofLogo, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL);
        logo.setAdjustViewBounds(true);
        mainLayoutFragmentChat.addView(logo);

        TextView title = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,Funciones_Utilidades.Obtener_String_Key(context, "LANGUAGE_SELECTED_NORMAN_STRING_TITLE"),subtileWidth,LinearLayout.LayoutParams.WRAP_CONTENT, null, Color.WHITE,topofFragment, 2,0,0,Gravity.TOP|Gravity.CENTER_HORIZONTAL, "LANGUAGE_SELECTED_NORMAN_FONT_TITLE_NORMAN_ASSISTANT",Gravity.TOP|Gravity.CENTER_HORIZONTAL, 1,true);
        mainLayoutFragmentChat.addView(title);

        TextView subTitle = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context,Funciones_Utilidades.Obtener_String_Key(context, "LANGUAGE_SELECTED_NORMAN_STRING_DESCRIPTION"),subtileWidth,LinearLayout.LayoutParams.WRAP_CONTENT, null, Color.WHITE,topofFragment, 2,0,0,Gravity.TOP|Gravity.CENTER_HORIZONTAL, "LANGUAGE_SELECTED_NORMAN_FONT_DESCRIPTION_NORMAN_ASSISTANT",Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        mainLayoutFragmentChat.addView(subTitle);

        // The box is 80% of the width by 20% of the height, for example 800x400 on a 1000x2000
        // device. Inside it, the title is 640x160 and the picker button is 640x140.
        LinearLayout selectLanguageBox = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(0, context, widthBoxSelectLanguageDescription, heightBoxSelectLanguageDescription, "LANGUAGE_SELECTED_NORMAN_IMAGE_BACKGROUND_BOX_TRANSPARENT", 0, 0, topofButtton, 0, 0);
        selectLanguageBox.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        mainLayoutFragmentChat.addView(selectLanguageBox);

        String titleSelectLanguageTittle = Funciones_Utilidades.Obtener_String_Key(context, "LANGUAGE_SELECTED_NORMAN_STRING_TITLE_TOP_BUTTON_SELECT_LANGUAGE");
        TextView titleSelectLanguage = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, titleSelectLanguageTittle, (int)(widthBoxSelectLanguageDescription*0.8),(int)(heightBoxSelectLanguageDescription*0.40), null, Color.WHITE, 0,0,0,0, Gravity.CENTER, "LANGUAGE_SELECTED_NORMAN_FONT_TITLE_SELECT_LANGUAGE",Gravity.CENTER, 1, true);
        selectLanguageBox.addView(titleSelectLanguage);

        // The picker button's width is split between the label (0.8*0.87, for example 556) and the
        // arrow (0.8*0.07, for example 44). Both are truncated by the int casts, which leaves 40
        // of the 640 unused.
        LinearLayout buttonSelectLanguage = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(8, context, (int)(widthBoxSelectLanguageDescription*0.8), (int)(heightBoxSelectLanguageDescription*0.35), "LANGUAGE_SELECTED_NORMAN_IMAGE_BACKGROUND_BUTTON_SELECTED", 0, 0, 0, 0, 0);
        selectLanguageBox.addView(buttonSelectLanguage);

        buttonSelectLanguage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The loading indicator is shown with the localized LOADING text before the
                // language request starts.
                String titleLoading = Funciones_Utilidades.Obtener_String_Key(context, "LOADING");
                Loading.ShowLoading(titleLoading);

                Function_Chat_LanguageAvailable.getLanguage_Available(network, context);
            }
        });

        final TextView view_text_seleted_language = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_SELECT_LANGUAGE"), (int)(widthBoxSelectLanguageDescription*0.8*0.87), (int)(heightBoxSelectLanguageDescription*0.35), null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER, "LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_SELECT_LANGUAGE",Gravity.CENTER, 1,true);
        buttonSelectLanguage.addView(view_text_seleted_language);
        // The id lets other code find this label with idLabelLanguageDevice. The start button
        // depends on the label's tag.
        view_text_seleted_language.setId(idLabelLanguageDevice);

        CacheImageView imagenArrowSelectLanguage =(CacheImageView)Utils_componets_View.getView_Key_MargenFull(4, context, (int)(widthBoxSelectLanguageDescription*0.8*0.07), (int)(heightBoxSelectLanguageDescription*0.35), "LANGUAGE_SELECTED_NORMAN_IMAGE_ARROW_SELECTED_LANGUAGE", 26, 0, 0, 0, 0, Gravity.CENTER);
        imagenArrowSelectLanguage.setAdjustViewBounds(true);
        buttonSelectLanguage.addView(imagenArrowSelectLanguage);

        // The start button is added to mainView rather than to the content area, so it sits below
        // the 78% block. It is 95% of the width by 8% of the height, with a 2% top margin, for
        // example 950x160 with a margin of 40.
        LinearLayout buttonStartAgentNorman = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(0, context, widthBoxSelectLanguage, heightBoxSelectLanguage, "LANGUAGE_SELECTED_NORMAN_IMAGE_BACKGROUND_BUTTON_START", 0, 0, heightBoxSelectLanguageMargen, 0, 0);
        mainView.addView(buttonStartAgentNorman);

        TextView buttonStartAgentLabel = (TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "LANGUAGE_SELECTED_NORMAN_STRING_BUTTON_START"), widthBoxSelectLanguage, heightBoxSelectLanguage, "LANGUAGE_SELECTED_NORMAN_IMAGE_BACKGROUND_BUTTON_START", Color.WHITE, 0, 0, 0, 0, Gravity.TOP|Gravity.CENTER_HORIZONTAL, "LANGUAGE_SELECTED_NORMAN_FONT_BUTTON_START",Gravity.CENTER);
        buttonStartAgentNorman.addView(buttonStartAgentLabel);

        buttonStartAgentNorman.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try{

                    // The tag is read twice. A null tag throws and is caught, so it shows the same
                    // alert as an empty tag.
                    if(Utils.checkStr(view_text_seleted_language.getTag().toString())){
                        Function_Chat_Agent.Load_Fragment_Chat_Agent(context, view_text_seleted_language.getTag().toString());
                    }else{
                        Clases_Respoke.Show_Alert("ERROR_GETTING_CHAT_USER", context);
                    }

                }catch(Exception u){
                    Clases_Respoke.Show_Alert("ERROR_GETTING_CHAT_USER", context);
                }
            }
        });

    }

}
