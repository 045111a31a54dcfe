/*
 * Static helpers that build, parse, reformat and compare date and time strings for an Android app.
 * Most parsing methods follow the same path: a new SimpleDateFormat with pattern "yyyy-MM-dd"
 * reads the input, the Date is loaded into a Calendar in the device's default time zone, and the
 * fields are joined into display text. Month and weekday names come from the default locale, or
 * from keys passed to Funciones_Utilidades.Obtener_String_Key that are built from English weekday
 * names. The comparison methods build today's date by chaining getDateActual with getDateReverse,
 * sometimes adding the current time, and then compare parsed Dates. The class keeps no state
 * between calls apart from one shared formatter that getDateFromString reads, and most failures
 * are logged or ignored rather than thrown.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import smart.resortuno.modulos.Funciones_Utilidades;

public class UtilsDates {
	/**
	 * Shared "yyyy-MM-dd" parser. getDateFromString is the only method that reads it; the other
	 * methods create their own formatter on each call.
	 */
	private static SimpleDateFormat formatterOnlyDate=new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * =======================================================================================
	 * OBTENER LA HORA ACTUAL EN TIMESTAMP
	 * Obtiene la hora actual en timestamp
	 * @return
	 */
	public static long getCurrentTimestamp(){
		// Milliseconds since the Unix epoch. The value does not depend on the time zone of the
		// Calendar that Calendar.getInstance returns.
		return Calendar.getInstance().getTimeInMillis();
	}
	/**
	 * =======================================================================================
	 * OBTENER LA HORA ACTUAL EN TIMESTAMP SIN MILLIS
	 * Obtiene la hora actual en timestamp sin Millis
	 * @return
	 */
	public static long getCurrentTimestampNoMillis(){
		// Integer division drops the milliseconds rather than rounding. For example, 1439000123999
		// ms gives 1439000123 s.
		return Calendar.getInstance().getTimeInMillis() / 1000;
	}
	/**
	 * =======================================================================================
	 * OBTENER LA FECHA EN FORMATO STRING
	 * @return
	 */
	public static String getStrDateNow() {
		String date;
		Calendar calendario = Calendar.getInstance();
		// No field is zero-padded, and the time parts use '-' rather than ':'. For example, 5
		// August 2015 at 09:03:07 gives "2015-8-5 9-3-7".
		date = calendario.get(Calendar.YEAR) + "-"
				+ (calendario.get(Calendar.MONTH)+1) + "-"
				+ calendario.get(Calendar.DAY_OF_MONTH) + " "
				+ calendario.get(Calendar.HOUR_OF_DAY) + "-"
				+ calendario.get(Calendar.MINUTE) + "-"
				+ calendario.get(Calendar.SECOND);
		return date;
	}	
	
	public static String getStrDateDay_DayWeek(Context ctx) {		
		String ret ="";
		try{			
			Calendar c = Calendar.getInstance();
			// Locale.ENGLISH keeps the weekday name, and so the resource key built below, the same
			// on every device locale. For example, a Monday yields the key
			// "LOBBY_TOUCH_DAY_MONDAY".
			String DayWeek_name = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
			
			String day =String.valueOf(c.get(Calendar.DAY_OF_MONTH)) ; 
			
			// The day of the month is appended without padding after ", ". If any step before this
			// assignment throws, the method returns the empty string.
			ret = Funciones_Utilidades.Obtener_String_Key(ctx, "LOBBY_TOUCH_DAY_"+DayWeek_name.toUpperCase())+", "+day;			
			Logger.debugSR1_Basic("DAY","************ ret "+ret);
		}catch( Exception ex){
		};	
		return ret ; 		
	}
	/**
	 * Same idea as getStrDateDay_DayWeek, but for a given "yyyy-MM-dd" date and with keys prefixed
	 * "ABBREVIATED_". If the date fails to parse, the catch returns the empty string.
	 */
	public static String getStrDateDay_DayWeek_Short(Context ctx,String date) {		
		String ret ="";
		try{			
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
			Date data_aux = dateformat.parse(date);
			
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			String DayWeek_name = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
			
			String day =String.valueOf(c.get(Calendar.DAY_OF_MONTH)) ; 
			
			// For example, "2015-07-15" is a Wednesday, so this looks up "ABBREVIATED_WEDNESDAY"
			// and appends ", 15".
			ret = Funciones_Utilidades.Obtener_String_Key(ctx, "ABBREVIATED_"+DayWeek_name.toUpperCase())+", "+day;			
			Logger.debugSR1_Basic("DAY","************ ret "+ret);
		}catch( Exception ex){
		};	
		return ret ; 		
	}
	public static String getStrDateDay_DayWeek_Short_and_mes(Context ctx,String date) {		
		String ret ="";
		try{			
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
			Date data_aux = dateformat.parse(date);
			
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			String DayWeek_name = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
			
			String day =String.valueOf(c.get(Calendar.DAY_OF_MONTH)) ; 
			// Calendar.MONTH is zero-based, which is the index getMonthAbreviateInt expects. The
			// month abbreviation comes from the default locale, while the weekday key is built in
			// English.
			String mes = UtilsDates.getMonthAbreviateInt(c.get(Calendar.MONTH));
			// The looked-up weekday text is lowercased. The day and then the month abbreviation
			// follow, giving text shaped like "wed, 15 Jul" in an English locale.
			ret = Funciones_Utilidades.Obtener_String_Key(ctx, "ABBREVIATED_"+DayWeek_name.toUpperCase()).toLowerCase()+
					", "+day
					+" "+mes
					;
				
			Logger.debugSR1_Basic("DAY","************ ret "+ret);
		}catch( Exception ex){
		};	
		return ret ; 		
	}
	/**
	 * =======================================================================================
	 * OBTENER LA FECHA EN FORMATO STRING
	 * @return
	 */
	public static String getStrDateActual() {
		String date;
		Calendar calendario = Calendar.getInstance();
		// Calendar.MONTH runs from 0 to 11, so one is added to get the calendar month number.
		String mes = String.valueOf(calendario.get(Calendar.MONTH)+1); 
		String dia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
		
		// One-digit month and day values get a leading zero, so 5 August becomes "2015-08-05".
		if(mes.length()==1){
			mes = "0"+mes;
		}		
		if(dia.length()==1){
			dia="0"+dia;
		}
		
		date = calendario.get(Calendar.YEAR) + "-" + 
				mes + "-" + 
				dia;
		return date;
	}
	/**
	 * Copies the Date into a Calendar in the default time zone, so the text shows the local date
	 * of that instant.
	 */
	public static String getStrDateActualByDate(Date dt) {
		Calendar calendario = Calendar.getInstance();
		calendario.setTime(dt);
		return getStrDateActualByCalendar(calendario);
	}
	/**
	 * Reads only year, month and day from the given Calendar, in that Calendar's own time zone.
	 * The calendar itself is not changed.
	 */
	public static String getStrDateActualByCalendar(Calendar calendario) {
		String date = "";
		String mes = String.valueOf(calendario.get(Calendar.MONTH)+1); 
		String dia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
		
		if(mes.length()==1){
			mes = "0"+mes;
		}		
		if(dia.length()==1){
			dia="0"+dia;
		}
		
		date = calendario.get(Calendar.YEAR) + "-" + 
				mes + "-" + 
				dia;
		return date;
	}
	/**
	 * Obtener Fecha Formato Standar
	 * @return
	 */
	public static String getStrDateActualFormatStandar() {
		String date;
		Calendar calendario = Calendar.getInstance();
		
		String mes = String.valueOf(calendario.get(Calendar.MONTH)+1); 
		String dia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
		
		if(mes.length()==1){
			mes = "0"+mes;
		}		
		if(dia.length()==1){
			dia="0"+dia;
		}
		
		date = calendario.get(Calendar.YEAR) + "-" + 
				mes + "-" + 
				dia ;
		return date;
	}
	
	/**
	 * =======================================================================================
	 * OBTENER FECHA MENOS 20 AÑOS 
	 * Para seleccionar la fecha por defecto a 20 años menos
	 * @return
	 */
	public static String getStrDateActualMenos20Years() {
		String date;
		Calendar calendario = Calendar.getInstance();
		
		String mes = String.valueOf(calendario.get(Calendar.MONTH)+1); 
		String dia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
		
		if(mes.length()==1){
			mes = "0"+mes;
		}		
		if(dia.length()==1){
			dia="0"+dia;
		}
		
		// Only the printed year is reduced. No calendar arithmetic is done, so the month and day
		// are today's. For example, 5 August 2015 gives "1995-08-05".
		date = (calendario.get(Calendar.YEAR)-20) + "-" + 
				mes + "-" + 
				dia ;
		return date;
	}
	/**
	 * Same construction as the 20-year variant with a caller-chosen offset. A negative yearsMenos
	 * moves the year forward.
	 */
	public static String getStrDateActualMenosXYears(int yearsMenos) {
		String date;
		Calendar calendario = Calendar.getInstance();
		
		String mes = String.valueOf(calendario.get(Calendar.MONTH)+1); 
		String dia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
		
		if(mes.length()==1){
			mes = "0"+mes;
		}		
		if(dia.length()==1){
			dia="0"+dia;
		}
		
		date = (calendario.get(Calendar.YEAR)-yearsMenos) + "-" + 
				mes + "-" + 
				dia ;
		return date;
	}	
	public static Date getDateActualMenos18Years() {
		Calendar calendario = Calendar.getInstance();
		// Subtracts 18 from the year field and keeps the current month, day and time of day.
		calendario.set(Calendar.YEAR, calendario.get(Calendar.YEAR) - 18);
		
		// The returned Date carries the shifted instant, including the current time of day.
		Date dt = new Date();
		dt.setTime(calendario.getTimeInMillis());
		
		return dt;
	}
	/**
	 * =======================================================================================
	 * OBTENER LA FECHA DE MAÑANA 
	 * Fecha por defecto de tomorrow
	 * @return
	 */
	public static String getStrDateActualTomorrow() {
		String date;
		Calendar calendario = Calendar.getInstance();
		// Adding one day through the Calendar rolls over months and years. For example, 31
		// December 2015 becomes "2016-01-01".
		calendario.add(Calendar.DAY_OF_YEAR,1);
		String mes = String.valueOf(calendario.get(Calendar.MONTH)+1); 
		String dia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
		
		if(mes.length()==1){
			mes = "0"+mes;
		}		
		if(dia.length()==1){
			dia="0"+dia;
		}
		
		date = calendario.get(Calendar.YEAR) + "-" + 
				mes + "-" + 
				dia ;
		return date;
	}
	/**
	 * =======================================================================================
	 * FORMATEAR LA FECHA CON GUION 
	 * Formatear la fecha
	 * @return
	 */
	public static String getStrDateShortNow() {
		String date;
		Calendar calendario = Calendar.getInstance();
		// Only the month is padded here. The day stays unpadded, so 5 August 2015 gives
		// "5-08-2015".
		String mes = (calendario.get(Calendar.MONTH)+1)+"";
		
		if(mes.length()==1){
			mes = "0"+mes;
		}
		
		date =  calendario.get(Calendar.DAY_OF_MONTH) + "-"
				+ mes + "-"
				+ calendario.get(Calendar.YEAR);
		
		return date;
	}
	public static String getStrDateShortNowLastYear() {
		String date;
		Calendar calendario = Calendar.getInstance();
		// The subtraction goes through Calendar.add, so the date is adjusted to a valid one rather
		// than only changing the printed year.
		calendario.add(Calendar.YEAR, -1);
		String mes = (calendario.get(Calendar.MONTH)+1)+"";
		
		if(mes.length()==1){
			mes = "0"+mes;
		}
		
		// One year is subtracted from today; 29 February becomes 28 February.
		date =  calendario.get(Calendar.DAY_OF_MONTH) + "-"
				+ mes + "-"
				+ calendario.get(Calendar.YEAR);
		
		return date;
	}	
	/**
	 * =======================================================================================
	 * Da la vuelta a la fecha
	 * Esto conociendo el separador de fechas
	 * @return
	 */	
	public static String vueltaALaDate(String date) {
		try {			
			// Fewer than three parts makes an index throw, and the catch then returns the empty
			// string. Any parts after the third are dropped.
			String first = (date.split("-")[0]);
			String second = (date.split("-")[1]);
			String third = (date.split("-")[2]);
			
			return third+"-"+second+"-"+first;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Full month name in the default locale for a zero-based month index. Any index outside 0..11
	 * gives the text "wrong".
	 */
	public static String getMonthForInt(int num) {
		String month = "wrong";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] meses = dfs.getMonths();
		if (num >= 0 && num <= 11) {
			month = meses[num];
		}
		return month;
	}
	/**
	 * Same lookup and result as getMonthForInt.
	 */
	public static String getMonthInt(int num) {
		String month = "wrong";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] meses = dfs.getMonths();
		if (num >= 0 && num <= 11) {
			month = meses[num];
		}
		return month;
	}	
	/**
	 * Short month name, such as "Aug" in an English locale, for a zero-based Calendar.MONTH value.
	 * Out-of-range input gives "wrong".
	 */
	public static String getMonthAbreviateInt(int num) {
		String month = "wrong";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] meses = dfs.getShortMonths();
		if (num >= 0 && num <= 11) {
			month = meses[num];
		}
		return month;
	}
	
	/**
	 * DateFormatSymbols weekday arrays are indexed by Calendar.DAY_OF_WEEK values, where 1 is
	 * Sunday and 7 is Saturday. Callers pass that value directly.
	 */
	public static String getWeekDayAbreviateInt(int num) {
		String month = "wrong";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] meses = dfs.getShortWeekdays();
		if (num >= 0 && num <= 11) {
			month = meses[num];
		}
		return month;
	}	
	/**
	 * Full weekday name for a Calendar.DAY_OF_WEEK value, such as "Sunday" for 1 in an English
	 * locale.
	 */
	public static String getWeekDayNoAbreviateInt(int num) {
		String month = "wrong";
		DateFormatSymbols dfs = new DateFormatSymbols();
		String[] meses = dfs.getWeekdays();
		if (num >= 0 && num <= 11) {
			month = meses[num];
		}
		return month;
	}
	/**
	 * =======================================================================================
	 * FORMATEAR LA FECHA: dia mes (y año)
	 * @param date
	 * @param Y
	 * @return
	 */
	public static String getDay_Month_Years(String date, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (Y == false) {
				fecha = dia + " " + Utils.capitalize(mes_string) ;
			} else {
				fecha = dia + " " + Utils.capitalize(mes_string) + ", " + year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
	/**
	 * Like getDay_Month_Years, but the month abbreviation is not capitalized and the year follows
	 * after a space rather than ", ".
	 */
	public static String getDAY_SHORTMES_YEAR(String date, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (Y == false) {
				fecha = dia + " " + mes_string  ;
			} else {
				fecha = dia + " " + mes_string+" "+year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
	
	/**
	 * Converts "MM-dd-yyyy" to "yyyy-MM-dd". For example, "08-15-2015" becomes "2015-08-15". A
	 * ParseException leaves the empty string.
	 */
	public static String da_la_vuelta_date(String date) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			
			String dia_aux = String.valueOf(dia);
			String mes_aux = String.valueOf(mes+1);
			String year_aux = String.valueOf(year);
			// Day and month are padded to two digits after parsing, so "8-5-2015" also gives
			// "2015-08-05".
			if(dia<10){
				dia_aux = "0"+dia_aux;
			}
			if((mes+1)<10){
				mes_aux = "0"+mes_aux;
			}
			// A year shorter than four digits gets a single leading zero.
			if(year_aux.length()<4){
				year_aux = "0"+year_aux;
			}
			fecha = year_aux+"-"+mes_aux+"-"+dia_aux;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
	
	/**
	 * Uses the long weekday name from Calendar.getDisplayName in the default locale, then the day
	 * and the short month. With Y set, the year follows after a space.
	 */
	public static String getShortDateActivity(String date, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			// Calendar.DAY_OF_WEEK actually runs from 1 (Sunday) to 7 (Saturday).
			int dia_semana = c.get(Calendar.DAY_OF_WEEK); // 0 - 6
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String dia_semana_string = 
					c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (Y == false) {
				fecha = dia_semana_string + " "+ dia + " " +mes_string  ;
			} else {
				fecha = dia_semana_string + " "+ dia + " "+ mes_string+ " " +year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}	
	/**
	 * =======================================================================================
	 * SHORTDATE DIA DE LA SEMANA Y NUMERO DEL DIA
	 * @param date
	 * @return
	 */
	public static String getShortDayWeekNumberMouth(String date){
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia_semana = c.get(Calendar.DAY_OF_WEEK); // 0 - 6
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String dia_semana_string = 
					c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());

			fecha = dia_semana_string + " "+c.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}	
	/**
	 * Long weekday name, a comma, the day, and the month abbreviation lowercased, optionally
	 * followed by the year.
	 */
	public static String getShortDateActivityItemCalendar(String date, boolean shoYear) {
		String fecha = "";
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			
			
			int dia_semana = c.get(Calendar.DAY_OF_WEEK); // 0 - 6
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);			
			String dia_semana_string = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
			
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);
				
			if (!shoYear) {
				fecha = dia_semana_string + ", "+ dia + " "+mes_string.toLowerCase();
			} else {
				fecha = dia_semana_string + ", "+ dia + " "+ mes_string.toLowerCase()+ " " +year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}	
	
	/**
	 * Long weekday, a comma, the day and the short month as given by the locale, with the year
	 * appended when Y is true.
	 */
	public static String getShortDateEvent(String date, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia_semana = c.get(Calendar.DAY_OF_WEEK); // 0 - 6
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String dia_semana_string = 
					c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (!Y) {
				fecha = dia_semana_string + ", "+ dia + " "+mes_string;
			} else {
				fecha = dia_semana_string + ", "+ dia + " "+ mes_string+ " " +year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
	/**
	 * Same layout as getShortDateEvent, but with the short weekday name.
	 */
	public static String getShortShortDateEvent(String date, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia_semana = c.get(Calendar.DAY_OF_WEEK); // 0 - 6
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String dia_semana_string = 
					c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (!Y) {
				fecha = dia_semana_string + ", "+ dia + " "+mes_string;
			} else {
				fecha = dia_semana_string + ", "+ dia + " "+ mes_string+ " " +year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
	
	/**
	 * Unpadded day of the month of a "yyyy-MM-dd" date, so "2015-08-05" gives "5". A
	 * ParseException gives the empty string.
	 */
	public static String getDayForDate(String date){
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);			
			int dia = c.get(Calendar.DAY_OF_MONTH);			
			fecha = String.valueOf(dia);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
	/**
	 * Short month name of a "yyyy-MM-dd" date, taken from getMonthAbreviateInt. A ParseException
	 * gives the empty string.
	 */
	public static String getMesShorDate(String date){
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			fecha = UtilsDates.getMonthAbreviateInt(mes);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
		
	/**
	 * =======================================================================================
	 * FORMATEAMOS LA FECHA: dia de la semana abreviado, dia, mes (y año)
	 * @param date
	 * @return
	 */
	public static String getShortDateResortCredit(String date, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia_semana = c.get(Calendar.DAY_OF_WEEK); // 0 - 6
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String dia_semana_string = UtilsDates.getWeekDayAbreviateInt(dia_semana) ; 
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (!Y) {
				fecha = dia_semana_string + ", "+ dia + " "+mes_string;
			} else {
				fecha = dia_semana_string + ", "+ dia + " " + mes_string+ " " +year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
	/**
	 * Full weekday from getWeekDayNoAbreviateInt, then the day and the short month, separated by
	 * spaces with no comma.
	 */
	public static String getShortDateWeekDay_Day_Mouth(String date, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia_semana = c.get(Calendar.DAY_OF_WEEK); // 0 - 6
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String dia_semana_string = UtilsDates.getWeekDayNoAbreviateInt(dia_semana) ; 
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (!Y) {
				fecha = dia_semana_string + " "+ dia + " "+mes_string ;
			} else {
				fecha = dia_semana_string + " "+ dia + " " + mes_string+ " " +year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
	
	
	/**
	 * Day and short month, plus the year when Y is true. The weekday value is read but not used in
	 * the result.
	 */
	public static String getShortDateDay_Month_Years(String date, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia_semana = c.get(Calendar.DAY_OF_WEEK); // 0 - 6
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (!Y) {
				fecha = dia + " "+mes_string ;
			} else {
				fecha = dia + " " + mes_string+ " " +year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}	
	
	/**
	 * Same output as getShortDateDay_Month_Years.
	 */
	public static String getShortDateEvents(String date, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia_semana = c.get(Calendar.DAY_OF_WEEK); // 0 - 6
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (!Y) {
				fecha = dia + " "+mes_string ;
			} else {
				fecha = dia + " " + mes_string+ " " +year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
	
	/**
	 * Same output as getShortDateWeekDay_Day_Mouth: full weekday, day, short month and,
	 * optionally, the year.
	 */
	public static String getLongDateEvents(String date, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			int dia_semana = c.get(Calendar.DAY_OF_WEEK); // 0 - 6
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);
			String dia_semana_string = UtilsDates.getWeekDayNoAbreviateInt(dia_semana) ; 
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (!Y) {
				fecha = dia_semana_string + " "+ dia + " "+mes_string ;
			} else {
				fecha = dia_semana_string + " "+ dia + " " + mes_string+ " " +year  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}
		
	
	
	/**
	 * Merges a "yyyy-MM-dd" date with an "HH:mm:ss" time and prints the day, short month, optional
	 * year and "HH:mm". For example, "2015-08-08" with "09:05:00" and Y gives text shaped like "8
	 * Aug 2015, 09:05". If either part fails to parse, it returns the empty string.
	 */
	public static String getShortDateEventsActivity(String date,String time, boolean Y) {
		String fecha = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		try {			
			Date data_aux = formatter.parse(date);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			
			SimpleDateFormat time_format = new SimpleDateFormat("HH:mm:ss");
			Date data = time_format.parse(time);
			
			Calendar timeCalendar = Calendar.getInstance();
			// The parsed time is read through its own Calendar so that only its hour and minute
			// are copied onto the date calendar.
			timeCalendar.setTime(data);
			
			// FECHA
			c.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
			c.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
			
			int dia = c.get(Calendar.DAY_OF_MONTH);
			int mes = c.get(Calendar.MONTH); // 0 - 11
			int year = c.get(Calendar.YEAR);			
			String hora = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
			String minuts = String.valueOf(c.get(Calendar.MINUTE));
			
			// Hour and minute are padded to two digits, so 9 becomes "09" and 0 becomes "00".
			if(hora.length()==1){
				hora = "0"+hora;
			}
			if(minuts.length()==1){
				minuts = "0"+minuts;
			}			
			String mes_string = UtilsDates.getMonthAbreviateInt(mes);

			if (!Y) {
				fecha = dia + " "+mes_string+" "+hora+":"+minuts;
			} else {
				fecha = dia + " " + mes_string+ " " +year +", "+ hora+":"+minuts  ;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return fecha;
	}	

	/**
	 * Current local time as "HH:mm" with both fields padded. The check methods below append this
	 * text to today's date.
	 */
	public static String getHourMinutesActual() {
		String hora = "";
		try {			
			Calendar c = Calendar.getInstance();
			String hora_str = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
			String minuts = String.valueOf(c.get(Calendar.MINUTE));
			
			if(hora_str.length()==1){
				hora_str = "0"+hora_str;
			}
			
			if(minuts.length()==1){
				minuts = "0"+minuts;
			}
			hora = hora_str+":"+minuts;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hora;
	}	
	/**
	 * =======================================================================================
	 * OBTENER LA HORA POR MINUTOS
	 * @param time
	 * @return
	 */
	public static String getHourMinutes(String time) {
		String hora = "";
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		try {			
			Date data_aux = formatter.parse(time);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			
			String mhora = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
			String minutos = String.valueOf(c.get(Calendar.MINUTE));
			if(mhora.length()==1){
				mhora = "0"+mhora;
			}	
			if(minutos.length()==1){
				minutos = "0"+minutos;
			}
			
			hora = mhora+":"+minutos;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return hora;
	}
	
	/**
	 * Same conversion as getHourMinutes, but on a ParseException it returns the input unchanged
	 * instead of the empty string.
	 */
	public static String getHourMinutesFull(String time) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		try {			
			Date data_aux = formatter.parse(time);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);
			
			String mhora = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
			String minutos = String.valueOf(c.get(Calendar.MINUTE));
			if(mhora.length()==1){
				mhora = "0"+mhora;
			}	
			if(minutos.length()==1){
				minutos = "0"+minutos;
			}
			
			time = mhora+":"+minutos;
		} catch (ParseException e) {
			e.printStackTrace();
			if(time==null){
				time = "";
			}
		}
		return time;
	}	
	
	/**
	 * =======================================================================================
	 * Comprobar si date1 es mayor que date2
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static boolean getShortDateResortCredit(String date1, String date2) {
		boolean fecha = false;
		
		try {			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			
			Date data_aux = formatter.parse(date1);
			Calendar c = Calendar.getInstance();
			c.setTime(data_aux);			
			
			Date data_aux2 = formatter.parse(date2);
    		Calendar c2 = Calendar.getInstance();
    		c2.setTime(data_aux2);		    		
			
    		fecha = c.after(c2);
		} catch (Exception e) {			
			e.printStackTrace();
			return true;
		}
		if(fecha ){
			return true;
		}else{
			return false;
		}		
	}	
	/**
	 * =======================================================================================
	 * FORMATEAR EL DATE 08/08/2015
	 * @param date
	 * @return
	 */
	public static String FormatearFechaDayMonthYear (String date) {
		Logger.debugSR1_Full("EVENT","fecha.size: " + date, "");
		String date_format = ""; 
		
		try {
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date startDate = null;
    		
    		try {
    			startDate = formatter.parse(date);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		
    		Calendar cal = Calendar.getInstance();
    		cal.setTime(startDate);
    		int d = cal.get(Calendar.DAY_OF_MONTH);
	        int m = cal.get(Calendar.MONTH)+1;
	        int a = cal.get(Calendar.YEAR);
	        
	        String day = String.valueOf(d);
	        String mouth = String.valueOf(m);
	        String ano = String.valueOf(a);
	        if(day.length()==1){
	        	day="0"+day;
	        }
	        if(mouth.length()==1){
	        	mouth="0"+mouth;
	        }
	        
	        date_format = day+"/"+mouth+"/"+ano;
	    
		} catch (Exception e) {
			Logger.debugSR1_Full("EVENT","Date_Format: " + date, "");
			return date;
		}
		return date_format;
	}
	/**
	 * =======================================================================================
	 * FORMATEAR DAY MOUTH SHORT CON LA M
	 * @param date
	 * @return
	 */
	public static String FormatearFechaDay_MonthShort_m (String date) {
		Logger.debugSR1_Full("EVENT","fecha.size: " + date, "");
		String date_format = date; 
		
		try {
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date startDate = null;
    		
    		try {
    			startDate = formatter.parse(date);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		
    		Calendar cal = Calendar.getInstance();
    		cal.setTime(startDate);
    		int d = cal.get(Calendar.DAY_OF_MONTH);			
			String mes = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());

			date_format = String.valueOf(d)+" "+mes;
	    
		} catch (Exception e) {}
		Logger.debugSR1_Full("EVENT","Date_Format: " + date_format, "");
		return date_format;
	}
	
	/**
	 * =======================================================================================
	 * FORMATEAR DATE CON FORMATO 08 AGO
	 * @param date
	 * @return
	 */
	public static String FormatearFechaDay_MonthShort (String date) {
		Logger.debugSR1_Full("EVENT","fecha.size: " + date, "");
		String date_format = date; 
		
		try {
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date startDate = null;
    		
    		try {
    			startDate = formatter.parse(date);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		
    		Calendar cal = Calendar.getInstance();
    		cal.setTime(startDate);
    		int d = cal.get(Calendar.DAY_OF_MONTH);			
			String mes = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).toUpperCase();

			date_format = String.valueOf(d)+" "+mes;
	    
		} catch (Exception e) {}
		Logger.debugSR1_Full("EVENT","Date_Format: " + date_format, "");
		return date_format;
	}
	
	/**
	 * Uses the full month name uppercased, such as "8 AUGUST" in an English locale. On any
	 * exception it returns the input unchanged.
	 */
	public static String FormatearFechaDay_MonthLong (String date) {
		Logger.debugSR1_Full("EVENT","fecha.size: " + date, "");
		String date_format = date; 
		
		try {
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date startDate = null;
    		
    		try {
    			startDate = formatter.parse(date);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		
    		Calendar cal = Calendar.getInstance();
    		cal.setTime(startDate);
    		int d = cal.get(Calendar.DAY_OF_MONTH);			
			String mes = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()).toUpperCase();

			date_format = String.valueOf(d)+" "+mes;
	    
		} catch (Exception e) {}
		Logger.debugSR1_Full("EVENT","Date_Format: " + date_format, "");
		return date_format;
	}	
	
	/**
	 * =======================================================================================
	 * OBTENER LA HORA
	 * POR MINUTOS
	 * @param pos
	 * @return
	 */
	public static String getHourForValue(int pos){
		String hora = "";
		int minutos = pos ;
		int hr = (minutos/60);
		String horas = String.valueOf(hr);
		String mins= String.valueOf(minutos-(hr*60));
		if(horas.length()==1){
			horas = "0"+horas;
		}	
		if(mins.length()==1){
			mins = "0"+mins;
		}	
		hora = horas+":"+mins;
		return hora;
	}
	
	/**
	 * Treats pos as a number of 15-minute slots. For example, 5 gives 75 minutes, so "01:15".
	 */
	public static String getHourFiveteenMinutesForValue(int pos){
		// pos * 15
		String hora = "";
		int minutos = pos * 15;
		int hr = (minutos/60);
		String horas = String.valueOf(hr);
		String mins= String.valueOf(minutos-(hr*60));
		
		// An exact 24-hour result, such as pos 96 giving 1440 minutes, is shown as "23:59" so that
		// the value stays within one day. Larger hours pass through as they are.
		if(horas.equals("24")){
			horas = "23";
			mins = "59";
		}
		
		if(horas.length()==1){
			horas = "0"+horas;
		}	
		if(mins.length()==1){
			mins = "0"+mins;
		}	
		hora = horas+":"+mins;
		return hora;
	}
	/**
	 * =======================================================================================
	 * OBTENER: nombre del dia abreviado, dia del mes, mes abreviado
	 * @para: 2015-07-15
	 * @return: mié, 15 jul
	 */
	public static String getFormat_nameDay_dayMonth_dayweek(String date){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date_aux = null;
		try {
			date_aux = formatter.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(date_aux);
		
		String nameDay = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
		String mouth = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		
		return nameDay+", "+cal.get(Calendar.DAY_OF_MONTH)+" "+mouth;
	}
	
	
	
	/**
	 * Long weekday, day and long month of today in the default locale, separated by spaces, such
	 * as "Wednesday 15 July".
	 */
	public static String getDateActualFirebase() {
		String fecha = "";
		Calendar c = Calendar.getInstance();
		String nameDay = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
		String mouth =  c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()); //JULIO
		fecha = nameDay +" "+c.get(Calendar.DAY_OF_MONTH)+" "+mouth;
		return fecha;
	}
	
	/**
	 * Today as "dd-MM-yyyy" with padded day and month. The comparison helpers feed this to
	 * getDateReverse to get "yyyy-MM-dd".
	 */
	public static String getDateActual() {
		String fecha = "";
		Calendar c = Calendar.getInstance();
		int day = c.get(Calendar.DAY_OF_MONTH);
		int mouth = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		
		String day_string = String.valueOf(day);
		String mouth_string = String.valueOf(mouth+1);
		String year_string = String.valueOf(year);
		
		if(day_string.length()==1){
			day_string = "0"+day_string;
		}	
		if(mouth_string.length()==1){
			mouth_string = "0"+mouth_string;
		}
		
		fecha = day_string+"-"+mouth_string+"-"+year_string;
		return fecha;
	}
	
	
	/**
	 * Today as the padded day, the short month name and the year, such as "05 Aug 2015" in an
	 * English locale.
	 */
	public static String getDateActualFormatMonthshor() {
		String fecha = "";
		Calendar c = Calendar.getInstance();
		int day = c.get(Calendar.DAY_OF_MONTH);
		int mouth = c.get(Calendar.MONTH);
		String mouth_short = c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		int year = c.get(Calendar.YEAR);
		
		String day_string = String.valueOf(day);
		String mouth_string = String.valueOf(mouth+1);
		String year_string = String.valueOf(year);
		
		if(day_string.length()==1){
			day_string = "0"+day_string;
		}	
		if(mouth_string.length()==1){
			mouth_string = "0"+mouth_string;
		}
		
		fecha = day_string+" "+mouth_short+" "+year_string;
		return fecha;
	}
	
	
	/**
	 * Today as "yyyy-MM-dd" with padding, the same text that getStrDateActual builds.
	 */
	public static String getDateActualReverse() {
		String fecha = "";
		Calendar c = Calendar.getInstance();
		int day = c.get(Calendar.DAY_OF_MONTH);
		int mouth = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		
		String day_string = String.valueOf(day);
		String mouth_string = String.valueOf(mouth+1);
		String year_string = String.valueOf(year);
		
		if(day_string.length()==1){
			day_string = "0"+day_string;
		}	
		if(mouth_string.length()==1){
			mouth_string = "0"+mouth_string;
		}
		
		fecha = year_string+"-"+mouth_string+"-"+day_string;
		return fecha;
	}
	/**
	 * Today as "dd/MM/yyyy" with padding.
	 */
	public static String getDateBarraActual() {
		String fecha = "";
		Calendar c = Calendar.getInstance();
		int day = c.get(Calendar.DAY_OF_MONTH);
		int mouth = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		
		String day_string = String.valueOf(day);
		String mouth_string = String.valueOf(mouth+1);
		String year_string = String.valueOf(year);
		
		if(day_string.length()==1){
			day_string = "0"+day_string;
		}	
		if(mouth_string.length()==1){
			mouth_string = "0"+mouth_string;
		}
		
		fecha = day_string+"/"+mouth_string+"/"+year_string;
		return fecha;
	}
	
	/**
	 * Unpadded day of the month for today.
	 */
	public static String getDate_Day_Actual() {
		String fecha = "";
		Calendar c = Calendar.getInstance();
		int day = c.get(Calendar.DAY_OF_MONTH);
				
		String day_string = String.valueOf(day);
		fecha = day_string;
		return fecha;
	}
	public static String getDate_Mes_Actual() {
		String fecha = "";
		Calendar c = Calendar.getInstance();				
		String mouth_short = c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		fecha = mouth_short;
		return fecha;
	}
	
	/**
	 * Current time shifted by the given number of minutes, as "HH:mm:ss". The Calendar rolls the
	 * value past midnight, so 23:50:00 plus 20 gives "00:10:00".
	 */
	public static String getHourActual(int minutos) {
		String fecha = "";
		
		Date currentDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		calendar.add(Calendar.MINUTE, minutos);
		
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);
		
		
		String hour_string = String.valueOf(hour);
		String min_string = String.valueOf(min);
		String sec_string = String.valueOf(sec);
		
		if(hour_string.length()==1){
			hour_string = "0"+hour_string;
		}	
		if(min_string.length()==1){
			min_string = "0"+min_string;
		}
		if(sec_string.length()==1){
			sec_string = "0"+sec_string;
		}
		
		fecha = hour_string+":"+min_string+":"+sec_string;
		return fecha;
	}
	
	/**
	 * Current year in the default time zone.
	 */
	public static int getAnoActual() {
		
		Calendar c = Calendar.getInstance();
		
		return c.get(Calendar.YEAR);
	}
	
	/// yyyy-MM-dd -> MM-dd
	public static String getDateFormatDayMonthByDate(String datestring){
		int dia = Integer.valueOf( datestring.split("-")[2]);
		int mes = Integer.valueOf( datestring.split("-")[1]);
		
		String dia_string = String.valueOf(dia);
		String mes_string = String.valueOf(mes);
		
		if(dia_string.length()==1){
			dia_string = "0"+dia_string;
		}	
		
		if(mes_string.length()==1){
			mes_string = "0"+mes_string;
		}	
		
		return mes_string+"-"+dia_string;
	}
	/**
	 * Parses compact "yyyyMMdd" text and prints the day and the short month name, such as "5 Aug"
	 * for "20150805". A parse failure leaves date_aux null, and the setTime call below then
	 * throws.
	 */
	public static String getFormatNormeRexDate(String date){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date date_aux = null;
		try {
			date_aux = formatter.parse(date);
		} catch (Exception e) {			
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(date_aux);
		
		String mouth = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		
		return cal.get(Calendar.DAY_OF_MONTH)+" "+mouth;
	}
	
	/**
	 * Normalizes "yyyy-M-d" to padded "yyyy-MM-dd". For example, "2015-7-5" gives "2015-07-05".
	 * The year is printed as parsed, without padding.
	 */
	public static String getDateFormatDayMonthYearByDate(String datestring){
		int dia = Integer.valueOf( datestring.split("-")[2]);
		int mes = Integer.valueOf( datestring.split("-")[1]);
		int year = Integer.valueOf( datestring.split("-")[0]);
		
		String dia_string = String.valueOf(dia);
		String mes_string = String.valueOf(mes);
		
		if(dia_string.length()==1){
			dia_string = "0"+dia_string;
		}	
		
		if(mes_string.length()==1){
			mes_string = "0"+mes_string;
		}	
		
		return year+"-"+mes_string+"-"+dia_string;
	}
	
	/**
	 * Same fields as getDateFormatDayMonthYearByDate, joined with no separator. For example,
	 * "2015-7-5" gives "20150705".
	 */
	public static String getDateFormatIndra(String datestring){
		int dia = Integer.valueOf( datestring.split("-")[2]);
		int mes = Integer.valueOf( datestring.split("-")[1]);
		int year = Integer.valueOf( datestring.split("-")[0]);
		
		String dia_string = String.valueOf(dia);
		String mes_string = String.valueOf(mes);
		
		if(dia_string.length()==1){
			dia_string = "0"+dia_string;
		}	
		
		if(mes_string.length()==1){
			mes_string = "0"+mes_string;
		}	
		
		return year+mes_string+dia_string;
	}
	
	
	/**
	 * Converts "dd-MM-yyyy" to "yyyy-MM-dd". For example, "5-7-2015" gives "2015-07-05". The
	 * comparison methods rely on this step to turn getDateActual's output into a parseable form.
	 */
	public static String getDateReverse(String datestring){
		int dia = Integer.valueOf( datestring.split("-")[0]);
		int mes = Integer.valueOf( datestring.split("-")[1]);
		int year = Integer.valueOf( datestring.split("-")[2]);
		
		String dia_string = String.valueOf(dia);
		String mes_string = String.valueOf(mes);
		
		if(dia_string.length()==1){
			dia_string = "0"+dia_string;
		}	
		
		if(mes_string.length()==1){
			mes_string = "0"+mes_string;
		}	
		
		return year+"-"+mes_string+"-"+dia_string;
	}
	
	/**
	 * Recibe todo el date en mi caso "2014-11-28 13:15:00"
	 * @return
	 */
	public static boolean check_date_suprerior(String Date_IN){
		boolean ret = false;
		
		String Hour = getHourActual(0);
		String Day = getDateActual();	
		Day = getDateReverse(Day);		
		String old_dateCompler = Day+" "+Hour;
				
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date old_date_f = null;
		Date new_date_f = null;
		try {
			old_date_f = formatter.parse(old_dateCompler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SimpleDateFormat formatterNew = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			new_date_f = formatterNew.parse(Date_IN);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (new_date_f.compareTo(old_date_f) > 0) {
	        System.out.println("La fecha es posterior a la fechaActual");
	        ret = true;
	    }
	    else {
	        System.out.println("La fecha es inferior a la fechaActual");
	    }
		
		return ret;
	}	
	
	
	/**
	 * Compares at day precision: both sides parse to midnight, so today itself returns false and
	 * only tomorrow or later returns true.
	 */
	public static boolean check_date_day_superior_only(String Date_IN){
		boolean ret = false;
		
		String Day = getDateActual();	
		Day = getDateReverse(Day);		
		String old_dateCompler = Day;
				
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date old_date_f = null;
		Date new_date_f = null;
		try {
			old_date_f = formatter.parse(old_dateCompler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SimpleDateFormat formatterNew = new SimpleDateFormat("yyyy-MM-dd");
		try {
			new_date_f = formatterNew.parse(Date_IN);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (new_date_f.compareTo(old_date_f) > 0) {
	        System.out.println("La fecha es posterior a la fechaActual");
	        ret = true;
	    }
	    else {
	        System.out.println("La fecha es inferior a la fechaActual");
	    }
		
		return ret;
	}		
	
	/**
	 * Uses the same midnight-based comparison with >=, so today or any later date returns true.
	 */
	public static boolean check_date_day_superior(String Date_IN){
		boolean ret = false;
		
		String Day = getDateActual();	
		Day = getDateReverse(Day);		
		String old_dateCompler = Day;
				
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date old_date_f = null;
		Date new_date_f = null;
		try {
			old_date_f = formatter.parse(old_dateCompler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SimpleDateFormat formatterNew = new SimpleDateFormat("yyyy-MM-dd");
		try {
			new_date_f = formatterNew.parse(Date_IN);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (new_date_f.compareTo(old_date_f) >= 0) {
	        System.out.println("La fecha es posterior a la fechaActual");
	        ret = true;
	    }
	    else {
	        System.out.println("La fecha es inferior a la fechaActual");
	    }
		
		return ret;
	}	
	
	/**
	 * Returns true only for dates strictly before today. Today returns false.
	 */
	public static boolean check_date_inferior_actual(String Date_IN){
		boolean ret = false;
		
		String Day = getDateActual();	
		Day = getDateReverse(Day);		
		String old_dateCompler = Day;
				
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date old_date_f = null;
		Date new_date_f = null;
		try {
			old_date_f = formatter.parse(old_dateCompler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SimpleDateFormat formatterNew = new SimpleDateFormat("yyyy-MM-dd");
		try {
			new_date_f = formatterNew.parse(Date_IN);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (new_date_f.compareTo(old_date_f) < 0) {
	        System.out.println("La fecha es inferior a la fechaActual");
	        ret = true;
	    }
	    else {
	        System.out.println("La fecha es superior o igual a la fechaActual");
	    }
		
		return ret;
	}	
	
	/**
	 * Returns true for today and for any earlier date.
	 */
	public static boolean check_date_inferior_o_igual_actual(String Date_IN){
		boolean ret = false;
		
		String Day = getDateActual();	
		Day = getDateReverse(Day);		
		String old_dateCompler = Day;
				
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date old_date_f = null;
		Date new_date_f = null;
		try {
			old_date_f = formatter.parse(old_dateCompler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SimpleDateFormat formatterNew = new SimpleDateFormat("yyyy-MM-dd");
		try {
			new_date_f = formatterNew.parse(Date_IN);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (new_date_f.compareTo(old_date_f) <= 0) {
	        System.out.println("La fecha es inferior o igual a la fechaActual");
	        ret = true;
	    }
	    else {
	        System.out.println("La fecha es superior a la fechaActual");
	    }
		
		return ret;
	}	
	/**
	 * Returns true when new_date is the same day as old_date_acti or later. Both strings use
	 * "yyyy-MM-dd".
	 */
	public static boolean compareDatesStr(String old_date_acti,String new_date){
		boolean ret = false;

		String old_dateCompler = old_date_acti;
				
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date old_date_f = null;
		Date new_date_f = null;
		try {
			old_date_f = formatter.parse(old_dateCompler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SimpleDateFormat formatterNew = new SimpleDateFormat("yyyy-MM-dd");
		try {
			new_date_f = formatterNew.parse(new_date);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (new_date_f.compareTo(old_date_f) >= 0) {
	        System.out.println("La fecha es posterior a la fechaActual");
	        ret = true;
	    }
	    else {
	        System.out.println("La fecha es inferior a la fechaActual");
	    }
		
		return ret;
	}
	
	/**
	 * Minute precision: Date_IN must be "yyyy-MM-dd HH:mm", and the reference is today's date with
	 * getHourMinutesActual. The current minute itself returns false.
	 */
	public static boolean check_date_hour_superior(String Date_IN){
		boolean ret = false;
		
		String Hour = getHourMinutesActual();
		String Day = getDateActual();	
		Day = getDateReverse(Day);		
		String old_dateCompler = Day+" "+Hour;
				
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date old_date_f = null;
		Date new_date_f = null;
		try {
			old_date_f = formatter.parse(old_dateCompler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SimpleDateFormat formatterNew = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			new_date_f = formatterNew.parse(Date_IN);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (new_date_f.compareTo(old_date_f) > 0) {
	        System.out.println("La fecha es posterior a la fechaActual");
	        ret = true;
	    }
	    else {
	        System.out.println("La fecha es inferior a la fechaActual");
	    }
		
		return ret;
	}
	/**
	 * Metodo para comprobar la hora no puede ser inferior a la hora actual
	 * @param Date_IN ="hh:mm
	 * @return
	 */
	public static boolean check_hour_superior(String Date_IN){
		boolean ret = false;
		
		String Hour_new = getHourMinutesActual();
		String Day = getDateActual();	
		Day = getDateReverse(Day);		
		String old_dateCompler = Day+" "+Hour_new;
				
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date old_date_f = null;
		Date new_date_f = null;
		try {
			old_date_f = formatter.parse(old_dateCompler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		SimpleDateFormat formatterNew = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String date = Day+" "+Date_IN;
		try {
			new_date_f = formatterNew.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (new_date_f.compareTo(old_date_f) > 0) {
	        System.out.println("La fecha es posterior a la fechaActual");
	        ret = true;
	    }
	    else {
	        System.out.println("La fecha es inferior a la fechaActual");
	    }
		
		return ret;
	}
	
	
	/**
	 * Builds "yyyy-MM-ddTHH:mm:ss.SSSZ" from fields read in UTC. The trailing
	 * 'Z' is appended as fixed text.
	 */
	public static String getStrFormat() {
	    String date;
	    // The fields are read from a Calendar in UTC, so the text matches the fixed 'Z' suffix
	    // whatever the device time zone.
	    Calendar calendario = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	    String mes = String.valueOf(calendario.get(Calendar.MONTH)+1);
	    String dia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
	    String ano = String.valueOf(calendario.get(Calendar.YEAR));

	    if(mes.length()==1){
	        mes = "0"+mes;
	    }

	    if(dia.length()==1){
	        dia="0"+dia;
	    }

	    String Horas=String.valueOf(calendario.get(Calendar.HOUR_OF_DAY));
	    String Minutos=String.valueOf(calendario.get(Calendar.MINUTE));
	    String Segundos=String.valueOf(calendario.get(Calendar.SECOND));
	    String Milisegundos =String.valueOf(calendario.get(Calendar.MILLISECOND));

	    if(Horas.length()==1){
	        Horas = "0"+Horas;
	    }
	    if(Minutos.length()==1){
	        Minutos="0"+Minutos;
	    }
	    if(Segundos.length()==1){
	        Segundos ="0"+Segundos;
	    }
	    // Milliseconds are padded to three digits: 7 becomes "007" and 45 becomes "045".
	    if(Milisegundos.length()==2){
	        Milisegundos = "0"+Milisegundos;
	    }else if (Milisegundos.length()==1){
	        Milisegundos = "00"+Milisegundos;
	    }

	    date = ano+"-"+
	            mes+"-"+
	            dia+"T"+
	            Horas+":"+
	            Minutos+":"+
	            Segundos+"."+
	            Milisegundos+"Z";
	           
	    return date;
	}
	
	/**
	 * Returns a Calendar at midnight local time for a "yyyy-MM-dd" string, or null when parsing
	 * fails. Callers must handle the null.
	 */
	public static Calendar getDateFormat (String date) {
		//  Convierte la fecha "yyyy-MM-dd" a Calendar
		Date startDate = null;
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			startDate = formatter2.parse(date);
			Calendar cal = Calendar.getInstance();
    		cal.setTime(startDate);
    		return cal;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * =======================================================================================
	 * OBTENER UNA FECHA + RANGE
	 * @param date
	 * @param range
	 * @return
	 */
	public static String DateMoreDay(String date,int range){
		
		String fecha ="";
		String ano =date.split("-")[0];
		// Calendar.set expects a zero-based month, so the parsed month number is reduced by one
		// here.
		String mes = String.valueOf((Integer.valueOf(date.split("-")[1])-1));
		String dia = date.split("-")[2];
		Log.d("DATE","ano: "+ano);
		Log.d("DATE","mes: "+mes);
		Log.d("DATE","dia: "+Integer.valueOf(dia));
		
		Calendar c = Calendar.getInstance();
		// set changes only year, month and day; the hour and minute keep the current time, which
		// does not affect the date produced below.
		c.set(Integer.valueOf(ano),Integer.valueOf(mes),Integer.valueOf(dia) );
		// add carries the overflow into the month and year, which is how the month and year change
		// across boundaries.
		c.add(Calendar.DAY_OF_MONTH,range);
		String dia_aux = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		String mes_aux = String.valueOf(c.get(Calendar.MONTH)+1);
		String ano_aux = String.valueOf(c.get(Calendar.YEAR));
		
		if(dia_aux.length()==1){
			dia_aux = "0"+dia_aux;
		}
		if(mes_aux.length()==1){
			mes_aux = "0"+mes_aux;
		}
		
		fecha = ano_aux +"-"+mes_aux+"-"+dia_aux;
		Log.d("DATE","fecha: "+fecha);
		return fecha;
	}
	
	/**
	 * =======================================================================================
	 * OBTENER LA FECHA EN FORMATO STRING
	 * @return
	 */
	public static String getStrDateFormatTsMillis(String DataMillis) {
		String date;
		Calendar calendario = Calendar.getInstance();
		calendario.setTimeInMillis(Long.parseLong(DataMillis));
		
		String mes = String.valueOf(calendario.get(Calendar.MONTH)+1); 
		String dia = String.valueOf(calendario.get(Calendar.DAY_OF_MONTH));
		
		if(mes.length()==1){
			mes = "0"+mes;
		}		
		if(dia.length()==1){
			dia="0"+dia;
		}
		
		date = calendario.get(Calendar.YEAR) + "-" + 
				mes + "-" + 
				dia;
		return date;
	}	
	/**
	 * Local time of a millisecond timestamp as "HH:mm:00". Seconds are always printed as "00".
	 */
	public static String getStrHourFormatTsMillis(String DataMillis) {
		String hora ="";
		Calendar calendario = Calendar.getInstance();
		calendario.setTimeInMillis(Long.parseLong(DataMillis));
		
		String horas = String.valueOf(calendario.get(Calendar.HOUR_OF_DAY));
		String minutos = String.valueOf(calendario.get(Calendar.MINUTE));
		
		if(horas.equals("0")){
			horas = "00";
		}else if(horas.length()==1){
			horas = "0"+horas;
		}		
		if(minutos.equals("0")){
			minutos = "00";
		}else if(minutos.length()==1){
			minutos="0"+minutos;
		}		
		
		hora = horas + ":" + 
				minutos + ":" + 
				"00";
		return hora;
	}

	@SuppressWarnings("deprecation")
	public static boolean isAutoTimeEnabled( Context ctx) {
		// From API 17 (JELLY_BEAN_MR1) the automatic-time setting is read from Settings.Global.
		// Older releases read it from Settings.System. In both cases a missing value defaults to
		// 0, which gives false.
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
			return Settings.Global.getInt( ctx.getContentResolver(),
					Settings.Global.AUTO_TIME, 0 ) > 0;
		} else {
			return Settings.System.getInt( ctx.getContentResolver(),
					Settings.System.AUTO_TIME, 0 ) > 0;
		}
	}
	
	
	
	/**
	 * Counts whole years from a up to b. It subtracts one when b's month and day come before a's.
	 * For example, a year difference of 30, with b on 9 April and a on 10 April, gives 29.
	 */
	public static int getAgeFromCompareDates(Calendar b, Calendar a) {		
		
		int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);

	    if (b.get(Calendar.MONTH) < a.get(Calendar.MONTH)
	            || (b.get(Calendar.MONTH) == a.get(Calendar.MONTH)
	            && b.get(Calendar.DAY_OF_MONTH) < a.get(Calendar.DAY_OF_MONTH))) {
	        diff--;
	    }

	    return diff ; 
	}
	/**
	 * Parses "yyyy-MM-dd" with the shared formatterOnlyDate and returns a Calendar at local
	 * midnight. On failure the exception is printed and null is returned.
	 */
	public static Calendar getDateFromString(String date){
		Date cDate =null;
		Calendar c = null;
		try {
			cDate = formatterOnlyDate.parse(date);			
			c = Calendar.getInstance();
			c.setTime(cDate);
		} catch (Exception e) {			
			e.printStackTrace();
		}		
		return c ; 		
		
	}
	/**
	 * Maps a lowercase English weekday name to its localized string key. Matching is exact and
	 * case-sensitive, so "Monday" or any other text is returned unchanged.
	 */
	public static String getWeekDay(Context ctx,String week_day){		
		if(week_day.equals("monday")){
			return Funciones_Utilidades.Obtener_String_Key(ctx, "LOBBY_TOUCH_DAY_MONDAY");
		}else if(week_day.equals("tuesday")){
			return Funciones_Utilidades.Obtener_String_Key(ctx, "LOBBY_TOUCH_DAY_TUESDAY");
		}else if(week_day.equals("wednesday")){
			return Funciones_Utilidades.Obtener_String_Key(ctx, "LOBBY_TOUCH_DAY_WEDNESDAY");
		}else if(week_day.equals("thursday")){
			return Funciones_Utilidades.Obtener_String_Key(ctx, "LOBBY_TOUCH_DAY_THURSDAY");
		}else if(week_day.equals("friday")){
			return Funciones_Utilidades.Obtener_String_Key(ctx, "LOBBY_TOUCH_DAY_FRIDAY");
		}else if(week_day.equals("saturday")){
			return Funciones_Utilidades.Obtener_String_Key(ctx, "LOBBY_TOUCH_DAY_SATURDAY");
		}else if(week_day.equals("sunday")){
			return Funciones_Utilidades.Obtener_String_Key(ctx, "LOBBY_TOUCH_DAY_SUNDAY");
		}
		return week_day ;
	}
}
