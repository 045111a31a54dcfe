/*
 * Shows the check-in localizator screen. onCreateView builds an empty full-size root layout. Only
 * when a navigation element exists does it read that element's "param_json", log it, and start a
 * background parse into a classform and field list. After parsing, the UI thread adds the view
 * from View_Checkin_Localizator, which receives this fragment as its NetworkInterface, so calls to
 * onResponse on it reach Function_Checkin with the parsed fields. State is kept in static fields
 * shared by the task, the static builders and the callback, and onDestroy clears the shared
 * context and interface only while this instance still owns them.
 */
package smart.resortuno.checkin.Fragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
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
import smart.resortuno.checkin.Views.View_Checkin_Localizator;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Localizator extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    View view;
    static int id_Template;
    static Context context;
    static NetworkInterface net;
    static LinearLayout Layout_root;
    static ArrayList<classFields> ArrayListclassFields;
    static String param_json  = "";
    static classform classform_;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container,id_Template);
        // Set after the template is built but before the task starts, since doInBackground and the
        // localizator view read it.
        context = container.getContext();

        net = this;

        // Clears parse results left by an earlier instance, so onResponse sees null fields until
        // this parse completes.
        ArrayListclassFields = null;
        classform_ = null;
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN"));
        NavegacionMenuManager.setBackTabNuevoManager();

        try {

            // The task starts only inside this branch, so with no navigation element the root
            // layout stays empty.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try {
                    // A failing lookup is swallowed and param_json keeps its previous static
                    // value, which the log line and the parse then use.
                    param_json = navegacion.Obtener_Parametro("param_json");
                } catch (Exception e) {
                }
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"param_json: "+param_json,"");
                new Fragment_Localizator.CargandoInfoSegundoPlano().execute();
            }
        }catch (Exception e){e.printStackTrace();}

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            Layout_root = null;
            view = null;
            // A newer instance may already have replaced net and context in its onCreateView;
            // comparing with this keeps that instance's references intact.
            if (net == this) {
                net = null;
                context = null;
            }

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
        // Forwards each network step with the parsed field list, which is null until the
        // background parse finishes.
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

            // Only template 4 has a content builder, matching CargarTemplate.
            if (id_Template == 4) {
                Cargar_Info_Template_SR1();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {

            // Parsing comes first because getclassField derives the field list from the parsed
            // form.
            classform_ = Function_Checkin.parserInfoFirstStep(context,param_json);
            ArrayListclassFields = Function_Checkin.getclassField(context,classform_);

            return true;
        }
    }
    //*******************************************************************
    //***************** Funciones apartado vistas **********************
    //*******************************************************************
    public static View CargarTemplate(ViewGroup container,int id_Template) {
        View view = null;
        switch (id_Template) {
            case 4:
                view = Cargar_Template_SR1(container);
                break;
        }
        // Null for any template id other than 4, and onCreateView then returns no view.
        return view;
    }

    public static View Cargar_Template_SR1(final ViewGroup container){
        Context context = container.getContext();
        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParams_root = new LinearLayout.LayoutParams(MATCH_PARENT,MATCH_PARENT);
        Layout_root.setLayoutParams(LayoutParams_root);

        // clicks en todo layout
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}});

        return Layout_root;
    }

    public static void Cargar_Info_Template_SR1() {
        try {
            // Any exception while building or adding the localizator view is swallowed, leaving
            // the root empty; this also covers a Layout_root already cleared by onDestroy.
            Layout_root.addView(View_Checkin_Localizator.getViewLocalizator(context, net, ArrayListclassFields));
        }catch (Exception e){}

    }
    // ******************************************************************
    // *********************** Fin apartado vistas **********************
    // ******************************************************************

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String opcion, int segmentNumber) {

    }
}
