/*
 * Builds, in code, the views of a park screen's time tab, with every size derived from the screen
 * and fragment dimensions in View_Tab_View_AND_Button. Cargar_Template_Tab_Time_Park wraps a
 * caller-supplied content layout in a fragment-sized outer layout, and Cargar_Info_Tab_Time_Park
 * then fills that same layout with a three-tab header strip over a ViewPager. The other static
 * builders return page content: an empty-state view, a scrolling list of stay cards, and a
 * timeline of stays grouped by year with year badges. Every card looks up its establishment by
 * hotel id, draws its header through getViewContentCabecera and its check-in/check-out cells
 * through getDateItem. Tapping a card loads the stay's details, or shows a connection alert when
 * there is no connection.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.Funciones_Time_Stay;
import es.obnotix.parkparquesreunidos.function.Utilidades_Park;

import java.net.URLEncoder;
import java.util.ArrayList;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.modulos.User_Establishments_Year;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.pageindicator.PagerSlidingTabStripStatic;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static builders and two int constants, with no fields of state, so every call creates
 * fresh views from the Context passed in.
 */
public class View_Tab_Time_Park {

	/**
	 * The values 0 and 1 match the tipoText cases in getDateItem, where 0 picks the start-date
	 * label and 1 the end-date label; the calls in this class pass the literals.
	 */
	public static final int TYPE_DATE_ENTRY = 0;
	public static final int TYPE_DATE_EXIT = 1;

	//Estructura
	public static View Cargar_Template_Tab_Time_Park(final Context context, LinearLayout content_resultados_testor_hoteles_intercambio){	
		// The caller's content layout is added inside this outer layout, so it must not already
		// have a parent, since addView on a view that has one throws IllegalStateException.
		LinearLayout screenSlidePageFragment = new LinearLayout(context);
		screenSlidePageFragment.setGravity(Gravity.CENTER);
		screenSlidePageFragment.setLayoutParams(new LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
		// An empty listener still makes the layout clickable, so taps on its blank areas are
		// consumed here instead of reaching views underneath.
		screenSlidePageFragment.setOnClickListener(new OnClickListener(){
			@Override
		 	public void onClick(View v){}
		});
		
		// The content layout gets the same fragment width and height as the outer layout, so the
		// two layers coincide on screen.
		LayoutParams params = new LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());

		content_resultados_testor_hoteles_intercambio.setGravity(Gravity.CENTER | Gravity.TOP);
		content_resultados_testor_hoteles_intercambio.setOrientation(LinearLayout.VERTICAL);
		content_resultados_testor_hoteles_intercambio.setLayoutParams(params);
		content_resultados_testor_hoteles_intercambio.setOnClickListener(new OnClickListener(){
			@Override
		 	public void onClick(View v){}
		});				 
		
		// This default colour is replaced later by Cargar_Info_Tab_Time_Park when the tab is
		// filled.
		content_resultados_testor_hoteles_intercambio.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
		
		screenSlidePageFragment.addView(content_resultados_testor_hoteles_intercambio);
		
		return screenSlidePageFragment;
	}
	
	/**
	 * Splits the fragment height into a header that is 10% of the screen height and a pager that
	 * takes the rest. For example, a 1600 px fragment on a 2000 px screen gives a 200 px header
	 * and a 1400 px pager. The adapter receives the stays reshaped by
	 * Funciones_Time_Stay.getArrayListClase_Time_Stay_Pager, sized to the pager area.
	 */
	public static void Cargar_Info_Tab_Time_Park(final Context context, LinearLayout content_resultados_testor_hoteles_intercambio, final ArrayList<User_Establishments> arrayListStays, final NetworkInterface mNetwork){
		
		//La altura del header será el 10% de la altura de la pantalla
		int altura_header = View_Tab_View_AND_Button.getAltoPantalla(0.10f);
		int anchoContenedor = View_Tab_View_AND_Button.getAnchoFragment();
		int altoContenedor = View_Tab_View_AND_Button.getAltoFragment();
		
		//Calculamos el ancho y el alto del contenedor descontando el header.
		int altoContenedorContenido = altoContenedor - altura_header;
		int anchoContenedorContenido = View_Tab_View_AND_Button.getAnchoFragment();
		
		// Overrides the background set by Cargar_Template_Tab_Time_Park, so this method is meant
		// to run after the template was built on the same layout.
		content_resultados_testor_hoteles_intercambio.setBackgroundColor(Config_Static_COLOR.BACKGROUND_GENERAL_VIEW_TIME_STAY);
		
		//Agregamos un margen para el header
		LinearLayout scrollline1 = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoContenedor, altura_header, 0, 0, 0, 0);
		content_resultados_testor_hoteles_intercambio.addView(scrollline1);
		scrollline1.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_HEADER_TIME_STAY);
		
		//Agregamos un margen pata el pager
		LinearLayout scrollline2 = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoContenedorContenido, altoContenedorContenido, 0, 0, 0, 0);
		content_resultados_testor_hoteles_intercambio.addView(scrollline2);
		
		// HEADER CON LOS 3 APARTADOS
		PagerSlidingTabStripStatic tabs = new PagerSlidingTabStripStatic(context);
		tabs.setLayoutParams(new LayoutParams(anchoContenedor, altura_header));
		scrollline1.addView(tabs);
		
		//Pager con el contenido de cada apartado
		ViewPager mPager = new ViewPager(context);
		mPager.setLayoutParams(new LayoutParams(anchoContenedorContenido, altoContenedorContenido));
		scrollline2.addView(mPager);
		
		//Adapter
		Recursos_Graficos.FragmentAdapterTimePark mAdapter = new Recursos_Graficos.FragmentAdapterTimePark(context, anchoContenedorContenido, altoContenedorContenido, Funciones_Time_Stay.getArrayListClase_Time_Stay_Pager(context, arrayListStays), mNetwork);		
		
		// Each of the three tabs gets a third of the container width, and integer division drops
		// the remainder; 1080 px gives 360 px per tab.
		int anchoItem = anchoContenedor / 3;
		int margen = 2;

		// A 2 px divider separates the tab items and takes the divider colour set just below.
		tabs.setdividerWidth(Integer.valueOf(margen));
		
		//Set Color divider
		tabs.setDividerColor(Config_Static_COLOR.LINEA_COLOR_DIVIDER_VERTICAL_TAB_TIME_STAY);
		tabs.setWidthTabItem(Integer.valueOf(anchoItem));
		tabs.setIndicatorColor(Config_Static_COLOR.LINEA_COLOR_SELECTED_TAB_TIME_STAY);
		tabs.setTextColor(Config_Static_COLOR.FONT_COLOR_NO_SELECTED_TAB_TIME_STAY);
		tabs.setTextColorSelected(Config_Static_COLOR.FONT_COLOR_SELECTED_TAB_TIME_STAY);
		tabs.setTypefaceFocus(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
		tabs.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		tabs.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
		tabs.setTextSizeSelected(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        tabs.setMargen_central(Integer.valueOf(5));
		
        //ADAPTER LIST
		mPager.setAdapter(mAdapter);
		
		//Set the View Pager to our Custom Tabs
		tabs.setViewPager(mPager);
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////
	
	//VIEW NO INFO
	public static View getViewNoInfoTab(Context context, int anchoVistaTab, int altoVistaTab, ArrayList<User_Establishments> arrayListStays){
		
		//Calculos para posicionar los elementos
		int marginTop = View_Tab_View_AND_Button.getAltoPantalla(0.17f);
		// The horizontal text margin is also taken from the screen height, not the width, so it
		// scales with the same 5% as the top margin.
		int marginTextTop = View_Tab_View_AND_Button.getAltoPantalla(0.05f);
		int marginTextLeftRight = View_Tab_View_AND_Button.getAltoPantalla(0.05f);
		
		// Text width is the fragment width minus both side margins, so margin, text and margin
		// together fill one fragment width; with a 2000 px screen and a 1080 px fragment this
		// gives 1080 - 2*100 = 880 px.
		int anchoTexto = View_Tab_View_AND_Button.getAnchoFragment() - (2*marginTextLeftRight);
		// The icon is a square whose side is 10% of the screen height, used for both its width and
		// height below.
		int imagen_alto = View_Tab_View_AND_Button.getAltoPantalla(0.10f);
		int fontsize = 16;
		
		LinearLayout scrollTemplate = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoVistaTab, altoVistaTab, 0, 0, 0, 0);
		// Children stack from the top and are centred horizontally, so the image and text sit in
		// the upper part of the tab.
		scrollTemplate.setGravity(Gravity.CENTER | Gravity.TOP);			
		
		//////////////////// INICIO IMAGEN NO INFO//////////////////////////////////////
		//////////////////////////////////////////////////////////////////////////////////
		ImageView imagen = new ImageView(context);
		LayoutParams params = new LayoutParams(imagen_alto, imagen_alto);
		params.setMargins(0, marginTop, 0, 0);
		imagen.setLayoutParams(params);
		imagen.setScaleType(ScaleType.FIT_CENTER);
		imagen.setImageResource(Config_Static_IMAGES.ICON_NO_RESULT_VIEW_TIME_STAY);
		scrollTemplate.addView(imagen);
		//////////////////////////////////////////////////////////////////////////////////				
		//////////////////// FIN IMAGEN NO INFO ///////////////////////////////////////
		//////////////////////////////////////////////////////////////////////////////////
		
		//////////////////// INICIO TEXTO NO INFO//////////////////////////////////////
		//////////////////////////////////////////////////////////////////////////////////
		TextView textView = new TextView(context);
		params = new LayoutParams(anchoTexto, LayoutParams.WRAP_CONTENT);
		params.setMargins(marginTextLeftRight, marginTextTop, marginTextLeftRight, 0);
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(params);
		textView.setTextColor(Color.parseColor("#afafaf"));
		textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, fontsize));
		textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		// The message text is looked up at runtime by the key MY_STAYS_NO_ITEMS.
		textView.setText(Funciones_Utilidades.Obtener_String_Key(context, "MY_STAYS_NO_ITEMS"));
		//incluimos el texto dentro del contenedor del template
		scrollTemplate.addView(textView);
		//////////////////////////////////////////////////////////////////////////////////				
		//////////////////// FIN TEXTO NO INFO ///////////////////////////////////////
		//////////////////////////////////////////////////////////////////////////////////
		
		return scrollTemplate;
	}

	//ARRAY ITEM TIPO REGISTER
	public static View getViewArrayItemStay(Context context, int anchoVistaTab, int altoVistaTab, ArrayList<User_Establishments> arrayListStays, NetworkInterface mNetworkInterface){
		
		
		////CONTENEDOR SCROLL//////////
		ScrollView scrollTemplate = new ScrollView(context);
		scrollTemplate.setLayoutParams(new FrameLayout.LayoutParams(anchoVistaTab, altoVistaTab));
		//incluimos todo el contenido en un contenedor con scroll
		
		LinearLayout contenedor = (LinearLayout) Utils_componets_View.getView(0, context, anchoVistaTab, LayoutParams.WRAP_CONTENT);
		scrollTemplate.addView(contenedor);
		
		// A null or empty list leaves the container empty, and the scroll view is still returned
		// rather than the no-info view.
		if(arrayListStays != null && arrayListStays.size() > 0){
			for(int i = 0; i < arrayListStays.size(); i++){
				// Only the final stay is built with true as its third argument; every earlier stay
				// is built with false.
				if(i == arrayListStays.size() - 1){
					contenedor.addView(getViewItemStay(context, anchoVistaTab, true, arrayListStays.get(i),mNetworkInterface));
				} else{
					contenedor.addView(getViewItemStay(context, anchoVistaTab, false, arrayListStays.get(i),mNetworkInterface));
				}
			}
		}
		return scrollTemplate;
	}
	
	//ARRAY PAST ITEM
	public static View getViewArrayItemStayPast(Context context, int anchoVistaTab, int altoVistaTab, ArrayList<User_Establishments> arrayListStays, final NetworkInterface mNetworkInterface){
		
		////CONTENEDOR SCROLL//////////
		ScrollView scrollTemplate = new ScrollView(context);
		scrollTemplate.setLayoutParams(new FrameLayout.LayoutParams(anchoVistaTab, altoVistaTab));
		//incluimos todo el contenido en un contenedor con scroll
		
		LinearLayout contenedor = (LinearLayout) Utils_componets_View.getView(0, context, anchoVistaTab, LayoutParams.WRAP_CONTENT);
		scrollTemplate.addView(contenedor);
		
		// A stay whose row fails to build is logged and skipped; the rows after it are still added.
		try{

			// Regroups the stays into per-year buckets, each giving a year string and its own list
			// of stays. If this call or the loop throws outside the per-row try, the rows already
			// added remain and the scroll view is returned anyway.
			ArrayList<User_Establishments_Year> arrayListTemp = Funciones_Time_Stay.getArrayListClase_Establisment_by_Year(context, arrayListStays);
			
			if(arrayListTemp != null && arrayListTemp.size() > 0){
				
				boolean eslastItemStayPast = false;
				
				// Once the last bucket is reached, the flag below turns true and stays true for
				// the rest of the loop.
				for(int i = 0; i < arrayListTemp.size(); i++){
					
					// Marks the last year bucket, because only a row in that bucket may be passed
					// true as its last-item argument.
					if(i == arrayListTemp.size() -1){
						eslastItemStayPast = true;
					}
					// Reset for each year; it turns true only after the year's last stay is added,
					// so the earlier stays of that year always pass false.
					boolean eslastItemForYear = false;
					
					for(int j = 0; j < arrayListTemp.get(i).getArrayListUser_Establishments().size(); j++){
						try{
						
						// Worked trace for two buckets holding 2 and 1 stays: the first stay gets
						// the year header and false, the second gets no header and true & false =
						// false, and the single stay of the last bucket gets the header and true &
						// true = true.
						if(j == arrayListTemp.get(i).getArrayListUser_Establishments().size() -1){
							
							//LA estancia pasada final sólo podrá ser el último item del final de la lista de estancias pasadas. Le pasamos también el header de cada grupo de fechas
							if(j==0){								
								//esUltimo & esUltimoDelAño # comprobamos si se trata del ultimo año de todos los que hay y si se trata del útlimo item de ese año
								contenedor.addView(getViewItemStayPast(context, anchoVistaTab, altoVistaTab, true & eslastItemStayPast, arrayListTemp.get(i).getArrayListUser_Establishments().get(j), getHeaderYear(context, arrayListTemp.get(i).getYear()),mNetworkInterface));
							} else {
								// A bucket's last stay that is not also its first gets no year
								// header, because the header was already attached to that bucket's
								// first row.
								contenedor.addView(getViewItemStayPast(context, anchoVistaTab, altoVistaTab, true & eslastItemStayPast, arrayListTemp.get(i).getArrayListUser_Establishments().get(j), null,mNetworkInterface));
							}
							// Set only after the year's last row is added, so this value never
							// reaches a row of the same year.
							eslastItemForYear = true;
						} else {//NO fuimos el útimo item del grupo de items list de cada grupo de fecha
							
							// The first stay of every year carries that year's header badge from
							// getHeaderYear; the following stays pass null so the badge appears
							// only once per group.
							if(j==0){
								//esUltimo & esUltimoDelAño
								contenedor.addView(getViewItemStayPast(context, anchoVistaTab, altoVistaTab, eslastItemForYear & eslastItemStayPast, arrayListTemp.get(i).getArrayListUser_Establishments().get(j), getHeaderYear(context, arrayListTemp.get(i).getYear()),mNetworkInterface));
							} else {
								contenedor.addView(getViewItemStayPast(context, anchoVistaTab, altoVistaTab, eslastItemForYear & eslastItemStayPast, arrayListTemp.get(i).getArrayListUser_Establishments().get(j), null,mNetworkInterface));
							}
						}
						} catch (Exception e) {
							// The row is not added when it throws, so that stay is missing from
							// the timeline.
							Logger.debugSR1_Basic("ESTANCIAS", "error al cargar estancia pasada: "+e);
						}
					}
				}
				
			}
			
		} catch (Exception e) {
			
		}
		
		return scrollTemplate;
	}
	
	/**
	 * Builds one timeline row as a RelativeLayout holding two children: a 1 px grey vertical line,
	 * placed using the date-column width and marginFecha as margins, and a right-aligned column.
	 * The column holds the optional year header followed by the card from getViewItemPast. The row
	 * keeps at least the given tab height.
	 */
	public static View getViewItemStayPast(final Context context, int anchoVistaTab, int altoVistaTab, boolean eslastItemStayPast, final User_Establishments objeto,  View headerItemYear, final NetworkInterface mNetworkInterface){
		
		// POR CADA REGISTRO INDIVIDUALMENTE
		// fila-> linea vertical, columnaDetalle(header año, item)
		
		//Margenes para la tarjeta
		int marginFilaDerecha = (int) (View_Tab_View_AND_Button.getAnchoPantalla()*0.05);
		// The card column is the tab width less 5% of the screen width, and that same amount is
		// used as the column's margin.
		int anchoFila = anchoVistaTab - marginFilaDerecha;
		int anchoPantalla = View_Tab_View_AND_Button.getAnchoPantalla();
		int anchoColumnaFecha = (int) (View_Tab_View_AND_Button.getAnchoPantalla()*0.2);
		// The vertical offset of the timeline line is 11.5% of the screen height; it also enters
		// the line-height calculation below.
		int marginFecha = (int) (View_Tab_View_AND_Button.getAltoPantalla()*0.115);
		
		//Alto del item
		int altoItemStay = View_Tab_View_AND_Button.getAltoPantalla(0.24f);
		
		//procesamos las fechas
		Logger.debugSR1_Basic("ESTANCIAS", "id hotel del user "+objeto.getId_Hotel());
		// If this lookup returns null, the next line throws a NullPointerException outside this
		// method's try block. getViewArrayItemStayPast catches that per row, so the stay is
		// skipped.
		Establishment id_establihsment = Funciones_Stay.getEstablismentEstanciaForId(context, objeto.getId_Hotel());
		Logger.debugSR1_Basic("ESTANCIAS", "id hotel pillado "+id_establihsment.getid_Establishment());
		
		
		//CONTENEDOR FILA, Alto minimo el que nos indique el parametro altoVistaTab (Lo necesitamos para la barra)
		RelativeLayout fila = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, anchoPantalla, LayoutParams.MATCH_PARENT, 0, 0, 0, 0);	
		// The minimum height keeps the row, and with it the line, at least as tall as the pager
		// page even for a single short card.
		fila.setMinimumHeight(altoVistaTab);
		
		// Any exception while building the line or the card is swallowed, and the row is returned
		// with whatever children were already added.
		try{	
			//LINEA VERTICAL ///////// 1PX DE ANCHO - alto mínimo el indicado por el viewpager
			LinearLayout linea = (LinearLayout) Utils_componets_View.getView_Margen(11, context, 1, LayoutParams.MATCH_PARENT, anchoColumnaFecha, marginFecha, 0, 0);
			linea.setMinimumHeight(altoVistaTab);
			fila.addView(linea);

			// CONTENEDOR TARJETA EXTERIOR 
			LinearLayout columnaDetalle = (LinearLayout) Utils_componets_View.getView_Margen(11, context, anchoFila, LayoutParams.WRAP_CONTENT, 0, 0, marginFilaDerecha, 0);
			//agregamos el Layout columnaDetalle al contenedor fila
			fila.addView(columnaDetalle);
			//alineamos el contenido a la derecha
			columnaDetalle.setGravity(Gravity.RIGHT);
			
	 		//TITULO
	 		if(headerItemYear != null){
	 			//lo agregamos
	 			columnaDetalle.addView(headerItemYear);
	 		}
			
	 		//Contenido del item listStayPast
	 		columnaDetalle.addView(getViewItemPast(context, anchoFila, anchoColumnaFecha, objeto, id_establihsment,mNetworkInterface));
			
	 		//reajustamos el alto de la línea
	 		RelativeLayout.LayoutParams paramsLinea = (RelativeLayout.LayoutParams) linea.getLayoutParams();
			// Replaces the MATCH_PARENT height with four item heights plus two offsets; on a 2000
			// px screen that is 480*4 + 2*230 = 2380 px.
			paramsLinea.height = altoItemStay*4 + 2*marginFecha;
	 		//reasignamos paramsLinea
	 		linea.setLayoutParams(paramsLinea);
	 		linea.setBackgroundColor(Color.GRAY);
	 		
		} catch (Exception e) {
		}
		
		return fila;
	}
	
	/**
	 * Builds one horizontal card row: a date column with the check-in day over the short month
	 * name, a dot icon, then a grey detail column holding the establishment header and the two
	 * date cells. A tap loads the stay's details when a connection is available, or shows a
	 * connection alert otherwise.
	 */
	public static View getViewItemPast(final Context context, int ancho, int anchoColumnaFecha, final User_Establishments objeto, final Establishment id_establihsment, final NetworkInterface mNetworkInterface){
		
		int altoColumnasFechaHora = View_Tab_View_AND_Button.getAltoPantalla(0.02f);
		
		int altoFilaFecha = View_Tab_View_AND_Button.getAltoPantalla(0.22f);
		int altoColumnaFecha = View_Tab_View_AND_Button.getAltoPantalla(0.14f);
		
		// The space under the header is the row height minus the header height; on a 2000 px
		// screen that is 440 - 280 = 160 px, and it becomes the height of the date cells.
		int altoSpace = altoFilaFecha-altoColumnaFecha;
		int altoSpace_Contenido = altoSpace/2;
		
		int anchoFecha = (int) (View_Tab_View_AND_Button.getAnchoPantalla()*0.04);
		
		//Responsive
		int anchoSpace = (int) (View_Tab_View_AND_Button.getAnchoPantalla()*0.05);
		
		// Worked for a 1080 px wide screen with ancho 1026 and anchoColumnaFecha 216: anchoFecha
		// is 43 and anchoSpace 54, so the data column is 1026 - (216 + 21 + 54) = 735 px.
		int anchoColumnaDatos = ancho - (anchoColumnaFecha + (anchoFecha/2) + anchoSpace);//Inicio
		
		// Centres the dot vertically in the row: with a 440 px row and a 43 px dot, the top margin
		// is 220 - 21 = 199 px.
		int marginTopFecha = (altoFilaFecha/2) - (anchoFecha/2);
		
		
		// The date column gives up half the dot's width, so the dot sits half over the column
		// boundary; 216 - 21 gives 195 px.
		int anchoColumna = anchoColumnaFecha - (anchoFecha/2);
		int anchoContenidoColumna = anchoColumna - 0;
		
		
		//Creamos las fecha con los datos ya procesados
		LinearLayout fila = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho, altoFilaFecha, 0, 0, 0, altoColumnasFechaHora);
		
		
		//tamaño de fuente lista
		int tam_fuente = 16;
		//procesamos la fecha
		String dia = "";		
		String mes = "";
		
		// If the check-in date cannot be read, the day and month stay empty strings and the date
		// column shows blank text instead of failing.
		try {
					
			mes = UtilsDates.getMesShorDate(objeto.getUser_CheckIn());
		} catch (Exception e) {
									
		}
				
		try {
					
			dia = UtilsDates.getDayForDate(objeto.getUser_CheckIn());
		} catch (Exception e) {
									
		}
		
		//Columna Fecha, contiene dia y mes
		LinearLayout columna_fecha = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoColumna, altoFilaFecha, 0, 0, 0, 0);
		columna_fecha.setGravity(Gravity.CENTER);


		fila.addView(columna_fecha);
		

		TextView textView = new TextView(context);
		LayoutParams params = new LayoutParams(anchoContenidoColumna, LayoutParams.WRAP_CONTENT);
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(params);
		textView.setTextColor(Config_Static_COLOR.VIEW_TIME_STAY_COLOR_TEXT_HEADER_YEAR);
		
		textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, tam_fuente));
		textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
		textView.setText(dia);
		
		try{
			// A negative extra spacing of 10 px pulls the lines of the text closer together; it is
			// guarded so a failure there leaves the default spacing.
			textView.setLineSpacing(-10, 1);
		}catch (Exception e){
			
		}
		
		columna_fecha.addView(textView);
		
		textView = new TextView(context);
		params = new LayoutParams(anchoContenidoColumna, LayoutParams.WRAP_CONTENT);
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(params);
		textView.setTextColor(Config_Static_COLOR.VIEW_TIME_STAY_COLOR_TEXT_HEADER_YEAR);
		textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, tam_fuente));
		textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		textView.setText(mes);
		
		try{
			textView.setLineSpacing(-10, 1);
		}catch (Exception e){
			
		}
		
		columna_fecha.addView(textView);
		
		//Ponemos imagen de puntos
		ImageView imagen = new ImageView(context);
		LayoutParams paramsImage = new LayoutParams(anchoFecha, anchoFecha);
		
		paramsImage.setMargins(0, marginTopFecha, 0, 0);
		imagen.setLayoutParams(paramsImage);		
		imagen.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imagen.setImageResource(Config_Static_IMAGES.VIEW_TIME_STAY_ITEM_POINTS_ICON);
		fila.addView(imagen);
		
		
		//Info - columna de detalle
		LinearLayout columnaDetalle = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoColumnaDatos, altoFilaFecha, anchoSpace, 0, 0, 0);
		columnaDetalle.setBackgroundColor(Color.GRAY);
		fila.addView(columnaDetalle);
		
		//Info - cabecera
		RelativeLayout headerItemYear = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, anchoColumnaDatos, altoColumnaFecha, 0, 0, 0, 0);
		columnaDetalle.addView(headerItemYear);
		
		//carga el contenido de la cabecera
		getViewContentCabecera(context, anchoColumnaDatos, altoColumnaFecha, headerItemYear, id_establihsment );
		
		
		//Info - Fechas "Desde"/"Hasta"
		LinearLayout linearFechas = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho, altoSpace, 0, 0, 0, 0);
		columnaDetalle.addView(linearFechas);
		
		
		String start = "";
		String end = "";
		
 		try{
 			start = UtilsDates.FormatearFechaDay_MonthLong(objeto.getUser_CheckIn());																		
 		} catch (Exception e) {
 					
 		}
		
 		// On failure the end date is left empty, so only the cell's label shows.
 		try{
 			end = UtilsDates.FormatearFechaDay_MonthLong(objeto.getUser_CheckOut());
 		} catch	(Exception e) {
 			end = ""; 
 		}
		
		// Each cell gets a 2 px right margin; the fifth argument picks the label, 0 for the start
		// date and 1 for the end date.
		linearFechas.addView(getDateItem(context, (int) (anchoColumnaDatos*0.5), altoSpace, 2, 0, start));
		linearFechas.addView(getDateItem(context, (int) (anchoColumnaDatos*0.5), altoSpace, 2, 1, end));

		
		
		// The listener is on the whole row, so a tap on the date column, the dot or the details
		// opens the same stay.
		fila.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Logger.debugSR1_Basic("ELASTIC", "onclick viewtime");

				if(!Funciones_aux.NoHayConexion(context)){
					Funciones_Stay.LoadInfoStayElasticSR1(context, Integer.valueOf(objeto.getId_Hotel()), mNetworkInterface, false);					 
				} else {
					Funciones_Stay.AlertaConnection();
				}				 	
			}
		});
		
		return fila;
	}
	
	//HEADER YEAR
	public static View getHeaderYear(final Context context, String year){
		
		// The badge is 20% of the screen width, the same share used for the date column in
		// getViewItemStayPast, so it lines up with the timeline column.
		int ancho = (int) (View_Tab_View_AND_Button.getAnchoPantalla()*0.20);
		int alto =  (int) (View_Tab_View_AND_Button.getAltoPantalla()*0.045);
		// The text takes 80% of the badge width and the rest is split evenly on both sides; with a
		// 216 px badge that is 172 px of text and 22 px on each side.
		int anchoRelleno = (int) (ancho*0.8);
		int margenIzquierdo = (ancho-anchoRelleno)/2;
		// 3.5% of the screen height is passed as the badge's top and bottom margins, spacing it
		// from the cards around it.
		int margenTopBottom = (int) (View_Tab_View_AND_Button.getAltoPantalla()*0.035);
		
		//Contenedor
		LinearLayout fila = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho, alto, 0, margenTopBottom, 0, margenTopBottom);
		// The background bitmap is drawn at exactly the badge's own width and height, so it needs
		// no scaling.
		Utilidades_Park.setBackground(fila, new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackground(ancho, alto, 10, Config_Static_COLOR.VIEW_TIME_STAY_COLOR_BACKGROUND_HEADER_YEAR)));
		
		//Texto del año
		TextView textView = new TextView(context);
		LayoutParams params = new LayoutParams(anchoRelleno, alto);
		params.setMargins(margenIzquierdo, 0, margenIzquierdo, 0);
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(params);
		textView.setTextColor(Config_Static_COLOR.VIEW_TIME_STAY_COLOR_TEXT_HEADER_YEAR);
		
		textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
		textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
		textView.setText(year);						
		
		//incluimos el texto dentro del contenedor
		fila.addView(textView);
			
		return fila;
	}
	
	//ITEM STAY INDIVIDIDUAL
	public static View getViewItemStay(final Context context, int anchoVistaTab, boolean isOver, final User_Establishments objeto, final NetworkInterface mNetworkInterface){
		
		// 2% of the screen height serves as the card's margin on every side; the card width is the
		// tab width minus two margins, so 1080 - 2*40 = 1000 px on a 1080x2000 screen.
		int margenItem = View_Tab_View_AND_Button.getAltoPantalla(0.02f);
		int anchoItem = anchoVistaTab - (2*margenItem); 
		int altoItemStay = View_Tab_View_AND_Button.getAltoPantalla(0.22f);
		int altoColumnaFecha = View_Tab_View_AND_Button.getAltoPantalla(0.14f);
		
		// The date strip height is the card height minus the header; 440 - 280 = 160 px on a 2000
		// px screen.
		int altoSpace = altoItemStay-altoColumnaFecha;
		
		
		// The row below the header holds two date cells at 37% and the map at 26%: 370, 370 and
		// 260 px of a 1000 px card.
		int anchoColumnaFecha = (int) (anchoItem*0.37);
		int anchoImagen = (int) (anchoItem*0.26);
		
		
		//Responsive
		int marginEntreFechas = altoSpace/2;
		
		
		//procesamos las fechas
		Logger.debugSR1_Basic("ESTANCIAS", "id hotel del user "+objeto.getId_Hotel());
		// If this lookup returns null, the next line throws a NullPointerException before any view
		// of the card is built.
		Establishment id_establihsment = Funciones_Stay.getEstablismentEstanciaForId(context, objeto.getId_Hotel());
		Logger.debugSR1_Basic("ESTANCIAS", "id hotel pillado "+id_establihsment.getid_Establishment());
		
		//Contenedor fila
		LinearLayout fila = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoItem, altoItemStay, margenItem, margenItem, margenItem, margenItem);	
		fila.setBackgroundColor(Color.GRAY);
		//agregamos el onclick para dte las fechas, logo y demás 
		fila.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View v) {
					
					Logger.debugSR1_Basic("ELASTIC", "onclick viewtime");

					if(!Funciones_aux.NoHayConexion(context)){
						 Funciones_Stay.LoadInfoStayElasticSR1(context, Integer.valueOf(objeto.getId_Hotel()), mNetworkInterface, false);					 
					} else {
						 Funciones_Stay.AlertaConnection();
					}
				 
				}
		});
		
		
		//HEADER - CABECERA //
		RelativeLayout headerColumnLogo = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, anchoItem, altoColumnaFecha, 0, 0, 0, 0);		
		fila.addView(headerColumnLogo);
		
		//carga el contenido de la cabecera
		getViewContentCabecera(context, anchoItem, altoColumnaFecha, headerColumnLogo, id_establihsment );
		
		//FILA DE FECHAS (desde/hasta) 
		LinearLayout linearFechas = (LinearLayout) Utils_componets_View.getView_Margen(8, context, anchoItem, altoSpace, 0, 0, 0, 0);		
		fila.addView(linearFechas);
		
		String start = "";
		String end = "";
		
 		try{
 			start = UtilsDates.FormatearFechaDay_MonthLong(objeto.getUser_CheckIn());																		
 		} catch (Exception e) {
 					
 		}
		
 		try{
 			end = UtilsDates.FormatearFechaDay_MonthLong(objeto.getUser_CheckOut());
 		} catch	(Exception e) {
 			end = ""; 
 		}
		
 		//TEXTO FECHAS
		linearFechas.addView(getDateItem(context, anchoColumnaFecha, altoSpace, 2, 0, start));
		// The same 0/1 choice as in getViewItemPast selects the start and end labels.
		linearFechas.addView(getDateItem(context, anchoColumnaFecha, altoSpace, 2, 1, end));
		
		
		// The white column under the map matches the white date cells, so the strip looks uniform.
		LinearLayout columnaImagen = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoImagen, altoSpace, 0, 0, 0, 0);		
		columnaImagen.setGravity(Gravity.CENTER);
		linearFechas.addView(columnaImagen);
		columnaImagen.setBackgroundColor(Color.WHITE);
		
		try {			
		
			//Mapa estático con la ubicación del establecimiento
			String map_url = "https://maps.googleapis.com/maps/api/staticmap?" +
	                "center="+id_establihsment.getlatitud()+","+id_establihsment.getlongitud() +
	                "&zoom=14&size=100x100&maptype=roadmap" +
	                "&markers="+ URLEncoder.encode("color:0x78276A|label:S|"+id_establihsment.getlatitud()+","+id_establihsment.getlongitud(), "UTF-8");
			
			Logger.debugSR1_Full("GOOGLE_MAPS", "url_google_maps: "+map_url, "");

			ImageView imagenMapa = new ImageView(context);
	        LayoutParams paramsImage = new LayoutParams(anchoImagen, altoSpace);
	        paramsImage.setMargins(0, 0, 0, 0);
	        imagenMapa.setLayoutParams(paramsImage);
	        
	        // CENTER_CROP fills the wider map cell from the square 100x100 image, trimming its
	        // edges instead of leaving bands.
	        imagenMapa.setScaleType(ScaleType.CENTER_CROP);
	        
	        columnaImagen.addView(imagenMapa);
	        
			//CARGAMOS LA IMAGEN
			Gestion_Imagenes_Precarga.mImageFetcher.loadImagePasarela(map_url, imagenMapa);
			
		} catch (Exception e) {
		}
		// Making the map column clickable with an empty listener means taps on the map are
		// consumed there and do not trigger the card's details listener.
		columnaImagen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		

		return fila;
	}

	/**
	 * Builds one white, centred date cell: a bold label above the formatted date, each taking 80%
	 * of the cell width. A tipoText other than 0 or 1 leaves the label empty.
	 */
	public static View getDateItem( final Context context,  int anchoVistaTab, int altoVistaTab, int margenDerecho, int tipoText, String dato){
		 
		LinearLayout content_dateItem = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoVistaTab, altoVistaTab, 0, 0, margenDerecho, 0);
		content_dateItem.setGravity(Gravity.CENTER);	
		//aseignamos un color de fondo
		content_dateItem.setBackgroundColor(Color.WHITE);

		// With a 370 px cell the texts are 296 px wide, leaving a margin on both sides.
		int anchoRelleno = (int) (anchoVistaTab*0.8);
		
		//ANCHO LABEL
		String textElement_label = "";
		switch (tipoText){
			case 0: //Fecha inicio
				textElement_label = Funciones_Utilidades.Obtener_String_Key(context, "START_DATE_SHORT");
				break;
			case 1:	//Fecha final
				textElement_label = Funciones_Utilidades.Obtener_String_Key(context, "END_DATE_SHORT");
				break;
		}
		
		int fontsizeLabel = 12;		
		
		TextView textView = new TextView(context);
		LayoutParams params = new LayoutParams(anchoRelleno, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		textView.setGravity(Gravity.TOP | Gravity.CENTER);
		textView.setLayoutParams(params);
		textView.setTextColor(Config_Static_COLOR.VIEW_TIME_STAY_COLOR_TEXT_ITEM_TYPE_DATE);
		textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, fontsizeLabel));

		textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));

		textView.setText(textElement_label);

		
		try{
			textView.setLineSpacing(-8, 1);
		}catch (Exception e){
			
		}
		//incluimos el texto dentro del contenedor del template
		content_dateItem.addView(textView);
		
		//ANCHO DATO
		int fontsizeData = 13;	
		
		TextView textView2 = new TextView(context);
		LayoutParams params2 = new LayoutParams(anchoRelleno, LayoutParams.WRAP_CONTENT);
		params2.setMargins(0, 0, 0, 0);
		textView2.setGravity(Gravity.TOP | Gravity.CENTER);

		textView2.setLayoutParams(params2);
		textView2.setTextColor(Config_Static_COLOR.VIEW_TIME_STAY_COLOR_TEXT_ITEM_DATE);
		textView2.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, fontsizeData));

		textView2.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));

		textView2.setText(dato);
		// A single line with a trailing ellipsis keeps a long date from growing the cell's height.
		textView2.setSingleLine();
		textView2.setEllipsize(TextUtils.TruncateAt.END);
		
		//incluimos el texto dentro del contenedor del template
		content_dateItem.addView(textView2);
		
		return content_dateItem;
		
	} 
	
	/**
	 * Fills the given RelativeLayout in layers added in order: the establishment photo, a
	 * translucent overlay, then a bottom-aligned row with name and city on the left and the logo
	 * on the right. Children added later are drawn over earlier ones.
	 */
	public static void getViewContentCabecera(final Context context, int anchoVistaTab, int altoVistaTab, final RelativeLayout contenedor, final Establishment id_establihsment ){
		
		//Margenes 
		int anchoColumnaCiudad =  (int) (anchoVistaTab*0.75);
		int anchoColumnaLogo =  anchoVistaTab - anchoColumnaCiudad;
		int anchoLogo =  	    (int) (anchoColumnaLogo*0.7);
		int altoLogo = (int) (altoVistaTab*0.6);
		
		// Any exception here ends the build at that point, and the layers already added stay in
		// the container.
		try {
			int margenTop = View_Tab_View_AND_Button.getAltoPantalla(0.02f);

			//////////////////// INICIO IMAGEN ///////////////////////////////////
			ImageView contenidoImagen = new ImageView(context);
			// The photo is given a square of the header width, larger than the header, and
			// CENTER_CROP fills the space.
			contenidoImagen.setLayoutParams(new LayoutParams(anchoVistaTab, anchoVistaTab));
			//Tipo de escala que se le aplicara a la imagen si tamaño es superior
			contenidoImagen.setScaleType(ScaleType.CENTER_CROP);
			contenidoImagen.setBackgroundColor(Color.GRAY);
			contenedor.addView(contenidoImagen);
			
			//CARGAMOS LA PRIMERA IMAGEN DE LA ESTANCIA, SINO LA DEFAULT
				String img = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(Activity_Principal.getMe(), "DEFAULT_IMAGE"));
				try{
					if(id_establihsment.getimages() != null && id_establihsment.getimages().size() >0){
						img = String.valueOf(id_establihsment.getimages().get(0));
					}
				} catch(Exception e){				
				}
					
			
			//Capa de transparencia
			LinearLayout apiladorTransparent = new LinearLayout(context);
	        LayoutParams params = new LayoutParams(anchoVistaTab, anchoVistaTab);
	        apiladorTransparent.setLayoutParams(params);
	        apiladorTransparent.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST);
	        // The overlay is added after the photo, so it tints the picture behind the white name
	        // and city text.
	        contenedor.addView(apiladorTransparent);
	        
			//CARGAMOS LA IMAGEN
			String imagenURL = Gestion_Imagenes_Precarga.getImagenMedianaLDURL(String.valueOf(img), Activity_Principal.getMe());
			contenidoImagen.setScaleType(ScaleType.CENTER_CROP);
			// Only the medium-size URL derived from the chosen image id is loaded into the photo.
			Gestion_Imagenes_Precarga.mImageFetcher.loadImage(imagenURL, contenidoImagen);
	
			
    		LinearLayout nombreEstablishment = (LinearLayout) Utils_componets_View.getView_Margen(8, context, anchoVistaTab, altoVistaTab, 0, 0, 0, 0);
    		
	    	// Agregar linear layout al contenedor principal
	    	contenedor.addView(nombreEstablishment);
	    	// Bottom-left gravity pushes the name and city to the lower edge of the header, over
	    	// the tinted photo.
	    	nombreEstablishment.setGravity(Gravity.BOTTOM | Gravity.LEFT);

    	   	LinearLayout columnaTextos = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoColumnaCiudad, altoVistaTab, 0, 0, 0, 0);
    		
	    	nombreEstablishment.addView(columnaTextos);
	    	columnaTextos.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			//nombreEstablisment
			TextView textView = new TextView(context);
			LayoutParams params2 = new LayoutParams(anchoColumnaCiudad, LayoutParams.WRAP_CONTENT);
			params2.setMargins(margenTop, 0, 0, 0);
			textView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			textView.setLayoutParams(params2);
			textView.setTextColor(Color.parseColor("#ffffff"));
			
			textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
			
			textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
			textView.setText(id_establihsment.getname());
			//incluimos el texto dentro del contenedor del template
			columnaTextos.addView(textView);
			
			//nombreCiudad
			textView = new TextView(context);
			params2 = new LayoutParams(anchoColumnaCiudad, LayoutParams.WRAP_CONTENT);
			// Only the city line gets a bottom margin, which lifts both texts off the header's
			// bottom edge.
			params2.setMargins(margenTop, 0, 0, margenTop);
			textView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
			textView.setLayoutParams(params2);
			textView.setTextColor(Color.parseColor("#ffffff"));
			
			textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
			
			textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			textView.setText(id_establihsment.getcity());
			//incluimos el texto dentro del contenedor del template
			columnaTextos.addView(textView);
			

    		
	    	LinearLayout columnaLogo = (LinearLayout) Utils_componets_View.getView_Margen(0, context, anchoColumnaLogo, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
    		
	    	nombreEstablishment.addView(columnaLogo);
	    	columnaLogo.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.BOTTOM);
			//LOGO O PLACEHOLDER
	    	ImageView imagen = new ImageView(context);
	        LayoutParams params3 = new LayoutParams(anchoLogo, altoLogo);
	        
	        imagen.setLayoutParams(params3);
	        imagen.setScaleType(ScaleType.FIT_CENTER);
	    	columnaLogo.addView(imagen);
	        
	    	// An id of -1 means the establishment has no logo, and a bundled placeholder image is
	    	// shown instead of loading one.
	    	if(id_establihsment.getid_logotipe() != -1){
	    		String imagenURL2 = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_establihsment.getid_logotipe()), Activity_Principal.getMe());
	    		imagen.setScaleType(ScaleType.FIT_CENTER);
	    		Gestion_Imagenes_Precarga.mImageFetcher.loadImage(imagenURL2, imagen);
	    	} else {
	    		imagen.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO);
	    	}
	    	
		} catch (Exception e) {
	
		}

	}
	
}
