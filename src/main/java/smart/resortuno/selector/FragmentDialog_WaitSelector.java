/*
 * Shows a full-screen dialog whose red, centred LinearLayout dismisses the dialog when tapped.
 * Nearly all state is static, so every instance shares the view, the context and the current
 * dialog reference me. The context must be set through setContext or onAttach before onCreateView,
 * or the dialog dismisses itself and shows nothing. The static helpers progressDialogClose and
 * AlertaConnection rely on mDialog and context set by instance code.
 */
package smart.resortuno.selector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FragmentDialog_WaitSelector extends DialogFragment {
    static View view;
    static Context context;
    static int id_Template;
    static ScrollView ScrollView_General;
    static LinearLayout Layout_Fondo;
    static String name = "";
    /**
     * The last instance whose onCreateView ran with a context set. The tap listener,
     * progressDialogShow and onDestroy all act through it.
     */
    private static DialogFragment me;
    static ProgressDialog mDialog;

    /**
     * Resets name to empty; a parse failure is only printed.
     */
    public void setInfo(String info) {
        name = "";
        JSONObject data = null;
        try {
            data = new JSONObject(info);
        } catch (JSONException er) {
            er.printStackTrace();
        }
    }

    public void setContext(Context context) {
        // Writes the static field, so the context changes for every instance.
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onDetach() {
        // Cleared only if it still points to this fragment's activity, so a context set for
        // another instance survives.
        if (context == getActivity()) {
            context = null;
        }
        super.onDetach();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // me has not been reassigned yet, so this dismisses the previous instance. If there is
        // none, the null access is caught and printed.
        if (this.context == null) {
            try {
                me.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        me = this;
        Layout_Fondo = new LinearLayout(this.context);
        view = CargarTemplate(this.context, id_Template);
        try {
            Logger.debugSR1_Full("STAY_APP", "******************onCreateView onCreateView " + this.context, "");
            // Sizes the window to the device dimensions. A dimAmount of 0.60 darkens what lies
            // behind the dialog to 60% of full dim.
            me.getDialog().getWindow().setLayout(Utils.getWidthDevice(this.context), Utils.getHeightDevice(this.context));
            me.getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.dimAmount = 0.60f;
            me.getDialog().getWindow().setAttributes(params);
            me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                }
            });

        } catch (Exception e) {
            // A window setup failure is only logged; the template view is still returned.
            Logger.debugSR1_Full("STAY_APP", "******************ERRRRORRRRR " + e.toString(), "");
        }

        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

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

    public void onDestroy() {
        super.onDestroy();
        Logger.debugSR1_Full("STAY_APP", "onDestroy: ", "");
        // Cleanup runs only for the current me, so destroying an older instance does not tear down
        // the views a newer one uses.
        if (me == this) {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
        }
        System.gc();
    }

    /**
     * Replaces the static Layout_Fondo with a vertical layout the size of the device, with centred
     * content. A tap dismisses me and ignores any error.
     */
    public static View CargarTemplate(Context context, int id_Template) {
        Logger.debugSR1_Full("STAY_APP", "CargarTemplate CargarTemplate CargarTemplate red getWidthDevice: " + Utils.getWidthDevice(context), "");
        Logger.debugSR1_Full("STAY_APP", "CargarTemplate CargarTemplate CargarTemplate red getHeightDevice: " + Utils.getHeightDevice(context), "");
        Layout_Fondo = new LinearLayout(context);
        Layout_Fondo.setBackgroundColor(Color.RED);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params);
        Layout_Fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    me.dismiss();
                } catch (Exception e) {
                }
            }
        });
        return Layout_Fondo;
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... id) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            switch (id_Template) {
                case 1:
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Needs me to be set by onCreateView first. The dialog is kept in the static mDialog so the
     * static close method can reach it.
     */
    public void progressDialogShow() {
        mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    public static void progressDialogClose() {
        try {
            // Before any show, mDialog is null; the resulting exception is caught and printed.
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    public static void AlertaConnection() {
        try {
            AlertSR1 alert = new AlertSR1();
            TreeMap<String, String> id_button = new TreeMap<String, String>();
            alert.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"), 0, 2, id_button);
            // The context must be a FragmentActivity; a ClassCastException or any other failure is
            // swallowed, and no alert appears.
            alert.show(((FragmentActivity) context).getSupportFragmentManager(), "alert_dialog");
        } catch (Exception e) {
        }
    }
}
