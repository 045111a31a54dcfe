/*
 * Builds the social-network registration screen in code, with no layout XML: a full-screen
 * background image, a skip label at the top, a logo, a title and three tappable social rows.
 * Cargar_Template_Perfil_Register_Social sizes, colours and wraps a LinearLayout container, and
 * Cargar_Info_Perfil_Register_Social appends the screen content to such a container. Every size is
 * taken from the screen and fragment dimensions that View_Tab_View_AND_Button reports. Each row
 * comes from getButtonSocial, which stores its check icon's view id in a static field of
 * Fragment_PerfilRegisterSocial. Taps on a row open an AlertStay yes/no dialog chosen from the
 * network's current link state.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.fragments.Fragment_PerfilRegisterSocial;
import es.obnotix.parkparquesreunidos.function.Funciones_Perfil_Register_Social;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static builders and keeps no state of its own; the only shared state it writes is the
 * check-icon id fields on Fragment_PerfilRegisterSocial.
 */
public class View_Perfil_Register_Social {



	/**
	 * Returns a new outer LinearLayout, centred and sized to the fragment, with linear_cima inside
	 * it. linear_cima is resized, recoloured and made vertical and top-centred here. It must not
	 * already have a parent, because addView throws IllegalStateException for a child that is
	 * already attached.
	 */
	public static View Cargar_Template_Perfil_Register_Social(final Context meAndroid, final LinearLayout linear_cima)
	{

		LinearLayout main_fondo = new LinearLayout (meAndroid);
		LinearLayout.LayoutParams params2= new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(),
				View_Tab_View_AND_Button.getAltoFragment());
		main_fondo.setGravity(Gravity.CENTER);
		main_fondo.setLayoutParams(params2);

		// The empty listener still matters: setting any click listener makes the view clickable,
		// so it consumes taps instead of letting them reach views behind it.
		main_fondo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}

		});
		//--------------------------------------------------------------------------------------------
		//CONTENIDO PRINCIPAL
		LinearLayout.LayoutParams params3= new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(),
				View_Tab_View_AND_Button.getAltoFragment() );
		linear_cima.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		linear_cima.setOrientation(LinearLayout.VERTICAL);
		linear_cima.setLayoutParams(params3);
		// Same reason as on main_fondo: taps on empty parts of the content area stop here.
		linear_cima.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}

		});
		linear_cima.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);

		//--------------------------------------------------------------------------------------------
		main_fondo.addView(linear_cima);

		// Callers receive the wrapper, not linear_cima, so the wrapper is what gets attached to
		// the screen.
		return main_fondo;
	}

	public static void Cargar_Info_Perfil_Register_Social(Context meAndroid, LinearLayout linear_cima)
	{
		// Appends content to linear_cima and returns nothing. The fragment-relative heights below
		// fix the proportions of the logo band, the logo and the skip label. The width helpers
		// with no argument supply their full widths.
		int ALTO_PANTALLA=View_Tab_View_AND_Button.getAltoPantalla();
		int ANCHO_PANTALLA=View_Tab_View_AND_Button.getAnchoPantalla();
		//------------------------------------------------------------------------------------------------------------------------
		//ALTO FRAGMENTS
		//PRINCIPAL
		int Anchofragment0i = View_Tab_View_AND_Button.getAltoPantalla(0.28f);
		int Anchofragment0 = View_Tab_View_AND_Button.getAnchoPantalla();
		//LOGOTIPO
		int Anchoimagen0i = View_Tab_View_AND_Button.getAltoPantalla(0.15f);
		int Anchoimagen0 = View_Tab_View_AND_Button.getAnchoPantalla();
		//CONTINUAR
		int Anchobtncontinuar0i = View_Tab_View_AND_Button.getAltoPantalla(0.08f);
		int Anchobtncontinuar0 = View_Tab_View_AND_Button.getAnchoPantalla();
		//ALINEACIONES
		int Separacionbtncontinuar=View_Tab_View_AND_Button.getAltoPantalla(0.04f);
		int Derechabtncontinuar=View_Tab_View_AND_Button.getAnchoPantalla(0.04f);
		int Separacionmargenlateral=View_Tab_View_AND_Button.getAnchoPantalla(0.2f);
		// The title's width is the full width minus two side margins. For example, if
		// getAnchoPantalla() gives 1000 and getAnchoPantalla(0.2f) gives 200, the title is 600
		// wide with 200 on each side, filling the 1000 exactly.
		int Anchopantallamargenlateral=(View_Tab_View_AND_Button.getAnchoPantalla()-(Separacionmargenlateral*2));
		//--------------------------------------------------------------------------------------------
		//FRAGMENT PRINCIPAL
		RelativeLayout linear_cima_componente=(RelativeLayout) Utils_componets_View.getView(1, 
				meAndroid,
				ANCHO_PANTALLA,
				ALTO_PANTALLA);

		// Type 1 must yield a RelativeLayout and type 0 a LinearLayout, or the casts here and
		// below throw ClassCastException.
		linear_cima.addView(linear_cima_componente);
		//FONDO
		ImageView fondo = new ImageView(meAndroid);
		LinearLayout.LayoutParams params18 = new LinearLayout.LayoutParams(ANCHO_PANTALLA,ALTO_PANTALLA);
		fondo.setLayoutParams(params18); 
		fondo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// CENTER_CROP fills the whole screen-sized frame, cropping the image rather than leaving
		// bands.
		fondo.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BACKGROUND);
		linear_cima_componente.addView(fondo);
		//CONTENIDO FRAGMENT
		LinearLayout linear_cima_Position= (LinearLayout) Utils_componets_View.getView(0, 
				meAndroid,
				ANCHO_PANTALLA,
				ALTO_PANTALLA);
		// A RelativeLayout with no positioning rules stacks its children at the top-left corner.
		// Adding this full-size column after the background image therefore draws all content on
		// top of the image.
		linear_cima_Position.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		linear_cima_componente.addView(linear_cima_Position);
		//--------------------------------------------------------------------------------------------
		//continuar
		TextView continuar = new TextView(meAndroid);
		LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(Anchobtncontinuar0,Anchobtncontinuar0i);
		continuar.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		// The label spans the full width, so right gravity plus this right margin places the text
		// at the right edge, inset by Derechabtncontinuar.
		params7.setMargins(0, 0, Derechabtncontinuar, 0);
		continuar.setLayoutParams(params7);
		continuar.setTextColor(Color.parseColor("#ffffff"));
		continuar.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(meAndroid,14));
		continuar.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, meAndroid));
		continuar.setText(Funciones_Utilidades.Obtener_String_Key(meAndroid, "SKIP"));
		linear_cima_Position.addView(continuar);

		// The skip label takes no action of its own; a tap only calls
		// Almacen_Navegacion_Park.Back_Navegation_View().
		continuar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Almacen_Navegacion_Park.Back_Navegation_View();

			}

		});
		//--------------------------------------------------------------------------------------------
		//INICIO CONTENIDO DINAMICO
		//LOGOTIPO
		LinearLayout linear_logo_container = (LinearLayout) Utils_componets_View.getView(0, 
				meAndroid,
				Anchofragment0,
				Anchofragment0i);
		// The band is taller than the logo (the 0.28f versus 0.15f helpers), so centring leaves
		// equal space above and below the logo.
		linear_logo_container.setGravity(Gravity.CENTER);
		linear_cima_Position.addView(linear_logo_container);

		ImageView logo = new ImageView(meAndroid);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Anchoimagen0,Anchoimagen0i);
		logo.setLayoutParams(params); 
		logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		logo.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO);
		linear_logo_container.addView(logo);
		//--------------------------------------------------------------------------------------------
		//TEXTO
		TextView titulo = new TextView(meAndroid);
		// Width WRAP_CONTENT is not used for the title; the fixed width keeps the centred text
		// inside the side margins so that long text wraps. The bottom margin separates it from the
		// first social row.
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(Anchopantallamargenlateral,LinearLayout.LayoutParams.WRAP_CONTENT);
		params4.setMargins(Separacionmargenlateral, 0, Separacionmargenlateral, Separacionbtncontinuar);
		titulo.setGravity(Gravity.CENTER);
		titulo.setLayoutParams(params4);
		titulo.setTextColor(Color.parseColor("#ffffff"));
		titulo.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(meAndroid,15));
		titulo.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, meAndroid));
		titulo.setText("Reg\u00edstrate con tu red social favorita");
		// After the title, the rows are added in position order 0, 1, 2, which is the order they
		// appear on screen.
		linear_cima_Position.addView(titulo);
		//--------------------------------------------------------------------------------------------
		//BOTONES SOCIALES
		linear_cima_Position.addView(getButtonSocial(meAndroid, 0));
		linear_cima_Position.addView(getButtonSocial(meAndroid, 1));
		linear_cima_Position.addView(getButtonSocial(meAndroid, 2));
	}





	// POSITION_REDSOCIAL: 0 Facebook, 1 Google+, 2 Linkedin
	public static View getButtonSocial (final Context meAndroid,  int POSITION_REDSOCIAL)
	{

		// Each call builds one horizontal row for one network. Heights come from the screen-height
		// helper, and every horizontal size is a share of the row width, so the children fill the
		// row exactly.
		int Separacionfiltro=View_Tab_View_AND_Button.getAltoPantalla(0.02f);
		int AnchofragmentbutonsocialDATA=View_Tab_View_AND_Button.getAltoPantalla(0.1f);
		int AnchofragmentbutonsocialALFA=View_Tab_View_AND_Button.getAnchoPantalla(0.9f);
		int AnchoRecorteAlpha=View_Tab_View_AND_Button.getAltoPantalla(0.1f);
		int Anchofragmentbutonsocial=AnchofragmentbutonsocialALFA;
		// The text slot takes half the row. The slots add up to 100% of the row width: spacer 5% +
		// icon box 20% + text 50% + spacer 10% + check 10% + spacer 5%. For a 900 px row that is
		// 45+180+450+90+90+45 = 900, less any pixel lost to int truncation.
		int a=(int) (Anchofragmentbutonsocial*0.5);
		int Alinearubicacionrecorte=View_Tab_View_AND_Button.getAltoPantalla(0.04f);
		int Anchoubicacionrecorte=View_Tab_View_AND_Button.getAltoPantalla(0.04f);
		int Alturanombresddeancho=View_Tab_View_AND_Button.getAltoPantalla(0.1f);
		int Buscasubenpxredes=(int) (Anchofragmentbutonsocial*0.1);
		int Anchotodospasodeanchofragment=(int) (Anchofragmentbutonsocial*0.05);

		//--------------------------------------------------------------------------------------------
		LinearLayout suelo = (LinearLayout) Utils_componets_View.getView_Margen(8, 
				meAndroid,
				Anchofragmentbutonsocial,
				AnchofragmentbutonsocialDATA,
				0,
				Separacionfiltro,
				0,
				0);
		// Vertical centring lines up the icon, text and check icon, whose heights differ from the
		// row height.
		suelo.setGravity(Gravity.CENTER_VERTICAL);
		//--------------------------------------------------------------------------------------------
		//BACKGROUND
		switch (POSITION_REDSOCIAL) {
		// Positions 0, 1 and 2 pick the row background. Any other position leaves the row with no
		// background, icon, text or listener.
		case 1:
			suelo.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_GOOGLE);
			break;
		case 0:
			suelo.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_FACEBOOK);
			break;
		case 2:
			suelo.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_LINKEDIN);
			break;
		default:
			break;
		}
		// This spacer sets the left inset before the icon box.
		FrameLayout relleno1= new FrameLayout(meAndroid);
		LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(Anchotodospasodeanchofragment,Alinearubicacionrecorte);
		relleno1.setLayoutParams(params11);
		suelo.addView(relleno1);
		
		//--------------------------------------------------------------------------------------------
		//RECORTE ICONO		
		
		LinearLayout recorte = (LinearLayout) Utils_componets_View.getView_Margen(8, 
				meAndroid,
				(int) (Anchofragmentbutonsocial*0.2),
				AnchoRecorteAlpha,
				0,
				0,
				0,
				0);
		// The icon box is 20% of the row width and centres the icon inside it; the icon's drawable
		// is set later, in the second switch.
		recorte.setGravity(Gravity.CENTER);
		suelo.addView(recorte);
		//--------------------------------------------------------------------------------------------
		//ICONO
		ImageView icono = new ImageView(meAndroid);
		LinearLayout.LayoutParams params20 = new LinearLayout.LayoutParams(Anchoubicacionrecorte,Alinearubicacionrecorte);
		icono.setLayoutParams(params20);
		icono.setScaleType(ImageView.ScaleType.FIT_CENTER);
		recorte.addView(icono);
		//--------------------------------------------------------------------------------------------
		//TEXTO
		TextView textobutton = new TextView(meAndroid);
		// The text slot is half the row width, and centred gravity places the network name in the
		// middle of that slot.
		LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams(a,Alturanombresddeancho);
		textobutton.setGravity(Gravity.CENTER);
		params21.setMargins(0, 0, 0, 0);
		textobutton.setLayoutParams(params21);
		// Single line keeps a long name from wrapping inside the fixed slot height.
		textobutton.setSingleLine();
		textobutton.setTextColor(Color.parseColor("#ffffff"));
		textobutton.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(meAndroid,15));
		textobutton.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, meAndroid));
		suelo.addView(textobutton);
		//--------------------------------------------------------------------------------------------
		FrameLayout relleno2= new FrameLayout(meAndroid);
		// This spacer is twice the side spacer, which separates the name from the check icon.
		LinearLayout.LayoutParams params22 = new LinearLayout.LayoutParams(Anchotodospasodeanchofragment*2,Alinearubicacionrecorte);
		relleno2.setLayoutParams(params22);
		suelo.addView(relleno2);

		//--------------------------------------------------------------------------------------------
		//ICONO CHECK
		ImageView iconcheck = new ImageView(meAndroid);
		// The check icon is given the same width share as the larger spacer, 10% of the row.
		LinearLayout.LayoutParams params23 = new LinearLayout.LayoutParams(Buscasubenpxredes,Alinearubicacionrecorte);
		iconcheck.setLayoutParams(params23);
		iconcheck.setScaleType(ImageView.ScaleType.FIT_CENTER);
		suelo.addView(iconcheck);

		//-----------------------------------------------------------------------------------------------
		iconcheck.setImageResource(R.drawable.check_social_white);
		// The trailing spacer mirrors relleno1, so the check icon does not touch the right edge.
		FrameLayout relleno4= new FrameLayout(meAndroid);
		LinearLayout.LayoutParams params25 = new LinearLayout.LayoutParams(Anchotodospasodeanchofragment,Alinearubicacionrecorte);
		relleno4.setLayoutParams(params25);
		suelo.addView(relleno4);
		//--------------------------------------------------------------------------------------------
		//ICONO CHECK 
		iconcheck.setVisibility(View.INVISIBLE);
		// The network codes passed to EnableSocialRed differ from the position numbers: position 1
		// uses 3, position 0 uses 1, and position 2 uses 4.
		switch (POSITION_REDSOCIAL) {
		case 1:
			icono.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_GOOGLE);
			textobutton.setText("Google +");
			// A fresh id is stored in a static field, so code that holds that field can find this
			// check icon by id. Building the same row again overwrites the stored id with the new
			// one.
			Fragment_PerfilRegisterSocial.iconcheck_google=Utils.getNumberId();
			iconcheck.setId(Fragment_PerfilRegisterSocial.iconcheck_google);
			if(Funciones_Perfil_Register_Social.EnableSocialRed(meAndroid,3)) 
			{
				iconcheck.setVisibility(View.VISIBLE);
			}
			suelo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The link state is read again at tap time rather than taken from build time,
					// so the dialog matches the current state even if the check icon is out of
					// date.
					boolean valorgogle=Funciones_Perfil_Register_Social.EnableSocialRed(meAndroid,3);
					try{
						if(valorgogle)
						{
					

							AlertStay miAlert = new AlertStay();
							// A TreeMap keeps its keys sorted, so iteration yields "1" (NO) before
							// "2" (YES).
							TreeMap<String, String> mireturnpopupmap = new TreeMap <String, String>();
							mireturnpopupmap.put("1",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"NO"));
							mireturnpopupmap.put("2",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"YES"));
							// When the network is linked, the dialog gets the UNSYNC tag and the
							// unlink question; when it is not linked, it gets the SYNC tag and the
							// link question.
							miAlert.init (Activity_Principal.getMe(),
									"POPUP_UNSYNC_GOOGLE_PLUS","", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"WANT_UNLINK")+" "+"Google+?",0,0,mireturnpopupmap,0);
							miAlert.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");



						}
						else
						{

							AlertStay miAlert = new AlertStay();
							TreeMap<String, String> mireturnpopupmap = new TreeMap <String, String>();
							mireturnpopupmap.put("1",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"NO"));
							mireturnpopupmap.put("2",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"YES"));
							miAlert.init (Activity_Principal.getMe(),
									"POPUP_SYNC_GOOGLE_PLUS","", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"WANT_LINK_GOOGLE_PLUS_PROFILE"),0,0,mireturnpopupmap,0);
							miAlert.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
						}
					}
					catch(Exception ex)
					{
						// A failure while building or showing the dialog is logged and the tap is
						// dropped, so the click handler does not crash the app.
						Log.e("View_Perfil_Register_Social", "Google+ link dialog could not be shown", ex);


					}

				}

			});
			// Returning false leaves the touch event unconsumed, so normal click handling still
			// runs and onClick fires.
			suelo.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch (View v, MotionEvent event)
				{
			
					return false;

				}

			});
		break;
		case 0:
			icono.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_FACEBOOK);
			textobutton.setText("Facebook");
			// The Facebook row follows the same pattern as the Google+ row, but with network code
			// 1 and the Facebook id field and dialog tags.
			Fragment_PerfilRegisterSocial.iconcheck_face=Utils.getNumberId();
			iconcheck.setId(Fragment_PerfilRegisterSocial.iconcheck_face);
			if(Funciones_Perfil_Register_Social.EnableSocialRed(meAndroid,1)) 
			{
				iconcheck.setVisibility(View.VISIBLE);
			}
			suelo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The link state is read again at tap time for the same reason as in the
					// Google+ row.
					boolean valorface=Funciones_Perfil_Register_Social.EnableSocialRed(meAndroid,1);
					try{
						if(valorface)
						{
					
							AlertStay miAlert = new AlertStay();
							TreeMap<String, String> mireturnpopupmap = new TreeMap <String, String>();
							mireturnpopupmap.put("1",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"NO"));
							mireturnpopupmap.put("2",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"YES"));
							miAlert.init (Activity_Principal.getMe(),
									"POPUP_UNSYNC_FACEBOOK","", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"WANT_UNLINK_FACEBOOK_PROFILE"),0,0,mireturnpopupmap,0);
							miAlert.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
							

						}
						else
						{
						
							AlertStay miAlert = new AlertStay();
							TreeMap<String, String> mireturnpopupmap = new TreeMap <String, String>();
							mireturnpopupmap.put("1",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"NO"));
							mireturnpopupmap.put("2",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"YES"));
							miAlert.init (Activity_Principal.getMe(),
									"POPUP_SYNC_FACEBOOK","", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"WANT_LINK_FACEBOOK_PROFILE"),0,0,mireturnpopupmap,0);
							miAlert.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
							

						}
					}
					catch(Exception ex)
					{
						Log.e("View_Perfil_Register_Social", "Facebook link dialog could not be shown", ex);


					}

				}

			});
			// Returns false so that the tap still reaches the click listener.
			suelo.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch (View v, MotionEvent event)
				{
		
					return false;

				}

			});
		break;
		case 2:
			icono.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_LINKEDIN);
			textobutton.setText("Linkedin");
			// The LinkedIn row uses network code 4 and stores its check icon's id in
			// iconcheck_linkedin.
			Fragment_PerfilRegisterSocial.iconcheck_linkedin=Utils.getNumberId();
			iconcheck.setId(Fragment_PerfilRegisterSocial.iconcheck_linkedin);
			if(Funciones_Perfil_Register_Social.EnableSocialRed(meAndroid,4)) 
			{
				iconcheck.setVisibility(View.VISIBLE);
			}
			suelo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The link state is read when the row is tapped, not when it is built.
					boolean valorlinkedin=Funciones_Perfil_Register_Social.EnableSocialRed(meAndroid,4);
					try{
						if(valorlinkedin)
						{
						
							AlertStay miAlert = new AlertStay();
							TreeMap<String, String> mireturnpopupmap = new TreeMap <String, String>();
							mireturnpopupmap.put("1",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"NO"));
							mireturnpopupmap.put("2",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"YES"));
							miAlert.init (Activity_Principal.getMe(),
									"POPUP_UNSYNC_LINKEDIN","", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"WANT_UNLINK_LINKEDIN_PROFILE"),0,0,mireturnpopupmap,0);
							miAlert.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
							

						}
						else
						{

							AlertStay miAlert = new AlertStay();
							TreeMap<String, String> mireturnpopupmap = new TreeMap <String, String>();
							mireturnpopupmap.put("1",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"NO"));
							mireturnpopupmap.put("2",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"YES"));
							miAlert.init (Activity_Principal.getMe(),
									"POPUP_SYNC_LINKEDIN","", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"WANT_LINK_LINKEDIN_PROFILE"),0,0,mireturnpopupmap,0);
							miAlert.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
							

						}
					}
					catch(Exception ex)
					{
						Log.e("View_Perfil_Register_Social", "LinkedIn link dialog could not be shown", ex);


					}

				}

			});
			suelo.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch (View v, MotionEvent event)
				{
			
					return false;

				}

			});
			

		break;
		// An unknown position gets no listener, so the row returned for it ignores taps and has no
		// content.
		default:
			break;
		}

		//--------------------------------------------------------------------------------------------
		return suelo;
	}






}
