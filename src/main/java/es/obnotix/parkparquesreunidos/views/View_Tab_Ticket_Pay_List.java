/*
 * Builds the views of a tab that lists establishments for ticket payment: a fixed-size root
 * wrapping a container, a scroll view filled with rows of two image tiles, and the tile itself.
 * Cargar_Template_Search_Regions sizes a given container and wraps it in a new root.
 * Cargar_Info_Tab_Pay_List adds a scroll view of rows to a container and builds each tile through
 * getListHotelSeccionItem. Touching the scroll view pauses the shared image fetcher on press and
 * resumes it on release or cancel. Tapping a tile while online pushes a navigation entry holding
 * the park's payment URL and shows fragment 15.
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
import es.obnotix.parkparquesreunidos.function.Funciones_Parks;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Ticket_Pay_List {


	/**
	 * Cargar_Template_Search_Regions
	 * */
	public static View Cargar_Template_Search_Regions(Context me,LinearLayout contenedor) {		

		// The root takes the fragment's width and height, so the container inside it is clipped to
		// the same area.
		LinearLayout mRootView = new LinearLayout(me);
		mRootView.setLayoutParams(new LinearLayout.LayoutParams(
				View_Tab_View_AND_Button.getAnchoFragment(),
				View_Tab_View_AND_Button.getAltoFragment()));		

		// Consume los clicks para que no pasen a las capas inferiores
		mRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
		
			}
		});

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				View_Tab_View_AND_Button.getAnchoFragment(),
				View_Tab_View_AND_Button.getAltoFragment());

		// The container's own layout params are replaced here, so any sizing the caller gave it is
		// lost.
		contenedor.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		contenedor.setOrientation(LinearLayout.VERTICAL);
		contenedor.setLayoutParams(params);
		// As with the root, an empty listener makes the container swallow taps that no child
		// handles.
		contenedor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
		contenedor.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);

		// The container becomes the root's only child; Android's addView throws
		// IllegalStateException if the container already has a parent.
		mRootView.addView(contenedor);

		return mRootView;
	}//End Cargar_Template_Search_Regions

	/**
	 * Cargar_Info_Tab_Pay_List
	 * */
	public static void Cargar_Info_Tab_Pay_List(
			Context me,
			LinearLayout contenedor,
			NetworkInterfaceElastic contextElastic,
			NetworkInterface mNetworkCallback,
			ArrayList<EstablishmentElastic> listado_Hoteles_Result) {

		int anchoPantalla=View_Tab_View_AND_Button.getAnchoPantalla();
		// The list area is the full screen width and 80% of the screen height, as measured by
		// View_Tab_View_AND_Button.
		int altoPantalla=View_Tab_View_AND_Button.getAltoPantalla(0.8f);
		ScrollView ScrollView_Info_Pantalla=new ScrollView(me);
		ScrollView_Info_Pantalla.setLayoutParams(new FrameLayout.LayoutParams(anchoPantalla,altoPantalla));
		ScrollView_Info_Pantalla.setVerticalScrollBarEnabled(false);
		ScrollView_Info_Pantalla.setBackgroundColor(Color.parseColor("#FFFFFF"));//Color fondo

		// A ScrollView accepts only one direct child, so every row is added to this layout rather
		// than to the scroll view.
		LinearLayout View_Contenido_Info_Resuelto_Servicio_Usuario=(LinearLayout)Utils_componets_View.getView(11,me,anchoPantalla,LinearLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_Info_Pantalla.addView(View_Contenido_Info_Resuelto_Servicio_Usuario);
		contenedor.addView(ScrollView_Info_Pantalla);
		
		// The listener only toggles image loading and returns false, so the scroll view still
		// receives the touch and scrolls normally.
		ScrollView_Info_Pantalla.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {
            	
            	if(event.getAction() == MotionEvent.ACTION_DOWN) {
            		//pause
            		Logger.debugSR1_Basic("FOCUS", "down scroll");
            		try{
            			// Any exception here, such as when the shared fetcher has not been
            			// created, is printed and the touch still goes through.
            			Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(true);
            			Logger.debugSR1_Basic("FOCUS", "down scroll pause");
            		}catch(Exception e){
            			e.printStackTrace();
            		}
            	}else if(event.getAction() == MotionEvent.ACTION_UP ||
            			event.getAction() == MotionEvent.ACTION_CANCEL) {
            		try{
            			//resume
            			Logger.debugSR1_Basic("FOCUS", "action up scroll");
            			Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(false);
            		}catch(Exception e){
            			e.printStackTrace();
            		}
            	}
            	return false;
            }
    });
		

		//Creo las filas con los datos, dos elementos por fila...
		/********************************************************************************************************/
		if(listado_Hoteles_Result!=null){
			try{
				if(listado_Hoteles_Result.size()>0){

					int numero=listado_Hoteles_Result.size()%2;
					int ultimo=listado_Hoteles_Result.size();

					int altoView=View_Tab_View_AND_Button.getAltoPantalla(0.2f);
					int anchoView=View_Tab_View_AND_Button.getAnchoPantalla();
					boolean IsUltimo=false;

					LinearLayout Linear_Elemento_Lista_1=null;		

					// Items are paired into rows with a 1-based index. Odd f opens a new row
					// holding the left tile, and even f adds the right tile and attaches the row.
					// With 3 items: f=1 opens row A, f=2 completes and attaches A, f=3 opens row B
					// with a single tile.
					for(int f=1;f<=listado_Hoteles_Result.size();f++)
					{			

						// Only the final index is flagged, so the tile builder and the row logic
						// know which item is last.
						IsUltimo=(f==ultimo)?true:false;

						if(f%2==0){
							//Ahora añadimos secundaria
							if(Linear_Elemento_Lista_1!=null){
								Linear_Elemento_Lista_1.addView(getListHotelSeccionItem(me,IsUltimo,listado_Hoteles_Result.get(f-1),mNetworkCallback,false));
								View_Contenido_Info_Resuelto_Servicio_Usuario.addView(Linear_Elemento_Lista_1);								
							}//End if Linear_Elemento_Lista_1!=null
						}else{
							Linear_Elemento_Lista_1=new LinearLayout(me);
							Linear_Elemento_Lista_1.setLayoutParams(new LinearLayout.LayoutParams(anchoView, altoView));
							Linear_Elemento_Lista_1.setOrientation(LinearLayout.HORIZONTAL);
							Linear_Elemento_Lista_1.setGravity(Gravity.CENTER_VERTICAL);
							Linear_Elemento_Lista_1.addView(getListHotelSeccionItem(me,IsUltimo,listado_Hoteles_Result.get(f-1),mNetworkCallback,true));

							// An odd count leaves the last row half filled, and it is attached
							// here because no even index will follow to attach it.
							if(IsUltimo)
								View_Contenido_Info_Resuelto_Servicio_Usuario.addView(Linear_Elemento_Lista_1);			
						}//End else

					}

				}//End if(listado.size()>0)
			}catch(Exception e){
				// An exception stops the loop, but rows already attached stay on screen.
				e.printStackTrace();
			}
		}//End if(listado_Hoteles_Result!=null)
		/********************************************************************************************************/

	}

	/**
	 * getListHotelSeccionItem
	 * */
	public static View getListHotelSeccionItem(
			final Context me,
			boolean IsUltimo,
			final EstablishmentElastic o,
			NetworkInterface mNetworkCallback,
			boolean isPrimero) {

		//Item Lista		
		final int altoView=View_Tab_View_AND_Button.getAltoPantalla(0.2f);
		// The gap between the two tiles in a row is 0.4% of the screen height.
		int margen=View_Tab_View_AND_Button.getAltoPantalla(0.004f);
		// Each tile is half the screen width minus half the gap, so two tiles plus the gap fit the
		// row. For example, with 540 as half the width and a gap of 7, the width is 540 - 3 = 537.
		int anchoView=View_Tab_View_AND_Button.getAnchoPantalla(0.5f)-margen/2;
		int margenIzq=0;
		int margenDer=0;
		int margenTop=0;


		// The title box takes 75% of the tile width, leaving side space over the image.
		int ancho_Cuadro=(int)(anchoView*0.75);
		margenTop=View_Tab_View_AND_Button.getAltoPantalla(0.02f);

		// The left tile puts its half of the gap on the right and the right tile on the left, so
		// the halves meet in the middle.
		if(isPrimero){
			margenIzq=0;
			margenDer=margen/2;
		}else{
			margenIzq=margen/2;
			margenDer=0;
		}

		LinearLayout Contenedor_Elemento=(LinearLayout)Utils_componets_View.getView_Margen(8,me,anchoView,altoView, margenIzq, margen, margenDer,0);
		Contenedor_Elemento.setGravity(Gravity.CENTER);

		// Children of this RelativeLayout stack in the order they are added: image first, then
		// overlay, then the title layer on top.
		RelativeLayout Relative_Elemento=(RelativeLayout)Utils_componets_View.getView_Margen(1,me,anchoView,altoView, 0, 0, 0,0);		 
		Contenedor_Elemento.addView(Relative_Elemento);		

		//Imagen
		ImageView imagen_Hotel_Mapa_Node=new ImageView(me);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(anchoView,altoView);
		imagen_Hotel_Mapa_Node.setLayoutParams(params);
		imagen_Hotel_Mapa_Node.setScaleType(ImageView.ScaleType.CENTER_CROP);		
		imagen_Hotel_Mapa_Node.setBackgroundColor(Color.GRAY);		
		Relative_Elemento.addView(imagen_Hotel_Mapa_Node);	

		// This default image key is used when the establishment has no images.
		Object idImagen=Funciones_Utilidades.ObtenerIdImagenForKey(Activity_Principal.getMe(),"DEFAULT_IMAGE");
		String RESOURCE=String.valueOf(idImagen);

		// Only the first image of the establishment is used; the default stays when the list is
		// null or empty.
		RESOURCE=(o.getImages()!=null && o.getImages().size()>0)?String.valueOf(o.getImages().get(0)):RESOURCE;		
		/*****************************************************************************/
		//COPY OVERLAY
		LinearLayout FrameOverlay=new LinearLayout(me);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(anchoView,altoView);

		FrameOverlay.setLayoutParams(params1);
		// The overlay covers the whole tile above the image, tinting it beneath the white title.
		FrameOverlay.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST);
		Relative_Elemento.addView(FrameOverlay);
		/*****************************************************************************/
		String urlImageForLists=Gestion_Imagenes_Precarga.getImagenMedianaLDURL(RESOURCE, Activity_Principal.getMe());
		imagen_Hotel_Mapa_Node.setScaleType(ImageView.ScaleType.CENTER_CROP); 
		
		// The image is fetched through the same shared fetcher that the scroll listener pauses and
		// resumes.
		Gestion_Imagenes_Precarga.mImageFetcher.loadImage(urlImageForLists, imagen_Hotel_Mapa_Node);

		//Contenido Relative

		/*****************************************************************************/


		LinearLayout capa_Principal=(LinearLayout)Utils_componets_View.getView_Margen(8,me,anchoView,altoView, 0, 0, 0,0);
		capa_Principal.setGravity(Gravity.CENTER);
		// This layer fills the tile and centres the title box both ways.
		Relative_Elemento.addView(capa_Principal);

		LinearLayout capa_Centrar=(LinearLayout)Utils_componets_View.getView_Margen(0,me,ancho_Cuadro,LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0,0);
		capa_Centrar.setGravity(Gravity.CENTER);
		capa_Principal.addView(capa_Centrar);

		String Titulo=o.getName();

		TextView titulo_text=new TextView(me);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ancho_Cuadro,LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.setMargins(0,0, 0, 0);

		titulo_text.setGravity(Gravity.CENTER);
		titulo_text.setLayoutParams(params2);
		titulo_text.setTextColor(Color.parseColor("#ffffff"));
		titulo_text.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(me, 13));//Dinamizar text
		titulo_text.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD,me));
		// The title is shown in upper case, centred in white, with a size scaled from 13 for the
		// device.
		titulo_text.setText(Titulo.toUpperCase());

		capa_Centrar.addView(titulo_text);

		// The establishment id is stored as the tile's tag, and the click handler reads the same
		// id from the establishment object.
		Contenedor_Elemento.setTag(o.getId_Establishment());
		Contenedor_Elemento.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// With no connection, no navigation happens and only the connection alert is
				// shown.
				if(!Funciones_aux.NoHayConexion(me)){
					//Obtengo la URL de pago del parque
					String url="";
					// If the payment URL lookup throws, the empty string is passed on instead.
					try{url=Funciones_Parks.getURLparkPay(o.getId_Establishment());}catch(Exception ex){};
					//El resto de params que tengo que mandar a la siguiente pantalla...					
					TreeMap<String,String> parametros=new TreeMap<String,String>();					
					// The payment URL is the only parameter handed to the next screen, under the
					// key "url".
					parametros.put("url", url);					
					Navegacion mSiguiente_Navegacion=new Navegacion(
							15,//IDFRAGMENT
							0,//idChange
							parametros);
					//Añado a la pila la nueva
					Almacen_Navegacion_Park.Aniadir_Elemento(mSiguiente_Navegacion);					
					//Muestro el siguiente
					Gestion_Fragment.show(15, Activity_Principal.getMeFragmentManager(), 10, 0,String.valueOf(15));
				}else{					
					Funciones_Stay.AlertaConnection();
				}	
			}
		});

		/*****************************************************************************/

		return Contenedor_Elemento;
	}

}
