/*
 * Builds and fills a profile screen for one attendant of an event, shown inside the app's
 * navigation stack. onCreateView resets the shared profile state, builds an empty scrollable
 * skeleton through CargarTemplate, reads the event id, LinkedIn id and user id from the last
 * navigation entry, and starts a background task. That task loads the event, finds the attendant
 * whose user id matches, and copies LinkedIn profile fields into static fields. Its onPostExecute
 * then calls Cargar_Info_Template_SR1, which adds the photo, name, headline, connection counts and
 * chat button to the skeleton's layouts. All state is kept in static fields shared by these steps,
 * so the skeleton must exist before the fill step runs.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventAttendant;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.LinkedinConnections;
import smart.resortuno.templates.TemplateType;

public class FragmentMyEventAttendants extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {
	/** Objetos servicio */
	static ArrayList<EventAttendant> arr_attendants;
	static ArrayList<EventSpeaker> arr_speakers_buscados;
	static ArrayList<EventSpeaker> arr_speakers;
	/**
	 * Attendant whose user id matches id_user; it stays null when none matches, and then the fill
	 * step only sets the background and logs.
	 */
	static EventAttendant eventAttendant;
	static CacheImageView imageViewDefecto;
	static Context context;
	static int Tiempo_Busqueda=300;
	static boolean isLinkedin=false;
	/**
	 * User shown on the form; -1 means none was read, and the chat button then does nothing when
	 * tapped.
	 */
	static int id_user=-1;
	static Event event;
	/**
	 * Reset to -1 on every onCreateView before being read from the navigation parameter "idevent".
	 */
	static int id_event=-1;
	/**
	 * First name, plus a space and the last name only when Utils.checkStr accepts the last name,
	 * e.g. "Ana" and "Ruiz" give "Ana Ruiz".
	 */
	static String nameUser="";
	static String headLine="";
	static String imageLinkedin="";
	static String query_letras="";
	static String id_linkedin="";
	/**
	 * LinkedIn id of the shown profile, passed to the connection-count and degree helpers;
	 * onCreateView resets it to "".
	 */
	static String idSocialLinkedin="";
	/**
	 * Template chosen for the establishment; only the values 4 and 7 build and fill the screen.
	 */
	static int id_Template;
	/** Vistas comunes */
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Inferior;
	static LinearLayout Layout_Superior;
	static LinearLayout Layout_Filas;
	/** Linarlayout Buscador */
	static LinearLayout Layout_Fondo_Buscador;
	static LinearLayout Layout_Fondo_Filas;
	static LinearLayout RelativeLayout_Fondo_background;
	static ScrollView ScrollView_General;
	/** Vistas Comunes */
	static BitmapDescriptor  tempBMP_Icon;
	static UserSocialNetwork usersocial;
	static UserSocialNetworkDataLinkedIn userLinkedin;
	/**
	 * Root returned by CargarTemplate. For a template value that builds nothing, CargarTemplate
	 * returns whatever this field already holds.
	 */
	static View view;
	/**
	 * This fragment as a NetworkInterface, handed to the chat action; its onResponse does nothing.
	 */
	static NetworkInterface net;

	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			/*Proceso que hace que todo los fichero cache se libere de*/
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;

			view=null;
			System.gc();
		}catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The static profile fields are cleared so that data from an earlier attendant cannot show
		// on this screen. CargarTemplate runs first because it needs only the container, while the
		// task started below needs context and the ids.
		id_event=-1;
		/*Seleccionamos que template se esta usando en el Establecimiento*/
		id_Template=TemplateType.getTemplateEstablishment();
		/* Carga la vista del template preseleccionado */
		View v=CargarTemplate(container, id_Template);
		context=container.getContext();
		net=this;
		userLinkedin=null;
		usersocial=null;
		eventAttendant=null;
		imageLinkedin="";
		idSocialLinkedin="";
		id_user=-1;
		id_linkedin="";
		try{
			// Integer.valueOf throws on a missing or non-numeric parameter; the catch then skips
			// the task, and the screen stays an empty skeleton. id_event may already be set when
			// only "id_user" fails.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {
				Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				id_event= Integer.valueOf(navegacion.Obtener_Parametro("idevent"));
                id_linkedin=navegacion.Obtener_Parametro("id_linkedin");
				id_user= Integer.valueOf(navegacion.Obtener_Parametro("id_user"));
				new CargandoInfoSegundoPlano().execute();             
			}
		}catch (Exception e) {
			e.printStackTrace();
		}      
		return v;
	}

	@Override
	public void backTabButtonAction() {
		// Pops the navigation store to go back; any failure is swallowed.
		try{Almacen_Navegacion.Back_Navegation_View();}catch (Exception e) {}
	}


	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void onResponse(int code, String response, int type) {
	}

	@Override
	public void optionTabButtonAction(String option, int menu) {
	}

	/**
	 * Loads the attendant and LinkedIn data off the UI thread. The Boolean result is always true
	 * and onPostExecute ignores it, so the fill step runs even when nothing was found.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			
			try{
				event=FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
				 arr_attendants=  event.getAttendants();

				    Logger.debugSR1_Full("FICHE","id_user: "+id_user , "");
				    boolean linkedinLoaded=false;
				    for(int i=0;i<arr_attendants.size();i++) {
					Logger.debugSR1_Full("FICHE","arr_attendants.get(i).getId(): "+arr_attendants.get(i).getUserId()  , "");

				    	// Compares as int after unboxing. The break below ends the scan at the
				    	// first match, so duplicate user ids resolve to the earliest entry.
				    	if(arr_attendants.get(i).getUserId()==Integer.valueOf(id_user)) {
						Logger.debugSR1_Full("FICHE","arr_attendants.get(i).getId()==Integer.valueOf(id_user)" , "");
						eventAttendant = arr_attendants.get(i);
						ArrayList<UserSocialNetwork> social = eventAttendant.getSocialNetworks();
						if(social!=null) {
							for(int socialCount=0;socialCount<social.size();socialCount++) {
								usersocial = social.get(socialCount);
								Logger.debugSR1_Full("SOCIAL","usersocial.getSocialNetwork()+++++++++++++++++++++++++++++++++: "+usersocial.getSocialNetwork(), "");
                                // Only the first LinkedIn entry is used. If reading its data
                                // throws, the method returns with linkedinLoaded false, and
                                // userLinkedin may stay null.
                                if (usersocial.getSocialNetwork() == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN) {
                                	try {
										isLinkedin=true;
										Logger.debugSR1_Full("SOCIAL","userLinkedin EMPEZAR");

										userLinkedin = usersocial.getSocialNetworkDataLinkedin(context);
                                        Logger.debugSR1_Full("SOCIAL","userLinkedin+++++++++++++++++++++++++++++++++: "+userLinkedin.getHeadline(),"");
                                    }catch (Exception e) {
                                    	e.printStackTrace();
                                    	return true;
                                	}
                                	linkedinLoaded=true;
                                	break;
                                }
							}
							
						}
                        break;
                    }
				}
				    /* Los datos del perfil solo se rellenan si se ha cargado el perfil de LinkedIn */
				    if(!linkedinLoaded)
				    	return true;

			}catch (Exception e) {
				return true;
			}
            // Each getter has its own try, so a failing field keeps its default: "" here from the
            // onCreateView reset, and "" for the local names below.
            try{
            	idSocialLinkedin= userLinkedin.getId();
            }catch (Exception e) {
            	
			}
			
            String first_name="";
            try{
            	first_name= userLinkedin.getFirstName();
            }catch (Exception e) {
            	
			}
			String last_name="";
            try{
            	last_name= userLinkedin.getLastName();
            }catch (Exception e) {
            	
			}
			try{
				nameUser=first_name;
				if(Utils.checkStr(last_name))
				nameUser+=" "+last_name;    						
				try{
					headLine=userLinkedin.getHeadline();
				}catch (Exception e) {
				}
				try{
					imageLinkedin=userLinkedin.getPictureUrl();
				}catch (Exception e) {
				}
			
				Logger.debugSR1_Full("SOCIAL","userLinkedin+++++++++++++++++++++++++++++++++FINAL: ", "");
				
			}catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			
			// Templates 4 and 7 share the SR1 fill; 5 and any other value leave the skeleton
			// empty. Failures such as a missing MenuManager instance are swallowed.
			switch (id_Template) {
			case 4:
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Cargar_Info_Template_SR1();
						}
					});

				} catch (Exception e) {
				}
				break;
			case 5:
				break;
			case 7:
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Cargar_Info_Template_SR1();
						}
					});

				} catch (Exception e) {
				}
				break;
			}
		
			
		}
	}

	/**
	 * For templates 4 and 7, hides the nav bar except its left side, sets the nav bar background
	 * and the "ATTENDANTS" title, sets the back behaviour, and builds the skeleton into the static
	 * view.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template){
		switch (id_Template) {
		case 4:
			try{
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
				Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ATTENDANTS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
				NavegacionMenuManager.setBackTabNuevoManager();
				view=Cargar_Template_SR1( container);
			}catch (Exception e) {
			}
			break;
		case 5:
			break;
		case 7:
			try{
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
				Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ATTENDANTS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
				NavegacionMenuManager.setBackTabNuevoManager();
				view=Cargar_Template_SR1( container);
			}catch (Exception e) {
			}
			break;
		}
		return view;
	}
	
	/**
	 * Builds the hierarchy padre > ScrollView > Layout_Fondo > (Layout_Superior, Layout_Inferior)
	 * and stores the inner layouts in static fields for Cargar_Info_Template_SR1 to fill later.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		View v=null;
		Context contexto=container.getContext();
		LinearLayout padre=new LinearLayout(contexto);
		padre.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// A click listener makes the root clickable, so taps on empty areas are consumed here
		// instead of reaching views underneath.
		padre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
			}
		});
		/******************************************View Grupo**************************************/
		/*1.Creamos un scrollView que se va ser el lienzo donde vamos a colocar todas socasas tipo Linearlayout*/
		ScrollView_General=new ScrollView(contexto);
		// The scroll area is 90% of the device height, e.g. 2000 px gives 1800 px; Layout_Fondo
		// uses the same value as its minimum height.
		FrameLayout.LayoutParams params_scroollview=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(contexto)*0.9));
		ScrollView_General.setLayoutParams(params_scroollview);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		padre.addView(ScrollView_General);
		/*2.Creamos una capa Fondo de tipo layout que es donde podemos colocar una imagen de fondo */
		Layout_Fondo=new LinearLayout(contexto);
		LinearLayout.LayoutParams params_layout_Fondo=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		int tamanio=Utils.getTamanioMargenTemplate(contexto);
		params_layout_Fondo.setMargins(tamanio, tamanio, tamanio, tamanio);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(params_layout_Fondo);
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(contexto)*0.9));
		ScrollView_General.addView(Layout_Fondo);
		
		Layout_Superior=new LinearLayout(contexto);
		LinearLayout.LayoutParams params_layout_Superior=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params_layout_Superior.setMargins(tamanio, tamanio, tamanio, tamanio);
		Layout_Superior.setOrientation(LinearLayout.VERTICAL);		
		Layout_Superior.setGravity(Gravity.CENTER);
		Layout_Superior.setLayoutParams(params_layout_Superior);
		Layout_Fondo.addView(Layout_Superior);
		
		
		Layout_Inferior=new LinearLayout(contexto);
		LinearLayout.LayoutParams params_layout_Inferior=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The top margin is doubled to separate the button area from the profile block above it.
		params_layout_Inferior.setMargins(tamanio, tamanio*2, tamanio, tamanio);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setBackgroundColor(Color.GREEN);
		Layout_Inferior.setLayoutParams(params_layout_Inferior);
		Layout_Fondo.addView(Layout_Inferior);
		v=padre;
		return v;
	}
	/**
	 * Fills the skeleton built by Cargar_Template_SR1, whose static layouts must already exist.
	 * The background image is set before the null check, so it shows even when no attendant was
	 * found.
	 */
	public static void Cargar_Info_Template_SR1(){
		Context contexto=context;
		Funciones_Utilidades.Obtener_Image_Template(contexto,Layout_Fondo ,2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",Utils.getTamanioImageDownload(1, contexto),Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		final int tamanio=Utils.getTamanioMargenTemplate(context);
		try{
			if(eventAttendant != null) {
				 
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {

						Logger.debugSR1_Full("FICHE","ID USER DE LA FICHA ES: "+id_user , "");
						Logger.debugSR1_Full("FICHE","getName: "+eventAttendant.getName() , "");
						Logger.debugSR1_Full("FICHE","getEmail: "+eventAttendant.getEmail() , "");
						/* Creo foto */
						int tamanioFoto = Utils.getTamanioMargenTemplate(context);
						// The photo is a square 35% of the screen width, e.g. 1080 px gives 378
						// px.
						int altoFoto=(int)(Utils.getWidthDevice(context)*0.35);
						RelativeLayout params_imagen = new RelativeLayout(context);
						RelativeLayout.LayoutParams params_params_imagen= new RelativeLayout.LayoutParams(altoFoto, altoFoto);
						params_params_imagen.addRule(RelativeLayout.CENTER_HORIZONTAL);

						params_params_imagen.setMargins(0, tamanioFoto * 2, 0, 0);
						params_imagen.setLayoutParams(params_params_imagen);
						Layout_Superior.addView(params_imagen);

						CacheImageView redondo = new CacheImageView(context);
						LinearLayout.LayoutParams params_params_redondo = new LinearLayout.LayoutParams(altoFoto,altoFoto);
						redondo.setLayoutParams(params_params_redondo);
						params_imagen.addView(redondo);

						FuncionesEvents.pintaUserPhotoAttendant(context, redondo, eventAttendant, altoFoto,imageLinkedin);

						// Overlay the same size as the photo with bottom-right gravity, which pins
						// the LinkedIn icon (12% of width, e.g. 129 px on 1080) to the photo's
						// lower-right corner.
						LinearLayout imageIconSm = new LinearLayout(context);
						LinearLayout.LayoutParams params_imageIconSm = new LinearLayout.LayoutParams(altoFoto, altoFoto);
						imageIconSm.setLayoutParams(params_imageIconSm);
						imageIconSm.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
						params_imagen.addView(imageIconSm);
						int sizeLinkedinIcon=(int) (Utils.getWidthDevice(context)*0.12);
						CacheImageView iconLinkedinImg = new CacheImageView(context);
						RelativeLayout.LayoutParams params_params_iconLinkedinImg= new RelativeLayout.LayoutParams(sizeLinkedinIcon, sizeLinkedinIcon);
						params_params_iconLinkedinImg.addRule(RelativeLayout.CENTER_VERTICAL);

						params_params_iconLinkedinImg.setMargins(0,0,0,0);
						iconLinkedinImg.setLayoutParams(params_params_iconLinkedinImg);

						imageIconSm.addView(iconLinkedinImg);
						Funciones_Utilidades.Obtener_Image_Template_Plus(context,  iconLinkedinImg, 8, "ATTENDANT_FORM_ICON_LINKEDIN_IMAGE",Utils.getTamanioImageDownload(1, context),sizeLinkedinIcon, sizeLinkedinIcon, 0, 1, 3);

						// The name, headline, separator, connection rows and profile link appear
						// only when LinkedIn data loaded. The name here comes straight from the
						// getters, not from nameUser.
						if(userLinkedin!=null) {
							View  nombreContenedor= FuncionesEvents.getText_Align(context, "ATTENDANT_FORM_NAME_SPEAKER_FONT", userLinkedin.getFirstName()+" "+ userLinkedin.getLastName(), Gravity.CENTER,0, tamanioFoto, 0, 0);
							Layout_Superior.addView(nombreContenedor);

							View  posicionContenedor= FuncionesEvents.getText_Align(context, "ATTENDANT_FORM_POSITION_SPEAKER_FONT", userLinkedin.getHeadline(), Gravity.CENTER,0, tamanioFoto/2, 0, tamanioFoto*3);
							Layout_Superior.addView(posicionContenedor);

							try {
								// The separator is 0.5% of the device height, e.g. 10 px on a 2000
								// px screen.
								View viewSeparation = FuncionesEvents.getViewLayoutSeparationLine(context,(int) (0.005*Utils.getHeightDevice(context)), "ATTENDANT_FORM_SEPARATION_LINE_IMAGE", 0, 0, 0, 0);
								Layout_Superior.addView(viewSeparation);
							}catch (Exception e){

							}
							String string_public_profile=Funciones_Utilidades.Obtener_String_Key(context,"VIEW_PUBLIC_PROFILE");
							try {
								// The icon is 10% of the screen width, and the label is the degree
								// text from Get_String_Degree_Linkedin.
								View viewConIncono = FuncionesEvents.getViewLayoutIconsText(context, (int) ((0.1) * Utils.getWidthDevice(context)),
										"ATTENDANT_FORM_ICON_LINKEDIN_IMAGE",
										"ATTENDANT_FORM_LINKEDIN_CONNECTION_FONT",
										Get_String_Degree_Linkedin(),
										tamanioFoto,
										tamanioFoto, 0, tamanioFoto);
								Layout_Superior.addView(viewConIncono);
							}catch (Exception e){ }

							try {
								View numConn= FuncionesEvents.getText_Align(context, "ATTENDANT_FORM_NUMBER_CONNETIONS_FONT", Get_Connection_Linkedin(), Gravity.LEFT | Gravity.CENTER_VERTICAL, tamanioFoto, tamanioFoto/2, 0, tamanioFoto);
								Layout_Superior.addView(numConn);
							}catch (Exception e){}
							try {
								View  comun_conn= FuncionesEvents.getText_Align(context, "ATTENDANT_FORM_COMMON_CONNECTIONS_FONT", Get_Common_Connection_Linkedin(), Gravity.LEFT | Gravity.CENTER_VERTICAL, tamanioFoto, tamanioFoto/2, 0, tamanioFoto);
								Layout_Superior.addView(comun_conn);
							}catch (Exception e){}
							try {
								View  ver_perfil_publico= FuncionesEvents.getText_Align(context, "ATTENDANT_FORM_VIEW_PUBLIC_PROFILE_FONT", string_public_profile, Gravity.LEFT | Gravity.CENTER_VERTICAL, tamanioFoto, tamanioFoto/2, 0, tamanioFoto);
								ver_perfil_publico.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View arg0) {
                                             // Opens the profile's public URL in the in-app web
                                             // view fragment.
                                             UtilsNavegacion.aFragmentWebViewURL(context, userLinkedin.getPublicProfileUrl());
									}
								});
								Layout_Superior.addView(ver_perfil_publico);
							}catch (Exception e){}

						}
						//-------------------BOTON ------------------------------
						try {
							// The button spans the screen width minus both margins, and its height
							// is 20% of that, e.g. 1080 and 20 give 1040 by 208 px.
							int ancho = Utils.getWidthDevice(context) - (tamanio * 2);
							int altoView = (int) (ancho * 0.20);
							View viewButton=FuncionesEvents.getViewLayoutButton(context, altoView, ancho, Gravity.CENTER
                                    , "ATTENDANT_FORM_BACKGROUND_BUTTON_CHAT_IMAGE", "ATTENDANT_FORM_BACKGROUND_BUTTON_CHAT_IMAGE", "ATTENDANT_FORM_TEXT_BUTTON_CHAT_FONT", "ATTENDANT_FORM_TEXT_BUTTON_CHAT_FONT", Funciones_Utilidades.Obtener_String_Key(context, "CHAT_WITH_ME"));

							Layout_Inferior.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
							// The button is added only while chatCongresosCapado is false; the
							// listener below is attached either way.
							if(!Clase_Configuracion.chatCongresosCapado)
							Layout_Inferior.addView(viewButton);
							viewButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
                                    // Opens the chat with this attendant for the current event,
                                    // passing net for the response.
                                    if(id_user!=-1)
                                        FuncionesEvents.aAttendant(id_user,context,net,id_event);
								}

							});

						}catch (Exception e){

						}
					}
				});
			}else{
				Logger.debugSR1_Full("FICHE","eventAttendant es NULLL " , "");
			}

		}catch (Exception e) {
			
		}

	}



	/**
	 * Count from LinkedinConnections followed by the localized "CONNECTIONS" label, joined by a
	 * space.
	 */
	public static String Get_Connection_Linkedin(){
		return LinkedinConnections.getNum_connections(idSocialLinkedin,context)+" "+	Funciones_Utilidades.Obtener_String_Key(context,"CONNECTIONS");

	}
	public static String Get_Common_Connection_Linkedin(){
		return LinkedinConnections.getNum_connections_common(idSocialLinkedin,context)+" "+	Funciones_Utilidades.Obtener_String_Key(context,"COMMON_CONNECTIONS");
	}
	/**
	 * Builds the degree label from the distance LinkedinConnections returns for idSocialLinkedin.
	 * When Utils.checkStr rejects the id, num stays "" and the text starts with a space.
	 */
	public static String Get_String_Degree_Linkedin(){
		String num="";
		int distacia=0;
		distacia=LinkedinConnections.getDistanciaLinkedin(idSocialLinkedin,context);
		// The else-if chain is the body of this if: 1 gives "1st", 2 gives "2nd", and any other
		// value, including 0, gives "3rd".
		if(Utils.checkStr(idSocialLinkedin))
		if(distacia==1)
			num="1st";
		else if(distacia==2)
			num="2nd";
		else num="3rd";

		return num+" "+	Funciones_Utilidades.Obtener_String_Key(context,"DEGREE")+" LINKEDIN";

	}

	/**
	 * Reads the stored LinkedIn connections JSON from shared preferences and follows info >
	 * "relation-to-viewer" > "related-connections" > "person", returning that string. It returns
	 * null when any key is missing.
	 */
	public static String get_Info_Json(String info,Context context){
		String accessConnections="";
		String Str="";
		JSONObject obj=null;
		try{
			SharedPreferences prefs=context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
			accessConnections=prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");
			obj=new JSONObject(accessConnections);
		}catch (JSONException e) {
			// An unparsable or empty stored value becomes an empty object, so the lookup below
			// throws and the method returns null.
			obj=new JSONObject();
			e.printStackTrace();
		}
		try{
			Logger.debugSR1_Full("FICHE","EL jsonarroriginal: "+obj.toString() , "");
			// Each level is re-parsed from its toString, so every nested value must itself be JSON
			// object text.
			JSONObject objMian=new JSONObject(obj.get(info).toString());
			JSONObject objRelationViewer =new JSONObject(objMian.get("relation-to-viewer").toString());
			JSONObject objRelated =new JSONObject(objRelationViewer.get("related-connections").toString());
			Str=objRelated.getString("person");
			return Str;
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

 
}
