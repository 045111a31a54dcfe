/*
 * Builds and runs the screen where the user links or unlinks Facebook, Twitter and LinkedIn
 * accounts with the server. onCreateView builds an empty scrollable frame, then a no-op AsyncTask
 * fills it later from onPostExecute with a skip label, a logo, two texts and a row of social
 * buttons. Popup choices come back through optionTabButtonAction, and login data from the sync
 * dialogs through optionTabButtonActionExtends; both start WebServices calls tagged with a type
 * code. onResponse matches each code to the prefs and switch update for that network. The views,
 * the context, the dialog and the net callback are static fields shared by every instance.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.FacebookSyncDialogFragment;
import smart.resortuno.social.LinkedinSyncDialogFragment;
import smart.resortuno.social.TwitterLoginDialogFragment;
import smart.resortuno.social.UtilsSocialFragments;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentSocialNetworks extends Fragment implements TabButtonControl, NetworkInterface, FragmentControl, FragmentControlExtends {

	/**
	 * Static context shared by all static builders and handlers; onCreateView sets it, and
	 * onDestroy clears it only when this instance is still the current net.
	 */
	static Context context;
	static View view;
	static LinearLayout Layout_root;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Margen;
	static int id_Template;
	/**
	 * Current callback instance handed to every WebServices call, so server replies arrive at this
	 * fragment's onResponse.
	 */
	public static NetworkInterface net;
	static ScrollView ScrollView_General;

	static ArrayList<Integer> ImageviewIdSwitch = new ArrayList<Integer>();
	/**
	 * The one progress dialog, shared statically so the static progressDialogClose can dismiss
	 * what progressDialogShow opened.
	 */
	static ProgressDialog mDialog;

	/**
	 * Frees the view tree's drawables and drops the static references. Any exception during
	 * cleanup is swallowed so the fragment is destroyed anyway.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
			Layout_Fondo = null;
			// The shared root, scroll view, context and callback are cleared only if no newer
			// instance has replaced net, so a fragment already showing keeps its references.
			if (net == this) {
				Layout_root = null;
				ScrollView_General = null;
				context = null;
				net = null;
			}

			System.gc();
		} catch (Exception e) {

		}
	}

	public FragmentSocialNetworks() {
	}

	/**
	 * Builds the frame first, then stores context and net, then queues the content load, so
	 * Cargar_Info_Template_SR1 finds both set when it runs.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		id_Template = TemplateType.getTemplateEstablishment();
		View rootView = CargarTemplate(container, id_Template);
		// Cargar_Template_SR1 uses its own local context from the container; the static one set
		// here is what the later content builders and the network calls read.
		context = container.getContext();
		net = FragmentSocialNetworks.this;

		// A fresh list on every create, so ids from a former instance are not carried over.
		ImageviewIdSwitch = new ArrayList<Integer>();
		Gestion_Nav_Bar.NavBarInVisible();
		NavegacionMenuManager.setBackTabNuevoManager(); // ACTIVAMOS GESTOR DEL
														// BACK MODIFICADO
		try {

			// Content is loaded only when the navigation stack has a last element; otherwise a
			// connection alert is shown and the frame stays empty.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// The task only defers Cargar_Info_Template_SR1 to onPostExecute, which runs on
				// the UI thread after this method has returned the root view.
				new CargandoInfoSegundoPlano().execute();

			} else {
				UtilsSocialFragments.AlertaConnection();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		AnalyticsUtils.setScreenAnalytics("Social Networks", context, true);
		
		return rootView;
	}

	/**
	 * Back pops the navigation stack; any failure there is ignored so the button never crashes the
	 * screen.
	 */
	@Override
	public void backTabButtonAction() {

		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}

	}

	@Override
	public void nextTabButtonAction() {

	}

	/**
	 * Handles the answer to a confirmation popup; only option 2 acts. Unlink types call the server
	 * at once, while link types open the matching login dialog, which later reports back through
	 * optionTabButtonActionExtends.
	 */
	@Override
	public void optionTabButtonAction(String TIPO_POUP, int option) {
		
		// Each unlink request carries its own type code (45 Facebook, 51 LinkedIn, 47 Twitter),
		// and onResponse uses that code to pick which preference and switch to reset.
		if (TIPO_POUP.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK) && option == 2) {
			// The network check comes before the dialog, so no spinner is left open when there is
			// no connection.
			if (!Funciones_aux.NoHayConexion(context)) {
				 progressDialogShow();
				 new WebServices(context, net, 0).UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK),45);
			} else {
				UtilsSocialFragments.AlertaConnection();
			}
		} else if(TIPO_POUP.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK) && option == 2) {
			Log.d("FACEBOOK","CARGANDO FacebookLoginDialogFragment");
					
			new FacebookSyncDialogFragment(). show(MenuManager.getMeFragmentManager(), "tag");		
			 
		
		} else if(TIPO_POUP.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN) && option == 2) {
			if (!Funciones_aux.NoHayConexion(context)) {
				 progressDialogShow();
				 new WebServices(context, net, 0).UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN),51);
			} else {
				UtilsSocialFragments.AlertaConnection();
			}
		} else if(TIPO_POUP.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN) && option == 2) {
			Log.d("LINKEDIN","CARGANDO LinkedinSyncDialogFragment");					
			LinkedinSyncDialogFragment  mLinkedin = new LinkedinSyncDialogFragment();
			mLinkedin.setContext(context);
			mLinkedin.show(MenuManager.getMeFragmentManager() , "tag");
			
		}else if(TIPO_POUP.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS) && option == 2) {
			
			
		} else if(TIPO_POUP.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS) && option == 2) {

		} else if(TIPO_POUP.equals(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER) && option == 2){
			if (!Funciones_aux.NoHayConexion(context)) {
				 progressDialogShow();
				 new WebServices(context, net, 0).UnLinkSocial(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER),47);
			} else {
				UtilsSocialFragments.AlertaConnection();
			}
		} else if(TIPO_POUP.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER) && option == 2){
			// The Twitter dialog gets a JSON info string with onlyLogin set to true; a
			// JSONException here only prints the trace and no dialog is shown.
			try {
				TwitterLoginDialogFragment mTwitterFragment = new TwitterLoginDialogFragment();
				mTwitterFragment.setContext(context);
				JSONObject mObject = new JSONObject();
				mObject.put("onlyLogin",true);
				mTwitterFragment.setInfo(mObject.toString());
				
				mTwitterFragment.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			

		}
		
	}
	
	/**
	 * Every template id, including 4, 5 and 7, goes to Cargar_Template_SR1. If building throws,
	 * the exception is swallowed and the former static view, possibly null, is returned.
	 */
	public static View CargarTemplate(ViewGroup container, int Id_Template) {
		try {

			// Todas las plantillas usan la misma vista
			if (Id_Template != 4) {
				if (Id_Template != 5) {
					if (Id_Template != 7) {
						view = Cargar_Template_SR1(container);
					} else {
						view = Cargar_Template_SR1(container);
					}
				} else {
					view = Cargar_Template_SR1(container);
				}
			} else {
				view = Cargar_Template_SR1(container);
			}

		} catch (Exception e) {

		}
		return view;
	}

	/**
	 * Builds root, then a vertical container, then a scroll view, then Layout_Fondo, and returns
	 * the root. Layout_Fondo is left empty here for Cargar_Info_Template_SR1 to fill, so that
	 * method must not run before this one.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {
		

		// REFERENCIA AL CONTEXTO
		Context context = container.getContext();
		
		// ////////////////////////////////////////////////
		// RAIZ PRINCIPAL//
		// ////////////////////////////////////////////////

		Layout_root = new LinearLayout(context); // nuevo layout principal
		LinearLayout.LayoutParams cont = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(cont); // set layout
		
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				//LOS CLICK DE LOS ELEMENTOS NO PASAN A LA PANTALLA PRINCIPAL DEL MAINVIEW
				
			}
		});

		// //////////////////////////////////////////////////////////////
		// PRINCIPAL - LAYOUT //
		// //////////////////////////////////////////////////////////////

		LinearLayout Layout_Principal = new LinearLayout(context); // nuevo
		LinearLayout.LayoutParams contprinc = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Principal.setOrientation(LinearLayout.VERTICAL);
		Layout_Principal.setLayoutParams(contprinc); // set

		////////////////////////////////////////////////////////////////
		// SCROLLVIEW PRINCIPAL //
		
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams ScrollParam = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(ScrollParam);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		Layout_Principal.addView(ScrollView_General);
		
		///////////////////////////////////////////////////////////////		
		// Layout_Fondo //
		
		Layout_Fondo = new LinearLayout(context);
		// Layout_Fondo is fixed at 90% of the device height, for example 1728 px on a 1920 px
		// screen, and every row height in Cargar_Info_Template_SR1 is worked out to fit inside it.
		LinearLayout.LayoutParams parbot = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (Utils.getHeightDevice(context) * 0.90));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(parbot);
		ScrollView_General.addView(Layout_Fondo);
		
		// The background image is requested at full device width and height and applied to
		// Layout_Fondo.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2,"MAIN_BACKGROUND_SOCIAL_NETWORK", Utils.getTamanioImageDownload(1,MenuManager.getMe()), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		
		////////////////////////////////////////////////////////////////
		// PONER LAYOUT AL LAYOUT PRINCIPAL//
		
		Layout_root.addView(Layout_Principal);

		return Layout_root;
	}
	
	/**
	 * Appends four rows to Layout_Fondo in order: the skip label, the logo, the texts and the
	 * social buttons. It reads the static context and Layout_Fondo, so it needs onCreateView and
	 * Cargar_Template_SR1 to have run first.
	 */
	public static void Cargar_Info_Template_SR1() {
		
		// Worked numbers for a 1080x1920 screen: alto = 359 (a third of the width), the skip row
		// is 192, and espacio = 1728 - 359 - 192 = 1177. The logo row is 0.6*espacio = 706 and the
		// texts 0.4*espacio = 470, so the skip row, logo, texts and button row add up to about the
		// 90% height of Layout_Fondo.
		int alto = (int) (Utils.getWidthDevice(context) *  0.3333 ); 
		int espacio = (int) (Utils.getHeightDevice(context) * 0.90) - alto - (int)(Utils.getHeightDevice(context) *  0.10 );
		

		TextView tv = new TextView(context);
		// The skip row is 10% of the device height; that same 10% is subtracted from espacio
		// above, so the rows stay inside Layout_Fondo.
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context) *  0.10 )));
		
		Layout_Fondo.addView(tv);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_NETWORKS_SKIP"), context, "SKIP_TEXT_SOCIAL_NETWORK_FONT", tv, 4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 8, 0);
		
		// Tapping skip pops the navigation stack, the same action as the back tab button.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
								
				Almacen_Navegacion.Back_Navegation_View();
			}
		});
		
		///////////////////////////////////////////////////////////////////
		LinearLayout Layout_Logo = new LinearLayout(context); // nuevo
		// The logo row takes 60% of espacio and centres an image that is only 45% of espacio tall,
		// leaving vertical padding around it.
		LinearLayout.LayoutParams arriba = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (0.6 * espacio));
		Layout_Logo.setGravity(Gravity.CENTER);
		Layout_Logo.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Logo.setLayoutParams(arriba); // set
		Layout_Fondo.addView(Layout_Logo);

		CacheImageView imgLogo = new CacheImageView(context);
		// The image spans the full device width but is fetched at a square 0.45*espacio size;
		// FIT_XY then stretches it to its layout box.
		LinearLayout.LayoutParams _lp_img_Logo = new LinearLayout.LayoutParams(
				Utils.getWidthDevice(context),
				(int) (0.45 * espacio) );
		imgLogo.setLayoutParams(_lp_img_Logo);
		imgLogo.setScaleType(ImageView.ScaleType.FIT_XY);
		imgLogo.setAdjustViewBounds(true); 
		 
		Layout_Logo.addView(imgLogo);
		//*******************************************************************************************************
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imgLogo, 8,"WELCOME_IMAGE_SOCIAL_NETWORK_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()),(int) (0.45 * espacio),(int) (0.45 * espacio), 0, 0, 3);
		
		///////////////////////////////////////////////////////////////////
		// ABAJO - LONGITUD //
		
		Layout_Fondo.addView(CargarParteTextos((int) (0.4 * espacio)));
		
		///////////////////////////////////////////////////////////////////
		// LAYOUT SOCIAL SHARE NETWORK
		
		LinearLayout Layout_Social = new LinearLayout(context); // nuevo
		// The button row height alto equals one third of the screen width, and each button is alto
		// by alto, so the three buttons are square.
		LinearLayout.LayoutParams parSocial = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				alto);

		Layout_Social.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Social.setLayoutParams(parSocial); // set
		Layout_Fondo.addView(Layout_Social);
		
		// The social user state is set up before the buttons are built, and UpdateInfoNode runs
		// after all three are added.
		UtilsSocialFragments.initUserSocialFragment(context);
		  Log.d("SOCIAL_NETWORK","Cargar_Info_Template_SR1 Cargar_Info_Template_SR1");
		  // Each button gets its own template id (9, 10, 12), image key and preference key; the
		  // preference key ties the button to the same prefs that onResponse updates.
		  Layout_Social.addView(UtilsSocialFragments.CargarBotonSocial_(9,alto,alto,"FACEBOOK_BUTTON_SOCIAL_NETWORK_IMAGE",ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK));
		  
		  
		  // Thin bars 0.5% of the screen width wide and alto tall sit between the buttons.
		  Layout_Social.addView(UtilsSocialFragments.CargarBarraSeparatoria(context,(int) (Utils.getWidthDevice(context) *  0.005 ),alto));
		  
		  Layout_Social.addView(UtilsSocialFragments.CargarBotonSocial_(10,alto,alto,"TWITTER_BUTTON_SOCIAL_NETWORK_IMAGE",ConstantesSocial.KEY_PREF_SOCIAL_TWITTER));
		  
		  Layout_Social.addView(UtilsSocialFragments.CargarBarraSeparatoria(context,(int) (Utils.getWidthDevice(context) *  0.005 ),alto));
		  
		  Layout_Social.addView(UtilsSocialFragments.CargarBotonSocial_(12,alto,alto,"LINKEDIN_BUTTON_SOCIAL_NETWORK_IMAGE",ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN));
		
		UtilsSocialFragments.UpdateInfoNode();
	}
	
	/**
	 * No real background work: doInBackground returns true at once, and onPostExecute does the
	 * view building on the UI thread.
	 */
	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(Integer... params) {

			return true;
		}

		/**
		 * Reads the static id_Template set in onCreateView; every id leads to the same builder,
		 * and exceptions are swallowed so a failed build leaves the frame partly filled.
		 */
		@Override
		protected void onPostExecute(Boolean result) {

			int id_Template = FragmentSocialNetworks.id_Template;
			try {
				// Todas las plantillas cargan la misma informacion
				if (id_Template != 4) {
					if (id_Template != 5) {
						if (id_Template != 7) {
							Cargar_Info_Template_SR1();
						} else {
							Cargar_Info_Template_SR1();
						}
					} else {
						Cargar_Info_Template_SR1();
					}
				} else {
					Cargar_Info_Template_SR1();
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Receives login data from the sync dialogs and links it on the server. An id_red_social of 0
	 * is treated as a failed sync and only shows the error alert.
	 */
	@Override
	public void optionTabButtonActionExtends(String TIPO_POUP, int id_red_social, String info) {
		
		if(id_red_social == 0)
		{
			UtilsSocialFragments.ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS,Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SYNC_SOCIAL"));
		}else{
			
			// Facebook and Twitter info is one JSON object whose id field is the user id. The
			// whole object is sent, tagged 46 for Facebook and 48 for Twitter.
			if(TIPO_POUP.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)){
				
				Log.d("FACEBOOK","LA INFO RECIBIDA AL FRAGMENTO ES: " + info);
				if (!Funciones_aux.NoHayConexion(context)) {
					WebServices  LoginSocial   = new WebServices (context, net, 0);
					 
					try {
						// The spinner opens only after LinkSocial has been called; if the JSON
						// parse fails, neither the request nor the spinner happens.
						JSONObject mObject = new JSONObject(info);
						
						LoginSocial.LinkSocial(String.valueOf(id_red_social), mObject.getString("id"), mObject,46);
    					progressDialogShow();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					UtilsSocialFragments.AlertaConnection();
				}
				
			} else if(TIPO_POUP.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)){
				
				if (!Funciones_aux.NoHayConexion(context)) {
					WebServices  LoginSocial   = new WebServices (context, net, 0);
					 
					try {
						JSONObject mObject = new JSONObject(info);						
						// LinkedIn info nests the profile as a JSON string under person; that
						// inner object supplies the id and is the payload sent, tagged 52.
						JSONObject objectID=new JSONObject(mObject.getString("person"));
						
						LoginSocial.LinkSocial(String.valueOf(id_red_social), objectID.getString("id"), objectID,52);
    					progressDialogShow();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					UtilsSocialFragments.AlertaConnection();
				}
				
			} else if(TIPO_POUP.equals(ConstantesSocial.TWITTER_SYNC_INFO)){
				
				Log.d("FACEBOOK","LA INFO RECIBIDA AL FRAGMENTO ES: " + info);
				if (!Funciones_aux.NoHayConexion(context)) {
					WebServices  LoginSocial   = new WebServices (context, net, 0);
					 
					try {
						JSONObject mObject = new JSONObject(info);
						
						LoginSocial.LinkSocial(String.valueOf(id_red_social), mObject.getString("id"), mObject,48);
    					progressDialogShow();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					UtilsSocialFragments.AlertaConnection();
				}
			}
		}
	}

	/**
	 * Dismisses any earlier dialog before replacing mDialog, so an old one is not left on screen
	 * with no reference to close it.
	 */
	public void progressDialogShow() {
		
		progressDialogClose();
		try 
		{
			mDialog = new ProgressDialog(context,R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate(true);
			mDialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Static so code without an instance can stop the spinner; before the first show mDialog is
	 * null, and the catch absorbs the exception that causes.
	 */
	public static void progressDialogClose() {
		try  
		{
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace(); 
		}		
	}
	
	/**
	 * A reply is handled only when status is 0 and UtilsLoginAndUpdate reports success; any other
	 * status or result shows the same server-connection error popup.
	 */
	@Override
	public void onResponse(int status, String response, int type) {
		// The spinner is closed first, whatever the outcome, so it is never left open after a
		// reply.
		progressDialogClose();
		
		Log.d("TWITTER","on response*******************CONTENIDO DEL SOCIAL ES: " + response);
		
		// Quita un "null" final de la respuesta
		if(response.length() > 4)
		{
			
			// Only answers longer than 4 characters are checked, so a reply that is exactly null
			// is left unchanged, while one ending in null after other text is cut to the text
			// before it.
			if (response.substring(response.length()-4,response.length()).equals("null"))
			{
				response = response.substring(0,response.length()-4);
			}			
		}

		if (status == 0) {
			if (UtilsLoginAndUpdate.getSuccess(response)) {
				
				
				// Link replies (46, 48, 52) save the network's share flag as 1 and point the last
				// photo preference at that network.
				if(type == 46){

					//MOSTRAMOS POPUP INFO A NIVEL GENERICO
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
					
					// The switch refresh comes after saving the flag, since it reads the
					// preference that SaveInfoShare has just written.
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,"",1);
					
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
					UtilsPhotoUserFb.setLastPreferencePhoto(context,
							ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK);
					
					
					
				} else if(type == 45){
					
					//MOSTRAMOS POPUP INFO A NIVEL GENERICO
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));
					
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,"",0);

					
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);
					// Unlink replies (45, 47, 51) save the flag as 0 and point the photo
					// preference back at the user's own photo key.
					UtilsPhotoUserFb.setLastPreferencePhoto(context,
							ConstantesSocial.KEY_PREF_USER_PHOTO);
					
				}else if(type == 48){
					
					//MOSTRAMOS POPUP INFO A NIVEL GENERICO
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
					
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,"",1);

					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);

					UtilsPhotoUserFb.setLastPreferencePhoto(context,
							ConstantesSocial.KEY_PREF_SOCIAL_TWITTER);
					
				}else if(type == 47){
					//MOSTRAMOS POPUP INFO A NIVEL GENERICO
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));
					
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,"",0);
					
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
					UtilsPhotoUserFb.setLastPreferencePhoto(context,
							ConstantesSocial.KEY_PREF_USER_PHOTO);
					
					
				}else if(type == 52){
					//MOSTRAMOS POPUP INFO A NIVEL GENERICO
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
					
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,"",1);

					
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
					UtilsPhotoUserFb.setLastPreferencePhoto(context,
							ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN);
				}else if(type == 51){
					
					//MOSTRAMOS POPUP INFO A NIVEL GENERICO
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));
					
					UtilsSocialFragments.SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,"",0);
					
					UtilsSocialFragments.UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN);
					

					UtilsPhotoUserFb.setLastPreferencePhoto(context,
							ConstantesSocial.KEY_PREF_USER_PHOTO);
					
				}
				
				// For any successful type, even one matching no branch above, the social info is
				// refreshed from the trimmed response and the photo view is updated.
				UtilsSocialFragments.ActualizarInfoSocialNetworks(response);
				
				UtilsPhotoUserFb.actualizaPhotoImage();
				
				
			} else {
				//MOSTRAMOS POPUP INFO A NIVEL GENERICO
				UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
					
			}
			
			
		} else {
			//MOSTRAMOS POPUP INFO A NIVEL GENERICO
			UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
			
		}
		
	}
	
	/**
	 * Builds the text block of height altura: the primary message, then a separator line, then the
	 * secondary message. For altura 470 this gives 235 px, then 9 px, with the rest going to the
	 * last text.
	 */
	public static View CargarParteTextos(int altura) {
		
		LinearLayout Layout_abajo = new LinearLayout(context); //
		Layout_abajo.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, altura));
		Layout_abajo.setGravity(Gravity.CENTER);
		Layout_abajo.setOrientation(LinearLayout.VERTICAL);
		// ******************************TEXTO1*******************//
		TextView text2 = new TextView(context);
		text2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (altura * 0.5) ));
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "PRIMARY_MESSAGE_SOCIAL_NETWORK"), context, "PRIMARY_TEXT_SOCIAL_NETWORK_FONT",text2, 4, Gravity.CENTER, 0, 0, 0, 0);
		Layout_abajo.addView(text2);
		//////////////////////////////////////////////////
		
		Layout_abajo.addView(CargarLineaSeparatoria(MenuManager.getMe(),(int)(Utils.getWidthDevice(context) *  0.9),(int)(altura *  0.02), (int)(Utils.getWidthDevice(context) *  0.05)));
		
		//////////////////////////////////////////////////
		// ******************************TEXTO2*******************//
		TextView text3 = new TextView(context);
		// MATCH_PARENT lets the second text take whatever height the first text and the line leave
		// inside Layout_abajo.
		text3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SECONDARY_MESSAGE_SOCIAL_NETWORK"), context, "SECONDARY_TEXT_SOCIAL_NETWORK_FONT",text3, 4, Gravity.CENTER, 0, 0, 0, 0);
		Layout_abajo.addView(text3);

		return Layout_abajo;
	}

	/**
	 * The line is a layout whose template image is drawn at exactly ancho by alto pixels.
	 */
	public static View CargarLineaSeparatoria(Context context, int ancho, int alto, int margen) {
		LinearLayout Layout_Linea = new LinearLayout(context);
		LinearLayout.LayoutParams parLinea = new LinearLayout.LayoutParams(ancho, alto);
		// Callers pass a width of 90% of the screen and a margin of 5% on each side, so the line
		// with its margins spans the full width.
		parLinea.setMargins(margen, 0, margen, 0);
		Layout_Linea.setLayoutParams(parLinea);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Linea, 2, "SEPARATION_LINE_SOCIAL_NETWORK_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 3, 0);
		return Layout_Linea;
	}

	
}
