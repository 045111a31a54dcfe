/*
 * Keeps the layout of a screen made of a nav bar, a fragment area and a tab menu as static state:
 * pixel sizes worked out once from the device size, plus references to those views and to the
 * FrameLayout inside the fragment area. One of the two Load methods must run first. It builds a
 * root LinearLayout holding the nav bar, fragment area and tab menu in that order, and stores
 * those views in the static fields. The Mostrar and Eliminar methods then resize the stored views
 * by swapping their layout params and rewrite alto_fragment_content, which the getters hand to
 * other views, such as the map tab, when they size themselves.
 */
package normerex.introdestination.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_View_AND_Button {

    /**
     * Read once, when the class is initialised, from the context SelectorContextKt provides, so no
     * field below follows a later change of screen size.
     */
    static int alto_pantalla = Utils.getHeightDevice(SelectorContextKt.getContext());
    static int ancho_pantalla = Utils.getWidthDevice(SelectorContextKt.getContext());

    /**
     * Example with a 1080 x 2000 px screen: the nav bar is 200 px and the tab menu 0 px, so the
     * fragment area starts at 2000 - (0 + 200) = 1800 px. With only the tab menu it is 2000 px,
     * with only the nav bar 1800 px, and with neither 2000 px.
     */
    static int alto_nav_bar = (int) (alto_pantalla * 0.1);
    static int ancho_nav_bar = ancho_pantalla;

    static int alto_menu_tab = 0;
    static int ancho_menu_tab = ancho_pantalla;

    static int alto_fragment_content = (alto_pantalla - (alto_menu_tab + alto_nav_bar));
    static int ancho_fragment_content = ancho_pantalla;

    /**
     * These stay null until a Load method runs. Every show and hide method dereferences them, so
     * calling one earlier throws NullPointerException.
     */
    static RelativeLayout view_content_NavBar = null;
    static LinearLayout view_content_Menu_Tab = null;
    static RelativeLayout view_content_Layout_Fragment = null;
    /**
     * Public so other code can reach the fragment host. Each Load call replaces it with a new
     * FrameLayout.
     */
    public static FrameLayout frameLayout;


    static int alto_fragment_content_con_tab = alto_pantalla - (alto_menu_tab);
    static int alto_fragment_content_con_nav = alto_pantalla - (alto_nav_bar);

    static int alto_fragment_content_sin_nav_sin_tab = alto_pantalla;


    /**
     * Returns the current fragment height, which changes with every show or hide call. The width
     * always stays the screen width.
     */
    public static int getAltoFragment() {
        return alto_fragment_content;
    }

    public static int getAnchoFragment() {
        return ancho_fragment_content;
    }

    public static int getAltoMenuTab() {
        return alto_menu_tab;
    }

    public static int getAnchoMenuTab() {
        return ancho_menu_tab;
    }

    public static int getAltoNavBar() {
        return alto_nav_bar;
    }

    public static int getAnchoNavBar() {
        return ancho_nav_bar;
    }

    public static int getAltoPantalla() {
        return alto_pantalla;
    }

    public static int getAnchoPantalla() {
        return ancho_pantalla;
    }

    /**
     * Scales the screen height by a fraction and truncates the result, e.g. 0.15 of 2000 gives
     * 300. The result is still a share of the height, even where a caller uses it as a width.
     */
    public static int getAltoPantalla(float porc_alto) {
        return (int) (alto_pantalla * porc_alto);
    }

    public static int getAnchoPantalla(float porc_ancho) {
        return (int) (ancho_pantalla * porc_ancho);
    }

    /**
     * Collapses the tab menu and adds its last measured height to the fragment area. getHeight
     * returns 0 until a layout pass has run, and in that case the fragment height stays unchanged.
     */
    public static void EliminarTabView() {
        int valor_remanente_tab = view_content_Menu_Tab.getHeight();

        LinearLayout.LayoutParams params_menu_tab = new LinearLayout.LayoutParams(0, 0);
        view_content_Menu_Tab.setLayoutParams(params_menu_tab);


        alto_fragment_content = alto_fragment_content + valor_remanente_tab;
        // The fragment area sits in the root LinearLayout and takes LinearLayout params. The
        // FrameLayout sits in a RelativeLayout and takes RelativeLayout params. Each params type
        // must match the view's parent.
        LinearLayout.LayoutParams params_fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        view_content_Layout_Fragment.setLayoutParams(params_fragment);

        RelativeLayout.LayoutParams params_frameLayoutr = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        frameLayout.setLayoutParams(params_frameLayoutr);
    }

    /**
     * Follows the same steps as EliminarTabView, for the nav bar. After a layout pass it grows the
     * fragment area by the bar's measured height, e.g. 1800 + 200 = 2000 px.
     */
    public static void EliminarNavBarView() {
        int valor_remanente_tab = view_content_NavBar.getHeight();

        LinearLayout.LayoutParams params_nav_bar = new LinearLayout.LayoutParams(0, 0);
        view_content_NavBar.setLayoutParams(params_nav_bar);

        alto_fragment_content = alto_fragment_content + valor_remanente_tab;
        LinearLayout.LayoutParams params_fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        view_content_Layout_Fragment.setLayoutParams(params_fragment);

        RelativeLayout.LayoutParams params_frameLayoutr = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        frameLayout.setLayoutParams(params_frameLayoutr);

    }

    /**
     * Unlike the Eliminar methods, the Mostrar methods set absolute heights from the precomputed
     * fields, so calling one twice gives the same layout.
     */
    public static void MostrarOnlyFragment() {
        Logger.debugSR1_Basic("GESTIONNAVBAR", "MostrarOnlyFragment");
        LinearLayout.LayoutParams params_menu_tab = new LinearLayout.LayoutParams(0, 0);
        view_content_Menu_Tab.setLayoutParams(params_menu_tab);

        LinearLayout.LayoutParams params_nav_bar = new LinearLayout.LayoutParams(0, 0);
        view_content_NavBar.setLayoutParams(params_nav_bar);

        alto_fragment_content = alto_fragment_content_sin_nav_sin_tab;
        LinearLayout.LayoutParams params_fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        view_content_Layout_Fragment.setLayoutParams(params_fragment);

        RelativeLayout.LayoutParams params_frameLayoutr = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_sin_nav_sin_tab);
        frameLayout.setLayoutParams(params_frameLayoutr);
    }

    /**
     * Because alto_menu_tab is 0, the tab menu also gets zero height here, and the fragment area
     * takes the full screen height.
     */
    public static void MostrarOnlyTabView() {

        LinearLayout.LayoutParams params_menu_tab = new LinearLayout.LayoutParams(ancho_menu_tab, alto_menu_tab);
        view_content_Menu_Tab.setLayoutParams(params_menu_tab);

        LinearLayout.LayoutParams params_nav_bar = new LinearLayout.LayoutParams(0, 0);
        view_content_NavBar.setLayoutParams(params_nav_bar);

        alto_fragment_content = alto_fragment_content_con_tab;
        LinearLayout.LayoutParams params_fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        view_content_Layout_Fragment.setLayoutParams(params_fragment);

        RelativeLayout.LayoutParams params_frameLayoutr = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_con_tab);
        frameLayout.setLayoutParams(params_frameLayoutr);
    }

    public static void MostrarOnlyNavBarView() {
        Logger.debugSR1_Basic("GESTIONNAVBAR", "MostrarOnlyNavBarView");
        LinearLayout.LayoutParams params_menu_tab = new LinearLayout.LayoutParams(0, 0);
        view_content_Menu_Tab.setLayoutParams(params_menu_tab);

        LinearLayout.LayoutParams params_nav_bar = new LinearLayout.LayoutParams(ancho_nav_bar, alto_nav_bar);
        view_content_NavBar.setLayoutParams(params_nav_bar);

        alto_fragment_content = alto_fragment_content_con_nav;
        LinearLayout.LayoutParams params_fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        view_content_Layout_Fragment.setLayoutParams(params_fragment);

        RelativeLayout.LayoutParams params_frameLayoutr = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_con_nav);
        frameLayout.setLayoutParams(params_frameLayoutr);
    }

    /**
     * Recomputes the formula used for the initial fragment height, which restores that height
     * after any earlier show or hide call.
     */
    public static void MostrarNavBarAndTABView() {

        LinearLayout.LayoutParams params_nav_bar = new LinearLayout.LayoutParams(ancho_nav_bar, alto_nav_bar);
        view_content_NavBar.setLayoutParams(params_nav_bar);
        LinearLayout.LayoutParams params_menu_tab = new LinearLayout.LayoutParams(ancho_menu_tab, alto_menu_tab);
        view_content_Menu_Tab.setLayoutParams(params_menu_tab);

        alto_fragment_content = (alto_pantalla - (alto_menu_tab + alto_nav_bar));
        LinearLayout.LayoutParams params_fragment = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        view_content_Layout_Fragment.setLayoutParams(params_fragment);

        RelativeLayout.LayoutParams params_frameLayoutr = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
        frameLayout.setLayoutParams(params_frameLayoutr);
    }


    /**
     * Fills the nav bar that a Load method built. It is needed after
     * LoadMenuTabInferiorFullFragment, which does not build the bar itself.
     */
    public static void LoadNavBar() {
        Logger.debugSR1_Basic("GESTIONNAVBAR", "LoadNavBar");
        Gestion_Nav_Bar_Stay.BuildNavBar(view_content_NavBar);
    }

    /**
     * Builds the root layout with both bars collapsed and the fragment area at full height. It
     * returns null for a null context. If building throws, the stack trace is printed and the
     * partly built root is returned.
     */
    public static View LoadMenuTabInferiorFullFragment(Context context_acual) {
        Logger.debugSR1_Basic("GESTIONNAVBAR", "LoadNavBar");
        View view_content = null;
        if (context_acual != null) {
            view_content = (LinearLayout) Utils_componets_View.getView(0, context_acual, ancho_pantalla, alto_pantalla);
            try {
                // The nav bar starts 0 px tall here, and its contents are left for LoadNavBar.
                view_content_NavBar = (RelativeLayout) Utils_componets_View.getView(1, context_acual, ancho_nav_bar, 0);

                view_content_Menu_Tab = (LinearLayout) Utils_componets_View.getView(8, context_acual, ancho_menu_tab, alto_menu_tab);
                view_content_Menu_Tab.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_BARRA_TAB);

                // The fragment area is created with the value alto_fragment_content holds at this
                // moment. The full height is assigned only a few lines later.
                view_content_Layout_Fragment = (RelativeLayout) Utils_componets_View.getView(1, context_acual, ancho_fragment_content, alto_fragment_content);
                view_content_Layout_Fragment.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);

                ((LinearLayout) view_content).addView(view_content_NavBar);
                ((LinearLayout) view_content).addView(view_content_Layout_Fragment);
                ((LinearLayout) view_content).addView(view_content_Menu_Tab);


                // the fragment takes the space of the hidden nav bar and tab bar
                alto_fragment_content = alto_fragment_content_sin_nav_sin_tab;


                LinearLayout.LayoutParams params_menu_tab = new LinearLayout.LayoutParams(0, 0);
                view_content_Menu_Tab.setLayoutParams(params_menu_tab);
                LinearLayout.LayoutParams params_nav_bar = new LinearLayout.LayoutParams(0, 0);
                view_content_NavBar.setLayoutParams(params_nav_bar);

                // The FrameLayout is sized with the full height set just above. It gets an id from
                // Utils.getNumberId because a fragment transaction finds its container by id.
                frameLayout = new FrameLayout(context_acual);
                RelativeLayout.LayoutParams params_frameLayoutr = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
                frameLayout.setLayoutParams(params_frameLayoutr);
                frameLayout.setId(Utils.getNumberId());
                view_content_Layout_Fragment.addView(frameLayout);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return view_content;
    }


    /**
     * Builds the root layout with the nav bar at its 10% height and builds the bar's contents at
     * once. The fragment area and the FrameLayout use the current alto_fragment_content. Each call
     * replaces the static view references, so later show and hide calls act only on the newest
     * layout.
     */
    public static View LoadMenuTabInferior(Context context_acual) {
        View view_content = null;
        if (context_acual != null) {
            view_content = (LinearLayout) Utils_componets_View.getView(0, context_acual, ancho_pantalla, alto_pantalla);
            try {

                view_content_NavBar = (RelativeLayout) Utils_componets_View.getView(1, context_acual, ancho_nav_bar, alto_nav_bar);
                view_content_Menu_Tab = (LinearLayout) Utils_componets_View.getView(8, context_acual, ancho_menu_tab, alto_menu_tab);
                view_content_Menu_Tab.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_BARRA_TAB);
                view_content_Layout_Fragment = (RelativeLayout) Utils_componets_View.getView(1, context_acual, ancho_fragment_content, alto_fragment_content);
                view_content_Layout_Fragment.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);

                ((LinearLayout) view_content).addView(view_content_NavBar);
                ((LinearLayout) view_content).addView(view_content_Layout_Fragment);
                ((LinearLayout) view_content).addView(view_content_Menu_Tab);


                // Runs after the nav bar has been added to the root, so the bar is built while
                // already in place under it.
                Gestion_Nav_Bar_Stay.BuildNavBar(view_content_NavBar);


                frameLayout = new FrameLayout(context_acual);
                RelativeLayout.LayoutParams params_frameLayoutr = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
                frameLayout.setLayoutParams(params_frameLayoutr);
                frameLayout.setId(Utils.getNumberId());
                view_content_Layout_Fragment.addView(frameLayout);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return view_content;
    }


}
