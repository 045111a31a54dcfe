/*
 * Shows a full-screen background image. onCreateView builds an empty vertical container and starts
 * an AsyncTask that does no background work. Its onPostExecute adds a white FrameLayout in which
 * Funciones_Utilidades loads the "GENERAL_BACKGROUND" template image at device size. id_Template
 * starts at 0 and this class never assigns it, so the template 0 branches are the ones taken.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

public class FragmentVirtualReality extends Fragment implements TabButtonControl {

    public FragmentVirtualReality() {
        // Required empty public constructor
    }

    static ScrollView ScrollView_General;
    static LinearLayout Layout_Inferior_Botones;


    static TextView TextView_Titulo_Item;
    static TextView TextView_Descripcion_Item;
    static CacheImageView ImageView_Principal_Destacada;


    static ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList<Item_Map>();

    View view;
    static int id_Template = 0;
    static Context context;


    static Modulo_Generico modulo_Generico;



    static LinearLayout Layout_Fondo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        // CargarTemplate runs before context is assigned, but Cargar_Template_SR1 takes its
        // context from the container, so it does not depend on the static field.
        View view = CargarTemplate(container, id_Template);

        // Must be set before the task finishes, because Cargar_Info_Template_SR1 builds its views
        // from the static context.
        context = container.getContext();

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        NavegacionMenuManager.setBackTabNuevoManager();


        new CargandoInfoSegundoPlano().execute();


        return view;
    }


    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }

    @Override
    public void nextTabButtonAction() {
    }

    /**
     * Returns null for any template other than 0, or when building throws.
     */
    public static View CargarTemplate(ViewGroup container, int esquema_template) {
        View v = null;
        switch (esquema_template) {
            case 0:
                try {
                    v = Cargar_Template_SR1(container);
                } catch (Exception e) {

                }
                break;
        }
        return v;
    }


    /**
     * Layout_Fondo is the static vertical container that onPostExecute later appends to. The empty
     * click listener makes the wrapper clickable, so taps do not pass through it.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();

        LinearLayout LinearLayoutFondoPadre = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParamsFondoPadre = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayoutFondoPadre.setLayoutParams(LayoutParamsFondoPadre);
        LinearLayoutFondoPadre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //Layout Contenedor Principal Vertical
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParams_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(LayoutParams_Layout_Fondo);
        LinearLayoutFondoPadre.addView(Layout_Fondo);

        return LinearLayoutFondoPadre;
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {


            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            switch (id_Template) {
                case 0:
                    try {
                        View v = Cargar_Info_Template_SR1();
                        // If building or adding throws, the exception is swallowed and the screen
                        // stays blank.
                        Layout_Fondo.addView(v);

                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    public static View Cargar_Info_Template_SR1() {



        FrameLayout frameLayout1 = new FrameLayout(context);
        LinearLayout.LayoutParams LayoutParams_frameLayout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        frameLayout1.setLayoutParams(LayoutParams_frameLayout1);
        frameLayout1.setBackgroundColor(Color.WHITE);

        // Requests the template image keyed "GENERAL_BACKGROUND" into the frame at the device's
        // full width and height. The white frame background shows wherever no image is drawn.
        Funciones_Utilidades.Obtener_Image_Template(context, frameLayout1, 2, "GENERAL_BACKGROUND", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);


        return frameLayout1;
    }


}
