/*
 * Fills the generic-module list held in static fields of Views_GenericMC and routes item taps to
 * the detail screen. It also builds two overlay badges for an item: a price label, and an
 * open/closed status with today's current time slot. Each badge gets a rounded, semi-transparent
 * bitmap background. That background is only drawn after the badge's first layout, because the
 * bitmap needs the real width and height. Every method that casts context to Activity needs an
 * Activity-backed context.
 */
package smart.resortuno.template.Function_View.Generic_MC;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.Adapter_View.AdapterGenericMC;
import smart.resortuno.template.SR1.Views_GenericMC;
import smart.resortuno.views.Utils_componets_View;

public class Function_GenericMC {

	public Function_GenericMC() {
		super();
	}

	/**
	 * The work is posted to the UI thread. The list view is detached, a new adapter tied to
	 * _id_voucher is filled item by item, and the list is stored as the on-screen list before the
	 * adapter is reattached.
	 */
	public static void UpdateListView(final Context context, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, final int _id_voucher){
		((Activity)context).runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						int v=Obtener_Todos_Item_Modulo.size();

						Views_GenericMC.adapterGenericMC = new AdapterGenericMC(context, 0, _id_voucher);
						Views_GenericMC.lista_generic_v2.setAdapter(null);							

						for (int i = 0; i < v; i++) {				
							Views_GenericMC.adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(i));
						}						
						Views_GenericMC.Obtener_Todos_Item_Modulo_en_pantalla = Obtener_Todos_Item_Modulo;
						Views_GenericMC.lista_generic_v2.setAdapter(Views_GenericMC.adapterGenericMC);
						Views_GenericMC.adapterGenericMC.notifyDataSetChanged();											
					}
				}
				);
	}

	/**
	 * The on-screen list is nulled before the try block. If replacing the adapter throws, the list
	 * reference stays null and the old adapter remains attached.
	 */
	public static void clearListView(Context context){
		Views_GenericMC.Obtener_Todos_Item_Modulo_en_pantalla=null;
		try{
			Views_GenericMC.adapterGenericMC = new AdapterGenericMC(context, 0, -1);
			Views_GenericMC.lista_generic_v2.setAdapter(Views_GenericMC.adapterGenericMC);
			Views_GenericMC.adapterGenericMC.notifyDataSetChanged();
		}catch(Exception e){}
	}

	/**
	 * Refreshes the current adapter in place. Failures, such as the adapter not being created yet,
	 * are ignored.
	 */
	public static void notifyAdapterGenericMC(){
		try{
			Views_GenericMC.adapterGenericMC.notifyDataSetChanged();
		}catch(Exception e){
		}
	}

		//informe estoy en carga de detalle o cambio de view de detalle si es en general
		public static void load_generic_detail(final int module_id, final int item_id, final int _id_voucher, final int servicetype_id, String titulo, final boolean from_back, final int switch_){
	
			// switch_ 4 and 5 always open the generic detail. With 7, module 7 goes to
			// va_a_tours_anterior and other modules go to the generic detail. Other values do
			// nothing.
			switch (switch_) {				
			case 4:	
			case 5:	
				Load_generic_detail_view(module_id, item_id, _id_voucher, servicetype_id, titulo, from_back);							
				break;
				
			case 7:
				
				Logger.debugSR1_Basic("testin app", "en parques "+module_id+" "+item_id+" "+titulo+" "+from_back);
				
				if(module_id==7){
					FuncionesGenericModule.va_a_tours_anterior(module_id, item_id, titulo, from_back);					
				}else{
					//vas al load de parques
					Load_generic_detail_view(module_id, item_id, _id_voucher, servicetype_id, titulo, from_back);
				}				
				break;

			default:
				break;
			}
		}
		
		/**
		 * Every argument is passed as a string in a TreeMap carried by a Navegacion for screen 59.
		 * The navigation store is updated before fragment 59 is shown.
		 */
		public static void Load_generic_detail_view(int module_id, int item_id, int _id_voucher, int servicetype_id, String titulo, boolean from_back){
	        TreeMap<String, String> tmp = new TreeMap<String, String>();
	        
	        tmp.put("module", String.valueOf(module_id));
	        tmp.put("item", String.valueOf(item_id));
	        tmp.put("map", String.valueOf(servicetype_id));
	        try{
	            tmp.put("titulo", titulo);
	        }catch(Exception e){}	        
	        
	        // A voucher of 0 means none, so the "voucher" key is left out instead of being sent as
	        // "0".
	        if(_id_voucher!=0){
	            tmp.put("voucher", String.valueOf(_id_voucher));
	        }	       	        
	        
	        Navegacion nav = new Navegacion(59, 0,tmp);

	        //aniade elemento como saltar uno
	        if(from_back){
	            // A back navigation calls Elemento_anterior_al_actual instead of appending a new
	            // entry through Aniadir_Elemento.
	            Almacen_Navegacion.Elemento_anterior_al_actual(nav);
	        }else{
	            Almacen_Navegacion.Aniadir_Elemento(nav);	
	        }        
	        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
		}

		/**
		 * Returns null when the price is the -1 marker, when checkPriceIsNotZero rejects it, or
		 * when any step throws. This includes the layout-params cast below.
		 */
		public static View getContentPrice(final Context context,final int height_margen_menu_bar,Modulo_Generico item, final int _height_view, int margen_right_item_DetailZoneActivityServicesGallery){

			View view_price = null;		
			try{	
				if(item.getPriceFrom()!=-1.0F
						&& Utils.checkPriceIsNotZero(String.valueOf(item.getPriceFrom()))){
					final TextView TextViewPrice;

					String label = "";
					int currency=item.getcurrency();
					//get symbol of id currency
					String symbol = "";
					// A missing currency or a null symbol leaves the symbol empty, so the label
					// then ends with a space.
					try{
						symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
						if(symbol==null){
							symbol="";
						}
					}catch(Exception e){}

					// Example: for an item with different prices, the label is the
					// CELL_ITEM_PRICE_FROM text, a space, the price formatted by DecimalDos, a
					// space, and the symbol. Otherwise the "from" text is left out.
					if(item.isDifferentPrices()){
						label = Funciones_Utilidades.Obtener_String_Key(context, "CELL_ITEM_PRICE_FROM")+" ";
					}
					label += (FuncionesRoomServices.DecimalDos(item.getPriceFrom())+" "+symbol);

					TextViewPrice = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, label, -2,  _height_view, null,
							-1, height_margen_menu_bar, 0, height_margen_menu_bar, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL , "CELL_PRICEFROM_STD_SECTIONV2_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL , 1, true);				

					// The left margin is applied through LinearLayout params, so the badge is
					// expected to sit in a LinearLayout.
					LinearLayout.LayoutParams parem = (LinearLayout.LayoutParams) TextViewPrice.getLayoutParams();
					parem.setMargins(margen_right_item_DetailZoneActivityServicesGallery, 0, 0, 0);
					TextViewPrice.setLayoutParams(parem);

					// Waits until the badge has a non-zero size. The listener then removes itself,
					// so the background bitmap is built only once.
					TextViewPrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							if(TextViewPrice.getViewTreeObserver().isAlive() && TextViewPrice.getWidth() > 0 && TextViewPrice.getHeight() > 0){  
								TextViewPrice.getViewTreeObserver().removeGlobalOnLayoutListener(this);									
								((Activity) context).runOnUiThread(
										new Runnable() {
											@Override
											public void run() {													
												try{
													//llamo a un Metodo para redondear un drawable
													if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){												
														TextViewPrice.setBackgroundDrawable(new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackground(TextViewPrice.getWidth(), TextViewPrice.getHeight(), _height_view/2, Color.parseColor("#B3"+Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "CELL_PRICE_STD_SECTIONV2_BACKGROUND_COLOR")))));												
													}else{
														TextViewPrice.setBackground(new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackground(TextViewPrice.getWidth(), TextViewPrice.getHeight(), _height_view/2, Color.parseColor("#B3"+Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "CELL_PRICE_STD_SECTIONV2_BACKGROUND_COLOR")))));												
													}																
												}catch(Exception e){													
													Logger.debugSR1_Full("MOB-262", "onGlobalLayout TextViewPrice error: "+e.toString(), "");
												}												
											}
										}
										);					
							}
						}
					});
					view_price = TextViewPrice;				
				}//fin valid price
			}catch(Exception e){}

			return view_price;
		}


		/**
		 * The layout is always built, but it is returned only if a status or a time slot was
		 * found. A null timetable therefore gives null.
		 */
		public static View getContentOpenClosed(final Context context, final int height_margen_menu_bar,Modulo_Generico item, final int _height_view, int margen_right_item_DetailZoneActivityServicesGallery){
			View view_prueba = null;	

			final LinearLayout layout;

			layout = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, -2, -2, margen_right_item_DetailZoneActivityServicesGallery, 0, height_margen_menu_bar, 0, Gravity.LEFT|Gravity.BOTTOM);

			//estado abierto/cerrado segun el horario del dia actual

			String mensaje = "";
			String hour = "";//ejempo => 10:00-12:00

			if(item.getServiceTimetable()!=null){
				//get object
				JsonNode ServiceTimetable = item.getServiceTimetable();

				//get day today
				String dia_actual = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH).toLowerCase();

				//comprobar si existe el valor del dia
				if(ServiceTimetable.has(dia_actual)){
					// The return value is not used.
					UtilsDates.getHourMinutesActual();

					//get JsonNode() hours del dia actual
					JsonNode hours_dia_actual = ServiceTimetable.get(dia_actual);

					//si existe dato, es un array
					if(hours_dia_actual.isArray()){

						//recorro todos los horarios de un dia
						for (JsonNode jsonNode_iterator : hours_dia_actual){

							//obtener inicial y final
							String inicial = UtilsDates.getHourMinutes(jsonNode_iterator.get("starts").textValue()); //TRASFORM 8:00:00 => 8:00
							String final_ = UtilsDates.getHourMinutes(jsonNode_iterator.get("ends").textValue());//12:45:45 => 12:45

							//ya empezo el horario
							if(!UtilsDates.check_hour_superior(inicial)){

								//aun no ha terminado el horario
								if(UtilsDates.check_hour_superior(final_)){
									mensaje = Funciones_Utilidades.Obtener_String_Key(context, "CELL_ITEM_STATUS_OPEN");
									hour = " "+inicial+"-"+final_;
									break; //salir del for
								}
							}						
						}// fin for

					}//fin de datos del dia

				}//fin dia actual
				else{
					mensaje = Funciones_Utilidades.Obtener_String_Key(context, "CELL_ITEM_STATUS_CLOSE");
				}

				//si el mensaje esta vacio pon texto cerrado
				if(!Utils.checkStr(mensaje)){
					mensaje = Funciones_Utilidades.Obtener_String_Key(context, "CELL_ITEM_STATUS_CLOSE");
				}

			}//fin json valido

			//no tiene data (no enviar data)
			if(Utils.checkStr(mensaje)){
				TextView view_open_close = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, mensaje, -2,  _height_view, null,
						-1, height_margen_menu_bar, 0, height_margen_menu_bar, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL , "CELL_STATUS_STD_SECTIONV2_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL , 1, true);
				layout.addView(view_open_close);
			}

			//valid send horary of openning or closing but 
			if(item.getServiceTimetable()!=null){			
				// hour is only set when an open slot matched, so a closed item shows status text
				// only.
				if(Utils.checkStr(hour)){
					TextView view_open_close_timetable = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, hour, -2,  _height_view, null,
							-1, 0, 0, height_margen_menu_bar, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL , "CELL_TIMETABLE_STD_SECTIONV2_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL , 1, true);
					layout.addView(view_open_close_timetable);
				}
			}


			//solo si hay estado u horario
			if(Utils.checkStr(mensaje)
					||Utils.checkStr(hour)){			

				//after layout
				view_prueba = layout;						

				// Same deferred rounded background as the price badge, but with 0xD3 alpha
				// (211/255, about 83%) and its own color key.
				layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if(layout.getViewTreeObserver().isAlive() && layout.getWidth() > 0 && layout.getHeight() > 0){  
							layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);						
							((Activity) context).runOnUiThread(
									new Runnable() {
										@Override
										public void run() {								
											try{
												//llamo a un Metodo para redondear un drawable
												if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){																															
													layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackground(layout.getWidth(), layout.getHeight(), _height_view/2, Color.parseColor("#D3"+Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "CELL_STATUS_TIMETABLE_STD_SECTIONV2_BACKGROUND_COLOR")))));												
												}else{
													layout.setBackground(new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackground(layout.getWidth(), layout.getHeight(), _height_view/2, Color.parseColor("#D3"+Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "CELL_STATUS_TIMETABLE_STD_SECTIONV2_BACKGROUND_COLOR")))));												
												}
											}catch(Exception e){													
												Logger.debugSR1_Full("MOB-262", "onGlobalLayout layout error: "+e.toString(), "");
											}
										}
									}
									);							
						}//fin alive
					}//global listener
				});//fin GlobalListener
			}//fin valid text
			return view_prueba;		
		}

}
