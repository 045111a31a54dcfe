/*
 * Shows a full-screen dialog whose window is transparent and not dimmed, with a white item from
 * Utils_componets_View anchored at the bottom centre. Tapping the background layout dismisses the
 * dialog. setContext has to be called before the dialog is shown; without it, onCreateView
 * dismisses the dialog and returns no view. The context, the current instance, the background
 * layout and the view are static fields, so the static progressDialogClose can reach the progress
 * dialog, and onDestroy releases the drawables and drops the references.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import smart.resortuno.R;
import smart.resortuno.alertas.Tipos_Animaciones_Dialog;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentDialogCalendar extends DialogFragment implements TabButtonControl,FragmentControl{


    //Componentes generales.
    static Context context;
    /**
     * Opened by progressDialogShow and closed by the static progressDialogClose. The close runs
     * inside a try, so calling it before any show, while this is null, only prints the exception.
     */
    static ProgressDialog mDialog;

    static LinearLayout Layout_Fondo;
    static View view;
    /**
     * The current instance, set in onCreateView, so listeners and the progress dialog can reach
     * it.
     */
    private static DialogFragment me;
    //Identificador del Template a utilizar.
    static int id_Template = 1;

    static String name = "";


    /**
     * Writes the static field through this, so the value is seen by every instance; it must run
     * before the dialog is created.
     */
    public void setContext(Context context){
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle args) {
        super.onActivityCreated(args);
    }

    /**
     * Metodo será ejecutado cuando se creee el layout.
     *
     * @return Vista generada.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a context this instance is dismissed and no view is returned, even if dismiss
        // throws.
        if(context == null){
            try {
                dismiss();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }else{
            // The template is read, but nothing in this class branches on it.
            id_Template   = TemplateType.getTemplateEstablishment();
            me = this;
            view = inflateMe(context);
            // requestFeature has to run before the dialog gets its content, which DialogFragment
            // sets from the view this method returns. The window is then made transparent, sized
            // to the device and left undimmed.
            me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
            me.getDialog().getWindow().clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                }
            });
        }

        return view;
    }



    /**
     * Metodo que configura el inflate de este fragments.
     * */
    private View inflateMe(Context c) {
        try{
            // Sets the window animation; a failure is only printed and the layout is still built.
            getDialog().getWindow().getAttributes().windowAnimations = Tipos_Animaciones_Dialog.ANIMATION_TIPO_DIALOG_IDIOMAS;
        }catch(Exception e){
            e.printStackTrace();
        }

        // Used as both width and height of the item, so the item is a square as wide as the
        // device.
        final int WIDHT     = Utils.getWidthDevice(c);


        // Esto es el padre.
        LinearLayout layout_return = new LinearLayout(c);
        // The parent and the relative layout are both sized to the device dimensions that Utils
        // reports, matching the window size set in onCreateView.
        layout_return.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));

        RelativeLayout rl = new RelativeLayout(c);
        rl.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        layout_return.addView(rl);

        // The empty listener makes the layout clickable, so it takes the taps.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

        Layout_Fondo = new LinearLayout(c);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Bottom gravity places the item at the foot of the screen, centred horizontally.
        Layout_Fondo.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(layoutParams);
        // Layout_Fondo fills the screen, so a tap on its free area dismisses the dialog through
        // the stored instance; failures are ignored.
        Layout_Fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    me.dismiss();
                } catch (Exception e) {;
                }
            }
        });

        //Agregar mi item.
        LinearLayout recycler = (LinearLayout) Utils_componets_View.getView(0,c,WIDHT,WIDHT);
        Layout_Fondo.addView(recycler);
        recycler.setBackgroundColor(Color.WHITE);

        rl.addView(Layout_Fondo);

        return layout_return;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drawables are released before the static references are dropped; unlike the concierge
        // fragments, this is not wrapped in a try.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        System.gc();
    }

    public void progressDialogShow(){
        // Depends on me from onCreateView and on that instance still being attached, since it uses
        // its activity.
        mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    public static void progressDialogClose(){
        try {
            if(mDialog.isShowing()) mDialog.dismiss();;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // Metodo que se ejecuta cuando se vaya a generar el thread.
        }


        @Override
        protected void onPostExecute(Boolean result) {

        }


        @Override
        protected Boolean doInBackground(Integer... params) {

            return true;
        }
    }

    public void setInfo(String name){
    }


    @Override
    public void backTabButtonAction() {

    }

    @Override
    public void nextTabButtonAction() {

    }


    @Override
    public void optionTabButtonAction(String tag_count, int number) {

    }



}
