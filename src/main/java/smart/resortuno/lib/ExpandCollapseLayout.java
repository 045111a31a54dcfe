package smart.resortuno.lib;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.modulos.Funciones_Utilidades;

public class ExpandCollapseLayout
{
	
	 /**
	  * The arguments do not pick the direction; the view's current height does. Below alturaMin
	  * nothing happens. Above it, the view always collapses to alturaMin. At exactly alturaMin it
	  * expands to the larger of alturaActual and alturaMin. Example: min 100 and height 100 with
	  * alturaActual 400 animates to 400, and a later call at 400 animates back to 100.
	  */
	 public static void expandOrCollapse_MenuLateral(View v, int alturaActual, int alturaMin) {
	        
	        //Obtenemos el heigth actual del layout
	        int heightActual = v.getHeight();
	         
	        //Si el heightActual es menor al heigth mínimo entonces nos vamos, ya que el usuario no puede contraer mas. Salimos del método.        
	        if(heightActual < alturaMin) {
	            return;
	        }
	         
	        //Guardamos la altura deseada
	        int nextHeight = alturaActual;
	                         
	        //Si la altura que queremos asignar es menor a la minima entonces le asignamos la minima
	        if(nextHeight < alturaMin) {
	            nextHeight = alturaMin;
	        }
	                 
	        //Si el height actual mayor a la minima entonces es un contraer
	        if(heightActual > alturaMin) {
	             
	            //Como es un contraer asignamos entonces la minima al height
	            nextHeight = alturaMin;             
	        }         
	         
	                 
	        ExpandAnimation expandAni = new ExpandAnimation(v, heightActual, nextHeight);
	        v.startAnimation(expandAni);
	    }
	
	 public static void expandOrCollapse(View v, int alturaActual, int alturaMin) {
	        
	        //Obtenemos el heigth actual del layout
	        int heightActual = v.getHeight();
	         
	        //Si el heightActual es menor al heigth mínimo entonces nos vamos, ya que el usuario no puede contraer mas. Salimos del método.        
	        if(heightActual < alturaMin) {
	            return;
	        }
	         
	        //Guardamos la altura deseada
	        int nextHeight = alturaActual;
	                         
	        //Si la altura que queremos asignar es menor a la minima entonces le asignamos la minima
	        if(nextHeight < alturaMin) {
	            nextHeight = alturaMin;
	        }
	                 
	        //Si el height actual mayor a la minima entonces es un contraer
	        if(heightActual > alturaMin) {
	             
	            //Como es un contraer asignamos entonces la minima al height
	            nextHeight = alturaMin;             
	        }         
	        // When expanding, the zone background image is loaded at the view's current size. When
	        // collapsing, the background is cleared.
	        if(nextHeight > heightActual)
	        {
	        	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), v, 2, "BACKGROUND_EXPAND_ZONE_ROOM_SERVICE_IMAGE",
		    			 Utils.getTamanioImageDownload(1,MenuManager.getMe()), v.getWidth(),v.getHeight(), 0, 0);
	        }
	        else
	        {
	        	v.setBackgroundResource(0);
	        }
	        		
	        ExpandAnimation expandAni = new ExpandAnimation(v, heightActual, nextHeight);
	        v.startAnimation(expandAni);
	    }
	 
	 
	 
	 /**
	  * Same height rules as expandOrCollapse. It also swaps the icon, showing the collapse icon
	  * while expanded and the expand icon while collapsed.
	  */
	 public static void expandOrCollapse_Custom(CacheImageView image,View v, int alturaActual, int alturaMin)
	 {
		  //Obtenemos el heigth actual del layout
	        int heightActual = v.getHeight();
	         
	        //Si el heightActual es menor al heigth mínimo entonces nos vamos, ya que el usuario no puede contraer mas. Salimos del método.        
	        if(heightActual < alturaMin) {
	            return;
	        }
	         
	        //Guardamos la altura deseada
	        int nextHeight = alturaActual;
	                         
	        //Si la altura que queremos asignar es menor a la minima entonces le asignamos la minima
	        if(nextHeight < alturaMin) {
	            nextHeight = alturaMin;
	        }
	                 
	        //Si el height actual mayor a la minima entonces es un contraer
	        if(heightActual > alturaMin) {
	             
	            //Como es un contraer asignamos entonces la minima al height
	            nextHeight = alturaMin;             
	        }         
	        if(nextHeight > heightActual)
	        {
	        	 // The icon is 30% of alturaMin on each side: min 100 gives 30 px.
	        	 Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), image, 8, "ICON_COLAPSE_SIZE_ROOM_SERVICE_IMAGE",
		    			 Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int)(alturaMin*0.30),(int)(alturaMin*0.30) , 0,0,3);
	        	 
	        	 Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), v, 2, "BACKGROUND_EXPAND_ZONE_ROOM_SERVICE_IMAGE",
		    			 Utils.getTamanioImageDownload(1,MenuManager.getMe()), v.getWidth(),v.getHeight(), 0, 0);
	        }
	        else
	        {
	        	Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), image, 8, "ICON_EXPAND_SIZE_ROOM_SERVICE_IMAGE",
		    			 Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int)(alturaMin*0.30),(int)(alturaMin*0.30) , 0,0,3);
	        	v.setBackgroundResource(0);
	        }
	        		
	        ExpandAnimation expandAni = new ExpandAnimation(v, heightActual, nextHeight);
	        v.startAnimation(expandAni);
	 }
	 
	  /**
	   * This uses alturaActual, not the view's measured height. Below alturaMax it returns without
	   * animating. Above alturaMax it animates down to alturaMax. At exactly alturaMax it stays at
	   * alturaMax when alturaMin is smaller, and otherwise goes to alturaMin. Example: max 200 and
	   * actual 300 animate to 200.
	   */
	  public static void expandOrCollapse_Auto(View v, int alturaActual, int alturaMin,int alturaMax) {
	        
		// no se puede hacer mas chico por que esta muy chico 
		  if(alturaActual < alturaMax) {
	            return;
	        }
	        //Guardamos la altura deseada
	        int nextHeight = alturaActual;
	                         
	        // si la altura actual supera a la maxima entonces la nueva altura es la altura maxima
	        if(alturaActual > alturaMax)
	        { 
	        	nextHeight = alturaMax;
	        }
	        else if(alturaMin < alturaMax)
	        {         	
	        	nextHeight = alturaMax;
	        }
	    	// se pone la altura mininma
	        else
	        {
	        	nextHeight = alturaMin;
	        }
	        ExpandAnimation expandAni = new ExpandAnimation(v, alturaActual, nextHeight);
	        v.startAnimation(expandAni);
	    }
	
	/**
	 * Animates the layout height linearly over 220 ms, truncating to int. Example: 100 to 400 at
	 * time 0.5 gives 250.
	 */
	static class ExpandAnimation extends Animation
    {
		private final View _view;
        private final int _startHeight;
        private final int _finishHeight;
         
       
        public ExpandAnimation(View vista, int alturaInicio, int alturaFin) {
        	_view = vista;
            _startHeight = alturaInicio;
            _finishHeight = alturaFin;
            this.setDuration(220);
        }
         
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newHeight = (int) (_startHeight + (_finishHeight - _startHeight) * interpolatedTime);
            // The view must already have layout params, meaning it has been added to a parent, or
            // this line throws.
            _view.getLayoutParams().height = newHeight;
            _view.requestLayout();
        }
 
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }
 
        /**
         * Returning true tells the framework that the view's bounds change during the animation.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
