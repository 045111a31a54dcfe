package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

/**
 * This Fragment shows more information for our events
 */
public class FragmentMyEventInfoDetails extends Fragment implements TabButtonControl, FragmentControl  {

    /**
     * Stays -1 until the "idevent" parameter of the last navigation element parses, and
     * onCreateView resets it to -1 on every creation. The background lookup sends it as a string,
     * so -1 is sent as "-1".
     */
    int id_event = -1;

    /**
     * View Layout Principal
     */
    static View view;

    /**
     * Context
     */
    static Context context;

    /**
     * Static and shared by every instance. doInBackground writes it on a worker thread, and
     * Cargar_Info_Template_SR1 reads it on the UI thread. A failed lookup sets it to null.
     */
    static Event event;

    /**
     * LayOut que tiene el scroll general
     */
    static ScrollView ScrollView_General = null;

    /**
     * Layout de fondo solo
     */
    static LinearLayout Layout_Fondo = null;

    /**
     * LayOut fondo del cartel
     */
    static LinearLayout Layout_Fondo_Pastilla = null;

    /**
     * Id Template, para saber como cargar cada Template en particular
     */
    static int id_Template;

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // The view fields are static, so they outlive this instance. Drawables are released
            // and the references are dropped here so the old view tree can be collected.
            // The static context is dropped as well so the activity can be collected.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);

            Layout_Fondo = null;
            Layout_Fondo_Pastilla = null;
            ScrollView_General = null;
            view = null;
            context = null;

            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        try{
            Layout_Fondo_Pastilla = null;
            ScrollView_General = null;
            id_event = -1;

            // The template is read again on each creation. Only templates 4 and 7 build views and
            // load content; 5 and any other value leave both steps empty.
            id_Template = TemplateType.getTemplateEstablishment();

            // The context field is assigned before CargarTemplate, which reads it, and before the
            // background task starts, because doInBackground and Cargar_Info_Template_SR1 read it.
            context = container.getContext();
            CargarTemplate(container, id_Template);

        }catch(Exception e){
        }

        // Obtenemos el ID del evento
        try {

            // Without a navigation element no task runs. The fragment then shows only the empty
            // frame built by CargarTemplate.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                // Obtenemos Id
                id_event = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("idevent"));

                // Cargamos los informacion en segundo plano
                new CargandoInfoSegundoPlano().execute();

            }

        } catch (Exception ex) {
            // A missing or non-numeric "idevent" ends up here. id_event stays -1 and the task is
            // never started.
            ex.printStackTrace();
        }

        // This is the static view. For templates other than 4 and 7 it is whatever an earlier call
        // left, or null after onDestroy.
        return view;
    }

    /**
     * ASync que carga en otro thread el evento a mostrar
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Constructor vacío
         */
        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {

        }
        @Override
    	protected void onPostExecute(final Boolean bool) { 
    		// Dependiendo del tipo de Template cargamos una información u otra
    		switch (id_Template) {
    		
    		// Templates 7 and 4 share the same SR1 filler. Exceptions are swallowed, so a failure
    		// leaves the pastilla empty.
    		case 7:
    			// Cargamos la información de nuestro manager con el Template correspondiente
    			try {
    			MenuManager.getMe().runOnUiThread(new Runnable() {
    				public void run() {
    					Cargar_Info_Template_SR1();
    				}
    			});
    			
    			
    			} catch (Exception e) {
    		}
    			
    			break;
    			
    			// Template 4
    		case 4:
    			// Cargamos la información de nuestro manager con el Template correspondiente
    			try {
    			MenuManager.getMe().runOnUiThread(new Runnable() {
    				public void run() {
    					Cargar_Info_Template_SR1();
    				}
    			});
    			
    			
    			} catch (Exception e) {
    		}
    			
    			break;
    			
    			// Template 5
    		case 5:break;
    			
    		default:break;
    		}
    		
    	}
		@Override
    	protected Boolean doInBackground(Integer... params) {

			// Obtenemos el evento
			try {
				// The id is sent as a string. A failed lookup leaves the event field null.
				event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
			} catch (Exception e) {
				e.printStackTrace();
				event = null;
			}

			// The result is always true and onPostExecute ignores it. Success is not reported
			// through it.
			return true;
		
    	}
	}

    /**
     * BASICS FUNCTIONS TO INITIALIZATE THE FRAGMENT AND VIEWS
     */

    /**
     * Cargamos el Template correspondiente
     * 
     * @param container =
     *            View contenedor para añadir las vistas)
     * @param idTemplate =
     *            Id del Template a cargar)
     * @return View = Devuelve la view ya creada y cargada
     */
     public static View CargarTemplate(ViewGroup container, int idTemplate) {

         // Cargamos los templates en base al valor id_Template
         switch (idTemplate) {

             // Templates 7 and 4 run the same steps: the nav bar shows only its left side with the
             // "INFORMATION" text, the back button is rewired, and the SR1 frame is built.
             case 7:

                 try {

                     Gestion_Nav_Bar.HideALLOnlyLeft();
                     Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "INFORMATION"));

                     // Modificamos funciones de botones externos
                     NavegacionMenuManager.setBackTabNuevoManager();

                     // Any exception above skips this assignment, so the method returns the
                     // previous static view.
                     view = Cargar_Template_SR1(container);

                 } catch (Exception e) {
                 }

                 break;

             case 4:
                 try {

                     Gestion_Nav_Bar.HideALLOnlyLeft();
                     Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "INFORMATION"));

                     // Modificamos funciones de botones externos
                     NavegacionMenuManager.setBackTabNuevoManager();

                     view = Cargar_Template_SR1(container);

                 } catch (Exception e) {
                 }

                 break;

             case 5:

                 break;

             default:

                 break;
         }

         // Devuelve la view cargada
         return view;
     }

    public static View Cargar_Template_SR1(ViewGroup container) {
        // ----------------------------------
        // --- INICIAMOS VARIABLES GLOBALES
        // ----------------------------------
        final Context context = container.getContext();

        ////////
        // PRINCIPAL LAYOUT
        /////////
        LinearLayout view = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // Consume los clics para que no lleguen a las vistas de debajo
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {

            }
        });

        // Scrol para el layout
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams paramsSC = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(paramsSC);
        // The scroll bar is hidden, but scrolling still works.
        ScrollView_General.setVerticalScrollBarEnabled(false);
        view.addView(ScrollView_General);

        // Layout de fondo
        Layout_Fondo = new LinearLayout(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // The same template margin is applied to all four sides of the background layout.
        int margenTamanioImagen = Utils.getTamanioMargenTemplate(context);
        params.setMargins(margenTamanioImagen, margenTamanioImagen, margenTamanioImagen, margenTamanioImagen);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params);
        ScrollView_General.addView(Layout_Fondo);

        // Layout de separación de todo
        RelativeLayout Layout_Separacion_Inicial = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsSeparacion = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        Layout_Separacion_Inicial.setLayoutParams(paramsSeparacion);
        Layout_Fondo.addView(Layout_Separacion_Inicial);

        // Layout Pastilla
        Layout_Fondo_Pastilla = new LinearLayout(context);
        LinearLayout.LayoutParams paramsFondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Fondo_Pastilla.setOrientation(LinearLayout.VERTICAL);
        // The pastilla is at least 90% of the device height, e.g. 1920 px gives 1728 px. The
        // background fills the screen even when the content is short.
        Layout_Fondo_Pastilla.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));
        Layout_Fondo_Pastilla.setLayoutParams(paramsFondo);
        // The pastilla stays empty here. Cargar_Info_Template_SR1 adds its content after the event
        // has been loaded.
        Layout_Fondo.addView(Layout_Fondo_Pastilla);

        return view;
    }

    /**
     * CREATION METHODS FROM THE DIFFERENT TYPES
     */

    /**
     * Cargamos la información relativa al Template 'SR1'
     */
    public static void Cargar_Info_Template_SR1() {
        if (event == null || context == null || Layout_Fondo_Pastilla == null) {
            return;
        }
        // ----------------------------------
        // --- CARAGAMOS FONDO
        // ----------------------------------
        /** Background con imágen **/
        Funciones_Utilidades.Obtener_Image_Template(
                context,
                Layout_Fondo,
                2,
                "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",
                Utils.getTamanioImageDownload(1, context),
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context),
                0,
                0);

        // -------------------------------------------
        // --- INFORMACIÓN SOBRE EL EVENTO
        // -------------------------------------------

        /***********/
        /* Navbar */
        /**********/
        // Cargamos nombre del Navbar
        try {
            Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context, "INFORMATION"),
                    "NAVBAR_TEXT_MY_CONGRESSES_FONT");

        } catch (Exception e) {
            e.printStackTrace();
        }

        /**************************/
        /* Información General */
        /**************************/
        // Variable que nos indicara el tamaño de la pasdding
        int padding_tamanio = Utils.getTamanioMargenTemplatePorcent(context);

        // Tamaño ancho columna
        int width = (int) (Utils.getWidthDevice(context) * 0.9);

        // Obtenemos Tamaño Márgen
        Utils.getTamanioMargenLateralPastillasEvents(context);

        /************/
        /* Layout */
        /************/
        /** Layout General **/
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout Layout = new LinearLayout(context);
        params.setMargins(0, 0, 0, 0);
        Layout.setLayoutParams(params);
        Layout.setOrientation(LinearLayout.VERTICAL);
        // params is reused with MATCH_PARENT on both axes. This is the instance that
        // Layout_Information gets below, not the one set on Layout.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        /** Cargamos Imágen **/
        // Creamos imágen
        CacheImageView img_cache = new CacheImageView(context);

        // The image band is 37.5% of the device width high, e.g. 1080 px gives 405 px. The same
        // height is sent to setImageById so the download matches the band.
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getWidthDevice(context) * 0.375));
        img_cache.setLayoutParams(parms);

        Layout.addView(img_cache);

        // Descargamos la imagen del evento
        if (event.getimages() != null && event.getimages().size() > 0) {

            // OBTENEMOS ID
            String id = String.valueOf(event.getimages().get(0));

            // DESCARGAMOS LA IMAGEN DESDE LA CACHÉ
            img_cache.setImageById(
                    context,
                    id,
                    Utils.getTamanoMedianoImage(context),
                    Utils.getWidthDevice(context),
                    (int) (Utils.getWidthDevice(context) * 0.375),
                    0,
                    true,
                    3,
                    2,
                    0,
                    6,
                    0);

            // Asignamos OnclickListener a la image se muestra en grande.
            img_cache.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The image viewer opens at position 0 with the full image list as a string.
                    // The navigation element is pushed before ManagerInterno.show because this
                    // code reads its own parameters from the last pushed element, as onCreateView
                    // does with "idevent".
                    TreeMap<String,String> params = new TreeMap<>();
                    params.put("position",String.valueOf(0));
                    params.put("json",event.getimages().toString());
                    params.put("bbdd",String.valueOf(0));
                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0,
                            params));
                    ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10,
                            0, String.valueOf(62));

                }
            });

        }

        // ----------------------
        // :: LAYOUT INFORMATION
        // ----------------------
        /** Layout Información **/
        LinearLayout Layout_Information = new LinearLayout(context);
        Layout_Information.setOrientation(LinearLayout.VERTICAL);
        Layout_Information.setGravity(Gravity.CENTER);
        Layout_Information.setLayoutParams(params);

        // -------------
        // :: NAME
        // -------------
        TextView tv_Name = new TextView(context);
        RelativeLayout.LayoutParams paramsTV = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_Name.setGravity(Gravity.CENTER);
        tv_Name.setLayoutParams(paramsTV);
        Layout_Information.addView(tv_Name);

        // Tamaño de la vista inferior
        int heightAux = (int) (Utils.getWidthDevice(context) * 0.2);
        int widthAux = Utils.getWidthDevice(context);
        Utils.getHeightDevice(context);

        // -------------
        // :: DATES
        // -------------
        // Añadimos fechas de inicio y fin
        TextView tv_Address = new TextView(context);
        paramsTV = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_Address.setLayoutParams(paramsTV);
        Layout_Information.addView(tv_Address);

        // --------------
        // :: DESCRIPTION
        // --------------
        // Añadimos linea separación
        Layout_Information.addView(Views_Activities_Details.getLineSeparation(context, 1));

        // Añadimos a información sobre evento
        TextView tv_Description = new TextView(context);
        paramsTV = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_Description.setLayoutParams(paramsTV);
        Layout_Information.addView(tv_Description);

        // Añadimos linea separación
        Layout_Information.addView(Views_Activities_Details.getLineSeparation(context, 1));

        /*****************************/
        /* Layout inferior */
        /******************************/
        LinearLayout Layout_Fondo_Mapa = (LinearLayout) Utils_componets_View.getView(0, context, widthAux, heightAux);
        Layout_Information.addView(Layout_Fondo_Mapa);

        /// ------------------------------
        // :: AÑADIMOS INFORMACION
        // ------------------------------

        // Obtenemos fecha inicio y fin
        String init_date_ = UtilsDates.getShortShortDateEvent(event.getstartDate(), false);
        String end_date_ = UtilsDates.getShortShortDateEvent(event.getendDate(), false);

        // Cargamos info
        Funciones_Utilidades.Pon_Atributos_texto_Full(
                event.getname(),
                context,
                "INIT_AND_END_DATE_ABOUT_EVENT_INSIDE_FONT",
                tv_Name,
                4,
                Gravity.CENTER,
                padding_tamanio,
                padding_tamanio,
                padding_tamanio, 0);

        // Cargamos info: fechas
        Funciones_Utilidades.Pon_Atributos_texto_Full(
                init_date_ + " - " + end_date_,
                context,
                "INIT_AND_END_DATE_ABOUT_EVENT_INSIDE_FONT",
                tv_Address,
                4,
                        Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                        padding_tamanio,
                        padding_tamanio / 2,
                        padding_tamanio, (int) (padding_tamanio * 1.5));

        // -----------------
        // :: DESCRIPTION
        // -----------------
        // INFO Descripcion
        Funciones_Utilidades.Pon_Atributos_texto_Full(
                event.getdescription(),
                context,
                "DESCRIPTION_ABOUT_EVENT_INSIDE_FONT",
                tv_Description,
                4,
                Gravity.CENTER_VERTICAL,
                padding_tamanio,
                padding_tamanio,
                padding_tamanio, padding_tamanio);

        // Layout_Information is attached only after all its texts are filled. Layout goes into the
        // pastilla last, so the whole block appears in one step.
        Layout.addView(Layout_Information);

        // Pastilla
        Layout_Fondo_Pastilla.addView(Layout);
    }

    /**
     * UTILS
     * Método para obtener una línea de separación
     *
     * @param width =
     *            Ancho de la línea
     * @param height =
     *            Alto de la línea
     * @param marginIzq =
     *            Margen lateral que se aplicara a la línea
     * @param marginRight =
     *            Margen superior e inferior que se aplicara a la línea
     * @param nameFile =
     *            Nombre del fichero con la imágen que se cargara en la línea
     * @return View = Devuelve una línea descrita por los parametros entregados y con la imágen especificada
     */

    public static View getLineSeparation(int width, int height, int marginIzq, int marginRight, String nameFile) {
        // Layout General y params
        LinearLayout lineSeparation = new LinearLayout(MenuManager.getMe());
        // marginIzq is applied to left and right, and marginRight to top and bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(marginIzq, marginRight, marginIzq, marginRight);
        lineSeparation.setGravity(Gravity.CENTER);
        lineSeparation.setOrientation(LinearLayout.VERTICAL);
        lineSeparation.setLayoutParams(params);

        // MenuManager.getMe() supplies the context here instead of the fragment's context, so this
        // works without an instance.
        Funciones_Utilidades.Obtener_Image_Template(
                MenuManager.getMe(),
                lineSeparation,
                2,
                nameFile,
                Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                width,
                height,
                0,
                0);

        return lineSeparation;
    }

    /**
     * INTERFACE FUNCTIONS
     */

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void backTabButtonAction() {
        try {
            // The back button pops the navigation store; exceptions are swallowed.
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }

    @Override
    public void optionTabButtonAction(String name, int idOption) {

    }


}
