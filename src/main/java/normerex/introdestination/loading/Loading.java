/*
 * Shows and hides a full-screen loading overlay: a dialog holding a background view, a centered
 * spinner and a message. ShowLoading stores "1" under the loading shared-preference key, builds
 * the views on the calling thread, then creates and shows the dialog on the UI thread and keeps it
 * in the static dialog field. HideLoading dismisses the dialog held in that field.
 * HideLoading_By_Preferences does the same only when the stored loading value reads "0".
 */
package normerex.introdestination.loading;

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

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import smart.resortuno.R;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class Loading {



    /**
     * The preference write and the overlay build are guarded separately, so a failed write still
     * lets the overlay appear. A failure while building the views is only logged, and then nothing
     * is shown.
     */
    public static void ShowLoading(String mensaje) {

        try {
            Funciones_aux.insertaVariosElementosShared(SelectorContextKt.getActivity(),
                    Utils.SHAREPREFERENCES_LOADING,Utils.SHAREPREFERENCES_LOADING,"1",0);


        }catch (Exception e){

        }


        try {

            RelativeLayout LayoutFull_r = new RelativeLayout(SelectorContextKt.getActivity());
            // Each layer is sized to the screen size from View_Tab_View_AND_Button, so the overlay
            // covers the whole display.
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());
            LayoutFull_r.setGravity(Gravity.CENTER);
            LayoutFull_r.setLayoutParams(params);

            CacheImageView background = new CacheImageView(SelectorContextKt.getActivity(), null);
            background.setLayoutParams(new android.widget.LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla()));

            background.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutFull_r.addView(background);

            background.setBackgroundColor(Config_Static_COLOR.LOADING_BACKGROUND_FULL);
            LinearLayout a_layout = new LinearLayout(SelectorContextKt.getActivity());
            android.widget.LinearLayout.LayoutParams params_l = new android.widget.LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());
            a_layout.setOrientation(LinearLayout.VERTICAL);
            a_layout.setGravity(Gravity.CENTER);
            a_layout.setLayoutParams(params_l);
            LayoutFull_r.addView(a_layout);


            ProgressBar load = new ProgressBar(SelectorContextKt.getActivity());
            // The spinner is a square 15% of device width, so a 1080 px wide device gives 162 px.
            load.setLayoutParams(new
                    LinearLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.15), (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.15)));
            load.setIndeterminateDrawable(SelectorContextKt.getActivity().getResources().getDrawable(R.drawable.white_progress_be));


            a_layout.addView(load);




            // Padding en android determina el espacio entre el limite de la vista y el contenido

            TextView text;

            int DIAMETRO_DISPLAY = Utils.getWidthDevice(SelectorContextKt.getActivity());
            // The gap above the message is 2% of device height, so 1920 px gives 38 px after
            // truncation.
            int margen_top_calculado = (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * 0.02);


            double PORCENTAJE_PADDING = 0.1;
            // Horizontal padding is 10% of width. On a 1080 px device that is 108, so the text
            // gets width 1080 - 54 = 1026 with 54 px margins left and right.
            int padding_vertical_border = (int) (DIAMETRO_DISPLAY * PORCENTAJE_PADDING);




            int padding = padding_vertical_border;


            text = new TextView(SelectorContextKt.getActivity());
            LinearLayout.LayoutParams lParams2 = new android.widget.LinearLayout.LayoutParams((DIAMETRO_DISPLAY - padding / 2), LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams2.setMargins(padding / 2, margen_top_calculado, padding / 2, 0);

            text.setLayoutParams(lParams2);
            text.setGravity(Gravity.CENTER);
            text.setTextColor (Config_Static_COLOR.LOADING_COLOR_TEXT);
            text.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(SelectorContextKt.getActivity(),16));
            text.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS,SelectorContextKt.getActivity()));
            text.setText(mensaje);
            a_layout.addView(text);



            // runOnUiThread runs the block at once when already on the UI thread and queues it
            // otherwise. The views built above are captured and attached inside it.
            SelectorContextKt.getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // Each call replaces the static reference. A previous dialog still showing is
                    // dismissed first, so HideLoading only has the latest dialog to dismiss.
                    try {
                        if(dialog!=null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }catch (Exception e){

                    }
                    dialog = new Dialog(SelectorContextKt.getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                    dialog.setContentView(LayoutFull_r);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.getWindow().setLayout(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());
                    // Being cancelable, the back key can close the overlay; the field then still
                    // holds a dialog that is no longer showing, which the hide methods skip.
                    dialog.setCancelable(true);
                    dialog.show();

                }

            });
            // Because the dialog work may still be queued, this log can come before the dialog is
            // visible.
            Logger.debugSR1_Basic("MOB-143","ShowLoading");

        }catch (Exception e){
            Logger.debugSR1_Basic("MOB-143","ShowLoading no mostró");
        }
    }


    /**
     * Holds the one shared reference to the latest loading dialog. It is written on the UI thread
     * in ShowLoading and set to null by the hide methods after a dismissal.
     */
    static Dialog dialog;
    /**
     * Dismisses the dialog and forgets it only if it is showing, and leaves the loading preference
     * untouched. Exceptions during dismissal are swallowed.
     */
    public static void HideLoading() {




        try {
            Logger.debugSR1_Basic("MOB-143","HideLoading 1");
            if(dialog!=null && dialog.isShowing()){
                dialog.dismiss();
                dialog=null;
                Logger.debugSR1_Basic("MOB-143","HideLoading 2");
            }
        }catch (Exception e){

        }


    }

    /**
     * Hides the overlay only when the loading preference equals "0", with "0" passed as the
     * default to the lookup. While the "1" stored by ShowLoading remains, the call does nothing.
     */
    public static void HideLoading_By_Preferences(Context ctx) {

        try {
            String text_share_pre_esperando_infos= Funciones_aux.getVariosElementosShared(ctx,
                    Utils.SHAREPREFERENCES_LOADING,Utils.SHAREPREFERENCES_LOADING,"0");
            if(text_share_pre_esperando_infos.equals("0")){

                if(dialog!=null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog=null;
                }
            }
        }catch (Exception e){

        }
    }
}
