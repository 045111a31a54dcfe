package es.obnotix.parkparquesreunidos;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.function.FuncionesViews;
import es.obnotix.parkparquesreunidos.function.Funciones_Visitor;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.utils.UtilsParques;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_TerminosCondiciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class main extends FragmentActivity implements NetworkInterface,DialogInterface.OnDismissListener,ListenerFragmentDialogLogin,NetworkInterfaceElastic,Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced, Interface_Push {

	private static main me;

	static boolean viene_de_pasarela;
	int dia_de_hoy;

	public static NetworkInterface net;

	static Context context;

	static JsonNode nodoPrecarga;

	static ArrayList<EstablishmentElastic> array_complejos;

	RelativeLayout relative_pos_inside;

	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugSR1_Full("LOGTAG","whoIsCalling: "+whoIsCalling+" success: "+success+" content: "+content);

		try {
			// Closing the progress dialog may throw. The exception is swallowed so the response is
			// still handled.
			Loading.progressDialogClose();
		} catch (Exception e) {}

		// drop a trailing "null" appended to the response body
		if ( (content.length()>4) && (  content.substring(content.length()-4, content.length()).equals("null")  ) ) {
			// A body that ends in "null" and is longer than four characters loses those four
			// characters, so "{...}null" becomes "{...}", while a body that is exactly "null" is
			// kept. content must not be null, since length() runs before any check.
			content=content.substring(0, content.length()-4);
		}

		// Any nonzero success counts as a failure. Only calls 87 to 91 show a toast; every other
		// caller just has its thinking indicators ended before the early return.
		if (success != 0) {
			finalizaThinkings();
			if (whoIsCalling==90) {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_GETTING_TERMS_AND_CONDITIONS",nodoPrecarga));
			} else if (whoIsCalling==87) {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"LOGIN_USER_NOT_FOUND",nodoPrecarga));
			} else if ((whoIsCalling==89)||(whoIsCalling==88)) {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"LOGIN_USER_NOT_FOUND",nodoPrecarga));
			} else if (whoIsCalling==91) {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_CONNECTION",nodoPrecarga));
			}
			return;
		}

		// The list is parsed, then saved, and only then is the on-screen list rebuilt from it.
		if (whoIsCalling==0) {
			Log.d("COMPLEX", "LA INFORMACION DEL ARRAY DE COMPLEJOS ES: "+content);

			FuncionesNodes.getComplexListNode(this,content);
			FuncionesNodes.saveSharedUnique(this, Login.COMPLEJOS_HOTELEROS_SHARE,content);

			actualizaListaComplejos();
		} else if (whoIsCalling==2) {
			Logger.debugSR1_Basic("PARQUESPARK", "onresponse creavisitor");

			gestionCreateVisitor(content,whoIsCalling);
		} else if ((whoIsCalling==3)||(whoIsCalling==28)||(whoIsCalling==4)) {
			// nothing to do for these calls
		} else if (whoIsCalling==78) {
			Logger.debugSR1_Basic("PARQUESPARK", "onresponse STAY_ESTABLISHMENT_DATA");
			if (UtilsLoginAndUpdate.getSuccess(content)) {
				try {
					// The stay response is rewritten before it is parsed and stored, so the parsed
					// node and the shared copy hold the same modified text.
					String modifiedContent = UtilsParques.modifyDataFromEstablishmentStayResponse(context, content);
					FuncionesNodes.getComplexListNode(context, modifiedContent);
					FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE, modifiedContent);
					ArrayList establishmentStay = UtilsParques.getEstablishmentStay(modifiedContent, context);
					if (establishmentStay!=null) {
						Logger.debugSR1_Basic("PARQUESPARK", "size array "+establishmentStay.size());
						if (establishmentStay.size()>0) {
							// Only the first establishment of the stay is loaded. A null or empty
							// list falls out of this branch without a toast.
							Establishment establishment = (Establishment) establishmentStay.get(0);
							Logger.debugSR1_Basic("PARQUESPARK", "establecimiento "+establishment.getname());
							UtilsParques.LoadInfoStaySR1(establishment.getid_Establishment(), context, net);
							// Returning here skips the error toast below. That toast is reached
							// only through an exception.
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_CONNECTION",nodoPrecarga));
				}
			} else {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_CONNECTION",nodoPrecarga));
				finalizaThinkings();
			}
		} else if (whoIsCalling==82) {
			if (UtilsLoginAndUpdate.getSuccess(content)) {
				Logger.debugSR1_Basic("PARQUESPARK", "onresponse CREATEVISITOR_STAY_ESTABLISMENT");

				FuncionesNodes.getUserInfoNode(this, content);
				userinfo = Funciones_Utilidades.Obtener_Info_User(this);
				FuncionesNodes.saveSharedUnique(this, "user_node_shared", content);
				setAlreadyVisitor();

				// The panel is built on the UI thread. A missing stored establishment or any
				// failure there is swallowed, and the panel is then not shown.
				getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							EstablishmentElastic propiedades = main.getEstablishmentElasticById(String.valueOf(main.getEstablishmentEnShared()));
							if (propiedades!=null) {
								main.panel_intermedio(propiedades,1);
							}
						} catch (Exception e) {}
					}
				});
			} else {
				finalizaThinkings();
			}
		} else if (whoIsCalling==90) {
			if (UtilsLoginAndUpdate.getSuccess(content)) {
				FuncionesViews.gestionTerminosYCondicionesResponse(content, context);
			} else {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_GETTING_TERMS_AND_CONDITIONS",nodoPrecarga));
			}
		} else if (whoIsCalling==91) {
			if (UtilsLoginAndUpdate.getSuccess(content)) {
				FuncionesViews.gestionModificaPassword(content, context);
			} else {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_CONNECTION",nodoPrecarga));
			}
		} else if (whoIsCalling==87) {
			if (UtilsLoginAndUpdate.getSuccess(content)) {
				if (Funciones_TerminosCondiciones.getProcessInitiated(content,context)) {
					FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"WILL_SEND_PASSWORD_RECOVERY_TO",nodoPrecarga)+" "+FuncionesViews.getEmailEnviado(getMe()));
				} else {
					FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"LOGIN_USER_NOT_FOUND",nodoPrecarga));
				}
			} else {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"LOGIN_USER_NOT_FOUND",nodoPrecarga));
			}
		} else if (whoIsCalling==89) {
			FuncionesViews.GestionInfoRequestCallRegisterUser(success, content, whoIsCalling);
		} else if (whoIsCalling==88) {
			FuncionesViews.GestionInfoRequestCallLoginUser(success, content, whoIsCalling);
		} else if (whoIsCalling==46) {
			// Call 46 goes through the same handler as registration (89).
			FuncionesViews.GestionInfoRequestCallRegisterUser(success, content, whoIsCalling);
			Logger.debugSR1_Full("PARQUES_INICIO_A", "LINKSOCIAL_FACEBOOK: "+content, "");
		} else if (whoIsCalling==100) {
			// Calls 2, 100, 101 and 102 share one handler. The caller code is passed on so that
			// gestionCreateVisitor can tell them apart.
			gestionCreateVisitor(content,whoIsCalling);
		} else if (whoIsCalling==101) {
			gestionCreateVisitor(content,whoIsCalling);
		} else if (whoIsCalling==102) {
			gestionCreateVisitor(content,whoIsCalling);
		}
	}

	public void callComplexList() {
		Log.d("COMPLEX", "callComplexList callComplexList callComplexList callComplexList");
		WebServices webservices = new WebServices(this, this);
		webservices.getComplexList();
	}

	/**
	 * This returns true only when a first-time visitor creation was started, so callers can skip
	 * their own follow-up calls.
	 */
	public boolean callsVisitorFirstTime() {
		boolean servicioActivo=false;
		if (!Funciones_Visitor.checkFirtTimeCallComplexList(me)) {
			servicioActivo=true;
			WebServices webservices = new WebServices(this, this,"");
			Logger.debugEntire("createvisitor firsttime");
			webservices.createVisitor();
		}
		return servicioActivo;
	}

	public static void creaVisitor(String clavecif) {
		WebServices webservices = new WebServices(getMe(), getMe(),clavecif);
		Logger.debugEntire("createvisitor normal");
		webservices.createVisitor();
	}

	public void loginRoomPass (String clavecif) {
		WebServices webservices = new WebServices(this, this,clavecif);
		webservices.loginRoomPassword("5000","PASSWORD_PLACEHOLDER");
	}

	public void loginAutologin (String clavecif) {
		WebServices webservices = new WebServices(this, this,clavecif);
		webservices.autologin("7005","NAME_PASS_PLACEHOLDER","2014-04-18", "2014-04-23");
	}

	public static Establishment getEstablishment(String idEstabStr,Context context) {
		return FuncionesUtils.getEstablishmentFromArrayEstablishments(idEstabStr, context);
	}

	public void setAlreadyVisitor() {
		SharedPreferences visitor_already = getSharedPreferences("visitor_already_shared", 4);
		SharedPreferences.Editor editor = visitor_already.edit();
		editor.putString("visitor_already_shared", "1");
		// commit writes synchronously. The value "1" marks the device as already registered as a
		// visitor.
		editor.commit();
	}

	public void pruebas () {
		creaVisitor("");
	}

	public void iniManager() {
		// Any pending establishment login is cleared before the user is reloaded from the stored
		// node.
		llendo_a_login_establishment="";

		FuncionesNodes.getUserInfoNode(this,FuncionesNodes.loadSharedUnique(this, "user_node_shared"));
		userinfo = Funciones_Utilidades.Obtener_Info_User(this);
	}

	static User_Info userinfo;

	/**
	 * The steps run in order: load, sort, paint. An exception in any of them is printed and the
	 * coverflow is not repainted. array_complejos may already hold the unsorted list at that
	 * point.
	 */
	public static void actualizaListaComplejos() {
		try {
			array_complejos=obtener_comlejos();

			array_complejos=ordenaComplejos(array_complejos);

			pintamos_coverflow(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The method starts from the user's stored credentials, or from an empty object if they cannot
	 * be read. It adds or replaces the entry keyed by the complex id as text, so complex 12 is
	 * stored under "12". It returns null if building the entry fails.
	 */
	public JSONObject meteCredencialesTest (Context context,int complex, User_Info temp) {
		JSONObject credenciales  = null;
		try {
			credenciales = new JSONObject(temp.getCredentials().toString());
		} catch (Exception e1) {
			try {
				credenciales = new JSONObject();
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		try {
			JSONObject credenciales_complex = new JSONObject();
			credenciales_complex.put("id", complex);
			credenciales_complex.put("type", "1");
			credenciales_complex.put("room", "7005");
			credenciales_complex.put("name_pass", "NAME_PASS_PLACEHOLDER");
			credenciales.put(String.valueOf(complex), credenciales_complex);
			return credenciales;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public void iniUser() {
		userinfo = FuncionesNodes.loadUserInfoFromShared(this);
	}

	public void clear_splash () {
		((LinearLayout)main.this.findViewById(R.id.fondo_splash)).setBackgroundColor(Color.WHITE);
	}

	public void pinta_splash_from_template () {
		LinearLayout fondo_layout = (LinearLayout)main.this.findViewById(R.id.fondo_splash);
		Funciones_Utilidades.Obtener_Image_Template_Plus_Precarga(nodoPrecarga, this, fondo_layout, 2,"BACKGROUND_COMPLEX_LIST_IMAGE" ,Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(context),Utils.getHeightDevice(context), 0,0, 3,false);
	}

	public static String coge_complex_assets(Context context) {

		String complex_json_str = "";

		try {
			InputStream is = context.getAssets().open("complex_hotels_share.json");
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			// The asset is read one byte at a time. new String then decodes it with the platform
			// default charset.
			while((current = bis.read()) != -1){
				baf.append((byte)current);
			}

			complex_json_str=new String(baf.toByteArray());

			// The asset text is written to shared preferences whenever the stream is non-null,
			// whatever the text says. An IOException returns "" and stores nothing.
			if ((is != null)||(!complex_json_str.equals("-no hay-"))) {
				serv_complejos = context.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, 4);
				SharedPreferences.Editor editor_servicios_complejos = serv_complejos.edit();

				editor_servicios_complejos.putString(Login.COMPLEJOS_HOTELEROS_SHARE, complex_json_str);
				editor_servicios_complejos.commit();
			}
			is.close();

			return complex_json_str;
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	static SharedPreferences serv_complejos;

	public void showPopupLogin(String registerExternoParam, EstablishmentElastic establishmentelastic) {

		String user_room=null;

		User_Establishments info_user_establishment=null;

		try {
			User_Info infoUser = FuncionesNodes.loadUserInfoFromShared(me);

			info_user_establishment = Funciones_Utilidades.getInfoUserEstablisment(infoUser.getjson_user_original(), establishmentelastic.getId_Establishment());

			// If the stored user cannot be read, user_room stays null and the login dialog is
			// shown.
			if ((info_user_establishment!=null)&&(info_user_establishment.getUser_Room()!=null)) {
				user_room=info_user_establishment.getUser_Room();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A user who already has a room for this establishment goes straight back to the coverflow
		// instead of the login dialog.
		if (user_room!=null) {
			Log.i("posiciones", "tiene user de "+establishmentelastic.getId_Establishment());
			pintamos_coverflow(0);
		} else {
			Log.i("posiciones", "no tiene user de "+establishmentelastic.getId_Establishment()+" muestra geo");
			showFragmentDialogLoginExterno(registerExternoParam,establishmentelastic);
		}
	}

	public void showFragmentDialogLogin(String registerExternoParam) {
		try {
			AlertSR1 alertDialogGeo = new AlertSR1();

			TreeMap<String, String> manager_type_fb = new TreeMap<String, String>();

			try {
				JSONObject temp_fb=new JSONObject();
				temp_fb.put("id_share", 9);
				temp_fb.put("id_name", "FACEBOOK");
				manager_type_fb.put(0+"", temp_fb.toString());

				JSONObject temp_twitter=new JSONObject();
				temp_twitter.put("id_share", 10);
				temp_twitter.put("id_name", "TWITTER");
				manager_type_fb.put(1+"", temp_twitter.toString());

				JSONObject temp_linkedin=new JSONObject();
				temp_linkedin.put("id_share", 12);
				temp_linkedin.put("id_name", "LINKEDIN");
				manager_type_fb.put(2+"", temp_linkedin.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String title_alert = "";

			try {
				// The title comes from the "description" field. It stays empty if the parameter is
				// not JSON or lacks that field.
				JSONObject temp = new JSONObject(registerExternoParam);
				title_alert=temp.getString("description");
			}  catch (JSONException e) {
				e.printStackTrace();
			}  catch (Exception e) {
				e.printStackTrace();
			}

			alertDialogGeo.initShared(context,ManagerInterno.TIPO_POUP_OK_GENERIC,Funciones_Utilidades.Obtener_String_Key(context,"WANT_TO_SHARE"),title_alert,0,13,manager_type_fb,registerExternoParam,13);

			alertDialogGeo.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {
		}
	}

	public void showToastAlert() {
		try {
			AlertSR1 alertgeo = new AlertSR1();
			TreeMap<String, String> manager_type = new TreeMap<String, String>();
			alertgeo.init(me, ManagerInterno.TIPO_POUP_TOAST_GENERIC, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"titulo"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"mensaje"), 0, 2, manager_type);

			try {
				alertgeo.show(getMeFragmentManager(), "alert_dialog");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
	}

	static int paso_por_popup=0;

	public void accionesBackLogin() {
		if (!Funciones_aux.NoHayConexion(this)) {
			Log.d("COMPLEX", "callsVisitorFirstTime: ");
			callsVisitorFirstTime();
		}

		// The inner panel is hidden and the coverflow repainted only if the panel was showing. The
		// visitor call is tried only when there is a connection.
		if (relative_pos_inside.getVisibility()==RelativeLayout.VISIBLE) {
			relative_pos_inside.setVisibility(RelativeLayout.INVISIBLE);
			pintamos_coverflow(0);
		}
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		Logger.debugSR1_Basic("PRUEBA_JSON", "ondismiss main");
	}

	@Override
	public void onFinishEditDialog(String edit1Str, String edit2Str,
			String checkinautologin, String checkoutautologin,
			boolean cierra_popup_only, String codeEstablishment, String autologinpass) {
		if (cierra_popup_only) {
			Logger.debugSR1_Basic("PRUEBA_JSON", "cierra_popup_only");
			accionesBackLogin();
		} else {
			Logger.debugSR1_Basic("PRUEBA_JSON", edit1Str+" "+edit2Str+" "+checkinautologin+" "+checkoutautologin+autologinpass+"respuesta");
			aLoginDesdePopup(edit1Str,edit2Str,checkinautologin,checkoutautologin,autologinpass);
		}
	}

	public void aLoginDesdePopup(String edit1Str, String edit2Str, String checkinautologin, String checkoutautologin, String autologinpass) {
		// The popup values are kept in static fields before a_login_desde_popup runs.
		// paso_por_popup set to 1 marks that the login came through the popup.
		main.edit1Str=edit1Str;
		main.edit2Str=edit2Str;
		main.checkinautologin=checkinautologin;
		main.checkoutautologin=checkoutautologin;
		main.autologinpass=autologinpass;
		paso_por_popup=1;
		a_login_desde_popup();
	}

	static String edit1Str="",edit2Str="",checkinautologin="",checkoutautologin="",autologinpass="",llendo_a_login_establishment="";

	public void llamadas_visitor_complexlist(SharedPreferences temp, String popup_autologin) {
		if (!Funciones_aux.NoHayConexion(this)) {
			Log.d("COMPLEX", "callsVisitorFirstTime: ");
			if (!callsVisitorFirstTime()) {
				Log.d("COMPLEX", "dia_ultimo_entrada!=dia_de_hoy: ");

				// The elastic call and the day stamp run only when no first-time visitor call was
				// started, the app did not come from the gateway, and the user is not an existing
				// client. Otherwise ultimo_dia_entrada keeps its previous value.
				if ((!viene_de_pasarela)&&(es_cliente_check(popup_autologin)==0)) {
					callElastic();

					SharedPreferences.Editor editor = temp.edit();
					editor.putInt("ultimo_dia_entrada", dia_de_hoy);
					editor.commit();
				}
			}
		}
	}

	public int es_cliente_check(String popup_autologin) {
		int solovalealergiacheck=0;

		EstablishmentElastic establishment;
		// This returns 1 only when popup_autologin is "0", a user is loaded, that user belongs to
		// the last stored hotel, and that hotel resolves to a nonzero establishment id. parseInt
		// sits outside the try, so a non-numeric stored id throws out of this method. A null
		// establishment is caught and leaves 0.
		if ((popup_autologin.equals("0"))&&(userinfo!=null)) {
			String id_cif_user_str = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

			if (userinfo.checkUserInComplex(Integer.parseInt(id_cif_user_str))) {
				try {
					Log.i("entra al parque", "es cliente");
					establishment = getEstablishmentElasticById(id_cif_user_str);
					if (establishment.getId_Establishment()!=0) {
						solovalealergiacheck=1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return solovalealergiacheck;
	}

	static SharedPreferences ultimo_hotel;

	public void inserta_precarga_keys_selector() {
		try {
			InputStream is = getAssets().open("complex_template_strings.json");
			Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 1");
			BufferedInputStream bis = new BufferedInputStream(is);
			Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 2");
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 3");
			while((current = bis.read()) != -1){
				baf.append((byte)current);
			}
			Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 4");
			String comple_str = new String(baf.toByteArray());
			// nodoPrecarga is assigned only here. If the asset cannot be opened, it keeps its
			// previous value.
			if ((is != null)||(!comple_str.equals("-no hay-"))) {
				nodoPrecarga = Utils.getNodeFromStr(comple_str);
				Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 5");
			}
			Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 6");
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
