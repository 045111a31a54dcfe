/*
 * Builds modal pickers: three date pickers with day, month and year wheels, and one time picker
 * with a day-offset wheel plus hour and minute wheels. Each is a full-screen dimmed Dialog whose
 * transparent backdrop closes it on tap. Every Show method builds the same view tree (backdrop,
 * then a bottom panel holding a header, an OK strip and a wheel row) sized from the device width.
 * Each then wires OnWheelChangedListener instances that clamp or recompute the selection, shows
 * the dialog and runs the listener once by hand. The date pickers share static state: the update
 * helpers write Date_Day, Date_Mouth and Date_Year on each change and the OK handler formats those
 * fields, so only one picker can be in use at a time. dialog_picker holds the open dialog for
 * HidePicker, which the backdrop and each OK handler call before the result is sent to a callback.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;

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
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.wheel.AbstractWheelTextAdapter;
import smart.resortuno.wheel.ArrayWheelAdapter;
import smart.resortuno.wheel.NumericWheelAdapter;
import smart.resortuno.wheel.OnWheelChangedListener;
import smart.resortuno.wheel.WheelView;

/**
 * Holds only static members, so every picker shares the fields below and opening a second picker
 * overwrites the selection state and dialog reference of the first.
 */
public class Wheel_Picker_Park_  {

	/**
	 * The dialog built by the most recent Show call; HidePicker dismisses and clears it, while a
	 * new Show call replaces the reference without dismissing a dialog that is still showing.
	 */
	static Dialog dialog_picker;			
	
    public static int TYPE_DATE_START =0;
    public static int TYPE_DATE_OUT =1;

    /**
     * Selected date written by updateDays, updateDays_PMS, updateDaysLoginWheel and
     * updateMouthYear2 and read by the date OK handlers; the month is stored 1-based, so January
     * is 1.
     */
    static int Date_Year ;
    static int Date_Mouth ;
    static int Date_Day ;
    /**
     * Id taken from Utils.getNumberId for the OK button and handed to Interfaces_Group_Button;
     * each Show call replaces it, so only the latest picker's id is kept.
     */
    static int Identificator_Boton_Picker;
    static int index;
    /**
     * Last formatted result built by a date OK handler, stored here and passed on to the callback
     * in the same step.
     */
    static String info_value="";
    /**
     * Heights as fractions of the device width, not its height: on a 1080-pixel-wide screen the
     * wheel row gets 540, the header 162 and the OK strip 216 pixels.
     */
    static float alto_picker_room_services_date=0.5f;
    static float alto_header_picker_room_services_date = 0.15f; 
    static float alto_button_ok_picker_room_services_date =0.2f;
        
    /**
     * Date picker bounded by minDate and maxDate, both given as day-month-year split on '-'. The
     * listener clamps the wheels to those bounds on each change, and OK sends dd-mm-yyyy with
     * identificador and id_button to Gestion_Fragment.OptionTabButtonActionExtends.
     */
    public static void ShowPickerInfo_RoomServices_Date(String pTitle,String minDate,String maxDate, final int id_button ,final String identificador ,final Context context){

		 
		// Both dates need at least three '-'-separated numeric fields; fewer fields or a
		// non-number throws ArrayIndexOutOfBoundsException or NumberFormatException before any
		// view is built.
		int day_min=Integer.parseInt(minDate.split("-")[0]);
		int mouth_min=Integer.parseInt(minDate.split("-")[1]);
		int year_min=Integer.parseInt(minDate.split("-")[2]);
		
		int day_max=Integer.parseInt(maxDate.split("-")[0]);
		int mouth_max=Integer.parseInt(maxDate.split("-")[1]);
		int year_max=Integer.parseInt(maxDate.split("-")[2]);
		
 		// Sizes are computed once here from the device width and the static fractions, then reused
 		// by every layout below.
 		final int alto_picker = (int) (Utils.getWidthDevice(context)*alto_picker_room_services_date);
 		
 		final int alto_header_picker = (int) (Utils.getWidthDevice(context)*alto_header_picker_room_services_date);
		
 		final int alto_button_ok_picker = (int) (Utils.getWidthDevice(context)*alto_button_ok_picker_room_services_date);
 		
 		
 		final int margen_picker = Utils.getTamanioMargenTemplate(context);
 		
 		// Width left after a margin on each side; the day, month and year wheels take 25, 50 and
 		// 25 percent of it.
 		final int ancho_picker = Utils.getWidthDevice(context)-(margen_picker*2);
 		
 		 		
 		// Root that covers the whole screen; the dialog window is later sized to the same width
 		// and height so this root fills it.
 		RelativeLayout p = new RelativeLayout(context);
		 p.setLayoutParams(new LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
		
		 // Full-screen layer under the panel: a tap anywhere outside the panel closes the picker
		 // and no callback is called.
		 LinearLayout area_transparent = new LinearLayout(context);
		 area_transparent.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
		 p.addView(area_transparent);
 		area_transparent.setOnClickListener(new OnClickListener() {			
  					@Override
  					public void onClick(View v) {
  						HidePicker();
  					}
  				});
		
		
		// Panel height is two margins plus the wheel, OK strip and header heights; with width 1080
		// and a 30-pixel margin that is 60 + 540 + 216 + 162 = 978.
		int height_picker = Utils.getTamanioMargenTemplate(context)*2+alto_picker+alto_button_ok_picker+alto_header_picker;
		LinearLayout area_picker = new LinearLayout(context);		    
	    RelativeLayout.LayoutParams params_picker = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height_picker);	   
	    // Pins the panel to the bottom of the root, on top of the transparent layer, which was
	    // added first.
	    params_picker.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    area_picker.setOrientation(LinearLayout.VERTICAL);
	    area_picker.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_COLOR"));
 		area_picker.setLayoutParams(params_picker);
 		p.addView(area_picker);
    	
		// The empty listener makes the panel clickable, so it consumes taps and they do not fall
		// through to the transparent layer beneath, which would close the picker.
		area_picker.setOnClickListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 			}
 		});
				
		// Added first to the vertical panel; children stack in add order, so from top to bottom
		// the panel reads header, OK strip, then the wheel row.
		LinearLayout area_header_picker = new LinearLayout(context);		    
	    LayoutParams params_header_picker = new LayoutParams(Utils.getWidthDevice(context),alto_header_picker);	   
	    area_header_picker.setOrientation(LinearLayout.HORIZONTAL);
	    area_header_picker.setLayoutParams(params_header_picker);
 		area_picker.addView(area_header_picker);
		
 		
 		TextView titulo = new TextView(context);
 		LayoutParams params_titulo = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
 		titulo.setLayoutParams(params_titulo);
 		// Styles the title from the PICKER_TITULO_FONT key with centered gravity before the text
 		// is set.
 		Funciones_Utilidades.Pon_Atributos_texto(context, "PICKER_TITULO_FONT", titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
 		area_header_picker.addView(titulo);
 		titulo.setText(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_DELIVERY_DAY"));

		
		// Strip that hosts the OK button, colored from the BACKGROUND_PICKER_BUTTON_COLOR key.
		LinearLayout area_ok_button_picker = new LinearLayout(context);		    
	    LayoutParams params_ok_button_picker= new LayoutParams(Utils.getWidthDevice(context),alto_button_ok_picker);	   
	    area_ok_button_picker.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_BUTTON_COLOR"));
	    area_ok_button_picker.setLayoutParams(params_ok_button_picker);
 		area_picker.addView(area_ok_button_picker);
	    
 		
  		Identificator_Boton_Picker = Utils.getNumberId();
 				
		int radio = Utils.getCornerButtonSmall(context);
  		// The button is 85% of the screen width and 75% of the strip height; m splits the leftover
  		// height into equal top and bottom margins and l centers the button. With width 1080 and a
  		// 216 strip: w = 918, h = 162, m = 27, l = 81.
  		int w = (int)(Utils.getWidthDevice(context) * (0.85));
   		double h = (double)alto_button_ok_picker * 0.75;
  		int m = (int)(((double)alto_button_ok_picker-h)/2);
  		
  		int l = ((Utils.getWidthDevice(context) - w)/2);	        	
  		int corner = Utils.getWidthBorderButton(context);
  		
  		ConfigTextParam data_text = new ConfigTextParam(Funciones_Utilidades.Obtener_String_Key(context, "OK"));	   
	    Interfaces_Group_Button data_button = new Interfaces_Group_Button(Identificator_Boton_Picker,"",data_text,Gravity.BOTTOM,"JSON CON LA INFO PARA LA LLAMADA",0,"PICKER_TITULO_FONT"); 
	   
		 // The cast requires ButtonLayoutTextBorder to return a RelativeLayout; any other view
		 // type throws ClassCastException here.
		 RelativeLayout ok_button = (RelativeLayout) UtilsElementInterfaces.ButtonLayoutTextBorder(context, w, (int)h,radio, Funciones_Utilidades.ObtenerColorForKey(context, "APP_PRIMARY_COLOR"), Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR") , l,m,0,m,data_button,  null, corner,Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"),null); 
		 		   
		 area_ok_button_picker.addView(ok_button);
		 
		 // The OK handler closes the dialog first and then formats the static date fields, so the
		 // result is whatever the last updateDays call stored, not a fresh read of the wheels.
		 ok_button.setOnClickListener(new OnClickListener() {
					 

				@Override
				public void onClick(View arg0) {
					HidePicker();										
					
					String day = String.valueOf(Date_Day);
					String mouth = String.valueOf(Date_Mouth);
					
					// Zero-pads one-digit parts: day 5 and month 3 become 05 and 03, and the year
					// is appended unpadded.
					if(day.length() ==1){
						day = "0" + day;
					}
					
					if(mouth.length() ==1){
						mouth = "0" + mouth;
					}
	
					// Same day-month-year order as the minDate and maxDate inputs.
					info_value = day+ "-" + mouth + "-"+ Date_Year;
					 
					Gestion_Fragment.OptionTabButtonActionExtends(identificador, id_button, info_value);
				
				}
			});
		 
				
		// Horizontal row for the three wheels, inset by the margin on the left, top and right.
		LinearLayout area_picker_calendar = new LinearLayout(context);		    
	    LayoutParams params_wheel_picker_calendar = new LayoutParams(Utils.getWidthDevice(context),alto_picker);
	    params_wheel_picker_calendar.setMargins(margen_picker, margen_picker, margen_picker, 0);
	    area_picker_calendar.setOrientation(LinearLayout.HORIZONTAL);
	    area_picker_calendar.setLayoutParams(params_wheel_picker_calendar);
 		area_picker.addView(area_picker_calendar);
 		
 		
 		// Day wheel, a quarter of the inner width; its adapter is installed later by updateDays.
 		WheelView WheelView_Day =new WheelView(context);
 		LayoutParams params_wheel_Day = new LayoutParams((int)(ancho_picker*0.25),LayoutParams.MATCH_PARENT);
 		 
 		WheelView_Day.setLayoutParams(params_wheel_Day);
		area_picker_calendar.addView(WheelView_Day);
		 		
		// Month wheel, half of the inner width so full month names fit.
		WheelView WheelView_Month =new WheelView(context);
 		LayoutParams params_wheel_Month = new LayoutParams((int)(ancho_picker*0.5),LayoutParams.MATCH_PARENT);
 		
 		WheelView_Month.setLayoutParams(params_wheel_Month);
		area_picker_calendar.addView(WheelView_Month);
 		
 		
 		// Year wheel, the last quarter of the inner width.
 		WheelView WheelView_Year =new WheelView(context);
 		LayoutParams params_wheel_Year = new LayoutParams((int)(ancho_picker*0.25),LayoutParams.MATCH_PARENT);
 		
 		WheelView_Year.setLayoutParams(params_wheel_Year);
		area_picker_calendar.addView(WheelView_Year);
		
		
	 	// c is the current moment. The two bounds also start at now and keep that value unless the
	 	// guard below sets them.
	 	final Calendar c = Calendar.getInstance();
	 	final Calendar minDate_calendar = Calendar.getInstance();
	 	final Calendar maxDate_calendar = Calendar.getInstance();
	 	
		
		// Both bounds are set from the parsed values only when every minDate field is non-zero;
		// otherwise both stay at the current moment, whatever maxDate holds.
		if(day_min != 0 && mouth_min != 0 && year_min != 0) {
						 maxDate_calendar.set(Calendar.DATE,day_max);
						 // Calendar months are 0-based, hence the minus one on the 1-based input
						 // month.
						 maxDate_calendar.set(Calendar.MONTH,mouth_max - 1);
						 maxDate_calendar.set(Calendar.YEAR,year_max);
						 

						 minDate_calendar.set(Calendar.DATE, day_min);
						 minDate_calendar.set(Calendar.MONTH, mouth_min - 1);
						 minDate_calendar.set(Calendar.YEAR, year_min);
	 		}
		
		// Keeps the selection between the minimum and maximum dates
		final OnWheelChangedListener listener = new OnWheelChangedListener() {
			// Runs for every change on any of the three wheels and once by hand after show. It
			// clamps the month, then the day, then the year, and finally rebuilds the day wheel
			// through updateDays, which also refreshes the static date fields.
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				
				// The month wheel index is 0-based like Calendar.MONTH, so it is compared
				// directly; here the selected year is the minimum year plus the year index, and an
				// earlier month in that year moves to the minimum month.
				if(WheelView_Month.getCurrentItem() < minDate_calendar.get(Calendar.MONTH) && minDate_calendar.get(Calendar.YEAR) + WheelView_Year.getCurrentItem() <= minDate_calendar.get(Calendar.YEAR)){
					WheelView_Month.setCurrentItem(minDate_calendar.get(Calendar.MONTH));
				}
				
				// Here the selected year is the current year plus the year index; a month past the
				// maximum month in or after the maximum year is reset to the maximum month.
				if(WheelView_Month.getCurrentItem() > maxDate_calendar.get(Calendar.MONTH) && c.get(Calendar.YEAR) + WheelView_Year.getCurrentItem() >= maxDate_calendar.get(Calendar.YEAR)){
					Log.d("ROOM_SERVICES", "CURRENT MES MAYOR: " + WheelView_Month.getCurrentItem());
					WheelView_Month.setCurrentItem(maxDate_calendar.get(Calendar.MONTH));
				}
				
				// Day d sits at index d - 1: with a minimum on day 10 of the selected month, index
				// 5 (day 6) moves to index 9.
				if(WheelView_Day.getCurrentItem() < minDate_calendar.get(Calendar.DAY_OF_MONTH) - 1 && WheelView_Month.getCurrentItem() <= minDate_calendar.get(Calendar.MONTH) && minDate_calendar.get(Calendar.YEAR) + WheelView_Year.getCurrentItem() <= minDate_calendar.get(Calendar.YEAR)){
					WheelView_Day.setCurrentItem(minDate_calendar.get(Calendar.DAY_OF_MONTH) - 1);
				}
				
				// Past the maximum day in the maximum month of the maximum year or later, the day
				// is set to the maximum day.
				if(WheelView_Day.getCurrentItem() > maxDate_calendar.get(Calendar.DAY_OF_MONTH) - 1 && WheelView_Month.getCurrentItem() >= maxDate_calendar.get(Calendar.MONTH) && c.get(Calendar.YEAR) + WheelView_Year.getCurrentItem() >= maxDate_calendar.get(Calendar.YEAR)){
					WheelView_Day.setCurrentItem(maxDate_calendar.get(Calendar.DAY_OF_MONTH) - 1);
				}
				
				// A year past the maximum year pulls the year wheel back to the maximum year.
				if(c.get(Calendar.YEAR) + WheelView_Year.getCurrentItem() > maxDate_calendar.get(Calendar.YEAR)){
					Log.d("ROOM_SERVICES", "CURRENT anio: " + maxDate_calendar.get(Calendar.YEAR) + WheelView_Year.getCurrentItem());
					// The year index is the gap between the maximum and current years; a maximum
					// two years ahead gives index 2.
					WheelView_Year.setCurrentItem(maxDate_calendar.get(Calendar.YEAR) - c.get(Calendar.YEAR));
				}
				
				// Called last so the day wheel's item count matches the month and year left after
				// clamping.
				updateDays(context, WheelView_Year, WheelView_Month, WheelView_Day, minDate_calendar);
			}
			

		};
		
		
		// Month names come from the default locale's DateFormatSymbols, January at index 0, so a
		// month wheel index equals a Calendar.MONTH value.
		int curMonth = c.get(Calendar.MONTH);
		
		String months[] =  new String[] {getMonthForInt(0), getMonthForInt(1), getMonthForInt(2),
				   getMonthForInt(3), getMonthForInt(4), getMonthForInt(5),
	     		   getMonthForInt(6), getMonthForInt(7), getMonthForInt(8),
	     		   getMonthForInt(9), getMonthForInt(10), getMonthForInt(11)};
		
		
		// The month adapter gets the current month and the picker text size from Utils, centered.
		WheelView_Month.setViewAdapter(new DateArrayAdapter(context,months,curMonth,Gravity.CENTER, Utils.obtener_tam_letra_Picker(context)));
		
		WheelView_Month.setCurrentItem(curMonth);
		WheelView_Month.addChangingListener(listener);
		
		int curYear = c.get(Calendar.YEAR);
		// Index i of the year wheel shows the current year plus i.
		WheelView_Year.setViewAdapter(new DateNumericAdapter(context, curYear, curYear + 10, 0));
		WheelView_Year.setCurrentItem(curYear);
		WheelView_Year.addChangingListener(listener);
		
		// updateDays builds the day adapter for the selected month and year; the current day is
		// selected only after that adapter exists.
		updateDays(context, WheelView_Year, WheelView_Month, WheelView_Day, minDate_calendar);
		// The day index is the day of month minus one.
		WheelView_Day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
		WheelView_Day.addChangingListener(listener);
		
		 // updateDays ran before today's day was selected, so Date_Day is set again here to match
		 // the day wheel.
		 Date_Day = c.get(Calendar.DAY_OF_MONTH);
				
		 
		 // Replaces the static reference; a dialog from an earlier call is not dismissed here.
		 dialog_picker = new Dialog(context);
		 
		 // Must come before setContentView, because Android rejects window feature requests once
		 // content has been added.
		 dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 
		 // Copies the window's attributes and stretches them to the full device size, so the
		 // transparent root covers the screen.
		 WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		 lp.copyFrom(dialog_picker.getWindow().getAttributes());
		 lp.width = Utils.getWidthDevice(context);
		 lp.height = Utils.getHeightDevice(context);
		 dialog_picker.getWindow().setAttributes(lp);
		
		 
		 dialog_picker.setContentView(p);
		 dialog_picker.setCancelable(true);
		 // The dim amount is set on the copy after the first setAttributes, so the attributes are
		 // applied a second time; FLAG_DIM_BEHIND then darkens what lies behind the dialog by 60%.
		 lp.dimAmount=0.6f;
		 dialog_picker.getWindow().setAttributes(lp);
		 dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		 // ColorDrawable(0) is fully transparent, so only the panel and the dim are visible.
		 dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	
		 dialog_picker.show();
		 // Runs the listener once by hand so the starting selection is clamped to the bounds and
		 // the static fields are filled before any user action.
		 listener.onChanged(WheelView_Day, WheelView_Day.getCurrentItem(), WheelView_Day.getCurrentItem());
	
}
 
	/**
	 * Variant with the same layout that shows pTitle, does no range clamping and uses a year wheel
	 * whose index is the year itself. OK returns yyyy-mm-dd to response_Alert when it is given,
	 * otherwise to Gestion_Fragment.
	 */
	public static void ShowPickerInfo_PMS_Date(String pTitle,String minDate,String maxDate, final int id_button ,final String identificador ,final Context context , final Response_Alert response_Alert){

		 
		// Both dates must still split into three numeric fields; otherwise parsing throws before
		// the dialog is built.
		int day_min=Integer.parseInt(minDate.split("-")[0]);
		int mouth_min=Integer.parseInt(minDate.split("-")[1]);
		int year_min=Integer.parseInt(minDate.split("-")[2]);
		
		int day_max=Integer.parseInt(maxDate.split("-")[0]);
		int mouth_max=Integer.parseInt(maxDate.split("-")[1]);
		int year_max=Integer.parseInt(maxDate.split("-")[2]);
		
 		final int alto_picker = (int) (Utils.getWidthDevice(context)*alto_picker_room_services_date);
 		
 		final int alto_header_picker = (int) (Utils.getWidthDevice(context)*alto_header_picker_room_services_date);
		
 		final int alto_button_ok_picker = (int) (Utils.getWidthDevice(context)*alto_button_ok_picker_room_services_date);
 		
 		
 		final int margen_picker = Utils.getTamanioMargenTemplate(context);
 		
 		final int ancho_picker = Utils.getWidthDevice(context)-(margen_picker*2);
 		
 		 		
 		RelativeLayout p = new RelativeLayout(context);
		 p.setLayoutParams(new LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
		
		 LinearLayout area_transparent = new LinearLayout(context);
		 area_transparent.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
		 p.addView(area_transparent);
 		area_transparent.setOnClickListener(new OnClickListener() {			
  					@Override
  					public void onClick(View v) {
  						HidePicker();
  					}
  				});
		
		
		int height_picker = Utils.getTamanioMargenTemplate(context)*2+alto_picker+alto_button_ok_picker+alto_header_picker;
		LinearLayout area_picker = new LinearLayout(context);		    
	    RelativeLayout.LayoutParams params_picker = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height_picker);	   
	    params_picker.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    area_picker.setOrientation(LinearLayout.VERTICAL);
	    area_picker.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_COLOR"));
 		area_picker.setLayoutParams(params_picker);
 		p.addView(area_picker);
    	
		area_picker.setOnClickListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 			}
 		});
				
		LinearLayout area_header_picker = new LinearLayout(context);		    
	    LayoutParams params_header_picker = new LayoutParams(Utils.getWidthDevice(context),alto_header_picker);	   
	    area_header_picker.setOrientation(LinearLayout.HORIZONTAL);
	    area_header_picker.setLayoutParams(params_header_picker);
 		area_picker.addView(area_header_picker);
		
 		
 		TextView titulo = new TextView(context);
 		LayoutParams params_titulo = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
 		titulo.setLayoutParams(params_titulo);
 		Funciones_Utilidades.Pon_Atributos_texto(context, "PICKER_TITULO_FONT", titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
 		area_header_picker.addView(titulo);
 		// Unlike the room-services date picker, the header text comes from the caller.
 		titulo.setText(pTitle);

		
		LinearLayout area_ok_button_picker = new LinearLayout(context);		    
	    LayoutParams params_ok_button_picker= new LayoutParams(Utils.getWidthDevice(context),alto_button_ok_picker);	   
	    area_ok_button_picker.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_BUTTON_COLOR"));
	    area_ok_button_picker.setLayoutParams(params_ok_button_picker);
 		area_picker.addView(area_ok_button_picker);
	    
 		
  		Identificator_Boton_Picker = Utils.getNumberId();
 				
		int radio = Utils.getCornerButtonSmall(context);
  		int w = (int)(Utils.getWidthDevice(context) * (0.85));
   		double h = (double)alto_button_ok_picker * 0.75;
  		int m = (int)(((double)alto_button_ok_picker-h)/2);
  		
  		int l = ((Utils.getWidthDevice(context) - w)/2);	        	
  		int corner = Utils.getWidthBorderButton(context);
  		
  		ConfigTextParam data_text = new ConfigTextParam(Funciones_Utilidades.Obtener_String_Key(context, "OK"));	   
	    Interfaces_Group_Button data_button = new Interfaces_Group_Button(Identificator_Boton_Picker,"",data_text,Gravity.BOTTOM,"JSON CON LA INFO PARA LA LLAMADA",0,"PICKER_TITULO_FONT"); 
	   
		 RelativeLayout ok_button = (RelativeLayout) UtilsElementInterfaces.ButtonLayoutTextBorder(context, w, (int)h,radio, Funciones_Utilidades.ObtenerColorForKey(context, "APP_PRIMARY_COLOR"), Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR") , l,m,0,m,data_button,  null, corner,Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"),null); 
		 		   
		 area_ok_button_picker.addView(ok_button);
		 
		 // Same close-then-format order as the other date pickers; the static fields must already
		 // hold the selection.
		 ok_button.setOnClickListener(new OnClickListener() {
					 

				@Override
				public void onClick(View arg0) {
					HidePicker();										
					
					String mouth = String.valueOf(Date_Mouth);
					String day = String.valueOf(Date_Day);
					
					if(day.length() ==1){
						day = "0" + day;
					}
					
					if(mouth.length() ==1){
						mouth = "0" + mouth;
					}
	
					// Year first: month 3 and day 5 give the year followed by -03-05, the reverse
					// of the room-services date order.
					info_value = Date_Year+ "-" + mouth + "-"+ day;

					// A null response_Alert routes the same three values through Gestion_Fragment
					// instead.
					if(response_Alert==null) {
						Gestion_Fragment.OptionTabButtonActionExtends(identificador, id_button, info_value);
					}else {
						response_Alert.onResponse_alert(identificador, id_button, info_value);
					}
				
				}
			});
		 
				
		// Wheel row laid out exactly as in the room-services date picker: day, month and year at
		// 25, 50 and 25 percent.
		LinearLayout area_picker_calendar = new LinearLayout(context);		    
	    LayoutParams params_wheel_picker_calendar = new LayoutParams(Utils.getWidthDevice(context),alto_picker);
	    params_wheel_picker_calendar.setMargins(margen_picker, margen_picker, margen_picker, 0);
	    area_picker_calendar.setOrientation(LinearLayout.HORIZONTAL);
	    area_picker_calendar.setLayoutParams(params_wheel_picker_calendar);
 		area_picker.addView(area_picker_calendar);
 		
 		
 		WheelView WheelView_Day =new WheelView(context);
 		LayoutParams params_wheel_Day = new LayoutParams((int)(ancho_picker*0.25),LayoutParams.MATCH_PARENT);
 		 
 		WheelView_Day.setLayoutParams(params_wheel_Day);
		area_picker_calendar.addView(WheelView_Day);
		 		
		WheelView WheelView_Month =new WheelView(context);
 		LayoutParams params_wheel_Month = new LayoutParams((int)(ancho_picker*0.5),LayoutParams.MATCH_PARENT);
 		
 		WheelView_Month.setLayoutParams(params_wheel_Month);
		area_picker_calendar.addView(WheelView_Month);
 		
 		
 		WheelView WheelView_Year =new WheelView(context);
 		LayoutParams params_wheel_Year = new LayoutParams((int)(ancho_picker*0.25),LayoutParams.MATCH_PARENT);
 		
 		WheelView_Year.setLayoutParams(params_wheel_Year);
		area_picker_calendar.addView(WheelView_Year);
		
		
	 	final Calendar c = Calendar.getInstance();
	 	final Calendar minDate_calendar = Calendar.getInstance();
	 	final Calendar maxDate_calendar = Calendar.getInstance();
	 	
		
		// The same guard as the room-services picker: both bound calendars change only when every
		// minDate field is non-zero.
		if(day_min != 0 && mouth_min != 0 && year_min != 0) {
						 maxDate_calendar.set(Calendar.DATE,day_max);
						 maxDate_calendar.set(Calendar.MONTH,mouth_max - 1);
						 maxDate_calendar.set(Calendar.YEAR,year_max);
						 

						 minDate_calendar.set(Calendar.DATE, day_min);
						 minDate_calendar.set(Calendar.MONTH, mouth_min - 1);
						 minDate_calendar.set(Calendar.YEAR, year_min);
	 		}
		
		// Does no clamping: each change on any wheel only rebuilds the day wheel and refreshes the
		// static fields through updateDays_PMS.
		final OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				
				updateDays_PMS(context, WheelView_Year, WheelView_Month, WheelView_Day, minDate_calendar);
			}
			

		};
		
		
		int curMonth = c.get(Calendar.MONTH);
		
		String months[] =  new String[] {getMonthForInt(0), getMonthForInt(1), getMonthForInt(2),
				   getMonthForInt(3), getMonthForInt(4), getMonthForInt(5),
	     		   getMonthForInt(6), getMonthForInt(7), getMonthForInt(8),
	     		   getMonthForInt(9), getMonthForInt(10), getMonthForInt(11)};
		
		
		// The month adapter holds the twelve localized names with the current month as its stored
		// value.
		WheelView_Month.setViewAdapter(new DateArrayAdapter(context,months,curMonth,Gravity.CENTER, Utils.obtener_tam_letra_Picker(context)));
		
		WheelView_Month.setCurrentItem(curMonth);
		WheelView_Month.addChangingListener(listener);
		
		// The year wheel goes from 0, so its index is the year itself
		int curYear = c.get(Calendar.YEAR);
		WheelView_Year.setViewAdapter(new DateNumericAdapter(context, 0, curYear, 0));
		WheelView_Year.setCurrentItem(curYear);
		WheelView_Year.addChangingListener(listener);
		
		// updateDays_PMS reads the year index as the year, which matches this wheel's 0-based
		// range.
		updateDays_PMS(context, WheelView_Year, WheelView_Month, WheelView_Day, minDate_calendar);
		WheelView_Day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
		WheelView_Day.addChangingListener(listener);
		
		 // Resyncs Date_Day with the day just selected, since updateDays_PMS ran before it.
		 Date_Day = c.get(Calendar.DAY_OF_MONTH);
				
		 
		 dialog_picker = new Dialog(context);
		 
		 dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 
		 WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		 lp.copyFrom(dialog_picker.getWindow().getAttributes());
		 lp.width = Utils.getWidthDevice(context);
		 lp.height = Utils.getHeightDevice(context);
		 dialog_picker.getWindow().setAttributes(lp);
		
		 
		 dialog_picker.setContentView(p);
		 dialog_picker.setCancelable(true);
		 lp.dimAmount=0.6f;
		 dialog_picker.getWindow().setAttributes(lp);
		 dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		 dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	
		 dialog_picker.show();
		 // Run once by hand after show, so Date_Day, Date_Mouth and Date_Year reflect the starting
		 // wheels even if the user presses OK without scrolling.
		 listener.onChanged(WheelView_Day, WheelView_Day.getCurrentItem(), WheelView_Day.getCurrentItem());
	 	
}

 	/**
 	 * Dismisses and clears the stored dialog only when it is showing; it does nothing when no
 	 * dialog is stored, and a stored dialog that is not showing stays referenced.
 	 */
 	public static void HidePicker() {
 		if(dialog_picker!=null){
	   		if(dialog_picker.isShowing()) {
	   			dialog_picker.dismiss();
	   			dialog_picker=null;
	   		}
 		}
   }
 	
 	/**
 	 * Sets Date_Mouth (1-based) and Date_Year from the wheels, reading the year wheel as an offset
 	 * from the current year, so index 2 means two years ahead; Date_Day and the day wheel are left
 	 * unchanged.
 	 */
 	static void updateMouthYear2(WheelView year, WheelView month, Calendar minDate_calendar) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem() );
		
		Date_Mouth = calendar.get(Calendar.MONTH)+1;
		Date_Year = calendar.get(Calendar.YEAR);
	}
 	
 	/**
 	 * Builds a calendar for the selected month, taking the year index as the year, and counts that
 	 * month's days. It installs a fresh day adapter for 1 to that count, then caps the day index
 	 * read from the wheel at the last day: day 31 moved to a 30-day month ends at index 29.
 	 */
 	static void updateDays_PMS(Context context, WheelView year, WheelView month, WheelView day_selector, Calendar minDate_calendar) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem() );
		int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The third argument is today's day index, stored by DateNumericAdapter as currentValue.
		day_selector.setViewAdapter(new DateNumericAdapter(context, 1, day, calendar.get(Calendar.DAY_OF_MONTH) - 1));
		int curDay = Math.min(day, day_selector.getCurrentItem() + 1);
		day_selector.setCurrentItem(curDay - 1, true);
		
		int curMonth = calendar.get(Calendar.MONTH)+1;
		
		Log.i("PRUEBA_JSON", "updatedays month: " + month.getCurrentItem() + " " + curMonth);
		
		// Date_Day comes from the day wheel after capping, while month and year come from the
		// calendar, so the stored month is 1-based.
		Date_Day = day_selector.getCurrentItem()+1;
		Date_Mouth = calendar.get(Calendar.MONTH)+1;
		Date_Year = calendar.get(Calendar.YEAR);
	
	}

			
	/**
	 * Returns the localized month names from max_calendar's month through December in month order;
	 * a calendar in October (index 9) gives three names.
	 */
	private static String[] getMouthAvailable(Calendar max_calendar) {
		
		int current_mouth = max_calendar.get(Calendar.MONTH);
		java.util.List<String> mouth_avaliables = new ArrayList<String>();
		
			for(int i=current_mouth; i<12;i++) {
				mouth_avaliables.add(getMonthForInt(i));
			}
			
			
			// Copies the list into an array of the same size, keeping month order.
			String[] mouth_avaliables_string = new String[mouth_avaliables.size()];
			
			for(int i=0; i<mouth_avaliables.size();i++) {
				mouth_avaliables_string[i] = mouth_avaliables.get(i);
			}
			
		
		return mouth_avaliables_string;
	}

    
	/**
	 * Full month name for a 0-based index in the default locale; an index outside 0-11 returns the
	 * literal text wrong. A new DateFormatSymbols is built on each call, so filling the month
	 * wheel creates twelve of them.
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
	  * Same lookup and guard as getMonthForInt, returning full month names.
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
		 * Abbreviated month names from getShortMonths, with the same 0-11 guard and fallback text.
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
		 * Looks up getShortWeekdays, whose entries are indexed by the Calendar day constants,
		 * SUNDAY being 1 and SATURDAY 7.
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
		 * Builds day-month-year from the static fields without zero padding: day 5 and month 3
		 * give 5-3- followed by the year.
		 */
		public static String getDate(int day, int mouth, int year) {
			return Date_Day + "-" + Date_Mouth + "-" + Date_Year;
		}
		
	/**
	 * Numeric wheel adapter that uses the picker text size and a sans-serif face; currentValue
	 * keeps the index given at construction and currentItem the last index drawn.
	 */
	private static class DateNumericAdapter extends NumericWheelAdapter {
	    int currentItem;
	    int currentValue;
		

		public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			
			// Text size comes from Utils for this context, the same size the month wheel uses.
			setTextSize(Utils.obtener_tam_letra_Picker(context));
		   
		}

		@Override
		protected void configureTextView(TextView view) {
			// The base configuration runs first, so the typeface set after it is the one that
			// sticks.
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Remembers the last index the wheel asked to draw, then defers to the base adapter
			// for the view.
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	
	
	/**
	 * String adapter for the month names, with the gravity and text size chosen by the caller.
	 */
	private static class DateArrayAdapter extends ArrayWheelAdapter<String> {
	    int currentItem;
	    int currentValue;
	    int tamanio_text;
	    int gravity;
		

		public DateArrayAdapter(Context context, String[] items, int current,int gravity_text,int tamanio) {
			super(context, items);
			this.currentValue = current;
			this.gravity = gravity_text;
			this.tamanio_text = tamanio;
			
			// Text size is applied once here from the value given at construction.
			setTextSize(tamanio_text);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
			// Gravity is set after the base configuration, so it overrides whatever gravity the
			// base adapter applies.
			view.setGravity(gravity);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, cachedView, parent);
		}
	}
	
				
	  /**
	   * Time picker: a day wheel of offsets from fecha_inicial plus hour and minute wheels,
	   * bounded by time_min and time_to. A time_min later than time_to is treated as a range that
	   * crosses midnight. OK sends the offset date plus HH:mm:00 to Gestion_Fragment.
	   */
	  public static void ShowPickerInfo_RoomServices_Time(String title_picker, final String fecha_inicial, String time_min, String time_from, String time_to,  
			final int id_button,final String identificador, final Context context) {
		  
		 Log.d("ROOM_SERVICES", "time_min: " + time_min);
		 Log.d("ROOM_SERVICES", "time_to: " + time_to);
		 Log.d("ROOM_SERVICES", "time_from: " + time_from);
		 
		// Each time must have three ':'-separated numeric fields; an HH:mm value without seconds
		// makes split()[2] throw.
		int hour_min=Integer.parseInt(time_min.split(":")[0]);
		int min_min=Integer.parseInt(time_min.split(":")[1]);
		int sec_min=Integer.parseInt(time_min.split(":")[2]);
		
		int hour_to=Integer.parseInt(time_to.split(":")[0]);
		int min_to=Integer.parseInt(time_to.split(":")[1]);
		int sec_to=Integer.parseInt(time_to.split(":")[2]);
		
		int hour_from=Integer.parseInt(time_from.split(":")[0]);
		int min_from=Integer.parseInt(time_from.split(":")[1]);
		int sec_from=Integer.parseInt(time_from.split(":")[2]);
		  
 		 // These are not final, because no listener in this picker reads them.
 		 int alto_picker = (int) (Utils.getWidthDevice(context)*alto_picker_room_services_date);
 		
 		 int alto_header_picker = (int) (Utils.getWidthDevice(context)*alto_header_picker_room_services_date);
		
 		 int alto_button_ok_picker = (int) (Utils.getWidthDevice(context)*alto_button_ok_picker_room_services_date);
 		
		
		// Margin used for both the panel height and the wheel row insets.
		final int margen_picker = Utils.getTamanioMargenTemplate(context);
 		
 		int ancho_picker = Utils.getWidthDevice(context)-(margen_picker*2);
 		
 		 		
 		RelativeLayout p = new RelativeLayout(context);
		 p.setLayoutParams(new LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
		
		 LinearLayout area_transparent = new LinearLayout(context);
		 area_transparent.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
		 p.addView(area_transparent);
 		area_transparent.setOnClickListener(new OnClickListener() {			
  					@Override
  					public void onClick(View v) {
  						HidePicker();
  					}
  				});
		
		
		int height_picker = Utils.getTamanioMargenTemplate(context)*2+alto_picker+alto_button_ok_picker+alto_header_picker;
		LinearLayout area_picker = new LinearLayout(context);		    
	    RelativeLayout.LayoutParams params_picker = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height_picker);	   
	    params_picker.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    area_picker.setOrientation(LinearLayout.VERTICAL);
	    area_picker.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_COLOR"));
 		area_picker.setLayoutParams(params_picker);
 		p.addView(area_picker);
    	
		area_picker.setOnClickListener(new OnClickListener() {
 			
 			@Override
 			public void onClick(View v) {
 			}
 		});
				
		LinearLayout area_header_picker = new LinearLayout(context);		    
	    LayoutParams params_header_picker = new LayoutParams(Utils.getWidthDevice(context),alto_header_picker);	   
	    area_header_picker.setOrientation(LinearLayout.HORIZONTAL);
	    area_header_picker.setLayoutParams(params_header_picker);
 		area_picker.addView(area_header_picker);
		
 		
 		TextView titulo = new TextView(context);
 		LayoutParams params_titulo = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
 		titulo.setLayoutParams(params_titulo);
 		Funciones_Utilidades.Pon_Atributos_texto(context, "PICKER_TITULO_FONT", titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
 		area_header_picker.addView(titulo);
 		
 		titulo.setText(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_DELIVERY_DAY"));

		
		LinearLayout area_ok_button_picker = new LinearLayout(context);		    
	    LayoutParams params_ok_button_picker= new LayoutParams(Utils.getWidthDevice(context),alto_button_ok_picker);	   
	    area_ok_button_picker.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_BUTTON_COLOR"));
	    area_ok_button_picker.setLayoutParams(params_ok_button_picker);
 		area_picker.addView(area_ok_button_picker);
	    
 		
  		Identificator_Boton_Picker = Utils.getNumberId();
 				
		int radio = Utils.getCornerButtonSmall(context);
  		int w = (int)(Utils.getWidthDevice(context) * (0.85));
   		double h = (double)alto_button_ok_picker * 0.75;
  		int m = (int)(((double)alto_button_ok_picker-h)/2);
  		
  		int l = ((Utils.getWidthDevice(context) - w)/2);	        	
  		int corner = Utils.getWidthBorderButton(context);
  		
  		ConfigTextParam data_text = new ConfigTextParam(Funciones_Utilidades.Obtener_String_Key(context, "OK"));	   
	    Interfaces_Group_Button data_button = new Interfaces_Group_Button(Identificator_Boton_Picker,"",data_text,Gravity.BOTTOM,"JSON CON LA INFO PARA LA LLAMADA",0,"PICKER_TITULO_FONT"); 
	   
		 RelativeLayout ok_button = (RelativeLayout) UtilsElementInterfaces.ButtonLayoutTextBorder(context, w, (int)h,radio, Funciones_Utilidades.ObtenerColorForKey(context, "APP_PRIMARY_COLOR"), Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR") , l,m,0,m,data_button,  null, corner,Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"),null); 
		 		   
		 area_ok_button_picker.addView(ok_button);
		 
		 
		// Row for the day, hour and minute wheels, inset by the template margin like the date
		// pickers.
		LinearLayout wheel_layout = new LinearLayout(context);
		LayoutParams params_wheel_layout = new LayoutParams(Utils.getWidthDevice(context),alto_picker);
		params_wheel_layout.setMargins(margen_picker, margen_picker, margen_picker, 0);
		wheel_layout.setOrientation(LinearLayout.HORIZONTAL);
		wheel_layout.setLayoutParams(params_wheel_layout);
		area_picker.addView(wheel_layout);
		
		
		// Filled below against their names: maxDate_calendar takes time_min and minDate_calendar
		// takes time_to, so maxDate_calendar is the earliest allowed time and minDate_calendar the
		// latest.
		final Calendar minDate_calendar = Calendar.getInstance();
		final Calendar maxDate_calendar = Calendar.getInstance();
		final Calendar current_date = Calendar.getInstance();
		
		
		maxDate_calendar.set(Calendar.HOUR_OF_DAY, hour_min);
		maxDate_calendar.set(Calendar.MINUTE, min_min);
		maxDate_calendar.set(Calendar.SECOND, sec_min);
		
		minDate_calendar.set(Calendar.HOUR_OF_DAY, hour_to);
		minDate_calendar.set(Calendar.MINUTE, min_to);
		minDate_calendar.set(Calendar.SECOND, sec_to);
		
		
		current_date.set(Calendar.HOUR_OF_DAY, hour_from);
		current_date.set(Calendar.MINUTE, min_from);
		current_date.set(Calendar.SECOND, sec_from);
		
		
		// The day wheel takes 54% of the inner width, and the hour and minute wheels 23% each.
		WheelView WheelView_day =new WheelView(context);
 		LayoutParams params_wheel_day = new LayoutParams((int)(ancho_picker*0.54),LayoutParams.MATCH_PARENT);
 		
 		WheelView_day.setLayoutParams(params_wheel_day);
		wheel_layout.addView(WheelView_day);
		
		
 		WheelView WheelView_hours =new WheelView(context);
 		LayoutParams params_wheel_hours = new LayoutParams((int)(ancho_picker*0.23),LayoutParams.MATCH_PARENT);
 		WheelView_hours.setLayoutParams(params_wheel_hours);
 		wheel_layout.addView(WheelView_hours);
 		
 		
 		WheelView WheelView_mins =new WheelView(context);
 		LayoutParams params_wheel_mins = new LayoutParams((int)(ancho_picker*0.23),LayoutParams.MATCH_PARENT);
 		WheelView_mins.setLayoutParams(params_wheel_mins);
 		wheel_layout.addView(WheelView_mins);
 		
 		
 		// Parses only to compare the two bounds; a parse failure is printed and leaves day_flag at
 		// 1, so the range is treated as same-day.
 		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		
		// 2 when the time range ends on the following day
		int day_flag =1;
		
		try {
			Date date_min = format.parse(time_min);
			Date date_to = format.parse(time_to);
			
			// A start later than the end means the range crosses midnight: time_min 22:00 with
			// time_to 02:00 gives day_flag 2.
			if(date_min.getTime()>date_to.getTime()){
				day_flag=2;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Copied into a final local so the anonymous listeners can read it.
		final int day_flag_evento = day_flag;
		// Runs on every hour or minute change and clamps the pair. For a midnight-crossing range
		// the bound depends on the day wheel: on day 0 only time_min applies, on day 1 only
		// time_to.
		final OnWheelChangedListener hours_mins_listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				
				if(day_flag_evento==2){ 
					if(WheelView_day.getCurrentItem()==0){
					
					// On the first day an hour before time_min jumps to time_min's hour and
					// minute; with time_min 22:15, a pick of 21:40 becomes 22:15.
					if(WheelView_hours.getCurrentItem() < maxDate_calendar.get(Calendar.HOUR_OF_DAY)){
						WheelView_hours.setCurrentItem(maxDate_calendar.get(Calendar.HOUR_OF_DAY));
						WheelView_mins.setCurrentItem(maxDate_calendar.get(Calendar.MINUTE));
					}
					
					
					// At time_min's hour, minutes up to and including time_min's minute are set to
					// exactly time_min: 22:10 becomes 22:15.
					if(WheelView_hours.getCurrentItem()==maxDate_calendar.get(Calendar.HOUR_OF_DAY)  && WheelView_mins.getCurrentItem()<=maxDate_calendar.get(Calendar.MINUTE)){
						WheelView_hours.setCurrentItem(maxDate_calendar.get(Calendar.HOUR_OF_DAY));
						WheelView_mins.setCurrentItem(maxDate_calendar.get(Calendar.MINUTE));
					}
					
				}else if(WheelView_day.getCurrentItem()==1){					
							
					// On the second day, any time past time_to snaps to time_to.
					// With time_to 02:30, a pick of 03:10 becomes 02:30.
					if(WheelView_hours.getCurrentItem() > minDate_calendar.get(Calendar.HOUR_OF_DAY)){
						WheelView_hours.setCurrentItem(minDate_calendar.get(Calendar.HOUR_OF_DAY));
						WheelView_mins.setCurrentItem(minDate_calendar.get(Calendar.MINUTE));
					}
					
					// At time_to's hour, minutes past time_to's minute snap back; with time_to
					// 02:30, a pick of 02:45 becomes 02:30.
					if(WheelView_hours.getCurrentItem()==minDate_calendar.get(Calendar.HOUR_OF_DAY) && WheelView_mins.getCurrentItem()>minDate_calendar.get(Calendar.MINUTE)){
						WheelView_hours.setCurrentItem(minDate_calendar.get(Calendar.HOUR_OF_DAY));
						WheelView_mins.setCurrentItem(minDate_calendar.get(Calendar.MINUTE));
					}
					
				}
			
				}else{
					
					// For a same-day range the lower bound is checked first, then the upper bound.
					// Hours below time_min go to time_min, and times past time_to
					// go to time_to.
					if(WheelView_hours.getCurrentItem() < maxDate_calendar.get(Calendar.HOUR_OF_DAY)){
						// With time_min 09:00, a pick of 08:20 becomes 09:00.
						WheelView_hours.setCurrentItem(maxDate_calendar.get(Calendar.HOUR_OF_DAY));
						WheelView_mins.setCurrentItem(maxDate_calendar.get(Calendar.MINUTE));
					}
					
					// Catches both a later hour and the same hour with later minutes: with time_to
					// 18:30, both 19:05 and 18:45 become 18:30.
					if(WheelView_hours.getCurrentItem() > minDate_calendar.get(Calendar.HOUR_OF_DAY) || (WheelView_hours.getCurrentItem() == minDate_calendar.get(Calendar.HOUR_OF_DAY) && WheelView_mins.getCurrentItem() > minDate_calendar.get(Calendar.MINUTE))){
						WheelView_hours.setCurrentItem(minDate_calendar.get(Calendar.HOUR_OF_DAY));
						WheelView_mins.setCurrentItem(minDate_calendar.get(Calendar.MINUTE));
					}
					
					// Runs after the upper check, so a time at time_min's hour with minutes not
					// past its minute ends at exactly time_min: with time_min 09:20, a pick of
					// 09:05 becomes 09:20.
					if(WheelView_hours.getCurrentItem()==maxDate_calendar.get(Calendar.HOUR_OF_DAY)  && WheelView_mins.getCurrentItem()<=maxDate_calendar.get(Calendar.MINUTE)){
						WheelView_hours.setCurrentItem(maxDate_calendar.get(Calendar.HOUR_OF_DAY));
						WheelView_mins.setCurrentItem(maxDate_calendar.get(Calendar.MINUTE));
					}
				
				}
		}};
		
		
		// Runs when the day wheel moves. For a midnight-crossing range, day 0 resets the time to
		// time_min and any later day is pulled back to day 1 at 00:00; for a same-day range any
		// day past 0 returns to day 0 at time_min.
		final OnWheelChangedListener day_selector_listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				
				if(day_flag_evento==2){ 
					if(WheelView_day.getCurrentItem()==0){
					
					WheelView_hours.setCurrentItem(maxDate_calendar.get(Calendar.HOUR_OF_DAY));
					WheelView_mins.setCurrentItem(maxDate_calendar.get(Calendar.MINUTE));
					
				}else if(WheelView_day.getCurrentItem()>=1){
					
					// DayArrayAdapter lists eleven offsets (0 to 10), but only 0 and 1 stay
					// selectable under this listener.
					WheelView_day.setCurrentItem(1);
					WheelView_hours.setCurrentItem(0);
					WheelView_mins.setCurrentItem(0);
					
				}
				
				}else{
					
					if(WheelView_day.getCurrentItem()>=1){
						WheelView_day.setCurrentItem(0);
						WheelView_hours.setCurrentItem(maxDate_calendar.get(Calendar.HOUR_OF_DAY));
						WheelView_mins.setCurrentItem(maxDate_calendar.get(Calendar.MINUTE));
						
					}
				
				}
			
		}};
		

		// The hour wheel starts at 0, so its index is the hour itself; the listeners and the OK
		// handler compare and format the index directly.
		WheelView_hours.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
		WheelView_hours.addChangingListener(hours_mins_listener);
		
		// Minutes run 0-59 with two-digit formatting, and this wheel is marked cyclic while the
		// hour wheel is not.
		WheelView_mins.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
		WheelView_mins.setCyclic(true);
		WheelView_mins.addChangingListener(hours_mins_listener);
		
		
		// calendar_item keeps the current time of day but takes fecha_inicial's year, month and
		// day; fecha_inicial is read in day-month-year order.
		Calendar calendar_item = Calendar.getInstance();
		
		String day_initial = fecha_inicial.split("-")[0];
		String mounth_initial= fecha_inicial.split("-")[1];
		String year_initial = fecha_inicial.split("-")[2];
			
		// Month minus one converts to Calendar's 0-based month; Integer.valueOf throws
		// NumberFormatException on a non-numeric part.
		calendar_item.set(Integer.valueOf(year_initial), Integer.valueOf(mounth_initial) - 1, Integer.valueOf(day_initial));
		
		// The adapter labels each offset relative to calendar_item.
		DayArrayAdapter dayAdapter = new DayArrayAdapter(context, calendar_item);
		WheelView_day.setViewAdapter(dayAdapter);
		
		
		// The hour and minute listeners were attached before any current item was set; the day
		// listener is attached only after its adapter.
		WheelView_day.addChangingListener(day_selector_listener);
		
		
		// Starts at time_min on day 0, the earliest allowed moment for both kinds of range.
		WheelView_hours.setCurrentItem(maxDate_calendar.get(Calendar.HOUR_OF_DAY));
		WheelView_mins.setCurrentItem(maxDate_calendar.get(Calendar.MINUTE));
		WheelView_day.setCurrentItem(0);
		
		 
		 dialog_picker = new Dialog(context);
		 
		 dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 
		 WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		 lp.copyFrom(dialog_picker.getWindow().getAttributes());
		 lp.width = Utils.getWidthDevice(context);
		 lp.height = Utils.getHeightDevice(context);
		 dialog_picker.getWindow().setAttributes(lp);
		
		 
		 dialog_picker.setContentView(p);
		 dialog_picker.setCancelable(true);
		 lp.dimAmount=0.6f;
		 dialog_picker.getWindow().setAttributes(lp);
		 dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		 dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	
		 dialog_picker.show();
		 
		 // Run once by hand so the starting position is checked against the bounds with day_flag
		 // applied.
		 hours_mins_listener.onChanged(WheelView_mins, WheelView_mins.getCurrentItem(), WheelView_mins.getCurrentItem());

		 
		  // Reads the wheels directly rather than the static date fields, which this picker does
		  // not write.
		  ok_button.setOnClickListener(new OnClickListener() {
				 

				@Override
				public void onClick(View arg0) {
					HidePicker();										
					
					
					// Passes fecha_inicial and the day index, as a number of days, to DateMoreDay;
					// index 0 is the start date's offset.
					String date_result = FuncionesRoomServices.DateMoreDay(fecha_inicial, WheelView_day.getCurrentItem());
					
					String hour = String.valueOf(WheelView_hours.getCurrentItem());
					String mins = String.valueOf(WheelView_mins.getCurrentItem());
					
					// Pads hour and minute to two digits: hour 7 and minute 5 give 07:05, and the
					// seconds are always 00.
					if(hour.length()==1) {
						hour="0"+hour;
					}
					
					if(mins.length()==1){
						mins="0"+mins;
					}
					
					
					// The result is the date from DateMoreDay, a space, then hh:mm:00.
					String date_time = date_result + " " + hour +":" + mins + ":" + "00"; 
					
					Gestion_Fragment.OptionTabButtonActionExtends(identificador, id_button, date_time);
				
				}
			});
		 
	 }
	  
	  
	 /**
	  * Adapter whose item at index i is the day i days after the start calendar, drawn from the
	  * time2_day layout with a short weekday label and a month-and-day label.
	  */
	 private static class DayArrayAdapter extends AbstractWheelTextAdapter {

			/**
			 * getItemsCount adds one, so the wheel holds eleven items, 0 to 10.
			 */
			private final int  daysCount =10;

			Calendar calendar;

			protected DayArrayAdapter(Context context, Calendar calendar) {
				super(context, R.layout.time2_day, NO_RESOURCE);
				this.calendar = calendar;
				
				// Base text goes to time2_monthday, but getItem overwrites that label after the
				// base view is built.
				setItemTextResource(R.id.time2_monthday);
			}

			@Override
			public View getItem(int index, View cachedView, ViewGroup parent) {
			
				Log.d("ROOM_SERVICES", "INDEX ES: " + index);
				int day = index;
				
				Log.d("ROOM_SERVICES", "day ES: " + day);
				
				
				// Works on a clone so the shared start calendar is not moved by add.
				Calendar newCalendar = (Calendar) calendar.clone();
				// The index is an offset in days from the start date. add carries into the next
				// year, so offsets that pass 31 December show January dates of the following year.
				newCalendar.add(Calendar.DAY_OF_YEAR, index);
			
				
				View view = super.getItem(index, cachedView, parent);
				
				TextView weekday = (TextView) view.findViewById(R.id.time2_weekday);
				// A new SimpleDateFormat is built for each item in the default locale: EEE gives
				// the short weekday and MMM d the short month with the day.
				weekday.setText(new SimpleDateFormat("EEE").format(newCalendar.getTime()));
				// Text size and gravity are set each time an item is drawn, so recycled views are
				// restyled as well.
				weekday.setTextSize(Utils.obtener_tam_letra_Picker(context));
				weekday.setGravity(Gravity.CENTER);
				
				TextView monthday = (TextView) view.findViewById(R.id.time2_monthday);
				monthday.setText(new SimpleDateFormat("MMM d").format(newCalendar.getTime()));
				monthday.setTextSize(Utils.obtener_tam_letra_Picker(context));
				return view;
			}

			@Override
			public int getItemsCount() {
				// Returns daysCount plus one items.
				return daysCount+1;
			}
			
			@Override
			protected CharSequence getItemText(int index) {
				// Empty on purpose; the labels are filled in getItem instead.
				return "";
			}
		}
	  
		 
		/**
		 * Same steps as updateDays_PMS, but reads the year wheel as an offset from the current
		 * year, so index 1 means next year. It builds a fresh day adapter for that month, caps the
		 * day index at the last day, and refreshes Date_Day, Date_Mouth and Date_Year.
		 */
		static void updateDays(Context context, WheelView year, WheelView month, WheelView day_selector, Calendar minDate_calendar) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + year.getCurrentItem());
			calendar.set(Calendar.MONTH, month.getCurrentItem() );
			int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			day_selector.setViewAdapter(new DateNumericAdapter(context, 1, day, calendar.get(Calendar.DAY_OF_MONTH) - 1));
			// Caps the wheel's day at the month length: index 30 (day 31) in a 30-day month
			// becomes index 29.
			int curDay = Math.min(day, day_selector.getCurrentItem() + 1);
			day_selector.setCurrentItem(curDay - 1, true);
			
			int curMonth = calendar.get(Calendar.MONTH)+1;
			
			Log.i("PRUEBA_JSON", "updatedays month: " + month.getCurrentItem() + " " + curMonth);
			
			// The stored day is the 1-based value of the day wheel after capping.
			Date_Day = day_selector.getCurrentItem()+1;
			Date_Mouth = calendar.get(Calendar.MONTH)+1;
			Date_Year = calendar.get(Calendar.YEAR);
	
		}
		
		
		/**
		 * Date picker whose colors and texts can come from pnl_alter, with a plain TextView
		 * labelled return_string as OK. The result is dd-mm-yyyy, sent to
		 * tbcfi.Return_Param_Advanced or to Gestion_Fragment when tbcfi is null. type_login and
		 * the current month decide which years the wheel offers.
		 */
		public static void ShowPickerInfo_RoomServices_DateLogin(String pTitle,String minDate,String maxDate, final int id_button ,final String identificador ,final Context context , 
				final Fragment_Return_Param_Advanced tbcfi,final JsonNode pnl_alter, final String return_string, final boolean type_login){

			 
			int day_min=Integer.parseInt(minDate.split("-")[0]);
			int mouth_min=Integer.parseInt(minDate.split("-")[1]);
			int year_min=Integer.parseInt(minDate.split("-")[2]);
			
			int day_max=Integer.parseInt(maxDate.split("-")[0]);
			int mouth_max=Integer.parseInt(maxDate.split("-")[1]);
			int year_max=Integer.parseInt(maxDate.split("-")[2]);
			
	 		final int alto_picker = (int) (Utils.getWidthDevice(context)*alto_picker_room_services_date);
	 		
	 		final int alto_header_picker = (int) (Utils.getWidthDevice(context)*alto_header_picker_room_services_date);
			
	 		final int alto_button_ok_picker = (int) (Utils.getWidthDevice(context)*alto_button_ok_picker_room_services_date);
	 		
	 		
	 		final int margen_picker = Utils.getTamanioMargenTemplate(context);
	 		
	 		final int ancho_picker = Utils.getWidthDevice(context)-(margen_picker*2);
	 		
	 		 		
	 		RelativeLayout p = new RelativeLayout(context);
			 p.setLayoutParams(new LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
			
			 LinearLayout area_transparent = new LinearLayout(context);
			 area_transparent.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
			 p.addView(area_transparent);
	 		area_transparent.setOnClickListener(new OnClickListener() {			
	  					@Override
	  					public void onClick(View v) {
	  						HidePicker();
	  					}
	  				});
			
			
			int height_picker = Utils.getTamanioMargenTemplate(context)*2+alto_picker+alto_button_ok_picker+alto_header_picker;
			LinearLayout area_picker = new LinearLayout(context);		    
		    RelativeLayout.LayoutParams params_picker = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height_picker);	   
		    params_picker.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    area_picker.setOrientation(LinearLayout.VERTICAL);
		    
		   
		    // With pnl_alter the panel color comes from Obtener_Image_Color_Stepper with
		    // Color.WHITE as its last argument; without it the app color key is used.
		    if(pnl_alter!=null){
		    	area_picker.setBackgroundColor(Funciones_Utilidades.Obtener_Image_Color_Stepper(pnl_alter, context, "BACKGROUND_PICKER_COLOR", Color.WHITE));
		    }else{
		    	area_picker.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_COLOR"));
		    }
	 		area_picker.setLayoutParams(params_picker);
	 		p.addView(area_picker);
	    	
			area_picker.setOnClickListener(new OnClickListener() {
	 			
	 			@Override
	 			public void onClick(View v) {
	 			}
	 		});
					
			LinearLayout area_header_picker = new LinearLayout(context);		    
		    LayoutParams params_header_picker = new LayoutParams(Utils.getWidthDevice(context),alto_header_picker);	   
		    area_header_picker.setOrientation(LinearLayout.HORIZONTAL);
		    area_header_picker.setLayoutParams(params_header_picker);
	 		area_picker.addView(area_header_picker);
			
	 		
	 		TextView titulo = new TextView(context);
	 		LayoutParams params_titulo = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	 		titulo.setLayoutParams(params_titulo);
	 		// With pnl_alter the title goes through the template call together with pTitle;
	 		// otherwise the title is styled first and pTitle is set afterwards.
	 		if(pnl_alter!=null){
	 			Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(pnl_alter, pTitle,context, "PICKER_TITULO_FONT", titulo, 4, Gravity.CENTER, 0, 0, 0, 0) ;
	 		}else{
	 			Funciones_Utilidades.Pon_Atributos_texto(context, "PICKER_TITULO_FONT", titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
		 		titulo.setText(pTitle);
	 		}
	 		area_header_picker.addView(titulo);

			
			LinearLayout area_ok_button_picker = new LinearLayout(context);		    
		    LayoutParams params_ok_button_picker= new LayoutParams(Utils.getWidthDevice(context),alto_button_ok_picker);	   
		    // The OK strip color follows the same pnl_alter rule as the panel.
		    if(pnl_alter!=null){
		    	area_ok_button_picker.setBackgroundColor(Funciones_Utilidades.Obtener_Image_Color_Stepper(pnl_alter, context, "BACKGROUND_PICKER_BUTTON_COLOR", Color.WHITE));
		    }else{
		    	area_ok_button_picker.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "BACKGROUND_PICKER_BUTTON_COLOR"));
		    }
		    area_ok_button_picker.setLayoutParams(params_ok_button_picker);
	 		area_picker.addView(area_ok_button_picker);
		    
	 		
	  		Identificator_Boton_Picker = Utils.getNumberId();
	 				
	  		// A plain TextView replaces the bordered button used by the other pickers, so the
	  		// whole strip acts as OK.
	  		TextView ok_text = new TextView(context);
	  		LayoutParams params_ok_text = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	  		ok_text.setLayoutParams(params_ok_text);
	  		// With pnl_alter the OK text is styled from the template; otherwise return_string is
	  		// styled through Pon_Atributos_texto_Full.
	  		if(pnl_alter!=null){
	  			Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(pnl_alter, return_string, context, "PICKER_TITULO_FONT", ok_text, 4, Gravity.CENTER, 0, 0, 0, 0);
	  		}else{
	  			Funciones_Utilidades.Pon_Atributos_texto_Full(return_string, context, "PICKER_TITULO_FONT", ok_text, 4, Gravity.CENTER, 0, 0, 0, 0);
	  		}
			 		   
			 area_ok_button_picker.addView(ok_text);
			 
			 // Closes first, then formats the static fields left by the last updateDaysLoginWheel
			 // call.
			 ok_text.setOnClickListener(new OnClickListener() {
						 

					@Override
					public void onClick(View arg0) {
						HidePicker();										
						
						String day = String.valueOf(Date_Day);
						String mouth = String.valueOf(Date_Mouth);

						if(day.length() ==1){
							day = "0" + day;
						}
						
						if(mouth.length() ==1){
							mouth = "0" + mouth;
						}
		
						// Day-month-year with zero-padded day and month, the same order as the
						// room-services picker.
						info_value = day+ "-" + mouth + "-"+ Date_Year;
						
						Log.i("PRUEBA_JSON", "info en el ok " + info_value +" ");

						// A non-null tbcfi takes the result; otherwise it goes through
						// Gestion_Fragment with the same three values.
						if(tbcfi!=null) {
							tbcfi.Return_Param_Advanced(identificador, id_button, info_value);
						}else {
							Gestion_Fragment.OptionTabButtonActionExtends(identificador, id_button, info_value);
						}
						
					
					}
				});
			
			
			LinearLayout area_picker_calendar = new LinearLayout(context);		    
		    LayoutParams params_wheel_picker_calendar = new LayoutParams(Utils.getWidthDevice(context),alto_picker);
		    params_wheel_picker_calendar.setMargins(margen_picker, margen_picker, margen_picker, 0);
		    area_picker_calendar.setOrientation(LinearLayout.HORIZONTAL);
		    area_picker_calendar.setLayoutParams(params_wheel_picker_calendar);
	 		area_picker.addView(area_picker_calendar);
	 		
	 		
	 		WheelView WheelView_Day =new WheelView(context);
	 		LayoutParams params_wheel_Day = new LayoutParams((int)(ancho_picker*0.25),LayoutParams.MATCH_PARENT);
	 		 
	 		WheelView_Day.setLayoutParams(params_wheel_Day);
			area_picker_calendar.addView(WheelView_Day);
			 		
			WheelView WheelView_Month =new WheelView(context);
	 		LayoutParams params_wheel_Month = new LayoutParams((int)(ancho_picker*0.5),LayoutParams.MATCH_PARENT);
	 		
	 		WheelView_Month.setLayoutParams(params_wheel_Month);
			area_picker_calendar.addView(WheelView_Month);
	 		
	 		
	 		WheelView WheelView_Year =new WheelView(context);
	 		LayoutParams params_wheel_Year = new LayoutParams((int)(ancho_picker*0.25),LayoutParams.MATCH_PARENT);
	 		
	 		WheelView_Year.setLayoutParams(params_wheel_Year);
			area_picker_calendar.addView(WheelView_Year);
			
			
			final Calendar c = Calendar.getInstance();
		 	final Calendar minDate_calendar = Calendar.getInstance();
		 	final Calendar maxDate_calendar = Calendar.getInstance();
		 	
			
			// Same guard as the other date pickers: the bounds change only when every minDate
			// field is non-zero.
			if(day_min != 0 && mouth_min != 0 && year_min != 0) {
							 maxDate_calendar.set(Calendar.DATE,day_max);
							 maxDate_calendar.set(Calendar.MONTH,mouth_max - 1);
							 maxDate_calendar.set(Calendar.YEAR,year_max);
							 

							 minDate_calendar.set(Calendar.DATE, day_min);
							 minDate_calendar.set(Calendar.MONTH, mouth_min - 1);
							 minDate_calendar.set(Calendar.YEAR, year_min);
				 		}
			
			// Current 0-based month, captured once; values 0 to 5 (January to June) count as the
			// first half of the year.
			final int mes_actual = c.get(Calendar.MONTH);  
			
			
			// Does no clamping; each change rebuilds the day wheel and the static fields through
			// updateDaysLoginWheel with the captured month.
			final OnWheelChangedListener listener = new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					
					updateDaysLoginWheel(context, WheelView_Year, WheelView_Month, WheelView_Day, minDate_calendar, type_login,mes_actual);
				}

			};
			
			
			int curMonth = c.get(Calendar.MONTH);
			
			String months[] =  new String[] {getMonthForInt(0), getMonthForInt(1), getMonthForInt(2),
					   getMonthForInt(3), getMonthForInt(4), getMonthForInt(5),
		     		   getMonthForInt(6), getMonthForInt(7), getMonthForInt(8),
		     		   getMonthForInt(9), getMonthForInt(10), getMonthForInt(11)};
			
			
			WheelView_Month.setViewAdapter(new DateArrayAdapter(context,months,curMonth,Gravity.CENTER, Utils.obtener_tam_letra_Picker(context)));
			
			WheelView_Month.setCurrentItem(curMonth);
			WheelView_Month.addChangingListener(listener);
			
			// By default the wheel starts at the current year and index 0 is selected.
			int offset = 0;
			int curYear = c.get(Calendar.YEAR);
			
			
			// Outside checkout, in the first half of the year the wheel also offers the previous year
			if(type_login==false && mes_actual<6) {
				// In March with type_login false, the wheel starts one year back and index 1, the
				// current year, is selected.
				curYear = c.get(Calendar.YEAR)-1;
				offset = 1;
			}
				
			
			// Index i shows curYear plus i, so the offset selects the current year in both cases.
			WheelView_Year.setViewAdapter(new DateNumericAdapter(context, curYear, curYear+10, 0));
			WheelView_Year.setCurrentItem(offset);
			WheelView_Year.addChangingListener(listener);
			
			// Passes curMonth, which equals mes_actual here.
			updateDaysLoginWheel(context, WheelView_Year, WheelView_Month, WheelView_Day, minDate_calendar,type_login,curMonth);
			WheelView_Day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
			WheelView_Day.addChangingListener(listener);
			
			 Date_Day = c.get(Calendar.DAY_OF_MONTH);
					
			 
			 dialog_picker = new Dialog(context);
			 
			 dialog_picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 
			 WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			 lp.copyFrom(dialog_picker.getWindow().getAttributes());
			 lp.width = Utils.getWidthDevice(context);
			 lp.height = Utils.getHeightDevice(context);
			 dialog_picker.getWindow().setAttributes(lp);
			
			 
			 dialog_picker.setContentView(p);
			 dialog_picker.setCancelable(true);
			 lp.dimAmount=0.6f;
			 dialog_picker.getWindow().setAttributes(lp);
			 dialog_picker.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			 dialog_picker.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		
			 dialog_picker.show();
			 // Run once by hand so the static fields match the starting wheels before the first
			 // OK.
			 listener.onChanged(WheelView_Day, WheelView_Day.getCurrentItem(), WheelView_Day.getCurrentItem());
			 
		
		}
		
		
		 /**
		  * Rebuilds the day wheel for the selected month and a year based on minDate_calendar,
		  * caps the day at the month length, and writes the static date fields; Date_Year may be
		  * one year past the year used for the day count.
		  */
		 static void updateDaysLoginWheel(Context context, WheelView year, WheelView month, WheelView day_selector, Calendar minDate_calendar, boolean type_login , int mes_actual) {
				Calendar calendar = Calendar.getInstance();
				// The base year is minDate_calendar's year plus the year index, not the current
				// year as in updateDays.
				calendar.set(Calendar.YEAR, minDate_calendar.get(Calendar.YEAR) + year.getCurrentItem());
				calendar.set(Calendar.MONTH, month.getCurrentItem() );
				
				int day = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
				day_selector.setViewAdapter(new DateNumericAdapter(context, 1, day, calendar.get(Calendar.DAY_OF_MONTH) - 1));
				int curDay = Math.min(day, day_selector.getCurrentItem() + 1);
				// Caps the day the same way as updateDays: day 31 moved to a 30-day month ends at
				// index 29.
				day_selector.setCurrentItem(curDay - 1, true);
				
				int curMonth = calendar.get(Calendar.MONTH)+1;
				
				Log.i("PRUEBA_JSON", "updatedays month: " + month.getCurrentItem() + " " + curMonth);
				
				Date_Day = day_selector.getCurrentItem()+1;
				// The month comes straight from the month wheel index plus one, not from the
				// calendar.
				Date_Mouth = month.getCurrentItem()+1;
				
			
				// With minimum year Y and year index 0, type_login false and mes_actual 8
				// (September) give Date_Year Y + 1, while mes_actual 3 or type_login true give Y.
				if((type_login==false && mes_actual<6 )|| type_login==true) {
					Date_Year = minDate_calendar.get(Calendar.YEAR) + year.getCurrentItem();
				}else {
					Date_Year = minDate_calendar.get(Calendar.YEAR) + year.getCurrentItem() +1;
				}
				
			}
	
}
