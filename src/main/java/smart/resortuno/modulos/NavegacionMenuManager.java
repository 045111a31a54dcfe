/*
 * Static helpers that set up the left navigation-bar button for the current screen. Each public
 * setter first picks the button icon, usually from how many entries Almacen_Navegacion holds at
 * the moment of the call. Then, only when TemplateType.esMenuLateral() is true, it attaches a
 * click listener on the UI thread. That listener either toggles or closes the side drawer or steps
 * back through Almacen_Navegacion. All state is static and shared: Gestion_Nav_Bar.Button_Left,
 * Clase_Gestion_Menu_Lateral.mMenuDrawer and the navigation store. Calling another setter swaps
 * the listener, because a view keeps a single click listener.
 */
package smart.resortuno.modulos;

import android.view.View;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.FragmentNewBookingForm;
import smart.resortuno.templates.TemplateType;

public class NavegacionMenuManager {	
		
	
	/**
	 * Shows the requested fragment through Almacen_Navegacion with the MenuManager instance. The
	 * animar argument is not read here. Fragment 20 first has its full-screen position reset to 0,
	 * so it opens at the start and not at the last position it kept.
	 */
	public  static void va_a_fragmento(int fragmento,boolean animar){
	
		if (fragmento == 20){FragmentFrontPage.position_general_frontpage_full_screen=0;}
		Almacen_Navegacion.muestraFragmentMenu(fragmento,MenuManager.getMe());
	
	
	}
	
	
	
	
	
	
	
	
	
	
	
	
/*
 * boton izquierdo: abre/cierra el menu lateral si solo hay un elemento, si no vuelve atras
 */
	
	public static void setBackTabNuevoManager(String imagen){
		// The icon is fixed now, from the stack depth at call time. Call this after the navigation
		// store has changed, or the menu/back icon will not match what the click does.
		if (Almacen_Navegacion.tieneSoloUnElemento()){
	Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
		}else{                
	Gestion_Nav_Bar.LoadImagenLeftNavBar(imagen);
		}
	
		// Outside the lateral-menu template only the icon changes. If Button_Left is null it
		// returns after the icon load, so no listener is attached.
		if (TemplateType.esMenuLateral()){
			if (Gestion_Nav_Bar.Button_Left == null){return;}
			// The listener is set inside runOnUiThread because Android views may only be changed
			// on the UI thread. This lets callers run on any thread.
			MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                	
                	
                	Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener() {
					     @Override
					     public void onClick(View v){
					    	 
					    	// Stack depth is checked again at click time, not at install time. So
					    	// if the stack grows after the listener is set, the same button goes
					    	// back instead of opening the drawer.
					    	if(Almacen_Navegacion.tieneSoloUnElemento()){
					    		int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
					    		// 8 y 4: menu abierto o abriendose
					    		if (drawerState != 8 && drawerState != 4) {
					    			// Any other drawer state toggles the menu, which from a closed
					    			// drawer opens it.
					    			Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
					    		} else {
					    			Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
					    		}
					    		
					    	}else{
					    		// With more than one entry, the click pops one step of navigation.
					    		Almacen_Navegacion.Back_Navegation_View();
					    	}
					    	 
					     }});
                	                	                	            
                	
                	
                }
            });
		}
		
	
	}

	
	
	/*
	 * igual que el anterior, con la imagen de back por defecto
	 */
		
	public static void setBackTabNuevoManager(){
		// Icon choice mirrors the one-argument version but uses the fixed back image key. Menu
		// icon for a single entry, back icon otherwise.
		if (Almacen_Navegacion.tieneSoloUnElemento()){
	Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
		}else{                
	Gestion_Nav_Bar.LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
		}
	
		if (TemplateType.esMenuLateral()){
			if (Gestion_Nav_Bar.Button_Left == null){return;}
			MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                	
                	
                	Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener() {
					     @Override
					     public void onClick(View v){
					    	 
					    	if(Almacen_Navegacion.tieneSoloUnElemento()){
					    		int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
					    		// 8 y 4: menu abierto o abriendose
					    		if (drawerState != 8 && drawerState != 4) {
					    			Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
					    		} else {
					    			Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
					    		}
					    		
					    	}else{
					    		Almacen_Navegacion.Back_Navegation_View();
					    	}
					    	 
					     }});
                	                	                	            
                	
                	
                }
            });
		}
		
	
	}
	
	/*
	 * fuerza la accion back del formulario de nueva reserva
	 */
	
	public static void setBackTabNuevoManagerForceBackAction(){		
				                    
		// The back icon is loaded whatever the stack depth. The drawer is never reachable from
		// this button.
		Gestion_Nav_Bar.LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
	
		if (TemplateType.esMenuLateral()){
			if (Gestion_Nav_Bar.Button_Left == null){return;}
			MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                	
                	
                	Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener() {
					     @Override
					     public void onClick(View v){
					    	 
					    	 
					    	 // The flag is read at click time. When new_booking_stepper is false
					    	 // the click does nothing at all.
					    	 if (Clase_Configuracion.new_booking_stepper){
					    		 
					    		 // Only when the top navigation entry is module 68 can the click
					    		 // reach the booking form. For any other module it just logs the
					    		 // module number and neither pops navigation nor opens the drawer.
					    		 if (Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() == 68){
					    			 
					    			 Logger.debugSR1_Basic("BOOKNEW","Back_Navegation_View " +Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo() + " newbookingform " + FragmentNewBookingForm.back_new_booking_form);
					    			 // aAnterior runs only while
					    			 // FragmentNewBookingForm.back_new_booking_form is false.
					    			 // While that flag is true a click produces only the log line.
					    			 if (!FragmentNewBookingForm.back_new_booking_form){
					    				 FragmentNewBookingForm.aAnterior(null);
					    			 }
					    			 
					    				 
					    			 
					    		 }else{
					    			 Logger.debugSR1_Basic("BOOKNEW","Back_Navegation_View " +Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo());
					    		 }
					    		 
					    		  
					    		  			    	 
					    	 }
					    	 
					   

					    	 
					    	 
					     }});
                	                	                	            
                	
                	
                }
            });
		}
		
	
	}
	
	
		
	/*
	 * carga siempre la imagen indicada en el boton izquierdo
	 */
	
	public static void setBackTabNuevoManagerForKey(String imagen){
		
		// Unlike the other setters, the caller's image is used even when only one entry exists.
		// The click behaviour still depends on stack depth.
		Gestion_Nav_Bar.LoadImagenLeftNavBar(imagen);
		
		if (TemplateType.esMenuLateral()){
			if (Gestion_Nav_Bar.Button_Left == null){return;}
			MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                	
                	
                	Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener() {
					     @Override
					     public void onClick(View v){
					    	 
					    	if(Almacen_Navegacion.tieneSoloUnElemento()){
					    		int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
					    		// 8 y 4: menu abierto o abriendose
					    		if (drawerState != 8 && drawerState != 4) {
					    			Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
					    		} else {
					    			Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
					    		}
					    		
					    	}else{
					    		Almacen_Navegacion.Back_Navegation_View();
					    	}
					    	 
					     }});
                	                	                	            
                	
                	
                }
            });
		}
		
	
	}
	
	
	/*
	 * como setBackTabNuevoManager, pero vuelve 2 elementos atras si los hay
	 */
		
	public static void setDoubleBackTabNuevoManager(){
		if (Almacen_Navegacion.tieneSoloUnElemento()){
	Gestion_Nav_Bar.LoadImagenLeftNavBar("MENU_ICON_NAVIGATION_BAR_IMAGE");
		}else{                
	Gestion_Nav_Bar.LoadImagenLeftNavBar("BACK_ICON_NAVIGATION_BAR_IMAGE");
		}
	
		if (TemplateType.esMenuLateral()){
			if (Gestion_Nav_Bar.Button_Left == null){return;}
			MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                	
                	
                	Gestion_Nav_Bar.Button_Left.setOnClickListener(new View.OnClickListener() {
					     @Override
					     public void onClick(View v){
					    	 
					    	if(Almacen_Navegacion.tieneSoloUnElemento()){
					    		int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
					    		// 8 y 4: menu abierto o abriendose
					    		if (drawerState != 8 && drawerState != 4) {
					    			Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu();
					    		} else {
					    			Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
					    		}
					    	}else{
					    		// When the store reports more than two entries, one click steps
					    		// back twice through Double_Back_Navegation_View. Otherwise it
					    		// falls back to a single step, so a short stack is never asked to
					    		// pop past its start.
					    		if (Almacen_Navegacion.tieneMasdeDosElementos()){					    			
					    			Almacen_Navegacion.Double_Back_Navegation_View();					    			
					    		}else{					    			
					    			Almacen_Navegacion.Back_Navegation_View();
					    		}
					    	}	    	 
					     }});
                	                	                	            
                	
                	
                }
            });
		}
		
	
	}
	
	 
	
}
