/*
 * Builds the front page's view tree by hand as a full-screen frame, with a decoration image behind
 * a column of header bar, body and footer, each sized as a fraction of the device width and
 * height. View_NewFrontPage draws it from a supplied Class_New_FrontPage; ViewPreLoad draws it
 * from the data returned by Function_NewFrontPage.GetInfoNoConnection and can also show an error
 * message. The body stacks three parts: a strip showing the next event, the next activity or the
 * weather; a cluster of up to five coloured globes for the level-1 items; and a spacer. The footer
 * holds the level-2 buttons, and taps on globes or buttons go to
 * Function_NewFrontPage.PlayActionFrontPage. The navbar holders are filled inside
 * MenuManager.getMe().runOnUiThread, and the profile image carries the static id
 * id_user_button_right so that UpdateIconUser can later reload it with the read or unread image.
 */
package smart.resortuno.new_frontpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Template;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.respoke.Function_Chat_Bienvenida;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Widgets;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.UtilsUnreadNotifications;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static builders, two static ids and a listener interface, so every caller shares
 * id_relative and id_user_button_right.
 */
public class View_NewFrontPage {

    /**
     * View_NewFrontPage gives its outer frame this id, and the globe and plain footer-button click
     * handlers pass it to PlayActionFrontPage. ViewPreLoad has a parameter with the same name that
     * hides this field, so the frame built there takes the caller's id and leaves this field as it
     * is.
     */
    public static int id_relative;
    /**
     * Generated once, when the class is initialized, so every profile image built by
     * LoadImagenRightNavBarKey or loadTwoImagesNavBar2Button carries this same id. UpdateIconUser
     * looks the image up through it with findViewById.
     */
    static int id_user_button_right = Utils.getNumberId();

    /**
     * Builds the page from data already loaded. The screen height is split into a 10% header, a
     * 15% footer and a body that takes the rest; on a 1080x1920 screen that is 192, 288 and 1440
     * pixels. Any exception while the column is being built is swallowed, and the frame is still
     * returned with whatever had been added before the failure.
     */
    public static View View_NewFrontPage(final Context ctx, Class_New_FrontPage clase_new_frontPage, final int id_imagen_chat, final int id_mesages_unread, final OnNavbarButtonPressedListener mListener) {
        int width = Utils.getWidthDevice(ctx);
        int height = Utils.getHeightDevice(ctx);

        int width_header_bar = Utils.getWidthDevice(ctx);
        int height_header_bar = (int) (Utils.getHeightDevice(ctx) * 0.1);

        int width_footer_bar = Utils.getWidthDevice(ctx);
        int height_footer_bar = (int) (Utils.getHeightDevice(ctx) * 0.15);

        int width_body = Utils.getWidthDevice(ctx);
        // Taking the body as the screen height minus the other two parts, rather than as a third
        // fraction, absorbs the rounding of the two int casts, so the three heights add up exactly
        // to the screen height.
        int height_body = Utils.getHeightDevice(ctx) - (height_header_bar + height_footer_bar);

        RelativeLayout frame_result = null;
        frame_result = (RelativeLayout) Utils_componets_View.getView(1, ctx, width, height);
        frame_result.setId(id_relative);

        // Decoration image drawn behind the content
        final LinearLayout Layout_decoration = (LinearLayout) Utils_componets_View.getView(11, ctx, width, (int) (Utils.getHeightDevice(ctx) * 0.25), 12);
        frame_result.addView(Layout_decoration);

        // Loads the template image keyed FRONT_BACKGROUND_DECORATION_IMAGE into the decoration
        // holder. The image is requested at the full width and a quarter of the screen height,
        // which is the same size as the holder.
        Funciones_Utilidades.Obtener_Image_Template(ctx, Layout_decoration, 2, "FRONT_BACKGROUND_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, ctx), Utils.getWidthDevice(ctx), (int) (Utils.getHeightDevice(ctx) * 0.25), 0, 0);
        // This column is added to the frame after the decoration, so in the RelativeLayout it is
        // drawn on top of the decoration and spans the whole frame.
        LinearLayout Layout_root = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, ctx, width, height, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        frame_result.addView(Layout_root);

        try {
            new CacheGenericView(ctx);

            try {
                // The background is set on FragmentNewFrontPage.Layout_root, a static view of the
                // fragment, and not on the local Layout_root. A non-empty background-image string
                // is parsed as an integer template id. Otherwise the background colour is read as
                // hex stored without its '#', so "1A2B3C" becomes "#1A2B3C". A non-numeric image
                // value or an unparsable colour throws before anything is set, so the background
                // stays unchanged.
                if (Utils.checkStr(clase_new_frontPage.getBackgroundImage())) {
                    Function_Template.setGlideTemplate(ctx, Integer.valueOf(clase_new_frontPage.getBackgroundImage()), FragmentNewFrontPage.Layout_root, width, height);
                } else if (clase_new_frontPage.getBackgroundColor() != null) {
                    FragmentNewFrontPage.Layout_root.setBackgroundColor(Color.parseColor("#" + clase_new_frontPage.getBackgroundColor()));
                }
            } catch (Exception e) {

            }

            // The header, body and footer are added in that order. The search-bar flag from the
            // data decides whether the header's right side shows one icon or two.
            Layout_root.addView(getHeader_Bar(ctx, width_header_bar, height_header_bar, mListener, clase_new_frontPage.getSearchBar()));

            Layout_root.addView(getBody_FrontPage(ctx, width_body, height_body, clase_new_frontPage));

            // The footer receives the level-2 list together with the two view ids that the chat
            // button uses for its image and for its unread badge.
            Layout_root.addView(getBottom_Button(ctx, width_footer_bar, height_footer_bar, clase_new_frontPage.getArrayListClass_Level2Priority(), id_imagen_chat, id_mesages_unread));

        } catch (Exception e) {

        }

        return frame_result;
    }

    /**
     * Splits the body height into three stacked parts. The globe area is fixed at 38% of the
     * screen height. The strip above it takes 65% of what is left, and the spacer below takes the
     * remainder. With a 1440-pixel body on a 1920-pixel screen that gives 729 for the globes, 462
     * for the strip and 249 for the spacer. The strip height is also passed to the globe area so
     * that each globe's tap position can include it.
     */
    public static View getBody_FrontPage(Context ctx, int width, int height, Class_New_FrontPage clase_new_frontPage) {
        int height_info = (int) (Utils.getHeightDevice(ctx) * 0.38);

        int height_bottom = height - height_info;

        int height_info_header_bar = (int) (height_bottom * 0.65);

        int height_info_bottom = height_bottom - height_info_header_bar;

        // Container for the three body parts, at the full body size.
        LinearLayout Main_Body = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, ctx, width, height, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Main_Body.addView(getInfoBottomHeaderBar(ctx, width, height_info_header_bar));

        // A failure in the globe area, for example an empty level-1 list, drops only that part;
        // the spacer is still added directly below the strip.
        try {
            Main_Body.addView(getInfoButtonArea(ctx, width, height_info, clase_new_frontPage, false, height_info_header_bar));
        } catch (Exception e) {

        }

        Main_Body.addView(getInfoBottomButtonArea(ctx, width, height_info_bottom));

        return Main_Body;

    }

    /**
     * Builds the same layout as View_NewFrontPage but from stored data, and assembles the body
     * inline instead of calling getBody_FrontPage. ErrorOKDATA is forwarded to the globe area,
     * which shows the FRONT_ERROR_MESSAGE text when only one globe is drawn. The strip, the globe
     * area, the spacer and the footer are each added inside their own try block, so a failure in
     * one leaves the others in place.
     */
    public static View ViewPreLoad(final Context ctx, final int id_imagen_chat, final int id_mesages_unread, int id_relative, boolean ErrorOKDATA, final OnNavbarButtonPressedListener mListener) {


        int width = Utils.getWidthDevice(ctx);
        int height = Utils.getHeightDevice(ctx);

        int width_header_bar = Utils.getWidthDevice(ctx);
        int height_header_bar = (int) (Utils.getHeightDevice(ctx) * 0.1);

        int width_footer_bar = Utils.getWidthDevice(ctx);
        int height_footer_bar = (int) (Utils.getHeightDevice(ctx) * 0.15);

        int width_body = Utils.getWidthDevice(ctx);
        int height_body = Utils.getHeightDevice(ctx) - (height_header_bar + height_footer_bar);

        // Uses the same split as getBody_FrontPage: 38% of the screen height for the globes, then
        // 65% of the remainder for the strip and the rest for the spacer.
        int height_info_element = (int) (Utils.getHeightDevice(ctx) * 0.38);

        int height_bottom = height_body - height_info_element;

        int height_info_header_bar = (int) (height_bottom * 0.65);

        int height_info_bottom = height_bottom - height_info_header_bar;

        Class_New_FrontPage postData = null;

        try {
            postData = Function_NewFrontPage.GetInfoNoConnection(ctx); // en caso de que peten aquí.. pues no hay datos guardados.;
        } catch (Exception e) {

        }

        // When no stored data was read, postData is null here, the first call on it throws, and
        // the background is left unchanged.
        try {

            if (Utils.checkStr(postData.getBackgroundImage())) {
                Function_Template.setGlideTemplate(ctx, Integer.valueOf(postData.getBackgroundImage()), FragmentNewFrontPage.Layout_root, width, height);
            } else if (postData.getBackgroundColor() != null) {
                FragmentNewFrontPage.Layout_root.setBackgroundColor(Color.parseColor("#" + postData.getBackgroundColor()));
            }
        } catch (Exception e) {

        }

        RelativeLayout frame_result = null;
        frame_result = (RelativeLayout) Utils_componets_View.getView(1, ctx, width, height);
        // Uses the id_relative parameter, which hides the static field of the same name.
        frame_result.setId(id_relative);

        // Decoration image drawn behind the content
        final LinearLayout Layout_decoration = (LinearLayout) Utils_componets_View.getView(11, ctx, width, (int) (Utils.getHeightDevice(ctx) * 0.25), 12);
        frame_result.addView(Layout_decoration);

        Funciones_Utilidades.Obtener_Image_Template(ctx, Layout_decoration, 2, "FRONT_BACKGROUND_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, ctx), Utils.getWidthDevice(ctx), (int) (Utils.getHeightDevice(ctx) * 0.25), 0, 0);
        LinearLayout Layout_root = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, ctx, width, height, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        frame_result.addView(Layout_root);

        Layout_root.addView(getHeader_Bar(ctx, width_header_bar, height_header_bar, mListener, postData.getSearchBar()));

        // Takes the place of getBody_FrontPage's Main_Body. It is sized with the footer width,
        // which is the device width, and with the body height.
        final LinearLayout Main_LAYOUT = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, ctx, width_footer_bar, height_body, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);

        Layout_root.addView(Main_LAYOUT);
        try {
            Main_LAYOUT.addView(getInfoBottomHeaderBar(ctx, width, height_info_header_bar));

        } catch (Exception e) {

        }

        try {
            Main_LAYOUT.addView(getInfoButtonArea(ctx, width, height_info_element, postData, ErrorOKDATA, height_info_header_bar));
        } catch (Exception e) {
            // Only a failure of the globe area is logged; failures of the other parts are skipped
            // without a trace.
            Logger.debugSR1_Full("NEW_FRONTPAGE", "getInfoButtonArea error : "+e.toString(), "");
        }
        try {
            Main_LAYOUT.addView(getInfoBottomButtonArea(ctx, width, height_info_bottom));
        } catch (Exception e) {

        }

        try {
            // width_body and width_footer_bar both hold the device width, so this footer matches
            // the one View_NewFrontPage builds.
            Layout_root.addView(getBottom_Button(ctx, width_body, height_footer_bar, postData.getArrayListClass_Level2Priority(), id_imagen_chat, id_mesages_unread));

        } catch (Exception e) {

        }

        return frame_result;
    }

    /**
     * Empty container that only fills the height left in the body below the globes.
     */
    public static View getInfoBottomButtonArea(Context ctx, int width, int height) {
        return (LinearLayout) Utils_componets_View.getView_MargenAlign(0, ctx, width, height, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Builds the strip above the globes and picks its content in priority order. The user's
     * congress event from CheckCongressEvent comes first. Otherwise the next activity from
     * CheckActivity is shown. Otherwise the current weather is shown, when weather data is present
     * and GetActiveModule accepts 70. If none of these applies, the strip stays empty. Any
     * exception is printed and the strip is returned with whatever was already added.
     */
    public static View getInfoBottomHeaderBar(final Context ctx, int width, int height) {
        LinearLayout Button_Middle = null;
        Button_Middle = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, ctx, width, height, 0, 0, 0, 0, Gravity.CENTER);

        // The title and name texts are 80% of the strip width.
        int width_lineal_180_position_first = (int) (width * 0.8);
        int width_lineal_180_position_second = width - width_lineal_180_position_first;


        try {
            int width_weather = width_lineal_180_position_second / 2;

            int width_margen_weather = (int) (width * 0.02);
            int height_margen_weather = (int) (Utils.getHeightDevice(ctx) * 0.01);

            int height_weather = (int) (Utils.getHeightDevice(ctx) * 0.06);

            // Both results are declared final so that the click listeners below can capture them.
            final Item_Shedule_FrontPage postData = Function_NewFrontPage.CheckActivity(ctx);
            final Event postData_evento = Function_NewFrontPage.CheckCongressEvent(ctx);

            String titleEvento = "";
            String nextActivity = "";

            if (postData_evento != null) {
                // The user's congress event takes priority

                try {
                    // If the string lookup throws, the title stays empty, but the event name is
                    // still added below it.
                    titleEvento = Funciones_Utilidades.Obtener_String_Key(ctx, "YOUR_EVENT");
                } catch (Exception e) {

                }

                TextView TV_F_A_T_FL = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, ctx, titleEvento, width_lineal_180_position_first, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 10, 0, 10, 0, Gravity.CENTER, "FRONTPAGE_NEXT_ACTIVITY_TITLE_FONT", Gravity.CENTER, 1, true);

                Button_Middle.addView(TV_F_A_T_FL);

                String nombre_evento = postData_evento.getname();

                TextView TV_F_A_FL_NAME = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, ctx, nombre_evento, width_lineal_180_position_first, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 10, 0, 10, 0, Gravity.CENTER, "FRONTPAGE_NEXT_ACTIVITY_NAME_FONT", Gravity.CENTER, 1, true);

                Button_Middle.addView(TV_F_A_FL_NAME);

                // The title and the name share the same action: send FRONT_CONGRESS_ACTION and
                // open the event by the captured event's id. Tapping either line therefore does
                // the same thing.
                TV_F_A_T_FL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_CONGRESS_ACTION", null);

                        Function_NewFrontPage.LoadMyEvent(ctx, postData_evento.getid());
                    }
                });
                TV_F_A_FL_NAME.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_CONGRESS_ACTION", null);

                        Function_NewFrontPage.LoadMyEvent(ctx, postData_evento.getid());
                    }
                });

            } else {
                if (postData != null) {
                    // Next scheduled activity
                    try {
                        titleEvento = Funciones_Utilidades.Obtener_String_Key(ctx, "COMING_SOON_ACTIVITY");
                    } catch (Exception e) {

                    }


                    TextView TV_F_A_T_FL = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, ctx, titleEvento, width_lineal_180_position_first, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 10, 0, 10, 0, Gravity.CENTER, "FRONTPAGE_NEXT_ACTIVITY_TITLE_FONT", Gravity.CENTER, 1, true);

                    Button_Middle.addView(TV_F_A_T_FL);

                    // The text shown for the activity comes from GetItemNameActivity, which
                    // receives the whole item.
                    nextActivity = Function_NewFrontPage.GetItemNameActivity(ctx, postData);

                    TextView TV_F_A_FL_NAME = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, ctx, nextActivity, width_lineal_180_position_first, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 10, 0, 10, 0, Gravity.CENTER, "FRONTPAGE_NEXT_ACTIVITY_NAME_FONT", Gravity.CENTER, 1, true);

                    Button_Middle.addView(TV_F_A_FL_NAME);

                    // Both lines send FRONT_NEXT_SCHEDULED_ACTIVITY_ACTION and then pass the
                    // captured item to Gestion_item.
                    TV_F_A_T_FL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_NEXT_SCHEDULED_ACTIVITY_ACTION", null);


                            Function_NewFrontPage.Gestion_item(ctx, postData);
                        }
                    });
                    TV_F_A_FL_NAME.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_NEXT_SCHEDULED_ACTIVITY_ACTION", null);

                            Function_NewFrontPage.Gestion_item(ctx, postData);
                        }
                    });

                } else {
                    // No event and no activity: show the current weather if available


                    if (Funciones_Utilidades.getCheckInfoNowWeather() && Funciones_Utilidades.GetActiveModule(70, MenuManager.getMe())) {

                        // The title is the status name looked up as a string key. It stays "N/A"
                        // when the lookup throws, which includes the case where clase_weather_now
                        // is null.
                        Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();

                        String TITLE = "N/A";
                        try {
                            TITLE = Funciones_Utilidades.Obtener_String_Key(ctx, clase_weather_now.getName_status());
                        } catch (Exception e) {

                        }


                        TextView TV_F_A_T_FL = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, ctx, TITLE, width_lineal_180_position_first, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 10, 0, 10, 0, Gravity.CENTER, "WEATHER_FRONTPAGE_TITLE_FONT", Gravity.CENTER, 1, true);
                        Button_Middle.addView(TV_F_A_T_FL);

                        // Row that holds the weather icon and the temperature side by side below
                        // the title. It is pushed down by 1% of the screen height.
                        LinearLayout Layout_weather_sol_FONDO = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, ctx, width_lineal_180_position_first, LinearLayout.LayoutParams.WRAP_CONTENT, 0, height_margen_weather, 0, 0, Gravity.CENTER);
                        Button_Middle.addView(Layout_weather_sol_FONDO);

                        // Weather icon
                        String key_img_icono = "";
                        CacheImageView CaIV_wea_sol = null;
                        try {
                            // The icon key is tried first with a _FRONTPAGE suffix. An id of 0
                            // from that lookup counts as having no such variant, and the bare icon
                            // key is looked up instead.
                            int id_imagen = Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon() + "_FRONTPAGE");
                            key_img_icono = String.valueOf(id_imagen);

                            // Fall back to the generic icon when there is no frontpage variant
                            if (!Utils.checkStr(key_img_icono) || (key_img_icono != null && key_img_icono.equals("0"))) {
                                key_img_icono = String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon()));
                            }
                            Logger.debugSR1_Full("WEATHER", "id__________: ", key_img_icono);
                            // The icon is a square whose side is 6% of the screen height, 115
                            // pixels on a 1920-pixel screen. It is built with MenuManager.getMe()
                            // as its context rather than ctx.
                            CaIV_wea_sol = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), height_weather, height_weather, key_img_icono, 31, 0, 0, width_margen_weather, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                            int color_weather = Funciones_Utilidades.getColorForKey("FRONTPAGE_WEATHER_ICON_COLOR");

                            Logger.debugSR1_Basic("COLORWEATHER", "color1 " + color_weather);

                            // MULTIPLY combines the colour configured under
                            // FRONTPAGE_WEATHER_ICON_COLOR with the icon's own pixels instead of
                            // painting over them, so the icon's shape and shading remain visible.
                            CaIV_wea_sol.setColorFilter(color_weather, PorterDuff.Mode.MULTIPLY);

                            Logger.debugSR1_Basic("COLORWEATHER", "color2 " + color_weather);


                            Layout_weather_sol_FONDO.addView(CaIV_wea_sol);

                            Logger.debugSR1_Basic("COLORWEATHER", "color3 " + color_weather);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        String temperatura = "";
                        // getDegreesMeasureWeather chooses the unit: true uses the Celsius value
                        // and false uses the Fahrenheit value. The value is passed through
                        // Round_number and shown with a "º" appended.
                        if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(ctx)) {
                            //Celsius
                            temperatura += String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius()));
                        } else {
                            //Farenheit
                            temperatura += String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit()));
                        }
                        TextView TV_F_A_seconds_cuartis = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, ctx, temperatura + "º", LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "WEATHER_FRONTPAGE_CURRENT_TEMPERATURE_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, true);
                        Layout_weather_sol_FONDO.addView(TV_F_A_seconds_cuartis);
                        // Tapping either the temperature or the icon opens the weather screen
                        // through loadFragmentWeather.
                        TV_F_A_seconds_cuartis.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadFragmentWeather();
                            }
                        });
                        CaIV_wea_sol.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadFragmentWeather();
                            }
                        });

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Button_Middle;
    }

    /**
     * Sends FRONT_WEATHER_ACTION, pushes a navigation entry for 70 with empty arguments, and then
     * shows it. Unlike the logo tap, this does not clear the navigation store first.
     */
    public static void loadFragmentWeather() {
        Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_WEATHER_ACTION", null);

        TreeMap<String, String> args = new TreeMap<>();
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(70, 0, args));
        ManagerInterno.show(70, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(70));

    }

    /**
     * Wraps the globe cluster in a container of the same size. alto_header is the strip height,
     * and it ends up in the y position that each globe passes to PlayActionFrontPage.
     */
    public static View getInfoButtonArea(Context ctx, int width, int height, final Class_New_FrontPage postData, boolean isErrorOccurred, int alto_header) {
        LinearLayout Button_Left = null;
        Button_Left = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, ctx, width, height, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);

        Button_Left.addView(View_Template_Globe(ctx, width, height, postData, isErrorOccurred, alto_header));

        return Button_Left;
    }

    /**
     * Builds the top bar: the menu button on the left, the logo in the centre and the profile icon
     * (with an optional search icon) on the right. The side holders are filled inside
     * runOnUiThread, which runs the task at once on the UI thread and posts it otherwise, so a bar
     * built off the UI thread can be returned with empty sides. Templates other than 4 and 7 leave
     * both side holders empty.
     */
    public static View getHeader_Bar(final Context ctx, int width, int height, final OnNavbarButtonPressedListener mListener, final int searchBar) {
        RelativeLayout frame_top_bar = (RelativeLayout) Utils_componets_View.getView(1, ctx, width, height);

        // Left menu button
        final LinearLayout Button_Left = new LinearLayout(ctx);
        frame_top_bar.addView(Button_Left);
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Factors for template 4 are 5% left and right margins and an 8%-wide, 10%-high
                // container with the same download size. Template 7 keeps the 5% left margin but
                // uses a 1% right margin, a 14%-wide container and a 10%-wide download.
                int CONTEXTO = TemplateType.getTemplateEstablishmentStatic();
                switch (CONTEXTO) {

                    case 4:
                        LoadImagenLeftNavBarNoKey(Button_Left, 0.05, 0.05, 0.08, 0.1, 0.08, 0.1);
                        break;

                    case 7:
                        LoadImagenLeftNavBarNoKey(Button_Left, 0.05, 0.01, 0.14, 0.1, 0.1, 0.1);
                        break;

                }

            }
        });
        // Centered logo
        final LinearLayout Layout_Fondo_Logo = new LinearLayout(ctx);
        frame_top_bar.addView(Layout_Fondo_Logo);
        LoadLogoApp(Layout_Fondo_Logo);

        // Right buttons
        final LinearLayout Button_Right = new LinearLayout(ctx);
        frame_top_bar.addView(Button_Right);


        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    int CONTEXTO = TemplateType.getTemplateEstablishmentStatic();

                    // Use the "unread" icon when there are unread alerts or notifications
                    String key_img_bolitas = "FRONT_PERSONAL_SPACE_TRANSPARENT_NAVIGATION_BAR_IMAGE";

                    // Decides between the read and unread icons. The active alerts are filtered
                    // against the stored ones and the unread establishment alerts among them are
                    // counted. Unread booking, order and issue notifications are checked as well,
                    // and any count above zero switches to the unread key. UpdateIconUser repeats
                    // the same test.
                    ArrayList<Alert> guardadas = FuncionesAlertas.getArrayAlerts(ctx);
                    ArrayList<Alert> activadas = FuncionesAlertas.getAlertasActivas(ctx);
                    ArrayList<Alert> actualizada = FuncionesAlertas.filtraAlertasEstablishmentCheck(ctx, activadas, guardadas);
                    int alertas = FuncionesAlertas.filtraAlertasEstablishmentNoLeidas(ctx, actualizada);

                    if (alertas > 0
                            || UtilsUnreadNotifications.getUnreadNotificationSize(ctx, UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING) > 0
                            || UtilsUnreadNotifications.getUnreadNotificationSize(ctx, UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER) > 0
                            || UtilsUnreadNotifications.getUnreadNotificationSize(ctx, UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES) > 0) {

                        key_img_bolitas = "FRONT_PERSONAL_SPACE_UNREAD_CONTENT_TRANSPARENT_NAVIGATION_BAR_IMAGE";
                    }

                    // With the search-bar flag at 1, the right side shows the search icon next to
                    // the profile icon and reports taps through mListener. With any other value,
                    // only the profile icon is shown, and tapping it calls
                    // ManagerInterno.nextTabButtonAction directly.
                    switch (CONTEXTO) {
                        case 4:

                            if (searchBar == 1) {

                                loadTwoImagesNavBar2Button(Button_Right, "FRONTPAGE_SEARCH_ICON", key_img_bolitas, 0.05, 0.06, 0.08, 0.1, 0.1, 0.08, false, mListener);

                            } else {
                                LoadImagenRightNavBarKey(Button_Right, key_img_bolitas, 0.05, 0.06, 0.08, 0.1, 0.1, 0.08, false);

                            }

                            break;

                        case 7:

                            if (searchBar == 1) {

                                loadTwoImagesNavBar2Button(Button_Right, "FRONTPAGE_SEARCH_ICON", key_img_bolitas, 0.01, 0.05, 0.14, 0.1, 0.1, 0.1, false, mListener);

                            } else {
                                LoadImagenRightNavBarKey(Button_Right, key_img_bolitas, 0.01, 0.05, 0.14, 0.1, 0.1, 0.1, false);

                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any failure here, including one in the alert lookups, leaves the right
                    // holder empty and is only logged.
                    Logger.debugSR1_Full("BOLITAS", "ERROR AL CARGAR LA IMAGEN DE LAS BOLITAS: " + e.toString(), "");

                }
            }
        });

        return frame_top_bar;
    }

    /**
     * Lays out the level-2 items in one RelativeLayout the size of the footer. An item whose
     * position is 1 is aligned to the right edge; any other value aligns it left. A null or empty
     * list returns the empty frame.
     */
    public static View getBottom_Button(final Context ctx, int width, int height, ArrayList<Class_Level2Priority> ArrayListClass_Level2Priority, int id_imagen_chat, int id_unread_chat) {
        RelativeLayout frame_buttons = (RelativeLayout) Utils_componets_View.getView(1, ctx, width, height);

        if (ArrayListClass_Level2Priority != null && ArrayListClass_Level2Priority.size() > 0) {

            Logger.debugSR1_Full("NEW_FRONTPAGE", "ArrayListClass_Level2Priority.SIZE: " + ArrayListClass_Level2Priority.size(), "");


            for (int i = 0; i < ArrayListClass_Level2Priority.size(); i++) {
                int position = RelativeLayout.ALIGN_PARENT_LEFT;

                if (ArrayListClass_Level2Priority.get(i).getPosition() == 1) {
                    position = RelativeLayout.ALIGN_PARENT_RIGHT;
                }


                // Chat buttons get the unread-messages badge
                if ((ArrayListClass_Level2Priority.get(i).getItemType() == 19 && ArrayListClass_Level2Priority.get(i).getItemId() == 10 || ArrayListClass_Level2Priority.get(i).getAction() == 10) || ArrayListClass_Level2Priority.get(i).getCmsModule() == 63) {
                    // Chat variant, which adds the unread badge. The test matches item type 19
                    // together with item id 10, or action 10, or CMS module 63; Java binds &&
                    // before ||, so the item-id check only pairs with the type check.
                    frame_buttons.addView(getIconLevel2Chat(ctx, ArrayListClass_Level2Priority.get(i), position, id_imagen_chat, id_unread_chat));

                } else {
                    frame_buttons.addView(getIconLevel2(ctx, ArrayListClass_Level2Priority.get(i), position));
                }

            }
        }


        return frame_buttons;
    }

    /**
     * Lays out up to five globes for the level-1 items: a large base globe centred at the top and
     * smaller globes around or below it. Sizes come from the area height: the margin is 6% of it,
     * and of what remains the base globe takes 55% and each other globe 45%. For a 729-pixel area
     * that gives 43, 377 and 308 pixels. On a 1080-wide screen, 2×308 + 377 + 4×43 = 1165 is more
     * than the width, so the sizes shrink as below.
     */
    public static View View_Template_Globe(final Context context, int width, int height, final Class_New_FrontPage postData, boolean isErrorOccurred, int alto_header) {
        RelativeLayout layout_contenedor_globos = (RelativeLayout) Utils_componets_View.getView(1, context, width, height);

        int margin_glove = (int) (height * 0.06);
        double divider_globe = height - margin_glove;
        int width_glove_base = (int) (0.55 * divider_globe);
        int width_glove_secondary = (int) (divider_globe * 0.45);
        int margin_glove_total = margin_glove * 4;

        // Shrink the globes when the base globe and two secondary ones do not fit in the width
        if (width_glove_secondary * 2 + width_glove_base + margin_glove_total > width) {
            // The width left after four margins is split, with 37% going to the base globe and the
            // rest halved between two side globes. Continuing the example, 1080 − 172 = 908 gives
            // 335 for the base globe and 286 for each side globe.
            int doble = width - margin_glove_total;

            width_glove_base = (int) (doble * 0.37);
            width_glove_secondary = (doble - width_glove_base) / 2;
        }

        // Left offset that centres the base globe: 540 − 167 = 373 in the example.
        int center_x = width / 2;
        int half_glove_base = width_glove_base / 2;
        int margin_left_color_base = center_x - half_glove_base;

        // An empty list makes the get(0) calls below throw. Both callers catch that and drop the
        // globe area.
        ArrayList<Class_Level1Priority> ArrayListClass_level1Priority = postData.getArrayListClass_Level1Priority();

        // The colour of globe i is the icon colour passed through lightenColor with 17.85 × i as
        // its amount, which gives 0, 17.85, 35.7, 53.55 and 71.4 for the five globes. The colour
        // string is hex stored without '#'.
        String color_icon_level_2 = "";
        try {

            if (Utils.checkStr(postData.getIconColor())) {
                color_icon_level_2 = postData.getIconColor();
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "error 1: " + e.toString(), "");
        }


        try {
            // If this fails, the failure is logged and the first globe keeps whatever colour its
            // item already had.
            ArrayListClass_level1Priority.get(0).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + color_icon_level_2), 0));
        } catch (Exception e) {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "error 2: " + e.toString(), "");
        }


        // m caps the count at 5. Counts 1, 3, 4 and 5 each have a layout; 2 matches no case, so
        // only the base globe is shown. Items past the fifth are not drawn. The count also
        // prefixes the tracking names, for example "4bubble1" for the first globe of four.
        int m = ArrayListClass_level1Priority.size()  > 5 ? 5 : ArrayListClass_level1Priority.size();

        String tracking_front = m+ "bubble";
        // Globe 1: centered at the top
        layout_contenedor_globos.addView(View_Globe(context, width_glove_base, width_glove_base, margin_left_color_base, 0, ArrayListClass_level1Priority.get(0), width, height, ArrayListClass_level1Priority.get(0).getColor(), alto_header, Utils.getNumberId(), tracking_front + "" + 1));

        switch (m) {

            // With a single globe, the error flag adds the FRONT_ERROR_MESSAGE text. It goes in a
            // full-size overlay whose inner holder is pushed down by the base globe plus three
            // margins and inset by 10% of the width on each side. The text itself is 80% of the
            // width.
            case 1:

                if (isErrorOccurred) {
                    LinearLayout LL_C = (LinearLayout) Utils_componets_View.getView(0, context, width, height);
                    layout_contenedor_globos.addView(LL_C);

                    LinearLayout LL_width_error_message = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width, LinearLayout.LayoutParams.WRAP_CONTENT, (int) (width * 0.1), width_glove_base + (margin_glove * 3), (int) (width * 0.1), 0);
                    LL_C.addView(LL_width_error_message);


                    int width_error = (int) (width * 0.8);
                    TextView error_message = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "FRONT_ERROR_MESSAGE"), width_error, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.CENTER, "FRONT_ERROR_MESSAGE_FONT", Gravity.CENTER, 1, true);
                    LL_width_error_message.addView(error_message);
                }


                break;


            // The two side globes sit below the base globe, each half a margin from the centre
            // line. In the example they start at x = 561 and x = 233, both at y = 335.
            case 3: {
                ArrayListClass_level1Priority.get(1).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + color_icon_level_2), 17.85F));
                int half_margin = margin_glove / 2;

                layout_contenedor_globos.addView(View_Globe(context, width_glove_secondary, width_glove_secondary, center_x + half_margin, width_glove_base, ArrayListClass_level1Priority.get(1), width, height, ArrayListClass_level1Priority.get(1).getColor(), alto_header, Utils.getNumberId(), tracking_front + "" + 2));

                ArrayListClass_level1Priority.get(2).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + color_icon_level_2), 35.7F));

                layout_contenedor_globos.addView(View_Globe(context, width_glove_secondary, width_glove_secondary, center_x - (width_glove_secondary + half_margin), width_glove_base, ArrayListClass_level1Priority.get(2), width, height, ArrayListClass_level1Priority.get(2).getColor(), alto_header, Utils.getNumberId(), tracking_front + "" + 3));

                break;
            }

            // Globe 3 sits centred below the base globe. Globes 2 and 4 sit on either side, with
            // their tops at half the base height plus one margin plus the half-size difference. In
            // the example margin_top = 167 + 43 + 24 = 234, which puts globe 2 at x = 686 and
            // globe 4 at x = 108. Globe 3 is at x = 397 and y = 378.
            case 4: {

                Logger.debugSR1_Full("FRONTPAGE", "dentro de caso 4", "");

                ArrayListClass_level1Priority.get(1).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + color_icon_level_2), 17.85F));
                int half_margin = margin_glove / 2;
                int half_glove_secondary = width_glove_secondary / 2;
                int margin_top = half_glove_base + margin_glove + (half_glove_base - half_glove_secondary);

                layout_contenedor_globos.addView(View_Globe(context, width_glove_secondary, width_glove_secondary, center_x - half_margin + half_glove_base, margin_top, ArrayListClass_level1Priority.get(1), width, height, ArrayListClass_level1Priority.get(1).getColor(), alto_header, Utils.getNumberId(), tracking_front + "" + 2));

                ArrayListClass_level1Priority.get(2).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + color_icon_level_2), 35.7F));

                layout_contenedor_globos.addView(View_Globe(context, width_glove_secondary, width_glove_secondary, center_x - half_glove_secondary, width_glove_base + margin_glove, ArrayListClass_level1Priority.get(2), width, height, ArrayListClass_level1Priority.get(2).getColor(), alto_header, Utils.getNumberId(), tracking_front + "" + 3));

                ArrayListClass_level1Priority.get(3).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + color_icon_level_2), 53.550003F));

                layout_contenedor_globos.addView(View_Globe(context, width_glove_secondary, width_glove_secondary, center_x + half_margin - (half_glove_base + width_glove_secondary), margin_top, ArrayListClass_level1Priority.get(3), width, height, ArrayListClass_level1Priority.get(3).getColor(), alto_header, Utils.getNumberId(), tracking_front + "" + 4));

                break;
            }


            case 5: {
                // Two globes beside the base one and two below it
                ArrayListClass_level1Priority.get(1).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + color_icon_level_2), 17.85F));

                // The side globes start 1.5 margins beyond half the base width, and their tops are
                // two margins above the base globe's middle. The bottom pair sit 0.9 margin either
                // side of the centre, one margin below the base globe. In the example that gives x
                // = 771 and 23 at y = 81, and x = 578 and 216 at y = 378.
                int margin_left_side = half_glove_base + (int) (margin_glove * 1.5);
                int margin_top_side = half_glove_base - margin_glove * 2;

                layout_contenedor_globos.addView(View_Globe(context, width_glove_secondary, width_glove_secondary, center_x + margin_left_side, margin_top_side, ArrayListClass_level1Priority.get(1), width, height, ArrayListClass_level1Priority.get(1).getColor(), alto_header, Utils.getNumberId(), tracking_front + "" + 2));

                ArrayListClass_level1Priority.get(2).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + color_icon_level_2), 35.7F));

                int margin_left_bottom = (int) (margin_glove * 0.9);
                int margin_top_bottom = width_glove_base + margin_glove;
                layout_contenedor_globos.addView(View_Globe(context, width_glove_secondary, width_glove_secondary, center_x + margin_left_bottom, margin_top_bottom, ArrayListClass_level1Priority.get(2), width, height, ArrayListClass_level1Priority.get(2).getColor(), alto_header, Utils.getNumberId(), tracking_front + "" + 3));

                ArrayListClass_level1Priority.get(3).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + color_icon_level_2), 53.550003F));

                layout_contenedor_globos.addView(View_Globe(context, width_glove_secondary, width_glove_secondary, center_x - (width_glove_secondary + margin_left_bottom), margin_top_bottom, ArrayListClass_level1Priority.get(3), width, height, ArrayListClass_level1Priority.get(3).getColor(), alto_header, Utils.getNumberId(), tracking_front + "" + 4));

                ArrayListClass_level1Priority.get(4).setColor(Function_NewFrontPage.lightenColor(Color.parseColor("#" + color_icon_level_2), 71.4F));

                layout_contenedor_globos.addView(View_Globe(context, width_glove_secondary, width_glove_secondary, center_x - (margin_left_side + width_glove_secondary), margin_top_side, ArrayListClass_level1Priority.get(4), width, height, ArrayListClass_level1Priority.get(4).getColor(), alto_header, Utils.getNumberId(), tracking_front + "" + 5));

                break;
            }
        }

        return layout_contenedor_globos;

    }

    /**
     * Builds one globe. A container the size of the whole area holds an inner holder offset by
     * margen_left and margin_top, so several globes can share one RelativeLayout, each at its own
     * position. Inside, a View_Globe_Background in color_icon lies under a column made of a top
     * spacer, the icon, the name and a bottom spacer.
     */
    public static View View_Globe(Context ctx, int width_glove_base, int height_glove_base, int margen_left, int margin_top, final Class_Level1Priority clase_level1_priority, int width, int height, int color_icon, int alto_header, int id_globe, String tracking_event) {

        Logger.debugSR1_Full("NEW_FRONTPAGE", "View_Globe View_Globe: margin_left: " + margen_left, "");

        LinearLayout layout_contenedor = (LinearLayout) Utils_componets_View.getView(0, ctx, width, height);
        LinearLayout layout_globe = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, ctx, width_glove_base, height_glove_base, margen_left, margin_top, 0, 0, Gravity.CENTER);
        layout_contenedor.addView(layout_globe);

        RelativeLayout global_layout = (RelativeLayout) Utils_componets_View.getView_MargenAlign(1, ctx, width_glove_base, height_glove_base, 0, 0, 0, 0, Gravity.CENTER);
        layout_globe.addView(global_layout);

        global_layout.addView(new View_Globe_Background(ctx, width_glove_base, height_glove_base, color_icon));

        LinearLayout layout_globe_content = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, ctx, width_glove_base, height_glove_base, 0, 0, 0, 0, Gravity.CENTER);
        global_layout.addView(layout_globe_content);

        // Vertical split of the globe: a 13% top spacer, a 31% icon and a 9% bottom spacer, with
        // the name getting what is left. For a 335-pixel globe that is 43, 103 and 30, leaving 335
        // − 176 = 159 for a text 257 pixels wide (77%).
        int top_color_icon_effect = (int) ((height_glove_base * 0.13));
        int bottom_icon_effect = (int) ((height_glove_base * 0.09));

        FrameLayout Margin_top_color_icon_effect = new FrameLayout(ctx);
        Margin_top_color_icon_effect.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, top_color_icon_effect));

        FrameLayout Margin_bottom_color_icon_effect = new FrameLayout(ctx);
        Margin_bottom_color_icon_effect.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottom_icon_effect));

        // The spacers are added around the icon and the name, so the order of these addView calls
        // sets the top-to-bottom order in the globe.
        layout_globe_content.addView(Margin_top_color_icon_effect);

        //Image icon

        int icono_height = (int) (height_glove_base * 0.31);
        int icono_width = (int) (width_glove_base * 0.5);

        int width_IMAGEN_GLOBO = (int) (width_glove_base * 0.77);
        int heightIMAGEN_GLOBO = height_glove_base - (top_color_icon_effect + bottom_icon_effect + icono_height);

        try {
            String key_img_icono = clase_level1_priority.getKey_icon();
            Logger.debugSR1_Full("NEW_FRONTPAGE", "ICON ID " + key_img_icono, "");

            CacheImageView CaIV_FF_Warning = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(), icono_width, icono_height, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


            layout_globe_content.addView(CaIV_FF_Warning);

            // The icon view is icono_width by icono_height, but the image is requested at
            // icono_width in both directions and fitted with FIT_CENTER.
            Function_Images.LoadGlideOriginal(ctx, key_img_icono, CaIV_FF_Warning, icono_width, icono_width, ImageView.ScaleType.FIT_CENTER);

        } catch (Exception e) {

        }

        String name_short_level_1 = clase_level1_priority.getName();

        //Text texto bajo el icon

        TextView TV_title_globe_levelprior1 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, ctx, name_short_level_1, width_IMAGEN_GLOBO, heightIMAGEN_GLOBO, null, -1, 0, 0, 0, 0, Gravity.CENTER, "FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT", Gravity.CENTER, 2, false);

        // The name may use two lines inside its box; its font comes from the
        // FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT key.
        layout_globe_content.addView(TV_title_globe_levelprior1);

        layout_globe_content.addView(Margin_bottom_color_icon_effect);

        // Approximates the globe's top on screen by adding its offset in the globe area, the strip
        // above it and the 10% header bar. In the example a globe at margin_top 234, under a
        // 462-pixel strip on a 1920-pixel screen, gets y = 234 + 462 + 192 = 888.
        int y = margin_top + alto_header + (int) (Utils.getHeightDevice(ctx) * 0.1);
        // An action of -2 means the globe gets no tap handler. The action is then set to -1 on the
        // item object itself, and any later build from the same object sees that value.
        if (clase_level1_priority.getAction() != -2) {
            layout_globe_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Logger.debugSR1_Full("NEW_FRONTPAGE", "PlayActionFrontPage PlayActionFrontPage: " + id_relative, "");
                    }catch (Exception e ){

                    }
                    // Passes the action together with the globe's x and y, its id and size, the
                    // static frame id and the tracking name.
                    Function_NewFrontPage.PlayActionFrontPage(clase_level1_priority.getAction(), view, margen_left, y, id_relative, clase_level1_priority, id_globe, width_glove_base, height_glove_base, tracking_event);
                }
            });
        } else if (clase_level1_priority.getAction() == -2) {

            clase_level1_priority.setAction(-1);
        }

        return layout_contenedor;
    }

    /**
     * Chat variant of the footer button: a slot 30% of the width, in which the icon column takes
     * 20% of the width and the badge holder the other 10%. The badge holder goes to the right of
     * the icon for a left-aligned button and to its left for a right-aligned one. On 1080x1920
     * that is a 324-wide slot, a 216-wide column, a 108×72 badge and a 144-pixel square icon.
     */
    public static View getIconLevel2Chat(final Context ctx, final Class_Level2Priority clase_level2, int possition, int id_imagen_chat, int id_messages_unread) {
        int width_content = (int) (Utils.getWidthDevice(ctx) * 0.3);
        int width_image_chat = (int) (Utils.getWidthDevice(ctx) * 0.2);
        int height_content = (int) (Utils.getHeightDevice(ctx) * 0.15);
        int height_image = (int) (height_content * 0.5);
        int margin_top = (int) (height_content * 0.05);
        int margin_bottom = (int) (height_content * 0.02);
        int margin_left_mensaje = (int) (Utils.getWidthDevice(ctx) * 0.01);
        int margen_left_padding = (int) (Utils.getWidthDevice(ctx) * 0.01);

        int width_text = width_content - width_image_chat;

        // Half the spare width in the icon column. The margin toward the screen edge is 1.5 times
        // this value, 36 × 1.5 = 54 in the example.
        int margin_left = (width_image_chat - height_image) / 2;
        // Pushes the badge below the icon: 144 + 5 = 149 in the example.
        int margin_top_mesages = height_image + margin_bottom;

        Logger.debugSR1_Full("RESPOKE", "CARGANDO getIconLevel2Chat: " + clase_level2.getName(), "");

        int height_text = (int) (height_content * 0.25);

        LinearLayout content = (LinearLayout) Utils_componets_View.getView_MargenAlign(12, ctx, -2, height_content, 0, 0, 0, 0, possition);

        content.setMinimumWidth(width_content);

        // Only the side the button is aligned to gets a margin
        int Right = 0;
        int Left = 0;

        // Badge padding is 1% of the width on one side only. A left-aligned button gets right
        // padding, and a right-aligned button gets left padding.
        if (possition == RelativeLayout.ALIGN_PARENT_LEFT) {
            Left = (int) (margin_left * 1.5);
            Right = 0;
            margen_left_padding = 0;

        } else {
            Left = 0;
            // RIGHT
            Right = (int) (margin_left * 1.5);
            margin_left_mensaje = 0;
        }

        try {
            LinearLayout Layout_Right_FONDO_ICON_MESSAGE = (LinearLayout) Utils_componets_View.getView_Margen(0, ctx, -2, height_content, Left, 0, Right, 0);
            // This replaces the minimum width set just after content was created, giving 216 − 54
            // = 162 in the example.
            content.setMinimumWidth(width_image_chat - (Left + Right));

            // Holder for the unread-messages badge
            LinearLayout Layout_Right = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, ctx, width_text, height_text, 0, margin_top_mesages, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);

            if (possition == RelativeLayout.ALIGN_PARENT_LEFT) {
                content.addView(Layout_Right_FONDO_ICON_MESSAGE);
                content.addView(Layout_Right);
                Layout_Right_FONDO_ICON_MESSAGE.setGravity(Gravity.TOP | Gravity.LEFT);
            } else {
                content.addView(Layout_Right);
                content.addView(Layout_Right_FONDO_ICON_MESSAGE);
                Layout_Right_FONDO_ICON_MESSAGE.setGravity(Gravity.TOP | Gravity.RIGHT);
            }


            String key_icon_chat = clase_level2.getKey_icon();

            Logger.debugSR1_Full("RESPOKE", "inicial  key_icon_chat" + key_icon_chat, "");


            try {
                Logger.debugSR1_Full("RESPOKE", "*****************  id_imagen_chat" + id_imagen_chat, "");
                Logger.debugSR1_Full("RESPOKE", "*****************  FragmentNewFrontPage.id_imagen_chat" + FragmentNewFrontPage.id_imagen_chat, "");
                // The connected-staff icon is used only when this button was built with the
                // fragment's chat image id and CheckOnlineStaff reports staff online. Otherwise
                // the item's own icon key stays, and so does any failure in the check.
                if (id_imagen_chat == FragmentNewFrontPage.id_imagen_chat) {
                    boolean onlineStaff = Funciones_Respoke_Intermedias.CheckOnlineStaff(ctx);
                    if (onlineStaff) {
                        // Staff online: show the connected chat icon
                        Logger.debugSR1_Full("RESPOKE", "inicial  cargando icono FRONTPAGE_CHAT_ICON_CONNECTED", "");

                        int idFixed = Funciones_Utilidades.GetIDForKey("FRONTPAGE_CHAT_ICON_CONNECTED");
                        key_icon_chat = String.valueOf(idFixed);

                        Logger.debugSR1_Full("RESPOKE", "inicial  cargando icono key_icon", "");

                    }

                }
            } catch (Exception e) {

            }


            try {
                CacheImageView Image_button = null;
                Image_button = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(), height_image, height_image, 0, 0, 0, margin_bottom, Gravity.CENTER_HORIZONTAL);
                // The icon takes the caller's chat image id, and the badge below takes
                // id_messages_unread, so both views can be looked up by those ids once they are
                // attached.
                Image_button.setId(id_imagen_chat);

                Layout_Right_FONDO_ICON_MESSAGE.addView(Image_button);
                Function_Images.LoadGlide(ctx, key_icon_chat, Image_button, height_image, height_image, ImageView.ScaleType.FIT_CENTER);
            } catch (Exception e) {

            }

            TextView text_info_IconLevel2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, ctx, clase_level2.getName(), height_image, -2, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(ctx, margin_top), Gravity.TOP | Gravity.CENTER_HORIZONTAL, "FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT", Gravity.TOP | Gravity.CENTER_HORIZONTAL, 2, false);
            Layout_Right_FONDO_ICON_MESSAGE.addView(text_info_IconLevel2);
            text_info_IconLevel2.setMinimumHeight(height_text);

            try {
                final int mensaje_unread = id_messages_unread;

                // The badge starts empty and invisible, and LoadMessageNoLeido receives the view
                // and its id. LoadDataMessageNoRead runs first, and a failure there does not stop
                // the badge from being added.
                final TextView TV_uread_messages = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, ctx, "", width_text, height_text, "NORMAN_MY_CHATS_UNREAD_IMAGE", 6, 0, 0, 0, 0, Gravity.CENTER, "NORMAN_MY_CHATS_UNREAD_FONT", Gravity.CENTER, 1, true);
                TV_uread_messages.setPadding(margen_left_padding, 0, margin_left_mensaje, 0);
                TV_uread_messages.setId(mensaje_unread);
                TV_uread_messages.setVisibility(View.INVISIBLE);

                try {
                    Funciones_Respoke_Intermedias.LoadDataMessageNoRead();
                } catch (Exception e) {

                }
                Layout_Right.addView(TV_uread_messages);
                Function_Chat_Bienvenida.LoadMessageNoLeido(ctx, TV_uread_messages, id_messages_unread);
            } catch (Exception e) {

            }

            // A tap wraps the level-2 item in a Class_Level1Priority, with -1 and null in the two
            // slots that take no level-2 value. It then plays the item's action with zero position
            // and size, frame id -1 and the tracking name "event_chat".
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        Class_Level1Priority postData_level1 = new Class_Level1Priority(clase_level2.getName(),
                                clase_level2.getnameTracking(),
                                clase_level2.getKey_icon(),
                                clase_level2.getAction(),
                                clase_level2.getItemType(),
                                clase_level2.getItemId(),
                                clase_level2.getCmsModule(),
                                -1,
                                clase_level2.getServiceType(),
                                clase_level2.getBubbleSize(), null, clase_level2.getAmplitudeKey(), clase_level2.getServiceId());

                        Function_NewFrontPage.PlayActionFrontPage(clase_level2.getAction(), v, 0, 0, -1, postData_level1, -1, 0, 0, "event_chat");
                    } catch (Exception e) {

                    }

                }
            });

        } catch (Exception e) {

        }

        return content;
    }

    /**
     * Plain footer button: a slot 20% of the width, with a square icon half the footer height and
     * a two-line name below it. On 1080x1920 that gives a 216 slot, a 144 icon, margin_left (216 −
     * 144)/2 = 36, an edge margin of 54 and an inner minimum width of 162.
     */
    public static View getIconLevel2(final Context ctx, final Class_Level2Priority clase_level2, int possition) {
        int width_content = (int) (Utils.getWidthDevice(ctx) * 0.2);
        int height_content = (int) (Utils.getHeightDevice(ctx) * 0.15);
        int height_image = (int) (height_content * 0.5);
        int margin_top = (int) (height_content * 0.05);
        int margin_bottom = (int) (height_content * 0.02);
        int margin_left = (width_content - height_image) / 2;

        Logger.debugSR1_Full("RESPOKE", "CARGANDO getIconLevel2: " + clase_level2.getName(), "");

        int height_text = (int) (height_content * 0.25);

        LinearLayout content = (LinearLayout) Utils_componets_View.getView_MargenAlign(11, ctx, -2, height_content, 0, 0, 0, 0, possition);
        content.setMinimumWidth(width_content);

        // Only the side the button is aligned to gets a margin
        int Right = 0;
        int Left = 0;
        // Side holds whichever edge margin is set. Left stays 0 for right-aligned buttons, and
        // Right stays 0 for left-aligned ones.
        int Side = 0;

        if (possition == RelativeLayout.ALIGN_PARENT_LEFT) {
            Side = (int) (margin_left * 1.5);
            Left = Side;
            Right = 0;


        } else {
            // RIGHT
            Right = (int) (margin_left * 1.5);
            Side = Right;
        }

        try {
            LinearLayout Layout_Right_FONDO_ICON_MESSAGE = (LinearLayout) Utils_componets_View.getView_Margen(0, ctx, -2, height_content, Left, 0, Right, 0);

            content.addView(Layout_Right_FONDO_ICON_MESSAGE);
            Layout_Right_FONDO_ICON_MESSAGE.setMinimumWidth(width_content - Side);

            if (possition == RelativeLayout.ALIGN_PARENT_LEFT) {
                Layout_Right_FONDO_ICON_MESSAGE.setGravity(Gravity.TOP | Gravity.LEFT);
            } else {
                Layout_Right_FONDO_ICON_MESSAGE.setGravity(Gravity.TOP | Gravity.RIGHT);
            }

            try {
                String key_icon_chat = clase_level2.getKey_icon();

                CacheImageView Image_button = null;
                Image_button = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(), height_image, height_image, 0, 0, 0, margin_bottom, Gravity.CENTER_HORIZONTAL);
                Layout_Right_FONDO_ICON_MESSAGE.addView(Image_button);
                Function_Images.LoadGlide(ctx, key_icon_chat, Image_button, height_image, height_image, ImageView.ScaleType.FIT_CENTER);
            } catch (Exception e) {

            }

            TextView text_info_IconLevel1 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, ctx, clase_level2.getName(), height_image, -2, null, -1, 0, 0, 0, FunctionTemplateView.m_p_h_for_w_value(ctx, margin_top), Gravity.TOP | Gravity.CENTER_HORIZONTAL, "FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT", Gravity.TOP | Gravity.CENTER_HORIZONTAL, 2, false);
            text_info_IconLevel1.setMinimumHeight(height_text);
            Layout_Right_FONDO_ICON_MESSAGE.addView(text_info_IconLevel1);

            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        Class_Level1Priority postData_level1 = new Class_Level1Priority(clase_level2.getName(),
                                clase_level2.getnameTracking(),
                                clase_level2.getKey_icon(),
                                clase_level2.getAction(),
                                clase_level2.getItemType(),
                                clase_level2.getItemId(),
                                clase_level2.getCmsModule(),
                                -1,
                                clase_level2.getServiceType(),
                                clase_level2.getBubbleSize(), null,
                                clase_level2.getAmplitudeKey(),
                                clase_level2.getServiceId());
                        // Uses the same wrapping as the chat button, but passes the static
                        // id_relative and the tracking name "down_left_button" whichever side the
                        // button is on.
                        Function_NewFrontPage.PlayActionFrontPage(clase_level2.getAction(), v, 0, 0, id_relative, postData_level1, -1, 0, 0, "down_left_button");
                    } catch (Exception e) {

                    }

                }
            });
        } catch (Exception e) {

        }

        return content;
    }

    /**
     * Rebuilds the menu button inside the given holder, aligned left and centred vertically in the
     * top bar. The container size and the side margins are fractions of the screen. For template 4
     * on 1080x1920 that is a 54-pixel margin on each side and an 86×192 container. The holder's
     * old views are removed first, so calling this again replaces the button.
     */
    public static void LoadImagenLeftNavBarNoKey(final LinearLayout Button_User_Left, double margen_left_factor, double margen_right_factor,
                                                 double ancho_contenedor_factor, double alto_contenedor_factor, double ancho_imagen_factor_descarga, double alto_imagen_factor_descarga) {

        try {


            Button_User_Left.removeAllViews();
            Button_User_Left.setVisibility(View.VISIBLE);

            int AncConteiner = (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor);

            int AltConteiner = (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor);

            RelativeLayout.LayoutParams LLPButton = new RelativeLayout.LayoutParams(AncConteiner, AltConteiner);
            int Margen_cojonudo_left_factor = (int) (Utils.getWidthDevice(MenuManager.getMe()) * margen_left_factor);
            int Margen_cojonudo_right_factor = (int) (Utils.getWidthDevice(MenuManager.getMe()) * margen_right_factor);

            LLPButton.setMargins(Margen_cojonudo_left_factor, 0, Margen_cojonudo_right_factor, 0);

            LLPButton.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            LLPButton.addRule(RelativeLayout.CENTER_VERTICAL);

            Button_User_Left.setGravity(Gravity.CENTER_VERTICAL);
            Button_User_Left.setLayoutParams(LLPButton);


            final CacheImageView CaIV = new CacheImageView(MenuManager.getMe());
            int imageSizeW = (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor);
            int imageSizeH = (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor);
            CaIV.setLayoutParams(new LinearLayout.LayoutParams(imageSizeW, imageSizeH));

            CaIV.setAdjustViewBounds(true);

            int width_imgs = (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_imagen_factor_descarga);
            int height_imgs = (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_imagen_factor_descarga);

            // The image is requested at the download factors, which may differ from the container
            // factors used for the view's size.
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), CaIV, 8, "FRONT_MENU_ICON_TRANSPARENT_NAVIGATION_BAR_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_imgs, height_imgs, 0, 0, 3);

            Button_User_Left.addView(CaIV);


            Button_User_Left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps do nothing unless the template uses the side menu. When it does, an
                    // analytics object of the form analytics → {event_category: Frontpage,
                    // event_action: menu_button} is sent before the drawer state is checked.
                    if (TemplateType.esMenuLateral()) {

                        try {

                            JSONObject tracking_data_2 = new JSONObject();
                            JSONObject data_2 = new JSONObject();

                            data_2.put("event_category", "Frontpage");
                            data_2.put("event_action", "menu_button");

                            tracking_data_2.put("analytics", data_2);
                            Gestion_Eventos.sendEventProvider(MenuManager.getMe(), "", tracking_data_2.toString());
                            Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + tracking_data_2.toString(), "");

                        } catch (Exception e) {
                        }
                        int current_state = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                        // Drawer states 8 and 4 close the menu, any other state toggles it
                        if (current_state == 8 || current_state == 4) {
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
     * Right-hand counterpart of the menu button: a single image for KEY, aligned right. Its work
     * runs through runOnUiThread, so the holder is filled whenever the UI thread runs it, which is
     * at once if already on that thread. A tap moves to the next tab through
     * ManagerInterno.nextTabButtonAction and then sends the profile_button event.
     */
    public static void LoadImagenRightNavBarKey(final LinearLayout Button_Right, final String KEY, double margen_left_factor, double margen_right_factor,
                                                double ancho_contenedor_factor, double alto_contenedor_factor, double ancho_imagen_factor_descarga, double alto_imagen_factor_descarga, final boolean animation_boolean) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.VISIBLE);

                    int AncConteiner = (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor);
                    int AltConteiner = (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor);

                    RelativeLayout.LayoutParams LLPButton = new RelativeLayout.LayoutParams(AncConteiner, AltConteiner);

                    int Margen_cojonudo_left_factor = (int) (Utils.getWidthDevice(MenuManager.getMe()) * margen_left_factor);
                    int Margen_cojonudo_right_factor = (int) (Utils.getWidthDevice(MenuManager.getMe()) * margen_right_factor);

                    LLPButton.setMargins(Margen_cojonudo_left_factor, 0, Margen_cojonudo_right_factor, 0);

                    LLPButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    LLPButton.addRule(RelativeLayout.CENTER_VERTICAL);

                    Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Right.setLayoutParams(LLPButton);

                    int id = Utils.getNumberId();


                    final CacheImageView CaIV = new CacheImageView(MenuManager.getMe());

                    CaIV.setId(id);

                    int imageSizeW = (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_contenedor_factor);
                    int imageSizeH = (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_contenedor_factor);
                    CaIV.setLayoutParams(new LinearLayout.LayoutParams(imageSizeW, imageSizeH));

                    CaIV.setAdjustViewBounds(true);

                    Button_Right.addView(CaIV);
                    // Fixed id so UpdateIconUser can find this image later
                    CaIV.setId(id_user_button_right);

                    // animation_boolean maps to 2 for the loader's animation argument and to 0
                    // otherwise. Both calls in getHeader_Bar pass false.
                    int animation = 0;

                    if (animation_boolean) {
                        animation = 2;
                    }


                    int width_imgs = (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_imagen_factor_descarga);
                    int height_imgs = (int) (Utils.getHeightDevice(MenuManager.getMe()) * alto_imagen_factor_descarga);

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), CaIV, 8, KEY,  Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_imgs, height_imgs, animation, 0, 3);

                    Button_Right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ManagerInterno.nextTabButtonAction();

                            try {


                                JSONObject tracking_data_2 = new JSONObject();
                                JSONObject data_2 = new JSONObject();

                                data_2.put("event_category", "Frontpage");
                                data_2.put("event_action", "profile_button");

                                tracking_data_2.put("analytics", data_2);
                                Gestion_Eventos.sendEventProvider(MenuManager.me, "", tracking_data_2.toString());
                                Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + tracking_data_2.toString(), "");

                            } catch (Exception e) {
                            }

                        }
                    });
                } catch (Exception e) {

                }
            }
        });


    }

    /**
     * Sizes the logo holder to 6% of the screen height and 48% of the width (56% for template 7),
     * centres it in the bar, and loads LOGO_CLIENT_TRANSPARENT_NAVIGATION_BAR_IMAGE into it. On
     * 1080x1920 the holder is 518×115, or 604×115 for template 7. The template is read with
     * getTemplateEstablishment, while the side buttons use getTemplateEstablishmentStatic.
     */
    public static void LoadLogoApp(final LinearLayout Layout_Fondo_Logo) {


        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    int CONTEXTO = TemplateType.getTemplateEstablishment();

                    double ancho_imagen_factor_descarga = 0.48;

                    switch (CONTEXTO) {

                        case 7:

                            ancho_imagen_factor_descarga = 0.56;


                    }


                    int height_layout = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06);

                    int width = (int) (Utils.getWidthDevice(MenuManager.getMe()) * ancho_imagen_factor_descarga);

                    RelativeLayout.LayoutParams Para_Layout_Fondo_Logo = new RelativeLayout.LayoutParams(width, height_layout);
                    Layout_Fondo_Logo.setLayoutParams(Para_Layout_Fondo_Logo);
                    // The rule is added after setLayoutParams, but to the same params object the
                    // view now holds, so it still applies at the next layout pass.
                    Para_Layout_Fondo_Logo.addRule(RelativeLayout.CENTER_IN_PARENT);
                    Layout_Fondo_Logo.setVisibility(View.VISIBLE);
                    Layout_Fondo_Logo.setGravity(Gravity.CENTER);

                    try {

                        Layout_Fondo_Logo.removeAllViews();

                    } catch (Exception e) {

                    }

                    final CacheImageView CaIV = new CacheImageView(MenuManager.getMe());
                    CaIV.setLayoutParams(new LinearLayout.LayoutParams(width, height_layout));

                    CaIV.setAdjustViewBounds(true);
                    CaIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logo goes back to the front page
                            if (ManagerInterno.getCurrentView() != 20 && Funciones_Utilidades.GetActiveModule(20, MenuManager.getMe())) {

                                // Tapping the logo, while another screen is showing and module 20
                                // is active, clears the navigation store and shows 20 as its only
                                // entry.
                                Almacen_Navegacion.Limpiar_Array();
                                TreeMap<String, String> args = new TreeMap<>();
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(20, 0, args));
                                ManagerInterno.show(20, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(20));
                            }
                        }
                    });

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), CaIV, 8, "LOGO_CLIENT_TRANSPARENT_NAVIGATION_BAR_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, height_layout, 0, 0, 1);


                    Layout_Fondo_Logo.addView(CaIV);
                } catch (Exception e) {

                }
            }
        });

    }


    /**
     * Right side with two icons side by side. The first shows key_img_1; the second shows
     * key_img_2 and receives id_user_button_right. Sizes are fixed here: a holder 23% of the width
     * by 10% of the height with a 2% right margin, and square icons 5% of the height, 3% of the
     * width apart. On 1080x1920 that is a 248×192 holder, 96-pixel icons, a 32-pixel gap and a
     * 21-pixel margin.
     */
    public static void loadTwoImagesNavBar2Button(final LinearLayout Button_Right, final String key_img_1, final String key_img_2, double margen_left_factor, double margen_right_factor,
                                                  double ancho_contenedor_factor, double alto_contenedor_factor, double ancho_imagen_factor_descarga, double alto_imagen_factor_descarga, final boolean animation_boolean, final OnNavbarButtonPressedListener mListener) {

        final Context ctx = MenuManager.getMe();
        final int width_screen = Utils.getWidthDevice(ctx);
        final int height_screen = Utils.getHeightDevice(ctx);

        final int height_bottom_navBar = (int) (height_screen * 0.05);
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    Button_Right.removeAllViews();
                    Button_Right.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Right.setVisibility(View.VISIBLE);

                    int AncConteiner = (int) (width_screen * 0.23);
                    int AltConteiner = (int) (height_screen * 0.1);

                    RelativeLayout.LayoutParams LLPButton = new RelativeLayout.LayoutParams(AncConteiner, AltConteiner);

                    int paddingRigth = (int) (width_screen * 0.02);

                    LLPButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    LLPButton.addRule(RelativeLayout.CENTER_VERTICAL);
                    LLPButton.rightMargin = paddingRigth;

                    Button_Right.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    Button_Right.setLayoutParams(LLPButton);

                    // First element: search
                    int id = Utils.getNumberId();

                    final CacheImageView CaIV_Search_First = new CacheImageView(ctx);

                    CaIV_Search_First.setId(id);
                    int margenSearch = (int) (width_screen * 0.03);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(height_bottom_navBar, height_bottom_navBar);
                    linearParams.setMargins(0, 0, margenSearch, 0);

                    CaIV_Search_First.setLayoutParams(linearParams);

                    CaIV_Search_First.setAdjustViewBounds(true);

                    Button_Right.addView(CaIV_Search_First);

                    // Second element: user
                    int idSecond = Utils.getNumberId();

                    final CacheImageView CaIV_Second = new CacheImageView(ctx);
                    CaIV_Second.setId(idSecond);
                    LinearLayout.LayoutParams linearParamsSecond = new LinearLayout.LayoutParams(height_bottom_navBar, height_bottom_navBar);
                    CaIV_Second.setLayoutParams(linearParamsSecond);

                    CaIV_Second.setAdjustViewBounds(true);

                    Button_Right.addView(CaIV_Second);

                    // Fixed id so UpdateIconUser can find this image later
                    CaIV_Second.setId(id_user_button_right);

                    CaIV_Search_First.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The image key serves as the button's identity for the listener. For
                            // the second icon it is the read or the unread profile key chosen when
                            // the bar was built; UpdateIconUser changes the image later but not
                            // this captured key.
                            mListener.onNavbarButtonPressed(key_img_1);
                            Logger.debugSR1_Full("ANALYTICS", "BOTON 1 KEY: " + key_img_1, "");

                            try {

                                JSONObject tracking_data_2 = new JSONObject();
                                JSONObject data_2 = new JSONObject();

                                data_2.put("event_category", "Frontpage");
                                data_2.put("event_action", "Search");


                                tracking_data_2.put("analytics", data_2);
                                Gestion_Eventos.sendEventProvider(MenuManager.me, "", tracking_data_2.toString());
                                Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + tracking_data_2.toString(), "");

                            } catch (Exception e) {
                            }


                        }
                    });

                    CaIV_Second.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onNavbarButtonPressed(key_img_2);

                            try {

                                JSONObject tracking_data_2 = new JSONObject();
                                JSONObject data_2 = new JSONObject();

                                data_2.put("event_category", "Frontpage");
                                data_2.put("event_action", "profile_button");


                                tracking_data_2.put("analytics", data_2);
                                Gestion_Eventos.sendEventProvider(ctx, "", tracking_data_2.toString());
                                Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + tracking_data_2.toString(), "");

                            } catch (Exception e) {
                            }

                        }
                    });

                    // Setting a listener makes the holder clickable, so taps on it outside the two
                    // icons are consumed here and do nothing.
                    Button_Right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Both images are requested at the icon size itself, unlike the single-icon
                    // variant, which uses its download factors.
                    Funciones_Utilidades.Obtener_Image_Template_Plus(ctx, CaIV_Search_First, 8, key_img_1, Utils.getTamanioImageDownload(1, ctx), height_bottom_navBar, height_bottom_navBar, 0, 0, 3);
                    Funciones_Utilidades.Obtener_Image_Template_Plus(ctx, CaIV_Second, 8, key_img_2, Utils.getTamanioImageDownload(1, ctx), height_bottom_navBar, height_bottom_navBar, 0, 0, 3);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Recomputes the unread state with the same test as getHeader_Bar. It then reloads the profile
     * image, found by id_user_button_right in the Activity, with the read or unread key. context
     * must be an Activity that contains that view. The image is requested at 10% of the width by
     * 8% of the height, or 10% of the height for template 7.
     */
    public static void UpdateIconUser(final Context context) {

        try {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.debugSR1_Full("UPDATE_ICON", "entrando en actualizar", "");
                    // Use the "unread" icon when there are unread alerts or notifications
                    String key_img_bolitas = "FRONT_PERSONAL_SPACE_TRANSPARENT_NAVIGATION_BAR_IMAGE";

                    ArrayList<Alert> guardadas = FuncionesAlertas.getArrayAlerts(context);
                    ArrayList<Alert> activadas = FuncionesAlertas.getAlertasActivas(context);
                    ArrayList<Alert> actualizada = FuncionesAlertas.filtraAlertasEstablishmentCheck(context, activadas, guardadas);
                    int alertas = FuncionesAlertas.filtraAlertasEstablishmentNoLeidas(context, actualizada);

                    if (alertas > 0
                            || UtilsUnreadNotifications.getUnreadNotificationSize(context, UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING) > 0
                            || UtilsUnreadNotifications.getUnreadNotificationSize(context, UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER) > 0
                            || UtilsUnreadNotifications.getUnreadNotificationSize(context, UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES) > 0) {

                        key_img_bolitas = "FRONT_PERSONAL_SPACE_UNREAD_CONTENT_TRANSPARENT_NAVIGATION_BAR_IMAGE";
                    }

                    Logger.debugSR1_Full("UPDATE_ICON", " frontPersonalSpaceTransparentNavigationBarImage: " + key_img_bolitas, "");
                    CacheImageView CaIV_user = ((Activity) context).findViewById(id_user_button_right);

                    int CONTEXTO = TemplateType.getTemplateEstablishmentStatic();

                    double dvisorW = 0.08;
                    switch (CONTEXTO) {


                        case 7:
                            dvisorW = 0.10;
                    }

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), CaIV_user, 8, key_img_bolitas, Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.10), (int) (Utils.getHeightDevice(MenuManager.getMe()) * dvisorW), 0, 0, 3);
                }
            });
        } catch (Exception e) {
            Logger.debugSR1_Full("UPDATE_ICON", "ERROR: " + e.toString(), "");
        }

    }

    /**
     * Callback used by loadTwoImagesNavBar2Button. buttonKey is the image key of the tapped icon:
     * FRONTPAGE_SEARCH_ICON for search, or one of the two profile keys.
     */
    public interface OnNavbarButtonPressedListener {
        void onNavbarButtonPressed(String buttonKey);
    }


}
