/*
 * Shows the screen that follows a payment: for template 4 it is a full-screen red root, and it
 * reads param_json from the last navigation entry. onCreateView resets the shared static state and
 * registers this instance as the static NetworkInterface. It then starts an AsyncTask whose
 * onPostExecute calls Cargar_Info_Template_SR1 on the main thread. Network replies reach
 * onResponse, which hands them with ArrayListclassFields to Function_Checkin.GestionInfoStep, and
 * onDestroy releases the view and the static data.
 */
package smart.resortuno.checkin.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Function.Function_Checkin;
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

public class Fragment_Result_Pay extends Fragment implements TabButtonControl,FragmentControl, NetworkInterface {
    static int id_Template;
    /**
     * Static fields are shared by all instances and outlive each one, which is why onCreateView
     * and onDestroy reset them.
     */
    static Context context;
    View view;
    static String param_json = "";
    static ArrayList<classFields> ArrayListclassFields;
    static classform classform_;
    static LinearLayout Layout_root;
    /**
     * Points at the live instance so its onResponse can be reached through the shared field.
     */
    static NetworkInterface net;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        /**********************************/
        id_Template = TemplateType.getTemplateEstablishment(); int Template_Seleccionado = id_Template;
        // Kept in view as well as returned, so onDestroy can release its drawables.
        View Return_View = view = CargarTemplate(container, Template_Seleccionado); /*Carga Template*/
        context = container.getContext();
        net = this;
        // Cleared so data left by an earlier instance is not passed to GestionInfoStep.
        ArrayListclassFields = null;
        classform_ = null;
        /**************************************/
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN"));
        NavegacionMenuManager.setBackTabNuevoManager();
        /**************************************/
        try {
            Navegacion Param = Almacen_Navegacion.Obtener_Ultimo_Elemento();
            if(Param != null){
                // param_json is not reset here, so if there is no entry or the read fails it keeps
                // what an earlier instance left, which is null after that instance's onDestroy.
                try { param_json = Param.Obtener_Parametro("param_json");}catch (Exception e){}
            }
            // Started whether or not a navigation entry was found.
            new CargandoInfoSegundoPlano().execute();
        }catch(Exception Ex){Ex.printStackTrace();}
        /**************************************/
        return Return_View;
    }

    /*********************************/
    @Override
    public void onDestroy(){
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null; Layout_root = null; view = null; param_json = null;ArrayListclassFields = null; classform_ = null;
            // Cleared only while this instance still owns them, so a newer instance that has
            // already registered itself keeps its own references.
            if (net == this) { net = null; context = null; }

            System.gc();
        }catch (Exception e){}
    }
    /***********************************************************************************/
    @Override public void nextTabButtonAction() {}
    @Override public void optionTabButtonAction(String tabTag,int position) {}
    @Override public void backTabButtonAction() { Almacen_Navegacion.Back_Navegation_View();}
    /***********************************************************************************/
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano(){}
        @Override protected void onPreExecute() {}
        //Procesos a Realizar
        @Override protected Boolean doInBackground(Integer... params) { return true;}
        /**
         * Runs on the main thread once the empty background step ends, and only for template 4.
         */
        @Override protected void onPostExecute(final Boolean bool) {
            int Template_Seleccionado = id_Template;
            if (Template_Seleccionado == 4) { //S-R1
                Cargar_Info_Template_SR1();
            }
        }
    }
    /***********************************************************************************/
    @Override
    public void onResponse(int dato1, String data, int S_R_P) {
        // ArrayListclassFields is set to null in onCreateView and is not filled anywhere in this
        // class.
        Function_Checkin.GestionInfoStep(context, dato1, data,S_R_P,ArrayListclassFields);
    }

    /************************************************************************************************/
    /*********************************************TEMPLATE*******************************************/
    /************************************************************************************************/
    public static View CargarTemplate(ViewGroup container, int template) {
        // Stays null for any template other than 4.
        View Return_View = null;
        if (template == 4) { //S-R1
            Return_View = Cargar_Template_SR1(container);
        }
        return Return_View;
    }
    /***********************************************************************************/
    public static View Cargar_Template_SR1(ViewGroup container) {
        final Context Context_Relative = container.getContext();
        Layout_root = new LinearLayout(Context_Relative);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(layoutParams);
        // The empty click listener consumes taps so they do not pass through to views beneath this
        // fragment.
        Layout_root.setBackgroundColor(Color.RED);Layout_root.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { } });
        /**************************************/
        return Layout_root;
    }
    /***************************************************************************/
    public static void Cargar_Info_Template_SR1(){

    }

    /*************************************************************/
}
