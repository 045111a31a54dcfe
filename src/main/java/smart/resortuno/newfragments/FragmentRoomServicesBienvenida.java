/*
 * Builds a room-service welcome screen whose view tree is created in code, then fills it from a
 * background task with the module's images, texts and one button per turn. onCreateView picks the
 * establishment template, prepares the nav bar, builds the layout through CargarTemplate, reads an
 * optional voucher from the last navigation entry and starts CargandoInfoSegundoPlano. The task
 * loads module 18's items; if the first item has exactly one turn it goes straight to screen 66,
 * otherwise onPostExecute fills the layout for templates 4, 5 and 7. Views, context, the loaded
 * module and the voucher are static fields shared by the static builders, the task and the click
 * handlers, so the layout must exist before the info is loaded. Choosing a turn pushes a
 * navigation entry with voucher, turn id and upper-cased name and shows screen 66.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.TurnosItem;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentRoomServicesBienvenida extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Root view last built by CargarTemplate; CargarTemplate returns it, and onDestroy releases
     * its drawables and sets it to null.
     */
    static View view;
    /**
     * Set in onCreateView after the layout is built; every static builder, the background task and
     * the touch handlers read it, so none of them may run before onCreateView.
     */
    static Context context;
    static CacheImageView ImageView_Principal_Destacada;
    /**
     * Establishment template chosen in onCreateView; only 4, 5 and 7 build a layout and load its
     * info, and any other value leaves the screen without content.
     */
    static int id_Template;
    //PARA FRAGMENT
    static ScrollView ScrollView_Botones,ScrollView_General;
    static TextView TextView_Titulo,TextView_SubTitulo,TextView_Explication;
    static LinearLayout Layout_Fondo,Layout_Botones,Layout_Inferior_Botones;
    /**
     * First item of module 18, set in doInBackground only when the loaded list is non-empty, so
     * otherwise it keeps whatever value it held before; its images and turns drive the header
     * image and the buttons.
     */
    static Modulo_Generico modulo_Generico;
    /**
     * Items of module 18 returned by Funciones_Utilidades, replaced on each load; only element 0
     * is used.
     */
    static ArrayList<Modulo_Generico> array_modulo_room_services = new ArrayList<>();
    //SE RECUPERA EL PARAMETRO DE RETORNO
    static int id_voucher=-1;

    /**
     * Releases the drawables of the root view tree and drops the static references to the root and
     * Layout_Fondo; any exception during the cleanup is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo=null;
            view=null;
            System.gc();
        }catch (Exception ex){
        }

    }



    /**
     * Order matters: the template is built first, then context is stored, then the voucher is read
     * and only after that is the task started, because the task and the buttons it creates read
     * all three.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        // This local shadows the static field, but CargarTemplate stores its result in the static
        // view and returns that same object, so both refer to the root.
        View view=CargarTemplate(container,id_Template);
        context =container.getContext();
        FuncionesRoomServices.VaciarArray();
        // The nav bar title is replaced with the localized lateral-menu name of module 18 only
        // when renamed texts are enabled and the template is 4, and only if that name passes
        // Utils.checkStr.
        if (Clase_Configuracion.navbar_tx_cambiados == true) {
            if (id_Template == 4) { //soportado solo en esta plantilla
                 String nombre_personalizado_nav_bar = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(18, context);
                if (Utils.checkStr(nombre_personalizado_nav_bar)) {
                    Logger.debugSR1_Basic("NAVBAR_NAVIGATION","pinta : "+nombre_personalizado_nav_bar);
                    Gestion_Nav_Bar.ChangeTextNavBar(nombre_personalizado_nav_bar);
                }
            }
        }
        NavegacionMenuManager.setBackTabNuevoManager();
        //SE RECUPERA EL PARAMETRO DE RETORNO
        id_voucher=-1;
        try {
            // Without a last navigation entry the task is never started, so the screen shows only
            // the empty layout.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
                Navegacion navegacion=Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try {
                    id_voucher = Integer.valueOf(navegacion.Obtener_Parametro("voucher"));
                }catch (Exception ex){
                    //NO HAY VOUCHER
                }
                // Exceptions from the navigation store are printed and the already built view is
                // still returned.
                new FragmentRoomServicesBienvenida.CargandoInfoSegundoPlano().execute();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return view;
    }
    /**
     * Loads module data off the main thread in doInBackground and fills the already built views in
     * onPostExecute; the Boolean result is not read.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
    {
        public CargandoInfoSegundoPlano() {
        }

        /**
         * Templates 4, 5 and 7 share one info loader; any other template id does nothing, and an
         * exception while filling leaves whatever was already drawn.
         */
        protected void onPostExecute(final Boolean success) {
            switch (id_Template) {
                case 4:
                {
                    try {
                        Cargar_Info_Template_SR1();
                    }catch (Exception ex){

                    }
                }
                break;
                case 5:
                {
                    try {
                        Cargar_Info_Template_SR1();
                    }catch (Exception ex){

                    }
                }
                break;

                case 7:
                {
                    try {
                        Cargar_Info_Template_SR1();
                    }catch (Exception ex){

                    }
                }
                break;
            }

        }

        /**
         * Fetches module 18 with no filters and, when the first item has exactly one turn, skips
         * the choice; any exception is swallowed and true is returned in every case.
         */
        protected Boolean doInBackground(Integer... params)
        {
            try {
                array_modulo_room_services= Funciones_Utilidades.Obtener_Todos_Item_Modulo(18,context,null,null);

                if (array_modulo_room_services!=null && array_modulo_room_services.size()>0){
                    modulo_Generico=array_modulo_room_services.get(0);
                    ArrayList<TurnosItem> array_turnos=modulo_Generico.getTurns();
                    // Exactly one turn means there is nothing to pick; with zero or several turns
                    // the normal screen is shown with one button per turn.
                    if (array_turnos!=null && array_turnos.size()==1){
                        //SALTA A LA SIGUIENTE PANTALLA.. ES ÚNICA OPCIÓN
                        Almacen_Navegacion.Eliminar_Ultimo_Elemento_Forzado();
                        // The last navigation entry has just been removed, so the entry pushed
                        // below for screen 66 takes its place instead of stacking on top of it.
                        TreeMap<String, String> mHashMap_parametros = new TreeMap<String, String>();

                       // The voucher is passed on unless it is exactly 0, so the -1 default of a
                       // missing voucher is sent as "-1".
                       if (id_voucher!=0) {
                           mHashMap_parametros.put("voucher", String.valueOf(id_voucher));
                       }
                        mHashMap_parametros.put("turn",String.valueOf(array_turnos.get(0).getId()));
                        // The turn name is upper-cased with the default locale before being passed
                        // to the next screen.
                        mHashMap_parametros.put("name",array_turnos.get(0).getTurnName().toUpperCase());
                        // The parameters travel inside the navigation entry, and screen 66 is then
                        // shown with the shared menu fragment manager.
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(66, 0, mHashMap_parametros));
                        ManagerInterno.show(66,MenuManager.getMeFragmentManager(),1,0,String.valueOf(66));
                    }
                }


            }catch (Exception ex){
            }

            // Always true, whether or not data was loaded or a jump to screen 66 happened.
            return true;
        }

        protected void onPreExecute()
        {

        }

    }


    /**
     * All three supported templates build the same layout, and template 4 also shows the home
     * button in the nav bar; the result is kept in the static view, and any other id, or an
     * exception while building, returns that field unchanged.
     */
    public static View CargarTemplate(ViewGroup container,int id_Template){
        switch (id_Template) {
            case 4:
            {
                Gestion_Nav_Bar.loadNavBarHomeButton();
                try {
                    view =Cargar_Template_SR1(container);
                }catch (Exception ex){

                }
            }
            break;
            case 5:
            {
                try {
                    view =Cargar_Template_SR1(container);
                }catch (Exception ex){

                }
            }
            break;

            case 7:
            {
                try {
                    view =Cargar_Template_SR1(container);
                }catch (Exception ex){

                }
            }
            break;


        }

        return view;
    }

    /**
     * Builds padre, then a ScrollView, then the vertical Layout_Fondo holding a header, an
     * explanation text and the button container, and stores the header image, title, explanation
     * and button container in static fields for the info loader.
     */
    public static View Cargar_Template_SR1(ViewGroup container){
        View view=null;
        Context context = container.getContext();
        LinearLayout padre = new LinearLayout(context);
        LinearLayout.LayoutParams params_padre = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        padre.setLayoutParams(params_padre);
        // An empty listener still makes padre clickable, so taps on empty parts of the screen are
        // consumed by it instead of reaching views behind it.
        padre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams params_ScrollView = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(params_ScrollView);
        // The scroll bar is hidden while the content can still scroll when it is taller than the
        // screen.
        ScrollView_General.setVerticalScrollBarEnabled(false);
        padre.addView(ScrollView_General);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        int margen_principal_template=Utils.getTamanioMargenTemplate(context);
        // The same template margin is applied on all four sides of the content.
        params_Fondo.setMargins(margen_principal_template,margen_principal_template,margen_principal_template,margen_principal_template);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_Fondo);
        // Content is at least 90% of the device height, e.g. 1800 px on a 2000 px screen, so the
        // background covers nearly the whole screen even with few turns.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));
        ScrollView_General.addView(Layout_Fondo);

        int margen_menor=Utils.getTamanioMargenTemplate(context);
        RelativeLayout relative_principal = new RelativeLayout(context);
        // Header is 40% of the device height, e.g. 800 px on a 2000 px screen; the featured image
        // fills it.
        RelativeLayout.LayoutParams params_relative_principal = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.4));
        relative_principal.setLayoutParams(params_relative_principal);
        Layout_Fondo.addView(relative_principal);


        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams params_ImageView_Principal_Destacada = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView_Principal_Destacada.setLayoutParams(params_ImageView_Principal_Destacada);
        relative_principal.addView(ImageView_Principal_Destacada);

        LinearLayout cuadroTitulo = new LinearLayout(context);
        // The title box is 17% of device height (340 px on a 2000 px screen) and is pinned to the
        // header's bottom, so the title is drawn over the lower part of the image.
        RelativeLayout.LayoutParams params_cuadroTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context)*0.17));
        params_cuadroTitulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cuadroTitulo.setOrientation(LinearLayout.VERTICAL);
        cuadroTitulo.setLayoutParams(params_cuadroTitulo);

        relative_principal.addView(cuadroTitulo);

        TextView_Titulo = new TextView(context);
        RelativeLayout.LayoutParams params_TextView_Titulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(context)*0.17));
        TextView_Titulo.setLayoutParams(params_TextView_Titulo);

        cuadroTitulo.addView(TextView_Titulo);

        RelativeLayout relative_tittle_exp = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_relative_tittle_exp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        relative_tittle_exp.setLayoutParams(params_relative_tittle_exp);
        Layout_Fondo.addView(relative_tittle_exp);

        //LAYOUT_EXPLICATION
        TextView_Explication = new TextView(context);
        LinearLayout.LayoutParams params_TextView_Explication = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Explication.setLayoutParams(params_TextView_Explication);
        Layout_Fondo.addView(TextView_Explication);

        Layout_Botones = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_Botones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params_Layout_Botones.setMargins(0,0,0,Utils.getTamanioMargenTemplate(context));
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        // The button area is at least half the device width tall, e.g. 540 px on a 1080 px wide
        // screen, even before any turn is added.
        Layout_Botones.setMinimumHeight((int) (Utils.getWidthDevice(context)*0.5));
        Layout_Botones.setLayoutParams(params_Layout_Botones);
        Layout_Fondo.addView(Layout_Botones);

        // padre is the root returned to CargarTemplate, not the inner Layout_Fondo.
        view=padre;
        return view;

    }
    /**
     * Back delegates to the navigation store; any exception is ignored so the button never crashes
     * the screen.
     */
    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception ex){

        }
    }

    /**
     * This TabButtonControl callback and the next one do nothing on this screen.
     */
    @Override
    public void nextTabButtonAction() {


    }

    @Override
    public void optionTabButtonAction(String typeOption, int id) {

    }

    /**
     * Needs Cargar_Template_SR1 and the static context to be set first, because it writes into the
     * static views; margins used here are 1.5 times the template ones, e.g. 20 becomes 30.
     */
    public static void Cargar_Info_Template_SR1(){

        int margen_menor=(int)(Utils.getTamanioMargenTemplate(context)*1.5);
        int margen_menor_porcent=(int)(Utils.getTamanioMargenTemplatePorcent(context)*1.5);
        String clave_image ="MAIN_BACKGROUND_ROOM_SERVICE_IMAGE";
        // Background image for the whole content, sized to the device width and height.
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,clave_image, Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context), 1, 0);
        clave_image ="MAIN_DECORATION_ROOM_SERVICE_IMAGE";
        // Decoration image behind the title, sized from the title's current width and height,
        // which are only non-zero once the view has been laid out.
        Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo,4,clave_image, Utils.getTamanioImageDownload(1,context),TextView_Titulo.getWidth(),TextView_Titulo.getHeight(),0,0);
        String TextoTemp= Funciones_Utilidades.Obtener_String_Key(context,"ROOM_SERVICE");
        // Title text is looked up by the ROOM_SERVICE key and placed at the bottom center of the
        // title box.
        Funciones_Utilidades.Pon_Atributos_texto_Full(TextoTemp,context,"WELCOME_TEXT_ROOM_SERVICE_FONT",TextView_Titulo,4, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0, 0,Utils.getTamanioMargenTemplatePorcent(context));


        TextoTemp= Funciones_Utilidades.Obtener_String_Key(context,"WELCOME_TO_ROOM_SERVICE");
        // Explanation text uses the 1.5-times percent margin on left and right and the plain
        // percent margin on top and bottom.
        Funciones_Utilidades.Pon_Atributos_texto_Full(TextoTemp,context,"TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",TextView_Explication,4, Gravity.LEFT|Gravity.CENTER_VERTICAL, margen_menor_porcent, Utils.getTamanioMargenTemplatePorcent(context), margen_menor_porcent,Utils.getTamanioMargenTemplatePorcent(context));

        //AHORA PREGUNTAMOS SI EL MODULO TIENE IMAGEN PROPIA.. SINO HAY IMAGEN QUE ASIGNE LA POR DEFECTO DEL ESTABLECIMENTO

        if(modulo_Generico!=null && modulo_Generico.getimages()!=null && modulo_Generico.getimages().size()>0) {
            // The module's first image id is loaded into the header, sized to the image view's
            // current dimensions.
            ImageView_Principal_Destacada.setImageById(context,String.valueOf(modulo_Generico.getimages().get(0)),Utils.getTamanoMedianoImage(context),ImageView_Principal_Destacada.getWidth(),ImageView_Principal_Destacada.getHeight(),0,true, 3,2,0,6,0);
        }else{
            //Pone imagen Por defecto;

            UtilsImagen.EstablecerImagenDefault(1,ImageView_Principal_Destacada,context,8,2,3,"");
        }

            // One button is added per turn, in list order; exceptions are printed and buttons
            // added before the failure stay on screen.
            if (modulo_Generico!=null){
                try {
                    ArrayList<TurnosItem> array_turnos=modulo_Generico.getTurns();
                    if (array_turnos!=null) {
                        for (int i = 0; i < array_turnos.size(); i++) {
                            // Button height is 20% of the device width, e.g. 216 px on a 1080 px
                            // screen.
                            int tamanio_boton = (int) (Utils.getWidthDevice(context) * 0.2);

                            String Clave = "ROOM_SERVICE_TURN_NIGHT_IMAGE";
                            // Only the first turn gets the day image; every later one gets the
                            // night image, so three turns give day, night, night.
                            if (i == 0) {
                                Clave = "ROOM_SERVICE_TURN_DAY_IMAGE";
                            }

                            Layout_Botones.addView(ObtenerBotonNew(tamanio_boton * 1, margen_menor, array_turnos.get(i),Clave));

                        }
                    }


                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

    }

    /**
     * Builds one turn row: a background layout with a square icon and a column holding the turn
     * name and its "start - end" times; tapping the column opens screen 66 for that turn, and
     * touching it swaps to the selected styles.
     */
    public static View ObtenerBotonNew(int tamanio_boton, final int margen, final TurnosItem turno , String clave_image){

        // Row width is the device width minus two margins, e.g. 1080 - 2 × 30 = 1020 px; the icon
        // is a square of 10% of the width, 108 px.
        int ancho_boton = Utils.getWidthDevice(context) - (margen * 2);
        int ancho_imagen =(int)( Utils.getWidthDevice(context)*0.1);
        int alto_imagen =ancho_imagen;

        // Both times are formatted by Utils.getHourMinutes; the end is final so the touch handler
        // can reuse it.
        String starts_format=Utils.getHourMinutes(turno.getStarts());
        final String ends_format=Utils.getHourMinutes(turno.getEnds());

        LinearLayout layout = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(8, context, ancho_boton, tamanio_boton,"BACKGROUND2_TURNS_LIST_ROOM_SERVICE_IMAGE", 24, margen, margen,margen, 0, Gravity.CENTER);
         CacheImageView responsive_imageview= new CacheImageView(context);
        final LinearLayout.LayoutParams params_responsive_imageview =new LinearLayout.LayoutParams(ancho_imagen,alto_imagen);
        params_responsive_imageview.setMargins(margen,0,margen,0);
        responsive_imageview.setLayoutParams(params_responsive_imageview);
        responsive_imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon image comes from the key chosen by the caller, day for the first turn and night
        // for the rest.
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,responsive_imageview,8,clave_image, Utils.getTamanioImageDownload(1,context),ancho_imagen,alto_imagen,0,0, 1);
       layout.addView(responsive_imageview);

        LinearLayout layout_vertical = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, -1, -2,0,0, margen, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL);

        layout.addView(layout_vertical);

        // The name row and the time row below it differ only in their text and font key.
        TextView textview_text_Name =(TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, turno.getTurnName(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, FunctionTemplateView.m_p_w_for_w_value(context,0), FunctionTemplateView.m_p_h_for_w_value(context,0), FunctionTemplateView.m_p_w_for_w_value(context,0), 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "TEXT_TURNS_LIST_ROOM_SERVICE_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL);
        layout_vertical.addView(textview_text_Name);

        String texto= starts_format+" - "+ends_format;
        TextView textview_text_Time =(TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, texto, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, FunctionTemplateView.m_p_w_for_w_value(context,0), FunctionTemplateView.m_p_h_for_w_value(context,0), FunctionTemplateView.m_p_w_for_w_value(context,0), 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "TEXT_TIMES_LIST_ROOM_SERVICE_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL);
        layout_vertical.addView(textview_text_Time);
        // Only the text column is clickable, not the icon or the rest of the row; the click pushes
        // the same voucher, turn and name parameters as the single-turn jump.
        layout_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("PRUEBA_JSON","onclick sobre el boton");

                TreeMap<String, String> mHashMap_parametros = new TreeMap<String, String>();
                // Same rule as the automatic jump: any voucher except 0, including -1, is sent.
                if (id_voucher!=0) {
                    mHashMap_parametros.put("voucher", String.valueOf(id_voucher));
                }
                mHashMap_parametros.put("turn",String.valueOf(turno.getId()));
                mHashMap_parametros.put("name",turno.getTurnName().toUpperCase());
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(66, 0, mHashMap_parametros));
                ManagerInterno.show(66,MenuManager.getMeFragmentManager(),1,0,String.valueOf(66));
            }
        });


        // On press the row background and both texts switch to the selected image and fonts, and
        // on release or cancel they switch back to the normal ones.
        layout_vertical.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    //AQUI MODIFICA TEXTO SELECCIONADO
                    Funciones_Utilidades.Obtener_Image_Template(context,layout,2,"BACKGROUND_SELECTED_TURN_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3,context),ancho_boton,tamanio_boton,0,0);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(turno.getTurnName(),context,"TEXT_SELECTED_TURNS_LIST_ROOM_SERVICE_FONT",textview_text_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);

                    String texto= starts_format+" - "+ends_format;
                    Funciones_Utilidades.Pon_Atributos_texto_Full(texto,context,"TEXT_SELECTED_TIMES_LIST_ROOM_SERVICE_FONT",textview_text_Time, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
                }else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
                    //AQUI MODIFICA TEXTO SELECCIONADO
                    Funciones_Utilidades.Obtener_Image_Template(context,layout,2,"BACKGROUND2_TURNS_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3,context),ancho_boton,tamanio_boton,0,0);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(turno.getTurnName(),context,"TEXT_TURNS_LIST_ROOM_SERVICE_FONT",textview_text_Name, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
                    String texto= starts_format+" - "+ends_format;
                    Funciones_Utilidades.Pon_Atributos_texto_Full(texto,context,"TEXT_TIMES_LIST_ROOM_SERVICE_FONT",textview_text_Time, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, 0, 0, 0,0);
                }
                // Returning false lets the view's own touch handling continue, so the click
                // listener above still fires.
                return false;
            }
        });
        return layout;
    }
    /**
     * Builds a single-text turn row: a background layout with text such as "BREAKFAST (08:00H -
     * 11:00H)" when getHourMinutes yields 08:00 and 11:00, with the same click navigation and
     * pressed-state swap as ObtenerBotonNew.
     */
    public static View ObtenerBoton(int tamanio_boton, final int margen, final TurnosItem turno ){

        RelativeLayout relative_boton = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_relative_boton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params_relative_boton.addRule(RelativeLayout.ALIGN_BOTTOM);
        params_relative_boton.setMargins(0,0,0,0);
        relative_boton.setLayoutParams(params_relative_boton);

        final RelativeLayout Layout_Fondo_Boton = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_Layout_Fondo_Boton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,tamanio_boton);
        params_Layout_Fondo_Boton.setMargins(margen,margen,margen,0);
        // Width uses the template margin rather than the margen argument, so it can differ from
        // the laid-out row width when margen is not that margin.
        final int ancho_boton = Utils.getWidthDevice(context) - (Utils.getTamanioMargenTemplate(context) * 2);
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo_Boton,1,"BACKGROUND2_TURNS_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3,context),ancho_boton,tamanio_boton,0,0);
        Layout_Fondo_Boton.setLayoutParams(params_Layout_Fondo_Boton);
        relative_boton.addView(Layout_Fondo_Boton);
        // Click pushes voucher (unless 0), turn id and upper-cased name, then shows screen 66.
        Layout_Fondo_Boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("PRUEBA_JSON","onclick sobre el boton");

                TreeMap<String, String> mHashMap_parametros = new TreeMap<String, String>();
                if (id_voucher!=0) {
                    mHashMap_parametros.put("voucher", String.valueOf(id_voucher));
                }
                mHashMap_parametros.put("turn",String.valueOf(turno.getId()));
                mHashMap_parametros.put("name",turno.getTurnName().toUpperCase());
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(66, 0, mHashMap_parametros));
                ManagerInterno.show(66,MenuManager.getMeFragmentManager(),1,0,String.valueOf(66));
            }
        });

        TextView TextView_Boton = new TextView(context);
        RelativeLayout.LayoutParams params_TextView_Boton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        params_TextView_Boton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params_TextView_Boton.setMargins(0,0,0,0);
        TextView_Boton.setLayoutParams(params_TextView_Boton);
        String starts_format=Utils.getHourMinutes(turno.getStarts());
        String ends_format=Utils.getHourMinutes(turno.getEnds());
        // The name is upper-cased and "H" is added after each time.
        String texto= turno.getTurnName().toUpperCase()+" ("+starts_format+"H - "+ends_format+"H)";

        Funciones_Utilidades.Pon_Atributos_texto_Full(texto,context,"TEXT_TURNS_LIST_ROOM_SERVICE_FONT",TextView_Boton, 4,Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
        Layout_Fondo_Boton.addView(TextView_Boton);

        // Press shows the selected background and font; release or cancel restores the normal
        // ones, with the same text rebuilt each time.
        Layout_Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    //AQUI MODIFICA TEXTO SELECCIONADO
                    Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo_Boton,1,"BACKGROUND_SELECTED_TURN_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3,context),ancho_boton,tamanio_boton,0,0);
                    String texto= turno.getTurnName().toUpperCase()+" ("+starts_format+"H - "+ends_format+"H)";
                    Funciones_Utilidades.Pon_Atributos_texto_Full(texto,context,"TEXT_SELECTED_TURNS_LIST_ROOM_SERVICE_FONT",TextView_Boton, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0,0);

                }else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
                    //AQUI MODIFICA TEXTO SELECCIONADO
                    Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo_Boton,1,"BACKGROUND2_TURNS_LIST_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3,context),ancho_boton,tamanio_boton,0,0);
                    String texto= turno.getTurnName().toUpperCase()+" ("+starts_format+"H - "+ends_format+"H)";
                    Funciones_Utilidades.Pon_Atributos_texto_Full(texto,context,"TEXT_TURNS_LIST_ROOM_SERVICE_FONT",TextView_Boton, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0,0);

                }
                // false keeps the click listener working after the style swap.
                return false;
            }
        });



        // The outer wrapper is returned; its only child is the background layout that handles
        // touches and clicks.
        return relative_boton;
    }

}
