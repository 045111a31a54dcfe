/*
 * Builds the Android view trees for the weather template: a fixed wrapper for the weather screen,
 * a front-page widget showing current conditions, and a full screen with a header and a forecast
 * list. Every size is a fraction of the device width or height. Every view comes from the
 * Utils_componets_View factories, styled by string keys. The Celsius/Fahrenheit choice is read
 * through Funciones_Lobby_Widgets.getDegreesMeasureWeather (true means Celsius) and written by
 * click listeners on the unit labels. The front-page widget rewrites its own labels through
 * update_infoWidgetWeather. The full-screen header instead calls
 * Almacen_Navegacion.Reload_Navegation_View. Tapping the widget pushes navigation entry 70 and
 * shows that screen through ManagerInterno.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_weather_forecast;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Widgets;
import smart.resortuno.views.Utils_componets_View;

//ESTA ES LA CLASE GENERADORA DE ELEMENTOS VISUALES PARA EL TEMPLATE WEATHER

public class Views_Weather {

	//**************************************************FRAGMENTTHEME**************************************************//

	public static View Cargar_Template_Weather(final ViewGroup Views_Content_Centers, final LinearLayout LL_Load_Interior_Views) {
		// Views_Content_Centers is used only for its Context. LL_Load_Interior_Views is resized,
		// made vertical and wrapped in a new full-size parent, which is returned. It must not
		// already have a parent: Android's addView throws IllegalStateException for a child that
		// has one.
		final Context context= Views_Content_Centers.getContext();
		
		//ESTE ES EL PADRE Y NO PUEDE VARIAR EL TAMAÑO NUNCA SINO INFLA DE NUEVO EL FRAGMENT HIJO
		final LinearLayout LL_father= new LinearLayout(context);
		// The wrapper fills its container in both directions, so later changes inside the interior
		// layout never change the wrapper's own size.
		LinearLayout.LayoutParams params_ll_father= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LL_father.setLayoutParams(params_ll_father);
			
			//consume clicks so they do not reach the views below
			LL_father.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View v) {};
			});	
		
		LinearLayout.LayoutParams params_LL_Load_Interior_Views= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Vertical orientation stacks whatever the caller later adds to the interior layout from
		// top to bottom.
		LL_Load_Interior_Views.setOrientation(LinearLayout.VERTICAL);
		LL_Load_Interior_Views.setLayoutParams(params_LL_Load_Interior_Views);
		// The minimum height is 90% of the device height, truncated. For example, a 1920 px tall
		// screen gives (int)(1920*0.9) = 1728, so the interior keeps that height even when its
		// content is shorter.
		final int height_margen=Utils.getHeightDevice(context);
		LL_Load_Interior_Views.setMinimumHeight( (int) (height_margen*0.9));
		
		// The interior layout is the wrapper's only child. Callers fill it after this method
		// returns.
		LL_father.addView(LL_Load_Interior_Views);
		
		return LL_father;
	}
	//**************************************************FRAGMENTTHEME**************************************************//

	
	//**************************************WIDGETWEATHER/FRAGMENT/FRONTPAGE**************************************//
	
	public static View getViewWeatherFrontPage(final Context context, final Clase_weather_now clase_weather_now) {
		
		/*getWidth*/
		//LL PADRE
		final int width_LL_parent= Utils.getWidthDevice(context);
		
		//LL KEY PADRE
		final int width_LL_parent_key= (int) (Utils.getHeightDevice(context)*0.1);	
		
		/*getWidthAnchura*/
		//LL KEY PADRE
		final int margen_LL_key_global= (int) (((Utils.getWidthDevice(context)/2)*FuncionesWeather.getMarginFactor()));										
		// The row height is named width_LL_parent_key: 10% of device height, e.g. 1920 gives 192.
		// margen_LL_key_global is half the device width times FuncionesWeather.getMarginFactor().
		// It is subtracted twice to get the inner row height. For example, with a width of 1080
		// and a factor of 0.05, the margin is 27 and the inner height is 192-27-27 = 138. A large
		// factor makes this value zero or negative.
		final int width_LL_parent_key_margen= width_LL_parent_key-margen_LL_key_global-margen_LL_key_global;
		
		
		//IMG ICONO
		final int width_imgAlarma= (int) (Utils.getWidthDevice(context)*0.1);														
		
		
		//LL DATE
		final int margen_LL_parent_margen= (int) (Utils.getWidthDevice(context)*0.05);

		//LL DEGREE
		int width_LL_central= (int) (Utils.getWidthDevice(context)*0.3);
		
		// The date/status column gets what is left after the icon (10% of width), the degree
		// column (30%) and four 5% margins. For a width of 1080: 1080-(108+324+4*54) = 432.
		final int width_LL_interiorTime= width_LL_parent-(width_imgAlarma+width_LL_central+margen_LL_parent_margen*4);
		// The icon is 80% of the inner row height, e.g. (int)(138*0.8) = 110.
		final int height_imgAlarma= (int) (width_LL_parent_key_margen*0.8);
		
		
		//LL PADRE MASTER
		final LinearLayout LL_date = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(8, context, width_LL_parent, width_LL_parent_key_margen, "WEATHER_WIDGET_BACKGROUND_IMAGE", 5, 0, margen_LL_key_global, 0, margen_LL_key_global,19);
			
	        		//IMG ICONO
	        		try{
	        			
	        			// The icon key from the weather data is mapped to a numeric id with
	        			// GetIDForKey, and that id, as a string, is the image key given to the
	        			// factory. Any exception in this block drops only the icon; the rest of
	        			// the row is still built.
	        			final String alarma_icon=String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon()));
	        			Logger.debugSR1_Full("ACTIVITIES_NEW", "EL ID DEL ICONO WEATHER ES: "+alarma_icon, "");
	        			Logger.debugSR1_Full("ACTIVITIES_NEW", "EL ID DEL ICONO WEATHER ES clase_weather_now.getIcon(): "+clase_weather_now.getIcon(), "");
	        			
	        			final CacheImageView imgAlarma=(CacheImageView) Utils_componets_View.getView_Key_MargenFull( 4, context,width_imgAlarma,height_imgAlarma,alarma_icon, 31,margen_LL_parent_margen,0, margen_LL_parent_margen,0,Gravity.CENTER_VERTICAL|Gravity.LEFT);
				       	// A fresh id from Utils.getNumberId is set before the fade starts, because
				       	// Animation_Custom.StartAnimationItemFade is given that id, not the view.
				       	final int numberId=Utils.getNumberId();
					    imgAlarma.setId(numberId);
	        			LL_date.addView(imgAlarma);
	            		
		            	// On Lollipop and newer, the icon starts fully transparent and is faded in
		            	// with the arguments 0 and 600. On older versions it stays at its default
		            	// alpha and shows at once.
		            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		        		{
			                    imgAlarma.setAlpha(0);
			        		    Animation_Custom.StartAnimationItemFade(context, numberId,0,600);
		                 }
	        		}
	        		catch(Exception e){}
	        		
	        		//LAYOUT CENTRAL
		        		final LinearLayout LL_centralMasterLayout = (LinearLayout) Utils_componets_View.getView_MargenAlign( 0, context, width_LL_interiorTime, width_LL_parent_key_margen,0,0,margen_LL_parent_margen,0,Gravity.CENTER_VERTICAL|Gravity.LEFT);
		        		// This column stacks today's weekday/date text above the status text.
		        		LL_date.addView(LL_centralMasterLayout);
	        				
		        				try{
		        					//TODAY
		        					final String today= UtilsDates.getStrDateDay_DayWeek(context);
		        					final TextView txtAlarmaTime = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, today, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.BOTTOM|Gravity.LEFT, "WEATHER_WIDGET_TODAY_FONT", Gravity.BOTTOM|Gravity.LEFT, 1, true);
				    				LL_centralMasterLayout.addView(txtAlarmaTime);
		        				
		        					//STATUS
		        					String status_day;
		        					try{
		        						// The status text is looked up by the status name as a
		        						// key. Any exception, including a missing key or a null
		        						// weather object, shows "N/A" instead.
		        						status_day=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),String.valueOf(clase_weather_now.getName_status()));
		        					}
		        					catch(Exception e){
		        						status_day="N/A";
		        					}
		        					
		        					final TextView txtAlarmaDate = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, status_day, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.TOP|Gravity.LEFT,"WEATHER_WIDGET_CURRENT_TEMPERATURE_STRING_FONT", Gravity.TOP|Gravity.LEFT,1,true);
				    				LL_centralMasterLayout.addView(txtAlarmaDate);
		        				}
		        				catch(Exception e){}
        			
		        		//LAYOUT RIGHT
	        		final LinearLayout LL_leyoutDegreeRights = (LinearLayout) Utils_componets_View.getView_MargenAlign( 8, context, width_LL_central, width_LL_parent_key_margen, 0, 0,0,0,Gravity.CENTER_VERTICAL|Gravity.RIGHT);
					// The right column is 30% of the width and as tall as the inner row. Its
					// content is pinned to the right edge.
					LL_date.addView(LL_leyoutDegreeRights);
        	
					// This inner layout wraps its height and holds the temperature number followed
					// by the layout with the unit labels.
					final LinearLayout LL_leyoutDegreeRights_layoutCentral = (LinearLayout) Utils_componets_View.getView_MargenAlign( 8, context, width_LL_central, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0,0,0,Gravity.TOP|Gravity.RIGHT);
  					LL_leyoutDegreeRights.addView(LL_leyoutDegreeRights_layoutCentral);
  					
						
						//DEGREE GRADOS AÑADIDOS
						String gradosInt;
						String str_degrees;
	        			
    					// The flag is true for Celsius, as the Celsius label's listener below
    					// stores true. The rounded value from Round_number is shown as text with
    					// no unit.
    					if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true){
    							gradosInt=FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius());
    							str_degrees=String.valueOf(gradosInt);
    					}
						else{
								//farenheit
								gradosInt=FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit());
								str_degrees=String.valueOf(gradosInt);
						}
						
						// txtAlarmaDegree is captured by both unit listeners, so
						// update_infoWidgetWeather can rewrite this exact view later.
						final TextView txtAlarmaDegree = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, str_degrees, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.RIGHT, "WEATHER_WIDGET_CURRENT_TEMPERATURE_FONT", Gravity.CENTER_VERTICAL|Gravity.RIGHT,1,true);
		    			LL_leyoutDegreeRights_layoutCentral.addView(txtAlarmaDegree);
	
	
						//LAYOUT UNITS
						final LinearLayout LL_leyoutDegreeLeft = (LinearLayout) Utils_componets_View.getView( 8, context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,Gravity.TOP|Gravity.RIGHT);
						LL_leyoutDegreeRights_layoutCentral.addView(LL_leyoutDegreeLeft);
			        	
							
						//CELSIUS °C / FAHRENHEIT °F
						String str_degrees_set;
						String str_degrees_notSet;
						
						String style_degrees_set;
						String style_degrees_notSet;
						
						// Both labels together always read " ºC | ºF". Only where the bar sits and
						// which label gets the selected font change. In Celsius mode the bar is in
						// the Fahrenheit label; in Fahrenheit mode it is in the Celsius label.
						// Either way, the bar always carries the not-selected font.
						if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true){
							//celsius
							str_degrees_set=" ºC";
							str_degrees_notSet=" | ºF";
							
							style_degrees_set="WEATHER_WIDGET_SELECTED_UNIT_FONT";
							style_degrees_notSet="WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT";
							
						}
						else{
							//farenheit
							str_degrees_set=" ºC |";
							str_degrees_notSet=" ºF";
							
							style_degrees_set="WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT";
							style_degrees_notSet="WEATHER_WIDGET_SELECTED_UNIT_FONT";
						}
						
						// The factory's margins are cleared. The same LayoutParams object is then
						// also given to the Fahrenheit label, so both labels share one instance,
						// and a later change to it affects both.
						final TextView Text_View_Degree_Measure = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, str_degrees_set, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.TOP, style_degrees_set, Gravity.TOP,1,true);
			    				LL_leyoutDegreeLeft.addView(Text_View_Degree_Measure);
			    				final LinearLayout.LayoutParams lp_Text_View_Degree_Measure= (android.widget.LinearLayout.LayoutParams) Text_View_Degree_Measure.getLayoutParams() ;
			    				lp_Text_View_Degree_Measure.setMargins(0, 0, 0, 0);
			    				Text_View_Degree_Measure.setLayoutParams(lp_Text_View_Degree_Measure);
			    				
			    			//FAHRENHEIT °F	
						final TextView Text_View_Degree_Measure_F = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, str_degrees_notSet, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.TOP,style_degrees_notSet, Gravity.TOP,1,true);

							// The label is added with its own params first and then switched to
							// the shared, margin-free params.
							LL_leyoutDegreeLeft.addView(Text_View_Degree_Measure_F);
							Text_View_Degree_Measure_F.setLayoutParams(lp_Text_View_Degree_Measure);

							
							//LISTENERS
							//Celsius
							Text_View_Degree_Measure.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// The flag is stored before update_infoWidgetWeather runs,
									// because that method reads the stored flag, not a parameter.
									// Reversing the order would redraw with the old unit.
									// Exceptions from the redraw are swallowed, so the stored
									// choice can change even if the labels do not.
									Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, true);
										try{
											update_infoWidgetWeather( context, txtAlarmaDegree, clase_weather_now, Text_View_Degree_Measure, Text_View_Degree_Measure_F);
										}
										catch(Exception e){}
								}
							});	
						
							//Fahrenheit
							Text_View_Degree_Measure_F.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Same sequence as the Celsius label, storing false. The
									// choice is kept through Funciones_Lobby_Widgets, so other
									// views built later read it too.
									Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, false);
										try{
											update_infoWidgetWeather( context, txtAlarmaDegree, clase_weather_now, Text_View_Degree_Measure, Text_View_Degree_Measure_F);
										}
										catch(Exception e){}
								}
							});	
						
						//OPEN FULL WEATHER SCREEN
			        	LL_date.setOnClickListener(new OnClickListener() {
								
							@Override
								public void onClick(final View v) {
                    			// Clicks on the unit labels are handled by their own listeners, so
                    			// only taps elsewhere on the row reach this one. The entry is
                    			// pushed with an empty parameter map before show is called with
                    			// the same number 70, keeping the navigation store in step with
                    			// the shown fragment.
                    			final TreeMap<String, String> params = new TreeMap<String, String>();
                    			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(70, 0, params));
                    			ManagerInterno.show(70 , MenuManager.getMeFragmentManager(),1, 0,String.valueOf(70));
								}
						});	
					

		// The caller gets the whole row and decides where to add it.
		return LL_date;
	}
	
//DEGREE CHANGE	
	public static void update_infoWidgetWeather(final Context context, final TextView Text_Degree, final Clase_weather_now clase_weather_now, final TextView Text_View_Degree_Measure_C, final TextView Text_View_Degree_Measure_F){

		///***************************************MODIFICAR GRADOS**************************************////
					String gradosInt;
					String str_degrees;
				
					
					// The degree number and the two unit labels are rebuilt from the stored flag
					// and the same weather object. The text strings and style keys match the ones
					// the widget was built with, so a redraw looks like a fresh build. Only the
					// text views passed in are touched; nothing is created or removed.
					if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true){
							//celsius
							gradosInt=FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius());
							str_degrees=String.valueOf(gradosInt);
					}
					else{
							//farenheit
							gradosInt=FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit());
							str_degrees=String.valueOf(gradosInt);
					}
					// The number is replaced in place. Neither the view's size nor its font key is
					// changed here.
					Text_Degree.setText(str_degrees);
					
					///***************************************MODIFICAR GRADOS**************************************////
					
					
					String str_degrees_set;
					String str_degrees_notSet;
					
					String style_degrees_set;
					String style_degrees_notSet;
					
					// The bar placement and selected/not-selected fonts follow the same rule as in
					// getViewWeatherFrontPage. The WEATHER_WIDGET style keys are used whichever
					// views are passed in.
					if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true){
						//celsius
						str_degrees_set=" ºC";
						str_degrees_notSet=" | ºF";
						
						style_degrees_set="WEATHER_WIDGET_SELECTED_UNIT_FONT";
						style_degrees_notSet="WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT";
					}
					else{
						//farenheit
						str_degrees_set=" ºC |";
						str_degrees_notSet=" ºF";
						
						style_degrees_set="WEATHER_WIDGET_NOT_SELECTED_UNIT_FONT";
						style_degrees_notSet="WEATHER_WIDGET_SELECTED_UNIT_FONT";
					}
					
					
					// Pon_Atributos_texto_Full sets the text and applies the style key to an
					// existing label. The numeric arguments 4, 48 and the four zeros are passed as
					// given for both labels.
					Funciones_Utilidades. Pon_Atributos_texto_Full(str_degrees_set, context, style_degrees_set, Text_View_Degree_Measure_C,4,48, 0, 0, 0, 0);
					Funciones_Utilidades. Pon_Atributos_texto_Full(str_degrees_notSet, context, style_degrees_notSet, Text_View_Degree_Measure_F,4,48, 0, 0, 0, 0);
	}
	
	//**************************************WIDGETWEATHER/FRAGMENT/FRONTPAGE**************************************//
	
	
	//**************************************WIDGETWEATHER/FRAGMENT**************************************//
		
	public static void loadViewWidgetFragment(final Context context,final LinearLayout LL_Layout_main, final Clase_weather_now clase_weather_now, final ArrayList<Clase_weather_forecast> mClase_weather_now){
		
	
		/*getWidth*/
		//LL PADRE
		final int width_LL_parent= Utils.getWidthDevice(context);	
					
		//LL KEY PADRE
		final int width_LL_parent_key= (int) (Utils.getHeightDevice(context)*0.1);					

		
		//LAYOUT PAADRE
		final ScrollView sw=new ScrollView(context);
        // The scroll view fills the width, wraps its content's height and hides its scrollbar. It
        // is added to the caller's layout before it is filled.
        sw.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        sw.setVerticalScrollBarEnabled(false);
        LL_Layout_main.addView(sw);
        ///////***************MASTER LAYOUT SWIPE*******************/////////
		 final LinearLayout LL_master = (LinearLayout) Utils_componets_View.getView(0, context, width_LL_parent, LinearLayout.LayoutParams.WRAP_CONTENT);
		 sw.addView(LL_master);
			/////////
		
		 	//*************TODAY************///
		 		 LL_master.addView(getViewWeatherHeader(context, clase_weather_now));
		 		 LL_master.addView(getWigetWeatherFull(context, width_LL_parent, width_LL_parent_key, mClase_weather_now));
			/////////
			
	}
	
	/**
	 * Builds the forecast list from entries 1 to 6 of the list, skipping entry 0. The list must
	 * therefore have at least 7 entries; otherwise ArrayList.get throws IndexOutOfBoundsException
	 * and no list is returned. Each row gets the passed width and row height and a background key
	 * that alternates from row to row.
	 */
	public static LinearLayout getWigetWeatherFull(final Context context,final int width_LL_parent, final  int width_LL_parent_key, final ArrayList<Clase_weather_forecast> mClase_weather_now) {
		
		final LinearLayout weather= (LinearLayout) Utils_componets_View.getView(0, context, width_LL_parent,LinearLayout.LayoutParams.WRAP_CONTENT);
for (int i = 1; i < 7; i++) {
				
				String colorAlarma;
				
				// Entries 1, 3 and 5 use the EVEN_CELL key and entries 2, 4 and 6 use the ODD_CELL
				// key, which gives alternating stripes starting with EVEN.
				if((i % 2)==0){
					 colorAlarma="ODD_CELL_BACKGROUND_WEATHER";
				}
				else{
					 colorAlarma="EVEN_CELL_BACKGROUND_WEATHER";
				}
		
				
				final View item=getViewWeatherItemHorizontal(context, width_LL_parent, width_LL_parent_key, mClase_weather_now.get(i),colorAlarma);
				weather.addView(item);
				
			}

		return weather;
			
	}

	/**
	 * Builds the header of the full weather screen. The left column holds three stacked bands:
	 * city and date, then the current temperature with unit labels, then max/min. The right column
	 * holds the weather icon and status text. All sizes come from the device width. For a width of
	 * 1080, the header is 540 tall, the left column is 702 wide and the right column is 378 wide.
	 */
	public static View getViewWeatherHeader(final Context context, final Clase_weather_now clase_weather_now) {
			
			/*getWidth*/
			//LL PADRE
			final int width_LL_parent= Utils.getWidthDevice(context);
			final int LLparentKey=(int) (Utils.getWidthDevice(context)*0.5);
			//LL KEY PADRE
			final int width_LL_parent_key= (int) (Utils.getWidthDevice(context)*0.65);										
			final int width_LL_parent_key_right= (int) (Utils.getWidthDevice(context)*0.35);	
			
			
			//IMG ICONO
			final int width_imgAlarma= (int) (width_LL_parent_key_right*0.6);					
			// The icon width is 60% of the right column, e.g. (int)(378*0.6) = 226. Its height is
			// 60% of 70% of the header height: (int)(540*0.7) = 378, then (int)(378*0.6) = 226.
			final int height_imgAlarma= (int) ((int) (LLparentKey*0.7)*0.6);
			final int marginTotal=(int) (width_LL_parent*0.05);
			// The status text width is the right column less one margin, e.g. 378-54 = 324.
			final int MargenParams_Right=width_LL_parent_key_right-marginTotal;		
			// The left column is split into three bands that add up exactly to the header height,
			// because the last band takes the remainder. For 540: top 540/3 = 180, degree band
			// (int)(360*0.6) = 216, max/min 540-180-216 = 144.
			final int temp_LL_parent_key=LLparentKey/3;
			final int temp_LL_parent_key_c=(int) ((LLparentKey-temp_LL_parent_key)*0.6);
			final int temp_LL_parent_key_f=LLparentKey-temp_LL_parent_key-temp_LL_parent_key_c;
			
			
			// The degree band's leading margin is 1.5 times the standard margin, e.g. 81 for a
			// margin of 54.
			final int margen_lateral_izq=(int) (marginTotal*1.5);
			
			// The width of every left-column band is the left column less one margin, e.g. 702-54
			// = 648.
			final int currentdegrees=(width_LL_parent_key-marginTotal);
			
			// The unit labels get half the degree band height, e.g. 216/2 = 108.
			final int height_units=temp_LL_parent_key_c/2;
				
				
		//LAYOUT PAADRE
        final LinearLayout LL_main_header_layout = (LinearLayout) Utils_componets_View.getView_Key(8, context, width_LL_parent,LLparentKey, "", 5);
        
			final LinearLayout left_container = (LinearLayout) Utils_componets_View.getView(0, context, width_LL_parent_key,LLparentKey,Gravity.CENTER_VERTICAL|Gravity.LEFT);		
			LL_main_header_layout.addView(left_container);
        	   		
	        // The top band takes marginTotal in two of its four margin slots and stacks the city
	        // above today's date.
	        final LinearLayout LL_left_top_container = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, currentdegrees,temp_LL_parent_key, marginTotal,0,marginTotal,0,Gravity.CENTER_VERTICAL|Gravity.LEFT);		
	        left_container.addView(LL_left_top_container);
	         
			        
	            		//CITY
	            			String city_location= 	Funciones_Utilidades.getEstablishmentCity(context);
	            			final TextView txtcity = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, city_location, currentdegrees, LinearLayout.LayoutParams.WRAP_CONTENT, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.LEFT,"WEATHER_SCREEN_CITY_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT,1,true);
		    				LL_left_top_container.addView(txtcity);
	        				
	            		//TODAY
	            			final String today= UtilsDates.getStrDateDay_DayWeek(context);
	            			final TextView txtAlarmaDie = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, today, currentdegrees, LinearLayout.LayoutParams.WRAP_CONTENT, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.LEFT,"WEATHER_SCREEN_TODAY_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT,1,true);
				    		LL_left_top_container.addView(txtAlarmaDie);
				    
	    		//LAYOUT CENTRAL
	    		final LinearLayout LL_leyoutDegree = (LinearLayout) Utils_componets_View.getView_MargenAlign( 8, context, currentdegrees,temp_LL_parent_key_c, margen_lateral_izq
	    				, 0,marginTotal,0,Gravity.CENTER_VERTICAL|Gravity.LEFT);
	    		left_container.addView(LL_leyoutDegree);
	    		
		    		//DEGREE GRADOS
	    				String str_degrees;
	    				String gradosInt;
	    				
					    	if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true){
					    		//celsius
					    		gradosInt=FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius());
					    		str_degrees=String.valueOf(gradosInt);	
					    	}
					    	else{
					    		//farenheit
					    		gradosInt=FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit());
					    		str_degrees=String.valueOf(gradosInt);
					    	}
					    	
					    	
					    	final TextView txtAlarmaDegree = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, str_degrees, LinearLayout.LayoutParams.WRAP_CONTENT, temp_LL_parent_key_c,null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "WEATHER_SCREEN_CURRENT_TEMPERATURE_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL,1,true);
					    	LL_leyoutDegree.addView(txtAlarmaDegree);
					    	
					    			//CELSIUS/FAHRWENHEIT
									LinearLayout LL_leyoutDegreeLeft = (LinearLayout) Utils_componets_View.getView( 8, context, LinearLayout.LayoutParams.WRAP_CONTENT, height_units, Gravity.CENTER);
									LL_leyoutDegree.addView(LL_leyoutDegreeLeft);
						        	
										
									//CELSIUS °C / FAHRENHEIT °F
									String str_degrees_set;
									String str_degrees_notSet;
									
									String style_degrees_set;
									String style_degrees_notSet;
									
									// Same unit-label rule as the front-page widget, but with the
									// WEATHER_SCREEN style keys.
									if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true){
											//celsius
										  str_degrees_set=" ºC";
										  str_degrees_notSet=" | ºF";
										    
										  style_degrees_set="WEATHER_SCREEN_SELECTED_UNIT_FONT";
										  style_degrees_notSet="WEATHER_SCREEN_NOT_SELECTED_UNIT_FONT";
									}
									else{
										  //farenheit
										  str_degrees_set=" ºC |";
										  str_degrees_notSet=" ºF";
										    
										  style_degrees_set="WEATHER_SCREEN_NOT_SELECTED_UNIT_FONT";
										  style_degrees_notSet="WEATHER_SCREEN_SELECTED_UNIT_FONT";
									}
										
									final TextView Text_View_Degree_Measure = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, str_degrees_set, LinearLayout.LayoutParams.WRAP_CONTENT, height_units, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.TOP,style_degrees_set, Gravity.TOP,1,true);
									LL_leyoutDegreeLeft.addView(Text_View_Degree_Measure);
									
									// As in the widget, the margins are cleared and this single
									// LayoutParams instance is shared with the Fahrenheit label.
									final LinearLayout.LayoutParams lp_Text_View_Degree_Measure= (android.widget.LinearLayout.LayoutParams) Text_View_Degree_Measure.getLayoutParams() ;
									lp_Text_View_Degree_Measure.setMargins(0, 0, 0, 0);
									Text_View_Degree_Measure.setLayoutParams(lp_Text_View_Degree_Measure);
    									
	    								final TextView Text_View_Degree_Measure_F = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, str_degrees_notSet, LinearLayout.LayoutParams.WRAP_CONTENT, height_units, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.TOP,style_degrees_notSet, Gravity.TOP,1,true);
	    								LL_leyoutDegreeLeft.addView(Text_View_Degree_Measure_F);
	    								  Text_View_Degree_Measure_F.setLayoutParams(lp_Text_View_Degree_Measure);
	    								  
	    								  
	    								  //LISTENERS
	    								  
	    								  //Celsius
	    								  Text_View_Degree_Measure.setOnClickListener(new OnClickListener() {
	    									
	    									@Override
	    									public void onClick(View v) {
	    										// Here the choice is stored and then
	    										// Almacen_Navegacion.Reload_Navegation_View is
	    										// called, instead of updating labels in place. The
	    										// header temperature, the max/min band and every
	    										// forecast row read the flag only while they are
	    										// being built. Exceptions from the reload are
	    										// swallowed after the flag has been stored.
	    										Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, true);
	    											try{
	    												Almacen_Navegacion.Reload_Navegation_View();
		    										}
		    										catch(Exception e){}
	    									}
	    								});	
	    								  
	    								  
	    								//Fahrenheit
	    								  Text_View_Degree_Measure_F.setOnClickListener(new OnClickListener() {
	    									
	    									@Override
	    									public void onClick(View v) {
	    										// Same sequence as the Celsius label, storing false
	    										// before the reload.
	    										Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, false);
	    										
	    											try{
	    												Almacen_Navegacion.Reload_Navegation_View();
		    										}
		    										catch(Exception e){}
	    									}
	    								});	
	    								  
	    						//MAX / MIN
	    						final LinearLayout LL_leyoutMaxMin = (LinearLayout) Utils_componets_View.getView_MargenAlign( 8, context, currentdegrees, temp_LL_parent_key_f, marginTotal, 0, marginTotal, 0, Gravity.CENTER_VERTICAL|Gravity.LEFT);
	    						left_container.addView(LL_leyoutMaxMin);
	    						
	    							String str_max;
	    							String str_min;
	    							
	    							// Max and min are rounded in the same unit as the current
	    							// temperature, and each gets a trailing "º" with no unit
	    							// letter.
	    							if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true){
	    								//celsius
	    								str_max=String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_max_celsius()))+"º";
	    								str_min=String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_min_celsius()))+"º";
	    							}
	    							else{
	    								//farenheit
	    								str_max=String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_max_farenheit()))+"º";
	    								str_min=String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_min_farenheit()))+"º";
	    							}
	    							
	    							LL_leyoutMaxMin.addView((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, str_max, LinearLayout.LayoutParams.WRAP_CONTENT, temp_LL_parent_key_f, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.LEFT, "WEATHER_SCREEN_TODAY_MAX_TEMPERATURE_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT,1,true));
	    							// The min value is prefixed with two spaces to separate it
	    							// from the max. It differs from the max call only in its text,
	    							// its style key and one numeric argument.
	    							LL_leyoutMaxMin.addView((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, "  "+str_min, LinearLayout.LayoutParams.WRAP_CONTENT, temp_LL_parent_key_f, null, LinearLayout.LayoutParams.MATCH_PARENT, 1, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.LEFT, "WEATHER_SCREEN_TODAY_MIN_TEMPERATURE_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT,1,true));
	    									  
	    								  
	    								//LAYOUT RIGHT
	    									final LinearLayout right_container = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_LL_parent_key_right,LLparentKey, 0, 0, 0, 0, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);		
	    									LL_main_header_layout.addView(right_container);
										
	    							//weather
											    	try{
											       			// The icon is resolved the same way as in the
											       			// widget. Any exception drops only the icon, and the
											       			// status text is still added.
											       			final String id___________=String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon()));
											       			Logger.debugSR1_Full("WEATHER", "id__________: ", id___________);
											    			right_container.addView((CacheImageView) Utils_componets_View.getView_Key_MargenFull( 4, MenuManager.getMe() ,width_imgAlarma,height_imgAlarma,id___________, 31,0,0, 0,marginTotal/2,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL));
									    		}
									    		catch(Exception e){}
									    		
									    		//WEATHER TEXT VIEW STATE STATUS
									    			String str_state;
									    			try{
									    				// Any failure in the status lookup falls back to
									    				// "N/A", so the right column always gets a text
									    				// view.
									    				str_state= Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),String.valueOf(clase_weather_now.getName_status()));
									    			}
									    			catch(Exception e){	
									    				str_state="N/A";
									    			}
									    			// The status text is limited to the right column
									    			// width minus one margin. Unlike the other labels,
									    			// it passes 2 and false as the last two arguments.
									    			final TextView txtState = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, str_state, MargenParams_Right, LinearLayout.LayoutParams.WRAP_CONTENT, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 2, Gravity.CENTER_VERTICAL|Gravity.RIGHT,"WEATHER_SCREEN_CURRENT_TEMPERATURE_STRING_FONT", Gravity.CENTER,2,false);
									    			right_container.addView(txtState);
									    		

		// The returned header is added by loadViewWidgetFragment above the forecast rows.
		return LL_main_header_layout;
		
		}
	
	//**************************************WIDGETWEATHER/FRAGMENT/HEADER**********************//

	
	//**************************************WIDGETWEATHER/FRAGMENT/LISTVIEW**********************//
		
		public static View getViewWeatherItemHorizontal(final Context context, final int width_LL_parent, final int width_LL_parent_key, final Clase_weather_forecast clase_weather_forecast, final String color) {
			
			// Each forecast row has four slots that add up exactly to the given width: day text,
			// icon with a leading margin, and degree column with a trailing margin. For a width of
			// 1080: margin 54, icon 108, degrees 216, day text 1080-108-216-54-54 = 648, and
			// 648+54+108+216+54 = 1080.
			final int margen_generico= (int) (width_LL_parent*0.05);
			
			final int width_time=(int) (width_LL_parent*0.1);
			final int width_degrees=(int) (width_LL_parent*0.2);
			final int width_interior=width_LL_parent-width_time-width_degrees-margen_generico-margen_generico;
			
			
					//LL PRINCIPAL
					final LinearLayout LL_main = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(8, context, width_LL_parent, width_LL_parent_key, color, 5, 0,  0, 0, 0,Gravity.CENTER_VERTICAL|Gravity.LEFT);
			
						//DIA
							String day;
							String gradosInt;
							try{
									// The short weekday name for the entry's day is lowercased.
									// Any exception, such as a day value the date helper cannot
									// handle, shows "-" instead.
									day=UtilsDates.getStrDateDay_DayWeek_Short(context,clase_weather_forecast.getDay()).toLowerCase();
							 }
							 catch(Exception e){
									day="-";
								} 
							
							Logger.debugSR1_Full("LOBBY", "LA DATE (getWidgetWeatherItemHorizontal) ES: "+day, "");
			    		final TextView txtAlarmaDay = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, day, width_interior, width_LL_parent_key, null, LinearLayout.LayoutParams.MATCH_PARENT,  5, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.LEFT, "WEATHER_FORECAST_DAY_FONT", Gravity.CENTER_VERTICAL|Gravity.LEFT,1,true);
			    		LL_main.addView(txtAlarmaDay);

			    		
		    		//ICONO
								        	try{
									    		 	// The icon is resolved as in the header. If it
									    		 	// fails, the row keeps the day text and degrees
									    		 	// without the icon slot.
									    		 	String id=String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_forecast.getIcon()));
									    		 Logger.debugSR1_Full("WEATHER", "id__________: ", id);
									    		 LL_main.addView((CacheImageView) Utils_componets_View.getView_Key_MargenFull( 4, MenuManager.getMe(), width_time, width_LL_parent_key, id, 31, margen_generico, 0, 0, 0, Gravity.CENTER));
								         	}
								        	catch(Exception e){}
			    		
			    		
			    		//DEGREES
			    		final LinearLayout LL_degrees = (LinearLayout) Utils_componets_View.getView_Margen( 8, context, width_degrees, width_LL_parent_key, 0, 0, margen_generico, 0);
			    		// The degree column pushes its two values to its right edge and centres
			    		// them vertically.
			    		LL_degrees.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
			    		LL_main.addView(LL_degrees);
			    		
						//CELSIUS / FAHRENHEIT
							    	if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)==true){
							    		//celsius
							    		gradosInt=FuncionesWeather.Round_number(clase_weather_forecast.getTemperature_max_celsius());
							    		String str_degrees=String.valueOf(gradosInt);
							    		
					    	    		final TextView txtAlarmaDegreeC = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, str_degrees+"º", LinearLayout.LayoutParams.WRAP_CONTENT, width_LL_parent_key, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.CENTER, "WEATHER_FORECAST_MAX_TEMPERATURE_FONT", Gravity.CENTER,1,true);
									    	LL_degrees.addView(txtAlarmaDegreeC);
									    	
									    	// str_degrees is reused for the min value once the max
									    	// label has been built from it.
									    	str_degrees=String.valueOf(FuncionesWeather.Round_number(clase_weather_forecast.getTemperature_min_celsius()));
					    	    			final TextView txtAlarmaDegreeC_ = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, "  "+str_degrees+"º", LinearLayout.LayoutParams.WRAP_CONTENT, width_LL_parent_key,null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.CENTER, "WEATHER_FORECAST_MIN_TEMPERATURE_FONT", Gravity.CENTER,1,true);
									    	LL_degrees.addView(txtAlarmaDegreeC_);
					    		}
					    		else{
					    				//farenheit
					    				gradosInt=FuncionesWeather.Round_number(clase_weather_forecast.getTemperature_max_farenheit());
							    		String str_degrees=String.valueOf(gradosInt);
        			
							    		final TextView txtAlarmaDegreeC = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, str_degrees+"º", LinearLayout.LayoutParams.WRAP_CONTENT, width_LL_parent_key, null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.CENTER, "WEATHER_FORECAST_MAX_TEMPERATURE_FONT", Gravity.CENTER,1,true);
								    	LL_degrees.addView(txtAlarmaDegreeC);
								    	
								    	
								    	str_degrees=String.valueOf(FuncionesWeather.Round_number(clase_weather_forecast.getTemperature_min_farenheit()));
				    	    			final TextView txtAlarmaDegreeC_ = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit( 2, context, "  "+str_degrees+"º", LinearLayout.LayoutParams.WRAP_CONTENT, width_LL_parent_key,null, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.CENTER, "WEATHER_FORECAST_MIN_TEMPERATURE_FONT", Gravity.CENTER,1,true);
								    	LL_degrees.addView(txtAlarmaDegreeC_);
					    		}
					    		
	    		// The row is returned without an id or click listener. getWigetWeatherFull adds it
	    		// as is.
	    		return LL_main;
		      	
		    }

}
