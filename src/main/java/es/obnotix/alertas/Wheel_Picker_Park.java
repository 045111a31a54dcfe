/*
 * Builds full-screen modal wheel pickers for a calendar date, or for a delivery day and time,
 * entirely in code. Each picker has a backdrop that closes it when tapped, a panel pinned to the
 * bottom with a title, a confirm strip and a row of WheelViews, and it is shown through the static
 * dialog_picker. Some pickers' wheel listeners clamp the selection to a minimum or maximum. The
 * date pickers then call an updateDays variant, which rebuilds the day wheel for the chosen month
 * and writes the static Date_Day, Date_Mouth and Date_Year. On confirm, the handler closes the
 * dialog with HidePicker, zero-pads the values and passes the string to a Response_Alert, a
 * FragmentControlExtends or Gestion_Fragment. Every field is static, so opening a second picker
 * replaces the first one's dialog reference and stored selection.
 */
package es.obnotix.alertas;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import smart.resortuno.elment_interface.ConfigTextParam;
import smart.resortuno.elment_interface.Interfaces_Group_Button;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.wheel.AbstractWheelTextAdapter;
import smart.resortuno.wheel.ArrayWheelAdapter;
import smart.resortuno.wheel.NumericWheelAdapter;
import smart.resortuno.wheel.OnWheelChangedListener;
import smart.resortuno.wheel.WheelView;

/**
 * Stateless apart from its static fields: every picker shares them, and each Show method
 * overwrites them when it runs.
 */
public class Wheel_Picker_Park {
    static int index;
    public static int TYPE_DATE_START = 0;
    public static int TYPE_DATE_OUT = 1;

    /**
     * Last date chosen in a date picker: day from 1, month from 1 to 12, four-digit year. The
     * updateDays variants write these after every wheel change, and the confirm handlers read
     * them. The stored date is only as fresh as the last listener run.
     */
    static int Date_Day = 0;
    static int Date_Mouth = 0;
    static int Date_Year = 0;
    /**
     * Id taken from Utils.getNumberId each time a picker is built. It is passed into the confirm
     * button's Interfaces_Group_Button data.
     */
    static int Identificator_Boton_Picker = 0;
    /**
     * The dialog currently on screen. Each Show method replaces it, and HidePicker dismisses it
     * and sets it back to null.
     */
    static Dialog dialog_picker;
    /**
     * Last string handed to a callback by a date picker's confirm button. It is year-month-day in
     * the PMS picker and day-month-year in the other date pickers.
     */
    static String info_value = "";

    /**
     * Panel heights are fractions of the device width, not the height. With a 1080 px wide screen
     * the title is 162 px, the wheels 540 px and the confirm strip 216 px.
     */
    static float alto_header_picker_room_services_date = 0.15f;
    static float alto_picker_room_services_date = 0.5f;
    static float alto_button_ok_picker_room_services_date = 0.2f;
    
    /**
     * Shows a day, month and year picker whose year wheel is indexed by the year value itself.
     * Only the maximum date is enforced. min_date and max_date are read as day-month-year split on
     * "-". On confirm, the date goes out as year-month-day: to response_Alert when it is set,
     * otherwise to Gestion_Fragment with identificador and id_button. Precarga, when not null,
     * supplies the title styling and the button colours.
     */
    public static void ShowPickerInfo_PMS_Date(String title, String min_date,String max_date,int id_button, final String identificador,final Context context, final Response_Alert response_Alert, JsonNode Precarga) {

        // Field 0 is the day, 1 the month (1 to 12) and 2 the year. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException,
        // before any view is created.
        final int day_min = Integer.valueOf(min_date.split("-")[0]);
        final int mouth_min = Integer.valueOf(min_date.split("-")[1]);
        final int year_min = Integer.valueOf(min_date.split("-")[2]);

        final int day_to = Integer.valueOf(max_date.split("-")[0]);
        final int mouth_to = Integer.valueOf(max_date.split("-")[1]);
        final int year_to = Integer.valueOf(max_date.split("-")[2]);

        // Wheel, title and button heights all scale with the screen width, so the panel keeps its
        // proportions across densities.
        int height_wheel = (int)(Utils.getWidthDevice(context) * alto_picker_room_services_date);
        int height_title = (int)(Utils.getWidthDevice(context) * alto_header_picker_room_services_date);
        int height_button = (int)(Utils.getWidthDevice(context) * alto_button_ok_picker_room_services_date);
        int margen = Utils.getTamanioMargenTemplate(context);

        // Usable width for the three wheels, after the template margin on the left and right. It
        // is split 25/50/25 between day, month and year.
        int width_wheel = Utils.getWidthDevice(context)-(margen * 2);
        
        // Full-screen container holding the tap-to-close backdrop and, on top of it, the picker
        // panel.
        final RelativeLayout root = new RelativeLayout(context);

        LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        root.setLayoutParams(params_root);

        LinearLayout background = new LinearLayout(context);
        RelativeLayout.LayoutParams params_background = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        background.setLayoutParams(params_background);

        root.addView(background);

        // A tap on the dimmed area outside the panel closes the picker without calling any
        // callback.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePicker();
            }
        });

        // Panel height is two margins plus the three sections. For example, with a 1080 px width
        // and a 30 px margin: 60 + 540 + 216 + 162 = 978 px.
        int height_root = (Utils.getTamanioMargenTemplate(context)*2)+height_wheel+height_button+height_title;

        LinearLayout root_int = new LinearLayout(context);
        RelativeLayout.LayoutParams params_root_int = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height_root);
        // Pins the panel to the bottom edge of the full-screen root, leaving the backdrop visible
        // above it.
        params_root_int.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root_int.setOrientation(LinearLayout.VERTICAL);
        root_int.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        root_int.setLayoutParams(params_root_int);
        root.addView(root_int);


        // The empty listener makes the panel clickable, so it consumes taps. Without it, a tap on
        // the panel would fall through to the backdrop underneath and close the picker.
        root_int.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        
        //-----------------------------------------------
        LinearLayout layout_title = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_title = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_title);
        layout_title.setOrientation(LinearLayout.HORIZONTAL);
        layout_title.setLayoutParams(params_layout_title);
        root_int.addView(layout_title);

        TextView text_title = new TextView(context);
        text_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        layout_title.addView(text_title);
        // With Precarga, the helper sets both the styling and the title text. Without it, the
        // default style is applied and the text is set separately.
        if(Precarga!=null) {
            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Precarga, title, context, "PICKER_TITULO_FONT", text_title, 4, Gravity.CENTER, 0, 0, 0, 0);

        }else {
            Funciones_Utilidades.Pon_Atributos_texto(context, "PICKER_TITULO_FONT", text_title, 4, Gravity.CENTER, 0, 0, 0, 0);
            text_title.setText(title);
        }
        //--------------------------------------------------------


        //-----------------------------------------------------

        LinearLayout layout_button = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_button = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_button);
        layout_button.setLayoutParams(params_layout_button);
        // Strip colour comes from the BACKGROUND_PICKER_BUTTON_COLOR key, looked up through
        // Precarga or through the app data.
        layout_button.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKeyPrecargaOData(context,"BACKGROUND_PICKER_BUTTON_COLOR",Precarga)   );
        root_int.addView(layout_button);

        // A fresh id on every call, so confirm buttons from earlier pickers do not share an id
        // with this one.
        Identificator_Boton_Picker = Utils.getNumberId();

        int corner_borde =  Utils.getCornerButtonSmall(context);
        // The button is 85% of the screen width and 75% of the strip height, centred by equal side
        // and top margins. For example, width 1080 and strip 216 give a 918 x 162 button, a side
        // margin of 81 and a top margin of 27.
        int width_button = (int)(Utils.getWidthDevice(context)*0.85);
        int height_button_img = (int)(height_button*0.75);
        int margen_top = (int)((height_button-height_button*0.75)/2);
        int moadmin = ((Utils.getWidthDevice(context)-width_button)/2);
        int width_border = Utils.getWidthBorderButton(context);

        ConfigTextParam configTextParam = new ConfigTextParam(Funciones_Utilidades.Obtener_String_Key(context,"OK"));
        Interfaces_Group_Button data= new Interfaces_Group_Button(
                Identificator_Boton_Picker,"",
                configTextParam,
                80,
                "JSON CON LA INFO PARA LA LLAMADA",0, "PICKER_TITULO_FONT");
        RelativeLayout layout_button_img = (RelativeLayout) UtilsElementInterfaces.ButtonLayoutTextBorder(context,width_button,height_button_img,corner_borde,
                Funciones_Utilidades.ObtenerColorForKey(context,"APP_PRIMARY_COLOR"),
                Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"),moadmin,
                margen_top,0,margen_top,data,null,width_border,
                Funciones_Utilidades.ObtenerColorForKeyPrecargaOData(context,"APP_SECONDARY_COLOR",Precarga),Precarga);


        layout_button.addView(layout_button_img);


        // Reads the static date fields that the last updateDays_PMS call left behind, not the
        // wheels directly. The dialog is closed before the callback runs.
        layout_button_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePicker();

                String dia = String.valueOf(Date_Day);
                String month = String.valueOf(Date_Mouth);


                // Zero-pads to two digits, so day 5 and month 3 become "05" and "03". Values that
                // already have two digits are left as they are.
                if(dia.length() == 1){
                    dia ="0"+dia;
                }
                if(month.length() == 1){
                    month = "0"+month;
                }
                // Year first, then month and day, separated by dashes. This order differs from the
                // day-month-year order the other date pickers emit.
                info_value = Date_Year+"-"+month+"-"+dia;

                // A non-null response_Alert takes priority. Otherwise the value is routed to
                // Gestion_Fragment with the same identifier and button id.
                if(response_Alert!=null){
                    Logger.debugSR1_Full("AUTHENTICATOR","response_Alert!=null info_value: "+info_value+" identificador:"+identificador,"");
                    response_Alert.onResponse_alert(identificador,id_button,info_value);
                }else{
                    Logger.debugSR1_Full("AUTHENTICATOR","response_Alert==null info_value: "+info_value+" response_Alert:"+response_Alert,"");
                    Gestion_Fragment.OptionTabButtonActionExtends(identificador,id_button,info_value);

                }
            }
        });

        //-----------------------------------------------
        LinearLayout layout_wheels = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_wheels = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_wheel);
        params_layout_wheels.setMargins(margen,margen,margen,0);
        layout_wheels.setOrientation(LinearLayout.HORIZONTAL);
        layout_wheels.setLayoutParams(params_layout_wheels);
        root_int.addView(layout_wheels);



        // Three wheels fill the row left to right as day, month and year, in that order of
        // addView.
        WheelView WheelView_Day = new WheelView(context);
        WheelView_Day.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.25),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Day);

        WheelView WheelView_Month = new WheelView(context);
        WheelView_Month.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.5),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Month);

        WheelView WheelView_Year = new WheelView(context);
        WheelView_Year.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.25),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Year);

        // calendar holds today's date. Calendar_D and Calendar_H start at now and become the
        // minimum and maximum dates.
        final Calendar calendar = Calendar.getInstance();
        final Calendar Calendar_D = Calendar.getInstance();
        final Calendar Calendar_H = Calendar.getInstance();


        // Only the minimum's parts are tested. When any of them is zero, neither bound is applied
        // and both calendars keep today's date.
        if(day_min!=0 && mouth_min!=0 && year_min!=0) {

            Calendar_H.set(Calendar.DAY_OF_MONTH,day_to);
            // Calendar months are 0-based, so input month 12 becomes 11.
            Calendar_H.set(Calendar.MONTH,mouth_to-1);
            Calendar_H.set(Calendar.YEAR,year_to);
            Calendar_D.set(Calendar.DAY_OF_MONTH,day_min);
            Calendar_D.set(Calendar.MONTH,mouth_min-1);
            Calendar_D.set(Calendar.YEAR,year_min);
        }

        // Clamps only against the maximum date. When the year wheel shows the maximum year, a
        // later month snaps back to the maximum month. A later day in that month snaps back to the
        // maximum day. The day wheel is then rebuilt and the static fields refreshed.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                if(WheelView_Year.getCurrentItem() == Calendar_H.get(Calendar.YEAR)){

                    if(WheelView_Month.getCurrentItem() > Calendar_H.get(Calendar.MONTH) ){
                        WheelView_Month.setCurrentItem(Calendar_H.get(Calendar.MONTH));
                    }

                    // Because && binds tighter than ||, this reads as (day past the maximum and
                    // month equal to the maximum month) or month past the maximum month. The day
                    // index is the day minus 1.
                    if(WheelView_Day.getCurrentItem() > (Calendar_H.get(Calendar.DAY_OF_MONTH)-1) && WheelView_Month.getCurrentItem() == Calendar_H.get(Calendar.MONTH) || WheelView_Month.getCurrentItem() > Calendar_H.get(Calendar.MONTH)){
                        WheelView_Day.setCurrentItem((Calendar_H.get(Calendar.DAY_OF_MONTH)-1));
                    }
                }

                // Runs after every change on any of the three wheels, so the day count and the
                // static fields always follow the latest month and year.
                updateDays_PMS(context, WheelView_Year, WheelView_Month, WheelView_Day,Calendar_D);


            }
        };



        // Month wheel items are indexed 0 to 11, matching Calendar.MONTH, so the item index can be
        // set into a Calendar directly.
        int curMonth = calendar.get(Calendar.MONTH);
        // Full month names in the device's default locale, in calendar order.
        String months[] = new String[] {getMonthForInt(0),getMonthForInt(1),getMonthForInt(2),getMonthForInt(3),getMonthForInt(4),getMonthForInt(5),getMonthForInt(6),getMonthForInt(7),getMonthForInt(8),getMonthForInt(9),getMonthForInt(10),getMonthForInt(11)};
        WheelView_Month.setViewAdapter(new Wheel_Picker_Park.DateArrayAdapter(context, months, curMonth,Gravity.CENTER, Utils.obtener_tam_letra_Picker(context)));
        WheelView_Month.setCurrentItem(curMonth);
        WheelView_Month.addChangingListener(listener);

        // The year wheel index is the year value itself
        int curYear = calendar.get(Calendar.YEAR);
        WheelView_Year.setViewAdapter(new Wheel_Picker_Park.DateNumericAdapter(context, 0, curYear, 0));
        // The adapter ends at the current year, so selecting curYear puts the wheel on its last
        // item.
        WheelView_Year.setCurrentItem(curYear);
        WheelView_Year.addChangingListener(listener);

        // day
        updateDays_PMS(context, WheelView_Year, WheelView_Month, WheelView_Day,Calendar_D);
        // Day items are 0-based, so today's day of month minus one selects today.
        WheelView_Day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        WheelView_Day.addChangingListener(listener);

        // Seeds the stored day directly, because updateDays_PMS ran before the day wheel was moved
        // to today.
        Date_Day =calendar.get(Calendar.DAY_OF_MONTH);
        // requestWindowFeature must be called before setContentView, or Android throws. The window
        // is then sized to the full device so the root layout covers the screen.
        dialog_picker =new Dialog(context);
        dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams Ventana = new WindowManager.LayoutParams();
        Ventana.copyFrom(dialog_picker.getWindow().getAttributes());
        Ventana.width = Utils.getWidthDevice(context);
        Ventana.height = Utils.getHeightDevice(context);
        dialog_picker.getWindow().setAttributes(Ventana);

        dialog_picker.setContentView(root);
        dialog_picker.setCancelable(true);
        // dimAmount is changed after the first setAttributes, so the second setAttributes call is
        // what applies the 0.6 dim.
        Ventana.dimAmount = 0.6f;
        dialog_picker.getWindow().setAttributes(Ventana);
        dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A transparent window background leaves only the dim and the bottom panel visible.
        dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_picker.show();

        // Runs the listener once by hand after show. This applies the maximum-date clamp to the
        // initial selection and rewrites all three static fields from the wheels.
        listener.onChanged(WheelView_Day, WheelView_Day.getCurrentItem(), WheelView_Day.getCurrentItem());

    }

    /**
     * Shows a day, month and year picker whose year wheel holds an offset from the current year.
     * The listener keeps the selection between the minimum and the maximum. Its title always comes
     * from the SELECT_DELIVERY_DAY string key. On confirm, the date goes to Gestion_Fragment as
     * day-month-year. The whole body is wrapped in a catch, so any exception while building only
     * prints a stack trace and no dialog appears.
     */
    public static void ShowPickerInfo_RoomServices_Date(String title, String min_date,String max_date,int id_button, final String identificador,final Context context) {
        try{

        // Same day-month-year split as the PMS picker. A malformed string here is caught by the
        // outer catch instead of reaching the caller.
        final int day_min = Integer.valueOf(min_date.split("-")[0]);
        final int mouth_min = Integer.valueOf(min_date.split("-")[1]);
        final int year_min = Integer.valueOf(min_date.split("-")[2]);

        final int day_to = Integer.valueOf(max_date.split("-")[0]);
        final int mouth_to = Integer.valueOf(max_date.split("-")[1]);
        final int year_to = Integer.valueOf(max_date.split("-")[2]);

        int height_wheel = (int)(Utils.getWidthDevice(context) * alto_picker_room_services_date);
        int height_title = (int)(Utils.getWidthDevice(context) * alto_header_picker_room_services_date);
        int height_button = (int)(Utils.getWidthDevice(context) * alto_button_ok_picker_room_services_date);
        int margen = Utils.getTamanioMargenTemplate(context);

        int width_wheel = Utils.getWidthDevice(context)-(margen * 2);

        final RelativeLayout root = new RelativeLayout(context);

        LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        root.setLayoutParams(params_root);

        LinearLayout background = new LinearLayout(context);
        RelativeLayout.LayoutParams params_background = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        background.setLayoutParams(params_background);

        root.addView(background);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePicker();
            }
        });

        int height_root = (Utils.getTamanioMargenTemplate(context)*2)+height_wheel+height_button+height_title;

        LinearLayout root_int = new LinearLayout(context);
        RelativeLayout.LayoutParams params_root_int = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height_root);
        params_root_int.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root_int.setOrientation(LinearLayout.VERTICAL);
        root_int.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        root_int.setLayoutParams(params_root_int);
        root.addView(root_int);

        root_int.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //-----------------------------------------------
        LinearLayout layout_title = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_title = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_title);
        layout_title.setOrientation(LinearLayout.HORIZONTAL);
        layout_title.setLayoutParams(params_layout_title);
        root_int.addView(layout_title);

        TextView text_title = new TextView(context);
        text_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        layout_title.addView(text_title);
        Funciones_Utilidades.Pon_Atributos_texto(context,"PICKER_TITULO_FONT",text_title,4,Gravity.CENTER,0,0,0,0);
        // The title text comes from a string key, not from the title parameter.
        text_title.setText(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_DELIVERY_DAY"));
        //-----------------------------------------------------

        LinearLayout layout_button = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_button = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_button);
        layout_button.setLayoutParams(params_layout_button);
        // Unlike the PMS picker, the strip colour is the fixed popup colour from
        // Config_Static_COLOR.
        layout_button.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR);
        root_int.addView(layout_button);

        Identificator_Boton_Picker = Utils.getNumberId();

        int corner_borde =  Utils.getCornerButtonSmall(context);
        int width_button = (int)(Utils.getWidthDevice(context)*0.85);
        int height_button_img = (int)(height_button*0.75);
        int margen_top = (int)((height_button-height_button*0.75)/2);
        int moadmin = ((Utils.getWidthDevice(context)-width_button)/2);
        int width_border = Utils.getWidthBorderButton(context);


        ConfigTextParam configTextParam = new ConfigTextParam(Funciones_Utilidades.Obtener_String_Key(context,"OK"));
        Interfaces_Group_Button data= new Interfaces_Group_Button(
                Identificator_Boton_Picker,"",
                configTextParam,
                80,
                "JSON CON LA INFO PARA LA LLAMADA",0, "PICKER_TITULO_FONT");
        RelativeLayout layout_button_img = (RelativeLayout) UtilsElementInterfaces.ButtonLayoutTextBorder(context,width_button,height_button_img,corner_borde,
                Funciones_Utilidades.ObtenerColorForKey(context,"APP_PRIMARY_COLOR"),
                Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"),moadmin,
                margen_top,0,margen_top,data,null,width_border,
                Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"),null);

        layout_button.addView(layout_button_img);



        // Builds day-month-year from the static fields, each part padded to two digits, and passes
        // it only to Gestion_Fragment.
        layout_button_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePicker();

                String dia = String.valueOf(Date_Day);
                String month = String.valueOf(Date_Mouth);

                if(dia.length() == 1){
                    dia ="0"+dia;
                }
                if(month.length() == 1){
                    month = "0"+month;
                }
                // For example, Date_Day 5 and Date_Mouth 3 give "05-03-" followed by the year.
                info_value = dia+"-"+month+"-"+Date_Year;
                Gestion_Fragment.OptionTabButtonActionExtends(identificador,id_button,info_value);
            }
        });


        //-----------------------------------------------
        LinearLayout layout_wheels = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_wheels = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_wheel);
        params_layout_wheels.setMargins(margen,margen,margen,0);
        layout_wheels.setOrientation(LinearLayout.HORIZONTAL);
        layout_wheels.setLayoutParams(params_layout_wheels);
        root_int.addView(layout_wheels);



        WheelView WheelView_Day = new WheelView(context);
        WheelView_Day.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.25),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Day);

        WheelView WheelView_Month = new WheelView(context);
        WheelView_Month.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.5),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Month);

        WheelView WheelView_Year = new WheelView(context);
        WheelView_Year.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.25),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Year);

        final Calendar calendar = Calendar.getInstance();
        final Calendar Calendar_D = Calendar.getInstance();
        final Calendar Calendar_H = Calendar.getInstance();


        // As in the PMS picker, bounds are set only when every part of the minimum is non-zero.
        // Otherwise both bounds are today.
        if(day_min!=0 && mouth_min!=0 && year_min!=0) {

            Calendar_H.set(Calendar.DAY_OF_MONTH,day_to);
            Calendar_H.set(Calendar.MONTH,mouth_to-1);
            Calendar_H.set(Calendar.YEAR,year_to);
            Calendar_D.set(Calendar.DAY_OF_MONTH,day_min);
            Calendar_D.set(Calendar.MONTH,mouth_min-1);
            Calendar_D.set(Calendar.YEAR,year_min);
        }


        // Keeps the selection between the minimum (Calendar_D) and maximum (Calendar_H) dates; the year wheel holds an offset from the current year
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Minimum and maximum in the same year. The expression year of D plus item <= year
                // of D reduces to item <= 0, so the minimum checks apply only on the first year
                // item.
                if(Calendar_D.get(Calendar.YEAR) == Calendar_H.get(Calendar.YEAR)){

                    // On the first year item, a month before the minimum month jumps forward to
                    // the minimum month.
                    if(WheelView_Month.getCurrentItem() < Calendar_D.get(Calendar.MONTH) && Calendar_D.get(Calendar.YEAR)+WheelView_Year.getCurrentItem() <= Calendar_D.get(Calendar.YEAR)){
                        WheelView_Month.setCurrentItem(Calendar_D.get(Calendar.MONTH));
                    }
                    Logger.debugSR1_Basic("ROOM_SERVICES","en onchanged1 mes actual"+WheelView_Month.getCurrentItem());
                    // A day before the minimum day, in a month at or before the minimum month, is
                    // raised to the minimum day. Its index is the day minus 1.
                    if(WheelView_Day.getCurrentItem() < (Calendar_D.get(Calendar.DAY_OF_MONTH)-1) && WheelView_Month.getCurrentItem() <= Calendar_D.get(Calendar.MONTH) && Calendar_D.get(Calendar.YEAR)+WheelView_Year.getCurrentItem() <= Calendar_D.get(Calendar.YEAR)){
                        WheelView_Day.setCurrentItem((Calendar_D.get(Calendar.DAY_OF_MONTH)-1));
                    }

                    // The second condition reduces to year item >= 0, which holds for every wheel
                    // index. So a month after the maximum month always snaps back to it.
                    if(WheelView_Month.getCurrentItem() > Calendar_H.get(Calendar.MONTH) && WheelView_Year.getCurrentItem()+Calendar_H.get(Calendar.YEAR) >= Calendar_H.get(Calendar.YEAR)){
                        WheelView_Month.setCurrentItem(Calendar_H.get(Calendar.MONTH));
                    }

                    // Read as (day past the maximum, in the maximum month, on year item 0) or
                    // month past the maximum or year item above 0. Any of these moves the day to
                    // the maximum day.
                    if(WheelView_Day.getCurrentItem() > (Calendar_H.get(Calendar.DAY_OF_MONTH)-1) && WheelView_Month.getCurrentItem() == Calendar_H.get(Calendar.MONTH) && (Calendar_H.get(Calendar.YEAR)+WheelView_Year.getCurrentItem()) == Calendar_H.get(Calendar.YEAR)|| WheelView_Month.getCurrentItem() > Calendar_H.get(Calendar.MONTH) || (Calendar_H.get(Calendar.YEAR)+WheelView_Year.getCurrentItem()) > Calendar_H.get(Calendar.YEAR)){
                        WheelView_Day.setCurrentItem((Calendar_H.get(Calendar.DAY_OF_MONTH)-1));
                    }

                    // With both bounds in one year, any later year item is sent back to item 0,
                    // the bounds' year.
                    if((Calendar_H.get(Calendar.YEAR)+WheelView_Year.getCurrentItem()) > Calendar_H.get(Calendar.YEAR) && Calendar_D.get(Calendar.YEAR) == Calendar_H.get(Calendar.YEAR)){
                        WheelView_Year.setCurrentItem(0);
                    }

                }else{
                    // Bounds in different years, on a later year item. When the item equals the
                    // year gap, it is the maximum's year and month and day are clamped to the
                    // maximum. For example, a minimum in year Y and a maximum in Y+1 give a gap of
                    // 1, so item 1 is clamped.
                    if(WheelView_Year.getCurrentItem()>0){
                        if(WheelView_Year.getCurrentItem() == Calendar_H.get(Calendar.YEAR)-Calendar_D.get(Calendar.YEAR)){
                            if(WheelView_Month.getCurrentItem() > Calendar_H.get(Calendar.MONTH)){
                                Logger.debugSR1_Basic("ROOM_SERVICES","en onchanged77");
                                WheelView_Month.setCurrentItem(Calendar_H.get(Calendar.MONTH));
                            }
                            Logger.debugSR1_Basic("ROOM_SERVICES","en onchanged8");
                            if(WheelView_Day.getCurrentItem() > (Calendar_H.get(Calendar.DAY_OF_MONTH)-1) && WheelView_Month.getCurrentItem() == Calendar_H.get(Calendar.MONTH)|| WheelView_Month.getCurrentItem() > Calendar_H.get(Calendar.MONTH) ||   WheelView_Year.getCurrentItem() > Calendar_H.get(Calendar.YEAR)-Calendar_D.get(Calendar.YEAR)){
                                WheelView_Day.setCurrentItem((Calendar_H.get(Calendar.DAY_OF_MONTH)-1));
                            }
                        }
                        // A year item beyond the gap is pulled back to the gap, the maximum's
                        // year.
                        if(WheelView_Year.getCurrentItem() > Calendar_H.get(Calendar.YEAR)-Calendar_D.get(Calendar.YEAR)){
                            WheelView_Year.setCurrentItem(Calendar_H.get(Calendar.YEAR)-Calendar_D.get(Calendar.YEAR));
                        }
                    }else{
                        // On year item 0 of a multi-year range, only the minimum month and day are
                        // enforced, using the same tests as the single-year branch.
                        if(WheelView_Month.getCurrentItem() < Calendar_D.get(Calendar.MONTH) && Calendar_D.get(Calendar.YEAR)+WheelView_Year.getCurrentItem() <= Calendar_D.get(Calendar.YEAR)){
                            WheelView_Month.setCurrentItem(Calendar_D.get(Calendar.MONTH));
                        }

                        if(WheelView_Day.getCurrentItem() < (Calendar_D.get(Calendar.DAY_OF_MONTH)-1) && WheelView_Month.getCurrentItem() <= Calendar_D.get(Calendar.MONTH) && Calendar_D.get(Calendar.YEAR)+WheelView_Year.getCurrentItem() <= Calendar_D.get(Calendar.YEAR)){
                            WheelView_Day.setCurrentItem((Calendar_D.get(Calendar.DAY_OF_MONTH)-1));
                        }
                    }
                }

                // updateDays adds the year item to the current year, not to the minimum's year, to
                // rebuild the day wheel and store the date.
                updateDays(context, WheelView_Year, WheelView_Month, WheelView_Day,Calendar_D);
            }
        };


        int curMonth = calendar.get(Calendar.MONTH);
        String months[] = new String[] {getMonthForInt(0),getMonthForInt(1),getMonthForInt(2),getMonthForInt(3),getMonthForInt(4),getMonthForInt(5),getMonthForInt(6),getMonthForInt(7),getMonthForInt(8),getMonthForInt(9),getMonthForInt(10),getMonthForInt(11)};
        WheelView_Month.setViewAdapter(new Wheel_Picker_Park.DateArrayAdapter(context, months, curMonth,Gravity.CENTER,Utils.obtener_tam_letra_Picker(context)));

        WheelView_Month.setCurrentItem(curMonth);
        WheelView_Month.addChangingListener(listener);

        int curYear = calendar.get(Calendar.YEAR);
        // Eleven items, labelled from the current year to ten years later. Only the item index
        // reaches updateDays, as an offset.
        WheelView_Year.setViewAdapter(new Wheel_Picker_Park.DateNumericAdapter(context,curYear, curYear+10, 0));
        WheelView_Year.setCurrentItem(curYear);
        WheelView_Year.addChangingListener(listener);

        // day
        Logger.debugSR1_Basic("ROOM_SERVICES","antes onchanged1");
        // Builds the day adapter before the day wheel is positioned on today.
        updateDays(context, WheelView_Year, WheelView_Month, WheelView_Day,Calendar_D);
        Logger.debugSR1_Basic("ROOM_SERVICES","antes onchanged2");
        WheelView_Day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        WheelView_Day.addChangingListener(listener);
        // Seeds the stored day, as the later listener call would otherwise be the first to set it.
        Date_Day =calendar.get(Calendar.DAY_OF_MONTH);

        dialog_picker =new Dialog(context);
        dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams Ventana = new WindowManager.LayoutParams();
        Ventana.copyFrom(dialog_picker.getWindow().getAttributes());
        Ventana.width = Utils.getWidthDevice(context);
        Ventana.height = Utils.getHeightDevice(context);
        dialog_picker.getWindow().setAttributes(Ventana);

        dialog_picker.setContentView(root);
        dialog_picker.setCancelable(true);
        Ventana.dimAmount = 0.6f;
        dialog_picker.getWindow().setAttributes(Ventana);
        dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_picker.show();
        // A manual listener run after show applies the minimum and maximum clamps to the initial
        // selection and refreshes the stored date.
        listener.onChanged(WheelView_Day, WheelView_Day.getCurrentItem(), WheelView_Day.getCurrentItem());

    }catch (Exception e){
        e.printStackTrace();
    }
    }


    /**
     * Shows a day, hour and minute picker for a delivery time. fecha_inicio is day-month-year and
     * sets the first day on the day wheel. time_min and time_to are HH:mm:ss and bound the window.
     * When time_min is later than time_to, the window runs past midnight into the next day. On
     * confirm, the start date advanced by the chosen day index and the time are sent to
     * Gestion_Fragment. This picker reads its wheels directly and leaves the static date fields
     * untouched.
     */
    public static void ShowPickerInfo_RoomServices_Time(String title,String fecha_inicio,String time_min,String time_from,String time_to,int id_button, final String identificador,final Context context){

        Log.d("ROOM_SERVICES","time_min: "+time_min);
        Log.d("ROOM_SERVICES","time_to: "+time_to);
        Log.d("ROOM_SERVICES","time_from: "+time_from);

        // Each time string needs three colon-separated numeric parts. Otherwise
        // ArrayIndexOutOfBoundsException or NumberFormatException is thrown before any view is
        // built.
        final int hour_min = Integer.valueOf(time_min.split(":")[0]);
        final int min_min = Integer.valueOf(time_min.split(":")[1]);
        final int seg_min = Integer.valueOf(time_min.split(":")[2]);

        final int hour_to = Integer.valueOf(time_to.split(":")[0]);
        final int min_to = Integer.valueOf(time_to.split(":")[1]);
        final int seg_to = Integer.valueOf(time_to.split(":")[2]);

        final int hour_from = Integer.valueOf(time_from.split(":")[0]);
        final int min_from = Integer.valueOf(time_from.split(":")[1]);
        final int seg_from = Integer.valueOf(time_from.split(":")[2]);

        // Set below to 2 for a window that crosses midnight, or 1 otherwise.
        int day_final_parsed;
        int height_wheel = (int)(Utils.getWidthDevice(context) * alto_picker_room_services_date);
        int height_title = (int)(Utils.getWidthDevice(context) * alto_header_picker_room_services_date);
        int height_button = (int)(Utils.getWidthDevice(context) * alto_button_ok_picker_room_services_date);
        int margen = Utils.getTamanioMargenTemplate(context);

        int width_wheel = Utils.getWidthDevice(context)-(margen * 2);

        final RelativeLayout root = new RelativeLayout(context);

        LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        root.setLayoutParams(params_root);

        LinearLayout background = new LinearLayout(context);
        RelativeLayout.LayoutParams params_background = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        background.setLayoutParams(params_background);

        root.addView(background);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePicker();
            }
        });

        int height_root = (Utils.getTamanioMargenTemplate(context)*2)+height_wheel+height_button+height_title;

        LinearLayout root_int = new LinearLayout(context);
        RelativeLayout.LayoutParams params_root_int = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height_root);
        params_root_int.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root_int.setOrientation(LinearLayout.VERTICAL);
        root_int.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        root_int.setLayoutParams(params_root_int);
        root.addView(root_int);


        root_int.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //-----------------------------------------------
        LinearLayout layout_title = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_title = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_title);
        layout_title.setOrientation(LinearLayout.HORIZONTAL);
        layout_title.setLayoutParams(params_layout_title);
        root_int.addView(layout_title);

        TextView text_title = new TextView(context);
        text_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        layout_title.addView(text_title);
        Funciones_Utilidades.Pon_Atributos_texto(context,"PICKER_TITULO_FONT",text_title,4,Gravity.CENTER,0,0,0,0);
        text_title.setText(Funciones_Utilidades.Obtener_String_Key(context,"SELECT_DELIVERY_DAY"));
        //-----------------------------------------------------

        LinearLayout layout_button = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_button = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_button);
        layout_button.setLayoutParams(params_layout_button);
        layout_button.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR);
        root_int.addView(layout_button);

        Identificator_Boton_Picker = Utils.getNumberId();

        int corner_borde =  Utils.getCornerButtonSmall(context);
        int width_button = (int)(Utils.getWidthDevice(context)*0.85);
        int height_button_img = (int)(height_button*0.75);
        int margen_top = (int)((height_button-height_button*0.75)/2);
        int moadmin = ((Utils.getWidthDevice(context)-width_button)/2);
        int width_border = Utils.getWidthBorderButton(context);

        ConfigTextParam configTextParam = new ConfigTextParam(Funciones_Utilidades.Obtener_String_Key(context,"OK"));
        Interfaces_Group_Button data= new Interfaces_Group_Button(
                Identificator_Boton_Picker,"",
                configTextParam,
                80,
                "JSON CON LA INFO PARA LA LLAMADA",0, "PICKER_TITULO_FONT");
        RelativeLayout layout_button_img = (RelativeLayout) UtilsElementInterfaces.ButtonLayoutTextBorder(context,width_button,height_button_img,corner_borde,
                Funciones_Utilidades.ObtenerColorForKey(context,"APP_PRIMARY_COLOR"),
                Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"),moadmin,
                margen_top,0,margen_top,data,null,width_border,
                Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"),null);

        layout_button.addView(layout_button_img);





        //-----------------------------------------------
        LinearLayout layout_wheels = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_wheels = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_wheel);
        params_layout_wheels.setMargins(margen,margen,margen,0);
        layout_wheels.setOrientation(LinearLayout.HORIZONTAL);
        layout_wheels.setLayoutParams(params_layout_wheels);
        root_int.addView(layout_wheels);

        final Calendar Calendar_D = Calendar.getInstance();
        final Calendar Calendar_H = Calendar.getInstance();
        final Calendar Calendar_F = Calendar.getInstance();

            // Calendar_H holds the earliest time (time_min) and Calendar_D the latest (time_to).
            // Only the time fields are set; the date stays today. Calendar_F receives time_from.
            Calendar_H.set(Calendar.HOUR_OF_DAY, hour_min);
            Calendar_H.set(Calendar.MINUTE, min_min);
            Calendar_H.set(Calendar.SECOND, seg_min);
            Calendar_D.set(Calendar.HOUR_OF_DAY, hour_to);
            Calendar_D.set(Calendar.MINUTE, min_to);
            Calendar_D.set(Calendar.SECOND, seg_to);
            Calendar_F.set(Calendar.HOUR_OF_DAY, hour_from);
            Calendar_F.set(Calendar.MINUTE, min_from);
            Calendar_F.set(Calendar.SECOND, seg_from);

        WheelView WheelView_day = new WheelView(context);
        // Widths of 54, 23 and 23 percent use the whole wheel row: day label, hour and minute.
        WheelView_day.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.54),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_day);


        WheelView WheelView_hours = new WheelView(context);
        WheelView_hours.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.23),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_hours);

        WheelView WheelView_mins = new WheelView(context);
        WheelView_mins.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.23),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_mins);



        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        // 2 when the time window ends on the next day (minimum later than maximum)
        try {
            Date date1 = sdf.parse(time_min);
            Date date2 = sdf.parse(time_to);

            if(date1.getTime()>date2.getTime()){
                day_final_parsed = 2;
            }else{
                day_final_parsed = 1;
            }

        } catch (ParseException e) {
            // An unparseable time is treated as a single-day window.
            day_final_parsed = 1;
            e.printStackTrace();
        }
        // Copied to a final local so the anonymous listeners below can capture it.
        final int day_final = day_final_parsed;


        // Keeps hour and minute inside the window for the chosen day index. For example, with
        // time_min 22:00 and time_to 02:00, day_final is 2. On day 0, picking hour 20 moves to
        // 22:00. On day 1, picking hour 3 moves to 02:00.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                if(day_final==2){

                    // Start day of a two-day window: only the earliest bound applies, because the
                    // window runs on past midnight.
                    if(WheelView_day.getCurrentItem()==0) {

                        // An hour before the earliest hour jumps to the earliest hour and minute
                        // together.
                        if (WheelView_hours.getCurrentItem() < Calendar_H.get(Calendar.HOUR_OF_DAY)) {

                            WheelView_hours.setCurrentItem(Calendar_H.get(Calendar.HOUR_OF_DAY));

                            WheelView_mins.setCurrentItem(Calendar_H.get(Calendar.MINUTE));
                        }

                        // At the earliest hour, a minute at or before the earliest minute is set
                        // to it. The <= means an exact match is simply rewritten with the same
                        // values.
                        if(WheelView_hours.getCurrentItem() == Calendar_H.get(Calendar.HOUR_OF_DAY) && (WheelView_mins.getCurrentItem() <= Calendar_H.get(Calendar.MINUTE))){

                            WheelView_hours.setCurrentItem(Calendar_H.get(Calendar.HOUR_OF_DAY));
                            WheelView_mins.setCurrentItem(Calendar_H.get(Calendar.MINUTE));

                        }
                    }else if((WheelView_day.getCurrentItem()==1)){

                        // Any hour past the latest hour is set to the latest hour and minute.
                        // Within that hour a minute past the latest minute moves back to it.
                        if(WheelView_hours.getCurrentItem() >  Calendar_D.get(Calendar.HOUR_OF_DAY)) {

                            WheelView_hours.setCurrentItem(Calendar_D.get(Calendar.HOUR_OF_DAY));
                            WheelView_mins.setCurrentItem(Calendar_D.get(Calendar.MINUTE));

                        }

                        if(WheelView_hours.getCurrentItem() == Calendar_D.get(Calendar.HOUR_OF_DAY) && (WheelView_mins.getCurrentItem() > Calendar_D.get(Calendar.MINUTE))){

                            WheelView_hours.setCurrentItem(Calendar_D.get(Calendar.HOUR_OF_DAY));
                            WheelView_mins.setCurrentItem(Calendar_D.get(Calendar.MINUTE));
                        }
                    }

                }else{
                    // Single-day window: first raise anything before the earliest hour to the
                    // earliest time.
                    if(WheelView_hours.getCurrentItem() < Calendar_H.get(Calendar.HOUR_OF_DAY)){

                        WheelView_hours.setCurrentItem(Calendar_H.get(Calendar.HOUR_OF_DAY));
                        WheelView_mins.setCurrentItem(Calendar_H.get(Calendar.MINUTE));

                    }


                    // Same rule as the two-day case: a time past the latest hour and minute is set
                    // to the latest hour and minute.
                    if(WheelView_hours.getCurrentItem() > Calendar_D.get(Calendar.HOUR_OF_DAY) || (WheelView_hours.getCurrentItem() == Calendar_D.get(Calendar.HOUR_OF_DAY) && WheelView_mins.getCurrentItem() > Calendar_D.get(Calendar.MINUTE))) {
                        WheelView_hours.setCurrentItem(Calendar_D.get(Calendar.HOUR_OF_DAY));
                        WheelView_mins.setCurrentItem(Calendar_D.get(Calendar.MINUTE));
                    }

                    // Repeats the earliest-minute check after the latest-time clamp. An earlier
                    // step can leave the hour equal to the earliest hour with a minute still too
                    // small.
                    if(WheelView_hours.getCurrentItem() == Calendar_H.get(Calendar.HOUR_OF_DAY) && (WheelView_mins.getCurrentItem() <= Calendar_H.get(Calendar.MINUTE))){

                            WheelView_hours.setCurrentItem(Calendar_H.get(Calendar.HOUR_OF_DAY));
                            WheelView_mins.setCurrentItem(Calendar_H.get(Calendar.MINUTE));

                    }
                }
            }



        };

        // Handles moves on the day wheel. In a two-day window, day 0 resets the time to the
        // earliest time. Any later day becomes day 1 at 00:00, the start of the overnight part. In
        // a single-day window, any day past 0 returns to day 0 at the earliest time, so only the
        // start day can be chosen.
        OnWheelChangedListener listener_day = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                if(day_final==2){

                    if(WheelView_day.getCurrentItem()==0) {

                        WheelView_hours.setCurrentItem(Calendar_H.get(Calendar.HOUR_OF_DAY));
                        WheelView_mins.setCurrentItem(Calendar_H.get(Calendar.MINUTE));
                    }else if(WheelView_day.getCurrentItem()>=1){
                        WheelView_day.setCurrentItem(1);
                        WheelView_hours.setCurrentItem(0);
                        WheelView_mins.setCurrentItem(0);
                    }

                }else{
                    if(WheelView_day.getCurrentItem()>=1){
                        WheelView_day.setCurrentItem(0);
                        WheelView_hours.setCurrentItem(Calendar_H.get(Calendar.HOUR_OF_DAY));
                        WheelView_mins.setCurrentItem(Calendar_H.get(Calendar.MINUTE));
                    }
                }
            }



        };


        // Hour items run 0 to 23, so the item index equals the hour and can be compared with
        // HOUR_OF_DAY directly.
        WheelView_hours.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
        WheelView_hours.addChangingListener(listener);

        // Minute items run 0 to 59 and are shown with two digits. The wheel is cyclic, so
        // scrolling past 59 wraps to 0.
        WheelView_mins.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
        WheelView_mins.setCyclic(true);
        WheelView_mins.addChangingListener(listener);

        Calendar calendar = Calendar.getInstance();
        // Calendar.set takes year, 0-based month and day, so the day-month-year parts of
        // fecha_inicio are reversed and the month is reduced by one.
        calendar.set(Integer.valueOf(fecha_inicio.split("-")[2]),Integer.valueOf(fecha_inicio.split("-")[1])-1,Integer.valueOf(fecha_inicio.split("-")[0]));
        DayArrayAdapter dayArrayAdapter = new DayArrayAdapter(context, calendar);
        WheelView_day.setViewAdapter(dayArrayAdapter);
        // The day wheel gets its own listener. Hour and minute changes go through the clamp
        // listener instead.
        WheelView_day.addChangingListener(listener_day);


        // Starts on the earliest time of the start day.
        WheelView_hours.setCurrentItem(Calendar_H.get(Calendar.HOUR_OF_DAY));
        WheelView_mins.setCurrentItem(Calendar_H.get(Calendar.MINUTE));
        WheelView_day.setCurrentItem(0);


        dialog_picker =new Dialog(context);
        dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams Ventana = new WindowManager.LayoutParams();
        Ventana.copyFrom(dialog_picker.getWindow().getAttributes());
        Ventana.width = Utils.getWidthDevice(context);
        Ventana.height = Utils.getHeightDevice(context);
        dialog_picker.getWindow().setAttributes(Ventana);

        dialog_picker.setContentView(root);
        dialog_picker.setCancelable(true);
        Ventana.dimAmount = 0.6f;
        dialog_picker.getWindow().setAttributes(Ventana);
        dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialog_picker.show();

        // One manual pass of the clamp listener after show, so the initial time obeys the window.
        listener.onChanged(WheelView_mins, WheelView_mins.getCurrentItem(), WheelView_mins.getCurrentItem());

        // The confirm listener is attached after show. It is only needed once the user can tap it.
        layout_button_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePicker();
                // The start date is advanced by the day wheel's index, 0 or 1 in practice, and
                // returned in whatever format DateMoreDay produces.
                String day_delivery = FuncionesRoomServices.DateMoreDay(fecha_inicio,WheelView_day.getCurrentItem());
                String hours = String.valueOf(WheelView_hours.getCurrentItem());
                String mins = String.valueOf(WheelView_mins.getCurrentItem());


                // Pads to two digits and fixes seconds at 00. For example, hour 9 and minute 5
                // give "09:05:00".
                if(hours.length() == 1){
                    hours = "0"+hours;
                }
                if(mins.length() == 1){
                    mins = "0"+mins;
                }
                String hour = hours+":"+mins+":00";

                // Sends the date and the time joined by one space.
                Gestion_Fragment.OptionTabButtonActionExtends(identificador,id_button,day_delivery+" "+hour);
            }
        });

    }



    /**
     * Writes only Date_Mouth and Date_Year. The month is the wheel item plus one, and the year is
     * the current year plus the year item. For example, item 2 in the current year gives month 3.
     * Date_Day is left as it was.
     */
    static void updateMouthYear2(WheelView WheelView_Year, WheelView WheelView_Month, Calendar Calendar_D) {
        final Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)+WheelView_Year.getCurrentItem());
        calendar.set(Calendar.MONTH,   WheelView_Month.getCurrentItem());

        Date_Mouth = calendar.get(Calendar.MONTH)+1;
        Date_Year = calendar.get(Calendar.YEAR);
    }

    /**
     * Day-wheel refresh for the PMS picker, where the year wheel item is the absolute year. The
     * month length comes from a Calendar set to that year and month. The day wheel gets a new
     * 1-to-maxDays adapter, and the previous selection is kept but capped.
     */
    static void updateDays_PMS(Context context,WheelView year, WheelView month, WheelView day,Calendar Calendar_D) {

        final Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year.getCurrentItem() );
        calendar.set(Calendar.MONTH, month.getCurrentItem() );


        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        day.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));
        // Keeps the previous day unless the new month is shorter. For example, day 31 (item 30)
        // moving into a 30-day month gives min(30, 31) = 30, so item 29 is selected.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);

        int mes =  (calendar.get(Calendar.MONTH)+1);

        Log.i("PRUEBA_JSON","updatedays month1: "+month.getCurrentItem()+" "+mes);


        // Reads the day back after the cap, so the stored day is always within the month.
        Date_Day = day.getCurrentItem() + 1;
        Date_Mouth = calendar.get(Calendar.MONTH)+1;
        Date_Year = calendar.get(Calendar.YEAR);
    }


    /**
     * Date picker used during login and check-in. Its listener only rebuilds the day wheel, with
     * no minimum or maximum clamp. Precarga, when set, supplies the panel and strip colours and
     * the text styling. The confirm control is a full-width TextView whose text comes from
     * buttonPositiveKey. The result is day-month-year, sent to tbcfi when it is non-null,
     * otherwise to Gestion_Fragment. isCheckout selects where the year list starts and how the
     * stored year is derived.
     */
    public static void ShowPickerInfo_RoomServices_DateLogin(String title, String min_date,String max_date,int id_button, final String identificador,final Context context,FragmentControlExtends tbcfi,JsonNode Precarga,String buttonPositiveKey,final boolean isCheckout) {

        final int day_min = Integer.valueOf(min_date.split("-")[0]);
        final int mouth_min = Integer.valueOf(min_date.split("-")[1]);
        final int year_min = Integer.valueOf(min_date.split("-")[2]);

        final int day_to = Integer.valueOf(max_date.split("-")[0]);
        final int mouth_to = Integer.valueOf(max_date.split("-")[1]);
        final int year_to = Integer.valueOf(max_date.split("-")[2]);

        int height_wheel = (int)(Utils.getWidthDevice(context) * alto_picker_room_services_date);
        int height_title = (int)(Utils.getWidthDevice(context) * alto_header_picker_room_services_date);
        int height_button = (int)(Utils.getWidthDevice(context) * alto_button_ok_picker_room_services_date);
        int margen = Utils.getTamanioMargenTemplate(context);

        int width_wheel = Utils.getWidthDevice(context)-(margen * 2);

        final RelativeLayout root = new RelativeLayout(context);

        LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        root.setLayoutParams(params_root);

        LinearLayout background = new LinearLayout(context);
        RelativeLayout.LayoutParams params_background = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        background.setLayoutParams(params_background);

        root.addView(background);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePicker();
            }
        });

        int height_root = (Utils.getTamanioMargenTemplate(context)*2)+height_wheel+height_button+height_title;

        LinearLayout root_int = new LinearLayout(context);
        RelativeLayout.LayoutParams params_root_int = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height_root);
        params_root_int.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root_int.setOrientation(LinearLayout.VERTICAL);
        if(Precarga!=null) {
            // With Precarga, the panel colour comes from BACKGROUND_PICKER_COLOR. Otherwise the
            // default fragment background is used.
            root_int.setBackgroundColor(Funciones_Utilidades.Obtener_Image_Color_Stepper(Precarga, context, "BACKGROUND_PICKER_COLOR", -1));
        }else{
            root_int.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        }
        root_int.setLayoutParams(params_root_int);
        root.addView(root_int);


        root_int.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //-----------------------------------------------
        LinearLayout layout_title = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_title = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_title);
        layout_title.setOrientation(LinearLayout.HORIZONTAL);
        layout_title.setLayoutParams(params_layout_title);
        root_int.addView(layout_title);

        TextView text_title = new TextView(context);
        text_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        layout_title.addView(text_title);
        if(Precarga!=null) {

            Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(Precarga, title, context, "PICKER_TITULO_FONT", text_title, 4, Gravity.CENTER, 0, 0, 0, 0);

        }else {

            Funciones_Utilidades.Pon_Atributos_texto(context, "PICKER_TITULO_FONT", text_title, 4, Gravity.CENTER, 0, 0, 0, 0);
            text_title.setText(title);
        }
        //-----------------------------------------------------

        LinearLayout layout_button = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_button = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_button);
        layout_button.setLayoutParams(params_layout_button);
        if(Precarga!=null){
            layout_button.setBackgroundColor(Funciones_Utilidades.Obtener_Image_Color_Stepper(Precarga,context,"BACKGROUND_PICKER_BUTTON_COLOR",-1));
        }else{
            layout_button.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR);
        }

        root_int.addView(layout_button);

        Identificator_Boton_Picker = Utils.getNumberId();


        // The whole strip is one TextView, so a tap anywhere on it confirms.
        TextView text_ok = new TextView(context);
        text_ok.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        layout_button.addView(text_ok);

        if(Precarga!=null) {
            Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(Precarga, buttonPositiveKey, context, "PICKER_TITULO_FONT", text_ok, 4, Gravity.CENTER, 0, 0, 0, 0);
        }else{
            Funciones_Utilidades.Pon_Atributos_texto_Full(buttonPositiveKey, context, "PICKER_TITULO_FONT", text_ok, 4, Gravity.CENTER, 0, 0, 0, 0);
        }
        // Builds day-month-year from the static fields that updateDaysLoginWheel last wrote, then
        // routes it to tbcfi or Gestion_Fragment.
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePicker();

                String dia = String.valueOf(Date_Day);
                String month = String.valueOf(Date_Mouth);

                if(dia.length() == 1){
                    dia ="0"+dia;
                }
                if(month.length() == 1){
                    month = "0"+month;
                }
                info_value = dia+"-"+month+"-"+Date_Year;

                Log.i("PRUEBA_JSON","info en el ok "+info_value+" ");

                if(tbcfi!=null){
                    tbcfi.optionTabButtonActionExtends(identificador,id_button,info_value);

                }else {
                    Gestion_Fragment.OptionTabButtonActionExtends(identificador, id_button, info_value);
                }
            }
        });

        //-----------------------------------------------
        LinearLayout layout_wheels = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_wheels = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_wheel);
        params_layout_wheels.setMargins(margen,margen,margen,0);
        layout_wheels.setOrientation(LinearLayout.HORIZONTAL);
        layout_wheels.setLayoutParams(params_layout_wheels);
        root_int.addView(layout_wheels);



        WheelView WheelView_Day = new WheelView(context);
        WheelView_Day.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.25),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Day);

        WheelView WheelView_Month = new WheelView(context);
        WheelView_Month.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.5),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Month);

        WheelView WheelView_Year = new WheelView(context);
        WheelView_Year.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.25),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Year);

        final Calendar calendar = Calendar.getInstance();
        final Calendar Calendar_D = Calendar.getInstance();
        final Calendar Calendar_H = Calendar.getInstance();


        if(day_min!=0 && mouth_min!=0 && year_min!=0) {

            Calendar_H.set(Calendar.DAY_OF_MONTH,day_to);
            Calendar_H.set(Calendar.MONTH,mouth_to-1);
            Calendar_H.set(Calendar.YEAR,year_to);
            Calendar_D.set(Calendar.DAY_OF_MONTH,day_min);
            Calendar_D.set(Calendar.MONTH,mouth_min-1);
            Calendar_D.set(Calendar.YEAR,year_min);
        }

        // The month current at build time is captured by the listener. updateDaysLoginWheel uses
        // it to pick the year rule.
        int curMonth = calendar.get(Calendar.MONTH);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Every wheel change only recomputes the day wheel and the stored date. Values are
                // never clamped here.
                updateDaysLoginWheel(context, WheelView_Year, WheelView_Month, WheelView_Day,Calendar_D,isCheckout,curMonth);

            }
        };
        String months[] = new String[] {getMonthForInt(0),getMonthForInt(1),getMonthForInt(2),getMonthForInt(3),getMonthForInt(4),getMonthForInt(5),getMonthForInt(6),getMonthForInt(7),getMonthForInt(8),getMonthForInt(9),getMonthForInt(10),getMonthForInt(11)};
        WheelView_Month.setViewAdapter(new Wheel_Picker_Park.DateArrayAdapter(context, months, curMonth,Gravity.CENTER, Utils.obtener_tam_letra_Picker(context)));
        WheelView_Month.setCurrentItem(curMonth);
        WheelView_Month.addChangingListener(listener);

        // Outside checkout, in the first half of the year the list starts at the previous year
        int curYear = calendar.get(Calendar.YEAR);
        int curyear_selected = 0;
        if(!isCheckout && curMonth<6) {
            curYear = calendar.get(Calendar.YEAR) - 1;
            curyear_selected = 1;
        }
        // Eleven consecutive years starting at curYear. The wheel index is an offset from the
        // first listed year.
        WheelView_Year.setViewAdapter(new Wheel_Picker_Park.DateNumericAdapter(context, curYear, curYear+10, 0));
        // Index 1 selects the current year when the list begins at the previous one. Otherwise
        // index 0 selects the current year. For example, a non-checkout picker opened in April,
        // month index 3, lists the previous year first and selects index 1.
        WheelView_Year.setCurrentItem(curyear_selected);
        WheelView_Year.addChangingListener(listener);

        // day
        updateDaysLoginWheel(context, WheelView_Year, WheelView_Month, WheelView_Day,Calendar_D,isCheckout,curMonth);
        WheelView_Day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        WheelView_Day.addChangingListener(listener);

        Date_Day =calendar.get(Calendar.DAY_OF_MONTH);

        dialog_picker =new Dialog(context);
        dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams Ventana = new WindowManager.LayoutParams();
        Ventana.copyFrom(dialog_picker.getWindow().getAttributes());
        Ventana.width = Utils.getWidthDevice(context);
        Ventana.height = Utils.getHeightDevice(context);
        dialog_picker.getWindow().setAttributes(Ventana);

        dialog_picker.setContentView(root);
        dialog_picker.setCancelable(true);
        Ventana.dimAmount = 0.6f;
        dialog_picker.getWindow().setAttributes(Ventana);
        dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_picker.show();
        // Manual listener run after show to write the stored date from the initial wheel
        // positions.
        listener.onChanged(WheelView_Day, WheelView_Day.getCurrentItem(), WheelView_Day.getCurrentItem());

    }




    /**
     * Same wheels, routing and year rule as ShowPickerInfo_RoomServices_DateLogin. Here the title
     * and confirm TextViews get fixed colours, a relative size 15 and Open Sans, and the strip has
     * the fixed popup colour. Precarga only changes the panel background.
     */
    public static void ShowPickerInfo_RoomServices_DateLogin_Stay(String title, String min_date,String max_date,int id_button, final String identificador,final Context context,FragmentControlExtends tbcfi,JsonNode Precarga,String buttonPositiveKey,final boolean isCheckout) {

        final int day_min = Integer.valueOf(min_date.split("-")[0]);
        final int mouth_min = Integer.valueOf(min_date.split("-")[1]);
        final int year_min = Integer.valueOf(min_date.split("-")[2]);

        final int day_to = Integer.valueOf(max_date.split("-")[0]);
        final int mouth_to = Integer.valueOf(max_date.split("-")[1]);
        final int year_to = Integer.valueOf(max_date.split("-")[2]);

        int height_wheel = (int)(Utils.getWidthDevice(context) * alto_picker_room_services_date);
        int height_title = (int)(Utils.getWidthDevice(context) * alto_header_picker_room_services_date);
        int height_button = (int)(Utils.getWidthDevice(context) * alto_button_ok_picker_room_services_date);
        int margen = Utils.getTamanioMargenTemplate(context);

        int width_wheel = Utils.getWidthDevice(context)-(margen * 2);

        final RelativeLayout root = new RelativeLayout(context);

        LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        root.setLayoutParams(params_root);

        LinearLayout background = new LinearLayout(context);
        RelativeLayout.LayoutParams params_background = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        background.setLayoutParams(params_background);

        root.addView(background);

        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePicker();
            }
        });

        int height_root = (Utils.getTamanioMargenTemplate(context)*2)+height_wheel+height_button+height_title;

        LinearLayout root_int = new LinearLayout(context);
        RelativeLayout.LayoutParams params_root_int = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height_root);
        params_root_int.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root_int.setOrientation(LinearLayout.VERTICAL);
        if(Precarga!=null) {
            root_int.setBackgroundColor(Funciones_Utilidades.Obtener_Image_Color_Stepper(Precarga, context, "BACKGROUND_PICKER_COLOR", -1));
        }else{
            root_int.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        }
        root_int.setLayoutParams(params_root_int);
        root.addView(root_int);


        root_int.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //-----------------------------------------------
        LinearLayout layout_title = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_title = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_title);
        layout_title.setOrientation(LinearLayout.HORIZONTAL);
        layout_title.setLayoutParams(params_layout_title);
        root_int.addView(layout_title);

        TextView text_title = new TextView(context);
        text_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        // White title in the relative size 15 with Open Sans. No template helper is applied in
        // this variant.
        text_title.setTextColor(Color.WHITE);
        text_title.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
        text_title.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));

        layout_title.addView(text_title);

        //-----------------------------------------------------

        LinearLayout layout_button = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_button = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_button);
        layout_button.setLayoutParams(params_layout_button);
        layout_button.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR);
        root_int.addView(layout_button);

        Identificator_Boton_Picker = Utils.getNumberId();


        TextView text_ok = new TextView(context);
        text_ok.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        text_ok.setTextColor(Config_Static_COLOR.POPUP_TEXT_BUTTON_ACTIONS_COLOR);
        text_ok.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
        text_ok.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        layout_button.addView(text_ok);

        // Same day-month-year output and routing as the login picker.
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HidePicker();

                String dia = String.valueOf(Date_Day);
                String month = String.valueOf(Date_Mouth);

                if(dia.length() == 1){
                    dia ="0"+dia;
                }
                if(month.length() == 1){
                    month = "0"+month;
                }
                info_value = dia+"-"+month+"-"+Date_Year;

                Log.i("PRUEBA_JSON","info en el ok "+info_value+" ");

                if(tbcfi!=null){
                    tbcfi.optionTabButtonActionExtends(identificador,id_button,info_value);

                }else {
                    Gestion_Fragment.OptionTabButtonActionExtends(identificador, id_button, info_value);
                }
            }
        });

        //-----------------------------------------------
        LinearLayout layout_wheels = new LinearLayout(context);
        LinearLayout.LayoutParams params_layout_wheels = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_wheel);
        params_layout_wheels.setMargins(margen,margen,margen,0);
        layout_wheels.setOrientation(LinearLayout.HORIZONTAL);
        layout_wheels.setLayoutParams(params_layout_wheels);
        root_int.addView(layout_wheels);



        WheelView WheelView_Day = new WheelView(context);
        WheelView_Day.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.25),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Day);

        WheelView WheelView_Month = new WheelView(context);
        WheelView_Month.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.5),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Month);

        WheelView WheelView_Year = new WheelView(context);
        WheelView_Year.setLayoutParams(new LinearLayout.LayoutParams((int)(width_wheel*0.25),LinearLayout.LayoutParams.MATCH_PARENT));
        layout_wheels.addView(WheelView_Year);

        final Calendar calendar = Calendar.getInstance();
        final Calendar Calendar_D = Calendar.getInstance();
        final Calendar Calendar_H = Calendar.getInstance();


        if(day_min!=0 && mouth_min!=0 && year_min!=0) {

            Calendar_H.set(Calendar.DAY_OF_MONTH,day_to);
            Calendar_H.set(Calendar.MONTH,mouth_to-1);
            Calendar_H.set(Calendar.YEAR,year_to);
            Calendar_D.set(Calendar.DAY_OF_MONTH,day_min);
            Calendar_D.set(Calendar.MONTH,mouth_min-1);
            Calendar_D.set(Calendar.YEAR,year_min);
        }

        int curMonth = calendar.get(Calendar.MONTH);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDaysLoginWheel(context, WheelView_Year, WheelView_Month, WheelView_Day,Calendar_D,isCheckout,curMonth);

            }
        };
        String months[] = new String[] {getMonthForInt(0),getMonthForInt(1),getMonthForInt(2),getMonthForInt(3),getMonthForInt(4),getMonthForInt(5),getMonthForInt(6),getMonthForInt(7),getMonthForInt(8),getMonthForInt(9),getMonthForInt(10),getMonthForInt(11)};
        WheelView_Month.setViewAdapter(new Wheel_Picker_Park.DateArrayAdapter(context, months, curMonth,Gravity.CENTER, Utils.obtener_tam_letra_Picker(context)));
        WheelView_Month.setCurrentItem(curMonth);
        WheelView_Month.addChangingListener(listener);

        // Outside checkout, in the first half of the year the list starts at the previous year
        int curYear = calendar.get(Calendar.YEAR);
        int curyear_selected = 0;
        // Same rule as the login picker: outside checkout, during January to June, the year list
        // starts one year back and index 1 is selected.
        if(!isCheckout && curMonth<6) {
            curYear = calendar.get(Calendar.YEAR) - 1;
            curyear_selected = 1;
        }
        WheelView_Year.setViewAdapter(new Wheel_Picker_Park.DateNumericAdapter(context, curYear, curYear+10, 0));
        WheelView_Year.setCurrentItem(curyear_selected);
        WheelView_Year.addChangingListener(listener);

        // day
        updateDaysLoginWheel(context, WheelView_Year, WheelView_Month, WheelView_Day,Calendar_D,isCheckout,curMonth);
        WheelView_Day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        WheelView_Day.addChangingListener(listener);

        Date_Day =calendar.get(Calendar.DAY_OF_MONTH);

        dialog_picker =new Dialog(context);
        dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams Ventana = new WindowManager.LayoutParams();
        Ventana.copyFrom(dialog_picker.getWindow().getAttributes());
        Ventana.width = Utils.getWidthDevice(context);
        Ventana.height = Utils.getHeightDevice(context);
        dialog_picker.getWindow().setAttributes(Ventana);

        dialog_picker.setContentView(root);
        dialog_picker.setCancelable(true);
        Ventana.dimAmount = 0.6f;
        dialog_picker.getWindow().setAttributes(Ventana);
        dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_picker.show();
        listener.onChanged(WheelView_Day, WheelView_Day.getCurrentItem(), WheelView_Day.getCurrentItem());

    }



    /**
     * Day-wheel refresh for the login pickers. The year is Calendar_D's year plus the year item,
     * and Calendar_D is the minimum date or, when none was given, today. The month comes straight
     * from the month wheel. The stored year is chosen by the isCheckout and curMonth rule below.
     */
    static void updateDaysLoginWheel(Context context,WheelView year, WheelView month, WheelView day,Calendar Calendar_D,boolean isCheckout,int curMonth) {

        final Calendar calendar = Calendar.getInstance();

        // The month length is taken for Calendar_D's year plus the offset, without the +1 that the
        // else branch below adds to Date_Year.
        calendar.set(Calendar.YEAR, Calendar_D.get(Calendar.YEAR)+year.getCurrentItem() );
        calendar.set(Calendar.MONTH, month.getCurrentItem() );


        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // The day adapter always lists 1 to maxDays. The previous selection is then capped to the
        // new month length.
        day.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);

        int mes =  (calendar.get(Calendar.MONTH)+1);
        Log.i("PRUEBA_JSON","updatedays month3: "+month.getCurrentItem()+" "+mes);



        Date_Day = day.getCurrentItem() + 1;

        // Month stored directly from the wheel index plus one, not read back from the calendar.
        Date_Mouth = month.getCurrentItem() + 1;

        // && binds tighter than ||, so the first branch covers checkout, or non-checkout in the
        // first half of the year. For example, a non-checkout picker opened in September (curMonth
        // 8) takes the else branch: Calendar_D's year plus the offset plus 1.
        if(!isCheckout && curMonth<6 || isCheckout) {
            Date_Year = Calendar_D.get(Calendar.YEAR) + year.getCurrentItem();
        }else{
            Date_Year = Calendar_D.get(Calendar.YEAR) + year.getCurrentItem()+1;
        }
    }

    /**
     * Day-wheel refresh for the room-services date picker. The year is the current year plus the
     * year item. The day wheel is rebuilt for that month, the previous day is capped to the month
     * length, and all three static fields are written.
     */
    static void updateDays(Context context,WheelView year, WheelView month, WheelView day,Calendar Calendar_D) {

        final Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)+year.getCurrentItem() );
        calendar.set(Calendar.MONTH, month.getCurrentItem() );

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        day.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);


        int mes =  (calendar.get(Calendar.MONTH)+1);
        Log.i("PRUEBA_JSON","updatedays month2: "+month.getCurrentItem()+" "+mes);


        Date_Day = day.getCurrentItem() + 1;
        Date_Mouth = calendar.get(Calendar.MONTH)+1;
        Date_Year = calendar.get(Calendar.YEAR);
    }

    /**
     * Month names from Calendar_D's month through December. For example, a month index of 9 gives
     * the last three month names. An index of 0 gives all twelve.
     */
    private static String[] getMouthAvailable(Calendar Calendar_D){

        int mesfinal = Calendar_D.get(Calendar.MONTH);
        ArrayList<String> array_month = new ArrayList<>();
        for(int i = mesfinal; i<12;i++){
            array_month.add(getMonthForInt(i));
        }

        String[] array = new String[array_month.size()];
        for (int i=0;i<array_month.size();i++){
            array[i]=array_month.get(i);
        }

        return array;
    }

    /**
     * Only dismisses a dialog that is showing, and clears the reference after dismissing. A second
     * call, or a call with no picker open, does nothing.
     */
    public static void HidePicker(){
        if(dialog_picker!=null) {
            if (dialog_picker.isShowing()) {
                dialog_picker.dismiss();
                dialog_picker = null;
            }
        }
    }

    /**
     * Full month name in the default locale for a 0-based month. An index outside 0 to 11 returns
     * "wrong" instead of throwing.
     */
    public static String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11 ) {
            month = months[num];
        }
        return month;
    }
    /**
     * Same lookup as getMonthForInt, using full names and the same "wrong" fallback.
     */
    public static String getMonthInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11 ) {
            month = months[num];
        }
        return month;
    }
    /**
     * Abbreviated month name in the default locale for a 0-based month, or "wrong" when out of
     * range.
     */
    public static String getMonthAbreviateInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getShortMonths();
        if (num >= 0 && num <= 11 ) {
            month = months[num];
        }
        return month;
    }
    /**
     * Abbreviated weekday name from DateFormatSymbols.getShortWeekdays, whose entries are indexed
     * by Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
     */
    public static String getWeekDayAbreviateInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getShortWeekdays();
        if (num >= 0 && num <= 11 ) {
            month = months[num];
        }
        return month;
    }

    /**
     * Builds the string from the static Date_Day, Date_Mouth and Date_Year without padding. For
     * example, day 5 and month 3 give "5-3-" followed by the year.
     */
    public static String getDate(int Date_Day_, int Date_Mouth_, int Date_Year_){

        return Date_Day+"-"+Date_Mouth+"-"+Date_Year ;

    }

    /**
     * Numeric Wheel adapter.
     */
    private static class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        /**
         * Constructor
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current) {
            // Labels run from minValue to maxValue. For the day wheel that is 1 to the month
            // length, so item index plus one is the day.
            super(context, minValue, maxValue);
            this.currentValue = current;
            // Text size comes from the same picker size helper as the month wheel, so all the
            // wheels match.
            setTextSize(Utils.obtener_tam_letra_Picker(context));
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // Applies the sans-serif face after the base styling, so it replaces whatever face the
            // base class set.
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index the wheel most recently asked to draw before delegating to the
            // base adapter.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * String wheel adapter used for month names. It adds a configurable gravity and text size on
     * top of the base styling.
     */
    private static class DateArrayAdapter extends ArrayWheelAdapter<String> {

        int currentItem;
        int currentValue;
        int gravity;
        int tamanio_text;

        /**
         * current is stored as currentValue. Gravity and text size are kept for configureTextView
         * and setTextSize.
         */
        public DateArrayAdapter(Context context, String[] items, int current,int gravity_text,int tamanio) {
            super(context, items);
            this.currentValue = current;
            this.gravity = gravity_text;
            this.tamanio_text = tamanio;
            setTextSize(tamanio_text);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
            // Gravity is applied per item view, so every visible month label is aligned the same
            // way.
            view.setGravity(gravity);

        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Day wheel for the time picker. Each item is the base date plus its index in days, drawn with
     * the time2_day layout as an abbreviated weekday above a "month day" label.
     */
    private static class DayArrayAdapter extends AbstractWheelTextAdapter {
        // Count of days to be shown
        private final int daysCount = 10;
        Calendar calendar;
        /**
         * Constructor
         */
        protected DayArrayAdapter(Context context, Calendar calendar) {
            // Inflates time2_day for every item and points the base adapter's item text at the
            // time2_monthday view.
            super(context, R.layout.time2_day, 0);
            this.calendar = calendar;
            setItemTextResource(R.id.time2_monthday);
        }
        /**
         * Clones the base calendar before adding days, so the shared start date is never changed.
         * Adding to DAY_OF_YEAR rolls into the next month or year as needed.
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {

            Log.d("ROOM_SERVICES","INDEX ES: "+index);
            Log.d("ROOM_SERVICES","day ES: "+index);
            Calendar newCalendar = (Calendar) calendar.clone();
            newCalendar.add(Calendar.DAY_OF_YEAR, index);

            View view = super.getItem(index, cachedView, parent);
            TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
            SimpleDateFormat sdf = new SimpleDateFormat("EEE");

            // Weekday as "EEE", for example a three-letter abbreviation in the default locale.
            weekday.setText(sdf.format(newCalendar.getTime()));
            weekday.setTextSize(Utils.obtener_tam_letra_Picker(context));
            weekday.setGravity(Gravity.CENTER);

            TextView mdayTv = (TextView) view.findViewById(R.id.time2_monthday);
            // "MMM d" gives an abbreviated month and an unpadded day of month.
            SimpleDateFormat fmt = new SimpleDateFormat("MMM d");
            mdayTv.setText(fmt.format(newCalendar.getTime()));
            mdayTv.setTextSize(Utils.obtener_tam_letra_Picker(context));

            return view;
        }

        /**
         * The wheel offers eleven days: indexes 0 to 10 from the start date.
         */
        @Override
        public int getItemsCount() {
            return 11;
        }

        /**
         * Returns empty text because getItem fills both labels itself, after the base class has
         * bound this value.
         */
        @Override
        protected CharSequence getItemText(int index) {
            return "";
        }

    }
}
