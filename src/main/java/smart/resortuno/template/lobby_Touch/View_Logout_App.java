/*
 * Builds the lobby logout popup in code, with every size taken as a fraction of the screen.
 * Cargar_Template_Logout_Lobby wraps the caller's layout in a full-screen, animated container, and
 * a tap on that layout dismisses the dialog. LoadLogout_Lobby adds a centred panel to a layout,
 * holding a title with logo and close images, a description, a code field and an enter button.
 * When both methods get the same layout, the panel ends up inside the animated container. A
 * matching code clears lobby data, schedules a relaunch of Activity_Lobby_Inicio and ends the
 * process.
 */
package smart.resortuno.template.lobby_Touch;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lobby.Activity_Lobby_Inicio;
import smart.resortuno.lobby.Gestion_Lobby_Inicio;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_Logout_App {

	/**
	 * Returns ll1, a view the size of the device holding a full-width strip, and the caller's
	 * layout is added into that strip as the last step.
	 */
	public static View Cargar_Template_Logout_Lobby(final Context context,LinearLayout linearLayout,final DialogFragment me){

		LinearLayout ll1 = new LinearLayout(context);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		ll1.setLayoutParams(lp1);
		ll1.setGravity(Gravity.CENTER);

		LinearLayout Contador_linear = new LinearLayout(context);
		LinearLayout.LayoutParams LayoutP8 = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT); 
		Contador_linear.setLayoutParams(LayoutP8);
		Contador_linear.setGravity(Gravity.CENTER);
		ll1.addView(Contador_linear);
		// An empty listener makes the strip clickable, so taps that reach it stop here instead of
		// passing on to ll1.
		Contador_linear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(lp);
		// Any tap on the caller's layout that no child consumes closes the dialog, and any
		// exception from dismiss is ignored.
		linearLayout.setOnClickListener(new  OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					me.dismiss();
				}catch (Exception e){

				}
			}
		});
		// The animation is attached to the outermost view, the one handed back to the caller.
		Animation_Custom.LoadAnimationDialog(ll1);
		Contador_linear.addView(linearLayout);
		return ll1;

	}
				  

	@SuppressLint("NewApi")
	public static void LoadLogout_Lobby(final Context context,LinearLayout linearLayout,final DialogFragment me){

		// On a 1920x1080 screen the popup is 576 wide with margin 46, so the inner width is
		// 576-92=484 and the height is 432. The 340 px left after margins gives title 85, logo
		// strip 34, description 91 and field 81. heightPopup and heightPopup_solo use the same
		// 40%.
		int WidthPoup = (int) (Utils.getWidthDevice(context)*0.30);
		int MargenImageDialog =  (int) (WidthPoup*0.08);
		int heightPopup = (int) (Utils.getHeightDevice(context)*0.40);
		int heightPopup_solo = (int) (Utils.getHeightDevice(context)*0.4);
		int widthLogo = (int) (WidthPoup*0.70);
		int heightImage_title = (int) ((heightPopup_solo-(MargenImageDialog*2))*0.25);	
		int heightVeiw_title = (int) (heightImage_title*0.4);
		int widthLinearLayout_Dialog = (WidthPoup-(MargenImageDialog*2));
		int heightDescripcion = (int) ((heightPopup_solo-(MargenImageDialog*2))*0.27);
		int heightEditText = (int) ((heightPopup_solo-(MargenImageDialog*2))*0.24);
		int anchoBotton_eng = widthLinearLayout_Dialog;

		// This full-screen wrapper centres the panel on the screen inside the caller's layout.
		LinearLayout Contador_linear = new LinearLayout(context);
		LinearLayout.LayoutParams LayoutP8 = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)); 
		Contador_linear.setLayoutParams(LayoutP8);
		Contador_linear.setGravity(Gravity.CENTER);
		linearLayout.addView(Contador_linear);


		LinearLayout LinearLayout_fondo_poup = (LinearLayout) Utils_componets_View.getView_Key(0, context, WidthPoup, heightPopup,"LOBBY_POPUP_LOGOUT_BACKGROUND_VIEW_IMAGE",3);
		LinearLayout_fondo_poup.setGravity(Gravity.CENTER);
		Contador_linear.addView(LinearLayout_fondo_poup);


		RelativeLayout linearLayout_title = (RelativeLayout) Utils_componets_View.getView(1, context, WidthPoup, heightImage_title);
		LinearLayout_fondo_poup.addView(linearLayout_title);


		// If the logo lookup or view creation throws, the popup is still built, only without the
		// logo.
		try{
			String VALOR = String.valueOf(Funciones_Utilidades.GetIDForKey("LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE"));
			CacheImageView Imagen_Fondo_Button_Back = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(5,MenuManager.getMe(),widthLogo,heightVeiw_title,VALOR,RelativeLayout.CENTER_HORIZONTAL,0, (int) (heightImage_title*0.6), 0, 0,RelativeLayout.CENTER_IN_PARENT);
			linearLayout_title.addView(Imagen_Fondo_Button_Back);

		}catch(Exception c){				
		}


		// The close image is a square as high as the logo strip, aligned to the title's right, and
		// a failure here also just leaves it out.
		try{
			String VALOR = String.valueOf(Funciones_Utilidades.GetIDForKey("LOBBY_POPUP_LOGOUT_CLOSE_IMAGE"));
			CacheImageView Imagen_Fondo_Button_Back = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(5, MenuManager.getMe(),heightVeiw_title, heightVeiw_title, VALOR,RelativeLayout.CENTER_HORIZONTAL,0, (int) ((double)heightVeiw_title/2), (int) ((double)heightVeiw_title/2), (int) ((double)MargenImageDialog/4),RelativeLayout.ALIGN_PARENT_RIGHT);
			linearLayout_title.addView(Imagen_Fondo_Button_Back);


		}catch (Exception e){


		}


		// The text set by this builder call is replaced on the next line by setText, so
		// LOBBY_TOUCH_LOGOUT_DESCRIPTION is shown while size and font come from this call.
		TextView TextView_Idioma_Title = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_TEXT_INPUT_LOGOUT"), widthLinearLayout_Dialog, heightDescripcion,null, Color.WHITE, 1, 0, 1, 0, Gravity.CENTER, "LOBBY_POPUP_LOGOUT_DESCRIPTION_INFO_FONT", Gravity.CENTER, 2, false);
		LinearLayout_fondo_poup.addView(TextView_Idioma_Title);
		TextView_Idioma_Title.setText(Funciones_Utilidades.Obtener_String_Key(context, "LOBBY_TOUCH_LOGOUT_DESCRIPTION"));


		LinearLayout heightEditText_linear = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, widthLinearLayout_Dialog, heightEditText,"LOBBY_POPUP_LOGOUT_BACKGROUND_EDIT_CODE_IMAGE",3, 0, (int)((double)MargenImageDialog/4), 0, 0);
		LinearLayout_fondo_poup.addView(heightEditText_linear);
		final EditText view_edittext_code = (EditText) Utils_componets_View.getView_Key_Margen_Font_Limit(3, context, "", widthLinearLayout_Dialog, heightEditText,"LOBBY_POPUP_LOGOUT_BACKGROUND_EDIT_CODE_IMAGE",3,2, 0, 2, 0, Gravity.CENTER, "LOBBY_POPUP_LOGOUT_EDITTEXT_CODE_FONT",  Gravity.CENTER|Gravity.LEFT,1, true);
		// A transparent background lets the container's edit-code background image show behind the
		// typed text.
		view_edittext_code.setBackgroundColor(Color.TRANSPARENT);
		heightEditText_linear.addView(view_edittext_code);

		LinearLayout heightEditText_linear_botton_eng = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, widthLinearLayout_Dialog, heightEditText,"LOBBY_POPUP_LOGOUT_BACKGROUND_BUTTON_CODE_IMAGE",3, MargenImageDialog, (int)((double)MargenImageDialog/2), MargenImageDialog, MargenImageDialog);
		LinearLayout_fondo_poup.addView(heightEditText_linear_botton_eng);  
		TextView TextView_Idioma = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "ENTER"),  anchoBotton_eng, heightEditText,"LOBBY_POPUP_LOGOUT_BACKGROUND_BUTTON_CODE_IMAGE",Color.WHITE, 1, 0,1, 0, Gravity.CENTER,  "LOBBY_POPUP_LOGOUT_TEXT_BUTTON_CODE_FONT", Gravity.CENTER, 1, true);
		heightEditText_linear_botton_eng.addView(TextView_Idioma);
		// A tap logs twice, then needs text that passes Utils.checkStr and equals the stored
		// CODE_LOBBY_TOUCH preference. A mismatch or an exception does nothing and shows no
		// message.
		TextView_Idioma.setOnClickListener( new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {

					Logger.debugSR1_Full("LOBBY_INICIO","Load CODEEEE 1","");
					Logger.debugSR1_Full("LOBBY_INICIO","Load CODEEEE 2","");
					if(Utils.checkStr(view_edittext_code.getText().toString()) && view_edittext_code.getText().toString().equals(Gestion_Lobby_Inicio.GetKeyPrefereLobby(context, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH))){

						// Lobby data is cleared before the process is ended below.
						Gestion_Lobby_Inicio.SetCleanInfo(context);
						// The application context plus FLAG_ACTIVITY_NEW_TASK is used because the
						// system fires this intent later, after this process has exited.
						Context mContext = context.getApplicationContext();
						Intent i = new Intent(mContext, Activity_Lobby_Inicio.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						// FLAG_CANCEL_CURRENT with request code 0 replaces any earlier pending
						// intent that matches this one.
						PendingIntent mPendingIntent = PendingIntent.getActivity(context,0, i, PendingIntent.FLAG_CANCEL_CURRENT);
						AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						// The alarm must be set before System.exit; it fires about 100 ms later by
						// wall-clock time and reopens Activity_Lobby_Inicio, and without it the
						// app would simply close.
						mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100L, mPendingIntent);
						System.exit(2);
					}
				}catch (Exception e){

				}
			}
		});


	}
}
