/*
 * Keeps one AlertDialogWait in a static field, plus a static shown flag that decides whether a new
 * wait popup may open. showAlertLoading and the delayed part of dismissAlertLoading both run on
 * the UI thread of the MenuManager activity. The popup sets the flag to true when its view is
 * built, and only the dismiss path clears it.
 */
package smart.resortuno.loading;

import android.os.Handler;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

public class AlertWaiting {
	
	/**
	 * The most recent popup created by showAlertLoading; it is not set back to null after dismiss,
	 * so later checks see the old instance.
	 */
	public static AlertDialogWait dialog_loading;
	
	/**
	 * True from the moment the popup's view is built until the delayed dismiss clears it; while it
	 * is true, showAlertLoading opens nothing.
	 */
	static boolean wait_mostrado;
	
	// Poner si mostrado o no
	public static void setWaitMostrado(boolean si) {
		wait_mostrado = si;
	}

	public static void showAlertLoading(String key_value, boolean isGiff) {
		
		Logger.debugSR1_Basic("ALERTLOADING","SHOW loading1 " + wait_mostrado);
		 MenuManager.getMe().runOnUiThread(new Runnable() {
			 
             @Override
			public void run() {
				 try {
				 
					if (dialog_loading != null) {
						Logger.debugSR1_Basic("ALERTLOADING","SHOW loading1 is visible " + dialog_loading.isVisible() + " is null ");
					}
					else Logger.debugSR1_Basic("ALERTLOADING","SHOW dialog es null");
				 
					// Opens only when the flag is clear and no earlier popup is visible; key_value
					// is resolved to display text through the activity.
					if (!wait_mostrado && (dialog_loading == null || (dialog_loading != null && dialog_loading.isVisible() == false) )) {
						
						dialog_loading = new AlertDialogWait();
						String str =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), key_value);
						
						dialog_loading.init(MenuManager.getMe(), str,isGiff);
						dialog_loading.show(MenuManager.getMe().getSupportFragmentManager(), "alert_dialog");
						
						  // Stored on the fragment, so the dialog it creates cannot be cancelled
						  // by the back key or by touches outside it.
						  dialog_loading.setCancelable(false);
	
					}
				 }
				 catch (Exception e) { 	  
					 e.printStackTrace();
				 }
			}
		 });
		
		
	}
	
	public static void dismissAlertLoading() {
		
		Logger.debugSR1_Basic("ALERTLOADING","dismiss loading1 " + wait_mostrado);
		
		// Set before the delayed dismiss is posted. It is cleared once that dismiss has run, so a
		// show posted earlier is refused; with no activity it is cleared at once.
		wait_mostrado = true;
		
		Logger.debugSR1_Basic("ALERTLOADING","dismiss loading12 " + wait_mostrado);
		
		try {			
			if (wait_mostrado && MenuManager.getMe() != null) {
				
				 MenuManager.getMe().runOnUiThread(new Runnable() {
					 
		             @Override
					public void run() {
	
		              try {
		            	  // The dismiss runs 10 ms after this post, on a Handler bound to the UI
		            	  // thread's looper because it is created inside the posted Runnable.
		            	  new Handler().postDelayed(new Runnable() {
		            	        @Override
		            	        public void run() {	  
								        	if (wait_mostrado) {
								        		try {
											        if (dialog_loading != null) {
											        	Logger.debugSR1_Basic("SURVEY","cierra alerta del todo");
											             
											            dialog_loading.dismiss();
											             
											            // Clearing the flag lets showAlertLoading open a
											            // dialog again.
											            wait_mostrado = false;
											             
											            Logger.debugSR1_Basic("MELIANEW","cierra wait");
											        }
								        		}
								        		catch (Exception e) {
								        			e.printStackTrace();
								        		}
								        		// Cleared even when there was no popup or the
								        		// dismiss threw, so a failed or empty dismiss still
								        		// lets showAlertLoading open a popup again.
								        		wait_mostrado = false;
								        	}
		            		  
		            	  }}, 10);  
		          	} catch (Exception wait) {
		          	 
		           	}
		          	 
					}
				 });
			}
			else {
				wait_mostrado = false;
			}
		}		
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
