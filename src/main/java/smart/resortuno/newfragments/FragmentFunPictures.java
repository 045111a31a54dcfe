/*
 * Shows a photo gallery screen with a camera button. onCreateView builds the layout for template 4
 * or 7 synchronously, then a background task runs Utils.retardoCerrarMenuLateral and, back on the
 * UI thread, the matching Cargar_Info_Template_* method sets the background, wires the camera
 * button and, when a camera exists, reads saved image ids from FunPicturesIds and passes them to
 * fillImages. fillImages draws those ids as a four-column thumbnail grid whose items open
 * navigation entry 62, while the camera button pushes entry 106 and shows it through
 * ManagerInterno. Views, context and the tap flag are static and shared by every instance, so a
 * layout builder must run before the Cargar_Info_* and fillImages calls that dereference them.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

import smart.resortuno.R;
import smart.resortuno.camera.CameraUtils;
import smart.resortuno.camera.FunPicturesIds;
import smart.resortuno.camera.FuncionesCamera;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentFunPictures extends Fragment implements TabButtonControl {

    /**
     * Holder the thumbnail grids are appended to; each fillImages call adds a new GridView rather
     * than replacing one, so two calls show two grids.
     */
    static LinearLayout LinearGallery;
    static int num_fotos_mixed = 0;

    static ImageView botonCamera;

    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_Inferior_Botones;
    static LinearLayout Linear_Photos;
    static TextView TextView_Titulo_Item;
    static TextView TextView_Descripcion_Item;
    static CacheImageView ImageView_Principal_Destacada;
    /**
     * Set on the first camera tap and cleared after toSurfaceView shows the camera screen, and
     * again in onCreateView, so taps in between start nothing.
     */
    static boolean pulsando_boton_camera;
    static int id_Template;
    static View view;
    /**
     * This instance's own root, kept apart from the static view so onDestroy can tell whether the
     * statics still belong to it.
     */
    private View ownView;


    static Context context;
    static Modulo_Generico modulo_Generico;

    public FragmentFunPictures() {
        // Required empty public constructor
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This instance's drawables are released whether or not a newer instance has taken over
        // the statics.
        FuncionesMemory.nullViewDrawablesRecursive(ownView);
        FuncionesMemory.unbindDrawables(ownView);
        // A newer instance may already have set the statics; they are then left to it.
        if (view == ownView) {
            Layout_Fondo = null;
            Linear_Photos = null;
            LinearGallery = null;
            botonCamera = null;
            context = null;
            view = null;
        }
        ownView = null;
        System.gc();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE PEDIR EL DIALOG", "");

        // id_Template is static and read again in onPostExecute, so the template chosen here
        // decides which Cargar_Info_* fills the layout.
        id_Template = TemplateType.getTemplateEstablishment();
        View vista_cargada = CargarTemplate(container, id_Template);
        ownView = vista_cargada;
        context = container.getContext();
        CameraUtils.cierraCamara();


        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        NavegacionMenuManager.setBackTabNuevoManager();
        // Cleared here so a flag left set by an earlier instance doesn't block the new button.
        pulsando_boton_camera = false;


        // The layout already exists when the task starts, so the fill in onPostExecute finds the
        // static views set.
        CargandoInfoSegundoPlano cargando = new CargandoInfoSegundoPlano();
        cargando.execute();

        return vista_cargada;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();

    }

    public static View CargarTemplate(ViewGroup container, int id_template) {


        // Templates 4 and 7 build identical trees; for 2 and any unlisted id the static view keeps
        // its earlier value, null the first time, and onCreateView returns that.
        switch (id_template) {

            case 2:


                break;
            case 4:
                view = Cargar_Template_SR1(container);

                break;
            case 7:
                view = Cargar_Template_Parques(container);

                break;
        }

        return view;
    }

    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout linearLayout_principal = new LinearLayout(context);
        ViewGroup.LayoutParams params_grande = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        linearLayout_principal.setLayoutParams(params_grande);

        // Setting a click listener makes the root consume taps instead of passing them to views
        // underneath.
        linearLayout_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        Layout_Fondo = new LinearLayout(context);
        ViewGroup.LayoutParams params_grande_fondo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_grande_fondo);

        Linear_Photos = new LinearLayout(context);
        Linear_Photos.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams linearPhotos = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        Linear_Photos.setLayoutParams(linearPhotos);

        // Relleno d elas fotooos
        int galleryHeight = (int) (Utils.getHeightDevice(context) * (0.7));
        // Both heights are fractions of the device height: on a 2000 px screen the gallery gets
        // 1400 and the button row 400; the button is heightRight wide and half as tall, 400x200.
        int heightRight = (int) (Utils.getHeightDevice(context) * (0.2));
        LinearGallery = new LinearLayout(context);
        ViewGroup.LayoutParams params_Linear_Central = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, galleryHeight);
        LinearGallery.setLayoutParams(params_Linear_Central);



        //gerencia boton c
        LinearLayout layoutBoton = new LinearLayout(context);
        layoutBoton.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams paramsBoton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, heightRight);
        layoutBoton.setLayoutParams(paramsBoton);
        layoutBoton.setGravity(Gravity.CENTER);


        botonCamera = new ImageView(context);
        LinearLayout.LayoutParams params_cam = new LinearLayout.LayoutParams(heightRight, (heightRight / 2));
        params_cam.setMargins(0, 0, 0, 0);
        botonCamera.setLayoutParams(params_cam);
        layoutBoton.addView(botonCamera);



        // Add order puts the gallery above the button row.
        Linear_Photos.addView(LinearGallery);
        Linear_Photos.addView(layoutBoton);

        Layout_Fondo.addView(Linear_Photos);



        linearLayout_principal.addView(Layout_Fondo);

        return linearLayout_principal;
    }
    /**
     * Builds the same tree as Cargar_Template_SR1, reassigning the same statics.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout linearLayout_principal = new LinearLayout(context);
        ViewGroup.LayoutParams params_grande = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        linearLayout_principal.setLayoutParams(params_grande);

        linearLayout_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        Layout_Fondo = new LinearLayout(context);
        ViewGroup.LayoutParams params_grande_fondo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_grande_fondo);

        Linear_Photos = new LinearLayout(context);
        Linear_Photos.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams linearPhotos = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        Linear_Photos.setLayoutParams(linearPhotos);

        // Relleno d elas fotooos
        int galleryHeight = (int) (Utils.getHeightDevice(context) * (0.7));
        int heightRight = (int) (Utils.getHeightDevice(context) * (0.2));
        LinearGallery = new LinearLayout(context);
        ViewGroup.LayoutParams params_Linear_Central = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, galleryHeight);
        LinearGallery.setLayoutParams(params_Linear_Central);



        //gerencia boton c
        LinearLayout layoutBoton = new LinearLayout(context);
        layoutBoton.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams paramsBoton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, heightRight);
        layoutBoton.setLayoutParams(paramsBoton);
        layoutBoton.setGravity(Gravity.CENTER);


        botonCamera = new ImageView(context);
        LinearLayout.LayoutParams params_cam = new LinearLayout.LayoutParams(heightRight, (heightRight / 2));
        params_cam.setMargins(0, 0, 0, 0);
        botonCamera.setLayoutParams(params_cam);
        layoutBoton.addView(botonCamera);



        Linear_Photos.addView(LinearGallery);
        Linear_Photos.addView(layoutBoton);

        Layout_Fondo.addView(Linear_Photos);



        linearLayout_principal.addView(Layout_Fondo);

        return linearLayout_principal;
    }

    public static View Cargar_Info_Template_SR1() {

        // Dereferences Layout_Fondo and botonCamera, so a layout builder must have run first; the
        // background image key is "BACKGROUND_GENERIC" over a white base.
        Layout_Fondo.setBackgroundColor(Color.WHITE);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "BACKGROUND_GENERIC", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        //boton camera
        botonCamera.setImageResource(R.drawable.camera_image);
        botonCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
        botonCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap made while the flag is clear opens the camera screen.
                if(!pulsando_boton_camera){
                    pulsando_boton_camera = true;
                    FragmentFunPictures.toSurfaceView();
                }

            }
        });

        //ojo con que no se llame antes alla inicializado fotos

        if(!FuncionesCamera.tieneCamaras()){
            // With no cameras the user gets a toast, the button is hidden and no saved images are
            // loaded.
            FuncionesUtils.createToast(FragmentFunPictures.context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CAMERAS"));
            botonCamera.setVisibility(View.INVISIBLE);
        }else{
            JSONArray arr = FunPicturesIds.getImagesFunPictures(context);
            // An empty array adds no grid; entries that fail getInt are logged and skipped, so [3,
            // "x", 9] yields ids [3, 9] and grid positions index that shorter list.
            if (arr.length() != 0){
                //ya tenemos algo con lo que rellenar fotos
                ArrayList<Integer> ids = new ArrayList<Integer>();
                for (int i = 0;i < arr.length(); i++){
                    try {
                        ids.add(arr.getInt(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                fillImages(4,ids);
            }
        }
        return Layout_Fondo;
    }
    public static View Cargar_Info_Template_Parques() {

        // Same steps as Cargar_Info_Template_SR1 except the background key "GENERAL_BACKGROUND".
        Layout_Fondo.setBackgroundColor(Color.WHITE);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "GENERAL_BACKGROUND",
                Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context),
                Utils.getHeightDevice(context), 0, 0);

        //boton camera
        botonCamera.setImageResource(R.drawable.camera_image);
        botonCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
        botonCamera.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               if(!pulsando_boton_camera){
                                                   pulsando_boton_camera = true;
                                                   FragmentFunPictures.toSurfaceView();
                                               }

                                           }
                                       });

        //ojo con que no se llame antes alla inicializado fotos

        if(!FuncionesCamera.tieneCamaras()){
            FuncionesUtils.createToast(FragmentFunPictures.context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CAMERAS"));
            botonCamera.setVisibility(View.INVISIBLE);
        }else{
            JSONArray arr = FunPicturesIds.getImagesFunPictures(context);
            if (arr.length() != 0){
                //ya tenemos algo con lo que rellenar fotos
                ArrayList<Integer> ids = new ArrayList<Integer>();
                for (int i = 0;i < arr.length(); i++){
                    try {
                        ids.add(arr.getInt(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                fillImages(4,ids);
            }
        }
        return Layout_Fondo;
    }
    /**
     * doInBackground runs Utils.retardoCerrarMenuLateral off the UI thread; onPostExecute, which
     * AsyncTask runs on the UI thread, then fills the template picked by id_Template.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPostExecute(Boolean result) {

            Log.d("funpictures","template " + id_Template);
            try {
                // Template 2 fills nothing; an exception while filling is logged and leaves the
                // screen as built.
                switch (id_Template) {
                    case 2:
                        break;
                    case 7:
                        FragmentFunPictures.Cargar_Info_Template_Parques();

                        break;
                    case 4:
                        Cargar_Info_Template_SR1();

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            Utils.retardoCerrarMenuLateral();//ojo que se podria hacer de otro modo mas eficientemente
            return true;
        }

        @Override
        protected void onPreExecute() {
        }
    }



    @Override
    public void nextTabButtonAction() {

    }

    /**
     * Differs from toSurfaceView by showing entry 106 through
     * Almacen_Navegacion.muestraFragmentMenu and leaving the tap flag untouched.
     */
    public static void toSurfaceViewDirecto(){
        if ( TemplateType.esMenuLateral()){
            Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
        }
        // The lateral menu is hidden first when the template uses one; an entry 106 with no
        // parameters is pushed before it is shown.
        TreeMap<String, String> parametros = new TreeMap<String, String>();
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(106, 0, parametros));
        Almacen_Navegacion.muestraFragmentMenu(106, MenuManager.getMe());

    }
    public static void toSurfaceView(){
        if ( TemplateType.esMenuLateral()){
            Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
        }
        TreeMap<String, String> parametros =  new TreeMap<String, String>();
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(106,0,parametros));
        // The flag is cleared only after show returns, reopening the button for the next tap.
        ManagerInterno.show(106, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(106));
        pulsando_boton_camera = false;
    }

    public static void backToMenuManager(){
        // Only shows the top bar again.
        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);

    }

    /**
     * Needs context and LinearGallery from a layout builder; cols sets both the column count and
     * the width split.
     */
    public static void fillImages(int cols ,final ArrayList<Integer> arr_ids){

        //nos piden una serie de columnas y de ids para pintar los thumbnails
        Log.d("funpictures","a pintar: " + arr_ids.toString());

        int root_margin = Utils.getTamanioMargenTemplate(context) / 2;
        int margin = Utils.getTamanioMargenTemplate(context) / 2;
        // Width left after cols-1 gaps and a root margin on each side: a template margin of 20
        // gives 10 for both, so on a 1080 px screen with 4 columns gridWidth = 1080 - (3*10 +
        // 2*10) = 1030 and colw = 1030/4 = 257 after integer division.
        int gridWidth = (Utils.getWidthDevice(context) - ((cols - 1)*margin + 2*root_margin));

        GridView ii = new GridView(context);//jugar con los parametros gridview
        ViewGroup.LayoutParams params_Linear_Central_left_grid = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        ((LinearLayout.LayoutParams) params_Linear_Central_left_grid).setMargins(root_margin, root_margin, root_margin, root_margin);
        ii.setLayoutParams(params_Linear_Central_left_grid);
        ii.setNumColumns(cols);
        ii.setFadingEdgeLength(0);
        int colw = gridWidth/cols;
        ii.setColumnWidth(colw);
        ii.setVerticalSpacing(margin);
        ii.setHorizontalSpacing(margin);
        // Transparent selector and cache hint keep tapped and scrolled items free of highlight or
        // fill.
        ii.setSelector(R.drawable.transparente);
        ii.setCacheColorHint(Color.TRANSPARENT);
        // The adapter gets the same id list, so a click position indexes arr_ids.
        ii.setAdapter(new RecursosGraficos.CustomGridAdapterFunPictures(context, arr_ids, colw, 0));
        LinearGallery.addView(ii);

        ii.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                TreeMap<String, String> parametros =  new TreeMap<String, String>();
                // The entry carries the tapped position, the whole id list as text, e.g. "[3, 9]",
                // and "bbdd" fixed at 8; entry 62 is pushed before it is shown.
                parametros.put("position",String.valueOf(position) );
                parametros.put("json",arr_ids.toString());
                parametros.put("bbdd",String.valueOf(8));
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, parametros));
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));


            }
        });


    }
}
