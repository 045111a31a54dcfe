/*
 * Drives the login flow's screen switching and its server round trips, all through static state.
 * Four panels (selector, credentials, registration and password change) and a shared nav bar are
 * looked up from the activity. Each pantalla_ method makes one panel visible, hides the others and
 * refills that panel's inner container with a freshly built view. The pantalla_ methods that
 * receive the preload JSON node, fragment manager and network interface store them in static
 * fields, and back navigation and the response handlers reuse them later. Requests go out through
 * WebServices, and the gestion handlers turn the replies into toasts, stored user data or
 * navigation, while SharedPreferences keep the last email and a flag for whether the login screens
 * were seen.
 */
package es.obnotix.parkparquesreunidos.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.main;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Login;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Register;
import es.obnotix.parkparquesreunidos.utils.UtilsTemplate;
import es.obnotix.parkparquesreunidos.views.View_EnterLogin;
import es.obnotix.parkparquesreunidos.views.View_ModifyPass;
import es.obnotix.parkparquesreunidos.views.View_RegisterLogin;
import es.obnotix.parkparquesreunidos.views.View_SelectorLogin;

import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_TerminosCondiciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FuncionesViews {
	
	
	
	public static String ultimo_mail_enviado;
	
	/**
	 * Network interface kept from the last pantalla_ call that received one; the back methods pass
	 * it on when they rebuild a screen.
	 */
	static NetworkInterface net;
	public static final int MIN_EDAD			= 14;
	public static final int MIN_LENGTH_PASS		= 6;
	
	
	//Tipos para la validacion
	public static final int tipo_email					= 1;
	public static final int tipo_pass					= 2;
	
	public static final int tipo_email_register			= 3;
	public static final int tipo_pass_register			= 4;
	public static final int tipo_name_register			= 5;
	public static final int tipo_date_register			= 6;
	public static final int tipo_gender_register		= 7;
	
	public static final int tipo_modify_pass			= 8;
	public static final int tipo_modify_pass_repeat		= 9;
	
	
	
	/**
	 * Panel references bound by inipantallas from whichever activity was passed last; every show,
	 * hide and back method reads them, so inipantallas must run before any of them.
	 */
	static RelativeLayout navbar_registro;
	static LinearLayout linear_selector_login;
	static LinearLayout linear_login_registro;
	static LinearLayout linear_login_credenciales;
	static LinearLayout linear_modify_pass;
	
	/**
	 * Fragment manager and preload node, stored by the selector, credentials and password
	 * pantalla_ methods; the registration screen, the back methods and the response handlers read
	 * them instead of taking them as parameters.
	 */
	static FragmentManager fmanager;
	static JsonNode nodoPrecarga;
	/**
	 * Used both as the SharedPreferences file name and as the key inside it for the last email.
	 */
	static final String ULTIMO_MAIL_USER = "ULTIMO_MAIL_USER";
	
	/**
	 * Returns true when it handled back itself by moving one step up the flow, and false when the
	 * selector is showing or nothing matched, leaving back to the caller. Checks run in a fixed
	 * order and the first visible panel wins. If the panels were never bound, the exception is
	 * caught and the result stays false.
	 */
	public static boolean funcion_back_login (FragmentActivity fm){

		boolean back = false;
		
		try {
			// The selector is the top of the flow, so this branch does nothing and leaves back
			// false.
			if (linear_selector_login.getVisibility() == View.VISIBLE) {
				
			}else if (linear_login_credenciales.getVisibility() == View.VISIBLE) {
				back_credenciales(fm);
				back = true;
			}else if (linear_login_registro.getVisibility() == View.VISIBLE) {
				back_registro(fm);
				back = true;
			}else if (linear_modify_pass.getVisibility() == View.VISIBLE) {
				// The password change screen returns to the credentials screen, not to the
				// selector.
				back_a_credenciales(fm);
				back = true;
			}
		} catch (Exception e) {e.printStackTrace();}
		return back;
	}

	
	
	
	/**
	 * Looks the views up again on every call, so the static fields always point at the activity
	 * passed most recently. Any failure, such as a missing view id, is swallowed and may leave
	 * some fields unset.
	 */
	public static void inipantallas(FragmentActivity fm) {
		try {
			navbar_registro			= (RelativeLayout)		fm.findViewById(R.id.navbar_registro);
			linear_selector_login	= (LinearLayout)		fm.findViewById(R.id.linear_selector_login);
			linear_login_registro	= (LinearLayout)		fm.findViewById(R.id.linear_login_registro);
			linear_login_credenciales= (LinearLayout)		fm.findViewById(R.id.linear_login_credenciales);
			linear_modify_pass		= (LinearLayout)		fm.findViewById(R.id.linear_modify_pass);
			
			// A click listener makes a view clickable, so these empty handlers take touches that
			// land on a panel and keep them from reaching the views behind it.
			linear_selector_login.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
				}
			});
			
			linear_login_registro.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
				}
			});
			
			linear_login_credenciales.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
				}
			});
			
			linear_modify_pass.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
				}
			});
			
		} catch (Exception e) {
			
		}
	}
	/**
	 * Pone el fondo de Login principal
	 * @param fm
	 * @param nodoPrecarga
	 * @param fmanager
	 * @param net
	 */
	
	public static void pantalla_login_selector(FragmentActivity fm,JsonNode nodoPrecarga,FragmentManager fmanager,NetworkInterface net) {
		// Stores the shared objects first so the back methods and handlers that run later find
		// them.
		try {
			FuncionesViews.fmanager=fmanager;
			FuncionesViews.net=net;
			FuncionesViews.nodoPrecarga=nodoPrecarga;
			
			//Inicia todos los layout
			inipantallas(fm);
			
			RelativeLayout navbar_credenciales= (RelativeLayout)fm.findViewById(R.id.navbar_credenciales);

			// The nav bar height is ten percent of the device height; for example, a 2000 px tall
			// device gives (int)(2000*0.1) = 200 px. The same LayoutParams object is given to both
			// nav bars.
			int height_navbar = (int) (Utils.getHeightDevice(fm)*0.1);
			LinearLayout.LayoutParams parameters_alpha = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height_navbar);
			navbar_credenciales.setLayoutParams(parameters_alpha);
			navbar_registro.setLayoutParams(parameters_alpha);
			linear_selector_login.setVisibility(View.VISIBLE);
			linear_login_credenciales.setVisibility(View.INVISIBLE);
			linear_login_registro.setVisibility(View.INVISIBLE);
			linear_modify_pass.setVisibility(View.INVISIBLE);
			// The selector has no nav bar of its own, so the shared registration bar is hidden
			// here and shown again by the other screens.
			navbar_registro.setVisibility(View.INVISIBLE);
			

			LinearLayout linear_login_registro_interno = (LinearLayout) fm.findViewById(R.id.linear_login_selector_interno);
			linear_selector_login.setBackgroundColor(Color.WHITE);
			// Clearing the container first makes sure repeated visits do not stack copies of the
			// selector view.
			linear_login_registro_interno.removeAllViews();
			View view = View_SelectorLogin.loadScreen(fm, FuncionesViews.nodoPrecarga,FuncionesViews.fmanager,FuncionesViews.net);
			linear_login_registro_interno.addView(view);
			
			
		} catch (Exception e) {
			
		}
		
	}
	
	
		
	/**
	 * Takes no preload node or fragment manager, so it relies on the values stored by an earlier
	 * pantalla_ call. inipantallas runs outside the try here, but it catches its own exceptions.
	 */
	public static void pantalla_login_registro(final FragmentActivity fm) {
		inipantallas(fm);
		try {

			
			linear_login_registro.setVisibility(View.VISIBLE);
			linear_selector_login.setVisibility(View.INVISIBLE);
			linear_login_credenciales.setVisibility(View.INVISIBLE);
			linear_modify_pass.setVisibility(View.INVISIBLE);
			navbar_registro.setVisibility(View.VISIBLE);

			TextView texto_nav_registro = (TextView) fm.findViewById(R.id.texto_nav_registro);	
			// The title text comes from the preload node under the key REGISTER and is styled
			// black, bold, size 13, with the template margin on both sides.
			Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(
					Funciones_Utilidades.Obtener_String_Key_Precarga(fm, "REGISTER", nodoPrecarga),
					fm, Color.BLACK, 13, UtilsTemplate.font_normal_titillium_bold, false,
					texto_nav_registro, 4, 17, Utils.getTamanioMargenTemplatePorcent(fm), 0, Utils.getTamanioMargenTemplatePorcent(fm),0
					);

			ImageView back_registro = (ImageView) fm.findViewById(R.id.back_registro);
			// The listener is set again on each visit; it replaces the earlier one, so only one
			// handler stays on the icon.
			back_registro.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					back_registro(fm);
				}
			});
			
			
			LinearLayout linear_login_registro_interno = (LinearLayout) fm.findViewById(R.id.linear_login_registro_interno);
			linear_login_registro_interno.setBackgroundColor(Color.WHITE);
			linear_login_registro_interno.removeAllViews();
			// This screen view gets no network interface, unlike the selector view.
			View view = View_RegisterLogin.loadScreen(fm, nodoPrecarga,fmanager);
			linear_login_registro_interno.addView(view);
			
			
		} catch (Exception e) {
			
		}
	}
	
	
	/**
	 * Same pattern as the selector: it stores the shared objects, binds the panels, shows only the
	 * credentials panel and rebuilds its content. Both back_registro and back_a_credenciales end
	 * here.
	 */
	public static void pantalla_login_credenciales(final FragmentActivity fm,JsonNode nodoPrecarga,FragmentManager fmanager,NetworkInterface net) {
		FuncionesViews.fmanager=fmanager;
		FuncionesViews.net=net;
		FuncionesViews.nodoPrecarga=nodoPrecarga;
		
		//Inicia todos los layout
		inipantallas(fm);

		try {
			linear_login_credenciales.setVisibility(View.VISIBLE);
			linear_login_registro.setVisibility(View.INVISIBLE);
			linear_selector_login.setVisibility(View.INVISIBLE);
			linear_modify_pass.setVisibility(View.INVISIBLE);
			navbar_registro.setVisibility(View.VISIBLE);

			TextView texto_nav_credentials = (TextView) fm.findViewById(R.id.texto_nav_credentials);	
			// Title taken from the preload key ENTER_LOGIN, using the same styling as the other
			// nav bar titles.
			Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(
					Funciones_Utilidades.Obtener_String_Key_Precarga(fm, "ENTER_LOGIN", FuncionesViews.nodoPrecarga),
					fm, Color.BLACK, 13, UtilsTemplate.font_normal_titillium_bold, false,
					texto_nav_credentials, 4, 17, Utils.getTamanioMargenTemplatePorcent(fm), 0, Utils.getTamanioMargenTemplatePorcent(fm),0
					);

			ImageView back_credenciales = (ImageView) fm.findViewById(R.id.back_credenciales);
			back_credenciales.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					back_credenciales(fm);
				}
			});
			
			
			
			LinearLayout view_credentials = (LinearLayout) fm.findViewById(R.id.linear_login_credenciales_interno);
			// The old content is removed before the new view is added, so each visit shows exactly
			// one EnterLogin view.
			view_credentials.removeAllViews();
			view_credentials.setBackgroundColor(Color.WHITE);
			View view = View_EnterLogin.loadScreen(fm, FuncionesViews.nodoPrecarga,FuncionesViews.fmanager);
			view_credentials.addView(view);
			
			
		} catch (Exception e) {
			
		}
	}
	
	
	
	
	/**
	 * Shows the password change panel, which keeps the nav bar visible; its back icon returns to
	 * the credentials screen.
	 */
	public static void pantalla_modifica_password(final FragmentActivity fm,JsonNode nodoPrecarga,FragmentManager fmanager,NetworkInterface net) {
		FuncionesViews.fmanager=fmanager;
		FuncionesViews.net=net;
		FuncionesViews.nodoPrecarga=nodoPrecarga;
		//Inicia todos los layout
		inipantallas(fm);

		try {
			linear_login_credenciales.setVisibility(View.INVISIBLE);
			linear_login_registro.setVisibility(View.INVISIBLE);
			linear_selector_login.setVisibility(View.INVISIBLE);
			linear_modify_pass.setVisibility(View.VISIBLE);
			navbar_registro.setVisibility(View.VISIBLE);

			TextView texto_nav_modify_pass_login = (TextView) fm.findViewById(R.id.texto_nav_modify_pass);	
			Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(
					Funciones_Utilidades.Obtener_String_Key_Precarga(fm, "MODIFY_PASSWORD", FuncionesViews.nodoPrecarga),
					fm, Color.BLACK, 13, UtilsTemplate.font_normal_titillium_bold, false,
					texto_nav_modify_pass_login, 4, 17, Utils.getTamanioMargenTemplatePorcent(fm), 0, Utils.getTamanioMargenTemplatePorcent(fm),0
					);

			ImageView back_modify_pass = (ImageView) fm.findViewById(R.id.back_modify_pass);
			back_modify_pass.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					back_a_credenciales(fm);
				}
			});
			
			
			
			// The inner container is emptied and refilled with a new ModifyPass view on every
			// visit.
			LinearLayout view_modify_pass = (LinearLayout) fm.findViewById(R.id.linear_modify_pass_interno);
			view_modify_pass.removeAllViews();
			view_modify_pass.setBackgroundColor(Color.WHITE);
			View view = View_ModifyPass.loadScreen(fm, FuncionesViews.nodoPrecarga,FuncionesViews.fmanager);
			view_modify_pass.addView(view);
			
			
		} catch (Exception e) {
			
		}
	}
	
	/************************************************************************************************************************************
	 *				Funciones para limpiar las pantallas de Login
	 ************************************************************************************************************************************/
	public static void limpia_todas_las_pantallas_de_login() {
		
		// Hides every login panel and the nav bar, then records the screens as seen. If the panels
		// were never bound, the exception stops the method before the flag is written.
		try {

			linear_login_credenciales.setVisibility(View.INVISIBLE);
			linear_login_registro.setVisibility(View.INVISIBLE);
			linear_selector_login.setVisibility(View.INVISIBLE);
			linear_modify_pass.setVisibility(View.INVISIBLE);
			navbar_registro.setVisibility(View.INVISIBLE);
			//Marca las pantallas de login como ya vistas
			
			setPantallasLoginVistas();
			
		} catch (Exception e) {
			
		}
		
	}
	
	/*************************************************************************
	 *  Volver a atras desde los registros
	 *  @ param FragmentActivity fm
	 * **********************************************************************/
	public static void back_registro(FragmentActivity fm) {
		// The keyboard is hidden before the screen changes so it does not stay open over the
		// credentials screen.
		Almacen_Navegacion.hideKeyboard(fm);
		// Registration returns to credentials using the stored preload node, fragment manager and
		// network interface.
		pantalla_login_credenciales(fm, nodoPrecarga,fmanager,net);
	}	
	
	
	/*************************************************************************
	 *  Volver a las credenciales desde modificar contraseña
	 *  @ param FragmentActivity fm
	 * **********************************************************************/
	public static void back_a_credenciales(FragmentActivity fm) {
		Almacen_Navegacion.hideKeyboard(fm);
		pantalla_login_credenciales(fm, nodoPrecarga,fmanager,net);
		
	}
	
	
	
	
	
	
	/*************************************************************************
	 *  Volver al selector desde las credenciales
	 *  @ param FragmentActivity fm
	 * **********************************************************************/
	public static void back_credenciales(FragmentActivity fm) {
		Almacen_Navegacion.hideKeyboard(fm);
		// Credentials is one level below the selector, so back goes there; from the selector,
		// funcion_back_login reports false.
		pantalla_login_selector(fm, nodoPrecarga,fmanager,net);
	}
	
	
	
	public static void terminosYCondiciones(final Context context){
		
		// Builds a new WebServices object with the main activity for both constructor arguments
		// and asks it for the terms and conditions.
		WebServices webS = new WebServices(main.getMe(),main.getMe());
		webS.getTermConditions();
		
	}
	
	
	/**
	 * The content string is parsed for a terms URL. All work is posted to the main activity's UI
	 * thread because it shows toasts and opens a web view. Outcomes are checked in order: no URL
	 * gives an error toast, no connection gives a no-connection toast, and otherwise the URL is
	 * opened.
	 */
	public static void gestionTerminosYCondicionesResponse(final String content,final Context context){
		
		main.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					String url=Funciones_TerminosCondiciones.getUrlTerminos(content, context);				
					// Utils.checkStr decides whether a usable URL came back; when it fails, the
					// error toast is shown instead of opening a page.
					if(Utils.checkStr(url)){
						
						if ( Funciones_aux.NoHayConexion(context)){
							
							FuncionesUtils.createToast(context, main.getMeFragmentManager(),Utils.getNameApp(context) , 
									Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", FuncionesViews.nodoPrecarga));
						}else{					
							abrePaginaURL(url);
						}
						

					}else{
						FuncionesUtils.createToast(context, main.getMeFragmentManager(),Utils.getNameApp(context) ,
								Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ERROR_GETTING_TERMS_AND_CONDITIONS", FuncionesViews.nodoPrecarga));
					}
					
				} catch (Exception e) {

				}

			}
		});
		
	}
	
	
	/**
	 * Runs on the UI thread. If the response reports the password as changed, it shows a success
	 * toast and goes back to the credentials screen; otherwise it shows the generic connection
	 * error toast.
	 */
	public static void gestionModificaPassword(final String content,final Context context){
		
		main.getMe().runOnUiThread(new Runnable() {
			public void run() {
				try {
					
					if(Funciones_TerminosCondiciones.getpasswordChanged(content, context)){
					
					
						FuncionesUtils.createToast(context, main.getMeFragmentManager(), Utils.getNameApp(context) , 								
								Funciones_Utilidades.Obtener_String_Key_Precarga(context, "PASSWORD_MODIFIED_SUCCESSFULLY", FuncionesViews.nodoPrecarga));
						
						// Uses the main activity instead of the given context because back
						// navigation needs a FragmentActivity.
						back_a_credenciales(main.getMe());
						
					}else{
						FuncionesUtils.createToast(context, main.getMeFragmentManager(), Utils.getNameApp(context) , 
								Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ERROR_CONNECTION", FuncionesViews.nodoPrecarga));
					}
					
					
				} catch (Exception e) {

				}

			}
		});
		
	}
	
	
	

	
/**
 * Wraps the URL in the JSON shape that main.muestra_webview reads, with id and id_logo set to 0
 * and the app name as the title. If a put fails, the partly filled object is still passed on.
 */
public static void abrePaginaURL(String urlWeb){
	JSONObject jshow = new JSONObject();
	try {
		jshow.put("id", 0);
		jshow.put("url", urlWeb);
		jshow.put("name", main.getMe().getResources().getString(R.string.app_name));
		jshow.put("id_logo", 0);
	} catch (Exception e) {
	
	}
	main.muestra_webview(jshow);
}

	/**
	 * Opens a cancelable popup of type TIPO_POUP_EDIT_REMEMBER_PASS that asks for an email, with a
	 * single option under key "1" labelled with the OK text. Its texts come from the stored
	 * preload node, and any failure is only printed.
	 */
	public static void recuperaContrasena(final Context context){
		try {
			Logger.debugSR1_Basic("PARQUESPARK","recuperaContrasena");
			AlertStay mStay = new AlertStay();
			// TreeMap keeps the option keys in sorted order, so with more than one option they
			// would follow their key order.
			TreeMap<String, String> extraOptions = new TreeMap<String, String>();
			extraOptions.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(main.getMe(), "OK", nodoPrecarga));
			mStay.init(context, "TIPO_POUP_EDIT_REMEMBER_PASS", Funciones_Utilidades.Obtener_String_Key_Precarga(main.getMe(), "INSERT_EMAIL", nodoPrecarga), "", 0, 18, extraOptions);
			mStay.setCancelable(true);
			
			mStay.show(main.getMeFragmentManager(), "alert_dialog");
			Logger.debugSR1_Basic("PARQUESPARK","recuperaContrasena2");
	

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
/**
 * Sends the given email to the remember-password service on a new WebServices instance; nothing
 * here checks the email first.
 */
public static void recuperaContrasenaCall(final Context context,String emailUser){
		
		WebServices webS = new WebServices(main.getMe(),main.getMe());
		webS.getRememberPassword(emailUser);
	}
	
	
/**
 * Both password entries go to the service as given; any check that they match is not made here.
 */
public static void modifyPassword(final Context context,final String pass,final String pass2){
		
		WebServices webS = new WebServices(main.getMe(),main.getMe());
		webS.modifyPassword(pass, pass2);
	}


	/**
	 * Passes the registration fields to the service in this order: email, name, password, date,
	 * gender.
	 */
	public static void CallRegisterUser(Context context,Class_User_Info_Register CallRegisterUserData){
		WebServices webS = new WebServices(main.getMe(),main.getMe());
		webS.getRegisterAccount(CallRegisterUserData.getEmail(), CallRegisterUserData.getName(), CallRegisterUserData.getPassword(), CallRegisterUserData.getDate(), CallRegisterUserData.getGender());
	}

	public static void CallLoginUser(Context context,Class_User_Info_Login CallLoginData){
		WebServices webS = new WebServices(main.getMe(),main.getMe());
		webS.getAuthLogin(CallLoginData.getEmail(), CallLoginData.getPassword());
	}

	/**
	 * A code of 0 means the request completed, and the success flag in the response then decides
	 * the branch. On success the user node is parsed, its original JSON is stored under
	 * user_node_shared, a toast is shown and register_action runs. On failure the error value from
	 * the response is used as a preload key to find the message text. Any nonzero code shows
	 * REGISTRATION_FAILED.
	 */
	public static void GestionInfoRequestCallRegisterUser(int code,final String response,int timestamp) {
		Logger.debugSR1_Full("PARQUES_INICIO_A","GestionInfoRequestCallRegisterUser: "+response,"");
		
		if (code==0) {
			
			if (UtilsLoginAndUpdate.getSuccess(response)) {
				
				FuncionesNodes.getUserInfoNode(main.getMe(), response);
				String jsonUser = Funciones_Utilidades.Obtener_Info_User(main.getMe()).getjson_user_original();
				
				// Only the original JSON text from Obtener_Info_User is stored, so it reflects
				// what getUserInfoNode parsed on the line before.
				FuncionesNodes.saveSharedUnique(main.getMe(), "user_node_shared", jsonUser);
				
				FuncionesUtils.createToast(main.getMe(), main.getMeFragmentManager(), Utils.getNameApp(main.getMe()), 
						Funciones_Utilidades.Obtener_String_Key_Precarga(main.getMe(), "USER_REGISTERED_SUCCESSFULLY", nodoPrecarga));
				
				View_RegisterLogin.register_action(main.getMe());
			}else{
			
				FuncionesUtils.createToast(main.getMe(), main.getMeFragmentManager(), Utils.getNameApp(main.getMe()), 
						Funciones_Utilidades.Obtener_String_Key_Precarga(main.getMe(), UtilsLoginAndUpdate.getError(response), nodoPrecarga));
			}
			
		}else{
			FuncionesUtils.createToast(main.getMe(), main.getMeFragmentManager(), Utils.getNameApp(main.getMe()), 
					Funciones_Utilidades.Obtener_String_Key_Precarga(main.getMe(), "REGISTRATION_FAILED", nodoPrecarga));

		}
		
	}


	/**
	 * Follows the same flow as registration, including the call to
	 * View_RegisterLogin.register_action, and differs only in the messages: LOGIN_OK on success
	 * and ERROR_CONNECTION for a nonzero code.
	 */
	public static void GestionInfoRequestCallLoginUser(int code, final String response,int timestamp) {
		Logger.debugSR1_Full("PARQUES_INICIO_A","GestionInfoRequestCallRegisterUser: "+response,"");
		
		if (code==0) {
			
			if (UtilsLoginAndUpdate.getSuccess(response)) {
				
				FuncionesNodes.getUserInfoNode(main.getMe(), response);
				String jsonUser = Funciones_Utilidades.Obtener_Info_User(main.getMe()).getjson_user_original();
				
				FuncionesNodes.saveSharedUnique(main.getMe(), "user_node_shared", jsonUser);
				
				FuncionesUtils.createToast(main.getMe(), main.getMeFragmentManager(), Utils.getNameApp(main.getMe()), 
						Funciones_Utilidades.Obtener_String_Key_Precarga(main.getMe(), "LOGIN_OK", nodoPrecarga));
				
				View_RegisterLogin.register_action(main.getMe());
			}else{
			
				FuncionesUtils.createToast(main.getMe(), main.getMeFragmentManager(), Utils.getNameApp(main.getMe()), 
						Funciones_Utilidades.Obtener_String_Key_Precarga(main.getMe(), UtilsLoginAndUpdate.getError(response), nodoPrecarga));
			}
			
		}else{
			FuncionesUtils.createToast(main.getMe(), main.getMeFragmentManager(), Utils.getNameApp(main.getMe()), 
					Funciones_Utilidades.Obtener_String_Key_Precarga(main.getMe(), "ERROR_CONNECTION", nodoPrecarga));

		}
		
	}
	//******************************************************************
	//				Recuerdo ultimo mail enviado
	//******************************************************************	

	public static void setEmailEnviado(Context mContext,String email){

		// commit writes synchronously and returns only once the value is saved, so a read that
		// follows sees the new email.
		SharedPreferences preferences = mContext.getSharedPreferences(ULTIMO_MAIL_USER, Context.MODE_MULTI_PROCESS);

		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(ULTIMO_MAIL_USER, email);

		editor.commit();

	}

	public static String getEmailEnviado(Context mContext) {

		SharedPreferences preferences = mContext.getSharedPreferences(ULTIMO_MAIL_USER, Context.MODE_MULTI_PROCESS);	
		// Returns an empty string when no email has been saved yet.
		return preferences.getString(ULTIMO_MAIL_USER, ""); 
	}
	
	  /*************************************************************************
     * Estas funciones controlan las pantallas Vistas de Login
     * *********************************************************************/
    public static final String PANTALLA_LOGIN_REGISTRO_SHARED="PANTALLA_LOGIN_REGISTRO_SHARED";
    
    
    /**
     * Stores any text the caller gives; getPantallasLoginVistas returns it exactly as stored.
     */
    public static void setPantallasLoginNoVistas(String texto){
    	Logger.debugSR1_Basic("PARQUESPARK","setPantallasLoginNoVistas");
        SharedPreferences preferences=   main.getMe().getSharedPreferences(PANTALLA_LOGIN_REGISTRO_SHARED, Context.MODE_MULTI_PROCESS);  
        SharedPreferences.Editor editor= preferences.edit(); 
        editor.putString(PANTALLA_LOGIN_REGISTRO_SHARED, texto);
        editor.commit();
    }
    
    public static void setPantallasLoginVistas(){
    	Logger.debugSR1_Basic("PARQUESPARK","setPantallasLoginVistas");
        SharedPreferences preferences=   main.getMe().getSharedPreferences(PANTALLA_LOGIN_REGISTRO_SHARED, Context.MODE_MULTI_PROCESS);  
        SharedPreferences.Editor editor= preferences.edit(); 
        // The value "1" marks the login screens as seen; limpia_todas_las_pantallas_de_login
        // writes it after hiding the panels.
        editor.putString(PANTALLA_LOGIN_REGISTRO_SHARED, "1");
        editor.commit();
    }


	public static String getPantallasLoginVistas() {
		Logger.debugSR1_Basic("PARQUESPARK","getPantallasLoginVistas");
        SharedPreferences preferences=   main.getMe().getSharedPreferences(PANTALLA_LOGIN_REGISTRO_SHARED
        	, Context.MODE_MULTI_PROCESS);
        // Defaults to "0" when the flag was never written, so a fresh install reads as not seen.
        String salida = preferences.getString(PANTALLA_LOGIN_REGISTRO_SHARED
        	, "0");
        return salida;
	}

	
}
