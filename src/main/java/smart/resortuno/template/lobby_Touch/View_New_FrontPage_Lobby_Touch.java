/*
 * Builds the touch lobby screens out of code-made views: an outer frame that swallows clicks, a
 * front page made of a background, an optional weather and what-to-do-now side column and a
 * patterned product grid, a three-section navigation bar, and a rotating loading spinner. Sizes
 * are fractions of the screen width and height, so layouts scale with the device. The toolbar
 * builder posts its section set-up to the UI thread and stores the spinner icon in the static
 * Update_Loading. Start_Spinner and Stop_Spinner work on that icon and on the static PintaSpinner,
 * so the spinner shows nothing until a toolbar has been built.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.obtelio.widget.adapterview.gridpatternview.GridPatternItemDefinition;
import mobi.obtelio.widget.adapterview.gridpatternview.GridPatternView;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lobby.Item_FrontPage_Extend;
import smart.resortuno.lobby.ProductsAdapter;
import smart.resortuno.modulos.Clase_weather_forecast;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentDialog_Lobby_Logout;
import smart.resortuno.newfragments.FragmentDialog_Menu;
import smart.resortuno.views.Utils_componets_View;

import static smart.resortuno.fragments.MenuManager.getMe;

/**
 * Holds only static members; the spinner fields are shared by every caller, so a second toolbar
 * build replaces the icon the spinner methods act on.
 */
public class View_New_FrontPage_Lobby_Touch {

    //------------------------------- SPINER --------------------------
    static CacheImageView Update_Loading;
    /**
     * The thread most recently created by Start_Spinner; its queued UI work runs only while this
     * field still points at that same thread, and Stop_Spinner sets it to null to cancel pending
     * work.
     */
    static Thread PintaSpinner;
    static ArrayList<Integer> elment;

    /**
     * Wraps the caller's mainLayout in a new full-screen frame and returns that frame; mainLayout
     * is switched to vertical and match-parent. mainLayout must not already have a parent, since
     * Android's addView throws IllegalStateException for a view that is already attached
     * elsewhere.
     */
    public static View Load_Template_FrontPage_Lobby_Touch(ViewGroup ROOT, LinearLayout mainLayout) {

        Context context = ROOT.getContext();

        LinearLayout MainFrame = new LinearLayout(context);
        LinearLayout.LayoutParams paramsMainFrame = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        MainFrame.setLayoutParams(paramsMainFrame);
        // Setting any click listener makes the frame clickable, which is what lets the empty body
        // absorb touches.
        MainFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // consume clicks so they don't reach the views underneath
            }
        });

        // These params replace whatever layout params mainLayout had, so the caller's settings are
        // overwritten.
        LinearLayout.LayoutParams paramScrollIzquierdo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(paramScrollIzquierdo);
        MainFrame.addView(mainLayout);

        return MainFrame;
    }

    /**
     * Fills the given container in a fixed order: background image, then a margined frame, then
     * the side column if weather or what-to-do-now is active, then the grid. Because the side
     * column is added first it comes before the grid in the frame's child order, and the grid's
     * width is reduced to leave room for it.
     */
    public static void Load_Info_FrontPage_Lobby_Touch(Context context,
                                                       LinearLayout Contenedor_principal_secundario,
                                                       ArrayList<Item_FrontPage_Extend> ArrayList_Item_FrontPage,
                                                       NetworkInterface thisCallback) {


        Funciones_Utilidades.Obtener_Image_Template(
                context,
                Contenedor_principal_secundario,
                2,
                "LOBBY_FRONTPAGE_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(3, context),
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context),
                0,
                0
        );

        // Worked example on a 1920x1080 screen: _margin = (int)(1920*0.0313) = 60, _margin_senior
        // = (int)(1920*0.01358) = 26, _toolbar_height = (int)(1080*0.13716) = 148.
        int _margin = (int) (Utils.getWidthDevice(context) * 0.0313);
        int _margin_senior = (int) (Utils.getWidthDevice(context) * 0.01358);
        int _toolbar_height = (int) (Utils.getHeightDevice(context) * 0.13716);

        // With the example screen, the frame is 1920-60 = 1860 wide and 1080-(148+60) = 872 high,
        // leaving room for the toolbar and the outer margin.
        int width_contenedor_principal = Utils.getWidthDevice(context) - _margin;
        int height_contenedor_principal = Utils.getHeightDevice(context) - (_toolbar_height + _margin);

        // The side column takes 20% of the width (384 on the example screen), and mictimargen adds
        // both margins to it: 60+26+384 = 470.
        int width_layout_what_to_do_now = (int) (Utils.getWidthDevice(context) * 0.2);
        // This starting value is overwritten by both branches below, so the grid never actually
        // uses the full screen width.
        int width_layout_contegrid_view = Utils.getWidthDevice(context);
        int mictimargen = _margin + _margin_senior + width_layout_what_to_do_now;

        LinearLayout frame_layout = (LinearLayout) Utils_componets_View.getView_Margen(
                View.GONE,
                context,
                width_contenedor_principal,
                height_contenedor_principal,
                _margin,
                0,
                0,
                0
        );

        Contenedor_principal_secundario.addView(frame_layout);

        /**
         *  Si el sistema meteorologico esta activo y/o el sistema para saber que hacer se ha activado, Carga el Widget del tiempo y/o para saber que hacer ahora
         */
        if (FuncionesWeather.isActiveModuleWeather(context) || Funciones_Utilidades.get_Flag_WTDN()) {

            // With the side column present, the grid gets 1920-470 = 1450 pixels in the example;
            // the inner margin _margin_senior is also passed down as the column's right spacing
            // and the grid's left margin.
            width_layout_contegrid_view = Utils.getWidthDevice(context) - mictimargen;
            View frame_layout_layout_what_to_do_now = getLayoutWeatherWTDN(context, width_layout_what_to_do_now, height_contenedor_principal, _margin_senior, thisCallback);
            frame_layout.addView(frame_layout_layout_what_to_do_now);

        } else {
            // Without a side column only the outer margin is removed: 1920-60 = 1860 in the
            // example.
            width_layout_contegrid_view = Utils.getWidthDevice(context) - _margin;
        }


        // Must be added after the side column so the grid follows it in the frame.
        View frame_layout_layout_contegrid_view = getLayoutContentGridView(context, width_layout_contegrid_view, height_contenedor_principal, _margin_senior, ArrayList_Item_FrontPage);
        frame_layout.addView(frame_layout_layout_contegrid_view);
    }

    /**
     * Returns a frame of the given size with the given left margin, holding a GridPatternView
     * whose items come from a ProductsAdapter over the list. A null list throws on the size log
     * below, before the try, so callers must pass a list, even if empty.
     */
    public static View getLayoutContentGridView(Context context,
                                                int content_width,
                                                int content_height,
                                                int content_left_margin,
                                                ArrayList<Item_FrontPage_Extend> ArrayList_Item_FrontPage
                                               ) {

        LinearLayout contentFrame = (LinearLayout) Utils_componets_View.getView_Margen(View.VISIBLE, context, content_width, content_height, 0, 0, content_left_margin, 0);


        // Logs only the item count, under the tag LOBBY_INICIO.
        Logger.debugSR1_Full("LOBBY_INICIO", "ArrayList_Item_FrontPage: " + ArrayList_Item_FrontPage.size(), "");
        GridPatternView gridView = new GridPatternView(context);

        gridView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // Any exception while configuring the grid is swallowed; the frame is then returned
        // without the grid or with a partly set-up one, and nothing is logged.
        try {
            // Five definitions are collected into one group and handed to the view in a single
            // addGridPatternGroupDefinition call; the numbers are passed to the library as they
            // stand.
            List<GridPatternItemDefinition> listIGPID = new ArrayList<>();
            listIGPID.add(new GridPatternItemDefinition(0, 0, 3, 4));
            listIGPID.add(new GridPatternItemDefinition(3, 0, 2, 2));
            listIGPID.add(new GridPatternItemDefinition(3, 2, 2, 2));
            listIGPID.add(new GridPatternItemDefinition(0, 4, 3, 2));
            listIGPID.add(new GridPatternItemDefinition(3, 4, 2, 2));
            gridView.addGridPatternGroupDefinition(listIGPID);
            listIGPID.clear();

            // The adapter is set after the pattern group is registered, and the grid is attached
            // to the frame only if every earlier step succeeded.
            gridView.setAdapter(new ProductsAdapter(context, ArrayList_Item_FrontPage));
            gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            gridView.setHorizontalScrollBarEnabled(true);
            contentFrame.addView(gridView);
        } catch (Exception ignore) {
        }

        return contentFrame;
    }

    /**
     * Builds the side column and picks its content by re-reading both flags: weather plus
     * what-to-do-now stacks a fixed-height weather widget, a spacer and the what-to-do-now widget;
     * what-to-do-now alone gets the full height; weather alone gets the full height as its size.
     * If neither flag is set the empty frame is returned, though Load_Info_FrontPage_Lobby_Touch
     * only calls this when at least one is set.
     */
    public static View getLayoutWeatherWTDN(final Context context,
                                            int width, int height,
                                            int bottomRightPadding,
                                            final NetworkInterface thisCallback
                                            ) {
        // The bottomRightPadding argument is used as this frame's margin, as the spacer height and
        // in the height arithmetic below.
        LinearLayout frame_layout_layout_weather = (LinearLayout) Utils_componets_View.getView_Margen(View.VISIBLE, context, width, height, 0, 0, bottomRightPadding, 0);

        if (Funciones_Utilidades.get_Flag_WTDN() && FuncionesWeather.isActiveModuleWeather(context)) {
                            /*
                            --------------
                            WIDGET WEATHER
                            --------------
                             */
            ArrayList<Clase_weather_forecast> arrayListWeatherForecast = Funciones_Utilidades.getInfoWeatherForecast();
            Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
            // Weather height is 32.41% of the screen height: (int)(1080*0.3241) = 350 on the
            // example screen; it is passed as both size arguments in this branch.
            int Height_RelativeLayout = (int) (Utils.getHeightDevice(context) * 0.3241);

            // WIDGET WEATHER
            View Frame_Static_Weather = View_Widget_Weather.getWigetWeatherFull(
                    context,
                    width,
                    Height_RelativeLayout,
                    Height_RelativeLayout,
                    arrayListWeatherForecast,
                    clase_weather_now,
                    true
            );
            frame_layout_layout_weather.addView(Frame_Static_Weather);
            // FIN WIDGET WEATHER

            LinearLayout view = (LinearLayout) Utils_componets_View.getView(View.VISIBLE, context, width, bottomRightPadding);
            frame_layout_layout_weather.addView(view);

            // The what-to-do-now widget gets whatever height is left: with height 872, weather 350
            // and spacing 26, that is 872-(350+26) = 496.
            int height_view_what_to_do_now = height - (Height_RelativeLayout + bottomRightPadding);

            // WIDGET WHAT TO DO NOW:
            View_FrontPage_Lobby_Touch.LoadInfoWidgetWhat_To_Do_Now(
                    frame_layout_layout_weather,
                    width,
                    height_view_what_to_do_now,
                    context,
                    thisCallback,
                    3
                    );
            //----------------------------------------------------------------------------------------------------------------------------------

        } else if (Funciones_Utilidades.get_Flag_WTDN()) { //pinta solo el widget what to do now


            // Only what-to-do-now is shown, so it receives the whole column height; the last
            // argument differs from the combined branch (6 here, 3 there) and is passed through
            // unchanged.
            View_FrontPage_Lobby_Touch.LoadInfoWidgetWhat_To_Do_Now(
                    frame_layout_layout_weather,
                    width,
                    height,
                    context,
                    thisCallback,
                    6
            );

        } else if (FuncionesWeather.isActiveModuleWeather(context)) {

            ArrayList<Clase_weather_forecast> arrayListWeatherForecast = Funciones_Utilidades.getInfoWeatherForecast();
            Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
            int Height_RelativeLayout = (int) (Utils.getHeightDevice(context) * 0.3241);

            // WIDGET WEATHER
            View Frame_Static_Weather = View_Widget_Weather.getWigetWeatherFull(
                    context,
                    width,
                    height,
                    Height_RelativeLayout,
                    arrayListWeatherForecast,
                    clase_weather_now,
                    true
            );
            frame_layout_layout_weather.addView(Frame_Static_Weather);
            // FIN WIDGET WEATHER

        }

        return frame_layout_layout_weather;
    }





    //--------------------------------------------------------------------------------
    //---------------------------------- TOOLBAR -------------------------------------
    //--------------------------------------------------------------------------------
    public static View Cargar_Barra_Template_Looby_Touch(int layout_width, int layout_height) {

        // Final because the center runnable reads it; on a 1920-wide screen it is
        // (int)(1920*0.0313) = 60, the same outer margin Load_Info_FrontPage_Lobby_Touch uses.
        final int margen = (int) (Utils.getWidthDevice(getMe()) * 0.0313);

        RelativeLayout MainFrame = new RelativeLayout(getMe());
        LinearLayout.LayoutParams paramsMainFrame = new LinearLayout.LayoutParams(layout_width, layout_height);
        MainFrame.setLayoutParams(paramsMainFrame);

        LinearLayout Button_Left = new LinearLayout(getMe());
        LinearLayout Button_Center = new LinearLayout(getMe());
        LinearLayout Button_Right = new LinearLayout(getMe());

        // Sections are attached before they are configured; their RelativeLayout rules take effect
        // once the runnables set their layout params.
        MainFrame.addView(Button_Left);
        MainFrame.addView(Button_Center);
        MainFrame.addView(Button_Right);

//**************************************************  BUTTON LEFT ************************************************************
        getMe().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Any exception in this block leaves the left section partly built and is
                        // dropped with no log; the other two sections are unaffected because they
                        // run in separate runnables.
                        try {

                            Button_Left.removeAllViews();
                            Button_Left.setVisibility(LinearLayout.VISIBLE);

                            // Height is 10% of the screen height (108 on a 1080-high screen);
                            // CENTER_IN_PARENT places this section in the middle of the bar both
                            // ways.
                            RelativeLayout.LayoutParams paramsFrame = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    (int) (Utils.getHeightDevice(getMe()) * 0.1)
                            );
                            int widthScreen = Utils.getWidthDevice(getMe());
                            paramsFrame.addRule(RelativeLayout.CENTER_IN_PARENT);
                            paramsFrame.addRule(RelativeLayout.CENTER_VERTICAL);

                            Button_Left.setId(Utils.getNumberId());
                            // Minimum width is 20% of the screen width, 384 on a 1920-wide screen,
                            // even when the hotel name is shorter.
                            Button_Left.setMinimumWidth((int) (widthScreen * 0.2));
                            Button_Left.setOrientation(LinearLayout.HORIZONTAL);
                            Button_Left.setGravity(Gravity.CENTER_VERTICAL);
                            Button_Left.setLayoutParams(paramsFrame);

                            // Replaces the shared spinner icon, so Start_Spinner and Stop_Spinner
                            // act on the icon of the most recently built toolbar; INVISIBLE keeps
                            // its 6%-of-height square (64 on a 1080-high screen) in the layout
                            // while hidden, so the name does not shift when the spinner appears.
                            Update_Loading = new CacheImageView(getMe());
                            int height = Utils.getHeightDevice(getMe());
                            int size_ic = (int) (height * 0.06);
                            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(
                                    size_ic,
                                    size_ic
                            );
                            paramsImage.setMargins(0, 0, 0, 0);
                            Update_Loading.setLayoutParams(paramsImage);
                            Update_Loading.setAdjustViewBounds(true);
                            Update_Loading.setVisibility(View.INVISIBLE);
                            Button_Left.addView(Update_Loading);

                            final TextView name_establecimiento = new TextView(getMe());

                            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );
                            name_establecimiento.setLayoutParams(params);
                            Button_Left.addView(name_establecimiento);

                            // Applies the text and the font settings stored under the given key to
                            // the name view.
                            Funciones_Utilidades.Pon_Atributos_texto_Full(
                                    MenuManager.establishment.getname(),
                                    getMe(),
                                    "LOBBY_FRONT_PAGE_NAME_HOTEL_FONT",
                                    name_establecimiento,
                                    View.INVISIBLE,
                                    Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL,
                                    3,
                                    0,
                                    0,
                                    0
                            );

                            // Single line with an end ellipsis keeps a long establishment name
                            // from wrapping out of the 10%-high section.
                            name_establecimiento.setSingleLine();
                            name_establecimiento.setEllipsize(TextUtils.TruncateAt.END);

                            // Tapping anywhere in this section, icon or name, calls
                            // MenuManager.funcion_resume_home.
                            Button_Left.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    MenuManager.funcion_resume_home();
                                }
                            });

                        } catch (Exception ignore) {
                        }
                    }
                }
        );

//**************************************************  BUTTON CENTER ************************************************************

        getMe().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Button_Center.removeAllViews();
                            Button_Center.setVisibility(LinearLayout.VISIBLE);

                            // The section height, 13.716% of the screen height, matches the
                            // toolbar height subtracted in Load_Info_FrontPage_Lobby_Touch (148 on
                            // a 1080-high screen); it is pinned to the bar's left edge after the
                            // 60-pixel margin.
                            RelativeLayout.LayoutParams paramsFrame = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    (int) (Utils.getHeightDevice(getMe()) * 0.13716)
                            );
                            paramsFrame.setMargins(0 + margen, 0, 0, 0);

                            paramsFrame.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            Button_Center.setId(Utils.getNumberId());
                            Button_Center.setOrientation(LinearLayout.HORIZONTAL);
                            Button_Center.setGravity(Gravity.CENTER_VERTICAL);
                            Button_Center.setLayoutParams(paramsFrame);

                            int widthScreen = Utils.getWidthDevice(getMe());
                            int heightScreen = Utils.getHeightDevice(getMe());

                            LinearLayout Frame_Margen = new LinearLayout(getMe());
                            // The inner frame is 8% of the screen height (86 on a 1080-high
                            // screen), shorter than the section so the section's vertical
                            // centering leaves space above and below the logo.
                            LinearLayout.LayoutParams parametrica = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    (int) (heightScreen * 0.08)
                            );

                            Frame_Margen.setOrientation(LinearLayout.HORIZONTAL);
                            Frame_Margen.setId(Utils.getNumberId());
                            Frame_Margen.setLayoutParams(parametrica);

                            CacheImageView CI_CACHE = new CacheImageView(getMe());

                            // The logo view is 14% wide by 8% high (268x86 on 1920x1080), while
                            // the image request below asks for 20% of the width (384) at the same
                            // height.
                            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(
                                    (int) (widthScreen * 0.14),
                                    (int) (heightScreen * 0.08)
                            );
                            paramsImage.setMargins(0, 0, 0, 0);
                            CI_CACHE.setLayoutParams(paramsImage);
                            CI_CACHE.setAdjustViewBounds(true);

                            Funciones_Utilidades.Obtener_Image_Template_Plus(
                                    getMe(),
                                    CI_CACHE,
                                    View.GONE,
                                    "LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE",
                                    Utils.getTamanioImageDownload(1, getMe()),
                                    (int) (widthScreen * 0.2),
                                    (int) (heightScreen * 0.08),
                                    0,
                                    0,
                                    3
                            );

                            Frame_Margen.addView(CI_CACHE);
                            Button_Center.addView(Frame_Margen);

                            // Tapping the logo area opens a new logout dialog each time, shown
                            // through MenuManager's fragment manager under the tag "tag".
                            Button_Center.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    Logger.debugSR1_Full("ANIMATION", "Button_Center ONCLICK", "");

                                    FragmentDialog_Lobby_Logout dialog_lobby_logout = new FragmentDialog_Lobby_Logout();
                                    dialog_lobby_logout.setContext(getMe());
                                    dialog_lobby_logout.show(MenuManager.getMeFragmentManager(), "tag");
                                }
                            });

                        } catch (Exception ignore) {
                        }
                    }
                }
        );


//**************************************************  BUTTON RIGHT ************************************************************
        getMe().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Any exception in this block leaves the language selector partly built
                        // and is dropped with no log.
                        try {

                            // DIMENSIONES DE LOS ELLEMNTOS:
                            int selector_idiomas_width = (int) (Utils.getWidthDevice(getMe()) * 0.13);
                            int separacion_imabandera_nombre = (int) (selector_idiomas_width * 0.01);
                            int peso_nombre = (int) (selector_idiomas_width * 0.5);
                            // FIN DIMENSIONES

                            /*
                            ----------------------------------------
                            TODOS LOS ELEMENTOS SE ALINEAN A LA DERECHA
                            ----------------------------------------
                             */
                            Button_Right.removeAllViews();
                            Button_Right.setVisibility(LinearLayout.VISIBLE);

                            RelativeLayout.LayoutParams paramsFrame = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    (int) (Utils.getHeightDevice(getMe()) * 0.1)
                            );

                            // Margins on a 1920-wide screen: 96 on the left, (int)(1920*0.0226) =
                            // 43 on the right; the section is pinned to the bar's right edge and
                            // centered vertically.
                            int margin_right = (int) (Utils.getWidthDevice(getMe()) * 0.0226);

                            paramsFrame.setMargins((int) (Utils.getWidthDevice(getMe()) * 0.05), 0, margin_right, 0);
                            paramsFrame.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            paramsFrame.addRule(RelativeLayout.CENTER_VERTICAL);

                            Button_Right.setMinimumWidth(selector_idiomas_width);
                            Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                            Button_Right.setOrientation(LinearLayout.HORIZONTAL);
                            Button_Right.setLayoutParams(paramsFrame);

                            /*
                            ---------------------------------------------
                            LAYOUT SELECTOR IDIONAS.
                            ---------------------------------------------
                             */
                            LinearLayout container_all_layout_language = new LinearLayout(getMe());
                            // The selector row is 5.1% of the screen height (55 on a 1080-high
                            // screen); right gravity keeps its contents against the right edge
                            // when the row is wider than they are.
                            LinearLayout.LayoutParams params_layout_selector_language = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(getMe()) * 0.051));
                            container_all_layout_language.setMinimumWidth(selector_idiomas_width);
                            container_all_layout_language.setOrientation(LinearLayout.HORIZONTAL);
                            container_all_layout_language.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            container_all_layout_language.setLayoutParams(params_layout_selector_language);
                            Button_Right.addView(container_all_layout_language);

                            /*
                            ----------------------------------------
                            Cargar el layout_verde con el nombre del idioma
                            ----------------------------------------
                             */
                            LinearLayout layout_verde = (LinearLayout) Utils_componets_View.getView_Key_Margen(
                                    View.VISIBLE,
                                    getMe(),
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_BACKGROUND_IMAGE",
                                    24,
                                    0,
                                    Gravity.CENTER);
                            container_all_layout_language.addView(layout_verde);

                            final TextView nombre_idioma = new TextView(getMe());

                            final LinearLayout.LayoutParams params_text = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            );

                            nombre_idioma.setLayoutParams(params_text);

                            layout_verde.addView(nombre_idioma);

                            // The shown name is the string stored under the key LANGUAGE, set
                            // single-line and end-ellipsized so a long name cannot wrap.
                            String nombre_del_idioma_lengauge = Funciones_Utilidades.Obtener_String_Key(getMe(), "LANGUAGE");

                            Funciones_Utilidades.Pon_Atributos_texto_Full(
                                    nombre_del_idioma_lengauge,
                                    getMe(),
                                    "LOBBY_NAVIGATION_BAR_TEXT_IDIOMA_FONT",
                                    nombre_idioma,
                                    View.INVISIBLE,
                                    Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL,
                                    1,
                                    0,
                                    1,
                                    0
                            );

                            nombre_idioma.setSingleLine();
                            nombre_idioma.setEllipsize(TextUtils.TruncateAt.END);
                    /*
                    -------------------
                    SEPARACION ENTRE NOMBRE DE IDIOMA Y BANDERA:
                    -------------------
                     */
                            LinearLayout container_separacion_layout_bandera_Idioma = new LinearLayout(getMe());
                            // Fixed gap, 2 pixels in the example, between the name block and the
                            // flag block.
                            container_separacion_layout_bandera_Idioma.setLayoutParams(new LinearLayout.LayoutParams(separacion_imabandera_nombre, LinearLayout.LayoutParams.MATCH_PARENT));
                            container_all_layout_language.addView(container_separacion_layout_bandera_Idioma);
                    /*
                    -------------------
                    Empieza el layout que contendra la imagen de la bandera y la flecha
                    -------------------
                     */
                            LinearLayout container_banderas_layout_Idioma = (LinearLayout) Utils_componets_View.getView_Key(View.GONE, getMe(), peso_nombre, LinearLayout.LayoutParams.MATCH_PARENT, "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_BACKGROUND_IMAGE", 24);
                            container_all_layout_language.addView(container_banderas_layout_Idioma);
                    /*
                    -------------------
                    CONTENEDOR QUE CONTENDRA LB BANDERA DEL IDIOMA:
                    -------------------
                     */
                            LinearLayout layout_flag = (LinearLayout) Utils_componets_View.getView(View.GONE, getMe(), (int) (0.6 * peso_nombre), LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                            container_banderas_layout_Idioma.addView(layout_flag);
                            // The image key is built from the current selector language;
                            // Locale.ROOT makes the upper-casing independent of the device locale,
                            // so a value of "es" always gives "FLAG_ES".
                            String drawable_flag = "FLAG_" + FuncionesLanguages.language_establecido_selector.toUpperCase(Locale.ROOT);
                            int width_flag = (int) (0.4 * peso_nombre);
                            // The flag icon is 49 wide by 4% of the screen height (43 on a
                            // 1080-high screen) in the example.
                            CacheImageView iconLeft = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(View.INVISIBLE,
                                    getMe(),
                                    width_flag,
                                    (int) (Utils.getHeightDevice(getMe()) * 0.04),
                                    drawable_flag,
                                    21,
                                    0,
                                    0,
                                    0,
                                    0,
                                    Gravity.CENTER
                            );
                            iconLeft.setAdjustViewBounds(true);
                            layout_flag.addView(iconLeft);
                    /*
                    -------------------
                    FIN CONTENEDOR QUE CONTENDRA LA BANDERA DEL IDIOMA:
                    -------------------
                     */
                    /*
                    -------------------
                    LAYOUT QUE SOLORA LA FLECHA ABAJO:
                    -------------------
                     */
                            final LinearLayout flecha_expand_idiomas = (LinearLayout) Utils_componets_View.getView(View.GONE, getMe(), width_flag, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            container_banderas_layout_Idioma.addView(flecha_expand_idiomas);

                            // The arrow icon is (int)(124*0.25) = 31 wide by 3% of the screen
                            // height, placed at the left of its 49-wide column next to the flag.
                            CacheImageView iconRight = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(View.INVISIBLE,
                                    getMe(),
                                    (int) (peso_nombre * 0.25),
                                    (int) (Utils.getHeightDevice(getMe()) * 0.03),
                                    "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_ARROW_IMAGE",
                                    21,
                                    0,
                                    0,
                                    0,
                                    0,
                                    Gravity.CENTER_VERTICAL | Gravity.LEFT
                            );
                            flecha_expand_idiomas.addView(iconRight);

                    /*
                    -------------------
                    FIN LAYOUT QUE SOLORA LA FLECHA ABAJO:
                    -------------------
                     */
                            container_all_layout_language.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // A new menu dialog is built on every tap; its info is a JSON
                                    // object with module, item and json keys, serialized to a
                                    // string before show.
                                    FragmentDialog_Menu fragment_list_idioma = new FragmentDialog_Menu();

                                    JSONObject jsonError_jsonObject = new JSONObject();
                                    try {
                                        jsonError_jsonObject.put("module", "");
                                        jsonError_jsonObject.put("item", "");
                                        jsonError_jsonObject.put("json", "");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    fragment_list_idioma.setContext(getMe());
                                    String activity_json_parse = jsonError_jsonObject.toString();
                                    fragment_list_idioma.setInfo(activity_json_parse);

                                    fragment_list_idioma.show(MenuManager.getMeFragmentManager(), "tag");
                                }
                            });
                            /*
                            FIN DE FUNCIONALIDAD ONLCICK BOTON IDIOMA ---------
                             */
                        } catch (Exception ignore) {
                        }
                    }
                }
        );

        // When this method is called off the UI thread, the frame may be returned before the
        // sections are filled.
        return MainFrame;
    }

    /**
     * Starts a thread whose only job is to post spinner set-up to the UI thread. The posted code
     * runs only if a toolbar has created Update_Loading and PintaSpinner still points at this
     * thread, so a Stop_Spinner or a newer Start_Spinner that lands before the post runs cancels
     * it. Any exception while creating or starting the thread is dropped.
     */
    public static void Start_Spinner() {
        try {
            PintaSpinner = new Thread() {
                public void run() {
                    // Captured here because inside the Runnable below, this would refer to the
                    // Runnable instead of the thread.
                    final Thread self = this;
                    getMe().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (Update_Loading != null && PintaSpinner == self) {
                                        // Same 6%-of-height square as the icon created in the
                                        // toolbar, 64 on a 1080-high screen.
                                        int size_ic = (int) (Utils.getHeightDevice(getMe()) * 0.06);
                                        Funciones_Utilidades.Obtener_Image_Template_Plus(
                                                getMe(),
                                                Update_Loading,
                                                View.GONE,
                                                "SPINNER_MENU_IMAGE",
                                                Utils.getTamanioImageDownload(1, getMe()),
                                                size_ic,
                                                size_ic,
                                                0,
                                                0,
                                                3
                                        );
                                        Update_Loading.setVisibility(View.VISIBLE);
                                        // One full turn around the icon's center every 1200 ms at
                                        // constant speed, repeating forever until Stop_Spinner
                                        // clears the animation.
                                        RotateAnimation rotate = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        rotate.setInterpolator(new LinearInterpolator());
                                        rotate.setRepeatCount(Animation.INFINITE);
                                        rotate.setDuration(1200);
                                        Update_Loading.startAnimation(rotate);
                                    }
                                }
                            }
                    );
                }
            };
            PintaSpinner.start();
        } catch (final Exception e) { }
    }

    /**
     * Each step has its own try, so if Start_Spinner was never called and PintaSpinner is null,
     * the exception from interrupt is dropped and the icon is still cleared and hidden.
     * Interrupting the thread does not cancel a UI post already queued; setting PintaSpinner to
     * null is what makes that post skip its work. The icon is made INVISIBLE, not GONE, so the
     * toolbar layout keeps its space.
     */
    public static void Stop_Spinner() {
        try {PintaSpinner.interrupt(); PintaSpinner = null; } catch (final Exception ex) { }
        try { if (Update_Loading != null) Update_Loading.clearAnimation();} catch (final Exception ignore) { }
        try {if (Update_Loading != null) Update_Loading.setVisibility(View.INVISIBLE); } catch (final Exception ignore) { }
    }
}
