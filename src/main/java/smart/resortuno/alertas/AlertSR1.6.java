package smart.resortuno.alertas;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;

import com.facebook.share.model.ShareLinkContent;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.social.LinkedinLoginDialogFragment;
import smart.resortuno.social.TwitterLoginDialogFragment;

/**
 * Dialog that shows a title, a one-line message and a scrollable list of share buttons, and hands
 * the chosen button's payload to the matching social network.
 */
public class AlertSR1 extends DialogFragment {

	private Context context;
	private DialogFragment me=this;

	private String info_response="";
	private String title;
	private String message;

	String Array_Valores_Botones[];
	TreeMap<String, String> Botones;


	// Orders keys by their numeric value
	class MyComparator implements Comparator<String> {
		@Override
		public int compare(String a, String b) {
			Float c_a=Float.valueOf(a.toString());
			Float c_b=Float.valueOf(b.toString());

			return c_a.compareTo(c_b);
		}
	}


	private View CargarVistaMulti_Share(int tipo_accion_selected) {


		RelativeLayout Fondo_Alert_Multi=new RelativeLayout(context);
		LayoutParams rparams=new LayoutParams(
				Utils.getWidthDevice(context),
				Utils.getHeightDevice(context)
		);
		rparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Alert_Multi.setLayoutParams(rparams);
		Fondo_Alert_Multi.setGravity(Gravity.BOTTOM);

		RelativeLayout Alert_Multi=new RelativeLayout(context);
		LayoutParams rparams2=new LayoutParams(
				Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Background()
		);
		rparams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Alert_Multi.setLayoutParams(rparams2);


		//LOGO SUPERIOR
		LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
		RelativeLayout.LayoutParams rparams7=
				new RelativeLayout.LayoutParams(
						Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
						(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior()
				);
		rparams7.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rparams7.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(rparams7);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);

		Alert_Multi.addView(Fondo_Logo_Superior);
		Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				me.dismiss();
			}
		});


		//LOGO DETALLE SUPERIOR
		CacheImageView Logo_Superior = new CacheImageView(context);
		LinearLayout.LayoutParams rparams5=new LinearLayout.LayoutParams(
				Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
				(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior()
		);
		Logo_Superior.setLayoutParams(rparams5);
		Fondo_Logo_Superior.addView(Logo_Superior);
		Funciones_Utilidades.Obtener_Image_Template(
				context,
				Logo_Superior,
				8,
				"NAVIGATION_BAR_LOGO",
				Utils.getTamanioImageDownload(3, context),
				Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
				(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior(),
				0,
				0,
				4

		);


		//LOGO INFERIOR
		LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
		RelativeLayout.LayoutParams rparams8=
				new RelativeLayout.LayoutParams(
						Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
						(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Inferior()
				);
		rparams8.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(rparams8);
		Alert_Multi.addView(Fondo_Logo_Inferior);
		Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				me.dismiss();
			}
		});


		RelativeLayout Borde_Inferior_Alert=new RelativeLayout(context);
		RelativeLayout.LayoutParams rparams1=
				new RelativeLayout.LayoutParams(
						Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
						Clase_Configuracion_Alertas_System_Message.getTamanio_Total_Alerta_Con_Bordes()
				);
		Borde_Inferior_Alert.setLayoutParams(rparams1);
		rparams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Borde_Inferior_Alert.setPadding(
				(int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(),
				(int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(),
				(int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(),
				(int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde()

		);

		Alert_Multi.addView(Borde_Inferior_Alert);

		Funciones_Utilidades.Obtener_Image_Template(
				context,
				Borde_Inferior_Alert,
				1,
				Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(3, context),
				Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_System_Message.getTamanio_Total_Alerta_Con_Bordes(),
				0,
				4

		);




		// Borde_Inferior_Alert was added after both logo containers, so it is drawn over them.
		// Bringing a logo to the front lets it overlap the alert body instead.
		if (Clase_Configuracion_Alertas_System_Message.getLogo_Superior_Front()==true){
			Fondo_Logo_Superior.bringToFront();
		}

		if (Clase_Configuracion_Alertas_System_Message.getLogo_Inferior_Front()==true){
			Fondo_Logo_Inferior.bringToFront();
		}


		//DESDE AQUI COMIENZAN LAS CONFIGURACIONES DE LOS MENSAJES Y TITULOS



		//<!--TITULO-->
		LinearLayout Fondo_Titulo = new LinearLayout(context);
		LayoutParams rparams6 = new LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Titulo());
		rparams6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(rparams6);
		// The id lets the message containers below refer to the title with a BELOW rule.
		Fondo_Titulo.setId(Utils.getNumberId());

		TextView Texto_titulo = new TextView(context);
		LinearLayout.LayoutParams rparams10 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Texto_titulo.setLayoutParams(rparams10);

		Funciones_Utilidades.Pon_Atributos_texto(
				context
				,Clase_Configuracion_Alertas_System_Message.getKey_Font_Titulo()
				,Texto_titulo
				,4
				,Gravity.CENTER
				,0
				,0
				,0
				,0
		);

		Texto_titulo.setText(title);


		Fondo_Titulo.addView(Texto_titulo);

		Borde_Inferior_Alert.addView(Fondo_Titulo);

		LinearLayout Fondo_Mensaje = new LinearLayout(context);
		RelativeLayout.LayoutParams rparams11 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		rparams11.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
		Fondo_Mensaje.setLayoutParams(rparams11);

		Borde_Inferior_Alert.addView(Fondo_Mensaje);

		LinearLayout Fondo_Mensaje1 = new LinearLayout(context);
		LinearLayout.LayoutParams rparams12 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		Fondo_Mensaje1.setLayoutParams(rparams12);
		Fondo_Mensaje1.setOrientation(LinearLayout.VERTICAL);

		Fondo_Mensaje.addView(Fondo_Mensaje1);

		LinearLayout Fondo_Mensaje2 = new LinearLayout(context);
		LayoutParams rparams13 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rparams13.setMargins(0, 0, 0, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Margen_Mensaje_Botones());
		rparams13.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
		Fondo_Mensaje2.setLayoutParams(rparams13);

		TextView Texto_mensaje = new TextView(context);
		LinearLayout.LayoutParams rparams14 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		Texto_mensaje.setLayoutParams(rparams14);
		// A long message is cut to one line and ends with an ellipsis, because its box has a fixed
		// height.
		Texto_mensaje.setSingleLine();
		Texto_mensaje.setEllipsize(TextUtils.TruncateAt.END);

		Funciones_Utilidades.Pon_Atributos_texto(
				context
				,Clase_Configuracion_Alertas_System_Message.getKey_Font_Mensaje()
				,Texto_mensaje
				,4
				,Gravity.CENTER
				,0
				,0
				,0
				,0
		);
		Texto_mensaje.setText(message);

		Fondo_Mensaje2.addView(Texto_mensaje);
		Fondo_Mensaje1.addView(Fondo_Mensaje2);

		//RECUADRO DE BOTONES, MULTI-SHARE

		LinearLayout Fondo_Botones = new LinearLayout(context);
		RelativeLayout.LayoutParams rparams16 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Botones());
		rparams16.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Botones.setLayoutParams(rparams16);

		Borde_Inferior_Alert.addView(Fondo_Botones);

		// The buttons sit in a ScrollView of fixed height, so extra buttons scroll instead of
		// growing the alert.
		ScrollView Fondo_Botones1 = new ScrollView(context);
		FrameLayout.LayoutParams rparams17 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Botones());
		Fondo_Botones1.setLayoutParams(rparams17);
		Fondo_Botones.addView(Fondo_Botones1);
		Fondo_Botones1.addView(VistaArrayBotones_Multi_Share());

		Fondo_Alert_Multi.addView(Alert_Multi);

		return Fondo_Alert_Multi;
	}










	/**
	 * Builds one button per entry of Botones. Array_Valores_Botones must hold at least
	 * Botones.size() keys, in display order, and each key must exist in Botones. Otherwise the
	 * lookup fails or an index goes out of bounds.
	 */
	public View VistaArrayBotones_Multi_Share() {


		LinearLayout Botones_Alert;


		//VISTA QUE CONTIENEN LOS BOTONES DENTRO DEL SCROLLVIEW
		Botones_Alert = new LinearLayout(context);
		LinearLayout.LayoutParams rparams18 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Botones_Alert.setLayoutParams(rparams18);
		Botones_Alert.setOrientation(LinearLayout.VERTICAL);
		Botones_Alert.setGravity(Gravity.LEFT);

		for (int i = 0; i < Botones.size(); i++) {

			LinearLayout Fondo_Boton = new LinearLayout(context);
			LinearLayout.LayoutParams rparams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton());
			rparams1.setMargins((int)Clase_Configuracion_Alertas_System_Message.getMargen_Laterales_Botones(),
					(int)Clase_Configuracion_Alertas_System_Message.getAlto_Margen_Mensaje_Botones(),
					(int)Clase_Configuracion_Alertas_System_Message.getMargen_Laterales_Botones(),
					0);
			Fondo_Boton.setLayoutParams(rparams1);
			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);

			Funciones_Utilidades.Obtener_Image_Template(
					context,
					Fondo_Boton,
					2,
					Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button(),
					Utils.getTamanioImageDownload(3, context),
					(int)Clase_Configuracion_Alertas_System_Message.getAnchoBoton(),
					(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),
					0,
					4
			);

			// A missing field keeps these defaults, and malformed JSON is only logged. Either way
			// the button shows an empty label and carries id_share 0. OpenShare has no case for 0,
			// so tapping such a button does nothing and does not close the dialog.
			String id_name="";
			int id_share = 0;
			try {
				JSONObject obj = new JSONObject(Botones.get(Array_Valores_Botones[i]));
				if(obj.has("id_name")) {id_name=obj.getString("id_name");}
				if(obj.has("id_share")) {id_share=obj.getInt("id_share");}
			} catch (JSONException e) {
				e.printStackTrace();
			}


			// Copied into a final local because id_share is reassigned in the try block and cannot
			// be captured by the listener.
			final int id_shared=id_share;
			Fondo_Boton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					OpenShare(info_response, id_shared);
				}
			});

			TextView Texto_boton = new TextView(context);
			LinearLayout.LayoutParams rparams13 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Texto_boton.setLayoutParams(rparams13);

			Funciones_Utilidades.Pon_Atributos_texto(
					context
					,Clase_Configuracion_Alertas_System_Message.getKey_Font_Button()
					,Texto_boton
					,4
					,Gravity.CENTER
					,0
					,0
					,0
					,0
			);

			Texto_boton.setText(id_name);

			Fondo_Boton.addView(Texto_boton);

			// Swaps the button background while it is pressed
			Fondo_Boton.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// CANCEL also restores the normal image, so the pressed look does not stick
					// when a touch is cancelled.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Funciones_Utilidades.Obtener_Image_Template(
								context,
								Fondo_Boton,
								2,
								Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button_foco(),
								Utils.getTamanioImageDownload(3, context),
								(int)Clase_Configuracion_Alertas_System_Message.getAnchoBoton(),
								(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),
								0,
								0
						);

					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						Funciones_Utilidades.Obtener_Image_Template(
								context,
								Fondo_Boton,
								2,
								Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button(),
								Utils.getTamanioImageDownload(3, context),
								(int)Clase_Configuracion_Alertas_System_Message.getAnchoBoton(),
								(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),
								0,
								0
						);

					}

					// Returning false leaves the event unconsumed, so the click listener still
					// runs. Returning true would swap the images but stop OpenShare from being
					// called.
					return false;

				}
			});


			Botones_Alert.addView(Fondo_Boton);

		}
		return Botones_Alert;
	}




	/**
	 * Shares the JSON payload res on the network chosen by typeSelectedShare: 9 Facebook, 10 and
	 * 14 Twitter, 12 LinkedIn. Any other value does nothing and leaves the dialog open.
	 */
	public void OpenShare(String res, int typeSelectedShare){

		switch (typeSelectedShare) {
			case 9:
				// Facebook
				try {
					// The dialog is closed before the payload is parsed. If res is not valid JSON
					// (including the default empty info_response), the JSONException is only
					// logged and nothing is shared.
					me.dismiss();
				} catch (Exception e) {}

				try {
					JSONObject obj = new JSONObject(res);

					String name="";
					String caption="";
					String description="";
					String linkpreapp="";
					String image="";
					// Each field is read in its own try block, so a missing key leaves only that
					// value empty and the rest still load.
					try {name=obj.getString("name");} catch (Exception e) {}
					try {caption=obj.getString("caption");} catch (Exception e) {}
					try {description=obj.getString("description");} catch (Exception e) {}
					try {linkpreapp=obj.getString("link");} catch (Exception e) {}
					try {image=obj.getString("picture");} catch (Exception e) {}

					// Name and description both fall back to caption when empty.
					if(Utils.checkStr(name)==false){name=caption;}
					if(Utils.checkStr(description)==false){description=caption;}

					String quote="";

					Logger.debugSR1_Basic("FACEBOOK", "OPEN SHARE name:"+name+" caption: "+caption+" linkpreapp: "+linkpreapp+" image: "+image);


					//COMPROBAR LINK
					//------------------------------------------------------------------------------------------------------
					boolean isapp=false;
					// With no link in the payload, the app link saved under Login.LINK_APP is
					// used, and the share counts as an app share even if that stored value is
					// empty. A payload link counts as an app share only when it is a store details
					// URL.
					if(Utils.checkStr(linkpreapp)==false){
						try {
							String link_user = getActivity().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString(Login.LINK_APP, "");
							linkpreapp = link_user;
							isapp = true;
						} catch (Exception e) {	linkpreapp = "";}
					}else{
						if(linkpreapp.contains("https://market.android.com/details?id=") || linkpreapp.contains("https://play.google.com/store/apps/details?id=")){ isapp=true;
						}
					}

					// A quote is set only for app shares. It joins the non-empty parts: name "Spa"
					// and description "Open 24h" give "Spa - Open 24h", and name alone gives
					// "Spa".
					if(isapp==true) {
						if (Utils.checkStr(name) || Utils.checkStr(description)) {
							if (Utils.checkStr(name)) {
								if (Utils.checkStr(description)) {
									quote = name + " - " + description;
								} else {
									quote = name;
								}
							} else {
								if (Utils.checkStr(description)) {
									quote = description;
								}
							}
						}
					}
					//------------------------------------------------------------------------------------------------------


					ShareLinkContent content = new ShareLinkContent.Builder()
							.setContentTitle(name)
							.setImageUrl(Uri.parse(image))
							.setContentDescription(description)
							.setQuote(quote)
							.setContentUrl(Uri.parse(linkpreapp))
							.build();

					FuncionesSocial.publicaFacebook(content);


				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 10:
				// Twitter
				me.dismiss();
				Log.d("TWITTER", "CARGANDO TwitterLoginDialogFragment");
				TwitterLoginDialogFragment twittLogin= new TwitterLoginDialogFragment();
				twittLogin.setContext(context);
				twittLogin.setInfo(res);
				twittLogin.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");

				break;
			case 12:
				// LinkedIn
				Log.d("LINKEDIN", "1");
				me.dismiss();
				Log.d("LINKEDIN", "CARGANDO Tipo_SHARED_LINKEDIN");

				LinkedinLoginDialogFragment linkedinLoginDialogFragment=new LinkedinLoginDialogFragment();
				linkedinLoginDialogFragment.setContext(context);
				linkedinLoginDialogFragment.setInfo(res);
				linkedinLoginDialogFragment.show(MenuManager.getMeFragmentManager(), "tag");
				break;
			// Same handling as case 10.
			case 14:
				// Twitter
				me.dismiss();
				Log.d("TWITTER", "CARGANDO TwitterLoginDialogFragment");
				TwitterLoginDialogFragment newtwitterApp= new TwitterLoginDialogFragment();
				newtwitterApp.setContext(context);
				newtwitterApp.setInfo(res);
				newtwitterApp.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");

				break;
		}

	}

}
