/*
 * Shows and hides two independent loading dialogs held in static fields. One is a full-screen
 * custom Dialog built in code, with a background view, a progress spinner and a message; the other
 * is a plain ProgressDialog. ShowLoading builds the views on the calling thread, then creates the
 * Dialog on the activity's UI thread, and it writes "1" into a shared preference as it starts.
 * HideLoading always dismisses that Dialog, while HideLoading_By_Preferences dismisses it only
 * when the preference reads "0". A second ShowLoading is ignored while the Dialog is showing, and
 * the progressDialog methods close the previous ProgressDialog before opening another.
 */
package smart.resortuno.loading;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import smart.resortuno.tools.Funciones_aux;

public class Loading {

    /**
     * Used only by the progressDialog methods and CheckShowDialogLoading.
     */
    static ProgressDialog mDialog;

    /**
     * Full-screen dialog created by ShowLoading; the hide methods set it to null so the next show
     * builds a new one.
     */
    static Dialog dialog;

    /**
     * context must be an Activity, since it is cast for the preference write and for
     * runOnUiThread; all exceptions are swallowed, so a failure simply shows nothing.
     */
    public static void ShowLoading(final String message, final Context context) {

        try {

            // This early exit keeps a single dialog; the same check is repeated on the UI thread
            // below.
            if (dialog != null && dialog.isShowing())
                return;

            try {
                // Stores "1" under SHAREPREFERENCES_LOADING, the key that
                // HideLoading_By_Preferences reads; if this write fails, the error is ignored and
                // the dialog is still built.
                Funciones_aux.insertaVariosElementosShared((Activity) context, Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING, "1", 0);
            } catch (Exception e) {
            }

            RelativeLayout LayoutFull_r = new RelativeLayout(context);
            LayoutFull_r.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
            LayoutFull_r.setGravity(Gravity.CENTER);

            // Screen-sized image view behind everything, given the configured full background
            // colour and cropped to fill.
            final CacheImageView cache = new CacheImageView(context, null);
            cache.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
            cache.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutFull_r.addView(cache);

            cache.setBackgroundColor(Config_Static_COLOR.LOADING_BACKGROUND_FULL);

            LinearLayout LayoutFull = new LinearLayout(context);
            LayoutFull.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
            LayoutFull.setOrientation(LinearLayout.VERTICAL);
            LayoutFull.setGravity(Gravity.CENTER);
            LayoutFull_r.addView(LayoutFull);

            ProgressBar t = new ProgressBar(context);
            // The spinner is a square 15% of the screen width on each side, e.g. 162 px on a 1080
            // px wide screen.
            LinearLayout.LayoutParams params_progressbar = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.15),(int)(Utils.getWidthDevice(context) * 0.15));
            t.setLayoutParams(params_progressbar);
            t.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white));
            LayoutFull.addView(t);

            // Worked values on 1080×1920: the top margin is 38 px and the side margin 108 px, so
            // 54 px goes on each side and the text width is 1080 − 54 = 1026 px.
            int top_margen = (int) (Utils.getHeightDevice(context) * 0.02);
            int g_side_marge = (int) (Utils.getWidthDevice(context) * 0.1);

            int width_txt = Utils.getWidthDevice(context) - (g_side_marge / 2);

            final TextView texto = new TextView(context);
            LinearLayout.LayoutParams params_texto = new LinearLayout.LayoutParams(width_txt, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_texto.setMargins((g_side_marge / 2), top_margen, (g_side_marge / 2), 0);
            texto.setLayoutParams(params_texto);
            texto.setGravity(Gravity.CENTER);
            texto.setTextColor(Config_Static_COLOR.LOADING_COLOR_TEXT);
            // Text size is derived from a base of 16 through
            // Funciones_Utilidades.obtener_tam_letra_relativo.
            texto.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
            texto.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));

            texto.setText(message);

            LayoutFull.addView(texto);

            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    // Checked again here because two calls can both pass the first check before
                    // either dialog has been created.
                    if (dialog != null && dialog.isShowing())
                        return;
                    dialog = new Dialog(context);
                    // The title feature must be requested before setContentView; FLAG_FULLSCREEN
                    // hides the status bar and setLayout sizes the window to the screen.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setContentView(LayoutFull_r);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
                    // Not cancellable, so it stays until HideLoading or HideLoading_By_Preferences
                    // dismisses it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });

        } catch (Exception e) {
        }

    }

    /**
     * Reports only the full-screen Dialog; CheckShowDialogLoading covers the ProgressDialog.
     */
    public static boolean CheckShowLoading() {

        return dialog != null && dialog.isShowing();
    }

    public static boolean CheckShowDialogLoading() {

        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Same steps as the two-argument version, but MenuManager.getMe() supplies the context
     * everywhere; if it returns null, the resulting exception is swallowed.
     */
    public static void ShowLoading(final String message) {

        try {

            if (dialog != null && dialog.isShowing())
                return;

            try {
                Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING, "1", 0);
            } catch (Exception e) {
            }

            RelativeLayout LayoutFull_r = new RelativeLayout(MenuManager.getMe());
            LayoutFull_r.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe())));
            LayoutFull_r.setGravity(Gravity.CENTER);

            final CacheImageView cache = new CacheImageView(MenuManager.getMe(), null);
            cache.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe())));
            cache.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutFull_r.addView(cache);

            cache.setBackgroundColor(Config_Static_COLOR.LOADING_BACKGROUND_FULL);

            LinearLayout LayoutFull = new LinearLayout(MenuManager.getMe());
            LayoutFull.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe())));
            LayoutFull.setOrientation(LinearLayout.VERTICAL);
            LayoutFull.setGravity(Gravity.CENTER);
            LayoutFull_r.addView(LayoutFull);

            ProgressBar t = new ProgressBar(MenuManager.getMe());
            LinearLayout.LayoutParams params_progressbar = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.15),(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.15));
            t.setLayoutParams(params_progressbar);
            t.setIndeterminateDrawable(MenuManager.getMe().getResources().getDrawable(R.drawable.white));
            LayoutFull.addView(t);

            int top_margen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.02);
            int g_side_marge = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1);

            int width_txt = Utils.getWidthDevice(MenuManager.getMe()) - (g_side_marge / 2);

            final TextView texto = new TextView(MenuManager.getMe());
            LinearLayout.LayoutParams params_texto = new LinearLayout.LayoutParams(width_txt, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_texto.setMargins((g_side_marge / 2), top_margen, (g_side_marge / 2), 0);
            texto.setLayoutParams(params_texto);
            texto.setGravity(Gravity.CENTER);
            texto.setTextColor(Config_Static_COLOR.LOADING_COLOR_TEXT);
            texto.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(MenuManager.getMe(), 16));
            texto.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, MenuManager.getMe()));

            texto.setText(message);

            LayoutFull.addView(texto);

            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    if (dialog != null && dialog.isShowing())
                        return;
                    dialog = new Dialog(MenuManager.getMe());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setContentView(LayoutFull_r);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.getWindow().setLayout(Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()));
                    dialog.setCancelable(false);
                    dialog.show();
                }
            });

        } catch (Exception e) {
        }

    }

    public static void HideLoading() {

        try {

            // A dialog that exists but is not showing is left in place.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }

        } catch (Exception e) {
        }

    }

    public static void HideLoading_By_Preferences(Context ctx) {

        try {

            // A missing key reads as "0", so with nothing stored the dialog is dismissed; after
            // ShowLoading has stored "1", it stays until the value is set back to "0".
            String lay_or_url = Funciones_aux.getVariosElementosShared(ctx, Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING, "0");

            if (lay_or_url.equals("0")) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Any existing ProgressDialog is closed first, so at most one is open at a time; this one
     * keeps the default cancelable behaviour.
     */
    public static void progressDialogShow(Context ctx) {

        if (mDialog != null) {
            progressDialogClose();
        }

        mDialog  = new ProgressDialog((Activity) ctx ,R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    /**
     * Same as progressDialogShow, but the dialog ignores the back key and touches outside it.
     */
    public static void progressDialogShowNoCancel(Context ctx) {

        if (mDialog != null) {
            progressDialogClose();
        }

        mDialog  = new ProgressDialog((Activity) ctx ,R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public static void progressDialogClose() {

        try {

            // If no ProgressDialog was ever created, mDialog is null and the resulting exception
            // is caught and printed; mDialog is not reset after a dismiss.
            if (mDialog.isShowing())
                mDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
