/*
 * Shows a full-screen weather widget dialog without dimming, filled in two stages for template id
 * 5: CargarTemplate builds the frame through Gestion_View_Lobby, then a background task loads
 * current weather and the forecast and hands them to Gestion_View_Lobby to fill the same
 * container. The context comes from setContext or onAttach, and the container, view, template id
 * and self reference are static, shared by every instance. For any other template id no frame or
 * data view is built. The tab-button callbacks required by TabButtonControl do nothing.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_weather_forecast;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;

public class FragmentDialog_Widget_Weather extends DialogFragment implements TabButtonControl, FragmentControl {

    static Context context;
    static View view;
    static int id_Template;
    private static DialogFragment me;

    //views
    static LinearLayout Layout_Fondo;
    static ProgressDialog mDialog;

    public FragmentDialog_Widget_Weather() {

    }

    public void setContext(Context ctx) {
        context = ctx;
    }

    /**
     * Runs when the fragment attaches to its activity, so onCreateView has a context even if
     * setContext was not called.
     */
    @Override
    public void onAttach(Activity ctx) {
        super.onAttach(ctx);
        context = ctx;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a context this instance is dismissed and returns no view.
        if (context == null) {
            try {
                dismiss();

                return null;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        me = this;
        // Placeholder container; for template 5 CargarTemplate replaces it with a new one that the
        // data stage later fills.
        Layout_Fondo = new LinearLayout(context);
        id_Template = TemplateType.getTemplateEstablishment();
        // For ids other than 5 this returns the static view unchanged, which is null after a
        // previous instance's onDestroy.
        view = CargarTemplate(context, id_Template);
        // Any failure while configuring the window is ignored, and the view is still returned.
        try {

            me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            me.getDialog().getWindow()
                    .setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
            // Hides the status bar while the dialog shows; clearing FLAG_DIM_BEHIND below leaves
            // the screen behind it undimmed.
            me.getDialog().getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            me.getDialog().getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Logger.debugSR1_Full("DIALOG", "CARGADO DIALOG", "");
                }
            });

        } catch (Exception e) {

        }

        try {
            // If the task cannot be started, the dialog is dismissed instead of staying empty.
            new CargandoInfoSegundoPlano().execute();
        } catch (Exception e) {

            me.dismiss();

        }

        return view;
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

        // Releases drawables under the static view, then nulls the static references; System.gc
        // only requests a collection.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        System.gc();

    }

    /**
     * For id 5 it replaces the static Layout_Fondo and view and returns view; ids 4, 7 and others
     * leave both untouched. The container created here must be the same one later passed to
     * Load_View_Lobby_Widget_Weather_Container_Info, so nothing may reassign Layout_Fondo between
     * the two stages.
     */
    public static View CargarTemplate(Context ctx, int id_Template) {

        switch (id_Template) {
            case 4:
                break;

            case 5:
                Layout_Fondo = new LinearLayout(ctx);
                view = Gestion_View_Lobby.Load_View_Lobby_Widget_Weather_Template(ctx, Layout_Fondo, me);
                break;

            case 7:
                break;

            default:
                break;

        }

        return view;
    }

    public void progressDialogShow() {
        mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    public static void progressDialogClose() {
        try {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Filled in doInBackground off the main thread and read in onPostExecute, so each task
         * instance carries its own results.
         */
        Clase_weather_now clase_weather_now = null;
        ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast = null;

        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            Logger.debugSR1_Full("LOBBY", "ENTRANDO EN OBTENER INFORMACION", "");
            // Both fetches run on the background thread, keeping them off the main thread.
            clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
            ArrayListClase_weather_forecast = Funciones_Utilidades.getInfoWeatherForecast();

            Logger.debugSR1_Full("LOBBY", " ArrayListClase_weather_forecast " + ArrayListClase_weather_forecast.size(), "");

            return true;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Boolean verified) {
            // Only template 5 shows the loaded data; for other ids the results are dropped.
            switch (id_Template) {

                case 4:
                    break;

                case 5:
                    try {
                        // onPostExecute already runs on the main thread, so runOnUiThread runs the
                        // runnable at once; any failure is ignored.
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @SuppressLint("NewApi")
                            @Override
                            public void run() {
                                // Fills the container built by CargarTemplate with the current
                                // conditions and the forecast list.
                                Gestion_View_Lobby.Load_View_Lobby_Widget_Weather_Container_Info(context,
                                        Layout_Fondo, me, clase_weather_now, ArrayListClase_weather_forecast);
                            }
                        });
                    } catch (Exception e) {

                    }
                    break;

                case 7:
                    break;

                default:
                    break;

            }

        }
    }

    /**
     * Tab-bar actions are accepted but do nothing while this dialog is the active control.
     */
    @Override
    public void backTabButtonAction() {

    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String name, int id_mys_place) {

    }

}
