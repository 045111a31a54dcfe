/*
 * Shows a list of images full screen in a swipeable ViewPager, opened at a given index.
 * onCreateView builds a black root holding the pager, with nav-bar handling that depends on the
 * template. It then reads the position, image source type and JSON image list from the latest
 * navigation entry and passes them, with the current orientation, to Cargar_Info_Template_SR1,
 * which installs a RecursosGraficos.FullScreenImageAdapter. onConfigurationChanged repeats that
 * read so the adapter is rebuilt for the new orientation. The pager, view, context and source type
 * are static and shared across instances, and onResume and onPause set which orientations the
 * activity allows.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

@SuppressLint("DefaultLocale") @SuppressWarnings("deprecation")
public class FragmentSwipeGallery extends Fragment implements TabButtonControl  {

    static Context context;

    //-- Modelo de datos
    static int id_Template = 0;


    static View view;
    static ViewPager viewPager;
    /**
     * Image source type passed to the adapter. It defaults to 6, is taken from the bbdd parameter,
     * and is forced to 5 when the default image replaces an empty list.
     */
    static int typeBBDD;

    static LinearLayout Layout_root;


    public FragmentSwipeGallery() {

    }

    @Override
    public void onResume() {

        // While the gallery is visible, vertical templates rotate freely with the sensor and all
        // other templates are held in landscape.
        if(TemplateType.TemplateVertical(id_Template))
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }else
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        super.onResume();
    }


    @Override
    public void onPause() {

        // On leaving, vertical templates are locked back to portrait, and all others stay
        // landscape.
        if(TemplateType.TemplateVertical(id_Template))
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else
        {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        super.onPause();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // viewPager may already be null, for instance after an earlier onDestroy, so the cleanup
        // sits in a try. The adapter is detached before the pager reference is dropped.
        try {
            viewPager.destroyDrawingCache();
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
            viewPager = null;
        } catch (Exception ex) {
        }

        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);


        view = null;
        context = null;
        System.gc();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        //--Cargar Tipo de Template
        id_Template = TemplateType.getTemplateEstablishment();

        Gestion_Nav_Bar.HideALLOnlyLeft();

        //-- Cargar Template
        View view_Template_Root = CargarTemplate(container, id_Template);
        context = container.getContext();


        // Non-Lobby templates hide the top bar, while the Lobby layout shows it itself with a back
        // button.
        if (TemplateType.getTemplateEstablishment() != TemplateType.Template_Lobby) {
            //--Ocultar barra de Forma

            Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
        }


        // Vista actual: galería
        ManagerInterno.setCurrentView(62);

        // Tipo de origen de las imágenes por defecto
        typeBBDD = 6;

        //Parametros de entrada
        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Navegacion gestion_Navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                // position is parsed outside the inner try, so a missing or non-numeric value
                // jumps to the outer catch and leaves the pager without an adapter.
                int position = Integer.valueOf(gestion_Navegacion.Obtener_Parametro("position"));

                try {

                    // For example, bbdd "3" gives 3, "0" gives 6, and a missing or non-numeric
                    // value keeps the 6 set above.
                    typeBBDD = Integer.parseInt(gestion_Navegacion.Obtener_Parametro("bbdd"));

                    if (typeBBDD == 0) {
                        typeBBDD = 6;
                    }

                } catch (Exception ee) {
                }

                String json = gestion_Navegacion.Obtener_Parametro("json");

                ArrayList<String> imagenes = Funciones_Utilidades.GetArrayListtoJSON(json);

                // The orientation is read from the resources' current configuration.
                Cargar_Info_Template_SR1(position, getResources().getConfiguration().orientation, imagenes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view_Template_Root;
    }

    /**
     * Android calls this only when the activity handles the configuration change itself instead of
     * being recreated. The parameters are read again and a new adapter is built for the new
     * orientation. It reopens at the position parameter, not at the page the user had swiped to.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Resetting to 6 first drops any 5 that Cargar_Info_Template_SR1 set for an empty list, so
        // the bbdd parameter decides the type again.
        typeBBDD = 6;

        //Parametros de entrada
        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Navegacion gestion_Navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                int position = Integer.valueOf(gestion_Navegacion.Obtener_Parametro("position"));

                try {

                    typeBBDD = Integer.parseInt(gestion_Navegacion.Obtener_Parametro("bbdd"));

                    if (typeBBDD == 0) {
                        typeBBDD = 6;
                    }

                } catch (Exception ee) {
                }

                String json = gestion_Navegacion.Obtener_Parametro("json");

                ArrayList<String> imagenes = Funciones_Utilidades.GetArrayListtoJSON(json);

                Cargar_Info_Template_SR1(position, getResources().getConfiguration().orientation, imagenes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onConfigurationChanged(newConfig);

    }


    /**
     * Goes back in navigation and shows the top bar again, because the non-Lobby layouts hid it.
     */
    public void backTabButtonAction() {
        try {


            Almacen_Navegacion.Back_Navegation_View();
            Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void nextTabButtonAction() {


    }



    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final Boolean doInBackground) {

            switch (id_Template) {

                case TemplateType.Template_Boutique:
                    break;

                case TemplateType.Template_Lobby:

                    break;

                case TemplateType.Template_MIX:
                    break;
            }

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return true;
        }

    }


    //Cargar Template
    @SuppressWarnings("deprecation")
    public static View CargarTemplate(ViewGroup viewGroup, int idTemplate) {


        // There is no default branch. Any other template id leaves the static view unchanged, so
        // the method returns whatever view was held before, possibly null. Only Boutique loads the
        // home button.
        switch (idTemplate) {

            case TemplateType.Template_Boutique:

                Gestion_Nav_Bar.loadNavBarHomeButton();
                try {
                    view = Cargar_Template_SR1(viewGroup);
                } catch (Exception ex) {
                }
                break;

            case TemplateType.Template_MIX:

                try {
                    view = Cargar_Template_SR1(viewGroup);
                } catch (Exception ex) {
                }
                break;


            case TemplateType.Template_Lobby:
                try {
                    view = Cargar_Template_Lobby(viewGroup);
                } catch (Exception ex) {
                }
                break;

        }

        return view;
    }

    /**
     * Lobby variant. The root is kept in Layout_root, and the nav bar shows only the lobby back
     * button with the top bar visible.
     */
    @SuppressWarnings("deprecation")
    public static View Cargar_Template_Lobby(ViewGroup viewGroup) {

        Context context = viewGroup.getContext();

        //Layout Principal
        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams LParams_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(LParams_root);
        Layout_root.setBackgroundColor(Color.BLACK);

        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });


        Log.d("GALLERY","CARGANDO GALERAI");
        viewPager = new ViewPager(context);
        LinearLayout.LayoutParams LParams_ViewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(LParams_ViewPager);

        //-- Agregar al Root
        Layout_root.addView(viewPager);


        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadButtonBackLobby();
        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);

        return Layout_root;
    }

    /**
     * Boutique and MIX variant: a black root with a full-size pager and the top bar hidden.
     */
    @SuppressWarnings("deprecation")
    public static View Cargar_Template_SR1(ViewGroup viewGroup) {

        Context context = viewGroup.getContext();

        //Layout Principal
        LinearLayout Layout_Root = new LinearLayout(context);
        LinearLayout.LayoutParams LParams_Root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Root.setLayoutParams(LParams_Root);
        Layout_Root.setBackgroundColor(Color.BLACK);

        Layout_Root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        viewPager = new ViewPager(context);
        LinearLayout.LayoutParams LParams_ViewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(LParams_ViewPager);

        //-- Agregar al Root
        Layout_Root.addView(viewPager);


        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);


        return Layout_Root;
    }


    /**
     * Does nothing when no pager exists, and needs context set beforehand, as onCreateView does.
     * An empty list gets the default image's resource id as its only entry and switches the source
     * type to 5; this changes the caller's list. A null list throws, and the exception is
     * swallowed. ViewPager clamps position to the adapter's range, so position 7 with three images
     * opens the last one.
     */
    public static void Cargar_Info_Template_SR1(int position, int orientation, ArrayList<String> imagenes) {


        try {
            if (viewPager != null) {

                Logger.debugSR1_Basic("images", "list: " + imagenes);

                if (imagenes.size() == 0) {
                    imagenes.add(String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE")));
                    typeBBDD = 5;
                }


                RecursosGraficos.FullScreenImageAdapter myAdapter = new RecursosGraficos.FullScreenImageAdapter(context, imagenes, orientation, typeBBDD);
                viewPager.setAdapter(myAdapter);
                viewPager.setCurrentItem(position);
            }
        } catch (Exception ex) {
        }


    }
}
