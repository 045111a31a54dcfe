/*
 * Keeps a static list of Navegacion entries that works as a history stack of opened modules, and
 * drives back and reload navigation from it. Entries are pushed with Aniadir_Elemento, inspected
 * through size checks and the top entry, and popped by the removal methods, which keep the bottom
 * entry unless forced. Back_Navegation_View pops the top and re-shows the new top through
 * Gestion_Fragment.show. When one entry remains, it shows module 3 if that entry's module is 0,
 * and otherwise asks through AlertStay whether to exit. muestraFragmentMenu resets the history to
 * a single entry. Each navigation hides the soft keyboard first.
 */
package es.obnotix.parkparquesreunidos.navegacion;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

/**
 * PARA GESTIONAR TODA LA NAVEGACION QUE VAMOS REALIZANDO EN LA APP.
 */

public class Almacen_Navegacion_Park {
	
	// ALMACENA TODAS LAS VIEWS QUE SE VAN ABRIENDO
	public static ArrayList<Navegacion> Array_Navegacion = new ArrayList<Navegacion>();

	// ELIMINA EL HISTORIAL DE VIEWS ABIERTAS
	public static void Limpiar_Array(){
		try {
			if(Array_Navegacion!=null){
				for (int i=0; i<Array_Navegacion.size();i++){
					Array_Navegacion.remove(i);
				}
				// The final clear() is what guarantees the list ends empty, whatever the index
				// loop above removed.
				Array_Navegacion.clear();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	// AÑADE AL ARRAY UN ELEMENTO DE NAVEGACION
	public static void Aniadir_Elemento(Navegacion Datos){
		// There is no try here: a null Datos throws a NullPointerException at Modulo(), so null is
		// never added.
		Logger.debugSR1_Basic("Almacen_Navegacion_Stay", "Eliminar_Ultimo_Elemento tam:"+Datos.Modulo());
		Array_Navegacion.add(Datos);
		Logger.debugSR1_Basic("Almacen_Navegacion_Stay", "Array_Navegacion:"+Array_Navegacion.size());
	}
	/**
	 * Replaces the top entry with Datos; on an empty list nothing happens, so it never adds a
	 * first entry.
	 */
	public static void Elemento_anterior_al_actual(Navegacion Datos){
		if(Array_Navegacion.size()>0){
			Array_Navegacion.remove(Array_Navegacion.size()-1);
			Array_Navegacion.add(Datos);
		}
	}

	/**
	 * Returns the top of the history, or null when the list is empty.
	 */
	public static Navegacion Obtener_Ultimo_Elemento(){
		Navegacion Ultimo_Elemento=null;
		if(Array_Navegacion!=null && Array_Navegacion.size()>0){
			Ultimo_Elemento=Array_Navegacion.get(Array_Navegacion.size()-1);
		}
		return Ultimo_Elemento;
	}

	public static void Eliminar_Ultimo_Elemento(){
		try {
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento tam:"+Array_Navegacion.size());
			// Pops only when there are at least two entries, so the bottom entry survives; with
			// one entry this call does nothing.
			if(Array_Navegacion.size() > 1){
				Array_Navegacion.remove(Array_Navegacion.size()-1);
			}
		}catch (Exception e){

		}
	}
	public static void Eliminar_Ultimo_Elemento_Forzado(){
		Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento tam:"+Array_Navegacion.size());
		// Unlike Eliminar_Ultimo_Elemento, this also empties a one-entry list, through
		// Limpiar_Array.
		if(Array_Navegacion.size() > 1){
			Array_Navegacion.remove(Array_Navegacion.size()-1);
		}else if(Array_Navegacion.size() == 1){
			Limpiar_Array();
		}
	}

	public static boolean tieneSoloUnElemento(){
		boolean result=false;
		if(Array_Navegacion!=null && Array_Navegacion.size()==1){
			result=true;
		}
		return result;
	}

	public static boolean tieneMasdeDosElementos(){
		boolean result=false;
		if(Array_Navegacion!=null && Array_Navegacion.size()>2){
			result=true;
		}
		return result;
	}

	public static boolean tieneMasdeUnElementos(){
		boolean result=false;
		if(Array_Navegacion!=null && Array_Navegacion.size()>1){
			result=true;
		}
		return result;
	}


	public static boolean tieneMasdeTresElementos(){
		boolean result=false;
		if(Array_Navegacion!=null && Array_Navegacion.size()>3){
			result=true;
		}
		return result;
	}

	/**
	 * Returns the sole entry only when the size is exactly 1; otherwise it returns null.
	 */
	public static Navegacion getNavegacionSiSoloUnElemento(){
		Navegacion nav=null;
		if(Array_Navegacion!=null && Array_Navegacion.size()==1){
			nav=Array_Navegacion.get(0);
		}
		return nav;
	}
	public static void hideKeyboard(Activity activity) {
		try {
			InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			//check if no view has focus:
			View currentFocusedView = activity.getCurrentFocus();
			// Uses the focused view's window token; with nothing focused there is no token, so the
			// keyboard is left alone.
			if (currentFocusedView != null) {
				inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	public static void Reload_Navegation_View(){
		try {
			hideKeyboard(Activity_Principal.getMe());
			// Re-shows the top module unless exactly one entry exists. With an empty list the top
			// is null, so nothing is shown.
			if (!Almacen_Navegacion_Park.tieneSoloUnElemento()){
				// Vuelve a mostrar el último fragment de la navegación
				try {
					if(Almacen_Navegacion_Park.Obtener_Ultimo_Elemento()!=null){
						Navegacion ultimoelemento= Almacen_Navegacion_Park.Obtener_Ultimo_Elemento();
						// Passes the module id, the main fragment manager and the fixed 10 and 0
						// to show; the fragment tag is the module id as text.
						Gestion_Fragment.show(ultimoelemento.Modulo(),Activity_Principal.getMeFragmentManager(),10,0,String.valueOf(ultimoelemento.Modulo()));
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}catch (Exception e){

		}
	}

	/**
	 * Always shows the exit confirmation and leaves the history untouched.
	 */
	public static void Back_Navegation_View_Social_Register(){
		hideKeyboard(Activity_Principal.getMe());

		try {
			AlertStay alertDialog_Stay_Exit_APP = new AlertStay();
			// A TreeMap orders its keys, so option "1" (yes) comes before "2" (no).
			TreeMap<String, String> dictionarysopciones_Exit_APP = new TreeMap<String, String>();
			dictionarysopciones_Exit_APP.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "YES"));
			dictionarysopciones_Exit_APP.put("2", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "NO"));
			alertDialog_Stay_Exit_APP.init(Activity_Principal.getMe(), "POPUP_EXIT_APP_STAY", "", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "EXIT_APP"), 0, 0, dictionarysopciones_Exit_APP, 0);
			alertDialog_Stay_Exit_APP.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");


		} catch (Exception e) {
		}

	}

	public static void Back_Navegation_View(){
		try {
			hideKeyboard(Activity_Principal.getMe());
			Logger.debugSR1_Basic("Almacen_Navegacion_Stay", "Almacen_Navegacion_Stay: " + Almacen_Navegacion_Park.Array_Navegacion.size());
			if (Almacen_Navegacion_Park.tieneSoloUnElemento()) {
				// With a single entry of module 0, module 3 is shown instead of the exit prompt.
				// The history is not changed, so the next back press sees the same single entry.
				if (Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Modulo() == 0){
					Gestion_Fragment.show(3,Activity_Principal.getMeFragmentManager(),10,0,String.valueOf(3));
				}else{
					Logger.debugSR1_Basic("Almacen_Navegacion_Stay", "Almacen_Navegacion_Stay2: " + Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Modulo());
					AlertStay alertDialog_Stay_Exit_APP = new AlertStay();
					TreeMap<String, String> dictionarysopciones_Exit_APP = new TreeMap<String, String>();
					dictionarysopciones_Exit_APP.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "YES"));
					dictionarysopciones_Exit_APP.put("2", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "NO"));
					alertDialog_Stay_Exit_APP.init(Activity_Principal.getMe(), "POPUP_EXIT_APP_STAY", "", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "EXIT_APP"), 0, 0, dictionarysopciones_Exit_APP, 0);
					alertDialog_Stay_Exit_APP.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
				}
			} else {
				Logger.debugSR1_Basic("Almacen_Navegacion_Stay", "Eliminar_Ultimo_Elemento");
				// This branch covers sizes 0 and 2 or more. With 3 entries, one is popped and the
				// new top (the second entry) is marked and shown. With 0 entries nothing is popped
				// and the top stays null.
				Almacen_Navegacion_Park.Eliminar_Ultimo_Elemento();
				try {
					if(Almacen_Navegacion_Park.Obtener_Ultimo_Elemento()!=null){

						Navegacion ultimoelemento=Almacen_Navegacion_Park.Obtener_Ultimo_Elemento();
						// addReturning is called on the entry before it is shown again.
						ultimoelemento.addReturning();
						Gestion_Fragment.show(ultimoelemento.Modulo(),Activity_Principal.getMeFragmentManager(),10,0,String.valueOf(ultimoelemento.Modulo()));
						// Returning here skips the exit prompt below; after a pop from two or more
						// entries the top is never null, so the prompt is reached only when the
						// list was empty.
						return;
					}
					Logger.debugSR1_Basic("Almacen_Navegacion_Stay", "Almacen_Navegacion_Stay: " + Almacen_Navegacion_Park.Array_Navegacion.size());

				}catch (Exception e){
					e.printStackTrace();
					// An exception also returns without prompting to exit.
					return;
				}
				// Sin elementos a los que volver: se pregunta si se quiere salir de la app
				AlertStay alertDialog_Stay_Exit_APP = new AlertStay();
				TreeMap<String, String> dictionarysopciones_Exit_APP = new TreeMap<String, String>();
				dictionarysopciones_Exit_APP.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "YES"));
				dictionarysopciones_Exit_APP.put("2", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "NO"));
				alertDialog_Stay_Exit_APP.init(Activity_Principal.getMe(), "POPUP_EXIT_APP_STAY", "", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "EXIT_APP"), 0, 0, dictionarysopciones_Exit_APP, 0);
				alertDialog_Stay_Exit_APP.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
			}


		}catch (Exception e){

		}
	}

	public static void muestraFragmentMenu(int id, Context context){
		try {
			// Replaces the whole history with one entry for id, holding 0 and an empty map. If
			// context is not a FragmentActivity, the cast throws after the reset and the exception
			// is swallowed, so the history changes but nothing is shown.
			Limpiar_Array();
			TreeMap<String,String> hashMap = new TreeMap<>();
			Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(id, 0, hashMap));
			Gestion_Fragment.getCurrentView();
			Gestion_Fragment.show(id, ((FragmentActivity)context).getSupportFragmentManager(),10,0,String.valueOf(id));
		} catch (Exception e) {}
	}
}
