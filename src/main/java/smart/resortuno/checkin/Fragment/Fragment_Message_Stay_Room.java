/*
 * Shows a stay message built from room availability data. onCreateView builds a white root layout,
 * reads "param_json" from the last navigation element, and starts a background task that turns it
 * into a Class_Room_Available through Function_Checkin. Back on the UI thread, the result goes to
 * View_Message_Stay_Room and the returned view is added to the root. The JSON, parsed room data,
 * context and root layout are static fields reset in both onCreateView and onDestroy, so each
 * screen starts from an empty string and null data rather than an earlier instance's values.
 */
package smart.resortuno.checkin.Fragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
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

import smart.resortuno.checkin.Class.Class_Room_Available;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.checkin.Views.View_Message_Stay_Room;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Message_Stay_Room extends Fragment implements TabButtonControl, FragmentControl {

    View view;
    static int id_Template;
    static Context context;
    static LinearLayout Layout_root;
    static String param_json  = "";
    static Class_Room_Available class_Room_Available;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only template 4 builds a layout; for any other id the view is null and no content is
        // loaded.
        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container,id_Template);
        // Must be set before the task starts, since both the parse and the message view read this
        // static context.
        context = container.getContext();

        // Cleared here so a missing navigation element never parses JSON left by a previous
        // screen.
        param_json = "";
        class_Room_Available = null;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN"));
        NavegacionMenuManager.setBackTabNuevoManager();

        try {
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                param_json = navegacion.Obtener_Parametro("param_json");
                // The task starts only when a navigation element exists; if the lookup throws, the
                // outer catch skips it and the root stays empty.
                new Fragment_Message_Stay_Room.CargandoInfoSegundoPlano().execute();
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
            // Reset to the empty string rather than null, matching the value onCreateView starts
            // from.
            param_json  = "";
            class_Room_Available = null;
            context = null;

            System.gc();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }


    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // onDestroy nulls Layout_root, so a task that finishes after the screen is gone adds
            // nothing.
            if (id_Template == 4 && Layout_root != null) {
                Cargar_Info_Template_SR1();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {

            // Reads the static context and param_json set in onCreateView; the result is stored
            // for Cargar_Info_Template_SR1 on the UI thread.
            class_Room_Available = Function_Checkin.getClass_Room_Available(context,param_json);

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
        return view;
    }

    public static View Cargar_Template_SR1(final ViewGroup container){
        Context context = container.getContext();
        // Stored in the static field that onPostExecute checks and adds content to.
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
       // class_Room_Available is passed exactly as the background parse produced it.
       Layout_root.addView(View_Message_Stay_Room.getViewStayMessage(context,class_Room_Available));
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
