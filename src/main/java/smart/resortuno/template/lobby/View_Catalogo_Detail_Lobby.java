/*
 * Builds a lobby catalog detail popup from plain LinearLayouts and lays it out in proportion to
 * the device screen. Cargar_Template_Detail_Lobby wraps a destination layout in a full-screen
 * frame and makes a tap on that layout dismiss the dialog. LoadCatalogoDetail_Content_Lobby fills
 * the destination with a panel holding a close row, a framed background, an optional image and the
 * title, price and description. After layout, a one-shot listener shrinks the frame to fit the
 * content. When both methods are given the same layout, taps outside the panel close the dialog
 * and taps inside it do not.
 */
package smart.resortuno.template.lobby;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class View_Catalogo_Detail_Lobby {
    public static View Cargar_Template_Detail_Lobby(Context context, final LinearLayout layoutDestino, final DialogFragment dialog) {

        // The outer frame is exactly one screen in size, so the popup covers the whole display
        // whatever its parent's size.
        LinearLayout Layout_template = new LinearLayout(context);
        LinearLayout.LayoutParams param_template = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Layout_template.setLayoutParams(param_template);

        LinearLayout contenedorLinear = new LinearLayout(context);
        LinearLayout.LayoutParams paramContenedor = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        contenedorLinear.setLayoutParams(paramContenedor);
        Layout_template.addView(contenedorLinear);

        // The empty listener makes this container clickable, so it takes the taps that land on it
        // and they do not reach the views beneath it.
        contenedorLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        LinearLayout.LayoutParams paramContenedor2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutDestino.setGravity(Gravity.CENTER);
        layoutDestino.setOrientation(LinearLayout.VERTICAL);
        layoutDestino.setLayoutParams(paramContenedor2);
        // A tap that reaches layoutDestino itself, outside any clickable child, dismisses the
        // dialog. Any exception from dismiss is swallowed.
        layoutDestino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{dialog.dismiss();}catch (Exception e){}

            }
        });
        contenedorLinear.addView(layoutDestino);

        return Layout_template;
    }

    @SuppressWarnings("deprecation")
    public static void LoadCatalogoDetail_Content_Lobby(Context context, LinearLayout Layout_Destino, DialogFragment dialog, final String titulo, final String imagen, final String tag_Price, final String desc_catalogo_detail) {

        try {
            LinearLayout layoutContenedor = new LinearLayout(context);
            layoutContenedor.setOrientation(LinearLayout.VERTICAL);

            // On a 1920x1080 screen, alto = (int)(1080*0.91666) = 989 and ancho =
            // (int)(1920*0.5468) = 1049.
            int alto = (int)(Utils.getHeightDevice(context) * 0.91666);
            int ancho = (int)( Utils.getWidthDevice(context) * 0.5468);

            layoutContenedor.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho, alto);
            layoutContenedor.setLayoutParams(params);
            // This empty handler consumes taps on the panel, so they never reach Layout_Destino's
            // dismiss listener. Sound effects are turned off next, so those taps also make no
            // click sound.
            layoutContenedor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            layoutContenedor.setSoundEffectsEnabled(false);
            Layout_Destino.addView(layoutContenedor);

            LinearLayout layoutContenedor_CloseDialog = new LinearLayout(context);
            LinearLayout.LayoutParams params_CloseDialog = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutContenedor_CloseDialog.setGravity(Gravity.RIGHT);
            layoutContenedor_CloseDialog.setLayoutParams(params_CloseDialog);
            layoutContenedor.addView(layoutContenedor_CloseDialog);



            // The close label is looked up by the key "CLOSE" through MenuManager.getMe(), not
            // through the context passed in.
            String key_close = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE");

            layoutContenedor_CloseDialog.addView(Funciones_Lobby.getViewContainerCloseDialog_Lobby(key_close));


            // The whole right-aligned close row is the tap target for dismissing, not only the
            // close view inside it.
            layoutContenedor_CloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    }catch (Exception e){

                    }
                }
            });

            LinearLayout layoutBordeBackground = new LinearLayout(context);
            // The frame starts at 87.59% of screen height (945 px on a 1080 px screen). The layout
            // listener below later replaces its params.
            int alto_padre_2 = (int)(Utils.getHeightDevice(context) * 0.8759);
            layoutBordeBackground.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams paramBordeBackGround = new LinearLayout.LayoutParams(ancho, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutBordeBackground.setLayoutParams(paramBordeBackGround);
            layoutContenedor.addView(layoutBordeBackground);

            Funciones_Utilidades.Obtener_Image_Template(context, layoutBordeBackground, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE", Utils.getTamanioImageDownload(3, context), ancho, alto_padre_2, 0, 0);
            // The border is 0.74% of screen height on each side. On a 1080 px screen, the border
            // is 7 px and the padding is 14 px, so alto_content = 945 - 14 = 931 and Ancho_content
            // = 1049 - 14 = 1035.
            int grosor_borde_background = (int)(Utils.getHeightDevice(context) * 0.0074);
            int Padding_borde_background = (grosor_borde_background * 2);
            int alto_content = alto_padre_2 - Padding_borde_background;
            int Ancho_content = ancho - Padding_borde_background;

            LinearLayout Layout_Content = new LinearLayout(context);
            Layout_Content.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams Param_Content = new LinearLayout.LayoutParams(Ancho_content, ViewGroup.LayoutParams.WRAP_CONTENT);
            Layout_Content.setLayoutParams(Param_Content);
            layoutBordeBackground.addView(Layout_Content);

            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Content, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, context), Ancho_content, alto_content, 0, 0);
            // The image takes 42.8% of the content height, for example (int)(931*0.428) = 398 px.
            // The value "-1" means there is no image, and the image view is skipped.
            int alto_img = (int)(alto_content * .428);
            if(!imagen.equals("-1"))
            {
                Layout_Content.addView(Funciones_Lobby.getViewImagen_Lobby(imagen, alto_img,Ancho_content));
            }

            LinearLayout Layout_contenedor_info = new LinearLayout(context);
            Layout_contenedor_info.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams Param_contenedor_info = new LinearLayout.LayoutParams(Ancho_content, ViewGroup.LayoutParams.WRAP_CONTENT);
            Layout_contenedor_info.setLayoutParams(Param_contenedor_info);
            Layout_Content.addView(Layout_contenedor_info);

            // The side margin is 1.822% of screen width, for example 34 px on a 1920 px screen.
            int margen_lateral = (int)(Utils.getWidthDevice(context) * 0.01822);


            // If the info view cannot be built, the row stays empty and the rest of the panel is
            // still shown.
            try {
                Layout_contenedor_info.addView(Funciones_Lobby.getViewContainerInfoCatalogoName_Description_Lobby(Ancho_content, ViewGroup.LayoutParams.WRAP_CONTENT, margen_lateral, titulo, tag_Price, desc_catalogo_detail));
            }catch (Exception e)
            {
            }


            ViewTreeObserver vto_ContainerInfo = Layout_contenedor_info.getViewTreeObserver();
            // These final copies let the anonymous listener read values from the enclosing method
            // after it returns.
            final LinearLayout finalLayoutBordeBackground = layoutBordeBackground;
            final LinearLayout finalLayout_contenedor_info = Layout_contenedor_info;
            final int finalAlto_content = alto_content;
            final int finalPadding_borde = Padding_borde_background;
            final int finalAncho = ancho;
            // Once laid out, fit the shadow frame to the content's height (capped) plus its border
            vto_ContainerInfo.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout()
                {

                    // The listener removes itself on its first call, so the frame is resized only
                    // once. Without this, the setLayoutParams call would trigger another layout
                    // and run it again. Before Jelly Bean, only the older, deprecated remove
                    // method exists.
                    ViewTreeObserver obs = finalLayout_contenedor_info.getViewTreeObserver();
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        obs.removeGlobalOnLayoutListener(this);
                    } else {
                        obs.removeOnGlobalLayoutListener(this);
                    }

                    // The measured height of the whole content, including the image, is capped at
                    // alto_content. On a 1080 px screen, 1000 px of content becomes 931 + 14 =
                    // 945, and 600 px becomes 614.
                    int alto_actual = Layout_Content.getHeight();
                    alto_actual = alto_actual >= finalAlto_content ? finalAlto_content : alto_actual;
                    Logger.debugSR1_Full("LOBBY", "EL height: " + alto_actual, "");
                    //EL va a tomar el highest / heigth del contenedor donde se encuentra el content y la imagen
                    alto_actual = ( alto_actual + finalPadding_borde );
                    // Setting new params keeps the frame at the panel's width and gives it the
                    // capped height plus the border, so the border stays visible on all sides.
                    LinearLayout.LayoutParams param_finalLayoutBordeBackground = new LinearLayout.LayoutParams(finalAncho, alto_actual);
                    finalLayoutBordeBackground.setLayoutParams(param_finalLayoutBordeBackground);
                }
            });


        }catch (Exception e)
        {

        }



    }


}
