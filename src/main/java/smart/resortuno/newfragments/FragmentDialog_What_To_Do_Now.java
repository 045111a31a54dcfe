/*
 * Shows a full-screen, 60%-dimmed dialog whose content is built only after two icons have been
 * fetched. onCreateView clears both icon bitmaps, sets the static self and listener references,
 * creates the empty container and starts a background task; its onPostExecute calls
 * Cargar_Info_Template_SR1, which asks CacheImageView for both icons with this fragment as
 * listener. resultBitmap stores each icon by its key id and, once both are present, adds the view
 * from Views_What_To_Do_Now.CreateViewDialogo_v2 to the container on the UI thread. setContext
 * must be called before showing, and all state is static, shared by every instance.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.SR1.Views_What_To_Do_Now;
import smart.resortuno.templates.TemplateType;

public class FragmentDialog_What_To_Do_Now extends DialogFragment implements ListenerGetImage {

    /**
     * Must be an Activity for resultBitmap to post the content to the UI thread; set only through
     * setContext.
     */
    static Context context;
    /**
     * Root view returned by onCreateView; it is the same object as Layout_Fondo.
     */
    static View view;
    static View view_dialog;
    static int id_Template;
    private static DialogFragment me;

    // views
    static LinearLayout Layout_Fondo;
    static ProgressDialog mDialog;

    // info objects
    static Bitmap bitmap_icon_1;
    static Bitmap bitmap_icon_2;

    static int Status = 0;
    static int Hay_mapa = 0;

    /**
     * Passed to CacheImageView so image results come back to resultBitmap of the current instance.
     */
    static ListenerGetImage image_mask_listener;

    static int id_modulo;
    static int id_item;

    static int margen;

    public FragmentDialog_What_To_Do_Now() {

    }

    public void setInfo(String buffer) {
        try {
            JSONObject response = new JSONObject(buffer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setContext(Context ctx) {
        context = ctx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        id_Template = TemplateType.getTemplateEstablishment();

        // Without a context this instance is dismissed and no view is returned, even if
        // dismiss throws.
        if (context == null) {
            try {
                dismiss();

                return null;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {

            // Cleared so icons left over from a previous instance cannot satisfy the both-icons
            // check early.
            bitmap_icon_1 = null;
            bitmap_icon_2 = null;
            me = this;
            image_mask_listener = this;
            view = inflateMe(context);

            // id_modulo and id_item are handed over, but doInBackground does not read its
            // arguments.
            new CargandoInfoSegundoPlano().execute(id_modulo, id_item);

            // Must run before the dialog's content is set, which happens after onCreateView
            // returns.
            me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            me.getDialog().getWindow()
                    .setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));

            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Dims the screen behind the dialog to 60% black.
            params.dimAmount = 0.60f;

            me.getDialog().getWindow().setAttributes(params);

            me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                }
            });
        }

        return view;
    }

    /**
     * Builds only the empty vertical container sized to the device; its child arrives later from
     * resultBitmap.
     */
    private View inflateMe(Context ctx) {

        Layout_Fondo = new LinearLayout(ctx);
        LinearLayout.LayoutParams params_Layout_Fondo = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(ctx), Utils.getHeightDevice(ctx));
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_Layout_Fondo);

        return Layout_Fondo;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases drawables under the root view, then nulls the static references; a null
        // Layout_Fondo makes a late icon callback return without adding content, and System.gc
        // only requests a collection.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        System.gc();
    }

    /**
     * Needs me from onCreateView; the progress dialog is owned by that instance's activity.
     */
    public void progressDialogShow() {
        mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    /**
     * Exceptions, including the one from a null mDialog when nothing was shown, are caught and
     * printed.
     */
    public static void progressDialogClose() {
        try {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a generic toast-style popup with the localized NO_CONNECTION text through MenuManager;
     * any failure is ignored.
     */
    public static void AlertaConnection() {
        try {
            AlertSR1 alert = new AlertSR1();
            TreeMap<String, String> treemap = new TreeMap<String, String>();
            alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "",
                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2,
                    treemap);
            alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        } catch (Exception e) {
        }
    }

    public static void Cargar_Info_Template_SR1() {

        // Case 4 and every other id share one branch, so all templates request the same two icons.
        switch (id_Template) {

            case 4:
            default:
                // Icons are square at 15% of the device width; on a 1080-pixel-wide screen that is
                // (int)(1080 * 0.15) = 162 pixels.
                int tamanio_icons = (int) (Utils.getWidthDevice(context) * 0.15);

                // icons are delivered asynchronously through resultBitmap
                CacheImageView imageView_icon = new CacheImageView(MenuManager.getMe());
                // The image id is the decimal string of the key's id, which resultBitmap parses
                // back to tell the two icons apart.
                imageView_icon.setImageBitmapReturn(context,
                        String.valueOf(Funciones_Utilidades
                                .GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME1_IMAGE")),
                        Utils.getTamanioImageDownload(1, context), tamanio_icons, tamanio_icons, 0, true, 5, 3, 0, 0,
                        image_mask_listener);

                CacheImageView imageView_icon2 = new CacheImageView(MenuManager.getMe());
                imageView_icon2.setImageBitmapReturn(context,
                        String.valueOf(Funciones_Utilidades
                                .GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME2_IMAGE")),
                        Utils.getTamanioImageDownload(1, context), tamanio_icons, tamanio_icons, 0, true, 5, 3, 0, 0,
                        image_mask_listener);

                break;
        }
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            return true;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Boolean verified) {
            switch (id_Template) {

                case 4:
                default:
                    Cargar_Info_Template_SR1();
                    break;
            }

        }
    }

    @Override
    public void resultBitmap(Bitmap bitmap, String id) {

        // The id must be a decimal string; a non-numeric id throws NumberFormatException here,
        // before any bitmap is stored, and an id matching neither key leaves both fields
        // unchanged.
        int id_url_int = Integer.valueOf(id);

        if (id_url_int == Funciones_Utilidades
                .GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME1_IMAGE")) {
            bitmap_icon_1 = bitmap;
        } else if (id_url_int == Funciones_Utilidades
                .GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME2_IMAGE")) {
            bitmap_icon_2 = bitmap;
        }

        // build the dialog content once both icons are available
        if (bitmap_icon_1 != null && bitmap_icon_2 != null) {
            // Icons may arrive in either order, so the check runs after each one; if context is
            // not an Activity the cast fails, the exception is swallowed and nothing is shown.
            try {

                ((Activity) context)
                        .runOnUiThread(new Runnable() {
                            @SuppressLint("NewApi")
                            @Override
                            public void run() {
                                // Layout_Fondo is nulled in onDestroy, so this returns when the
                                // dialog closed before both icons arrived.
                                if (Layout_Fondo == null) {
                                    return;
                                }
                                // Passes this dialog as owner and the shared filter value from
                                // Fragment_What_To_Do_Now to the builder of the dialog body.
                                Layout_Fondo.addView(Views_What_To_Do_Now.CreateViewDialogo_v2(
                                        context, me, bitmap_icon_1, bitmap_icon_2,
                                        Fragment_What_To_Do_Now.filter));
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

}
