/*
 * Shows the detail screen of a single night event item. onCreateView builds an almost empty root
 * layout, reads the module, item, date, time, map, voucher and object parameters from the last
 * navigation entry, and starts CargandoInfoSegundoPlano. That task loads the item, sends analytics
 * and fetches the calendar dates on a background thread, then passes everything to
 * Views_Shows_Details to fill Layout_Fondo. The fragment instance, the task and the static helper
 * methods all share state through static fields, so onCreateView must set context, net and
 * Layout_Fondo before the task or any filler runs. Server replies that carry parameters are
 * forwarded to FuncionesShow favorite handling.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Shows_Details;
import smart.resortuno.templates.TemplateType;

/**
 * Acts as its own network listener: the instance is stored in the static net and handed to
 * calendar loading and to the template filler, so their requests answer back through
 * onResponseParamString.
 */
public class FragmentNightsEventNewDetail extends Fragment
        implements TabButtonControl,
        FragmentControl,
        NetworkInterface, NetworkInterfaceParamString {

    //Contexto
    static Context  context;
    //View
    static View view;
    //Layaut superior con la información principal y dentro boton para volver atras
    static RelativeLayout Relative_Superior_Interno;
    //Layout que acoge la información dentro de la plantilla
    static LinearLayout Layout_Fondo;
    //String JSON con el objeto correspondiente al objecto Modulo Generico InfoJSON
    static String objeto;
    //Imagen principal destacada
    static CacheImageView    ImageView_Principal_Destacada;
    //Texto del título en caso de ser necesario
    static TextView          TextView_Titulo_Item;
    //Texto de descripción
    static TextView          TextView_Descripcion_Item;
    //Imagen normal para mostrar por ejemplo en modo default
    static CacheImageView    ImageView_Icono_Catalogo;
    //Layout que almacena información en la parte Inferior de la pantalla
    static LinearLayout Layout_Inferior;
    //Layout que almacena todos los botones
    static LinearLayout Layout_Inferior_Botones;
    //scroll para la vista principal
    static ScrollView ScrollView_General    ;
    //Id para los botones
    static int id_botones = 55543245;
    //objeto con toda la información básica que se muestra normalmente
    static Modulo_Generico modulo_Generico = null;
    //Para poner itinerario  en plantilla
    static ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList<>();
    //para poder controlar el enviar
    static NetworkInterface net = null;
    /**
     * Item coordinates read from the "module" and "item" navigation parameters; onCreateView
     * resets both to -1 before parsing, so -1 means no valid entry was read.
     */
    static int id_modulo = 0;
    static int id_item = 0;
    /**
     * Date and time of the chosen session, taken as raw strings from navigation; both are reset to
     * "" first and feed item loading, the calendar query and the displayed date and hour.
     */
    static String Fecha = "";
    static String Hora = "";
    /**
     * Template id from TemplateType; only 4, 5 and 7 produce a view or fill it, and any other
     * value leaves the screen as whatever the static view already held.
     */
    static int id_Template;
    /**
     * Optional "map" parameter. It is not reset in onCreateView, so a missing or non-numeric value
     * keeps the number from the previous screen.
     */
    static int Hay_mapa;
    /**
     * Calendar dates for the item, set to null in onCreateView and filled by the background task;
     * it stays null if that query throws.
     */
    static ArrayList<Clase_List_info_Adapter_Activities> ArrayListCalendar_Fecha_Extend = null;

    //Posible voucher para la disponibilidad de fecha y hora en el que viene si lo viene
    static int id_voucher = 0;

    //Vista creada por esta instancia
    private View vista_instancia;

    //Método que recibe el tema de controles de navegación, en este caso solo hay 1, el botón de volver atrás
    @Override
    public void backTabButtonAction()
    {
        // Navigation is kept in the shared Almacen_Navegacion stack, so going back only pops that
        // stack; any exception is swallowed and the screen simply stays.
        try
        {
            Almacen_Navegacion.Back_Navegation_View();
        }
        catch (Exception e){}

    }

    @Override
    public void nextTabButtonAction()
    {

    }

    /**
     * Releases the drawables of the layout this instance built, then drops its own reference.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        try
        {

            // view is static and a newer instance of this screen may already have replaced it; the
            // comparison keeps this instance from wiping the drawables and Layout_Fondo of a
            // screen that is still showing.
            if (view == vista_instancia)
            {
                FuncionesMemory.nullViewDrawablesRecursive(view);
                FuncionesMemory.unbindDrawables(view);
                Layout_Fondo = null;
                view = null;
            }
            vista_instancia = null;

            System.gc();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void optionTabButtonAction(String button_option, int position) {

        // Only the "alert_dialog" option is recognised, and it triggers nothing; a null
        // button_option throws NullPointerException here.
        if (button_option.equals("alert_dialog"))
        {
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        super.onSaveInstanceState(bundle);

        // Read first because both CargarTemplate and onPostExecute switch on this value.
        id_Template = TemplateType.getTemplateEstablishment();

        Gestion_Nav_Bar.HideALLOnlyLeft();

        Gestion_Nav_Bar.LoadLogoApp();

        // The local view shadows the static field, but CargarTemplate also assigns the static one,
        // so both point to the same root; vista_instancia keeps it so onDestroy can tell whether
        // the static view is still this instance's.
        View view = CargarTemplate(container,id_Template);
        vista_instancia = view;

        // Taken from the container after the template is built; every static helper and the
        // background task use this shared context later.
        context = container.getContext();

        // Must be set before the task starts, because the calendar query in doInBackground passes
        // net along.
        net = this;

        ArrayListCalendar_Fecha_Extend = null;

        NavegacionMenuManager.setBackTabNuevoManager();

        ManagerInterno.setCurrentView(59);


        // Per-item state is reset so nothing from the previously shown event leaks into this one
        // if a parameter is missing.
        Obtener_Todos_Item_Map = new ArrayList<>();
        id_voucher = -1;

        id_item = -1;
        id_modulo = -1;
        Fecha = "";
        Hora = "";

        try
        {
                // With an empty navigation stack nothing is loaded and the bare root view is
                // returned.
                if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
                {
                        Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();


                        // Integer.valueOf throws NumberFormatException for a missing or
                        // non-numeric value; the outer catch then skips the rest, so the task
                        // never starts and the screen stays empty.
                        id_modulo = Integer.valueOf(navegacion.Obtener_Parametro("module"));
                        id_item =    Integer.valueOf(navegacion.Obtener_Parametro("item"));

                        try {
                            // The map flag is optional; a parse failure is ignored and keeps the
                            // earlier value of Hay_mapa.
                            Hay_mapa =    Integer.valueOf(navegacion.Obtener_Parametro("map"));
                        } catch (Exception e) {
                        }

                        Fecha = navegacion.Obtener_Parametro("Fecha");
                        Hora = navegacion.Obtener_Parametro("Hora");
                        // Cleared first so that, if reading "objeto" throws, the empty string is
                        // what the calendar query and the template receive.
                        objeto = "";

                        try {
                            objeto = navegacion.Obtener_Parametro("objeto");
                        } catch (Exception e) {
                        }

                        Logger.debugSR1_Basic("SHOWS_NEW","PARAMS: "+id_modulo+" "+id_item+" "+Fecha+" "+Hora+" : "+objeto);

                        /*AQUI MIRAR SI CAMBIA EL TITULO*/

                        if(Clase_Configuracion.navbar_tx_cambiados && id_Template == 4)
                        {
                            //NAVBAR
                            String titulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo,context);

                            // The navigation bar title changes only when Utils.checkStr accepts
                            // the module name; otherwise the logo loaded earlier stays.
                            if(Utils.checkStr(titulo))
                            Gestion_Nav_Bar.ChangeTextNavBar(titulo);
                        }

                        int hay_mapa = Hay_mapa;

                        id_voucher = -1;
                        try {
                            // Optional voucher; on a missing or invalid value id_voucher stays at
                            // -1.
                            id_voucher = Integer.valueOf(navegacion.Obtener_Parametro("voucher"));
                        } catch (Exception e) {
                        }

                        // module and item become params[0] and params[1] in doInBackground; the
                        // calendar query there reads the static id_item instead, which holds the
                        // same value.
                        new CargandoInfoSegundoPlano().execute(id_modulo, id_item);

                }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;

    }

    /**
     * Loads the data off the main thread and fills the layout on it. It reads and writes the
     * fragment's static fields, so it relies on onCreateView having set them first.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            boolean devolver;
            try
            {


                // Item loading also takes Hora and Fecha, so the returned object describes the
                // chosen session; a null result is tolerated by the analytics steps below.
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0],params[1],context,Hora,Fecha);

                //NUEVO ANALYTICS
                String titulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11,context);

                // Uses the localized name of module 11 as the screen name, falling back to "Night
                // Events" when Utils.checkStr rejects it.
                if(!Utils.checkStr(titulo))
                    titulo = "Night Events";

                String titulo_item = "";

                if(modulo_Generico != null)
                {
                    titulo_item = " - "+modulo_Generico.getTitulo_analytics();
                }

                if(!Utils.checkStr(titulo_item))
                    titulo_item = "";


                if(modulo_Generico != null)
                {
                    // The Firebase screen event is sent only when the item was found, with the
                    // item's analytics title.
                    Gestion_Eventos.sendEventFirebaseScreen(context,modulo_Generico.getTitulo_analytics(),"dressCodePage",true);
                }

                AnalyticsUtils.setScreenAnalytics(titulo+titulo_item,context,true);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while loading or tracking returns early and skips the calendar
                // query, so onPostExecute still runs the filler, with
                // ArrayListCalendar_Fecha_Extend left null.
                return true;
            }

            try
            {
                // Dates are requested for module 11 and the current item, time, date and object;
                // net is passed so replies reach this fragment, and on failure the list stays
                // null.
                ArrayListCalendar_Fecha_Extend= Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Item_Detail(11,id_item,Hora,Fecha,context,net,objeto);
            }
            catch (Exception e)
            {

            }

            // The result is always true and onPostExecute does not read it.
            devolver = true;

            return devolver;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // Runs on the main thread, so adding views to Layout_Fondo is allowed here.
            Logger.debugSR1_Basic("SHOWS_NEW","onPostExecute");

            //Cargamos el template afinar con el titulo y demás para el template Standar
            switch (id_Template)
            {
                // Templates 5, 4 and 7 share the same filler, and its exceptions are swallowed;
                // any other template id leaves the layout unfilled.
                case 5:
                    try
                    {
                        Cargar_Info_Template_SR1();
                    }
                    catch (Exception e)
                    {

                    }
                    break;
                case 4:
                    try
                    {
                        Cargar_Info_Template_SR1();
                    }
                    catch (Exception e)
                    {

                    }
                    break;
                case 7:
                    try
                    {
                        Cargar_Info_Template_SR1();
                    }
                    catch (Exception e)
                    {

                    }
                    break;
            }
        }

    }

    /**
     * Builds the root view for the template and stores it in the static view field, which is also
     * returned; for any id other than 4, 5 or 7 the static field is returned unchanged.
     */
    public static View CargarTemplate(ViewGroup container, int id_template)
    {
        switch (id_template)
        {
            case 5:
                try
                {
                    view= Cargar_Template_SR1(container);
                }
                catch (Exception e)
                {
                    String exception = e.getMessage();
                }
                break;
            case 4:
                // Template 4 additionally shows the home button in the navigation bar before
                // building the same layout as 5 and 7.
                Gestion_Nav_Bar.loadNavBarHomeButton();
                try
                {
                    view = Cargar_Template_SR1(container);
                }
                catch (Exception e)
                {
                    String exception = e.getMessage();
                }
                break;
            case 7:
                try
                {
                    view= Cargar_Template_SR1(container);
                }
                catch (Exception e)
                {
                    String exception = e.getMessage();
                }
                break;
        }

        return view;
    }

    /**
     * Builds a scrolling layout and assigns the static ScrollView_General, Layout_Fondo,
     * ImageView_Principal_Destacada and Layout_Inferior that Cargar_Info_Template_Parques and
     * LoadMapEvent fill and use.
     */
    public static View Cargar_Template_Parques(ViewGroup container)
    {
        Context context = container.getContext();
        RelativeLayout relativeLayour_general = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_relative_general = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayour_general.setLayoutParams(params_relative_general);
        // An empty click listener makes the root clickable, so taps on empty areas are consumed
        // here instead of reaching views underneath the fragment.
        relativeLayour_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //Scroll general
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams params_scroll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(params_scroll);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        //Layout_fondo
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_layout_fondo);
        // The background keeps at least 90 % of the device height, e.g. 1800 px on a 2000 px
        // screen, even with little content.
        int height_full = (int) (Utils.getHeightDevice(context) * 0.9);
        Layout_Fondo.setMinimumHeight(height_full);

        //Contenedor de la imagen principal
        RelativeLayout layaout_imagen_destacada = new RelativeLayout(context);
        // The featured image area takes 35 % of the device height, e.g. 700 px on a 2000 px
        // screen.
        RelativeLayout.LayoutParams params_layaout_imagen_destacada = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.35));
        layaout_imagen_destacada.setLayoutParams(params_layaout_imagen_destacada);
        Layout_Fondo.addView(layaout_imagen_destacada);


        //ImageView Principal
        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams params_imagen_destacada = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (RelativeLayout.LayoutParams.MATCH_PARENT));
        ImageView_Principal_Destacada.setLayoutParams(params_imagen_destacada);
        layaout_imagen_destacada.addView(ImageView_Principal_Destacada);

        //Layout inferior para llevar información general en la parte inferior de la pantalla
        Layout_Inferior = new LinearLayout(context);
        //disminuido al restarle un margen más
        int ancho_inferior = Utils.getWidthDevice(context) - (Utils.getTamanioMargenTemplate(context)*4);
        // Width is the device width minus four template margins, e.g. 1080 − 4 × 30 = 960 px,
        // centred by Layout_Fondo's gravity.
        LinearLayout.LayoutParams params_layout_inferior = new LinearLayout.LayoutParams(ancho_inferior,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Inferior.setLayoutParams(params_layout_inferior);
        Layout_Fondo.addView(Layout_Inferior);

        ScrollView_General.addView(Layout_Fondo);
        relativeLayour_general.addView(ScrollView_General);

        return relativeLayour_general;
    }

    /**
     * Variant of the scrolling layout: the image container takes 40 % of the height with the image
     * at 30 %, Relative_Superior_Interno is laid over the image anchored bottom centre, and
     * Layout_Inferior spans the full width.
     */
    public static View Cargar_Template_SR1Old(ViewGroup container)
    {
        Context context = container.getContext();
        RelativeLayout relativeLayour_general = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_relative_general = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayour_general.setLayoutParams(params_relative_general);
        relativeLayour_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

            }
        });

        //Scroll general
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams params_scroll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(params_scroll);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        //Layout_fondo
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_layout_fondo);
        int height_full = (int) (Utils.getHeightDevice(context) * 0.9);
        Layout_Fondo.setMinimumHeight(height_full);

        //Contenedor de la imagen principal
        RelativeLayout layaout_imagen_destacada = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_layaout_imagen_destacada = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.4));
        layaout_imagen_destacada.setLayoutParams(params_layaout_imagen_destacada);
        Layout_Fondo.addView(layaout_imagen_destacada);

        //ImageView Principal
        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams params_imagen_destacada = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.3));
        ImageView_Principal_Destacada.setLayoutParams(params_imagen_destacada);
        layaout_imagen_destacada.addView(ImageView_Principal_Destacada);

        //Relative_Interno para el texto y botón para volver atras
        Relative_Superior_Interno= new RelativeLayout(context);
        RelativeLayout.LayoutParams params_relative_interno = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        Relative_Superior_Interno.setLayoutParams(params_relative_interno);
        Relative_Superior_Interno.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        layaout_imagen_destacada.addView(Relative_Superior_Interno);

        Utils.getWidthDevice(context);

        //Layout inferior para llevar información general en la parte inferior de la pantalla Estando en este caso solo el texto del título
        Layout_Inferior = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_inferior = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Inferior.setLayoutParams(params_layout_inferior);
        Layout_Fondo.addView(Layout_Inferior);

        ScrollView_General.addView(Layout_Fondo);
        relativeLayour_general.addView(ScrollView_General);

        return relativeLayour_general;
    }

    /**
     * Builds only the root and Layout_Fondo, without a scroll view; Views_Shows_Details adds all
     * content into Layout_Fondo once the task finishes.
     */
    public static View Cargar_Template_SR1(ViewGroup container)
    {
        Context context = container.getContext();
        RelativeLayout relativeLayour_general = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_relative_general = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayour_general.setLayoutParams(params_relative_general);
        relativeLayour_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

            }
        });


        //Layout_fondo
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_layout_fondo);
        int height_full = (int) (Utils.getHeightDevice(context) * 0.9);
        Layout_Fondo.setMinimumHeight(height_full);

        relativeLayour_general.addView(Layout_Fondo);

        return relativeLayour_general;
    }

    /**
     * Makes the same call as Cargar_Info_Template_SR1.
     */
    public static void Cargar_Info_Template_SR1Old()
    {


                Views_Shows_Details.Load_Info_Template_Shows_Details_New(context,Layout_Fondo, ArrayListCalendar_Fecha_Extend,net,id_item,Hora,Fecha,objeto,modulo_Generico);

    }

    public static void Cargar_Info_Template_SR1()
    {
        // Hands every shared static value to the template; context, Layout_Fondo and net must come
        // from onCreateView and modulo_Generico and the calendar list from the task.
        Views_Shows_Details.Load_Info_Template_Shows_Details_New(context,Layout_Fondo, ArrayListCalendar_Fecha_Extend,net,id_item,Hora,Fecha,objeto,modulo_Generico);
    }

    /**
     * Fills the layout from Cargar_Template_Parques in a fixed order: image, title/date/time
     * block, map, description, then extra info.
     */
    public static void Cargar_Info_Template_Parques()
    {

        int tamanio_porcentual_margen = Utils.getTamanioMargenTemplatePorcent(context);

            if(modulo_Generico!=null)
            {
                //Obtenemos la imagen por defecto
                if (modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0)
                {
                    // Loads the first image id in "original" size, using the image view's current
                    // width and height; items without images get the default image instead.
                    ImageView_Principal_Destacada.setImageById(context,String.valueOf(modulo_Generico.getimages().get(0)),"original",ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(),0,true,6,2, 0, 6, 0);
                }
                else
                {
                    //Ponemos imagen por defecto
                    UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");

                }


                //Container donde se alojará la información sobre el evento
                View Layout_Container = LoadContainerInfoEvent();
                // Order of addView calls sets the vertical order in Layout_Inferior: event info,
                // then map, then description.
                Layout_Inferior.addView(Layout_Container);


                //Mapa del evento
                View Layout_Map = LoadMapEvent();
                Layout_Inferior.addView(Layout_Map);

                //Descripción del evento
                View Layout_Info_Description = LoadInfoDescription();
                Layout_Inferior.addView(Layout_Info_Description);


                //Información extra
                try
                {
                    // Extra info is optional: a null result adds nothing, and an exception is
                    // ignored so the rest of the screen still shows.
                    View Layout_Full_Info_Erst = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico,null,null,null,id_Template,true);

                    if(Layout_Full_Info_Erst != null)
                    {
                        Layout_Inferior.addView(Layout_Full_Info_Erst);
                    }
                } catch (Exception e) {
                }
            }

                // Opens view 62 at position 0 with the item's images as JSON; the navigation entry
                // is pushed before showing so the new screen can read its parameters from
                // Almacen_Navegacion.
                ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TreeMap<String, String> map = new TreeMap<String,String>();
                        map.put("position",String.valueOf(0));
                        map.put("json",Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
                        map.put("bbdd","0");
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, map));
                        ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(62));
                    }
                });


        // Sets the "BACKGROUND_DETAIL_SHOW_IMAGE" template image on Layout_Fondo, sized to the
        // full device width and 90 % of its height.
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"BACKGROUND_DETAIL_SHOW_IMAGE",Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.9),0,0);


    }

     /**
      * Stacks the title, formatted date and time vertically; modulo_Generico must be non-null or
      * gettitulo throws.
      */
     public static View LoadContainerInfoEvent()
     {
         LinearLayout.LayoutParams params;

         LinearLayout Layout_Superior_Padre = new LinearLayout(context);
         params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         // Top margin is 3 % of the device height, e.g. 60 px on a 2000 px screen.
         params.setMargins(0,(int)(Utils.getHeightDevice(context)*0.03),0,0);
         Layout_Superior_Padre.setOrientation(LinearLayout.VERTICAL);
         Layout_Superior_Padre.setLayoutParams(params);

         //Name event
         TextView TextView_Name_Evento = new TextView(context);
         TextView_Name_Evento.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
         Layout_Superior_Padre.addView(TextView_Name_Evento);

         Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context,"TITLE_SHOWS_FONT", TextView_Name_Evento, 4, 17, 0, 0, 0, 0);

         //Fecha
         TextView TextView_Fecha = new TextView(context);
         TextView_Fecha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
         Layout_Superior_Padre.addView(TextView_Fecha);

         Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShow.FormatearFecha(Fecha), context,"FULL_DATE_SHOWS_FONT", TextView_Fecha, 4, 17, 0, 0, 0, 0);

         //Hora
         TextView TextView_Hora = new TextView(context);
         TextView_Hora.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
         Layout_Superior_Padre.addView(TextView_Hora);

         Funciones_Utilidades.Pon_Atributos_texto_Full(Hora, context,"HOUR_TEXT_SHOWS_FONT", TextView_Hora, 4, 17, 0, 0, 0, 0);

         return Layout_Superior_Padre;
     }

    public static View LoadInfoDescription()
    {

        RelativeLayout.LayoutParams params;

        //Texto de descripción
        TextView TextView_Descripcion = new TextView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Descripcion.setLayoutParams(params);

        // The description text shown is the item's subtitle.
        Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.getsubtitulo(), context,"DESCRIPTION_TEXT_SHOWS_FONT", TextView_Descripcion, 4, 3, 0, 0, 0, 3);

        return TextView_Descripcion;
    }

    /**
     * Returns a box 20 % of the device height with 3 % margins above and below, holding a map
     * fragment and a transparent overlay on top of it.
     */
    public static View LoadMapEvent()
    {
        LinearLayout.LayoutParams params;

        RelativeLayout Relative_Padre = new RelativeLayout(context);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.2));
        params.setMargins(0,(int)(Utils.getHeightDevice(context)*0.03),0,(int)(Utils.getHeightDevice(context)*0.03));
        Relative_Padre.setLayoutParams(params);

        //Contenedor del mapa
        LinearLayout Layout_Map = new LinearLayout(context);
        RelativeLayout.LayoutParams params_content = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Map.setOrientation(LinearLayout.VERTICAL);
        // A generated id is required because FragmentTransaction.replace places the map fragment
        // by container id.
        Layout_Map.setId(Utils.getNumberId());
        Layout_Map.setLayoutParams(params_content);
        Relative_Padre.addView(Layout_Map);

        //Layout Superpuesto para colocar sobre el mapa y recoger los eventos desactivando el touch sobre el scroll en caso de tocar el mapa
        LinearLayout layOutSuperpuesto = new LinearLayout(context);
        RelativeLayout.LayoutParams paramSuperpuesto = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layOutSuperpuesto.setLayoutParams(paramSuperpuesto);
        layOutSuperpuesto.setBackgroundColor(Color.TRANSPARENT);
        Relative_Padre.addView(layOutSuperpuesto);

        // Reaches ScrollView_General through the static field, so the layout that created the
        // scroll view must have been built first.
        layOutSuperpuesto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // DOWN and MOVE stop the scroll view from intercepting so dragging the map does
                // not scroll the page, and UP gives scrolling back; returning false lets DOWN go
                // on to the map beneath, while any other action returns true.
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        ScrollView_General.requestDisallowInterceptTouchEvent(true);
                        return false;
                    case MotionEvent.ACTION_UP:
                        ScrollView_General.requestDisallowInterceptTouchEvent(false);
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        ScrollView_General.requestDisallowInterceptTouchEvent(true);
                        return false;
                    default:
                        return true;
                }
            }
        });


        //Cargamos el mapa del eventos
        try {
            Logger.debugSR1_Full("NEW_MAPA","MapFragment MapFragment SHOW: ");
            MapFragment mapFragment = new MapFragment();

            ArrayList<ClaseMaps> lista_Marcas = new ArrayList<ClaseMaps>();

            try {
                // Obtenemos itinerario
                Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context,modulo_Generico.getid_modulo(), modulo_Generico.getid_Item(),false);
                Logger.debugSR1_Full("NEW_MAPA","MapFragment MapFragment SHOW: "+Obtener_Todos_Item_Map.size());

                for (int i =0; i< Obtener_Todos_Item_Map.size();i++)
                {

                    // A failing entry is logged and skipped, so the remaining markers are still
                    // added.
                    try
                    {
                        double Marca_longitud = Obtener_Todos_Item_Map.get(i).getlongitud();
                        double Marca_latitud  = Obtener_Todos_Item_Map.get(i).getlatitud();

                        // Longitude is passed before latitude, the same order the map JSON builder
                        // receives them.
                        lista_Marcas.add(new ClaseMaps(0, Marca_longitud, Marca_latitud, Obtener_Todos_Item_Map.get(i).gettitulo(), "", -1, modulo_Generico.getid_modulo(), 0, Obtener_Todos_Item_Map.get(i).getid_icon(), 0, -1));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With no markers, for example when loading failed, the map gets the JSON of an empty
            // list.
            mapFragment.json = FuncionesMaps.getJsonMapa(lista_Marcas);

            // Uses the activity's support FragmentManager; commit is asynchronous, so the map is
            // attached after this method has already returned the layout.
            FragmentManager fm = MenuManager.getMe().getSupportFragmentManager();

            FragmentTransaction mFragmentTransaction = fm.beginTransaction();
            mFragmentTransaction.replace(Layout_Map.getId(), mapFragment);
            mFragmentTransaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return Relative_Padre;
    }

    /**
     * Responses without parameters are ignored.
     */
    @Override
    public void onResponse(int id_peticion, String json, int codigo_respuesta)
    {
    }

    @Override
    public void onResponseParamString(int id_peticion, String json, int codigo_respuesta, TreeMap<String,String> params)
    {
        Logger.debugSR1_Full("SHOWS_NEW", "onResponseParamString content: " + json, "");
        // Replies to requests that carry parameters are handed to the favorite handling, passing
        // net so follow-up requests answer back here too.
        FuncionesShow.action_response_server_favorite(json, id_peticion, codigo_respuesta, params, net);
    }

}
