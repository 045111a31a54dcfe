package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;

public class FragmentCopy extends Fragment implements TabButtonControl,FragmentControl{

    static Context context;
    View view;

    /**
     * Static with no initializer, so it is 0 by default. onCreateView never assigns it, so
     * CargarTemplate and the task see 0 unless other code sets it.
     */
    static int id_Template;



    /**
     * Metodo será ejecutado cuando se creee el layout.
     *
     * @return Vista generada.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        View v = null;

        // This runs before the static context is set, which is fine here because
        // Cargar_Template_SR1 takes its context from the container.
        v = CargarTemplate(container, id_Template);
        context = container.getContext();

        // AQUI EMPIEZA LA LOGICA PRINCIPAL DE LA APP.
        //FUERA DE CICLOS DE VIDA DE FRAGMENTS,
        // TODAS LAS CARGAS (LÓGICAS USAN THREADS)
        //PARA CARGAR LAS INFORMACIONES.

        // SETEAR EL BACK DE NAVEGACIÓN ACA
        NavegacionMenuManager.setBackTabNuevoManager();

        // The background task starts only when the navigation store has a last element; a failed
        // lookup is only printed.
        try {
            Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
            if(navegacion != null) {
                //GENERAR_THREAD_PARA_SEGUNDO_PLANO
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }



    /**
     * The worker step does no work; the UI step runs Cargar_Info_Template_SR1 only when
     * id_Template is 0.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // Metodo que se ejecuta cuando se vaya a generar el thread.
        }


        @Override
        protected void onPostExecute(Boolean result) {

            // SI EL TEMPLATE ES EL PRINCIPAL -> 0
            if (id_Template == 0) {
                Cargar_Info_Template_SR1();
            }

        }


        @Override
        protected Boolean doInBackground(Integer... params) {

            return true;
        }
    }


    @Override
    public void backTabButtonAction() {

        // Returns to the previous navigation view; unlike the view setup, this call has no try, so
        // an exception reaches the caller.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }


    @Override
    public void optionTabButtonAction(String tag_count, int number) {

    }

    /**
     * Only id 0 builds a view; any other id returns null.
     */
    public static View CargarTemplate(ViewGroup container, int id_tipo_elemento) {


        View v = null;

        if (id_tipo_elemento == 0) {
            v = Cargar_Template_SR1(container);
        }

        return v;
    }

    /**
     * Builds a white layout that fills its parent, using the container's context.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();
        LinearLayout ll_return = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParamsLinearLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_return.setLayoutParams(layoutParamsLinearLayout);
        ll_return.setBackgroundColor(Color.WHITE);
        // The empty listener makes the layout clickable, so it takes the taps and they don't reach
        // views behind it.
        ll_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });





        return ll_return;
    }

    public static void Cargar_Info_Template_SR1() {


    }

}
