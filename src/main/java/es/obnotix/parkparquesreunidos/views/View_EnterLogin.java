/*
 * Builds the login screen in code and validates its form. loadScreen lays out, inside a
 * ScrollView, a Facebook button, the privacy checkbox from View_GDPR, an "or" caption, email and
 * password rows from pinta_fila, a login button, a registration line from MultiTextView and a
 * forgot-password link, then attaches the click handlers. The two static id fields link these
 * steps: pinta_fila stores the generated EditText ids and checkFieldsCorrect later finds the
 * fields in the activity by those ids. The screen must therefore be built and attached to that
 * activity before the login handler validates. Every visible text is looked up by key in the
 * preload node.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.function.FuncionesViews;
import es.obnotix.parkparquesreunidos.function.Funciones_GPDR;
import es.obnotix.parkparquesreunidos.function.Funciones_Social;
import es.obnotix.parkparquesreunidos.function.Funciones_Visitor;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Login;
import es.obnotix.parkparquesreunidos.utils.UtilsTemplate;

import java.lang.reflect.Method;

import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class View_EnterLogin {

	/**
	 * Generated view id of the email EditText, written by pinta_fila for opc 1 and -1 until then.
	 * The field is static and shared, so building a second login screen overwrites the ids from
	 * the first.
	 */
	public static int id_field_email_login;
	public static int id_field_pass_login;
	
	

	public static View loadScreen(final FragmentActivity context, JsonNode nodoPrecarga,final FragmentManager fmanager) {
		
		// Reset before the rows are built so an id from an earlier screen is not reused. If
		// building stops before pinta_fila runs, findViewById(-1) finds no field and validation
		// reports MUST_FILL_FIELDS.
		id_field_email_login=-1;
		id_field_pass_login=-1;
		
		FuncionesViews.setEmailEnviado(context,"");
		
		try {

			int width_pantalla = 0;
			int alto_boton_iniciar = 0;

			LinearLayout.LayoutParams params_fila_boton_login;
			LinearLayout.LayoutParams params_fila_or;
			LinearLayout.LayoutParams params_img_left_facebook;
			LinearLayout.LayoutParams params_img_left;
			LinearLayout.LayoutParams paramsText;
			
			// Divider height is 0.3% of the screen height with a floor of 2 px. A 1920 px screen
			// gives (int) 5.76 = 5, while 600 px gives 1, which is raised to 2.
			int alto_divisor = (int) (Utils.getHeightDevice(context) * 0.003);

			
			if (alto_divisor < 2) {
				alto_divisor = 2;
			}
			
			width_pantalla = Utils.getWidthDevice(context);

			// Login button and form rows are 10% of the screen height. Text fields take 70% of the
			// width and icons 20%.
			alto_boton_iniciar = (int) (Utils.getHeightDevice(context) * 0.1);
			
			
			
			params_img_left_facebook = new LinearLayout.LayoutParams(
					(int) (Utils.getWidthDevice(context) * 0.2),
					 (int) (Utils.getHeightDevice(context) * 0.08));
			
			params_img_left = new LinearLayout.LayoutParams(
					(int) (Utils.getWidthDevice(context) * 0.2),
					 (int) (Utils.getHeightDevice(context) * 0.05));
			
			
			paramsText=new LinearLayout.LayoutParams(
					 (int) (Utils.getWidthDevice(context) * 0.7), alto_boton_iniciar);

		
			// Root view returned to the caller, fixed at full width and 90% of the screen height.
			// Its single vertical LinearLayout child grows with the content.
			ScrollView sv = new ScrollView(context);
			sv.setLayoutParams(new FrameLayout.LayoutParams(width_pantalla,
					(int) (Utils.getHeightDevice(context) * 0.9)));
			sv.setVerticalScrollBarEnabled(false);
			
			// 1º LINEAR LAYOUT VERTICAL
			LinearLayout ll = new LinearLayout(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width_pantalla,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setLayoutParams(params);
			// LINEAR LAYOUT VERTICAL FIN
			
			sv.addView(ll);

			LinearLayout.LayoutParams params_fila_divisor = new LinearLayout.LayoutParams(
					width_pantalla,
					alto_divisor);

			// Mismos parametros para el boton de Facebook, el de login y las filas del formulario
			params_fila_boton_login = new LinearLayout.LayoutParams(
					width_pantalla,
					(int) (Utils.getHeightDevice(context) * 0.1));

			LinearLayout idLinear = null;
			RelativeLayout rl=null;
			
				/**************** INICIO PARA LOGIN "O" *************/
				
				rl = new RelativeLayout(context);
				// Facebook row: the icon and a full-row centred label sit in one RelativeLayout.
				// The whole row is the click target set further down.
				rl.setGravity(Gravity.CENTER_VERTICAL);
				rl.setLayoutParams(params_fila_boton_login);
				ll.addView(rl);
			rl.setBackgroundColor(UtilsTemplate.color_boton_face);
		 ImageView imageView = new ImageView(context);	
				imageView.setLayoutParams(params_img_left_facebook);
				imageView.setImageResource(R.drawable.facebook_icon_park);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setPadding(0, (int)(Utils.getHeightDevice(context)*0.02), 0, 0);
				rl.addView(imageView);
				
				TextView text = new TextView(context);	
				text.setLayoutParams(params_fila_boton_login);
				rl.addView(text);
				
				Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(Funciones_Utilidades.Obtener_String_Key_Precarga(context,"INIT_WITH_FACEBOOK", nodoPrecarga), context,
						Color.WHITE, 12, UtilsTemplate.font_normal_titillium, false, text, 4, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
		
				
				// The "or" caption is created here but added only after the privacy checkbox. The
				// on-screen order is Facebook row, checkbox, caption, then the form.
				text = new TextView(context);	
				params_fila_or = new LinearLayout.LayoutParams(width_pantalla,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params_fila_or
						.setMargins(0, 0, 0, (int) (Utils.getWidthDevice(context) * 0.03));
				text.setLayoutParams(params_fila_or);
				
				Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(Funciones_Utilidades.Obtener_String_Key_Precarga(context,"OR_INIT_SESSION", nodoPrecarga), context,
						Color.BLACK, 12, UtilsTemplate.font_normal_titillium_bold, false, text, 4, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
		
				// The checkbox id is kept in a local so the Facebook handler can later read its
				// checked state through Funciones_GPDR.getIsCheckForId.
				int id_checkBoxPrivacity = Utils.getNumberId();
				View viewPrivacidad = View_GDPR.getViewCheckBoxPark(context,  nodoPrecarga, fmanager, id_checkBoxPrivacity, Utils.getNumberId());
				ll.addView(viewPrivacidad);
				
				
				ll.addView(text);
				
			
			// Email row first, which gets the IME next action, then the password row marked as
			// last. These calls fill id_field_email_login and id_field_pass_login, as the debug
			// log that follows prints.
			ll.addView(pinta_fila(1, context, nodoPrecarga, params_fila_divisor, params_fila_boton_login, paramsText,params_img_left,false));
		
			ll.addView(pinta_fila(2, context, nodoPrecarga, params_fila_divisor, params_fila_boton_login, paramsText,params_img_left,true));
			Logger.debugSR1_Basic("PARQUESPARK","ids checks: "+id_field_email_login+" "+id_field_pass_login);
		
			// Green login button. The click listener goes on this LinearLayout, not on the
			// TextView inside it.
			idLinear = new LinearLayout(context);
			idLinear.setLayoutParams(params_fila_boton_login);
			ll.addView(idLinear);
			idLinear.setBackgroundColor(UtilsTemplate.color_boton_verde);
		
			text = new TextView(context);	
			text.setLayoutParams(params_fila_boton_login);
			idLinear.addView(text);
			
			
			
			String texto_boton=Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ENTER_LOGIN", nodoPrecarga);
			
			Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(texto_boton, context,
					Color.WHITE, 13, UtilsTemplate.font_normal_titillium_bold, true, text, 4, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context)/2, Utils.getTamanioMargenTemplatePorcent(context), 0);
			
			
			text = new TextView(context);	
			text.setLayoutParams(new LinearLayout.LayoutParams(width_pantalla,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			ll.addView(text);
			Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key("", context,
					Color.BLACK, 12, UtilsTemplate.font_normal_titillium_bold, false, text, 4, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), Utils.getTamanioMargenTemplatePorcent(context), 0);

			// Registration line: the first string is shown as plain text and the second as a
			// clickable, underlined link to the registration screen.
			MultiTextView(context, text,
					Funciones_Utilidades.Obtener_String_Key_Precarga(context,"PARQUES_REGISTRY", nodoPrecarga),
					Funciones_Utilidades.Obtener_String_Key_Precarga(context,"PARQUES_REGISTRY2", nodoPrecarga));
			
			// Last reuse of the text variable: it now holds the forgot-password link, which the
			// recovery listener below attaches to. Reassigning text between here and that listener
			// would move the handler to another view.
			text = new TextView(context);	
			LinearLayout.LayoutParams params42 = new LinearLayout.LayoutParams(
					width_pantalla, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			params42.setMargins(Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context)*2);

			
			text.setLayoutParams(params42);
			ll.addView(text);
			
			Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(Funciones_Utilidades.Obtener_String_Key_Precarga(context,"FORGOT_PASSWORD", nodoPrecarga), context,
					Color.BLACK, 11, UtilsTemplate.font_normal_titillium_bold, true, text, 4, Gravity.CENTER, 0, 0, 0, 0);
			
			Utilidades.Texto_Subrayado(text);
			
											

			/*******ACTIONS ***************/
			/** EVENTOS BOTON LOGIN **/
			
			idLinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Connectivity is checked first, then the fields. A null result_check means
					// the form passed; otherwise result_check is a preload key whose text is shown
					// in a toast.
					boolean checkConnection= Funciones_aux.NoHayConexion(context);
					if(checkConnection){
						FuncionesUtils.createToast(context, fmanager, 
								Utils.getNameApp(context),
								Funciones_Utilidades.Obtener_String_Key_Precarga(context,
										"NO_CONNECTION", nodoPrecarga));
					}else{
						
						Class_User_Info_Login user=checkFieldsCorrect(context);
						if(!Utils.checkStr(user.getResult_check())){
							//Calling Visitor data
							if(Funciones_Visitor.checkFirtTimeCallComplexList(context)){
								FuncionesViews.CallLoginUser(context, user);
							}else{
								Funciones_Visitor.callVisitorAndActions(100,context,"");
							}
						}else{
							FuncionesUtils.createToast(context, fmanager, 
									Utils.getNameApp(context),
									Funciones_Utilidades.Obtener_String_Key_Precarga(context,
											user.getResult_check(), nodoPrecarga));
						}
					}
				}
			});
			
			

			/** EVENTOS BOTON FACEBOOK **/
			rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Facebook login checks the privacy checkbox before connectivity, so an
					// unchecked box shows MUST_ACCEPT_TERMS even when offline.
					boolean checked =Funciones_GPDR.getIsCheckForId(context, id_checkBoxPrivacity);
				
					if(checked){
						
						boolean checkConnection= Funciones_aux.NoHayConexion(context);
						if(checkConnection){
							FuncionesUtils.createToast(context, fmanager, 
									Utils.getNameApp(context),
									Funciones_Utilidades.Obtener_String_Key_Precarga(context,
											"NO_CONNECTION", nodoPrecarga));
						}else{
							
							Funciones_Social.CallFacebookInfo();
						}
					}else{
						FuncionesUtils.createToast(context, fmanager, 
								Utils.getNameApp(context),
								Funciones_Utilidades.Obtener_String_Key_Precarga(context,
										"MUST_ACCEPT_TERMS", nodoPrecarga));
					}
				}
			});
			
			/** EVENTOS BOTON RECUPERACION CONTRASEÑA **/
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				
					boolean checkConnection= Funciones_aux.NoHayConexion(context);
					if(checkConnection){
						FuncionesUtils.createToast(context, fmanager, 
								Utils.getNameApp(context),
								Funciones_Utilidades.Obtener_String_Key_Precarga(context,
										"NO_CONNECTION", nodoPrecarga));
					}else{
						
						// Recovery is started only when a connection is available; offline, the
						// NO_CONNECTION toast is shown instead.
						FuncionesViews.recuperaContrasena(context);
					}
				}
				
			});


			/**************** FIN PARA LOGIN "O" *************/
			
			
			return sv;

		} catch (Exception e) {
			// Any exception while building returns null instead of a view, so the caller receives
			// no screen.
			e.printStackTrace();
			Logger.debugSR1_Basic("PARQUESPARK","ERROR PANTALLA");
			return null;
		}

	}
	/**
	 * Oculta el teclado y limpia las pantallas de login
	 * @param context
	 */
	public static void entrar_action(FragmentActivity context) {
		
		Almacen_Navegacion.hideKeyboard(context);
		
		FuncionesViews.limpia_todas_las_pantallas_de_login();
		
	}
	
	/**
	 * Metodo para pintar las lineas de texto que se quieran
	 * 
	 * @param opc
	 *            1 = campo Email | 2 = campo Contraseña
	 * @param contenedor
	 * @return fila con el divisor, el icono y el campo de texto
	 */
	public static View pinta_fila(int opc, Context contenedor, JsonNode nodoPrecarga, LinearLayout.LayoutParams params_fila_divisor
			, LinearLayout.LayoutParams params_fila_formulary, LinearLayout.LayoutParams paramsEdit, LinearLayout.LayoutParams paramsIcon, boolean isLastField) {

		// Each call takes a fresh id from Utils.getNumberId and, for opc 1 or 2, stores it in the
		// matching static field. Any other opc leaves key empty and icon 0 and does not store the
		// id. The row then has a divider, an empty image slot and an unstyled EditText with no
		// hint.
		LinearLayout linea = new LinearLayout(contenedor);
		ImageView img;
		EditText edit;

		FrameLayout lin = null;

		String key = "";
		boolean checkPass=false;
		int icon=0;
		
		linea.setOrientation(LinearLayout.VERTICAL);
		linea.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Añadimos el divisor
		
		lin = new FrameLayout(contenedor);
		// A thin coloured divider above each row, sized by params_fila_divisor.
		lin.setLayoutParams(params_fila_divisor);
		lin.setBackgroundColor(UtilsTemplate.color_raya);
		linea.addView(lin);
		
		
		// Añadimos el contenido
		LinearLayout lin3 = new LinearLayout(contenedor);
		lin3.setOrientation(LinearLayout.HORIZONTAL);
		lin3.setGravity(Gravity.CENTER_VERTICAL);
		lin3.setLayoutParams(params_fila_formulary);
		linea.addView(lin3);
		lin3.setBackgroundColor(UtilsTemplate.color_fondo_edit);

		int idCampo = Utils.getNumberId();

			switch (opc) {
			case 1:
				icon = R.drawable.user_icon;
				id_field_email_login=idCampo;
				key = "EMAIL";
				break;
			case 2:
				icon = R.drawable.pass_icon;
				id_field_pass_login=idCampo;
				checkPass=true;
				key = "LOGIN_PASSWORD";
				break;
			
			}

			
			//Image
			img = new ImageView(contenedor);
			img.setLayoutParams(paramsIcon);
			if(icon!=0){
				img.setImageResource(icon);
			}
			
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);

			lin3.addView(img);
			
			
			edit = new EditText(contenedor);
			edit.setId(idCampo);
			edit.setLayoutParams(paramsEdit);
			
			lin3.addView(edit);
			
			// Text styling, hint and input type apply only when opc matched a field and set a key.
			if(Utils.checkStr(key)){
				Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key("", contenedor,
					Color.BLACK, 12, UtilsTemplate.font_normal_titillium, false, edit, 5, Gravity.LEFT|Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(contenedor), 0, Utils.getTamanioMargenTemplatePorcent(contenedor), 0);
				edit.setHint(Funciones_Utilidades.Obtener_String_Key_Precarga(contenedor,key, nodoPrecarga));
				edit.setHintTextColor(UtilsTemplate.color_texto_hint);
				edit.setBackgroundColor(Color.TRANSPARENT);
				// The password row masks input through TEXT_VARIATION_PASSWORD combined with
				// CLASS_TEXT, while the email row is limited to one line.
				if(checkPass){
					edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
				}else{
					edit.setSingleLine();
				}
				
				// Only fields that are not last get IME_ACTION_NEXT, which moves focus from email
				// to password. The last field keeps the default action.
				if(!isLastField){
					//siguiente campo
					edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				}
			}

		return linea;
	}
	/**
	 * Metodo para comprobar la validez de los campos del formulario.
	 * 
	 * @return usuario cuyo result_check es la clave de la precarga donde se
	 *         encuentra el texto del error, null en caso de todos los campos
	 *         correctos
	 */
	public static Class_User_Info_Login checkFieldsCorrect(
			final FragmentActivity context) {

		String email_login, pass_login,pass_original;
		
		// Always returns a user object. result_check stays null when the form is valid; otherwise
		// it holds PASSWORDS_MIN_LENGTH, EMAIL_IS_INCORRECT or MUST_FILL_FIELDS.
		Class_User_Info_Login user=new Class_User_Info_Login("", "", "");

		user.setResult_check(null);

		try {
			
			Logger.debugSR1_Basic("PARQUESPARK","ids checks: "+id_field_email_login+" "+id_field_pass_login);
			// email y pass
			EditText email_login_edit = (EditText) context.findViewById(id_field_email_login);
			EditText email_login_pass = (EditText) context.findViewById(id_field_pass_login);

			email_login = email_login_edit.getText().toString();
			pass_login = email_login_pass.getText().toString();
			pass_original=pass_login;
			// The length check below uses pass_original, while the user object receives only the
			// Utils.toMd5 result.
			pass_login=Utils.toMd5(pass_login);
			
			Logger.debugSR1_Basic("PARQUESPARK"," checks: "+email_login);
			
			if (Utils.checkStrTrim(email_login)&& Utils.checkStrTrim(pass_original)) {
				if (email_login.contains("@") && email_login.contains(".")) {

					if (pass_original.length() < 6) {
						user.setResult_check("PASSWORDS_MIN_LENGTH");
					} else {
						user.setEmail(email_login);
						user.setPassword(pass_login);
					}
				}else{
					user.setResult_check("EMAIL_IS_INCORRECT");
				}
			}else{

				user.setResult_check("MUST_FILL_FIELDS");
			}
	
		

		} catch (Exception e) {

			e.printStackTrace();
			// Failures such as a field not found in this activity are reported as
			// MUST_FILL_FIELDS. In that case findViewById returns null and the getText call
			// throws.
			user.setResult_check("MUST_FILL_FIELDS");
		}

		return user;

	}

	/**
	 * Metodo que permite añadir un color y un evento a una parte de la cadena de
	 * caracteres
	 * 
	 * @param context
	 * @param v
	 * @param texto
	 * @param texto_enlace
	 */
	public static void MultiTextView(final FragmentActivity context,
			 TextView v, String texto, String texto_enlace) {
		// Builds texto, a space, then texto_enlace, with one span on each text part. Each span
		// range is taken right after its append as [length - part length, length). For "Abc" and
		// "Reg" the spans cover 0..3 and 4..7, and the space gets no span.
		SpannableStringBuilder builder = new SpannableStringBuilder("");

		builder.append(texto);

		// The first span is clickable but does nothing and turns the underline off, so the caption
		// looks like plain text.
		builder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
			}

			public void updateDrawState(TextPaint ds) {

				ds.setUnderlineText(false);
			}
		}, builder.length() - texto.length(), builder.length(), 0);

		builder.append(" ");

		builder.append(texto_enlace);

		builder.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// Tapping the link opens the registration screen.
				FuncionesViews.pantalla_login_registro(context);
			}

			public void updateDrawState(TextPaint ds) {
				ds.setColor(Color.BLACK);
				try {
					// Looks up setUnderlineText(int, float) on TextPaint by reflection to draw a
					// black underline 2.0 thick. If the lookup or the call fails, the standard
					// boolean underline is used instead.
					Method m = TextPaint.class
							.getMethod(
									"setUnderlineText",
									new Class[] { Integer.TYPE, Float.TYPE });
					m.invoke(ds, new Object[] { Color.BLACK, 2.0F });
				} catch (Exception localException) {
					ds.setUnderlineText(true);
				}
			}
		}, builder.length() - texto_enlace.length(), builder.length(), 0);

		// LinkMovementMethod delivers taps to ClickableSpan; without it the link would not
		// respond.
		v.setMovementMethod(LinkMovementMethod.getInstance());
		v.setText(builder, TextView.BufferType.SPANNABLE);
	}

		


}
