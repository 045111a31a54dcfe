/*
 * Builds the placeholder shown when there are no results: a fixed-size outer box holding a
 * centered vertical column with a cached image above a styled text. Every view and lookup uses the
 * context from MenuManager.getMe() rather than one passed in.
 */
package smart.resortuno.lib;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FuncionesView {
	
	/**
	 * Builds a centered image with a text under it. The image is 30% by 20% of device width; on a
	 * 1080 px wide device that is 324x216. key is a string key.
	 */
	public static View Pinta_No_Result (int width, int height, String image, String type, String key) {
        RelativeLayout v_main = new RelativeLayout(MenuManager.getMe());
        RelativeLayout.LayoutParams params_layout = new RelativeLayout.LayoutParams(width, height);
        // The outer box takes exactly the width and height passed in, while the column inside it
        // wraps its content.
        v_main.setLayoutParams(params_layout);

        LinearLayout sub_v_main = new LinearLayout(MenuManager.getMe());
        RelativeLayout.LayoutParams params_layout2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centers the column vertically in the box, and Gravity.CENTER centers
        // the image and text horizontally within it.
        params_layout2.addRule(RelativeLayout.CENTER_IN_PARENT);
        sub_v_main.setOrientation(LinearLayout.VERTICAL);
        sub_v_main.setGravity(Gravity.CENTER);
        sub_v_main.setLayoutParams(params_layout2);
        v_main.addView(sub_v_main);

        CacheImageView nores_inoimage = new CacheImageView(MenuManager.getMe());
        nores_inoimage.setId(Utils.getNumberId());
        // Both sides scale with device width only, so the image keeps a 3:2 shape on any screen.
        LinearLayout.LayoutParams auxParams = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.30), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.20));
        nores_inoimage.setLayoutParams(auxParams);
        nores_inoimage.setScaleType(ImageView.ScaleType.FIT_XY);
        nores_inoimage.setAdjustViewBounds(true);
        sub_v_main.addView(nores_inoimage);

        // Requested at 30% by 30% of width, and FIT_XY stretches it into the 30% by 20% view.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), nores_inoimage, 8, image, Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.3), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.3), 0, 0, 3);

        TextView textOK = new TextView(MenuManager.getMe());
        auxParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Side margins are 5% of device width and the top margin is 5% of device height.
        auxParams.setMargins((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.05), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05), 0);
        textOK.setLayoutParams(auxParams);

        // The key is resolved to display text first, and type is passed through as the styling
        // choice.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), key),
        										MenuManager.getMe(), type, textOK, 4, Gravity.CENTER, 0, 0, 0, 0);

        // Added after the image, so in the vertical column the text sits below it.
        sub_v_main.addView(textOK);
        
        // Only the outer box is returned, with the column and its two children already attached.
        return v_main;
	}

}
