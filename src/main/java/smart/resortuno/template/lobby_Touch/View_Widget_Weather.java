/*
 * Builds the lobby weather widget's views in code on Android, sizing everything from the device's
 * width and height. Cargar_Template_Widget_Weather_Lobby wraps a caller's page in a full-screen
 * centred frame, where a tap on the page dismisses the dialog. LoadWidgetWeather_Content_Lobby
 * fills a container with a horizontal strip: today's panel, then six forecast day columns, each
 * preceded by a thin skinned separator, built inside a runnable passed to
 * MenuManager.getMe().runOnUiThread. getWigetWeatherFull stacks today's panel above four
 * horizontal day rows made by getWidgetWeatherItemHorizontal. All temperature text goes through
 * Round_number, and only forecast entries from index 1 upward are read.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Clase_weather_forecast;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static builders and keeps no state between calls, so each call creates fresh views
 * and attaches them to the container it is given.
 */
public class View_Widget_Weather {

    /**
     * Returns the outer frame sized to the full device width and height, with container_page
     * nested in a centred inner layout. The caller is expected to place the returned view in its
     * dialog; container_page must not already have a parent, because addView on a view that
     * already has one throws.
     */
    public static View Cargar_Template_Widget_Weather_Lobby(final Context context, LinearLayout container_page, final DialogFragment me) {

        // The outer frame covers the whole screen so that the centred inner layout, and the page
        // within it, sit in the middle of the display.
        LinearLayout container_help_dialog_keybaord = new LinearLayout(context);
        container_help_dialog_keybaord.setGravity(Gravity.CENTER);
        container_help_dialog_keybaord.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));

        LinearLayout container_help_layout_keybaord = new LinearLayout(context);
        // The inner layout is as wide as the device and matches the height of the outer frame.
        container_help_layout_keybaord.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.MATCH_PARENT));
        container_help_layout_keybaord.setGravity(Gravity.CENTER);

        container_help_dialog_keybaord.addView(container_help_layout_keybaord);

        // Consumes clicks on the inner area so they do not dismiss the dialog
        container_help_layout_keybaord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        //*******************************************************************************************

            LinearLayout.LayoutParams layparam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The caller's page is forced to match_parent, vertical and centred, so it fills the
            // inner layout whatever layout params it came in with.
            container_page.setGravity(Gravity.CENTER);
            container_page.setOrientation(LinearLayout.VERTICAL);
            container_page.setLayoutParams(layparam);
            // A tap on the page dismisses the dialog. Any exception thrown by dismiss is
            // swallowed, so the tap never propagates an error.
            container_page.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        me.dismiss();
                    } catch (Exception e) {
                    }
                }
            });


            // The animation is applied to the outer frame, which holds everything, before the page
            // is attached.
            Animation_Custom.LoadAnimationDialog(container_help_dialog_keybaord);

            container_help_layout_keybaord.addView(container_page);

        return container_help_dialog_keybaord;
    }

    /**
     * Computes every size synchronously on the calling thread and attaches the outer frames there,
     * then builds the day content inside the runnable. Sizes are ints truncated from device
     * fractions. On a 1920 x 1080 screen the strip is 1574 x 486, today's panel is 500 wide, each
     * day is 178 wide and each separator is 1 wide.
     */
    public static void LoadWidgetWeather_Content_Lobby(final Context context, LinearLayout container_widget, final DialogFragment me, final Clase_weather_now clase_weather_now, final ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast) {

        // The strip takes 82% of the width and 45% of the height: 1920 * .82 = 1574 and 1080 * .45
        // = 486.
        int width_weather_container = (int) (Utils.getWidthDevice(context) * .82);
        int height_weather_container = (int) (Utils.getHeightDevice(context) * .45);

        int height_today_container = height_weather_container;

        // Each day column takes 9.3% of the device width: 1920 * .093 = 178.56, which truncates to
        // 178.
        int width_item_day_container = (int) (Utils.getWidthDevice(context) * .093);
        int height_item_day_container = height_weather_container;

        // The separator is 1% of a day's width, so 178 gives 1. Any day width under 100 gives 0,
        // and the separators then vanish.
        int margen_item_day = (int) (0.01 * width_item_day_container);

        // Today's panel gets whatever the six days and six separators leave: 1574 - 178 * 6 - 1 *
        // 6 = 500. If the columns ever outgrow the strip, this value turns negative.
        int width_today_container = width_weather_container - (width_item_day_container * 6) - (margen_item_day * 6);


        // The inner content width trims 10% from each side of the day width: (int)(178 * .1) = 17,
        // so 178 - 34 = 144.
        int width_item_day_container_info = width_item_day_container - ((int)(width_item_day_container * .1) * 2);

// PORCENTAJES INTERNOS
        int inner_margen_item_day = (int) (height_weather_container * .05);
        // The top margin is 5% and the bottom 3% of the strip height, so 486 gives 24 and 14,
        // leaving 486 - 24 - 14 = 448 for content.
        int inner_margen_bottom_item_day = (int) (height_weather_container * .03);
        int inner_height_item_day = height_weather_container - inner_margen_item_day - inner_margen_bottom_item_day;

        // Title, icon block and temperature block take 20%, 44% and 36% of 448, which gives 89,
        // 197 and 161. After truncation their sum, 447, stays within the 448 available.
        int inner_height_title = (int) (inner_height_item_day * .2);
        int inner_height_icon = (int) (inner_height_item_day * .44);
        // The weather image is 40% of the icon block height, so 197 gives 78. The gap between max
        // and min is 11% of the temperature block, so 161 gives 17.
        int inner_height_icon_weather = (int) (inner_height_icon * .4);
        int inner_height_temperature = (int) (inner_height_item_day * .36);
        int inner_margen_in_grade = (int) (inner_height_temperature * .11);


        // This full-screen wrapper is centred, which keeps the narrower strip in the middle of the
        // screen.
        LinearLayout content_weather = new LinearLayout(context);
        content_weather.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        content_weather.setGravity(Gravity.CENTER);
        container_widget.addView(content_weather);

        // Declared final because the runnable below fills it in; the strip is horizontal, so its
        // children are laid out left to right in the order they are added.
        final LinearLayout Layout_container_widget = new LinearLayout(context);
        Layout_container_widget.setLayoutParams(new LinearLayout.LayoutParams(width_weather_container,height_weather_container));
        Layout_container_widget.setOrientation(LinearLayout.HORIZONTAL);
        content_weather.addView(Layout_container_widget);

        // Every child view of the strip is created and added inside this runnable, after the
        // frames above are already attached.
        MenuManager.getMe().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // TODAY ********************************************************************
                    LinearLayout today_container = (LinearLayout) Utils_componets_View.getView_Key(0, context, width_today_container, height_today_container, "LOBBY_WIDGET_WEATHER_BACKGROUND_TODAY_IMAGE", 3);
                    // Today's panel is added first, so it sits at the left end of the strip.
                    Layout_container_widget.addView(today_container);

                    // The panel content comes from the front-page builder with false as its last
                    // argument; getWigetWeatherFull passes true for the same call.
                    View layout_today = View_FrontPage_Lobby_Touch.LoadInfoWidgetWheather(width_today_container, height_item_day_container, context, false);
                    today_container.addView(layout_today);
                // *************************************************************************************

                //SEPARATION -> SEPARADOR
                Logger.debugSR1_Full("LOBBY","************************* viewSeparation viewSeparation","");

                // Uses forecast entries 1 to 6; entry 0 is never shown here. i also picks the
                // background skin key, ITEM_DAY_1 to ITEM_DAY_6. A missing entry shows placeholders
                // instead of its values.
                for (int i = 1; i < 7; i++) {

                    //SEPARATION
                    LinearLayout container_separation = (LinearLayout) Utils_componets_View.getView_Key(0, context, margen_item_day, height_weather_container, "LOBBY_WIDGET_WEATHER_BACKGROUND_SEPARATION_ITEM_DAY_IMAGE", 3);
                    // Adding a separator before each day gives six separators and six days, which
                    // matches the six margins subtracted when today's width was computed.
                    Layout_container_widget.addView(container_separation);

                    //ITEM DAY
                    String key_bak_day = "LOBBY_WIDGET_WEATHER_BACKGROUND_ITEM_DAY_"+ i +"_IMAGE";
                    // The background skin key changes with i, so each of the six columns can be
                    // styled on its own.
                    LinearLayout container_day = (LinearLayout) Utils_componets_View.getView_Key(0, context, width_item_day_container, height_weather_container, key_bak_day, 3);
                    container_day.setGravity(Gravity.CENTER_HORIZONTAL);
                    container_day.setOrientation(LinearLayout.VERTICAL);
                    Layout_container_widget.addView(container_day);
                    // *************************************************************************************

                    // ITEM DAY TITLE *******************************************************************
                    TextView text_title = new TextView(MenuManager.getMe());
                    // Only the title carries the top margin. The bottom margin is applied later,
                    // to the temperature block.
                    LinearLayout.LayoutParams params_text_item_day_title = new LinearLayout.LayoutParams(width_item_day_container_info, inner_height_title);
                    text_title.setGravity(Gravity.CENTER);
                    params_text_item_day_title.setMargins(0, inner_margen_item_day, 0, 0);
                    text_title.setLayoutParams(params_text_item_day_title);
                    container_day.addView(text_title);


                    // The logging sits in its own try block, so a missing entry or a failing
                    // getter is logged with the exception text and the column still renders.
                    try {
                        Logger.debugSR1_Full("LOBBY","*************************","");
                        Logger.debugSR1_Full("LOBBY","ITEM DAY getDay: " + ArrayListClase_weather_forecast.get(i).getDay(),"");
                        Logger.debugSR1_Full("LOBBY","ITEM DAY getIcon: " + ArrayListClase_weather_forecast.get(i).getIcon(),"");
                        Logger.debugSR1_Full("LOBBY","ITEM DAY getName_status: " + ArrayListClase_weather_forecast.get(i).getName_status(),"");
                        Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_min_celsius: " + ArrayListClase_weather_forecast.get(i).getTemperature_min_celsius(),"");
                        Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_max_celsius: " + ArrayListClase_weather_forecast.get(i).getTemperature_max_celsius(),"");
                        Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_min_farenheit: " + ArrayListClase_weather_forecast.get(i).getTemperature_min_farenheit(),"");
                        Logger.debugSR1_Full("LOBBY","ITEM DAY getTemperature_max_farenheit: " + ArrayListClase_weather_forecast.get(i).getTemperature_max_farenheit(),"");

                    } catch (Exception e) {
                        Logger.debugSR1_Full("LOBBY","ERROR EN LA CLASE FORECAST*************************: " + e.toString(),"");
                    }

                    // Stays "-" if the entry is missing or the date cannot be formatted as a short
                    // weekday.
                    String str_label = "-";
                    try {
                        str_label = UtilsDates.getStrDateDay_DayWeek_Short(context,ArrayListClase_weather_forecast.get(i).getDay());
                    } catch (Exception e) {
                    }
                    // Text attributes are applied even when the placeholder is used, so an empty
                    // column keeps its font and skin.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(str_label,MenuManager.getMe(),
                            "LOBBY_WIDGET_WEATHER_NAME_ITEM_DAY_FONT", text_title,
                            4,Gravity.CENTER, 0, 0, 0, 0);
                    // *************************************************************************************************************

                    //PORCENTAJE ICONO
                    LinearLayout container_inner_ic_day = (LinearLayout) Utils_componets_View.getView(0, context, width_item_day_container_info, inner_height_icon);
                    container_inner_ic_day.setGravity(Gravity.CENTER);
                    container_day.addView(container_inner_ic_day);

                    try {
                        //ICONOS DEL WEATHER *************************************************************************************************************
                        int m_width = (int) (width_item_day_container_info * .6);
                        int m_height = inner_height_icon_weather;

                        // The icon value from the entry is resolved to an id through GetIDForKey,
                        // and that id's string form is used as the image key. If any step fails,
                        // the icon block is left without an image.
                        String id_image = String.valueOf(Funciones_Utilidades.GetIDForKey(ArrayListClase_weather_forecast.get(i).getIcon()));

                        Logger.debugSR1_Full("WEATHER", "id__________: ", id_image);

                        CacheImageView image_weather = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), m_width, m_height, id_image, 14, 1, 0, 1, 0, Gravity.CENTER);


                        container_inner_ic_day.addView(image_weather);
                    } catch (Exception e) {
                    }
                    // ***********************************************************************************************************************************

                    //ITEM DAY STATUS ICON *******************************************************************
                    TextView text_status_item_day = new TextView(MenuManager.getMe());
                    // The status text wraps its content and sits 40% of the image height below it,
                    // so 78 gives 31. It shows at most two lines, ending in an ellipsis.
                    LinearLayout.LayoutParams params_status_item_day_title = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_status_item_day_title.setMargins(0, (int) (inner_height_icon_weather * .4), 0, 0);
                    text_status_item_day.setGravity(Gravity.CENTER);
                    text_status_item_day.setMaxLines(2);
                    text_status_item_day.setEllipsize(TextUtils.TruncateAt.END);
                    text_status_item_day.setLayoutParams(params_status_item_day_title);
                    container_inner_ic_day.addView(text_status_item_day);

                    // Stays "N/A" when the entry is missing. Otherwise the status name is turned
                    // into a string and looked up as a string key.
                    String status_str = "N/A";
                    try {
                        status_str = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), String.valueOf(ArrayListClase_weather_forecast.get(i).getName_status()));
                    } catch (Exception e) {
                    }
                    Funciones_Utilidades.Pon_Atributos_texto_Full(status_str,MenuManager.getMe(),
                            "LOBBY_WIDGET_WEATHER_STATUS_ITEM_DAY_FONT", text_status_item_day,
                            4, Gravity.CENTER, 0, 0, 0, 0);
                    // *************************************************************************************************************

                    // PORCENTAJE TEMPERATURE ***************************************************************************************************************
                    LinearLayout container_temperature = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width_item_day_container_info, inner_height_temperature,
                            0,0,0,inner_margen_bottom_item_day);
                    // Built with a bottom margin of 14 in the example, which closes the column
                    // just as the title's top margin opens it.
                    container_temperature.setGravity(Gravity.CENTER);
                    container_day.addView(container_temperature);

                    // Both labels start as "-". They share one try block, so if the max label is
                    // set and the min call then fails, the max keeps its value and the min shows
                    // "-".
                    String temp_label_min = "-";
                    String temp_label_max = "-";

                    try {
                    // True selects Celsius and false selects Fahrenheit. Each value is rounded and
                    // given a degree sign, so 23.5 becomes "24º".
                    if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)){
                        temp_label_max =  String.valueOf(Round_number(ArrayListClase_weather_forecast.get(i).getTemperature_max_celsius()) + "\u00ba");
                        temp_label_min =  String.valueOf(Round_number(ArrayListClase_weather_forecast.get(i).getTemperature_min_celsius()) + "\u00ba");
                    } else {
                        temp_label_max =  String.valueOf(Round_number(ArrayListClase_weather_forecast.get(i).getTemperature_max_farenheit()) + "\u00ba");
                        temp_label_min =  String.valueOf(Round_number(ArrayListClase_weather_forecast.get(i).getTemperature_min_farenheit()) + "\u00ba");
                    }
                    } catch (Exception e) {
                    }

                    //ITEM DAY MAX TEMP
                    TextView text_item_day_max = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams params_text_item_day_max = new LinearLayout.LayoutParams(width_item_day_container_info, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The bottom margin on the max label puts the gap of 17 in the example between
                    // max and min, so the max sits above.
                    params_text_item_day_max.setMargins(0, 0, 0, inner_margen_in_grade);
                    text_item_day_max.setGravity(Gravity.CENTER);
                    text_item_day_max.setLayoutParams(params_text_item_day_max);
                    container_temperature.addView(text_item_day_max);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(temp_label_max,MenuManager.getMe(),
                            "LOBBY_WIDGET_WEATHER_MAX_TEMP_ITEM_DAY_FONT", text_item_day_max,
                            4, Gravity.CENTER, 0, 0, 0, 0);

                    //ITEM DAY MIN TEMP
                    TextView text_item_day_min = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams params_text_item_day_min = new LinearLayout.LayoutParams(width_item_day_container_info, ViewGroup.LayoutParams.WRAP_CONTENT);
                    text_item_day_min.setGravity(Gravity.CENTER);
                    text_item_day_min.setLayoutParams(params_text_item_day_min);
                    container_temperature.addView(text_item_day_min);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(temp_label_min,MenuManager.getMe(),
                            "LOBBY_WIDGET_WEATHER_MIN_TEMP_ITEM_DAY_FONT", text_item_day_min,
                            4, Gravity.CENTER, 0, 0, 0, 0);
                    // ******************************************************************************************************************************************
                }
        }});
    }


    /**
     * Builds one vertical skinned item, attaches it to container_page right away and returns it,
     * then logs every field of the entry. There is no guard here, so a null entry throws from the
     * first getter.
     */
    public static LinearLayout getItemDay(Context context, int m_width, int m_height, Clase_weather_forecast ArrayListClase_weather_forecast, String key_skin, LinearLayout container_page) {
        //DEBUG
        final String TAG = "LOBBY";

        Logger.debugSR1_Full(TAG,"************************* getItemDay","");

        LinearLayout item = (LinearLayout) Utils_componets_View.getView_Key(0, context, m_width, m_height, key_skin, 3);
        item.setOrientation(LinearLayout.VERTICAL);
        container_page.addView(item);

            TextView text_selected_day = new TextView(MenuManager.getMe());
            LinearLayout.LayoutParams params_text_selected_day = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            text_selected_day.setLayoutParams(params_text_selected_day);
            item.addView(text_selected_day);

            // The day value is shown exactly as stored, without the short-weekday formatting the
            // other builders apply.
            Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClase_weather_forecast.getDay(), MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT", text_selected_day, 4, Gravity.CENTER, 0, 0, 0, 0);

        Logger.debugSR1_Full(TAG,"*************************","");


        Logger.debugSR1_Full(TAG,"ITEM DAY getDay: " + ArrayListClase_weather_forecast.getDay(),"");
            Logger.debugSR1_Full(TAG,"ITEM DAY getIcon: " + ArrayListClase_weather_forecast.getIcon(),"");
            Logger.debugSR1_Full(TAG,"ITEM DAY getName_status: " + ArrayListClase_weather_forecast.getName_status(),"");
            Logger.debugSR1_Full(TAG,"ITEM DAY getTemperature_min_celsius: " + ArrayListClase_weather_forecast.getTemperature_min_celsius(),"");
            Logger.debugSR1_Full(TAG,"ITEM DAY getTemperature_max_celsius: " + ArrayListClase_weather_forecast.getTemperature_max_celsius(),"");
            Logger.debugSR1_Full(TAG,"ITEM DAY getTemperature_min_farenheit: " + ArrayListClase_weather_forecast.getTemperature_min_farenheit(),"");
            Logger.debugSR1_Full(TAG,"ITEM DAY getTemperature_max_farenheit: " + ArrayListClase_weather_forecast.getTemperature_max_farenheit(),"");

        return item;
    }

    /**
     * Rounds to the nearest integer with Math.rint, where ties go to the even neighbour: 2.5 gives
     * "2", 3.5 gives "4" and -0.4 gives "0". NaN casts to 0, and values beyond the int range clamp
     * to its limits.
     */
    public static String Round_number(double aa_double)
    {
        String aa_str = "-";
        try {
            aa_str = String.valueOf((int) Math.rint(aa_double));
        } catch (Exception e) {
        }
        return aa_str;
    }


    /**
     * Stacks today's panel, inner_width_today tall, above four day rows built from entries 1 to 4.
     * The list must therefore hold at least five entries, or get throws.
     */
    public static LinearLayout getWigetWeatherFull(Context context, int m_width, int m_height, int inner_width_today, ArrayList<Clase_weather_forecast> ArrayListClase_weather_forecast, Clase_weather_now clase_weather_now, boolean isSkinEdit) {

        LinearLayout container = (LinearLayout) Utils_componets_View.getView(0, context, m_width, m_height);
        container.addView(View_FrontPage_Lobby_Touch.LoadInfoWidgetWheather(m_width, inner_width_today, context,true));

        // The rows share the height that is left over equally, so m_height 800 and a panel of 320
        // give (800 - 320) / 4 = 120 per row. Up to three pixels of remainder are dropped.
        int item_height = (m_height - inner_width_today) / 4;

        for (int i = 1; i < 5; i++) {

            //ITEM DAY
            String key_bak_day = "LOBBY_WIDGET_WEATHER_BACKGROUND_ITEM_DAY_"+ i +"_IMAGE";

            // Each row gets its own background skin key, numbered 1 to 4 to match its index in the
            // forecast.
            LinearLayout item = getWidgetWeatherItemHorizontal(context, m_width, item_height, ArrayListClase_weather_forecast.get(i), key_bak_day);

            container.addView(item);
        }

        return container;
    }

    /**
     * The row is split across three cells: the date takes 35% of the width, the icon cell 25% and
     * the temperature cell 40. The icon is a square 60% of the icon cell's width. With m_width 400
     * these are 140, 100, 160 and an icon of 60.
     */
    public static LinearLayout getWidgetWeatherItemHorizontal(Context context, int m_width, int m_height, Clase_weather_forecast ArrayListClase_weather_forecast, String key_style) {
        int width_day = (int) ( m_width * .35);
        int width_temperature = (int) ( m_width * .25);
        int width_icon = (int) ( m_width * .4);
        int height_icon = (int) ( width_temperature * .6);

        LinearLayout container_page = (LinearLayout) Utils_componets_View.getView_Key(8, context, m_width, m_height, key_style, 3);

        // Stays "-" when the day cannot be formatted, so the row still renders with a placeholder
        // date.
        String date = "-";
        try {
            date = UtilsDates.getStrDateDay_DayWeek_Short(context, ArrayListClase_weather_forecast.getDay());
        } catch (Exception e) {
        }

        Logger.debugSR1_Full("LOBBY","LA DATE (getWidgetWeatherItemHorizontal) ES: " + date,"");

        TextView text_day = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, date, width_day, m_height,
                null, -1, 1, 0,1,0,
                Gravity.CENTER, "LOBBY_WIDGET_WEATHER_FRONT_HZ_DATE_TEMP_ITEM_DAY_FONT", Gravity.CENTER,1,true);
        container_page.addView(text_day);

        LinearLayout container_icon = (LinearLayout) Utils_componets_View.getView(0, context, width_temperature, m_height);
        container_icon.setGravity(Gravity.CENTER);
        container_page.addView(container_icon);

        //SETEO DE ICONO
        try {

            // Any failure in resolving or loading the icon leaves the icon cell empty, and the
            // rest of the row is still built.
            String id_image = String.valueOf(Funciones_Utilidades.GetIDForKey(ArrayListClase_weather_forecast.getIcon()));
            Logger.debugSR1_Full("WEATHER", "id__________: ", id_image);
            CacheImageView image_weather = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), height_icon, height_icon, id_image, 14, 0, 0, 0, 0, Gravity.CENTER);

            container_icon.addView(image_weather);
        } catch (Exception e) {
        }

        LinearLayout container_temperature = (LinearLayout) Utils_componets_View.getView(8, context, width_icon, m_height);
        // Aligned right and centred vertically, so the temperatures sit against the right edge of
        // the row.
        container_temperature.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        container_page.addView(container_temperature);

        String temp_label_min = null;
        String temp_label_max = null;

        // Unlike the strip, these reads are not wrapped in a try block, so a failing getter
        // propagates to the caller instead of showing "-".
        if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)){
            temp_label_max =  String.valueOf(Round_number(ArrayListClase_weather_forecast.getTemperature_max_celsius()) + "\u00ba");
            temp_label_min =  String.valueOf(Round_number(ArrayListClase_weather_forecast.getTemperature_min_celsius()) + "\u00ba");
        } else {
            temp_label_max =  String.valueOf(Round_number(ArrayListClase_weather_forecast.getTemperature_max_farenheit()) + "\u00ba");
            temp_label_min =  String.valueOf(Round_number(ArrayListClase_weather_forecast.getTemperature_min_farenheit()) + "\u00ba");
        }

        TextView text_temp_max = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, temp_label_max, ViewGroup.LayoutParams.WRAP_CONTENT, m_height, null, -1,
                1, 0, 0, 0,
                Gravity.CENTER, "LOBBY_WIDGET_WEATHER_FRONT_HZ_MAX_TEMP_ITEM_DAY_FONT", Gravity.CENTER,1,true);
        container_temperature.addView(text_temp_max);

        // The two leading spaces put a visible gap between the max value and the min value.
        TextView text_temp_min = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "  " + temp_label_min, ViewGroup.LayoutParams.WRAP_CONTENT, m_height, null, -1,
                0, 0, 1, 0,
                Gravity.CENTER, "LOBBY_WIDGET_WEATHER_FRONT_HZ_MIN_TEMP_ITEM_DAY_FONT", Gravity.CENTER,1,true);
        container_temperature.addView(text_temp_min);

        return container_page;
    }

}
