/*
 * Builds the app's side drawer menu entirely in code and keeps it in step with user data, counters
 * and pull-to-refresh. InicializarMenuLateral, or InicializarFragmentSinMenuLateral, must run
 * first. They create mMenuDrawer, whose menu width sizes nearly every view here, and the static
 * containers that the other methods fill. UpdateMenuLateral rebuilds the user header into
 * Zona_User, and fillDataFilasMenu returns the row list with a spinner row on top. Obtener_Fila
 * wires each row's click to navigation, group expansion, analytics and focus tracking through
 * Load_Foco. The scroll view's touch handler, cambia_updating and the delayed snap-back methods
 * together drive pull-to-refresh.
 */
package smart.resortuno.menu_lateral;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import slide.menu.widget.MenuDrawerManager;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.MenuScrollView;
import smart.resortuno.generalFunction.CheckRoom;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.ExpandCollapseLayout;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.onlineradio.UtilsRadio;
import smart.resortuno.onlineradio.service.ListenService;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 *
 * Clase con las funciones que comunican el menu lateral con los elementos.
 */
public class Clase_Gestion_Menu_Lateral {

    //Contenedor de las filas del menu
    public static RadioGroup Contendor_Filas_Menu;
    /**
     * Row currently painted in its focused style. Load_Foco repaints the previous holder in its
     * normal style before replacing it, and deactiveSideMenuFocus sets it back to null so no row
     * stays highlighted.
     */
    static Clase_FilaBoton_Menu Clase_FilaBoton_Menu_Selecionada;
    public static RotateAnimation rotation;
    /**
     * Shared row height. Every Obtener_Fila call and every group header overwrites it, so it holds
     * the height of the last row built. The scroll logic hides the spinner row with the normal
     * row height instead, and the group click handlers keep their own copy taken at build time.
     */
    static int altura_fila;

    //Componentes del layout de User
    public static LinearLayout Zona_User;

    /**
     * Pixel height of the last header built by Obtener_Cabecera_MenuLateral or
     * Obtener_Cabecera_MenuLateral_Simple. fillDataFilasMenu and UpdateMenuLateral subtract it
     * from the screen height to size the row area, so whatever value it holds when they run
     * decides the list size.
     */
    static int tamanio_cabecera;
    /**
     * Change flags for user, hotel and language sync, raised through the three
     * setUpdate...SyncMenuLateral setters. actualizaMenuLateral rebuilds the menu when any of them
     * is true and then lowers all three, whether or not the rebuild ran.
     */
    public static boolean update_flag_menulateral_user_sync = false;
    public static boolean update_flag_menulateral_hotel_sync = false;
    public static boolean update_flag_menulateral_language_sync = false;
    /**
     * User photo in the full header. It is recreated on every full header build, its new generated
     * id is copied to MenuManager.id_photo_actualizar, and getImagenUser hands out whichever
     * instance was built last.
     */
    static CacheImageView Imagen_User;
    /**
     * Root of the drawer's menu side. It holds Layout_Menu_Lateral with ZonaSelectComplex added
     * after it, so the complex selector draws over the menu column. Both initialisers empty it and
     * then replace it with a new instance.
     */
    static RelativeLayout Relative_Menu_Lateral;
    /**
     * Vertical menu column: Zona_User on top, then msv with the rows. Obtener_Cabecera_MenuLateral
     * and the first-layout listener both paint MENU_BACKGROUND_IMAGE onto it at screen height.
     */
    static LinearLayout Layout_Menu_Lateral;
    /**
     * Drawer wrapper created by the two initialisers. Its menu view width is the base for most
     * sizes and margins in this class, so header, row and footer builders can only run after one
     * of the initialisers has set it.
     */
    public static MenuDrawerManager mMenuDrawer;
    public static ArrayList<String> arrlist_hilos_background_update;
    public static LinearLayout layout_inferior;
    public static FrameLayout layout_Fragment;

    /**
     * Spinner image in the pull-to-refresh row. ObtenerContenedorUpdate replaces it on every list
     * build, cambia_updating with a non-zero status spins it, and cambia_updating(0, …) or
     * paraAnimacionUpdating stop it.
     */
    public static ImageView Update_Loading;


    /**
     * Id that filaScheduleParams looks up. While it is 0, filaScheduleParams changes nothing.
     */
    public static int id_Layout_Fila_Schedule;
    public static int id_Texto_Fila_Schedule;
    /**
     * Counter and caption of the schedule panel. getLayoutShedule recreates both on each full
     * header build, and setNumberShedule writes into the counter of the latest build.
     */
    static TextView TexTView_Number_Shedule;
    static TextView TexTView_Titulo_Shedule;

    /**
     * Name or tap-to-login prompt in the full header. It is null until the first full header
     * build, which setNameUser checks before posting its update.
     */
    public static TextView TexTView_Name_User;

    public static LinearLayout FilaOtrosParques;

    public static int id_Texto_Fila_Meetme;
    /**
     * Counter and caption of the meetme panel, recreated by getLayoutMeetme and written by
     * setNumberMeetme.
     */
    static TextView TexTView_Number_Meetme;
    static TextView TexTView_Titulo_Meetme;

    public static int id_Texto_Fila_Inbox;
    /**
     * Counter and caption of the inbox panel, recreated by getLayoutInbox and written by
     * setNumberInbox.
     */
    static TextView TexTView_Number_Inbox;
    static TextView TexTView_Titulo_Inbox;

    /**
     * Overlay layer over the menu column inside Relative_Menu_Lateral. UpdateMenuLateral empties
     * it on every rebuild and refills it with the bottom park selector only for the parks template
     * with more than one establishment.
     */
    public static LinearLayout ZonaSelectComplex;

    /**
     * Counter and caption of the guest-service panel, recreated by getLayoutGuestService and
     * written by setNumberRequests.
     */
    static TextView TexTView_Number_GuestService;
    static TextView TexTView_Titulo_GuestService;
    public static int id_Texto_Fila_GuestService;

    /**
     * Scroll view holding the rows. Its resting position is the normal row height, which keeps
     * the spinner row out of sight.
     */
    public static MenuScrollView msv;

    /**
     * Builds the row that leads back to complex selection, placed at the top of either header in
     * rewards mode. It has a template background, an arrow icon and a single-line localised title.
     * It reads mMenuDrawer for every size, so it needs an initialised drawer whose menu view
     * already has a width.
     */
    public static View ObtenerLayoutReturn() {

        LinearLayout layout_Titulo = new LinearLayout(MenuManager.getMe());
        // Row is the full menu width and 10% of the screen height, e.g. 600 × 192 px on a 1920 px
        // tall screen. The headers add exactly this 10% to tamanio_cabecera when they include the
        // row.
        LinearLayout.LayoutParams params_Titulo = new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(),
                (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10));
        params_Titulo.setMargins(0, 0, 0, 0);
        layout_Titulo.setLayoutParams(params_Titulo);
        layout_Titulo.setGravity(Gravity.CENTER_VERTICAL);

        layout_Titulo.setOrientation(LinearLayout.HORIZONTAL);


        // The background image is requested at 90% of the menu width and the row height, while the
        // row itself spans the full menu width.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), layout_Titulo, 2,
                "BACKGROUND_BACK_TO_MELIA_REWARDS_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                (int) (mMenuDrawer.getMenuView().getWidth() * 0.90), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10),
                0, 0);

        CacheImageView Flecha1 = new CacheImageView(MenuManager.getMe());
        // Arrow is 10% of the menu width with 3% margins on both sides. With a 600 px menu that is
        // a 60 px arrow and 18 px margins, so the title starts 96 px in.
        int space_Flecha = (int) (mMenuDrawer.getMenuView().getWidth() * 0.030);
        LinearLayout.LayoutParams params_flecha = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.100),
                (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10));
        params_flecha.setMargins(space_Flecha, 0, space_Flecha, 0);
        Flecha1.setLayoutParams(params_flecha);
        Flecha1.setAdjustViewBounds(true);

        layout_Titulo.addView(Flecha1);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Flecha1, 8,
                "ICON_BACK_TO_MELIA_REWARDS_IMAGE",
                Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                (int) (mMenuDrawer.getMenuView().getWidth() * 0.100), (int) (mMenuDrawer.getMenuView().getWidth() * 0.10),
                0, 0, 3);

        TextView Titulo = new TextView(MenuManager.getMe());
        Titulo.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Single line with an end ellipsis keeps a long localised title from wrapping out of the
        // fixed-height row.
        Titulo.setMaxLines(1);
        Titulo.setSingleLine();
        Titulo.setEllipsize(TextUtils.TruncateAt.END);

        layout_Titulo.addView(Titulo);

        // Title text comes from the localised key RETURN_OTHER_COMPLEX and is styled through the
        // FONT_BACK_TO_MELIA_REWARDS_FONT template key.
        String titulo = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "RETURN_OTHER_COMPLEX");

        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, MenuManager.getMe(), "FONT_BACK_TO_MELIA_REWARDS_FONT",
                Titulo, 4,
                Gravity.CENTER, 0, 0, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), 0);


        // The whole row, not only the arrow, opens the change-complex confirmation through
        // aOtrosComplejos.
        layout_Titulo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aOtrosComplejos();
            }
        });


        return layout_Titulo;
    }

    /**
     * Returns a tappable back arrow that opens the change-complex confirmation, or null when
     * Utils.isParkUnEstablishment is true, so callers must check for null before adding it. Size
     * and image key match the arrow in ObtenerLayoutReturn.
     */
    public static View ObtenerFlechaReturnParques() {
    	boolean isparkunestablishment = Utils.isParkUnEstablishment(MenuManager.getMe());
    	Logger.debugSR1_Basic("parques", "isparkunestablishment " + isparkunestablishment);
    	if (!isparkunestablishment) {
    	CacheImageView Flecha1 = new CacheImageView(MenuManager.getMe());
    	
        int space_Flecha = (int) (mMenuDrawer.getMenuView().getWidth() * 0.030);
        LinearLayout.LayoutParams params_flecha = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.100),
                (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10));
        params_flecha.setMargins(space_Flecha, 0, space_Flecha, 0);
        Flecha1.setLayoutParams(params_flecha);
        Flecha1.setAdjustViewBounds(true);
 

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Flecha1, 8,
                "ICON_BACK_TO_MELIA_REWARDS_IMAGE",
                Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                (int) (mMenuDrawer.getMenuView().getWidth() * 0.100), (int) (mMenuDrawer.getMenuView().getWidth() * 0.10),
                0, 0, 3);



        Flecha1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aOtrosComplejos();
            }
        });
        return Flecha1;
    	} else {
    		return null;
    	}
    }

    /**
     * Asks for confirmation before changing complex with a YES/NO dialog titled with the complex
     * name. The TreeMap keeps entries in key order, so "1" (YES) comes before "2" (NO). The popup
     * type TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER travels with the dialog. Any exception is
     * swallowed, and then no dialog shows.
     */
    public static void aOtrosComplejos() {
        try {

            AlertSR1 alert = new AlertSR1();
            TreeMap<String, String> map = new TreeMap<String, String>();
            map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
            map.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));

            alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHANGE_COMPLEX_USER"), 0, 0, map);
            alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        } catch (Exception e) {
        }
    }


    /**
     * Navigates to view 20 unless it is already current. With a tapped view, the call goes through
     * MenuManager.CargarDetalleCategoria; with null, Almacen_Navegacion is asked directly. After
     * navigating, deactiveSideMenuFocus removes the row highlight and resets
     * MenuManager.mActiveViewId to -1.
     */
    public static void goToFrontPage(View v) {
        if (ManagerInterno.getCurrentView() != 20) {
            if (v != null) {
                MenuManager.CargarDetalleCategoria(v, 20);
            } else {
                Almacen_Navegacion.muestraFragmentMenu(20, MenuManager.getMe() );
            }
            deactiveSideMenuFocus();

        } else {
            // Already on view 20, so the drawer only closes. A null v still closes it but leaves
            // MenuManager.mActiveViewId unchanged.
            cierra_menu(v);
        }
    }

    /**
     * Can be called off the UI thread, because the text change is posted to the activity's UI
     * thread. It does nothing while no full header exists. An exception raised while posting is
     * only printed.
     */
    public static void setNameUser(final String Name) {
        try {
            if (TexTView_Name_User != null) {
                MenuManager.getMe().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "USER_NAME_MENU_USER_ZONE_FONT", TexTView_Name_User,
                                4,
                                Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 0);

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the short header used for establishments with the new front page: a home icon and the
     * establishment name, optionally topped by the rewards return row. It sets tamanio_cabecera as
     * a side effect, which later row-area sizing reads. Tapping anywhere on it goes to the front
     * page.
     */
    public static View Obtener_Cabecera_MenuLateral_Simple() {
        // Base height is 10% of the screen, e.g. 192 px on 1920 px. Rewards mode adds another 10%
        // for the return row, giving 384 px.
        tamanio_cabecera = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10);

        View returnlayout = null;
        if (Utils.isRewards(MenuManager.getMe())) {
            returnlayout = ObtenerLayoutReturn();
            Logger.debugSR1_Basic("USER_ZONE", "ESREWARDS");


            tamanio_cabecera += (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10);
        }

        LinearLayout Cabecera_MenuLateral = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Tam_table_Cabecera_MenuLateral =
                new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(),
                        tamanio_cabecera);
        Cabecera_MenuLateral.setLayoutParams(Tam_table_Cabecera_MenuLateral);
        Cabecera_MenuLateral.setOrientation(LinearLayout.VERTICAL);


        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Cabecera_MenuLateral, 2,
                "MENU_ESTABLISHMENT_NAME_HEADER_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                mMenuDrawer.getMenuView().getWidth(), tamanio_cabecera, 0, 0);


        // Name label is 80% of the menu width and 10% of the screen tall, one line, left aligned
        // and vertically centred. If the helper returns null, no ellipsis is set.
        TextView titulo_menumanager_name_establisment = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, MenuManager.getMe(),
                MenuManager.establishment.getname(),
                (int) (mMenuDrawer.getMenuView().getWidth() * 0.80),
                (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10), null, -1,
                Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                "MENU_ESTABLISHMENT_NAME_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);

        if (titulo_menumanager_name_establisment != null) {
            titulo_menumanager_name_establisment.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (returnlayout != null) {
            Cabecera_MenuLateral.addView(returnlayout);
        }

        // Icon and name share a wrap-content horizontal strip indented 5% of the menu width, e.g.
        // 30 px in a 600 px menu.
        LinearLayout layout_horizontal = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams layout_horizontalParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_horizontal.setOrientation(LinearLayout.HORIZONTAL);
        layout_horizontalParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;


        layout_horizontalParams.setMargins((int) (mMenuDrawer.getMenuView().getWidth() * 0.05), 0, 0, 0);
        layout_horizontal.setLayoutParams(layout_horizontalParams);


        // Square home icon, 10% of the menu width on each side, e.g. 60 × 60 px in a 600 px menu.
        // The image is requested at the same size.
        CacheImageView homeicon = new CacheImageView(MenuManager.getMe());

        LinearLayout.LayoutParams homeparams = new LinearLayout.LayoutParams(
                (int) (mMenuDrawer.getMenuView().getWidth() * 0.1),
                (int) (mMenuDrawer.getMenuView().getWidth() * 0.1)
        );
        homeparams.gravity = Gravity.CENTER_VERTICAL | Gravity.START | Gravity.LEFT;
        homeicon.setLayoutParams(homeparams);


        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), homeicon, 8, "HOME_ICON_MENUV2_IMAGE",
                Utils.getTamanioImageDownload(2, MenuManager.getMe()),
                (int) (mMenuDrawer.getMenuView().getWidth() * 0.1),
                (int) (mMenuDrawer.getMenuView().getWidth() * 0.1), 0, 0);
        layout_horizontal.addView(homeicon);
        layout_horizontal.addView(titulo_menumanager_name_establisment);


        Cabecera_MenuLateral.addView(layout_horizontal);


        // The tap passes its view to goToFrontPage, and cierra_menu then uses it as the drawer's
        // active view when the front page is already showing.
        Cabecera_MenuLateral.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goToFrontPage(v);

            }
        });

        return Cabecera_MenuLateral;


    }

    /**
     * Builds the full user header: an optional rewards return row, a row with the user photo and
     * the name (or a tap-to-login prompt), and a strip of counter panels. Active modules 24, 63
     * and 49 decide which optional panels CreaMenuEvent adds. It recreates Imagen_User,
     * TexTView_Name_User and every panel text view, and it sets tamanio_cabecera.
     */
    public static View Obtener_Cabecera_MenuLateral() {
        boolean Meetme = Funciones_Utilidades.GetActiveModule(24, MenuManager.getMe());
        // Meetme shows when module 24 is active, or when module 63 is active and
        // Clase_Configuracion.enable_respoke is set.
        Meetme = Meetme || (Funciones_Utilidades.GetActiveModule(63, MenuManager.getMe()) && Clase_Configuracion.enable_respoke);

        boolean GuestService = Funciones_Utilidades.GetActiveModule(49, MenuManager.getMe());
        // In the parks template the client check runs here; its boolean result is not used by this
        // method.
        try {
            if (TemplateType.esParquesTemplate()){
            	MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        // Re-paints the menu column background at full screen height. A failure is ignored and
        // leaves the previous background.
        try {
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2,
                    "MENU_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                    mMenuDrawer.getMenuView().getWidth(),
                    Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
        } catch (Exception e) {
        }
        int tamanio_margen_cabecera = (int) (mMenuDrawer.getMenuView().getWidth() * 0.06);
        int altura = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.02);
        int tam_Boton = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.16);
        // Header height = text row + 16% of the screen + 2% of the screen − 6% of the menu width.
        // With screen 1920, menu 600 and a 120 px text row: 120 + 307 + 38 − 36 = 429 px. Rewards
        // mode adds 192 px below.
        tamanio_cabecera = Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) + tam_Boton + altura - tamanio_margen_cabecera;
        View returnlayout = null;
        if (Utils.isRewards(MenuManager.getMe())) {
            returnlayout = ObtenerLayoutReturn();
            Logger.debugSR1_Basic("USER_ZONE", "ESREWARDS");
        }

        // The panel strip at the bottom is this text row tall, which matches the text-row term in
        // tamanio_cabecera.
        double alto_fila_lateral_interna_cabecera_user = Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe());

        if (returnlayout != null) {
            tamanio_cabecera += (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10);
        }
        LinearLayout Cabecera_MenuLateral = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Tam_table_Cabecera_MenuLateral =
                new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(),
                        tamanio_cabecera);
        Cabecera_MenuLateral.setLayoutParams(Tam_table_Cabecera_MenuLateral);
        Cabecera_MenuLateral.setOrientation(LinearLayout.VERTICAL);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Cabecera_MenuLateral, 2,
                "BACKGROUND_MENU_USER_ZONE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                mMenuDrawer.getMenuView().getWidth(), tamanio_cabecera, 0, 0);

        if (returnlayout != null) {

            Logger.debugSR1_Basic("USER_ZONE", "AÑADE LO DE ARRIBA REWARDS");
            Cabecera_MenuLateral.addView(returnlayout);
        }

        // Fila horizontal con la foto y los datos del usuario
        LinearLayout layout_Fila_Usuario = new LinearLayout(MenuManager.getMe());
        // Photo and name row height is 16% of the screen minus the 6% margin, e.g. 307 − 36 = 271
        // px, which matches the remaining terms of tamanio_cabecera.
        layout_Fila_Usuario.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.16) - tamanio_margen_cabecera));
        layout_Fila_Usuario.setOrientation(LinearLayout.HORIZONTAL);
        layout_Fila_Usuario.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        Cabecera_MenuLateral.addView(layout_Fila_Usuario);

        LinearLayout layout_Contenedor_Imagen = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Contenedor_Imagen = new LinearLayout.LayoutParams(
                (int) (mMenuDrawer.getMenuView().getWidth() * 0.3), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.16) - tamanio_margen_cabecera);
        layout_Contenedor_Imagen.setLayoutParams(params_Contenedor_Imagen);
        layout_Contenedor_Imagen.setOrientation(LinearLayout.VERTICAL);
        layout_Contenedor_Imagen.setGravity(Gravity.CENTER);
        layout_Fila_Usuario.addView(layout_Contenedor_Imagen);

        Imagen_User = new CacheImageView(MenuManager.getMe());

        // Photo width is 38% of the menu width, set inside a container 30% wide. Its height
        // follows the image aspect through adjustViewBounds.
        LinearLayout.LayoutParams Tam_Imagen_User = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.38),
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Left margin is 1.2 × the header margin, e.g. 36 px becomes 43 px. The bottom margin is a
        // third, 12 px.
        int tamaniofinalimagen = (int) (tamanio_margen_cabecera * 1.2);

        Tam_Imagen_User.setMargins(tamaniofinalimagen, tamanio_margen_cabecera,
                tamanio_margen_cabecera * 1, tamanio_margen_cabecera / 3);

        Imagen_User.setLayoutParams(Tam_Imagen_User);
        // Each build gets a new generated id, and it is copied to MenuManager.id_photo_actualizar
        // so the current photo view can be found by id.
        Imagen_User.setId(Utils.getNumberId());

        MenuManager.id_photo_actualizar = Imagen_User.getId();

        Imagen_User.setAdjustViewBounds(true);

        layout_Contenedor_Imagen.addView(Imagen_User);


        Imagen_User.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the photo opens the photo dialog with Imagen_User as the target and
                // CALLING_FROM_USER as the source.
                AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), Imagen_User, MenuManager.getMe(), AlertDialogPhotoUtils.CALLING_FROM_USER);
            }
        });

        // Multiplies the photo by LTGRAY while pressed and by WHITE, which leaves colours
        // unchanged, on up or cancel. Returning false lets the click listener still fire.
        Imagen_User.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ((ImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                }
                return false;
            }
        });

        try {
            // Draws the user photo at the API's "original" width and height. A failure only prints
            // a trace and leaves the view empty.
            UtilsPhotoUserFb.pintaImButtonUser(Imagen_User, CacheUtils.obtieneAnchoImageApi("original"),
                    CacheUtils.obtieneAltoImageApi("original"), 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping the name column opens the user fragment through LoadFragmentUSER.
        LinearLayout layout2 = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.16));
        layout2.setLayoutParams(params2);
        layout2.setOrientation(LinearLayout.VERTICAL);
        layout2.setGravity(Gravity.CENTER_VERTICAL);

        layout_Fila_Usuario.addView(layout2);

        layout2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LoadFragmentUSER();

            }
        });

        TexTView_Name_User = new TextView(MenuManager.getMe());

        LinearLayout.LayoutParams TexTView_Name_User_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TexTView_Name_User.setLayoutParams(TexTView_Name_User_params);
        TexTView_Name_User.setGravity(Gravity.CENTER_VERTICAL);
        TexTView_Name_User.setMaxLines(1);
        TexTView_Name_User.setSingleLine();
        TexTView_Name_User.setEllipsize(TextUtils.TruncateAt.END);


        // Name column splits into a 5% strip for the name and a 4% strip for the room, e.g. 96 and
        // 76 px on 1920. With no name, the top strip becomes the full 10% and the bottom strip
        // collapses to zero.
        int alturalayoutarriba = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.05);
        int alturalayoutdebajo = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.04);
        int alturafinal = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1);
        LinearLayout layoutarriba = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams paramsarriba = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, alturalayoutarriba);
        layoutarriba.setLayoutParams(paramsarriba);
        layoutarriba.setOrientation(LinearLayout.HORIZONTAL);
        layoutarriba.setGravity(Gravity.BOTTOM);
        LinearLayout layoutabajo = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams paramsabajo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, alturalayoutdebajo);
        layoutabajo.setLayoutParams(paramsabajo);
        layoutabajo.setOrientation(LinearLayout.HORIZONTAL);
        layoutabajo.setGravity(Gravity.CENTER_VERTICAL);

        layout2.addView(layoutarriba);
        layout2.addView(layoutabajo);


        // CheckNameUser chooses the name by client status. When Utils.isParquesReunidos is true
        // and that name fails Utils.checkStr, the social login name is used instead.
        String name_user = CheckNameUser();
        UtilsLogin.LogNameUser(MenuManager.getMe(), "menu lateral");

        if (Utils.isParquesReunidos(MenuManager.getMe()) && !Utils.checkStr(name_user)) {
            name_user = UtilsLogin.getNameSocial(MenuManager.getMe(), MenuManager.user_info);
        }

        // Both null and empty names take the tap-to-login branch below.
        if (name_user != null && name_user.length() > 0) {
            Logger.debugSR1_Basic("USER_ZONE", "CON NOMBRE DE USUARIO");

            // The per-establishment record is read from the user JSON for the current
            // establishment id. When it is null, room stays null.
            User_Establishments infoUserEstablisment = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());

            String room = null;

            // A room shows only when the record has one and the user counts as a client in this
            // complex. Otherwise no key icon or room text is added and the bottom strip stays
            // empty.
            if (infoUserEstablisment != null) {
                Logger.debugSR1_Full("USER", "INFORMACION DE LA ROOM DEL USER ES: " + infoUserEstablisment.getUser_Room(), "");
                if (infoUserEstablisment.getUser_Room() != null){
                	if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
                		room = infoUserEstablisment.getUser_Room();
					}
                }
            }

            int width_img = (int) (mMenuDrawer.getMenuView().getWidth() * 0.07);

            try {
                Logger.debugSR1_Basic("USER_ZONE", "NOMBRE DE USUARIO: " + name_user);
                Funciones_Utilidades.Pon_Atributos_texto_Full(name_user, MenuManager.getMe(), "USER_NAME_MENU_USER_ZONE_FONT", TexTView_Name_User,
                        4,
                        Gravity.BOTTOM | Gravity.LEFT, 0, 0, 0, 0);
                // Name is capped at 55% of the menu width so the 15.5% arrow column fits beside
                // it, e.g. 330 px and 93 px in a 600 px menu.
                TexTView_Name_User.setMaxWidth((int) (mMenuDrawer.getMenuView().getWidth() * 0.55));
                layoutarriba.addView(TexTView_Name_User);
                
                LinearLayout layout3 = new LinearLayout(MenuManager.getMe());
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.155), LinearLayout.LayoutParams.WRAP_CONTENT);
                
                layout3.setLayoutParams(params3);
                layout3.setOrientation(LinearLayout.HORIZONTAL);
                layoutarriba.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                layoutarriba.addView(layout3);
                CacheImageView Flecha_Seleccion = new CacheImageView(MenuManager.getMe());

                int marginFlechaAbajo = (int) (mMenuDrawer.getMenuView().getWidth() * 0.025);

                // Arrow width is 5% of the device width, while its height is 7% of the menu width,
                // the same size used for the image request.
                LinearLayout.LayoutParams params_Flecha_usuario = new LinearLayout.LayoutParams(
                        (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05),
                        width_img);

                params_Flecha_usuario.setMargins(marginFlechaAbajo,
                        0, marginFlechaAbajo * 2, 0);

                Flecha_Seleccion.setLayoutParams(params_Flecha_usuario);
                Flecha_Seleccion.setAdjustViewBounds(true);

                layout3.addView(Flecha_Seleccion);

                // The arrow column also opens the user fragment, so taps just right of the name
                // still reach it.
                layout3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        LoadFragmentUSER();
                    }
                });


                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Flecha_Seleccion, 8,
                        "ARROW_USER_ZONE_IMAGE",
                        Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                        (width_img),
                        (width_img),
                        0,
                        0,
                        3);


                if (room != null) {


                    int alturacorrectatype = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.03);
                    CacheImageView room_img = new CacheImageView(MenuManager.getMe());
                    room_img.setLayoutParams(new LinearLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05),
                            alturacorrectatype));

                    room_img.setAdjustViewBounds(true);

                    layoutabajo.addView(room_img);

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), room_img, 8,
                            "KEY_ROOM_ZONE_IMAGE",
                            Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                            alturacorrectatype,
                            alturacorrectatype,
                            0,
                            0,
                            3, false);

                    TextView Option_Room = new TextView(MenuManager.getMe());


                    LinearLayout.LayoutParams paramscategorias = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    Option_Room.setLayoutParams(paramscategorias);
                    Option_Room.setGravity(Gravity.CENTER_VERTICAL);
                    Option_Room.setMaxLines(1);
                    Option_Room.setSingleLine();
                    Option_Room.setEllipsize(TextUtils.TruncateAt.END);

                    // Text margin is 0.1% of the device width, about 1 px on a 1080 px wide
                    // screen, applied left and bottom.
                    int margendefuente = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.001);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(room, MenuManager.getMe(), "USER_ROOM_MENU_USER_ZONE_FONT", Option_Room,
                            4, Gravity.CENTER_VERTICAL | Gravity.LEFT, margendefuente, 0, 0,
                            margendefuente);

                    layoutabajo.addView(Option_Room);
                }

            } catch (Exception e) {

            }
        } else {
        	
            Logger.debugSR1_Basic("USER_ZONE", "SIN NOMBRE DE USUARIO");

            // With no name, the top strip takes the whole 10% height and the bottom strip gets
            // zero height, so the prompt is vertically centred in the column.
            layoutarriba.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, alturafinal));

            layoutarriba.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            layoutabajo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0));


            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TOUCH_HERE_LOGIN"), MenuManager.getMe(), "TAP_TO_LOGIN_FONT", TexTView_Name_User,
                    4,
                    Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);

            // The prompt may use 65% of the width because no arrow column follows it.
            TexTView_Name_User.setMaxWidth((int) (mMenuDrawer.getMenuView().getWidth() * 0.65));

            layoutarriba.addView(TexTView_Name_User);
        }

        // Panel strip is full width and one text row tall. It is new and empty, so removeAllViews
        // below clears nothing before CreaMenuEvent fills it.
        LinearLayout layout_Horizontal = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Horizontal =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) alto_fila_lateral_interna_cabecera_user);
        layout_Horizontal.setLayoutParams(params_Horizontal);
        layout_Horizontal.setOrientation(LinearLayout.HORIZONTAL);
        Cabecera_MenuLateral.addView(layout_Horizontal);

        layout_Horizontal.removeAllViews();

        // If adding panels fails, the error is logged and the header is still returned with
        // whatever panels were already added.
        try {
            CreaMenuEvent(layout_Horizontal, Meetme, GuestService);
        } catch (Exception e) {
            Logger.debugSR1_Basic("USER_ZONE", "FALLA AL PONER LAS PESTAÑAS");
            e.printStackTrace();
        }


        return Cabecera_MenuLateral;
    }

    /**
     * Opens view 60 and closes the drawer only when getDrawerState returns 8 or 4. Any exception
     * is swallowed.
     */
    public static void LoadFragmentUSER() {
        try {
            Almacen_Navegacion.muestraFragmentMenu(60, MenuManager.getMe());
            int Estado_Menu = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
            if (Estado_Menu == 8
                    || Estado_Menu == 4) {
                Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Name precedence: stay-free uses the user name as is. Otherwise a client in the complex uses
     * the user name, then the CheckRoom.isUerNormeRex branch uses that name, and anything else uses
     * the user name blanked when it fails Utils.checkStrNoEspacios. An exception in the lookup
     * returns "".
     */
    public static String CheckNameUser() {
        String name_user = "";
        if (Utils.isStayFree(MenuManager.getMe())) {
            name_user = MenuManager.user_info.getname();
            Logger.debugSR1_Basic("USER_ZONE", "nombre como stay free " + name_user);
        } else {
            boolean es_usuario = false;
            try {
                if (MenuManager.user_info
                        .checkUserIsClientInComplex(MenuManager.getMe())) {
                    name_user = MenuManager.user_info.getname();
                    es_usuario = true;
                } else if (CheckRoom.isUerNormeRex(MenuManager.getMe())) {
                    name_user = CheckRoom.getNameNormeRex(MenuManager.getMe());
                } else {
                    name_user = MenuManager.user_info.getname();
                    Logger.debugSR1_Basic("testin app", "nombre sin ser user " + name_user);
                    Logger.debugSR1_Basic("USER_ZONE", "nombre sin ser user " + name_user);
                    // A non-client's name is kept only if Utils.checkStrNoEspacios accepts it. A
                    // blank result sends Obtener_Cabecera_MenuLateral to the login prompt unless
                    // its social-name fallback applies.
                    if (!Utils.checkStrNoEspacios(name_user)) {
                        name_user = "";
                    }
                }
            } catch (Exception e) {
                Logger.debugSR1_Basic("USER_ZONE", "fallo al obtener nombre ");
                return "";
            }
            // This block only logs. A failure here keeps the name already chosen.
            try {
                if (es_usuario) {
                    Logger.debugSR1_Basic("USER_ZONE", "nombre como usuario " + name_user);
                }
                Logger.debugSR1_Full("USER", "MenuManager.user_info: " + MenuManager.user_info.getname(), "");
            } catch (Exception e2) {
                Logger.debugSR1_Basic("USER_ZONE", "fallo al obtener nombre ");
            }
        }
        return name_user;
    }

    /**
     * Builds the scrollable row list: the spinner row first, then each visible item or group,
     * then, when status is not 7, an optional view-resorts footer. Items pass only if
     * FuncionesUtils.modulo_Capado accepts their CMS module. It also triggers a header rebuild and
     * a nav bar background refresh. A null menulist yields an empty container that still has its
     * minimum height.
     */
    public static View fillDataFilasMenu(ArrayList<MenuItem> menulist, int status) {
        LinearLayout Contenedor_Menu = new LinearLayout(MenuManager.getMe());

        // Minimum height = screen − header + 1.7 normal rows, which leaves room to scroll past the
        // one-row spinner. With a 120 px row: 1920 − 429 + 204 = 1695 px. tamanio_cabecera is read
        // here, before UpdateMenuLateral below rebuilds the header.
        int altura_contenido_filas = Utils.getHeightDevice(MenuManager.getMe()) - tamanio_cabecera +
                (int) (Utils.getTamanioFilaMenuNormal() * 1.7);
        // Status 7 outside single-park setups uses 0.29 rows instead: 1920 − 429 + 34 = 1525 px.
        // UpdateMenuLateral shrinks msv to screen − header − 0.71 rows in the multi-park case, so
        // the content is about one row taller than the scroll view, exactly the spinner's resting
        // offset.
        if (status == 7) {
            if (!Utils.isParkUnEstablishment(MenuManager.getMe())) {
            	Logger.debugSR1_Basic("MENUERR", "es multiparques");
            	 altura_contenido_filas = Utils.getHeightDevice(MenuManager.getMe()) - tamanio_cabecera
                         + (int) (Utils.getTamanioFilaMenuNormal() * 0.29);
			}
           
		} else {
			Logger.debugSR1_Basic("MENUERR", "no es parques");
		}

        Logger.debugSR1_Basic("MENUERR", "menunormal " + (int) (Utils.getTamanioFilaMenuNormal() * 1.7));
        Logger.debugSR1_Basic("MENUERR", "alto min: cabecera " + tamanio_cabecera + " total " + altura_contenido_filas);
        Logger.debugSR1_Basic("MENUERR", "alto movil :" + Utils.getHeightDevice(MenuManager.getMe()));
        Logger.debugSR1_Basic("MENUERR", "altura_contenido_filas " + LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams Tam_Contenedor_Menu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Logger.debugSR1_Basic("MENUERR", "altura_contenido_filas " + LinearLayout.LayoutParams.WRAP_CONTENT);
        

        Contenedor_Menu.setLayoutParams(Tam_Contenedor_Menu);

        Contenedor_Menu.setMinimumHeight(altura_contenido_filas);

        Contenedor_Menu.setOrientation(LinearLayout.VERTICAL);

        // Queues the header rebuild into Zona_User on the UI thread. It runs even when menulist is
        // null.
        UpdateMenuLateral();

        try {
            Gestion_Nav_Bar.UpdateBackgroundNavBar();
        } catch (Exception e) {
        }

        if (menulist != null) {
            // Spinner row is exactly one normal row tall, which is the offset msv rests at to keep
            // it hidden.
            Contenedor_Menu.addView(ObtenerContenedorUpdate(Utils.getTamanioFilaMenuNormal()));
            MenuManager.user_info
                    .checkUserIsClientInComplex(MenuManager.getMe());
            for (int a = 0; a < menulist.size(); a++) {
            	
            	
            	MenuItem mi = menulist.get(a);
            	// Plain items become tipo 1 rows with no parent. Groups become a tipo 2 header and
            	// tipo 3 children inside a dropdown layout.
            	if (!mi.isGroup()) {
            		if (FuncionesUtils.modulo_Capado(mi.getCmsModule())) {
                        Contenedor_Menu.addView(Obtener_Fila(null, 0, mi, 1, status));
                    }
				}else{
					 try {
			                 ArrayList<MenuItem> detalle_Fila = mi.getMenuItemInterno();
			                 int cuantas = 0;
			                 for (int b = 0; b < detalle_Fila.size(); b++) {
			                     MenuItem mi_inside = detalle_Fila.get(b);
			                     if (FuncionesUtils.modulo_Capado(mi_inside.getCmsModule())) {
									cuantas++;
			                     }
			                 }
			                 // cuantas counts the allowed children plus one for the header. For
			                 // example, 3 children of which 2 pass gives 3. A group whose children
			                 // all fail still gets its header if the group's own module passes.
			                 cuantas = cuantas + 1;
			                 

			                 if (FuncionesUtils.modulo_Capado(mi.getCmsModule())) {
			                	 // The outer layout starts one row tall, so only the header shows.
			                	 // The inner dropdown is sized for all cuantas rows and stays
			                	 // clipped until the header click expands the outer layout.
			                	 altura_fila = Utils.getTamanioFilaMenuNormal();
			                     LinearLayout Layout_Fila = new LinearLayout(MenuManager.getMe());
			                     LinearLayout.LayoutParams layout_filaTam =
			                             new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			                                     altura_fila);
			                     Layout_Fila.setLayoutParams(layout_filaTam);
			                     Layout_Fila.setOrientation(LinearLayout.VERTICAL);
			                     Contenedor_Menu.addView(Layout_Fila);
			                     LinearLayout Layout_Fila_Desplegable = new LinearLayout(MenuManager.getMe());
			                     LinearLayout.LayoutParams layout_filaTam_Desplegable =
			                             new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			                                     altura_fila * (cuantas));
			                     Layout_Fila_Desplegable.setLayoutParams(layout_filaTam_Desplegable);
			                     Layout_Fila_Desplegable.setOrientation(LinearLayout.VERTICAL);

			                     Layout_Fila.addView(Layout_Fila_Desplegable);

			                     // The header gets Layout_Fila as its Padre and cuantas as its
			                     // count, which its click handler uses to toggle between one row
			                     // and cuantas rows.
			                     Layout_Fila_Desplegable.addView(Obtener_Fila(Layout_Fila, cuantas, mi, 2, status));
			                     
			                     for (int b = 0; b < detalle_Fila.size(); b++) {
			                         MenuItem mi_inside = detalle_Fila.get(b);
			                         if (FuncionesUtils.modulo_Capado(mi_inside.getCmsModule())) {
			                             // Children pass count 0, so their clicks take the
			                             // navigation branch even though they also receive Padre.
			                             Layout_Fila_Desplegable.addView(Obtener_Fila(Layout_Fila, 0, mi_inside, 3, status));
			                         }
			                     }
			                 }
			             } catch (Exception e) {
			             }
				}

            }
            
            // Lists built with status 7 never get this footer. Otherwise it is added when the user
            // did not come through the gateway flag and more than one complex is reported, or when
            // this is a selector app.
            if (status != 7) {
        		if ((!Funciones_aux.getVieneDePasarela(MenuManager.getMe())
        				&& Funciones_Utilidades.complex_elastic_size_mayor_1(MenuManager.getMe()))
        				|| Utils.isSelectorApp(MenuManager.getMe())) {
        			Contenedor_Menu.addView(ObtenerContenedorOtherHotels(Utils.getTamanioFilaMenuNormal()));
        		}
            }
        }

        return Contenedor_Menu;
    }


    /**
     * Builds the pull-to-refresh row: one row tall with a centred spinner image. It replaces
     * Update_Loading with the new image, so later animation calls act on the spinner of the latest
     * list.
     */
    public static View ObtenerContenedorUpdate(int tamaniofila) {
        LinearLayout bottom = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_bottom =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        tamaniofila);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER);
        bottom.setLayoutParams(params_bottom);

        Update_Loading = new CacheImageView(MenuManager.getMe());


        // Spinner margin is twice the template margin on every side, and its height is the row
        // minus both margins. With a 120 px row and a 10 px template margin, the margin is 20 px
        // and the spinner 80 px.
        int margen_spinner = Utils.getTamanioMargenTemplate(MenuManager.getMe()) * 2;
        int size_spinner = tamaniofila - margen_spinner * 2;

        LinearLayout.LayoutParams params_spinner = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, size_spinner);
        params_spinner.setMargins(margen_spinner, margen_spinner, margen_spinner, margen_spinner);
        Update_Loading.setLayoutParams(params_spinner);
        Update_Loading.setAdjustViewBounds(true);

        bottom.addView(Update_Loading);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading, 8,
                "SPINNER_MENU_IMAGE",
                Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                size_spinner,
                size_spinner,
                0,
                0,
                3);

        return bottom;
    }

    /**
     * One-row footer. Its button is a template-background layout, cast to LinearLayout, labelled
     * with the localised VIEW_RESORTS text. A tap calls FuncionesUser.aOtrosComplejos, and errors
     * from that call are swallowed.
     */
    public static View ObtenerContenedorOtherHotels(int tamaniofila) {
    	Logger.debugSR1_Basic("MENUERR", "alto other " + tamaniofila);
        LinearLayout bottom = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_bottom =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        tamaniofila);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER);
        bottom.setLayoutParams(params_bottom);


        LinearLayout botonotherhotels = (LinearLayout)
                Utils_componets_View.getView_Key(0,
                        MenuManager.getMe(), LinearLayout.LayoutParams.MATCH_PARENT,
                        tamaniofila,
                        "BACKGROUND_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_IMAGE",
                        4);


        bottom.addView(botonotherhotels);

        TextView titulo = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"),
                LinearLayout.LayoutParams.MATCH_PARENT, tamaniofila, null, -1,
                Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), 0, 0, 0,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,
                1, true);


        botonotherhotels.addView(titulo);


        botonotherhotels.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
					FuncionesUser.aOtrosComplejos(MenuManager.getMe());
				} catch (Exception e) {
				}
            }
        });

        return bottom;
    }


    /**
     * Pins the park selector bar to the bottom of the screen by stacking a spacer of screen height
     * minus one row above the one-row bar, e.g. 1920 − 120 = 1800 px. UpdateMenuLateral puts the
     * result into ZonaSelectComplex, which overlays the menu column.
     */
    public static View ObtenerContenedorOtherParquesFull(int tamaniofila) {

        LinearLayout bottom = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_bottom = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        bottom.setLayoutParams(params_bottom);
        bottom.setOrientation(LinearLayout.VERTICAL);
        
        int aletrFF = Utils.getHeightDevice(MenuManager.getMe()) - tamaniofila;
        
        FrameLayout FLfake = new FrameLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_FLfake = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, aletrFF);
        FLfake.setLayoutParams(params_FLfake);
        bottom.addView(FLfake);
        
        bottom.addView(ObtenerContenedorOtherParques(tamaniofila));


        return bottom;
    }

    /**
     * One-row footer bar with a template background, an icon 60% of the row high and a
     * VIEW_RESORTS label. A tap calls FuncionesUser.aOtrosComplejos and swallows any error.
     */
    public static View ObtenerContenedorOtherParques(int tamaniofila) {
        LinearLayout bottom = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_bottom =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        tamaniofila);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER);
        bottom.setLayoutParams(params_bottom);

        LinearLayout botonotherhotels = (LinearLayout)
                Utils_componets_View.getView_Key(0,
                        MenuManager.getMe(), LinearLayout.LayoutParams.MATCH_PARENT,
                        tamaniofila,
                        "MENU_FOOTER_SECTION_BACKGROUND_IMAGE",
                        4);

        botonotherhotels.setOrientation(LinearLayout.HORIZONTAL);
        botonotherhotels.setGravity(Gravity.CENTER_VERTICAL);

        bottom.addView(botonotherhotels);
        int tam = (int) (tamaniofila * 0.6);

        int margen_CEntrada_Video = (int) (mMenuDrawer.getMenuView().getWidth() * 0.035);


        // Label width = menu width − icon − 3.5% margin. With a 600 px menu and a 120 px row: 600
        // − 72 − 21 = 507 px.
        int anchuraflecha = mMenuDrawer.getMenuView().getWidth() - tam - margen_CEntrada_Video;


        CacheImageView Imagen_Icono_Búsqueda = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams params_Icono_Búsqueda =
                new LinearLayout.LayoutParams(tam, tam);
        Imagen_Icono_Búsqueda.setLayoutParams(params_Icono_Búsqueda);
        // The 5% left margin is set after the params were first assigned, so the params are
        // assigned again on the next line.
        params_Icono_Búsqueda.setMargins((int) (mMenuDrawer.getMenuView().getWidth() * 0.05), 0, 0, 0);
        Imagen_Icono_Búsqueda.setLayoutParams(params_Icono_Búsqueda);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Icono_Búsqueda, 8,
                "MENU_FOOTER_SECTION_ICON_IMAGE",
                Utils.getTamanioImageDownload(4, MenuManager.getMe()),
                tam,
                tam,
                0,
                0,
                3);


        botonotherhotels.addView(Imagen_Icono_Búsqueda);

        TextView titulo = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"),
                anchuraflecha, tamaniofila, null, -1,
                Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), 0, 0, 0,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, "MENU_FOOTER_SECTION_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,
                1, true);

        botonotherhotels.addView(titulo);


        botonotherhotels.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
					FuncionesUser.aOtrosComplejos(MenuManager.getMe());
				} catch (Exception e) {
				}
            }
        });

        return bottom;
    }

    /**
     * Paints a row in its normal style from the keys stored on its Clase_FilaBoton_Menu: separator
     * colour, background image, text font and, when there is one, the arrow image. It also hides
     * the event focus overlay. AplicarFondoKeyFoco is the counterpart, and Load_Foco and the row
     * listeners switch between the two.
     */
    public static void AplicarFondoKey(Clase_FilaBoton_Menu clase_FilaBoton) {

        TemplateType.esParquesTemplate();
        clase_FilaBoton.getId_Separation().setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(MenuManager.getMe(), clase_FilaBoton.getKey_Line_Separation()));


        Logger.debugSR1_Full("EXPAND", "clase_FilaBoton_Menu.getKey_Fila(): " + clase_FilaBoton.getKey_Fila(), "");


        // Background image is requested at the width and height stored on the row object, not
        // measured from the view.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), clase_FilaBoton.getFila(), 2, clase_FilaBoton.getKey_Fila(),
                Utils.getTamanioImageDownload(1, MenuManager.getMe()), clase_FilaBoton.getAnchura(), clase_FilaBoton.getAltura(), 0, 0);


        Logger.debugSR1_Basic("parques", "keysinfoco " + clase_FilaBoton.getTexto_String());
        Funciones_Utilidades.Pon_Atributos_texto_Full(clase_FilaBoton.getTexto_String(), MenuManager.getMe(),
                clase_FilaBoton.getKey_Text(),
                clase_FilaBoton.getTexto(),
                4,
                clase_FilaBoton.getColocation_Text(), clase_FilaBoton.getMargen_Text_Left(), 0, 0, 0);


        if (clase_FilaBoton.getFlecha() != null) {


            // Arrow image is requested as a square the row's height.
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), clase_FilaBoton.getFlecha(), 8,
                    clase_FilaBoton.getKey_Flecha(),
                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                    clase_FilaBoton.getAltura(), clase_FilaBoton.getAltura(), 0, 0, 3);
        }


        if (clase_FilaBoton.getEvent_Focus() != null) {

        	// INVISIBLE keeps the overlay's place in its RelativeLayout, so showing it again needs
        	// no relayout.
        	clase_FilaBoton.getEvent_Focus().setVisibility(View.INVISIBLE);
		}

    }

    /**
     * Paints a row in its focused style: focus background, focus font and focus arrow. Event rows
     * also get their overlay shown and drawn with EVENT_SELECTED_MENU_IMAGE. The separator colour
     * is not touched here, so it keeps what AplicarFondoKey set.
     */
    public static void AplicarFondoKeyFoco(Clase_FilaBoton_Menu clase_FilaBoton) {
        Logger.debugSR1_Full("EXPAND", "clase_FilaBoton_Menu.getKey_Fila_Foco(): " + clase_FilaBoton.getKey_Fila_Foco(), "");
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), clase_FilaBoton.getFila(), 2, clase_FilaBoton.getKey_Fila_Foco(),
                Utils.getTamanioImageDownload(1, MenuManager.getMe()), clase_FilaBoton.getAnchura(), clase_FilaBoton.getAltura(), 0, 0);
        
        TemplateType.esParquesTemplate();
        Logger.debugSR1_Basic("parques", "keyfoco " + clase_FilaBoton.getTexto_String());
                Funciones_Utilidades.Pon_Atributos_texto_Full(clase_FilaBoton.getTexto_String(), MenuManager.getMe(),
                clase_FilaBoton.getKey_Text_Foco(),
                clase_FilaBoton.getTexto(),
                4,
                clase_FilaBoton.getColocation_Text(), clase_FilaBoton.getMargen_Text_Left(), 0, 0, 0);

        if (clase_FilaBoton.getFlecha() != null) {


            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), clase_FilaBoton.getFlecha(), 8,
                    clase_FilaBoton.getKey_Flecha_Foco(),
                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                    clase_FilaBoton.getAltura(), clase_FilaBoton.getAltura(), 0, 0, 3);
        }

        // Only event rows, tipo 1 with item type 11, are built with a focus overlay. Every other
        // row passes null.
        if (clase_FilaBoton.getEvent_Focus() != null) {

        	
            Logger.debugSR1_Full("FOCUS_EVENT", "TENEOMOS IMAGEN FOCUS", "");
            
            clase_FilaBoton.getEvent_Focus().setVisibility(View.VISIBLE);
            
        	Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), clase_FilaBoton.getEvent_Focus(), 8,
                    "EVENT_SELECTED_MENU_IMAGE",
                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                    clase_FilaBoton.getAnchura(), clase_FilaBoton.getAltura(), 0, 0, 2);
		}

    }

    /**
     * Moves the highlight: the previous row goes back to normal and the new one becomes focused,
     * and nothing is repainted when both are the same. The field is assigned even if painting
     * throws, so the next call repaints from the new holder. Passing null clears the highlight.
     */
    public static void Load_Foco(Clase_FilaBoton_Menu clase_filaBoton_) {

        try {
            if (Clase_FilaBoton_Menu_Selecionada != clase_filaBoton_) {

                if (Clase_FilaBoton_Menu_Selecionada != null) {
                    AplicarFondoKey(Clase_FilaBoton_Menu_Selecionada);
                }

                if (clase_filaBoton_ != null) {
                    AplicarFondoKeyFoco(clase_filaBoton_);

                }
            }
        } catch (Exception e) {
        }


        Clase_FilaBoton_Menu_Selecionada = clase_filaBoton_;

    }

    /**
     * Builds one row: a 1 px separator above a horizontal row laid out by tipo (1 plain item, 2
     * group header, 3 group child). A Clase_FilaBoton_Menu records the row's style keys for the
     * paint methods. The click listener toggles a group when given Padre and a positive count, and
     * otherwise navigates and moves the highlight. It overwrites the static altura_fila.
     */
    public static View Obtener_Fila(final View Padre, final int tamanio_items, Object objetoalista, final int tipo, final int status) {

        MenuItem menuitem;

        // tipo must be 1, 2 or 3. The cast is the same in each case, and the code below needs
        // menuitem to be non-null.
        if (tipo == 2) {
            menuitem = (MenuItem) objetoalista;
        } else if (tipo == 1) {
            menuitem = (MenuItem) objetoalista;
        } else if (tipo == 3) {
            menuitem = (MenuItem) objetoalista;
        } else {
            menuitem = null;
        }

        int gravedad_texto;
        // Only tipo 1 items of item type 11 or 12 use the extra row height with bottom-aligned
        // text. Everything else is a normal-height row with vertically centred text.
        if (tipo == 1 && (menuitem.getItemType() == 11 || menuitem.getItemType() == 12)) {
            altura_fila = Utils.getTamanioFilaMenuExtra();
            gravedad_texto = Gravity.BOTTOM | Gravity.LEFT;
        } else {
            altura_fila = Utils.getTamanioFilaMenuNormal();
            gravedad_texto = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        }

        LinearLayout Fila = new LinearLayout(MenuManager.getMe());
        // Row, separator, text and inner row each get a generated id. The inner row is assigned
        // twice, and the second id is the one a click records in MenuManager.mActiveViewId.
        Fila.setId(Utils.getNumberId());
        Fila.setOrientation(LinearLayout.VERTICAL);


        LinearLayout.LayoutParams layout_filaTam =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);


        Fila.setLayoutParams(layout_filaTam);


        LinearLayout separation_line = new LinearLayout(MenuManager.getMe());

        // Separator is 1 px high. Its colour comes from the row's separation key through
        // AplicarFondoKey.
        separation_line.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        separation_line.setId(Utils.getNumberId());


        Fila.addView(separation_line);

        LinearLayout FilaMenuLateral = new LinearLayout(MenuManager.getMe());

        FilaMenuLateral.setId(Utils.getNumberId());

        FilaMenuLateral.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layout_filaTam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_fila);

        FilaMenuLateral.setLayoutParams(layout_filaTam2);


        FilaMenuLateral.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        FilaMenuLateral.setId(Utils.getNumberId());

        Logger.debugSR1_Full("TEMPLATE", "LAYOUTFILA setId: " + FilaMenuLateral.getId(), "");


        TextView TextViewFilaMenuLateral = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams TextViewFilaMenuLateralParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

        TextViewFilaMenuLateral.setLayoutParams(TextViewFilaMenuLateralParams);

        TextViewFilaMenuLateral.setId(Utils.getNumberId());


        // The debug line already calls getLabel(), so items need a non-null label before any
        // layout is built.
        Logger.debugSR1_Full("TEMPLATE", "menuitem.getLabel().toUpperCase(): " + menuitem.getLabel().toUpperCase() + " " + menuitem.getCmsModule(), "");


        // Icons are 60% of the row height, e.g. 72 px on a 120 px row.
        int tam_imagen_solo = (int) (altura_fila * 0.6);

        int tamanio_separacion_img_texto = (int) (mMenuDrawer.getMenuView().getWidth() * 0.035);

        // Text width left after the icon and its gap, e.g. 600 − 72 − 21 = 507 px in a 600 px
        // menu.
        int margen_texto_menos_imag = mMenuDrawer.getMenuView().getWidth() - tam_imagen_solo - tamanio_separacion_img_texto;

        // Group-header text width also leaves room for the arrow and its margins: 507 − (int)(30 ×
        // 2.85 + 36) = 507 − 121 = 386 px.
        int margen_texto_menos_imag_y_xxxx = margen_texto_menos_imag - (int) ((int) (mMenuDrawer.getMenuView().getWidth() * 0.05) * 2.85 + (int) (mMenuDrawer.getMenuView().getWidth() * 0.06));

        // Child text width with an icon: 507 − 30 = 477 px.
        int margen_texto_imag = margen_texto_menos_imag - (int) (mMenuDrawer.getMenuView().getWidth() * 0.05);
        Clase_FilaBoton_Menu clase_filaBoton;
        CacheImageView Imagen_Fila = new CacheImageView(MenuManager.getMe());

        LinearLayout.LayoutParams Imagen_Fila_params = new LinearLayout.LayoutParams(tam_imagen_solo, tam_imagen_solo);
        Imagen_Fila.setLayoutParams(Imagen_Fila_params);


        // An image id of -1 or 0 means no icon. Each branch below checks both values.
        int imagenID = menuitem.getImagen_ID();


        if (tipo != 1) {

            if (tipo == 2) {

                // With an icon, the header gets a gap, the icon and then the narrow text. Without
                // one, the text takes 80% of the menu width. The arrow is added after either.
                if (imagenID != -1 && imagenID != 0) {

                    FrameLayout imag_margen = new FrameLayout(MenuManager.getMe());

                    imag_margen.setLayoutParams(new LinearLayout.LayoutParams(tamanio_separacion_img_texto, altura_fila));

                    FilaMenuLateral.addView(imag_margen);

                    FilaMenuLateral.addView(Imagen_Fila);
                    Imagen_Fila.setImageById(MenuManager.getMe(), String.valueOf(imagenID),
                            Utils.getTamanoPequenoImage(MenuManager.getMe()),
                            tam_imagen_solo,
                            tam_imagen_solo, 0, true,
                            3, 1, 0, 0, 0);
                    TextViewFilaMenuLateral.setLayoutParams(new LinearLayout.LayoutParams(margen_texto_menos_imag_y_xxxx, LinearLayout.LayoutParams.MATCH_PARENT));
                    FilaMenuLateral.addView(TextViewFilaMenuLateral);
                } else {
                    FilaMenuLateral.addView(TextViewFilaMenuLateral);
                    TextViewFilaMenuLateral.setLayoutParams(new LinearLayout.LayoutParams(
                            (int) (mMenuDrawer.getMenuView().getWidth() * 0.8), LinearLayout.LayoutParams.MATCH_PARENT));
                }
                CacheImageView Flecha_Fila_ = new CacheImageView(MenuManager.getMe());
                // Arrow is 6% of the menu width and half the row tall, with a 5% left margin and a
                // 10% right margin, e.g. 36 × 60 px with margins of 30 and 60 px.
                int space_Flecha = (int) (mMenuDrawer.getMenuView().getWidth() * 0.05);

                LinearLayout.LayoutParams Flecha_Fila_params = new LinearLayout.LayoutParams(
                        (int) (mMenuDrawer.getMenuView().getWidth() * 0.06), (int) (altura_fila * 0.5));

                Flecha_Fila_params.setMargins(
                        space_Flecha, 0,
                        space_Flecha * 2, 0);
                Flecha_Fila_.setLayoutParams(Flecha_Fila_params);
                Flecha_Fila_.setAdjustViewBounds(true);
                FilaMenuLateral.addView(Flecha_Fila_);
                // Headers use the same background key for normal and focus, so only the font and
                // the arrow change. The down arrow is the normal key and the up arrow the focus
                // key, applied on expand by the click handler.
                clase_filaBoton = new Clase_FilaBoton_Menu(menuitem.getLabel(), menuitem.getLabelTracking(), FilaMenuLateral, TextViewFilaMenuLateral,
                        separation_line, Flecha_Fila_, tipo, altura_fila,
                        mMenuDrawer.getMenuView().getWidth(),
                        gravedad_texto, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), "MENU_PRIMARY_SECTION_BACKGROUND_IMAGE",
                        "MENU_PRIMARY_SECTION_FONT", "MENU_ARROW_DOWN_IMAGE", "MENU_PRIMARY_SECTION_BACKGROUND_IMAGE",
                        "MENU_PRIMARY_SECTION_FONT", "MENU_ARROW_UP_IMAGE"
                        , "SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR", false, false, null, 2);
                AplicarFondoKey(clase_filaBoton);

            } else if (tipo == 3) {

                if (imagenID != -1 && imagenID != 0) {
                    FrameLayout imag_margen = new FrameLayout(MenuManager.getMe());

                    imag_margen.setLayoutParams(new LinearLayout.LayoutParams(tamanio_separacion_img_texto, altura_fila));

                    FilaMenuLateral.addView(imag_margen);

                    // Child icons get an extra 5% left margin, which indents them under their
                    // header.
                    Imagen_Fila_params.setMargins((int) (mMenuDrawer.getMenuView().getWidth() * 0.05), 0, 0, 0);
                    Imagen_Fila.setLayoutParams(Imagen_Fila_params);
                    FilaMenuLateral.addView(Imagen_Fila);
                    Imagen_Fila.setImageById(MenuManager.getMe(), String.valueOf(imagenID),
                            Utils.getTamanoPequenoImage(MenuManager.getMe()),
                            tam_imagen_solo,
                            tam_imagen_solo, 0, true,
                            3, 1, 0, 0, 0);

                    int ancho_texto = margen_texto_menos_imag - tamanio_separacion_img_texto;

                    // Module 67 rows leave 1.25 row heights for the play/pause button and use
                    // wrap-content height. Example: (507 − 21) − 150 = 336 px.
                    if (menuitem.getCmsModule() == 67) {
                        TextViewFilaMenuLateralParams = new LinearLayout.LayoutParams((int) (ancho_texto - altura_fila * 1.25f), LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        TextViewFilaMenuLateralParams = new LinearLayout.LayoutParams(margen_texto_imag, LinearLayout.LayoutParams.MATCH_PARENT);
                    }

                } else {
                    // Without an icon the text takes back the icon width: 507 + 72 = 579 px before
                    // any radio deduction.
                    int aumenta_texto_Obtener_Fila = margen_texto_menos_imag + tam_imagen_solo;

                    if (menuitem.getCmsModule() == 67) {
                        TextViewFilaMenuLateralParams = new LinearLayout.LayoutParams((int) (aumenta_texto_Obtener_Fila - altura_fila * 1.25f), LinearLayout.LayoutParams.WRAP_CONTENT);
                        TextViewFilaMenuLateralParams.setMargins((int) (mMenuDrawer.getMenuView().getWidth() * 0.05), 0, 0, 0);
                    } else {
                        // Non-radio children without an icon keep the MATCH_PARENT params and only
                        // gain the 5% indent.
                        TextViewFilaMenuLateralParams.setMargins((int) (mMenuDrawer.getMenuView().getWidth() * 0.05), 0, 0, 0);
                    }

                }
                TextViewFilaMenuLateral.setLayoutParams(TextViewFilaMenuLateralParams);

                FilaMenuLateral.addView(TextViewFilaMenuLateral);

                // Children have no arrow, so the touch handler gives them press feedback. Focus
                // switches to the selected background and selected font keys.
                clase_filaBoton = new Clase_FilaBoton_Menu(menuitem.getLabel(), menuitem.getLabelTracking(), FilaMenuLateral, TextViewFilaMenuLateral,
                        separation_line, null, tipo, altura_fila,
                        mMenuDrawer.getMenuView().getWidth(),
                        gravedad_texto, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),
                        "MENU_SECONDARY_SECTION_BACKGROUND_IMAGE",
                        "MENU_SECONDARY_SECTION_FONT",
                        null, "MENU_SECONDARY_SECTION_BACKGROUND_SELECTED_IMAGE",
                        "MENU_SECONDARY_SECTION_SELECTED_FONT", null, "SEPARATION_LINE_SECTIONS_SECONDARY_SECTIONS_COLOR", false, false, null, 3);
                AplicarFondoKey(clase_filaBoton);


                // Module 67 adds a play/pause button. Its image is redrawn from
                // ListenService.playing whenever the service reports that the radio started or
                // stopped.
                if (menuitem.getCmsModule() == 67) {


                    final CacheImageView changePlayPause = new CacheImageView(MenuManager.getMe());


                    UtilsRadio.initRadio(MenuManager.getMe(),new ListenService.OnListenServiceInitListener() {
                        @Override
                        public void onListenServiceInit(ListenService service) {

                            service.addCallbacks(new ListenService.ListenServiceCallbacks(){

                                @Override
                                public void onRadioStarted() {
                                    updatePlayPause();
                                }

                                @Override
                                public void onRadioStopped() {
                                    updatePlayPause();

                                }
                            });
                        }

                        // Uses the pause image while ListenService.playing is true and the play
                        // image otherwise, requested as a square the row's height.
                        public void updatePlayPause(){

                            String imagePlay = "ONLINE_RADIO_PLAY_BUTTON_IMAGE";
                            if (ListenService.playing){
                                imagePlay = "ONLINE_RADIO_PAUSE_BUTTON_IMAGE";

                            }
                            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),changePlayPause,8,
                                    imagePlay, Utils.getTamanioImageDownload(1, MenuManager.getMe()),altura_fila, altura_fila, 0, 0,1);


                        }
                    });
                    // A tap toggles playback from the current ListenService.playing. The image is
                    // only redrawn by the service callbacks above.
                    changePlayPause.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {

                            if (ListenService.playing){
                                UtilsRadio.pauseRadio();
                            }else{
                                UtilsRadio.playRadio();
                            }
                        }
                    });

                    // Square button one row high with 10% padding on each side, e.g. 120 px with
                    // 12 px padding.
                    LinearLayout.LayoutParams params_RadioButton = new LinearLayout.LayoutParams(altura_fila, altura_fila);
                    params_RadioButton.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    changePlayPause.setLayoutParams(params_RadioButton);
                    changePlayPause.setPadding(altura_fila/10,altura_fila/10,altura_fila/10,altura_fila/10);

                    FilaMenuLateral.addView(changePlayPause);

                }

            } else {
                clase_filaBoton = null;
            }

        } else {


            // Tipo 1 content goes into a RelativeLayout so event rows can stack the image, the
            // focus overlay, a decoration strip and the text.
            RelativeLayout relative = new RelativeLayout(MenuManager.getMe());
            relative.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    altura_fila));


            // Item type 11 looks up the synced event whose id matches the menu item's id, and its
            // first image fills the row. When the event or its images are absent, the row has no
            // picture.
            if (menuitem.getItemType() == 11) {


                int itemId = menuitem.getItemId();

                // MenuManager.user_sync_data is searched with the item id converted to a string.
                Event eventById = FuncionesUserSync.getEventById(MenuManager.getMe(), MenuManager.user_sync_data
                        , String.valueOf(itemId));

                CacheImageView ImagEvent = new CacheImageView(MenuManager.getMe());

                ImagEvent.setLayoutParams(new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(),
                        altura_fila));
                if (eventById != null && eventById.getimages() != null && eventById.getimages().size() > 0) {

                    ImagEvent.setImageById(MenuManager.getMe(), String.valueOf(eventById.getimages().get(0)), Utils.getTamanoMedianoImage(MenuManager.getMe()),
                            mMenuDrawer.getMenuView().getWidth(), altura_fila, 0, true,
                            3, 2
                            , 0, 0, 0);
                }

                // Radio rows narrow the text by 1.25 row heights, e.g. 507 − 150 = 357 px.
                if (menuitem.getCmsModule() == 67) {
                    TextViewFilaMenuLateralParams.width = (int) (margen_texto_menos_imag - altura_fila * 1.25f);
                }
                relative.addView(ImagEvent);


                // Text ends 15% of the row above the bottom edge, over the decoration strip added
                // below.
                TextViewFilaMenuLateralParams.setMargins(0, 0, 0, (int) (altura_fila * 0.15));


                TextViewFilaMenuLateral.setLayoutParams(TextViewFilaMenuLateralParams);
                LinearLayout childHorizontal = new LinearLayout(MenuManager.getMe());

                childHorizontal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_fila));
                childHorizontal.setOrientation(LinearLayout.HORIZONTAL);
                childHorizontal.addView(TextViewFilaMenuLateral);

                if (menuitem.getCmsModule() == 67) {


                    final CacheImageView changePlayPause = new CacheImageView(MenuManager.getMe());


                    UtilsRadio.initRadio(MenuManager.getMe(),new ListenService.OnListenServiceInitListener() {
                        @Override
                        public void onListenServiceInit(ListenService service) {

                            service.addCallbacks(new ListenService.ListenServiceCallbacks(){

                                @Override
                                public void onRadioStarted() {
                                    updatePlayPause();
                                }

                                @Override
                                public void onRadioStopped() {
                                    updatePlayPause();

                                }
                            });
                        }

                        public void updatePlayPause(){

                            String imagePlay = "ONLINE_RADIO_PLAY_BUTTON_IMAGE";
                            if (ListenService.playing){
                                imagePlay = "ONLINE_RADIO_PAUSE_BUTTON_IMAGE";
                            }
                            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),changePlayPause,8,
                                    imagePlay, Utils.getTamanioImageDownload(1, MenuManager.getMe()),altura_fila, altura_fila, 0, 0,3);


                        }
                    });
                    changePlayPause.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {

                            if (ListenService.playing){
                                UtilsRadio.pauseRadio();
                            }else{
                                UtilsRadio.playRadio();
                            }
                        }
                    });

                    LinearLayout.LayoutParams params_RadioButton = new LinearLayout.LayoutParams(altura_fila, altura_fila);
                    params_RadioButton.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    changePlayPause.setLayoutParams(params_RadioButton);
                    changePlayPause.setPadding(altura_fila / 10, altura_fila / 10, altura_fila / 10, altura_fila / 10);

                    childHorizontal.addView(changePlayPause);
                }

                // Added after the event image, so it draws above it. The decoration strip and the
                // text are added later and draw above the overlay.
                CacheImageView ImagEvent_Focus = new CacheImageView(MenuManager.getMe());
                ImagEvent_Focus.setLayoutParams(new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(),
                        altura_fila));
                relative.addView(ImagEvent_Focus);
                FilaMenuLateral.addView(relative);

                LinearLayout textinrelativeRelativeLayout = new LinearLayout(MenuManager.getMe());

                RelativeLayout.LayoutParams textinrelativeRelativeLayoutParams =
                        new RelativeLayout.LayoutParams(
                                mMenuDrawer.getMenuView().getWidth(),
                                (int) (altura_fila * 0.4));

                // Decoration strip is 40% of the row tall and pinned to the bottom, e.g. 48 px of
                // a 120 px extra row.
                textinrelativeRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


                textinrelativeRelativeLayout.setLayoutParams(textinrelativeRelativeLayoutParams);

                relative.addView(textinrelativeRelativeLayout);
                relative.addView(childHorizontal);

                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), textinrelativeRelativeLayout, 2,
                        "MAIN_DECORATION_EVENT_MENU_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                        mMenuDrawer.getMenuView().getWidth(), (int) (altura_fila * 0.4), 0,
                        0);
                clase_filaBoton = new Clase_FilaBoton_Menu(menuitem.getLabel(), menuitem.getLabelTracking(), FilaMenuLateral, TextViewFilaMenuLateral,
                        separation_line, null, tipo, altura_fila,
                        mMenuDrawer.getMenuView().getWidth(),
                        gravedad_texto, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), "MENU_PRIMARY_SECTION_BACKGROUND_IMAGE",
                        "EVENT_TITLE_MENU_FONT", null, "MENU_PRIMARY_SECTION_BACKGROUND_SELECTED_IMAGE", "EVENT_TITLE_MENU_FONT", null, "SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR", false, false, ImagEvent_Focus, 1);

                AplicarFondoKey(clase_filaBoton);
            } else if (menuitem.getItemType() != 12) {


                // Every other tipo 1 item except item type 12 becomes a plain row. Item type 12
                // leaves FilaMenuLateral empty, an extra-height blank row with no
                // Clase_FilaBoton_Menu.
                FilaMenuLateral.setOrientation(LinearLayout.HORIZONTAL);


                if (imagenID != -1 && imagenID != 0) {

                    // With an icon, the relative container shrinks to the text width and follows
                    // the gap and the icon.
                    relative.setLayoutParams(new LinearLayout.LayoutParams(margen_texto_menos_imag, altura_fila));

                    FrameLayout imag_margen = new FrameLayout(MenuManager.getMe());

                    imag_margen.setLayoutParams(new LinearLayout.LayoutParams(tamanio_separacion_img_texto, altura_fila));

                    FilaMenuLateral.addView(imag_margen);

                    FilaMenuLateral.addView(Imagen_Fila);
                    Imagen_Fila.setImageById(MenuManager.getMe(), String.valueOf(imagenID),
                            Utils.getTamanoPequenoImage(MenuManager.getMe()),
                            tam_imagen_solo,
                            tam_imagen_solo, 0, true,
                            3, 1, 0, 0, 0);
                    LinearLayout.LayoutParams TextViewFilaMenuLateralParams2 =
                            new LinearLayout.LayoutParams(margen_texto_menos_imag, LinearLayout.LayoutParams.MATCH_PARENT);
                    TextViewFilaMenuLateralParams2.setMargins((int) (mMenuDrawer.getMenuView().getWidth() * 0.05), 0, 0, 0);
                    TextViewFilaMenuLateral.setLayoutParams(TextViewFilaMenuLateralParams2);
                    relative.addView(TextViewFilaMenuLateral);
                    FilaMenuLateral.addView(relative);
                } else {
                    relative.addView(TextViewFilaMenuLateral);
                    FilaMenuLateral.addView(relative);
                }

                if (menuitem.getCmsModule() == 67) {


                    final CacheImageView changePlayPause = new CacheImageView(MenuManager.getMe());


                    UtilsRadio.initRadio(MenuManager.getMe(),new ListenService.OnListenServiceInitListener() {
                        @Override
                        public void onListenServiceInit(ListenService service) {

                            service.addCallbacks(new ListenService.ListenServiceCallbacks(){

                                @Override
                                public void onRadioStarted() {
                                    updatePlayPause();
                                }

                                @Override
                                public void onRadioStopped() {
                                    updatePlayPause();

                                }
                            });
                        }

                        public void updatePlayPause(){

                            String imagePlay = "ONLINE_RADIO_PLAY_BUTTON_IMAGE";
                            if (ListenService.playing){
                                imagePlay = "ONLINE_RADIO_PAUSE_BUTTON_IMAGE";
                            }
                            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),changePlayPause,8,
                                    imagePlay, Utils.getTamanioImageDownload(1, MenuManager.getMe()),altura_fila, altura_fila, 0, 0,3);


                        }
                    });
                    changePlayPause.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View view) {

                            if (ListenService.playing){
                                UtilsRadio.pauseRadio();
                            }else{
                                UtilsRadio.playRadio();
                            }
                        }
                    });

                    // Here the button is a RelativeLayout child, pinned right with a right margin
                    // of 20% of the row height, e.g. 24 px.
                    RelativeLayout.LayoutParams params_RadioButton = new RelativeLayout.LayoutParams(altura_fila, altura_fila);
                    params_RadioButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params_RadioButton.rightMargin = (int) (altura_fila * 0.2f);
                    changePlayPause.setLayoutParams(params_RadioButton);
                    changePlayPause.setPadding(altura_fila / 10, altura_fila / 10, altura_fila / 10, altura_fila / 10);

                    relative.addView(changePlayPause);
                }

                // Plain rows have no arrow and no overlay. Focus uses the selected background and
                // selected font keys.
                clase_filaBoton = new Clase_FilaBoton_Menu(menuitem.getLabel(), menuitem.getLabelTracking(), FilaMenuLateral, TextViewFilaMenuLateral,
                        separation_line, null, tipo, altura_fila,
                        mMenuDrawer.getMenuView().getWidth(),
                        gravedad_texto, Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()), "MENU_PRIMARY_SECTION_BACKGROUND_IMAGE",
                        "MENU_PRIMARY_SECTION_FONT", null, "MENU_PRIMARY_SECTION_BACKGROUND_SELECTED_IMAGE",
                        "MENU_PRIMARY_SECTION_SELECTED_FONT", null
                        , "SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR", false, false, null, 1);
                AplicarFondoKey(clase_filaBoton);


            } else {
                clase_filaBoton = null;
            }

        }

        Fila.addView(FilaMenuLateral);

        final Clase_FilaBoton_Menu clase_filaBoton_ = clase_filaBoton;
        final MenuItem finalmenuitemclick = menuitem;
        // Row height is captured now because altura_fila is static and changes with every row
        // built after this one.
        final int altura_fila_click = altura_fila;


        FilaMenuLateral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                // Only group headers have a non-null Padre and a positive count. Children, which
                // get count 0, and plain rows go to the navigation branch.
                if (Padre != null && tamanio_items > 0) {
                    try {
                        // Padre is collapsed exactly when its height equals one row
                        // (altura_fila_click, taken when this row was built). Opening shows the focused style, which
                        // for headers carries the up-arrow key, and sends the dropdown analytics
                        // event. Closing only restores the normal style, and no event is sent.
                        if (Padre.getHeight() == altura_fila_click) {

                            Logger.debugSR1_Full("EXPAND", "!clase_filaBoton_.isExpand()", "");

                            AplicarFondoKeyFoco(clase_filaBoton_);

                            Logger.debugSR1_Full("TRACKING", "clase_filaBoton_.getKey_Text(): " + clase_filaBoton_.getKey_Text(), "");
                            Logger.debugSR1_Full("TRACKING", "clase_filaBoton_.getTexto_String(): " + clase_filaBoton_.getTexto_String(), "");
                            try {
                                JSONObject provider = new JSONObject();
                                JSONObject analytics = new JSONObject();

                                analytics.put("event_category", "Lateral_Menu");
                                analytics.put("event_action", "Lateral_menu_dropdown");
                                analytics.put("event_label", clase_filaBoton_.getTexto_Tracking());

                                provider.put("analytics", analytics);

                                Gestion_Eventos.sendEventProvider(MenuManager.getMe(), "", provider.toString());

                                Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + provider.toString(), "");
                            } catch (Exception e) {
                            }
                        } else {
                            Logger.debugSR1_Full("EXPAND", "clase_filaBoton_.isExpand()", "");
                            AplicarFondoKey(clase_filaBoton_);

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    Logger.debugSR1_Full("EXPAND", "tamanio_items es: " + tamanio_items, "");
                    // Toggles the group between one row and the full height, e.g. 4 rows of 120 px
                    // grow to 480 px and shrink back to 120 px.
                    ExpandCollapseLayout.expandOrCollapse_MenuLateral(Padre, altura_fila_click * (tamanio_items), altura_fila_click);
                } else {
                    Logger.debugSR1_Full("NAV_MENU_LATERAL", "ONCLICK LAYOUT FILA", "");

                    try {


                        Logger.debugSR1_Full("NAV_MENU_LATERAL", "menuitemclick.getItemType(): " + finalmenuitemclick.getItemType(), "");

                        // Item type 1 opens a CMS module through CargarDetalleCategoria with the
                        // tapped view. Other types call Almacen_Navegacion.Limpiar_Array, go
                        // through ItemTypeRedireccionamiento and then close the drawer.
                        if (finalmenuitemclick.getItemType() == 1) {
                            Logger.debugSR1_Full("NAV_MENU_LATERAL", "TIPO MODULO", "");


                            MenuManager.CargarDetalleCategoria(v, finalmenuitemclick.getCmsModule());

                            try {
                                JSONObject provider = new JSONObject();
                                JSONObject analytics = new JSONObject();

                                analytics.put("event_category", "Lateral_Menu");
                                // Children report Lateral_menu_dropdown_child and everything else
                                // Lateral_menu_simple. Any JSON or null error skips the analytics
                                // event silently.
                                if (clase_filaBoton_.getType_Menu() == 3) {
                                    analytics.put("event_action", "Lateral_menu_dropdown_child");
                                } else {
                                    analytics.put("event_action", "Lateral_menu_simple");
                                }

                                analytics.put("event_label", clase_filaBoton_.getTexto_Tracking());

                                provider.put("analytics", analytics);

                                Gestion_Eventos.sendEventProvider(MenuManager.getMe(), "", provider.toString());

                                Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + provider.toString(), "");
                            } catch (Exception e) {
                            }

                        } else {

                            Logger.debugSR1_Full("NAV_MENU_LATERAL", "TIPO NO MODULO", "");
                            Almacen_Navegacion.Limpiar_Array();
                            try {
                                JSONObject provider = new JSONObject();
                                JSONObject analytics = new JSONObject();

                                analytics.put("event_category", "Lateral_Menu");
                                if (clase_filaBoton_.getType_Menu() == 3) {
                                    analytics.put("event_action", "Lateral_menu_dropdown_child");
                                } else {
                                    analytics.put("event_action", "Lateral_menu_simple");
                                }

                                analytics.put("event_label", clase_filaBoton_.getTexto_Tracking());
                              
                                provider.put("analytics", analytics);

                                Gestion_Eventos.sendEventProvider(MenuManager.getMe(), "", provider.toString());

                                Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + provider.toString(), "");
                            } catch (Exception e) {
                            }

                            ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(MenuManager.getMe(), finalmenuitemclick);

                            // Closing is posted to the UI thread. The tapped view id is stored in
                            // MenuManager.mActiveViewId only when the drawer state is 8 or 4 and
                            // the menu is closed.
                            MenuManager.getMe().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    int Estado_Menu = mMenuDrawer.getDrawerState();
                                    if (Estado_Menu == 8
                                            || Estado_Menu == 4) {
                                        mMenuDrawer.closeMenu();
                                        MenuManager.mActiveViewId = v.getId();
                                    }
                                }
                            });
                        }
                        // The highlight moves after navigation. If anything above throws, the
                        // catch skips this call and the old row stays highlighted.
                        Load_Foco(clase_filaBoton_);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // Press feedback applies the focused style on down and the normal style on cancel. On up
        // nothing is repainted here, and Load_Foco in the click handler sets the final style.
        // Returning false lets the click still fire.
        FilaMenuLateral.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (clase_filaBoton_ != null && clase_filaBoton_.getFlecha() == null) {//SOLO APLICAMOS EL FOCO SI NO TENEMOS FLECHA
                        AplicarFondoKeyFoco(clase_filaBoton_);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (clase_filaBoton_ != null && clase_filaBoton_.getFlecha() == null) {
                        AplicarFondoKey(clase_filaBoton_);
                    }
                }

                return false;

            }
        });

        return Fila;
    }

    /**
     * Fills the header panel strip in a fixed order: schedule, guest service if enabled, meetme if
     * enabled, then inbox, with a thin separator after each panel except the last. Each panel has
     * its own try block, so one failing panel does not stop the others.
     */
    public static void CreaMenuEvent(LinearLayout layout_Horizontal, boolean meetme, boolean guestservice) {
        LinearLayout.LayoutParams Layout_Option_Events = null;


        double factor_visual_corregido = 0;
        // Panel share of the menu width: 0.24 for four panels, 0.49 for two, 0.33 for three. With
        // a 600 px menu that is 144, 294 or 198 px. Four panels use 576 px plus three 3 px
        // separators.
        if (meetme && guestservice) {
            factor_visual_corregido = 0.24;
            Logger.debugSR1_Basic("USER_ZONE", "CREA LOS 4 PANELES");
        } else if (!meetme && !guestservice) {
            factor_visual_corregido = 0.49;
        } else {
            factor_visual_corregido = 0.33;
            Logger.debugSR1_Basic("USER_ZONE", "CREA LOS 3 PANELES");
        }


        try {
            Layout_Option_Events = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * factor_visual_corregido), LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout Layout_Agenda = new LinearLayout(MenuManager.getMe());

            Layout_Agenda.setLayoutParams(Layout_Option_Events);
            Layout_Agenda.setId(Utils.getNumberId());
            Logger.debugSR1_Basic("USER_ZONE", "getLayoutShedule 0");
            Layout_Agenda.removeAllViews();
            Layout_Agenda.addView(getLayoutShedule());
            layout_Horizontal.addView(Layout_Agenda);
            Logger.debugSR1_Basic("USER_ZONE", "CREA Layout_Agenda");
        } catch (Exception e) {
            Logger.debugSR1_Basic("USER_ZONE", "FALLA Layout_Agenda");
            e.printStackTrace();
        }


        layout_Horizontal.addView(getViewSeparationLine());

        if (guestservice) {

            try {
                Layout_Option_Events = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * factor_visual_corregido), LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout Layout_GuestService = new LinearLayout(MenuManager.getMe());

                Layout_GuestService.setLayoutParams(Layout_Option_Events);
                Layout_GuestService.setId(Utils.getNumberId());
                Layout_GuestService.removeAllViews();

                Layout_GuestService.addView(getLayoutGuestService());


                layout_Horizontal.addView(Layout_GuestService);


                layout_Horizontal.addView(getViewSeparationLine());
                Logger.debugSR1_Basic("USER_ZONE", "CREA Layout_GuestService");
            } catch (Exception e) {
                Logger.debugSR1_Basic("USER_ZONE", "FALLA Layout_GuestService");
                e.printStackTrace();
            }
        }

        if (meetme) {

            try {
                Layout_Option_Events = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * factor_visual_corregido), LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout Layout_Meetme = new LinearLayout(MenuManager.getMe());

                Layout_Meetme.setLayoutParams(Layout_Option_Events);
                Layout_Meetme.setId(Utils.getNumberId());
                Layout_Meetme.removeAllViews();

                Layout_Meetme.addView(getLayoutMeetme());


                layout_Horizontal.addView(Layout_Meetme);


                layout_Horizontal.addView(getViewSeparationLine());
                Logger.debugSR1_Basic("USER_ZONE", "CREA Layout_Meetme");
            } catch (Exception e) {
                Logger.debugSR1_Basic("USER_ZONE", "FALLA Layout_Meetme");
                e.printStackTrace();
            }
        }


        try {
            Layout_Option_Events = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * factor_visual_corregido), LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout Layout_Inbox = new LinearLayout(MenuManager.getMe());

            Layout_Inbox.setLayoutParams(Layout_Option_Events);
            Layout_Inbox.setId(Utils.getNumberId());
            Layout_Inbox.removeAllViews();

            Layout_Inbox.addView(getLayoutInbox());


            layout_Horizontal.addView(Layout_Inbox);
            Logger.debugSR1_Basic("USER_ZONE", "CREA Layout_Inbox");
        } catch (Exception e) {
            Logger.debugSR1_Basic("USER_ZONE", "FALLA Layout_Inbox");
            e.printStackTrace();
        }


        Logger.debugSR1_Basic("USER_ZONE", "CREO LOS PANELES");
    }

    /**
     * Vertical divider between panels, 0.5% of the menu width and starting half a text row down.
     * Its image is requested 1% of the menu width wide and 40% of the text row tall, e.g. a 60 px
     * top margin and 48 px of image with a 120 px text row.
     */
    public static View getViewSeparationLine() {

        int alto_separacion_dp = (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.4);
        int margen_superior = (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.5);
        LinearLayout separationline = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams TextViewFilaMenuLateralParams = new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.005), LinearLayout.LayoutParams.MATCH_PARENT);
        TextViewFilaMenuLateralParams.setMargins(0, margen_superior, 0, 0);
        separationline.setLayoutParams(TextViewFilaMenuLateralParams);
        separationline.setId(Utils.getNumberId());


        CacheImageView imaglinea = new CacheImageView(MenuManager.getMe());
        imaglinea.setLayoutParams(new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth() * 0.005), LinearLayout.LayoutParams.WRAP_CONTENT));
        imaglinea.setAdjustViewBounds(true);

        separationline.addView(imaglinea);


        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imaglinea, 8,
                "SEPARATION_LINE_SECTIONS_USER_ZONE_IMAGE",
                Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                (int) (mMenuDrawer.getMenuView().getWidth() * 0.01),
                alto_separacion_dp,
                0,
                0,
                3);


        return separationline;

    }

    /**
     * Schedule panel: a counter above a caption, splitting the text row 64/36, e.g. 76 and 43 px
     * of a 120 px row. It recreates both text views and starts the counter at "0" until
     * setNumberShedule writes a value. A tap closes the drawer and opens view 150.
     */
    public static View getLayoutShedule() {
        Logger.debugSR1_Basic("USER_ZONE", "getLayoutShedule 1");

        LinearLayout layout_Vertical_Shedule = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Params_Shedule = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));

        layout_Vertical_Shedule.setLayoutParams(params_Params_Shedule);
        layout_Vertical_Shedule.setOrientation(LinearLayout.VERTICAL);

        TexTView_Number_Shedule = new TextView(MenuManager.getMe());

        LinearLayout.LayoutParams params_Number_Shedule = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.64));
        TexTView_Number_Shedule.setLayoutParams(params_Number_Shedule);
        TexTView_Number_Shedule.setGravity(Gravity.TOP);
        TexTView_Number_Shedule.setMaxLines(1);
        TexTView_Number_Shedule.setSingleLine();
        TexTView_Number_Shedule.setEllipsize(TextUtils.TruncateAt.END);

        Logger.debugSR1_Basic("USER_ZONE", "getLayoutShedule 2");


        layout_Vertical_Shedule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hide_Menu_Lateral();

                Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
            }
        });


        Funciones_Utilidades.Pon_Atributos_texto_Full("0", MenuManager.getMe(), "MY_SCHEDULE_NUMBER_MENU_FONT", TexTView_Number_Shedule,
                4,
                Gravity.CENTER, 0, 0, 0, 0);


        Logger.debugSR1_Basic("USER_ZONE", "getLayoutShedule 3");


        TexTView_Titulo_Shedule = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams params_Texto_Fila_Shedule_MenuLateral =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.36));

        TexTView_Titulo_Shedule.setLayoutParams(params_Texto_Fila_Shedule_MenuLateral);
        TexTView_Titulo_Shedule.setGravity(Gravity.BOTTOM);
        TexTView_Titulo_Shedule.setMaxLines(1);
        TexTView_Titulo_Shedule.setSingleLine();
        TexTView_Titulo_Shedule.setEllipsize(TextUtils.TruncateAt.END);

        Logger.debugSR1_Basic("USER_ZONE", "getLayoutShedule 31");

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_SCHEDULE"), MenuManager.getMe(), "MY_SCHEDULE_TEXT_MENU_FONT", TexTView_Titulo_Shedule,
                4,
               Gravity.CENTER |Gravity.BOTTOM, 0, 0, 0, 0);


        Logger.debugSR1_Basic("USER_ZONE", "getLayoutShedule 4");


        layout_Vertical_Shedule.addView(TexTView_Number_Shedule);


        layout_Vertical_Shedule.addView(TexTView_Titulo_Shedule);

        Logger.debugSR1_Basic("USER_ZONE", "getLayoutShedule 5");

        return layout_Vertical_Shedule;
    }

    /**
     * Writes the schedule counter. Every template branch uses the same font key and gravity, so
     * the template value only changes the log path. Unlike setNameUser it does not post to the UI
     * thread itself, and errors, such as the panel not existing yet, are swallowed.
     */
    public static void setNumberShedule(final String number) {

        int templateEstablishment = TemplateType.getTemplateEstablishment();
        try {
            if (templateEstablishment == 4) {
                Logger.debugSR1_Full("USER_INFO", "NUMBER SHEDULE: " + number, "");
                Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "MY_SCHEDULE_NUMBER_MENU_FONT",
                        TexTView_Number_Shedule, 4,
                        Gravity.CENTER, 0, 0, 0, 0);
            } else if (templateEstablishment == 7) {
                Logger.debugSR1_Full("USER_INFO", "NUMBER SHEDULE: " + number, "");
                Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "MY_SCHEDULE_NUMBER_MENU_FONT",
                        TexTView_Number_Shedule, 4,
                        Gravity.CENTER, 0, 0, 0, 0);
            } else {
                Logger.debugSR1_Full("USER_INFO", "NUMBER SHEDULE: " + number, "");
                Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "MY_SCHEDULE_NUMBER_MENU_FONT",
                        TexTView_Number_Shedule, 4,
                        Gravity.CENTER, 0, 0, 0, 0);
            }
        } catch (Exception e3) {
        }

    }

    /**
     * Shows the view with id id_Layout_Fila_Schedule at wrap-content height when a > 0, and
     * collapses it to zero height otherwise. Nothing changes while the id is 0. If the view is not
     * found, the resulting exception only prints a trace.
     */
    public static void filaScheduleParams(int a) {

        try {
            View layout_Fila = MenuManager.getMe().findViewById(id_Layout_Fila_Schedule);

            if (id_Layout_Fila_Schedule != 0) {

                if (a > 0) {

                    layout_Fila.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                } else {

                    layout_Fila.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inbox panel, built like the schedule panel with a 64/36 counter and caption and an initial
     * "0". A tap closes the drawer and opens view 21, the same id whose entry in
     * Inicializa_Menu_Lateral sets this counter.
     */
    public static View getLayoutInbox() {

        LinearLayout layout_Vertical_Inbox = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Params_Inbox = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));

        layout_Vertical_Inbox.setLayoutParams(params_Params_Inbox);
        layout_Vertical_Inbox.setOrientation(LinearLayout.VERTICAL);

        TexTView_Number_Inbox = new TextView(MenuManager.getMe());

        LinearLayout.LayoutParams params_Number_Inbox = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.64));
        TexTView_Number_Inbox.setLayoutParams(params_Number_Inbox);
        TexTView_Number_Inbox.setGravity(Gravity.TOP);

        TexTView_Number_Inbox.setMaxLines(1);
        TexTView_Number_Inbox.setSingleLine();
        TexTView_Number_Inbox.setEllipsize(TextUtils.TruncateAt.END);


        layout_Vertical_Inbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hide_Menu_Lateral();

                Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());

            }
        });


        Logger.debugSR1_Full("textinbox", "por 0", "");


        Funciones_Utilidades.Pon_Atributos_texto_Full("0", MenuManager.getMe(), "INBOX_NUMBER_MENU_FONT", TexTView_Number_Inbox,
                4,
                Gravity.CENTER, 0, 0, 0, 0);


        TexTView_Titulo_Inbox = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams params_Texto_Fila_Inbox_MenuLateral =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.36));

        TexTView_Titulo_Inbox.setLayoutParams(params_Texto_Fila_Inbox_MenuLateral);
        TexTView_Titulo_Inbox.setGravity(Gravity.CENTER);

        TexTView_Titulo_Inbox.setMaxLines(1);
        TexTView_Titulo_Inbox.setSingleLine();
        TexTView_Titulo_Inbox.setEllipsize(TextUtils.TruncateAt.END);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "INBOX"), MenuManager.getMe(), "INBOX_TEXT_MENU_FONT", TexTView_Titulo_Inbox,
                4,
                Gravity.CENTER |Gravity.BOTTOM, 0, 0, 0, 0);


        layout_Vertical_Inbox.addView(TexTView_Number_Inbox);


        layout_Vertical_Inbox.addView(TexTView_Titulo_Inbox);


        return layout_Vertical_Inbox;
    }

    /**
     * Writes the inbox counter. All three template branches make the same call, so the template
     * only changes which log line runs. Errors are swallowed.
     */
    public static void setNumberInbox(final String number) {
        int templateEstablishment = TemplateType.getTemplateEstablishment();
        try {
            if (templateEstablishment == 4) {
                Logger.debugSR1_Full("textinbox", "escribe " + number, "");
                Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "INBOX_NUMBER_MENU_FONT",
                        TexTView_Number_Inbox, 4,
                        Gravity.CENTER, 0, 0, 0, 0);
            } else if (templateEstablishment == 7) {
                Logger.debugSR1_Full("textinbox", "escribe " + number, "");
                Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "INBOX_NUMBER_MENU_FONT",
                        TexTView_Number_Inbox, 4,
                        Gravity.CENTER, 0, 0, 0, 0);
            } else {
                Logger.debugSR1_Full("textinbox", "escribe " + number, "");
                Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "INBOX_NUMBER_MENU_FONT",
                        TexTView_Number_Inbox, 4,
                        Gravity.CENTER, 0, 0, 0, 0);
            }
        } catch (Exception e3) {
        }

    }

    /**
     * Writes the guest-service counter with the same call in every branch. The last branch logs
     * under the textinbox tag but still writes the guest-service field.
     */
    public static void setNumberRequests(final String number) {

        int templateEstablishment = TemplateType.getTemplateEstablishment();
        try {
            if (templateEstablishment == 4) {
                Logger.debugSR1_Full("GUEST_SERVICE", "escribe setNumberRequests " + number, "");
                Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "GUEST_SERVICE_NUMBER_MENU_FONT", TexTView_Number_GuestService,
                        4,
                        Gravity.CENTER, 0, 0, 0, 0);
            } else if (templateEstablishment == 7) {
                Logger.debugSR1_Full("GUEST_SERVICE", "escribe setNumberRequests " + number, "");
                Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "GUEST_SERVICE_NUMBER_MENU_FONT", TexTView_Number_GuestService,
                        4,
                        Gravity.CENTER, 0, 0, 0, 0);
            } else {
                Logger.debugSR1_Full("textinbox", "escribe " + number, "");
                Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "GUEST_SERVICE_NUMBER_MENU_FONT", TexTView_Number_GuestService,
                        4,
                        Gravity.CENTER, 0, 0, 0, 0);
            }
        } catch (Exception e3) {
        }
    }

    /**
     * Guest-service panel with the same 64/36 layout, an initial "0" and the MY_REQUESTS caption.
     * A tap closes the drawer and opens view 204.
     */
    public static View getLayoutGuestService() {

        LinearLayout layout_Vertical_GuestService = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Params_GuestService = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));

        layout_Vertical_GuestService.setLayoutParams(params_Params_GuestService);
        layout_Vertical_GuestService.setOrientation(LinearLayout.VERTICAL);

        TexTView_Number_GuestService = new TextView(MenuManager.getMe());

        LinearLayout.LayoutParams params_Number_GuestService = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.64));
        TexTView_Number_GuestService.setLayoutParams(params_Number_GuestService);
        TexTView_Number_GuestService.setGravity(Gravity.TOP);

        TexTView_Number_GuestService.setMaxLines(1);
        TexTView_Number_GuestService.setSingleLine();
        TexTView_Number_GuestService.setEllipsize(TextUtils.TruncateAt.END);


        layout_Vertical_GuestService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hide_Menu_Lateral();

                Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
            }
        });


        Funciones_Utilidades.Pon_Atributos_texto_Full("0", MenuManager.getMe(), "GUEST_SERVICE_NUMBER_MENU_FONT", TexTView_Number_GuestService,
                4,
                Gravity.CENTER, 0, 0, 0, 0);


        TexTView_Titulo_GuestService = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams params_Texto_Fila_GuestService_MenuLateral =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.36));
    
        TexTView_Titulo_GuestService.setLayoutParams(params_Texto_Fila_GuestService_MenuLateral);
        TexTView_Titulo_GuestService.setGravity(Gravity.BOTTOM);

        TexTView_Titulo_GuestService.setMaxLines(1);
        TexTView_Titulo_GuestService.setSingleLine();
        TexTView_Titulo_GuestService.setEllipsize(TextUtils.TruncateAt.END);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_REQUESTS"), MenuManager.getMe(), "GUEST_SERVICE_TEXT_MENU_FONT", TexTView_Titulo_GuestService,
                4,
               Gravity.CENTER|Gravity.BOTTOM, 0, 0, 0, 0);


        layout_Vertical_GuestService.addView(TexTView_Number_GuestService);


        layout_Vertical_GuestService.addView(TexTView_Titulo_GuestService);


        return layout_Vertical_GuestService;
    }


    /**
     * Meetme panel with the same 64/36 layout, an initial "0" and the MY_CHATS caption. A tap
     * closes the drawer and opens view 207, and id 24 in Inicializa_Menu_Lateral sets its counter.
     */
    public static View getLayoutMeetme() {

        LinearLayout layout_Vertical_Meetme = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Params_Meetme = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()));

        layout_Vertical_Meetme.setLayoutParams(params_Params_Meetme);
        layout_Vertical_Meetme.setOrientation(LinearLayout.VERTICAL);

        TexTView_Number_Meetme = new TextView(MenuManager.getMe());
        
        LinearLayout.LayoutParams params_Number_Meetme = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.64));
        TexTView_Number_Meetme.setLayoutParams(params_Number_Meetme);
        TexTView_Number_Meetme.setGravity(Gravity.TOP);

        TexTView_Number_Meetme.setMaxLines(1);
        TexTView_Number_Meetme.setSingleLine();
        TexTView_Number_Meetme.setEllipsize(TextUtils.TruncateAt.END);

        layout_Vertical_Meetme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Hide_Menu_Lateral();

                Almacen_Navegacion.muestraFragmentMenu(207, MenuManager.getMe());
            }
        });


        Funciones_Utilidades.Pon_Atributos_texto_Full("0", MenuManager.getMe(), "MEETME_NUMBER_MENU_FONT", TexTView_Number_Meetme,
                4,
                Gravity.CENTER, 0, 0, 0, 0);


        TexTView_Titulo_Meetme = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams params_Texto_Fila_Meetme_MenuLateral =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe()) * 0.36));

        TexTView_Titulo_Meetme.setLayoutParams(params_Texto_Fila_Meetme_MenuLateral);
        TexTView_Titulo_Meetme.setGravity(Gravity.BOTTOM);

        TexTView_Titulo_Meetme.setMaxLines(1);
        TexTView_Titulo_Meetme.setSingleLine();
        TexTView_Titulo_Meetme.setEllipsize(TextUtils.TruncateAt.END);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_CHATS"), MenuManager.getMe(), "MEETME_TEXT_MENU_FONT",
                TexTView_Titulo_Meetme, 4,
                Gravity.CENTER | Gravity.BOTTOM, 0, 0, 0, 0);


        layout_Vertical_Meetme.addView(TexTView_Number_Meetme);


        layout_Vertical_Meetme.addView(TexTView_Titulo_Meetme);


        return layout_Vertical_Meetme;
    }


    /**
     * Writes the meetme counter once before the template switch and again in whichever branch
     * runs, always with the same arguments. Each attempt swallows its own errors.
     */
    public static void setNumberMeetme(final String number) {

    	try {
    		Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "MEETME_NUMBER_MENU_FONT", TexTView_Number_Meetme,
    				4,
    				Gravity.CENTER, 0, 0, 0, 0);
    	} catch (Exception e) {
    	}
    	
    	
    	int templateEstablishment = TemplateType.getTemplateEstablishment();
    	try {
    		if (templateEstablishment == 4) {
    			Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "MEETME_NUMBER_MENU_FONT", TexTView_Number_Meetme,
    					4,
    					Gravity.CENTER, 0, 0, 0, 0);
    		} else if (templateEstablishment == 7) {
    			Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "MEETME_NUMBER_MENU_FONT", TexTView_Number_Meetme,
    					4,
    					Gravity.CENTER, 0, 0, 0, 0);
    		} else {
    			Funciones_Utilidades.Pon_Atributos_texto_Full(number, MenuManager.getMe(), "MEETME_NUMBER_MENU_FONT", TexTView_Number_Meetme,
    					4,
    					Gravity.CENTER, 0, 0, 0, 0);
    		}
    	} catch (Exception e3) {
    	}

    }


    /**
     * Closes the drawer only when getDrawerState returns 8 or 4. Every other state is left as it
     * is.
     */
    public static void Hide_Menu_Lateral() {

        int Estado_Menu = mMenuDrawer.getDrawerState();

        if (Estado_Menu == 8
                || Estado_Menu == 4) {
            mMenuDrawer.closeMenu();
        }


    }

    /**
     * Refreshes header counters from an array of objects with "texto" and "id": id 150 updates the
     * schedule count, 21 the inbox and 24 meetme, and other ids are ignored. It empties
     * Contendor_Filas_Menu first. An entry that fails to parse keeps the previous entry's texto
     * and id, so that branch runs again; a first-entry failure keeps id 0, which matches nothing.
     */
    public static void Inicializa_Menu_Lateral(JSONArray jsonarr_actividades, Context context) {
        try {
            Contendor_Filas_Menu.removeAllViews();
            Contendor_Filas_Menu.removeAllViewsInLayout();
        } catch (Exception e) {

        }
        Logger.debugSR1_Full("MENU_LATERAL", "nicializa_Menu_Lateral(JSONArray jsonarr_actividades,Context context)(): ", "");

        String texto = "";
        int id = 0;
        for (int a = 0; a < jsonarr_actividades.length(); a++) {

            JSONObject json_temp = null;
            try {
                // Each element is re-parsed from its string form, so both JSONObject elements and
                // JSON strings are accepted.
                json_temp = new JSONObject(jsonarr_actividades.get(a).toString());
                texto = json_temp.getString("texto");

                id = json_temp.getInt("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // A zero upcoming count takes its own branch, which writes "0" explicitly instead of
            // the converted number.
            if (id == 150) {

                UtilsRefresco.compruebaFavoritosSchedule(MenuManager.getMe());
                if (UtilsSchedule.getNumScheduledUpcoming() != 0) {
                    setNumberShedule(String.valueOf(UtilsSchedule.getNumScheduledUpcoming()));
                    Logger.debugSR1_Full("textinbox", "inicializamenulateral1 schedule: " + String.valueOf(UtilsSchedule.getNumScheduledUpcoming()), "");
                } else {
                    setNumberShedule("0");
                    Logger.debugSR1_Full("textinbox", "inicializamenulateral2 schedule: " + "0", "");
                }
                Logger.debugSR1_Full("textinbox", "inicializamenulateral3 schedule: " + texto, "");


            } else if (id == 21) {
                // The value returned by UtilsRefresco.rellenar_sobre is shown as the inbox count.
                int numeromodulo = UtilsRefresco.rellenar_sobre(0, context, 0);
                Logger.debugSR1_Full("textinbox", "inicializamenulateral1 inbox: " + numeromodulo, "");

                Logger.debugSR1_Full("textinbox", "inicializamenulateral2 inbox: " + texto, "");
                setNumberInbox(String.valueOf(numeromodulo));


            } else if (id == 24) {
                int numeromodulo = UtilsRefresco.rellenar_meetme(0, context);
                Logger.debugSR1_Full("textinbox", "inicializamenulateral1 meetme: " + numeromodulo, "");

                Logger.debugSR1_Full("textinbox", "inicializamenulateral2 meetme: " + texto, "");
                setNumberMeetme(String.valueOf(numeromodulo));
            }
        }

    }

    /**
     * Rebuilds Zona_User on the UI thread. It empties ZonaSelectComplex; for the parks template
     * with more than one establishment it shrinks msv and adds the bottom park bar. It then adds
     * the simple or full header, which also resets tamanio_cabecera. Exceptions while posting are
     * swallowed.
     */
    public static void UpdateMenuLateral() {
        try {

            //Las vistas solo se pueden modificar desde el hilo de la UI
            MenuManager.getMe().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Logger.debugSR1_Full("USER_ZONE", "CARGANDO INFORMACION DE ZONA USUARIO TemplateType.esParquesTemplate() " + TemplateType.esParquesTemplate(), "");

                    try {

                        // ZonaSelectComplex is emptied on every rebuild, so the park bar returns
                        // only when the condition below still holds.
                        ZonaSelectComplex.removeAllViews();

                    } catch (Exception e) {
                    }

					Zona_User.removeAllViews();
					if (TemplateType.esParquesTemplate() && !Utils.isParkUnEstablishment(MenuManager.getMe())) {

						// msv height = screen − header − 0.71 rows, e.g. 1920 − 429 − 85 = 1406
						// px. tamanio_cabecera here still holds the value from before the header
						// is rebuilt below.
						int tamanio_esparcio_user = Utils.getHeightDevice(MenuManager.getMe()) - tamanio_cabecera - (int) (Utils.getTamanioFilaMenuNormal() * 0.71);

						LinearLayout.LayoutParams Tam_msv =
								new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
										tamanio_esparcio_user);
						msv.setLayoutParams(Tam_msv);
						
						
						ZonaSelectComplex.setGravity(Gravity.START);
						ZonaSelectComplex.addView(ObtenerContenedorOtherParquesFull(Utils.getTamanioFilaMenuNormal()));
					}

					// The new-front-page check picks the short header over the full user header.
					// Both builders set tamanio_cabecera.
					if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {
						Zona_User.addView(Obtener_Cabecera_MenuLateral_Simple());
					} else {
						Zona_User.addView(Obtener_Cabecera_MenuLateral());
					}


                }
            });

        } catch (Exception e) {
        }
    }


    /**
     * Returns the photo view of the latest full header build. It is null if no full header has
     * been built.
     */
    public static CacheImageView getImagenUser() {
        return Imagen_User;
    }

    /**
     * Sets up the drawer with constructor argument 0, touch mode 0 and a zero-size menu column,
     * then builds the top nav bar. Unlike InicializarMenuLateral it creates no Zona_User,
     * Contendor_Filas_Menu or msv, so any of those still set come from an earlier
     * InicializarMenuLateral.
     */
    public static void InicializarFragmentSinMenuLateral() {

        try {
            // Old containers are emptied before being replaced. The try blocks cover the first
            // call, when these fields are still null.
            Relative_Menu_Lateral.removeAllViews();
        } catch (Exception e3) {
        }


        Relative_Menu_Lateral = new RelativeLayout(MenuManager.getMe());
        RelativeLayout.LayoutParams params_Relative_Menu_Lateral =
                new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        Relative_Menu_Lateral.setLayoutParams(params_Relative_Menu_Lateral);
        Relative_Menu_Lateral.setId(Utils.getNumberId());


        try {
            ZonaSelectComplex.removeAllViews();

        } catch (Exception e) {
        }
        ZonaSelectComplex = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_ZonaSelectComplex =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        ZonaSelectComplex.setLayoutParams(params_ZonaSelectComplex);
        ZonaSelectComplex.setId(Utils.getNumberId());

        ZonaSelectComplex.setOrientation(LinearLayout.HORIZONTAL);
        ZonaSelectComplex.setGravity(Gravity.END);


        try {
            Layout_Menu_Lateral.removeAllViews();
        } catch (Exception e3) {
        }
        Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
        try {
            Layout_Menu_Lateral.removeAllViews();
        } catch (Exception e2) {
        }


        LinearLayout.LayoutParams params_Layout_Menu_Lateral =
                new LinearLayout.LayoutParams(0, 0);//mylayout solo sirve de referencia
        Layout_Menu_Lateral.setLayoutParams(params_Layout_Menu_Lateral);

        Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);


        Layout_Menu_Lateral.setId(Utils.getNumberId());


        // Constructor argument 0 here and 1 in InicializarMenuLateral. Both set main_sr1 as the
        // content view.
        mMenuDrawer = new MenuDrawerManager(MenuManager.getMe(),
                0);
        mMenuDrawer.setContentView(R.layout.main_sr1);
        mMenuDrawer.getMenuDrawer().setTouchMode(0);


        Relative_Menu_Lateral.addView(Layout_Menu_Lateral);

        Relative_Menu_Lateral.addView(ZonaSelectComplex);

        mMenuDrawer.setMenuViewLayout(Relative_Menu_Lateral);
        RelativeLayout Layout_MenuSuperior = (RelativeLayout) MenuManager.getMe().findViewById(R.id.LayoutMenuSuperior);

        // Top bar is full width and 10% of the screen tall, e.g. 192 px on 1920. The nav bar is
        // built into it.
        Layout_MenuSuperior.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1)));

        Layout_MenuSuperior.setScrollContainer(false);


        Gestion_Nav_Bar.BuildNavBar(Layout_MenuSuperior);

    }

    /**
     * Creates and wires every container the menu needs. Relative_Menu_Lateral holds
     * Layout_Menu_Lateral (Zona_User above msv, which holds Contendor_Filas_Menu) and, above that
     * column, ZonaSelectComplex. It must run before the header, row and refresh methods, which
     * read these statics. Calling it again replaces them all, so views built earlier no longer
     * show.
     */
    public static void InicializarMenuLateral() {

        try {
            Relative_Menu_Lateral.removeAllViews();
        } catch (Exception e3) {
        }


        Relative_Menu_Lateral = new RelativeLayout(MenuManager.getMe());
        RelativeLayout.LayoutParams params_Relative_Menu_Lateral =
                new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        Relative_Menu_Lateral.setLayoutParams(params_Relative_Menu_Lateral);
        Relative_Menu_Lateral.setId(Utils.getNumberId());


        try {
            ZonaSelectComplex.removeAllViews();

        } catch (Exception e) {
        }
        ZonaSelectComplex = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_ZonaSelectComplex =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        ZonaSelectComplex.setLayoutParams(params_ZonaSelectComplex);
        ZonaSelectComplex.setId(Utils.getNumberId());

        ZonaSelectComplex.setOrientation(LinearLayout.HORIZONTAL);
        ZonaSelectComplex.setGravity(Gravity.END);


        try {
            Layout_Menu_Lateral.removeAllViews();
        } catch (Exception e3) {
        }
        Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
        try {
            Layout_Menu_Lateral.removeAllViews();
        } catch (Exception e2) {
        }


        LinearLayout.LayoutParams params_Layout_Menu_Lateral =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getHeightDevice(MenuManager.getMe()));
        // Menu column is exactly one screen tall, which the row-area heights computed elsewhere
        // assume.
        Layout_Menu_Lateral.setLayoutParams(params_Layout_Menu_Lateral);

        Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);


        Layout_Menu_Lateral.setId(Utils.getNumberId());


        mMenuDrawer = new MenuDrawerManager(MenuManager.getMe(),
                1);
        mMenuDrawer.setContentView(R.layout.main_sr1);


        Relative_Menu_Lateral.addView(Layout_Menu_Lateral);

        Relative_Menu_Lateral.addView(ZonaSelectComplex);

        mMenuDrawer.setMenuViewLayout(Relative_Menu_Lateral);
        RelativeLayout Layout_MenuSuperior = (RelativeLayout) MenuManager.getMe().findViewById(R.id.LayoutMenuSuperior);

        // Unlike the drawer-less setup, the top bar gets the explicit device width instead of
        // MATCH_PARENT.
        Layout_MenuSuperior.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(MenuManager.getMe()),
                (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1)));

        Layout_MenuSuperior.setScrollContainer(false);


        Gestion_Nav_Bar.BuildNavBar(Layout_MenuSuperior);

        Zona_User = new LinearLayout(MenuManager.getMe());


        Contendor_Filas_Menu = new RadioGroup(MenuManager.getMe());

        Logger.debugEntire("carga menudrawer");
        msv = new MenuScrollView(MenuManager.getMe());
        msv.setVerticalScrollBarEnabled(false);


        // Runs once, after the scroll view's first layout pass. It unregisters itself, has
        // MenuManager place its views on the main thread and paints MENU_BACKGROUND_IMAGE at the
        // menu view's measured width.
        msv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // removeGlobalOnLayoutListener is the name of the same call before Jelly Bean,
                // where removeOnGlobalLayoutListener does not exist.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    msv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    msv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());

                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2,
                        "MENU_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                        mMenuDrawer.getMenuView().getWidth(),
                        Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
            }
        });

        // Every scroll change invalidates the drawer so it redraws along with the moving list.
        msv.setOnScrollChangedListener(new MenuScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                mMenuDrawer.getMenuDrawer().invalidate();
            }

        });

        
        
        // Pull-to-refresh. The list rests scrolled down by one normal row so the spinner row is
        // hidden. Lifting the finger at 0 starts a refresh; lifting anywhere between 0 and
        // that row height snaps back. Returning true keeps the ScrollView from handling that up event
        // itself.
        msv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int current_position = msv.getScrollY();
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {	//FINALIZO EL SCROLL

                    //Si el scroll es cero hay que actualizar porque se movido al punto de update
                    if (current_position == 0) {	//ESTOY EN LA POSICION DE UPDATE
                        // With no connection there is no spin and no update: the list only snaps
                        // back to its resting offset.
                        if (Funciones_aux.NoHayConexion(MenuManager.getMe())) {
							Clase_Gestion_Menu_Lateral.colocaScroll();
                        } else {//HAY CONEXION
                            //Cambiamos el update loading del spinner y efecto visual
							Clase_Gestion_Menu_Lateral.cambia_updating(1,1);
                            //Avisamos a update
                            MenuManager.flag_por_create_y_update = true;
                            //Hacemos update
                            MenuManager.funcion_resume_home();
                            //Cambiamos el contador de scheduler and inbox and meetme
                            try {
                                // Counter refresh failures are printed and do not stop the
                                // snap-back that follows.
                                UtilsRefresco.marcaUpdateScheduleInbox(MenuManager.clase_home);
                                UtilsRefresco.checkUpdateScheduleInboxMeetme(MenuManager.getMe());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
							Clase_Gestion_Menu_Lateral.colocaScroll();
                        }//FIN DE HAY CONEXION
                        return true;

                    } else if (current_position < Utils.getTamanioFilaMenuNormal()) {

						Clase_Gestion_Menu_Lateral.hiloDelayGoFirstPosition();
						return true;
                    }
                }

                return false;
            }
        });
        // Zona_User sits above msv in the column. Its header is filled later by UpdateMenuLateral.
        Layout_Menu_Lateral.addView(Zona_User);
        msv.addView(Contendor_Filas_Menu);
        Layout_Menu_Lateral.addView(msv);

    }

    /**
     * Paints the given template key over the full-screen fondo_total layout at the device width
     * and height.
     */
    public static void pintaBackgroundFondoTodaLaPantalla(String key) {
        LinearLayout fondo_total = (LinearLayout) MenuManager.getMe().findViewById(R.id.fondo_total);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), fondo_total, 2,
                key, Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0, 3);
    }

    public static LinearLayout getBackgroundFondoTodaLaPantalla() {
        LinearLayout fondo_total = (LinearLayout) MenuManager.getMe().findViewById(R.id.fondo_total);
        return fondo_total;
    }

    /**
     * Marks v as the drawer's active view and closes the menu with true. v's id is recorded in
     * MenuManager.mActiveViewId, and a null v closes without changing the id.
     */
    public static void cierra_menu(View v) {
        mMenuDrawer.setActiveView(v);
        mMenuDrawer.closeMenu(true);
        if (v != null) {
            MenuManager.mActiveViewId = v.getId();
        }
    }

    /**
     * Returns the highlighted row to its normal style through Load_Foco and sets
     * MenuManager.mActiveViewId to -1.
     */
    public static void deactiveSideMenuFocus() {
        Load_Foco(null);
        MenuManager.mActiveViewId = -1;
    }

    /**
     * Restores the drawer's active view from MenuManager.mActiveViewId when that view exists.
     * While the peek_animation_menu preference is 0, it stores 1 and runs the drawer's peek with
     * the delays given, so the peek plays once per stored preference.
     */
    public static void ActivarAnimationMenu() {

        LinearLayout v = (LinearLayout) MenuManager.getMe().findViewById(MenuManager.mActiveViewId);
        if (v != null) {
            mMenuDrawer.setActiveView(v);
        }
        // La animacion de asomar el menu solo se muestra la primera vez
        if (MenuManager.userData.getInt("peek_animation_menu", 0) == 0) {

            SharedPreferences.Editor editor = MenuManager.userData.edit();
            editor.putInt("peek_animation_menu", 1);
            // commit writes synchronously, so the flag is stored before the peek starts.
            editor.commit();

            mMenuDrawer.getMenuDrawer().setPeekDelays(1500L, 1000000L, 2000);
            mMenuDrawer.getMenuDrawer().peekDrawer();

        }

    }

    /**
     * Snaps the list back to one row down if it rests above that, through the delayed
     * hiloDelayGoFirstPosition3. Exceptions only print a trace.
     */
    public static void colocaScroll() {

        try {
            if (msv.getScrollY() < Utils.getTamanioFilaMenuNormal()) {
                hiloDelayGoFirstPosition3();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules one scroll-back after MenuManager.PERIODO_COLOCA_MENU_UPDATE2 and re-checks the
     * position when it fires, so a list the user scrolled down meanwhile is left alone. Scheduling
     * is skipped only when both position flags are set. flag_hilo_posicion_corriendo2 stays true
     * while the task is pending.
     */
    public static void hiloDelayGoFirstPosition3() {

        if (!MenuManager.flag_hilo_posicion_corriendo2
                || !MenuManager.flag_hilo_posicion_corriendo) {

            MenuManager.getMe().runOnUiThread(new Runnable() {
                private Handler mHandler = new Handler();

                @Override
                public void run() {
                    MenuManager.flag_hilo_posicion_corriendo2 = true;
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            if (msv.getScrollY() < Utils.getTamanioFilaMenuNormal()) {
                                msv.scrollTo(0, Utils.getTamanioFilaMenuNormal());
                            }

                            MenuManager.flag_hilo_posicion_corriendo2 = false;
                        }
                    }, MenuManager.PERIODO_COLOCA_MENU_UPDATE2);

                }
            });
        }
    }
    
    /**
     * Stops the spinner rotation on the UI thread. A null Update_Loading only prints a trace.
     */
    public static void paraAnimacionUpdating() {
        
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Update_Loading.clearAnimation();
                        Logger.debugSR1_Full("viene desde", "paraAnimacionUpdating", "");

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Status 0 stops the spinner. Any other status starts an endless linear 0–360° rotation about
     * the spinner's centre, one turn per 1200 ms, posted to the UI thread. desde is only logged.
     */
    public static void cambia_updating(final int status, int desde) {
        Logger.debugSR1_Full("viene desde", "desde " + desde, "");

        Logger.debugSR1_Full("intenta cambio update", status + " ", "");
        try {
            Logger.debugSR1_Full("cambia update", status + " ", "");
            if (status == 0) {

                try {
                    Update_Loading.clearAnimation();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                try {
                    // After a login return, tipo_retorno_login_sync == 1, the list also moves back
                    // to one row down if it is above that, and the flag is reset to 0. Otherwise
                    // only a relayout is requested.
                    if (MenuManager.tipo_retorno_login_sync == 1) {
                        if (msv.getScrollY() < Utils.getTamanioFilaMenuNormal()) {
                            MenuManager.getMe().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    msv.scrollTo(0, Utils.getTamanioFilaMenuNormal());
                                    msv.requestLayout();

                                }
                            });
                        }
                        MenuManager.tipo_retorno_login_sync = 0;
                    } else {
                        msv.requestLayout();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {


                MenuManager.getMe().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Logger.debugSR1_Full("ROTACION", "ROTANDO", "");
                        RotateAnimation animacion = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        animacion.setInterpolator(new LinearInterpolator());
                        animacion.setRepeatCount(Animation.INFINITE);
                        animacion.setDuration(1200L);
                        Update_Loading.startAnimation(animacion);
                    }
                });


            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   
    
    /**
     * Instance method, unlike the rest of the class. On the UI thread it stops the spinner and
     * then snaps the list back.
     */
    public void colocaScrollMainThread() {
		MenuManager.getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Clase_Gestion_Menu_Lateral.cambia_updating(0,0);
					Clase_Gestion_Menu_Lateral.colocaScroll();
                } catch (Exception e) {
				e.printStackTrace();
			}
			}
		});
	}
    
    /**
     * Same delayed scroll-back as hiloDelayGoFirstPosition3, but guarded by
     * flag_hilo_posicion_corriendo alone and using MenuManager.PERIODO_COLOCA_MENU_UPDATE. It can
     * also start an update, see below.
     */
    public static void hiloDelayGoFirstPosition() {
        Logger.debugSR1_Full("flag_hilo_posicion_corriendo actualiza", MenuManager.flag_hilo_posicion_corriendo + " ", "");

        if (!MenuManager.flag_hilo_posicion_corriendo) {

            MenuManager.getMe().runOnUiThread(new Runnable() {
                private Handler mHandler = new Handler();

                @Override
                public void run() {
                    MenuManager.flag_hilo_posicion_corriendo = true;
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            if (msv.getScrollY() < Utils.getTamanioFilaMenuNormal()) {
                                msv.scrollTo(0, Utils.getTamanioFilaMenuNormal());
                                // scrollY still 0 right after scrollTo means the scroll did not
                                // take. The home update then runs, unless flag_por_create_y_update
                                // is already set, and raising that flag first keeps it from
                                // running twice.
                                if (msv.getScrollY() == 0) {
                                    if (MenuManager.flag_por_create_y_update) {
                                    } else {
                                        MenuManager.flag_por_create_y_update = true;
                                        Logger.debugSR1_Full("funcion_resume_home", "funcion_resume_home1", "");

                                        MenuManager.funcion_resume_home();
                                    }
                                }
                            }

                            MenuManager.flag_hilo_posicion_corriendo = false;
                        }
                    }, MenuManager.PERIODO_COLOCA_MENU_UPDATE);

                }
            });
        }
    }
    
    /**
     * These three setters only raise or lower flags. actualizaMenuLateral reads them and clears
     * them.
     */
    public static void setUpdateHotelSyncMenuLateral(boolean b) {

        update_flag_menulateral_hotel_sync = b;

    }

    public static void setUpdateUserSyncMenuLateral(boolean b) {

        update_flag_menulateral_user_sync = b;
    }

    public static void setUpdateLanguageSyncMenuLateral(boolean b) {

        update_flag_menulateral_language_sync = b;
    }

    /**
     * In side-menu templates, always asks MenuManager to re-place the menu views and then stops
     * the spinner, with no check of the sync flags.
     */
    public static void actualizaMenuLateralNow() {
        try {
            if (TemplateType.esMenuLateral()) {
                MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TemplateType.esMenuLateral()) {
            paraAnimacionUpdating();

        }
    }
    
    /**
     * Rebuilds only when a user, hotel or language sync raised its flag. It then clears all three
     * flags, even if the rebuild threw, and stops the spinner in side-menu templates.
     */
    public static void actualizaMenuLateral() {
        //Actualiza Menú Lateral
        Logger.debugSR1_Full("USER", "actualizaMenuLateral: ", "");
        try {
            if (TemplateType.esMenuLateral()) {
                if (update_flag_menulateral_user_sync || update_flag_menulateral_hotel_sync || update_flag_menulateral_language_sync) {
                    Logger.debugSR1_Full("USER", "actualizaMenuLateral coloca_relativesOnMainThread: ", "");
                    MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());
                }

            }

        } catch (Exception e) {
        	e.printStackTrace();
        }
        update_flag_menulateral_hotel_sync = false;
        update_flag_menulateral_user_sync = false;
        update_flag_menulateral_language_sync = false;
        if (TemplateType.esMenuLateral()) {
            paraAnimacionUpdating();

        }
    }

}
