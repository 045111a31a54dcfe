/*
 * Static helpers behind a user profile screen: they read the profile form and send it to the
 * server, handle the server's reply, open the gender and birth-date pickers and write the picked
 * values back into the form, and derive display values from a User_Info. Each picker handler
 * stores the raw chosen value in a view's tag and a readable label in its text, and
 * SenInfoUserSave reads those tags, so both sides depend on the same tag format.
 * GestionInfoServer_User treats reply code 71 as a save and shows a confirmation, while 72 clears
 * navigation and chat data and relaunches the app. The getters fall back from the profile's own
 * fields to linked social networks and return an empty or default string when anything throws.
 */
package es.obnotix.parkparquesreunidos.function;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import es.obnotix.alertas.AlertStay;
import es.obnotix.alertas.Wheel_Picker_Park_;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataGoogle;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class Funciones_User_Info_Park {



	/**
	 * Builds a one-button popup from localized strings and shows it on the main activity's
	 * fragment manager; any exception is swallowed, so the caller always continues.
	 */
	public static void Show_Alert_Data_Save_OK() {
		try{

			AlertStay alertDialog = new AlertStay();
			TreeMap<String,String> values = new TreeMap<>();
			values.put("1",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"OK"));
			alertDialog.init(Activity_Principal.getMe(),"POPUP_USER_DATA_SAVED_OK","", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"USER_DATA_SAVED_OK"),0,0,values,1);
			alertDialog.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
	
		}catch(Exception e){}
	}
	/**
	 * Creates a WebServices client with an empty code, passing NI to it, and fires the logout
	 * request.
	 */
	public static void SendLogout(Context mContext, NetworkInterface NI) {
		WebServices wbs = new WebServices(mContext,NI,"");
		wbs.getopfull_logout();
	}
	
	// Enviar informacion de usuario 
	
	public static void SenInfoUserSave(Context mContext, NetworkInterface NI,int booking, int layout_name, int layout_date,int layout_email, int layout_gender,int layout_mobile) {		

		// Each field is read in its own try block, so one missing or wrongly typed view falls back
		// to 0 or "" without blocking the others; mContext must be the Activity that holds these
		// view ids.
		int Gender = 0;	 String Name = ""; String Email = ""; String Birth = "";
		 // The gender tag may hold an Integer or its String form
 		 try{Gender	 = Integer.parseInt(String.valueOf(((TextView)((Activity) mContext).findViewById(layout_gender)).getTag()));}catch(Exception e){Gender	 = 0;Logger.debugSR1_Full("USER_INFO", "INFO SEXO: " + Gender,"");}
		 try{Name	 = ((EditText)((Activity) mContext).findViewById(layout_name)).getText().toString();}catch(Exception e){Name	 = "";Logger.debugSR1_Full("USER_INFO", "INFO NAME: " + Name,"");}
		 try{Email	 = ((EditText)((Activity) mContext).findViewById(layout_email)).getText().toString();}catch(Exception e){Email	 = "";Logger.debugSR1_Full("USER_INFO", "INFO EMAIL: " + Email,"");}
		 // Birth is taken from the tag, not the text, because the birth picker stores the raw date
		 // in the tag and only a shortened, formatted date in the text.
		 try{Birth	 = ((TextView) ((Activity) mContext).findViewById(layout_date)).getTag().toString();}catch(Exception e){Birth	 = "";Logger.debugSR1_Full("USER_INFO", "INFO DATE: " + Birth,"");}
		 
		 try{
		 // The update is sent only when there is a connection, after a loading overlay is shown
		 // that GestionInfoServer_User hides when the reply arrives; with no connection a
		 // connection alert is shown and nothing is sent.
		 if(!Funciones_aux.NoHayConexion(mContext)){
			 Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"SENDING_DATA"));
			 WebServices wbs = new WebServices(mContext,NI,0);
			 wbs.sendUserUpdate(Name,null,Gender,Birth,null,Email,-1,null,null,null);
		 }else{
			 	FuncionesGenericModule.AlertaConnection();
			 	
			 }
		 }catch(Exception e){}
		
	}
	
	//**************************************************
 	// Gestion del mensaje WebServcice 
 	//**************************************************
	
	public static void GestionInfoServer_User(Context mContext,int Result,String sJsonWebService,int from) {
		
		// The overlay is hidden before anything else, whatever Result is, so it cannot stay on
		// screen after a failed reply.
		Loading.HideLoading();
		// Strips a literal "null" stuck to the end of the reply, e.g. "{...}null" becomes "{...}";
		// replies of four characters or fewer are kept as they are.
		if(sJsonWebService.length()>4){
			if(sJsonWebService.substring(sJsonWebService.length() - 4, sJsonWebService.length()).equals("null")){sJsonWebService = sJsonWebService.substring(0, sJsonWebService.length() - 4);}
		}
		
		
		
		// Only Result 0 is acted on; any other result just leaves the overlay hidden.
		if(Result == 0){	
			// For reply 72, the code stores the social data, empties the navigation stack and chat
			// data, and marks the login screens as not seen. It then starts the package's launch
			// intent with NEW_TASK and CLEAR_TOP and finishes the current activity, so the app
			// starts again from its entry screen.
			if (from == 72) {
				Funciones_Register_Social.ActualizarInfoSocialNetworks(sJsonWebService,mContext);
				Almacen_Navegacion_Park.Limpiar_Array();
				
				Logger.debugSR1_Full("USER_INFO","La informacion de la red social es : " + sJsonWebService ,"");
				
				
				// Chat cleanup has its own try block so that a failure there cannot stop the
				// relaunch below.
				try{
					Funciones_Respoke_Intermedias.Delete_All_Info_Save_Chat_Saff_App(mContext);
				}catch(Exception e){}
				
				FuncionesViews.setPantallasLoginNoVistas("0");
				
				// mContext is cast to Activity and finished after the new start, so this branch
				// needs an Activity context.
				Intent mStartActivity = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
				mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(mStartActivity);
				((Activity)mContext).finish();
				
				
			}else{		
				// Reply 71 is the answer to a profile save: the social data is refreshed and the
				// confirmation popup is shown.
				if (from == 71) {
					Funciones_Register_Social.ActualizarInfoSocialNetworks(sJsonWebService, mContext);
					Show_Alert_Data_Save_OK();
					Logger.debugSR1_Full("USER_INFO","USERUPDATE USERUPDATE USERUPDATE USERUPDATE: " + sJsonWebService,"");
				}			
			}
		}
	}
 	

 	//**************************************************
 	// Tratamiento de retorno de smart Alert (WebService - sexo)
 	//**************************************************
 	public static void GestionInfoReturnAdvance(Context mContext, String Tipo_popup,int GenderNum,String Info) {

 		// Info is the JSON option built by LanchAlertGender. Its "id_value" is the gender TextView
 		// id and its "name" is "0" or "1"; "0" shows the male label and any other number the
 		// female label. The tag receives the raw "0" or "1", and SenInfoUserSave parses it.
 		if(Tipo_popup.equals("TIPO_POUP_PROFILE_GENDER")){
 			try{
 			Logger.debugSR1_Full("GENDER", "EL GENDER ES: " + Info,"");
 			JSONObject jobj = new JSONObject(Info);
 			String class_val = jobj.getString("label_value");
 			String name_val = jobj.getString("name");
 			int id_val = jobj.getInt("id_value");
			String Gender = "";
			if (Integer.valueOf(name_val) == 0) {
				Gender = Funciones_Utilidades.Obtener_String_Key(mContext, "MALE");
			} else {
				Gender = Funciones_Utilidades.Obtener_String_Key(mContext, "FEMALE");
			}
			TextView TextViewGender = ((TextView)((Activity) 
					mContext).findViewById(id_val));
			TextViewGender.setTag(name_val);
			TextViewGender.setText(Gender);
 			}catch(Exception e){}

 		}
 		else{
 			// For the birth picker, GenderNum carries the id of the date TextView and Info the
 			// picked date. The tag keeps the raw date, and the text shows it through UtilsDates in
 			// short form.
 			if(Tipo_popup.equals("TIPO_POUP_PROFILE_BIRTH")){
 				try{
 					TextView Tv_birdday  = ((TextView)((Activity) 
 							mContext).findViewById(GenderNum));
 					
 					Tv_birdday.setTag(Info);
 					String Birthday = Info ;
 					Tv_birdday.setText(UtilsDates.getShortDateDay_Month_Years(Birthday, true));  
 					
 				}catch(Exception e){}
 				
 				}
 			}
	}


	// Obtencion nombre de usuario
	
	public static String getNameSocial(Context mContext, User_Info InfoNorbetia){
		// Uses the profile's own name when it is non-empty. Otherwise it scans the linked networks
		// in list order and returns the first non-empty value found: the Facebook name, the
		// LinkedIn first name, or the Google nick name and then the Google user name. It returns
		// "" when nothing matches or anything throws.
		String Name = "";
		

		
		try {
			if(Utils.checkStr(InfoNorbetia.getname())){
				Name = InfoNorbetia.getname();				
			}else{
				try{
					ArrayList<UserSocialNetwork> SocialNetworks = InfoNorbetia.getSocialNetworks(mContext);
					
					if(SocialNetworks!=null && SocialNetworks.size()>0){
						

						
						for(int i = 0; i < SocialNetworks.size(); i++ ){
							int currentNetwork = SocialNetworks.get(i).getSocialNetwork();
							if(currentNetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK){
								String socialName = SocialNetworks.get(i).getSocialNetworkDataFacebook(mContext).getNameSocialData();
								if(Utils.checkStr(socialName)){
									return socialName;		
								}																						
							}else if(currentNetwork== ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
								String socialName = SocialNetworks.get(i).getSocialNetworkDataLinkedin(mContext).getFirstName();
								if(Utils.checkStr(socialName)){
									return socialName;		
								}																						
							}else if(currentNetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS){
								UserSocialNetworkDataGoogle gpd = SocialNetworks.get(i).getSocialGooglePlusData(mContext);
								String socialName = gpd.getNick_name();
								if(Utils.checkStr(socialName)){
									return socialName;		
								}
								socialName = gpd.getUserName();
								if(Utils.checkStr(socialName)){
									return socialName;		
								}
							}
						}
					}
				}catch(Exception e){e.printStackTrace();}
							
			}
			
		} catch (Exception e) {}
		
		return Name;
		
		
	}

	/**
	 * Asks UtilsPhotoUserFb for an image URL from the social networks, using
	 * Activity_Principal.getMe() rather than mContext; it yields "" when the result is blank or
	 * the call throws.
	 */
	public static String getPhoto(Context mContext, User_Info InfoNorbetia){
		String image  = "";
		try{
			String image_return = UtilsPhotoUserFb.getImageUrlFromSocial(InfoNorbetia.getSocialNetworks(Activity_Principal.getMe()),Activity_Principal.getMe(),false);
			if(Utils.checkStr(image_return)){image=image_return;}
		}catch(Exception e){}
		
		return image;
	}
	/**
	 * Uses only the profile's own birthdate, with no social fallback; a blank value or an
	 * exception gives "".
	 */
	public static String getBirthdate(Context mContext, User_Info InfoNorbetia){
		String birthdate = "";
		try {
				if(Utils.checkStr(InfoNorbetia.getbirthdate())){
					birthdate = InfoNorbetia.getbirthdate();
				}
		}catch (Exception e){

		}

		return birthdate;
	}


	
	/**
	 * Follows the same order as getNameSocial, but for email: the profile's email first, then the
	 * first non-empty Facebook, LinkedIn or Google email in list order.
	 */
	public static String getEmail(Context mContext, User_Info InfoNorbetia){
		String Email = "";
		
		try {
			if(Utils.checkStr(InfoNorbetia.getemail())){
				Email = InfoNorbetia.getemail();
			}else{
				ArrayList<UserSocialNetwork> SocialNetworks = InfoNorbetia.getSocialNetworks(mContext);
				
				if(SocialNetworks!=null && SocialNetworks.size()>0){
					for(int i = 0; i < SocialNetworks.size(); i++ ){
						
						int currentNetwork = SocialNetworks.get(i).getSocialNetwork();
						if(currentNetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK){
							String socialEmail = SocialNetworks.get(i).getSocialNetworkDataFacebook(mContext).getEmailSocialData();
							if(Utils.checkStr(socialEmail)){
								return socialEmail;
							}
						}else if(currentNetwork== ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
							String socialEmail = SocialNetworks.get(i).getSocialNetworkDataLinkedin(mContext).getEmail();
							if(Utils.checkStr(socialEmail)){
								return socialEmail;
							}
							
						}else if(currentNetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS){
							String socialEmail = SocialNetworks.get(i).getSocialGooglePlusData(mContext).getUserEmail();
							if(Utils.checkStr(socialEmail)){
								return socialEmail;
							}
						}
						
					}
				}
				
			}
			
		} catch (Exception e) {
		}
		
		return Email;
		
	}


	
	/**
	 * The result starts at "0". When getgenderAutentico is not -1, that number is returned as
	 * text. Otherwise only Google Plus entries are checked, because the Facebook and LinkedIn
	 * branches are empty, and the first gender that is non-empty and not "-1" is returned.
	 * Example: with getgenderAutentico at -1 and a Google gender of "1", the result is "1"; with
	 * no usable Google gender, it is "0".
	 */
	public static String getGender(Context mContext, User_Info InfoNorbetia){
    String gendergoogle = "0";
    try {
          if (InfoNorbetia.getgenderAutentico() != -1) {
                gendergoogle = String.valueOf(InfoNorbetia.getgenderAutentico());
          } else {
                ArrayList<UserSocialNetwork> SocialNetworks = InfoNorbetia.getSocialNetworks(mContext);

                if (SocialNetworks != null && SocialNetworks.size() > 0) {
                      for (int i = 0; i < SocialNetworks.size(); i++) {

                            int currentNetwork = SocialNetworks.get(i).getSocialNetwork();

                            if (currentNetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK) {
                            } else if (currentNetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN) {
                            } else if (currentNetwork == ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS) {

                                  UserSocialNetworkDataGoogle gpd = SocialNetworks.get(i).getSocialGooglePlusData(mContext);
                                  String socialGender = gpd.getGender();
                                  if (Utils.checkStr(socialGender) && !socialGender.equals("-1")) {
                                        Logger.debugSR1_Basic("USER_INFO", "gendergoogle " + socialGender);
                                        return socialGender;
                                  }
                            }
                      }
                }
          }
    } catch (Exception e) {
    }

    if (Utils.checkStr(gendergoogle)) {
          if (gendergoogle.equals("-1")) {
                InfoNorbetia.getgender();
          }
    }
    return gendergoogle;
}

	
	
	/**
	 * Joins the localized labels of the linked networks with commas in list order, e.g. a Facebook
	 * entry then a Google Plus entry gives "<Facebook label>,<Google Plus label>". A repeated
	 * network is listed twice, other network ids are skipped, and a null list throws inside the
	 * try block and yields "".
	 */
	public static String getSocialNetworkslink(Context mContext, User_Info InfoNorbetia){
		String TextSocialNetworks = "";
		try{
			ArrayList<UserSocialNetwork> SocialNetworks = InfoNorbetia.getSocialNetworks(mContext);
			for(int i = 0; i < SocialNetworks.size(); i++){
				UserSocialNetwork SN = SocialNetworks.get(i);
				if(SN.getSocialNetwork() == ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK){
					if(Utils.checkStr(TextSocialNetworks)){
						TextSocialNetworks = TextSocialNetworks + "," + Funciones_Utilidades.Obtener_String_Key(mContext,"Facebook");
					}else{
						TextSocialNetworks = Funciones_Utilidades.Obtener_String_Key(mContext,"Facebook");
					}
				} else if (SN.getSocialNetwork() == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN) {
					if (Utils.checkStr(TextSocialNetworks)) {
						TextSocialNetworks = TextSocialNetworks + ","
								+ Funciones_Utilidades.Obtener_String_Key(mContext,"LinkedIn");
					} else {
						TextSocialNetworks = Funciones_Utilidades.Obtener_String_Key(mContext,"LinkedIn");
					}
				} else if (SN.getSocialNetwork() == ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS) {
					if (Utils.checkStr(TextSocialNetworks)) {
						TextSocialNetworks = TextSocialNetworks + ","
								+ Funciones_Utilidades.Obtener_String_Key(mContext,"Google Plus");
					} else {
						TextSocialNetworks = Funciones_Utilidades.Obtener_String_Key(mContext,"Google Plus");
					}
				}
			}
			
		}catch(Exception e){}
		
		return TextSocialNetworks;
		
	}





	//Lanzar alertas
	// Sexo de usuario
	
public static void LanchAlertGender(Context mContext, int VIEW_GENDER){
		
		// labels and values are parallel arrays: index 0 is male with value "0" and index 1 is
		// female with value "1", which GestionInfoReturnAdvance maps back to labels.
		String labels[] = {Funciones_Utilidades.Obtener_String_Key(mContext,"MALE"),Funciones_Utilidades.Obtener_String_Key(mContext,"FEMALE")};
		String values[] = {"0","1"};			
		
		
		try{
		
		AlertStay alertDialog = new AlertStay();
		TreeMap<String,String> values_aux = new TreeMap<String,String>();
		
		// Each option becomes a JSON string keyed "0" or "1" in a TreeMap, so the options stay in
		// index order. "id_value" carries the target TextView id and "name" the raw value, and
		// these are the two keys GestionInfoReturnAdvance reads.
		for(int i = 0; i < labels.length; i++){					
			JSONObject jObject = null;
			try {
				jObject = new JSONObject();
				jObject.put("tipo", "booking");
				jObject.put("id_value", VIEW_GENDER);
				jObject.put("name", values[i]);
				jObject.put("label_value", labels[i]);
				jObject.put("class","");
				jObject.put("pos_array",i);
				jObject.put("pos_datos", i);
			} catch (JSONException e) {
				e.printStackTrace();
			}		
			values_aux.put(String.valueOf(i), jObject.toString());
		}
		// The popup type "TIPO_POUP_PROFILE_GENDER" must match the string that
		// GestionInfoReturnAdvance checks, or the choice is not applied.
		alertDialog.init(mContext,"TIPO_POUP_PROFILE_GENDER",Funciones_Utilidades.Obtener_String_Key(mContext,"SELECT_GENDER"),"",0,4,values_aux);
		alertDialog.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");	
		}catch(Exception e){}
	}


	//Lanzar alertas
	// Cumple años de usuario
	public static void LanchAlertBirthday(Context mContext, int VIEW){
		
		 try{
			// The picker range runs from "01-01-0001" to the current date, so no future birth date
			// can be picked. VIEW is the date TextView id, and "TIPO_POUP_PROFILE_BIRTH" is the
			// type that GestionInfoReturnAdvance matches, where it reads that id from GenderNum.
			Wheel_Picker_Park_.ShowPickerInfo_PMS_Date(Funciones_Utilidades.Obtener_String_Key(mContext,"SELECT_DATE_OF_BIRTH"),"01-01-0001",FuncionesRoomServices.getDateActual(),VIEW,"TIPO_POUP_PROFILE_BIRTH",mContext, null);

		 }catch(Exception e){}
	}
	
	
	/**
	 * Pushes a navigation entry for screen 10 with empty parameters onto the navigation stack,
	 * then shows fragment 10 with the same number as its tag.
	 */
	public static void Load_View_Social_Link(Context mContext) {
		
		TreeMap<String, String> Alm = new TreeMap<String, String>();
		
		Navegacion Nav_aux = new Navegacion(10, 0, Alm);
		Almacen_Navegacion_Park.Aniadir_Elemento(Nav_aux);
		
		Gestion_Fragment.show(10, Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(10));
	}
	
}
