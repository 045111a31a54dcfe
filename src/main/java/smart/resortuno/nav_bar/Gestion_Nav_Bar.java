/*
 * Builds one app-wide top navigation bar and changes its content later, holding every view in
 * static fields so the methods all act on the single bar that BuildNavBar created. BuildNavBar
 * takes the container and creates the left and right holders, plus title, logo, badge and loading
 * holders outside template 5. After the first layout pass it loads the background, then either a
 * logo or two-line text, and the left menu icon. Later calls swap the centre between logo and
 * title, fill the left or right holder with an image, text, spinner or icon pair, and resize the
 * bar to show or hide it. Most methods post their work with runOnUiThread inside a try block that
 * swallows exceptions, so a view that does not exist yet ends the call quietly at that step. Sizes
 * are fractions of device width and height, and the template number from TemplateType picks
 * several of those fractions.
 */
package smart.resortuno.nav_bar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;

/**
 * Never instantiated. All state is static and shared, so a second BuildNavBar call rebinds the
 * fields to new views and the earlier views get no further updates.
 */
public class Gestion_Nav_Bar {

    /**
     * Callback for loadTwoImagesNavBarAnimation. It receives the image key of the tapped icon,
     * key1 or key2, so one listener can tell the two icons apart.
     */
    public interface OnNavbarButtonPressedListener {
        public void onNavbarButtonPressed(String key);
    }

    /**
     * Centre holder for the logo image, sized in BuildNavBar to a share of device width by
     * Tamanio_Height_Logo. LoadLogoApp and loadLogoWithKey clear and refill it, and it is shown
     * whenever the title is hidden and hidden whenever the title is shown.
     */
    static LinearLayout Layout_Fondo_Logo;
    /**
     * Last layout params given to TextoTitulo. The text methods replace it on each call, and
     * ChangeTextNavBar2Lines with a gravity argument reapplies whatever is stored when its own
     * branch builds none.
     */
    private static RelativeLayout.LayoutParams lp_Layout_TextoTitulo;

    private static int NumberidTitulo = Utils.getNumberId();
    /**
     * Drawn once, when the class loads, so every rebuilt Button_Left gets the same id and the
     * RIGHT_OF rules in the gravity title methods can point at it.
     */
    private static int NumberidBotonLeft = Utils.getNumberId();
    /**
     * Left holder, null until BuildNavBar runs; public and static so other classes can reach it.
     * Each left loader empties it before adding new content.
     */
    public static LinearLayout Button_Left = null;
    /**
     * Right holder reused by several loaders. Each one removes its children and replaces its
     * layout params, so only the content of the last loader shows.
     */
    public static LinearLayout Button_Right = null;
    /**
     * Badge holder placed at the bar's bottom-right corner; only LoadImagenRightGlobo fills it.
     */
    public static RelativeLayout Globo_Right = null;
    /**
     * Created and added in BuildNavBar, and only hidden by HideALLOnlyLeft; Load_LoadingRight puts
     * its spinner in Button_Right instead.
     */
    public static RelativeLayout Loading_Right = null;

    /**
     * Bar height in pixels used whenever the bar is shown: 10% of device height, 192 px on a 1920
     * px tall screen, or 0 when BuildNavBar runs on view 20 with the new front page. Hiding the
     * bar sets its params to 0 without changing this value.
     */
    public static int Tamanio_Height_NavBar = 0;
    /**
     * Animator of the latest Load_LoadingRight spinner, kept so HideLoadImagenRightNavBar and the
     * next Load_LoadingRight call can cancel it.
     */
    static ObjectAnimator animation_right = null;

    /**
     * Title text, added to fill the bar. The ChangeTextNavBar methods show it in place of the
     * logo, and the logo loaders blank and hide it.
     */
    static TextView TextoTitulo;
    /**
     * Logo height: 6% of device height, for example 115 px on a 1920 px screen (115.2 truncated by
     * the int cast).
     */
    public static int Tamanio_Height_Logo = 0;
    /**
     * Container passed to BuildNavBar. The show and hide methods give it
     * LinearLayout.LayoutParams, so its parent is expected to be a LinearLayout.
     */
    static RelativeLayout Layout_Barra;

    /**
     * Shows the bar at Tamanio_Height_NavBar or collapses it to 0 height, with width matching the
     * parent. The side drawer's touch mode is kept in step so the drawer cannot be dragged while
     * the bar is hidden. Runs on the calling thread, so callers must already be on the UI thread;
     * a missing bar or drawer is caught and ignored.
     */
    public static void Mostrar_Ocultar_Barra_Superior(boolean ver) {
        try {
            if (ver) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, Gestion_Nav_Bar.Tamanio_Height_NavBar
                );
                Gestion_Nav_Bar.Layout_Barra.setLayoutParams(lp);
                if (TemplateType.esMenuLateral()) {
                    // touch mode 1: the drawer can be dragged open
                    Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
                }
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
                Gestion_Nav_Bar.Layout_Barra.setLayoutParams(lp);
                if (TemplateType.esMenuLateral()) {
                    // touch mode 0: the drawer ignores touch gestures
                    Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Hides everything except Button_Left. Each view has its own try block so a null one does not
     * stop the rest, and INVISIBLE keeps their space in the layout. The background is then
     * reloaded through UpdateBackgroundNavBar, which posts to the UI thread.
     */
    public static void HideALLOnlyLeft() {
        try {
            Button_Right.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
        try {
            TextoTitulo.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
        try {
            Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
        try {
            Globo_Right.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
        try {
            Loading_Right.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
        UpdateBackgroundNavBar();
    }

    /**
     * Only the visibility changes; the children and click listener stay, so making it VISIBLE
     * again brings back the same content.
     */
    public static void HideRightButon() {
        try {
            Button_Right.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Binds the static fields to a fresh set of views inside RL_Linearlayout and must run before
     * the other methods here. The work is posted to the UI thread, so when called from another
     * thread the fields are still unset when this returns. Template 5 gets only the two button
     * holders and a background, while other templates get the full set with content filled after
     * the first layout pass.
     */
    public static void BuildNavBar(final RelativeLayout RL_Linearlayout) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {
                    // Worked example on a 1080 x 1920 screen: logo height 115 px, bar height 192
                    // px.
                    Tamanio_Height_Logo = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06);
                    // Template 5 does not create TextoTitulo, Layout_Fondo_Logo, Globo_Right or
                    // Loading_Right. Those fields keep whatever an earlier build left, or null,
                    // which the try blocks of the title, logo and badge methods swallow.
                    if (TemplateType.getTemplateEstablishment() == 5) {
                        Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10);
                        Layout_Barra = RL_Linearlayout;
                        Layout_Barra.setScrollContainer(false);
                        Button_Left = new LinearLayout(MenuManager.getMe());
                        Button_Right = new LinearLayout(MenuManager.getMe());
                        // Added without layout rules, so both holders start at the top-left of the
                        // bar until a loader gives them params.
                        Layout_Barra.addView(Button_Left);
                        Layout_Barra.addView(Button_Right);
                        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Barra, 1, "LOBBY_FRONTPAGE_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Tamanio_Height_NavBar, 0, 0, 3);
                    } else {
                        // Share of device width for the logo holder: 0.6, or 0.56 for template 7,
                        // giving 648 or 604 px on a 1080 px screen.
                        double proportionNavBarLogo = 0.6;
                        switch (TemplateType.getTemplateEstablishment()) {
                            case 7:
                                proportionNavBarLogo = 0.56;
                                break;
                            default:
                                break;
                        }
                        // On view 20 with the new front page the bar height becomes 0, so every
                        // later show call sizes the bar to nothing until BuildNavBar runs again.
                        if (ManagerInterno.getCurrentView() == 20 && NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {
                            Tamanio_Height_NavBar = 0 * Utils.getHeightDevice(MenuManager.getMe());
                        } else {
                            Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10);
                        }
                        Layout_Barra = RL_Linearlayout;
                        TextoTitulo = new TextView(MenuManager.getMe());
                        // Fills the whole bar here; ChangeTextNavBar and its siblings add side
                        // margins later.
                        lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                        );
                        TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                        Layout_Barra.addView(TextoTitulo);
                        Layout_Barra.setGravity(Gravity.CENTER);
                        Layout_Barra.setScrollContainer(false);
                        Layout_Fondo_Logo = new LinearLayout(MenuManager.getMe());

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                (int) (Utils.getWidthDevice(MenuManager.getMe()) * proportionNavBarLogo), Tamanio_Height_Logo
                        );

                        Layout_Fondo_Logo.setLayoutParams(lp);
                        // Adding the rule after setLayoutParams still takes effect, because the
                        // view holds this same params object and has not been laid out yet.
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        Layout_Barra.addView(Layout_Fondo_Logo);
                        Button_Left = new LinearLayout(MenuManager.getMe());
                        // The fixed id lets the gravity title methods place the title RIGHT_OF
                        // this holder.
                        Button_Left.setId(NumberidBotonLeft);
                        Button_Right = new LinearLayout(MenuManager.getMe());
                        Globo_Right = new RelativeLayout(MenuManager.getMe());
                        Loading_Right = new RelativeLayout(MenuManager.getMe());
                        // Added after the title and logo holder, so the side holders draw above
                        // them where they overlap.
                        Layout_Barra.addView(Button_Left);
                        Layout_Barra.addView(Button_Right);
                        Layout_Barra.addView(Globo_Right);
                        Layout_Barra.addView(Loading_Right);

                        Logger.debugSR1_Full("NAVIGATION_BAR_BACKGROUND_IMAGE", "CARGANDO BARRA SUPERIOR: ", "");

                        // Background, centre content and left icon are loaded from a global layout
                        // callback, so they run only after Layout_Barra has gone through a layout
                        // pass.
                        Layout_Barra.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Run only once, on the first layout pass
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    Layout_Barra.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    Layout_Barra.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                                Logger.debugSR1_Full("NAVIGATION_BAR_BACKGROUND_IMAGE", "GetIDForKey NAVIGATION_BAR_BACKGROUND_IMAGE: " + Funciones_Utilidades.GetIDForKey("NAVIGATION_BAR_BACKGROUND_IMAGE"));
                                // Background height is computed again here as 10% of device height
                                // instead of read from Tamanio_Height_NavBar, so it stays 192 px
                                // on a 1920 px screen even when the bar height was set to 0.
                                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Barra, 1, "NAVIGATION_BAR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10), 0, 0);
                                // View 20 shows the two-line TODAYS_HIGHLIGHTS text in place of
                                // the logo; any other view shows the logo.
                                if (ManagerInterno.getCurrentView() == 20) {
                                    ChangeTextNavBar_Key2Lines(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TODAYS_HIGHLIGHTS"), "FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT");
                                } else {
                                    LoadLogoApp();
                                }
                                // Called in both cases; only templates 4 and 7 actually get a left
                                // icon.
                                LoadImagenLeftNavBar();
                            }
                        });

                    }
                } catch (Exception e) {

                }
            }
        });

    }


    /**
     * Reloads the bar background from the given image key, or from NAVIGATION_BAR_BACKGROUND_IMAGE
     * when Utils.checkStr rejects it. The choice is made on the calling thread and copied to a
     * final local so the posted Runnable can capture it.
     */
    public static void changeBackgroundNavBarKey(String key){
        String keyBackground = "NAVIGATION_BAR_BACKGROUND_IMAGE";
        if(Utils.checkStr(key)) {
            keyBackground = key;
        }
        final String key2 = keyBackground;
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Barra, 1, key2, Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10), 0, 0, 3);
            }
        });
    }

    /**
     * Same as changeBackgroundNavBarKey with the default key. There is no try block, so
     * Layout_Barra is passed as it stands even if BuildNavBar has not run.
     */
    public static void UpdateBackgroundNavBar() {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Barra, 1, "NAVIGATION_BAR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10), 0, 0, 3);
            }
        });
    }

    public static void Delete_Background_Bar() {
    }

    public static void LoadImagen() {

    }

    /**
     * Switches the centre to the app logo: shows the bar at Tamanio_Height_NavBar, blanks and
     * hides the title, then rebuilds the logo holder with one image. Removing the old children
     * first keeps repeated calls from stacking logos. Tapping the logo opens view 20 from any
     * other view.
     */
    public static void LoadLogoApp() {
        Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "LoadLogoApp");
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar
                    );

                    Layout_Barra.setLayoutParams(lp);
                    TextoTitulo.setText("");
                    TextoTitulo.setVisibility(View.INVISIBLE);
                    Layout_Fondo_Logo.setVisibility(View.VISIBLE);
                    Layout_Fondo_Logo.setGravity(Gravity.CENTER);


                    try {
                        Layout_Fondo_Logo.removeAllViews();
                    } catch (Exception e) {

                    }
                    // Logo width is 48% of device width, or 56% for template 7: 518 or 604 px on a
                    // 1080 px screen, inside a holder that BuildNavBar sized to 648 or 604 px.
                    Double proportionLogo = 0.48;
                    switch (TemplateType.getTemplateEstablishment()) {
                        case 7:
                            proportionLogo = 0.56;
                            break;
                        default:
                            break;
                    }
                    int LogoWidth = (int) (Utils.getWidthDevice(MenuManager.getMe()) * proportionLogo);
                    CacheImageView ICV = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                            LogoWidth, Tamanio_Height_Logo
                    );
                    ICV.setLayoutParams(lp2);
                    ICV.setAdjustViewBounds(true);
                    ICV.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap does nothing when view 20 is already current, and nothing
                            // when GetActiveModule reports module 20 as inactive. Otherwise an
                            // entry with an empty parameter map is recorded in Almacen_Navegacion
                            // before the view is shown.
                            if (ManagerInterno.getCurrentView() != 20) {
                                if (Funciones_Utilidades.GetActiveModule(20, MenuManager.getMe())) {
                                    TreeMap<String, String> parametros = new TreeMap<String, String>();
                                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(20, 0, parametros));
                                    ManagerInterno.show(20, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(20));
                                }


                            }
                        }
                    });
                    // The image is requested at the logo's own pixel size, LogoWidth by
                    // Tamanio_Height_Logo.
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ICV, 8, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), LogoWidth, Tamanio_Height_Logo, 0, 0, 1);

                    Layout_Fondo_Logo.addView(ICV);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Restores the bar height to Tamanio_Height_NavBar with WRAP_CONTENT width.
     * Mostrar_Ocultar_Barra_Superior, by contrast, uses MATCH_PARENT and also changes the drawer
     * touch mode.
     */
    public static void NavBarVisible() {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {


                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, Tamanio_Height_NavBar
                    );
                    Layout_Barra.setLayoutParams(lp);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Collapses the bar to 0 height. Its children stay in place, so NavBarVisible brings back the
     * same content.
     */
    public static void NavBarInVisible() {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, 0
                    );
                    Layout_Barra.setLayoutParams(lp);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Switches the centre from logo to a single-line title styled by TITLE_NAVIGATION_BAR_FONT,
     * cut with an ellipsis at the end. The title width is device width minus 18% on each side, for
     * example 1080 - 2 x 194 = 692 px, which leaves room for the side holders.
     */
    public static void ChangeTextNavBar(final String Titulo) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar
                    );
                    Layout_Barra.setLayoutParams(lp);
                    Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
                    TextoTitulo.setVisibility(View.VISIBLE);
                    TextoTitulo.setSingleLine();
                    TextoTitulo.setEllipsize(TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, MenuManager.getMe(), "TITLE_NAVIGATION_BAR_FONT", TextoTitulo, 4, 17, 0, 0, 0, 0);

                    // Building new params on every call drops any RIGHT_OF rule left by the
                    // gravity variants and centres the title again with equal margins.
                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                    );
                    int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.18);
                    lp_Layout_TextoTitulo.setMargins(margen, 0, margen, 0);
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same as ChangeTextNavBar, but the caller passes the style key used for the font settings.
     */
    public static void ChangeTextNavBar_Key(final String Titulo, final String key) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar
                    );
                    Layout_Barra.setLayoutParams(lp);

                    Layout_Fondo_Logo.setVisibility(View.INVISIBLE);

                    // TextView
                    TextoTitulo.setVisibility(View.VISIBLE);
                    TextoTitulo.setSingleLine();
                    TextoTitulo.setEllipsize(TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, MenuManager.getMe(), key, TextoTitulo, 4, 17, 0, 0, 0, 0);

                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                    );

                    int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.18);
                    lp_Layout_TextoTitulo.setMargins(margen, 0, margen, 0);
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Two-line title styled by the caller's key. setSingleLine(false) resets the line limit, so it
     * must come before setMaxLines(2); otherwise a title left single-line by an earlier call would
     * stay one line. Text beyond two lines ends in an ellipsis.
     */
    public static void ChangeTextNavBar_Key2Lines(final String Titulo, final String key) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar
                    );
                    Layout_Barra.setLayoutParams(lp);

                    Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
                    // TextView
                    TextoTitulo.setVisibility(View.VISIBLE);
                    TextoTitulo.setSingleLine(false);
                    TextoTitulo.setMaxLines(2);
                    TextoTitulo.setEllipsize(TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, MenuManager.getMe(), key, TextoTitulo, 4, 17, 0, 0, 0, 0);
                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                    );
                    int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.18);
                    lp_Layout_TextoTitulo.setMargins(margen, 0, margen, 0);
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Two-line title with the default TITLE_NAVIGATION_BAR_FONT style; the same
     * setSingleLine-before-setMaxLines order applies.
     */
    public static void ChangeTextNavBar2Lines(final String Titulo) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar
                    );
                    Layout_Barra.setLayoutParams(lp);

                    Layout_Fondo_Logo.setVisibility(View.INVISIBLE);
                    // TextView
                    TextoTitulo.setVisibility(View.VISIBLE);
                    TextoTitulo.setSingleLine(false);
                    TextoTitulo.setMaxLines(2);
                    TextoTitulo.setEllipsize(TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, MenuManager.getMe(), "TITLE_NAVIGATION_BAR_FONT", TextoTitulo, 4, 17, 0, 0, 0, 0);
                    lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                    );
                    int margen = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.18);
                    lp_Layout_TextoTitulo.setMargins(margen, 0, margen, 0);
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows a single-line title. When the gravity is not CENTER and Button_Left is visible, the
     * title is placed right of Button_Left; otherwise it keeps the params it last had. Here the
     * gravity value only chooses the layout and is not passed to the title's setGravity, unlike in
     * the two-line overload.
     */
    public static void ChangeTextNavBarGravity(final String Titulo, final int Gravity) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar
                    );
                    Layout_Barra.setLayoutParams(lp);

                    // Logica. Si no necesito gravity, es más facil
                    if (Gravity != android.view.Gravity.CENTER) {
                        if (Button_Left != null && Button_Left.getVisibility() == View.VISIBLE) {
                            // When the right holder is INVISIBLE (not GONE), the second dimension,
                            // the height, is set to 80% of device width; in any other state both
                            // dimensions are MATCH_PARENT.
                            if (Button_Right != null && Button_Right.getVisibility() == View.INVISIBLE) {
                                lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.80)
                                );
                            } else {
                                lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                                );
                            }
                            // No margins are set on these params, so the 18% side margins of the
                            // centred title are dropped and the text starts at the left holder's
                            // edge.
                            lp_Layout_TextoTitulo.addRule(RelativeLayout.RIGHT_OF, Button_Left.getId());
                            TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                        }
                    }
                    TextoTitulo.setSingleLine();
                    TextoTitulo.setEllipsize(TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, MenuManager.getMe(), "TITLE_NAVIGATION_BAR_FONT", TextoTitulo, 4, 17, 0, 0, 0, 0);

                    TextoTitulo.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Two-line title with the same placement rule as ChangeTextNavBarGravity; here the gravity is
     * also applied to the text itself.
     */
    public static void ChangeTextNavBar2Lines(final String Titulo, final int Gravity) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar
                    );
                    Layout_Barra.setLayoutParams(lp);

                    // Logica. Si no necesito gravity, es más facil
                    if (Gravity != android.view.Gravity.CENTER) {
                        if (Button_Left != null && Button_Left.getVisibility() == View.VISIBLE) {
                            if (Button_Right != null && Button_Right.getVisibility() == View.INVISIBLE) {
                                lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.80)
                                );
                            } else {
                                lp_Layout_TextoTitulo = new RelativeLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                                );
                            }
                            lp_Layout_TextoTitulo.addRule(RelativeLayout.RIGHT_OF, Button_Left.getId());
                            TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                        }
                    }
                    TextoTitulo.setGravity(Gravity);
                    TextoTitulo.setVisibility(View.VISIBLE);
                    TextoTitulo.setSingleLine(false);
                    TextoTitulo.setMaxLines(2);
                    TextoTitulo.setEllipsize(TruncateAt.END);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, MenuManager.getMe(), "TITLE_NAVIGATION_BAR_FONT", TextoTitulo, 4, 17, 0, 0, 0, 0);
                    // Applies lp_Layout_TextoTitulo again: the new params from the branch above
                    // or, when that branch was skipped, the params stored by the last text call.
                    TextoTitulo.setLayoutParams(lp_Layout_TextoTitulo);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Picks sizing factors by the static template number and loads the default menu icon into
     * Button_Left. Templates other than 4 and 7 leave Button_Left untouched.
     * LoadImagenLeftNavBarNoKey runs inside this posted Runnable, which is why that method does
     * not post again.
     */
    public static void LoadImagenLeftNavBar() {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                double margen_left_factor;
                double margen_right_factor;
                double ancho_contenedor_factor;
                double alto_contenedor_factor;
                double ancho_imagen_factor_descarga;
                double alto_imagen_factor_descarga;
                switch (TemplateType.getTemplateEstablishmentStatic())
                {
                    case 7:
                        margen_left_factor = 0.05;
                        margen_right_factor = 0.01;
                        ancho_contenedor_factor = 0.14;
                        alto_contenedor_factor = 0.10;
                        ancho_imagen_factor_descarga = 0.10;
                        alto_imagen_factor_descarga = 0.10;
                        // Template 7 on a 1080 x 1920 screen: holder 151 x 192 px, left margin 54
                        // px, right margin 10 px.
                        LoadImagenLeftNavBarNoKey(margen_left_factor, margen_right_factor, ancho_contenedor_factor, alto_contenedor_factor, ancho_imagen_factor_descarga, alto_imagen_factor_descarga);
                        break;
                    case 4:
                        margen_left_factor = 0.05;
                        margen_right_factor = 0.05;
                        ancho_contenedor_factor = 0.08;
                        alto_contenedor_factor = 0.10;
                        ancho_imagen_factor_descarga = 0.08;
                        alto_imagen_factor_descarga = 0.10;
                        LoadImagenLeftNavBarNoKey(margen_left_factor, margen_right_factor, ancho_contenedor_factor, alto_contenedor_factor, ancho_imagen_factor_descarga, alto_imagen_factor_descarga);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds Button_Left as a vertically centred icon at the bar's left edge and wires its tap
     * to the side drawer. It touches views directly, so it must run on the UI thread, as it does
     * when called from LoadImagenLeftNavBar. Removing the old children first makes repeated calls
     * replace the icon rather than add another.
     */
    public static void LoadImagenLeftNavBarNoKey(final double margen_left_factor, final double margen_right_factor, final double ancho_contenedor_factor, final double alto_contenedor_factor, final double ancho_imagen_factor_descarga, final double alto_imagen_factor_descarga) {

        try {

            Button_Left.removeAllViews();
            Button_Left.setVisibility(View.VISIBLE);
            // Holder and image share the size from the container factors; the download factors
            // only set the pixel size requested for the image.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor)
            );
            // Both margins are fractions of device width: for template 4, 54 px on each side of a
            // 1080 px screen.
            lp.setMargins((int) (Utils.getWidthDevice(MenuManager.getMe()) * margen_left_factor), 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * margen_right_factor), 0);

            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            Button_Left.setGravity(Gravity.CENTER_VERTICAL);
            Button_Left.setLayoutParams(lp);
            CacheImageView ICV = new CacheImageView(MenuManager.getMe());
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor)
            );
            ICV.setLayoutParams(lp2);
            ICV.setAdjustViewBounds(true);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ICV, 8, "MENU_ICON_NAVIGATION_BAR_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_imagen_factor_descarga), (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_imagen_factor_descarga), 0, 0, 1);
            Button_Left.addView(ICV);
            Button_Left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing unless the template uses a side menu.
                    if (TemplateType.esMenuLateral()) {
                        int status = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                        // 8: open, 4: opening
                        if (status == 8 || status == 4) {
                            Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                        } else {
                            Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Keyed twin of LoadImagenLeftNavBar. For template 4 it requests the image at 10% of width by
     * 8% of height, where the unkeyed version uses 8% by 10%.
     */
    public static void LoadImagenLeftNavBar(final String KEY) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                double margen_left_factor;
                double margen_right_factor;
                double ancho_contenedor_factor;
                double alto_contenedor_factor;
                double ancho_imagen_factor_descarga;
                double alto_imagen_factor_descarga;
                switch (TemplateType.getTemplateEstablishmentStatic())
                {
                    case 7:
                        margen_left_factor = 0.05;
                        margen_right_factor = 0.01;
                        ancho_contenedor_factor = 0.14;
                        alto_contenedor_factor = 0.10;
                        ancho_imagen_factor_descarga = 0.10;
                        alto_imagen_factor_descarga = 0.10;
                        LoadImagenLeftNavBarKey(KEY, margen_left_factor, margen_right_factor, ancho_contenedor_factor, alto_contenedor_factor, ancho_imagen_factor_descarga, alto_imagen_factor_descarga);
                        break;
                    case 4:
                        margen_left_factor = 0.05;
                        margen_right_factor = 0.05;
                        ancho_contenedor_factor = 0.08;
                        alto_contenedor_factor = 0.10;
                        ancho_imagen_factor_descarga = 0.10;
                        alto_imagen_factor_descarga = 0.08;
                        LoadImagenLeftNavBarKey(KEY, margen_left_factor, margen_right_factor, ancho_contenedor_factor, alto_contenedor_factor, ancho_imagen_factor_descarga, alto_imagen_factor_descarga);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same build as LoadImagenLeftNavBarNoKey, but with the caller's image key and its own posted
     * Runnable, so it can be called from any thread; on the UI thread runOnUiThread runs it at
     * once.
     */
    public static void LoadImagenLeftNavBarKey(final String KEY, final double margen_left_factor, final double margen_right_factor, final double ancho_contenedor_factor, final double alto_contenedor_factor, final double ancho_imagen_factor_descarga, final double alto_imagen_factor_descarga) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {

                    Button_Left.removeAllViews();
                    Button_Left.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor)
                    );
                    lp.setMargins((int) (Utils.getWidthDevice(MenuManager.getMe()) * margen_left_factor), 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * margen_right_factor), 0);

                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Left.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Left.setLayoutParams(lp);
                    CacheImageView ICV = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor)
                    );
                    ICV.setLayoutParams(lp2);
                    ICV.setAdjustViewBounds(true);

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ICV, 8, KEY, Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_imagen_factor_descarga), (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_imagen_factor_descarga), 0, 0, 3);
                    Button_Left.addView(ICV);
                    Button_Left.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TemplateType.esMenuLateral()) {
                                int status = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                // 8: open, 4: opening
                                if (status == 8 || status == 4) {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                } else {
                                    Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Cancels the spinner animator, then empties and hides Button_Right. The outer try covers only
     * the posting; inside the Runnable only the cancel step is guarded, so Button_Right must
     * already exist.
     */
    public static void HideLoadImagenRightNavBar() {
        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (animation_right != null) {
                            animation_right.cancel();
                        }
                    } catch (Exception e) {

                    }
                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {

        }
    }

    public static void LoadLoadingRight() {

    }

    /**
     * Puts a ProgressBar in Button_Right at the right edge, replacing its content and layout.
     * Device size is read on the calling thread before posting. Button_Right's click listener is
     * not changed here, so one set by an earlier loader still fires on tap.
     */
    public static void Load_LoadingRight() {
        final int width100 = Utils.getWidthDevice(MenuManager.getMe());
        final int height100 = Utils.getHeightDevice(MenuManager.getMe());

        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    ProgressBar pg = new ProgressBar(MenuManager.getMe());
                    // On a 1080 x 1920 screen: spinner 134 x 134 px in a 216 x 192 px holder with
                    // a 21 px right margin.
                    pg.setLayoutParams(new RelativeLayout.LayoutParams((int) (height100 * 0.07), (int) (height100 * 0.07)));
                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            (int) (width100 * 0.20), (int) (height100 * 0.10)
                    );

                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    lp.rightMargin = (int) (width100 * 0.02);


                    Button_Right.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    Button_Right.setLayoutParams(lp);
                    Button_Right.addView(pg);
                    // Animates progress 0 to 500 over 5000 ms and repeats without end. The static
                    // reference is what HideLoadImagenRightNavBar cancels. A second call cancels
                    // the earlier animator first, and each animator also stops when its spinner
                    // is removed from the window.
                    if (animation_right != null) {
                        animation_right.cancel();
                    }
                    animation_right = ObjectAnimator.ofInt(pg, "progress", 0, 500);
                    // The final copy lets each attach listener control its own animator even after
                    // a later call reassigns animation_right.
                    final ObjectAnimator animacion = animation_right;
                    pg.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            // Restarts the animator when the spinner is attached again after a
                            // detach cancelled it; the isStarted check skips the start when the
                            // call below has already run.
                            if (!animacion.isStarted()) {
                                animacion.start();
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            animacion.cancel();
                        }
                    });
                    animation_right.setDuration(5000); //in milliseconds
                    animation_right.setRepeatCount(Animation.INFINITE);
                    animation_right.setInterpolator(new DecelerateInterpolator());
                    animation_right.start();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Template-scaled image in Button_Right without the load animation. Templates other than 4 and
     * 7 leave Button_Right as it is.
     */
    public static void LoadImagenRightNavBar(final String KEY) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                double margen_left_factor;
                double margen_right_factor;
                double ancho_contenedor_factor;
                double alto_contenedor_factor;
                double ancho_imagen_factor_descarga;
                double alto_imagen_factor_descarga;
                switch (TemplateType.getTemplateEstablishmentStatic())
                {
                    case 7:
                        margen_left_factor = 0.01;
                        margen_right_factor = 0.05;
                        ancho_contenedor_factor = 0.14;
                        alto_contenedor_factor = 0.10;
                        ancho_imagen_factor_descarga = 0.10;
                        alto_imagen_factor_descarga = 0.10;
                        LoadImagenRightNavBarKey(KEY, margen_left_factor, margen_right_factor, ancho_contenedor_factor, alto_contenedor_factor, ancho_imagen_factor_descarga, alto_imagen_factor_descarga, false);
                        break;
                    case 4:
                        margen_left_factor = 0.05;
                        margen_right_factor = 0.06;
                        ancho_contenedor_factor = 0.08;
                        alto_contenedor_factor = 0.10;
                        ancho_imagen_factor_descarga = 0.10;
                        alto_imagen_factor_descarga = 0.08;
                        LoadImagenRightNavBarKey(KEY, margen_left_factor, margen_right_factor, ancho_contenedor_factor, alto_contenedor_factor, ancho_imagen_factor_descarga, alto_imagen_factor_descarga, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same as LoadImagenRightNavBar, but passes the caller's animation flag through to
     * LoadImagenRightNavBarKey.
     */
    public static void LoadImagenRightNavBarAnimation(final String KEY, final boolean animation) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                double margen_left_factor;
                double margen_right_factor;
                double ancho_contenedor_factor;
                double alto_contenedor_factor;
                double ancho_imagen_factor_descarga;
                double alto_imagen_factor_descarga;
                switch (TemplateType.getTemplateEstablishmentStatic())
                {
                    case 7:
                        margen_left_factor = 0.01;
                        margen_right_factor = 0.05;
                        ancho_contenedor_factor = 0.14;
                        alto_contenedor_factor = 0.10;
                        ancho_imagen_factor_descarga = 0.10;
                        alto_imagen_factor_descarga = 0.10;
                        LoadImagenRightNavBarKey(KEY, margen_left_factor, margen_right_factor, ancho_contenedor_factor, alto_contenedor_factor, ancho_imagen_factor_descarga, alto_imagen_factor_descarga, animation);
                        break;
                    case 4:
                        margen_left_factor = 0.05;
                        margen_right_factor = 0.06;
                        ancho_contenedor_factor = 0.08;
                        alto_contenedor_factor = 0.10;
                        ancho_imagen_factor_descarga = 0.10;
                        alto_imagen_factor_descarga = 0.08;
                        LoadImagenRightNavBarKey(KEY, margen_left_factor, margen_right_factor, ancho_contenedor_factor, alto_contenedor_factor, ancho_imagen_factor_descarga, alto_imagen_factor_descarga, animation);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fills Button_Right with two square icons side by side, each 5% of device height (96 px on
     * 1920), loaded from key1 and key2. A tap on either icon reports its key to the listener,
     * which must not be null. The context and sizes are read on the calling thread.
     */
    public static void loadTwoImagesNavBarAnimation(final String key1, final String key2, final OnNavbarButtonPressedListener listener) {
        final Context context = MenuManager.getMe();
        final int width100 = Utils.getWidthDevice(context);
        final int height100 = Utils.getHeightDevice(context);
        final int sizeImages = (int) (height100 * 0.05);
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Button_Right.removeAllViews();
                    Button_Right.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Right.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            (int) (width100 * 0.20), (int) (height100 * 0.10)
                    );

                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    lp.rightMargin = (int) (width100 * 0.02);

                    Button_Right.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    Button_Right.setLayoutParams(lp);

                    int id = Utils.getNumberId();

                    CacheImageView ICV = new CacheImageView(context);
                    ICV.setId(id);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                            sizeImages, sizeImages
                    );
                    ICV.setLayoutParams(lp2);
                    ICV.setAdjustViewBounds(true);
                    Button_Right.addView(ICV);


                    int id2 = Utils.getNumberId();

                    CacheImageView ICV2 = new CacheImageView(context);
                    ICV2.setId(id2);
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                            sizeImages, sizeImages
                    );
                    ICV2.setLayoutParams(lp3);
                    ICV2.setAdjustViewBounds(true);
                    Button_Right.addView(ICV2);


                    ICV.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            listener.onNavbarButtonPressed(key1);
                        }
                    });

                    ICV2.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            listener.onNavbarButtonPressed(key2);
                        }
                    });
                    // The empty listener replaces whatever listener an earlier loader set, so a
                    // tap on Button_Right outside the two icons does nothing.
                    Button_Right.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                        }
                    });
                    // Both images are requested only after the views are added and wired.
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context, ICV, 8, key1, Utils.getTamanioImageDownload(1, context), sizeImages, sizeImages, 0, 0, 3);
                    Funciones_Utilidades.Obtener_Image_Template_Plus(context, ICV2, 8, key2, Utils.getTamanioImageDownload(1, context), sizeImages, sizeImages, 0, 0, 3);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Rebuilds Button_Right as one image at the right edge, and a tap on it calls
     * ManagerInterno.nextTabButtonAction. Holder and image share the container size; the download
     * factors only set the requested pixel size. It posts its own Runnable, so it can be called
     * from any thread.
     */
    public static void LoadImagenRightNavBarKey(final String KEY, final double margen_left_factor, final double margen_right_factor, final double ancho_contenedor_factor, final double alto_contenedor_factor, final double ancho_imagen_factor_descarga, final double alto_imagen_factor_descarga, final boolean animation_boolean) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {

                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.VISIBLE);
                    // Template 4 on a 1080 x 1920 screen: holder 86 x 192 px, left margin 54 px,
                    // right margin 64 px.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor)
                    );
                    lp.setMargins((int) (Utils.getWidthDevice(MenuManager.getMe()) * margen_left_factor), 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * margen_right_factor), 0);

                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Right.setLayoutParams(lp);

                    int id = Utils.getNumberId();

                    CacheImageView ICV = new CacheImageView(MenuManager.getMe());
                    ICV.setId(id);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor), (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor)
                    );
                    ICV.setLayoutParams(lp2);
                    ICV.setAdjustViewBounds(true);
                    Button_Right.addView(ICV);

                    int animation_int = 0;
                    if (animation_boolean) {
                        animation_int = 2;
                    }
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ICV, 8, KEY, Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_imagen_factor_descarga), (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_imagen_factor_descarga), animation_int, 0, 3);


                    Button_Right.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            ManagerInterno.nextTabButtonAction();
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows a square badge at the bar's bottom-right corner with a count drawn over an image, or
     * hides it when cantidad_globo is 0 or less. It neither posts to the UI thread nor catches
     * exceptions, so it must be called on the UI thread after BuildNavBar has created Globo_Right
     * in a template other than 5.
     */
    public static void LoadImagenRightGlobo(final String KEY, final int cantidad_globo, final String KEY_DESCRIPCION) {
        if (cantidad_globo > 0) {
            // removeAllViewsInLayout clears the previous image and count without requesting a
            // layout; the setLayoutParams call below requests one.
            Globo_Right.removeAllViewsInLayout();
            // Both sides are 7.7% of device width, 83 px on a 1080 px screen, so the badge stays
            // square on any aspect ratio.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077)
            );
            lp.setMargins((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.005), 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.005), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.005));
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            Globo_Right.setLayoutParams(lp);

            CacheImageView ICV = new CacheImageView(MenuManager.getMe());
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077)
            );
            ICV.setLayoutParams(lp2);
            ICV.setScaleType(ScaleType.FIT_XY);

            ICV.setAdjustViewBounds(true);

            Globo_Right.addView(ICV);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ICV, 8, KEY, Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.077), 1, 0, 3);


            // Added after the image with no RelativeLayout rules, so the text fills the badge and
            // draws on top of the image. A count of 3 is shown as "3", styled by KEY_DESCRIPCION.
            TextView TV = new TextView(MenuManager.getMe());
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            TV.setLayoutParams(lp3);

            Globo_Right.addView(TV);

            Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(cantidad_globo), MenuManager.getMe(), KEY_DESCRIPCION, TV, 4, 17, 0, 0, 0, 0);


            Globo_Right.setVisibility(View.VISIBLE);


        } else {
            // Only the visibility changes here; the old badge content stays until the next
            // positive count rebuilds it.
            Globo_Right.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces Button_Right's content with a text label 18% of width by 10% of height, 1% from the
     * right edge: 194 x 192 px with a 10 px margin on 1080 x 1920. The label is styled by
     * KEY_TEXTO, and a tap calls ManagerInterno.nextTabButtonAction, as the single right image
     * does.
     */
    public static void LoadTextoRightNavBar(final String texto, final String KEY_TEXTO) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {

                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.18), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10)
                    );
                    lp.setMargins(0, 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.01), 0);

                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Right.setLayoutParams(lp);

                    TextView TV = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.18), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10)
                    );
                    TV.setLayoutParams(lp2);

                    Button_Right.addView(TV);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(texto, MenuManager.getMe(), KEY_TEXTO, TV, 4, 17, 0, 0, 0, 0);

                    Button_Right.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            ManagerInterno.nextTabButtonAction();
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Hides Button_Left in place on the calling thread. Its icon and listener stay for the next
     * call that makes it visible.
     */
    public static void Hide_Icon_Menu() {
        try {
            Button_Left.setVisibility(View.INVISIBLE);
        } catch (Exception e) {

        }
    }

    /**
     * Replaces Button_Left's content with the LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE logo. The holder
     * is 11% of width by 10% of height, while the image is requested at 20% by 8%. No click
     * listener is set here, so one from an earlier left loader stays attached.
     */
    public static void LoadImagenLogoLeft() {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {


                    Button_Left.removeAllViews();
                    Button_Left.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.11), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10)
                    );
                    lp.setMargins((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0368), 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05), 0);

                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Left.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Left.setLayoutParams(lp);

                    CacheImageView ICV = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.11), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10)
                    );
                    ICV.setLayoutParams(lp2);
                    ICV.setAdjustViewBounds(true);

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ICV, 8, "LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.20), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08), 0, 0, 3);
                    Button_Left.addView(ICV);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Builds a right-hand button from a narrow icon followed by the ALL_SERVICES text,
     * right-aligned in a horizontal row. The holder wraps its content and is 10% of device height
     * tall. A tap records a navigation entry for view 102 and shows it.
     */
    public static void LoadButtonLobbyRight() {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {


                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10)
                    );
                    lp.setMargins((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05), 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0368), 0);

                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Right.setLayoutParams(lp);


                    LinearLayout linear = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                    );
                    linear.setOrientation(LinearLayout.HORIZONTAL);
                    linear.setGravity(Gravity.RIGHT | Gravity.CENTER);
                    linear.setLayoutParams(lp3);

                    Button_Right.addView(linear);

                    // The icon is 1.67% of device width (18 px on 1080) by 8% of height, with a 1%
                    // gap before the text.
                    CacheImageView ICV = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0167), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08)
                    );
                    lp2.setMargins(0, 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.01), 0);
                    ICV.setLayoutParams(lp2);
                    ICV.setAdjustViewBounds(true);

                    linear.addView(ICV);

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ICV, 8, "LOBBY_NAVIGATION_BAR_ICONO_MENU_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0167), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08), 0, 0, 3);


                    TextView textView = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT
                    );
                    textView.setLayoutParams(lp4);

                    linear.addView(textView);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ALL_SERVICES"), MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_MENU_FONT", textView, 4, Gravity.CENTER, 0, 0, 0, 0);
                    textView.setSingleLine();
                    textView.setEllipsize(TruncateAt.END);

                    Button_Right.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {


                            TreeMap<String, String> parametros = new TreeMap<String, String>();
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(102, 0, parametros));
                            // Unlike the logo tap, this does not check GetActiveModule before
                            // showing view 102.
                            ManagerInterno.show(102, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(102));

                        }
                    });
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Clears Button_Left and sizes it to wrap its content at 10% of device height on the left
     * edge, with no margins. Gestion_View_Lobby.Load_NavigationBarLEft supplies the content.
     */
    public static void LoadButtonBackLobby() {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {

                try {
                    Button_Left.removeAllViews();
                    Button_Left.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10)
                    );
                    Utils.getWidthDevice(MenuManager.getMe());
                    lp.setMargins(0, 0, 0, 0);

                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Left.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Left.setLayoutParams(lp);
                    Gestion_View_Lobby.Load_NavigationBarLEft(MenuManager.getMe(), Button_Left);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Shows the home icon in Button_Right and makes a tap go to the front page; nothing happens
     * before BuildNavBar has set Button_Right. The listener is set on the calling thread while the
     * image load goes through runOnUiThread. On the UI thread that load, including the
     * nextTabButtonAction listener of LoadImagenRightNavBarKey, runs at once, so the home listener
     * set afterwards is the one that stays.
     */
    public static void loadNavBarHomeButton() {
        if (Button_Right != null) {
            Button_Right.setVisibility(View.VISIBLE);
            LoadImagenRightNavBar("HOME_ICON_NAVIGATION_BAR_IMAGE");
            Button_Right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button_Right.setEnabled(false);
                    Clase_Gestion_Menu_Lateral.goToFrontPage(null);
                    Button_Right.setEnabled(true);
                }
            });
        }
    }

    /**
     * Same centre switch as LoadLogoApp, but it loads the image from the given key, uses 60% of
     * width for the default template and sets no tap action. Exceptions are printed, not dropped
     * silently.
     */
    public static void loadLogoWithKey(final String key) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar
                    );

                    Layout_Barra.setLayoutParams(lp);
                    TextoTitulo.setText("");
                    TextoTitulo.setVisibility(View.INVISIBLE);
                    Layout_Fondo_Logo.setVisibility(View.VISIBLE);
                    Layout_Fondo_Logo.setGravity(Gravity.CENTER);


                    try {
                        Layout_Fondo_Logo.removeAllViews();
                    } catch (Exception e) {

                    }
                    Double proportionLogo = 0.6;
                    switch (TemplateType.getTemplateEstablishment()) {
                        case 7:
                            proportionLogo = 0.56;
                            break;
                        default:
                            break;
                    }
                    int LogoWidth = (int) (Utils.getWidthDevice(MenuManager.getMe()) * proportionLogo);
                    CacheImageView ICV = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                            LogoWidth, Tamanio_Height_Logo
                    );
                    ICV.setLayoutParams(lp2);
                    ICV.setAdjustViewBounds(true);
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ICV, 8, key, Utils.getTamanioImageDownload(1, MenuManager.getMe()), LogoWidth, Tamanio_Height_Logo, 0, 0, 1);

                    Layout_Fondo_Logo.addView(ICV);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
