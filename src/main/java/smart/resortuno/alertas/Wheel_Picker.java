/*
 * Shows full-screen wheel pickers for a date, a delivery date, a delivery day and time, and a
 * login check-in or check-out date, each built in code inside an Android Dialog, and passes the
 * chosen value on as a string. Each Show method lays out the same frame: a full-screen layer whose
 * tap closes the dialog, then a bottom panel with a header, a row of WheelViews and a footer with
 * the confirm control. Wheel change listeners pull the selection back inside the allowed range and
 * then call an update method. That method rebuilds the day wheel for the chosen month and writes
 * the selection into the static Date_Day, Date_Mouth and Date_Year fields. The date confirm
 * handlers read those static fields, and the time handler reads the wheel positions. They zero-pad
 * and format the value and hand it to a Response_Alert, a FragmentControlExtends or
 * ManagerInterno. All of this state, and the dialog in dialog_picker, is static and shared, so
 * opening a second picker overwrites what the first one stored.
 */
package smart.resortuno.alertas;

import android.app.Dialog;
import android.content.Context;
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

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import smart.resortuno.R;
import smart.resortuno.elment_interface.ConfigTextParam;
import smart.resortuno.elment_interface.Interfaces_Group_Button;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.wheel.AbstractWheelTextAdapter;
import smart.resortuno.wheel.ArrayWheelAdapter;
import smart.resortuno.wheel.NumericWheelAdapter;
import smart.resortuno.wheel.OnWheelChangedListener;
import smart.resortuno.wheel.WheelView;

public class Wheel_Picker {

    static int index;

    public static int TYPE_DATE_START = 0;
    public static int TYPE_DATE_OUT = 1;

    /**
     * Current date selection shared by every date picker. Date_Mouth is 1-based (Calendar month
     * plus one). The update methods write these fields, and the confirm handlers and getDate read
     * them.
     */
    static int Date_Day, Date_Mouth, Date_Year;

    /**
     * Dialog most recently shown by any Show method. Each Show call replaces it, and HidePicker
     * dismisses it and clears it.
     */
    static Dialog dialog_picker;

    /**
     * Id taken from Utils.getNumberId for the confirm button group, reassigned on every Show call.
     */
    static int Identificator_Boton_Picker;
    /**
     * Last string built by a date confirm handler: yyyy-MM-dd for the PMS picker and dd-MM-yyyy
     * for the others.
     */
    static String info_value = "";

    /**
     * Heights are fractions of the device width, not its height. For a width of 1080 the wheel row
     * is 540, the header 162 and the footer 216 pixels.
     */
    static float alto_picker_room_services_date = 0.5f;
    static float alto_header_picker_room_services_date = 0.15f;
    static float alto_button_ok_picker_room_services_date = 0.20f;

    //recibe la fecha de inicio la de fin dependiendo de las fechas con DD-MM-YYYY
    public static void ShowPickerInfo_PMS_Date(String titulo,String Fecha_Ini,
                                              String Fecha_Fin,
                                              final int id_button, final String identificador,
                                              Context context,
                                               final Response_Alert response_alert,
                                               JsonNode Json_Template){
        // Fecha_Ini and Fecha_Fin are split on "-" as day, month, year. A string with fewer than
        // three parts, or with a non-numeric part, throws here, and nothing in this method catches
        // it.
        int day_ini_t=Integer.valueOf(Fecha_Ini.split("-")[0]);
        int month_ini=Integer.valueOf(Fecha_Ini.split("-")[1]);
        int year_ini=Integer.valueOf(Fecha_Ini.split("-")[2]);
        int day_final_t=Integer.valueOf(Fecha_Fin.split("-")[0]);
        int month_final=Integer.valueOf(Fecha_Fin.split("-")[1]);
        int year_ini_final=Integer.valueOf(Fecha_Fin.split("-")[2]);
        // Every size below comes from the device width, so the panel keeps the same proportions on
        // each screen.
        final int Tam_Picker=(int)(Utils.getWidthDevice(context)*alto_picker_room_services_date);
        final int Tam_header_picker=(int)(Utils.getWidthDevice(context)*alto_header_picker_room_services_date);
        final int Tam_Footer_picker=(int)(Utils.getWidthDevice(context)*alto_button_ok_picker_room_services_date);
        // The wheel row width is the device width minus the template margin on both sides. With
        // 1080 and a margin of 30 it is 1020.
        int margenes_wheel_picker=Utils.getTamanioMargenTemplate(context);
        int Tam_Picker_Wheel=Utils.getWidthDevice(context)-(margenes_wheel_picker*2);

        /*CONTENEDOR PRINCIPAL*/
        RelativeLayout Main_Layout;
        // The root fills the whole device and is set as the dialog content, so the dialog covers
        // the screen.
        Main_Layout=new RelativeLayout(context);
        Main_Layout.setLayoutParams(new  LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));

        // A full-screen transparent layer under the panel. Its click handler below closes the
        // picker when the user taps outside the panel.
        LinearLayout Main_Layout2;
        Main_Layout2=new LinearLayout(context);
        Main_Layout2.setLayoutParams(new  RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
        Main_Layout.addView(Main_Layout2);

        // Outside tap: dismisses through the shared dialog_picker without sending any value.
        Main_Layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HidePicker();
            }
        });
        /*CONTENEDOR HEADER PRINCIPAL*/
        final LinearLayout Main_Layout_header_daypicker;
        LinearLayout.LayoutParams lpmnjo;
        /*ALTO TOTAL: MARGENES, PICKER, FOOTER Y HEADER*/
        int Tam_p_main_holdre=(margenes_wheel_picker*2)+Tam_Picker+Tam_Footer_picker+Tam_header_picker;
        final LinearLayout Main_Layout_p_day;
        // Aligning the panel to the bottom of the root makes it rise from the bottom of the screen
        // over the dimmed backdrop.
        RelativeLayout.LayoutParams Params_p_day_sobre=new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Tam_p_main_holdre);
        Params_p_day_sobre.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Main_Layout_p_day=new LinearLayout(context);
        Main_Layout_p_day.setOrientation(LinearLayout.VERTICAL);
        // Background color comes from the BACKGROUND_PICKER_COLOR key, resolved through
        // Json_Template when one is given.
        Main_Layout_p_day.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKeyPrecargaOData(context, "BACKGROUND_PICKER_COLOR",Json_Template));
        Main_Layout_p_day.setLayoutParams(Params_p_day_sobre);
        Main_Layout.addView(Main_Layout_p_day);
        // The empty listener makes the panel clickable, so taps on it are used up and do not reach
        // the dismiss layer behind it.
        Main_Layout_p_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Header row of fixed height across the full width. It only holds the title text.
        Main_Layout_header_daypicker=new LinearLayout(context);
        lpmnjo=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_header_picker);
        Main_Layout_header_daypicker.setOrientation(LinearLayout.HORIZONTAL);
        Main_Layout_header_daypicker.setLayoutParams(lpmnjo);
        Main_Layout_p_day.addView(Main_Layout_header_daypicker);

        TextView texto_header;
        texto_header=new TextView(context);
        LinearLayout.LayoutParams lp_text_header=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        texto_header.setLayoutParams(lp_text_header);
        Main_Layout_header_daypicker.addView(texto_header);
        // With a template, the title text and its font come from the template helper. Without one,
        // the font comes from app keys and the title is set as given.
        if(Json_Template!=null){
            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Json_Template,
                    titulo,
                    context,
                    "PICKER_TITULO_FONT",
                    texto_header,
                    4,
                    Gravity.CENTER,
                    0,0,0,0);
        }else {
            Funciones_Utilidades.Pon_Atributos_texto(context, "PICKER_TITULO_FONT", texto_header, 4,
                    Gravity.CENTER, 0, 0, 0, 0);
            texto_header.setText(titulo);
        }

        // Footer row of footer height. It holds the centered confirm button.
        LinearLayout Main_Layout_Footer;
        Main_Layout_Footer=new LinearLayout(context);
        LinearLayout.LayoutParams Main_Layout_Footer_lp=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_Footer_picker);

        Main_Layout_Footer.setLayoutParams(Main_Layout_Footer_lp);
        Main_Layout_Footer.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKeyPrecargaOData(context, "BACKGROUND_PICKER_BUTTON_COLOR",Json_Template));
        Main_Layout_p_day.addView(Main_Layout_Footer);

        /*AGERO EL BOTON DONDE SE MUESTRAN Las opciones*/
        Identificator_Boton_Picker= Utils.getNumberId();
        // Button geometry: 85 percent of the width, 75 percent of the footer height, centered.
        // Width 1080 with a footer of 216 gives a 918 by 162 button with top margin 27 and left
        // padding 81.
        int tamanio_cor_botom_ok= Utils.getCornerButtonSmall(context);
        int Witdh_Button_ok=(int)(Utils.getWidthDevice(context)*(0.85));
        double Tam_Footer_picker_button=Tam_Footer_picker*(0.75);
        int Top_p_butom_ok=(int)((Tam_Footer_picker-Tam_Footer_picker_button)/2.0);
        int Padding_Left_ok=(Utils.getWidthDevice(context)-Witdh_Button_ok)/2;
        int Borde_ok= Utils.getWidthBorderButton(context);
        // The button label is the localized string for the OK key.
        ConfigTextParam config_text_ok=
                new ConfigTextParam(Funciones_Utilidades.Obtener_String_Key(context,"OK"));
        // Describes the button for UtilsElementInterfaces: the shared id, label config, font key
        // and the fixed arguments passed through as they stand.
        Interfaces_Group_Button interfaces_group_button_ok=
                new Interfaces_Group_Button(Identificator_Boton_Picker,
                        "",
                        config_text_ok,
                        80,
                        "JSON CON LA INFO PARA LA LLAMADA",
                        0,
                        "PICKER_TITULO_FONT");

        // The builder's result is cast to RelativeLayout. A different view type would throw
        // ClassCastException here.
        RelativeLayout elemento_picker_ok=
                (RelativeLayout) UtilsElementInterfaces.ButtonLayoutTextBorder(context,
                        Witdh_Button_ok,
                        (int)Tam_Footer_picker_button,
                        tamanio_cor_botom_ok,
                        Funciones_Utilidades.ObtenerColorForKey(context, "APP_PRIMARY_COLOR"),
                        Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"),
                        Padding_Left_ok,
                        Top_p_butom_ok,0,Top_p_butom_ok,
                        interfaces_group_button_ok,null,
                        Borde_ok,
                        Funciones_Utilidades.ObtenerColorForKeyPrecargaOData(context, "APP_SECONDARY_COLOR",Json_Template),Json_Template);
        Main_Layout_Footer.addView(elemento_picker_ok);
        // Confirm: closes the dialog first, then builds the result from the static fields the last
        // update call wrote, not from the wheels directly.
        elemento_picker_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HidePicker();
                String month;
                String day;
                // Day and month are left-padded to two digits by checking the string length. 5
                // becomes "05", while 12 is kept as it is.
                String temp_day=String.valueOf(Date_Day);
                String temp_month=String.valueOf(Date_Mouth);

                if(temp_day.length()==1){
                    day="0"+temp_day;
                }else {
                    day=temp_day;
                }
                if(temp_month.length()==1){
                    month= "0" + temp_month;
                }else {
                    month=temp_month;
                }
                // PMS format is year-month-day. Date_Day 5 and Date_Mouth 3 give the year followed
                // by "-03-05", with the year not padded.
                info_value=Date_Year+"-"+month+"-"+day;
                // When a Response_Alert is supplied it alone receives the value. Otherwise it goes
                // to ManagerInterno with the same identifier and button id.
                if(response_alert!=null){
                    Logger.debugSR1_Full("AUTHENTICATOR","response_Alert!=null info_value: "+info_value+" identificador:"+
                            identificador,"");
                    response_alert.onResponse_alert(identificador,id_button,info_value);
                }else {
                    Logger.debugSR1_Full("AUTHENTICATOR","response_Alert==null info_value: "+info_value+" response_Alert:"+response_alert,"");
                    ManagerInterno.OptionTabButtonActionExtends(identificador,id_button,info_value);
                }

            }
        });


        /*SE AGREGA EL CONTENEDOR DEL PICKER*/
        LinearLayout Main_LC_p_day;
        // The wheel row has margins on the left, top and right but none at the bottom, so it sits
        // directly on the footer.
        Main_LC_p_day=new LinearLayout(context);
        LinearLayout.LayoutParams lpmnjo1=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_Picker);
        lpmnjo1.setMargins(margenes_wheel_picker,margenes_wheel_picker,margenes_wheel_picker,0);
        Main_LC_p_day.setOrientation(LinearLayout.HORIZONTAL);
        Main_LC_p_day.setLayoutParams(lpmnjo1);
        Main_Layout_p_day.addView(Main_LC_p_day);

        /*se agregan los wheelspicker*/
        WheelView WheelView_Day = new WheelView(context);
        // Wheels share the row 25/50/25: day, month, year. With a 1020-pixel row they are 255, 510
        // and 255 pixels wide.
        WheelView_Day.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.25)), LinearLayout.LayoutParams.MATCH_PARENT));
        Main_LC_p_day.addView(WheelView_Day);

        WheelView WheelView_Month = new WheelView(context);
        WheelView_Month.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.50)), LinearLayout.LayoutParams.MATCH_PARENT));
        Main_LC_p_day.addView(WheelView_Month);

        WheelView WheelView_Year = new WheelView(context);
        WheelView_Year.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.25)), LinearLayout.LayoutParams.MATCH_PARENT));
        Main_LC_p_day.addView(WheelView_Year);


        // All three calendars start at the current moment. calendarStatic_d holds the lower bound,
        // calendarStatic_h the upper bound, and calendar_dia the initial selection.
        final Calendar calendar_dia = Calendar.getInstance();
        final Calendar calendarStatic_d = Calendar.getInstance();
        final Calendar calendarStatic_h = Calendar.getInstance();
        // Bounds are loaded only when the start date's day, month and year are all non-zero. A
        // start of "0-0-0" leaves both bounds at today.
        if(day_ini_t!=0&&month_ini!=0&&year_ini!=0){
            calendarStatic_h.set(Calendar.DAY_OF_MONTH, day_final_t);
            calendarStatic_h.set(Calendar.MONTH, month_final-1);
            calendarStatic_h.set(Calendar.YEAR, year_ini_final);
            calendarStatic_d.set(Calendar.DAY_OF_MONTH, day_ini_t);
            calendarStatic_d.set(Calendar.MONTH, month_ini-1);
            calendarStatic_d.set(Calendar.YEAR, year_ini);
        }


        // Runs on every change of any of the three wheels. It pulls the selection down to the end
        // date, then rebuilds the day wheel and the static fields.
        final OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {


                // On this picker the year wheel's item index is the year number itself, because
                // its adapter runs from 0 to the current year. So the item is compared directly
                // with the end year.
                if( WheelView_Year.getCurrentItem()>calendarStatic_h.get(Calendar.YEAR)){
                    WheelView_Year.setCurrentItem(calendarStatic_h.get(Calendar.YEAR));
                }
                // Only in the end year are month and day limited. With an end date of 15 June,
                // choosing July moves the month back to June, and a day of 20 (item 19) moves back
                // to 15 (item 14).
                if( WheelView_Year.getCurrentItem()==calendarStatic_h.get(Calendar.YEAR)){

                    if( WheelView_Month.getCurrentItem()>calendarStatic_h.get(Calendar.MONTH)){

                        WheelView_Month.setCurrentItem(calendarStatic_h.get(Calendar.MONTH));
                    }

                    // Day items are 0-based, so the end day of the month minus one is the last
                    // allowed item.
                    if( ((WheelView_Day.getCurrentItem()>(calendarStatic_h.get(Calendar.DAY_OF_MONTH)-1)&&
                            WheelView_Month.getCurrentItem()==calendarStatic_h.get(Calendar.MONTH))||
                            WheelView_Month.getCurrentItem()>calendarStatic_h.get(Calendar.MONTH)) ){
                        WheelView_Day.setCurrentItem((calendarStatic_h.get(Calendar.DAY_OF_MONTH)-1));
                    }

                }

                // Rebuilding runs after the clamps, so the day wheel and the static fields reflect
                // the corrected month and year.
                updateDays_PMS(context,  WheelView_Year,  WheelView_Month,  WheelView_Day,calendarStatic_d);

            }
        };
        // Month names come from DateFormatSymbols in the default locale. The wheel item index is
        // therefore the 0-based Calendar month.
        final String[] listMonth={getMonthForInt(0),
                getMonthForInt(1),
                getMonthForInt(2),
                getMonthForInt(3),
                getMonthForInt(4),
                getMonthForInt(5),
                getMonthForInt(6),
                getMonthForInt(7),
                getMonthForInt(8),
                getMonthForInt(9),
                getMonthForInt(10),
                getMonthForInt(11)};

        // The month wheel starts on the current month. The listener is added after the first
        // selection, so setting the start does not run the clamp.
        int curMonth=calendar_dia.get(Calendar.MONTH);
        WheelView_Month.setViewAdapter(new DateArrayAdapter(context, listMonth, curMonth, Gravity.CENTER,Utils.obtener_tam_letra_Picker(context)));
        WheelView_Month.setCurrentItem(curMonth);
        WheelView_Month.addChangingListener(listener);

        // The adapter lists years 0 to the current year, so item i shows year i and selecting the
        // current year selects the last item.
        int curYear = calendar_dia.get(Calendar.YEAR);
        WheelView_Year.setViewAdapter(new DateNumericAdapter(context, 0, curYear , 0));
        WheelView_Year.setCurrentItem(curYear);
        WheelView_Year.addChangingListener(listener);

        // The day wheel needs an adapter with the month's length before today's day can be
        // selected on it.
        updateDays_PMS(context, WheelView_Year, WheelView_Month, WheelView_Day,calendarStatic_d);
        // Today's day is selected as a 0-based item, for example the 9th is item 8.
        WheelView_Day.setCurrentItem(calendar_dia.get(Calendar.DAY_OF_MONTH) - 1);
        WheelView_Day.addChangingListener(listener);

        // Date_Day is preset to today. Date_Mouth and Date_Year were already written by the update
        // call above.
        Date_Day = calendar_dia.get(Calendar.DAY_OF_MONTH);

        // The dialog window is sized to the full device and given no title, so the root layout
        // draws the whole picker.
        dialog_picker = new Dialog(context);
        dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout params are copied from the window, resized and applied. They are applied
        // again below after dimAmount changes, because changing the copied object alone does not
        // reach the window.
        WindowManager.LayoutParams lp = new  WindowManager.LayoutParams();
        lp.copyFrom(dialog_picker.getWindow().getAttributes());
        lp.width = Utils.getWidthDevice(context);
        lp.height = Utils.getHeightDevice(context);
        dialog_picker.getWindow().setAttributes(lp);
        dialog_picker.setContentView(Main_Layout);
        // Cancelable, so the back key also closes the picker without sending a value.
        dialog_picker.setCancelable(true);

        // A 0.6 dim plus FLAG_DIM_BEHIND darkens the screen behind the dialog. The transparent
        // background leaves only the bottom panel opaque.
        lp.dimAmount=0.6f;
        dialog_picker.getWindow().setAttributes(lp);
        dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog_picker.show();

        // The listener is run once after showing, so today's preset selection is clamped to the
        // range and the static fields are set even if the user touches nothing.
        listener.onChanged( WheelView_Day, WheelView_Day.getCurrentItem(), WheelView_Day.getCurrentItem());


    }

    /**
     * Delivery-date picker with a year wheel counted as offsets from the current year. The header
     * text comes from the SELECT_DELIVERY_DAY key. Colors come only from app keys. The whole body
     * is in a try block, so a parse or layout failure prints a stack trace and no dialog is shown.
     * Confirming sends dd-MM-yyyy to ManagerInterno.
     */
    public static void ShowPickerInfo_RoomServices_Date(String titulo,String Fecha_Ini,
                                                        String Fecha_Fin,
                                                        final int id_button, final String identificador,
                                                        Context context){

        try {

            // Same dd-mm-yyyy parsing as the PMS picker, but a malformed string ends up in the
            // catch at the bottom instead of propagating.
            int day_ini_t=Integer.valueOf(Fecha_Ini.split("-")[0]);
            int month_ini=Integer.valueOf(Fecha_Ini.split("-")[1]);
            int year_ini=Integer.valueOf(Fecha_Ini.split("-")[2]);
            int day_final_t=Integer.valueOf(Fecha_Fin.split("-")[0]);
            int month_final=Integer.valueOf(Fecha_Fin.split("-")[1]);
            int year_ini_final=Integer.valueOf(Fecha_Fin.split("-")[2]);


            // Sizes use the same width fractions as the other pickers, so all of them have the
            // same panel height.
            final int Tam_Picker=(int)(Utils.getWidthDevice(context)*alto_picker_room_services_date);
            final int Tam_header_picker=(int)(Utils.getWidthDevice(context)*alto_header_picker_room_services_date);
            final int Tam_Footer_picker=(int)(Utils.getWidthDevice(context)*alto_button_ok_picker_room_services_date);
            int margenes_wheel_picker=Utils.getTamanioMargenTemplate(context);
            int Tam_Picker_Wheel=Utils.getWidthDevice(context)-(margenes_wheel_picker*2);

            /*CONTENEDOR PRINCIPAL*/
            RelativeLayout Main_Layout;
            Main_Layout=new RelativeLayout(context);
            Main_Layout.setLayoutParams(new  LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));

            LinearLayout Main_Layout2;
            Main_Layout2=new LinearLayout(context);
            Main_Layout2.setLayoutParams(new  RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
            Main_Layout.addView(Main_Layout2);

            Main_Layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HidePicker();
                }
            });
            /*CONTENEDOR HEADER PRINCIPAL*/
            final LinearLayout Main_Layout_header_daypicker;
            LinearLayout.LayoutParams lpmnjo;
            /*ALTO TOTAL: MARGENES, PICKER, FOOTER Y HEADER*/
            int Tam_p_main_holdre=(margenes_wheel_picker*2)+Tam_Picker+Tam_Footer_picker+Tam_header_picker;
            final LinearLayout Main_Layout_p_day;
            RelativeLayout.LayoutParams Params_p_day_sobre=new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Tam_p_main_holdre);
            Params_p_day_sobre.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            Main_Layout_p_day=new LinearLayout(context);
            Main_Layout_p_day.setOrientation(LinearLayout.VERTICAL);
            // Without a template, both backgrounds come straight from the color keys.
            Main_Layout_p_day.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_COLOR"));
            Main_Layout_p_day.setLayoutParams(Params_p_day_sobre);
            Main_Layout.addView(Main_Layout_p_day);
            Main_Layout_p_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            Main_Layout_header_daypicker=new LinearLayout(context);
            lpmnjo=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_header_picker);
            Main_Layout_header_daypicker.setOrientation(LinearLayout.HORIZONTAL);
            Main_Layout_header_daypicker.setLayoutParams(lpmnjo);
            Main_Layout_p_day.addView(Main_Layout_header_daypicker);

            TextView texto_header;
            texto_header=new TextView(context);
            LinearLayout.LayoutParams lp_text_header=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            texto_header.setLayoutParams(lp_text_header);

            // The font is applied before the view is added and before the text is set. The text
            // comes from a string key.
            Funciones_Utilidades.Pon_Atributos_texto(context,"PICKER_TITULO_FONT",texto_header,4,Gravity.CENTER,0,0,0,0);

            Main_Layout_header_daypicker.addView(texto_header);
            texto_header.setText(Funciones_Utilidades.Obtener_String_Key(context,
                    "SELECT_DELIVERY_DAY"));
            LinearLayout Main_Layout_Footer;
            Main_Layout_Footer=new LinearLayout(context);
            LinearLayout.LayoutParams Main_Layout_Footer_lp=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_Footer_picker);

            Main_Layout_Footer.setLayoutParams(Main_Layout_Footer_lp);
            Main_Layout_Footer.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_BUTTON_COLOR"));
            Main_Layout_p_day.addView(Main_Layout_Footer);

            /*AGERO EL BOTON DONDE SE MUESTRAN Las opciones*/
            Identificator_Boton_Picker= Utils.getNumberId();
            int tamanio_cor_botom_ok= Utils.getCornerButtonSmall(context);
            int Witdh_Button_ok=(int)(Utils.getWidthDevice(context)*(0.85));
            double Tam_Footer_picker_button=Tam_Footer_picker*(0.75);
            int Top_p_butom_ok=(int)((Tam_Footer_picker-Tam_Footer_picker_button)/2.0);
            int Padding_Left_ok=(Utils.getWidthDevice(context)-Witdh_Button_ok)/2;
            int Borde_ok= Utils.getWidthBorderButton(context);
            ConfigTextParam config_text_ok=
                    new ConfigTextParam(Funciones_Utilidades.Obtener_String_Key(context,"OK"));
            Interfaces_Group_Button interfaces_group_button_ok=
                    new Interfaces_Group_Button(Identificator_Boton_Picker,
                            "",
                            config_text_ok,
                            80,
                            "JSON CON LA INFO PARA LA LLAMADA",
                            0,
                            "PICKER_TITULO_FONT");

            RelativeLayout elemento_picker_ok=
                    (RelativeLayout) UtilsElementInterfaces.ButtonLayoutTextBorder(context,
                            Witdh_Button_ok,
                            (int)Tam_Footer_picker_button,
                            tamanio_cor_botom_ok,
                            Funciones_Utilidades.ObtenerColorForKey(context, "APP_PRIMARY_COLOR"),
                            Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"),
                            Padding_Left_ok,
                            Top_p_butom_ok,0,Top_p_butom_ok,
                            interfaces_group_button_ok,null,
                            Borde_ok,
                            Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"),null);
            Main_Layout_Footer.addView(elemento_picker_ok);
            // Confirm: closes the dialog, then formats the static date fields. No callback
            // parameter exists here, so the value always goes to ManagerInterno.
            elemento_picker_ok.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    HidePicker();
                    String month;
                    String day;
                    String temp_day=String.valueOf(Date_Day);
                    String temp_month=String.valueOf(Date_Mouth);

                    if(temp_day.length()==1){
                        day="0"+temp_day;
                    }else {
                        day=temp_day;
                    }
                    if(temp_month.length()==1){
                        month= "0" + temp_month;
                    }else {
                        month=temp_month;
                    }

                    // Day-first format. Date_Day 5 and Date_Mouth 3 give "05-03-" followed by the
                    // year.
                    info_value=day+"-"+month+"-"+Date_Year;

                    ManagerInterno.OptionTabButtonActionExtends(identificador,id_button,info_value);
                }
            });


            /*SE AGREGA EL CONTENEDOR DEL PICKER*/
            LinearLayout Main_LC_p_day;
            Main_LC_p_day=new LinearLayout(context);
            LinearLayout.LayoutParams lpmnjo1=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_Picker);
            lpmnjo1.setMargins(margenes_wheel_picker,margenes_wheel_picker,margenes_wheel_picker,0);
            Main_LC_p_day.setOrientation(LinearLayout.HORIZONTAL);
            Main_LC_p_day.setLayoutParams(lpmnjo1);
            Main_Layout_p_day.addView(Main_LC_p_day);

            /*se agregan los wheelspicker*/
            WheelView WheelView_Day = new WheelView(context);
            WheelView_Day.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.25)), LinearLayout.LayoutParams.MATCH_PARENT));
            Main_LC_p_day.addView(WheelView_Day);

            WheelView WheelView_Month = new WheelView(context);
            WheelView_Month.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.50)), LinearLayout.LayoutParams.MATCH_PARENT));
            Main_LC_p_day.addView(WheelView_Month);

            WheelView WheelView_Year = new WheelView(context);
            WheelView_Year.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.25)), LinearLayout.LayoutParams.MATCH_PARENT));
            Main_LC_p_day.addView(WheelView_Year);


            final Calendar calendar_dia = Calendar.getInstance();
            final Calendar calendarStatic_d = Calendar.getInstance();
            final Calendar calendarStatic_h = Calendar.getInstance();
            // The bounds are loaded under the same all-non-zero rule as in the PMS picker. The
            // listener measures year offsets against these two years.
            if(day_ini_t!=0&&month_ini!=0&&year_ini!=0){
                calendarStatic_h.set(Calendar.DAY_OF_MONTH, day_final_t);
                calendarStatic_h.set(Calendar.MONTH, month_final-1);
                calendarStatic_h.set(Calendar.YEAR, year_ini_final);
                calendarStatic_d.set(Calendar.DAY_OF_MONTH, day_ini_t);
                calendarStatic_d.set(Calendar.MONTH, month_ini-1);
                calendarStatic_d.set(Calendar.YEAR, year_ini);
            }


            // In this picker, year item 0 stands for the first listed year, and the checks read
            // (start year + item) <= start year as "item is 0". Item 0 is treated as the start
            // date's year here and as the current year in updateDays, so the bounds line up with
            // the shown year when Fecha_Ini is in the current year.
            final OnWheelChangedListener listener = new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {

                    // When start and end share a year, every limit is applied in one pass: start
                    // month and day, end month and day, and a year item above 0 goes back to 0.
                    if(calendarStatic_d.get(Calendar.YEAR)==calendarStatic_h.get(Calendar.YEAR)){

                        // On item 0, a month before the start month is raised to it. With a start
                        // of 10 March, choosing February gives March.
                        if(WheelView_Month.getCurrentItem()<calendarStatic_d.get(Calendar.MONTH)&&
                                (calendarStatic_d.get(Calendar.YEAR)+ WheelView_Year.getCurrentItem())<=calendarStatic_d.get(Calendar.YEAR)) {
                            WheelView_Month.setCurrentItem(calendarStatic_d.get(Calendar.MONTH));
                        }

                        Logger.debugSR1_Basic("ROOM_SERVICES","en onchanged1 mes actual"+WheelView_Month.getCurrentItem());

                        // On item 0 and in or before the start month, a day before the start day
                        // is raised to it. With a start of the 10th, day 5 becomes 10.
                        if(WheelView_Day.getCurrentItem()<(calendarStatic_d.get(Calendar.DAY_OF_MONTH)-1)&&
                                WheelView_Month.getCurrentItem()<=calendarStatic_d.get(Calendar.MONTH)&&
                                (calendarStatic_d.get(Calendar.YEAR)+ WheelView_Year.getCurrentItem())<=calendarStatic_d.get(Calendar.YEAR)
                                ){
                            WheelView_Day.setCurrentItem((calendarStatic_d.get(Calendar.DAY_OF_MONTH)-1));
                        }

                        // The year term is (item + end year) >= end year, which holds for every
                        // item of 0 or more, so any month past the end month is lowered. With an
                        // end of 20 May, July becomes May.
                        if(WheelView_Month.getCurrentItem()>calendarStatic_h.get(Calendar.MONTH)&&
                                ( WheelView_Year.getCurrentItem()+calendarStatic_h.get(Calendar.YEAR))>=calendarStatic_h.get(Calendar.YEAR)){

                            WheelView_Month.setCurrentItem(calendarStatic_h.get(Calendar.MONTH));
                        }
                        /*no deja pasar del dia limite dentro del mes limite*/
                        if( ((WheelView_Day.getCurrentItem()>(calendarStatic_h.get(Calendar.DAY_OF_MONTH)-1)&&
                                WheelView_Month.getCurrentItem()==calendarStatic_h.get(Calendar.MONTH)&&
                                (calendarStatic_h.get(Calendar.YEAR)+ WheelView_Year.getCurrentItem())==calendarStatic_h.get(Calendar.YEAR))||
                                WheelView_Month.getCurrentItem()>calendarStatic_h.get(Calendar.MONTH)||
                                (calendarStatic_h.get(Calendar.YEAR)+ WheelView_Year.getCurrentItem())>calendarStatic_h.get(Calendar.YEAR))   ){
                            // Reached when the day passes the end day in the end month on item 0,
                            // when the month is still past the end month, or when a later year is
                            // chosen. In each case the day becomes the end day, for example 25
                            // becomes 20.
                            WheelView_Day.setCurrentItem((calendarStatic_h.get(Calendar.DAY_OF_MONTH)-1));
                        }
                        // Within a single-year range, any later year item snaps back to item 0.
                        if( (calendarStatic_h.get(Calendar.YEAR)+ WheelView_Year.getCurrentItem())>calendarStatic_h.get(Calendar.YEAR)&&
                                calendarStatic_d.get(Calendar.YEAR)==calendarStatic_h.get(Calendar.YEAR)){
                            WheelView_Year.setCurrentItem(0);

                        }

                    }else{
                        /*EN ESTE ES AL MENOS YA ENTRO AL PRIMER WHEEL, AL MENOS YA NO ESTA EN EL AÑO ACTUAL
                        * Y PUEDEN CAMPIAR EL MES SIN DESCONTROLARSE*/
                        if(WheelView_Year.getCurrentItem()>0){

                            // Years differ and a later year is chosen. Only the year exactly (end
                            // year minus start year) items ahead is limited to the end month and
                            // day.
                            if(WheelView_Year.getCurrentItem()==(calendarStatic_h.get(Calendar.YEAR)-
                                    calendarStatic_d.get(Calendar.YEAR))){
                                // With a start of 10 November and an end of 20 February the next
                                // year, the difference is 1. On item 1, April becomes February.
                                if( WheelView_Month.getCurrentItem()>calendarStatic_h.get(Calendar.MONTH)){
                                    Logger.debugSR1_Basic("ROOM_SERVICES","en onchanged77");
                                    WheelView_Month.setCurrentItem(calendarStatic_h.get(Calendar.MONTH));
                                }
                                Logger.debugSR1_Basic("ROOM_SERVICES","en onchanged8");
                                // On the end year, a day past the end day in the end month is
                                // lowered to it, for example 25 becomes 20.
                                if( (WheelView_Day.getCurrentItem()>(calendarStatic_h.get(Calendar.DAY_OF_MONTH)-1)&&
                                        WheelView_Month.getCurrentItem()==calendarStatic_h.get(Calendar.MONTH))||
                                        WheelView_Month.getCurrentItem()>calendarStatic_h.get(Calendar.MONTH)||
                                        WheelView_Year.getCurrentItem()>(calendarStatic_h.get(Calendar.YEAR)-
                                                calendarStatic_d.get(Calendar.YEAR))) {
                                    WheelView_Day.setCurrentItem((calendarStatic_h.get(Calendar.DAY_OF_MONTH ) - 1));
                                }
                            }

                            /*se valida para que no pase la fecha limite por no revisar los meses de cada
                            * cambio del wheel*/
                            if( WheelView_Year.getCurrentItem()>(calendarStatic_h.get(Calendar.YEAR)-
                                    calendarStatic_d.get(Calendar.YEAR))){
                                // A year item beyond the difference is pulled back to it. In the
                                // example above, item 2 becomes 1.
                                WheelView_Year.setCurrentItem(
                                        (calendarStatic_h.get(Calendar.YEAR)-
                                                calendarStatic_d.get(Calendar.YEAR)));
                            }

                        }else {
                            // Years differ and item 0 is chosen: only the start limits apply, as
                            // in the single-year branch. With a start of 10 November, March
                            // becomes November.
                            if(WheelView_Month.getCurrentItem()<calendarStatic_d.get(Calendar.MONTH)&&
                                    (calendarStatic_d.get(Calendar.YEAR)+ WheelView_Year.getCurrentItem())<=calendarStatic_d.get(Calendar.YEAR)) {
                                WheelView_Month.setCurrentItem(calendarStatic_d.get(Calendar.MONTH));
                            }
                            // On item 0, a day before the start day in or before the start month
                            // is raised to it.
                            if(WheelView_Day.getCurrentItem()<(calendarStatic_d.get(Calendar.DAY_OF_MONTH)-1)&&
                                    WheelView_Month.getCurrentItem()<=calendarStatic_d.get(Calendar.MONTH)&&
                                    (calendarStatic_d.get(Calendar.YEAR)+ WheelView_Year.getCurrentItem())<=calendarStatic_d.get(Calendar.YEAR)
                                    ){
                                WheelView_Day.setCurrentItem((calendarStatic_d.get(Calendar.DAY_OF_MONTH)-1));
                            }
                        }





                    }


                    // updateDays adds the year item to the current year, then rebuilds the day
                    // wheel and the static fields.
                    updateDays(context,  WheelView_Year,  WheelView_Month,  WheelView_Day,calendarStatic_d);


                }
            };
            final String[] listMonth={getMonthForInt(0),
                    getMonthForInt(1),
                    getMonthForInt(2),
                    getMonthForInt(3),
                    getMonthForInt(4),
                    getMonthForInt(5),
                    getMonthForInt(6),
                    getMonthForInt(7),
                    getMonthForInt(8),
                    getMonthForInt(9),
                    getMonthForInt(10),
                    getMonthForInt(11)};

            int curMonth=calendar_dia.get(Calendar.MONTH);
            WheelView_Month.setViewAdapter(new DateArrayAdapter(context, listMonth, curMonth, Gravity.CENTER,Utils.obtener_tam_letra_Picker(context)));
            WheelView_Month.setCurrentItem(curMonth);
            WheelView_Month.addChangingListener(listener);

            int curYear = calendar_dia.get(Calendar.YEAR);
            // Eleven years are listed, from the current year to ten years later. Item 0 is the
            // current year, which is the offset the listener and updateDays expect.
            WheelView_Year.setViewAdapter(new DateNumericAdapter(context, curYear, curYear + 10, 0));
            WheelView_Year.setCurrentItem(curYear);
            WheelView_Year.addChangingListener(listener);

            Logger.debugSR1_Basic("ROOM_SERVICES","antes onchanged1");
            // The day adapter is built before today's day is selected, as in the PMS picker.
            updateDays(context, WheelView_Year, WheelView_Month, WheelView_Day,calendarStatic_d);
            Logger.debugSR1_Basic("ROOM_SERVICES","antes onchanged2");
            // Today's day as a 0-based item. The final listener call moves it into range if today
            // falls outside the window.
            WheelView_Day.setCurrentItem(calendar_dia.get(Calendar.DAY_OF_MONTH) - 1);
            WheelView_Day.addChangingListener(listener);

            Date_Day = calendar_dia.get(Calendar.DAY_OF_MONTH);

            dialog_picker = new Dialog(context);
            dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WindowManager.LayoutParams lp = new  WindowManager.LayoutParams();
            lp.copyFrom(dialog_picker.getWindow().getAttributes());
            lp.width = Utils.getWidthDevice(context);
            lp.height = Utils.getHeightDevice(context);
            dialog_picker.getWindow().setAttributes(lp);
            dialog_picker.setContentView(Main_Layout);
            dialog_picker.setCancelable(true);

            lp.dimAmount=0.6f;
            dialog_picker.getWindow().setAttributes(lp);
            dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog_picker.show();

            // The first clamp runs after show, so the initial month and day obey the start and end
            // dates before any user input.
            listener.onChanged( WheelView_Day, WheelView_Day.getCurrentItem(), WheelView_Day.getCurrentItem());

        } catch (Exception e) {
            // Any exception from parsing, building the views or showing the dialog ends here. The
            // picker then simply does not appear.
            e.printStackTrace();
        }

    }

    //recibe la fecha inicial (dd-mm-yyyy) y las horas en formato hh:mm:ss en el siguiente orden:
    //hora minima, hora desde, hora hasta
    public static void ShowPickerInfo_RoomServices_Time(String titulo, String fecha_str,String time_min,String time_from,String time_to,
                                                        final int id_button, final String identificador,
                                                        Context context){
        // Delivery day and time picker. fecha_str is a dd-mm-yyyy base date, and the three times
        // are HH:mm:ss strings split on ":". A missing part or non-numeric value throws, since
        // only the later format check is inside a try.
        Log.d("ROOM_SERVICES","time_min: "+time_min);
        Log.d("ROOM_SERVICES","time_to: "+time_to);
        Log.d("ROOM_SERVICES","time_from: "+time_from);

        // time_min is the earliest allowed time and ends up in calendarStatic_h.
        int hora_min=Integer.valueOf(time_min.split(":")[0]);
        int min_min=Integer.valueOf(time_min.split(":")[1]);
        int sec_min=Integer.valueOf(time_min.split(":")[2]);

        // time_to is the latest allowed time and ends up in calendarStatic_d.
        int hora_to=Integer.valueOf(time_to.split(":")[0]);
        int min_to=Integer.valueOf(time_to.split(":")[1]);
        int sec_to=Integer.valueOf(time_to.split(":")[2]);
        
        // time_from is parsed into calendarStatic_D. The listeners below read only the other two
        // calendars.
        int hora_from=Integer.valueOf(time_from.split(":")[0]);
        int min_from=Integer.valueOf(time_from.split(":")[1]);
        int sec_from=Integer.valueOf(time_from.split(":")[2]);



        // Same width-based frame as the date pickers, with the same panel height.
        final int Tam_Picker=(int)(Utils.getWidthDevice(context)*alto_picker_room_services_date);
        final int Tam_header_picker=(int)(Utils.getWidthDevice(context)*alto_header_picker_room_services_date);
        final int Tam_Footer_picker=(int)(Utils.getWidthDevice(context)*alto_button_ok_picker_room_services_date);
        int margenes_wheel_picker=Utils.getTamanioMargenTemplate(context);
        int Tam_Picker_Wheel=Utils.getWidthDevice(context)-(margenes_wheel_picker*2);

        /*CONTENEDOR PRINCIPAL*/
        RelativeLayout Main_Layout;
        Main_Layout=new RelativeLayout(context);
        Main_Layout.setLayoutParams(new  LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));

        LinearLayout Main_Layout2;
        Main_Layout2=new LinearLayout(context);
        Main_Layout2.setLayoutParams(new  RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
        Main_Layout.addView(Main_Layout2);

        Main_Layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HidePicker();
            }
        });
        /*CONTENEDOR HEADER PRINCIPAL*/
        final LinearLayout Main_Layout_header_daypicker;
        LinearLayout.LayoutParams lpmnjo;
        /*ALTO TOTAL: MARGENES, PICKER, FOOTER Y HEADER*/
        int Tam_p_main_holdre=(margenes_wheel_picker*2)+Tam_Picker+Tam_Footer_picker+Tam_header_picker;
        final LinearLayout Main_Layout_p_day;
        RelativeLayout.LayoutParams Params_p_day_sobre=new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Tam_p_main_holdre);
        Params_p_day_sobre.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Main_Layout_p_day=new LinearLayout(context);
        Main_Layout_p_day.setOrientation(LinearLayout.VERTICAL);
        // Colors come from app keys only, as in the delivery-date picker.
        Main_Layout_p_day.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_COLOR"));
        Main_Layout_p_day.setLayoutParams(Params_p_day_sobre);
        Main_Layout.addView(Main_Layout_p_day);
        Main_Layout_p_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        Main_Layout_header_daypicker=new LinearLayout(context);
        lpmnjo=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_header_picker);
        Main_Layout_header_daypicker.setOrientation(LinearLayout.HORIZONTAL);
        Main_Layout_header_daypicker.setLayoutParams(lpmnjo);
        Main_Layout_p_day.addView(Main_Layout_header_daypicker);

        TextView texto_header;
        texto_header=new TextView(context);
        LinearLayout.LayoutParams lp_text_header=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        texto_header.setLayoutParams(lp_text_header);

        // The title uses the same SELECT_DELIVERY_DAY text. Only the wheel content differs from
        // the delivery-date picker.
        Funciones_Utilidades.Pon_Atributos_texto(context,"PICKER_TITULO_FONT",texto_header,4,Gravity.CENTER,0,0,0,0);

        Main_Layout_header_daypicker.addView(texto_header);
        texto_header.setText(Funciones_Utilidades.Obtener_String_Key(context,
                "SELECT_DELIVERY_DAY"));


        LinearLayout Main_Layout_Footer;
        Main_Layout_Footer=new LinearLayout(context);
        LinearLayout.LayoutParams Main_Layout_Footer_lp=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_Footer_picker);

        Main_Layout_Footer.setLayoutParams(Main_Layout_Footer_lp);
        Main_Layout_Footer.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_BUTTON_COLOR"));
        Main_Layout_p_day.addView(Main_Layout_Footer);

        /*AGERO EL BOTON DONDE SE MUESTRAN Las opciones*/
        Identificator_Boton_Picker= Utils.getNumberId();
        int tamanio_cor_botom_ok= Utils.getCornerButtonSmall(context);
        int Witdh_Button_ok=(int)(Utils.getWidthDevice(context)*(0.85));
        double Tam_Footer_picker_button=Tam_Footer_picker*(0.75);
        int Top_p_butom_ok=(int)((Tam_Footer_picker-Tam_Footer_picker_button)/2.0);
        int Padding_Left_ok=(Utils.getWidthDevice(context)-Witdh_Button_ok)/2;
        int Borde_ok= Utils.getWidthBorderButton(context);
        ConfigTextParam config_text_ok=
                new ConfigTextParam(Funciones_Utilidades.Obtener_String_Key(context,"OK"));
        Interfaces_Group_Button interfaces_group_button_ok=
                new Interfaces_Group_Button(Identificator_Boton_Picker,
                        "",
                        config_text_ok,
                        80,
                        "JSON CON LA INFO PARA LA LLAMADA",
                        0,
                        "PICKER_TITULO_FONT");

        // The confirm button is built here, but its click handler is attached only after the
        // dialog is shown, at the end of this method.
        RelativeLayout elemento_picker_ok=
                (RelativeLayout) UtilsElementInterfaces.ButtonLayoutTextBorder(context,
                        Witdh_Button_ok,
                        (int)Tam_Footer_picker_button,
                        tamanio_cor_botom_ok,
                        Funciones_Utilidades.ObtenerColorForKey(context, "APP_PRIMARY_COLOR"),
                        Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"),
                        Padding_Left_ok,
                        Top_p_butom_ok,0,Top_p_butom_ok,
                        interfaces_group_button_ok,null,
                        Borde_ok,
                        Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"),null);
        Main_Layout_Footer.addView(elemento_picker_ok);


        /*SE AGREGA EL CONTENEDOR DEL PICKER*/
        LinearLayout Main_LC_p_day;
        Main_LC_p_day=new LinearLayout(context);
        LinearLayout.LayoutParams lpmnjo1=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_Picker);
        lpmnjo1.setMargins(margenes_wheel_picker,margenes_wheel_picker,margenes_wheel_picker,0);
        Main_LC_p_day.setOrientation(LinearLayout.HORIZONTAL);
        Main_LC_p_day.setLayoutParams(lpmnjo1);
        Main_Layout_p_day.addView(Main_LC_p_day);

        //se realizan las config de los wheelspicker
        final Calendar calendarStatic_d = Calendar.getInstance();
        // Only hour, minute and second are set, so each calendar keeps today's date. Only their
        // time fields are read.
        final Calendar calendarStatic_h = Calendar.getInstance();
        final Calendar calendarStatic_D = Calendar.getInstance();

        calendarStatic_h.set(Calendar.HOUR_OF_DAY, hora_min);
        calendarStatic_h.set(Calendar.MINUTE, min_min);
        calendarStatic_h.set(Calendar.SECOND, sec_min);

        calendarStatic_d.set(Calendar.HOUR_OF_DAY, hora_to);
        calendarStatic_d.set(Calendar.MINUTE, min_to);
        calendarStatic_d.set(Calendar.SECOND, sec_to);

        calendarStatic_D.set(Calendar.HOUR_OF_DAY, hora_from);
        calendarStatic_D.set(Calendar.MINUTE, min_from);
        calendarStatic_D.set(Calendar.SECOND, sec_from);





        /*se agregan los wheelspicker*/
        final WheelView WheelView_day = new WheelView(context);
        // Day, hour and minute wheels share the row 54/23/23. With a 1020-pixel row they are 550,
        // 234 and 234 pixels wide.
        WheelView_day.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.54)), LinearLayout.LayoutParams.MATCH_PARENT));
        Main_LC_p_day.addView(WheelView_day);


        final WheelView WheelView_hours = new WheelView(context);
        WheelView_hours.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.23)), LinearLayout.LayoutParams.MATCH_PARENT));
        Main_LC_p_day.addView(WheelView_hours);

        final WheelView WheelView_mins = new WheelView(context);
        WheelView_mins.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.23)), LinearLayout.LayoutParams.MATCH_PARENT));
        Main_LC_p_day.addView(WheelView_mins);


        // The window crosses midnight when the minimum time is later than time_to, for example
        // 22:00 to 02:00. That case sets the flag to 2.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        int dia_primero_final=1;
        // Both strings are parsed with the same format and time zone, so comparing their
        // millisecond values orders them by time of day.
        try {
            Date min = dateFormat.parse(time_min);
            Date to = dateFormat.parse(time_to);
            if(min.getTime()>to.getTime()){
            	dia_primero_final=2;
            }else {
            	dia_primero_final=1;
            }

        } catch (ParseException e) {
            // If parsing fails the flag stays 1, so the same-day rules apply.
            e.printStackTrace();
        }

        // The flag is copied into a final local so the anonymous listeners can read it.
        final int dia_primero_final_f=dia_primero_final;



        // Runs on hour and minute changes. It reads the day wheel only to decide which end of the
        // window applies.
        final OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            	// Hour and minute rule. When the window crosses midnight, day item 0 only enforces
            	// the minimum time and day item 1 only enforces the time_to limit. Otherwise both
            	// ends apply on the same day. A minute past the time_to minute within its hour is
            	// snapped back to time_to, and one at or below the minimum minute within its hour
            	// is snapped to the minimum time.
            	if(dia_primero_final_f==2){
            		if( WheelView_day.getCurrentItem()==0){
                		if(WheelView_hours.getCurrentItem()<calendarStatic_h.get(Calendar.HOUR_OF_DAY)){
                			WheelView_hours.setCurrentItem(calendarStatic_h.get(Calendar.HOUR_OF_DAY));
                			WheelView_mins.setCurrentItem(calendarStatic_h.get(Calendar.MINUTE));
                		}

                		 if( WheelView_hours.getCurrentItem()==calendarStatic_h.get(Calendar.HOUR_OF_DAY)&&
                		 		WheelView_mins.getCurrentItem()<=calendarStatic_h.get(Calendar.MINUTE)){
                		 
                         	WheelView_hours.setCurrentItem(calendarStatic_h.get(Calendar.HOUR_OF_DAY));
                         	WheelView_mins.setCurrentItem(calendarStatic_h.get(Calendar.MINUTE));
                		 }

                	}else if( WheelView_day.getCurrentItem()==1) {

                        // Past midnight on day item 1: 05:00 against a limit of 02:00 becomes
                        // 02:00.
                        if(WheelView_hours.getCurrentItem()>calendarStatic_d.get(Calendar.HOUR_OF_DAY)){
                            WheelView_hours.setCurrentItem(calendarStatic_d.get(Calendar.HOUR_OF_DAY));
                            WheelView_mins.setCurrentItem(calendarStatic_d.get(Calendar.MINUTE));
                        }

                        if(WheelView_hours.getCurrentItem()==calendarStatic_d.get(Calendar.HOUR_OF_DAY)&&
                                WheelView_mins.getCurrentItem()>calendarStatic_d.get(Calendar.MINUTE)){
                            WheelView_hours.setCurrentItem(calendarStatic_d.get(Calendar.HOUR_OF_DAY));
                            WheelView_mins.setCurrentItem(calendarStatic_d.get(Calendar.MINUTE));
                        }
                    }

            	}else {

                    // Same-day window of 09:30 to 18:00: hour 8 becomes 09:30, 18:45 becomes
                    // 18:00, and 09:15 becomes 09:30. Exactly 09:30 is reset to the same value.
                    if(WheelView_hours.getCurrentItem()<calendarStatic_h.get(Calendar.HOUR_OF_DAY)){
                        WheelView_hours.setCurrentItem(calendarStatic_h.get(Calendar.HOUR_OF_DAY));
                        WheelView_mins.setCurrentItem(calendarStatic_h.get(Calendar.MINUTE));
                    }

                    // The upper limit is checked before the lower one, so a limit pair in which
                    // both apply ends on the minimum time.
                    if(WheelView_hours.getCurrentItem()>calendarStatic_d.get(Calendar.HOUR_OF_DAY)||
                            (WheelView_hours.getCurrentItem()==calendarStatic_d.get(Calendar.HOUR_OF_DAY)&&
                                    WheelView_mins.getCurrentItem()>calendarStatic_d.get(Calendar.MINUTE))){
                        WheelView_hours.setCurrentItem(calendarStatic_d.get(Calendar.HOUR_OF_DAY));
                        WheelView_mins.setCurrentItem(calendarStatic_d.get(Calendar.MINUTE));
                    }
                    if( WheelView_hours.getCurrentItem()==calendarStatic_h.get(Calendar.HOUR_OF_DAY)&&
                            WheelView_mins.getCurrentItem()<=calendarStatic_h.get(Calendar.MINUTE)){

                        WheelView_hours.setCurrentItem(calendarStatic_h.get(Calendar.HOUR_OF_DAY));
                        WheelView_mins.setCurrentItem(calendarStatic_h.get(Calendar.MINUTE));
                    }

                }


            }
        };
        // Runs only on day-wheel changes. It limits which days can be chosen and resets the time
        // to fit the day.
        final OnWheelChangedListener listener2 = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            	// Window across midnight: day 0 resets to the minimum time, and any later day
            	// snaps to day 1 at 00:00, the start of the early-morning part.
            	if(dia_primero_final_f==2){
            		if( WheelView_day.getCurrentItem()==0){
            			WheelView_hours.setCurrentItem(calendarStatic_h.get(Calendar.HOUR_OF_DAY));
            			WheelView_mins.setCurrentItem(calendarStatic_h.get(Calendar.MINUTE));
            		}else if( WheelView_day.getCurrentItem()>=1) {
                        WheelView_day.setCurrentItem(1);
                        WheelView_hours.setCurrentItem(0);
            			WheelView_mins.setCurrentItem(0);
                    }
            	}else {
                    // Same-day window: only day 0 can be chosen. A later day snaps back to 0 with
                    // the minimum time.
                    if(WheelView_day.getCurrentItem()>=1) {
                        WheelView_day.setCurrentItem(0);
                        WheelView_hours.setCurrentItem(calendarStatic_h.get(Calendar.HOUR_OF_DAY));
                        WheelView_mins.setCurrentItem(calendarStatic_h.get(Calendar.MINUTE));
                    }
            	}



              
            }
        };
        // Hours 0 to 23, so an hour value can be used directly as the item index.
        WheelView_hours.setViewAdapter(new NumericWheelAdapter(context, 0, 23));

        WheelView_hours.addChangingListener(listener);


        // Minutes 0 to 59 shown two-digit. The item index equals the minute, which the confirm
        // handler relies on.
        WheelView_mins.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
        // The minute wheel wraps around from 59 to 00. The hour wheel does not.
        WheelView_mins.setCyclic(true);
        WheelView_mins.addChangingListener(listener);



        // The base date comes from fecha_str in the same dd-mm-yyyy order. The time of day stays
        // at now, and only the date is shown.
        Calendar calendario=Calendar.getInstance();
        int year_d=Integer.valueOf(fecha_str.split("-")[2]);
        int month_d=Integer.valueOf(fecha_str.split("-")[1]);
        int day_d=Integer.valueOf(fecha_str.split("-")[0]);
        // Calendar months are 0-based, so the parsed month is lowered by one.
        calendario.set(year_d,month_d-1,day_d);

        // The day wheel labels each item with the base date plus that many days.
        WheelView_day.setViewAdapter(new DayArrayAdapter(context, calendario));
        // The day wheel gets only listener2. Hour and minute changes use the time-clamp listener.
        WheelView_day.addChangingListener(listener2);
        // The initial time is the minimum time on the base day.
        WheelView_hours.setCurrentItem(calendarStatic_h.get(Calendar.HOUR_OF_DAY));
        WheelView_mins.setCurrentItem(calendarStatic_h.get(Calendar.MINUTE));
        WheelView_day.setCurrentItem(0);

        dialog_picker = new Dialog(context);
        dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams lp = new  WindowManager.LayoutParams();
        lp.copyFrom(dialog_picker.getWindow().getAttributes());
        lp.width = Utils.getWidthDevice(context);
        lp.height = Utils.getHeightDevice(context);
        dialog_picker.getWindow().setAttributes(lp);
        dialog_picker.setContentView(Main_Layout);
        dialog_picker.setCancelable(true);

        lp.dimAmount=0.6f;
        dialog_picker.getWindow().setAttributes(lp);
        dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog_picker.show();

        // The time clamp runs once after showing, so the preset time is checked against the window
        // before the user scrolls.
        listener.onChanged(WheelView_mins, WheelView_mins.getCurrentItem(), WheelView_mins.getCurrentItem());


        // Confirm reads the three wheels directly. The static date fields play no part in this
        // picker.
        elemento_picker_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            HidePicker();
            // The day item is passed as a day count to FuncionesRoomServices.DateMoreDay together
            // with the base date string, giving the date part of the result.
            String dia_mas_num=FuncionesRoomServices.DateMoreDay(fecha_str,WheelView_day.getCurrentItem());
            String hora;
            String minuto;
            // Seconds are always sent as "00". Hours and minutes are padded like the date fields,
            // so hour 9 and minute 5 give "09:05:00".
            String segundo="00";
            String temp_hora=String.valueOf(WheelView_hours.getCurrentItem());
            String temp_min=String.valueOf(WheelView_mins.getCurrentItem());
            if(temp_hora.length()==1){
                hora="0"+temp_hora;
            }else {
                hora=temp_hora;
            }
            if(temp_min.length()==1){
                minuto= "0" + temp_min;
            }else {
                minuto=temp_min;
            }


            // The value is the date part, a space and HH:mm:ss, sent to ManagerInterno.
            ManagerInterno.OptionTabButtonActionExtends(identificador,id_button,dia_mas_num+" "+hora+":"+minuto+":"+segundo);
            }
        });


    }
    //-----------------------------------------------------------------------
    //-----------------------------------------------------------------------
    //---- CLASES PRIVADAS ADAPTADORES DEL WHEEL DATE -----------------------
    //-----------------------------------------------------------------------
    //-----------------------------------------------------------------------
    //-----------------------------------------------------------------------
    static void updateMouthYear2(WheelView wheelYear, WheelView wheelMonth,Calendar calendar) {
        // Writes Date_Mouth and Date_Year from the current year plus the year-wheel offset and the
        // month item, and leaves Date_Day alone.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.YEAR, calendar2.get(Calendar.YEAR) + wheelYear.getCurrentItem());
        calendar2.set(Calendar.MONTH, wheelMonth.getCurrentItem());


        // The month is stored 1-based. Month item 0 stores 1.
        Date_Mouth=calendar2.get(Calendar.MONTH)+1;
        Date_Year=calendar2.get(Calendar.YEAR);

    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     */

    static void updateDays_PMS(Context context, WheelView yearCont, WheelView monthCont,
                              WheelView dayCont,  Calendar calendarStatic_d) {
        // PMS variant: the year item is the year itself, matching the 0-to-current-year adapter.
        Calendar calendar = Calendar.getInstance();

        // Only year and month are set. The day of the month stays at today's value while the month
        // length is worked out.
        calendar.set(Calendar.YEAR, yearCont.getCurrentItem() );
        calendar.set(Calendar.MONTH, monthCont.getCurrentItem());

        // maxDays is the number of days in the month the calendar resolves to. It sets how many
        // items the new day adapter has.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A new day adapter from 1 to maxDays is set on every change, so the day list always
        // matches the chosen month.
        dayCont.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));


        // The selected day is clamped to the new length. With item 30 (the 31st) and maxDays 30,
        // curDay is min(30, 31) = 30, which selects item 29.
        int curDay = Math.min(maxDays, dayCont.getCurrentItem() + 1);
        dayCont.setCurrentItem(curDay - 1, true);


        int month = calendar.get(Calendar.MONTH) + 1;
        Log.i("PRUEBA_JSON", "updatedays month1: " + monthCont.getCurrentItem()+" "+month);
        // Date_Day is read after clamping, so it always fits the month.
        Date_Day=dayCont.getCurrentItem()+1;
        // Month and year are taken from the calendar, so they are stored as the calendar resolved
        // them.
        Date_Mouth=calendar.get(Calendar.MONTH)+1;
        Date_Year=calendar.get(Calendar.YEAR);


    }

    /**
     * Delivery-date variant: the year is the current year plus the year-wheel item, matching an
     * adapter that starts at the current year.
     */
    static void updateDays(Context context, WheelView yearCont, WheelView monthCont,
                               WheelView dayCont,  Calendar calendarStatic_d) {
        Calendar calendar = Calendar.getInstance();
        
        // Item 0 is the current year and item 1 the next one.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearCont.getCurrentItem() );
        calendar.set(Calendar.MONTH, monthCont.getCurrentItem());

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayCont.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));


        // Same clamp as in the PMS variant: a day beyond the new month's length moves to its last
        // day.
        int curDay = Math.min(maxDays, dayCont.getCurrentItem() + 1);
        dayCont.setCurrentItem(curDay - 1, true);


        int month = calendar.get(Calendar.MONTH) + 1;
        Log.i("PRUEBA_JSON", "updatedays month2: " + monthCont.getCurrentItem()+" "+month);
        // The three static fields read by the delivery-date confirm handler are written here.
        Date_Day=dayCont.getCurrentItem()+1;
        Date_Mouth=calendar.get(Calendar.MONTH)+1;
        Date_Year=calendar.get(Calendar.YEAR);


    }
    

    /**
     * Returns month names from the calendar's month through December. A calendar in October gives
     * three names.
     */
    private static String[] getMouthAvailable(Calendar calendar){
        int curent_mount=calendar.get(Calendar.MONTH);
        ArrayList<String> nombres_meses=new ArrayList<String>();
        // The loop runs over 0-based months, and getMonthForInt turns each into its localized
        // name.
        for (int i=curent_mount;i<12;i++){
            nombres_meses.add(getMonthForInt(i));
        }
        String meses_str[]=new String[nombres_meses.size()];
        for (int i=0;i<nombres_meses.size();i++){
            meses_str[i]=nombres_meses.get(i);
        }
        return meses_str;
    }

    /**
     * Dismisses and clears the shared dialog only when it is showing. With no dialog, or a hidden
     * one, the call does nothing.
     */
    public static void HidePicker(){
        if(dialog_picker!=null){
            if(dialog_picker.isShowing()){
                // Clearing the field after dismiss means a later call does not touch an old
                // dialog.
                dialog_picker.dismiss();
                dialog_picker=null;
            }
        }
    }
    /**
     * Full month name for a 0-based month in the default locale. Values outside 0 to 11 return
     * "wrong".
     */
    public static String getMonthForInt(int num) {
        String month = "wrong";
        // A new DateFormatSymbols is created on every call, so the names follow the current
        // default locale.
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11 ) {
            month = months[num];
        }
        return month;
    }
    /**
     * Same lookup and range check as getMonthForInt, with the same "wrong" result outside 0 to 11.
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
     * Short month names in the default locale for 0 to 11, otherwise "wrong".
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
     * Short weekday names come from an array indexed by Calendar.SUNDAY (1) through SATURDAY (7).
     * Index 0 is not a weekday.
     */
    public static String getWeekDayAbreviateInt(int num) {
        String week_day = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        // The range check allows 0 to 11, while the short-weekday array has 8 entries.
        String[] week_days = dfs.getShortWeekdays();
        if (num >= 0 && num <= 11 ) {
            week_day = week_days[num];
        }
        return week_day;
    }




    /*
    * devuelve la fecha actual del picker en formato d-m-yyyy
    * */

    public static String getDate(int day_add,int mouth_add, int year_add){
        // Returns the static selection unpadded in day-month-year order, so day 5 and month 3 give
        // "5-3-" followed by the year. The three parameters are not read.
        String date_str_result;
        date_str_result=Date_Day+"-"+Date_Mouth+"-"+Date_Year;
        return  date_str_result;
    }
    
    /**
     * Adapter for numeric wheels.
     */
    private static class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Value given at construction
        int currentValue;

        /**
         * Number wheel for minValue to maxValue. The current argument is kept in currentValue, and
         * the text size comes from the picker font size.
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            // The text size is set once here and applies to every item view the base adapter
            // builds.
            setTextSize(Utils.obtener_tam_letra_Picker(context));
        }

        /**
         * The sans-serif typeface is applied after the base styling so it takes precedence.
         */
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            Typeface type_face_final_t=Typeface.SANS_SERIF;
            view.setTypeface(type_face_final_t);
        }

        /**
         * Records the index of the last item view built. That is the most recently drawn item,
         * which is not always the selected one.
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /*adaptador de texto con gravedad y tamanio de letra configurables*/
    private static class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        int currentItem;
        // Value given at construction
        int currentValue;

        /**
         * Text size and gravity are stored for configureTextView, which runs for each item view.
         */
        int tamanio_text;
        int gravity;

        /**
         * Text wheel over a fixed array of strings, here the twelve month names. The current
         * argument is kept like in the numeric adapter.
         */
        public DateArrayAdapter(Context context, String[] items, int current, int gravity_p,int tamanio_text) {
            super(context, items);
            this.currentValue = current;
            this.gravity=gravity_p;
            this.tamanio_text=tamanio_text;
            setTextSize(tamanio_text);

        }

        /**
         * Each item gets sans serif after the base styling, and the gravity given to the
         * constructor, which is CENTER for the month wheel.
         */
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            Typeface type_face_final_t=Typeface.SANS_SERIF;
            view.setTypeface(type_face_final_t);
            view.setGravity(gravity);
        }

        /**
         * Like the numeric adapter, this stores the index of the last item built.
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            this.currentItem=index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Day wheel: item i shows the base date plus i days as a short weekday and "MMM d", using the
     * time2_day layout.
     */
    private static class DayArrayAdapter extends AbstractWheelTextAdapter {
        private final int daysCount;
        Calendar calendar;

        /**
         * Uses the time2_day layout and marks time2_monthday as the text view that the base
         * adapter fills. getItem then sets that text itself.
         */
        protected DayArrayAdapter(Context context, Calendar calendar) {
            super(context, R.layout.time2_day, 0);
            daysCount = 10;
            this.calendar=calendar;
            setItemTextResource(R.id.time2_monthday);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            Log.d("ROOM_SERVICES","INDEX ES: "+index);
            Log.d("ROOM_SERVICES","day ES: "+index);
            // The base calendar is cloned on every call. Adding to the shared one would move later
            // items by the days already added.
            Calendar calendar=(Calendar)this.calendar.clone();
            // add moves the date forward and carries into the next year when needed.
            calendar.add(Calendar.DAY_OF_YEAR, index);

            // The base adapter builds or reuses the item view before both labels are filled.
            View view = super.getItem(index, cachedView, parent);

            TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
            // Both formats use the default locale, so weekday and month names match the month
            // wheel's language.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE");
            weekday.setText(sdf.format(calendar.getTime()));
            weekday.setTextSize(Utils.obtener_tam_letra_Picker(context));
            weekday.setGravity(Gravity.CENTER);
            TextView monthday = (TextView) view.findViewById(R.id.time2_monthday);
            // The day label uses the month abbreviation and day without padding, in the pattern
            // "MMM d".
            sdf = new SimpleDateFormat("MMM d");
            monthday.setText(sdf.format(calendar.getTime()));
            monthday.setTextSize(Utils.obtener_tam_letra_Picker(context));


            return view;
        }

        /**
         * Eleven items, from the base date to ten days later. The daysCount field is not read
         * here.
         */
        @Override
        public int getItemsCount() {
            return 11;
        }

        /**
         * Empty text, because getItem writes both labels directly.
         */
        @Override
        protected CharSequence getItemText(int index) {
            return "";
        }
    }


    /**
     * Login check-in or check-out date picker. It uses Json_Template for colors and fonts when
     * given, and puts a tappable titulo2 text in the footer instead of a built button. Its
     * listener does no range clamping and only runs updateDaysLoginWheel. The result is
     * dd-MM-yyyy, sent to fragmentControlExtends or, when that is null, to ManagerInterno.
     */
    public static void ShowPickerInfo_RoomServices_DateLogin(String titulo, String Fecha_Ini,
                                                        String Fecha_Fin,
                                                        final int id_button, final String identificador,
                                                        Context context,
                                                        final FragmentControlExtends fragmentControlExtends,
                                                        JsonNode Json_Template,
                                                        String titulo2, final boolean ischeckout){
        // Same dd-mm-yyyy parsing as the other date pickers. Malformed input throws out of this
        // method.
        int day_ini_t=Integer.valueOf(Fecha_Ini.split("-")[0]);
        int month_ini=Integer.valueOf(Fecha_Ini.split("-")[1]);
        int year_ini=Integer.valueOf(Fecha_Ini.split("-")[2]);
        int day_final_t=Integer.valueOf(Fecha_Fin.split("-")[0]);
        int month_final=Integer.valueOf(Fecha_Fin.split("-")[1]);
        int year_ini_final=Integer.valueOf(Fecha_Fin.split("-")[2]);


        // Same width-based frame sizes as the other pickers.
        final int Tam_Picker=(int)(Utils.getWidthDevice(context)*alto_picker_room_services_date);
        final int Tam_header_picker=(int)(Utils.getWidthDevice(context)*alto_header_picker_room_services_date);
        final int Tam_Footer_picker=(int)(Utils.getWidthDevice(context)*alto_button_ok_picker_room_services_date);
        int margenes_wheel_picker=Utils.getTamanioMargenTemplate(context);
        int Tam_Picker_Wheel=Utils.getWidthDevice(context)-(margenes_wheel_picker*2);

        /*CONTENEDOR PRINCIPAL*/
        RelativeLayout Main_Layout;
        Main_Layout=new RelativeLayout(context);
        Main_Layout.setLayoutParams(new  LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));

        LinearLayout Main_Layout2;
        Main_Layout2=new LinearLayout(context);
        Main_Layout2.setLayoutParams(new  RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
        Main_Layout.addView(Main_Layout2);

        Main_Layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HidePicker();
            }
        });
        /*CONTENEDOR HEADER PRINCIPAL*/
        final LinearLayout Main_Layout_header_daypicker;
        LinearLayout.LayoutParams lpmnjo;
        /*ALTO TOTAL: MARGENES, PICKER, FOOTER Y HEADER*/
        int Tam_p_main_holdre=(margenes_wheel_picker*2)+Tam_Picker+Tam_Footer_picker+Tam_header_picker;
        final LinearLayout Main_Layout_p_day;
        RelativeLayout.LayoutParams Params_p_day_sobre=new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Tam_p_main_holdre);
        Params_p_day_sobre.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Main_Layout_p_day=new LinearLayout(context);
        Main_Layout_p_day.setOrientation(LinearLayout.VERTICAL);
        // With a template, the panel color comes from the template lookup with -1 passed as the
        // last argument. Otherwise it comes from the app color key.
        if(Json_Template!=null){
            Main_Layout_p_day.setBackgroundColor(Funciones_Utilidades.Obtener_Image_Color_Stepper(Json_Template,context,
                    "BACKGROUND_PICKER_COLOR",-1));
        }else {
            Main_Layout_p_day.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_COLOR"));
        }
        Main_Layout_p_day.setLayoutParams(Params_p_day_sobre);
        Main_Layout.addView(Main_Layout_p_day);
        Main_Layout_p_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        Main_Layout_header_daypicker=new LinearLayout(context);
        lpmnjo=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_header_picker);
        Main_Layout_header_daypicker.setOrientation(LinearLayout.HORIZONTAL);
        Main_Layout_header_daypicker.setLayoutParams(lpmnjo);
        Main_Layout_p_day.addView(Main_Layout_header_daypicker);

        TextView texto_header;
        texto_header=new TextView(context);
        LinearLayout.LayoutParams lp_text_header=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        texto_header.setLayoutParams(lp_text_header);
        // The title is styled and set by the autologin template helper when a template exists,
        // otherwise by key font plus plain text. It is added to the header only after styling.
        if(Json_Template!=null){

            Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(Json_Template,
                    titulo,
                    context,
                    "PICKER_TITULO_FONT",
                    texto_header,
                    4,
                    Gravity.CENTER,
                    0,0,0,0);
        }else {

            Funciones_Utilidades.Pon_Atributos_texto(context,"PICKER_TITULO_FONT",texto_header,4,Gravity.CENTER,0,0,0,0);
            texto_header.setText(titulo);

        }
        Main_Layout_header_daypicker.addView(texto_header);
        LinearLayout Main_Layout_Footer;
        Main_Layout_Footer=new LinearLayout(context);
        LinearLayout.LayoutParams Main_Layout_Footer_lp=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_Footer_picker);

        Main_Layout_Footer.setLayoutParams(Main_Layout_Footer_lp);
        // The footer background follows the same template-or-key choice as the panel.
        if(Json_Template!=null){
            Main_Layout_Footer.setBackgroundColor(Funciones_Utilidades.Obtener_Image_Color_Stepper(Json_Template,context,
                    "BACKGROUND_PICKER_BUTTON_COLOR",-1));
        }else {
            Main_Layout_Footer.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_BUTTON_COLOR"));
        }
        Main_Layout_p_day.addView(Main_Layout_Footer);

        /*AGERO EL BOTON DONDE SE MUESTRAN Las opciones*/
        Identificator_Boton_Picker= Utils.getNumberId();

        // This full-size text fills the footer and acts as the confirm control. The button id
        // assigned above is not attached to it.
        TextView texto_header2;
        texto_header2=new TextView(context);
        LinearLayout.LayoutParams lp_text_header2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        texto_header2.setLayoutParams(lp_text_header2);
        // titulo2 is set by a text helper in both branches, so no separate setText call is needed.
        if(Json_Template!=null){

            Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(Json_Template,
                    titulo2,
                    context,
                    "PICKER_TITULO_FONT",
                    texto_header2,
                    4,
                    Gravity.CENTER,
                    0,0,0,0);
        }else {
            Funciones_Utilidades.Pon_Atributos_texto_Full(titulo2,context,"PICKER_TITULO_FONT",texto_header2,4,Gravity.CENTER,0,0,0,0);


        }
        Main_Layout_Footer.addView(texto_header2);
        // Confirm: closes the dialog and formats the static fields day first. The padding works as
        // in the other pickers.
        texto_header2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HidePicker();
                String month;
                String day;
                String temp_day=String.valueOf(Date_Day);
                String temp_month=String.valueOf(Date_Mouth);

                if(temp_day.length()==1){
                    day="0"+temp_day;
                }else {
                    day=temp_day;
                }
                if(temp_month.length()==1){
                    month= "0" + temp_month;
                }else {
                    month=temp_month;
                }
                // Day 5 and month 3 give "05-03-" followed by the year.
                info_value=day+"-"+month+"-"+Date_Year;
                Log.i("PRUEBA_JSON","info en el ok "+info_value+" ");
                // A supplied FragmentControlExtends takes the value. Otherwise it goes to
                // ManagerInterno with the same arguments.
                if(fragmentControlExtends!=null){
                    fragmentControlExtends.optionTabButtonActionExtends(identificador,id_button,info_value);
                }else {
                    ManagerInterno.OptionTabButtonActionExtends(identificador,id_button,info_value);
                }

            }
        });


        /*SE AGREGA EL CONTENEDOR DEL PICKER*/
        LinearLayout Main_LC_p_day;
        Main_LC_p_day=new LinearLayout(context);
        LinearLayout.LayoutParams lpmnjo1=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Tam_Picker);
        lpmnjo1.setMargins(margenes_wheel_picker,margenes_wheel_picker,margenes_wheel_picker,0);
        Main_LC_p_day.setOrientation(LinearLayout.HORIZONTAL);
        Main_LC_p_day.setLayoutParams(lpmnjo1);
        Main_Layout_p_day.addView(Main_LC_p_day);

        /*se agregan los wheelspicker*/
        WheelView WheelView_Day = new WheelView(context);
        WheelView_Day.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.25)), LinearLayout.LayoutParams.MATCH_PARENT));
        Main_LC_p_day.addView(WheelView_Day);

        WheelView WheelView_Month = new WheelView(context);
        WheelView_Month.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.50)), LinearLayout.LayoutParams.MATCH_PARENT));
        Main_LC_p_day.addView(WheelView_Month);

        WheelView WheelView_Year = new WheelView(context);
        WheelView_Year.setLayoutParams(new LinearLayout.LayoutParams((int)(Tam_Picker_Wheel*(0.25)), LinearLayout.LayoutParams.MATCH_PARENT));
        Main_LC_p_day.addView(WheelView_Year);


        final Calendar calendar_dia = Calendar.getInstance();
        final Calendar calendarStatic_d = Calendar.getInstance();
        final Calendar calendarStatic_h = Calendar.getInstance();
        // The start date's year in calendarStatic_d is the base that updateDaysLoginWheel adds the
        // year item to. With a start of "0-0-0" it stays the current year.
        if(day_ini_t!=0&&month_ini!=0&&year_ini!=0){
            calendarStatic_h.set(Calendar.DAY_OF_MONTH, day_final_t);
            calendarStatic_h.set(Calendar.MONTH, month_final-1);
            calendarStatic_h.set(Calendar.YEAR, year_ini_final);
            calendarStatic_d.set(Calendar.DAY_OF_MONTH, day_ini_t);
            calendarStatic_d.set(Calendar.MONTH, month_ini-1);
            calendarStatic_d.set(Calendar.YEAR, year_ini);
        }

        // The current month is captured once. The listener and the year rule compare against it
        // for the whole life of the dialog.
        int curMonth=calendar_dia.get(Calendar.MONTH);

        // Every wheel change only rebuilds the day wheel and the static fields. Any year, month or
        // day in the list can be chosen.
        final OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDaysLoginWheel(context, WheelView_Year, WheelView_Month, WheelView_Day,calendarStatic_d,ischeckout,curMonth);

            }
        };
        // Localized month names, so the wheel item index is the 0-based month.
        final String[] listMonth={getMonthForInt(0),
                getMonthForInt(1),
                getMonthForInt(2),
                getMonthForInt(3),
                getMonthForInt(4),
                getMonthForInt(5),
                getMonthForInt(6),
                getMonthForInt(7),
                getMonthForInt(8),
                getMonthForInt(9),
                getMonthForInt(10),
                getMonthForInt(11)};



        // The month wheel starts on the current month, as in the other date pickers.
        WheelView_Month.setViewAdapter(new DateArrayAdapter(context, listMonth, curMonth, Gravity.CENTER,Utils.obtener_tam_letra_Picker(context)));
        WheelView_Month.setCurrentItem(curMonth);
        WheelView_Month.addChangingListener(listener);

        int curYear = calendar_dia.get(Calendar.YEAR);
        int listYear=0;

        //en checkin antes del sexto mes la lista de años empieza en el año anterior
        if(ischeckout==false){

            // For check-in during months 0 to 5 (January to June), the list starts one year back
            // and item 1 is selected. With current month 3 the list begins at the previous year.
            if(curMonth<6){
                curYear = calendar_dia.get(Calendar.YEAR)-1;
                listYear=1;
            }



        }
        // Eleven years are listed from the chosen first year. For check-out, or check-in from July
        // on, the first year is the current year and item 0 is selected.
        WheelView_Year.setViewAdapter(new DateNumericAdapter(context, curYear, curYear + 10, 0));
        // listYear is 1 only in the early check-in case, so the selection points at the current
        // year in both cases.
        WheelView_Year.setCurrentItem(listYear);
        WheelView_Year.addChangingListener(listener);

        // The day adapter is built before today's day is selected on it.
        updateDaysLoginWheel(context, WheelView_Year, WheelView_Month, WheelView_Day,calendarStatic_d,ischeckout,curMonth);
        // Today's day as a 0-based item. The listener call after show re-runs the day update with
        // this selection.
        WheelView_Day.setCurrentItem(calendar_dia.get(Calendar.DAY_OF_MONTH) - 1);
        WheelView_Day.addChangingListener(listener);

        // Date_Day is preset to today. Month and year were already written by the update call
        // above.
        Date_Day = calendar_dia.get(Calendar.DAY_OF_MONTH);

        // Same full-screen, dimmed, transparent dialog setup as the other pickers.
        dialog_picker = new Dialog(context);
        dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams lp = new  WindowManager.LayoutParams();
        lp.copyFrom(dialog_picker.getWindow().getAttributes());
        lp.width = Utils.getWidthDevice(context);
        lp.height = Utils.getHeightDevice(context);
        dialog_picker.getWindow().setAttributes(lp);
        dialog_picker.setContentView(Main_Layout);
        dialog_picker.setCancelable(true);

        lp.dimAmount=0.6f;
        dialog_picker.getWindow().setAttributes(lp);
        dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog_picker.show();

        // One listener pass after showing refreshes the static fields from the final initial
        // selection.
        listener.onChanged( WheelView_Day, WheelView_Day.getCurrentItem(), WheelView_Day.getCurrentItem());




    }







    /**
     * Updates day wheel. Sets max days according to selected month and year
     */

    static void updateDaysLoginWheel(Context context, WheelView yearCont, WheelView monthCont,
                               WheelView dayCont,  Calendar calendarStatic_d,boolean ischeckout,int curMonth) {
        // Login variant: the year is the start date's year plus the year item, not the first year
        // shown in the list.
        Calendar calendar = Calendar.getInstance();

        // Only year and month are set. The day of the month stays at today's value while the month
        // length is worked out.
        calendar.set(Calendar.YEAR, calendarStatic_d.get(Calendar.YEAR)+yearCont.getCurrentItem() );
        calendar.set(Calendar.MONTH, monthCont.getCurrentItem());

        // The month length is found as in the other update methods and sets the size of the new
        // day adapter.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayCont.setViewAdapter(new DateNumericAdapter(context, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1));


        // The selected day is clamped to the new month length, so item 30 in a 30-day month
        // becomes item 29.
        int curDay = Math.min(maxDays, dayCont.getCurrentItem() + 1);
        dayCont.setCurrentItem(curDay - 1, true);


        int month = calendar.get(Calendar.MONTH) + 1;
        Log.i("PRUEBA_JSON", "updatedays month3: " + monthCont.getCurrentItem()+" "+month);
        Date_Day=dayCont.getCurrentItem()+1;
        // The month is taken from the wheel item plus one rather than from the resolved calendar.
        Date_Mouth=monthCont.getCurrentItem()+1;
        /*en checkout o en checkin antes del sexto mes el año es el de la lista; si no, se suma uno*/
        if (ischeckout==false&&curMonth<6||ischeckout==true){
            // The condition groups as (check-in and month before 6) or check-out. Either case
            // stores the base year plus the item, so item 1 gives start year + 1.
            Date_Year=calendarStatic_d.get(Calendar.YEAR)+yearCont.getCurrentItem();
        }else{
            // Check-in from July on adds one more year. With item 0 this gives the start year + 1.
            Date_Year=(calendarStatic_d.get(Calendar.YEAR)+yearCont.getCurrentItem())+1;
        }


    }

}
