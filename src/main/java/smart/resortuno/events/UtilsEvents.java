/*
 * Supplies helpers for the event screens: deciding from stored preferences whether the LinkedIn
 * step must be shown for an event, building a single text-field row with an optional photo button,
 * opening a two-option gender picker, and persisting a social login status and token.
 * checkMuestraFragmentLinkedinUser reads the status integer that saveInfoShare writes when given
 * the ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN file, so a saved status of 1 suppresses the
 * LinkedIn step for new events. Besides the context argument, the view and dialog helpers also use
 * MenuManager.getMe() and its fragment manager.
 */
package smart.resortuno.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class UtilsEvents {

	/*
	* Indica si hay que mostrar el fragment de linkedin para el evento.
	* dato de estado de sesion
	* 1: autenticado en linkedin, no se muestra el fragment
	* */
	public static boolean checkMuestraFragmentLinkedinUser(int eventId) {
		// The stored entry for the event is compared as text with the id. Only an exact match
		// counts as already entered, and it returns false without looking at the login status. For
		// event 42 with nothing stored, the default "-1" differs from "42", so the LinkedIn status
		// decides.
		Context con = MenuManager.getMe();
		///saber si el evento estaba ya ingresado
		String event = Funciones_aux.getVariosElementosShared(con,
				ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_ENTERED,
				String.valueOf(eventId),"-1");
		//NUEVO EVENTO
		if (!event.equals(String.valueOf(eventId))) {
			Logger.debugSR1_Basic("EVENT", "linkedin 1 check "+ Funciones_aux.getVariosElementosShared(con,
					ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_ENTERED,
					String.valueOf(eventId),"-1"));
			//ver si ya estar autoenticado en linkedin si es asi no mostrar fragment
			SharedPreferences pref = con.getSharedPreferences(
					ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
			// A missing status reads as 0, so a user who never logged in gets true; any value
			// other than 1 also shows the step.
			int status = pref.getInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, 0);
			if (status == 1) {
				Logger.debugSR1_Basic("EVENT", "linkedin 1");
				return false;
			} else {
				return true;
			}
		}
		Logger.debugSR1_Basic("EVENT", "linkedin 3");
		return false;
	}

	/**
	 * Builds a horizontal row holding a frame with the text field and, when muestraBoton is set, a
	 * square photo button at its right edge; the returned row is not attached to any parent. The
	 * enabled flag only picks sizing: true gives a fixed width, while false gives zero width with
	 * weight 1, so the row shares the remaining space of a horizontal parent.
	 */
	public static View getEditComponent (final Context context, int id, int id_btn, final String hint, int width, int height, String setext, String subTitle, int mTop, boolean isPass, int mLeft, int mRight, boolean enabled,boolean muestraBoton, boolean focus) {

		// Left text padding is half a percent of the device width; for example, 1080 px gives 5
		// px.
		int pad2 = (int) (Utils.getWidthDevice(context) * 0.005);
		LinearLayout mainLayout = new LinearLayout(context);

		mainLayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams mainParams;
		if (enabled){
			mainParams = new LinearLayout.LayoutParams(width, height);
		}
		else{
			mainParams = new LinearLayout.LayoutParams(0, height, 1f);
		}
		mainParams.setMargins(mLeft, mTop, mRight, 0);
		mainLayout.setLayoutParams(mainParams);


		// The frame takes the same width choice as the row, so the field fills it in both modes.
		FrameLayout mParamsFrameLayout = (FrameLayout) Utils_componets_View.getView_MargenAlign(15,
				context, (enabled)?width:FrameLayout.LayoutParams.MATCH_PARENT, height, 0, 0 ,0, 0, Gravity.CENTER);
		
		
		EditText etUser = new EditText(context);
		

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, 0, 0);
		//get data
		etUser.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		etUser.setText(setext);
		etUser.setHintTextColor(Color.LTGRAY);
		etUser.setHint(hint);
		etUser.setId(id);
		etUser.setBackgroundColor(Color.TRANSPARENT);
		etUser.setSingleLine();
		etUser.setEllipsize(TextUtils.TruncateAt.END );
		// password
		if (isPass) {
			// Both the password input type and the transformation method are set so that typed
			// text is masked.
			etUser.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			etUser.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

		// The field is enabled regardless of the enabled argument; focus only controls whether
		// touching it gives focus.
		etUser.setEnabled(true);
		etUser.setFocusableInTouchMode(focus);
		// The hint also serves as a key for a localized string, which is then handed with the
		// field to the text-styling helper.
		String local = Funciones_Utilidades.Obtener_String_Key(context, hint);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(local, 
				 context,"CONGRESS_FILL_PROFILE_FIELD_FONT", etUser, 5, Gravity.LEFT|Gravity.CENTER_VERTICAL, pad2, 0, 0, 0);
		mParamsFrameLayout.addView(etUser);

		// icon
		if (muestraBoton) {
			LinearLayout botonLayout = new LinearLayout(context);
			botonLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			botonLayout.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			
			final CacheImageView iv_edituser = new CacheImageView(MenuManager.getMe());
			
			iv_edituser.setId(id_btn);
			// The button is a square as tall as the row; for example, height 100 gives a 100×100
			// view with 20 px padding on each side.
			LinearLayout.LayoutParams lparama = new LinearLayout.LayoutParams(height, height);
			lparama.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
			
			int pading_btn = (int)(height*0.2);
			iv_edituser.setPadding(pading_btn, pading_btn, pading_btn, pading_btn);
			iv_edituser.setLayoutParams(lparama);
			iv_edituser.setAdjustViewBounds(true);
			
			// imagen del usuario: avatar por defecto o foto del cliente
			try{
				// Users who are not clients in the complex get the template avatar, while clients
				// get their own photo. Any failure loading either is swallowed, so the row is
				// still returned without an image.
				if(!MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())){
					Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), iv_edituser, 8, "AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), height, height, 0, 0, 3, 1, "USER_ICON_BORDER_MENU", 5, false);
				} else {
					try{
						UtilsPhotoUserFb.pintaImButtonUser(iv_edituser,CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"),2 );
					}catch(Exception e){
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			iv_edituser.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
						// Tapping opens the photo dialog tagged as coming from the LinkedIn event
						// flow, and passes it this same image view.
						AlertDialogPhotoUtils.AlertDialogPhoto(v,MenuManager.getMe(), iv_edituser, MenuManager.getMe(), AlertDialogPhotoUtils.CALLING_FROM_LINKEDIN_EVENT);

				}
			});
			
			botonLayout.addView(iv_edituser);
			mParamsFrameLayout.addView(botonLayout);
		}
		
		mainLayout.addView(mParamsFrameLayout);
		return mainLayout;
	    
	}
	
	/**
	 * Shows a popup offering male and female, with localized labels and stored values "0" and "1";
	 * the alert receives res for reporting the choice. Any exception while building or showing the
	 * alert is swallowed silently.
	 */
	public static void launchAlertGender(Context context, int id_dat, Response_Alert res) {
		ArrayList<String> arr = new ArrayList<String>();
		ArrayList<String> valores = new ArrayList<String>();
		arr.add(Funciones_Utilidades.Obtener_String_Key(context, "MALE"));
		arr.add(Funciones_Utilidades.Obtener_String_Key(context,"FEMALE"));
		valores.add("0");
		valores.add("1");

		AlertSR1 alert;
		try {
			alert = new AlertSR1();
			
	        // Entries are keyed by their position as text; with keys "0" and "1", the TreeMap
	        // keeps male before female.
	        TreeMap<String, String> list = new TreeMap<String, String>();
	        String num ="";
	        int conteo = 0;
	        for (int i = 0; i < arr.size(); i++) {
	        	num = String.valueOf(conteo);
	        	JSONObject json = null;
				try {
					json = new JSONObject();
					// Each option is a JSON object carrying the field id, the value, the visible
					// label and its position, serialized to a string for the alert.
					json.put("tipo", "booking");
					json.put("id_value", id_dat);
					json.put("name",valores.get(i) );
					json.put("label_value",arr.get(i) );
					json.put("class", "");
					json.put("pos_array", i);
					json.put("pos_datos", i);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
	        	list.put(num, json.toString());
	        	conteo = conteo + 1;
			}
	        
	        
        	String titulo_question =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_GENDER");
        	

				alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PROFILE_GENDER,
						titulo_question, ""
						, 0, 4, list, res, "");
           alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
	        	        	
		} catch (Exception e) {
		}
       
		
}

	/**
	 * Writes the status and token under fixed LinkedIn key names into whichever preferences file
	 * shareKey names. commit writes synchronously, so a read right after this call sees the new
	 * values.
	 */
	public static void saveInfoShare(Context context, String shareKey, String accessToken, int status) {
		SharedPreferences pref = context.getSharedPreferences(
				shareKey, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, status);
		editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_INFO, accessToken);
		editor.commit();
	}


}
