package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Filtro_Hotel_Map;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;

public class RecursosGraficos {

    /**
     * Shared by every filter built here, both the hotel and the parks variant. Each build resets
     * it to 0, so building a second filter moves the index the first one's arrows read.
     */
    static int pos_array = 0;
	
	//Metodo que retorna el View del filtro de mapa con su carrousel
		public static View getViewFiltroMap(final Context context,ArrayList<Item_Map> Items_Map_Base,int ancho_filtro)
		{
			
			ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map=Funciones_Utilidades.getFiltroMapPoints(context,Items_Map_Base);
			
			   // Logging only. Nothing here changes the list.
			   for(int z=0;z<ArrayList_Clase_Filtro_Hotel_Map.size();z++ )
			  {
			      Logger.debugSR1_Full("NEW_MAPA", "********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: "+ArrayList_Clase_Filtro_Hotel_Map.get(z).getName_Hotel(), "");
				  for(int x=0;x<ArrayList_Clase_Filtro_Hotel_Map.get(z).getArray_Item_Map().size();x++ )
				  {
				    
				    Logger.debugSR1_Full("NEW_MAPA", "ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: "+ArrayList_Clase_Filtro_Hotel_Map.get(z).getArray_Item_Map().get(x).gettitulo(), "");
				  }
			  }
			
		   //**********************
		   LinearLayout parent= new LinearLayout(context);
			
		    // With no categories, a bare LinearLayout is returned, with no layout params and no
		    // children. Every get(pos_array) below depends on this check.
		    if (ArrayList_Clase_Filtro_Hotel_Map.size()>0)	
		    {
		    	
		    	//***********************
		    	//dejaremos el cuadro originalmente pequeño
		    	parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); 
		    	parent.setOrientation(LinearLayout.VERTICAL);
		    	//***********************
		    	
		    	RelativeLayout rl_HabitacionId= new RelativeLayout(context);
		    	rl_HabitacionId.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); 
		    	parent.addView(rl_HabitacionId);
		    	
		    	LinearLayout rl_Carousel= new LinearLayout(context);
		    	rl_Carousel.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30))); //tamaño real
		    	rl_Carousel.setOrientation(LinearLayout.VERTICAL);
		    	parent.addView(rl_Carousel);
		    	
		    	int ancho_icono=(int)(Utils.getHeightDevice(context)*0.07);
		    	int altura_fondo=(int)(Utils.getHeightDevice(context)*0.10);
		    	// This centres the icon in the bar. For a device height of 1920: altura_fondo =
		    	// 192, ancho_icono = 134, so (192 - 134) / 2 = 29.
		    	int alineacion_vertical=((int)(Utils.getHeightDevice(context)*0.10)-ancho_icono)/2;
		    	
		    	 int id_HabitacionBaseLeft= Utils.getNumberId();
		    	 int id_HabitacionBaseRight = Utils.getNumberId();
		    	 int id_HabitacionApellidoId= Utils.getNumberId();
		    	 // The returned id is discarded. Keep the call where it is, before
		    	 // id_HabitacionCategoria is taken, so that id is drawn at the same point in the
		    	 // sequence.
		    	 Utils.getNumberId(); // id reservado, no se usa
		    	 final int id_HabitacionCategoria = Utils.getNumberId();
				
		    	View Button_left = RecursosGraficos.Icon(altura_fondo,altura_fondo,ancho_icono,ancho_icono,"ARROW_LEFT_FILTER_MAP_IMAGE", alineacion_vertical,alineacion_vertical,alineacion_vertical,alineacion_vertical,context,RelativeLayout.ALIGN_PARENT_LEFT , id_HabitacionBaseLeft ,-1,true);	
		    	rl_HabitacionId.addView(Button_left);
		    	
		    	Funciones_Utilidades.Obtener_Image_Template(context, parent, 2, "BACKGROUND_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(3,context), ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10),0,0,3);
		       
		    	View Button_Habitacion_Expand = RecursosGraficos.Icon(altura_fondo,altura_fondo,ancho_icono,ancho_icono,"ARROW_UP_FILTER_MAP_IMAGE", alineacion_vertical,alineacion_vertical,alineacion_vertical,alineacion_vertical,context,RelativeLayout.ALIGN_PARENT_RIGHT , id_HabitacionApellidoId ,-1,true);	
		    	rl_HabitacionId.addView(Button_Habitacion_Expand); 
		    	
				View Button_Right = RecursosGraficos.Icon(ancho_icono,altura_fondo,ancho_icono,ancho_icono,"ARROW_RIGHT_FILTER_MAP_IMAGE", 0,alineacion_vertical,0,alineacion_vertical,context,0, id_HabitacionBaseRight ,id_HabitacionApellidoId,true);	
		    	rl_HabitacionId.addView(Button_Right);
		    	
		    	//*************************************
		        pos_array=0; // Siempre empezaremos desde el primer filtro
		        
		        // The label gets whatever the three icons and five margins leave. For ancho_filtro
		        // 1080 with the numbers above: 1080 - (29*5 + 134*3) = 1080 - 547 = 533.
		        final View Text_Categoria =RecursosGraficos.getText_Align_Avanced_Relative(context,ancho_filtro-((alineacion_vertical*5)+(ancho_icono*3)),altura_fondo,"TEXT_CATEGORY_FILTER_MAP_FONT",id_HabitacionCategoria,id_HabitacionBaseLeft,1,true,ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),19,alineacion_vertical,0,0,0,true );	
		    	rl_HabitacionId.addView(Text_Categoria);
		    	
		    	
		    	
		    	//*************************************
		    	final int altura_total_carousel=(int)(Utils.getHeightDevice(context)*0.30);
		    	View carousel=getViewCarrouselFiltroMap(context,ancho_filtro,altura_total_carousel,ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		    	rl_Carousel.addView(carousel);	    	
		    	
		    	// This is the same list, not a copy. A final local is needed so the click handlers
		    	// can capture it.
		    	final ArrayList<Clase_Filtro_Hotel_Map> clone_ArrayList_Clase_Filtro_Hotel_Map = ArrayList_Clase_Filtro_Hotel_Map;
		    	
		    	//******* Manejadores de evento
		    	//left
		    	Button_left.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						try
						{
						
						 if (pos_array>0)
						 {
							 ((Activity) context).runOnUiThread(new Runnable() {
		 				        public void run() {		 							 		 				        	
		 				        	pos_array--;
		 				        	
		 				        	Funciones_Utilidades.Pon_Atributos_texto_Full(clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", Text_Categoria, 4, 19, 0, 0, 0, 0);
	    	
		 				        	
		 				        	// The map is cleared before the new point list is installed
		 				        	// and drawn, so points from the previous category do not stay.
		 				        	FragmentMapView.map.clear();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map=clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
		 				        	
	    							// Both static fields point to the same list, not a copy, so a
	    							// change through one is seen through the other.
	    							FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
		 				        	
	    							// Obtener_Todos_Item_Map must already hold the new category's
	    							// points when this runs.
	    							FragmentMapView.CargarPuntosMapa(-1, 0, 0);
		 				        	
		 				        	
		 				        	rl_Carousel.removeAllViews();

		 				        	
		 				        	// The carousel is rebuilt from scratch for each category. The
		 				        	// container was emptied first, so only one carousel is ever
		 				        	// inside it.
		 				        	View carousel=RecursosGraficos.getViewCarrouselFiltroMap(context,ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30),clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		 					    	rl_Carousel.addView(carousel);	
		 				        	
		 				        }
		 				    });			 				 
							 
						 }
						
						}
						catch(Exception ex)
						{
						}
						
					}
				});
				//***************************************
		    	
		    	
		    	Button_Right.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						try
						{
						
						 // This keeps pos_array within 0..size-1. The same limit guards
						 // get(pos_array) inside the runnable.
						 if (pos_array<clone_ArrayList_Clase_Filtro_Hotel_Map.size()-1)  
						 {
							 ((Activity) context).runOnUiThread(new Runnable() {
		 				        public void run() {		 							 		 				        	
		 				        	pos_array++;
		 				    	
		 				        	Funciones_Utilidades.Pon_Atributos_texto_Full(clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", Text_Categoria, 4, 19, 0, 0, 0, 0);
	    	
		 				        	FragmentMapView.map.clear();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map=clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
		 				        	
	    							FragmentMapView.CargarPuntosMapa(-1, 0, 0);
	    							
		 				        	rl_Carousel.removeAllViews();
	    							
		 				        	View carousel=RecursosGraficos.getViewCarrouselFiltroMap(context,ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30),clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		 					    	rl_Carousel.addView(carousel);	
		 				        	
		 				        }
		 				    });
							 
						 }
						
						}
						catch(Exception ex)
						{
						}
						
					}
				});
		    	
		    	
		    	if (clone_ArrayList_Clase_Filtro_Hotel_Map.size()==1)//Si solo existe una categoria las flechas desaparecen
	    		{
		    		// INVISIBLE keeps the arrows' space, so the label's position and width do not
		    		// change.
		    		Button_Right.setVisibility(View.INVISIBLE);
		    		Button_left.setVisibility(View.INVISIBLE);
	    		}
						    	
		    	final LinearLayout clon_parent=parent;
		    	Button_Habitacion_Expand.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				try
				{
					int altura_parent;
					altura_parent=clon_parent.getHeight();  //altura en un momento especifico
					// getHeight() is 0 until the first layout pass, so a tap before that always
					// takes the expand branch. The test is strictly greater than the collapsed
					// height, and the expanded height is 0.4, which is the 0.10 bar plus the 0.30
					// carousel.
					if(altura_parent>(int)(Utils.getHeightDevice(context)*0.10)) //esta expandido
					{
				
					// The new size is set before the icon lookup, so if the cast below fails, the
					// panel still resizes but the arrow image is left unchanged.
					clon_parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); //lo dejo en su tamaño original
						
					// This assumes the view from Icon is a LinearLayout whose first child is a
					// LinearLayout whose first child is a CacheImageView. Any other structure
					// throws, and the empty catch swallows it.
					CacheImageView graphic_Plus = ((CacheImageView)((LinearLayout) ((LinearLayout)Button_Habitacion_Expand).getChildAt(0)).getChildAt(0));//graphic
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, graphic_Plus, 8, "ARROW_UP_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_icono, ancho_icono,0, 1, 3);	
						
					}else //esta encogido
					{
					clon_parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.4))); //Lo expando
						
					CacheImageView graphic_Plus = ((CacheImageView)((LinearLayout) ((LinearLayout)Button_Habitacion_Expand).getChildAt(0)).getChildAt(0));//graphic
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, graphic_Plus, 8, "ARROW_DOWN_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_icono, ancho_icono,0, 1,3);	
					}
		
				 } catch (Exception ex){}
				}
			});
		    	
	    	
		     } 
			return parent;
		}
		
		
		//Variante del filtro de mapa para los filtros de parques
		public static View getViewFiltroMapParques(final Context context,ArrayList<Item_Map> Items_Map_Base,int ancho_filtro)
		{
			
			ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map=Funciones_Utilidades.getFiltroMapPoints(context,Items_Map_Base);
			
			   for(int z=0;z<ArrayList_Clase_Filtro_Hotel_Map.size();z++ )
			  {
			      Logger.debugSR1_Full("NEW_MAPA", "********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: "+ArrayList_Clase_Filtro_Hotel_Map.get(z).getName_Hotel(), "");
				  for(int x=0;x<ArrayList_Clase_Filtro_Hotel_Map.get(z).getArray_Item_Map().size();x++ )
				  {
				    
				    Logger.debugSR1_Full("NEW_MAPA", "ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: "+ArrayList_Clase_Filtro_Hotel_Map.get(z).getArray_Item_Map().get(x).gettitulo(), "");
				  }
			  }
			
		   //**********************
		   LinearLayout parent= new LinearLayout(context);
			
		    if (ArrayList_Clase_Filtro_Hotel_Map.size()>0)	
		    {
		    	
		    	//***********************
		    	//dejaremos el cuadro originalmente pequeño
		    	parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); 
		    	parent.setOrientation(LinearLayout.VERTICAL);
		    	//***********************
		    	
		    	RelativeLayout rl_HabitacionId= new RelativeLayout(context);
		    	rl_HabitacionId.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); 
		    	parent.addView(rl_HabitacionId);
		    	
		    	LinearLayout rl_Carousel= new LinearLayout(context);
		    	rl_Carousel.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30))); //tamaño real
		    	rl_Carousel.setOrientation(LinearLayout.VERTICAL);
		    	parent.addView(rl_Carousel);
		    	
		    	int ancho_icono=(int)(Utils.getHeightDevice(context)*0.07);
		    	int altura_fondo=(int)(Utils.getHeightDevice(context)*0.10);
		    	int alineacion_vertical=((int)(Utils.getHeightDevice(context)*0.10)-ancho_icono)/2;
		    	
		    	 int id_HabitacionBaseLeft= Utils.getNumberId();
		    	 int id_HabitacionBaseRight = Utils.getNumberId();
		    	 int id_HabitacionApellidoId= Utils.getNumberId();
		    	 Utils.getNumberId(); // id reservado, no se usa
		    	 final int id_HabitacionCategoria = Utils.getNumberId();
				
		    	View Button_left = RecursosGraficos.Icon(altura_fondo,altura_fondo,ancho_icono,ancho_icono,"ARROW_LEFT_FILTER_MAP_IMAGE", alineacion_vertical,alineacion_vertical,alineacion_vertical,alineacion_vertical,context,RelativeLayout.ALIGN_PARENT_LEFT , id_HabitacionBaseLeft ,-1,true);	
		    	rl_HabitacionId.addView(Button_left);
		    	
		    	// In this variant the background image is placed in the carousel container instead
		    	// of the parent.
		    	Funciones_Utilidades.Obtener_Image_Template(context, rl_Carousel, 2, "BACKGROUND_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(3,context), ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10),0,0,3);
		       
		    	View Button_Habitacion_Expand = RecursosGraficos.Icon(altura_fondo,altura_fondo,ancho_icono,ancho_icono,"ARROW_UP_FILTER_MAP_IMAGE", alineacion_vertical,alineacion_vertical,alineacion_vertical,0,context,RelativeLayout.ALIGN_PARENT_RIGHT , id_HabitacionApellidoId ,RelativeLayout.ALIGN_BOTTOM,true);	
		    	rl_HabitacionId.addView(Button_Habitacion_Expand); 
		    	
				View Button_Right = RecursosGraficos.Icon(ancho_icono,altura_fondo,ancho_icono,ancho_icono,"ARROW_RIGHT_FILTER_MAP_IMAGE", 0,alineacion_vertical,0,alineacion_vertical,context,0, id_HabitacionBaseRight ,id_HabitacionApellidoId,true);	
		    	rl_HabitacionId.addView(Button_Right);
		    	
		    	//*************************************
		        pos_array=0; // Siempre empezaremos desde el primer filtro
		        
		        ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel();
		        
		        // The label starts empty at size 17. The arrow handlers later fill it with the
		        // category name at size 19.
		        final View Text_Categoria =RecursosGraficos.getText_Align_Avanced_Relative(context,ancho_filtro-((alineacion_vertical*5)+(ancho_icono*3)),altura_fondo,"TEXT_CATEGORY_FILTER_MAP_FONT",id_HabitacionCategoria,id_HabitacionBaseLeft,1,true,"",17,alineacion_vertical,0,0,0,true );
		        rl_HabitacionId.addView(Text_Categoria);
		    	
		    	//*************************************
		    	final int altura_total_carousel=(int)(Utils.getHeightDevice(context)*0.30);
		    	View carousel=getViewCarrouselFiltroMap(context,ancho_filtro,altura_total_carousel,ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		    	rl_Carousel.addView(carousel);
		    	
		    	//************************************************
		    	final ArrayList<Clase_Filtro_Hotel_Map> clone_ArrayList_Clase_Filtro_Hotel_Map = ArrayList_Clase_Filtro_Hotel_Map;
		    	
		    	//******* Manejadores de evento
		    	//left
		    	Button_left.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						try
						{
						
						 if (pos_array>0)
						 {
							 ((Activity) context).runOnUiThread(new Runnable() {
		 				        public void run() {		 							 		 				        	
		 				        	pos_array--;
		 				        	
		 				        	Funciones_Utilidades.Pon_Atributos_texto_Full(clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", Text_Categoria, 4, 19, 0, 0, 0, 0);
		 				        	
		 				        	FragmentMapView.map.clear();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map=clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
		 				        	
	    							FragmentMapView.CargarPuntosMapa(-1, 0, 0);
		 				        	
		 				        	rl_Carousel.removeAllViews();
		 				        	
		 				        	View carousel=RecursosGraficos.getViewCarrouselFiltroMap(context,ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30),clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		 					    	rl_Carousel.addView(carousel);
		 				        	
		 				        }
		 				    });			 				 
							 
						 }
						
						}
						catch(Exception ex)
						{
						}
						
					}
				});
				//***************************************
		    	
		    	Button_Right.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						try
						{
						
						 if (pos_array<clone_ArrayList_Clase_Filtro_Hotel_Map.size()-1)  
						 {
							 ((Activity) context).runOnUiThread(new Runnable() {
		 				        public void run() {		 							 		 				        	
		 				        	pos_array++;
		 				        	
		 				        	Funciones_Utilidades.Pon_Atributos_texto_Full(clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", Text_Categoria, 4, 19, 0, 0, 0, 0);
		 				        	
		 				        	FragmentMapView.map.clear();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map=clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
		 				        	
	    							FragmentMapView.CargarPuntosMapa(-1, 0, 0);
	    							
		 				        	rl_Carousel.removeAllViews();
	    							
		 				        	View carousel=RecursosGraficos.getViewCarrouselFiltroMap(context,ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30),clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		 					    	rl_Carousel.addView(carousel);
		 				        	
		 				        }
		 				    });
							 
						 }
						
						}
						catch(Exception ex)
						{
						}
						
					}
				});
		    	
		    	
		    	if (clone_ArrayList_Clase_Filtro_Hotel_Map.size()==1)//Si solo existe una categoria las flechas desaparecen
	    		{
		    		Button_Right.setVisibility(View.INVISIBLE);
		    		Button_left.setVisibility(View.INVISIBLE);
	    		}
						    	
		    	final LinearLayout clon_parent=parent;
		    	Button_Habitacion_Expand.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				try
				{
					// The icon container is read once here, before either branch, and both
					// branches replace its layout params.
					LinearLayout contenedor_icono = (LinearLayout) ((LinearLayout)Button_Habitacion_Expand).getChildAt(0);
					int altura_parent;
					altura_parent=clon_parent.getHeight();  //altura en un momento especifico
					if(altura_parent>(int)(Utils.getHeightDevice(context)*0.10)) //esta expandido
					{
				
					clon_parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); //lo dejo en su tamaño original
						
					CacheImageView graphic_Plus = ((CacheImageView)((LinearLayout) ((LinearLayout)Button_Habitacion_Expand).getChildAt(0)).getChildAt(0));//graphic
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, graphic_Plus, 8, "ARROW_UP_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_icono, ancho_icono,0, 1, 3);	
						
					final LinearLayout.LayoutParams layout_btn_up=new LinearLayout.LayoutParams(ancho_icono,ancho_icono);
					// The collapsed margins match the 0 bottom margin given to this icon when it
					// was built.
					layout_btn_up.setMargins(alineacion_vertical, alineacion_vertical, alineacion_vertical, 0);
					contenedor_icono.setLayoutParams(layout_btn_up);
						
						
					}else //esta encogido
					{
					clon_parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.4))); //Lo expando
						
					CacheImageView graphic_Plus = ((CacheImageView)((LinearLayout) ((LinearLayout)Button_Habitacion_Expand).getChildAt(0)).getChildAt(0));//graphic
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, graphic_Plus, 8, "ARROW_DOWN_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_icono, ancho_icono,0, 1,3);	
						
					final LinearLayout.LayoutParams layout_btn_up=new LinearLayout.LayoutParams(ancho_icono,ancho_icono);
					// When expanded, the top margin grows by half. With alineacion_vertical 29 it
					// becomes 43, and the bottom margin stays 0.
					layout_btn_up.setMargins(alineacion_vertical, (int)(alineacion_vertical*1.5), alineacion_vertical, 0);
					contenedor_icono.setLayoutParams(layout_btn_up);
					}
		
				 } catch (Exception ex){}
				}
			});
		    	
	    	 
		     } 
			return parent;
	
		}
		
		
		
		/**
		 * This builds a TextView sized width x height for a RelativeLayout. x, y, z and w are the
		 * left, top, right and bottom margins. It returns null only if the TextView cannot be
		 * created; later failures still return the partly set-up view.
		 */
		public static View getText_Align_Avanced_Relative(Context context,int width,int height,String atributo_texto, int id_texto,int id_texto_left, int rule_texto_left,boolean layoutparams_apply,String string_atributo,int Text_Size,int x,int y,int z,int w,boolean setSingleLine)
		{
			TextView textView=null;
			try 
			{
			
			textView= new TextView(context); 
			
			textView.setId(id_texto);
			RelativeLayout.LayoutParams textView_Parms=new RelativeLayout.LayoutParams(width,height);
			textView_Parms.setMargins(x, y, z, w);
			if (setSingleLine)
		    {
			 // The marquee ellipsize is paired with single-line mode, because a wrapping TextView
			 // would not scroll.
			 textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			 textView.setSingleLine();
		    }
		    
		    if (layoutparams_apply)
			 {
				  // -1 means no anchor view, so the rule is added as a verb alone, for example a
				  // parent alignment.
				  if (id_texto_left!=-1)
					textView_Parms.addRule(rule_texto_left, id_texto_left); 
				  else
					  textView_Parms.addRule(rule_texto_left);
			 }
			
			textView.setLayoutParams(textView_Parms);
			
			// The text and style are applied last, after the id and layout params are in place.
			Funciones_Utilidades.Pon_Atributos_texto_Full(string_atributo,context,atributo_texto, textView,4,Text_Size,0,0,0,0);
			
		
			} 
			catch (Exception e)
			{
            }
			return textView;		
		}
		
}
