/*
 * Backs the user profile screen: it reads form views and sends updates or logout through
 * WebServices, applies popup and picker choices to those views, and derives display values from a
 * User_Info. The gender and birth pickers launched here carry a popup type and a view id, and the
 * GestionInfoReturn handlers match that type and write the choice into the view's tag and text.
 * SenInfoUserSave later reads gender and birth back from those tags, so the tag, not the shown
 * text, holds the value sent. The getters try the user's own field first, then linked social
 * networks in list order.
 */
package es.obnotix.parkparquesreunidos.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.alertas.AlertStay;
import es.obnotix.alertas.Wheel_Picker_Park;
import es.obnotix.parkparquesreunidos.main;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.loading.Loading;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataGoogle;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class Funciones_User_Info {


	/**
	 * Sends the logout request through a new WebServices bound to the given network interface.
	 */
	public static void SendLogout (Context main, NetworkInterface net2){

		WebServices mu= new WebServices(main, net2,"");
		mu.getopfull_logout();
	}


	/**
	 * Collects name, e-mail, gender and birth date from the given view ids and sends them as one
	 * user update. The context must be an Activity or every read falls back to its default. Each
	 * field is read in its own try, so one missing or wrong-typed view only blanks that field.
	 */
	public static void SenInfoUserSave (Context main, NetworkInterface net2,int id_sistem, int id_view_text_first, int id_view_birth, int id_view_email, int id_view_gender, int id_view_extra) {

		final int id_view_gen_view = id_view_gender;
		final int id_view_text_first_said = id_view_text_first;
		final int id_view_pm_view = id_view_email;
		final  int id_view_data_said = id_view_birth;


		try {
			int User_gender = 0;
			try {
				// Gender is kept in the view's tag, which the gender popup handler sets to the
				// chosen value; a missing tag or a non-number falls back to 0.
				TextView textAccess = ((TextView) ((Activity) main).findViewById(id_view_gen_view));
				User_gender = Integer.valueOf(textAccess.getTag().toString());
			} catch (Exception e) {
				User_gender = 0;
				Logger.debugSR1_Full("USER_INFO", "INFO SEXO: " + User_gender,"");
			}

			String User_Name = "";
			try {
				EditText textAccess = (EditText) ((Activity) main).findViewById(id_view_text_first_said);
				User_Name = textAccess.getText().toString();
			} catch (Exception e) {
				User_Name = "";
				Logger.debugSR1_Full("USER_INFO", "INFO NAME: " + User_Name,"");

			}

			String User_Email = "";
			try {
				EditText textAccess = (EditText) ((Activity) main).findViewById(id_view_pm_view);
				User_Email = textAccess.getText().toString();
			} catch (Exception e) {
				User_Email = "";
				Logger.debugSR1_Full("USER_INFO", "INFO EMAIL: " + User_Email,"");
			}


			String User_Bitrth= "";
			try {
				// The birth date comes from the tag, which holds the raw picker value, not from
				// the formatted text shown.
				TextView textAccess = (TextView) ((Activity) main).findViewById(id_view_data_said);
				User_Bitrth= textAccess.getTag().toString();
			} catch (Exception e) {
				User_Bitrth= "";
				Logger.debugSR1_Full("USER_INFO", "INFO DATE: " + User_Bitrth,"");
			}






			// Without a connection nothing is sent and only the connection alert appears.
			if (!Funciones_aux.NoHayConexion(main)) {
				WebServices mu = new WebServices(main, net2,0);
				mu.sendUserUpdate(User_Name, null, User_gender, User_Bitrth, null, User_Email, -1, null, null, null);
		}else{
			FuncionesGenericModule.AlertaConnection();
		}



		}catch(Exception e){
		}
	}


	/**
	 * Drops a trailing literal "null" from body_save when it is longer than four characters, so
	 * "abcnull" becomes "abc"; a body of exactly "null" is kept.
	 */
	public static void GestionInfoServer_User( Context main,int numero,String body_save, int compleate){
		if(body_save.length()>4){
			String sufijo=body_save.substring(body_save.length()-4,body_save.length());
			if(sufijo.equals("null")){
				body_save=body_save.substring(0,body_save.length()-4);
			}
		}
	}



	/**
	 * Applies the result of a popup, chosen by Tipo_Gestion. When datos is present it supplies
	 * preloaded strings; otherwise gender labels come from Obtener_String_Key. Exceptions in the
	 * gender, birth and password branches are swallowed.
	 */
	public static void GestionInfoReturnAdvance(Context con,String Tipo_Gestion,int id_view_data_said,String Info,final JsonNode datos){

		if(Tipo_Gestion.equals("TIPO_POUP_PROFILE_GENDER")){
			try{
				Logger.debugSR1_Full("GENDER","EL GENDER ES: "+Info,"");
				// Info is expected in the shape LanchAlertGender builds: "name" holds the value,
				// "0" or "1", and "id_value" holds the target view id.
				JSONObject json_info= new JSONObject(Info);
				String Busqueda=json_info.getString("label_value");
				String Value=json_info.getString("name");
				int Gender=Integer.valueOf(Value);
				int View_id=json_info.getInt("id_value");

				String Genero="";
				// Only 0 maps to the male label; any other number shows the female label.
				if(Gender==0){
					if(datos!=null){
						Genero=Funciones_Utilidades.Obtener_String_Key_Precarga(con, "MALE", datos);
					}else {
						Genero=Funciones_Utilidades.Obtener_String_Key(con, "MALE");
					}

				}else{
					if(datos!=null){
						Genero=Funciones_Utilidades.Obtener_String_Key_Precarga(con, "FEMALE", datos);
					}else {
						Genero=Funciones_Utilidades.Obtener_String_Key(con, "FEMALE");
					}
				}

				TextView GTextView= (TextView)((Activity) con).findViewById(View_id);
				GTextView.setTextColor(Color.BLACK);
				// The tag keeps the numeric value for SenInfoUserSave, while the text shows the
				// label.
				GTextView.setTag(Value);
				GTextView.setText(Genero);

			}catch(Exception e){}

		}else if(Tipo_Gestion.equals("TIPO_POUP_PROFILE_BIRTH")){
			try{
				TextView GTextView2= (TextView) ((Activity) con).findViewById(id_view_data_said);
				// The raw picker value goes into the tag for saving; only the text is reformatted
				// for display.
				GTextView2.setTag(Info);
				GTextView2.setTextColor(Color.BLACK);
				GTextView2.setText(UtilsDates.getShortDateDay_Month_Years(Info, true));

			}catch(Exception e){

			}
		}else if(Tipo_Gestion.equals("TIPO_POUP_EDIT_REMEMBER_PASS")){
			try{

				if (Funciones_aux.NoHayConexion(con)) {
					String message_add_poup= Funciones_Utilidades.Obtener_String_Key_Precarga(con, "NO_CONNECTION", datos);
					FuncionesUtils.createToast(con, main.getMeFragmentManager(), Utils.getNameApp(con), message_add_poup);
				}else{
					// The address check only requires a non-blank value containing both "@" and
					// "."; the address is recorded before the recovery call is made.
					if(Utils.checkStrTrim(Info) && Info.contains("@") && Info.contains(".")){
						FuncionesViews.setEmailEnviado(con,Info);
						FuncionesViews.recuperaContrasenaCall(con,Info);
					}else{
						String message_add_poup= Funciones_Utilidades.Obtener_String_Key_Precarga(con,"EMAIL_IS_INCORRECT", datos);
						FuncionesUtils.createToast(con, main.getMeFragmentManager(), Utils.getNameApp(con), message_add_poup);
					}
				}

			}catch(Exception e){}
		}else if(Tipo_Gestion.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)){
			Logger.debugSR1_Full("SOCIAL", "FACEBOOK_SYNC_INFO: "+Info,"");
			if (Funciones_aux.NoHayConexion(con)) {
				String message_add_poup= Funciones_Utilidades.Obtener_String_Key_Precarga(con, "NO_CONNECTION", datos);
				FuncionesUtils.createToast(con, main.getMeFragmentManager(), Utils.getNameApp(con), message_add_poup);
			}else{
				// When the first-time check passes, a loading dialog is shown and the Facebook
				// data in Info is linked using its "id" field; otherwise Info is handed to the
				// visitor flow.
				if (Funciones_Visitor.checkFirtTimeCallComplexList(con)) {
					WebServices mu= new WebServices(con, main.net,0);
					try {

						Loading.progressDialogShow(con);

						JSONObject facebookData= new JSONObject(Info);
						mu.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK),facebookData.getString("id"),facebookData,46);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}else{
					Funciones_Visitor.callVisitorAndActions(102,con,Info);
				}


			}
		}

}
	/**
	 * Handles gender and birth the same way as GestionInfoReturnAdvance, without the password and
	 * Facebook cases; any other type does nothing.
	 */
	public static void GestionInfoReturnSimple(Context con,String Tipo_Gestion,int id_view_data_said,String Info,final JsonNode datos){

		if(Tipo_Gestion.equals("TIPO_POUP_PROFILE_GENDER")){
			try{
				Logger.debugSR1_Full("GENDER","EL GENDER ES: "+Info,"");
				JSONObject json_info= new JSONObject(Info);
				String Busqueda=json_info.getString("label_value");
				String Value=json_info.getString("name");
				int Gender=Integer.valueOf(Value);
				int View_id=json_info.getInt("id_value");


				String Genero="";
				if(Gender==0){
					if(datos!=null){
						Genero=Funciones_Utilidades.Obtener_String_Key_Precarga(con, "MALE", datos);
					}else {
						Genero=Funciones_Utilidades.Obtener_String_Key(con, "MALE");
					}

				}else{
					if(datos!=null){
						Genero=Funciones_Utilidades.Obtener_String_Key_Precarga(con, "FEMALE", datos);
					}else {
						Genero=Funciones_Utilidades.Obtener_String_Key(con, "FEMALE");
					}
				}

				TextView GTextView= (TextView)((Activity) con).findViewById(View_id);
				GTextView.setTextColor(Color.BLACK);
				GTextView.setTag(Value);
				GTextView.setText(Genero);

			}catch(Exception e){}

		}else if(Tipo_Gestion.equals("TIPO_POUP_PROFILE_BIRTH")){
			try{
				TextView GTextView2= (TextView) ((Activity) con).findViewById(id_view_data_said);
				GTextView2.setTag(Info);
				GTextView2.setTextColor(Color.BLACK);
				GTextView2.setText(UtilsDates.getShortDateDay_Month_Years(Info, true));

			}catch(Exception e){

			}
		}

	}


	/**
	 * Returns the stored name if checkStr accepts it; otherwise the first linked network, in list
	 * order, that yields a name. Google entries try the nick name, then the user name. Unknown
	 * networks are skipped, and any exception returns the empty string.
	 */
	public static String getNameSocial(Context main, User_Info datos){

		String nameSocial= "";
		try {
			if(Utils.checkStr(datos.getname())){
				nameSocial=datos.getname();
			}else{
				ArrayList<UserSocialNetwork> listSocialInfo=datos.getSocialNetworks(main);
				if(listSocialInfo!=null && listSocialInfo.size()>0){
					for(int i=0;i<listSocialInfo.size();i++){
						int idSocialNetwork=listSocialInfo.get(i).getSocialNetwork();
						if(idSocialNetwork==ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK){
							String name=listSocialInfo.get(i).getSocialNetworkDataFacebook(main).getNameSocialData();
							if(Utils.checkStr(name)){
								return name;
							}
						}else if(idSocialNetwork==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
							String name=listSocialInfo.get(i).getSocialNetworkDataLinkedin(main).getFirstName();
							if(Utils.checkStr(name)){
								return name;
							}
						}else if(idSocialNetwork==ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS){
							UserSocialNetworkDataGoogle facebookData=listSocialInfo.get(i).getSocialGooglePlusData(main);
							String name=facebookData.getNick_name();
							if(Utils.checkStr(name)){
								return name;
							}else{
								String name_2=facebookData.getUserName();
								if(Utils.checkStr(name_2)){
									return name_2;
								}
							}
						}
					}

				}
			}
		}catch(Exception e){
		}
		return nameSocial;
	}

	/**
	 * Resolves the photo URL from the user's social networks through main.getMe() rather than con;
	 * an empty result or any exception gives the empty string.
	 */
	public static String getPhoto(Context con, User_Info datos){

		String nameSocial= "";
		try {
			String image=UtilsPhotoUserFb.getImageUrlFromSocial(datos.getSocialNetworks(main.getMe()),main.getMe(),false);
			if(Utils.checkStr(image)){
				return image;
			}
		}catch(Exception e){
		}
		return nameSocial;
	}

	/**
	 * Returns the stored birth date or the empty string; there is no social fallback.
	 */
	public static String getBirthdate(Context main, User_Info datos){

		String nameSocial= "";
		try {
			if(Utils.checkStr(datos.getbirthdate())){
				return datos.getbirthdate();
			}
		}catch(Exception e){
		}
		return nameSocial;
	}

	/**
	 * Follows the same order as getNameSocial: the stored e-mail first, then the first network
	 * e-mail in list order, or the empty string when none is found or a call throws.
	 */
	public static String getEmail(Context main, User_Info datos){

		String emailSocial= "";
		try {
			if(Utils.checkStr(datos.getemail())){
				emailSocial=datos.getemail();
			}else{
				ArrayList<UserSocialNetwork> listSocialInfo=datos.getSocialNetworks(main);
				if(listSocialInfo!=null && listSocialInfo.size()>0){
					for(int i=0;i<listSocialInfo.size();i++){
						int idSocialNetwork=listSocialInfo.get(i).getSocialNetwork();
						if(idSocialNetwork==ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK){
							String email=listSocialInfo.get(i).getSocialNetworkDataFacebook(main).getEmailSocialData();
							if(Utils.checkStr(email)){
								return email;
							}
						}else if(idSocialNetwork==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
							String email=listSocialInfo.get(i).getSocialNetworkDataLinkedin(main).getEmail();
							if(Utils.checkStr(email)){
								return email;
							}
						}else if(idSocialNetwork==ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS){
							UserSocialNetworkDataGoogle facebookData=listSocialInfo.get(i).getSocialGooglePlusData(main);
							String email=facebookData.getUserEmail();
							if(Utils.checkStr(email)){
								return email;
							}
						}
					}

				}
			}
		}catch(Exception e){
		}
		return emailSocial;
	}

	/**
	 * Returns the stored gender unless it is -1. In that case only Google entries are consulted,
	 * taking the first gender that is non-empty and not "-1". If none is found, the default "0" is
	 * returned.
	 */
	public static String getGender(Context main, User_Info datos){

		String genderSocial= "0" ;

		try {
			if(datos.getgenderAutentico()!=-1){
				return String.valueOf(datos.getgenderAutentico());
			}else{
				ArrayList<UserSocialNetwork> listSocialInfo=datos.getSocialNetworks(main);
				if(listSocialInfo!=null && listSocialInfo.size()>0){
					for(int i=0;i<listSocialInfo.size();i++){
						int idSocialNetwork=listSocialInfo.get(i).getSocialNetwork();
						if(idSocialNetwork==ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK){
							// no gender taken from this network
						}else if(idSocialNetwork==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
							// no gender taken from this network
						}else if(idSocialNetwork==ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS){
							UserSocialNetworkDataGoogle facebookData=listSocialInfo.get(i).getSocialGooglePlusData(main);
							String gender=facebookData.getGender();
							if(Utils.checkStr(gender) && !gender.equals("-1")){
								Logger.debugSR1_Basic("USER_INFO","gendergoogle "+gender);
								return gender;
							}
						}
					}

				}
			}
		}catch(Exception e){
		}

		if(Utils.checkStr(genderSocial) && genderSocial.equals("-1")) {
			datos.getgender();
		}

		return genderSocial;
	}

	/**
	 * Joins the localized label of each known network with commas, in list order; a Facebook entry
	 * followed by a Google entry gives the Facebook label, a comma, then the Google Plus label. A
	 * network listed twice appears twice, and on a null list or other failure the text built so
	 * far is returned.
	 */
	public static String getSocialNetworkslink(Context main, User_Info datos){

		String result= "";
		try {
			ArrayList<UserSocialNetwork> listSocialInfo=datos.getSocialNetworks(main);
			for(int i=0;i<listSocialInfo.size();i++) {
				UserSocialNetwork info=listSocialInfo.get(i);
			if(info.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK){
				if(Utils.checkStr(result)){
					result=result+","+Funciones_Utilidades.Obtener_String_Key(main, "Facebook");
				}else{
					result= Funciones_Utilidades.Obtener_String_Key(main, "Facebook");
				}
			}else if(info.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
				if(Utils.checkStr(result)){
					result=result+","+Funciones_Utilidades.Obtener_String_Key(main, "LinkedIn");
				}else{
					result= Funciones_Utilidades.Obtener_String_Key(main, "LinkedIn");
				}
			}else if(info.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS){
				if(Utils.checkStr(result)){
					result=result+","+Funciones_Utilidades.Obtener_String_Key(main, "Google Plus");
				}else{
					result= Funciones_Utilidades.Obtener_String_Key(main, "Google Plus");
				}
			}
			}
		}catch(Exception e){
		}
		return result;
	}
	/**
	 * Opens a date picker from the fixed lower bound up to the date getDateActualMenosXAgnos(1)
	 * returns; its result carries the TIPO_POUP_PROFILE_BIRTH type that the return handlers match.
	 */
	public static void LanchAlertBirthday( Context con, int id_view_said, final JsonNode datos){
		try{
			String Label_save=Funciones_Utilidades.Obtener_String_Key_Precarga(con,"SELECT_DATE_OF_BIRTH", datos);
			Wheel_Picker_Park.ShowPickerInfo_PMS_Date(Label_save, "01-01-0001", FuncionesRoomServices.getDateActualMenosXAgnos(1), id_view_said, "TIPO_POUP_PROFILE_BIRTH", con, null, datos);
		}catch(Exception e){}
	}
	/**
	 * Builds a gender choice dialog whose entries pair Labels and VALUES by index, so both lists
	 * must keep the same length and order.
	 */
	public static void LanchAlertGender( Context con, int id_view_said, final JsonNode datos){
		final ArrayList<String>  VALUES= new ArrayList<String>();
		final ArrayList<String>  Labels= new ArrayList<String>();
		Labels.add(Funciones_Utilidades.Obtener_String_Key_Precarga(con, "MALE", datos));
		Labels.add(Funciones_Utilidades.Obtener_String_Key_Precarga(con, "FEMALE", datos));
		VALUES.add("0");
		VALUES.add("1");

		try {

			AlertStay miprimeralerta = new AlertStay();
			// Entries are keyed by their index as a string, and TreeMap orders such keys as text,
			// which matches numeric order only below ten entries.
			TreeMap<String, String> Data = new TreeMap<String, String>();
			int Count_Data = 0;
			for (int i = 0; i < Labels.size(); i++) {
				JSONObject dat = null;
				try {
					dat = new JSONObject();
					try {
						dat.put("tipo", "booking");
						dat.put("id_value", id_view_said);
						dat.put("name", VALUES.get(i));
						dat.put("label_value", Labels.get(i));
						dat.put("class", "");
						dat.put("pos_array", i);
						dat.put("pos_datos", i);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
				}
				Data.put(String.valueOf(Count_Data), dat.toString());
				Count_Data++;
			}

				// The type string given to the dialog is what routes the selection to the gender
				// branch of the return handlers.
				miprimeralerta.init(con, "TIPO_POUP_PROFILE_GENDER", Funciones_Utilidades.Obtener_String_Key_Precarga(con,"SELECT_GENDER", datos), "", 0, 4, Data);

			miprimeralerta.show(main.getMeFragmentManager(), "alert_dialog");

		}catch(Exception e){}
	}
}
