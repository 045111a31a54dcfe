/*
 * Builds the social-registration screen in code. Cargar_Template_Register_Social sizes the
 * caller's info_con to the fragment and wraps it in a container. Cargar_Info_Register_Social then
 * fills that same info_con with a full-screen background, a logo band, a prompt, two social
 * buttons from getButtonSocial and an underlined "register later" link. Every size is a fraction
 * of the screen taken from View_Tab_View_AND_Button. Each button and the link opens an AlertStay
 * dialog on Activity_Principal's fragment manager, with its two answer labels stored under keys
 * "1" and "2".
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;

import java.util.TreeMap;

import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds no state; all members are static builders that return or fill views and never keep
 * references to them.
 */
public class View_Inicial_Register_Social {

	/*********************************************************************************************************************************+
	 * Carga LA ESTRUCTURA De la pantalla del registro social
	 ************************************************************************************************************************************/
	public static View Cargar_Template_Register_Social(Context con, LinearLayout info_con) {


		//---------------------- plantilla del fragmento ------------------------------
		LinearLayout plantilla = new LinearLayout(con);
		// Centers info_con inside the wrapper when the wrapper is larger than its child.
		plantilla.setGravity(Gravity.CENTER); 
		plantilla.setLayoutParams(new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
		// Setting a listener, even an empty one, makes the wrapper clickable, so taps on empty
		// areas stop here instead of reaching whatever lies behind the fragment.
		plantilla.setOnClickListener(new View.OnClickListener() { //controlar para que no clickes en lo de fondo que hay detras
			@Override
			public void onClick(View v) { } });

			// info_con gets exactly the fragment size, so it fills the wrapper completely.
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
			info_con.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			info_con.setOrientation(LinearLayout.VERTICAL);
			info_con.setLayoutParams(parms);
			info_con.setOnClickListener(new View.OnClickListener() { //controlar para que no clickes en lo de fondo que hay detras
				@Override
				public void onClick(View v) { } });

				// The fragment background shows wherever the content added later does not cover
				// info_con.
				info_con.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
				//--------------------------------------------------------------------------

				plantilla.addView(info_con);

				// Returns the wrapper, which the caller must attach itself; info_con stays
				// reachable through the caller's own reference, so it can be filled before or
				// after attaching.
				return plantilla;
	}


	/*********************************************************************************************************************************+
	 * Carga las options del registro social
	 ************************************************************************************************************************************/
	public static void Cargar_Info_Register_Social(Context con, LinearLayout info_con) {


		// The full-screen size, not the fragment size, is used for the background layers, so they
		// may extend past the fragment bounds.
		int alto_pantalla = View_Tab_View_AND_Button.getAltoPantalla();
		int ancho_pantalla = View_Tab_View_AND_Button.getAnchoPantalla();


		// The logo band is 52% of the screen height, while the logo inside it is only 17% tall and
		// centered, so the rest is padding; on a 1000 px tall screen that is a 520 px band with a
		// 170 px logo and about 175 px above and below it.
		int alto_logo = View_Tab_View_AND_Button.getAltoPantalla(0.52f);
		int ancho_logo = View_Tab_View_AND_Button.getAnchoPantalla();
		int separador_logo = View_Tab_View_AND_Button.getAltoPantalla(0.17f);
		int ancho_text = View_Tab_View_AND_Button.getAnchoPantalla();
		// Text blocks are 85% of the screen width and centered by the column's gravity.
		int rango_ancho = View_Tab_View_AND_Button.getAnchoPantalla(0.85f);

		int espacio_text = View_Tab_View_AND_Button.getAltoPantalla(0.02f);

		//----- 1_ creamos el plateller ------------
		RelativeLayout plateller = (RelativeLayout) Utils_componets_View.getView(1,con, ancho_pantalla, alto_pantalla);
		// The cast relies on type code 1 producing a RelativeLayout, whose children overlap so the
		// column can sit on top of the background image.
		info_con.addView(plateller);

		//------- Creamos la imagen de fondo -------
		ImageView imagen_fondo = new ImageView(con);
		imagen_fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_pantalla,alto_pantalla));
		imagen_fondo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imagen_fondo.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BACKGROUND);
		// Added before the column, so it is drawn underneath it.
		plateller.addView(imagen_fondo);

		//--------- creamos la column para colocar el logo, un text y las options -------------
		LinearLayout principal_column = (LinearLayout) Utils_componets_View.getView(0,con, ancho_pantalla, alto_pantalla);

		principal_column.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// Added after the background image, so the logo, text and buttons are drawn over it.
		plateller.addView(principal_column);


		//1_ (STAY logo - text) --------------

		LinearLayout imagen_logo = (LinearLayout) Utils_componets_View.getView(0,con, ancho_logo, alto_logo);
		imagen_logo.setGravity(Gravity.CENTER);
		principal_column.addView(imagen_logo);

		ImageView image_logo = new ImageView(con);
		image_logo.setLayoutParams(new LinearLayout.LayoutParams(ancho_text, separador_logo));
		image_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image_logo.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO);
		imagen_logo.addView(image_logo);


		TextView text_spaslud = new TextView(con);
		// The bottom margin of 2% of the screen height separates the prompt from the first social
		// button.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(rango_ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
		text_spaslud.setGravity(Gravity.CENTER);
		parms.setMargins(0, 0, 0, espacio_text);
		text_spaslud.setLayoutParams(parms);
		text_spaslud.setTextColor(Color.parseColor("#ffffff"));
		text_spaslud.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(con,15));
		text_spaslud.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS,con));
		// The prompt is looked up by key, so its wording comes from the string tables and not from
		// this class.
		text_spaslud.setText(Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "STAY_REGISTER_SCREEN_TEXT"));
		principal_column.addView(text_spaslud);


		//2_ (index 0 )  (button social) -- FACEBOOK ------- 
		principal_column.addView(getButtonSocial(con,0));

		//3_ (index 1 )  (button social) -- GOOGLE + ------- 
		principal_column.addView(getButtonSocial(con,1));


		//Register Later ------- 

		TextView text_register_later = new TextView(con);
		// A new params object is needed because the previous one is still attached to the prompt;
		// changing it would also move the prompt.
		parms = new LinearLayout.LayoutParams(rango_ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
		text_register_later.setGravity(Gravity.CENTER);
		// This time the margin is above the link, spacing it from the last social button.
		parms.setMargins(0, espacio_text, 0, 0);
		text_register_later.setLayoutParams(parms);
		text_register_later.setTextColor(Color.parseColor("#ffffff"));
		text_register_later.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(con,12));
		text_register_later.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS,con));
		text_register_later.setText(Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "I_DONT_WANT_TO_REGISTER_NOW"));
		principal_column.addView(text_register_later);

		//------------- subrayamos el texto -----------------

		text_register_later.setPaintFlags(text_register_later.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);

		// Tapping the link opens a confirmation dialog identified as POPUP_ENTER_NOREGISTER,
		// showing the NO_REGISTER_DISCLAIMER text.
		text_register_later.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Any exception while building or showing the dialog is discarded, so the tap then
				// has no visible effect.
				try{

					AlertStay newMessage_asl = new AlertStay();
					// TreeMap keeps the keys sorted, so "1" (keep registering) always comes before
					// "2" (yes).
					TreeMap<String,String> buttonVaules_asl = new TreeMap<String,String>();
					buttonVaules_asl.put("1",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "NO_I_WANT_TO_REGISTER")); 
					buttonVaules_asl.put("2",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "YES"));
					newMessage_asl.init(Activity_Principal.getMe(), "POPUP_ENTER_NOREGISTER", "", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "NO_REGISTER_DISCLAIMER"), 0, 0, buttonVaules_asl,0);
					newMessage_asl.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");

				}catch (Exception e){}

			}
		});

	}



	//------------------- BOTTON PARA LA OPCION DEL SOCIAL -------------------------------------

	public static View getButtonSocial(Context con, int index){

		// The top margin, 2% of the screen height, spaces consecutive buttons when they are
		// stacked in the column.
		int separador_button = View_Tab_View_AND_Button.getAltoPantalla(0.02f); //margen superior para separar los botones
		int alto_button = View_Tab_View_AND_Button.getAltoPantalla(0.1f);
		int ancho_button = View_Tab_View_AND_Button.getAnchoPantalla(0.9f);
		// Although named as a width, this value is 10% of the screen height and is passed as the
		// height of the icon block, so the block is exactly as tall as the button.
		int ancho_button_center = View_Tab_View_AND_Button.getAltoPantalla(0.1f);

		int size_logo = View_Tab_View_AND_Button.getAltoPantalla(0.04f);


		// The label uses image_logo_alto (10% of the screen height) as its height, filling the
		// button vertically; image_logo_ancho is 4% of the height, which makes the icon square
		// with size_logo.
		int image_logo_ancho = View_Tab_View_AND_Button.getAltoPantalla(0.04f);
		int image_logo_alto = View_Tab_View_AND_Button.getAltoPantalla(0.1f);


		// Held as a double so the 0.35 and 0.55 fractions are multiplied exactly and then
		// truncated by the int casts; on a 1080x1920 screen the button is 972 px wide, the icon
		// block 340 px and the label 534 px, which together use 874 px.
		double expand_width = ancho_button;

		// Becomes true only for indices 0 to 2; any other index returns a bare button with no
		// background, icon, label or click handling.
		boolean disied_button = false;

		String popup_key = null;
		String message_key = null;

		//---------- creamos el boton -------

		LinearLayout button = (LinearLayout) Utils_componets_View.getView_Margen(8,con,ancho_button,alto_button,0,separador_button,0,0);
		// The icon block takes the left 35% of the button and centers the icon inside it.
		LinearLayout button_center = (LinearLayout) Utils_componets_View.getView_Margen(8,con,(int)(expand_width*(0.35)),ancho_button_center,0,0,0,0);
		button_center.setGravity(Gravity.CENTER);
		button.addView(button_center);

		ImageView image_logo = new ImageView(con); //EL LOGO
		LinearLayout.LayoutParams parms_logo = new LinearLayout.LayoutParams(image_logo_ancho, size_logo);
		image_logo.setLayoutParams(parms_logo);
		image_logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button_center.addView(image_logo);

		TextView text_logo = new TextView(con); //EL TEXT LOGO
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams((int)(expand_width * 0.55), image_logo_alto);
		// The label sits right of the icon block, left aligned and vertically centered.
		text_logo.setGravity(Gravity.LEFT|Gravity.CENTER); //alineacion izq y centrado vertical
		parms.setMargins(0, 0, 0, 0);
		text_logo.setLayoutParams(parms);
		text_logo.setSingleLine();
		text_logo.setTextColor(Color.parseColor("#ffffff"));
		text_logo.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(con,15));
		text_logo.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS,con));
		button.addView(text_logo);


		// The index chooses the button background, the icon, the fixed label and the two keys the
		// dialog needs: popup_key names the dialog and message_key is resolved into its text.
		switch(index){

		case 0: //facebook

			disied_button =true;

			button.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_FACEBOOK);
			image_logo.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_FACEBOOK);
			text_logo.setText("Facebook");

			popup_key = "POPUP_SYNC_FACEBOOK";
			message_key = "WANT_LINK_FACEBOOK_PROFILE";

			break;

		case 1: //google +

			disied_button =true;

			button.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_GOOGLE);
			image_logo.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_GOOGLE);
			text_logo.setText("Google +");

			popup_key = "POPUP_SYNC_GOOGLE_PLUS";
			message_key = "WANT_LINK_GOOGLE_PLUS_PROFILE";

			break;


		case 2: //linkedin

			disied_button =true;

			button.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_LINKEDIN);
			image_logo.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_LINKEDIN);
			text_logo.setText("Linkedin");

			popup_key = "POPUP_SYNC_LINKEDIN";
			message_key = "WANT_LINK_LINKEDIN_PROFILE";

			break;

			// Leaves both keys null and disied_button false, so no listener is attached below.
			default:
				break;

		}




		if(disied_button==true){

			// The keys are reassigned in the switch, so final copies are needed for the anonymous
			// listener to capture them.
			final String popup_key_final = popup_key;
			final String message_key_final = message_key;

			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					try{

						AlertStay newMessage_asl = new AlertStay();
						TreeMap<String,String> buttonVaules_asl = new TreeMap<String,String>();
						// The NO and YES labels are looked up at tap time, not when the button is
						// built.
						buttonVaules_asl.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "NO"));
						buttonVaules_asl.put("2",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "YES"));
						// popup_key_final is passed as the dialog identifier unchanged, while
						// message_key_final is first resolved to display text.
						newMessage_asl.init(Activity_Principal.getMe(), popup_key_final, "", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), message_key_final), 0, 0, buttonVaules_asl, 0);
						newMessage_asl.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");

					}catch(Exception e){}
				}
			});

			// Returning false leaves the touch unconsumed, so normal click handling still runs and
			// onClick still fires.
			button.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {

					return false;
				}
			});
		}
		// Returned unattached; the caller adds it to its column, where the top margin takes
		// effect.
		return button; 


	}



}
