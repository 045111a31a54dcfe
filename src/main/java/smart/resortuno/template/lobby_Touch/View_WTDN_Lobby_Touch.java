/*
 * Builds a lobby screen entirely in code, in three parts: a side menu column, a settings column
 * with a guest counter, a time-range bar and an update button, and a list area. The list area
 * shows services grouped into four category blocks, or a day or night no-results panel. State is
 * static and shared: this class keeps the list container and the range bar, while guest counts,
 * hour bounds, the network object and the service list are static fields of
 * Fragment_What_To_Do_Now. Cargar_Info_WTDN_Lobby_Touch must run first because it creates the list
 * container; 700 ms later it sets default hours from the clock and calls LoadInfoUpdate.
 * LoadInfoUpdate rebuilds the rows, which start at zero size, then fills each row's status text
 * either locally or by starting a web request. Server content passed to Gestion_Info_Server_WTDN
 * updates one row by index, and both paths reveal rows and headers by looking up the view ids
 * stored on each item.
 */
package smart.resortuno.template.lobby_Touch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesWhatToDoNow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Clase_Info_Turnos_WTDN;
import smart.resortuno.modulos.Clase_WhatToDoNow;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentDialog_ActivityDetail;
import smart.resortuno.newfragments.FragmentDialog_GenericDetail;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.Fragment_What_To_Do_Now;
import smart.resortuno.views.RangeSeekBar;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

/**
 * Every member is static, so the two view fields below are shared by every lobby built through
 * this class, and building the screen again replaces them for all later refreshes.
 */
public class View_WTDN_Lobby_Touch {
	
	
	/**
	 * Selects the day variant of get_No_Result. LoadInfoUpdate picks it when the hour at the start
	 * of Range_Horas is above 8.
	 */
	public static final int TIPO_NO_RESULT_DAY = 0 ;
	/**
	 * Night variant of get_No_Result. It uses its own text and image keys and a taller image area,
	 * 35% of the panel instead of 30%.
	 */
	public static final int TIPO_NO_RESULT_NIGHT = 1 ;
	
	
	/**
	 * Upper bound for the guest counter in loadZoneButton_NumberPerson. The plus button stops at
	 * this value, so a count starting between 1 and 10 stays in that range.
	 */
	public static final int MAXPEOPLEFILTER_LOBBY = 10;
	
	/**
	 * List container assigned by Cargar_Info_WTDN_Lobby_Touch. LoadInfoUpdate reads its layout
	 * width and replaces its children, so it must be set before any refresh; while it is null, a
	 * refresh ends in its catch and nothing is shown.
	 */
	static LinearLayout Layout_Info_Generic ;
	/**
	 * Range bar assigned by loadBar_TimeZone. The update button reads its selected min and max on
	 * every press, so the bar has to exist before the button is used.
	 */
	static RangeSeekBar<Integer> rangeSeekBar ;
	
	/**
	 * Builds a full-size white root and nests the caller's Layout_Fondo inside it, making that
	 * layout vertical and full size. The caller attaches the returned root and later passes the
	 * same Layout_Fondo to Cargar_Info_WTDN_Lobby_Touch, which fills it.
	 */
	public static View Cargar_Template_WTDN_Lobby_Touch(final Context context, LinearLayout Layout_Fondo){
		// CAPA PRINCIPAL INFO SERVICIOS
		LinearLayout Layout_Fondo_Lobby = new LinearLayout(context);
		LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo_Lobby.setLayoutParams(Params);
		Layout_Fondo_Lobby.setBackgroundColor(Color.WHITE);
		
		try {
			
			Layout_Fondo_Lobby.removeAllViewsInLayout();
			
		} catch (Exception e) {
		}
		
		// Consume los clicks para que no lleguen a las vistas de debajo
		Layout_Fondo_Lobby.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		
		
		LinearLayout.LayoutParams Params_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Layout_Fondo's own layout params are replaced here, so any the caller set are lost. It
		// must not already have a parent, because Android's addView throws for a child that is
		// attached elsewhere.
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(Params_Layout_Fondo);
		
		
		Layout_Fondo_Lobby.addView(Layout_Fondo);
    	
		
		return Layout_Fondo_Lobby ;
	}
	
	
	/**
	 * Fills Layout_Fondo with three columns, left to right: side menu, settings, and the list
	 * area, then schedules the first list load. The two bitmaps are handed on to the range bar.
	 * The context must be an Activity because the delayed step casts it; views are created with
	 * MenuManager.getMe(), and most sizes come from the device width and height.
	 */
	public static void Cargar_Info_WTDN_Lobby_Touch(final Context context, final LinearLayout Layout_Fondo, final Bitmap bitmap_icon_1,final Bitmap bitmap_icon_2){
		
		try {
			final LinearLayout Layout_Fondo_Info = new LinearLayout(MenuManager.getMe());  
			LinearLayout.LayoutParams Params_Layout_Fondo_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_Fondo_Info.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Fondo_Info.setLayoutParams(Params_Layout_Fondo_Info);
			
			
			Layout_Fondo.addView(Layout_Fondo_Info);
			// IMAGEN
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo_Info, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1,MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
			
			// Half of 2.26% of the device width, in whole pixels. The product is cast to int
			// before the integer division, so a 1920-pixel width gives (int)43.39 = 43, then 43 /
			// 2 = 21.
			int Margen = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.0226)/2;
			
			// The menu column is 18.22% of the width, 349 pixels for 1920. The image, title and
			// navigation sizes below are fractions of this value.
			int Ancho_Lobby_Intro = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
			
			// CAPA MENU LATERAL
			LinearLayout Layout_Lobby_Intro = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams Params_Layout_Lobby_Intro = new LinearLayout.LayoutParams(Ancho_Lobby_Intro, LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_Lobby_Intro.setOrientation(LinearLayout.VERTICAL);
			Layout_Lobby_Intro.setGravity(Gravity.CENTER_HORIZONTAL);
			Layout_Lobby_Intro.setLayoutParams(Params_Layout_Lobby_Intro);
			
			Layout_Fondo_Info.addView(Layout_Lobby_Intro);
			// IMAGEN CAPA MENU LATERAL
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Lobby_Intro, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1,MenuManager.getMe()), Ancho_Lobby_Intro, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
			
			// The navigation strip is the column width by 10% of the device height, and it is the
			// first child of the column.
			View Navigation_Bar = Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(Ancho_Lobby_Intro, (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
			
			Layout_Lobby_Intro.addView(Navigation_Bar);
			
			// Each decorative piece has its own try, so if one fails it is logged and skipped
			// while the rest of the column is still built.
			try {
				// The image gets a fresh id so that the animation call below can refer to it after
				// it has been added.
				int id_image_circular = Utils.getNumberId();
				// For a 349-pixel column, the circular image is (int)209.4 = 209 pixels square and
				// the margin passed for it is (int)69.8 = 69.
				int Tamanio_Image_Profile_WTDN = (int)(Ancho_Lobby_Intro * 0.6);
				int Margen_Arriba_Image_WTDN = (int)(Ancho_Lobby_Intro * 0.2);
				
				View Image_Profile = Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch(Tamanio_Image_Profile_WTDN, Tamanio_Image_Profile_WTDN, Margen_Arriba_Image_WTDN,Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "LOBBY_TOUCH_WTDN_IMAGE_DEFAULT_CIRCULAR_MENU_LATERAL_IMAGE"),id_image_circular);
				Layout_Lobby_Intro.addView(Image_Profile);
				
				Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(), id_image_circular, 0, 150, Ancho_Lobby_Intro);
			} catch (Exception e) {
				Logger.debugSR1_Full("LOBBY", "Error imagen", "");
			}
			
			
			// The title uses 10% of the column as its size and 80% as its width, which gives 34
			// and 279 pixels for a 349-pixel column.
			int Tamanio_Titulo_Menu_Lateral = (int)(Ancho_Lobby_Intro * 0.1);
			int Ancho_Titulo_Menu_Lateral = (int)(Ancho_Lobby_Intro * 0.8);
			try {
				View Titulo_Menu_Lateral = Funciones_Lobby_Touch.getViewTituloSectionMargen_Lobby_Touch(Ancho_Titulo_Menu_Lateral, Tamanio_Titulo_Menu_Lateral,0, Tamanio_Titulo_Menu_Lateral, (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", Funciones_Utilidades.Obtener_String_Key(context, "WHAT_TO_DO_NOW"));
				Layout_Lobby_Intro.addView(Titulo_Menu_Lateral);
			} catch (Exception e) {
				Logger.debugSR1_Full("LOBBY", "Error titulo", "");
			}
			
			
			// The settings column uses the same 18.22% of the width as the menu column.
			int Ancho_Info_WTDN = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
			
			// The list area gets what is left after both columns and two margins: for a width of
			// 1920, 1920 - (42 + 349 + 349) = 1180. LoadInfoUpdate later reads this width back
			// from Layout_Info_Generic's params and passes it to the row and header builders.
			final int Ancho_Capa_Info_WTDN = Utils.getWidthDevice(MenuManager.getMe()) - ((Margen*2) + Ancho_Lobby_Intro + Ancho_Info_WTDN);
			// Device height minus one margin, for example 1080 - 21 = 1059. With the top margin
			// set below, the list area ends exactly at the bottom of the screen.
			int Altura_Capa_Lobby_General = Utils.getHeightDevice(MenuManager.getMe())-(Margen);
			
			// CAPA GENERIC INFO WTDN
			final LinearLayout Layout_Info_WTDN = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams Params_Layout_Info_WTDN = new LinearLayout.LayoutParams(Ancho_Info_WTDN, Utils.getHeightDevice(context));
			Layout_Info_WTDN.setOrientation(LinearLayout.VERTICAL);
			Layout_Info_WTDN.setLayoutParams(Params_Layout_Info_WTDN);
			
			Layout_Fondo_Info.addView(Layout_Info_WTDN);
			
			// LoadInfo_Background_Config builds the guest counter, the range bar and the update
			// button, and the bar it creates is the one later refreshes read.
			Layout_Info_WTDN.addView(LoadInfo_Background_Config(context, Ancho_Info_WTDN, Utils.getHeightDevice(context), bitmap_icon_1, bitmap_icon_2));
			
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Info_WTDN, 2, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_BACKGOUND_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), Ancho_Info_WTDN, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
			
			
			// Capa GENERIC general
			Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
			// Assigning the static field here is what every later refresh depends on. A second
			// call replaces it with the new screen's container.
			LinearLayout.LayoutParams Params_Layout_Info_Generic = new LinearLayout.LayoutParams(Ancho_Capa_Info_WTDN, Altura_Capa_Lobby_General );
			// Only left, top and right margins are set: the top margin plus the height equals the
			// device height (21 + 1059 = 1080), so no bottom margin is needed.
			Params_Layout_Info_Generic.setMargins(Margen, Margen, Margen, 0);
			Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
			Layout_Info_Generic.setLayoutParams(Params_Layout_Info_Generic);
				
			Layout_Fondo_Info.addView(Layout_Info_Generic);
			
			Logger.debugSR1_Full("WTDN_BUG_FRONT", "bitmap_icon_1: "+bitmap_icon_1+" bitmap_icon_2:"+bitmap_icon_2, "");
			
			// new Handler() binds to the calling thread's Looper, so this method must run on a
			// thread that has one. runOnUiThread then moves the delayed work to the UI thread
			// either way.
			final Handler mostrar_mostrarAPP = new Handler();
			// After 700 ms the default hours are set and the list is loaded. The outer
			// Layout_Fondo is passed so the full-screen background image goes on it. Any error
			// there is swallowed, and the list area stays empty.
			mostrar_mostrarAPP.postDelayed(new Runnable(){
				@Override
				public void run(){
					((Activity) context).runOnUiThread(new Runnable(){
						@Override
						public void run(){
							try {
								Cargar_Info_WTDN_Touch_Lobby(context, Layout_Fondo, bitmap_icon_1, bitmap_icon_2);
							} catch (Exception e) {
							}
						}
					});
		        }
		     } , 700);
		} catch (Exception e) {
		}
		
		
	}
	
	/**
	 * Stacks the settings controls in a column of the given size: guest title, guest buttons,
	 * time-range title, range bar, update button. Every height is a fraction of Altura_View; for
	 * 1080, the titles are 64, the bar 194 and the button 75 pixels high. Widths are 90% of the
	 * column for text and 80% for the guest row.
	 */
	public static View LoadInfo_Background_Config( Context context, int Ancho_View, int Altura_View, final Bitmap bitmap_icon_1,final Bitmap bitmap_icon_2){
		
		int Altura_Text = (int)(Altura_View * 0.06);
		int Altura_Bar = (int)(Altura_View * 0.18);
		int Altura_Button_Update = (int)(Altura_View * 0.07);
		// Margins placed before each piece, for a height of 1080: 140 above the guest title, 32
		// above the buttons, 70 above the range title, and 21 above and below the bar.
		int Altura_Margen_Persona = (int)(Altura_View * 0.13);
		int Altura_Margen_Boton_Persona = (int)(Altura_View * 0.03);
		int Altura_Margen_Title_Franja = (int)(Altura_View * 0.065);
		int Altura_Margen_Bar = (int)(Altura_View * 0.02);
		
		int Ancho_Margen_Text = (int)(Ancho_View * 0.90);
		int Ancho_Boton = (int)(Ancho_View * 0.80);
		
		LinearLayout Layout_Fondo_Info_View = (LinearLayout) Utils_componets_View.getView(0,context, Ancho_View,Altura_View, LinearLayout.VERTICAL);
		
		// Titulo de persona
		try{
			Layout_Fondo_Info_View.addView(loadTextWidthLineSeparation(context,Ancho_Margen_Text, Altura_Text, Funciones_Utilidades.Obtener_String_Key(context, "NUMBER_OF_PEOPLE"), "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TITLE_TEXT_FONT", Altura_Margen_Persona));
		} catch (Exception e) {
			Logger.debugSR1_Full("LOBBY", "Error LoadInfo_Background_Config: "+e.toString(), "");
			return Layout_Fondo_Info_View;// Si da error el título mostramos que es un error completo de layout
		}
			
		// Apart from the first title, each piece fails on its own: a piece that throws is left out
		// and the rest still appear in the same order.
		try {
			Layout_Fondo_Info_View.addView(loadZoneButton_NumberPerson(context, Ancho_Boton, Altura_Margen_Boton_Persona));
		} catch (Exception e) {
		}
			
			
		
		// Titulo de las franjas
		try {
			Layout_Fondo_Info_View.addView(loadTextWidthLineSeparation(context,Ancho_Margen_Text, Altura_Text, Funciones_Utilidades.Obtener_String_Key(context, "TIME_ZONE"), "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_FRINGE_HOURS_TITLE_TEXT_FONT", Altura_Margen_Title_Franja));
		} catch (Exception e) {
		}
		
		// The bar is built before the update button, and loadBar_TimeZone assigns the static
		// rangeSeekBar that the button's click reads. If building the bar fails, the button still
		// appears, but a press cannot read a range.
		try {
			// barra de franjas horaria
			Layout_Fondo_Info_View.addView(loadBar_TimeZone(context, Ancho_Margen_Text, Altura_Bar, bitmap_icon_1, bitmap_icon_2,Altura_Margen_Bar));
		} catch (Exception e) {
		}
		
		try {
			// Boton de actualizar
			Layout_Fondo_Info_View.addView(loadButton_Update(context, Ancho_Margen_Text, Altura_Button_Update));
		} catch (Exception e) {
		}
		
		
		return Layout_Fondo_Info_View;
	}
	
	/**
	 * Builds a titled divider: a 1-pixel line view, the centered single-line text, and a second
	 * line, inside a container with Altura_margen as its top margin. Each of the three children is
	 * given the full Ancho_Margen width; the container returned by getView_Margen decides how they
	 * are arranged.
	 */
	public static View loadTextWidthLineSeparation(Context context,int Ancho_Margen, int Altura_Texto, String texto, String Key_Font, int Altura_margen){
		
		// The text is two pixels shorter than its row, so a 64-pixel row gives 62.
		int Separacion_Linea = Altura_Texto-2;
		
		LinearLayout Principal_Text_conLineaSeparation = (LinearLayout) Utils_componets_View.getView_Margen(0,context, Ancho_Margen, Altura_Texto, 0, Altura_margen, 0, 0);
		
		// Line Separation
		try {
			LinearLayout Layout_linea_izquierda = (LinearLayout) Utils_componets_View.getView_Key(0,context, Ancho_Margen , 1, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_LINE_SPERATION_TEXT_IMAGE", 24);
			TextView Texto_Lobby_WTDN = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context, texto, Ancho_Margen, Separacion_Linea, null, Color.WHITE, 0, 0, 0, 0, Gravity.CENTER, Key_Font, Gravity.CENTER, 1, true);
			LinearLayout Layout_linea_derecha = (LinearLayout) Utils_componets_View.getView_Key(0,context, Ancho_Margen , 1, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_LINE_SPERATION_TEXT_IMAGE", 24);
			
			// The three children are added only after all three have been built, so a failure
			// while building leaves the container empty rather than half filled.
			Principal_Text_conLineaSeparation.addView(Layout_linea_izquierda);
			Principal_Text_conLineaSeparation.addView(Texto_Lobby_WTDN);
			Principal_Text_conLineaSeparation.addView(Layout_linea_derecha);
			
			
		} catch (Exception e) {
		}
		
		
		
		
		return Principal_Text_conLineaSeparation;
	}
	
	/**
	 * Builds the guest counter row: minus button, current count, plus button. It reads and writes
	 * Fragment_What_To_Do_Now.Number_Guest_Value directly. The count used for searches,
	 * Value_Person, is copied from it only when the update button is pressed.
	 */
	public static View loadZoneButton_NumberPerson(Context context, int Ancho_total, int Altura_Margen_Arriba){
		
		// The number gets 45% of the width and each button gets half of the remaining 55%. For 279
		// pixels: text 125, buttons (int)153.45 / 2 = 76 wide, and a height of (int)(76 * 0.85) =
		// 64.
		int Ancho_Texto = (int)(Ancho_total * 0.45);
		int Ancho_Botones = (int)(Ancho_total * 0.55) / 2;
		int Altura_Botones = (int)(Ancho_Botones * 0.85);// Altura relativo al tamaño del boton
		
		
		LinearLayout Principal_Layout_Fondo = (LinearLayout) Utils_componets_View.getView_Margen(8,context, Ancho_total, Altura_Botones, 0, Altura_Margen_Arriba, 0, 0);
		
		// Botones de reducir y sumar
		
		try {
			LinearLayout Bonton_Less = (LinearLayout) Utils_componets_View.getView(8,context,Ancho_Botones, Altura_Botones,Gravity.CENTER_VERTICAL);
			Principal_Layout_Fondo.addView(Bonton_Less);
			
			Bonton_Less.addView((CacheImageView)Utils_componets_View.getView_Key_Margen(4,context,Ancho_Botones, Altura_Botones, "WTDN_POPUP_BODY_SYMBOL_MINUS_IMAGE", 22, 0, Gravity.CENTER));
			
			// The initial text is the shared count when the row is built. The field is final so
			// both click handlers can rewrite it after changing the count.
			final TextView numberText = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value), Ancho_Texto, Altura_Botones,  null, -1, 0, 0, 0, 0,Gravity.CENTER, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_NUMBER_PERSON_TEXT_FONT", Gravity.CENTER);
			
			Principal_Layout_Fondo.addView(numberText);
			
			LinearLayout Bonton_More = (LinearLayout) Utils_componets_View.getView(8,context,Ancho_Botones, Altura_Botones,Gravity.CENTER_VERTICAL);
			Principal_Layout_Fondo.addView(Bonton_More);
			
			Bonton_More.addView((CacheImageView)Utils_componets_View.getView_Key_Margen(4,context,Ancho_Botones, Altura_Botones, "WTDN_POPUP_BODY_SYMBOL_PLUS_IMAGE", 22, 0, Gravity.CENTER));
			//Eventos
			
			Bonton_Less.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Decrements only while the count is above 1, so this button never takes it
					// below 1.
					if(Fragment_What_To_Do_Now.Number_Guest_Value > 1){
						try {
							Fragment_What_To_Do_Now.Number_Guest_Value--;
							numberText.setText(String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value));
						} catch (Exception e) {
						}
					}
					
				}
			});
			
			Bonton_More.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					try {
						// Increments only below MAXPEOPLEFILTER_LOBBY, so 10 is the highest count
						// this button reaches.
						if( Fragment_What_To_Do_Now.Number_Guest_Value < MAXPEOPLEFILTER_LOBBY){
							Fragment_What_To_Do_Now.Number_Guest_Value++;
							numberText.setText(String.valueOf(Fragment_What_To_Do_Now.Number_Guest_Value));
						}
					} catch (Exception e) {
					}
					
				}
			});
			
			
		} catch (Exception e) {
		}
		
		
		
		
		return Principal_Layout_Fondo;
	}
	
	/**
	 * Builds the update button as a RelativeLayout holding an image layer and a text layer of the
	 * same size, drawn one over the other. Clicks on the outer layout copy the settings into the
	 * shared search fields and refresh the list.
	 */
	public static View loadButton_Update(final Context context, int Ancho_Margen, int Altura_Margen){
		
		
		RelativeLayout Principal_Button = (RelativeLayout) Utils_componets_View.getView(1,context,Ancho_Margen, Altura_Margen);
		
		Logger.debugSR1_Full("LOBBY", " loadButton_Update: ", "");
		
		try {
			// The image and the text each sit in their own full-size wrapper, so both fill the
			// button and overlap in the relative layout.
			LinearLayout layout_fake = (LinearLayout) Utils_componets_View.getView(0,context,Ancho_Margen, Altura_Margen);
			Principal_Button.addView(layout_fake);
			
			// Image button
			layout_fake.addView((CacheImageView)Utils_componets_View.getView_Key_Margen(4,context,Ancho_Margen, Altura_Margen, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_BUTTON_UPDATE_BACKGROUND_IMAGE", 22, 0, Gravity.CENTER));
			
			// Text button
			
			LinearLayout layout_fake_text = (LinearLayout) Utils_componets_View.getView(0,context,Ancho_Margen, Altura_Margen);
			Principal_Button.addView(layout_fake_text);
			
			layout_fake_text.addView((TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,  Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_WTDN_BUTTON_UPDATE_TEXT"),Ancho_Margen, Altura_Margen,  null, -1, 0, 0, 0, 0,Gravity.CENTER, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_BUTTON_UPDATE_TEXT_FONT", Gravity.CENTER, 1, true));
			
			// Value_Person is assigned before the range is read, so if rangeSeekBar is missing and
			// the read throws, the guest count has changed but the hours and the list stay as they
			// were.
			Principal_Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					try {
						Fragment_What_To_Do_Now.Value_Person = Fragment_What_To_Do_Now.Number_Guest_Value;
						// Each end of the range is the bar's selected index converted by
						// getHourFiveteenMinutesForValue. Range_Horas joins the two with " - ",
						// and the same two strings fill Horas_Inicio and Horas_Final for the
						// search.
						Fragment_What_To_Do_Now.Range_Horas = rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMinValue().intValue()) + " - " + rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMaxValue().intValue());
						Fragment_What_To_Do_Now.Horas_Inicio = rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMinValue().intValue());
						Fragment_What_To_Do_Now.Horas_Final = rangeSeekBar.getHourFiveteenMinutesForValue(rangeSeekBar.getSelectedMaxValue().intValue());
						
						LoadInfoUpdate(context);
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {
			Logger.debugSR1_Full("LOBBY", "Error loadButton_Update: "+e.toString(), "");
		}
		return Principal_Button;
	}
	
	/**
	 * Builds the range bar over indexes 0 to 97. The lower thumb is set from the current time, as
	 * minutes since midnight divided by 15, and the upper thumb is set to 96. It assigns the
	 * static rangeSeekBar that the update button reads. The wrapper wraps its content height, with
	 * Altura_Margen as its minimum and Altura_margen above and below.
	 */
	public static View loadBar_TimeZone(final Context context, int Ancho_Margen, int Altura_Margen, Bitmap bitmap_icon_1, Bitmap bitmap_icon_2, int Altura_margen){
		
		LinearLayout Principal_Layout = (LinearLayout) Utils_componets_View.getView_Margen(0,context, Ancho_Margen, LinearLayout.LayoutParams.WRAP_CONTENT, 0, Altura_margen, 0, Altura_margen);
		Principal_Layout.setMinimumHeight(Altura_Margen);
		try {
			
			int minFranjaHora = 0;
			// 97 is the top of the range, and the selected upper value is set one below it, at 96.
			int maxFranjaHora = 97;
			
			LinearLayout.LayoutParams Params ;
				
			//obtener la hora actual
			String hora_actual = UtilsDates.getHourMinutesActual();
			// Stays 0, putting the lower thumb at the start of the bar, if the clock text cannot
			// be parsed.
			int actual_hora = 0 ;
			try {
				
				// Expects "HH:MM" text; a missing or non-numeric part throws and is caught below.
				int hour_actual = Integer.valueOf(hora_actual.split(":")[0]);// hora
				int minutes_actual = Integer.valueOf(hora_actual.split(":")[1]);// minutos
				
				int hour_minute = hour_actual * 60;
				int hour_minutesFull =  hour_minute + minutes_actual;
				
				// Integer division gives the quarter-hour index: 14:37 is 14 * 60 + 37 = 877
				// minutes, and 877 / 15 = 58.
				actual_hora = hour_minutesFull / 15;
				
				// Indexes of 92 or more are held at 92. From 23:00 (1380 / 15 = 92) on, the lower
				// thumb stays at 92, so the selection still spans 92 to 96.
				if( actual_hora < 92 ){
					actual_hora = actual_hora;
				}else{
					actual_hora = 92;
				}
				
			} catch (Exception e) {
			}
			
			// The three font sizes are looked up by key, and the two bitmaps received from the
			// caller are handed to the bar with its width and height.
			rangeSeekBar = new RangeSeekBar<Integer>(context, Ancho_Margen, Altura_Margen, Funciones_Utilidades.ObtenerSizeFontKey(context,"WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME1_FONT"), Funciones_Utilidades.ObtenerSizeFontKey(context,"WTDN_POPUP_BODY_TEXT_OVER_ICON_MOVE_TIME2_FONT"), Funciones_Utilidades.ObtenerSizeFontKey(context,"WTDN_POPUP_BODY_TEXT_TIME_LIMIT_FONT"), bitmap_icon_1, bitmap_icon_2);
			
			Params = new LinearLayout.LayoutParams(Ancho_Margen, Altura_Margen);
				
			// Line barra
			
			rangeSeekBar.setInitialPadding(context);
			rangeSeekBar.setLayoutParams(Params);
			rangeSeekBar.setRangeValues(minFranjaHora, maxFranjaHora);
			rangeSeekBar.setSelectedMinValue(actual_hora);
			rangeSeekBar.setSelectedMaxValue(maxFranjaHora-1);
			rangeSeekBar.load_Text_Limit_Inferior(""); // texto del limite inferior
			rangeSeekBar.load_Text_Limit_Superior(""); // texto del limite superior
				
				
			// The colors of the unselected bar, the selected bar and the lower and upper limit
			// texts are read from keyed settings.
			rangeSeekBar.setColorBarra(Funciones_Utilidades.ObtenerColorForKey(context, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_NO_SELECTED_COLOR"), Funciones_Utilidades.ObtenerColorForKey(context, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_COLOR_BAR_SELECTED_COLOR"), Funciones_Utilidades.ObtenerColorFontKey(context, ""), Funciones_Utilidades.ObtenerColorFontKey(context, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_LOWER_LIMIT_FONT"), Funciones_Utilidades.ObtenerColorFontKey(context, "LOBBY_TOUCH_WTDN_ZONE_LATERAL_CONFIG_TEXT_HOUR_UPPER_LIMIT_FONT"));
				
			
			Principal_Layout.addView(rangeSeekBar);
			
		} catch (Exception e) {
		}
		
		return Principal_Layout;
	}
	
	/**
	 * Starts loading the two range-bar icons as squares 5% of the device height, and each result
	 * is delivered to listener. The CacheImageView objects are created only to run the loads and
	 * are not kept.
	 */
	public static void Cargar_Info_Bitmap(final Context context,ListenerGetImage listener){
		
		try {
			final int Tamanio_Icon_Bar = (int)(Utils.getHeightDevice(context) * 0.05);
			
			
			new CacheImageView(MenuManager.getMe()).setImageBitmapReturn(context, String.valueOf(Funciones_Utilidades.GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME1_IMAGE")),Utils.getTamanioImageDownload(1,context) ,Tamanio_Icon_Bar, Tamanio_Icon_Bar, 0, true, 5, 3, 0, 0 , listener);
			new CacheImageView(MenuManager.getMe()).setImageBitmapReturn(context, String.valueOf(Funciones_Utilidades.GetIDForKey("WTDN_POPUP_BODY_ICON_MOVE_TIME2_IMAGE")),Utils.getTamanioImageDownload(1,context) ,Tamanio_Icon_Bar, Tamanio_Icon_Bar, 0, true, 5, 3, 0, 0,listener );
		
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Returns an empty layout of the given size with Margen as its top margin.
	 */
	public static View getItemFila_WTDN(Context context, int Ancho, int Alto, int Margen){
		
		LinearLayout Layout_Altura = (LinearLayout) Utils_componets_View.getView_Margen(0,context, Ancho, Alto, 0, Margen, 0, 0);
		
		return Layout_Altura;
	}
	
	/**
	 * Sets default search hours from the clock and runs the first refresh. The start is the
	 * current "HH:MM" text, and the end is getHourFiveteenMinutesForValue(97), except in the last
	 * quarter hours of the day. Value_Person is not touched, so the first search uses whatever
	 * count it already holds.
	 */
	public static void Cargar_Info_WTDN_Touch_Lobby(final Context context,LinearLayout Layout_Fondo_Principal, final Bitmap bitmap_icon_1, final Bitmap bitmap_icon_2){
		
		try {
			// This default stays only when the current index is above 92 and the start is moved to
			// 22:30.
			String Hora_Final = "23:59" ;
			
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Principal, 2, "WTDN_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			
			String hora_actual = UtilsDates.getHourMinutesActual();
			
			try {
				
				int hour_actual = Integer.valueOf(hora_actual.split(":")[0]);// hora
				int minutes_actual = Integer.valueOf(hora_actual.split(":")[1]);// minutos
				
				int hour_minute = hour_actual * 60;
				int hour_minutesFull =  hour_minute + minutes_actual;
				
				// Same quarter-hour index as the range bar. At 10:05, 605 / 15 = 40, so the end
				// becomes the value for 97. At 23:20, 1400 / 15 = 93, so the start becomes 22:30
				// and the end stays 23:59.
				int actual_hora = hour_minutesFull / 15;
				
				// The test is strictly above 92, so 23:00 to 23:14 still take the else branch. The
				// range bar, by contrast, holds its thumb at 92 from 23:00 on.
				if( actual_hora > 92 ){
					hora_actual = "22:30";
				}else{
					Hora_Final = UtilsDates.getHourFiveteenMinutesForValue(97);
				}
				
			} catch (Exception e) {
				// If the clock text cannot be parsed, the range becomes 23:59 to 00:00.
				Hora_Final = "00:00";
				hora_actual = "23:59";
			}
			
			// LoadInfoUpdate, the update button and Gestion_Info_Server_WTDN all read these three
			// shared fields.
			Fragment_What_To_Do_Now.Range_Horas = hora_actual + " - "+ Hora_Final;
			Fragment_What_To_Do_Now.Horas_Inicio = hora_actual;
			Fragment_What_To_Do_Now.Horas_Final = Hora_Final;
			
			Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Las horas son Range_Horas: "+Fragment_What_To_Do_Now.Range_Horas+"" +
					"  Horas_Inicio: "+Fragment_What_To_Do_Now.Horas_Inicio+" Horas_Final: "+Fragment_What_To_Do_Now.Horas_Final, "");
			
			LoadInfoUpdate(context);
		} catch (Exception e) {
		}
		
		
	}
	
	
	/**
	 * Refreshes the list for the shared hours and guest count. It fetches the items, rebuilds the
	 * list area, then fills each item's status text: clients in the complex get a web request,
	 * others get opening hours written locally. Local changes are posted with runOnUiThread and
	 * find their views by the ids stored on each item, after the new list is attached.
	 */
	public static void LoadInfoUpdate(final Context context){
		try {
			
			// Row widths come from the list area's layout params. If Cargar_Info_WTDN_Lobby_Touch
			// has not run, Layout_Info_Generic is null, and the outer catch ends the refresh with
			// nothing shown.
			int Ancho_layoutParams = Layout_Info_Generic.getLayoutParams().width;
			
			// The shared list is replaced, not edited. Runnables and server replies still pending
			// look items up by index in whichever list is current when they run.
			Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow = new ArrayList<Clase_WhatToDoNow>();
			Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow = FuncionesWhatToDoNow.ObtenerInfoWhatToDoNow(context, Fragment_What_To_Do_Now.net, Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final, Fragment_What_To_Do_Now.Value_Person, Ancho_layoutParams);
			// Old rows are removed before the new view is added. removeAllViewsInLayout does not
			// request a layout pass itself, and the addView that follows requests one.
			Layout_Info_Generic.removeAllViewsInLayout();
			
			if(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() > 0){
				// The scroll view is attached before the loop below runs, so findViewById on the
				// activity can reach the row views by their stored ids.
				Layout_Info_Generic.addView((ScrollView) getLayoutInfo(context, Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow,Ancho_layoutParams));
			}else{
				// For a 1080-pixel height, 64 + 108 is taken off, leaving 908 for the no-results
				// panel.
				int Altura_Titulo = (int)(Utils.getHeightDevice(context) * 0.06);
				int Altura_Cabecera =  (int)(Utils.getHeightDevice(context) * 0.1); 
				int Altura_No_Resultado = Utils.getHeightDevice(context) -(Altura_Titulo+Altura_Cabecera);
				
				
				
				// Day or night is chosen from the text before the first colon of Range_Horas.
				// "14:30 - 23:59" gives 14, which is above 8, so day; "08:00 - ..." gives 8, so
				// night. If that text is not a number, the outer catch ends the method and the
				// area stays empty.
				if ( Integer.valueOf(Fragment_What_To_Do_Now.Range_Horas.split(":")[0]) > 8){
					Layout_Info_Generic.addView((LinearLayout) get_No_Result(context, Ancho_layoutParams, Altura_No_Resultado, TIPO_NO_RESULT_DAY));
				}else{
					Layout_Info_Generic.addView((LinearLayout) get_No_Result(context, Ancho_layoutParams, Altura_No_Resultado, TIPO_NO_RESULT_NIGHT));
				}
			}
			
			try {
				
				// Each item is tested in order: letsplay first, then booking mode 1, then booking
				// mode 2. The module 10 and 11 step runs after whichever branch was taken.
				for( int i = 0; i < Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() ; i++){
					// A letsplay item takes this branch even if its booking mode is also set.
					if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).isLetsplayEnabled()) {
						
						// Clients in the complex get a server request for availability; everyone
						// else is shown the opening hours.
						if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
							// ARRAYLIST DE OBJETOS AVAILABLE DATES (con conexion servidor)
							WebServices mWebServices2 = new WebServices(context, Fragment_What_To_Do_Now.net, 0);
							Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","Obtener_Todos_Item_Modulo_Premium_Services UtilsDates.getStrDateActual(): "+UtilsDates.getStrDateActual());
							
							mWebServices2.getTurnAvailableDate_Param(String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getService()), UtilsDates.getStrDateActual(), i, i);
						}else{
							try {
								// The text is the OPENS string, then the open time, "h - ", the
								// close time and "h". It is stored on the item so that the
								// runnable and any later rebuild read it.
								String t_Hour_available = Funciones_Utilidades.Obtener_String_Key(context, "OPENS")+" "+UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open())+"h - "+UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close())+"h";
								
								Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(t_Hour_available);
								
								// Copied to a final local so the runnable, which runs later, still
								// has this row's index.
								final int pos_array = i ;
								
								((Activity) context).runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										// An id of -1 marks an item with no status text view, and
										// such rows are left untouched.
										if( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1){
											try {
												// Sets the text, then applies the stored params to
												// the category block and to the row. Both were built
												// at 0x0, so this is what makes them visible. If the
												// text view is not found, the catch skips the rest
												// for this row and it stays hidden.
												TextView tv_textWTDN = ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()));
												tv_textWTDN.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
												LinearLayout layout_container_type = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type()));
												layout_container_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
												LinearLayout container_principal = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal()));
												container_principal.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
											} catch (Exception e) {
												
											}
										}
									}
								});
								
							} catch (Exception e) {
								
							}
						}
						
						
					}else if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 1){
						// Booking mode 1: clients fetch the service's booking settings with pax
						// and today's date, using the device key and the item's settings URL.
						// Others see opening hours, as in the letsplay branch.
						if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
							WebServices mWebServices = new WebServices(context, Fragment_What_To_Do_Now.net, 0);
							String devicekey = MenuManager.user_info.getdeviceKey();
							
							Logger.debugEntire("devicekey "+devicekey);
							
							
							// TreeMap keeps the parameters sorted by key, so "bookingDate" comes
							// before "pax" whatever order they are put in.
							TreeMap<String, Object> parametros = new TreeMap<String, Object>();
							parametros.put("pax", Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getPax() );
							parametros.put("bookingDate", UtilsDates.getStrDateActual() );
							
							mWebServices.getsettingFieldsBooking(String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getService()), devicekey, Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getUrl_booking_settings(), parametros, "", i, i);
						}else{
							// PONER MANUALMENTE EL HORARIO DEL DIA
							
							try {
								String t_Hour_available = Funciones_Utilidades.Obtener_String_Key(context, "OPENS")+" "+UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open())+"h - "+UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close())+"h";
								Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(t_Hour_available);
								
								final int pos_array = i ;
								
								((Activity) context).runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										if( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1){
											try {
												TextView tv_textWTDN = ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()));
												tv_textWTDN.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
												LinearLayout layout_container_type = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type()));
												layout_container_type.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
												LinearLayout container_principal = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal()));
												container_principal.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
											} catch (Exception e) {
												
											}
										}
									}
								});
								
							} catch (Exception e) {
								
							}
							
						}
					}else if (Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 2){
							
						// Mode 2 shows opening hours whether or not the user is a client, and
						// makes no server request.
						String t_Hour_available = Funciones_Utilidades.Obtener_String_Key(context, "OPENS")+" "+UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open())+"h - "+UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close())+"h";
						Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(t_Hour_available);
						
						
						
						Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_ServicesgetOpensAt(): "+UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()), "");
						Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_Services getClosesAt(): "+UtilsDates.getHourMinutesFull(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()), "");
						
						final int pos = i ;
						
						((Activity) context).runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								// Same -1 check, but here the block and the row are revealed
								// before the text is set. A missing text view therefore still
								// leaves the row visible, unlike the other branches.
								if( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available() != -1){
									try {
										// Layout del type de Reservar
										LinearLayout layout_Reservar = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getId_container_type()));
										layout_Reservar.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getLayout_param_type());
										// Liner Principal que rellena en margin (PRINCIPAL)
										LinearLayout layout_principal = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getId_container_principal()));
										layout_principal.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getLayout_param());
										// TextView (de la hora)
										TextView tv_textWTDN = ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available()));
										tv_textWTDN.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar());
										
									} catch (Exception e) {
										Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: "+e.toString(), "");
									}
									
									
								}
							}
						});
						
					}
					
					
					// Modules 10 and 11 replace any text set above with their start time. Unlike
					// the other updates, this sets the text directly on the calling thread, and it
					// skips a row whose text view is missing.
					if( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getModulo() == 10 || Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getModulo() == 11){
						
						TextView tv_textWTDN = ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getId_text_available()));
						
						String t_Hour_available = Funciones_Utilidades.Obtener_String_Key(context, "STARTS")+" "+Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getHora()+"h";
						Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(t_Hour_available);
						
						if( tv_textWTDN != null){
							tv_textWTDN.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(i).getName_Mostrar());
						}
					}
				}
			} catch (Exception e) {
			}
			
			
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Applies server content to one row. It handles only Tipo_Server 0, for services 41 and 34.
	 * The content is parsed into an hour, a display name and a price; these are stored on the item
	 * at pos_array, and the row's text, visibility and price label are updated on the UI thread.
	 * Any other type or service returns without changes.
	 */
	public static void Gestion_Info_Server_WTDN(final Context context, Activity activity, int Tipo_Server, String  content, int Servicio, final int pos_array, int pos_Element_Fila){
		
		try {
			
			Logger.debugSR1_Full("LOBBY","INFO_WHAT_TO_DO_NOW onResponseBooking_ content: "+content, "");
			
			// Quita el "null" final que puede venir pegado a la respuesta
			if( content.length() > 4 && content.substring(content.length()-4, content.length()).equals("null")){
				content = content.substring(0, content.length()-4);
			}
			
			
			switch (Tipo_Server) {
			case 0:
				// Service 41 is parsed with the guest count and service 34 without it. The two
				// branches also differ in the height of the price label and in where their bounds
				// checks sit.
				if( Servicio == 41){
					
				
					// The content is parsed against the shared hours and guest count as they are
					// now, so a reply that arrives after the settings changed is read with the new
					// values.
					final Clase_Info_Turnos_WTDN mInfo_turnos = FuncionesWhatToDoNow.getInfoTurnosLestPlay(context, content, Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final, Fragment_What_To_Do_Now.Value_Person);
					
					if( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow != null){
						// Nothing is stored or posted when pos_array is past the end of the list
						// or parsing returned null.
						if( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() > (pos_array) &&  mInfo_turnos != null){
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(mInfo_turnos.getHora());
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(mInfo_turnos.getName());
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(mInfo_turnos.getPrecio());
							
							((Activity) context).runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									if( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1 && mInfo_turnos != null){
										try {
											TextView tv_textWTDN = ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()));
											// The text shown is the parsed name from mInfo_turnos,
											// the same value just stored on the item.
											tv_textWTDN.setText(mInfo_turnos.getName());
											// Layout del type de Reservar
											LinearLayout layout_Reservar = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type()));
											layout_Reservar.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
											// Liner Principal que rellena en margin (PRINCIPAL)
											LinearLayout layout_principal = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal()));
											layout_principal.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
											
											// A price label is added only when the stored price is
											// neither 0 nor -1. Each reply that passes this test
											// appends another label to the row's text container.
											if ( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0 && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != -1 && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0){
												LinearLayout Layout_Container_Text = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text()));
												int Altura_Principal = Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getAlto_contenedor();
												
												
												// The label is 14% of the row's container height:
												// 200 gives (int)(200 * 0.7 * 0.2) = 28 here,
												// against 42 in the service 34 branch.
												int Altura_Text_Price = (int)(Altura_Principal * 0.7 * 0.2);
												
												//control de fonts de precio
												String Font_Name_Precio;
												// Category codes 1, 2 and 3 select the sports,
												// leisure and beauty price fonts; any other code
												// uses the dine font.
												int Tipo_Categoria = Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN();
												switch (Tipo_Categoria) {
												case 1:
													// SPORTS
													Font_Name_Precio = "WTDN_SPORTS_PRICE_TEXT_FONT";
													break;
												case 2:
													// LEISURE
													Font_Name_Precio = "WTDN_LEISURE_PRICE_TEXT_FONT";
													break;
												case 3:
													// BEAUTY
													Font_Name_Precio = "WTDN_BEAUTY_PRICE_TEXT_FONT";
													break;
												default:
													// DINE
													Font_Name_Precio = "WTDN_DINE_PRICE_TEXT_FONT";
													break;
												}
												
												
												String precio_Complete = Funciones_Utilidades.Obtener_String_Key(context, "PRICE")+": "+String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSymbol());
												
												
												Layout_Container_Text.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,precio_Complete, -1, Altura_Text_Price, null, -1, 0, 0, 0, 2, Gravity.TOP | Gravity.LEFT, Font_Name_Precio, Gravity.LEFT | Gravity.CENTER_VERTICAL));
											}
											
										} catch (Exception e) {
											Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: "+e.toString(), "");
										}
										
										
									}
								}
							});
							Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getHora(),"");
							Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getModulo_Name(),"");
							Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar(),"");
							Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio(),"");
						}
					}
				}else if (Servicio == 34){
					
					// Parsed against the shared hour bounds only; the guest count is not passed
					// for this service.
					final Clase_Info_Turnos_WTDN mInfo_turnos = FuncionesWhatToDoNow.getInfoTurnos(context, content, Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final);
					if( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow != null){
						if( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() > (pos_array) &&  mInfo_turnos != null){
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(mInfo_turnos.getHora());
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(mInfo_turnos.getName());
							Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(mInfo_turnos.getPrecio());
						}
					}
					
					((Activity) context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							if( pos_array < Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.size() && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1 && mInfo_turnos != null){
								try {
									TextView tv_textWTDN = ((TextView) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available()));
									tv_textWTDN.setText(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
									// Layout del type de Reservar
									LinearLayout layout_Reservar = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type()));
									layout_Reservar.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());
									// Liner Principal que rellena en margin (PRINCIPAL)
									LinearLayout layout_principal = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal()));
									layout_principal.setLayoutParams(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
									
									if ( Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0 && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != -1 && Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0){
										LinearLayout Layout_Container_Text = ((LinearLayout) ((Activity) context).findViewById(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text()));
										int Altura_Principal = Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getAlto_contenedor();
										
										
										// The label is 30% of 70% of the container height: 200
										// gives 42.
										int Altura_Text_Price = (int)(Altura_Principal * 0.7 * 0.3);
										
										//control de fonts de precio
										String Font_Name_Precio;
										int Tipo_Categoria = Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN();
										switch (Tipo_Categoria) {
										case 1:
											// SPORTS
											Font_Name_Precio = "WTDN_SPORTS_PRICE_TEXT_FONT";
											break;
										case 2:
											// LEISURE
											Font_Name_Precio = "WTDN_LEISURE_PRICE_TEXT_FONT";
											break;
										case 3:
											// BEAUTY
											Font_Name_Precio = "WTDN_BEAUTY_PRICE_TEXT_FONT";
											break;
										default:
											// DINE
											Font_Name_Precio = "WTDN_DINE_PRICE_TEXT_FONT";
											break;
										}
										
										String precio_Complete = Funciones_Utilidades.Obtener_String_Key(context, "PRICE")+": "+String.valueOf(Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() + Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getSymbol());
										
										
										Layout_Container_Text.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,precio_Complete, -1, Altura_Text_Price, null, -1, 0, 0, 0, 2, Gravity.TOP | Gravity.LEFT, Font_Name_Precio, Gravity.LEFT | Gravity.CENTER_VERTICAL));
									}
								} catch (Exception e) {
									Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES_____: "+e.toString(), "");
								}
							}
							
						}
					});
					
					
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getHora(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getModulo_Name(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________"+Fragment_What_To_Do_Now.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio(),"");
					
				}
				break;
				
			default:
				break;
			}
			
		} catch (Exception e) {
		}
		
		
	}

	
	/**
	 * Builds the scrollable list: the ScrollView from getView(6) holds a stack of four category
	 * blocks, each starting with its header, always in the order dine, sports, leisure, beauty.
	 * LayoutFila then appends each row to its category's block, so rows are grouped by category on
	 * screen whatever their order in the list. The stack starts off screen and is animated into
	 * place.
	 */
	public static View getLayoutInfo(Context context, ArrayList<Clase_WhatToDoNow> Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow, int Ancho_layoutParams){
		
		
		View Layout_Fondo_Info = Utils_componets_View.getView(6,context,Ancho_layoutParams, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Layout de las cabeceras de las unidades de negocios
		View Layout_Dentro_Info = Utils_componets_View.getView(0,context,Ancho_layoutParams, LinearLayout.LayoutParams.WRAP_CONTENT);
		int idLayout_Listview = Utils.getNumberId();
		// The stack gets a fresh id so the animation helper can find it.
		Layout_Dentro_Info.setId(idLayout_Listview);
		
		try {
			
			// The stack starts two device heights down, off screen, until the animation moves it.
			Layout_Dentro_Info.setTranslationY(Utils.getHeightDevice(context) * 2);
			
			Animation_Custom.StartAnimationTranslationElementY(context, idLayout_Listview, 400, 200, Utils.getHeightDevice(context));
			
		} catch (Exception e) {
		}
		
		try {
			
			// With a null or empty list, only the empty ScrollView is returned; LoadInfoUpdate
			// calls this method only when the list is non-empty.
			if( Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow != null && Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.size() > 0 ){
				
				// Ids are drawn up front and set on the blocks, so LayoutFila can store each row's
				// block id for the later reveal by findViewById.
				int id_block_dine = Utils.getNumberId();
				int id_block_sports = Utils.getNumberId();
				int id_block_leisure = Utils.getNumberId();
				int id_block_beauty = Utils.getNumberId();
				
				// BLOQUE - BLOCK_DINE
				LinearLayout Block_dine = (LinearLayout) LayoutCabeceraItemWTDN(context, Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(0).getAncho_contenedor(), Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(0).getAlto_contenedor(), 0);
				Block_dine.setId(id_block_dine);
				((LinearLayout) Layout_Dentro_Info).addView(Block_dine);
				
				// BLOQUE - BLOCK_SPORT
				LinearLayout Block_sport = (LinearLayout) LayoutCabeceraItemWTDN(context, Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(0).getAncho_contenedor(), Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(0).getAlto_contenedor(), 1);
				Block_sport.setId(id_block_sports);
				((LinearLayout) Layout_Dentro_Info).addView(Block_sport);
				
				// BLOQUE - BLOCK_LEISURE
				LinearLayout Block_leisure = (LinearLayout) LayoutCabeceraItemWTDN(context, Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(0).getAncho_contenedor(), Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(0).getAlto_contenedor(), 2);
				Block_leisure.setId(id_block_leisure);
				((LinearLayout) Layout_Dentro_Info).addView(Block_leisure);
				
				// BLOQUE - BLOCK_BEAUTY
				LinearLayout Block_beauty = (LinearLayout) LayoutCabeceraItemWTDN(context, Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(0).getAncho_contenedor(), Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(0).getAlto_contenedor(), 3);
				Block_beauty.setId(id_block_beauty);
				((LinearLayout) Layout_Dentro_Info).addView(Block_beauty);
				
				
				((ScrollView) Layout_Fondo_Info).addView(Layout_Dentro_Info);
				
				
				for (int i = 0; i < Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.size(); i++) {
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","----------------------------------------","");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getBookingDate: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getBookingDate(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getBookingEnable: "+ Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getBookingSystem: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getBookingSystem(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getHora: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getHora(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getId_imagen: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getId_imagen(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getModulo: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getModulo(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getModulo_Name: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getModulo_Name(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getName_Mostrar: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getName_Mostrar(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getPax: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getPax(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getService: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getService(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getSession_close: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getSession_close(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getSession_open: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getSession_open(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getTipo_categori_WTDN: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getTipo_categori_WTDN(),"");
					Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW","getUrl_booking_settings: "+Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getUrl_booking_settings(),"");
					
					
					// Altura_Total_ListView is passed as 0, and each row is sized from its own
					// container width and height.
					LayoutFila(context, 0, Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getAncho_contenedor(), Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i).getAlto_contenedor(), Fragment_What_To_Do_Now_ArrayList_Clase_WhatToDoNow.get(i), i, Block_dine, Block_beauty, Block_sport, Block_leisure);
				} 
			}
			
		} catch (Exception e) {
		}	
		return Layout_Fondo_Info;
	}
	
	
	/**
	 * Builds one list row: a clickable container with the service image on the left and a status
	 * text and service name to its right. The row is added, with a 1-pixel separator, to the block
	 * for its category. The item stores the block's id as its container type, and the row and
	 * texts get ids the item already holds, so later updates can find them. The row starts at 0x0
	 * and is hidden until an update applies its stored params.
	 */
	public static void LayoutFila(final Context context, final int Altura_Total_ListView, int Anchura, final int Altura, final Clase_WhatToDoNow clase_WhatToDoNow, final int i, LinearLayout mBlock_dine, LinearLayout mBlock_beauty, LinearLayout mBlock_sport, LinearLayout mBlock_leisure){
		
		// For a 200-pixel row, the title area is 200 - 60 = 140 and the logo area (int)(140 * 0.8)
		// = 112; the 28-pixel difference is passed as the row's top margin.
		int Altura_Margen_Titulo = Altura - (int)(Altura * 0.3) ;
		
		try {
			int Altura_Margen_Logo = (int)(Altura_Margen_Titulo * 0.8) ;
			// The logo column is 20% of the width: 1180 gives 236. The image is 212 wide with a
			// 12-pixel margin on each side and 112 - 24 = 88 high.
			int AnchuraLogo = (int)(Anchura * 0.2) ;
			
			LinearLayout Principal = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0,context,Anchura, LinearLayout.LayoutParams.WRAP_CONTENT, "LOBBY_TOUCH_WTDN_ZONE_ITEN_SECCION_BACKGROUND_IMAGE", 24, 0, Altura_Margen_Titulo - Altura_Margen_Logo, 0, 0,Gravity.CENTER);
			Principal.setId(clase_WhatToDoNow.getId_container_principal());
			// A click opens a detail dialog chosen by module. Module 10 opens the activity detail,
			// module 11 opens nothing, and any other module opens the generic detail with the
			// module and item ids.
			Principal.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					try {
						
						 
						if( clase_WhatToDoNow.getModulo() != 10 ){
                        	if( clase_WhatToDoNow.getModulo() != 11 ){
                        		// Modulo general
                        		try {
                        			
                        			FragmentDialog_GenericDetail newFragment = new FragmentDialog_GenericDetail();
                            		JSONObject json_Temp = new JSONObject();
                        			try {
                            			// A JSONException is printed, and the dialog still opens
                            			// with whatever keys were put before it.
                            			json_Temp.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
                            			json_Temp.put("item", String.valueOf(clase_WhatToDoNow.getService()));
                            			
                        			} catch (JSONException e) {
                        				e.printStackTrace();
                        			}
                        			newFragment.setContext(MenuManager.getMe());
                        			newFragment.setInfo(json_Temp.toString());
                        			
                        			newFragment.show(MenuManager.getMeFragmentManager(), "tag");
								} catch (Exception e) {
									
								}
                        		
                    		}
                    		// Modulo de evento: no abre detalle
						}else{
							// Modulo de actividad
                    		
                    		try {
                    			
                    			FragmentDialog_ActivityDetail newFragment = new FragmentDialog_ActivityDetail();
                        		JSONObject json_Temp = new JSONObject();
                    			try {
                        			json_Temp.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
                        			json_Temp.put("item", String.valueOf(clase_WhatToDoNow.getService()));
                        			json_Temp.put("hora", String.valueOf(clase_WhatToDoNow.getHora()));
                        			json_Temp.put("hora_Final", String.valueOf(clase_WhatToDoNow.getHora_final()));
                        			json_Temp.put("fecha", String.valueOf(clase_WhatToDoNow.getFecha()));
                        			
                        			
                        			// name is read from getName_Mostrar at click time, so it holds
                        			// whatever status text the updates last stored on the item.
                        			json_Temp.put("name", String.valueOf(clase_WhatToDoNow.getName_Mostrar()));
                        			json_Temp.put("category", String.valueOf(clase_WhatToDoNow.getCategory()));
                        			
                        			
                    			} catch (JSONException e) {
                    				e.printStackTrace();
                    			}
                    			newFragment.setContext(MenuManager.getMe());
                    			newFragment.setInfo(json_Temp.toString());
                    			
                    			newFragment.show(MenuManager.getMeFragmentManager(), "tag");
							} catch (Exception e) {
								try {
									e.printStackTrace();
								} catch (Exception e2) {
								}
							}
                    	}
					}catch (Exception e) {
						
					}
				}
			});
			
			String FontNameSection;
			String Font_Name_Hora;
			// control de las fonts
			int Tipo_Categoria = clase_WhatToDoNow.getTipo_categori_WTDN();
			// Category codes: 1 sports, 2 leisure, 3 beauty. Code 0 and any other value take the
			// dine fonts and the dine block's id.
			switch (Tipo_Categoria) {
			case 1:
				// SPORTS
				FontNameSection = "WTDN_SPORTS_OPENTIME_TEXT_FONT";
				Font_Name_Hora = "WTDN_SPORTS_NAME_SERVICE_TEXT_FONT";
				clase_WhatToDoNow.setId_container_type(mBlock_sport.getId());
				break;
			case 2:
				// LEISURE
				FontNameSection = "WTDN_LEISURE_OPENTIME_TEXT_FONT";
				Font_Name_Hora = "WTDN_LEISURE_NAME_SERVICE_TEXT_FONT";
				clase_WhatToDoNow.setId_container_type(mBlock_leisure.getId());
				break;
			case 3:
				// BEAUTY
				FontNameSection = "WTDN_BEAUTY_OPENTIME_TEXT_FONT";
				Font_Name_Hora = "WTDN_BEAUTY_NAME_SERVICE_TEXT_FONT";
				clase_WhatToDoNow.setId_container_type(mBlock_beauty.getId());
				break;
			default:
				// DINE
				FontNameSection = "WTDN_DINE_OPENTIME_TEXT_FONT";
				Font_Name_Hora = "WTDN_DINE_NAME_SERVICE_TEXT_FONT";
				clase_WhatToDoNow.setId_container_type(mBlock_dine.getId());
				break;
			}
			
			// Configurar imagen y un liner
			LinearLayout Capa_Image = (LinearLayout) Utils_componets_View.getView(8,context,Anchura, LinearLayout.LayoutParams.WRAP_CONTENT);
			Principal.addView(Capa_Image);
			
			int Tamanio_Imagen = (int)(AnchuraLogo * 0.9);
			int Margen_Imagen = (AnchuraLogo - Tamanio_Imagen) / 2;
			
			LinearLayout Layout_Logo = (LinearLayout) Utils_componets_View.getView(8,context,AnchuraLogo, Altura_Margen_Logo, Gravity.CENTER);
			Capa_Image.addView(Layout_Logo);
			
			// Imagen
			View Image_View_Producto = Utils_componets_View.getView_Key_MargenFull(4,context,Tamanio_Imagen, Altura_Margen_Logo - Margen_Imagen * 2, clase_WhatToDoNow.getId_imagen(), 23, Margen_Imagen, Margen_Imagen, Margen_Imagen, Margen_Imagen, Gravity.CENTER);
			Layout_Logo.addView(Image_View_Producto);
			
			// Layout de horas
			int Anchura_Hora_Layout = Anchura - AnchuraLogo;
			
			LinearLayout Layout_Main = (LinearLayout) Utils_componets_View.getView(8,context,Anchura_Hora_Layout ,LinearLayout.LayoutParams.WRAP_CONTENT);
			Capa_Image.addView(Layout_Main);
			
			// TEXTO (hora y servicio)
			if( !MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) && clase_WhatToDoNow.getBookingEnable() != 2 && !clase_WhatToDoNow.isLetsplayEnabled()){
				
				// Linear principal para las horas
				LinearLayout LayoutPrincipalHora = (LinearLayout) Utils_componets_View.getView(0,context,Anchura_Hora_Layout ,LinearLayout.LayoutParams.WRAP_CONTENT);
				Layout_Main.addView(LayoutPrincipalHora);
				// This container id is where Gestion_Info_Server_WTDN appends the price label.
				LayoutPrincipalHora.setId(clase_WhatToDoNow.getId_container_text());
				
				String name = clase_WhatToDoNow.getName_Mostrar();
				TextView Texto_Hora_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,name, Anchura_Hora_Layout, (int)(Altura_Margen_Logo * 0.4), null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, FontNameSection, Gravity.BOTTOM | Gravity.LEFT, 1, true);
				// LoadInfoUpdate and Gestion_Info_Server_WTDN find and rewrite the status text
				// through this id.
				Texto_Hora_name.setId(clase_WhatToDoNow.getId_text_available());
				
				LayoutPrincipalHora.addView(Texto_Hora_name);
				
				TextView Texto_Service_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,clase_WhatToDoNow.getModulo_Name(), Anchura_Hora_Layout, (int)(Altura_Margen_Logo * 0.5),  null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, Font_Name_Hora, Gravity.LEFT | Gravity.CENTER_VERTICAL, 2, false);
				
				LayoutPrincipalHora.addView(Texto_Service_name);
				
			}else{
				
				LinearLayout Layout_Main_Reservar = (LinearLayout) Utils_componets_View.getView(0,context,Anchura_Hora_Layout, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				Layout_Main.addView(Layout_Main_Reservar);
				Layout_Main_Reservar.setId(clase_WhatToDoNow.getId_container_text());
				
				String name = clase_WhatToDoNow.getName_Mostrar();
				TextView Texto_Hora_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,name , Anchura_Hora_Layout, (int)(Altura_Margen_Logo * 0.4), null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, FontNameSection, Gravity.BOTTOM | Gravity.LEFT, 1, true);
				Texto_Hora_name.setId(clase_WhatToDoNow.getId_text_available());
				
				
				Layout_Main_Reservar.addView(Texto_Hora_name);
				TextView Texto_Service_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,clase_WhatToDoNow.getModulo_Name(), Anchura_Hora_Layout, (int)(Altura_Margen_Logo * 0.35),  null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, Font_Name_Hora, Gravity.LEFT | Gravity.CENTER_VERTICAL, 2, false);
				
				Layout_Main_Reservar.addView(Texto_Service_name);
			}
			
			
			View Layout_Line_Separation = Utils_componets_View.getView_KeyColor(8,context,Anchura, 1,"WTDN_SEPARATION_LINE_SERVICE_COLOR");
			
			// A 0x0 size keeps the row hidden. LoadInfoUpdate and Gestion_Info_Server_WTDN later
			// apply the item's getLayout_param to show it.
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(0, 0);
			Principal.setLayoutParams(Params);
			
			
			try {
				int Tipo_Categoria_Bloque = clase_WhatToDoNow.getTipo_categori_WTDN();
				// Only codes 0 to 3 are placed. Any other code was given dine fonts and the dine
				// id above, but its row is added to no block.
				switch (Tipo_Categoria_Bloque) {
				case 0:
					// DINE
					mBlock_dine.addView(Principal);
					mBlock_dine.addView(Layout_Line_Separation);
					break;
				case 1:
					// SPORTS
					mBlock_sport.addView(Principal);
					mBlock_sport.addView(Layout_Line_Separation);
					break;
				case 2:
					// LEISURE
					mBlock_leisure.addView(Principal);
					mBlock_leisure.addView(Layout_Line_Separation);
					break;
				case 3:
					// BEAUTY
					mBlock_beauty.addView(Principal);
					mBlock_beauty.addView(Layout_Line_Separation);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				Logger.debugSR1_Full("BOOK_BUTTON", "CARGANDO INFO ERROR ESSSS*******: "+e.toString()+": clase_WhatToDoNow.getId_container_type(): "+clase_WhatToDoNow.getId_container_type(), "");
			}
			
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Builds one category header: a background with the category icon on the left and the category
	 * name centered over it. The wrapper is set to 0x0 so the block stays hidden until an update
	 * applies the item's getLayout_param_type. Tipo_Module 1, 2 and 3 select sports, leisure and
	 * beauty; any other value uses dine.
	 */
	public static View LayoutCabeceraItemWTDN(Context context, int Ancho, int Altura_Module, int Tipo_Module){
		
		// For a 200-pixel module and a 1180 width, the header is 60 high, the icon 48 square, and
		// the icon's left margin 59.
		int Alto_Cabecera_WTDN = (int)(Altura_Module * 0.3);
		
		int Altura_logo_Cabecera = (int)(Alto_Cabecera_WTDN * 0.8);
		int Margen_logo_Cabecera = (int)(Ancho * 0.05);
		
		LinearLayout Principal_Cabecera = (LinearLayout) Utils_componets_View.getView(0, context, Ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		try {
			
			String FontNameSection;
			String Name_Section;
			// control de las fonts
			String Name_image_cabecera = "WTDN_DINE_HEADER_BACKGROUND_IMAGE";
			String Key_image_cabecera = "WTDN_DINE_HEADER_ICON_IMAGE";
			switch (Tipo_Module) {
			case 1:
				// SPORTS
				Name_image_cabecera = "WTDN_SPORTS_HEADER_BACKGROUND_IMAGE";
				Key_image_cabecera = "WTDN_SPORTS_HEADER_ICON_IMAGE";
				Name_Section = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_SPORTS");
				FontNameSection = "WTDN_SPORTS_HEADER_TEXT_FONT";
				break;
			case 2:
				// LEISURE
				Name_image_cabecera = "WTDN_LEISURE_HEADER_BACKGROUND_IMAGE";
				Key_image_cabecera = "WTDN_LEISURE_HEADER_ICON_IMAGE";
				Name_Section = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_LEISURE");
				FontNameSection = "WTDN_LEISURE_HEADER_TEXT_FONT";
				break;
			case 3:
				// BEAUTY
				Name_image_cabecera = "WTDN_BEAUTY_HEADER_BACKGROUND_IMAGE";
				Key_image_cabecera = "WTDN_BEAUTY_HEADER_ICON_IMAGE";
				Name_Section = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_BEAUTY");
				FontNameSection = "WTDN_BEAUTY_HEADER_TEXT_FONT";
				break;
			default:
				// DINE
				Name_Section = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_DINE");
				FontNameSection = "WTDN_DINE_HEADER_TEXT_FONT";
				break;
			}
			
			
			View Layout_Cabecera = Utils_componets_View.getView_Key(1, context, Ancho, Alto_Cabecera_WTDN, Name_image_cabecera, 24);
			
			
			// If the icon fails, it is left out and the header shows just its centered text.
			try {
				CacheImageView image_Cabecera_WTDN = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(5,context,Altura_logo_Cabecera, Altura_logo_Cabecera, Key_image_cabecera, 21, Margen_logo_Cabecera, 0, 0, 0, 15);
				image_Cabecera_WTDN.setAdjustViewBounds(true);
				((RelativeLayout) Layout_Cabecera).addView(image_Cabecera_WTDN);
			} catch (Exception e) {
			}
			
			
			
			
			TextView texto_Cabecera_WTDN = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,context,Name_Section, Ancho, Alto_Cabecera_WTDN, null, -1, 0, 0, 0, 0, Gravity.CENTER, FontNameSection, Gravity.CENTER);
			
			((RelativeLayout) Layout_Cabecera).addView(texto_Cabecera_WTDN);
			
			Principal_Cabecera.addView(Layout_Cabecera);
			
			// The 0x0 size is applied to the wrapper after the header is built inside it, so the
			// whole block, rows included, is hidden until it is revealed.
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(0, 0);
			Principal_Cabecera.setLayoutParams(Params);
			
		} catch (Exception e) {
		}
		
		return Principal_Cabecera;
	}
	
	/**
	 * Builds the no-results panel: a spacer, a centered day or night image, and the explanation
	 * text, stacked so their heights add up to AltoTotal exactly.
	 */
	public static View get_No_Result(Context context, int Ancho_total, int AltoTotal, int Tipo_No_Result){
		
		// For 908 pixels: the spacer is 136 and the image area 272 for day, or (int)(908 * 0.35) =
		// 317 for night.
		int Altura_Membrete = (int)(AltoTotal * 0.15);
		int Altura_Explicación_Text = (int)(AltoTotal * 0.3);
		
		View Principal_Container_No_Result = Utils_componets_View.getView(0, context, Ancho_total, AltoTotal);
		
		try {
			
			//diseño por la noche o de dia
			String Key_Menbrette_Text;
			String Key_Numbrette_image;
			int Altura_Logo = Altura_Explicación_Text;
			
			
			View lin_separation = Utils_componets_View.getView(1, context, Ancho_total, Altura_Membrete); 
			((LinearLayout) Principal_Container_No_Result).addView(lin_separation);
			
			switch (Tipo_No_Result) {
			case TIPO_NO_RESULT_DAY:
				Key_Menbrette_Text = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
				Key_Numbrette_image = "WTDN_DAY_ICON_NO_RESULTS_IMAGE";
				break;
				
			case TIPO_NO_RESULT_NIGHT:
				Key_Menbrette_Text = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_NIGHT");
				Altura_Logo = (int)(AltoTotal * 0.35);
				Key_Numbrette_image = "WTDN_NIGHT_ICON_NO_RESULTS_IMAGE";
				break;

			// Any other type falls back to the day text and image.
			default:
				Key_Menbrette_Text = Funciones_Utilidades.Obtener_String_Key(context, "WTDN_NO_RESULTS_DAY");
				Key_Numbrette_image = "WTDN_DAY_ICON_NO_RESULTS_IMAGE";
				break;
			}
			
			// The text area takes the rest: 908 - (136 + 272) = 500 for day, 455 for night.
			int Altura_Margen_Mensajes = AltoTotal-(Altura_Membrete+Altura_Logo);
			
			// The image is 80% of its area: 217 pixels for day, 253 for night.
			int Altura_Image_No_Result = (int)(Altura_Logo * 0.8);
			//Image
			
			View Layout_Image = Utils_componets_View.getView(1, context, Ancho_total, Altura_Logo);
			((LinearLayout) Principal_Container_No_Result).addView(Layout_Image);
			
			CacheImageView image_Cabecera_WTDN = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(5,context,Altura_Image_No_Result, Altura_Image_No_Result, Key_Numbrette_image, 21, 0, 0, 0, 0, 13);
			image_Cabecera_WTDN.setAdjustViewBounds(true);
			((RelativeLayout) Layout_Image).addView(image_Cabecera_WTDN);
			
			
			View lin_separation_No_Result_Mensajes = Utils_componets_View.getView(8, context, Ancho_total, Altura_Margen_Mensajes); 
			((LinearLayout) Principal_Container_No_Result).addView(lin_separation_No_Result_Mensajes);
			
			
			
			// The explanation fills the remaining area and is centered horizontally, using the
			// text chosen for the day or night variant.
			TextView TextExplicacion = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, Key_Menbrette_Text, Ancho_total, Altura_Margen_Mensajes, null, -1, 0, 3, 0, 0, Gravity.CENTER_HORIZONTAL, "WTDN_TEXT_EXPLANATION_NO_RESULTS_FONT",Gravity.CENTER_HORIZONTAL);
			((LinearLayout) lin_separation_No_Result_Mensajes).addView(TextExplicacion);
			
		} catch (Exception e) {
		}
		
		return Principal_Container_No_Result;
	}
}
