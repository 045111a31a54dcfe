/*
 * Builds the user profile screen in one of two layouts, chosen by the establishment template id (4
 * or 7). It fills the screen with the stored user's data and then handles save results,
 * Facebook-link results and picker-dialog results. onCreateView works out the skip flag, builds an
 * empty container tree through CargarTemplate, and starts an AsyncTask whose onPostExecute adds
 * the data rows on the main thread after the view has been returned. All views, row ids and flags
 * are static fields, so the static helpers and later callbacks read whatever the most recent
 * onCreateView and fill step stored. Picker results come in through optionTabButtonActionExtends,
 * which rewrites row text and tags by view id. Network results come in through onResponse, which
 * branches on status 55, 46 or 71.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Contries;
import smart.resortuno.modulos.Clase_TravelsWith;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.UtilsSocialFragments;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.View_User;
import smart.resortuno.webservices.WebServices;

/**Pantalla de user info**/
public class FragmentMyProfile extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, FragmentControlExtends {

    /**
     * Assigned from the container in onCreateView and read by every static helper, the progress
     * dialog and the web service call; it is null until the first onCreateView.
     */
    static Context context;

    /**
     * Generated view ids of the name, gender and birth-date rows in the parks layout, set in
     * Cargar_Info_Template_Parques and read later by pintaParametros to find those views again.
     */
    static int id_fila_name;
    static int id_fila_Sexo;
    /**
     * The SR1 fill step uses its own local ids, and a local named id_fila_Sexo there shadows this
     * field, so these three stay as the parks fill last left them.
     */
    static int id_fila_Date;// id de celda de informaciones userinfo ya que van a cambiar segun peticion
    /**
     * Root view built by CargarTemplate and returned from onCreateView; onDestroy releases its
     * drawables and sets it to null.
     */
    static View view;
    /**
     * Created only in the parks layout when hasSkip is true; its text and click handler are set
     * later, in the parks fill step, and only when the save button is shown.
     */
    static TextView text_skip;
    /**
     * Innermost vertical container inside the scroll view, where the fill methods add rows; the
     * template builder must have created it before a fill method runs.
     */
    public static LinearLayout Layout_Fondo;
    /**
     * Parks-only inner panel whose margins (double margin at the bottom) hold the scroll view
     * inside the painted panel.
     */
    static LinearLayout Layout_FondoPanelMargin;
    /**
     * Parks-only outer panel; the panel background image is loaded into it, and with hasSkip it
     * has a fixed height.
     */
    static LinearLayout Layout_FondoPanel;
    /**
     * Ids of the male and female gender image buttons in the parks gender row; pintaParametros
     * uses them to swap the selected images.
     */
    static int id_imagen_male_sexo, id_imagen_female_sexo;
    /**
     * Reset to false on every onCreateView and set to true after pintaParametros prefills from
     * Facebook. When it is true, the template is 7 and facebook_info_btn is non-null, a successful
     * save resends the social link once and clears the flag.
     */
    static boolean pulsa_facebook_btn;
    /**
     * Last Facebook payload received through FACEBOOK_SYNC_INFO, kept so that it can be resent
     * after a save.
     */
    static JSONObject facebook_info_btn;
    /**
     * Set to this fragment in onCreateView and handed to WebServices and to the save buttons, so
     * their responses arrive in onResponse.
     */
    public static NetworkInterface net;
    /**
     * Created only by progressDialogShow; it stays null otherwise, which progressDialogClose
     * tolerates through its catch.
     */
    static ProgressDialog mDialog;
    static ScrollView ScrollView_General;
    /**
     * Template id read on each onCreateView. 4 selects the SR1 layout and 7 the parks layout; any
     * other value builds nothing, adds no rows, and leaves view as it was.
     */
    static int id_Template;
    /**
     * True only when the last navigation element carries the parameter "hasSkip" with the value
     * "hasSkip". It gives the parks panel a fixed 80% height and adds a skip link below it.
     */
    static boolean hasSkip;


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases drawables held by the static root and clears the static references so the view
        // tree is not kept alive after the fragment is gone; any exception is ignored.
        try{
            /**Verificación OOM**/
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);

            Layout_Fondo = null;
            view = null;

            System.gc();
        }catch(Exception e){

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        try {

            // Reset on each creation because the field is static and would otherwise carry the
            // previous visit's value.
            hasSkip = false;
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // The parameter check has its own try, so a failure there only turns skip off and
                // does not stop the screen from building.
                try{
                    //verificar si es toca profile
                    String extraProfile = nav.Obtener_Parametro("hasSkip");
                    if(extraProfile != null && extraProfile.equals("hasSkip")){
                        hasSkip = true;
                    }
                }catch(Exception e){
                    hasSkip = false;
                    e.printStackTrace();
                }
            }

            /** Obtenemos el tipo de template*/
            id_Template = TemplateType.getTemplateEstablishment();

            CargarTemplate(container);

            // Set after the layout is built; the builders take the context from the container
            // themselves, but the fill step and the callbacks use this static.
            context = container.getContext();
            /** Redirige enlace al tab de back**/
            NavegacionMenuManager.setBackTabNuevoManager();

            /** Obtenemos la interfaz del activity que va a recibir todo*/
            net = this;
            // Cleared so that a Facebook prefill from an earlier visit cannot trigger a re-sync on
            // this one.
            pulsa_facebook_btn = false;
        } catch (Exception e) {
        }


		/**Modifica algunas TX*/
        Logger.debugSR1_Basic("pqrques", "oncreate myprofile");

        // The nav bar title is replaced only when the configuration flag is set and the template
        // is 4, and only if the localized MY_PROFILE string is non-empty.
        if (Clase_Configuracion.navbar_tx_cambiados) {
            if (id_Template == 4){
                //modificar navbar
                String name_navbar = Funciones_Utilidades.Obtener_String_Key(context, "MY_PROFILE");
                if(Utils.checkStr(name_navbar)){
                    Gestion_Nav_Bar.ChangeTextNavBar(name_navbar);
                }
            }
        }

        Gestion_Eventos.sendEventFirebaseScreen(context, "profile", "personalSpacePage", true);

        // Every branch, including the catch, starts the same task. Rows are therefore always added
        // after onCreateView has returned the still-empty container, once onPostExecute runs on
        // the main thread.
        try {
            /** Obtenemos necesidades iniciales, como el nav, pero conscientes de donde venimos*/
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                new CargandoInfoSegundoPlano().execute(new Integer[0]);
            }else{
                new CargandoInfoSegundoPlano().execute(new Integer[0]);
            }
        }catch(Exception e){
            new CargandoInfoSegundoPlano().execute(new Integer[0]);
            e.printStackTrace();
        }


        // Null when the template id is neither 4 nor 7 and no view existed before.
        return view;
    }

    @Override
    public void backTabButtonAction() {
        // Pops the navigation stack to the previous screen; errors are ignored.
        try {
            /** Obtiene referencia a clase manager y llama a funciones*/
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }

    @Override
    public void nextTabButtonAction() {

    }

    /**
     * Dispatches on id_Template to a layout builder and stores the result in the static view.
     * Builder exceptions are swallowed, so view keeps its previous value if building fails.
     */
    public static View CargarTemplate(ViewGroup container){
        switch(id_Template){
            default:
                break;
            case 4:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }

                break;
            case 7:
                try {

                    view = Cargar_Template_Parques(container);
                } catch (Exception e) {
                }

                break;
        }

        return view;
    }

    /**
     * Builds root LinearLayout → ScrollView → Layout_Fondo, all filling the width, with the
     * user-page background image loaded into Layout_Fondo. Rows are added later by
     * Cargar_Info_Template_SR1.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
		/*Cargar la barra principal*/
        Context context = container.getContext();

		/* Capa base para poner el main*/
        LinearLayout main = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        main.setLayoutParams(lp);
        // Setting a click listener makes the root clickable, so taps on empty areas are consumed
        // here instead of reaching views underneath.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

		/*Capa donde va todo lo demas en el scrollview general*/
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams parametros0 = new    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(parametros0);

		/*Capa de background para poner la imagen*/
        Layout_Fondo = new LinearLayout(context);
        LayoutParams Layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(Layout);

		/* Cargando imagen de fondo*/
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "MAIN_BACKGROUND_USER_PAGE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);

        ScrollView_General.addView(Layout_Fondo);
        main.addView(ScrollView_General);

        return main;
    }

    /**
     * Builds a vertical root holding Layout_FondoPanel (outer margins) → Layout_FondoPanelMargin
     * (inner margins) → ScrollView → Layout_Fondo. When hasSkip is set, a skip text sits below the
     * panel. The full-screen login background is painted by the side-menu class, not by these
     * layouts.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {
		/*Cargar la barra principal*/
        Context context = container.getContext();

		/* Capa base para poner el main*/
        LinearLayout main = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        main.setLayoutParams(lp);
        main.setOrientation(LinearLayout.VERTICAL);
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //margenes
        int margen_WidthPanelInside = Utils.getMargenWidthParksPanelInside(context);
        int margen_HeightPanelInside = Utils.getMargenHeightParksPanelInside(context);
        int margen_HeightPanelInsideDouble = Utils.getMargenHeightDoubleBottomParksPanelInside(context);

		/*Capa principal con el background de boca base para poner el main*/
        if(hasSkip){
            Layout_FondoPanel = new LinearLayout(context);
            LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.8));

            lp1.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), 0);
            Layout_FondoPanel.setLayoutParams(lp1);
        }else{
            Layout_FondoPanel = new LinearLayout(context);
            LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp1.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
            Layout_FondoPanel.setLayoutParams(lp1);
        }

        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

        //Capa principal con los margenes para poder introducir el fondo donde irá el login
        Layout_FondoPanelMargin = new LinearLayout(context);
        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The bottom inner margin uses a separate double-height value, unlike the top margin.
        lp2.setMargins(margen_WidthPanelInside, margen_HeightPanelInside, margen_WidthPanelInside, margen_HeightPanelInsideDouble);
        Layout_FondoPanelMargin.setLayoutParams(lp2);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);


		/*Capa donde va todo lo demas en el scrollview general*/
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams parametros0 = new  FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(parametros0);

		/*Capa de background para poner la imagen*/
        Layout_Fondo = new LinearLayout(context);
        LayoutParams Layout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(Layout);

		/* Cargando imagen de fondo*/
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_LOGIN_IMAGE");

        ScrollView_General.addView(Layout_Fondo);

        Layout_FondoPanelMargin.addView(ScrollView_General);
        Layout_FondoPanel.addView(Layout_FondoPanelMargin);
        main.addView(Layout_FondoPanel);


        // The skip text gets a minimum height of half a row, width/7.5*0.5; on a 1080 px wide
        // device that is 144*0.5 = 72 px. Its label and click handler are attached in the parks
        // fill step.
        if(hasSkip){
            text_skip = new TextView(context);
            LayoutParams lp4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int stringXHight = (int)((Utils.getWidthDevice(context)/7.5)*0.5);
            text_skip.setMinimumHeight(stringXHight);

            text_skip.setLayoutParams(lp4);
            main.addView(text_skip);
        }



        return main;
    }

    /**
     * Adds header, photo, name, birth-date, country and gender rows to Layout_Fondo from
     * MenuManager.user_info, then a save button for login types 1, 7 and 8. Each value is read in
     * its own try, so one failing field keeps its default and the others are still shown.
     */
    public static void Cargar_Info_Template_SR1() {
		/* Cabecera de datos usuario */
        int width = Utils.getWidthDevice(context) / 8;
        int height =  (int) ((Utils.getWidthDevice(context) / 7.5));
        int height_top_padding = Utils.getWidthDevice(context) / 4;

        Layout_Fondo.addView(View_User.getView_Cabecera_My_Data(context, width, Funciones_Utilidades.Obtener_String_Key(context, "MY_DATA")));

        //celda de foto
        Layout_Fondo.addView(View_User.getView_Fila_Photo_Data(context, height));
		/*  Opciones de datos usuario */
        String Nombre_txt = "";
        try {
            Nombre_txt = MenuManager.user_info.getname();
        } catch (Exception e) {
        }
        String Habitacion_txt = null;
        try {
            Habitacion_txt = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId()).getUser_Room();
        } catch (Exception e) {

        }
        String Nacimiento_txt = "";
        try {
            Nacimiento_txt = UtilsDates.getDAY_SHORTMES_YEAR(MenuManager.user_info.getbirthdate(), true);
        } catch (Exception e) {
        }
        String Pais_txt = "";
        String Pais_txt_iso = "";
        // Scans the whole country list, and the last entry whose ISO equals the user's country
        // wins. If the user's country is null, the equals call throws and the first country in the
        // list is used instead.
        try {
            ArrayList<Clase_Contries> Array_User_Establishments = Funciones_Utilidades.Obtener_Datos_Countries(context);
            if (Array_User_Establishments != null) {
                if (Array_User_Establishments.size() > 0) {
					/*Obtenemos el pais*/
                    try {
                        for (int i = 0; i < Array_User_Establishments.size(); i++) {
                            if (MenuManager.user_info.getcountry().equals(Array_User_Establishments.get(i).getIso())) {
                                Pais_txt_iso = Array_User_Establishments.get(i).getIso();
                                Pais_txt = Array_User_Establishments.get(i).getName();
                            }
                        }
                    } catch (Exception e) {
                        try {
                            Pais_txt = Array_User_Establishments.get(0).getName();
                            Pais_txt_iso = Array_User_Establishments.get(0).getIso();
                        } catch (Exception e2) {
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
        String Sexo_string = "";
        try {
            // A gender of 0 maps to MALE, and any other value maps to FEMALE.
            if (MenuManager.user_info.getgender() == 0) {
                Sexo_string = Funciones_Utilidades.Obtener_String_Key(context, "MALE");
            } else {
                Sexo_string = Funciones_Utilidades.Obtener_String_Key(context, "FEMALE");
            }
        } catch (Exception e) {
        }


        // The first generated id is discarded, and the next four name the rows. The same four ids
        // are passed to the save button so that it can read the rows back.
        Utils.getNumberId();
        int id_fila_Habitacion = Utils.getNumberId();
        int id_fila_Nacimiento = Utils.getNumberId();
        int id_fila_Pais = Utils.getNumberId();
        int id_fila_Sexo = Utils.getNumberId();


        View view = null;
        // The last argument carries the raw value (the birth-date string, the country ISO, or the
        // gender digit) as opposed to the displayed text.
        view = View_User.getView_Normal_Fila_Data(context, height, Nombre_txt, id_fila_Habitacion, 1, Nombre_txt);
        Layout_Fondo.addView(view);
        view = View_User.getView_Normal_Fila_Data(context, height, Nacimiento_txt, id_fila_Nacimiento, 2, MenuManager.user_info.getbirthdate());
        Layout_Fondo.addView(view);
        view = View_User.getView_Normal_Fila_Data(context, height, Pais_txt, id_fila_Pais, 3, Pais_txt_iso);
        Layout_Fondo.addView(view);
        view = View_User.getView_Normal_Fila_Data(context, height, Sexo_string, id_fila_Sexo, 4, String.valueOf(MenuManager.user_info.getgender()));
        Layout_Fondo.addView(view);
        //Celda con el botón save
        if(MenuManager.establishment.getlogin_type() == 1 || MenuManager.establishment.getlogin_type() == 7 || MenuManager.establishment.getlogin_type() == 8){
            view = View_User.getView_Button_Save_Data(context, height_top_padding, net, id_fila_Habitacion, id_fila_Nacimiento, id_fila_Pais, id_fila_Sexo );
            Layout_Fondo.addView(view);
        }
    }

    /**
     * Fills the parks layout. It paints the panel, resolves each field with fallbacks and
     * mandatory defaults, stores the row ids in static fields for later callbacks, and adds the
     * rows with separators. The travels-with row is added only for clients of the complex. The
     * save button and skip link come last.
     */
    public static void Cargar_Info_Template_Parques() {
        String name = "";
        String fecha_nacimiento = "";
        String fecha_nacimiento_tag = "";
        String string_traslate = "";
        String sexo_string = "";
        String id_travels_with = "";

        //pintar fondo
        int width_panel = Utils.getWidthPanelMap(context);
        int height_panel = Utils.getHeightPanelMap(context);
        // The panel background is sized to the panel-map dimensions and loaded into the outer
        // panel, not into the scroll content.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_FondoPanel, 2, "MAP_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), width_panel, height_panel, 0, 0);

        //no llevan padding arriba porque ya hay un margen con respecto al top scroll
        int height_top_padding = (int)((Utils.getWidthDevice(context) / 7.5));

        try {
            name = MenuManager.user_info.getname();
        } catch (Exception e) {
        }

        //excepcion en parques reunidos lo mostramos mal diferentes colores y hay que imprimir un nombre vacio
        if(Utils.isParquesReunidos(MenuManager.getMe())){
            if(!Utils.checkStr(name)){
                name = UtilsLogin.getNameSocial(context, MenuManager.user_info);
            }
        }

        if(!Utils.checkStr(name)){
            name = Funciones_Utilidades.Obtener_String_Key(context, "ANNONYMOUS");
        }

        String Habitacion_txt = null;
        try {
            Habitacion_txt = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId()).getUser_Room();
        } catch (Exception e) {
        }
        // Same country lookup as in the SR1 fill: the last ISO match wins, and the first country
        // is used when the comparison throws.
        String Pais_txt = "";
        String Pais_txt_iso = "";
        try {
            ArrayList<Clase_Contries> Array_User_Establishments = Funciones_Utilidades.Obtener_Datos_Countries(context);
            if (Array_User_Establishments != null) {
                if (Array_User_Establishments.size() > 0) {
					/*Obtenemos el pais*/
                    try {
                        for (int i = 0; i < Array_User_Establishments.size(); i++) {
                            if (MenuManager.user_info.getcountry().equals(Array_User_Establishments.get(i).getIso())) {
                                Pais_txt_iso = Array_User_Establishments.get(i).getIso();
                                Pais_txt = Array_User_Establishments.get(i).getName();
                            }
                        }
                    } catch (Exception e) {
                        try {
                            Pais_txt = Array_User_Establishments.get(0).getName();
                            Pais_txt_iso = Array_User_Establishments.get(0).getIso();
                        } catch (Exception e2) {
                        }
                    }
                }
            }

        } catch (Exception e) {
        }

        //fecha nacimiento
        try {
            // The displayed date and the raw tag value are read in separate tries, so a formatting
            // failure does not lose the raw birth date.
            fecha_nacimiento = UtilsDates.getDAY_SHORTMES_YEAR(MenuManager.user_info.getbirthdate(),  true);
        } catch (Exception e) {
            fecha_nacimiento = "";
        }
        try {
            fecha_nacimiento_tag = MenuManager.user_info.getbirthdate();
        } catch (Exception e) {
        }

        //viajas con?
        int id_establecimiento_actual = Funciones.getEstablecimientoActual(context);
        id_travels_with = MenuManager.user_info.getUser_travelswith(id_establecimiento_actual);
        if(Utils.checkStr(id_travels_with)){
            int index_key = Integer.parseInt(id_travels_with);
            boolean encontrado = false;

            ArrayList<Clase_TravelsWith> Array_User_Travels;
            try {
                Array_User_Travels = Funciones_Utilidades.Obtener_Datos_TravelsWith(context);
                if (Array_User_Travels != null) {
                    if (Array_User_Travels.size() > 0) {
                        try {
                            // string_traslate holds each entry's key while its id is compared. A
                            // match breaks with the key kept; a non-match clears it. For example,
                            // stored "3" and ids 1, 2, 3 stop at the third entry with its key
                            // name.
                            for (int i = 0; i < Array_User_Travels.size(); i++) {
                                int id_aux = Array_User_Travels.get(i).getId();
                                string_traslate = Array_User_Travels.get(i).getKey_name();
                                Logger.debugSR1_Basic("parques", "vienes con iter "+id_aux+" : "+index_key+" : "+ string_traslate);
                                if(id_aux == index_key){
                                    encontrado = true;
                                    break;
                                }
                                string_traslate = "";
                            }
                            //si no hay coincidencia se traduce la clave vacia
                            try {
                                // Translates the key found, or the empty key when nothing matched.
                                string_traslate = Funciones_Utilidades.Obtener_String_Key(context, string_traslate);
                                Logger.debugSR1_Basic("parques", "vienes con iter "+string_traslate);
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                            string_traslate = "";
                        }
                    }
                }

            } catch (Exception e) {
            }

            //el id solo se conserva si existe en la lista
            if(!encontrado){
                id_travels_with = "";
            }
        }else{
            id_travels_with = "";
        }

        Logger.debugSR1_Basic("parques", "vienes con "+string_traslate +" : "+id_travels_with);



        //Obtenemos el sexo
        try {
            if (MenuManager.user_info.getgender() == 0) {
                sexo_string = Funciones_Utilidades.Obtener_String_Key(context, "MALE");
            } else {
                sexo_string = Funciones_Utilidades.Obtener_String_Key(context, "FEMALE");
            }
        } catch (Exception e) {
        }

        //campos obligatorios, si no hay fecha pintamos la de hoy menos 20 años
        if(!Utils.checkStr(fecha_nacimiento)){
            fecha_nacimiento = UtilsDates.getDAY_SHORTMES_YEAR(UtilsDates.getStrDateActualMenos20Years(),  true);
        }


        if(!Utils.checkStr(sexo_string)){
            //lo meto por defecto a hombre
            sexo_string = Funciones_Utilidades.Obtener_String_Key(context, "MALE");
        }

        if(!Utils.checkStr(fecha_nacimiento_tag)){
            //lo meto por defecto a 20 años cumplidos
            fecha_nacimiento_tag = UtilsDates.getStrDateActualMenos20Years();
        }

        // The raw gender digit sent with the row defaults to "0", which matches the MALE display
        // default.
        String Genero_final = "";
        try{
           Genero_final =  String.valueOf(MenuManager.user_info.getgender());
        }catch(Exception e){

        }

        if(!Utils.checkStr(Genero_final)){
          Genero_final =  "0";
        }

        // The first id is discarded. The rest go into static fields so that pintaParametros and
        // the picker callbacks can find the views later. The travels-with id is local and becomes
        // -1 when the row is not shown.
        Utils.getNumberId();
        id_fila_name = Utils.getNumberId();
        id_fila_Date = Utils.getNumberId();
        id_fila_Sexo = Utils.getNumberId();
        id_imagen_male_sexo = Utils.getNumberId();
        id_imagen_female_sexo = Utils.getNumberId();
        int id_fila_travels_with = Utils.getNumberId();



		/*  Opciones de datos usuario */
        int width = Utils.getWidthPanelMap(context);
        // Inner width is panel width minus both inner margins; for example, 900 - 2*30 = 840.
        int width_inside = Utils.getWidthPanelMap(context)-(Utils.getMargenWidthParksPanelInside(context)*2);

        double height_base = height_top_padding;

        //view Facebook
        Layout_Fondo.addView(View_User.getView_Button_Facebook_Data_Parques(context, width_inside, height_top_padding));
        //Celda nombre
        Layout_Fondo.addView(View_User.getView_Normal_Fila_Data_Parques(context, width, (int)(height_base*1.2), name, id_fila_name, 1, name));
        Layout_Fondo.addView(View_User.cargaBarraSeparatoria(width_panel, context));
        //Celda fecha
        Layout_Fondo.addView(View_User.getView_Normal_Fila_Data_Parques(context, width, (int)(height_base*1.2), fecha_nacimiento, id_fila_Date, 2, fecha_nacimiento_tag));
        Layout_Fondo.addView(View_User.cargaBarraSeparatoria(width_panel, context));
        //Celda sexo
        Layout_Fondo.addView(View_User.getView_Genero_Fila_Data_Parques(context, width, (int)(height_base*1.2), sexo_string, id_fila_Sexo, 4, Genero_final, id_imagen_male_sexo, id_imagen_female_sexo));
        //celda viajas con
        if(MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())){
            Layout_Fondo.addView(View_User.cargaBarraSeparatoria(width_panel, context));
            //add la linea de entradas
            Layout_Fondo.addView(View_User.getView_Normal_Fila_Data_Parques(context, width, (int)(height_base*1.2), string_traslate, id_fila_travels_with, 5, id_travels_with));
            Layout_Fondo.addView(View_User.cargaBarraSeparatoria(width_panel, context));

        }else{
            Layout_Fondo.addView(View_User.cargaBarraSeparatoria(width_panel, context));
            FrameLayout tmp = new FrameLayout(context);
            tmp.setLayoutParams(new LayoutParams(1, (int)(height_base*1.2)));
            Layout_Fondo.addView(tmp);
            id_fila_travels_with = -1;
        }

        // Fixed gap of 1.5 units before the save button; 216 px on a 1080 px wide device.
        FrameLayout tmp = new FrameLayout(context);
        tmp.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int)(height_base*1.5)));
        Layout_Fondo.addView(tmp);

        //Celda con el botón save
        if(MenuManager.establishment.getlogin_type() == 1 || MenuManager.establishment.getlogin_type() == 7 || MenuManager.establishment.getlogin_type() == 8){
            // The save button's top padding is 0.3 units, or 0.05 units with skip; for 144 that is
            // 43 or 7 px.
            int height_padding_top_save_btn = (int)(height_top_padding*0.3);
            if(hasSkip){
                height_padding_top_save_btn = (int)(height_top_padding*0.05);
            }

            Layout_Fondo.addView(View_User.getView_Button_Save_Data_Parques(context, width_inside, height_top_padding, net, id_fila_name,  id_fila_Date, id_fila_travels_with,  id_fila_Sexo, height_padding_top_save_btn));

            //está pantalla me la han llamado porque viene no logeado
            //ponemos un boton de cancel -> atras aun lado y fuera del margen
            if(hasSkip){
                if(text_skip != null){
                    String name_btn = Funciones_Utilidades.Obtener_String_Key(context, "SKIP");
                    Funciones_Utilidades.Pon_Atributos_texto_Full(name_btn, context, "TEXT_SKIP_BUTTON_LOGIN_FONT", text_skip, 4, 17, 0, 0, 0, 0);
                    text_skip.setShadowLayer(2, 1, 1, Color.GRAY);
                    text_skip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Almacen_Navegacion.Back_Navegation_View();
                        }
                    });
                }
            }


        }

    }

    @Override
    public void onResponse(int code, String response, int status) {
        if(status == 55){
            Logger.debugSR1_Full("AUTOLOGIN_EDIT", "onResponse AUTOLOGIN_EDIT: "+response, "");
        }else{
            Logger.debugSR1_Full("LOGTAG", "onResponse myprofile: "+response, "");
        }

        // Removes a literal trailing "null" appended to the body; for example, "{\"a\":1}null"
        // becomes "{\"a\":1}". The length check avoids stripping a body that is only "null".
        if(response.length() > 4){
            if(response.substring(response.length()-4, response.length()).equals("null")){
                response = response.substring(0, response.length()-4);
            }
        }

        if (code == 0) {
            // Statuses 55 and 71 refresh the stored user in the same way. In 55 the success alert
            // is shown first in its own try, and the refresh steps share one try, so a failure
            // while refreshing silently skips the remaining steps.
            if(status == 55){
                // Success is decided from the response body alone. The refresh below rebuilds the
                // stored user node from the same response before reloading User_Info.
                boolean has_succes = UtilsLoginAndUpdate.getSuccess(response);
                try{
                    if(has_succes){
                        try{
                            AlertSR1 alertsr1 = new AlertSR1();
                            TreeMap<String, String> AttrButon = new TreeMap<String, String>();
                            AttrButon.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                            alertsr1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "DATA_SAVED_SUCCESSFULLY"), 0, 0,  AttrButon);
                            alertsr1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }catch(Exception e){

                        }

                        //actualizar user_info mimso que en el get info node
                        FuncionesNodes.getUserInfoNode(context, response);
                        //meto guia al user_info
                        User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);
                        // A credentials failure is only printed, and the user is still saved
                        // without them.
                        try{
                            int id_establecimiento_actual_precrear = MenuManager.establishment.getid_Establishment();
                            JSONObject credenciales = UtilsLogin.meteCredenciales(context, id_establecimiento_actual_precrear, user_info);
                            if(credenciales != null){
                                user_info.setUserCredentials(credenciales.toString());
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        //salvamos el nuevo user info sustituyendo al old
                        String json_user = user_info.getjson_user_original();
                        //Testeo user_info
                        Logger.debugSR1_Full("AUTOLOGIN_EDIT", "user al recibir de autologin");
                        Test.pintaUserInfo(user_info, MenuManager.getMe());
                        Logger.debugSR1_Full("AUTOLOGIN_EDIT", "saveSharedUnique");
                        // The refreshed JSON replaces the stored user node before MenuManager and
                        // the side menu are updated from it.
                        FuncionesNodes.saveSharedUnique(context, "user_node_shared", json_user);
                        //cargamos el nuevo user info en el menu manager
                        Logger.debugSR1_Full("AUTOLOGIN_EDIT", "setUserInfoMenuManager");
                        MenuManager.setUserInfoMenuManager(user_info);
                        //Pintamos la imagen si hay
                        Logger.debugSR1_Full("AUTOLOGIN_EDIT", "pintaFotoMenuLateral");
                        Logger.debugSR1_Basic("parques", "pintaFotoMenuLateral3");
                        pintaFotoMenuLateral();
                        //name y URL imagen
                        Clase_Gestion_Menu_Lateral.setNameUser(user_info.getname());

                        //facebook
                        if(7 == id_Template){
                            if(pulsa_facebook_btn){
                                if(facebook_info_btn != null){
                                    hace_llamada_sync_social(facebook_info_btn, false);
                                    pulsa_facebook_btn = false;
                                }
                            }
                        }
                    }else{
                        // Whatever error the response contains, the alert shows the generic
                        // ERROR_SAVING_DATA text.
                        String error = UtilsLoginAndUpdate.getError(response);

                        AlertSR1 alertsr1 = new AlertSR1();
                        TreeMap<String, String> AttrButon = new TreeMap<String, String>();
                        AttrButon.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                        alertsr1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SAVING_DATA"), 0, 0, AttrButon);
                        alertsr1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    }
                }catch(Exception e){

                }

                Logger.debugSR1_Full("AUTOLOGIN_EDIT", "AUTOLOGIN_EDIT: "+response, "");
            }else if (status == 46) {
                Logger.debugSR1_Basic("PROFILE", "onresponse WebServices.LINKSOCIAL_FACEBOOK");

                // Resets the stored Facebook share preference, updates the social networks from
                // the response, makes Facebook the photo source, and repaints the side-menu photo.
                UtilsSocialFragments.initUserSocialFragment(MenuManager.getMe());
                UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "", 1);

                UtilsSocialFragments.ActualizarInfoSocialNetworks(response);

                UtilsPhotoUserFb.setLastPreferencePhoto(MenuManager.getMe(), ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK);

                //Pintamos la imagen si hay
                Logger.debugSR1_Basic("parques", "pintaFotoMenuLateral1");
                pintaFotoMenuLateral();
            } else if (status == 71) {
                //vamos a refrescar el node user
                //que llegue lo mismo pero metido en un user
                boolean has_succes = UtilsLoginAndUpdate.getSuccess(response);

                // Unlike status 55, these refresh steps have no enclosing try, so an exception
                // here leaves onResponse before the success alert is shown.
                if(has_succes){
                    //actualizar user_info mimso que en el get info node
                    FuncionesNodes.getUserInfoNode(context, response);
                    //meto guia al user_info
                    User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);
                    try{
                        int id_establecimiento_actual2 = MenuManager.establishment.getid_Establishment();
                        JSONObject credenciales = UtilsLogin.meteCredenciales(context, id_establecimiento_actual2, user_info);
                        if(credenciales != null){
                            user_info.setUserCredentials(credenciales.toString());
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    //salvamos el nuevo user info sustituyendo al old
                    String json_user = user_info.getjson_user_original();
                    //Testeo user_info
                    Logger.debugSR1_Full("AUTOLOGIN_EDIT", "user al recibir de autologin");
                    Test.pintaUserInfo(user_info, MenuManager.getMe());
                    Logger.debugSR1_Full("AUTOLOGIN_EDIT", "saveSharedUnique");
                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", json_user);
                    //cargamos el nuevo user info en el menu manager
                    Logger.debugSR1_Full("AUTOLOGIN_EDIT", "setUserInfoMenuManager");
                    MenuManager.setUserInfoMenuManager(user_info);
                    //Pintamos la imagen si hay
                    Logger.debugSR1_Full("AUTOLOGIN_EDIT", "pintaFotoMenuLateral");
                    Logger.debugSR1_Basic("parques", "pintaFotoMenuLateral3");
                    pintaFotoMenuLateral();
                    //name y URL imagen
                    Clase_Gestion_Menu_Lateral.setNameUser(user_info.getname());

                    //facebook
                    if(7 == id_Template){
                        if(pulsa_facebook_btn){
                            if(facebook_info_btn != null){
                                hace_llamada_sync_social(facebook_info_btn, false);
                                pulsa_facebook_btn = false;
                            }
                        }
                    }

                    try{
                        AlertSR1 alertsr1 = new AlertSR1();
                        TreeMap<String, String> AttrButon = new TreeMap<String, String>();
                        AttrButon.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                        alertsr1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "DATA_SAVED_SUCCESSFULLY"), 0, 0,  AttrButon);
                        alertsr1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    }catch(Exception e){

                    }

                    Logger.debugSR1_Full("USER_INFO", "USERUPDATE USERUPDATE USERUPDATE USERUPDATE: "+response, "");

                }else{
                    //podría verse lo que sea el error pero por ahora convenimos dar un solo error

                    try{
                        // Same generic error alert as in status 55, regardless of the returned
                        // error.
                        String error = UtilsLoginAndUpdate.getError(response);

                        AlertSR1 alertsr1 = new AlertSR1();
                        TreeMap<String, String> AttrButon = new TreeMap<String, String>();
                        AttrButon.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                        alertsr1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SAVING_DATA"), 0, 0, AttrButon);
                        alertsr1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    }catch(Exception e){

                    }
                }
            }
        }
    }

    /**
     * Does no background work. The task only moves the row filling to onPostExecute, which runs on
     * the main thread after onCreateView has returned the container.
     */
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

            /** Pintamos la información del usuario*/
            switch(id_Template){
                default:
                    break;
                case 4:
                    try {
                        Cargar_Info_Template_SR1();
                    } catch (Exception e) {
                    }

                    break;
                case 7:
                    try {
                        Cargar_Info_Template_Parques();
                    } catch (Exception e) {
                    }

                    break;
            }
        }
    }

    @Override
    public void optionTabButtonAction(String key, int option) {
        // Only logs; picker and Facebook results arrive through the extended variant below.
        Logger.debugSR1_Full("PROFILE", "optionTabButtonAction option: "+option+" identificador: "+key, "");
    }

    @Override
    public void optionTabButtonActionExtends(String key, int opcion, String InfoTXT) {
        Logger.debugSR1_Full("PROFILE", "optionTabButtonActionExtends option: "+opcion+" info: "+InfoTXT+" identificador: "+key, "");

        if (key.equals(ManagerInterno.TIPO_POUP_PROFILE_GENDER)) {
            //id_value es el id del objeto a mutar
            JSONObject tmp;
            try {
                tmp = new JSONObject(InfoTXT);
                String label = tmp.getString("label_value");
                String name = tmp.getString("name");
                int id_fila_Sexo_change = tmp.getInt("id_value");

                String sexo = "";
                // A raw value of "0" shows MALE and any other number shows FEMALE; a non-numeric
                // value throws and the row is left unchanged.
                if(Integer.valueOf(name) == 0){
                    sexo = Funciones_Utilidades.Obtener_String_Key(context, "MALE");
                }else{
                    sexo = Funciones_Utilidades.Obtener_String_Key(context, "FEMALE");
                }
                // Views are looked up in the whole activity, so the row must still be attached; a
                // missing view throws and is ignored.
                TextView tx_gender = (TextView) MenuManager.getMe().findViewById(id_fila_Sexo_change);
                tx_gender.setTag(name);
                tx_gender.setText(sexo);
            } catch (Exception e) {

            }
        } else if (key.equals(ManagerInterno.TIPO_POUP_PROFILE_COUNTRY)) {
            JSONObject tmp;
            try {
                tmp = new JSONObject(InfoTXT);
                String label = tmp.getString("label_value");
                String name = tmp.getString("name");
                int id_fila_country_change = tmp.getInt("id_value");

                TextView tx_direction = (TextView)  MenuManager.getMe().findViewById(id_fila_country_change);

                tx_direction.setTag(name);
                tx_direction.setText(label);
            } catch (Exception e) {

            }
        } else if (key.equals(ManagerInterno.TIPO_POUP_PROFILE_BIRTH)) {
            try {
                // The birth-date picker passes the target view id in opcion and the raw date
                // string itself in InfoTXT, rather than JSON.
                TextView tx_birth = (TextView)  MenuManager.getMe().findViewById(opcion);
                tx_birth.setTag(InfoTXT);
                tx_birth.setText(UtilsDates.getShortDateDay_Month_Years(InfoTXT, true));
            } catch (Exception e) {

            }
        } else if (key.equals(ManagerInterno.TIPO_POUP_PROFILE_TRAVELS_WITH)) {
            //id_value es el id del objeto a mutar
            JSONObject tmp;
            try {
                tmp = new JSONObject(InfoTXT);
                String label = tmp.getString("label_value");
                String name = tmp.getString("name");
                int id_fila_Sexo_change = tmp.getInt("id_value");

                TextView tx_gender = (TextView) MenuManager.getMe().findViewById(id_fila_Sexo_change);
                tx_gender.setTag(name);
                tx_gender.setText(label);
            } catch (Exception e) {

            }
        }else if (key.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)) {

            // Parses name, birthday and gender from the Facebook payload to prefill the parks
            // rows, then sends the social link request.
            String name = "";
            String birthday = "";
            String gender = "0";
            Logger.debugSR1_Basic("FACE", "INFO "+InfoTXT);
            try {
                JSONObject facebook_info = new JSONObject(InfoTXT);
                try{
                    birthday = facebook_info.getString("birthday");
                } catch (Exception e) {
                    e.printStackTrace();

                }
                try{
                    // Uses "first_name last_name". If either field is missing, getString throws,
                    // name stays empty, and the full "name" field is tried instead.
                    name = facebook_info.getString("first_name")+" "+facebook_info.getString("last_name");
                } catch (Exception e) {

                }

                if(!Utils.checkStr(name)){
                    try{
                        name = facebook_info.getString("name");
                    } catch (Exception e) {

                    }
                }


                // A missing gender field throws here and skips pintaParametros entirely. "male"
                // maps to "0", "female" to "1", and anything else keeps "0".
                String gender_aux = facebook_info.getString("gender");
                if(gender_aux != null){
                    if(gender_aux.equals("male")){
                        gender = "0";
                    }else{
                        if(gender_aux.equals("female")){
                            gender = "1";
                        }
                    }
                }
                pintaParametros(birthday, name,  gender);

            } catch (Exception e) {
                e.printStackTrace();
            }

            //ya hemos sincronizado laa datos extra puedo llamar al sincro social
            try {
                // The payload is stored for a later re-sync after save, and sent now with
                // CallProgress true so that being offline shows a connection alert.
                facebook_info_btn = new JSONObject(InfoTXT);
                //los parques no relaizan registro ni verificaciñon ni autentificación sync directo
                hace_llamada_sync_social(facebook_info_btn, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void progressDialogShow(){
        // Any dialog already showing is dismissed first, so at most one is kept in mDialog.
        progressDialogClose();

        try{
            mDialog = new ProgressDialog(context,R.style.DialogTransparenteHolo);
            mDialog.setIndeterminate(true);
            mDialog.show();
        }catch(Exception e){

        }
    }

    public static void progressDialogClose(){
        try{
            // A null mDialog throws here, and the catch only prints it.
            if(mDialog.isShowing()){
                mDialog.dismiss();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Posts to the UI thread a prefill of the parks name, date and gender rows and the gender
     * buttons, found by the static ids. It then refreshes the photo and sets pulsa_facebook_btn. A
     * missing view or a null birthday throws and ends the prefill there.
     */
    public static void pintaParametros(String birthday_aux, String name, String gender_aux){

        String birthday = birthday_aux;
        String gender = gender_aux;

        MenuManager.getMe().runOnUiThread(new Runnable(){

            @Override
            public void run() {
                try {

                    EditText tx_name = (EditText) MenuManager.getMe().findViewById(id_fila_name);

                    TextView tx_date = (TextView) MenuManager.getMe().findViewById(id_fila_Date);
                    TextView tx_gender = (TextView) MenuManager.getMe().findViewById(id_fila_Sexo);

                    //pintamos
                    if(Utils.checkStr(name)){
                        tx_name.setText(name);
                    }


                    String birthday_final = birthday;
                    Logger.debugSR1_Basic("parques", "birthday0 "+birthday_final);
                    // Slashes become dashes before UtilsDates.da_la_vuelta_date reorders the
                    // parts; the reordered string becomes the raw tag.
                    birthday_final = birthday_final.replaceAll("/", "-");
                    Logger.debugSR1_Basic("parques", "birthday1 "+birthday_final);

                    //se le da la vuelta a la fecha recibida de facebook
                    String fecha_invertida = UtilsDates.da_la_vuelta_date(birthday_final);

                    Logger.debugSR1_Basic("parques", "birthday2 "+fecha_invertida);

                    //meto fecha de nacimiento
                    try {
                        //buscamos la cadena trasnformada y la metemos
                        String fecha_formateada = UtilsDates.getDAY_SHORTMES_YEAR(fecha_invertida,  true);
                        Logger.debugSR1_Basic("parques", "birthday3 "+fecha_invertida);
                        // The date row changes only when formatting yields text, and then its tag
                        // is set to the same reordered date.
                        if (Utils.checkStr(fecha_formateada)) {
                            tx_date.setText(fecha_formateada);
                            tx_date.setTag(fecha_invertida);
                        }

                    } catch (Exception e) {
                    }

                    //metemos los botones
                    CacheImageView image_male = (CacheImageView) MenuManager.getMe().findViewById(id_imagen_male_sexo);
                    CacheImageView image_female = (CacheImageView) MenuManager.getMe().findViewById(id_imagen_female_sexo);

                    String TX = "MALE_BUTTON_LOGIN_SELECTED_IMAGE";
                    String TX2 = "FEMALE_BUTTON_LOGIN_IMAGE";

                    tx_gender.setTag(gender);
                    // Gender "0" highlights the male image; any other value highlights the female
                    // one.
                    if(!gender.equals("0")){
                        TX = "MALE_BUTTON_LOGIN_IMAGE";
                        TX2 = "FEMALE_BUTTON_LOGIN_SELECTED_IMAGE";
                    }


                    //tamaño de los botones de sexo
                    int height = (int) ((int) (Utils.getWidthDevice(context) / 7.5) * 1.2);

                    int widthButton = (int)((Utils.getWidthPanelMap(context)+0)*0.275);
                    height = height - (int)(height*0.2)*2;
                    int width_aux = widthButton - (int)(widthButton * 0.1)*2;

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), image_male, 8, TX, Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_aux, height, 0, 0, 1);
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), image_female, 8, TX2, Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_aux, height, 0, 0, 1);

                    Logger.debugSR1_Basic("parques", "pintaFotoMenuLateral2");
                    pintaFotoMenuLateral();

                    //damos permiso si me vuelve a dar por darle otra vez al facebook asi hago otra sincro
                    pulsa_facebook_btn = true;


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }});



    }

    public static void pintaFotoMenuLateral() {
        // Posted to the UI thread because callers include network responses.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    /** Obtiene la url del user*/
                    UtilsPhotoUserFb.actualizaPhotoImage();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * When connected, sends provider 1 with the payload's "id" as token and status 46, so the
     * result reaches the status 46 branch of onResponse through net. A missing "id" is printed and
     * no request is sent. Offline, the alert appears only when CallProgress is true.
     */
    public static void hace_llamada_sync_social(JSONObject data, boolean CallProgress) {
        if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {

            WebServices web = new WebServices(context, net, 0);

            try {
                int provider = 1;
                String Token_id = data.getString("id");

                web.LinkSocial(String.valueOf(provider), Token_id, data, 46);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            if(CallProgress){
                UtilsSocialFragments.AlertaConnection();
            }

        }
    }



}
