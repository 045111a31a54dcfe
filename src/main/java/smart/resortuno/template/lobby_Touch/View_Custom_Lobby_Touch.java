/*
 * Builds a touch lobby screen: a full-screen container holding a side menu (header bar, masked
 * photo, room title, description, category buttons) and a right panel with a three-column grid of
 * item cards. Cargar_Template_Custom_Lobby_Touch wraps the caller's section layout, and
 * Cargar_InfoModuloCustom_Lobby_Touch then fills that same layout. Category buttons swap between
 * prebuilt selected and unselected views and reload the grid through
 * LoadInfoItemCategoryCustom_Lobby_Touch, which filters items by category and feeds
 * CustomItemdapter_Lobby_Touch. Tapping a card, or passing an item_catalogo other than -1, opens a
 * FragmentDialog_GenericDetail with a JSON of module, item and catalogue item. All views are built
 * on the UI thread of the activity returned by MenuManager.getMe().
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.newfragments.FragmentDialog_GenericDetail;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingImageView;

/**
 * Static helpers only, so no instance state is kept between calls. Every call reads device size
 * and the activity through Utils and MenuManager.getMe().
 */
public class View_Custom_Lobby_Touch {

	  ///////////////////////////////////////////////
	//Funciones Globas
	  ///////////////////////////////////////////////

   public static View Cargar_Template_Custom_Lobby_Touch(ViewGroup container,final LinearLayout Layout_Main_Section){
	 
      
      // Returns a RelativeLayout that fills its parent and contains Layout_Main_Section. The
      // caller keeps that section and later passes it to Cargar_InfoModuloCustom_Lobby_Touch,
      // which adds the real content to it.
      Context context = container.getContext();
	 
      RelativeLayout Layout_Container_Fondo = new RelativeLayout(context);
	 
	  RelativeLayout.LayoutParams Params_Layout = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT); 
	  // The layout params fill the parent in both directions, so the lobby covers the whole
	  // container.
	  Layout_Container_Fondo.setLayoutParams(Params_Layout);
	  
	  /////////////////////////que no toque el fondo y no me lo oculte
	  Layout_Container_Fondo.setOnClickListener(new View.OnClickListener(){
		      public void onClick(View v) {
		       
		      }
	  });

  
	  LinearLayout.LayoutParams Params_Layout_Child = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
      
      
      Layout_Main_Section.setOrientation(LinearLayout.VERTICAL);
	  // The section is forced to vertical orientation and match-parent size, replacing whatever
	  // params the caller gave it.
	  Layout_Main_Section.setLayoutParams(Params_Layout_Child);
      
	   // The minimum height equals the device height, so the section fills the screen even before
	   // content is added.
	   Layout_Main_Section.setMinimumHeight(Utils.getHeightDevice(context));
      
	  Layout_Container_Fondo.addView(Layout_Main_Section);
	   
     return Layout_Container_Fondo;
      
   }
   
   
   

   
  //////////////////////////////////////////////
    //CARGAR INFO TEMPLATE
  //////////////////////////////////////////////
   
     public static void Cargar_InfoModuloCustom_Lobby_Touch(final LinearLayout Layout_Main_Section,final Context context,final ArrayList<Clase_Room> ArrayListClaseRoom,final int id_modulo,final int id_item,final int item_catalogo,final ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo){

	
  	// Precondition: the room, category and item lists must all be non-null, because their sizes
  	// are logged before any check. The room list's first entry supplies the photo, title and
  	// description.
  	Logger.debugSR1_Full("LOBBY","Cargar_InfoModuloCustom_Lobby_Touch ArrayListClaseRoom.size()"+ArrayListClaseRoom.size(),"");
  	Logger.debugSR1_Full("LOBBY","Cargar_InfoModuloCustom_Lobby_Touch id_modulo"+id_modulo,"");
  	Logger.debugSR1_Full("LOBBY","Cargar_InfoModuloCustom_Lobby_Touch id_item"+id_item,"");
  	Logger.debugSR1_Full("LOBBY","Cargar_InfoModuloCustom_Lobby_Touch Obtener_Categorias_Modulo.size()"+Obtener_Categorias_Modulo.size(),"");
  	Logger.debugSR1_Full("LOBBY","Cargar_InfoModuloCustom_Lobby_Touch Obtener_Todos_Item_Modulo.size()"+Obtener_Todos_Item_Modulo.size(),"");
    
     ////////////////////////////////////////////
     //Capa padre con el background e imagen
     //////////////////////////////////////////// 
      LinearLayout Layout_Container_Fondo = new  LinearLayout(MenuManager.getMe());
      Layout_Container_Fondo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      // Horizontal, so the side menu and the right panel sit side by side.
      Layout_Container_Fondo.setOrientation(LinearLayout.HORIZONTAL);
      
      Layout_Main_Section.addView(Layout_Container_Fondo);
      
	  // Loads the template background for the whole lobby, sized to the full device width and
	  // height.
	  Funciones_Utilidades.Obtener_Image_Template( MenuManager.getMe() , Layout_Container_Fondo , 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1,MenuManager.getMe()) , Utils.getWidthDevice(MenuManager.getMe()) , Utils.getHeightDevice(MenuManager.getMe()), 0 , 0);
      
     
	
      ////////////////////////////////////////////
      //DIMENSIONES DE LA CAPA
      ////////////////////////////////////////////
      int tamanio_ancho_container = (int)(Utils.getWidthDevice(MenuManager.getMe())*0.1822);
      
      
      
      ////////////////////////////////////////////
      //LOBBY MENU LATERAL
      ////////////////////////////////////////////
	  final LinearLayout Layout_Menu_Lateral = new  LinearLayout(MenuManager.getMe());
      // The side menu width is 18.22% of the device width, e.g. 1920 px gives (int)349.824 = 349
      // px. Every later size in the menu is a fraction of this width.
      Layout_Menu_Lateral.setLayoutParams(new LinearLayout.LayoutParams(tamanio_ancho_container, LinearLayout.LayoutParams.MATCH_PARENT));
      Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
      Layout_Menu_Lateral.setGravity(Gravity.CENTER_HORIZONTAL);
      
      Layout_Container_Fondo.addView(Layout_Menu_Lateral);
      
	  // The menu background image uses the menu width and the full device height.
	  Funciones_Utilidades.Obtener_Image_Template( MenuManager.getMe() , Layout_Menu_Lateral , 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1,MenuManager.getMe()) , tamanio_ancho_container , Utils.getHeightDevice(MenuManager.getMe()), 0 , 0);
	
      
     ////////////////////////////////////////////         
     //Mascara con la Imagen Generica del Layer///
     ////////////////////////////////////////////
     Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(tamanio_ancho_container ,(int)(Utils.getHeightDevice(MenuManager.getMe())*0.1)));
     
     // Any exception in the photo block, such as an empty room list making get(0) fail, is caught,
     // so the photo and its animation are skipped and the menu build continues.
     try{
    	 
    	 // The id is generated before the photo view exists because the view gets it and the
    	 // animation below finds the view by it.
    	 int id_imagen_mask=Utils.getNumberId();
    	 int id_image=Funciones_Lobby_Touch.get_id_for_item(MenuManager.consigue_MenuItemsPrimerNivel(),id_item,id_modulo);
    	 
    	 // Photo choice order: the id from get_id_for_item for this item and module, then the
    	 // first image of the first room, then the DEFAULT_IMAGE key. With a 349 px menu the photo
    	 // is 209 by 209 px with a 69 px margin value.
    	 if(id_image!=-1){
    		 Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int)(tamanio_ancho_container*0.6),(int)(tamanio_ancho_container*0.6),(int)(tamanio_ancho_container*0.2),String.valueOf(id_image),id_imagen_mask));
         }
         else{ 
        	 if(ArrayListClaseRoom.get(0).getImages()!=null && ArrayListClaseRoom.get(0).getImages().size()>0){
        		 Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int)(tamanio_ancho_container*0.6),(int)(tamanio_ancho_container*0.6),(int)(tamanio_ancho_container*0.2),String.valueOf(ArrayListClaseRoom.get(0).getImages().get(0)),id_imagen_mask));
        	 }
        	 else Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int)(tamanio_ancho_container*0.6),(int)(tamanio_ancho_container*0.6),(int)(tamanio_ancho_container*0.2),Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),"DEFAULT_IMAGE"),id_imagen_mask));
             
     	}
     
          
         // Animates the masked photo by its id, passing the menu width as the last argument.
         Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(), id_imagen_mask, 0, 300, tamanio_ancho_container); 
        
         
          	
     }
     catch(Exception e){}
     
     
     
	 // Category spacing and width as fractions of the menu: for 349 px, margin is (int)34.9 = 34
	 // and width is (int)279.2 = 279, so width plus two margins stays inside the menu.
	 int margen_buttom_category =(int)(0.1*tamanio_ancho_container);
	 int ancho_buttom_category =(int)(tamanio_ancho_container*0.8);


            ////////////////////////////////////////////
            //TITULO DEL ROOM
            ///////////////////////////////////////////

            try{   
	        	// The name of the first room is shown. If the room list is empty, get(0) throws,
	        	// the error is logged and the title is left out.
	        	Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewTituloSection_Lobby_Touch( ancho_buttom_category /*W*/ ,margen_buttom_category /*margen*/ ,"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT" /*Def Input*/ ,ArrayListClaseRoom.get(0).getName() /*Def Mostrar*/));
           
            }catch(Exception e){Log.d("LOBBY","Error titulo");}
     
	
	
     ////////////////////////////////////////////        
     //DESCRIPCION DE LA HABITATION
     ////////////////////////////////////////////
	    try{    
		   
	 	     // The description gets a top spacing of 1% of the device height. An empty room list
	 	     // makes this step fail and be skipped without a log.
	 	     Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewDescriptionSection_Lobby_Touch(ancho_buttom_category /*W*/ ,margen_buttom_category /*Margen*/,(int)(Utils.getHeightDevice(MenuManager.getMe())*0.01),"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT" /*Def Input*/,ArrayListClaseRoom.get(0).getDescription()));
         	 
	    }catch(Exception e){} 
     
	 

		////////////////////////////////////////////
		//Ancho Container Info Generic
		////////////////////////////////////////////
	    int marge_alto_buttom_category =(int)(Utils.getHeightDevice(MenuManager.getMe())*0.01);
        
	    
        // Worked example for 1920 by 1080: margin is (int)43.392 = 43, right panel width is 1920 -
        // (86 + 349) = 1485 and height is 1080 - 43 = 1037.
        int margen_dialog =(int)(Utils.getWidthDevice(MenuManager.getMe())*0.0226);

        int tamanio_ancho_container_section_derecha= Utils.getWidthDevice(MenuManager.getMe())-(margen_dialog*2+tamanio_ancho_container);
        
        int tamanio_alto_container_section_dere= Utils.getHeightDevice(MenuManager.getMe())-margen_dialog;
	  
		//////////////////////////////////////////////////////////////////////////////////////////  	
		//Container_Items_Item_Generic
	    //el derecho
		//////////////////////////////////////////////////////////////////////////////////////////
      final LinearLayout Layout_Info_Generic=new LinearLayout(MenuManager.getMe());
             
      // Margins are 43 px left, top and right, and 0 at the bottom, so 349 + 43 + 1485 + 43 fills
      // all 1920 px of the width.
      LinearLayout.LayoutParams params_Container_Items_Item = new LinearLayout.LayoutParams(tamanio_ancho_container_section_derecha, tamanio_alto_container_section_dere);
      params_Container_Items_Item.setMargins(margen_dialog, margen_dialog,margen_dialog,0);
      
      Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
	  Layout_Info_Generic.setLayoutParams(params_Container_Items_Item);
      // This panel is the target every grid load clears and refills.
      Layout_Container_Fondo.addView(Layout_Info_Generic);
      
          // The thread only posts a Runnable to the UI thread, so all view building below runs on
          // the UI thread after the current work there completes.
          new Thread() {
        	   public void run() {
        	
      
	           try{
		
	           	  //Ejecutar en el hilo de la UI
	           	  MenuManager.getMe().runOnUiThread(new Runnable() {
	           	  public void run() {//inicio run
	           		   
	           		  // array_tag_id collects the button ids, but only the lists below take part
	           		  // in the selection logic.
	           		  ArrayList<Integer> array_tag_id=new ArrayList<Integer>();
	           		  
	           		  // View_true, View_false and LinearLayout_button are filled in the same loop
	           		  // step, so index s in each refers to the same category.
	           		  ArrayList<View> View_true=new ArrayList<View>();
	                  ArrayList<View> View_false=new ArrayList<View>();
                      
	                  ArrayList<LinearLayout> LinearLayout_button=new ArrayList<LinearLayout>();
	                  
	                  // Ids of buttons that have shown the selected view. Ids are only ever
	                  // appended, so each click resets every button ever selected back to its
	                  // unselected view.
	                  final ArrayList<Integer> identificadores_true=new ArrayList<Integer>();
	                  
	           		  
	            	  // Three cases: categories present (buttons, or one direct load for a single
	            	  // category), no categories but items (one grid of all items), or neither
	            	  // (the right panel stays empty).
	            	  if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()>0 ){
	            		  
	            		  
	            		  
	            		   // Buttons are built only for two or more categories; with exactly one,
	            		   // no button appears and the grid is loaded below.
	            		   if(Obtener_Categorias_Modulo.size()>1)
	            		   for(int s=0;s<Obtener_Categorias_Modulo.size();s++){
	            		     
	            			   //Id
	        	              final int id_layaout_button=Utils.getNumberId();
	        	              // Each button gets a fresh generated id so the click handler can
	        	              // match it against identificadores_true.
	        	              array_tag_id.add(id_layaout_button);
	        	              
	        	              //Crear Layout
	        	    		  LinearLayout Layout_Button = new  LinearLayout(MenuManager.getMe());
	        	    		  // Buttons are ancho_buttom_category wide and as tall as their
	        	    		  // content.
	        	    		  LinearLayout.LayoutParams paramsLY_list_main = new LinearLayout.LayoutParams(ancho_buttom_category,LinearLayout.LayoutParams.WRAP_CONTENT);
	        	    		
	        	    		  Layout_Button.setGravity(Gravity.CENTER);
	        	    		  
	        	    		  Layout_Button.setId(id_layaout_button);
	        	    		  Layout_Button.setOrientation(LinearLayout.VERTICAL);
	        	    		  Layout_Button.setLayoutParams(paramsLY_list_main);
	        	    		  // Buttons are appended to the side menu below the photo, title and
	        	    		  // description, in list order.
	        	    		  Layout_Menu_Lateral.addView(Layout_Button);
	        	    		  
	        	    		  LinearLayout_button.add(Layout_Button);
	                         
	        	    		  // pos holds the loop index for the click handler, which runs later
	        	    		  // when s has moved on.
	        	    		  final int pos=s;
	        	    		  // Two views are built per category, one with true (selected look)
	        	    		  // and one with false (unselected look). Clicks only swap between
	        	    		  // them and never rebuild them.
	        	    		  View_true.add(Funciones_Lobby_Touch.getViewContainerItemCategoryList_Lobby_Touch(ancho_buttom_category,marge_alto_buttom_category,margen_buttom_category,Obtener_Categorias_Modulo.get(s).getcategory_name(),Layout_Info_Generic,Obtener_Categorias_Modulo.get(s).getid(),Obtener_Todos_Item_Modulo,id_modulo,id_item,true,Layout_Button));
                              View_false.add(Funciones_Lobby_Touch.getViewContainerItemCategoryList_Lobby_Touch(ancho_buttom_category,marge_alto_buttom_category,margen_buttom_category,Obtener_Categorias_Modulo.get(s).getcategory_name(),Layout_Info_Generic,Obtener_Categorias_Modulo.get(s).getid(),Obtener_Todos_Item_Modulo,id_modulo,id_item,false,Layout_Button));
	        	    		  
                              /*Si hago click */
	        	    		  Layout_Button.setOnClickListener(new View.OnClickListener() {
       	      	    			   // A click resets previously selected buttons, shows this
       	      	    			   // button's selected view, records its id and reloads the grid
       	      	    			   // for this category.
       	      	    			   public void onClick(View v) {
       	    		      		    
       	      	    				   //ocultar las demas si se escoje esta.
       	      	    				  
       	      	    			    for(int pkwt=0;pkwt<identificadores_true.size();pkwt++)	 
       	      	    			      
       	      	    			      for(int ma=0;ma<LinearLayout_button.size();ma++){

       	      	    			         // Button index ma is used to pick View_false, which holds
       	      	    			         // because buttons and views were added in the same order.
       	      	    			         if( LinearLayout_button.get(ma).getId()==identificadores_true.get(pkwt)){
       	      	    			        	 // Clearing first is required: a view can have only
       	      	    			        	 // one parent, so the old child must leave before the
       	      	    			        	 // other view is added.
       	      	    			        	 LinearLayout_button.get(ma).removeAllViewsInLayout();
												 LinearLayout_button.get(ma).addView(View_false.get(ma));

       	      	    			        	 
       	      	    			          }
       	      	    			         
       	      	    			       }
       	      	    			   
       	      	    			    
       	      	    			   Layout_Button.removeAllViewsInLayout();
                                    Layout_Button.addView(View_true.get(pos));
                                    
                                    // Recording the id lets the next click on any button reset
                                    // this one.
                                    identificadores_true.add(Layout_Button.getId());
                                    
       	      	    			   
       	                        	   // A category click passes -1, so no detail dialog opens;
       	                        	   // only the first load can open one.
       	                        	   LoadInfoItemCategoryCustom_Lobby_Touch(Layout_Info_Generic,Obtener_Categorias_Modulo.get(pos).getid(),Obtener_Todos_Item_Modulo,id_modulo, id_item, -1);
                             		  
       	      	    			   }
                                });    
	        	    		  
                                
	        	    		   // The first category starts selected and loads its grid with the
	        	    		   // requested item_catalogo. Every other button starts in its
	        	    		   // unselected view.
	        	    		   if(s==0)
		        	    		 {
		        	    			  
		        	    			  Layout_Button.addView(View_true.get(s));
		        	    			  
		        	    			  identificadores_true.add(Layout_Button.getId());
		        	    			  
		        	    			  LoadInfoItemCategoryCustom_Lobby_Touch(Layout_Info_Generic,Obtener_Categorias_Modulo.get(s).getid(),Obtener_Todos_Item_Modulo,id_modulo, id_item, item_catalogo);
		        	    			
		        	    		 }
		        	    		 else Layout_Button.addView(View_false.get(s));
	        	    		 			            
	            		   
	                      }
	           		   
	           		   
	           		  // This runs only for a single category. With many, category 0 was already
	           		  // loaded in the loop.
	           		  if(Obtener_Categorias_Modulo.size()==1)
	           		  LoadInfoItemCategoryCustom_Lobby_Touch(Layout_Info_Generic,Obtener_Categorias_Modulo.get(0).getid(),Obtener_Todos_Item_Modulo,id_modulo, id_item, item_catalogo);
	           		   
		           		   
	            	  }
	            	  else if(Obtener_Todos_Item_Modulo.size()>0){
		          		 
	            		   
	            		   // Branch with no categories but at least one item: all items go into
	            		   // one grid without filtering.
	            		   Logger.debugSR1_Full("ANIMATION","LOAD nooooooooo LoadInfoItemCategoryCustom_Lobby_Touch" ,"");
	            		  
		            	  
		            	    // Same grid layout as the category loader: three columns, no fading
		            	    // edge, transparent selector and cache colour hint.
		            	    GridView Grid_Imagenes=new GridView(MenuManager.getMe());
		      				
		      				LinearLayout.LayoutParams params_grid_images = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		      				Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));	
		      				Grid_Imagenes.setLayoutParams(params_grid_images);
		      				Grid_Imagenes.setNumColumns(3);
		      				Grid_Imagenes.setFadingEdgeLength(0);
		      				
		      				

		      				// Grid spacing is half the dialog margin. For a 1485 px panel with
		      				// spacing 21: (1485 - 84) / 3 = 467 px columns and (int)373.6 = 373 px
		      				// card height.
		      				int espacio_grid=(margen_dialog/2);
		      				
		      		        final int tamanio_ancho_container_section_izquierda_com = (tamanio_ancho_container_section_derecha-(espacio_grid*4));

		      				final int tamanio_columna=(tamanio_ancho_container_section_izquierda_com/3);
		      				final int image_H=(int)(tamanio_columna*0.80);
		      				final int ancho_container_image=tamanio_columna;
		      				
		      				Grid_Imagenes.setColumnWidth(ancho_container_image);
		      				Grid_Imagenes.setVerticalSpacing(espacio_grid);
		      				
		      				Grid_Imagenes.setHorizontalSpacing(espacio_grid);
		      				Grid_Imagenes.setSelector(R.drawable.transparente);
		      				Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
		      				  
		      				
		      				 // One generated view id per item, by position. The empty adapter and
		      				 // the later real adapter share this list, so ids stay the same after
		      				 // the swap.
		      				 final ArrayList<Integer> values = new ArrayList<Integer>();
		      				 
		      			     for(int f=0; f < Obtener_Todos_Item_Modulo.size(); f++)
		      			         values.add(Utils.getNumberId());                              
		        	      			        
		        	            
		      				 
		      				  final ArrayList<Clase_Item_Item> ItemsItemvacio = new ArrayList<Clase_Item_Item>();
		        	                        
		        		        
		                      // The grid first gets an adapter with an empty list, so no cards are
		                      // drawn yet.
		                      CustomItemdapter_Lobby_Touch adapter = new CustomItemdapter_Lobby_Touch(MenuManager.getMe(),ItemsItemvacio, ancho_container_image, image_H,0,0,0,0,values);
		                      Grid_Imagenes.setAdapter(adapter);
		      				
	                		   // The Handler is created on the UI thread, so after 200 ms the real
	                		   // adapter replaces the empty one there. The new adapter's start
	                		   // time is taken at that moment, which is the reference for the card
	                		   // entry delays.
	                		   new Handler().postDelayed(new Runnable() {
	                			   public void run() {
	                				  
	                				   try{
	                				   
	       	      				    CustomItemdapter_Lobby_Touch adapter = new CustomItemdapter_Lobby_Touch(MenuManager.getMe(),Obtener_Todos_Item_Modulo, ancho_container_image, image_H,0,0,0,0,values);
	       	      				    Grid_Imagenes.setAdapter(adapter);
	                				   
	                				   
	                				   }catch(Exception e){}
	       	   		   
	       	   			
	                			   }
	                		   }, 200);
	      			        
	      	      				      				    
			          	
	      				// The grid is added to the right panel after the empty adapter is set; the
	      				// real adapter comes later.
	      				Layout_Info_Generic.addView(Grid_Imagenes);
	      				
	      				Grid_Imagenes.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

	      	         	   // position indexes the full item list here, matching the adapter, so
	      	         	   // the tapped card's item id is sent.
	      	         	   public void onItemClick(AdapterView<?> a, final View v, int position, long id) {
	      	         		
	      	         		   
	      	         		   FragmentDialog_GenericDetail newFragment = new FragmentDialog_GenericDetail();
	      	      		       
	      	      		       JSONObject json=new JSONObject();//{"module":string,"item":string,"item_catalogo":string}
	      	   	        	   try {
	      	   	        		 // All three values are stored as strings, e.g. module 5 becomes
	      	   	        		 // "5".
	      	   	        		 json.put("module", String.valueOf(id_modulo));
	      	   	        		 json.put("item", String.valueOf(id_item));
	      	   	        		 json.put("item_catalogo", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid()));
	      	   	        		 
	      	   	        		 Logger.debugSR1_Full("LOBBY","String.valueOf(id_modulo)"+ String.valueOf(id_modulo),"");
	      	     			  	 Logger.debugSR1_Full("LOBBY","String.valueOf(id_item))"+ String.valueOf(id_item),"");
	      	     			  	 Logger.debugSR1_Full("LOBBY","String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid())"+ String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid()),"");

	      	   	        	   }
	      	   	        	   catch (JSONException e1) {
			                       e1.printStackTrace();			                                     
			                      } 
	      	   	        	   newFragment.setContext(MenuManager.getMe());
	      	        		   newFragment.setInfo(json.toString());
	                         
	      	        		   // Each tap creates and shows a new dialog with the tag "tag";
	      	        		   // nothing here checks whether one is already open.
	      	        		   newFragment.show(MenuManager.getMeFragmentManager(), "tag");
	      	         		   
	      	         	   }
	      	    		});
	      				
		      				
	      				// Same scroll handling as the category grid: flings pause the shared image
	      				// fetcher and any other scroll state resumes it.
	      				Grid_Imagenes.setOnScrollListener(new AbsListView.OnScrollListener(){
			      				            
			      				            @Override
			      				            public void onScrollStateChanged(AbsListView view, int scrollState) {
			      				            
			      				            	// SCROLL_STATE_FLING is the only state that pauses
			      				            	// loading, and only on Honeycomb or later; idle and
			      				            	// touch scrolling both resume it.
			      				            	if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
			      				                {
			      				                    // Pause image loading while flinging
			      				                    if (hasHoneycomb()) 
			      				                    	MenuManager.mImageFetcher.setPauseWork(true);
			      				                }
			      				                else{
			      				                	MenuManager.mImageFetcher.setPauseWork(false);
			      				                }
			      				              
			      				            }

			      				            @Override
			      				            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {}
			      				        });     
	          			                            
	      				try{
	      					
	      					// With no categories the requested catalogue item is opened here
	      					// directly, with the same JSON shape a tap produces.
	      					Logger.debugSR1_Full("BUGS_HOTEL","________item_catalogo: "+item_catalogo,"");
	      					
	      					// -1 means no catalogue item was requested, and then no dialog opens.
	      					if(item_catalogo!=-1){
	      						
	      						FragmentDialog_GenericDetail newFragment = new FragmentDialog_GenericDetail();
	      						
	      						JSONObject json=new JSONObject();//{"module":string,"item":string,"item_catalogo":string}
	      						try {
	      							json.put("module", String.valueOf(id_modulo));
	      							json.put("item", String.valueOf(id_item));
	      							json.put("item_catalogo", String.valueOf(item_catalogo));
	      							Logger.debugSR1_Full("BUGS_HOTEL","json_dialog: "+json.toString(),"");
	      						}
	      						catch (JSONException e1) {
	      							e1.printStackTrace();
	      						}
	      						newFragment.setContext(MenuManager.getMe());
	      						newFragment.setInfo(json.toString());
	      						
	      						newFragment.show(MenuManager.getMeFragmentManager(), "tag");
	      						
	      					}
	      					
	      				}
	      				catch(Exception e){}
	            		  
	          		   }
      
     	           }});
     	        

	           }catch(Exception e){};
     	           
	           //////////////////////////////////
     	}}.start();
    
       
     }
   
   
   /*******************************************************************/
   //CArgar la Info Habitacion
   /*******************************************************************/
   
   public static void LoadInfoItemCategoryCustom_Lobby_Touch(final LinearLayout Layout_Info_Generic,final int id_category,final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo,final int modulo , final int item , final int item_catalogo){ 
			        		   
	// Clears the right panel, keeps the items whose category id equals id_category, and builds
	// their grid through the overload below.
	Logger.debugSR1_Full("ANIMATION","LOAD LoadInfoItemCategoryCustom_Lobby_Touch" ,"");
		
           // As in the main loader, the thread only posts to the UI thread, so the filtering and
           // view changes happen there.
           new Thread() {
     	   public void run() {
     	
  
           try{
	     	     
           	  //Ejecutar en el hilo de la UI
           	  MenuManager.getMe().runOnUiThread(new Runnable() {
           	  public void run() {//INICIO RUN
        	
           		  // The previous grid is removed before filtering, so a category with no matching
           		  // items leaves the panel empty.
           		  Layout_Info_Generic.removeAllViewsInLayout();
                 
           	      ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo_Category=new	ArrayList<Clase_Item_Item>();
           	      
           	      // A null or empty item list produces no matches, so nothing is added after the
           	      // clear.
           	      if (Obtener_Todos_Item_Modulo!=null && Obtener_Todos_Item_Modulo.size()>0) {
          				for (int i=0;i<Obtener_Todos_Item_Modulo.size();i++) {
          					
          					// Items keep their original order; only those whose category id equals
          					// id_category are kept.
          					if(Obtener_Todos_Item_Modulo.get(i).getid_category()==id_category) 
          						Obtener_Todos_Item_Modulo_Category.add(Obtener_Todos_Item_Modulo.get(i));
          				}
      			}
          		   
           	    
           	  // The grid is built only for a non-empty match list.
           	  if(Obtener_Todos_Item_Modulo_Category.size()>0){
           		  LoadInfoItemCategoryCustom_Lobby_Touch(Layout_Info_Generic,Obtener_Todos_Item_Modulo_Category,modulo,item,item_catalogo);
          	      }
                    
                }});
           }catch(Exception e){};
           
			        	
		    }}.start();
			         
    }
   
   
   /**
    * Builds the grid from an already filtered list and adds it to the panel without clearing it
    * first. It must run on the UI thread because it creates views and a Handler.
    */
   public static void LoadInfoItemCategoryCustom_Lobby_Touch(final LinearLayout Layout_Info_Generic,final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo_Category,final int modulo , final int item , final int item_catalogo){ 
	  
		 	 //Recoges el tamano imagen desde que se abre
		 	 int ancho_lateral =(int)(Utils.getWidthDevice(MenuManager.getMe())*0.1822);
		     // Side width, margin and right width are recomputed from the device width with the
		     // same factors as the main loader, so this grid matches the panel it goes into.
		     int margen_dialog =(int)(Utils.getWidthDevice(MenuManager.getMe())*0.0226);
		     // For 1920 px this gives 1920 - (86 + 349) = 1485 px.
		     int tamanio_ancho_container_section_derecha= Utils.getWidthDevice(MenuManager.getMe())-(margen_dialog*2+ancho_lateral);

			  
			  
			  GridView Grid_Imagenes=new GridView(MenuManager.getMe());
		      
		      LinearLayout.LayoutParams params_grid_images = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	          Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));	
	          Grid_Imagenes.setLayoutParams(params_grid_images);
	          Grid_Imagenes.setNumColumns(3);
	          // Three columns and no fading edge, as in the no-category grid.
	          Grid_Imagenes.setFadingEdgeLength(0);
              //Margenes
	          //MEDICIONES FUNDAMNETALES
	          
	            margen_dialog=(margen_dialog/2);
	      	
	          
		      // The right panel width is taken as the grid's full width.
		      final  int tamanio_ancho_container_section_izquierda= tamanio_ancho_container_section_derecha;
		      // Four spacings are removed: two outside and two between three columns. 1485 - 84 =
		      // 1401, so each column is 467 px.
		      final int tamanio_ancho_container_section_izquierda_com = (tamanio_ancho_container_section_izquierda-(margen_dialog*4));

			  final int tamanio_columna=(tamanio_ancho_container_section_izquierda_com/3);
			  // Card height is 80% of the column width: (int)(467 * 0.8) = 373 px.
			  final int image_H=(int)(tamanio_columna*0.80);
			  final int ancho_container_image=tamanio_columna;
			  
			  
			  Grid_Imagenes.setColumnWidth(ancho_container_image);
			  Grid_Imagenes.setVerticalSpacing(margen_dialog);
			  
			  
			  // Equal vertical and horizontal spacing gives even gaps between cards.
			  Grid_Imagenes.setHorizontalSpacing(margen_dialog);
			  Grid_Imagenes.setSelector(R.drawable.transparente);
			  Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
			  
	        
	            // One id per filtered item. The adapter gives each new card the id at its
	            // position, and the entry animation finds the card by that id.
	            final ArrayList<Integer> values = new ArrayList<Integer>();
	            
	            for(int i=0; i < Obtener_Todos_Item_Modulo_Category.size(); i++)
	                values.add(Utils.getNumberId());                              
		
	        final ArrayList<Clase_Item_Item> ItemsItemvacio = new ArrayList<Clase_Item_Item>();
	        
	        
            // Empty list first; the grid stays blank until the delayed swap below.
            CustomItemdapter_Lobby_Touch adapter = new CustomItemdapter_Lobby_Touch(MenuManager.getMe(),ItemsItemvacio, ancho_container_image, image_H,0,0,0,0,values);
            Grid_Imagenes.setAdapter(adapter);
			
		      // After 200 ms the filtered list is installed through a new adapter, whose
		      // construction time becomes the reference for the entry delays.
		      new Handler().postDelayed(new Runnable() {
			   public void run() {
				  
				   try{
				   
					    CustomItemdapter_Lobby_Touch adapter = new CustomItemdapter_Lobby_Touch(MenuManager.getMe(),Obtener_Todos_Item_Modulo_Category, ancho_container_image, image_H,0,0,0,0,values);
					    Grid_Imagenes.setAdapter(adapter);
				   
				   
				   }catch(Exception e){}
		   
	   			
			   }
		   }, 200);
			            				
        // The grid joins the panel that the caller cleared.
        Layout_Info_Generic.addView(Grid_Imagenes);
  				
  				Grid_Imagenes.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

             	   // position indexes the filtered list, which is the list the adapter shows, so
             	   // the sent item_catalogo is the tapped card's id.
             	   public void onItemClick(AdapterView<?> a, final View v, int position, long id) {
             		
             		
             		   FragmentDialog_GenericDetail newFragment = new FragmentDialog_GenericDetail();
          		       
          		       JSONObject json=new JSONObject();//{"module":string,"item":string,"item_catalogo":string}
       	        	   try {
       	        		 json.put("module", String.valueOf(modulo));
       	        		 json.put("item", String.valueOf(item));
       	        		 json.put("item_catalogo", String.valueOf(Obtener_Todos_Item_Modulo_Category.get(position).getid()));
       	        	   }
       	        	   catch (JSONException e1) {
		                       e1.printStackTrace();			                                     
		                      } 
       	        	   // The dialog receives the activity and the JSON string before show() is
       	        	   // called.
       	        	   newFragment.setContext(MenuManager.getMe());
            		   newFragment.setInfo(json.toString());
                     
            		   newFragment.show(MenuManager.getMeFragmentManager(), "tag");

             		   
             	   }
        		});
  				
	      
	          				
				// Fling pauses the shared image fetcher on Honeycomb or later; all other scroll
				// states resume it.
				Grid_Imagenes.setOnScrollListener(new AbsListView.OnScrollListener(){
			            
			            @Override
			            public void onScrollStateChanged(AbsListView view, int scrollState) {
			            
			            	if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
			                {
			                    // Pause image loading while flinging
			                    if (hasHoneycomb()) 
			                    	MenuManager.mImageFetcher.setPauseWork(true);
			                }
			                else{
			                	MenuManager.mImageFetcher.setPauseWork(false);
			                }
			              
			            }

			            @Override
			            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {}
			        });      
	
				
        try{
			
        	// Runs once per grid build. The first category load passes the caller's value, and
        	// later clicks pass -1.
        	Logger.debugSR1_Full("BUGS_HOTEL","________item_catalogo: "+item_catalogo,"");
          	
          	// -1 means no catalogue item was requested. Any other value opens its detail dialog
          	// when this grid is built; a category click passes -1.
          	if(item_catalogo!=-1){
          		
          		FragmentDialog_GenericDetail newFragment = new FragmentDialog_GenericDetail();
          		       
      		       JSONObject json=new JSONObject();//{"module":string,"item":string,"item_catalogo":string}
   	        	   try {
   	        		 json.put("module", String.valueOf(modulo));
   	        		 json.put("item", String.valueOf(item));
   	        		 // Unlike a tap, the requested catalogue id is sent as given, without checking
   	        		 // that it belongs to this category.
   	        		 json.put("item_catalogo", String.valueOf(item_catalogo));
   	        		Logger.debugSR1_Full("BUGS_HOTEL","json_dialog: "+json.toString(),"");
   	        	   }
   	        	   catch (JSONException e1) {
	                       e1.printStackTrace();			                                     
	                      } 
   	        	newFragment.setContext(MenuManager.getMe());
        		newFragment.setInfo(json.toString());
                 
        		// The dialog opens over the grid as soon as the grid is built, before the delayed
        		// adapter swap.
        		newFragment.show(MenuManager.getMeFragmentManager(), "tag");
 
          		
          	 }
          	
        	}
       	    catch(Exception e){}
  			
		
      }
   
     /**
      * Guards setPauseWork(true) in both fling handlers; below API 11 a fling does not pause image
      * loading, while the resume call runs on every version.
      */
     public static boolean hasHoneycomb() {
     // Can use static final constants like HONEYCOMB, declared in later versions
     // of the OS since they are inlined at compile time. This is guaranteed behavior.
     return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
   
   //////////////////////

    
 /////////////////////////////////////////////////////////
//Custom Adapter
/////////////////////////////////////////////////////////
public static class CustomItemdapter_Lobby_Touch extends BaseAdapter {
    
    /**
     * The activity context used to create every view of a new card.
     */
    private Context context;
        
    /**
     * The list shown by the grid; count, item lookups and binding by position all read it.
     */
    private ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo;
    LayoutInflater inflater;
    private int width;
    private int height;
    private int margen_left;
    private int margen_top;
    private int margen_right;
    private int margen_botton;
    /**
     * Generated view ids, one per position, shared with the caller so the entry animation can find
     * each card by id.
     */
    private  ArrayList<Integer> values;
    /**
     * time_1 starts at construction and moves to the creation time of each new card; time_2 is the
     * creation time of the current card.
     */
    long time_1;
    long time_2;
    

    /**
     * All four margins are stored but the shown getView does not read them; callers pass zeros.
     */
    public CustomItemdapter_Lobby_Touch(Context context,ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton,ArrayList<Integer> values) {
     
    	this.context = context;
        this.Obtener_Todos_Item_Modulo=Obtener_Todos_Item_Modulo;
        this.width=width;
        this.height=height;
        this.margen_left=margen_left;
        this.margen_top=margen_top;
        this.margen_right=margen_right;
        this.margen_botton=margen_botton;
        this.values=values;
        
        this.time_1=System.currentTimeMillis();
        
       
    }

    
    public int getCount() {
        // The count follows the list passed in, so the empty-list adapter shows no cards.
        return Obtener_Todos_Item_Modulo.size();
    }

     public Object getItem(int position) {
       // Returns the item's id rather than the item; the click handlers look up the list by
       // position instead.
       return Obtener_Todos_Item_Modulo.get(position).getid();
    	
    }
    

    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    
    /**
     * Holds the views of one card, so a recycled card is rebound without searching its children.
     */
    static class ViewHolder {
     
        LinearLayout Layout_Container_Fondo_Item;
        LinearLayout Layout_Container_Fondo_ItemContainer;
        
        RecyclingImageView Imagen_Item;
        TextView TextView_Name;
        

     }   
    
    
	@SuppressWarnings("deprecation")
	@Override
     public View getView(int position_view, View convertView, ViewGroup parent) {
    	
         	 // v is the recycled view when one is given; otherwise a new card replaces it below.
         	 View v = convertView;
         	 
 	         ViewHolder holder=null;

	         // The inner container is 0.3% of the device height shorter than the card: 1080 px
	         // gives 3 px, so a 373 px card has a 370 px container.
	         int margim_container_image=(int)(Utils.getHeightDevice(MenuManager.getMe())*0.003);
	         int ancho_container_image=width;
		     int alto_imagen=height-margim_container_image;
		   
			    // New card: build the views, set the id of this position and start the entry
			    // animation. A recycled card keeps the id of the position that created it.
			    if (convertView == null) {
			         holder = new ViewHolder();
			        
			       //Capa que engloba TODOS los N PET
			        	 
		         holder.Layout_Container_Fondo_Item = new LinearLayout(context);
		         // The id comes from values at this position, so values must have at least as many
		         // entries as the list.
		         holder.Layout_Container_Fondo_Item.setId(values.get(position_view));
		         
		         
		         // New cards start at scale 0, collapsed until their entry animation runs or a
		         // later rebind sets scale 1.
		         holder.Layout_Container_Fondo_Item.setScaleX(0);
		         holder.Layout_Container_Fondo_Item.setScaleY(0);
		         
		         holder.Layout_Container_Fondo_ItemContainer=new LinearLayout(context);
		         
		          holder.Imagen_Item= new RecyclingImageView(context);
		          holder.TextView_Name = new TextView(context);
				           
		          holder.Layout_Container_Fondo_Item.setGravity(Gravity.LEFT | Gravity.TOP);
		          holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
		          // The outer card is exactly one grid cell, width by height.
		          holder.Layout_Container_Fondo_Item.setLayoutParams(new AbsListView.LayoutParams(width, height)); 
		          
		          //LinearLayout
		          
		          holder.Layout_Container_Fondo_ItemContainer.setGravity(Gravity.LEFT | Gravity.TOP);
		          holder.Layout_Container_Fondo_ItemContainer.setOrientation(LinearLayout.VERTICAL);
		          // The inner container holds image and name and is alto_imagen tall, leaving a
		          // small strip of the outer background below it.
		          holder.Layout_Container_Fondo_ItemContainer.setLayoutParams(new AbsListView.LayoutParams(ancho_container_image, alto_imagen)); 
		          holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Fondo_ItemContainer);
		           
		          
		          //IMAGE
		          holder.Imagen_Item.setLayoutParams(new AbsListView.LayoutParams(width, (int)(height*0.68)));
		          holder.Imagen_Item.setAdjustViewBounds(true);
		          holder.Layout_Container_Fondo_ItemContainer.addView(holder.Imagen_Item);
		           
		          
		          /////////////////////////////////////////////////////////
		          //TEXTVIEWS
			      /////////////////////////////////////////////////////////
			      holder.TextView_Name.setLayoutParams(new AbsListView.LayoutParams( width, (int)(height*0.32))); 
			      
			      holder.Layout_Container_Fondo_ItemContainer.addView(holder.TextView_Name);
			      // Names longer than two lines end with an ellipsis.
			      holder.TextView_Name.setMaxLines(2);
			      holder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END);
			      
			      
			      v=holder.Layout_Container_Fondo_Item;
				  // The holder is stored on the view so a recycled card can be rebound.
				  v.setTag(holder);
				  
				  
				  /////////////////////////////////////////////////////////
			      //ANIMACION
			      /////////////////////////////////////////////////////////
				  
				  time_2=System.currentTimeMillis();
				  
				  // Short delay path: a card created within 50 ms of the last one and at position
				  // 8 or less, or any card at position 0. If it comes 10 ms after, dif is 60, and
				  // position 3 gets a delay of 60 * 3 + 50 = 230.
				  if(( time_2<=time_1+50 && position_view<=8 ) || position_view==0){
					  long dif= time_2+50 - time_1;
					
					  Logger.debugSR1_Full("ANIMATION","con diferencia POSITION ES: "+position_view+" (int)(100+dif): "+(int)(dif+50),"");
					
					  // The card is animated by the id from values at its position, so only the
					  // card with that id responds.
					  Animation_Custom.StartAnimationEnterElement(MenuManager.getMe(), values.get(position_view), position_view, 0, (int)(dif*position_view+50));
					  
					  // Both paths move time_1 to now, so each card is timed against the one
					  // created before it.
					  time_1=time_2;
					  
				  }
				  else{
					  Logger.debugSR1_Full("ANIMATION","sin diferencia POSITION ES: "+position_view,"");
					  // Cards created later than that, or beyond position 8, all use a fixed delay
					  // of 50.
					  Animation_Custom.StartAnimationEnterElement(MenuManager.getMe(), values.get(position_view), position_view, 0, 50);
					  
					  time_1=time_2;
					  
				  }
			  
		      }   
			      
		   else{
			   // A recycled card gets its holder back from the tag set when it was created.
			   holder = (ViewHolder)convertView.getTag();
			   
			  
			   // A recycled card still at scale 0 is shown at full size, except at position 0.
			   if((position_view!=0) && holder.Layout_Container_Fondo_Item.getScaleX()==0){

				   holder.Layout_Container_Fondo_Item.setScaleX(1);
			       holder.Layout_Container_Fondo_Item.setScaleY(1);
				   
				   convertView.setTag(holder);
				   
			   }
			   
			      
	       }        
		    
		   //////////////ESTRUCTURA
		   Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe() , holder.Layout_Container_Fondo_Item , 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()) ,width, height, 0 , 0 , 5);
		   // Both backgrounds are reapplied on every bind: the shadow image on the outer card and
		   // the element image on the inner container, each at its own size.
		   Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe() , holder.Layout_Container_Fondo_ItemContainer , 2 , "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()) , ancho_container_image , alto_imagen, 0 , 0);	
		   
		   
		   //////////////IMAGENES////////
		   holder.Imagen_Item.setImageDrawable(null);
		   // The image was cleared just before this check, so a recycled card never shows the old
		   // item's picture. A card without image strings stays blank.
		   if( Obtener_Todos_Item_Modulo.get(position_view).getimagesString()!=null && Obtener_Todos_Item_Modulo.get(position_view).getimagesString().size()>0){
			   
		  
		       // Only the first image string is used; it is turned into a URL and handed to the
		       // shared MenuManager.mImageFetcher for this card's image view.
		       String get_item=Gestion_Imagenes_Precarga.getImagenURL(Obtener_Todos_Item_Modulo.get(position_view).getimagesString().get(0), MenuManager.getMe());
		 
		       MenuManager.mImageFetcher.loadImage(get_item, holder.Imagen_Item);
		       holder.Imagen_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
		       
		   }
		   
		   
		   
		    ///////////////////////////////
			///Titulo///
		    /////////////////////////////
		    Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(position_view).getName_Mostrar(), MenuManager.getMe(), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT" , holder.TextView_Name , 4 , Gravity.CENTER , 1 , 0 , 1 , 0);
         
		   

		   // Returns the new card or the recycled one, now showing this position's item and name.
		   return v;
		   
	    }
    
          
    
}

}
