/*
 * Builds the establishment list screen. Cargar_Template_Search_Regions sizes the caller's info_con
 * to the fragment and wraps it. Cargar_Info_Search_Regions adds a white scroll view to info_con
 * and arranges list_temp in rows of two tiles built by getListHotelSeccionItem. Each tile loads
 * its first image through the shared static Gestion_Imagenes_Precarga.mImageFetcher, which the
 * scroll view pauses while a finger is down. Tapping a tile checks connectivity and then hands the
 * establishment to Funciones_Stay.LoadInfoStayElasticSR1 together with network_main.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds no state; every method is static and works only on the views and data it is given.
 */
public class View_List_Park {

	/*********************************************************************************************************************************+
	 * Carga LA ESTRUCTURA DEL LISTADO STAY
	 ************************************************************************************************************************************/
	public static View Cargar_Template_Search_Regions(Context con, LinearLayout info_con) {


		//---------------------- plantilla del fragmento ------------------------------
		LinearLayout plantilla = new LinearLayout(con);
		plantilla.setLayoutParams(new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
		// The empty listener makes the wrapper clickable, which stops taps from reaching views
		// behind the fragment.
		plantilla.setOnClickListener(new View.OnClickListener() { //controlar para que no clickes en lo de fondo que hay detras
			@Override
			public void onClick(View v) { } });

			// info_con takes the full fragment size and lays its children out top to bottom,
			// centered horizontally.
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
			info_con.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			info_con.setOrientation(LinearLayout.VERTICAL);
			info_con.setLayoutParams(parms);
			info_con.setOnClickListener(new View.OnClickListener() { //controlar para que no clickes en lo de fondo que hay detras
				@Override
				public void onClick(View v) { } });

				info_con.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
				//--------------------------------------------------------------------------

				plantilla.addView(info_con);

				// Returns the wrapper for the caller to attach; info_con is filled through the
				// caller's own reference.
				return plantilla;
	}

	/*********************************************************************************************************************************
	 * Carga la info del listado
	 ************************************************************************************************************************************/
	public static void Cargar_Info_Search_Regions(final Context con, final LinearLayout info_con, NetworkInterfaceElastic network, final NetworkInterface network_main, ArrayList<EstablishmentElastic> list_temp) {

		//---------INFO LISTA  --------
		int main_width = View_Tab_View_AND_Button.getAnchoPantalla(); 
		// The list area is 80% of the screen height, not of the fragment height.
		int main_height = View_Tab_View_AND_Button.getAltoPantalla(0.8f); 

		ScrollView sv = new ScrollView(con);
		sv.setLayoutParams(new FrameLayout.LayoutParams(main_width,main_height));
		sv.setVerticalScrollBarEnabled(false);
		sv.setBackgroundColor(Color.parseColor("#FFFFFF"));

		//------ en el scroll vamos a poner la column -------
		//SCROLL VERTICAL ----- COLUMN -------
		LinearLayout principal_column_list = (LinearLayout) Utils_componets_View.getView(11,con,main_width,LinearLayout.LayoutParams.WRAP_CONTENT);

		// A ScrollView accepts a single direct child, so every row is added to this column rather
		// than to the scroll view.
		sv.addView(principal_column_list);

		info_con.addView(sv);
		
		
		////////////////////////// TOCH DETECT event //////////////////////

		sv.setOnTouchListener(new View.OnTouchListener() {

	          @Override
	          public boolean onTouch(View v, MotionEvent event) {
	              // Image work is paused from the first touch until the finger lifts;
	              // ACTION_CANCEL is handled as well, since a cancelled gesture sends no ACTION_UP
	              // and would otherwise leave the fetcher paused.
	              if(event.getAction() == MotionEvent.ACTION_DOWN){
	                  //USER IS TOUCHING SCROOOOLLVIEW
	            	  Logger.debugSR1_Basic("FOCUS","down scroll");
	      			try{

	      				Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(true);

	      				Logger.debugSR1_Basic("FOCUS","down scroll pause");

	      			}catch(Exception e){ e.printStackTrace();}
	              }
	              else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
	              {
	                  //USER IS RELEASING THE TOUCH
	            	  
	            	  try{
	                	  
	                	  Logger.debugSR1_Basic("FOCUS","action up scroll");

	                	  Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(false);

	            	  }
	            	  catch(Exception e){ e.printStackTrace();}
	                  
	              }

	              // Returning false lets the ScrollView still receive the event and perform the
	              // scroll itself.
	              return false;
	          }
	      });
		
		

		//5- vamos rellenando los datos ----------
		try{

			// A null or empty list leaves the scroll column empty, with no message shown.
			if(list_temp!=null){

				if(list_temp.size()>0){


					int last_group_item = (list_temp.size() % 2 ); //cogemos el ultimo grupo de items que esta

					// Equals the list size, which is the value k has on the final item because k
					// counts from 1.
					int index_last_colum = list_temp.size(); //siempre el ultimo colum sera el index_Last_colum

					LinearLayout column_ltem = null;

					
					// k is 1-based, so item k-1 is the current one; odd k starts a new row as the
					// left tile, even k adds the right tile and attaches the row.
					for(int k=1;k<=list_temp.size();k++){

					
						
						// Traced for 5 items: rows (1,2) and (3,4) are attached on k=2 and k=4;
						// k=5 is odd and last, so its row is attached at once with only a left
						// tile. With 4 items, nothing is attached on an odd k.
						boolean state_last = false;

						if(k==index_last_colum){

							state_last = true;
						}
						
							//-- se crea una fila con cada par de registros --------
							if(k%2!=0){

								int width_row_ltem = View_Tab_View_AND_Button.getAnchoPantalla();
								int height_row_ltem = View_Tab_View_AND_Button.getAltoPantalla(0.2f); //cada una serpa del 20% del alto de pantalla y no del alto list
								
								
								
								column_ltem = new LinearLayout(con);
								column_ltem.setLayoutParams(new LinearLayout.LayoutParams(width_row_ltem,height_row_ltem));
								column_ltem.setOrientation(LinearLayout.HORIZONTAL);
								column_ltem.setGravity(Gravity.CENTER_VERTICAL);
								
								
								boolean dirLeft = true; //item de la izquierda
								
								View item_hotel_seccion_1  = getListHotelSeccionItem(con,state_last,list_temp.get(k-1),network_main,dirLeft);
								
								
								column_ltem.addView(item_hotel_seccion_1);


								// A row started on an odd k is normally attached only when its
								// even partner arrives; this branch covers a final odd item that
								// has no partner.
								if(state_last==true){
									
									principal_column_list.addView(column_ltem); //solo le metemos si estamos en el caso que sea impar el ultimo.
								}

								
							}
							else{
								
								boolean dirLeft = false; //item de la derecha
								View item_hotel_seccion_2  = getListHotelSeccionItem(con,state_last, list_temp.get(k-1),network_main,dirLeft);
								
								
								// An even k always follows the odd k that created the row, so this
								// null check does not trigger during the loop.
								if(column_ltem!=null){
									
									column_ltem.addView(item_hotel_seccion_2);
									
									principal_column_list.addView(column_ltem);
									
								}


							}
						
						}

				}

			}


		}catch(Exception e){e.printStackTrace();}
	}

	////////////////////////////////// ITEM PARA CADA UNO DE LOS HOTELES //////////////////////////////////

	
	
	
	public static View getListHotelSeccionItem(final Context con, boolean state_last, final EstablishmentElastic layer, final NetworkInterface network_main, boolean dir){
		
		// The tile height of 20% of the screen height matches the row height used in
		// Cargar_Info_Search_Regions.
		int height_image = View_Tab_View_AND_Button.getAltoPantalla(0.20f);
		
		int separador_vertical = View_Tab_View_AND_Button.getAltoPantalla(0.004f); //para meter separación entre los views
		
		// Worked example for a 1080x1920 screen: separador_vertical is about 7 px, so half of it
		// is 3 and width_image is 540-3 = 537. The left tile (537 + 3 right margin) plus the right
		// tile (3 left margin + 537) fills exactly 1080 px.
		int separador_horizontal_item = separador_vertical / 2;
		
		int width_image = View_Tab_View_AND_Button.getAnchoPantalla(0.50f) - separador_horizontal_item;
		double expand_width = width_image;
		
		int size_logo = View_Tab_View_AND_Button.getAltoPantalla(0.02f);
		
		//-- margen izquierdo y derecho --------
		int left_margen = 0;
		int right_margen = 0;
		
		// The left tile takes the gap on its right side and the right tile on its left side, so
		// the two gaps meet in the middle of the row.
		if(dir==true){ //izquierda
			
			right_margen = separador_horizontal_item;
			
		}
		else{
			
			left_margen = separador_horizontal_item;
		}

		//--------- creamos el button contenedor del item -----------
		LinearLayout button_contain_item  = (LinearLayout) Utils_componets_View.getView_Margen(8,con, width_image, height_image,left_margen, separador_vertical, right_margen, 0);
		button_contain_item.setGravity(Gravity.CENTER);


		//------- creamos el pllater donde metemos la image(que abarca todo y luego rellenamos el resto) -------------
		RelativeLayout plateller = (RelativeLayout) Utils_componets_View.getView_Margen(1,con, width_image, height_image,0,0,0,0);
		button_contain_item.addView(plateller);
		
		
		
		//CREAMOS LA IMAGE QUE IRÁ AL FONDO DE TODO
		 ImageView image_hotel = new ImageView(con);
		
		image_hotel.setLayoutParams(new LinearLayout.LayoutParams(width_image, height_image));
		image_hotel.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The grey background shows until the fetcher places an image in the view.
		image_hotel.setBackgroundColor(Color.GRAY);
		plateller.addView(image_hotel);
		

		
		//FONDO DE IMAGE efecto ----
		String idImagen_default_spaclub = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(Activity_Principal.getMe(), "DEFAULT_IMAGE"));
		
		// Falls back to the DEFAULT_IMAGE id unless the establishment has at least one image; null
		// and empty lists are both checked before the first entry is read.
		String last_image = idImagen_default_spaclub; //por defecto la imagen por defecto; si hay imagenes, la primera
    	
    	if(layer.getImages()!=null){
    		
    		if(layer.getImages().size()>0){
        		
        		last_image = String.valueOf(layer.getImages().get(0));
        		
        	}
    		
    	}
	
		
		
		LinearLayout contain_background_hotel = new LinearLayout(con);
		contain_background_hotel.setLayoutParams(new LinearLayout.LayoutParams(width_image, height_image));
		// The overlay colour is drawn over the photo because it is added after the image view.
		contain_background_hotel.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST) ;
		plateller.addView(contain_background_hotel);
		
		//IMAGENES detalle -- PRECARGA
    	String image_url_firt = Gestion_Imagenes_Precarga.getImagenMedianaLDURL(last_image,Activity_Principal.getMe());
    	
   		image_hotel.setScaleType(ImageView.ScaleType.CENTER_CROP);
   		// The URL built from the image id is handed, with the target view, to the same shared
   		// fetcher that the scroll view pauses and resumes.
   		Gestion_Imagenes_Precarga.mImageFetcher.loadImage(image_url_firt, image_hotel);
		
		
		//CREAMOS LA COLUMN PARA TXT CENTER
		LinearLayout row_center = (LinearLayout) Utils_componets_View.getView_Margen(8,con,width_image,height_image,0,0,0,0);
		row_center.setGravity(Gravity.CENTER);
		plateller.addView(row_center);

		
		//AGREGAMOS EL TEXTO A LA COLUMN
		
		String name_hotel = layer.getName();
		
		// The name column is 75% of the tile width, leaving a margin on each side of the centered
		// text.
		LinearLayout column_row_center = (LinearLayout) Utils_componets_View.getView_Margen(0,con,(int)(expand_width*0.75),LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,0);
		column_row_center.setGravity(Gravity.CENTER);
		row_center.addView(column_row_center);
		
		//EL titulo del item principal
		TextView txt_name_hotel = new TextView(con);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams( (int)(expand_width*0.75) , LinearLayout.LayoutParams.WRAP_CONTENT);
		parms.setMargins(0, 0, 0, 0);
		txt_name_hotel.setGravity(Gravity.CENTER);
		txt_name_hotel.setLayoutParams(parms);
		txt_name_hotel.setTextColor(Color.parseColor("#ffffff"));
		txt_name_hotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(con,13));
		txt_name_hotel.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD,con));
		// A null name throws here; Cargar_Info_Search_Regions catches the exception, and any tiles
		// not yet added are dropped.
		txt_name_hotel.setText(name_hotel.toUpperCase());
		column_row_center.addView(txt_name_hotel);
		
		
		
		
		
		// Stores the establishment id on the tile view.
		button_contain_item.setTag(layer.getId_Establishment());

		
		button_contain_item.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) { 
				
				// NoHayConexion returning false means a connection is available, so the
				// establishment details are loaded.
				if(Funciones_aux.NoHayConexion(con)==false){ //CON CONEXION
				
						Funciones_Stay.LoadInfoStayElasticSR1(con,layer,network_main);

				
				}else{
					
					// Without a connection, only the connection alert is shown and nothing is
					// loaded.
					Funciones_Stay.AlertaConnection();
				}	
		
			} 
		});

		
		// Returned unattached; the caller places it in the current row.
		return button_contain_item;
		
	}



	
	
}
