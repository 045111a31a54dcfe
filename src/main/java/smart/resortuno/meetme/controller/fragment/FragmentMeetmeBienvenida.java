package smart.resortuno.meetme.controller.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.test.AsyncTask;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * FragmentMeetmeBienvenida<p>
 * Fragmento que muestra la pantalla de bienvenida del módulo Meetme.<p>
 */
public class FragmentMeetmeBienvenida extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Variables
     */

    private View view;
    /**
     * This stays 0 until onCreateView reads the establishment template.
     */
    private int idTemplate;

    // Elementos comunes
    private LinearLayout layoutFondo;
    private CacheImageView cacheImageViewPrincipal;
    private TextView textViewTitulo, textViewUsersHotel, textViewUsersCity, textViewDescriptionHotel, textViewDescriptionCity;
    private LinearLayout layoutBotones;
    private CacheImageView cacheImageViewBackground;

    // Sólo para los parques
    private LinearLayout layoutFondoPanel;


    /**
     * Constructor
     */
    public FragmentMeetmeBienvenida(){

        // A Fragment needs a public no-argument constructor so that the framework can recreate it.
        view = null;
        idTemplate = 0;
    }


    @Override
    public void backTabButtonAction() {

        // Volvemos a navegación anterior.
        Almacen_Navegacion.Back_Navegation_View();

    }

    @Override
    public void nextTabButtonAction() {

        // No tiene botón configurado.

    }

    @Override
    public void optionTabButtonAction(String tabTitle, int tabState) {

        // Cada pantalla configura según necesidades.

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Invocación a la super
        super.onSaveInstanceState(savedInstanceState);

        // Obtenemos el tipo de template
        idTemplate = TemplateType.getTemplateEstablishment();

        // Construimos la vista y todos sus componentes según tipo de template.
        view = loadTemplate (container);

        // Configuramos el NavigationBar
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MEET_ME"));

        // Seteamos el INTERFAZ CONTROL TAB BUTTON
        NavegacionMenuManager.setBackTabNuevoManager();

        // Return the View for the fragment's UI
        return view;

    }


    /**
     * Método que genera la vista para el módulo Meetme según el tipo de plantilla del establecimiento.
     *
     * @param container con el fragmento de la vista del módulo.
     * @return View
     */
    public View loadTemplate (ViewGroup container){

        // Definimos la variable de return.
        View vista = null;

        // Generamos la vista según el idTemplate.
        switch (idTemplate){

            // Template 2 and any value other than 4 or 7 leave the returned view null.
            case 2:
                break;
            case 4: // Template SR.1
                // The view has to be built before the info is loaded, because the info methods
                // write into the fields that the build step creates.
                vista = loadTemplateSR1(container);
                loadTemplateInfoSR1();
                break;
            case 7: // Template Parques
                vista = loadTemplateParques(container);
                loadTemplateInfoParques();
                break;
            default:
                break;

        }

        // Return
        return vista;

    }

    /**
     * Método que cargar la vista de la pantalla con Template SR.1
     * @param container con el layout padre.
     * @return View
     */
    public View loadTemplateSR1(ViewGroup container) {

        // Creamos el layout principal
        int widthDevice = Utils.getWidthDevice(getActivity());
        int heightDevice = Utils.getHeightDevice(getActivity());
        Context context = container.getContext();
        FrameLayout mainLayout = new FrameLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.setBackgroundColor(Color.WHITE);


        // Añadimos la imagen de fondo
        cacheImageViewBackground = new CacheImageView(context);
        FrameLayout.LayoutParams paramsBackground = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cacheImageViewBackground.setLayoutParams(paramsBackground);
        mainLayout.addView(cacheImageViewBackground);

        // Creamos layout para el fondo principal
        layoutFondo = new LinearLayout(context);
        FrameLayout.LayoutParams paramsLayoutFondo = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutFondo.setOrientation(LinearLayout.VERTICAL);
        layoutFondo.setLayoutParams(paramsLayoutFondo);
        mainLayout.addView(layoutFondo);

        // Layout para la zona centra superior
        LinearLayout layoutCentralWelcome = new LinearLayout(context);
        LinearLayout.LayoutParams paramsCentralLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutCentralWelcome.setOrientation(LinearLayout.VERTICAL);
        layoutCentralWelcome.setLayoutParams(paramsCentralLayout);
        layoutFondo.addView(layoutCentralWelcome);

        // Creamos componentes de la zona central superior
        cacheImageViewPrincipal = new CacheImageView(context);
        // The logo is 60% of the screen width and 30% of its height. On a 1080x1920 screen that is
        // 648x576.
        LinearLayout.LayoutParams paramsImagePrincipal = new LinearLayout.LayoutParams((int) (widthDevice * 0.6), (int) (heightDevice * 0.3));
        paramsImagePrincipal.gravity = Gravity.CENTER_HORIZONTAL;
        cacheImageViewPrincipal.setLayoutParams(paramsImagePrincipal);
        layoutCentralWelcome.addView(cacheImageViewPrincipal);

        textViewTitulo = new TextView(context);
        RelativeLayout.LayoutParams paramsTitulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewTitulo.setLayoutParams(paramsTitulo);
        layoutCentralWelcome.addView(textViewTitulo);

        // LAyout para la zona de ciudad
        LinearLayout layoutCityView = createTransparentBlackView();
        // INVISIBLE, unlike GONE, still takes up its space in the vertical layout. The hotel block
        // therefore keeps the position it would have below a visible city block.
        layoutCityView.setVisibility(View.INVISIBLE);
        textViewUsersCity = new TextView(context);
        textViewDescriptionCity = new TextView(context);
        // The description text is added after the count in a horizontal row, so MATCH_PARENT lets
        // it take the remaining width.
        LinearLayout.LayoutParams paramsUsersCity = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textViewDescriptionCity.setLayoutParams(paramsUsersCity);
        layoutCityView.addView(textViewUsersCity);
        layoutCityView.addView(textViewDescriptionCity);

        // LAyout para la zona de Hotel
        LinearLayout layoutHotelView = createTransparentBlackView();
        textViewUsersHotel = new TextView(context);
        textViewDescriptionHotel = new TextView(context);
        LinearLayout.LayoutParams paramsUsersHotel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textViewDescriptionHotel.setLayoutParams(paramsUsersHotel);
        // The hotel block starts fully transparent. The fade-in built in onPostExecute brings it
        // to opacity 1, so if the user count never arrives the block stays invisible.
        layoutHotelView.setAlpha(0);
        layoutHotelView.addView(textViewUsersHotel);
        layoutHotelView.addView(textViewDescriptionHotel);

        // Añadimos las zonas de ciudad y hotel
        layoutCentralWelcome.addView(layoutCityView);
        layoutCentralWelcome.addView(layoutHotelView);

        // Layout inferior para el botón
        int heightButtons = (int) (Utils.getHeightDevice(context) * 0.10);
        layoutBotones = new LinearLayout(context);
        FrameLayout.LayoutParams paramsLayoutBotones = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightButtons);
        // The strip is anchored to the bottom of the FrameLayout and drawn over the lower part of
        // layoutFondo, which fills the whole frame.
        paramsLayoutBotones.gravity = Gravity.BOTTOM;
        layoutBotones.setOrientation(LinearLayout.VERTICAL);
        layoutBotones.setLayoutParams(paramsLayoutBotones);
        layoutBotones.setGravity(Gravity.CENTER);
        mainLayout.addView(layoutBotones);

        // Return
        return mainLayout;

    }

    /**
     * Método que crea el layout con fondo negro transparente.
     * @return LinearLayout con fondo negro transparente.
     */
    private LinearLayout createTransparentBlackView(){

        // Declaramos Activity, tamaño y creamos el LinearLayout.
        FragmentActivity activity = getActivity();
        int widthDevice = Utils.getWidthDevice(activity);
        int heightDevice = Utils.getHeightDevice(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // This is an ARGB colour with alpha 0x99, so the black is about 60% opaque.
        layout.setBackgroundColor(0x99000000);

        // Creamos parámetros y configuramos el LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(widthDevice * 0.7), (int)(heightDevice * 0.12));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Top and bottom margins are each 2.5% of the height, 48 px on a 1920 px screen.
        params.topMargin = params.bottomMargin = (int)(heightDevice * 0.025);
        layout.setLayoutParams(params);

        // Return
        return layout;

    }



    /**
     * This method expects loadTemplateSR1 to have run, since it fills the views that method
     * created. It also starts the user-count request.
     */
    public void loadTemplateInfoSR1(){

        // Añadimos la imagen del fondo principal de la pantalla
        Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), cacheImageViewBackground, 8, "BACKGROUND_MEETMEV2_INTRO_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), Utils.getWidthDevice(getActivity()), Utils.getHeightDevice(getActivity()), 0, 0, 2);

        // Añadimos la imagen principal
        Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), cacheImageViewPrincipal, 8, "LOGO_MEETMEV2_INTRO_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), cacheImageViewPrincipal.getWidth(), cacheImageViewPrincipal.getHeight(), 0, 0, 3);

        // Propiedades Textos superiores
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DESCRIPTION_MEETMEV2_INTRO_TEXT"), getActivity(), "DESCRIPTION_MEETMEV2_INTRO_FONT", textViewTitulo, 4, 17, 10, 0, 10, 0);

        // Propiedades Textos inferiores
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTED_USERS_IN_HOTEL"), getActivity(), "USERS_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT", textViewDescriptionHotel, 4, 19, 0, 0, 3, 0);

        // Llamada a la obtención del número de usuarios conectados
        llamadaGetMeetmeUsers(MenuManager.user_info.getdeviceKey(), net);

        // Añadimos el botón
        layoutBotones.addView(getButton(ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * Método que añade el botón inferior con el texto y las acciones.
     */
    public View getButton (int heightButton){

        // TextView será clickable
        TextView click = new TextView(getActivity());
        // In SR.1 the height passed is MATCH_PARENT, so the text fills the bottom strip. In
        // Parques it is an explicit pixel height.
        click.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightButton));
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "START_BUTTON_MEETMEV2_INTRO_TEXT"), getActivity(), "START_BUTTON_MEETMEV2_INTRO_FONT", click, 4, 17, 0, 0, 0, 0);
        Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), click, 4, "BACKGROUND_ENTER_BUTTON_MEETME_WELCOME_PAGE_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), ViewGroup.LayoutParams.MATCH_PARENT, heightButton,0, 0, 3);

        // Configuramos el botón.
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clients go straight to menu fragment 978. Everyone else gets a yes/no dialog
                // that offers to log in.
                boolean esCliente = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                if (esCliente) {
                    Almacen_Navegacion.muestraFragmentMenu(978, MenuManager.getMe());
                } else {
                    try {
                        // Sólo clientes: se ofrece iniciar sesión
                        AlertSR1 asqui2 = new AlertSR1();
                        // TreeMap sorts its keys, so "1" (YES) always comes before "2" (NO).
                        TreeMap<String, String> lista2 = new TreeMap<String, String>();
                        lista2.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                        lista2.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                        String texto = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS") + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
                        asqui2.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_MEETME, Utils.getNameComplex(), texto, 0, 0, lista2);
                        asqui2.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    } catch (Exception ex) {

                    }
                }
            }
        });

        // Return
        return click;

    }

    /**
     * Método que genera la vista para el módulo MeetMe para plantillas de Parques.
     *
     * @param container con el fragmento de la vista del módulo.
     * @return View
     */
    public View loadTemplateParques(ViewGroup container) {

        // Creamos el contexto y el layout principal.
        Context context = container.getContext();

        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty listener makes the root clickable, so taps on it are consumed and do not reach
        // views underneath.
        linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Obtenemos los parámetros para el panel y el interno.
        int margenWidth = Utils.getMargenWidthParksPanelInside(context);
        int margenHeight = Utils.getMargenHeightParksPanelInside(context);
        int margenDoubleFalseTop = Utils.getMargenHeightDoubleBottomParksPanelInside(context);

        // Generamos el panel principal y su interno
        layoutFondoPanel = new LinearLayout(context);
        LinearLayout.LayoutParams lpLinearFondoPanel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lpLinearFondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        layoutFondoPanel.setLayoutParams(lpLinearFondoPanel);
        layoutFondoPanel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearMainInside = new LinearLayout(context);
        LinearLayout.LayoutParams lpLinearMainInside = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lpLinearMainInside.setMargins(margenWidth, margenHeight, margenWidth, margenDoubleFalseTop);
        lpLinearFondoPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        linearMainInside.setLayoutParams(lpLinearMainInside);
        linearMainInside.setOrientation(LinearLayout.VERTICAL);

        // Generamos el LinearLayout que contendrá las imágenes y textos.
        layoutFondo = new LinearLayout(context);
        LinearLayout.LayoutParams lpLinearMainLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutFondo.setOrientation(LinearLayout.VERTICAL);
        layoutFondo.setLayoutParams(lpLinearMainLayout);
        linearMainInside.addView(layoutFondo);
        layoutFondoPanel.addView(linearMainInside);
        linearlayout.addView(layoutFondoPanel);

        // Alto del layout del botón inferior
        int heightButtons = Utils.getTamanioMargenTemplate(context) + TemplateType.getTamanioFilasListados(context);

        // Añadimos la imagen, textos y botón al padre.
        LinearLayout linearmain = new LinearLayout(context);
        LinearLayout.LayoutParams lpLinear1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearmain.setOrientation(LinearLayout.VERTICAL);
        linearmain.setLayoutParams(lpLinear1);
        layoutFondo.addView(linearmain);
        linearmain.setGravity(Gravity.CENTER);

        // Obtenemos ancho para la imagen
        int widthParks = Utils.getWidthPanelMap(context) - (margenWidth * 2);

        // Imagen central
        cacheImageViewPrincipal = new CacheImageView(context);
        LinearLayout.LayoutParams lpLinearImageView = new LinearLayout.LayoutParams(widthParks, (int) (Utils.getHeightDevice(context) * 0.3));
        cacheImageViewPrincipal.setLayoutParams(lpLinearImageView);
        linearmain.addView(cacheImageViewPrincipal);

        // Añadimos texto reservado a la imagen superior (Texto descripción superior)
        textViewTitulo = new TextView(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.15));
        textViewTitulo.setLayoutParams(params2);
        linearmain.addView(textViewTitulo);

        // Layout para el botón inferior
        layoutBotones = new LinearLayout(context);
        LinearLayout.LayoutParams paramsLayoutBotones = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightButtons);
        layoutBotones.setOrientation(LinearLayout.VERTICAL);
        layoutBotones.setLayoutParams(paramsLayoutBotones);
        linearmain.addView(layoutBotones);

        // Pintamos el fondo de toda la pantalla
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_MEET_ME_WELCOME_PAGE_IMAGE");

        // Return
        return linearlayout;

    }

    /**
     * Método que añade las imágenes y textos a las plantillas de Parque para el módulo Meetme.
     */
    public void loadTemplateInfoParques() {

        // Añadimos la imagen de fondo al panel principal
        int widthFoto = Utils.getWidthPanelMap(getActivity());
        int heightFoto = Utils.getHeightPanelMap(getActivity());

        Funciones_Utilidades.Obtener_Image_Template(getActivity(), layoutFondoPanel, 2, "MEETME_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), widthFoto, heightFoto, 0, 0);

        // Margen lateral del texto
        int plusWidth = Utils.getTamanioMargenTemplatePorcent(getActivity());

        // Añadimos la imagen central
        Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), cacheImageViewPrincipal, 8, "IMAGE_MEETME_WELCOME_PAGE_IMAGE", Utils.getTamanioImageDownload(1, getActivity()), cacheImageViewPrincipal.getWidth(), cacheImageViewPrincipal.getHeight(), 0, 0, 3);

        // Añadimos el texto al layout
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PRIMARY_MESSAGE_MEETME_INTRO"), getActivity(), "PRIMARY_MESSAGE_MEETME_WELCOME_PAGE_FONT", textViewTitulo, 4, 17, plusWidth, 0, plusWidth, 0);

        // Alto del botón
        int heightButton = (int) (Utils.getHeightDevice(getActivity()) * 0.1);

        // Añadimos el botón al layout
        layoutBotones.addView(getButton(heightButton));

    }

    /*******************************************************************************************************************************************
     * MÉTODOS PARA OBTENER EL NÚMERO DE USUARIOS CONECTADOS ********************************************************************************
     *******************************************************************************************************************************************/

    /**
     * Método que lanza el WebService getMeetmeUsers
     * @param deviceKey clave del dispositivo
     * @param net receptor de la respuesta
     */
    private void llamadaGetMeetmeUsers (final String deviceKey, final NetworkInterface net){

        // The web service call runs off the UI thread, because Android does not allow network
        // access on the main thread.
        new Thread() {
            @Override
            public void run() {
                // With no connection, only a toast is shown and no request is made, so onResponse
                // is never called.
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe()))
                {
                    WebServices wss = new WebServices(MenuManager.getMe(), net, 1);
                    wss.getMeetmeUsers(deviceKey);
                }
                else
                {
                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),
                            Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        }.start();

    }

    /**
     * Objeto de la clase NetworkInterface
     */
    private NetworkInterface net = new NetworkInterface()
    {
        @Override
        public void onResponse(int servicio, String result, int filtro_usuario)
        {
            // Comprobamos que el resultado es correcto
            boolean resultado = UtilsLoginAndUpdate.getSuccess(result);

            // Si no es correcto
            if (!resultado)
            {
                FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),
                        Utils.getNameComplex(),
                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                // On failure nothing is stored and no count is shown, so whatever list was saved
                // earlier stays in the store.
                return;
            }

            // Guardamos el nuevo resultado
            Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), "meetme_shared_new_manager", "meetme_matchings", result, 0);

            // Obtenemos número de usuarios conectados
            generateTaskUsers().execute();
        }
    };

    /**
     * Método que muestra el número de usuarios más animaciones
     */
    private AsyncTask<Void, Void, Void> generateTaskUsers(){

        return new AsyncTask<Void, Void, Void>() {

            // This stays null if reading or parsing throws. onPostExecute then skips the text and
            // the fade, leaving the hotel block at alpha 0.
            String users;

            @Override
            protected Void doInBackground(Void... params) {

                try {

                    // Obtenemos la lista con todos los usuarios de Meetme
                    String jsonUsers = Funciones_aux.getVariosElementosShared(FragmentMeetmeBienvenida.this.getActivity(), "meetme_shared_new_manager", "meetme_matchings", "");

                    // Obtenemos cantidad de usuarios
                    users = String.valueOf(FuncionesMeetme.getMeetmeUsers(jsonUsers).size());

                } catch (Exception ex){

                }

                return null;

            }

            @Override
            protected void onPostExecute(Void result) {

                // Primero a colocar textos
                if (users != null){

                    // Número de usuarios conectados en el hotel
                    Funciones_Utilidades.Pon_Atributos_texto_Full(users, getActivity(), "NUMBER_CONNECTED_HOTEL_MEETMEV2_INTRO_FONT", textViewUsersHotel, 4, 17, 3, 0, 3, 0);

                    // Propiedades de la animación
                    final View view = (View)textViewUsersHotel.getParent();
                    Animation animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t)
                        {
                            // Alpha is set on the view itself rather than through the
                            // Transformation. The last frame leaves it at 1 once the animation
                            // ends, even without setFillAfter.
                            view.setAlpha(interpolatedTime);
                        }
                    };
                    // Duración de la animación
                    animation.setDuration(1000);
                    // Empezamos la animación
                    view.startAnimation(animation);

                }

            }
        };

    }

    /*******************************************************************************************************************************************
     * FIN MÉTODOS PARA OBTENER EL NÚMERO DE USUARIOS CONECTADOS ***************************************************************************
     *******************************************************************************************************************************************/

    /**
     * Método que centraliza la liberación de recursos.
     */
    @Override
    public void onDestroy(){

        // Super
        super.onDestroy();

        // Aplicamos la liberación
        FuncionesMemory.nullViewDrawablesRecursive (view);
        FuncionesMemory.unbindDrawables(view);

        // Invocación al Garbage Collector
        System.gc();
    }
}
