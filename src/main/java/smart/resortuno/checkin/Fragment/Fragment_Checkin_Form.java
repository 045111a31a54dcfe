/*
 * Builds the check-in form screen. onCreateView creates an empty white root layout, reads the
 * "param_json" navigation parameter and starts a background task that parses it into a classform
 * and its field list, after which the UI thread adds the view built by View_Checkin_Form. All
 * state is held in static fields, so the task, the static view builders and the network callback
 * share it, and a new instance overwrites what an earlier one left. Network replies arrive in
 * onResponse and go to Function_Checkin with the parsed fields, while pause, resume, low memory
 * and destroy are forwarded to the signature helper with the current form.
 */
package smart.resortuno.checkin.Fragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.checkin.Function.Function_checkin_Sign;
import smart.resortuno.checkin.Views.View_Checkin_Form;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Checkin_Form extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    View view;
    CargandoInfoSegundoPlano tarea;
    static int id_Template;
    static Context context;
    static NetworkInterface net;
    static LinearLayout Layout_root;
    static String param_json  = "";
    static ArrayList<classFields> ArrayListclassFields;
    /**
     * Parsed form; it stays null until doInBackground finishes, so the sign callbacks below may
     * receive null.
     */
    static classform classform_;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The template id picks the layout; only 4 builds a view, and any other id makes
        // CargarTemplate return null and onPostExecute add nothing.
        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container,id_Template);
        // Must be set before the task starts, because doInBackground and the form view builder
        // both read this static context.
        context = container.getContext();

        // Handed to the form view, so any onResponse call made on it comes back to this fragment.
        net = this;

        // Clears what an earlier instance left in the shared statics, so onResponse and the sign
        // callbacks see null until this instance's parse completes.
        ArrayListclassFields = null;
        classform_ = null;
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN"));
        NavegacionMenuManager.setBackTabNuevoManager();
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        try {

            // With no navigation element, or if the lookup throws, param_json keeps its previous
            // static value, which is null after an earlier onDestroy; the task still runs with it.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try {
                    param_json = navegacion.Obtener_Parametro("param_json");
                } catch (Exception e) {
                }
            }

            // Layout_root must already exist here, because onPostExecute adds the form to it.
            tarea = new Fragment_Checkin_Form.CargandoInfoSegundoPlano();
            tarea.execute();

        }catch (Exception e){e.printStackTrace();}

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tarea != null) {
            // cancel(false) lets a running parse finish, but a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so no view is added to this destroyed screen.
            tarea.cancel(false);
        }

        try {
            // The signature helper is released first, while classform_ still refers to the form
            // that owns it.
            Function_checkin_Sign.DestroySign(classform_);
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            Layout_root = null;

            view = null;
            param_json  = null;
            ArrayListclassFields = null;
            classform_ = null;
            context = null;
            net = null;

            System.gc();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void onResponse(int STEP, String response, int error) {
        // The field list is null until the background parse ends, and the step handler receives it
        // as it is.
        Function_Checkin.GestionInfoStep(context,STEP,response,error,ArrayListclassFields);
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (id_Template == 4) {
                Cargar_Info_Template_SR1();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {

            // The form must be parsed first because getclassField derives the field list from it.
            classform_ = Function_Checkin.parserInfoFirstStep(context,param_json);
            ArrayListclassFields = Function_Checkin.getclassField(context,classform_);


            return true;
        }
    }

    //*******************************************************************
    //***************** Funciones apartado vistas **********************
    //*******************************************************************
    public static View CargarTemplate(ViewGroup container,int id_Template) {
        // Returns null for any template id other than 4.
        View view = null;
        switch (id_Template) {
            case 4:
                view = Cargar_Template_SR1(container);
                break;
        }
        return view;
    }

    public static View Cargar_Template_SR1(final ViewGroup container){
        Context context = container.getContext();
        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParams_root = new LinearLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT);
        Layout_root.setLayoutParams(LayoutParams_root);
        Layout_root.setBackgroundColor(Color.WHITE);

        // clicks en todo layout
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}});

        return Layout_root;
    }

    public static void Cargar_Info_Template_SR1() {

        // Relies on doInBackground having filled the static form and fields; context and net come
        // from the latest onCreateView.
        Layout_root.addView(View_Checkin_Form.getViewForm(context,net,ArrayListclassFields,classform_));
    }
    // ******************************************************************
    // *********************** Fin apartado vistas **********************
    // ******************************************************************

    @Override
    public  void onPause() {
        super.onPause();
        // Keeps the signature component in step with the fragment's pause and resume; classform_
        // may still be null here if parsing has not ended.
        Function_checkin_Sign.PauseSign(classform_);
    }

    @Override
    public void onResume() {
        super.onResume();
        Function_checkin_Sign.ResumenSign(classform_);

    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String opcion, int segmentNumber) {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Function_checkin_Sign.onLowMemory(classform_);
    }
}
