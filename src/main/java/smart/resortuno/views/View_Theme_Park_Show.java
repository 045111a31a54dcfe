/*
 * Builds the Android view tree for a theme park show timetable panel: a framed, scrollable area
 * with one row per show turn and, below it, a zone with the day's opening hours. All sizes are
 * computed once in the static block from the device size and are shared by every method.
 * CreateTemplateParkes must run first, because getViewParquesTurnos and loadInfoHorario find its
 * two containers again through the ids passed to it and an Activity context. Each row's bookmark
 * icon toggles that turn in the favourites kept by FuncionesThemeParkShows and then asks
 * UtilsSchedule to refresh the schedule.
 */
package smart.resortuno.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.modulos.Clase_Theme_Park_Shows;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Holds only static members and is never instantiated here; every method builds or rebuilds views
 * inside containers that the caller identifies by id.
 */
public class View_Theme_Park_Show {

	/**
	 * Layout sizes shared by all methods, filled in once by the static block below.
	 */
	static int ancho_contenedor, alto_contenedor;
	static int margen_marco, ancho_background_marco;
	static int alto_background_marco, margen_interior;
	static int alto_fila, ancho_fila;
	static int ancho_fila_interior, ancho_fila_turno;
	static int ancho_fila_hours_margen, ancho_fila_hours;
	static int margen_lateral_linea_separation, ancho_linea_separation;
	static int ancho_fila_icon_favorite,						ancho_zone_horario, alto_zone_horario;
	static int alto_zone_horario_titulo, alto_zone_horario_date, alto_zone_open_closed_hours;
	static int alto_zone_hours,  alto_zone_hours_combi, ancho_zone_hours_mitad;
	static int margen_superior_layout_hours, margen_superior_layout_date, margen_superior_layout_label_hours, margen_superior_layout_hurs;

	static {

		// The static block runs once, on first use of the class, so MenuManager.getMe() must
		// already return a usable context then, and later changes in screen size are not picked
		// up.
		ancho_contenedor								= Utils.getWidthDevice(MenuManager.getMe());
		alto_contenedor									= (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.90);
		margen_marco									= Utils.getTamanioMargenWidthParksPanel(MenuManager.getMe());
		ancho_background_marco							= ancho_contenedor - (margen_marco * 2);
		alto_background_marco							= alto_contenedor - (margen_marco * 2);
		// The inner margin is doubled here and subtracted twice again at the next step, so each
		// side of a row loses twice the value from Utils.
		margen_interior									= Utils.getMargenWidthParksPanelInside(MenuManager.getMe()) * 2;
		alto_fila										= (int)(Utils.getWidthDevice(MenuManager.getMe())  * 0.20);
		ancho_fila										= ancho_background_marco;
		ancho_fila_interior								= ancho_fila - (margen_interior * 2); //quitamos el margen (right right)
		ancho_fila_turno								= (int) (ancho_fila_interior * 0.55);
		ancho_fila_hours_margen							= 3;
		// Dividing by 100.0 keeps the 3 percent as a fraction instead of integer zero; e.g. width
		// 1080 and inner row 1000 give turn 550, then (1000 - (550 + 32.4)) * 0.70 = 292 for the
		// hours column.
		ancho_fila_hours								= (int) ((ancho_fila_interior - (ancho_fila_turno + (Utils.getWidthDevice(MenuManager.getMe())  * (ancho_fila_hours_margen/100.0)))) * 0.70);

		// Example with a 1040-wide row: side margin (int)(20.8) = 20, leaving a separator line of
		// 1000.
		margen_lateral_linea_separation					= (int) (ancho_fila * 0.02); //2%
		ancho_linea_separation							= ancho_fila  - (margen_lateral_linea_separation * 2);

		// The icon column takes whatever the turn and hours columns leave, e.g. 1000 - (292 + 550)
		// = 158, so the three columns always add up to the inner width.
		ancho_fila_icon_favorite						= ancho_fila_interior - (ancho_fila_hours + ancho_fila_turno);

		ancho_zone_horario								= ancho_background_marco;
		// The hours zone is half as tall as it is wide, e.g. 1040 wide gives 520 high; the four
		// shares below (15, 30, 15 and 40 percent) add up to the whole zone.
		alto_zone_horario								= ancho_zone_horario / 2;
		alto_zone_horario_titulo						= (int) (alto_zone_horario 	* 0.15);
		alto_zone_horario_date							= (int) (alto_zone_horario 	* 0.30);
		alto_zone_open_closed_hours						= (int) (alto_zone_horario 	* 0.15);
		alto_zone_hours									= (int) (alto_zone_horario 	* 0.40);
		alto_zone_hours_combi							= alto_zone_open_closed_hours + alto_zone_hours;
		ancho_zone_hours_mitad							= ancho_zone_horario / 2;
														
		// Top margins handed to each text view in loadInfoHorario.
		margen_superior_layout_hours					= 1;
		margen_superior_layout_date						= 1;
		margen_superior_layout_label_hours				= 1;
		margen_superior_layout_hurs						= 1;

	}
	




	/**
	 * Builds the empty frame once: a base of full width and 90 percent of the height, a gray
	 * background inset by margen_marco on every side, a ScrollView, and inside it a content layout
	 * holding the turn container and then the hours container. The two ids are set on those
	 * containers so the other methods can look them up later; linearcontainer receives the whole
	 * tree.
	 */
	public static void CreateTemplateParkes(Context context, int id_container_turn, int id_container_hours, LinearLayout linearcontainer) {

		final LinearLayout ContenedorBase 			= (LinearLayout) Utils_componets_View.getView(0, context, ancho_contenedor, alto_contenedor, 17);
		linearcontainer.addView(ContenedorBase);

		final LinearLayout ContenedorBase_Backgound = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, ancho_background_marco, alto_background_marco, "DETAIL_PANEL_BACKGROUND_CALENDAR_IMAGE", 4, margen_marco, margen_marco, margen_marco, margen_marco, 13);
		ContenedorBase.addView(ContenedorBase_Backgound);
		ContenedorBase_Backgound.setBackgroundColor(Color.GRAY);
		
		
		//ScrollView
		final ScrollView speciongScrollView 		= (ScrollView) Utils_componets_View.getView_Margen(6, context, ancho_background_marco, (alto_background_marco - margen_marco), 0, 0, 0, margen_marco);
		ContenedorBase_Backgound.addView(speciongScrollView);
		
		//ld_Contenedor_Totalel Scroll
		final LinearLayout Contenedor_Totalel 		= (LinearLayout) Utils_componets_View.getView(0, context, ancho_background_marco, LayoutParams.WRAP_CONTENT);
		speciongScrollView.addView(Contenedor_Totalel);
		
		//El container mira el parke
		final LinearLayout Contenedor_Vista 		= (LinearLayout) Utils_componets_View.getView(0, context, ancho_background_marco, LayoutParams.WRAP_CONTENT);
		// getViewParquesTurnos finds this container through findViewById with the same id, so the
		// id must be unique in the Activity's layout.
		Contenedor_Vista.setId(id_container_turn);
		Contenedor_Totalel.addView(Contenedor_Vista);
	    
		//Cotendedor Horarios
		final RelativeLayout Contenedor_Horarios			= (RelativeLayout) Utils_componets_View.getView(1, context,ancho_zone_horario, -1);
		Contenedor_Horarios.setId(id_container_hours);
		Contenedor_Totalel.addView(Contenedor_Horarios);

	}
	
	
/**
 * Only logs; it builds no view for an empty result.
 */
public static void getViewParquesTurnosNO_RESULT(final Context context, int id_container_turn) {
			
		Logger.debugSR1_Full("TURN_CALENDAR", "*********getViewParquesCalendarEstablismentNO_RESULT******", "");
	
}
	
/**
 * Rebuilds the turn rows from the list and then resizes the hours zone. Context must be the
 * Activity holding the containers created by CreateTemplateParkes with these ids; if a lookup or
 * cast fails, the outer catch ends the method silently with nothing drawn or resized.
 */
public static void getViewParquesTurnos(final Context context, final ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows, int id_container_turn, int id_container_hours) {
	
	
	Logger.debugSR1_Full("TURN_CALENDAR", "*********getViewParquesCalendarEstablisment******", "");
	
	try {
	
		final LinearLayout Contenedor_Turnos=(LinearLayout) (((Activity) context).findViewById(id_container_turn));
		// Clearing first makes a repeated call replace the rows instead of appending to them.
		Contenedor_Turnos.removeAllViewsInLayout();
		
		int items_GOOD = 0;
		for (int i = 0; i < ArrayListClase_Theme_Park_Shows.size(); i++) {
			
			Logger.debugSR1_Full("TURN_CALENDAR", "ArrayListClase_Theme_Park_Shows.get(i).getStarts(): " + ArrayListClase_Theme_Park_Shows.get(i).getStarts(), "");

			// Each row has its own try, so one failing turn does not stop the rest; it is not
			// counted in items_GOOD, although any views it already added stay in place.
			try {

					//Contenedor for el item un calendaro turno
					final LinearLayout item_calendario_turno = (LinearLayout) Utils_componets_View.getView(0, context, ancho_fila, alto_fila);
					Contenedor_Turnos.addView(item_calendario_turno);
					
					
					//TextView de informacion 
					final LinearLayout Contenedor_MargentFull = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho_fila_interior, alto_fila - 1 ,margen_interior, 0, margen_interior, 0);
					item_calendario_turno.addView(Contenedor_MargentFull);
					
					//TEXTVIEW 1 - Turn
					Contenedor_MargentFull.addView( (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, ArrayListClase_Theme_Park_Shows.get(i).getTurnName(), ancho_fila_turno, alto_fila - 1,  null, Color.WHITE,  0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "STD_SECTION_TURN_NUMBER_FONT", 19,  1, true) );
					
					//TEXTVIEW 2 - HORAS
					Contenedor_MargentFull.addView( (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, UtilsDates.getHourMinutes(ArrayListClase_Theme_Park_Shows.get(i).getStarts()), ancho_fila_hours, alto_fila - 1,  null, Color.WHITE,  0, 0, ancho_fila_hours_margen , 0, Gravity.CENTER_VERTICAL | Gravity.RIGHT,  "STD_SECTION_TURN_HOUR_FONT", 21,  1, true) );
					

					// Key of the show in the favourites, made of module, category and item id
					// joined by underscores; the turn itself is told apart by id_turno.
					final String item			= ArrayListClase_Theme_Park_Shows.get(i).getModule() + "_" + ArrayListClase_Theme_Park_Shows.get(i).getCategory() + "_" + ArrayListClase_Theme_Park_Shows.get(i).getId_item();
					
					//IMAGEN LETHA 
					Logger.debugSR1_Full("TURN_CALENDAR", "view item item item: " + item, "");

					String id_img = "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";

					// The turn key is the number that getStringtoOnltyInteger returns for the date
					// and start time joined with no separator.
					final String id_turno 		= String.valueOf(FuncionesThemeParkShows.getStringtoOnltyInteger(ArrayListClase_Theme_Park_Shows.get(i).getDate() + ArrayListClase_Theme_Park_Shows.get(i).getStarts()));

					Logger.debugSR1_Full("WTDN_SHOW", "id_turno: " + id_turno + " ANTERIOR: " + ArrayListClase_Theme_Park_Shows.get(i).getDate() + ArrayListClase_Theme_Park_Shows.get(i).getStarts(), "");
					// The icon shown first reflects whether this show and turn are already saved;
					// the click handler swaps it later.
					if(FuncionesThemeParkShows.isFavoriteItem(item, id_turno, context)){
						id_img = "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";
					}
					
					final LinearLayout Contenedor_Fact_Letha 						= (LinearLayout) Utils_componets_View.getView(0, context, ancho_fila_icon_favorite, alto_fila - 1);
					Contenedor_MargentFull.addView(Contenedor_Fact_Letha);
					
					final  CacheImageView  Imagen = ( CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, ancho_fila_icon_favorite, alto_fila - 1, id_img, 10, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
					Imagen.setAdjustViewBounds(true);
					Contenedor_Fact_Letha.addView(Imagen);
					
					// Copy of the loop index, because the anonymous listener can only capture
					// final or effectively final locals.
					final int pos = i;
					Contenedor_Fact_Letha.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							try {
									 
									// Favourite state is read again at click time rather than when
									// the row was built, so the toggle follows changes made
									// elsewhere. Adding is allowed only when
									// UtilsDates.check_date_suprerior accepts the turn's date and
									// start; otherwise only the out-of-time popup appears and the
									// icon stays.
									if (!FuncionesThemeParkShows.isFavoriteItem(item, id_turno, context)) {
										//No lo tiene, lo agregamos
										if(UtilsDates.check_date_suprerior(ArrayListClase_Theme_Park_Shows.get(pos).getDate() + " " + ArrayListClase_Theme_Park_Shows.get(pos).getStarts())){
											//Verificar fecha entro el siguiente turno
											FuncionesThemeParkShows.AddItemFavorite_Turn(item, ArrayListClase_Theme_Park_Shows.get(pos), context);	
											FuncionesThemeParkShows.LoadPopudGeneric(context, "", Funciones_Utilidades.Obtener_String_Key(context, "ADDED_TO_SCHEDULE_WITH_TURNS"));
											
											//Imagen RESET
											Contenedor_Fact_Letha.removeAllViews();
											final  CacheImageView  Imagen = ( CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, ancho_fila_icon_favorite, alto_fila - 1, "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", 10, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
											Imagen.setAdjustViewBounds(true);
											Contenedor_Fact_Letha.addView(Imagen);
									
										}else{
											
											String textToSend = Funciones_Utilidades.Obtener_String_Key(context, "ADDED_TURNS_OUT_OF_TIME");
											FuncionesThemeParkShows.LoadPopudGeneric(context, "", textToSend);
											
										}
									
									}else{
										//Lo tiene, lo eliminamos
										//DELETE
										try{ FuncionesThemeParkShows.DeleteItemFavorite_Turn_And_Delete(item, id_turno, context);}catch(Exception e){}
										
										//Imagen RESET
										Contenedor_Fact_Letha.removeAllViews();
										
										String textToSend = Funciones_Utilidades.Obtener_String_Key(context, "DELETE_TO_SCHEDULE_WITH_TURNS") + " " + ArrayListClase_Theme_Park_Shows.get(pos).getTurnName();
										FuncionesThemeParkShows.LoadPopudGeneric(context, "", textToSend);
										
										final  CacheImageView  Imagen = ( CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, ancho_fila_icon_favorite, alto_fila - 1, "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", 10, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
										Imagen.setAdjustViewBounds(true);
										Contenedor_Fact_Letha.addView(Imagen);
										
									}

									//Siempre recorremos la pantalla.
									UtilsSchedule.refreshScheduleUpdates(context);
	
								
							} catch (Exception e) {}		
							
						}
					});
					
					//HORIZONTAL SEPARATION
					//ld_Contenedor_Totalel Linea de separacion (la mia)
					final LinearLayout item_horizontal 	= (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_linea_separation, 1, margen_lateral_linea_separation, 0, margen_lateral_linea_separation, 0);
					item_calendario_turno.addView(item_horizontal);
					
					//Linea de separacion graphic
					CacheImageView	ContenedorLineaSeparacion 		=  ( CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, ancho_fila, 1,  "STD_SECTION_TIMETABLE_SEPARATION_LINE_IMAGE", 3, 0, 0, 0, 0, Gravity.CENTER);
					item_horizontal.addView(ContenedorLineaSeparacion);
					
					//Contamos los turnos añadidos
					items_GOOD++;		
					
				} catch (Exception e) {}
			

			}
		
	
		//Ajuste de la altura del contenedor de horarios
		int altura_size = alto_fila * items_GOOD;
		// With panel height H and rows of total height R, this branch gives (H - (R + Z)) + Z = H
		// - R, so the hours zone fills the rest of the panel; otherwise it keeps its minimum Z.
		// Example: H 1688, Z 520, three rows of 216 give R 648 and height 1040; six rows give R
		// 1296, and 392 is not above 520, so the height is 520.
		if(alto_background_marco - altura_size > alto_zone_horario){
			altura_size = (alto_background_marco - (altura_size + alto_zone_horario)) + alto_zone_horario;
		}else{
			altura_size = alto_zone_horario;
		}

		final RelativeLayout Contenedor_Horarios	=  (RelativeLayout) (((Activity) context).findViewById(id_container_hours));
		// LinearLayout.LayoutParams is used because the container's parent, built in
		// CreateTemplateParkes, is a LinearLayout.
		Contenedor_Horarios.setLayoutParams(new LinearLayout.LayoutParams(ancho_zone_horario, altura_size)); 
		
	
	
	//DEFAULT CATCH BLOCK
	} catch (Exception e) {}

	
	}	
	/**
	 * Refills the hours container with either a single closed label or the open layout: a today
	 * title, the date formatted by UtilsDates, and the open and close labels with their hours side
	 * by side. The open and close strings are shown exactly as given; the labels come from
	 * Obtener_String_Key.
	 */
	public static void loadInfoHorario(Context context, int id_container_hours, String date, String open, String close, boolean hours_close){
		
			RelativeLayout Contenedor_Horarios=(RelativeLayout) (((Activity) context).findViewById(id_container_hours));
			// Clears the previous content so repeated calls replace the zone.
			Contenedor_Horarios.removeAllViewsInLayout();

			//CONTENEDOR HORARIOS
			final LinearLayout  item_contenedor_hours = (LinearLayout) Utils_componets_View.getView(11, context, ancho_zone_horario, alto_zone_horario, 12);
			Contenedor_Horarios.addView(item_contenedor_hours);
				
			if(hours_close){
					//cerrado
					Logger.debugSR1_Full("TURN_CALENDAR", "closed loadInfoHorario: " + hours_close, "");
					//TODAY - CLOSED
					final TextView Contenedor_Fact_Tittle=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "CLOSED"), ancho_zone_horario, alto_zone_horario,  null, Color.WHITE,  0, margen_superior_layout_hours, 0, 0, Gravity.CENTER,  "STD_SECTION_TIMETABLE_CLOSED_FONT", Gravity.CENTER,  1, true);
					item_contenedor_hours.addView(Contenedor_Fact_Tittle);
			}else{
					Logger.debugSR1_Full("TURN_CALENDAR", "open loadInfoHorario: " + hours_close, "");
					//abierto
					
					////TODAY
					final TextView Contenedor_Fact_Tittle=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "TODAY"), ancho_zone_horario, LayoutParams.WRAP_CONTENT,  null, Color.WHITE,  0, margen_superior_layout_hours, 0, 0, Gravity.CENTER,  "STD_SECTION_TIMETABLE_TODAY_TITLE_FONT", Gravity.CENTER,  1, true);
					item_contenedor_hours.addView(Contenedor_Fact_Tittle);
					
					//DATE (DAY/MONTH)
					final TextView Contenedor_Fact_Tittle2=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, UtilsDates.getDAY_SHORTMES_YEAR(date, true), ancho_zone_horario, LayoutParams.WRAP_CONTENT,  null, Color.WHITE,  0, margen_superior_layout_date, 0, 0, Gravity.CENTER,  "STD_SECTION_TIMETABLE_TODAY_DAY_FONT", Gravity.CENTER,  1, true);
					item_contenedor_hours.addView(Contenedor_Fact_Tittle2);
					
					//LONG CONTENEDOR HORARIOS
					final LinearLayout  item_contenedor_hours_combi = (LinearLayout) Utils_componets_View.getView(8, context, ancho_zone_horario,LayoutParams.WRAP_CONTENT);
					item_contenedor_hours.addView(item_contenedor_hours_combi);
					
						//CONTENEDOR HORARIOS open - LEFT
						final LinearLayout  item_contenedor_hours_open = (LinearLayout) Utils_componets_View.getView(0, context, ancho_zone_hours_mitad, LayoutParams.WRAP_CONTENT);
						item_contenedor_hours_combi.addView(item_contenedor_hours_open);
						//OPEN
						final TextView Contenedor_Fact_Tittle3=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "WE_OPEN"), ancho_zone_hours_mitad, LayoutParams.WRAP_CONTENT,  null, Color.WHITE,  0, margen_superior_layout_label_hours, 0, 0, Gravity.CENTER,  "STD_SECTION_TIMETABLE_OPEN_TITLE_FONT", Gravity.CENTER,  1, true);
						item_contenedor_hours_open.addView(Contenedor_Fact_Tittle3);
						//HOURS
						final TextView Contenedor_Fact_Tittle33=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, open, ancho_zone_hours_mitad, LayoutParams.WRAP_CONTENT,  null, Color.WHITE,  0, margen_superior_layout_hurs, 0, 0, Gravity.CENTER,  "STD_SECTION_TIMETABLE_OPEN_HOUR_FONT", Gravity.CENTER,  1, true);
						item_contenedor_hours_open.addView(Contenedor_Fact_Tittle33);
						
						//CONTENEDOR HORARIOS CLOSE - RIGHT
						final LinearLayout  item_contenedor_hours_close = (LinearLayout) Utils_componets_View.getView(0, context, ancho_zone_hours_mitad, LayoutParams.WRAP_CONTENT);
						item_contenedor_hours_combi.addView(item_contenedor_hours_close);
						//WE_CLOSE
						final TextView Contenedor_Fact_Tittle4=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "WE_CLOSE"), ancho_zone_hours_mitad, LayoutParams.WRAP_CONTENT,  null, Color.WHITE,  0, margen_superior_layout_label_hours, 0, 0, Gravity.CENTER,  "STD_SECTION_TIMETABLE_CLOSE_TITLE_FONT", Gravity.CENTER,  1, true);
						item_contenedor_hours_close.addView(Contenedor_Fact_Tittle4);
						//HOURS
						final TextView Contenedor_Fact_Tittle44=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, close, ancho_zone_hours_mitad, LayoutParams.WRAP_CONTENT,  null, Color.WHITE,  0, margen_superior_layout_hurs, 0, 0, Gravity.CENTER,  "STD_SECTION_TIMETABLE_CLOSE_HOUR_FONT", Gravity.CENTER,  1, true);
						item_contenedor_hours_close.addView(Contenedor_Fact_Tittle44);
						
			}
		
	}
	
	

}
