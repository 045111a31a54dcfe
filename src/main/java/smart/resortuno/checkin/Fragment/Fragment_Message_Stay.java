/*
 * Shows the "check-in already done" message screen. onCreateView builds a white root layout, reads
 * the "type" navigation parameter and starts a background task whose only work is to defer content
 * loading to onPostExecute. There the message view is built from two style keys plus localized
 * title and subtitle strings and added to the root. Context, root layout and type are static
 * fields shared with the static builders, and onDestroy clears the layout and context.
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

import smart.resortuno.checkin.Views.View_Messsage_Stay;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Message_Stay extends Fragment implements TabButtonControl, FragmentControl {

    View view;
    static int id_Template;
    static Context context;
    static LinearLayout Layout_root;
    static String type  = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only template 4 builds a layout; for other ids the view is null and onPostExecute skips
        // loading content.
        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container,id_Template);
        // Must be set before the task runs, because Cargar_Info_Template_SR1 resolves its strings
        // with this static context.
        context = container.getContext();
        // Reset so a value from an earlier instance is not reused when no navigation element
        // exists.
        type = "";

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN"));
        NavegacionMenuManager.setBackTabNuevoManager();

        try {
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // There is no inner catch here, so if the lookup throws, the outer catch runs
                // instead and the task never starts, leaving the root empty.
                type = navegacion.Obtener_Parametro("type");
            }

            // doInBackground does nothing, so the task only defers adding the message until after
            // onCreateView has returned the view.
            new Fragment_Message_Stay.CargandoInfoSegundoPlano().execute();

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
            // With Layout_root null, a task that finishes after destruction skips adding content
            // in onPostExecute.
            Layout_root = null;

            view = null;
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

            // Layout_root is cleared by onDestroy, so this check stops a late task from touching a
            // destroyed screen.
            if (id_Template == 4 && Layout_root != null) {
                Cargar_Info_Template_SR1();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {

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
        // Stored in the static field that onPostExecute and Cargar_Info_Template_SR1 use later.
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


        switch (type){
            case "MESSAGE_STAY_ACTIVE":
                break;
            case "MESSAGE_STAY_CURSO":
                break;
        }

        // The first two arguments are passed as key names unchanged, while the title and subtitle
        // are resolved to text through Obtener_String_Key with the current context.
        Layout_root.addView(View_Messsage_Stay.getViewMessage(context,
                                                    "CHECKIN_ALREADY_DONE_HEADER_TITLE_FONT",
                                                    "CHECKIN_ALREADY_DONE_HEADER_SUBTITLE_FONT",
                                                    Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_ALREADY_DONE_TITLE"),
                                                    Funciones_Utilidades.Obtener_String_Key(context,"CHECKIN_ALREADY_DONE_SUBTITLE")
                                                    ));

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
