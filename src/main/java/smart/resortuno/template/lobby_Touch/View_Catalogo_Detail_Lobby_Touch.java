/*
 * Assembles the catalog detail dialog for the lobby layout. Cargar_Template_Detail_Lobby_Touch
 * wraps a supplied content layout in a screen-sized root, applies the dialog animation to the
 * root, and dismisses the dialog fragment when the content area itself is tapped.
 * LoadCatalogoDetail_Content_Lobby_Touch adds a centred panel to a given layout: a close row, a
 * shadow background, an inner background and the name, description and image view. After the first
 * layout pass it shrinks the shadow to the measured content height, capped at a maximum.
 */
package smart.resortuno.template.lobby_Touch;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class View_Catalogo_Detail_Lobby_Touch {

    /**
     * The root is exactly device width by device height. Layout_empty fills its width and gets a
     * no-op listener, so a tap on it is absorbed and does nothing. Layout_Content is stretched to
     * fill Layout_empty and centres its children. A tap on its free area dismisses the dialog,
     * while clickable children such as the panel keep their own handling.
     */
    public static View Cargar_Template_Detail_Lobby_Touch(Context context, LinearLayout Layout_Content, DialogFragment me){
        LinearLayout Layout_Transparent = new LinearLayout(context);
        Layout_Transparent.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));

        LinearLayout Layout_empty = new LinearLayout(context);
        Layout_empty.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.MATCH_PARENT));
        Layout_Transparent.addView(Layout_empty);
        Layout_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        Layout_Content.setGravity(Gravity.CENTER);
        Layout_Content.setOrientation(LinearLayout.VERTICAL);
        Layout_Content.setLayoutParams(layoutParams);

        Layout_Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions from dismiss are ignored, so a failed dismissal leaves the dialog
                // open instead of propagating.
                try {
                    me.dismiss();
                } catch (Exception e) {

                }
            }
        });
        // The animation is applied to the root before the content is attached and before the root
        // is returned.
        Animation_Custom.LoadAnimationDialog(Layout_Transparent);

        Layout_empty.addView(Layout_Content);

        return Layout_Transparent;
    }

    /**
     * Sizes follow the device: the panel is 54.68% of the width and up to 87.59% of the height,
     * with a shadow margin of 0.74% of the height. At 1920 x 1080 px that gives width 1049,
     * altoTracker 945 and margen_shadow 7, so the inner content is at most 1035 wide (ancho) and
     * 931 tall (alto). Any exception stops the build and leaves whatever was already added.
     */
    public static void LoadCatalogoDetail_Content_Lobby_Touch(Context context, LinearLayout Layout_Item, DialogFragment me, String Name, String SubTitle, String Description, String Image_info){

        try {
            /* Layout_item Content_catalogo_info */

            final LinearLayout Layout_item = new LinearLayout(context);
            Layout_item.setOrientation(LinearLayout.VERTICAL);

            int heightDevice = Utils.getHeightDevice(context);
            int width = (int) ((double) Utils.getWidthDevice(context) * 0.5468);

            Layout_item.setGravity(Gravity.CENTER);
            // Layout_item spans the full device height with centred gravity, so the close row and
            // the panel below it are centred vertically as a group.
            Layout_item.setLayoutParams(new LinearLayout.LayoutParams(width, heightDevice));
            Layout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No cerrar con el CLICK de la mascara
                }
            });
            // Sound effects are off so taps absorbed by the no-op listener make no click sound.
            Layout_item.setSoundEffectsEnabled(false);
            Layout_Item.addView(Layout_item);
            /* LAYUOT TITULO CLOSE */

            LinearLayout Layout_Close = new LinearLayout(context);
            LinearLayout.LayoutParams layout_x = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Close.setGravity(Gravity.RIGHT);
            Layout_Close.setLayoutParams(layout_x);
            Layout_item.addView(Layout_Close);
            View View_Title = Funciones_Lobby_Touch.getViewContainerCloseDialog_Lobby_Touch(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE"));
            Layout_Close.addView(View_Title);
            // The whole close row, not only the close view, dismisses the dialog.
            Layout_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        me.dismiss();
                    } catch (Exception e) {

                    }
                }
            });

            // Layout Content Shadow
            LinearLayout Layout_Content_Shadow = new LinearLayout(context);
            int altoTracker = (int) ((double) Utils.getHeightDevice(context) * 0.8759);
            Layout_Content_Shadow.setGravity(Gravity.CENTER);
            Layout_Content_Shadow.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
            Layout_item.addView(Layout_Content_Shadow);

            // The shadow image is requested at the full maximum size, while the container itself
            // starts as wrap-content and is resized later.
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Content_Shadow, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE", Utils.getTamanioImageDownload(1, context), width, altoTracker, 0, 0);

            int margen_shadow = (int) ((double) Utils.getHeightDevice(context) * 0.0074);

            int alto = altoTracker - (2 * margen_shadow);
            int ancho = width - (2 * margen_shadow);

            // Layout Content
            LinearLayout Layout_Content = new LinearLayout(context);
            Layout_Content.setOrientation(LinearLayout.VERTICAL);
            Layout_Content.setLayoutParams(new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT));
            Layout_Content_Shadow.addView(Layout_Content);

            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Content, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0);

            final LinearLayout Layout_Content_info_map = new LinearLayout(context);
            Layout_Content_info_map.setOrientation(LinearLayout.HORIZONTAL);
            Layout_Content_info_map.setLayoutParams(new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT));
            Layout_Content.addView(Layout_Content_info_map);

            // margenContent is 1.822% of device width, 34 px at 1920, and is passed to the name
            // and description builder. If building that view fails, the panel stays without it.
            int margenContent = (int) ((double) Utils.getWidthDevice(context) * 0.01822);
            try {
                View View_info_content_map = Funciones_Lobby_Touch.getViewContainerInfoCatalogoName_Description_Lobby_Touch(ancho, LinearLayout.LayoutParams.WRAP_CONTENT, margenContent, Name, Description, Image_info);
                Layout_Content_info_map.addView(View_info_content_map);
            } catch (Exception e) {
            }

            // Fit the shadow height to the measured content, capped at the maximum content height
            try {
                ((Activity)context).runOnUiThread(new Runnable() {
                    public void run() {
                        // The listener is registered from runOnUiThread, which needs the context
                        // to be an Activity. Otherwise the cast fails, the exception is ignored
                        // and the shadow keeps its wrap-content size.
                        ViewTreeObserver vto = Layout_Content_info_map.getViewTreeObserver();
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ViewTreeObserver vto = Layout_Content_info_map.getViewTreeObserver();

                                // The listener removes itself on its first call so the resize runs
                                // once. The older removal method is used below API 16, where
                                // removeOnGlobalLayoutListener does not exist.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    vto.removeGlobalOnLayoutListener(this);
                                } else {
                                    vto.removeOnGlobalLayoutListener(this);
                                }
                                // The height is read from Layout_Content, which holds the info
                                // row. With alto 931, a measured 500 px gives a shadow of 500 + 14
                                // = 514 px, while 1200 px is capped to 931, giving 945, the full
                                // altoTracker.
                                int height = Layout_Content.getHeight();

                                if (height >= alto) {
                                    height = alto;
                                }
                                Logger.debugSR1_Full("LOBBY", "EL height: " + height, "");

                                LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, height + (2 * margen_shadow));
                                Layout_Content_Shadow.setLayoutParams(parms);

                            }
                        });
                    }
                });
            } catch (Exception e) {
            }



        } catch (Exception e) {

        }
    }

}
