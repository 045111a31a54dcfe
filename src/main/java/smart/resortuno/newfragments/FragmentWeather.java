/*
 * Shows current weather and a forecast. onCreateView builds the template 4 layout through
 * Views_Weather, with a nav-bar title from the "METEO" string key. If a navigation entry exists,
 * it then starts an AsyncTask that fetches current weather and the forecast in the background. On
 * the main thread the task passes both results to Views_Weather.loadViewWidgetFragment, which
 * fills LayoutFondo. onDestroy releases drawables and clears the layout references.
 */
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

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_weather_forecast;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Weather;
import smart.resortuno.templates.TemplateType;

public class FragmentWeather extends Fragment implements TabButtonControl, FragmentControl {

    public FragmentWeather() {
    }

    /**
     * Set from TemplateType. Only 4 builds a view or fills it.
     */
    static int id_Template;
    static Context context;
    View view;
    /**
     * Created in CargarTemplate, filled by the task, and null after onDestroy.
     */
    public static LinearLayout LayoutFondo;

    @Override
    public void onDestroy() {
        super.onDestroy();
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        LayoutFondo = null;
        view = null;
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        // Set before CargarTemplate, because case 4 uses the static context for the string lookup
        // and the new LinearLayout.
        context = container.getContext();


        view = CargarTemplate(container, id_Template);

        NavegacionMenuManager.setBackTabNuevoManager();

        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                // The entry is fetched only as a presence check. Its result is discarded and no
                // parameter is read.
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String inv_no_alternate_prev_no, int tipo_negocio) {
    }

    /**
     * Returns null for any template other than 4.
     */
    public static View CargarTemplate(ViewGroup container, int esquema_template) {
        View v = null;
        switch (esquema_template) {
            case 4:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                // The title is the "METEO" string uppercased in the default locale.
                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "METEO").toUpperCase());
                LayoutFondo = new LinearLayout(context);
                v = Views_Weather.Cargar_Template_Weather(container, LayoutFondo);
                break;

        }
        return v;
    }


    /**
     * Builds a white MATCH_PARENT wrapper whose empty click listener makes it clickable, so taps
     * do not fall through it.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout LinearLayoutFondoPadre = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParamsFondoPadre = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayoutFondoPadre.setLayoutParams(LayoutParamsFondoPadre);
        LinearLayoutFondoPadre.setBackgroundColor(Color.WHITE);
        LinearLayoutFondoPadre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        return LinearLayoutFondoPadre;
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        Clase_weather_now clase_weather_now = null;
        ArrayList<Clase_weather_forecast> clase_weather_forecast = null;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            // Both are fetched off the main thread and kept in task fields for onPostExecute.
            clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
            clase_weather_forecast = Funciones_Utilidades.getInfoWeatherForecast();

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            switch (id_Template) {
                case 4:
                    try {
                        // onPostExecute already runs on the main thread. The loader is posted
                        // through MenuManager.getMe(), and any exception thrown while posting is
                        // swallowed.
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Views_Weather.loadViewWidgetFragment(context, LayoutFondo, clase_weather_now, clase_weather_forecast);
                            }
                        });

                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    public static void Cargar_Info_Template_SR1() {

    }
}
