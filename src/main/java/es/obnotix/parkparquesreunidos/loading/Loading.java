/*
 * Builds a full-screen loading overlay in code and shows it in one static dialog on the UI thread.
 * The overlay has a coloured background image view, a square spinner and a centred message text.
 * ShowLoading also stores "1" under the loading shared-preference key. HideLoading dismisses the
 * dialog whenever it is showing. HideLoading_By_Preferences dismisses it only when the stored
 * value reads "0", which is also the default when the key is absent. Calling ShowLoading again
 * dismisses any dialog still showing before it builds the new one.
 */
package es.obnotix.parkparquesreunidos.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.tools.Funciones_aux;

/**
 * PARA MOSTRAR UN LODING DE PANTALLA COMPLETA
 */
public class Loading {
    /**
     * The only dialog reference held; ShowLoading replaces it, and both hide methods dismiss it
     * and set it to null.
     */
    static Dialog dialog;

    public static void ShowLoading(String mensaje) {
        try {
            // Marks the loading as active in shared preferences; HideLoading_By_Preferences checks
            // this value. A failure here is swallowed, so the overlay is still built and shown.
            Funciones_aux.insertaVariosElementosShared(Activity_Principal.getMe(), Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING,"1",0);
        } catch (Exception e) {
        }
        try {
            //************LAYOUT GENERAL************
            RelativeLayout LayoutFull_r = new RelativeLayout(Activity_Principal.getMe());
            // Uses the screen size from View_Tab_View_AND_Button; the background, the inner layout
            // and the dialog window all take this same size, so the overlay covers the whole
            // screen.
            LinearLayout.LayoutParams params_full_617 = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());
            LayoutFull_r.setGravity(Gravity.CENTER);
            LayoutFull_r.setLayoutParams(params_full_617);
            //************LAYOUT GENERAL************

            CacheImageView img_bk = new CacheImageView(Activity_Principal.getMe(), null);
            LinearLayout.LayoutParams params_1_418 = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());
            img_bk.setLayoutParams(params_1_418);
            // The image view acts as the backdrop: it fills the screen, and its background colour
            // is what shows behind the spinner.
            img_bk.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutFull_r.addView(img_bk);
            img_bk.setBackgroundColor(Config_Static_COLOR.LOADING_BACKGROUND_FULL);
            //****LINEAR LAYOUT PARA EL LOADING


            LinearLayout LayoutFull_617 = new LinearLayout(Activity_Principal.getMe());
            // This vertical, centred layout sits over the backdrop and stacks the spinner above
            // the message.
            LinearLayout.LayoutParams params_full_21 = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());
            LayoutFull_617.setOrientation(LinearLayout.VERTICAL);
            LayoutFull_617.setGravity(Gravity.CENTER);
            LayoutFull_617.setLayoutParams(params_full_21);
            LayoutFull_r.addView(LayoutFull_617);
            //****LINEAR LAYOUT PARA EL LOADING

            //****Loading****
            ProgressBar progress_Loading = new ProgressBar(Activity_Principal.getMe());
            // The spinner is square, with each side 15% of the device width; at 1080 px wide that
            // is 162 px.
            LinearLayout.LayoutParams params_progress = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(Activity_Principal.getMe()) * 0.15), (int) (Utils.getWidthDevice(Activity_Principal.getMe()) * 0.15));
            progress_Loading.setLayoutParams(params_progress);
            // The custom indeterminate drawable replaces the platform's default spinner look.
            progress_Loading.setIndeterminateDrawable(Activity_Principal.getMe().getResources().getDrawable( R.drawable.white_progress_be));



            LayoutFull_617.addView(progress_Loading);

            //****Loading****


            int Pos_Top_Text = (int) ((Utils.getHeightDevice(Activity_Principal.getMe()) * 0.02));
            // At 1080 x 1920: Size_Text 108, side margins 54 each, text width 1080 - 108 = 972,
            // top gap 38.
            int Size_Text = (int) ((Utils.getWidthDevice(Activity_Principal.getMe()) * 0.1));
            int Ancho_Para_Texto = Utils.getWidthDevice(Activity_Principal.getMe()) - Size_Text;
            TextView Txt_Loading = new TextView(Activity_Principal.getMe());
            LinearLayout.LayoutParams params_txt_loading = new LinearLayout.LayoutParams(Ancho_Para_Texto, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_txt_loading.setMargins(Size_Text / 2, Pos_Top_Text, Size_Text / 2, 0);
            Txt_Loading.setLayoutParams(params_txt_loading);
            Txt_Loading.setGravity(Gravity.CENTER);
            Txt_Loading.setTextColor(Config_Static_COLOR.LOADING_COLOR_TEXT);
            // The text size comes from a helper that scales the base size 16 to the device.
            Txt_Loading.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(Activity_Principal.getMe(), 16));
            Txt_Loading.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, Activity_Principal.getMe()));
            Txt_Loading.setText(mensaje);
            LayoutFull_617.addView(Txt_Loading);


            // The views are built on the calling thread, but the dialog is created and shown on
            // the UI thread. The Runnable captures LayoutFull_r, so it uses the same tree built
            // above.
            Activity_Principal.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Dismisses a dialog that is still showing before the field is overwritten.
                    // Without this, the old overlay would stay on screen with no reference left to
                    // dismiss it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = new Dialog(Activity_Principal.getMe());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The window background is transparent, so only the content's own backdrop
                    // colour is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(LayoutFull_r);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // The window size is set after setContentView and matches the full-screen
                    // content.
                    dialog.getWindow().setLayout(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());
                    // Cancelable, so the back key can close the overlay without a hide call. The
                    // field then stays non-null, but isShowing() is false, which both hide methods
                    // check.
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });
            Logger.debugSR1_Basic("MOB-143", "ShowLoading"  );
        } catch (Exception e) {
            // An exception while the views are built is only logged, and no dialog is posted; the
            // preference flag set above stays "1".
            Logger.debugSR1_Basic("MOB-143", "ShowLoading no mostró"  );
        }
    }

    /**
     * Acts only if the dialog is showing; the field is cleared only in that case. It does not
     * reset the shared-preference flag.
     */
    public static void HideLoading() {
        try {
            Logger.debugSR1_Basic("MOB-143", "HideLoading 1"  );
            if (dialog!=null  && dialog.isShowing()){
                dialog.dismiss();
                dialog = null;
                Logger.debugSR1_Basic("MOB-143", "HideLoading 2"  );
            }

        } catch (Exception e) {
        }
    }

    /**
     * Reads the loading flag with "0" as the default. While ShowLoading's "1" is still stored,
     * this call leaves the overlay up. Errors are swallowed.
     */
    public static void HideLoading_By_Preferences(Context context) {

        try {
            String InfoShared_check_activo_promocion = "";
            InfoShared_check_activo_promocion = Funciones_aux.getVariosElementosShared(context, Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING, "0");
            if (InfoShared_check_activo_promocion.equals("0")){
                if (dialog!=null  && dialog.isShowing()){
                    dialog.dismiss();
                    dialog = null;
                }

            }
        } catch (Exception e) {
        }
    }
}
