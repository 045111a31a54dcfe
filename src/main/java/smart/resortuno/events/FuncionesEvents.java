package smart.resortuno.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesActividadesEvents;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventAttendant;
import smart.resortuno.moduloUserSync.EventCommonLinkedinUser;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.FragmentMyEventActividad;
import smart.resortuno.newfragments.FragmentMyEventAttendantsCommonLinkedinLists;
import smart.resortuno.newfragments.FragmentMyEventAttendantsLists;
import smart.resortuno.newfragments.FragmentMyEventInfo;
import smart.resortuno.newfragments.FragmentMyEventSpeakersList;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.LinkedinConnections;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Holds only static members, so every field below is shared by all screens that call into it; a
 * value written by one builder stays visible to the next caller until it is overwritten.
 */
public class FuncionesEvents {

	//surveys
	public static final int SURVEY_QUESTION_TIPO_QUIZ=1;
	/**
	 * Numeric codes that tell survey question kinds apart, continuing from the quiz code above;
	 * this class does not read them itself.
	 */
	public static final int SURVEY_QUESTION_TIPO_UNA_OPCION=2;
	public static final int SURVEY_QUESTION_TIPO_MULTIPLE_OPCION=3;
	public static final int SURVEY_QUESTION_TIPO_PUNTUACION=4;
	public static final int SURVEY_QUESTION_TIPO_TXT_LIBRE=5;
	
	public static final String HASTTAG_CADENAINI="https://twitter.com/hashtag/";
	public static final String HASTTAG_CADENAFIN="?src=hash";
	public static final int SPEAKER_BUTTON_ID_DISPLACEMENT=1000;
	public static int LAST_ACTIVITY_CALENDAR_DAY_POSITION_SELECTED;
	
	/**
	 * margen_lateral, tamano_ico, tamanio_width and tamanio_height are rewritten from the device
	 * width on every getViewLayoutIconsInfoEvent call, so they hold the sizes of the last icon row
	 * built; DEFAULT_STATUS_ATTENDANT starts at 1 and is not changed here.
	 */
	public static int margen_lateral,DEFAULT_STATUS_ATTENDANT=1,tamano_ico,tamanio_width,tamanio_height;
	
	/**
	 * Map an activity id to the id generated for its icon container (and, below, for its
	 * ask-question button), so a screen can find those views again later. Both stay null until
	 * restartSparseArrays runs; a builder that puts into them before then throws.
	 */
	public static SparseArray<Integer> sparseArrayActivitiesIconContainer;
	public static SparseArray<Integer> sparseArrayActivitiesSpeakerIcon;
	
	//chats
	static JSONArray jsonarray_users_chat;
	/**
	 * Cleared on every attendant row build, then set from the tapped row's tag just before
	 * aFichaAttendant opens the attendant's card.
	 */
	public static String id_linkedin_to_popup="";
	public static int id_user_to_chat;
	
	/**
	 * Current user's UID, taken from the stored user info; the chat helpers pass it as the local
	 * side of a conversation.
	 */
	public static int getUidUser(Context contexto){

		return Funciones_Utilidades.Obtener_Info_User(contexto).getUID();
	}
	
	/*
	 * Foto del usuario
	 */
	public static void pintaUserPhotoSpeaker(final Context context,final CacheImageView imagen,final EventSpeaker speaker,final int tamano){
		// Chooses one of three pictures: the default cropped placeholder when speaker is null or
		// has no images, otherwise the first image id loaded through setImageById_Mode. Each
		// branch posts its work with runOnUiThread, so it may be called from a worker thread, but
		// context must be an Activity; a failed cast or any other exception is caught and only
		// logged.
		try {
			if (speaker==null) {

				Logger.debugSR1_Full("MY_EVENT","EL ERROR ES pintaUserPhotoSpeaker 4 ", "");
				((Activity)context).runOnUiThread(new Runnable() {
					public void run() {
						UtilsImagen.EstablecerImagenDefaultCropInBackground(8, imagen, context, 8, 2, 3, String.valueOf(8));
					}
				});

			}else{
				// Only the first id in the image list is shown; a non-empty list with extra ids
				// gives the same result as one with a single id.
				if (speaker.getimages()!=null&&speaker.getimages().size()>0) {
					
					Logger.debugSR1_Full("MY_EVENT","pintaUserPhotoSpeaker 2: "+speaker.getimages().get(0)+ " tamano: "+tamano, "");
					((Activity)context).runOnUiThread(new Runnable() {
						public void run() {
							Logger.debugSR1_Full("MY_EVENT","cargando imagennnn circular evento: " + speaker.getimages().get(0), "");
							imagen.setImageById_Mode(context, String.valueOf(speaker.getimages().get(0)), Utils.getTamanioImageDownload(4, context), tamano, tamano, 0, true, 3, 1, 1, 8, 1, false);	
						}
					});

				}else{
					Logger.debugSR1_Full("MY_EVENT","EL ERROR ES pintaUserPhotoSpeaker 3___ ", "");
					((Activity)context).runOnUiThread(new Runnable() {
						public void run() {
							UtilsImagen.EstablecerImagenDefaultCropInBackground(8, imagen, context, 8, 2, 3, String.valueOf(8));
						}
					});

				}
			}
		} catch (Exception e) {

			Logger.debugSR1_Full("MY_EVENT","EL ERROR ES pintaUserPhotoSpeaker: "+e.toString(), "");
		}
	}


	/**
	 * Picks the picture in priority order: default placeholder for a null attendant, then the
	 * social profile URL when it is a non-empty string, then the first web-service image id, and
	 * the default placeholder when none exists. The social branch draws through
	 * MenuManager.getMe() rather than the passed context. Exceptions are only logged, leaving the
	 * view unchanged.
	 */
	public static void pintaUserPhotoAttendant(final Context context,final CacheImageView imagen,final EventAttendant speaker,final int tamano,final String url_image_social){
		try {
			Logger.debugSR1_Full("MY_EVENT","pintaUserPhotoAttendant speaker: "+speaker, "");
			if (speaker==null) {
				Logger.debugSR1_Full("MY_EVENT","------------speaker==null", "");
				((Activity)context).runOnUiThread(new Runnable() {
					public void run() {
						UtilsImagen.EstablecerImagenDefault(8, imagen, context, 8, 2, 3, String.valueOf(0));
					}
				});

			}else{
				// A usable social URL wins even when the attendant also has uploaded images, so a
				// LinkedIn picture overrides the server photo.
				if (Utils.checkStr(url_image_social)) {//  imagen social


					Logger.debugSR1_Full("MY_EVENT","pintaUserPhotoAttendant url_image_social!=null: "+url_image_social, "");
					((Activity)context).runOnUiThread(new Runnable() {
						public void run() {
							imagen.setImageByUrlSocialTemplateCircle(MenuManager.getMe(),url_image_social, Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamano, tamano, 0, true, 7, 3, 1, 8, 1, "USER_ICON_BORDER_MENU", false, false);
						}
					});


				}else{//imagen webservices
					if (speaker.getimages()!=null&&speaker.getimages().size()>0) {
						Logger.debugSR1_Full("MY_EVENT","----------LA IMAGEN ES 2: "+speaker.getimages().get(0), "");
						((Activity)context).runOnUiThread(new Runnable() {
							public void run() {
								imagen.setImageById_Mode(context, String.valueOf(speaker.getimages().get(0)), Utils.getTamanioImageDownload(4, context), tamano, tamano, 0, true, 3, 2, 1, 8, 1, false);	
							}
						});

					}else{
						Logger.debugSR1_Full("MY_EVENT","----------pintaUserPhotoAttendant else lllllllllll", "");
						((Activity)context).runOnUiThread(new Runnable() {
							public void run() {
								UtilsImagen.EstablecerImagenDefault(8, imagen, context, 8, 2, 3, String.valueOf(0));
							}
						});
					}
				}
			}
		} catch (Exception e) {

			Logger.debugSR1_Full("MY_EVENT","---------EL ERROR ES pintaUserPhotoAttendant: "+e.toString(), "");
		}
	}

	/**
	 * Treats an empty id and the values "0" and "-1" alike as no photo and draws the default
	 * image; any other string, for example "523", is requested by id at the given square size.
	 * Both paths run on the UI thread through the Activity cast.
	 */
	public static void pintaUserPhotoById(final Context context,final CacheImageView imagen,final String id_photo,final int tamano){
		try {
			if (!Utils.checkStr(id_photo)||id_photo.equals("0")||id_photo.equals("-1")) {

				Logger.debugSR1_Full("MY_EVENT","EL ERROR ES pintaUserPhotoSpeaker 3___ ", "");

				((Activity)context).runOnUiThread(new Runnable() {
					public void run() {
						UtilsImagen.EstablecerImagenDefault(8, imagen, context, 8, 1, 3, String.valueOf(8));
					}
				});

			}else{

				Logger.debugSR1_Full("MY_EVENT","pintaUserPhotoSpeaker 2: "+id_photo+ " tamano: "+tamano, "");
				((Activity)context).runOnUiThread(new Runnable() {
					public void run() {
						imagen.setImageById_Mode(context, String.valueOf(id_photo), Utils.getTamanioImageDownload(4, context), tamano, tamano, 0, true, 3, 1, 1, 8, 1, false);	

					}
				});


			}
		} catch (Exception e) {

			Logger.debugSR1_Full("MY_EVENT","EL ERROR ES pintaUserPhotoSpeaker: "+e.toString(), "");
		}
	}

	/**
	 * Builds a horizontal row with a square photo and a two-line column for name and company,
	 * tagged with the speaker id so a tap opens that speaker via aSpeaker. Passing -1 for both top
	 * and bottom margin swaps in the events margin; any other combination is used as given.
	 * Exceptions are swallowed, so a partly built row can be returned.
	 */
	public static View ObtenerFilaSpeakerActivity(EventSpeaker speaker,Context context,final int id_event,final JSONArray jsonarr_idsspeakers,boolean from_speakers_list,int margen_left,int margen_top,int margen_right,int margen_bottom){
		//sin márgenes verticales se usa el margen de eventos
		if(margen_top==-1&&margen_bottom==-1){
			margen_top=Utils.getTamanioMargenEvents(context);
			margen_bottom=Utils.getTamanioMargenEvents(context);
		}
		int margen_texto_porcent=Utils.getTamanioMargenTemplatePorcent(context);
		int margen_texto=0;
		
		final LinearLayout Fila_Pastilla_Speaker= new LinearLayout(context);
		try {

			/*
			 * Layout de la pastilla en donde pondremos la imagen, el nombre y la empresa
			 */
			LinearLayout.LayoutParams Params_Layout_Pastilla = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			Fila_Pastilla_Speaker.setOrientation(LinearLayout.HORIZONTAL);
			Params_Layout_Pastilla.setMargins(margen_left, margen_top, margen_right, margen_bottom);	
			Fila_Pastilla_Speaker.setLayoutParams(Params_Layout_Pastilla);


			// Photo side is 8% of device height: on a 1920 px tall screen tamano_us is 153, and
			// each text line below gets 153/2 = 76 px.
			int tamano_us=(int)(Utils.getHeightDevice(context)*0.08); 

			/*
			 * Imagen
			 */
			CacheImageView thumbImage= new CacheImageView(context);
			RelativeLayout.LayoutParams Params_Crear_image = new RelativeLayout.LayoutParams(tamano_us,tamano_us);		        

			thumbImage.setLayoutParams(Params_Crear_image);
			Fila_Pastilla_Speaker.addView(thumbImage);
		
			// Rows inside the speakers list use that fragment's own painter; other callers use
			// pintaUserPhotoSpeaker from this class.
			if (from_speakers_list) {
				FragmentMyEventSpeakersList.pintaUserPhotoSpeakerList(context, thumbImage, speaker,tamano_us);
			}else{
				pintaUserPhotoSpeaker(context, thumbImage, speaker,tamano_us); 
			}

			/*
			 * Layout que contendrá el nombre y el nombre de la empresa
			 */
			LinearLayout Layout_Fondo_textos= new LinearLayout(context);
			LinearLayout.LayoutParams Params_Fondo_textos = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tamano_us);
			Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_textos.setLayoutParams(Params_Fondo_textos);
			Fila_Pastilla_Speaker.addView(Layout_Fondo_textos);


			/*
			 * Textview del nombre
			 */
			RelativeLayout.LayoutParams Params_Crear_text = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,tamano_us/2);

			TextView myTextView= new TextView(context);
			myTextView.setLayoutParams(Params_Crear_text);
			Layout_Fondo_textos.addView(myTextView);

			/*
			 * Textview de la empresa
			 */
			RelativeLayout.LayoutParams Params_Crear_texto = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,tamano_us/2);
			TextView TextView_company= new TextView(context);
			TextView_company.setLayoutParams(Params_Crear_texto);
			Layout_Fondo_textos.addView(TextView_company);	
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(), context, "SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT", myTextView, 4, 16, margen_texto_porcent, margen_texto, margen_texto, 0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getCompanyName(), context, "SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT", TextView_company, 4, 16, margen_texto_porcent, margen_texto, margen_texto, 0);
			
			
			// The id travels on the view tag and is parsed back in onClick, so one listener type
			// serves every row without capturing the speaker object.
			Fila_Pastilla_Speaker.setTag(speaker.getId());

			Fila_Pastilla_Speaker.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int idSpeaker=Integer.parseInt(v.getTag().toString());
					aSpeaker(idSpeaker,id_event, jsonarr_idsspeakers);
				}
			});
			
		} catch (Exception e) {

		}
		return Fila_Pastilla_Speaker;
	}
	
	
	/**
	 * Same row as ObtenerFilaSpeakerActivity with fixed margins instead of caller-supplied ones:
	 * double the events margin on the left, one events margin on the other three sides.
	 */
	public static View ObtenerFilaSpeaker(EventSpeaker speaker,Context context,final int id_event,final JSONArray jsonarr_idsspeakers,boolean from_speakers_list){
		int margen=Utils.getTamanioMargenEvents(context);
		int margen_texto=0,margen_texto_porcent=Utils.getTamanioMargenTemplatePorcent(context);
		
		final LinearLayout Fila_Pastilla_Speaker= new LinearLayout(context);
		try {

			/*
			 * Layout de la pastilla en donde pondremos la imagen, el nombre y la empresa
			 */
			LinearLayout.LayoutParams Params_Layout_Pastilla = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			Fila_Pastilla_Speaker.setOrientation(LinearLayout.HORIZONTAL);
			Params_Layout_Pastilla.setMargins(margen*2, margen, margen, margen);	
			Fila_Pastilla_Speaker.setLayoutParams(Params_Layout_Pastilla);


			int tamano_us=(int)(Utils.getHeightDevice(context)*0.08); 

			/*
			 * Imagen
			 */
			CacheImageView thumbImage= new CacheImageView(context);
			RelativeLayout.LayoutParams Params_Crear_image = new RelativeLayout.LayoutParams(tamano_us,tamano_us);		        
			
			thumbImage.setLayoutParams(Params_Crear_image);
			Fila_Pastilla_Speaker.addView(thumbImage);
			
			if (from_speakers_list) {
				FragmentMyEventSpeakersList.pintaUserPhotoSpeakerList(context, thumbImage, speaker,tamano_us);
			}else{
				pintaUserPhotoSpeaker(context, thumbImage, speaker,tamano_us); 
			}
		
			/*
			 * Layout que contendrá el nombre y el nombre de la empresa
			 */
			LinearLayout Layout_Fondo_textos= new LinearLayout(context);
			LinearLayout.LayoutParams Params_Fondo_textos = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tamano_us);
			Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_textos.setLayoutParams(Params_Fondo_textos);
			Fila_Pastilla_Speaker.addView(Layout_Fondo_textos);


			/*
			 * Textview del nombre
			 */
			RelativeLayout.LayoutParams Params_Crear_text = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,tamano_us/2);

			TextView myTextView= new TextView(context);
			myTextView.setLayoutParams(Params_Crear_text);
			Layout_Fondo_textos.addView(myTextView);

			/*
			 * Textview de la empresa
			 */
			RelativeLayout.LayoutParams Params_Crear_texto = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,tamano_us/2);
			TextView TextView_company= new TextView(context);
			TextView_company.setLayoutParams(Params_Crear_texto);
			Layout_Fondo_textos.addView(TextView_company);	
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(), context, "SPEAKER_NAME_SPEAKERS_MY_CONGRESSES_FONT", myTextView, 4, 16, margen_texto_porcent, margen_texto, margen_texto, 0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getCompanyName(), context, "SPEAKER_COMPANY_SPEAKERS_MY_CONGRESSES_FONT", TextView_company, 4, 16, margen_texto_porcent, margen_texto, margen_texto, 0);
			
			
			
			Fila_Pastilla_Speaker.setTag(speaker.getId());

			Fila_Pastilla_Speaker.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int idSpeaker=Integer.parseInt(v.getTag().toString());
					aSpeaker(idSpeaker,id_event, jsonarr_idsspeakers);
				}
			});
			
		} catch (Exception e) {

		}
		return Fila_Pastilla_Speaker;
	}

	/*
	 * Pastilla de una actividad del calendario: fecha y horas a la izquierda, nombre y lugar a la derecha
	 */
	public static View ObtenerFilaActivityCalendar(EventActivityCalendar activityCalendar,Context context,final int id_event,final boolean no_pulsa_speaker,final JSONArray jsonarr_ids_activities,ArrayList<EventActivity> array_activities){
		// Builds a fixed-size calendar pill with a date-and-hours column on the left and a
		// name-and-place column on the right; tapping it calls aActivity with the calendar entry
		// id and activity id. The place name is looked up only when array_activities is non-null,
		// otherwise it is empty. Both background images are requested after the first layout pass.
		Logger.debugSR1_Full("EVENT","ObtenerFilaActivityCalendar ", "");
		int margen_texto_porcent=Utils.getTamanioMargenTemplatePorcent(context);
		// Example on a 1080x1920 screen with a 20 px lateral margin: pill 1040x288, left column
		// 216 px (20% of the full screen width, not of the pill) and right column 1040-216 = 824
		// px.
		final int alto_pastilla=(int)(Utils.getHeightDevice(context)*0.15);
		int margen_pastilla=Utils.getTamanioMargenLateralPastillasEvents(context);
		final int ancho_pastilla=Utils.getWidthDevice(context)-(margen_pastilla*2);
		final int ancho_pastilla_izq=(int)(Utils.getWidthDevice(context)*0.2);
		int ancho_pastilla_der=ancho_pastilla-ancho_pastilla_izq;
		int margen=Utils.getTamanioMargenEvents(context);

		final LinearLayout Layout_Fondo_Pastillas= new LinearLayout(context);
		LinearLayout.LayoutParams Params_Fondo_Pastillas = new LinearLayout.LayoutParams(ancho_pastilla,alto_pastilla);
		Layout_Fondo_Pastillas.setOrientation(LinearLayout.HORIZONTAL);
		Params_Fondo_Pastillas.setMargins(0, margen, 0, margen);
		Layout_Fondo_Pastillas.setLayoutParams(Params_Fondo_Pastillas);

		/*
		 * Columna izquierda con la fecha y las horas
		 */
		final LinearLayout Layout_Fondo_textos_horas= new LinearLayout(context);
		LinearLayout.LayoutParams Params_Fondo_textos_horas = new LinearLayout.LayoutParams(ancho_pastilla_izq,alto_pastilla);
		Layout_Fondo_textos_horas.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_textos_horas.setLayoutParams(Params_Fondo_textos_horas);

		RelativeLayout.LayoutParams Params_Crear_text_left = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView textview_fecha= new TextView(context);
		textview_fecha.setLayoutParams(Params_Crear_text_left);
		Layout_Fondo_textos_horas.addView(textview_fecha);

		TextView textview_horas= new TextView(context);
		textview_horas.setLayoutParams(Params_Crear_text_left);
		Layout_Fondo_textos_horas.addView(textview_horas);

		/*
		 * Columna derecha con el nombre de la actividad y el lugar
		 */
		LinearLayout Layout_Fondo_textos_actividad= new LinearLayout(context);
		LinearLayout.LayoutParams Params_Fondo_textos_actividad = new LinearLayout.LayoutParams(ancho_pastilla_der,alto_pastilla);
		Layout_Fondo_textos_actividad.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_textos_actividad.setLayoutParams(Params_Fondo_textos_actividad);

		Layout_Fondo_textos_horas.setGravity(Gravity.CENTER);
		Layout_Fondo_textos_actividad.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Fondo_Pastillas.addView(Layout_Fondo_textos_horas);
		Layout_Fondo_Pastillas.addView(Layout_Fondo_textos_actividad);

		RelativeLayout.LayoutParams Params_Crear_text_right = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView textview_name_activity= new TextView(context);
		textview_name_activity.setLayoutParams(Params_Crear_text_right);
		Layout_Fondo_textos_actividad.addView(textview_name_activity);

		TextView textview_place= new TextView(context);
		textview_place.setLayoutParams(Params_Crear_text_right);
		Layout_Fondo_textos_actividad.addView(textview_place);

		String fecha=UtilsDates.getShortDateEvents(activityCalendar.getdate(), false);
		// Start and end times are stacked on two lines in one TextView, start above end.
		String horas=UtilsDates.getHourMinutes(activityCalendar.getstarts())+"\n"+UtilsDates.getHourMinutes(activityCalendar.getends());
		final int id_activity=activityCalendar.getactivity();
		String nameplace=array_activities!=null?getNamePlace(getEventActivityById(context, array_activities, id_activity), context):"";
		String name_activity=activityCalendar.getNameActivity();

		Funciones_Utilidades.Pon_Atributos_texto_Full(name_activity, context, "TEXT_ACTIVITIES_MY_CONGRESSES_FONT", textview_name_activity, 4, 16, margen_texto_porcent, 0, margen_texto_porcent, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(nameplace, context, "BUILDING_ACTIVITIES_MY_CONGRESSES_FONT", textview_place, 4, 16, margen_texto_porcent, 0, margen_texto_porcent, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(fecha, context, "DATE_TEXT_ACTIVITIES_MY_CONGRESSES_FONT", textview_fecha, 4, 17, 0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(horas, context, "HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT", textview_horas, 4, 17, 0, 0, 0, 0);

		// Each layout listener removes itself before loading, so the background is requested once,
		// after the first layout, rather than on every later layout pass; the SDK check selects
		// the removal method available on the running platform.
		Layout_Fondo_Pastillas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
					Layout_Fondo_Pastillas.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}else{
					Layout_Fondo_Pastillas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Fondo_Pastillas, 2, "MAIN_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_pastilla, alto_pastilla, 0, 0, 3);
			}
		});

		Layout_Fondo_textos_horas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
					Layout_Fondo_textos_horas.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}else{
					Layout_Fondo_textos_horas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				// Left column background is sized to that column's width, while the pill
				// background above uses the full pill width.
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Fondo_textos_horas, 2, "DATE_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_pastilla_izq, alto_pastilla, 0, 0, 3);
			}
		});

		// The click passes no_pulsa_speaker on as aActivity's viene_de_speaker flag, together with
		// the list of calendar activity ids.
		final int id_activity_calendar=activityCalendar.getid();
		Layout_Fondo_Pastillas.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				aActivity(id_event, id_activity_calendar, id_activity, no_pulsa_speaker, jsonarr_ids_activities);
			}
		});

		return Layout_Fondo_Pastillas;
	}

	/**
	 * One icon-plus-text line of event information, selected by tipo: 0 date, 1 location, 2 web, 3
	 * hashtag. Each kind uses its own font and icon template key; any other tipo leaves the text
	 * empty and the icon unloaded. The icon is square at 3% of device height, and only the text,
	 * not the whole row, reacts to taps.
	 */
	public static View ObtenerFilaInformation(final int tipo, final String name,final Context context){
		
		int margen=Utils.getTamanioMargenEvents(context);
		int margen_texto_porcent=Utils.getTamanioMargenTemplatePorcent(context);
		
		final LinearLayout Fila_datos= new LinearLayout(context);

		/*
		 * Layout de la Fila
		 */
		LinearLayout.LayoutParams Params_Layout_Datos = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Fila_datos.setOrientation(LinearLayout.HORIZONTAL);
		Fila_datos.setGravity(Gravity.CENTER_VERTICAL);
		Params_Layout_Datos.setMargins(2*margen, margen, 2*margen, margen);	
		Fila_datos.setLayoutParams(Params_Layout_Datos);


		int tamano_us=(int)(Utils.getHeightDevice(context)*0.03); 

		/*
		 * Imagen
		 */
		CacheImageView thumbImage= new CacheImageView(context);
		RelativeLayout.LayoutParams Params_Crear_image = new RelativeLayout.LayoutParams(tamano_us,tamano_us);		        
		
		thumbImage.setLayoutParams(Params_Crear_image);
		Fila_datos.addView(thumbImage);
		
		/*
		 * Texto de informacion
		 */
		RelativeLayout.LayoutParams Params_Crear_text = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView myTextView= new TextView(context);
		myTextView.setLayoutParams(Params_Crear_text);
		Fila_datos.addView(myTextView);
		
		if (tipo==0) {
			Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "DATE_TEXT_MY_CONGRESSES_FONT", myTextView, 4, 16, margen_texto_porcent, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template(context, thumbImage, 8, "DATE_ICON_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), tamano_us,tamano_us, 0, 3);
		}else if (tipo==1) {
			Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "LOCATION_TEXT_MY_CONGRESSES_FONT", myTextView, 4, 16, margen_texto_porcent, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template(context, thumbImage, 8, "LOCATION_ICON_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), tamano_us,tamano_us, 0, 3);
		}else if(tipo==2){
			Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "WEB_TEXT_MY_CONGRESSES_FONT", myTextView, 4, 16, margen_texto_porcent, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template(context, thumbImage, 8, "WEB_ICON_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), tamano_us,tamano_us, 0, 3);
		}else if (tipo==3) {
			Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "HASHTAG_TEXT_MY_CONGRESSES_FONT", myTextView, 4, 16, margen_texto_porcent, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template(context, thumbImage, 8, "TWITTER_ICON_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), tamano_us,tamano_us, 0, 3);
		}
		
		// tipo is stored on the tag and read back in onClick; tapping a date line (tipo 0) does
		// nothing.
		myTextView.setTag(tipo);
		myTextView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {			
				int tipo=Integer.parseInt(v.getTag().toString());
				if (tipo==0) {
				}else if (tipo==1) {
					FragmentMyEventInfo.aMapa();
				}else if(tipo==2){
					Logger.debugSR1_Full("EVENT", "name twitter"+name, "");
					
					// For the web line the displayed text itself is opened as the URL, so name
					// must be a full address.
					UtilsNavegacion.aFragmentWebViewURL(context, name);
				}else if (tipo==3) {
					Logger.debugSR1_Full("EVENT", "name twitter"+name, "");
					
					// Strips a single leading '#': "#expo2" becomes "expo2", a lone "#" stays "#"
					// because its length is 1, and "a#b" is unchanged because its first character
					// is not '#'.
					String tittle=name;
					
					//quita la almohadilla inicial del hashtag
					if (Utils.checkStr(tittle)) {
						if (name.contains("#")) {
							if (name.substring(0, 1).equals("#")) {
								if (name.length()>1) {
									tittle=name.substring(1,name.length());
								}
							}
						}
					}
					
			        String url = HASTTAG_CADENAINI+tittle+HASTTAG_CADENAFIN;
			        UtilsNavegacion.aFragmentWebViewURL(context, url);
				}
			
			}

		});
		
		return Fila_datos;

	}
	
	
	/*
	 * Fila para las image de los sponsors, en la columna izq o der
	 */
	public static View ObtenerFilaSponsors(EventCompany sponsor,EventCompany sponsor_dos,Context context,final int id_event){
		
		// Builds one row of two sponsor logos side by side on white boxes, followed by a spacer
		// three events margins tall. sponsor must be non-null; when sponsor_dos is null a
		// transparent box of the same size fills its place so the first logo stays in the left
		// column. Each box carries its sponsor id as tag and opens aSponsor on tap.
		final LinearLayout Layout_general= new LinearLayout(context);
			
		LinearLayout.LayoutParams Params_Layout_general = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_general.setOrientation(LinearLayout.VERTICAL);
		Layout_general.setLayoutParams(Params_Layout_general);
		
		int margen_general=Utils.getTamanioMargenEvents(context),margen_pastilla=Utils.getTamanioMargenLateralPastillasEvents(context);
		// Example with width 1080, lateral margin 20 and events margin 10: ancho_general is 1040
		// and each logo box is 1040/2 - 10 = 510 px wide, with a 30 px gap between the two boxes.
		int ancho_general=Utils.getWidthDevice(context)-(margen_pastilla*2);
		int alto_general=(int)(Utils.getHeightDevice(context)*0.15);
		int ancho_logo=(ancho_general/2)-(margen_general);
		
		LinearLayout Layout_aux= new LinearLayout(context);
		LinearLayout.LayoutParams Params_Layout_aux = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,alto_general);
		Layout_aux.setOrientation(LinearLayout.HORIZONTAL);
		Layout_aux.setLayoutParams(Params_Layout_aux);
		
		LinearLayout Layout_imagen= new LinearLayout(context);
		RelativeLayout.LayoutParams Params_Crear_image = new RelativeLayout.LayoutParams(ancho_logo,alto_general);		        
		Layout_imagen.setGravity(Gravity.CENTER);
		Layout_imagen.setBackgroundColor(Color.WHITE);
		Layout_imagen.setLayoutParams(Params_Crear_image);
		
		CacheImageView image_logo= new CacheImageView(context);
		Layout_imagen.addView(image_logo);
		// The background template is requested at full device size, not at the logo box size.
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_imagen, 2, "SPONSOR_BACKGROUND_LOGO_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		int image=sponsor.getLogotype();
		Logger.debugSR1_Full("EVENT_BUGS", "el id de la imagene es: "+image, "");
		image_logo.setImageById(context, String.valueOf(image), Utils.getTamanioImageDownload(3, context), ancho_logo, alto_general, 0,true, 3,1,0,0,0);

		Layout_imagen.setTag(sponsor.getId());
		Layout_imagen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int id=Integer.parseInt(v.getTag().toString());
				aSponsor(id,id_event);
			}
		});
		
		
		Layout_aux.addView(Layout_imagen);

		FrameLayout frame_entre=new FrameLayout(context);
		frame_entre.setLayoutParams(new LinearLayout.LayoutParams(margen_general*3,margen_general*3));
		Layout_aux.addView(frame_entre);
		
		if (sponsor_dos!=null) {
			LinearLayout Layout_imagen_dos= new LinearLayout(context);
			RelativeLayout.LayoutParams Params_Crear_image_dos = new RelativeLayout.LayoutParams(ancho_logo,alto_general);		        
			Layout_imagen_dos.setBackgroundColor(Color.WHITE);
			Layout_imagen_dos.setGravity(Gravity.CENTER);
			Layout_imagen_dos.setLayoutParams(Params_Crear_image_dos);
			
			//imagen
			CacheImageView image_logo_dos= new CacheImageView(context);
			Layout_imagen_dos.addView(image_logo_dos);
			int image_dos=sponsor_dos.getLogotype();
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_imagen_dos, 2, "SPONSOR_BACKGROUND_LOGO_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			Logger.debugSR1_Full("EVENT_BUGS", "el id de la imagene es: "+image_dos, "");
			image_logo_dos.setImageById(context, String.valueOf(image_dos), Utils.getTamanioImageDownload(3, context), ancho_logo, alto_general, 0, true, 3, 1, 0, 0, 0);	
			Layout_imagen_dos.setTag(sponsor_dos.getId());
			Layout_imagen_dos.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int id=Integer.parseInt(v.getTag().toString());
					aSponsor(id,id_event);
				}
			});
			Layout_aux.addView(Layout_imagen_dos);
			
			
		}else{
			/*
			 * Layout vacío que ocupa el hueco del segundo sponsor
			 */
			LinearLayout Layout_imagen_transparente= new LinearLayout(context);
			RelativeLayout.LayoutParams Params_Crear_image_transparente = new RelativeLayout.LayoutParams(ancho_logo,alto_general);		        
			
			Layout_imagen.setGravity(Gravity.CENTER);
			Layout_imagen_transparente.setLayoutParams(Params_Crear_image_transparente);
			Layout_aux.addView(Layout_imagen_transparente);
		}
		
		Layout_general.addView(Layout_aux);
		
		FrameLayout frameLayout_margen= new FrameLayout(context);
		LinearLayout.LayoutParams Params_Frame_margen = new LinearLayout.LayoutParams(margen_general*3,margen_general*3);
		frameLayout_margen.setLayoutParams(Params_Frame_margen);		
		
		Layout_general.addView(frameLayout_margen);
			
		return Layout_general;
	}
	
	/*
	 * Fila de un attendant; con LinkedIn muestra sus datos y la distancia de conexión
	 */
	public static View ObtenerFilaAttendants(EventAttendant attendant,final Context context,final NetworkInterface net,boolean from_attendants_list,int ancho_disponible,final int id_event){
		// Builds an attendant row: photo, a name and headline column, and, when LinkedIn reports a
		// connection distance of 1 or more, a badge with that distance. The presence of that badge
		// decides the tap: without it the user is taken to a chat through aAttendant, with it
		// aFichaAttendant opens the attendant's card. The row tag is a JSONObject holding userid
		// and linkedinid.
		int margen=Utils.getTamanioMargenEvents(context);
		int margen_texto_porcent=Utils.getTamanioMargenTemplatePorcent(context);
		
		final LinearLayout Fila_Pastilla_Attendant= new LinearLayout(context);

		LinearLayout.LayoutParams Params_Layout_Pastilla = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Fila_Pastilla_Attendant.setOrientation(LinearLayout.HORIZONTAL);
		Params_Layout_Pastilla.setMargins(margen*2, margen, margen, margen);	
		Fila_Pastilla_Attendant.setLayoutParams(Params_Layout_Pastilla);

		int tamano_us=(int)(Utils.getHeightDevice(context)*0.08); 

		/*
		 * Imagen
		 */
		CacheImageView thumbImage= new CacheImageView(context);
		RelativeLayout.LayoutParams Params_Crear_image = new RelativeLayout.LayoutParams(tamano_us,tamano_us);		        

		thumbImage.setLayoutParams(Params_Crear_image);
		Fila_Pastilla_Attendant.addView(thumbImage);

		boolean tiene_linkedin=false;
		String displayName="",url_image_social="",id_social_linkedin="",headLine="";
		ArrayList<UserSocialNetwork> red_social=attendant.getSocialNetworks();

		UserSocialNetworkDataLinkedIn userLinkedin=null;

		// Only the first LinkedIn entry counts because of the break. Each field is read in its own
		// try so one failing getter still leaves the others filled; the last name is appended only
		// when non-empty.
		if (red_social!=null) {
			for (int i = 0; i < red_social.size(); i++) {
				UserSocialNetwork usersocial=red_social.get(i);

				Logger.debugSR1_Full("SOCIAL","usersocial.getSocialNetwork()+++++++++++++++++++++++++++++++++: "+usersocial.getSocialNetwork(),"");
				if (usersocial.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN) {

					try {
						Logger.debugSR1_Full("SOCIAL","userLinkedin EMPEZAR");
						userLinkedin=usersocial.getSocialNetworkDataLinkedin(context);
						Logger.debugSR1_Full("SOCIAL","userLinkedin+++++++++++++++++++++++++++++++++: "+userLinkedin.getHeadline(),"");
						try {
							id_social_linkedin=userLinkedin.getId();
						} catch (Exception e) {

						}
						try {
							displayName=userLinkedin.getFirstName();
						} catch (Exception e) {

						}
						
						String displayLastName="";
						
						try {	
							displayLastName=userLinkedin.getLastName();
						} catch (Exception e) {

						}
						
						if (Utils.checkStr(displayLastName)) {
							displayName=displayName+" "+displayLastName;
						}
						
						try {
							headLine=userLinkedin.getHeadline();
						} catch (Exception e) {

						}
						
						try {
							
							url_image_social=userLinkedin.getPictureUrl();
						} catch (Exception e) {

						}
						
						Logger.debugSR1_Full("SOCIAL","userLinkedin+++++++++++++++++++++++++++++++++FINAL: ","");

					} catch (Exception e) {
						e.printStackTrace();
					}

					tiene_linkedin=true;
					break;
				}
			}
		}

		/*
		 * Layout que contendrá el nombre y el headline
		 */
		LinearLayout layoutInfo= new LinearLayout(context);

		// Width left after the photo and three margins, split 80/20 between the text column and
		// the distance badge. Example: 1000 available, margin 10, photo 153 gives 817, so the text
		// column is 653 and the badge 163.
		double ancho_restante=ancho_disponible-((3*margen)+tamano_us);
		LinearLayout.LayoutParams Params_layout_datosUOfertas = new LinearLayout.LayoutParams((int)(ancho_restante*0.8),tamano_us);
		layoutInfo.setOrientation(LinearLayout.VERTICAL);
		layoutInfo.setLayoutParams(Params_layout_datosUOfertas);
		Fila_Pastilla_Attendant.addView(layoutInfo);

		/*
		 * pongo textos
		 */
		TextView TScreen_name= new TextView(context);	
		
		RelativeLayout.LayoutParams Params_info_us = null,Params_info_empresa=null;
		// With a LinkedIn display name, name and headline share the height half and half;
		// otherwise the name takes the full height and the headline view gets height 0.
		if (Utils.checkStr(displayName)) {				
			Params_info_us= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,tamano_us/2);
			Params_info_empresa= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,tamano_us/2);
		}else{
			Params_info_us= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,tamano_us);
			Params_info_empresa= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,0);

		}
		TScreen_name.setLayoutParams(Params_info_us);		       

		layoutInfo.addView(TScreen_name);

		TextView TScreen_company= new TextView(context);

		TScreen_company.setLayoutParams(Params_info_empresa);		       

		TScreen_name.setEllipsize(TextUtils.TruncateAt.END);
		TScreen_company.setEllipsize(TextUtils.TruncateAt.END);
		
		TScreen_name.setSingleLine();
		TScreen_company.setSingleLine();	
		layoutInfo.addView(TScreen_company);
		
		boolean tiene_conexion=false;
		
		// Name fallback order: LinkedIn first plus last name, then the attendant's own name, then
		// the localized "ANONYMOUS" string; attendants without LinkedIn skip straight to the
		// second step.
		if (tiene_linkedin) {
			
			if (Utils.checkStr(displayName)) {
				Logger.debugSR1_Full("EVENT","---------------nameUser: "+displayName,"");
				Funciones_Utilidades.Pon_Atributos_texto_Full(displayName, context, "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", TScreen_name, 4, 16, margen_texto_porcent, 0, 0, 0);
			}else{
				Logger.debugSR1_Full("EVENT","---------------speaker.getName(): "+attendant.getName(),"");

				if (Utils.checkStr(attendant.getName())) {
					Funciones_Utilidades.Pon_Atributos_texto_Full(attendant.getName(), context, "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", TScreen_name, 4, 16, margen_texto_porcent, 0, 0, 0);
				}else{	
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ANONYMOUS"), context, "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", TScreen_name, 4, 16, margen_texto_porcent, 0, 0, 0);
				}
			}
			
			if (Utils.checkStr(headLine)) {
				Logger.debugSR1_Full("EVENT","---------------headLine: "+headLine,"");
				Funciones_Utilidades.Pon_Atributos_texto_Full(headLine, context, "ATTENDANT_HEADLINE_ATTENDANTS_MY_CONGRESSES_FONT", TScreen_company, 4, 16, margen_texto_porcent, 0, 0, 0);
			}
			
			
			Logger.debugSR1_Full("EVENT","---------------from_attendants_lists: "+from_attendants_list,"");
			
			try {
			
				Logger.debugSR1_Full("EVENT","---------------la idSocialLinkedin es: "+id_social_linkedin,"");
				// A distance lookup failure is caught and logged, leaving the row without a badge
				// and with tiene_conexion false, so the tap opens a chat.
				int distancia=LinkedinConnections.getDistanciaLinkedin(id_social_linkedin, context);
				Logger.debugSR1_Full("EVENT","---------------la distancia es: "+distancia,"");

				if (distancia>=1) {
					TextView TScreen_connection= new TextView(context);
					LinearLayout.LayoutParams Params_info = new LinearLayout.LayoutParams((int)(ancho_restante*0.2),tamano_us);
					TScreen_connection.setLayoutParams(Params_info);

					Funciones_Utilidades.Pon_Atributos_texto(context, "ATTENDANT_FORM_LINKEDIN_CONNECTION_FONT", TScreen_connection, 4, 21, margen_texto_porcent, 0, margen_texto_porcent, 0);
					tiene_conexion=true;
					
					Logger.debugSR1_Full("EVENT","---------------distancia: "+distancia,"");

					TScreen_connection.setText(String.valueOf(distancia));
					Fila_Pastilla_Attendant.addView(TScreen_connection);
				}
			} catch (Exception e) {
									  
				Logger.debugSR1_Full("EVENT","---------------errorrr: "+e.toString(),"");
			}
			
		}else{//no linkedin
			
			Logger.debugSR1_Full("EVENT","---------------else: "+attendant.getName(),"");

			if (Utils.checkStr(attendant.getName())) {
				Funciones_Utilidades.Pon_Atributos_texto_Full(attendant.getName(), context, "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", TScreen_name, 4, 16, margen_texto_porcent, 0, 0, 0);
			}else{
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ANONYMOUS"), context, "ATTENDANT_NAME_ATTENDANTS_MY_CONGRESSES_FONT", TScreen_name, 4, 16, margen_texto_porcent, 0, 0, 0);
			}
				
		}
		
		
		
		/*
		 * Imagen
		 */
		
		Logger.debugSR1_Full("EVENT","CARGANDO LA IMAGEN from_attendants_lists from_attendants_lists......."+from_attendants_list, "");
		// Both branches call the same painter with the same arguments, so from_attendants_list has
		// no effect on the picture.
		if (!from_attendants_list) {
			FragmentMyEventAttendantsLists.pintaUserPhotoAttendantList(context, thumbImage, attendant,tamano_us,url_image_social);
		}else{
			FragmentMyEventAttendantsLists.pintaUserPhotoAttendantList(context, thumbImage, attendant,tamano_us,url_image_social);
		}

		// The shared popup targets are reset for every row built; they are set again only when a
		// row with a connection is tapped.
		id_linkedin_to_popup="";
		id_user_to_chat=0;
		JSONObject jsonobjectFLA=new JSONObject();
		
		try {
			// The tag is the JSONObject itself; onClick rebuilds it from v.getTag().toString(), so
			// the two keys written here must match the ones read there.
			jsonobjectFLA.put("userid", attendant.getUserId());
			jsonobjectFLA.put("linkedinid", id_social_linkedin);

			Fila_Pastilla_Attendant.setTag(jsonobjectFLA);
			
		} catch (JSONException e1) {
			
			e1.printStackTrace();
		}
		
		
		// Copied into a final local so the listener keeps this row's value after the method
		// returns.
		final boolean has_common_linkedin=tiene_conexion;
		Fila_Pastilla_Attendant.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					JSONObject jsonobjectFLA =new JSONObject(v.getTag().toString());
					final int id_user = Integer.parseInt(jsonobjectFLA.get("userid").toString());
					final String id_linkedin = jsonobjectFLA.get("linkedinid").toString();

					if(!has_common_linkedin){
						aAttendant(id_user, context,net,id_event);
					}else{
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								try {	
										id_user_to_chat = id_user;
										id_linkedin_to_popup = id_linkedin;
										aFichaAttendant(id_linkedin_to_popup,id_user_to_chat, id_event);

								} catch (Exception e) {

								}
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				


			}

		});//fin del click del layout

		return Fila_Pastilla_Attendant;
	}
	/**
	 * Pushes navigation destination 107 with the event id, app user id and LinkedIn id, all as
	 * strings, then asks ManagerInterno to show that same destination.
	 */
	public static void aFichaAttendant(String linkedinphoneid, int userphoneid, int idevent){
		TreeMap<String, String> parameters=new TreeMap<String, String>();
		parameters.put("idevent",String.valueOf(idevent));
		parameters.put("id_user",String.valueOf(userphoneid));
		parameters.put("id_linkedin",linkedinphoneid);
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(107,0,parameters));
		ManagerInterno.show(107, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(107));
	}

	

	/**
	 * Row for a shared LinkedIn contact: a photo at 10% of device height and a column with the
	 * full name and a second line, both single-line and ellipsized. The row gets no click
	 * listener. Margins on all four sides use the template percent margin.
	 */
	public static View ObtenerFilaAttendantsCommonLinkedin(EventCommonLinkedinUser attendant,Context context,NetworkInterface net,boolean from_attendants_list){
		
		
		int margen_texto_porcent=Utils.getTamanioMargenTemplatePorcent(context);
		
		final LinearLayout Fila_Pastilla_Attendant= new LinearLayout(context);

		LinearLayout.LayoutParams Params_Layout_Pastilla = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Fila_Pastilla_Attendant.setOrientation(LinearLayout.HORIZONTAL);
		Params_Layout_Pastilla.setMargins(margen_texto_porcent, margen_texto_porcent, margen_texto_porcent, margen_texto_porcent);	
		Fila_Pastilla_Attendant.setLayoutParams(Params_Layout_Pastilla);

		int tamano_us=(int)(Utils.getHeightDevice(context)*0.1); 

		/*
		 * Imagen
		 */
		CacheImageView thumbImage= new CacheImageView(context);
		RelativeLayout.LayoutParams Params_Crear_image = new RelativeLayout.LayoutParams(tamano_us,tamano_us);		        

		thumbImage.setLayoutParams(Params_Crear_image);
		Fila_Pastilla_Attendant.addView(thumbImage);

		/*
		 * Layout que contendrá el nombre y la empresa
		 */
		int ancho_info=(int)(Utils.getWidthDevice(context)-(Utils.getHeightDevice(context)*0.2+Utils.getWidthDevice(context)*0.04));


		LinearLayout layout_info_us= new LinearLayout(context);
		LinearLayout.LayoutParams Params_info_us_container = new LinearLayout.LayoutParams(ancho_info,tamano_us);
		layout_info_us.setOrientation(LinearLayout.VERTICAL);
		layout_info_us.setLayoutParams(Params_info_us_container);
		Fila_Pastilla_Attendant.addView(layout_info_us);

		/*
		 * pongo textos
		 */
		RelativeLayout.LayoutParams Params_info_us = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,tamano_us/2);

		TextView TScreen_name= new TextView(context);	
		TScreen_name.setLayoutParams(Params_info_us);		       

		layout_info_us.addView(TScreen_name);
		Funciones_Utilidades.Pon_Atributos_texto(context,"DEFAULT_FONT", TScreen_name, 4, 16, margen_texto_porcent, 0, margen_texto_porcent, 0);

		TextView TScreen_company= new TextView(context);		

		TScreen_company.setLayoutParams(Params_info_us);		       

		layout_info_us.addView(TScreen_company);
		Funciones_Utilidades.Pon_Atributos_texto(context,"DEFAULT_FONT", TScreen_company, 4, 16, margen_texto_porcent, 0, margen_texto_porcent, 0);

		TScreen_name.setEllipsize(TextUtils.TruncateAt.END);
		TScreen_company.setEllipsize(TextUtils.TruncateAt.END);
		
		TScreen_name.setSingleLine();
		TScreen_company.setSingleLine();	

		String first_name=attendant.getFirst_name();
		String last_name=attendant.getLast_name();


		String nameUSer="";
		// The last name is appended only when non-empty, so a missing last name leaves no trailing
		// space.
		if (Utils.checkStr(last_name)) {
			nameUSer=first_name+" "+last_name;
		}else{
			nameUSer=first_name;
		}
		
		TScreen_name.setText(nameUSer);
		
		String trabaja_para="";
		String siguiendo_a=trabaja_para;
		
		
		if (Utils.checkStr(siguiendo_a)) {
			TScreen_company.setText(siguiendo_a);
		}
		
		/*
		 * Imagen
		 */
		FragmentMyEventAttendantsCommonLinkedinLists.pintaUserPhotoAttendantList(context, thumbImage, attendant,tamano_us);

		id_linkedin_to_popup="";
		id_user_to_chat=0;

		return Fila_Pastilla_Attendant;
	}
	
	/*
	 * Fila de un speaker dentro de la ficha de una actividad
	 */
	public static View ObtenerFilaSpeakerActivity(EventSpeaker speaker,Context context,final int id_event,String role,final boolean pulsable,final JSONArray jsonarr_idsspeakers,int margen_bottom){
		// Speaker row for an activity's detail card: photo, name and position, with only a bottom
		// margin. role is only logged. When pulsable is false the row still receives taps but
		// ignores them.
		int margen_texto_porcent=Utils.getTamanioMargenTemplatePorcent(context);
		
		final LinearLayout Fila_Pastilla_Speaker= new LinearLayout(context);
		LinearLayout.LayoutParams Params_Layout_Pastilla = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Fila_Pastilla_Speaker.setOrientation(LinearLayout.HORIZONTAL);
		Params_Layout_Pastilla.setMargins(0, 0, 0, margen_bottom);	
		Fila_Pastilla_Speaker.setLayoutParams(Params_Layout_Pastilla);

		int tamano_us=(int)(Utils.getHeightDevice(context)*0.08); 

		/*
		 * Imagen
		 */
		CacheImageView thumbImage= new CacheImageView(context);
		thumbImage.setLayoutParams(new RelativeLayout.LayoutParams(tamano_us,tamano_us));
		Fila_Pastilla_Speaker.addView(thumbImage);
		pintaUserPhotoSpeaker(context, thumbImage, speaker,tamano_us);

		/*
		 * Layout que contendrá el nombre y el cargo
		 */
		LinearLayout Layout_Fondo_textos= new LinearLayout(context);
		LinearLayout.LayoutParams Params_Fondo_textos = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,tamano_us);
		Layout_Fondo_textos.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_textos.setLayoutParams(Params_Fondo_textos);
		Fila_Pastilla_Speaker.addView(Layout_Fondo_textos);

		Logger.debugSR1_Full("EVENT_NEW", "EL ROLE DEL SPEAKER ES: "+role, "");

		RelativeLayout.LayoutParams Params_Crear_text = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,tamano_us/2);

		TextView myTextView= new TextView(context);
		myTextView.setLayoutParams(Params_Crear_text);
		Layout_Fondo_textos.addView(myTextView);

		TextView TextView_position= new TextView(context);
		TextView_position.setLayoutParams(Params_Crear_text);
		Layout_Fondo_textos.addView(TextView_position);

		Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getName(), context, "ACTIVITY_FORM_NAME_SPEAKER_FONT", myTextView, 4, 16, margen_texto_porcent, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full(speaker.getPosition(), context, "ACTIVITY_FORM_COMPANY_SPEAKER_FONT", TextView_position, 4, 16, margen_texto_porcent, 0, 0, 0);

		final int id_speaker=speaker.getId();
		Fila_Pastilla_Speaker.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Logger.debugSR1_Full("EVENT", "pulsa layout "+pulsable+" "+id_speaker, "");
				if (pulsable) {
					aSpeaker(id_speaker,id_event, jsonarr_idsspeakers);
				}
			}
		});

		return Fila_Pastilla_Speaker;
	}
	
	/**
	 * Opens destination 94 with the event and sponsor ids as strings.
	 */
	public static void aSponsor(int idsponsor,int idevent){
		TreeMap<String, String> parameters=new TreeMap<String, String>();
		parameters.put("idevent",String.valueOf(idevent));
		parameters.put("idsponsor",String.valueOf(idsponsor));
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(94,0,parameters));
		ManagerInterno.show(94, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(94));
	}
	

	/**
	 * Opens destination 91 for one speaker; the whole speaker id list goes along as a JSON string
	 * only when it is non-null.
	 */
	public static void aSpeaker(int idspeaker,int idevent,JSONArray jsonarray_idsspeakers){
		TreeMap<String, String> parameters=new TreeMap<String, String>();
		parameters.put("idevent",String.valueOf(idevent));
		parameters.put("idspeaker",String.valueOf(idspeaker));
		if (jsonarray_idsspeakers!=null) {
			parameters.put("ids_speakers",jsonarray_idsspeakers.toString());	
		}
		
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(91,0,parameters));
		ManagerInterno.show(91, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(91));
	}



	/**
	 * Opens destination 93 for one calendar entry. The calendar id list is added only when
	 * non-null, and viene_de_speaker is set to "1" only when true and left absent otherwise.
	 */
	public static void aActivity(int idevent,int idactivitycalendar,int idactivity,boolean viene_de_speaker,JSONArray jsonarray_ids_calendar_activity){
		TreeMap<String, String> parameters=new TreeMap<String, String>();
		parameters.put("idevent",String.valueOf(idevent));
		parameters.put("idactivitycalendar",String.valueOf(idactivitycalendar));
		parameters.put("idactivity",String.valueOf(idactivity));
		if (jsonarray_ids_calendar_activity!=null) {
			parameters.put("ids_calendar_activity",jsonarray_ids_calendar_activity.toString());	
		}
		if (viene_de_speaker) {
			parameters.put("viene_de_speaker",String.valueOf(1));
		}
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(93,0,parameters));
		ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(93));
	}

	/**
	 * Does nothing when Clase_Configuracion.chatCongresosCapado is set. Otherwise it stores the
	 * other user's id in jsonarray_users_chat, asks FuncionesMeetme whether a chat with that user
	 * already exists, and opens it if so. If not, and the device is online, it asks the server to
	 * create one; offline, it shows the NO_CONNECTION toast.
	 */
	public static void aAttendant(int idusermeetme,Context context,NetworkInterface net,int idevent){
		if(Clase_Configuracion.chatCongresosCapado){return;}

		jsonarray_users_chat=new JSONArray();
		jsonarray_users_chat.put(idusermeetme);

		JSONArray users_order = null;
		try {
			// A separate array parsed from the same text is passed to compruebaChatCreado, so the
			// check works on its own instance rather than the shared static one.
			users_order=new JSONArray(jsonarray_users_chat.toString());
		} catch (JSONException e) {

			e.printStackTrace();
		}

		//null si no hay ningún chat previo con estos users
		String id_chat_creado_previamente=FuncionesMeetme.compruebaChatCreado(users_order, context, String.valueOf(getUidUser(context)));


		if (id_chat_creado_previamente!=null) {
			Open_Chat(id_chat_creado_previamente,context);
		}else{//no hay ningun chat previo ===>el server crea uno
			if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
				llamadaCreateChatUser(net,idevent);
			}else{
				FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
			}
		}


	}
	/**
	 * Opens destination 980 with the shared user list, the chat id and the current user's UID; it
	 * reads jsonarray_users_chat, so aAttendant must have filled it.
	 */
	public static void Open_Chat(String id_chat,Context context){
		TreeMap<String, String> parameters=new TreeMap<String, String>();
		parameters.put("users",jsonarray_users_chat.toString());
		parameters.put("id_chat",id_chat);
		parameters.put("myuiduser",String.valueOf(getUidUser(context)));
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(980,0,parameters));
		ManagerInterno.show(980, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(980));
	}

	
	/**
	 * Repeats the connectivity check before calling createMeetmeEventChat with the shared user
	 * list and event id; the NetworkInterface is handed to WebServices so the caller can receive
	 * the call's result.
	 */
	public static void llamadaCreateChatUser(NetworkInterface net,int idevent){
		if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
			new WebServices(MenuManager.getMe(),net,1).createMeetmeEventChat(jsonarray_users_chat.toString(),11,idevent);
		}else{
			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
		}
	}

	
	/**
	 * Flattens every activity's calendar entries into one list and sorts it by getts_starts
	 * ascending. A null entry list is skipped, and an exception for one activity is printed and
	 * that activity skipped. Collections.sort is stable, so entries with equal start times keep
	 * their flattening order. Example: starts 30, 10, 30 become 10, 30, 30.
	 */
	public static ArrayList<EventActivityCalendar> getEventCalendarItemsTodos(Context context,ArrayList<EventActivity> array_completo){

		ArrayList<EventActivityCalendar> array_returned=new ArrayList<EventActivityCalendar>();

		ArrayList<EventActivityCalendar> array_eventactivitycalendar=new ArrayList<EventActivityCalendar>();

		for (int i = 0; i <array_completo.size(); i++) {
			EventActivity mod_generico = array_completo.get(i);
			
			array_eventactivitycalendar=new ArrayList<EventActivityCalendar>();
			try {
				
				array_eventactivitycalendar=mod_generico.getEventCalendarActivity();
				if (array_eventactivitycalendar!=null) {
					for (int j = 0; j < array_eventactivitycalendar.size(); j++) {
						EventActivityCalendar evento=array_eventactivitycalendar.get(j);
						array_returned.add(evento);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		
		if (array_returned.size()>0) {
			Collections.sort(array_returned,new Comparator<EventActivityCalendar>() {
	
				public int compare(EventActivityCalendar m1, EventActivityCalendar m2) {
					int ret = 0;
					if((m1.getts_starts()) < (m2.getts_starts())) ret = -1;
					else if((m1.getts_starts()) > (m2.getts_starts())) ret = 1;
	
	
					return ret;
				}
			} );
		}
		return array_returned;
	}

	/**
	 * Returns each distinct date once, in first-seen order: dates A, A, B, A give [A, B]. Fed with
	 * the sorted output of getEventCalendarItemsTodos, the days follow start order.
	 */
	public static ArrayList<String> getEventActivityDay(Context context,ArrayList<EventActivityCalendar> array_completo){
		ArrayList<String> array_returned=new ArrayList<String>();
		for (int i = 0; i < array_completo.size(); i++) {
			EventActivityCalendar mod_generico = array_completo.get(i);
			String date=mod_generico.getdate();
			if (!array_returned.contains(date)) {
				array_returned.add(date);
			}
		}

		return array_returned;
	}

	/**
	 * Keeps the entries whose date string equals day exactly, so day must use the same format as
	 * getdate.
	 */
	public static ArrayList<EventActivityCalendar> getEventActivitiesFiltersByDay(Context context,ArrayList<EventActivityCalendar> array_completo,String day){
		ArrayList<EventActivityCalendar> array_returned=new ArrayList<EventActivityCalendar>();

		for (int i = 0; i < array_completo.size(); i++) {
			EventActivityCalendar mod_generico = array_completo.get(i);

			String date=mod_generico.getdate();

			if (date.equals(day)) {
					array_returned.add(mod_generico);		
			}
		}

		return array_returned;
	}
	
	/*
	 * retornamos la activity id-->array_activities
	 */
	public static EventActivity getEventActivityById(Context context,ArrayList<EventActivity> array_completo,int id){
		
		// Linear search that returns the first activity whose id matches, or null when none does;
		// callers such as getNamePlace receive that null directly.
		Logger.debugSR1_Full("EVENT", "EL ID DE LA ACTIVIDAD A BUSCAR ES: "+id, "");
		
		EventActivity mod_return=null;
		
		for (int i = 0; i < array_completo.size(); i++) {
			EventActivity mod_generico = array_completo.get(i);
			int current_id=mod_generico.getid();
			
			if (id==current_id) {
				Logger.debugSR1_Full("EVENT", "ENCONTRADO EL NOMBRE ES: "+mod_generico.getname(), "");
				return mod_generico;
			}
		}
		
		return mod_return;
	}
	/*
	 * retornamos la actividad del calendario por su id
	 */
	public static EventActivityCalendar getEventActivityCalendarById(Context context,ArrayList<EventActivityCalendar> array_completo,int id_calendar){
		
		// Returns the first calendar entry with a matching id, or null.
		EventActivityCalendar mod_return= null;
		
		for (int i = 0; i < array_completo.size(); i++) {
			EventActivityCalendar mod_generico = array_completo.get(i);
			
			 int current_id_calendar=mod_generico.getid();
			
			if (id_calendar==current_id_calendar) {
				return mod_generico;
			}
			
			
		}
		
		return mod_return;
	}
	
	/**
	 * Returns the first speaker with a matching id, or null.
	 */
	public static EventSpeaker getEventSpeakerById(Context context,ArrayList<EventSpeaker> array_completo,int id_speaker){
		
		
		for (int i = 0; i < array_completo.size(); i++) {
			EventSpeaker eventspeaker = array_completo.get(i);
			
			int current_id_calendar=eventspeaker.getId();
			
			if (id_speaker==current_id_calendar) {
				return eventspeaker;
			}
			
		}
		
		return null;
	}
	
	/**
	 * Returns the first company with a matching id, or null.
	 */
	public static EventCompany getEventCompanyById(Context context,ArrayList<EventCompany> array_completo,int id_company){
		
		
		for (int i = 0; i < array_completo.size(); i++) {
			EventCompany eventcompany = array_completo.get(i);
			
			int current_id_company=eventcompany.getId();
			
			if (id_company==current_id_company) {
				return eventcompany;
			}
			
		}
		
		return null;
	}
	
	/**
	 * Collects the activities whose speakers list holds a JSON object with an "id" equal to
	 * id_speaker. The inner break stops at the first match, so each activity is added at most
	 * once, in input order. Entries that fail to parse as JSON are printed and skipped.
	 */
	public static ArrayList<EventActivity> getEventActivitiesBySpeaker(Context context,ArrayList<EventActivity> array_completo,int id_speaker){
		ArrayList<EventActivity> array_returned=new ArrayList<EventActivity>();

		
		for (int i = 0; i < array_completo.size(); i++) {
			EventActivity GenericModule = array_completo.get(i);

			ArrayList<String> speakers=GenericModule.getSpeakers();
			
			for (int j = 0; j < speakers.size(); j++) {
				
				try {
					JSONObject jsonobject =new JSONObject(speakers.get(j));
					
					int id=Integer.parseInt(jsonobject.getString("id"));

					if (id==id_speaker) {					
						if (!array_returned.contains(id)) {
							array_returned.add(GenericModule);
						}
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
			}
			
		}
		return array_returned;
	}

	
	
	/**
	 * Comparto la actividad/event/sponsor
	 */
	public static void shareEvent(Context context,String text){
		//accion tipo compartir en redes sociales
		if (!Funciones_aux.NoHayConexion(context)) {
			// Sharing happens only when online: a plain-text ACTION_SEND intent is wrapped in a
			// chooser titled "Share using"; offline, a NO_CONNECTION toast titled with the
			// establishment name is shown instead.
			Logger.debugSR1_Full("EVENT","ACCION_SHARE", "");
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
			context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
		}else{
			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), MenuManager.getEstblecimiento().getname(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
		}
	}

	
	
	
	/**
	 * Packs the activity fields into a JSON string under the keys Hora, Name, Info, Fecha, Modulo,
	 * Item and Category, then toggles the favourite with desde_activity true. Any exception,
	 * including one thrown by the toggle, is swallowed.
	 */
	public static void pulsaActividadEventDatos(CacheImageView ico_fav,Context context,String starts,String name,String info,String date,String module,String item,String category,int tamanio_width,int tamanio_height,TextView TextView_tooltip){

		JSONObject jsonobject=new JSONObject();

		try {
			jsonobject.put("Hora",starts);
			jsonobject.put("Name",name);
			jsonobject.put("Info",info);
			jsonobject.put("Fecha",date);
			jsonobject.put("Modulo",module);
			jsonobject.put("Item",item);
			jsonobject.put("Category",category);

			pulsaActividadFavoritos(ico_fav, context, item, date, starts,jsonobject.toString(),tamanio_width,tamanio_height,TextView_tooltip,true);

		} catch (Exception e) {
			
		}
	}
	/**
	 * Toggles a schedule favourite keyed by item, date and start, joined with underscores: item
	 * "45", date "d1", start "10:00" give "45_d1_10:00". A stored key is removed, its icon set to
	 * not-selected and its label to BOOKMARK; a missing one is stored with item_json, its icon set
	 * to selected and its label to UNBOOKMARK. Both paths refresh the schedule and show a
	 * two-second toast.
	 */
	public static void pulsaActividadFavoritos(CacheImageView ico_fav,Context context,String item,String date,String starts,String item_json,int tamanio_width,int tamanio_height,TextView TextView_tooltip,boolean desde_activity){
		String id_guide=item+"_"+date+"_"+starts;

		String key_font="ACTIVITY_FORM_ICON_TEXT_FONT";
		
		// Calls coming from the activity screen use the icon-button text font; other callers use
		// the activity form icon font.
		if (desde_activity) {
			key_font="TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT";
		}		
		
		if (FuncionesActividadesEvents.checkItemAddFavorite(id_guide, context)) {//lo elimino de favoritos	

			Funciones_Utilidades.Obtener_Image_Template_Plus(
					context,
					ico_fav,				
					8,
					"ACTIVITY_FORM_ICON_NOT_SELECTED_ADD_MY_SCHEDULE_IMAGE", 
					Utils.getTamanioImageDownload(1, context),
					(tamanio_width),													
					tamanio_height,
					0,
					1,															
					3,false);	

			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "BOOKMARK"), context ,key_font, TextView_tooltip, 4, 17, 0, 0, 0, 0);
			FuncionesActividadesEvents.DeleteItemFavorite(id_guide,context);
			UtilsSchedule.refreshScheduleUpdates(context);
			FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"REMOVED_FROM_SCHEDULE"));
		}else{//lo añado a favoritos

			Funciones_Utilidades.Obtener_Image_Template_Plus(context,									
					ico_fav,
					8,
					"ACTIVITY_FORM_ICON_SELECTED_ADD_MY_SCHEDULE_IMAGE", 
					Utils.getTamanioImageDownload(1, context), 
					(tamanio_width), 												
					tamanio_height, 													
					0,																				
					1,
					3,false);
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "UNBOOKMARK"), context ,key_font, TextView_tooltip, 4, 17, 0, 0, 0, 0);

			FuncionesActividadesEvents.AddItemFavorite(id_guide,item_json,context);

			FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADDED_TO_SCHEDULE"));
			UtilsSchedule.refreshScheduleUpdates(context);
		}
	}

	
	/**
	 * Removes the first attendant whose user id equals myUidUser from the passed list itself and
	 * returns that same list; later duplicates of the id remain.
	 */
	public static ArrayList<EventAttendant > getEventAttendantsFilterMyUid(Context contexto,ArrayList<EventAttendant > array_completo,int myUidUser){
		
		for (int i = 0; i < array_completo.size(); i++) {
			EventAttendant mod_generico = array_completo.get(i);
			
			int uidUser=mod_generico.getUserId();
			Logger.debugSR1_Full("EVENT","uids "+myUidUser+" "+uidUser, "");
			if (myUidUser==uidUser) {
				
				array_completo.remove(i);
				break;
			}
			
		}//fin del for
		

		return array_completo;
	}
	
	
	/**
	 * Posts an AlertSR1 dialog onto MenuManager.getMe()'s UI thread with a NEW_CHATS message and
	 * two buttons, "1" for VIEW and "2" for NO. The popup type TIPO_POUP_NEW_CHAT_ATTENDANT is
	 * what lets the handler of the result recognize it.
	 */
	public static void showPopupAlertEvents(final Context contexto, final int posicion_array){
		try {
			MenuManager.getMe().runOnUiThread(
	                new Runnable() {
	                  @Override
	                  public void run() {

	            			  AlertSR1 popUpAlert = new AlertSR1();
	            			// ETIQUETAS BOTONES
	                	 		TreeMap<String, String> hashmap_buttons=new TreeMap<String, String>();
	                	 		hashmap_buttons.put("1", Funciones_Utilidades.Obtener_String_Key(contexto, "VIEW"));
	                	 		hashmap_buttons.put("2", Funciones_Utilidades.Obtener_String_Key(contexto, "NO"));
	                	 		
	                	 		popUpAlert.init(contexto,ManagerInterno.TIPO_POUP_NEW_CHAT_ATTENDANT, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(contexto, "NEW_CHATS"), 0, 0, hashmap_buttons);		
	                    		popUpAlert.show(MenuManager.getMeFragmentManager(), "alert_dialog");

	                  }
	                }
	            );


		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	
	
	/**
	 * Id of the first of the user's events for the current establishment, or 0 when the list is
	 * null or empty.
	 */
	public static int getFirstEventInList(Context contexto){

		ArrayList<Event> events=FuncionesUserSync.getMyEventsForEstablisment(contexto, MenuManager.user_sync_data, MenuManager.establishment.getid_Establishment());

		if (events!=null&&events.size()>0) {
			Event mod_generico=events.get(0);
			return mod_generico.getid();
		}

		return 0;
	}

	/**
	 * Returns the place title only when the activity has a place id other than -1 or 0 and that
	 * place module has coordinates. A missing module id (-1 or 0) is resolved from the place item
	 * first. Coordinates are rejected only when both are -1 or both are 0, so latitude -1 with
	 * longitude 5 passes. Activities without a place id, and any exception, yield "".
	 */
	public static String getNamePlace(EventActivity activity,Context context){
		String nameplace="";
		if(activity.getplace()!=-1&&activity.getplace()!=0){
			try{
				int moduloId=activity.getModuloPlace();
				if (moduloId==-1||moduloId==0) {
					moduloId=Funciones_Utilidades.Obtener_ModuloFromItem(context, activity.getplace());
				}
				Modulo_Generico mod=Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(moduloId,activity.getplace(),context, "", "");
				if(mod!=null){
					if((mod.getlatitud()!=-1||mod.getlongitud()!=-1)&&(mod.getlongitud()!=0||mod.getlatitud()!=0)){
						nameplace=mod.gettitulo();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else if((activity.getlongitude()!=-1||activity.getlatitude()!=-1)&&activity.getlongitude()==0){
			
		}
		
		return nameplace;
	}
	
	/*
	 * Icono con su texto debajo para la info adicional de la actividad
	 */
	public static View getIconLayout(final Context contexto,int tamanio_layout_interior,final int tamano_ico,int tamanio_height,String text,final int margen_left,int margen_top,int margen_right,final int margen_bottom,String image_key,String key_font){

		// Vertical cell of the given size holding a square icon and its label below, with a top
		// gap of 3% of device width. The icon template is loaded once, after the icon's first
		// layout.
		LinearLayout fav_layout = null;
		fav_layout= new LinearLayout(contexto);
		LinearLayout.LayoutParams Params_layoutFav = new LinearLayout.LayoutParams((tamanio_layout_interior),(tamanio_height));
		Params_layoutFav.setMargins(margen_left, margen_top, margen_right, margen_bottom);

		fav_layout.setLayoutParams(Params_layoutFav);
		fav_layout.setOrientation(LinearLayout.VERTICAL);
		fav_layout.setGravity(Gravity.CENTER);

		final CacheImageView ico_fav= new CacheImageView(contexto);
		LinearLayout.LayoutParams Params_imagefav = new LinearLayout.LayoutParams((tamano_ico),(tamano_ico));

		ico_fav.setLayoutParams(Params_imagefav);
		fav_layout.addView(ico_fav);

		final String key_imagen=image_key;

		ico_fav.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
					ico_fav.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}else{
					ico_fav.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				
				Funciones_Utilidades.Obtener_Image_Template_Plus(
						contexto,									//Contexto
						ico_fav,	
						8, 	//Tipo
						key_imagen, 
						Utils.getTamanioImageDownload(1, contexto),
						(tamano_ico), 													
						(tamano_ico), 													
						0,																				
						1,
						3);
			}
		});	


		TextView myTextView2= new TextView(contexto);
		LinearLayout.LayoutParams Params_Layout_text2 = new LinearLayout.LayoutParams(tamanio_layout_interior,LinearLayout.LayoutParams.WRAP_CONTENT);
		Params_Layout_text2.setMargins(0, (int)(Utils.getWidthDevice(contexto)*0.03), 0, 0);
		myTextView2.setLayoutParams(Params_Layout_text2);
		fav_layout.addView(myTextView2);

		Funciones_Utilidades.Pon_Atributos_texto_Full(text, contexto ,key_font, myTextView2, 4, 17, 0, 0, 0, 0);
		return fav_layout;
	}

	/**
	 * Builds the row of extra-info icons for an activity: a file button when pdfAttachment is not
	 * -1, a surveys button when the survey list is non-empty, and an ask-question button when the
	 * activity has speakers and user questions are enabled. It registers the row's generated id
	 * under the activity id and recomputes the shared icon sizes. Any exception is printed, and
	 * the row built so far is returned.
	 */
	public static View getViewLayoutIconsInfoEvent(final Context contexto,int tamanio_layout_interior,final EventActivity mod,final EventActivityCalendar activityCalendar,int margen_vertical,final int id_event,final NetworkInterface net){
		final LinearLayout Layout_icons_otros= new LinearLayout(contexto);

		try {

			LinearLayout.LayoutParams Params_Layout_icons_otros = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT), (LinearLayout.LayoutParams.WRAP_CONTENT));
			Params_Layout_icons_otros.setMargins(0, margen_vertical, 0, margen_vertical);			
			Layout_icons_otros.setLayoutParams(Params_Layout_icons_otros);
			Layout_icons_otros.setOrientation(LinearLayout.HORIZONTAL);
			Layout_icons_otros.setGravity(Gravity.CENTER);			

			int numero_ID=Utils.getNumberId();

			sparseArrayActivitiesIconContainer.put(mod.getid(), numero_ID);
			Layout_icons_otros.setId(numero_ID);

			// Example on a 1080 px wide screen: icon 162, cell width 226, cell height 324 and side
			// margin 5.
			tamano_ico=(int)(Utils.getWidthDevice(contexto)*0.15);
			tamanio_width=(int)(Utils.getWidthDevice(contexto)*0.21);
			tamanio_height=(int)(Utils.getWidthDevice(contexto)*0.30);
			margen_lateral=(int)(Utils.getWidthDevice(contexto)*0.005);

			final String id_activity_string=String.valueOf(mod.getid());
			final String date = activityCalendar.getdate();
			final String starts=activityCalendar.getstarts();

			Logger.debugSR1_Basic("pdf", "tiene pdf "+mod.getpdfAttachment());
			
			if(mod!=null&&mod.getpdfAttachment()!=-1){	
				
				View view_ico_pdf =getIconLayout(contexto,tamanio_width,tamano_ico,tamanio_height,Funciones_Utilidades.Obtener_String_Key(contexto, "FILE"),margen_lateral,0,0,0,"ICON_BUTTON_FILE_ADDITIONAL_INFO_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");
				Layout_icons_otros.addView(view_ico_pdf);			
				view_ico_pdf.setOnClickListener(new View.OnClickListener() {						
					public void onClick(View v) {
						try {
							// The file URL joins the configured base, the attachment id, the
							// requested size and the API key; the attachment id doubles as the
							// file name.
							aFragmentPDF(Clase_Configuracion.get_URL_SMART_PLACES()+"/v1/images/get/"+mod.getpdfAttachment()+"/"+Utils.getTamanioImageDownload(1, contexto)+"?apikey="+Funciones.getApiKey(contexto),String.valueOf(mod.getpdfAttachment()));
						}catch (Exception e) {
							
						}

					}		
				});	
			}

			final ArrayList<?> surveys=mod.getSurveys();

			if (surveys!=null&&surveys.size()>0) {
				View surv =getIconLayout(contexto,tamanio_width,tamano_ico,tamanio_height,Funciones_Utilidades.Obtener_String_Key(contexto, "SURVEYS"),margen_lateral,0,0,0,"ICON_BUTTON_SURVEYS_ADDITIONAL_INFO_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");
				Layout_icons_otros.addView(surv);
				surv.setOnClickListener(new View.OnClickListener() {						
					public void onClick(View v) {
						Logger.debugSR1_Basic("SPEAKER", "PULSABLE "+FragmentMyEventActividad.survey_pulsable);

						
						// Both flags must be true for the tap to do anything; the branch sets them
						// to true again and records 1 in ultima_pulsada as the last button used.
						if (FragmentMyEventActividad.survey_pulsable&&FragmentMyEventActividad.ask_pulsable) {
						
							boolean mandar_toast=false;
							boolean not_connexion=Funciones_aux.NoHayConexion(contexto);
							
							// Offline, a toast appears only when there is exactly one survey; with
							// several surveys the detail opens even without a connection.
							if (not_connexion) {
								if (surveys.size()==1) {
									mandar_toast=true;
								}
							}
							
							if (!mandar_toast) {
								FragmentMyEventActividad.ultima_pulsada=1;
								FragmentMyEventActividad.survey_pulsable=true;
								FragmentMyEventActividad.ask_pulsable=true;

								// The id read from FragmentMyEventActividad.id_activity_survey_ask
								// is passed, not mod.getid(), so that field must already name the
								// current activity.
								openDetail("activitysurvey",FragmentMyEventActividad.id_activity_survey_ask,mod.getcongress());
							}else{
								FuncionesUtils.createToast(contexto, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
							}
						}
						
					}		
				});
			}
		
			final ArrayList<String> speakers=mod.getSpeakers();
			final boolean userQuestionsEnabled=mod.getUserQuestionsEnabled();
			if (speakers!=null&&speakers.size()>0&&userQuestionsEnabled) {
				addSpeakerButton(contexto, Layout_icons_otros, tamanio_width, tamanio_height, tamano_ico, margen_lateral, userQuestionsEnabled, mod.getid(), mod.getcongress());
			}
			
		} catch (Exception e) {

			e.printStackTrace();
			Logger.debugSR1_Basic("pdf", "error en fav de eventos");
		}

		
		return Layout_icons_otros;
	}
	
	/**
	 * Adds the ask-question cell to the given row and records its generated view id in
	 * sparseArrayActivitiesSpeakerIcon under the activity id. A tap needs both pulsable flags
	 * true; with questions disabled it shows EVENT_ASK_SPEAKER_NOT_AVAILABLE, otherwise it records
	 * 2 in ultima_pulsada and opens the ask-speaker detail. The last parameter is forwarded as the
	 * event id.
	 */
	public static void addSpeakerButton(final Context contexto2,LinearLayout layout_icons_otros,int tamanio_width_local,int tamanio_height_local,int tamano_ico_local,int margen_lateral_local,boolean userQuestionsEnabled,int id,int activity){
		
		final Context contexto=contexto2;
		final LinearLayout Layout_icons_otros=layout_icons_otros;
		final int tamanio_width=tamanio_width_local;
		final int tamano_ico=tamano_ico_local;
		final int tamanio_height=tamanio_height_local;
		final int margen_lateral=margen_lateral_local;			
		final boolean speakers=userQuestionsEnabled;
		final int id_activity=id;
		final int activity2=activity;
		
		View surv =getIconLayout(contexto,tamanio_width,tamano_ico,tamanio_height,Funciones_Utilidades.Obtener_String_Key(contexto, "ASK_QUESTION"),margen_lateral,0,0,0,"ICON_BUTTON_ASK_QUESTION_ADDITIONAL_INFO_IMAGE","TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_CONGRESS_ACTIVITY_FONT");


		int numerospeakerID =Utils.getNumberId();

		sparseArrayActivitiesSpeakerIcon.put(id_activity, numerospeakerID);
		surv.setId(numerospeakerID);

		Layout_icons_otros.addView(surv);

		surv.setOnClickListener(new View.OnClickListener() {						
			public void onClick(View v) {

				Logger.debugSR1_Basic("SURVEY", "FragmentMyEventActividad.ask_pulsable "+FragmentMyEventActividad.ask_pulsable);


				if (FragmentMyEventActividad.ask_pulsable&&FragmentMyEventActividad.survey_pulsable) {
					if (!speakers) {
						FuncionesUtils.createToast(contexto, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"EVENT_ASK_SPEAKER_NOT_AVAILABLE"));
					}else{
						FragmentMyEventActividad.ultima_pulsada=2;
						FragmentMyEventActividad.survey_pulsable=true;
						FragmentMyEventActividad.ask_pulsable=true;

						openDetail("askspeaker",FragmentMyEventActividad.id_activity_survey_ask,activity2);
					}
				}

			}		
		});		

	}
	
	
	/**
	 * Maps "askspeaker" to destination 114 and "activitysurvey" to 115; any other string leaves
	 * tipo_destino at 0, so nothing is pushed or shown.
	 */
	public static void openDetail (String tipo,int idactivity,int idevent){
		TreeMap<String, String> parameters=new TreeMap<String, String>();
		parameters.put("idactivity",String.valueOf(idactivity));
		parameters.put("idevent",String.valueOf(idevent));

		int tipo_destino=0;

		if (tipo.equals("askspeaker")) {
			tipo_destino=114;
		}else if (tipo.equals("activitysurvey")) {
			tipo_destino=115;
		}
		
		if (tipo_destino!=0) {
			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(tipo_destino,0,parameters));
			ManagerInterno.show(tipo_destino, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(tipo_destino));
		}

	}
	
	/**
	 * Opens destination 108 with the file URL and name.
	 */
	public static void aFragmentPDF(String url,String name_file){
		TreeMap<String, String> parameters=new TreeMap<String, String>();
		parameters.put("url",url);
		parameters.put("name_file",name_file);
	
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(108,0,parameters));
		ManagerInterno.show(108, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(108));
	}


	/**
	 * Full-width line of the given height whose background comes from the template key, requested
	 * at device width.
	 */
	public static View getViewLayoutSeparationLine(Context context,int tamano_height_line,String keyBackground,int margen_left,int margen_top,int margen_right,int margen_bottom){
		
		LinearLayout LayoutContainer_Line = null;
		
		try {
			//linea
			LayoutContainer_Line= new LinearLayout(context);
			LinearLayout.LayoutParams Params_LayoutContainerLine = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT),(tamano_height_line));
			Params_LayoutContainerLine.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			LayoutContainer_Line.setLayoutParams(Params_LayoutContainerLine);
			LayoutContainer_Line.setOrientation(LinearLayout.HORIZONTAL);
			LayoutContainer_Line.setGravity(Gravity.CENTER);
			
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), LayoutContainer_Line, 2, keyBackground, Utils.getTamanioImageDownload(1,MenuManager.getMe()), Utils.getWidthDevice(context), tamano_height_line, 3, 0);
			
		} catch (Exception e) {
		 
		}
		return LayoutContainer_Line;
	}
	
	/**
	 * Fixed-size button with a template background and text. On ACTION_DOWN it swaps in the
	 * selected background and font; on ACTION_UP or ACTION_CANCEL it restores the normal ones.
	 * onTouch returns false so normal click handling still runs. Setting a click listener makes
	 * the view clickable, which keeps the later touch events, including the up event, arriving
	 * after the down event.
	 */
	public static View getViewLayoutButton(final Context contexto,final int tamano_height_button,final int tamanio_width_button,int gravity,String image_key_background,final String image_key_background_selected,String typekeyfont,final String typekeyfont_selected,final String text){
		
		final LinearLayout LayoutContainer_Line = new LinearLayout(contexto);

		try {

			LinearLayout.LayoutParams Params_LayoutContainerLine = new LinearLayout.LayoutParams((tamanio_width_button),(tamano_height_button));
			LayoutContainer_Line.setLayoutParams(Params_LayoutContainerLine);
			LayoutContainer_Line.setOrientation(LinearLayout.HORIZONTAL);
			LayoutContainer_Line.setGravity(gravity);
			
			final String key_imagen_background=image_key_background;
			final String key_image_background_selected=image_key_background_selected;
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), LayoutContainer_Line, 2, key_imagen_background, Utils.getTamanioImageDownload(1, MenuManager.getMe()), (tamanio_width_button),tamano_height_button, 3, 0);

			TextView myTextView= new TextView(contexto);
			LinearLayout.LayoutParams Params_Layout_text = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT),(LinearLayout.LayoutParams.MATCH_PARENT));
			myTextView.setLayoutParams(Params_Layout_text);
			LayoutContainer_Line.addView(myTextView);

			final String type_font=typekeyfont;
			final String type_font_selected=typekeyfont_selected;

			final String texto=text;
			final TextView TextView_Button=myTextView;
			Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto ,type_font, myTextView, 4, 17, 0, 0, 0, 0);

			LayoutContainer_Line.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
				}
			});	

			LayoutContainer_Line.setOnTouchListener(new View.OnTouchListener() {	        
				public boolean onTouch(View v, MotionEvent event) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Funciones_Utilidades.Obtener_Image_Template(contexto, LayoutContainer_Line, 1, key_image_background_selected, Utils.getTamanioImageDownload(3, contexto), (tamanio_width_button),tamano_height_button, 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto ,type_font_selected, TextView_Button, 4, 17, 0, 0, 0, 0);

					}else if (event.getAction() == MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL ) {
						Funciones_Utilidades.Obtener_Image_Template(contexto, LayoutContainer_Line, 1, key_imagen_background, Utils.getTamanioImageDownload(3, contexto), (tamanio_width_button),tamano_height_button, 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(texto, contexto ,type_font, TextView_Button, 4, 17, 0, 0, 0, 0);

					}

					return false;
				}
			});
		} catch (Exception e) {
		}
		
		return LayoutContainer_Line;
	}
	
	/**
	 * Horizontal line with a square icon and text beside it. The text's minimum height equals the
	 * icon size so one-line text lines up with the icon. The icon loads once, after its first
	 * layout.
	 */
	public static View getViewLayoutIconsText(final Context contexto,int icon_height_width,String image_key,String typefont_key,String text,int margen_left,int margen_top,int margen_right,int margen_bottom){
		
		LinearLayout LayoutContainer_Line = new LinearLayout(contexto);
		
		try {
			LinearLayout.LayoutParams Params_LayoutContainerLine = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT),(LinearLayout.LayoutParams.WRAP_CONTENT));
			Params_LayoutContainerLine.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			
			LayoutContainer_Line.setLayoutParams(Params_LayoutContainerLine);
			LayoutContainer_Line.setGravity(Gravity.CENTER_VERTICAL);
			LayoutContainer_Line.setOrientation(LinearLayout.HORIZONTAL);
			
			final CacheImageView ico_fav= new CacheImageView(contexto);
			LinearLayout.LayoutParams Params_imagefav = new LinearLayout.LayoutParams((icon_height_width),(icon_height_width));

			ico_fav.setLayoutParams(Params_imagefav);
			LayoutContainer_Line.addView(ico_fav);

			final String key_icon=image_key;
			final int icon_height=icon_height_width;
			
			ico_fav.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@SuppressWarnings("deprecation")
				public void onGlobalLayout() {

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
						ico_fav.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}else{
						ico_fav.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}


					Funciones_Utilidades.Obtener_Image_Template_Plus(
							contexto,									//Contexto
							ico_fav,	
							8, 	//Tipo
							key_icon, 
							Utils.getTamanioImageDownload(1, contexto),
							(icon_height), 													
							(icon_height), 													
							0,																				
							1,
							3);
				}
			});	


			TextView myTextView2= new TextView(contexto);
			LinearLayout.LayoutParams Params_Layout_text2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
			myTextView2.setMinHeight(icon_height_width);
			
			myTextView2.setLayoutParams(Params_Layout_text2);
			LayoutContainer_Line.addView(myTextView2);

			Funciones_Utilidades.Pon_Atributos_texto_Full(text, contexto ,typefont_key, myTextView2, 4, 19, 3, 0, 0, 0);
			
			
			
		} catch (Exception e) {
		}
		
		return LayoutContainer_Line;
	}
	
	
	/**
	 * Full-width TextView with the given font key and margins.
	 */
	public static View getText(Context contexto,String typefont_key,String text,int margen_left,int margen_top,int margen_right,int margen_bottom){
		
		TextView myTextView2 = null;
		
		try {
			myTextView2= new TextView(contexto);
			LinearLayout.LayoutParams Params_LayoutContainerLine = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT),(LinearLayout.LayoutParams.WRAP_CONTENT));
			Params_LayoutContainerLine.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			
			myTextView2.setLayoutParams(Params_LayoutContainerLine);
			Funciones_Utilidades.Pon_Atributos_texto_Full(text, contexto ,typefont_key, myTextView2, 4, 19, 0, 0, 0, 0);
			
		} catch (Exception e) {
		}
		
		return myTextView2;
		
	}
	
	/**
	 * Empty full-width layout of the given height, used as vertical spacing.
	 */
	public static View getLayoutMargen(Context contexto, int alto_layout){
		
		LinearLayout LayoutContainer_Line = null;
		
		try {
			
			LayoutContainer_Line= new LinearLayout(contexto);
			LinearLayout.LayoutParams Params_LayoutContainerLine = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT),(alto_layout));
			
			LayoutContainer_Line.setLayoutParams(Params_LayoutContainerLine);
		} catch (Exception e) {

		}
		return LayoutContainer_Line;
		
	}
	
	
	/**
	 * Same as getText, but the alignment code is passed through to the font helper instead of a
	 * fixed one.
	 */
	public static View getText_Align(Context contexto,String typefont_key,String text,int aling,int margen_left,int margen_top,int margen_right,int margen_bottom){
		
		TextView myTextView2 = null;
		
		try {
			myTextView2= new TextView(contexto);
			LinearLayout.LayoutParams Params_LayoutContainerLine = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT),(LinearLayout.LayoutParams.WRAP_CONTENT));
			Params_LayoutContainerLine.setMargins(margen_left, margen_top, margen_right, margen_bottom);
			
			myTextView2.setLayoutParams(Params_LayoutContainerLine);
			Funciones_Utilidades.Pon_Atributos_texto_Full(text, contexto ,typefont_key, myTextView2, 4, aling, 0, 0, 0, 0);
			
		} catch (Exception e) {
		}
		
		return myTextView2;
		
	}
	
	/*
	 * Círculo con la letra de la respuesta: color aleatorio si fromgreybox, gris si no
	 */
	public static View obtenerCirculoNumSurveys(Context contexto,int alto_linea,String texto,int color_id,boolean fromgreybox){
		
		// Circle and letter are sized from the line height: for alto_linea 100 the circle is 60
		// px, its left margin 20 px and the text inset 12 px. The RelativeLayout stacks the text
		// layout over the circle layout.
		final int tamano_ico=(int)(alto_linea*0.6);
		
		RelativeLayout Layout_container=new RelativeLayout(contexto);
		LinearLayout.LayoutParams Params_LayoutFondo = new LinearLayout.LayoutParams((tamano_ico),alto_linea);
		Params_LayoutFondo.setMargins((int)(alto_linea*0.2), 0, 0, 0);
		Layout_container.setGravity(Gravity.CENTER);
		Layout_container.setLayoutParams(Params_LayoutFondo);
		
		/*
		 * Layout del círculo
		 */
		LinearLayout Layout_fondo= new LinearLayout(contexto);
		LinearLayout.LayoutParams Params_LayoutFondoImagen = new LinearLayout.LayoutParams((tamano_ico),(LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_fondo.setGravity(Gravity.CENTER);
		Layout_fondo.setLayoutParams(Params_LayoutFondoImagen);
		Layout_container.addView(Layout_fondo);
		
		CacheImageView Layout_screen= new CacheImageView(contexto);
		LinearLayout.LayoutParams Params_Crear_image =new LinearLayout.LayoutParams((tamano_ico),(tamano_ico));
		Layout_screen.setLayoutParams(Params_Crear_image);
		Layout_fondo.addView(Layout_screen);

		int colorRandomizado;
		if (!fromgreybox) {
			colorRandomizado=Color.GRAY;
		}else{
			float[] hsv=new float[3];
			// Hue is a whole number from 0 to 359. Saturation and brightness are drawn from [0.5,
			// 1.5) and clamped to 1, so about half the draws give full saturation or brightness.
			hsv[0]=(int)(Math.random()*360.0);
			float saturacion=(float)(Math.random()+0.5);
			float brillo=(float)(Math.random()+0.5);
			hsv[1]=saturacion>1.0F?1.0F:saturacion;
			hsv[2]=brillo>1.0F?1.0F:brillo;
			colorRandomizado=Color.HSVToColor(255, hsv);
		}
		UtilsElementInterfaces.pintaColorSurveyCircle(Layout_screen, colorRandomizado, tamano_ico);
		
		/*
		 * Layout del texto, encima del círculo
		 */
		LinearLayout Layout_texto= new LinearLayout(contexto);
		Layout_texto.setLayoutParams(new LinearLayout.LayoutParams((tamano_ico),(LinearLayout.LayoutParams.MATCH_PARENT)));
		Layout_texto.setGravity(Gravity.CENTER);
		Layout_container.addView(Layout_texto);
	
		TextView myTextView2= new TextView(contexto);
		LinearLayout.LayoutParams Params_Layout_text2 = new LinearLayout.LayoutParams((tamano_ico),(tamano_ico));
		myTextView2.setLayoutParams(Params_Layout_text2);
		int margen_texto=(int)(tamano_ico*0.2);
		Params_Layout_text2.setMargins(margen_texto, margen_texto, margen_texto, margen_texto);
		Layout_texto.addView(myTextView2);
		myTextView2.setText(String.valueOf(texto));
		Funciones_Utilidades.Pon_Atributos_texto(contexto, "SURVEY_ANSWER_LETTER_FONT", myTextView2, 4, 17, 0, 0, 0, 0);

		return Layout_container;
		
	}
	
	
	/**
	 * Only "activitysurveyquestions" maps to a destination (116); other strings do nothing. The
	 * survey and question order travel as strings. With reemplazar false the entry is appended to
	 * the navigation store before showing.
	 */
	public static void openSurvey(String tipo,int idactivity,int idevent,int idsurvey,int orderquestion,boolean reemplazar){
		TreeMap<String, String> parameters=new TreeMap<String, String>();
		parameters.put("idactivity",String.valueOf(idactivity));
		parameters.put("idevent",String.valueOf(idevent));
		parameters.put("idsurvey",String.valueOf(idsurvey));
		parameters.put("questionOrder",String.valueOf(orderquestion));
		
		int tipo_destino=0;

		if (tipo.equals("activitysurveyquestions")) {
			tipo_destino=116;
		}
		
		if (tipo_destino!=0) {
			Navegacion nav=new Navegacion(tipo_destino,0,parameters);
			if (!reemplazar) {
				Almacen_Navegacion.Aniadir_Elemento(nav);
			}else{//reemplaza el elemento anterior al actual
				Almacen_Navegacion.Elemento_anterior_al_actual(nav);
			}
			
			ManagerInterno.show(tipo_destino, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(tipo_destino));
		}
	}

	
	/**
	 * Returns a new list without the items of type 11 and CMS module 12 whose event id
	 * checkEventById does not confirm in the user sync data; all other items are kept in order.
	 * When the check throws, no_mostrar_este stays true and that item is dropped. Dropped event
	 * ids are only logged.
	 */
	public static ArrayList<MenuItem> filtradoLlamadaEventosVacios(ArrayList<MenuItem> array_completo,Context context){

		ArrayList<Integer> event_a_eliminar=new ArrayList<Integer>();

		ArrayList<MenuItem> array_con_eventos=new ArrayList<MenuItem>();

		for (int j = 0; j < array_completo.size(); j++) {
			MenuItem mod_generico = array_completo.get(j);

			int id_event=-1;
			boolean no_mostrar_este=false;

			if (mod_generico.getItemType()==11) {
				if (mod_generico.getCmsModule()==12) {
					id_event=mod_generico.getItemId();
					no_mostrar_este=true;
					try {
						//true=no lo muestro
						no_mostrar_este=!FuncionesUserSync.checkEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
					} catch (Exception e) {

					}
				}
			}
			
			
			if (no_mostrar_este) {

				if (id_event!=-1) {
					event_a_eliminar.add(id_event);
				}
			}else{
				array_con_eventos.add(mod_generico);
			}

	 		
		}
		
		Logger.debugSR1_Basic("EVENT_DELETE","no muestra  "+event_a_eliminar.toString());
		
		
		return array_con_eventos;
	}
	
	
	
	/**
	 * Replaces both maps with new empty ones, discarding every stored view id; this must run
	 * before any icon row or ask-question button is built.
	 */
	public static void restartSparseArrays(){
		sparseArrayActivitiesIconContainer=new SparseArray<Integer>();
		sparseArrayActivitiesSpeakerIcon=new SparseArray<Integer>();
	}
	
	
	public static void aSpeakersAttendants(){
	}

	
	/*
	 * Llamadas a los webservices
	 */
	
	public static void callGetEventlist(Context context,NetworkInterface net,int idclient){
		// Each call helper creates a new WebServices with the client id as a string and a trailing
		// flag, 1 here and for event info and users menu, 0 for the attendant, activity and survey
		// calls.
		new WebServices(context, net, String.valueOf(idclient), 1).getEventList();
	}
	
	public static void callGetEventInfo(Context context,NetworkInterface net,int idclient,int idevent){
		new WebServices(context, net, String.valueOf(idclient),1).getEventInfo(String.valueOf(idevent));
	}
	
	
	
	public static void callUsersMenu(Context context,NetworkInterface net,int idclient){
		new WebServices(context, net, String.valueOf(idclient),1).getUsersMenu();
	}
	
	public static void callUpdateAttendants(Context context,NetworkInterface net,int idclient,int idevent,int type){
		// type is forwarded unchanged to getEventAttendants together with the event id.
		new WebServices(context, net, String.valueOf(idclient),0).getEventAttendants(idevent, type);
	}
	
	
	public static void callGetEventActivity(Context context,NetworkInterface net,int idclient,int idevent,int type){
		new WebServices(context, net, String.valueOf(idclient),0).getEventActivity(idevent, type);
	}
	
	
	public static void callGetEventSurvey(Context context,NetworkInterface net,int idclient,int idactivity,int idevent,int idsurvey){
		// Requests one survey by activity, event and survey id.
		new WebServices(context, net, String.valueOf(idclient),0).getEventSurvey(idactivity, idevent, idsurvey);
	}

	
}
