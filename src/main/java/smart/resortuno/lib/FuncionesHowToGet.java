/*
 * Helps the user reach the establishment. load_Mapa replaces the top of the navigation stack with
 * an internal map screen. OpenGoogleMaps launches an external directions intent, with a fallback
 * chosen per option. A one-time hint is tracked in shared storage, keyed by the current
 * establishment id. Screens, toasts and keys rely on the static MenuManager instance and its
 * establishment, so these calls expect them to be set.
 */
package smart.resortuno.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesHowToGet {
	
	/**
	 * Fallbacks used when the maps app cannot take the intent: a toast asking to install it, the
	 * same URI opened in any handler, or a signal to the caller to show the internal map.
	 */
	public final static int OPTION_NO_ACTIVITY_TOAST_INSTALL_MAPS 	= 0;
	public final static int OPTION_NO_ACTIVITY_OPEN_BROWSER 		= 1;
	public final static int OPTION_NO_ACTIVITY_INTERNAL_MAPS 		= 2;
	
	public static final String FIRST_TIME_ACCESO_HOW_TO_GET = "FIRST_TIME_ACCESO_HOW_TO_GET";
	
	//abro el mapa directamente
	public static void load_Mapa() {
		
		// The last navigation entry is replaced rather than stacked on; a stack holding one entry
		// is cleared instead of popped.
		if (Almacen_Navegacion.tieneSoloUnElemento()) {
			Almacen_Navegacion.Limpiar_Array();
		} else {
			Almacen_Navegacion.Eliminar_Ultimo_Elemento();
		}
			
		TreeMap<String, String> requestObjects = new TreeMap<String, String>();
		requestObjects.put("module", String.valueOf(47));
		requestObjects.put("item", String.valueOf(-1));
		requestObjects.put("tipo", String.valueOf(10));
		requestObjects.put("detail", String.valueOf(2));
		// The Navegacion id 156 matches the screen id passed to ManagerInterno.show below, so the
		// stack records the screen actually shown.
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(156, 0, requestObjects));
		
		ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156)); 
	}
	
	//abre google Maps para indicarme la situacion
	public static boolean OpenGoogleMaps(String latitude, String longitude, String label, int option_no_activity) {
		
		Logger.debugSR1_Full("HOW_TO_GET", "Funciones_How_To_Get OpenGoogleMaps: ", "");	
		
        boolean showOpenInternalMapIfNotExternalMaps = false;
		
        // The destination is written as "lat,lon (label)". setClassName pins the intent to the
        // Google Maps activity, so ActivityNotFoundException is thrown when that app is absent.
        String uri = String.format(Locale.getDefault(),"http://maps.google.com/maps?&daddr=%s,%s (%s)", latitude, longitude, label);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
    	
        try {
	    	MenuManager.getMe().startActivity(intent);
	    	    	
        } catch (ActivityNotFoundException ex) {
		  try {
				switch (option_no_activity) {
				case OPTION_NO_ACTIVITY_TOAST_INSTALL_MAPS:
					Toast.makeText(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_INSTALL_APP_MAPS"), Toast.LENGTH_LONG).show();
					break;
					
				case OPTION_NO_ACTIVITY_OPEN_BROWSER:
					intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
					MenuManager.getMe().startActivity(intent);
					break;
				
				case OPTION_NO_ACTIVITY_INTERNAL_MAPS:
					// Nothing is launched here; returning true asks the caller to open its own
					// map.
					showOpenInternalMapIfNotExternalMaps = true;
					break;
				
				default:
					// Unknown options behave like OPTION_NO_ACTIVITY_OPEN_BROWSER.
					intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
					MenuManager.getMe().startActivity(intent);
					break;
				}
		  
				
		  }catch (ActivityNotFoundException innerEx1) {
			  // Only a fallback launch reaches this, when no installed app handles the URI at all.
			  Toast.makeText(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "IMPOSSIBLE_ROUTE_LOAD"), Toast.LENGTH_LONG).show();
		  }
	    } 
        
        return showOpenInternalMapIfNotExternalMaps;
       
	}
	
	
	/**
	 * Returns the negation of Utils.checkStr on the stored value, which defaults to an empty
	 * string when nothing is stored for the current establishment. Any exception, for example a
	 * null establishment, yields false, so the hint is not shown.
	 */
	public static boolean checkFirstTime(Context ctx) {
		boolean r_check = false;
		try {
			r_check = !Utils.checkStr(Funciones_aux.getVariosElementosShared(ctx, FIRST_TIME_ACCESO_HOW_TO_GET, String.valueOf(MenuManager.establishment.getid_Establishment()), ""));
		} catch (Exception e) {
		}
		return r_check;
	}
	
	/**
	 * Stores "true" under the current establishment id; DeleteFirstTime stores an empty string,
	 * the same value checkFirstTime reads as its default.
	 */
	public static void AddFirstTime(Context ctx) {
		try {
			Funciones_aux.insertaVariosElementosShared(ctx, FuncionesHowToGet.FIRST_TIME_ACCESO_HOW_TO_GET, String.valueOf(MenuManager.establishment.getid_Establishment()), "true", 0);
		} catch (Exception e) {
		}
	}
	
	public static void DeleteFirstTime(Context ctx) {
		try {
			Funciones_aux.insertaVariosElementosShared(ctx, FuncionesHowToGet.FIRST_TIME_ACCESO_HOW_TO_GET, String.valueOf(MenuManager.establishment.getid_Establishment()), "", 0);
		} catch (Exception e) {
		}
	}
	
	 
	public static void Show_Alert_First_Time(Context ctx) {
	
		try {
			// The flag is saved only after the dialog is shown, so a failure before that leaves it
			// unset and the hint returns on the next call.
			if (checkFirstTime(ctx)) {
					String text = Funciones_Utilidades.Obtener_String_Key(ctx, "TAP_BUTTON_NAVIGATION_MAPS");
					
					AlertSR1 alertDialog = new AlertSR1();
					
					TreeMap<String, String> buttons = new TreeMap<String, String>();
					buttons.put(String.valueOf(1), Funciones_Utilidades.Obtener_String_Key(ctx, "OK") );
					
		 			alertDialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, "", text, 0, 0, buttons);
		 			alertDialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	
		 			AddFirstTime(ctx);
			}
		} catch (Exception e) {
		}
		
	}	
}
