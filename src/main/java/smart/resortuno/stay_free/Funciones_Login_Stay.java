/*
 * Routes a server reply for one login-related request, picked by the integer World, to the helper
 * that stores or applies it, and removes that request's key (such as "HILO_HOTEL" or "HILO_LOGIN")
 * from UtilsLogin.arrlist_hilos_background. State shared with other classes includes that list,
 * UtilsLogin.error_conexion_importante, UtilsLoginAndUpdate.hubo_exito_login and
 * MenuManager.establishment. It also opens the check-in or check-out date wheel, writes the chosen
 * date into the booking object and its views on the UI thread, and fades those views in.
 */
package smart.resortuno.stay_free;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import smart.resortuno.alertas.Wheel_Picker;
import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.bookings.Class_Login_Booking;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.update.UpdateData;

public class Funciones_Login_Stay {

	/**
	 * An error_code other than 0 takes the error branch; 0 takes the success branch. Most replies
	 * lose a trailing "null" before they are handed on. A World value with no branch is logged and
	 * otherwise ignored.
	 */
	public static void Gestion_Info_Server_Response(final Context context, int error_code,
													String info, int World,  String peticion, NetworkInterface interface_envio,
													Response_Alert mResponse_Alert, int authenticator_id) {

		String info_send = info;

		// Only the logging differs by World here: the whole text for 3, 28, 4 and 54, and just the
		// length for the rest. These other branches call info.length(), so they need a non-null
		// info.
		if(World == 28 || World == 3){
			Logger.debugEntire("onresponse fragment login "  + World + " " + info );
		}
		else if(World == 32){

			Logger.debugEntire("onresponse fragment login "  + World + " :" + info.length() + "_");
		}
		else if(World == 1){
			Logger.debugEntire("GETCOMPLEX GETCOMPLEX GETCOMPLEX GETCOMPLEX onresponse fragment login "  + World + " :" + info.length());
		}
		else if( (World == 30) || (World == 29) || (World == 31) ){
			Logger.debugEntire("onresponse fragment login "  + World + " :" + info.length());
		}

		else if(World == 4){
			Logger.debugEntire("onresponse fragment login " + World + " :"  + info);
		}
		else if(World == 54){
			Logger.debugEntire("onresponse fragment login " + World + " :"  + info);
		}
		else{
			Logger.debugEntire("onresponse fragment login "  + World + ":" + info.length());
		}

		// si la respuesta acaba en "null", se quita ese final
		if(info != null && info.length() > 4 && info.substring(info.length() - 4, info.length()).equals("null")){
			info_send = info.substring(0, info.length() - 4);
		}

		int id_establishment = MenuManager.establishment.getid_Establishment();

		// Most failures also set error_conexion_importante. World 29 only drops its key. World 54
		// reports the PMS error and drops "HILO_LOGIN". Worlds 53 and 56 report the PMS error but
		// remove no key.
		if(error_code != 0){

			if(World == 1){
				UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
				UtilsLogin.error_conexion_importante = true;
			}
			else if(World == 3 || World == 28 || World == 99){
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
				UtilsLogin.error_conexion_importante = true;

			}
			else if(World == 31){
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
				UtilsLogin.error_conexion_importante = true;
			}
			else if(World == 29){
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
			else if(World == 30){
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
				UtilsLogin.error_conexion_importante = true;
			}
			else if(World == 4){
				UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
				UtilsLogin.error_conexion_importante = true;

			}
			else if(World == 54){

				Funciones_PMS.FunctionErrorInfoPMS(context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
			}
			else if(World == 53 || World == 56 ){
				Funciones_PMS.FunctionErrorInfoPMS(context);
			}

		}
		else{

			// The result of the connection-error check is only logged. The branches below run
			// whatever it returns.
			if(UtilsLogin.checkErrorConexion()){
				Logger.debugEntire("return por err conexion "  + World );
			}

			if(World == 1){

				// hubo_exito_login and getSuccess gate this branch. If the flag is already 1 or
				// the reply is not a success, the flag is set to 1, the key is dropped and nothing
				// is parsed. The World 4 branch sets the same flag, so after either one sets it,
				// both skip their replies.
				if(UtilsLoginAndUpdate.hubo_exito_login == 1 || !UtilsLoginAndUpdate.getSuccess(info_send)){
					UtilsLoginAndUpdate.hubo_exito_login=1;
					UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
					return;
				}

				// The order is fixed here: parse the complex data for the current establishment,
				// apply the update, release "HILO_HOTEL", then check for modified services.
				UtilsLoginAndUpdate.respuestaGetComplex(context, info_send, id_establishment, 1);

				UpdateData.UpdateInfo(info_send, context, false);

				try{
					UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
				}catch(Exception e){

				}

				UtilsLoginAndUpdate.checkeaModificaServicios();
			}
			else if(World == 30){

				UtilsImagesBBDD.insertImagesNormal(info_send, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");

			}
			else if(World == 31){

				UtilsImagesBBDD.insertImagesTemplate(info_send, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
			}
			else if(World == 29){
				UtilsImagesBBDD.insertImagesOne(info_send, context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
			else if(World == 3 || World == 28 || World == 99){
				// User login replies keep their key in the list. They pass interface_envio on so
				// that follow-up requests can be sent.
				UtilsLoginAndUpdate.LoadUpdateInfoUser(context, info_send, id_establishment, interface_envio);

			}
			else if(World == 4){

				// Leemos la respuesta y refrescamos el menu lateral con el usersync
				Logger.debugEntire( "usersync " + UtilsLoginAndUpdate.hubo_exito_login +  " " + UtilsLoginAndUpdate.getSuccess(info_send));

				if(UtilsLoginAndUpdate.hubo_exito_login == 1 || !UtilsLoginAndUpdate.getSuccess(info_send)){
					UtilsLoginAndUpdate.hubo_exito_login=1;
					UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
					return;
				}

				Logger.debugEntire("borra hilo usersync");

				UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");

				// leemos usersync del establecimiento
				Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral( UtilsLoginAndUpdate.respuestaUserSync(context, info_send, id_establishment, 1, true, false));

				UtilsRefresco.refrescaTextosMeetme(true);
				UtilsRefresco.refrescaTextosSchedule(true, null);
				UtilsRefresco.refrescaTextosRequests(true);

				try{
					// The side menu tracks its own list of pending updates. It is rebuilt only
					// when removing "HILO_USERSYNC" leaves that list empty, so the last pending
					// update to finish triggers the rebuild.
					Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
					if(Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0){
						Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
					}

				}catch(Exception e){
					e.printStackTrace();
				}

			}
			else if(World == 53){

				// The PMS handlers take the fragment manager from MenuManager. Only World 53 uses
				// authenticator_id, and only World 56 also passes the establishment object.
				Funciones_PMS.Gestion_PMS_Authenticator(context, MenuManager.getMeFragmentManager(), info_send, authenticator_id, null, mResponse_Alert);
			}
			else if(World == 54){

				Funciones_PMS.Gestion_PMS_Authenticate(context, MenuManager.getMeFragmentManager(), info_send, id_establishment, interface_envio,  mResponse_Alert, null);
			}
			else if(World == 56 ){
				Funciones_PMS.Gestion_PMS_Authenticate_Session(context, MenuManager.getMeFragmentManager(), info_send, id_establishment, interface_envio,
						MenuManager.establishment, mResponse_Alert, null);
			}

		}

	}

	/**
	 * Picks the title key from bCheckin and opens the date wheel. It passes the date one year
	 * back, today's date, the caller's id and stringData.
	 */
	public static void pulsa_fecha(Context context, String stringData, int id, boolean bCheckin){

		String datestring_last_year = UtilsDates.getStrDateShortNowLastYear();
		String datestring_now = UtilsDates.getStrDateShortNow();

		String title = "";
		if(bCheckin){
			title = Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE");

		}
		else{
			title = Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKOUT_DATE");
		}

		Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(title, datestring_last_year, datestring_now,
				id, stringData,  context, null, null,  Funciones_Utilidades.Obtener_String_Key(context, "OK"), false);

	}

	/**
	 * id is compared with the booking's check-in and check-out picker identifiers. If it matches
	 * neither, nothing changes. The parsed date is stored in the booking first, then the views are
	 * updated.
	 */
	public static void gestion_response_picker_View(Context context, Class_Login_Booking class_Login_Booking, String info, String id){

		Logger.debugSR1_Full("NEW_LOGIN" ,"gestion_response_picker_View info: " + info, "");
		Logger.debugSR1_Full("NEW_LOGIN", "gestion_response_picker_View identificador: " + id , "");
		Logger.debugSR1_Full("NEW_LOGIN","gestion_response_picker_View class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(): " + class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn() , "");

		if(id.equals(class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn())){

			class_Login_Booking.setCheckinautologin(UtilsDates.vueltaALaDate(info));

			// View work is posted to MenuManager's activity UI thread. The context itself is cast
			// to Activity to find the views, so a non-Activity context throws inside the try and
			// is only printed.
			MenuManager.getMe().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					try{

						TextView textview_name = (TextView) ((Activity)context).findViewById(class_Login_Booking.getId_field_name_check_in());
						TextView textview_value = (TextView) ((Activity)context).findViewById(class_Login_Booking.getId_value_check_in());

						// The label is made visible and faded in only while it is INVISIBLE.
						// Picking a date again just rewrites the value.
						if(textview_name.getVisibility() == View.INVISIBLE){

							textview_name.setVisibility(View.VISIBLE);
							loadAnimation(textview_name, context, class_Login_Booking.getId_field_name_check_in());
						}

						textview_value.setText(UtilsDates.getStrDateDay_DayWeek_Short_and_mes(context, class_Login_Booking.getCheckinautologin()));
						// The TextView shows the formatted date, and its tag keeps the stored
						// check-in date object for later reads.
						textview_value.setTag(class_Login_Booking.getCheckinautologin());

					}catch(Exception e){
						e.printStackTrace();
					}

				}
			});

		}
		else if(id.equals(class_Login_Booking.getIdentificador_Action_Picker_Date_checkOut())){
			// Same as the check-in path, but uses the check-out setter, the check-out view ids and
			// the check-out date.
			class_Login_Booking.setCheckoutautologin(UtilsDates.vueltaALaDate(info));

			MenuManager.getMe().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					try{

						TextView textview_name = (TextView) ((Activity)context).findViewById(class_Login_Booking.getId_field_name_check_out());
						TextView textview_value = (TextView) ((Activity)context).findViewById(class_Login_Booking.getId_value_check_out());

						if(textview_name.getVisibility() == View.INVISIBLE){

							textview_name.setVisibility(View.VISIBLE);
							loadAnimation(textview_name, context, class_Login_Booking.getId_field_name_check_out());
						}
						textview_value.setText(UtilsDates.getStrDateDay_DayWeek_Short_and_mes(context, class_Login_Booking.getCheckoutautologin()));
						textview_value.setTag(class_Login_Booking.getCheckoutautologin());

					}catch(Exception e){
						e.printStackTrace();
					}

				}
			});
		}

	}



	/**
	 * On API 21 and higher, the view's alpha is set to 0 before Animation_Custom runs its fade for
	 * the view id in key. On older devices the view is left as it is. Any exception is swallowed.
	 */
	public static void loadAnimation(View view_alpha, Context context, int key){

		try{
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){

				view_alpha.setAlpha(0);
				Animation_Custom.StartAnimationItemFade(context, key, 0, 400);

			}
		}catch(Exception e){

		}
	}

	/**
	 * Same guard and alpha reset as loadAnimation, but starts Animation_Custom's inverter fade
	 * instead.
	 */
	public static void loadAnimationInverter(View view_alpha, Context context, int key){

		try{
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){

				view_alpha.setAlpha(0);
				Animation_Custom.StartAnimationItemInverterFade(context, key, 0, 400);

			}
		}catch(Exception e){

		}
	}







}
