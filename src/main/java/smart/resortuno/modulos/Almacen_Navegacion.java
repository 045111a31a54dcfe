/*
 * Keeps one static stack of Navegacion entries, where the last index is the current screen, and
 * drives screen changes from it. Opening a menu screen resets the stack to a single root entry,
 * while back actions pop entries and pass the new top's Modulo() to ManagerInterno.show with
 * MenuManager's fragment manager. A lone entry either leads to module 20 or to an exit
 * confirmation. Every method reads and writes the same list, so an entry added, popped or changed
 * here changes what all later calls see. Keyboard helpers and parameter edits on the top entry sit
 * beside the stack operations.
 */
package smart.resortuno.modulos;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.camera.CameraUtils;
import smart.resortuno.camera.FuncionesCamera;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.FragmentNewBookingForm;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.user.view.View_FragmentNewUser;

public class Almacen_Navegacion {
	
	/**
	 * Navigation stack shared by every caller: index 0 is the root and size()-1 is the screen
	 * currently shown.
	 */
	public static ArrayList<Navegacion> Array_Navegacion= new ArrayList<Navegacion>();

	/**
	 * Empties the stack; the final clear() is what leaves the list empty, and any exception is
	 * printed and swallowed.
	 */
	public static void Limpiar_Array()
	{
		try 
		{
			for (int i = 0; i < Array_Navegacion.size(); i++) 
			{
				Array_Navegacion.remove(i);
			}

			Array_Navegacion.clear();
		} catch (Exception e) 
		{

			e.printStackTrace();
		}
	}
	
	public static void Aniadir_Elemento(Navegacion elemento)
	{
		Array_Navegacion.add(elemento);
	}

	/**
	 * Replaces the top entry with the given one; on an empty stack nothing is added at all.
	 */
	public static void Elemento_anterior_al_actual(Navegacion elemento){

		if(Array_Navegacion.size()>0) {

			Array_Navegacion.remove(Array_Navegacion.size()-1);
			Array_Navegacion.add(elemento);
		}
	}
	
	/**
	 * Returns the top entry, or null on an empty stack, so callers that chain .Modulo() rely on a
	 * non-empty stack or on a surrounding catch.
	 */
	public static Navegacion Obtener_Ultimo_Elemento()
	{
		Navegacion element_final= null;
		
		if(Array_Navegacion.size()>0)
		{
			element_final=Array_Navegacion.get(Array_Navegacion.size()-1);
		}
		
		return element_final;
	}

	/**
	 * Logs the value of one parameter of the top entry, prefixed with the caller's num tag; if
	 * Obtener_Parametro throws, the parameter is logged as absent instead.
	 */
	public static void logParamLastNavigation(String param,int num){
		if(Array_Navegacion.size()>0) {
			Navegacion nav=Array_Navegacion.get(Array_Navegacion.size()-1);

			try {
				Logger.debugSR1_Basic("NAVEGACION",num+"--------PARAM "+param+" : VALOR "+nav.Obtener_Parametro(param));

			}catch(Exception ex){
				Logger.debugSR1_Basic("NAVEGACION",num+"--------PARAM "+param+" no existe en la ultima navegacion" );
			}
		}
	}

	/**
	 * Wraps the single name/value pair in a map and hands it to setparam on the top entry; set()
	 * then writes that same object back at the top index.
	 */
	public static void Mod_Obtener_Ultimo_Elemento(String name_param, String value_param)
	{
		if(Array_Navegacion.size()>0)
		{
			try {
				Navegacion nav=Array_Navegacion.get(Array_Navegacion.size()-1);
				TreeMap<String,String> map=new TreeMap<>();
				map.put(name_param,value_param);
				nav.setparam(map);
				Array_Navegacion.set(Array_Navegacion.size()-1,nav);
			}catch(Exception ex){
				Logger.debugSR1_Full("NEW_USER","ERROR navigation: "+ex.toString(),"");
			}
		}
	}

	/**
	 * The camera check runs before the pop because it inspects the entry about to be removed. A
	 * lone entry is never removed, so a stack of size 1 stays at 1.
	 */
	public static void Eliminar_Ultimo_Elemento()
	{
		intentaCerrarCamera();
		Logger.debugSR1_Basic("NAV_MENU_LATERAL","Eliminar_Ultimo_Elemento tam:"+Array_Navegacion.size());
		if (Array_Navegacion.size() > 1) {
			Array_Navegacion.remove(Array_Navegacion.size() - 1);
		}
	}


	/**
	 * Keeps only the top entry: it is saved, the stack cleared, then re-added, e.g. [A, B, C]
	 * becomes [C]; a single entry is left untouched.
	 */
	public static void deleteAllExceptLastNavigation()
	{
		try {
			intentaCerrarCamera();
			if (Array_Navegacion.size() > 0) {
				Navegacion nav= Obtener_Ultimo_Elemento();
				if(Array_Navegacion.size()>1) {
					Limpiar_Array();
					Aniadir_Elemento(nav);
				}
			}
		}catch(Exception ex){

		}
	}

	/**
	 * Unlike Eliminar_Ultimo_Elemento this can empty the stack: size 1 goes to 0 through
	 * Limpiar_Array.
	 */
	public static void Eliminar_Ultimo_Elemento_Forzado()
	{
		try {
			intentaCerrarCamera();
			Logger.debugSR1_Basic("NAV_MENU_LATERAL","Eliminar_Ultimo_Elemento tam:"+Array_Navegacion.size());
			if (Array_Navegacion.size() > 1) {
				Array_Navegacion.remove(Array_Navegacion.size() - 1);
			}else if(Array_Navegacion.size() == 1){
				Limpiar_Array();
			}
		}catch(Exception ex){

		}
	}

	public static boolean tieneSoloUnElemento(){
		return Array_Navegacion != null && Array_Navegacion.size()==1;
	}

	public static boolean tieneMasdeDosElementos(){
		// True from three entries upward, i.e. size 3 or more.
		return Array_Navegacion != null && Array_Navegacion.size()>2;
	}

	public static boolean tieneMasdeTresElementos(){
		return Array_Navegacion != null && Array_Navegacion.size()>3;
	}

	/**
	 * Returns the root entry only when it is the sole entry, otherwise null.
	 */
	public static Navegacion getNavegacionSiSoloUnElemento(){
		return Array_Navegacion != null && Array_Navegacion.size()==1?Array_Navegacion.get(0):null;
}
	
	/**
	 * Hides the soft keyboard using the window token of the focused view; with no focused view
	 * nothing is hidden.
	 */
	public static void hideKeyboard(Activity activity)
    {
    	try {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if(v!=null)
        {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    	
    	} catch (Exception e) 
		{
	      e.printStackTrace();
		}
    } 

	/**
	 * Asks for the keyboard with SHOW_IMPLICIT only when the activity has a focused view; the
	 * attempt is logged either way.
	 */
	public static void showKeyboard(Activity activity,EditText edittext)
	{
		try {
			InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			if(activity.getCurrentFocus()!=null) {
				mgr.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT);
			}
			Logger.debugSR1_Basic("NAV_MENU_LATERAL","intento sacar teclado");
		} catch (Exception e)
		{
			Logger.debugSR1_Basic("NAV_MENU_LATERAL","err al intentar sacar teclado");
			e.printStackTrace();
		}
	}

	/**
	 * Touch mode 1 is used for the lateral-menu template and 0 otherwise. With one entry, any
	 * module other than 20 is replaced by a fresh module-20 root. With more entries the top is
	 * popped and the new top shown, e.g. [20, 5, 7] shows 5.
	 */
	public static void Back_Navegation_TRACK_TL()
	{
		hideKeyboard(MenuManager.getMe());

		if(TemplateType.esMenuLateral()){
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
		}else{
			Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
		}

		if(tieneSoloUnElemento())
		{
			if(Obtener_Ultimo_Elemento().Modulo()!=20)
			{
				muestraFragmentMenu(20, MenuManager.getMe());

			}
		}
		else
		{
			Eliminar_Ultimo_Elemento();

			try
			{
				if(Obtener_Ultimo_Elemento()!=null)
				{
					Navegacion nav=Obtener_Ultimo_Elemento();
					ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager() ,10,0,String.valueOf(nav.Modulo()));

				}
			} catch (Exception ex) 
			{
				ex.printStackTrace();
			}
		}
		
		
	}

	/**
	 * Re-shows the current top without popping. A single entry that is module 20 is shown again,
	 * while a single other module is replaced by a module-20 root. Errors are swallowed at each
	 * level.
	 */
	public static void Reload_Navegation_View() {
		try
		{
			hideKeyboard(MenuManager.getMe());
		}catch (Exception ex)

		{

		}
		try {
			Logger.debugSR1_Full("LOBBY", "Almacen_Navegacion: " + Array_Navegacion.size(), "");
			try {
				if (TemplateType.esMenuLateral()) {
					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
				} else {
					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
				}
			}catch (Exception e){

			}

			if (tieneSoloUnElemento()) {
				if (Obtener_Ultimo_Elemento().Modulo() == 20) {
					Navegacion nav = Obtener_Ultimo_Elemento();
					ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(nav.Modulo()));
				} else {
					muestraFragmentMenu(20, MenuManager.getMe());

				}

			} else {

				try {
					if (Obtener_Ultimo_Elemento() != null) {
						Navegacion nav = Obtener_Ultimo_Elemento();
						ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(nav.Modulo()));

					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}catch (Exception ex)

		{

		}
		
		
	}
	
	
	/**
	 * Standard back action. Each branch either changes screen, opens a dialog, or returns early.
	 */
	public static void Back_Navegation_View()
	{
		try {
			hideKeyboard(MenuManager.getMe());
			if(TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
			}else{
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
			}

			// With the booking stepper on and module 68 on top, a false back_new_booking_form
			// means the form steps back internally through aAnterior and the stack is not popped.
			if (Clase_Configuracion.new_booking_stepper) {

				if (Obtener_Ultimo_Elemento().Modulo() == 68) {

					Logger.debugSR1_Basic("BOOKNEW","Back_Navegation_View "+Obtener_Ultimo_Elemento().Modulo()+" newbookingform "+FragmentNewBookingForm.back_new_booking_form);
					if (!FragmentNewBookingForm.back_new_booking_form) {
						FragmentNewBookingForm.aAnterior(null);
						return;
					}
				}else{
					Logger.debugSR1_Basic("BOOKNEW","Back_Navegation_View "+Obtener_Ultimo_Elemento().Modulo());
				}
			}

			// On a lone module-20 root an exit confirmation opens, except when the establishment
			// template is 5, where back does nothing.
			if (tieneSoloUnElemento()) {
				if (Obtener_Ultimo_Elemento().Modulo() == 20) {

					if(TemplateType.getTemplateEstablishment()!=5){

					AlertSR1 miAlert = new AlertSR1();
					TreeMap<String, String> buttons = new TreeMap<String, String>();
					buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
					buttons.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
					String titulo = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "EXIT_APP"));
					miAlert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_EXIT, Utils.getNameComplex(), titulo, 0, 0, buttons);
					miAlert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}

				} else {
					muestraFragmentMenu(20, MenuManager.getMe());

				}

			} else {
				Logger.debugSR1_Basic("NAV_MENU_LATERAL","Eliminar_Ultimo_Elemento");
				Eliminar_Ultimo_Elemento();
				try {
					if (Obtener_Ultimo_Elemento() != null) {
						Navegacion nav = Obtener_Ultimo_Elemento();
						ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(nav.Modulo()));

					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}catch(Exception e){}
	}

	/**
	 * Goes back two screens when it can. The dialog and show calls are the same as in
	 * Back_Navegation_View.
	 */
	public static void Double_Back_Navegation_View()
	{
		try {

			hideKeyboard(MenuManager.getMe());
			if(TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
			}else{
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
			}
			// Size 3 or more: two pops, e.g. [A, B, C] shows A.
			if (tieneMasdeDosElementos()) {
				Eliminar_Ultimo_Elemento();
				Eliminar_Ultimo_Elemento();

				try {
					if (Obtener_Ultimo_Elemento() != null) {
						Navegacion nav = Obtener_Ultimo_Elemento();
						ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(nav.Modulo()));

					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}else if(tieneSoloUnElemento()){

				AlertSR1 miAlert = new AlertSR1();
				TreeMap<String, String> buttons = new TreeMap<String, String>();
				buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
				buttons.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
				String titulo = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EXIT_APP");
				miAlert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_EXIT, Utils.getNameComplex(), titulo, 0, 0, buttons);
				miAlert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}else{
				Eliminar_Ultimo_Elemento();

				try {
					if (Obtener_Ultimo_Elemento() != null) {
						Navegacion nav = Obtener_Ultimo_Elemento();
						ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(nav.Modulo()));

					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}catch(Exception e){}
	}


	/**
	 * Reads "modulo", "id" and "name" from the JSON; a missing key makes getString throw, the
	 * catch swallows it and nothing is pushed. When none of the three equals "0", module 201 is
	 * pushed with module/name/id parameters, otherwise module 28 with none. Unlike
	 * muestraFragmentMenu, this pushes onto the existing stack instead of resetting it.
	 */
	public static void loadConcierge(int idModule,Context context, String json)
	{
		try{
				JSONObject jsonObj=new JSONObject(json);
				String modulo=jsonObj.getString("modulo");
				String id=jsonObj.getString("id");
				String name=jsonObj.getString("name");
				Logger.debugSR1_Full("VIEW_CONCIERGE","json: "+json,"");
			if(modulo!=null && !modulo.equals("0") &&
					id!=null && !id.equals("0") &&
					name!=null && !name.equals("0")){

				TreeMap<String,String> param=new TreeMap<>();
				param.put("module",modulo);
				param.put("name",name);
				param.put("id",id);
				Navegacion nav = new Navegacion(201,0,param);
				Aniadir_Elemento(nav);
				ManagerInterno.show(201, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(201));
				MenuManager.mMenuState=1;

			}else{
				TreeMap<String,String> param=new TreeMap<>();
				Navegacion nav = new Navegacion(28,0,param);
				Aniadir_Elemento(nav);
				ManagerInterno.show(28, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(28));
				MenuManager.mMenuState=1;
			}
		}catch(Exception ex){}
	}

	/**
	 * Opens a top-level screen as the new single root carrying the caller's parameters.
	 */
	public static void muestraFragmentMenuParam(int elem, Context context,TreeMap<String,String> param)
	{
		try {


			// Modules 34 and 24 are first redirected by their helpers, so the module stored and
			// shown can differ from the one requested.
			if(elem==34)
				elem=FuncionesCamera.redireccionFunPictures(context);

			if(elem==24)
				elem=UtilsMeetme.redireccionMeetme(context);

			Limpiar_Array();
			Navegacion nav = new Navegacion(elem,0,param);

			// The "module" key is written into the caller's own map with the final module number,
			// overwriting any value the caller put there.
			param.put("module",String.valueOf(elem));
			Aniadir_Elemento(nav);

			try {
				MenuManager.mMenuState=1;
			}catch(Exception ex){}

			ManagerInterno.getCurrentView();
			// Opening module 20 resets the front page full-screen position to 0.
			if(elem==20){
				FragmentFrontPage.position_general_frontpage_full_screen=0;
			}
			Logger.debugSR1_Full("PRUEBA_JSON","muestraFragmentMenu elem: "+elem,"");
			// context must be a FragmentActivity. Otherwise the cast throws and the catch swallows
			// it after the stack has already been reset.
			ManagerInterno.show(elem, ((FragmentActivity)context).getSupportFragmentManager() ,10,0,String.valueOf(elem));
		} catch (Exception ex)
		{
		}
	}

	/**
	 * Same as muestraFragmentMenuParam but with a fresh map holding only "module".
	 */
	public static void muestraFragmentMenu(int elem, Context context)
	{
		try {


			if(elem==34)
				elem=FuncionesCamera.redireccionFunPictures(context);

			if(elem==24)
				elem=UtilsMeetme.redireccionMeetme(context);

			Limpiar_Array();
			TreeMap<String,String> param=new TreeMap<>();
			Navegacion nav = new Navegacion(elem,0,param);
			param.put("module",String.valueOf(elem));
			Aniadir_Elemento(nav);

			try {
				MenuManager.mMenuState=1;
			}catch(Exception ex){}

			ManagerInterno.getCurrentView();
			if(elem==20){
				FragmentFrontPage.position_general_frontpage_full_screen=0;
			}
				Logger.debugSR1_Full("PRUEBA_JSON","muestraFragmentMenu elem: "+elem,"");
				ManagerInterno.show(elem, ((FragmentActivity)context).getSupportFragmentManager() ,10,0,String.valueOf(elem));
		} catch (Exception ex)
		{
		}
	}

	/**
	 * Closes the camera only when module 106 is on top and at least one other entry lies beneath
	 * it; a lone 106 root is left as is.
	 */
	public static void intentaCerrarCamera() {
		try {
			if(Array_Navegacion.size()>1&&Array_Navegacion.get(Array_Navegacion.size() - 1).Modulo() == 106){
				CameraUtils.cierraCamara();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Adds the parameter to the top entry, then pops and re-pushes that same object. The pop goes
	 * through Eliminar_Ultimo_Elemento, which keeps a lone entry and closes the camera when module
	 * 106 is on top. The three logged sizes show the stack before, between and after. Returns the
	 * updated entry, or null on an empty stack.
	 */
	public static Navegacion agnadeParametroUltimaNavegacion(String key,String value){
		Navegacion nav=null;
		if(Array_Navegacion.size()>0) {
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array1: " + Array_Navegacion.size());
			nav = Array_Navegacion.get(Array_Navegacion.size() - 1);
			nav.addParametro(key, value);
			Eliminar_Ultimo_Elemento();
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array2: " + Array_Navegacion.size());
			Aniadir_Elemento(nav);
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array3: " + Array_Navegacion.size());
		}

		return nav;
	}

	/**
	 * Same as agnadeParametroUltimaNavegacion but the pop goes through
	 * Eliminar_Ultimo_Elemento_Forzado, so a lone entry is removed before being re-added and the
	 * stack stays at one entry.
	 */
	public static Navegacion agnadeParametroUltimaNavegacionForzado(String key,String value){
		Navegacion nav=null;
		if(Array_Navegacion.size()>0) {
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array1: " + Array_Navegacion.size());
			nav = Array_Navegacion.get(Array_Navegacion.size() - 1);
			nav.addParametro(key, value);
			Eliminar_Ultimo_Elemento_Forzado();
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array2: " + Array_Navegacion.size());
			Aniadir_Elemento(nav);
			Logger.debugSR1_Basic("NAV_MENU_LATERAL", "size array3: " + Array_Navegacion.size());
		}

		return nav;
	}

	/**
	 * True only when the establishment uses the new front page and the current view is 60; any
	 * exception yields false.
	 */
	public static boolean check_New_User_Navigation_And_View_User(Context context){
		boolean newFrontPage=false;

		try {
			int aView = ManagerInterno.getCurrentView();

			if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage() && aView == 60) {
				newFrontPage=true;
			}

		}catch(Exception ex){

		}

		return newFrontPage;
	}

	/**
	 * True whenever the establishment uses the new front page, whatever view is current.
	 */
	public static boolean check_New_User_Navigation(Context context){
		boolean newFrontPage=false;

		try {
			ManagerInterno.getCurrentView();

            if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {
				newFrontPage=true;
			}
		}catch(Exception ex){

		}

		return newFrontPage;
	}

	/**
	 * For views 21, 150 and 204, reopens module 60 as the new root. Its "tab" parameter is the
	 * user view pager's current item, or "2", "0" and "1" respectively when the pager is null. Any
	 * other view leaves navigation untouched.
	 */
	public static void Update_New_User_Navigation(Context context, int aView){
			TreeMap<String, String> param = new TreeMap<>();
				switch (aView){
					case 21:
						if(View_FragmentNewUser.view_pager_user_tab!=null) {
							param.put("tab", String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem()));
						}else{
							param.put("tab","2");
						}
						muestraFragmentMenuParam(60, MenuManager.getMe(), param);
						break;
					case 150:
						if(View_FragmentNewUser.view_pager_user_tab!=null) {
							param.put("tab", String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem()));
						}else{
							param.put("tab","0");
						}
						muestraFragmentMenuParam(60, MenuManager.getMe(), param);
						break;
					case 204:
						if(View_FragmentNewUser.view_pager_user_tab!=null) {
							param.put("tab", String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem()));
						}else{
							param.put("tab","1");
						}
						muestraFragmentMenuParam(60, MenuManager.getMe(), param);
						break;
				}
	}

}
