/*
 * Static helpers for shows: date text for headers and lists, checks of whether a show time is
 * upcoming or inside a given week, joining and leaving shows, and reminder alarms. Joined shows
 * are kept in the "Favourites_Show" preference group, keyed by item, with the show JSON as the
 * value. In local mode the add and delete methods write that group and repaint the button
 * themselves. Otherwise a WebServices request carries the view ids, and
 * action_response_server_favorite repaints and writes when the reply arrives. Reminders are
 * scheduled 15 minutes before a show under an id hashed from the show JSON, and a pending-alert
 * record becomes a popup in CheckShow_Peding.
 */
package smart.resortuno.lib;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Attendas_Activities_Join;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.notifications.AlarmReceiverShows;
import smart.resortuno.template.SR1.Views_Shows_Details;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

// FUNCIONES PARA LOS SHOWS DEL APP
public class FuncionesShow 
{

	/**
	 * Values of the type argument that pick which button style gets repainted: the detail button
	 * with background and text, or the gallery icon. Any other value repaints nothing, though the
	 * stored favourites are still updated.
	 */
	public static final String TYPE_DETAIL="TYPE_DETAIL";
	public static final String TYPE_GALLERY="TYPE_GALLERY";

	// Parsear una fecha de una forma, ejem: de 2013-07-22 a  Lunes 22 Jul
	public static String FormatearFecha(String Fecha)
	{
		// Falls back to the input string whenever any step fails. An unparsable date leaves
		// fechaRecibida null, setTime then throws inside the outer try, and the original text
		// comes back untouched.
		String FechaCambiada=Fecha;
		
		try
		{
            // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
            // rolls into the next year instead of failing.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date fechaRecibida=null;

            try {
            	fechaRecibida= df.parse(Fecha);
            	} catch (Exception ex) {
            		ex.printStackTrace();
            	}

            //Cogemos lo valores pasados.....
            Calendar calendar = Calendar.getInstance();
            // With a null date this call throws, which skips the formatting below and returns
            // Fecha as given.
            calendar.setTime(fechaRecibida);

            String nombre_mes_actual=calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            String nombre_dia_semana=calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            String numero_dia=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            
            // Names are lowercased first and then passed through Utils.capitalize, so locales that
            // write day and month names in lowercase still get a leading capital. In an English
            // locale, 2013-07-22 gives "Monday 22 Jul".
            String fecha_cambiada=Utils.capitalize(nombre_dia_semana.toLowerCase())+" "+numero_dia+" "+Utils.capitalize(nombre_mes_actual.toLowerCase());
            
            
            FechaCambiada=fecha_cambiada;
            
		} catch (Exception ex) {
			
    	}
		
		return FechaCambiada;
	}
	
	// Parsear una fecha de una forma, ejem: de 2013-07-22 a  Lun 22
	public static String FormatearFechaListado(String Fecha)
	{
		// Same fallback as FormatearFecha: any failure, including an unparsable date, returns the
		// input unchanged.
		String FechaCambiada=Fecha;
		
		try
		{
		
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date fechaRecibida=null;

            try {
            	fechaRecibida= df.parse(Fecha);
            	} catch (Exception ex) {
            		ex.printStackTrace();
            	}

            //Cogemos lo valores pasados.....
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fechaRecibida);
            
			String nombre_dia_semana=calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
            String numero_dia=String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            
            
            // Only the short weekday and the day number are used, so an English locale turns
            // 2013-07-22 into "Mon 22".
            String fecha_cambiada=Utils.capitalize(nombre_dia_semana.toLowerCase())+" "+numero_dia;
            
            
            FechaCambiada=fecha_cambiada;
            
		}catch (Exception ex) {
			
    	}
		
		return FechaCambiada;
	}

	// dame la cabecera de las fechas de la semana
	public static String  DameCabeceraSemanaFechas()
	{
		// Builds the header for the seven days starting today, using today's date and the date six
		// days later so that both ends are included. If today is 22 Jul, the header reads "<long
		// day> 22 Jul - <long day> 28 Jul".
		String Cabecera="";
		
		// obtenemos el nombre de hoy el mes, y la fecha del dia
		 Calendar cal = Calendar.getInstance(); 
		 String dia_hoy=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
		 String mes_hoy=cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		 int numero_dia_mes_hoy=cal.get(Calendar.DAY_OF_MONTH);
		
		 String primer_dia_cabecera=dia_hoy+" "+String.valueOf(numero_dia_mes_hoy)+" "+mes_hoy;
		 
		 // sumamos los otros 6 dias
		 cal.add(Calendar.DATE, 6);
		 dia_hoy=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
		 mes_hoy=cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		 int numero_dia_mes_hoy_final_seana=cal.get(Calendar.DAY_OF_MONTH);
		 String primer_dia_cabecera_final=dia_hoy+" "+String.valueOf(numero_dia_mes_hoy_final_seana)+" "+mes_hoy;
		 
		// montamos la cabecera de la semana
		 Cabecera=primer_dia_cabecera+" - "+primer_dia_cabecera_final;
		
		return Cabecera;
	}
	
	/**
	 * Like the no-argument version, but shifted by whole weeks and using short day names. A
	 * week_struct of 0 is the current week, 1 the next, and a negative value goes back. For
	 * example, if today is 22 Jul, week_struct 2 moves the start 14 days to 5 Aug and the end to
	 * 11 Aug.
	 */
	public static String  DameCabeceraSemanaFechas(int week_struct)
	{
		String Cabecera="";
		
		// obtenemos el nombre de hoy el mes, y la fecha del dia
		 Calendar cal = Calendar.getInstance(); 
		 
		 // add the week
		 int diasafehados=7*(week_struct);
		 cal.add(Calendar.DATE, diasafehados);
		 
		 String dia_hoy=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
		 String mes_hoy=cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		 int numero_dia_mes_hoy=cal.get(Calendar.DAY_OF_MONTH);
		
		 String primer_dia_cabecera=dia_hoy+" "+String.valueOf(numero_dia_mes_hoy)+" "+mes_hoy;
		 
		 // sumamos los otros 6 dias
		 cal.add(Calendar.DATE, 6);
		 dia_hoy=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
		 mes_hoy=cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		 int numero_dia_mes_hoy_final_seana=cal.get(Calendar.DAY_OF_MONTH);
		 String primer_dia_cabecera_final=dia_hoy+" "+String.valueOf(numero_dia_mes_hoy_final_seana)+" "+mes_hoy;
		 
		// montamos la cabecera de la semana
		 Cabecera=primer_dia_cabecera+" - "+primer_dia_cabecera_final;
		
		return Cabecera;
	}
	
	/**
	 * Same week shift as DameCabeceraSemanaFechas(int), but with no month names. A range crossing
	 * a month boundary, such as a start of 29 Jul, reads "<day> 29 - <day> 4", with nothing to
	 * show the month changed.
	 */
	public static String  DameCabeceraSemanaFechasNoMonth(int week_struct)
	{
		String Cabecera="";
		
		// obtenemos el nombre de hoy y la fecha del dia
		 Calendar cal = Calendar.getInstance(); 
		 
		 // add the week
		 int diasafehados=7*(week_struct);
		 cal.add(Calendar.DATE, diasafehados);
		 
		 String dia_hoy=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
		 int numero_dia_mes_hoy=cal.get(Calendar.DAY_OF_MONTH);
		
		 String primer_dia_cabecera=dia_hoy+" "+String.valueOf(numero_dia_mes_hoy);
		 
		 // sumamos los otros 6 dias
		 cal.add(Calendar.DATE, 6);
		 String dia_final=cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
		 int numero_dia_mes_hoy_final_seana=cal.get(Calendar.DAY_OF_MONTH);
		 String primer_dia_cabecera_final=dia_final+" "+String.valueOf(numero_dia_mes_hoy_final_seana);
		 
		// montamos la cabecera de la semana
		 Cabecera=primer_dia_cabecera+" - "+primer_dia_cabecera_final;
		
		return Cabecera;
	}

	// Parsear una fecha de una forma, ejem: de 2013-07-22 a  lunes 22 jul
	public static String getFormatShowDate(String Fecha)
	{
		String FechaCambiada = Fecha;
		
        // This method has no outer try, so the early return in the catch below is the only thing
        // that keeps a null date away from setTime.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date fechaRecibida = null;

        try
        {
        	fechaRecibida = df.parse(Fecha);

        } catch (Exception ex) {
        	ex.printStackTrace();
        	return FechaCambiada;
    	}

        //Cogemos lo valores pasados.....
        Calendar calendar = Calendar.getInstance();
        // Fecha must parse as yyyy-MM-dd; unparsable input was returned unchanged above. The
        // names keep the locale's own capitalization.
        calendar.setTime(fechaRecibida);

        String nombre_dia_semana = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String nombre_mes_actual = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String numero_dia = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // Unlike FormatearFecha, no capitalize step is applied. In an English locale, 2013-07-22
        // gives "Monday 22 Jul".
        String fecha_cambiada = nombre_dia_semana+" "+numero_dia+" "+nombre_mes_actual;
        FechaCambiada = fecha_cambiada;
        
		return FechaCambiada;
	}

	/**
	 * Returns true when the given moment is now or later, and false when it is earlier or any step
	 * fails. Parts need not be zero-padded, because SimpleDateFormat ignores the letter count when
	 * parsing numbers separated by dashes and colons. For example, "2014", "6", "27", "3", "0",
	 * "0" parse as 2014-06-27 03:00:00.
	 */
	public static boolean Comprobar_FechaMayorActual(String Anio, String Mes, String Dia, String Hora, String Minuto, String Segundo)
	{
		boolean resultado=false;
		
		try
		{
			// montamos una fecha con el formato yyyy-MM-dd HH:mm:ss
			// 2014-06-27 03:00:00 
			String fecha_quiero_comparar=Anio+"-"+Mes+"-"+Dia+" "+Hora+":"+Minuto+":"+Segundo+" UTC";
	
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The " UTC" suffix added above is stripped again here before parsing, and the format
			// has no zone, so the time is read in the device's default zone.
			fecha_quiero_comparar=fecha_quiero_comparar.replaceAll("UTC", "").trim();
			System.out.println(fecha_quiero_comparar);
			Date Fecha_quiero_comparar=null;
	
			try 
			{
				Fecha_quiero_comparar = sdf.parse(fecha_quiero_comparar);
			} catch (Exception ex) {
				ex.printStackTrace();
		    }
			
			
			// If parsing failed, Fecha_quiero_comparar is null and this line throws. The outer
			// catch then leaves resultado false.
			System.out.println(Fecha_quiero_comparar.toString());
			Date fechaActual = new Date();
			System.out.println(fechaActual.toString());
			
			Calendar calendar = Calendar.getInstance();
			
			calendar.setTime(fechaActual);
			// Adding zero hours leaves the calendar at the current instant, so the comparison
			// below is against now.
			calendar.add(Calendar.HOUR, 0);
			
			
			// compareTo >= 0 counts the exact current instant as upcoming.
			if(Fecha_quiero_comparar.compareTo(calendar.getTime()) >= 0)
			{
			    System.out.println("La fecha es posterior a la fechaActual");
			    resultado=true;
			}
			else if(Fecha_quiero_comparar.compareTo(calendar.getTime()) < 0)
			{
				System.out.println("La fecha es inferior a la fechaActual");
			}
			
		}catch (Exception ex) {
			
    	}
		
		return resultado;
		
	}
	
	/**
	 * Returns true when the given moment falls inside the seven-day window starting Semana weeks
	 * from now. The window is half-open: the start is included and the end is not. Parsing follows
	 * Comprobar_FechaMayorActual, including reading in the default zone, and any failure gives
	 * false.
	 */
	public static boolean Comprobar_By_Semana(String Anio, String Mes, String Dia, String Hora, String Minuto, String Segundo,int Semana)
	{
		boolean resultado=false;
		
		try
		{
			// montamos una fecha con el formato yyyy-MM-dd HH:mm:ss
			// 2014-06-27 03:00:00 
			String fecha_quiero_comparar=Anio+"-"+Mes+"-"+Dia+" "+Hora+":"+Minuto+":"+Segundo+" UTC";
	
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			fecha_quiero_comparar=fecha_quiero_comparar.replaceAll("UTC", "").trim();
			System.out.println(fecha_quiero_comparar);
			Date Fecha_quiero_comparar=null;
	
			try 
			{
				Fecha_quiero_comparar = sdf.parse(fecha_quiero_comparar);
			} catch (Exception ex) {
				ex.printStackTrace();
		    }
			
			
			Date fecha_inicial_semana = new Date();
			Date fecha_final_semana = new Date();
			Date fechaActual = new Date();
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(fechaActual);
			
			// seteo al dia de la semana seleccionado al dia inicial de la semana
			// segun las semanas que sumo
			int diasafehados=7*(Semana);
			// The window starts at the current time of day, not at midnight, and the zero-valued
			// adds below do not change that. For example, if now is 2014-06-20 10:00 and Semana is
			// 1, the window runs from 2014-06-27 10:00 to 2014-07-04 10:00. A show at 2014-06-27
			// 03:00 is therefore outside it.
			calendar.add(Calendar.DATE, diasafehados);
			
			calendar.add(Calendar.HOUR, 0);
			calendar.add(Calendar.MINUTE, 0);
			calendar.add(Calendar.SECOND, 0);
			
			// guardo la fecha inicial de la semana para saber entre que fechas comprobare
			// que entran los dias que buscamos
			fecha_inicial_semana=calendar.getTime();
			
			// sumo 7 dias a esa fecha
			calendar.add(Calendar.DATE, 7);
			
			// guardo la fecha final de la semana para saber entre que fechas comprobare
			// que entran los dias que buscamos
			fecha_final_semana=calendar.getTime();
			
			Log.d("DATE", "LA FECHA FINAL ES: "+fecha_final_semana);
			Log.d("DATE", "LA FECHA INICIAL ES: "+fecha_inicial_semana);
	
			// The two checks together mean a date exactly at the end boundary belongs to the
			// following week's window, not this one.
			if(Fecha_quiero_comparar.compareTo(fecha_inicial_semana) >= 0 && Fecha_quiero_comparar.compareTo(fecha_final_semana) < 0)
			{
			    System.out.println("La fecha es ok");
			    resultado=true;
			}
			
		}catch (Exception ex) {
			
    	}
		
		return resultado;
		
	}
	
    /**
     * Sends a participants request for the show described by objeto_string, which must hold Hora,
     * Fecha and Item. If the JSON is invalid or a field is missing, nothing is sent and no error
     * is shown.
     */
    public static void getParticipants(final String modulo, final String objeto_string, final Context context, final NetworkInterface activity_interface)
    {
        try
        {
            // crea el objeto
            JSONObject joinObject=new JSONObject(objeto_string);

            // obtenemos los campor
            String joinHora=joinObject.getString("Hora");
            // Seconds are always appended, so a Hora of "20:30" is sent as "20:30:00".
            joinHora=joinHora+":00";
            String joinFecha=joinObject.getString("Fecha");
            String joinActivity=joinObject.getString("Item");

            WebServices service_meetme=new WebServices(context, activity_interface, 0);

            try
            {
	            // Item is sent as "service" and the raw show JSON as "json". These keys reach the
	            // reply handler through WebServices as its data map.
	            TreeMap < String, String > datos_post = new TreeMap < String, String > ();
	            datos_post.put("service",joinActivity);
	            datos_post.put("json",objeto_string);
	            
	            service_meetme.getParticipantsActivity(joinFecha, joinActivity, joinHora, datos_post);
						
			} catch (Exception ex) {
				ex.printStackTrace();
	    	}
            
        } catch (Exception e00003) {
            
        }
    }
    
    
    
    /**
     * Handles server replies for joins, leaves and participants, switching on type_handler. Codes
     * 83 and 84 repaint the button and update the stored favourites, and 85 appends the
     * participant list to the detail screen. Any non-success reply shows an error popup, except
     * for code 85, which only logs. A success reply with any other code does nothing.
     */
    public static void action_response_server_favorite(String result, int int_response_server,int type_handler,TreeMap < String, String > service_Data_handler,NetworkInterface activity_interface)
	{
		// procesamos cada caso por su type de servicio
		String server_response =result;
	
		// A reply ending in the literal text "null" has those four characters cut off before the
		// success check. For example, "{...}null" becomes "{...}". A reply that is exactly "null"
		// is left as is, because its length is not above 4.
		if (server_response.length()>4)
		{
			// get last four character
			String last_four_characters = server_response.substring( server_response.length() - 4, server_response.length() );
	
			// if last four character are null, we delete them
			if (last_four_characters.equals("null"))
			{
			// delete
			String beforeLastFour = server_response.substring( 0, server_response.length() - 4 );
			server_response=beforeLastFour;
			}
		}
		
	    // no ha habido error y la llamada ha tenido exito
	    if (int_response_server==0 && Funciones_Utilidades.getSuccessResponse(server_response))
		{
	    	// si es de favoritos
			if (type_handler==83)
			{	
					// obtenemos la imagen segun el objeto
					int id_background=Integer.valueOf(service_Data_handler.get("id_background"));
					// The view ids and sizes arrive as strings in the data map. AddItemFavoriteNew
					// and DeleteItemFavoriteNew put them there for this purpose.
					int id_text=Integer.valueOf(service_Data_handler.get("id_text"));
					int width_button=Integer.valueOf(service_Data_handler.get("width_button"));
					int height_item=Integer.valueOf(service_Data_handler.get("height_item"));
					
					final String type = service_Data_handler.get("type");
					// View changes are posted to the UI thread. The favourites write and the
					// schedule refresh below run on the calling thread right away, without waiting
					// for the repaint.
					MenuManager.getMe().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							
							if (type.equals(TYPE_DETAIL))
							{
								// obtenemos la imagen segun el objeto
								try
								{
									// For the detail button, the background switches to the joined
									// image and the text to the JOINED string. Any failure, such
									// as the view not being found, is swallowed so that storage is
									// still updated.
									CacheImageView view_icon_calendar = (CacheImageView)MenuManager.getMe().findViewById(id_background);
									String img_icon_calendar=String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE"));
									view_icon_calendar.setImageById_Mode(MenuManager.getMe(), img_icon_calendar,Utils.getTamanioImageDownload(1,MenuManager.getMe()), width_button, height_item,0,true, 3,3,0,0,0,false);

		    					((TextView) MenuManager.getMe().findViewById(id_text)).setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOINED"));
								
								}catch (Exception ex) {}
							}
							else if (type.equals(TYPE_GALLERY))
							{
								CacheImageView view_icon_calendar = (CacheImageView)MenuManager.getMe().findViewById(id_background);
								// The gallery icon is drawn as a square whose side is 5% of the
								// device height, for example 96 px on a 1920 px tall screen.
								Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), view_icon_calendar, 8, "ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.05), 0, 0, 3);
								// add_activity_added_schedule
								
								FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ACTIVITY_ADDED_TO_SCHEDULE"));
							}
						}
					});
					
					Logger.debugSR1_Full("SHOWS_NEW","SE HA HECHO JOIN: "+service_Data_handler.get("service"),"");
					Logger.debugSR1_Full("SHOWS_NEW","SE HA HECHO JOIN todo: "+service_Data_handler.toString(),"");
					// The show JSON is stored under the service key, which is the item, in the
					// favourites group. From here on, checkItemAddFavorite reports the item as
					// joined and getAllItemFavoriteShows lists it.
					Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), STR_SHARED_SHOWS_FAVOURITES, service_Data_handler.get("service"), service_Data_handler.get("json"),Context.MODE_PRIVATE);
					
					UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			}
			else if (type_handler==84)
			{
					// obtenemos la imagen segun el objeto
					int id_background=Integer.valueOf(service_Data_handler.get("id_background"));
					int id_text=Integer.valueOf(service_Data_handler.get("id_text"));
					int width_button=Integer.valueOf(service_Data_handler.get("width_button"));
					int height_item=Integer.valueOf(service_Data_handler.get("height_item"));
					// In this branch the background view is looked up before posting to the UI
					// thread. The gallery branch below looks it up again inside the runnable.
					final CacheImageView view_icon_calendar = (CacheImageView)MenuManager.getMe().findViewById(id_background);
					final String type = service_Data_handler.get("type");
					MenuManager.getMe().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							if (type.equals(TYPE_DETAIL))
							{
								// obtenemos la imagen segun el objeto
								try
								{
									String img_icon_calendar=String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE"));
									view_icon_calendar.setImageById_Mode(MenuManager.getMe(), img_icon_calendar,Utils.getTamanioImageDownload(1,MenuManager.getMe()), width_button, height_item,0,true, 3,3,0,0,0,false);
	
									((TextView) MenuManager.getMe().findViewById(id_text)).setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOIN"));
								
								}catch (Exception ex) {}
							}
							else if (type.equals(TYPE_GALLERY))
							{
								CacheImageView view_icon_calendar = (CacheImageView)MenuManager.getMe().findViewById(id_background);
								Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), view_icon_calendar, 8, "ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.05), 0, 0, 3);
							}
						}
					});
					
					// A leave writes an empty value rather than removing the key. The check
					// methods pass that empty value to Utils.checkStr. If it comes back as an
					// empty string, getAllItemFavoriteShows fails to parse it and skips that
					// entry.
					Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), STR_SHARED_SHOWS_FAVOURITES, service_Data_handler.get("service"), "",Context.MODE_PRIVATE);
					
					UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
					
				
			}
			else if(type_handler==85)
			{
				Logger.debugSR1_Full("SHOWS_NEW","EL RESULTADO DE LA LLAMADA ES: "+server_response,"");
				
				// Every participant in the reply becomes part of one new list element, and the
				// logged-in user is excluded by getClase_Attendas_Activities_Join.
				ArrayList<Clase_Attendas_Activities_Join> array_users=getClase_Attendas_Activities_Join(server_response);
				
				// creamos un item con  todos componenetes
				Clase_List_info_Adapter_Activities new_element= new Clase_List_info_Adapter_Activities(-1, -1, -1,null, null, null, null, null, null,array_users,activity_interface,"");
			
				// añadimos ese elemento a todos
    			Views_Shows_Details.claseListActivityAdapter.add(new_element);
    			
    			// Clearing and resetting the adapter makes the list rebuild all of its rows. The
    			// static list and adapter in Views_Shows_Details must already be set when this
    			// reply arrives.
    			Views_Shows_Details.lista_activity.setAdapter(null);
    			Views_Shows_Details.claseListActivityAdapter.notifyDataSetChanged();
    			Views_Shows_Details.lista_activity.setAdapter(Views_Shows_Details.claseListActivityAdapter);
    			Views_Shows_Details.claseListActivityAdapter.notifyDataSetChanged();
			}
		}
	    // si no es la llamada de participantes
	    else if (type_handler!=85)
	    {
	    	// Failures on any call other than participants show a generic OK popup with the
	    	// ERROR_CONNECTION text. Errors while building or showing it are ignored.
	    	try
	    	{
			//ventana emergente de error
			AlertSR1 dialogo = new AlertSR1();
			TreeMap <String, String> data_Alert_List_Pets_member = new TreeMap <String, String> ();
			data_Alert_List_Pets_member.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
			dialogo.init(MenuManager.getMe(),ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameApp(MenuManager.getMe()),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"), 0, 0, data_Alert_List_Pets_member);
			dialogo.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	    	} catch (Exception e00003) {
	    		
	    	}
	    }
	    else
	    {
    		Logger.debugSR1_Full("ACTIVITIES_NEW", "error PARTICIPANTS_ACTIVITY ", "");
	    }
	}
    
    
    // proceso el json y obtengo la lista de los participantes de ahi
    public static ArrayList<Clase_Attendas_Activities_Join> getClase_Attendas_Activities_Join(String json) 
    {
    	// creo una lista de size 0
        ArrayList<Clase_Attendas_Activities_Join> arrayHandlers = new ArrayList<Clase_Attendas_Activities_Join>();
        
        // Turns a reply of the form {"data":[...]} into attendee objects. If the JSON is malformed
        // or has no "data" array, an empty list is returned. An entry that throws is skipped on
        // its own, and the rest are still read.
        try
        {
       
	        // Objecto del Reader
	        ObjectMapper mapper = new ObjectMapper();
	        try 
	        {
	            JsonNode node = mapper.readTree(json);
	            // si hay un array de datos
	            if (node.path("data").isArray())
	            {
	                
	            	// recorro el JSON
		            for (JsonNode arnode : node.get("data")) 
		            {
		            	
		            	try
		            	{
		            		String name = null;
		    				// Missing fields keep their defaults: null for name and city, and -1
		    				// for uid and gender. Jackson's textValue gives null for a non-text
		    				// node, and intValue gives 0 for a non-numeric one.
		    				if (arnode.has("name")) 
		    					name = arnode.get("name").textValue();
		    				
		    				int id_user = -1;
		    				if (arnode.has("uid")) 
		    					id_user = arnode.get("uid").intValue();
		    				
		    				String city = null;
		    				// The "country" field is what fills the city value.
		    				if (arnode.has("country")) 
		    					city = arnode.get("country").textValue();
		    				
		    				int gender = -1;
		    			    if (arnode.has("gender")) 
		    			    	gender = arnode.get("gender").intValue();
		    			    
		    			    JsonNode image_gallery = null;
		    				// The socialNetworks node is kept raw, and getPhoto can later turn it
		    				// into an image URL.
		    				if (arnode.has("socialNetworks")) 
		    					image_gallery = arnode.get("socialNetworks");
		    			    
		    				// si el usuario no es el que tiene la sesion activa
		    				if (MenuManager.user_info.getUID()!=id_user)
		    					arrayHandlers.add (new Clase_Attendas_Activities_Join(id_user,name,city,gender,image_gallery));
		    				
		            	}
		            	catch (Exception ex) {
		            		
		            	}
		            	
		            }
	    
	            }
	        } catch (Exception e) 
	        {
	        } 
	       
        
        }catch(Exception ex){}
        
        // For example, data [{"uid":7,"name":"A"}] gives an empty list when the session user's UID
        // is also 7.
        return arrayHandlers;
    }
    
   // Parsear una fecha de una forma, ejem: de 2013-07-22 a  lun, 22 jul
	public static String getFormatActivityDate(String Fecha) 
	{
		String FechaCambiada = Fecha;
		
        // Unparsable input returns the original text. Otherwise the format is short day, comma,
        // day number and short month, so an English locale turns 2013-07-22 into "Mon, 22 Jul".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date fechaRecibida = null;

        try
        {
        	fechaRecibida = df.parse(Fecha);

        } catch (Exception ex) {
        	ex.printStackTrace();
        	return FechaCambiada;
    	}

        //Cogemos lo valores pasados.....
        Calendar calendar = Calendar.getInstance();
        // Fecha must parse as yyyy-MM-dd. Unparsable input was returned unchanged above.
        calendar.setTime(fechaRecibida);

        String nombre_dia_semana = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
        String nombre_mes_actual = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String numero_dia = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String fecha_cambiada = nombre_dia_semana+", "+numero_dia+" "+nombre_mes_actual;
        FechaCambiada = fecha_cambiada;
        
		return FechaCambiada;
	}

	/**
	 * Name of the preference group holding joined shows: the key is the item, and the value is the
	 * show JSON.
	 */
	public static final String STR_SHARED_SHOWS_FAVOURITES="Favourites_Show";
	
	
	public static boolean checkItemAddFavoriteNew(String item,Context contexto)
	{
		// A missing key gives the default "", and whether a value counts as joined is decided by
		// Utils.checkStr.
		String valor_shared=Funciones_aux.getVariosElementosShared(contexto, STR_SHARED_SHOWS_FAVOURITES, item, "");
		Logger.debugSR1_Full("ACTIVITIES_NEW","checkItemAddFavorite check: "+valor_shared,"");
		boolean resultado=false;
		
		// obtenemos su valor
		if (Utils.checkStr(valor_shared))
		{
			resultado=true;
		}
		return resultado;
	}

	public static boolean checkItemAddFavorite(String item,Context contexto)
	{
		// Same lookup and test as checkItemAddFavoriteNew.
		String valor_shared=Funciones_aux.getVariosElementosShared(contexto, STR_SHARED_SHOWS_FAVOURITES, item, "");
		Logger.debugSR1_Full("ACTIVITIES_NEW","checkItemAddFavorite check: "+valor_shared,"");
		boolean resultado=false;
		
		// obtenemos su valor
		if (Utils.checkStr(valor_shared))
		{
			resultado=true;
		}
		return resultado;
	}
	
	/**
	 * Remote-only join. The data map holds just service and json, with none of the view ids or
	 * type that the reply handler reads for codes 83 and 84.
	 */
	public static void AddItemFavorite(String item,String objeto_string, Context context, NetworkInterface activity_interface)
	{
			Logger.debugSR1_Full("ACTIVITIES_NEW","EL JSON A GUARDAR AL HACER JOIN ES: "+objeto_string+" item es: "+item,"");

			try
	        {

	            // crea el objeto
	            JSONObject joinObject=new JSONObject(objeto_string);

	            // obtenemos los campor
	            String joinHora=joinObject.getString("Hora");
	            // Seconds are appended unconditionally, unlike AddItemFavoriteNew, which pads only
	            // a two-part time.
	            joinHora=joinHora+":00";
	            String joinFecha=joinObject.getString("Fecha");
	            String joinActivity=joinObject.getString("Item");

	            WebServices service_meetme=new WebServices(context, activity_interface, 0);

	            try
	            {
		            TreeMap < String, String > datos_post = new TreeMap < String, String > ();
		            datos_post.put("service",item);
		            datos_post.put("json",objeto_string);
		            
		            service_meetme.getJoinActivity(joinFecha, joinActivity,joinHora,datos_post);
							
				} catch (Exception ex) {
					ex.printStackTrace();
		    	}
	            

	            
	        } catch (Exception e00003) {
	            
	        }

	}
	
	
	public static void AddItemFavoriteNew(String item,final String objeto_string, Context context, NetworkInterface activity_interface,final int id_background,final int id_text,final int width_button,final int height_item,final String type)
	{
		
		// In local mode the show is marked joined without any server call. The button is repainted
		// on the UI thread, and the JSON is stored and the schedule refreshed on the calling
		// thread.
		if (Utils.isAppJoinLocal(context))
		{
			MenuManager.getMe().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					if (type.equals(TYPE_DETAIL))
					{
						// obtenemos la imagen segun el objeto
						try
						{
							
							CacheImageView view_icon_calendar = (CacheImageView)MenuManager.getMe().findViewById(id_background);
							String img_icon_calendar=String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE"));
							view_icon_calendar.setImageById_Mode(MenuManager.getMe(), img_icon_calendar,Utils.getTamanioImageDownload(1,MenuManager.getMe()), width_button, height_item,0,true, 3,3,0,0,0,false);
							((TextView) MenuManager.getMe().findViewById(id_text)).setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOINED"));
							
						
						}catch (Exception ex) {}
					}
					else if (type.equals(TYPE_GALLERY))
					{
						CacheImageView view_icon_calendar = (CacheImageView)MenuManager.getMe().findViewById(id_background);
						Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), view_icon_calendar, 8, "ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.05), 0, 0, 3);
						
						// add_activity_added_schedule
						FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ACTIVITY_ADDED_TO_SCHEDULE"));
					}
				}
				
				
			});
			
			
				// Stores the caller's JSON under the item key, just as the reply handler does for
				// code 83.
				Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), STR_SHARED_SHOWS_FAVOURITES, item, objeto_string,Context.MODE_PRIVATE);
				UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
				
			
		}
		else
		{
			Logger.debugSR1_Full("ACTIVITIES_NEW","EL JSON A GUARDAR AL HACER JOIN ES: "+objeto_string+" item es: "+item,"");
			
			try
			{

				// crea el objeto
				JSONObject joinObject=new JSONObject(objeto_string);

				// obtenemos los campor
				String joinHora=joinObject.getString("Hora");
				
	            // Only an "HH:mm" time is padded: "20:30" becomes "20:30:00", and "20:30:00" is
	            // left alone.
	            String[] elementos= joinHora.split(":");
	            
	            if (elementos.length==2)
	            {
	            	joinHora=joinHora+":00";
	            }
	            
				// The padded Hora is written into joinObject, but the data map below stores the
				// original objeto_string. The JSON saved after a successful reply therefore keeps
				// the caller's Hora.
				joinObject.put("Hora", joinHora);
				
				Logger.debugSR1_Full("ACTIVITIES_NEW","AddItemFavoriteNew: "+joinHora,"");
				
				String joinFecha=joinObject.getString("Fecha");
				String joinActivity=joinObject.getString("Item");
	
				WebServices service_meetme=new WebServices(context, activity_interface, 0);
	
				try
				{
					TreeMap < String, String > datos_post = new TreeMap < String, String > ();
					datos_post.put("service",item);
					datos_post.put("json",objeto_string);
					// These entries let the reply handler find and repaint the same button, so
					// they must match the ids used on screen.
					datos_post.put("id_background",String.valueOf(id_background));
					datos_post.put("id_text",String.valueOf(id_text));
					datos_post.put("width_button",String.valueOf(width_button));
					datos_post.put("height_item",String.valueOf(height_item));
					datos_post.put("type",type);
					
					service_meetme.getJoinActivity(joinFecha, joinActivity,joinHora,datos_post);
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
	       
	        } catch (Exception e00003) {
	            
	        }
			
		}
    	
	}
	
	public static void DeleteItemFavoriteNew(String item,final String objeto_string, Context context, NetworkInterface activity_interface,final int id_background,final int id_text,final int width_button,final int height_item,final String type)
	{
		Logger.debugSR1_Full("ACTIVITIES_NEW","EL JSON A DELETED item: "+item,"");
		
		// The stored JSON, not objeto_string, supplies the Fecha, Hora and Item for the leave
		// request. A leave only works for an item that was joined and stored.
		final String valor_shared=Funciones_aux.getVariosElementosShared(context, STR_SHARED_SHOWS_FAVOURITES, item, "");
		
		Logger.debugSR1_Full("ACTIVITIES_NEW","DELETE EL JSON A GUARDAR AL HACER JOIN ES: "+valor_shared+" item es: "+item,"");
		
		// In local mode the key is removed outright, whereas the remote reply path writes an empty
		// value instead.
		if (Utils.isAppJoinLocal(context))
		{
			final CacheImageView view_icon_calendar = (CacheImageView)MenuManager.getMe().findViewById(id_background);
			MenuManager.getMe().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					if (type.equals(TYPE_DETAIL))
					{
						// obtenemos la imagen segun el objeto
						try
						{
							
							String img_icon_calendar=String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE"));
							view_icon_calendar.setImageById_Mode(MenuManager.getMe(), img_icon_calendar,Utils.getTamanioImageDownload(1,MenuManager.getMe()), width_button, height_item,0,true, 3,3,0,0,0,false);
							((TextView) MenuManager.getMe().findViewById(id_text)).setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOIN"));
						
						}catch (Exception ex) {}
					}
					else if (type.equals(TYPE_GALLERY))
					{
						CacheImageView view_icon_calendar = (CacheImageView)MenuManager.getMe().findViewById(id_background);
						Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), view_icon_calendar, 8, "ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05), (int)(Utils.getHeightDevice(MenuManager.getMe())*0.05), 0, 0, 3);
					}
				}
				
				
			});
			
			
				Funciones_aux.RemoveElementosShared(MenuManager.getMe(), STR_SHARED_SHOWS_FAVOURITES, item,Context.MODE_PRIVATE);
				UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
				
			
		}
		else
		{
			try
			{

				// crea el objeto
				JSONObject joinObject=new JSONObject(valor_shared);

				// obtenemos los campor
				String joinHora=joinObject.getString("Hora");
				
	            String[] elementos= joinHora.split(":");
	            
	            if (elementos.length==2)
	            {
	            	joinHora=joinHora+":00";
	            }
	            
	            joinObject.put("Hora", joinHora);
	            
	            Logger.debugSR1_Full("ACTIVITIES_NEW","DeleteItemFavoriteNew: "+joinHora,"");
	            
				String joinFecha=joinObject.getString("Fecha");
				String joinActivity=joinObject.getString("Item");
	
				WebServices service_meetme=new WebServices(context, activity_interface, 0);
	
				try
				{
					TreeMap < String, String > datos_post = new TreeMap < String, String > ();
					datos_post.put("service",item);
					// Unlike the add path, the padded joinObject is sent as the json, so the
					// padded time travels with the request.
					datos_post.put("json",joinObject.toString());
					datos_post.put("id_background",String.valueOf(id_background));
					datos_post.put("id_text",String.valueOf(id_text));
					datos_post.put("width_button",String.valueOf(width_button));
					datos_post.put("height_item",String.valueOf(height_item));
					datos_post.put("type",type);
					
					service_meetme.getLeaveActivity(joinFecha, joinActivity,joinHora,datos_post);
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
	       
	        } catch (Exception e00003) {
	            
	        }
			
		}
        
    	
	}
	
	/**
	 * Remote-only leave built from the stored JSON. As in AddItemFavorite, no view ids go in the
	 * data map, and seconds are always appended to Hora.
	 */
	public static void DeleteItemFavorite(String item, Context context, NetworkInterface activity_interface)
	{
		Logger.debugSR1_Full("ACTIVITIES_NEW","EL JSON A DELETED item: "+item,"");
		
		String valor_shared=Funciones_aux.getVariosElementosShared(context, STR_SHARED_SHOWS_FAVOURITES, item, "");
		
		Logger.debugSR1_Full("ACTIVITIES_NEW","DELETE EL JSON A GUARDAR AL HACER JOIN ES: "+valor_shared+" item es: "+item,"");
		
	
		try
		{

            // crea el objeto
            JSONObject joinObject=new JSONObject(valor_shared);

            // obtenemos los campor
            String joinHora=joinObject.getString("Hora");
            joinHora=joinHora+":00";
            String joinFecha=joinObject.getString("Fecha");
            String joinActivity=joinObject.getString("Item");

            WebServices service_meetme=new WebServices(context, activity_interface, 0);

            try
            {
	            TreeMap < String, String > datos_post = new TreeMap < String, String > ();
	            datos_post.put("service",item);
	            datos_post.put("json",valor_shared);
	            
	            service_meetme.getLeaveActivity(joinFecha, joinActivity,joinHora,datos_post);
						
			} catch (Exception ex) {
				ex.printStackTrace();
	    	}
       
        } catch (Exception e00003) {
            
        }
        
    	
	}

	/**
	 * Expects an "HH:mm" start time and appends the seconds. For example, "2014-06-27" and "20:30"
	 * are checked as "2014-06-27 20:30:00". Any exception gives false.
	 */
	public static boolean checkDatePos(Context context,String fecha_actividad,String horario_inicial_activity) 
	{
		        
		boolean resultado=false;
		try
		{
	        Logger.debugSR1_Full("ACTIVITIES_NEW","checkDatePos Fecha: "+fecha_actividad,"");
	        Logger.debugSR1_Full("ACTIVITIES_NEW","checkDatePos Hora: "+horario_inicial_activity,"");
	        
	        resultado=UtilsDates.check_date_suprerior(fecha_actividad+" "+horario_inicial_activity+":00");
	    
		} catch (Exception ex) {
		
		}
		
		return resultado;
	}
	
    // get foto activity person
    public static String getPhoto(final Context baseContext,JsonNode iamgen) 
    {
     // Returns an empty string when no usable image URL comes back.
     String resultado="";
	 
	 ArrayList<UserSocialNetwork> Array_temporal = null;

	 // usamos variable temporal
	 try
	 {
		    	                    	 
		 // A node that is not an array leaves Array_temporal null, and that null is still passed
		 // to getImageUrlFromSocial below. A null node throws here, and the exception is printed
		 // and caught.
		 if (iamgen.isArray()) 
		  	Array_temporal= Funciones_Utilidades.getUserSocialNetworks(iamgen,baseContext);
			    	 
	 } catch (Exception ex) {
		 ex.printStackTrace();
	 }

	 try
	 {
		 // obtenemos la imagen
		String auxiliar=UtilsPhotoUserFb.getImageUrlFromSocial(Array_temporal, baseContext, false);
						
		if (Utils.checkStr(auxiliar))
			resultado=auxiliar;
		
		 	                    	 
		} catch (Exception ex) {
		// no hacemos nada por si salta algun error el cual no aya logica aqui
		}

	 return resultado;
	 
	}
    
    
    /**
     * Lists every joined show by reading the whole favourites group as one JSON object and
     * rebuilding a schedule entry from each value.
     */
    public static ArrayList<ActivitiesShedule> getAllItemFavoriteShows(Context contexto) 
    {
		ArrayList<ActivitiesShedule> array=new ArrayList<ActivitiesShedule>();
		
		String valores_shared=Funciones_aux.getVariosElementosSharedActivitiesNew(contexto, STR_SHARED_SHOWS_FAVOURITES);
		Logger.debugSR1_Basic("SHOWS_NEW", "shared "+valores_shared);
		
		
		// casteamos a array
		try
		{
	    	
			JSONObject obj = new JSONObject(valores_shared);
		    Iterator<?> keys= obj.keys();
	
		    // The loop runs obj.length() times and calls keys.next() once per pass, so each key is
		    // visited exactly once.
		    for (int x = 0; x < obj.length(); x++) 
		    {
		    	String id_item=(String)keys.next();
		    
		    	try
		        {
					// Each value is parsed again as its own JSON object. If it is empty or lacks
					// Name, Item, Hora, Modulo or Fecha, that entry is skipped and the rest
					// continue.
					JSONObject objNew= new JSONObject(obj.get(id_item).toString());
					
					String json_shared = null;
					try
					{
						json_shared=objNew.toString();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					
					array.add(new ActivitiesShedule(objNew.getString("Name"),json_shared,"",objNew.getString("Item"),objNew.getString("Hora"),objNew.getString("Modulo"),objNew.getString("Fecha")));
					
				
		    	} catch (Exception ex) 
				{
		    		ex.printStackTrace();
		    	}
					
			}
		    
		} catch (Exception ex) 
		{
			ex.printStackTrace();
		}
		
    	return array;
    	
	}
    
    /**
     * Used both as the name of the preferences file and as the single key inside it.
     */
    public static final String FLAG_SHOW_PENDING="FLAG_SHOW_PENDING";
    
    /**
     * Reschedules a reminder: the old alarm for the same show is cancelled first, then a new one
     * is set. Here json is the show JSON used for the id and the schedule, and item is forwarded
     * as the "id_save" extra.
     */
    public static void AddItemAlertShow(Context contexto,String item,String json) 
    {
    	Logger.debugSR1_Full("PARK","AddItemAlertShow item: "+item);
    	Logger.debugSR1_Full("PARK","AddItemAlertShow json: "+json);
    	
    	// delete alert
    	boolean resultado_delete=borra_alarma_shows(contexto, json);
    	
    	// create alert
    		activaAlertShow(contexto, json,item);
    }
    
    /**
     * Cancels the alarm and its notification by numeric id, and swallows any error.
     */
    public static void eliminar_alarma(Context contexto,int id_alarma,String id_save)
    {
    	try
    	{
    		// delete from sharedd preferences
    		DelAlarmShowShare(contexto, id_save);
    		// delete alarm from system
    		borra_alarma_showsId(contexto, id_alarma);
    	}
    	catch (Exception ex) {

    	}
    }
    
    /**
     * The bare Intent to AlarmReceiverShows matches the scheduled one, because PendingIntent
     * matching uses the request code and the intent's target and ignores extras. Returns false
     * when the cancel ran through, and true if an exception stopped it.
     */
    public static boolean borra_alarma_showsId(Context contexto,int id_alarm) 
    {
        AlarmManager alarmManager = (AlarmManager) contexto.getSystemService(Context.ALARM_SERVICE);
        boolean resultado=true;
        
        try
        {
        		// cancelamos la alarma
             	PendingIntent pending = PendingIntent.getBroadcast(contexto, id_alarm, new Intent(contexto, AlarmReceiverShows.class), PendingIntent.FLAG_CANCEL_CURRENT);
                alarmManager.cancel(pending);
              
                // delete notification
                cancelNotification(contexto, id_alarm);
                
                resultado=false;
                
        	} catch (Exception ex) {
        	}

       return resultado;
    }
    
    public static boolean borra_alarma_shows(final Context contexto,String item) 
    {
        AlarmManager alarmManager = (AlarmManager) contexto.getSystemService(Context.ALARM_SERVICE);
        boolean resultado=true;
        
        try
        {
        		// The id is derived from the same show JSON that activaAlertShow hashes, which is
        		// how the two meet. An unparsable JSON gives the hash of "0", which is 48.
        		int id_alarm=getidAlertShow(item);

        		// cancelamos la alarma
             	PendingIntent pending = PendingIntent.getBroadcast(contexto, id_alarm, new Intent(contexto, AlarmReceiverShows.class), PendingIntent.FLAG_CANCEL_CURRENT);
                alarmManager.cancel(pending);
            
                // delete notification
                cancelNotification(contexto, id_alarm);
                resultado=false;
                
        	} catch (Exception ex) {
        	}

       return resultado;
    }

    /**
     * Removes any notification whose id equals the alarm id, and ignores errors.
     */
    public static void cancelNotification(Context contexto,int id_alarm)
    {
    	 try
    	 {
             NotificationManager notificationManager = (NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE);
             notificationManager.cancel(id_alarm);
    	 }
   	 	catch (Exception ex) {}
    }
    
    public static int getidAlertShow(String item)
    {
    	String id_alert="0";
       	 // Hora must contain a colon. A value like "2030" throws when index 1 is read, and the key
       	 // stays "0". Seconds are dropped, so "20:30" and "20:30:00" give the same id.
       	 try
       	 {
   		 
        	 JSONObject joinObjectSR = new JSONObject(item);   
        	// Builds the key from Item, hour, minute and the full Fecha of the show, with
        	// separators. For example, Item "12", Hora "20:30" and Fecha "2014-06-27" give
        	// "12_20:30_2014-06-27".
        	id_alert=joinObjectSR.getString("Item") + "_" + joinObjectSR.getString("Hora").split(":")[0] + ":" + joinObjectSR.getString("Hora").split(":")[1] + "_" + joinObjectSR.getString("Fecha");
                 			 
   			 
         	} catch (Exception ex) {
             	Logger.debugSR1_Full("PARK","error id alerta: "+ex.toString(),"");
             }	
         
              
       	// The id is the hash of the whole key, so every part takes part in it. The same JSON
       	// always gives the same id, which is what lets a cancel and a reschedule reach the same
       	// alarm.
       	return id_alert.hashCode();
    }
    
    
    /**
     * Schedules the reminder for one show, parsed from item, which must hold Name, Item, Hora,
     * Modulo and Fecha. Returns false once a branch below has run, and true only if an exception
     * occurs after result is set just before the time parsing. An exception before that point also
     * returns false.
     */
    public static boolean activaAlertShow(Context contexto,String item,String json_item_shared) 
    {
        boolean result = false;
        
        try
        {
        		JSONObject joinObjectSR = new JSONObject(item);
        		
            Logger.debugSR1_Full("PARK","jsonShow Fecha: "+joinObjectSR.getString("Fecha"),"");
            Logger.debugSR1_Full("PARK","jsonShow Hora: "+joinObjectSR.getString("Hora"),"");
            
            AlarmManager alarmManager = (AlarmManager) contexto.getSystemService(Context.ALARM_SERVICE);

        
            // The "user" preferences supply the resort time zone used to read the show time.
            SharedPreferences prefs = contexto.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            
            int id_alert_i=getidAlertShow(item);

        	Logger.debugSR1_Full("PARK", "id_alert_i id_alert_i: "+id_alert_i, "");
            
            String datos_para_popup="";
        	try
        	{
        		// Popup text such as "<Name> <WILL_BEGIN_AT text> 20:30". If Hora has no colon, it
        		// stays empty.
        		datos_para_popup=joinObjectSR.getString("Name")+" "+ Funciones_Utilidades.Obtener_String_Key(contexto, "WILL_BEGIN_AT") +" "+joinObjectSR.getString("Hora").split(":")[0]+":"+joinObjectSR.getString("Hora").split(":")[1];
        	} catch (Exception ex) {}
        	
        	// create intent
            Intent intent_alert = new Intent(contexto,AlarmReceiverShows.class);
            intent_alert.putExtra( "id_alarm", id_alert_i);
  
            intent_alert.putExtra("id_save", json_item_shared);
            intent_alert.putExtra("titulo", joinObjectSR.getString("Name"));

            intent_alert.putExtra("id_item",joinObjectSR.getString("Item"));
            intent_alert.putExtra( "module", joinObjectSR.getString("Modulo"));
            intent_alert.putExtra( "date", joinObjectSR.getString("Fecha"));
            intent_alert.putExtra( "hour", joinObjectSR.getString("Hora"));
            intent_alert.putExtra( "description", datos_para_popup);
            intent_alert.putExtra( "NAME_APP", Utils.getNameComplex());
            
            
            // The establishment id travels with the alarm so that setShow_Pending and
            // LoadPopupFromNotificationShow can ignore alerts from another complex.
            intent_alert.putExtra( "id_complex", MenuManager.establishment.getid_Establishment());
          
            

            // Scheduling under the same request code replaces an earlier pending intent, and
            // FLAG_UPDATE_CURRENT makes the new extras take effect.
            PendingIntent pendingIntentTurnAlert = PendingIntent.getBroadcast(contexto, id_alert_i, intent_alert, 
            		PendingIntent.FLAG_UPDATE_CURRENT);

            String timeZone=prefs.getString("timezone", "");

            result=true;
            
            // An empty or unknown zone id gives GMT here. Only the calendar's millisecond value is
            // used, so that zone does not affect the result.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (Utils.checkStr(timeZone)) {
                format.setTimeZone(TimeZone.getTimeZone(timeZone));
            }
    		
    		String joinDate=joinObjectSR.getString("Fecha");
            String joinHour=joinObjectSR.getString("Hora");
            
            String fecha= joinDate + " " + joinHour;
            // Fecha and Hora are read in the stored resort zone when one is set, else in the
            // device default zone.
            Date dateFecha = format.parse(fecha);
            // The reminder is set 15 minutes before the start, so a show at 20:30 gets an alarm at
            // 20:15.
            calendar.setTime(dateFecha);
            
            // le restamos 900000 milisegundos, 15 minutos
            calendar.setTimeInMillis(calendar.getTimeInMillis()-900000);
            // Whether the alarm is set depends on the show's start, not the reminder time. A show
            // starting in 5 minutes still gets an alarm whose time has passed, and AlarmManager
            // delivers it at once.
            boolean turno_superior=UtilsDates.check_date_suprerior(fecha);
            
            
			if (turno_superior)
			{
				// From KitKat onward, set may batch or defer delivery, so setExact keeps the
				// reminder on time.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)
	            {            
					alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentTurnAlert);
	            }else{
	                
	            	alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentTurnAlert);
	            }		
				result=false;
				
			}
			else if (UtilsDates.check_date_day_superior(joinObjectSR.getString("Fecha")))
			{
				
				// Shows later on the same day but not yet past the start check only log, and no
				// alarm is set.
				Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ACTIVANDO ALERTA CORRECTAMENTE: "+id_alert_i,"");
				result=false;
			}
			else
			{
				// A show already in the past has any earlier alarm and its notification cancelled.
				Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","ACTIVANDO ALERTA CORRECTAMENTE: "+id_alert_i,"");
				
				result=false;
				
				try
				{
					// delete from sharedd preferences
					DelAlarmShowShare(contexto, json_item_shared);
					
					// delete alarma
		    		borra_alarma_showsId(contexto, id_alert_i);
				} catch (Exception ex) {
				}
			}
            
        	} catch (Exception ex) {

        	}

       return result;
    }
    
    /**
     * Only json, the show JSON, is used to find the alarm, and item is just logged.
     */
    public static void DeleteItemAlertShow(Context contexto,String item,String json) 
    {

    	Logger.debugSR1_Full("PARK","DeleteItemAlertShow item: "+item);
    	Logger.debugSR1_Full("PARK","DeleteItemAlertShow json: "+json);
    	
    	try
    	{
    		// delete alarm from system
    		borra_alarma_shows(contexto, json);
    	}
    	catch (Exception ex) {

    	}
    
    }
    
    
    
    // REGISTRA QUE HAY UNA ALERTA PENDIENTE PARA QUE LA MUESTRE AL ABRIR LA APLICACION
    public static void setShow_Pending(Context contexto,int id_tipo_modulo,int id_item,int show_id_alarm,String titulo,String id_save,int id_complex,String name_app,String description)
    {
    	// Saves a single pending-alert record. Each call overwrites the previous one, so only the
    	// latest survives.
    	try
    	{
    		SharedPreferences preferences =null;
    		preferences=contexto.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
    		
    		int id_complex_app=preferences.getInt("id_complex_app",0);
    		// The record is saved only when the alert's complex matches the stored id_complex_app,
    		// which defaults to 0 if none was saved.
    		if (id_complex_app==id_complex)
    		{
    		
		        // These fields are exactly what LoadPopupFromNotificationJSONShow reads back:
		        // name_app, description, show_id_alarm and id_save.
		        JSONObject objeto_string=new JSONObject();
		        objeto_string.put("modulo", id_tipo_modulo);
		        objeto_string.put("id_item",id_item);
		        objeto_string.put("show_id_alarm", show_id_alarm);
		        
		        objeto_string.put("titulo", titulo);
		        objeto_string.put("id_save", id_save);
		        objeto_string.put("id_complex", id_complex);
		        objeto_string.put("name_app", name_app);
		        objeto_string.put("description", description);
		        
		        Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW","setShow_Pending inicio: "+objeto_string.toString(),"");
		        
	        	Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW","setShow_Pending contexto_____: "+contexto,"");
	        
		        SharedPreferences.Editor editor = contexto.getSharedPreferences(FLAG_SHOW_PENDING,Context.MODE_MULTI_PROCESS).edit(); //Creamos una nueva preferencia compartida
		        editor.putString(FLAG_SHOW_PENDING, objeto_string.toString());
		        // commit writes synchronously, so a popup check that runs right after sees the
		        // record.
		        editor.commit();
		        
		        Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW","setShow_Pending objecto: "+objeto_string.toString(),"");
	        
    		}
	        
    	}
    	catch (Exception ex) 
    	{
    		Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW","setShow_Pending error____: "+ex.toString(),"");
    	}
    }
    
    
    /**
     * Shows the reminder popup immediately when the app is open on the same complex, then cancels
     * that alarm. If the establishment is not set, or no activity is available, nothing happens.
     */
    public static void LoadPopupFromNotificationShow(Context context, final int modulo,final int id_item,final int show_id_alarm,String titulo,final int id_complex,final String name_app,final String description,final String id_save) 
	{
		Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW","LoadPopupFromNotification modulo: "+modulo,"");
		Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW","LoadPopupFromNotification id_item: "+id_item,"");
		Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW","LoadPopupFromNotification turnos_id_alarm: "+show_id_alarm,"");

		try
		{
			final Context context1=MenuManager.getMe();
		if (MenuManager.establishment.getid_Establishment() == id_complex && context1!=null)
		{
			
 			// SI ESTA LA APLICACION ABIERTA EN EL MISMO COMPLEJO
			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","MOSTRANDO ALERTA ","");
		
			MenuManager.getMe().runOnUiThread(new Runnable() {
				
				@Override
				public void run() 
				{	
					try
					{

						// The dialog's payload holds just modulo, id_item and show_id_alarm.
						JSONObject joinObjectSR = new JSONObject();   
						joinObjectSR.put("modulo", modulo);
						joinObjectSR.put("id_item", id_item);
						joinObjectSR.put("show_id_alarm",show_id_alarm);
			  
						AlertSR1 dialogo1 = new AlertSR1();
			    		
			    		TreeMap <String, String> data_alert_turn = new TreeMap <String, String> ();
			    		data_alert_turn.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW"));
			    		data_alert_turn.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CANCEL"));
			    		dialogo1.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TURN_WAKE_UP,name_app,description, 0, 0, data_alert_turn,true,joinObjectSR.toString());
			      		dialogo1.show(MenuManager.getMeFragmentManager(), "alert_dialog");		
								
					}catch(Exception ex)
					{
						Logger.debugSR1_Full("ALERT_NOTIFICATION_SHOW","MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: "+ex.toString(),"");
						ex.printStackTrace();
						// If the dialog cannot be built, the return also skips the alarm
						// cancellation below.
						return;
					}	
					
					try
					{
						FuncionesShow.eliminar_alarma(context1, show_id_alarm, id_save);
					} catch (Exception ex) {
						
			    	}
				}
			});
		}
		
		} catch (Exception ex) {
			
    	}
	}

    /**
     * Turns a stored pending alert into a popup and then clears the record. The record is cleared
     * even when no activity is available and no popup appears.
     */
    public static void CheckShow_Peding(Context context)
    {
    	Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","CheckTurn_Peding ","");
    	
    	try
    	{
    		SharedPreferences settings = context.getSharedPreferences(FLAG_SHOW_PENDING,Context.MODE_MULTI_PROCESS);
    		
    		String info=settings.getString(FLAG_SHOW_PENDING,"");
    		
    		// setDeleteShow_Peding stores an empty string, so an empty value here means nothing is
    		// pending.
    		if (info!=null && info.length()>0)
    		{
    			Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","CheckTurn_Peding info: "+info,"");
    		
    			// MENSAJE UNIVERSAL PARA TODOS LOS QUE LLAMAN AL POPUP
        		FuncionesShow.LoadPopupFromNotificationJSONShow(context,info);
    		
        		// borramos el flag de show_pending
        		FuncionesShow.setDeleteShow_Peding(context);
    		
    		}
    		
    	}
    	catch (Exception ex) {
			
    	}
    }
    
    /**
     * The full stored record becomes the dialog payload, and its name_app and description fill the
     * title and text.
     */
    public static void LoadPopupFromNotificationJSONShow(Context context, final String objecto) 
	{
    	
    	final Context context1=MenuManager.getMe();
    	if (context1!=null)
		{
 			// SI ESTA LA APLICACION ABIERTA
			 try 
			  {
				Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","MOSTRANDO ALERTA objecto_.getString(description): "+objecto,"");
				
				// SHOW A PHISICAL ALERT
				MenuManager.getMe().runOnUiThread(new Runnable() {
					
					@Override
					public void run() 
					{	
						JSONObject objecto_;
						try
						{
							objecto_=new JSONObject(objecto);
							
							AlertSR1 dialogo1 = new AlertSR1();
				    		
				    		TreeMap <String, String> data_alert_turn = new TreeMap <String, String> ();
				    		data_alert_turn.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW"));
				    		data_alert_turn.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CANCEL"));
				    		
				    		// showing the dialog in this moment
				    		dialogo1.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TURN_WAKE_UP,objecto_.getString("name_app"),objecto_.getString("description"), 0, 0, data_alert_turn,true,objecto);
				      		dialogo1.show(MenuManager.getMeFragmentManager(), "alert_dialog");		
									
						}
						catch(Exception ex)
						{
							Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: "+ex.toString(),"");
							ex.printStackTrace();
							return;
						}	
						
						try
						{
							// Cancellation runs only after the dialog is shown, using the alarm id
							// and id_save from the record.
							FuncionesShow.eliminar_alarma(context1, objecto_.getInt("show_id_alarm"), objecto_.getString("id_save"));
						} catch (Exception ex) {
							
				    	}
						
					}
				});
				
			} catch (Exception ex) {
				
			}
		}
		
	}
    
    public static void setDeleteShow_Peding(Context contexto)
    {
    	try
    	{
	        // Clears the record by writing an empty string instead of removing the key, which
	        // CheckShow_Peding treats as nothing pending.
	        SharedPreferences.Editor editor = contexto.getSharedPreferences(FLAG_SHOW_PENDING,Context.MODE_MULTI_PROCESS).edit(); //Creamos una nueva preferencia compartida
	        editor.putString(FLAG_SHOW_PENDING,"");
	        editor.commit();
    	}
    	catch (Exception ex) {}
    }
    
    public static void DelAlarmShowShare(Context contexto,String json_item_shared) 
    {
    }
	
}
