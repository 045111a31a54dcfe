/*
 * Stores one integer flag that decides whether saved navigation should be cleared. The flag sits
 * in a SharedPreferences file whose file name and key are both PREFERENCES_NAV_DELETE. Writing 0
 * makes CheckDeleteNavegacion return true, and any other value makes it return false.
 * limpiaNavegacionInicioApp clears MenuManager's navigation store and then writes 0. Each write
 * uses commit(), so it is persisted synchronously before the method returns.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;

import smart.resortuno.fragments.MenuManager;

public class Funciones_App_Inicio_Main {
	
	public static String PREFERENCES_NAV_DELETE="PREFERENCES_NAV_DELETE";//Borrado de la ultima navegacion

	public static void SetDeleteNavegacion(Context con){
		try{
			SharedPreferences sharedPref = con.getSharedPreferences(PREFERENCES_NAV_DELETE,Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt(PREFERENCES_NAV_DELETE,0);
			editor.commit();
		}catch(Exception e){}
	}
	
	/**
	 * Returns true when the key was never written (the default is 0) and also when reading throws,
	 * so a failure favours clearing.
	 */
	public static boolean CheckDeleteNavegacion(Context con){
		try{
			SharedPreferences sharedPref = con.getSharedPreferences(PREFERENCES_NAV_DELETE,Context.MODE_MULTI_PROCESS);
			int num_delete=sharedPref.getInt(PREFERENCES_NAV_DELETE,0);
			if(num_delete==0)return true; else return false;	
		}catch(Exception e){return true;}
		
	}
	
	public static void SetNODeleteNavegacion(Context con){
		try{
			SharedPreferences sharedPref = con.getSharedPreferences(PREFERENCES_NAV_DELETE,Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt(PREFERENCES_NAV_DELETE,1);
			editor.commit();
		}catch(Exception e){}
	}
	
	/**
	 * Any value other than 0, not just 1, makes CheckDeleteNavegacion return false.
	 */
	public static void SetValueDeleteNavegacion(Context con,int value){
		try{
			SharedPreferences sharedPref = con.getSharedPreferences(PREFERENCES_NAV_DELETE,Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt(PREFERENCES_NAV_DELETE,value);
			editor.commit();
		}catch(Exception e){}
	}
	
	/**
	 * The two steps are in separate try blocks, so if clearing the store fails the flag is still
	 * reset to 0.
	 */
	public static void limpiaNavegacionInicioApp(Context context){
		try{
			//Limpia menu manager
			MenuManager.BorrarAlmacen_Navegacion();
		}catch(Exception e){}
		
		try{
			SetDeleteNavegacion(context);
		}catch(Exception e){}
	}//limpiaNavegacionInicioApp

}//class
