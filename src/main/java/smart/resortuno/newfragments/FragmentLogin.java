/*
 * Shows a hotel-guest login screen whose fields, date buttons and terms checkbox depend on the
 * establishment's login type, and starts the login or PMS authentication call when Enter is
 * pressed. onCreateView builds the view tree with Cargar_Template_SR1, then a background task
 * fills texts, images and per-type layout in its onPostExecute through Cargar_Info_Template_SR1,
 * which also wires the Enter button. Most views, the chosen dates, the room number and the terms
 * flag are static fields, so static helpers, click listeners and callbacks all read the same
 * objects. Date picks come back through optionTabButtonActionExtends. Network results come back
 * through onResponse, which removes named entries from UtilsLogin background-task lists, stores
 * images, or forwards to Funciones_PMS handlers.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Wheel_Picker;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.loading.AlertWaiting;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.update.UpdateData;

public class FragmentLogin  extends  Fragment implements TabButtonControl, NetworkInterface, FragmentControlExtends,
        NetworkInterfaceBooking,FragmentControl, Response_Alert {
    /**
     * Relative_Intermedio is the horizontal row that receives the check-in and check-out buttons
     * added by selectoresFechas or selectoresFechasPMS. Relative_Terms is created with zero height
     * and only gets a real height in terminosYCondiciones.
     */
    static LinearLayout Relative_Intermedio, Relative_Terms;
    /**
     * Spacer of altura_boton height below the terms row; terminosYCondiciones shrinks it to zero
     * height so that the terms row takes its place.
     */
    static FrameLayout Relative_Separacion;

    static CacheImageView ImageView_Principal_Destacada;

    /**
     * Passed to pulsa_fecha to choose the picker's date range, title and action identifier; any
     * other value opens no picker.
     */
    public static final int CHECKIN_TYPE = 1;
    public static final int CHECKOUT_TYPE = 2;
    TextView TextView_Introduccion;
    static TextView TextViewAutologinPass;
    static TextView TextViewAutologinPassDescription;
    static TextView TextViewHabitacion;
    static TextView TextViewPassword;
    TextView TextView_Entrar;
    /**
     * Root view built by CargarTemplate and returned from onCreateView. It is static, so it is
     * shared by all instances of this fragment, and onDestroy sets it to null.
     */
    static View view;
    /**
     * Taken from the container in onCreateView, and used by the static helpers and listeners,
     * which have no instance to ask.
     */
    static Context context;
    static int ID_Modulo;
    /**
     * Template id from TemplateType; every case of both switch statements that read it builds the
     * same SR1 layout.
     */
    static int id_Template = 0;
    static LinearLayout Layout_Fondo;
    static ScrollView ScrollView_General;

    /**
     * Filled by CargandoInfoSegundoPlano_2_VIEW from
     * Funciones_Utilidades.ObtenerItems_Categoria_Modulo.
     */
    static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<>();
    static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<>();

    /**
     * Values passed as TipoCarga to Cargar_Info_Template_SR1; the loaders in this class pass
     * TipoSinCategoria.
     */
    static int TipoCategoria = 1, TipoSinCategoria = 0;
    /**
     * Set to true by callCargaInfo only after Cargar_Info_Template_SR1 returns without throwing.
     */
    static boolean Estoy_EnCategoria_ITEMS = false;

    static EditText EditTextHabitacion;
    static EditText EditTextPassword;
    static EditText EditTextAutologinPassword;

    static TextView TextView_checkin;
    static TextView TextView_checkout;

    /**
     * View ids handed to Wheel_Picker in pulsa_fecha; they are assigned in
     * CargandoInfoSegundoPlano_2_VIEW.doInBackground.
     */
    static int Identificador_View_Picker_Date_checkIn;
    static int Identificador_View_Picker_Date_checkOut;

    /**
     * Action identifiers given to Wheel_Picker; optionTabButtonActionExtends compares the returned
     * identifier against these two strings to decide which date was picked.
     */
    static String Identificador_Action_Picker_Date_checkIn = "Login_Identificador_Action_Picker_DateCheckIn";
    static String Identificador_Action_Picker_Date_checkOut = "Login_Identificador_Action_Picker_DateCheckOut";
    /**
     * Computed once, when the class is initialised, and passed to
     * Funciones_PMS.Gestion_PMS_Authenticator for response code 53.
     */
    static int Identificador_View_Picker_PMS = Utils.getNumberId();

    /**
     * Read from the last navigation entry in onCreateView and compared against ManagerInterno
     * constants in the Enter click handler to choose a redirection. A value of -1 means the
     * parameter was missing or not numeric.
     */
    int back_Action = -1;
    int back_Redirection = -1;

    /**
     * Refreshed in onCreateView from MenuManager.user_info.checkUserIsClientInComplex.
     */
    public static boolean isUser = false;

    //establecer dias
    static String checkinautologin,checkoutautologin,RoomNumber;

    /**
     * Releases the drawables held by the static view tree and clears the static view references.
     * Any exception is swallowed, so the fragment still finishes being destroyed even if the view
     * was never built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        }catch(Exception e){

        }
    }

    /**
     * Builds the layout, resets the per-screen state, reads the back-navigation parameters, and
     * starts CargandoInfoSegundoPlano, which fills the layout after this method has returned the
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {
            isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

            id_Template = TemplateType.getTemplateEstablishment();
            // If container is null, this line throws. The empty catch then skips the template
            // build and the nav-bar setup, and the method returns whatever view currently holds.
            context = container.getContext();

            CargarTemplate(container, id_Template);

            // These fields are static or outlive a previous screen, so they are reset here so that
            // values from an earlier login attempt are not reused.
            RoomNumber = "";
            back_Action = -1;
            back_Redirection = -1;
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN"));
            // The same view id, 61, is later passed to UtilsLoginAndUpdate.loginUpdateFunction by
            // the Enter handler.
            ManagerInterno.setCurrentView(61);

            NavegacionMenuManager.setBackTabNuevoManager("CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE");
        }catch(Exception e){

        }
        // Starts unaccepted. Cargar_Info_Template_SR1 either shows the terms checkbox or sets this
        // flag to true when no terms are required.
        terminos_aceptados = false;

        // Stored statically so that static helpers and the Funciones_PMS calls can reach this
        // instance as the network and alert callback.
        net = this;
        response_Alert = this;
        try{
            // The background loader starts only when there is a last navigation entry, or when
            // reading it throws. With an empty navigation store, neither branch runs it.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion temp_nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Integer.valueOf throws NumberFormatException on a missing or non-numeric
                // parameter. The outer catch then still starts the loader, and both back values
                // stay at -1.
                back_Action = Integer.valueOf(temp_nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING));

                try{
                    // Wrapped separately so that a missing redirection parameter only leaves
                    // back_Redirection at -1 and does not skip starting the loader.
                    back_Redirection = Integer.valueOf(temp_nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_MEETME));
                }catch(Exception e2){
                    e2.printStackTrace();
                }

                // The task does nothing in the background. Its purpose is to run
                // Cargar_Info_Template_SR1 on the UI thread in onPostExecute, after this view has
                // been returned.
                CargandoInfoSegundoPlano p_plano = new CargandoInfoSegundoPlano();
                p_plano.execute();
            }
        }catch(Exception e){
            CargandoInfoSegundoPlano p_plano = new CargandoInfoSegundoPlano();
            p_plano.execute();
            e.printStackTrace();
        }

        AnalyticsUtils.setScreenAnalytics("Login",FragmentLogin.context,true);
        return view;
    }

    /**
     * Pops the navigation store; failures are ignored so that the back button never throws.
     */
    @Override
    public void backTabButtonAction() {
        try{
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {

        }
    }

    @Override
    public void nextTabButtonAction() {

    }

    /**
     * Every branch builds the same SR1 layout. The result is stored in the static view field and
     * also returned.
     */
    public View CargarTemplate(ViewGroup container, int ID_Template) {
        try {
            switch (ID_Template) {
                case 4:
                    view = Cargar_Template_SR1(container);
                    break;
                case 5:
                    view = Cargar_Template_SR1(container);
                    break;
                case 7:
                    view = Cargar_Template_SR1(container);
                    break;
                default:
                    view = Cargar_Template_SR1(container);
                    break;
            }
        }catch(Exception e){

        }

        return view;
    }

    /*
     *    Template view for the base template
     */
    static int altura_boton;
    /**
     * Size units derived from the screen in Cargar_Template_SR1. altura_boton is static because
     * the static helpers recompute it themselves before use.
     */
    int altura_texto, ancho_boton;
    static int m_h_big, m_w, m_h;

    /**
     * Builds the view tree: superior, then ScrollView_General, then Layout_Fondo. Layout_Fondo
     * holds, in order, the field block, the date row, the terms row, the spacer, and the Enter
     * block. No text, images or visibility are set here; that happens in Cargar_Info_Template_SR1.
     */
    public View Cargar_Template_SR1(ViewGroup container) {
        // Worked example for a 1080×1920 screen: altura_boton = 192, altura_texto = 76, m_w = 32
        // (32.4 cast down), m_h_big = 76, m_h = 19, ancho_boton = 1080 − 64 = 1016.
        altura_boton = (int)(Utils.getHeightDevice(FragmentLogin.context)*0.10);
        altura_texto = (int)(Utils.getHeightDevice(FragmentLogin.context)*0.04);
        m_w = (int)(Utils.getWidthDevice(FragmentLogin.context)*0.03);
        m_h_big = (int)(Utils.getHeightDevice(FragmentLogin.context)*0.04);
        m_h = (int)(Utils.getHeightDevice(FragmentLogin.context)*0.01);
        ancho_boton = Utils.getWidthDevice(FragmentLogin.context)-m_w*2;

        Log.i("testin app4", "sizes "+m_w+" "+m_h_big+" "+m_h);


        LinearLayout .LayoutParams params;

        // This local variable shadows the static context inside this method.
        Context context = container.getContext();

        LinearLayout superior = new LinearLayout(context);
        params = new LinearLayout.LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, LinearLayout .LayoutParams.MATCH_PARENT);
        superior.setLayoutParams(params);

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams paramsScroll;
        paramsScroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(paramsScroll);

        /*
         *    Cargamos el layout principal
         */
        Layout_Fondo = new LinearLayout(context);
        LinearLayout .LayoutParams parametros1_layout = new LinearLayout .LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout .VERTICAL);
        Layout_Fondo.setLayoutParams(parametros1_layout);
        // A minimum of 90% of the screen height keeps the background image covering the screen
        // even when there is little content.
        Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.90));

        //contiene la bienvenida y los campos de usuario, contraseña y autologin
        LinearLayout corte_arriba = new LinearLayout(context);
        corte_arriba.setOrientation(LinearLayout .VERTICAL);
        params = new LinearLayout .LayoutParams (LinearLayout .LayoutParams.MATCH_PARENT,LinearLayout .LayoutParams.WRAP_CONTENT);
        // The top margin separates the welcome text from the top edge.
        params.setMargins(0,m_h_big,0,0);
        corte_arriba.setLayoutParams(params);

        Layout_Fondo.addView(corte_arriba);


        LinearLayout .LayoutParams params_text =new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, LinearLayout .LayoutParams.WRAP_CONTENT);
        params_text.setMargins(m_w,m_h_big,m_w,0);

        // Every EditText is altura_boton tall with horizontal margins of m_w, which is why the
        // field background images are requested at ancho_boton by altura_boton.
        LinearLayout .LayoutParams params_edit =new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, altura_boton);
        params_edit.setMargins(m_w,m_h,m_w,m_h);

        LinearLayout .LayoutParams params_entrar =new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, altura_boton);
        // For login type 3, Cargar_Info_Template_SR1 collapses the password title and field to
        // 0×0, and the Enter button gets this larger top margin instead. With the example sizes
        // the margin is 76 + 192 + 2·76 = 420 px.
        int modo = MenuManager.establishment.getlogin_type();
        if(modo == 3){
            params_entrar.setMargins(m_w,m_h_big+altura_boton+altura_texto*2,m_w,m_h);
        }  else {
            params_entrar.setMargins(m_w,m_h_big,m_w,m_h);
        }


        // Bienvenida
        TextView_Introduccion = new TextView(getActivity());
        // Holds the welcome sentence composed at the end of Cargar_Info_Template_SR1.
        LinearLayout .LayoutParams params_introduccion =new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, LinearLayout .LayoutParams.MATCH_PARENT);
        TextView_Introduccion.setLayoutParams(params_introduccion);
        corte_arriba.addView(TextView_Introduccion);

        /*
         *   User
         */
        TextViewHabitacion = new TextView(context);
        // params_text is a single LayoutParams object shared by all four title views. Collapsing
        // one title later replaces its params with a new 0×0 object rather than changing this
        // shared one.
        TextViewHabitacion.setLayoutParams(params_text);
        corte_arriba.addView(TextViewHabitacion);
        TextViewHabitacion.setMinHeight(altura_texto);

        EditTextHabitacion = new EditText(context);
        // This field is read as the first login value. Depending on the login type, it is titled
        // as a name or as a room number.
        EditTextHabitacion.setLayoutParams(params_edit);
        corte_arriba.addView(EditTextHabitacion);

        /*
         *    Pass
         */
        TextViewPassword = new TextView(context);
        TextViewPassword.setLayoutParams(params_text);
        corte_arriba.addView(TextViewPassword);
        TextViewPassword.setMinHeight(altura_texto);

        EditTextPassword = new EditText(context);
        EditTextPassword.setLayoutParams(params_edit);
        corte_arriba.addView(EditTextPassword);

        /*
         * Autologin Description
         */
        TextViewAutologinPassDescription = new TextView(context);
        // The autologin description, title and field are always created. Cargar_Info_Template_SR1
        // collapses them unless the login type is 8.
        TextViewAutologinPassDescription.setLayoutParams(params_text);
        corte_arriba.addView(TextViewAutologinPassDescription);
        TextViewAutologinPassDescription.setMinHeight(altura_texto);

        /*
         *    Autologin
         */
        TextViewAutologinPass = new TextView(context);
        TextViewAutologinPass.setLayoutParams(params_text);
        corte_arriba.addView(TextViewAutologinPass);
        TextViewAutologinPass.setMinHeight(altura_texto);

        EditTextAutologinPassword = new EditText(context);
        EditTextAutologinPassword.setLayoutParams(params_edit);
        corte_arriba.addView(EditTextAutologinPassword);


        // This row stays empty unless a date selector method adds its two buttons.
        Relative_Intermedio = new LinearLayout(context);
        Relative_Intermedio.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout .LayoutParams params_relative_Intermedio = new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, altura_boton);
        params_relative_Intermedio.setMargins(m_w,m_h_big,m_w,0);
        Relative_Intermedio.setLayoutParams(params_relative_Intermedio);
        Relative_Intermedio.setGravity(Gravity.CENTER_VERTICAL);

        Layout_Fondo.addView(Relative_Intermedio);

        Relative_Terms = new LinearLayout(context);
        Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);
        // A height of 0 keeps the terms row invisible until terminosYCondiciones gives it
        // altura_boton.
        LinearLayout .LayoutParams params_relative_Terms = new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, 0);
        params_relative_Terms.setMargins(m_w,0,m_w,m_h);
        Relative_Terms.setLayoutParams(params_relative_Terms);
        Relative_Terms.setGravity(Gravity.CENTER_VERTICAL);

        Layout_Fondo.addView(Relative_Terms);

        /*
         * Separacion, se anula al mostrar terminos y condiciones
         */
        Relative_Separacion = new FrameLayout(context);
        // The spacer keeps the Enter button at the same distance whether or not the terms row is
        // shown, because terminosYCondiciones swaps one for the other.
        LinearLayout .LayoutParams params_Relative_Separacion = new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, altura_boton);
        Relative_Separacion.setLayoutParams(params_Relative_Separacion);

        Layout_Fondo.addView(Relative_Separacion);

        //ENTRAR TEXT VIEW
        LinearLayout conten_enter = new LinearLayout(context);
        conten_enter.setOrientation(LinearLayout .VERTICAL);
        params = new LinearLayout .LayoutParams (LinearLayout .LayoutParams.MATCH_PARENT,LinearLayout .LayoutParams.WRAP_CONTENT);
        conten_enter.setLayoutParams(params);

        Layout_Fondo.addView(conten_enter);

        TextView_Entrar = new TextView(context);
        // params_entrar was chosen above according to the login type.
        TextView_Entrar.setLayoutParams(params_entrar);

        conten_enter.addView(TextView_Entrar);

        LinearLayout.LayoutParams spare_parameter;
        spare_parameter = new LinearLayout .LayoutParams (LinearLayout .LayoutParams.MATCH_PARENT,altura_boton);
        spare_parameter.setMargins(m_w,0,m_w,m_h);

        LinearLayout .LayoutParams params_entrar2 =new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, altura_boton);
        params_entrar2.setMargins(m_w,0,m_w,m_h);

        LinearLayout .LayoutParams params_entrar3 =new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, altura_boton);
        params_entrar3.setMargins(m_w,m_h_big,m_w,m_h);

        //Añadir las partes interiores al contenedor principal
        ScrollView_General.addView(Layout_Fondo);

        // The method returns the outer superior layout, not the ScrollView itself.
        superior.addView(ScrollView_General);

        return superior;
    }

    /*
     *     Texts and configuration
     */
    public void Cargar_Info_Template_SR1(int TipoCarga) {

        /*
         * General background image
         */
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Fondo, 2,"MAIN_BACKGROUND_LOGIN_IMAGE", Utils.getTamanioImageDownload(3,context),Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0, 2);

        /*
         * User setup
         */
        Funciones_Utilidades.Pon_Atributos_texto(context, "VALUE_TYPED_FIELD_LOGIN_FONT", EditTextHabitacion, 5, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
        // Both typed fields use the same font key, and their backgrounds are sized to ancho_boton
        // by altura_boton to match the params_edit height.
        Funciones_Utilidades.Pon_Atributos_texto(context, "VALUE_TYPED_FIELD_LOGIN_FONT", EditTextPassword, 5, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        Funciones_Utilidades.Obtener_Image_Template_Plus(context, EditTextHabitacion, 5,"BACKGROUND_FIELD_LOGIN_IMAGE",  Utils.getTamanioImageDownload(3,context) ,ancho_boton, altura_boton, 0,0, 2);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, EditTextPassword, 5,"BACKGROUND_FIELD_LOGIN_IMAGE",  Utils.getTamanioImageDownload(3,context),ancho_boton, altura_boton, 0,0, 2);

        //el campo de contraseña de autologin solo se muestra en el tipo 8
        int modo = MenuManager.establishment.getlogin_type();

        // Only login type 8 styles the autologin password field. Other types collapse it to 0×0
        // LayoutParams, and the view stays in the layout with no space.
        if(modo == 8){
            Funciones_Utilidades.Pon_Atributos_texto(context, "VALUE_TYPED_FIELD_LOGIN_FONT", EditTextAutologinPassword, 5, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, EditTextAutologinPassword, 5,"BACKGROUND_FIELD_LOGIN_IMAGE",  Utils.getTamanioImageDownload(3,context),ancho_boton, altura_boton, 0,0, 2);

            EditTextAutologinPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
            EditTextAutologinPassword.setSingleLine();
        } else{
            EditTextAutologinPassword.setLayoutParams(new LinearLayout .LayoutParams (0, 0));
            TextViewAutologinPass.setLayoutParams(new LinearLayout .LayoutParams (0, 0));

            TextViewAutologinPassDescription.setLayoutParams(new LinearLayout .LayoutParams (0, 0));
        }


        /*
          *    Image and input text
          */
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_Entrar, 4, "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(3,context),ancho_boton, altura_boton,0,0, 2);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ENTER_LOGIN"),
                context, "TEXT_ENTER_BUTTON_LOGIN_FONT", TextView_Entrar,4, Gravity.CENTER, 0, 0, 0, 0);

        // Type 3 asks only for a room number, so the room field ends input with Done, and the
        // password title and field are collapsed.
        if(modo == 3){
            EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_DONE);
            EditTextHabitacion.setSingleLine();

            EditTextPassword.setLayoutParams(new LinearLayout .LayoutParams (0, 0));
            TextViewPassword.setLayoutParams(new LinearLayout .LayoutParams (0, 0));
        } else {
            EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            EditTextHabitacion.setSingleLine();
        }

        // The password field defaults to Done. Type 8 then overrides this with Next, because the
        // autologin password field follows it.
        EditTextPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
        EditTextPassword.setSingleLine();

        if(modo == 8) {
            EditTextPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            EditTextPassword.setSingleLine();
        }

        // When terms are not required, the flag is set to true here so that the terms check in the
        // Enter handler passes.
        if(Utils.isNormeRex(context) || MenuManager.establishment.getTermsAndConditionsRequired()){
            terminosYCondiciones();
        } else {
            terminos_aceptados = true;
        }


        // texto_intro first holds a string key chosen by the branches below. It is replaced by the
        // resolved welcome sentence after the branches.
        String texto_intro = "";
        Logger.debugSR1_Basic("geo",modo+" "+Funciones_aux.obtener_posicionShared(context)+" "+MenuManager.establishment.getautologinRadio()+" "+MenuManager.establishment.getlatitud()+" "+MenuManager.establishment.getlongitud());

        // Type 1 takes this date branch only when Funciones_aux.obtener_posicionShared returns
        // true; otherwise it falls through to the final room-and-password branch. Type 7 always
        // takes this branch. The first field is titled with MAIN_NAME_AS_PROVIDED and the second
        // with LOGIN_ROOM_NUMBER.
        if((modo == 1 && Funciones_aux.obtener_posicionShared(context))||modo == 7) {
            Logger.debugSR1_Basic("loginkey","loginkey 1");
            String value_html = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_NAME_AS_PROVIDED");
            Funciones_Utilidades.Pon_Atributos_texto_Full(value_html, context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            String value_html_2 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
            Funciones_Utilidades.Pon_Atributos_texto_Full(value_html_2, context, "TITLE_FIELD_LOGIN_FONT", TextViewPassword, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            selectoresFechas();

            texto_intro = "MAIN_WE_NEED_THIS_DATA";
        } else if(modo == 8){
            // Type 8 sets the same two titles as the branch above, adds titles for the autologin
            // password and its description, and adds the date buttons.
            String value_html = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_NAME_AS_PROVIDED");
            Funciones_Utilidades.Pon_Atributos_texto_Full(value_html, context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            String value_html_2 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
            Funciones_Utilidades.Pon_Atributos_texto_Full(value_html_2, context, "TITLE_FIELD_LOGIN_FONT", TextViewPassword, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            String value_html_3 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_PASSWORD");
            Funciones_Utilidades.Pon_Atributos_texto_Full(value_html_3, context, "TITLE_FIELD_LOGIN_FONT", TextViewAutologinPass, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            String value_html_4 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_INSERT_PASSWORD_PROVIDED_HOTEL");
            Funciones_Utilidades.Pon_Atributos_texto_Full(value_html_4, context, "TITLE_FIELD_LOGIN_FONT", TextViewAutologinPassDescription, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            selectoresFechas();
            texto_intro = "MAIN_WE_NEED_THIS_DATA";
        }  else if(modo == 3){
            // Type 3 titles the first field as the room number, hides the password field, and adds
            // the date buttons through selectoresFechasPMS.
            Logger.debugSR1_Basic("loginkey","loginkey 2");
            String value_html_2 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
            Funciones_Utilidades.Pon_Atributos_texto_Full(value_html_2, context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            EditTextPassword.setVisibility(View.INVISIBLE);
            selectoresFechasPMS();

            texto_intro = "LOGIN_PMS_ROOM";
        } else {
            // This fallback branch covers types 1 without the position flag, and any type not
            // matched above. It asks for a room number and a password.
            Logger.debugSR1_Basic("loginkey","loginkey 3");
            String value_html = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
            Funciones_Utilidades.Pon_Atributos_texto_Full(value_html, context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            String value_html_2 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_PASSWORD");
            Funciones_Utilidades.Pon_Atributos_texto_Full(value_html_2, context, "TITLE_FIELD_LOGIN_FONT", TextViewPassword, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD makes the second field
            // mask its input.
            EditTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            texto_intro = "LOGIN_REQUEST_PASS";
        }


        Logger.debugSR1_Basic("loginkey","loginkey "+texto_intro);

        // Builds the welcome sentence as the WELCOME_TO text, a space, the establishment name, ".
        // ", and the resolved text of the key chosen above.
        texto_intro = Funciones_Utilidades.Obtener_String_Key(context, "WELCOME_TO")+ " "+ MenuManager.getEstblecimiento().getname()+". "+Funciones_Utilidades.Obtener_String_Key(context, texto_intro);
        Funciones_Utilidades.Pon_Atributos_texto_Full(texto_intro, context, "WELCOME_TEXT_LOGIN_FONT", TextView_Introduccion, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

        // Both keys are the same, so pressing Enter reloads the same background image.
        ontouchTextView(TextView_Entrar, "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE", "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE");
        TextView_Entrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login type is read again at click time instead of reusing modo.
                int type_necessary =  MenuManager.establishment.getlogin_type();

                if(type_necessary == 3) {
                    // Stored in a static field because the later PMS steps in
                    // optionTabButtonActionExtends and onResponse_alert pass RoomNumber to
                    // Funciones_PMS.
                    RoomNumber = EditTextHabitacion.getText().toString();

                    /* Fechas distintas*/
                    if (UtilsDates.getShortDateResortCredit(checkinautologin, checkoutautologin)) {
                        // A true result from getShortDateResortCredit stops here with a
                        // checkout-after-checkin toast, and no call is made.
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));
                    } else {
                        // Enter stays disabled until onResponse receives code 53, which re-enables
                        // it and dismisses the waiting alert.
                        TextView_Entrar.setEnabled(false);

                        Funciones_PMS.LlamadaPedirAuthenticator(context, MenuManager.getMeFragmentManager(), RoomNumber, EditTextHabitacion, checkinautologin, checkoutautologin, net, MenuManager.user_info.getdeviceKey(), MenuManager.id_complex_actual, Funciones_Utilidades.node);
                    }
                }  else {
                    String autentication = "";
                    Logger.debugSR1_Basic("login","fechas "+checkinautologin+" "+checkoutautologin);

                    // Types that show date buttons need both dates to be non-empty strings
                    // (checked with Utils.checkStr). getShortDateResortCredit must also return
                    // false; if not, the handler returns early with a toast.
                    if ((type_necessary == 1 && Funciones_aux.obtener_posicionShared(context)) || type_necessary == 7 || type_necessary == 8) {
                        // fechas mismas
                        if(!Utils.checkStr(checkinautologin) || !Utils.checkStr(checkoutautologin)) {
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                            Logger.debugSR1_Basic("login","must fill 1");
                            return;
                        } if(UtilsDates.getShortDateResortCredit(checkinautologin, checkoutautologin)){
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));
                            return;
                        }
                    }  else{
                        // if the type of the state is not correct the values reset
                        checkinautologin = "";
                        // Types without date buttons send empty dates, so picks kept in the static
                        // fields from an earlier screen are not passed to the login call.
                        checkoutautologin = "";
                    }

                    // The connection is checked before the fields, so with no connection the user
                    // sees only the NO_CONNECTION toast.
                    if (Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                    } else {
                        // Both visible text fields must be non-empty. For type 8 the autologin
                        // password must also be non-empty, and it becomes the autentication
                        // argument; other types pass an empty string.
                        if (EditTextHabitacion.getText().length() > 0 && EditTextPassword.getText().length() > 0) {
                            autentication = "";

                            boolean jump = true;
                            if(type_necessary == 8) {
                                try {
                                    if(EditTextAutologinPassword.getText().length() > 0){
                                        autentication = EditTextAutologinPassword.getText().toString();
                                    } else {
                                        jump = false;
                                    }
                                } catch (Exception e) {
                                    jump = false;
                                    e.printStackTrace();
                                }

                                if (!jump) {
                                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                                    return;
                                }
                            }

                            // The terms check comes last. The four branches below make the same
                            // loginUpdateFunction call and differ only in the redirection value
                            // derived from back_Action.
                            if (terminos_aceptados) {
                                // For the booking return path, the redirection is 978 only when
                                // back_Redirection also equals the booking-OK constant; otherwise
                                // it is 0.
                                if (back_Action == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK)) {
                                    int l_redirection = 0;
                                    if (back_Redirection == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK)) {
                                        l_redirection = 978;
                                    }
                                    // The fragment passes itself as net, so the login's network
                                    // results come back to onResponse.
                                    UtilsLoginAndUpdate.loginUpdateFunction(net, context, EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(),checkinautologin,checkoutautologin, 61, l_redirection, MenuManager.establishment, false, Utils.getNameComplex(), null, null, true, autentication);
                                } else if (back_Action == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_NORMAN)){
                                    // For this return path, the redirection is 207 only when
                                    // module 63 is active; otherwise it is 0.
                                    int l_redirection = 0;
                                    if (Funciones_Utilidades.GetActiveModule(63, MenuManager.getMe())) {
                                        l_redirection = 207;
                                    }
                                    UtilsLoginAndUpdate.loginUpdateFunction(net, context, EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(),checkinautologin,checkoutautologin, 61, l_redirection, MenuManager.establishment, false, Utils.getNameComplex(), null, null, true, autentication);
                                } else if (back_Action == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_MOBILE_KEY_OK)) {
                                    // For the mobile-key return path, back_Redirection is passed
                                    // through unchanged, including -1 when its navigation
                                    // parameter was missing.
                                    int l_redirection = back_Redirection;
                                    UtilsLoginAndUpdate.loginUpdateFunction(net, context, EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(),checkinautologin,checkoutautologin, 61, l_redirection, MenuManager.establishment, false, Utils.getNameComplex(), null, null, true, autentication);
                                } else {
                                    //Normal with no parameter
                                    int l_redirection = 0;
                                    // With no recognised back action, the redirection is 96 only
                                    // when module 53 is active and the front-page style is not 3;
                                    // otherwise it is 0.
                                    if (Funciones_Utilidades.GetActiveModule(53, MenuManager.getMe())) {
                                        if(NewFrontPage_Static_Establishment.getFrontPageStyle() != 3) {
                                            l_redirection = 96;
                                        }
                                    }
                                    UtilsLoginAndUpdate.loginUpdateFunction(net, context, EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(),checkinautologin,checkoutautologin, 61, l_redirection, MenuManager.establishment, false, Utils.getNameComplex(), null, null, true, autentication);
                                }
                            } else {
                                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_ACCEPT_TERMS"));
                            }
                        } else {
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                            Logger.debugSR1_Basic("login","must fill 2");
                        }
                    }
                }
            }
        });
    }

    /**
     * Used by CargandoInfoSegundoPlano_2_VIEW. Estoy_EnCategoria_ITEMS becomes true only when the
     * info load did not throw.
     */
    public void callCargaInfo() {
        try {
            Cargar_Info_Template_SR1(TipoSinCategoria);
            Estoy_EnCategoria_ITEMS = true;
        } catch (Exception e) {

        }
    }

    //colocar los eventos de los calendarios
    public static void selectoresFechasPMS(){
        LinearLayout.LayoutParams param_checkin;
        LinearLayout.LayoutParams param_checkout;
        // Two equal buttons plus the m_w gap between them fill the same width as a field. With the
        // example sizes, (1080 − 96) / 2 = 492, and 492 + 32 + 492 = 1016 = ancho_boton.
        int ancho_calendario = (Utils.getWidthDevice(context)-m_w*3)/2;
        // altura_boton is static and recomputed here, so this method gets the button height even
        // if Cargar_Template_SR1 has not set it.
        altura_boton = (int)(Utils.getHeightDevice(FragmentLogin.context)*0.10);
        param_checkin = new LinearLayout .LayoutParams (ancho_calendario, altura_boton);
        param_checkin.setMargins(0,0,m_w,0);

        param_checkout = new LinearLayout .LayoutParams (ancho_calendario,altura_boton);
        param_checkout.setMargins(0,0,0,0);

        TextView_checkin = new TextView(context);
        TextView_checkin.setLayoutParams(param_checkin);
        // Each call appends a new pair of buttons to Relative_Intermedio and repoints
        // TextView_checkin and TextView_checkout to the new views.
        Relative_Intermedio.addView(TextView_checkin);

        TextView_checkout = new TextView(context);
        TextView_checkout.setLayoutParams(param_checkout);
        Relative_Intermedio.addView(TextView_checkout);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE"),
                context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkin, 4, Gravity.CENTER, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKOUT_DATE"),
                context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkout, 4, Gravity.CENTER, 0, 0, 0, 0);


        // These views were just created and have not been laid out, so getWidth() and getHeight()
        // return 0 at this point.
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_checkin, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(1,context),TextView_checkin.getWidth(), TextView_checkin.getHeight(), 0,9,3);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_checkout, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(1,context),TextView_checkout.getWidth(), TextView_checkout.getHeight(), 0,9,3);


        // Middle ellipsizing keeps both the label and the end of the date visible when the
        // combined text is too long.
        TextView_checkin.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        TextView_checkout.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        // The listeners only open the picker. The chosen date is stored later, when the picker
        // reports back through optionTabButtonActionExtends.
        TextView_checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsa_fecha(CHECKIN_TYPE);
            }
        });

        TextView_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsa_fecha(CHECKOUT_TYPE);
            }
        });
    }

    //colocar los eventos de los calendarios
    public static void selectoresFechas(){
        LinearLayout.LayoutParams param_checkin;
        LinearLayout.LayoutParams param_checkout;
        // The body matches selectoresFechasPMS line for line: the same sizes, keys, images and
        // listeners. It is called for login types 1, 7 and 8.
        int ancho_calendario = (Utils.getWidthDevice(context)-m_w*3)/2;
        altura_boton = (int)(Utils.getHeightDevice(FragmentLogin.context)*0.10);
        param_checkin = new LinearLayout .LayoutParams (ancho_calendario, altura_boton);
        param_checkin.setMargins(0,0,m_w,0);

        param_checkout = new LinearLayout .LayoutParams (ancho_calendario,altura_boton);
        param_checkout.setMargins(0,0,0,0);

        TextView_checkin = new TextView(context);
        TextView_checkin.setLayoutParams(param_checkin);
        // As in selectoresFechasPMS, every call adds another pair of buttons to the row.
        Relative_Intermedio.addView(TextView_checkin);

        TextView_checkout = new TextView(context);
        TextView_checkout.setLayoutParams(param_checkout);
        Relative_Intermedio.addView(TextView_checkout);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE"),
                context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkin, 4, Gravity.CENTER, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKOUT_DATE"),
                context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkout, 4, Gravity.CENTER, 0, 0, 0, 0);


        Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_checkin, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(1,context),TextView_checkin.getWidth(), TextView_checkin.getHeight(), 0,9,3);
        Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_checkout, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(1,context),TextView_checkout.getWidth(), TextView_checkout.getHeight(), 0,9,3);


        TextView_checkin.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        TextView_checkout.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        TextView_checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsa_fecha(CHECKIN_TYPE);
            }
        });

        TextView_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pulsa_fecha(CHECKOUT_TYPE);
            }
        });
    }

    /**
     * Replaces the view's LayoutParams with MATCH_PARENT width and the given height, which drops
     * any margins the view had.
     */
    public void heightTextView(TextView view, int height){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height);

        view.setLayoutParams(params);
    }

    /**
     * Swaps the Enter button background on press and release. The image always targets
     * TextView_Entrar at ancho_boton by altura_boton, whatever view is passed.
     */
    public void ontouchTextView(TextView view, String key_background, String key_background_foco){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_Entrar, 4, key_background_foco, Utils.getTamanioImageDownload(3,context),ancho_boton, altura_boton,0,0, 2);
                } else if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL ) {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context, TextView_Entrar, 4, key_background, Utils.getTamanioImageDownload(3,context),ancho_boton, altura_boton,0,0, 2);
                }
                // Returning false leaves the event unconsumed, so the click listener on the same
                // view still fires.
                return false;
            }
        });
    }

    /**
     * Expects params[0] to be a numeric string and params[1] a second argument for the item query.
     * It assigns picker ids and clears the dates, then runs callCargaInfo on the UI thread.
     */
    private class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean> {


        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // If this throws, the empty catch skips the picker-id assignment and date reset
                // below, and the task still returns true.
                Obtener_Todos_Item_Modulo = Funciones_Utilidades.ObtenerItems_Categoria_Modulo(Integer.valueOf(params[0]), ID_Modulo, context, params[1]);

                // These ids are the only assignments of the two picker view ids in this class.
                Identificador_View_Picker_Date_checkIn = Utils.getNumberId();
                Identificador_View_Picker_Date_checkOut = Utils.getNumberId();

                checkinautologin = "";
                checkoutautologin = "";
            } catch (Exception e) {

            }
            return true;
        }

        /**
         * All cases call callCargaInfo, so id_Template does not change the result.
         */
        protected void onPostExecute(final Boolean continuar) {
            switch(id_Template) {
                case 4:
                    callCargaInfo();
                    break;
                case 5:
                    callCargaInfo();
                    break;
                case 7:
                    callCargaInfo();
                    break;
                default:
                    callCargaInfo();
                    break;
            }
        }
    }

    /**
     * Does no background work. It exists so that Cargar_Info_Template_SR1 runs on the UI thread
     * after onCreateView has returned the view tree.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {


        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... params) {
            return true;
        }

        /**
         * Any exception while filling the layout is swallowed, leaving whatever part was already
         * configured.
         */
        protected void onPostExecute(final Boolean continuar) {
            try{
                switch(id_Template) {
                    case 4:
                        Cargar_Info_Template_SR1(TipoSinCategoria);
                        break;
                    case 5:
                        Cargar_Info_Template_SR1(TipoSinCategoria);
                        break;
                    case 7:
                        Cargar_Info_Template_SR1(TipoSinCategoria);
                        break;
                    default:
                        Cargar_Info_Template_SR1(TipoSinCategoria);
                        break;
                }
            }catch(Exception e){

            }
        }
    }


    /**
     * First logs the response according to its code, and for code 53 re-enables Enter. Then id
     * selects the path: a non-zero id only clears task entries and flags errors, while id 0
     * processes the response body by code.
     */
    @Override
    public void onResponse(int id, String response, int error) {

        String response1 = response;

        // Codes 28, 3, 4, 53 and 54 log the full response text; the other codes log only its
        // length.
        if((error != 28) && (error != 3)){
            if(error == 32){
                Logger.debugEntire("onresponse fragment login "+error +" :"+response.length()+"_");
            } else {
                if(error == 1){
                    Logger.debugEntire("GETCOMPLEX GETCOMPLEX GETCOMPLEX GETCOMPLEX onresponse fragment login "+error +" :"+response.length());
                } else {
                    if((error == 30) || (error == 29) || (error == 31)){
                        Logger.debugEntire("onresponse fragment login "+error +" :"+response.length());
                    } else {
                        if(error == 4){
                            Logger.debugEntire("onresponse fragment login "+error +" :"+response);
                        } else {
                            if(error == 54){
                                Logger.debugEntire("onresponse fragment login "+error +" :"+response);
                            } else {
                                if(error == 53){
                                    TextView_Entrar.setEnabled(true);
                                    AlertWaiting.dismissAlertLoading();
                                    Logger.debugEntire("onresponse fragment login "+error +" :"+response);
                                } else {
                                    Logger.debugEntire("onresponse fragment login "+error +":"+response.length());
                                }
                            }
                        }
                    }
                }
            }
        } else {
            Logger.debugEntire("onresponse fragment login "+error +" "+response);
        }

        // Drops a trailing literal "null" when the response is longer than four characters. For
        // example, "{...}null" becomes "{...}", while a response of exactly "null" is kept as is.
        if(response!= null && response.length() > 4 && response.substring(response.length() -4, response.length()).equals("null")){
            response1 = response.substring(0, response.length()-4);
        }
        int id_complexx = MenuManager.establishment.getid_Establishment();

        // Non-zero id path: codes 1, 3, 28, 99, 31, 30 and 4 remove their task entry and set
        // error_conexion_importante. Code 29 removes its entry without setting the flag.
        if (id != 0) {
            if(error == 1) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                UtilsLogin.error_conexion_importante = true;
            }
            else if(error == 3 || error == 28 || error == 99) {
                // Codes 3, 28 and 99 all share the HILO_LOGIN entry.
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                UtilsLogin.error_conexion_importante = true;
            }
            else if(error == 31) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                UtilsLogin.error_conexion_importante = true;
            }
            else if(error == 29) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
            }
            else if(error == 30) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                UtilsLogin.error_conexion_importante = true;
            }
            else if(error == 4) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                UtilsLogin.error_conexion_importante = true;
            } else if(error == 53 || error == 56) {
                // On the non-zero id path, codes 53 and 56 only show the PMS error info. Code 54
                // also removes HILO_LOGIN.
                Funciones_PMS.FunctionErrorInfoPMS(context);
            } else if(error == 54) {
                Funciones_PMS.FunctionErrorInfoPMS(context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
            }
        } else {
            // The result only triggers a log line; processing of the response continues either
            // way.
            if(UtilsLogin.checkErrorConexion()){
                Logger.debugEntire("return por err conexion "+error);
            }
            // If a login already succeeded (hubo_exito_login is 1) or the response is not a
            // success, the code only marks hubo_exito_login as 1 and removes the hotel task.
            // Otherwise it applies the complex data, then UpdateInfo, removes the task, and checks
            // the services.
            if (error == 1) {
                if(UtilsLoginAndUpdate.hubo_exito_login == 1 || !UtilsLoginAndUpdate.getSuccess(response1)){
                    UtilsLoginAndUpdate.hubo_exito_login = 1;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                } else {
                    UtilsLoginAndUpdate.respuestaGetComplex(context, response1, id_complexx, 1);
                    UpdateData.UpdateInfo(response1, context, false);
                    try {
                        UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                    } catch (Exception e) {

                    }
                    Logger.debugEntire("GETCOMPLEX *******************++++++++++++++: "+response1);
                    UtilsLoginAndUpdate.checkeaModificaServicios();
                }
            } else if (error == 30) {
                // Image responses are stored through UtilsImagesBBDD, and then their task entry is
                // removed.
                UtilsImagesBBDD.insertImagesNormal(response1, context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");

            } else if (error == 31) {
                UtilsImagesBBDD.insertImagesTemplate(response1, context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
            } else if (error == 29) {
                UtilsImagesBBDD.insertImagesOne(response1, context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
            } else if (error == 3 || error == 28 || error == 99) {
                // Login responses go to LoadUpdateInfoUser together with net, the NetworkInterface
                // this method implements.
                UtilsLoginAndUpdate.LoadUpdateInfoUser(context, response1, id_complexx, net);
            } else if (error == 4) {
                // Uses the same gate as code 1. The successful path applies the user sync,
                // refreshes the meetme, schedule and request texts, and removes HILO_USERSYNC from
                // both task lists.
                Logger.debugEntire("usersync "+UtilsLoginAndUpdate.hubo_exito_login+" "+UtilsLoginAndUpdate.getSuccess(response1));
                if(UtilsLoginAndUpdate.hubo_exito_login == 1 || !UtilsLoginAndUpdate.getSuccess(response1)){
                    UtilsLoginAndUpdate.hubo_exito_login = 1;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                } else {
                    Logger.debugEntire("borra hilo usersync");
                    UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                    Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(UtilsLoginAndUpdate.respuestaUserSync(context,response1,id_complexx,1,true, false));
                    UtilsRefresco.refrescaTextosMeetme(true);
                    UtilsRefresco.refrescaTextosSchedule(true, null);
                    UtilsRefresco.refrescaTextosRequests(true);
                    try {
                        Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                        // Identity is sent and the side menu rebuilt only when no background
                        // update entries remain after the removal.
                        if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0){
                            try {
                                Gestion_Eventos.SendIdentity(context);
                            }catch(Exception e){

                            }
                            Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }  else if (error == 53) {
                // PMS steps: 53 goes to the authenticator with the PMS picker id, 54 to
                // authenticate, and 56 to session authentication. Each receives response_Alert so
                // their alerts call back onResponse_alert.
                Funciones_PMS.Gestion_PMS_Authenticator(context, MenuManager.getMeFragmentManager(), response1, Identificador_View_Picker_PMS, null, response_Alert);
            } else if (error == 54) {
                Funciones_PMS.Gestion_PMS_Authenticate(context, MenuManager.getMeFragmentManager(), response1, id_complexx, net, response_Alert, null);
            } else if (error == 56) {
                Funciones_PMS.Gestion_PMS_Authenticate_Session(context, MenuManager.getMeFragmentManager(), response1, id_complexx, net, MenuManager.establishment, response_Alert, null);
            }
        }
    }

    /*
     * Date
     */
    public static void pulsa_fecha(int id_checkout) {

        // The check-in range runs from the date a year ago to today. For check-out, both bounds
        // are today. The final boolean passed to Wheel_Picker is false for check-in and true for
        // check-out.
        String min_date_to_show = "";
        String max_date_to_show = "";
        if(id_checkout == CHECKIN_TYPE) {
            min_date_to_show = UtilsDates.getStrDateShortNowLastYear();
            max_date_to_show = UtilsDates.getStrDateShortNow();
        } else {
            min_date_to_show = UtilsDates.getStrDateShortNow();
            max_date_to_show = UtilsDates.getStrDateShortNow();

            // This guard only shows a toast when UtilsDates.getStrDateShortNow returns an empty
            // string.
            if (!Utils.checkStr(min_date_to_show)) {
                Logger.debugSR1_Basic("login","must fill 3");
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                return;
            }
        }

        Log.i("PRUEBA_JSON", "checkinautologin anterior " + checkinautologin);
        Log.i("PRUEBA_JSON", "min " + min_date_to_show + " info:" + (max_date_to_show));

        if(id_checkout == CHECKIN_TYPE) {
            Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE"), min_date_to_show, max_date_to_show,  Identificador_View_Picker_Date_checkIn, Identificador_Action_Picker_Date_checkIn, context, null, null, Funciones_Utilidades.Obtener_String_Key(context, "OK"), false);
        } else if(id_checkout == CHECKOUT_TYPE) {
            Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKOUT_DATE"), min_date_to_show, max_date_to_show,  Identificador_View_Picker_Date_checkOut, Identificador_Action_Picker_Date_checkOut, context, null, null, Funciones_Utilidades.Obtener_String_Key(context, "OK"), true);
        }

    }

    /*
     * terminos y condiciones
     */
    static boolean terminos_aceptados = false;

    /**
     * Gives Relative_Terms a height of altura_boton plus m_h margins, collapses
     * Relative_Separacion, and adds a checkbox image and an underlined label. terminos_aceptados
     * is reset to false here, toggled by the checkbox, and required by the Enter handler.
     */
    public static void terminosYCondiciones(){

        Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout .LayoutParams params_relative_terminos = new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, altura_boton);
        params_relative_terminos.setMargins(m_w,m_h,m_w,m_h);
        Relative_Terms.setLayoutParams(params_relative_terminos);
        Relative_Terms.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

        LinearLayout .LayoutParams params_relative_desactiva = new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, 0 );
        Relative_Separacion.setLayoutParams(params_relative_desactiva);
        altura_boton = (int)(Utils.getHeightDevice(context)*0.10);
        // With the example sizes, altura_boton = 192, the checkbox and label are 144 px tall, and
        // the checkbox width is 20% of 1080 = 216 px.
        int altura_terminos = (int)(altura_boton*0.75);
        LinearLayout .LayoutParams params_relative_terminos_rotal = new LinearLayout .LayoutParams(LinearLayout .LayoutParams.MATCH_PARENT, altura_terminos);
        params_relative_terminos_rotal.setMargins(0,0,0,0);

        LinearLayout parte_derecha = new LinearLayout(context);
        parte_derecha.setOrientation(LinearLayout .HORIZONTAL);
        parte_derecha.setLayoutParams(params_relative_terminos_rotal);
        Relative_Terms.addView(parte_derecha);

        int ancho_check = (int)(Utils.getWidthDevice(context)*0.2);
        CacheImageView ImageView_check = new CacheImageView(context);
        ImageView_check.setLayoutParams(new LinearLayout .LayoutParams(ancho_check, altura_terminos));
        ImageView_check.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView_check.setAdjustViewBounds(true);
        parte_derecha.addView(ImageView_check);

        TextView texto = new TextView(context);
        int padding = (int)(Utils.getWidthDevice(context)*0.01);
        LinearLayout .LayoutParams rest_paramss = new LinearLayout .LayoutParams(LinearLayout .LayoutParams.WRAP_CONTENT, altura_terminos);
        rest_paramss.setMargins(padding,0,0,0);
        texto.setLayoutParams(rest_paramss);
        parte_derecha.addView(texto);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check, 8, "CHECK_NO_OK", Utils.getTamanioImageDownload(1,MenuManager.getMe()),ancho_check, altura_terminos, 0,0, 3);
        terminos_aceptados = false;

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "I_AGREE_TERMS_CONDITIONS"), context, "TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT", texto, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, 0, 0, 0, 0);
        String full_text = Funciones_Utilidades.Obtener_String_Key(context, "I_AGREE_TERMS_CONDITIONS");
        String array = Funciones_Utilidades.Obtener_String_Key(context, "TERMS_CONDITIONS");

        // subrayar solo la parte del texto que corresponde a los terminos y condiciones
        int init = 0;
        // Underlines the part of the label that matches the TERMS_CONDITIONS text. split() treats
        // that text as a regular expression.
        int fin = full_text.length();

        try{
            String text_terminos_y = "";
            String[] arrayString = full_text.split(array);
            text_terminos_y = arrayString[0];

            if(!full_text.startsWith(array)) {
                init = text_terminos_y.length();
            } else{
                init = 0;
            }

            // Three or more parts, when the text appears twice, leave fin at the full length, so
            // the underline runs from the first match to the end.
            if(arrayString.length == 1){
                if(!full_text.startsWith(array)) {
                    fin = full_text.length();
                } else {
                    fin = array.length();
                }

            } else if(arrayString.length == 2){
                fin = text_terminos_y.length()+array.length();
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        SpannableString spanText;
        spanText = new SpannableString(full_text);
        spanText.setSpan(new UnderlineSpan(), init, fin, 0);
        texto.setText(spanText);

        // Opens module 42 with the URL taken from the TERMS_AND_CONDITIONS_ANDROID key, after
        // checking the connection. The entry is pushed onto the navigation store before the view
        // is shown.
        texto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Funciones_aux.NoHayConexion(context)) {
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                } else {
                    TreeMap<String, String> parametros = new TreeMap<String, String>();
                    parametros.put("url_param", Funciones_Utilidades.Obtener_String_Key(context, "TERMS_AND_CONDITIONS_ANDROID"));
                    Navegacion nuevo_nave = new Navegacion(42, 0, parametros);
                    parametros.put("module", String.valueOf(42));
                    Almacen_Navegacion.Aniadir_Elemento(nuevo_nave);

                    ManagerInterno.show(42, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(42));
                }
            }
        });

        // Each tap flips terminos_aceptados and swaps the image between CHECK_OK and CHECK_NO_OK.
        ImageView_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!terminos_aceptados) {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check, 8, "CHECK_OK", Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho_check,altura_terminos, 0,0, 3);
                    terminos_aceptados = true;
                } else {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check, 8, "CHECK_NO_OK", Utils.getTamanioImageDownload(1,MenuManager.getMe()),ancho_check, altura_terminos, 0,0, 3);
                    terminos_aceptados = false;
                }
            }
        });
    }

    /**
     * Booking responses are only logged here.
     */
    @Override
    public void onResponseBooking(int id, String response, int error , int transaction_identifier, int status_order) {
        Logger.debugSR1_Full("AUTHENTICATOR","onResponseBooking: "+response,"");
    }

    /**
     * Only the PMS blocked-user popup is handled. It opens an unlock-password alert with CANCEL
     * under "1" and OK under "2", and its result returns through response_Alert to
     * onResponse_alert.
     */
    @Override
    public void optionTabButtonAction(String indentificador, int action) {
        Logger.debugSR1_Full("AUTHENTICATOR","optionTabButtonAction identificador: "+indentificador,"");
        if(indentificador.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER)){
            try {
                AlertSR1 dialog = new AlertSR1();
                TreeMap<String, String> button = new TreeMap<>();

                button.put("1", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
                button.put("2", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

                dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER, Funciones_Utilidades.Obtener_String_Key(context, "PMS_INPUT_UNLOCK_PASS_WORD"),"", 0, 18, button, response_Alert, "");

                dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }catch (Exception e){

            }
        }
    }

    @Override
    public void optionTabButtonActionExtends(String identificador, int action, String info) {
        Logger.debugSR1_Full("AUTHENTICATOR","optionTabButtonActionExtends identificador: "+identificador,"");
        // The picker returns a display date in info. vueltaALaDate converts it for storage, and
        // the button shows the raw info on the UI thread.
        if (identificador.equals(Identificador_Action_Picker_Date_checkIn)) {

            String str_date = UtilsDates.vueltaALaDate(info);

            Logger.debugSR1_Full("PRUEBA_JSON","checkin str"+info,"");
            checkinautologin = str_date;

            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TextView_checkin.setText(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE") + " " + info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else if (identificador.equals(Identificador_Action_Picker_Date_checkOut)){

            String str_date = UtilsDates.vueltaALaDate(info);

            Logger.debugSR1_Full("PRUEBA_JSON","checkout str"+info,"");
            checkoutautologin = str_date;

            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TextView_checkout.setText(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKOUT_DATE") + " " + info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }


        // Runs for every identifier, after any date update above, so Funciones_PMS receives the
        // newly picked dates along with RoomNumber.
        Funciones_PMS.Gestion_ActionExtends(context, MenuManager.getMeFragmentManager(), identificador, action, info, TextView_checkin, TextView_checkout, Identificador_Action_Picker_Date_checkIn, checkinautologin,checkoutautologin, Identificador_Action_Picker_Date_checkOut, RoomNumber, net, MenuManager.establishment, false, null,response_Alert,null, MenuManager.user_info.getdeviceKey(), true, 0);
        Logger.debugSR1_Full("AUTHENTICATOR","optionTabButtonActionExtends identificador: "+identificador,"");
    }

    /**
     * Both fields are set to this instance in onCreateView and read by the static helpers and the
     * PMS calls.
     */
    static Response_Alert response_Alert;
    public static NetworkInterface net = null;

    /**
     * Alert results go to the same Funciones_PMS.Gestion_ActionExtends call as picker results,
     * using the current dates and room number.
     */
    @Override
    public void onResponse_alert(String identificador, int action, String info) {
        Logger.debugSR1_Full("PMS_EXTERIOR","onResponse_alert, la info es: "+info,"");
        Funciones_PMS.Gestion_ActionExtends(context, MenuManager.getMeFragmentManager(), identificador, action, info, TextView_checkin, TextView_checkout, Identificador_Action_Picker_Date_checkIn, checkinautologin,checkoutautologin, Identificador_Action_Picker_Date_checkOut, RoomNumber, net, MenuManager.establishment, false, null,response_Alert,null, MenuManager.user_info.getdeviceKey(), true, 0);
    }
}
