/*
 * Builds and runs a chat-style onboarding sequence. Three builders turn stepper JSON, an asset
 * string file or a JSON array of establishment messages into an ordered list of message objects,
 * and checkFormat fills their placeholders. gestionMessage shows the message at a position, and
 * gestionMessageFinalAnimation decides what follows it: the next message, a permission request,
 * the weather globe or the final action globe. The two call each other with position+1, so the
 * list order is the flow order. After a permission answer, gestionRequestPermision rebuilds the
 * list and resumes after the matching step, and the final bubble polls download state every second
 * through CheckInfoDownload and CheckHilosDownload.
 */
package smart.resortuno.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.ByteArrayBuffer;

import smart.resortuno.Login;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.gif.GifDecoderView;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.modulos.Clase_weather_forecast;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Widgets;
import smart.resortuno.tools.Funciones_aux;

/**
 * Has only static members, and the public constructor creates no state, so every method works on
 * the arguments, the static constants and the static state of Login, Utils and
 * Funciones_Utilidades.
 */
public class Function_Onboarding {
	/**
	 * Values for the type argument of getArrayListOnboardingType, which selects a flow; any other
	 * value gives an empty list.
	 */
	public static final int TYPE_ONBOARDING_STAY = 0;
	public static final int TYPE_ONBOARDING_ESTABLISHMENT = 1;
	public static final int TYPE_ONBOARDING_BRANCH = 2;

	/**
	 * Message types compared with getType() in both switches; "go" marks the final action message,
	 * and a type outside this set maps to -1, so neither switch shows anything for it.
	 */
	public final static String TYPE_TEXT = "text";
	public final static String TYPE_LOCATION = "location";
	public final static String TYPE_NOTIFICATION = "notifications";
	public final static String TYPE_WEATHER = "weather";
	public final static String TYPE_ACTION = "go";

	/**
	 * Request codes given to requestPermissions. gestionRequestPermision switches on the
	 * permission name and not on these codes.
	 */
	public final static int REQUEST_COARSE_LOCATION = 999;
	public final static int REQUEST_GET_CONTANTS = 998;

	/**
	 * Drawn once when the class loads and given to every message as id_container_total.
	 * gestionRequestPermision passes it to findViewById to get the chat container back, so the
	 * container view must carry this id.
	 */
	public static final int id_container_total = Utils.getNumberId();

	/**
	 * Mutable static timing values, not final, so other code can change them at run time.
	 */
	public static float TIME_ANIMATION_DURATION = (float) 1.2;
	public static float TIME_NEXT_ANIMATION = (float) 0.3;

	public Function_Onboarding() {
	}

	//region GENERAR
	/* getArrayListOnboardingType*/
	public static ArrayList<Class_Message_Onboarding> getArrayListOnboardingType(final Context context, int type, JsonNode stepperNode, OnboardingInterface onboardingInterface, String json_Stabblismens, Establishment branch_selected) {
		// Wrapped in try because stepperNode.toString() throws on a null node; the empty catch
		// keeps a null node from stopping the build here.
		try {
			Logger.debugSR1_Full("ONBOARDING","---getArrayListOnboardingType stepperNode: " + stepperNode.toString(), "");
		} catch (Exception e) { }
		try {
			Logger.debugSR1_Full("ONBOARDING","---getArrayListOnboardingType type: " + type, "");
		} catch (Exception e) { }
		ArrayList<Class_Message_Onboarding> array = new ArrayList<>();
		// Runs before any flow is built, and any failure is ignored, so the list is still produced
		// if saving the language fails.
		try {
			//Guardamos el idioma seleccionado
			Utils.Guardar_Idioma(context);
		} catch (Exception e) { }
		// Each case replaces the empty list with the flow's list; the default case returns it
		// empty.
		switch (type) {
			case TYPE_ONBOARDING_STAY:
				/* FLUJO MENSAJES STAY */
				array = getArrayListOnboardingStay(context,stepperNode, onboardingInterface);
				break;
			case TYPE_ONBOARDING_ESTABLISHMENT:
				/* FLUJO MENSAJES ESTABLECIMIENTO */
				try {
					// Analytics failures are swallowed so that they never block the list from
					// being built.
					Gestion_Eventos.sendEvent(context, "ONBOARDING_SYNC_STABLISHMENT", null);
				} catch (Exception e) {}
				array = getArrayListOnboardingEstablishment(context,stepperNode, onboardingInterface,branch_selected);
				break;
			case TYPE_ONBOARDING_BRANCH:
				/* FLUJO MENSAJES RAMA */
				try {
					Gestion_Eventos.sendEvent(context, "ONBOARDING_SYNC_STABLISHMENT", null);
				} catch (Exception e) {}
				array = getArrayListOnboardingBranch(context,stepperNode, onboardingInterface,json_Stabblismens,branch_selected);
				break;
			default:
				break;
		}
		return array;
	}

	/**
	 * Makes one message per element of the json_Stabblismens array, in array order. The text comes
	 * from the element's "message" key, filtered by language and passed through checkFormat, and
	 * the type comes from "type" and defaults to text. One try covers parsing and the loop, so
	 * invalid JSON or a null string returns an empty list, and a failure inside the loop returns
	 * the messages built so far. A string that parses but is not an array also gives an empty
	 * list.
	 */
	public static ArrayList<Class_Message_Onboarding> getArrayListOnboardingBranch(final Context context, JsonNode stepperNode, OnboardingInterface onboardingInterface,String json_Stabblismens,Establishment branch_selected) {
		ArrayList<Class_Message_Onboarding> array= new ArrayList<>();
		Logger.debugSR1_Full("ONBOARDING","getArrayListOnboardingBranch: ", "");
		try {
			String message = "";
			String type = TYPE_TEXT;
			JsonNode node = new ObjectMapper().readTree(json_Stabblismens);
			if(node.isArray()){
				// The asset node from complex_template_strings.json is preferred for the button
				// and status texts, and stepperNode is used only when the asset cannot be read.
				JsonNode precargaNode = precargaNode(context);

				JsonNode branch_stepperNode;
				if(precargaNode != null){
					branch_stepperNode=precargaNode;
				}else{
					branch_stepperNode=stepperNode;
				}
				for (JsonNode node_1 : node) {
					// Reset for each element so that an element without "message" or "type" does
					// not keep the previous element's values.
					type = TYPE_TEXT;
					message = "";
					if(node_1.has("message")){
						Logger.debugSR1_Full("ONBOARDING","message: " + node_1.path("message").toString(), "");
						try{
							message = FuncionesLanguages.getFiltroLanguage(node_1,"message", context);
						} catch (Exception e) { }
						// Placeholders are filled with branch_selected; if it is null, checkFormat
						// leaves %hotel_name% and %city_name% as they are, because its catch
						// returns the text unchanged.
						message = checkFormat(message,stepperNode,branch_selected,context);
					}
					if(node_1.has("type")){type = node_1.get("type").textValue();}
					/*Cogemos los textos para las vistas de downloading*/
					String text_downloading_info = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"DOWNLOADING_INFO",branch_stepperNode);
					String text_go_button = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ONBOARDING_GO_BUTTON_TEXT",branch_stepperNode);
					String text_retry = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"RETRY",branch_stepperNode);
					String no_connection = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"NO_CONNECTION",branch_stepperNode);
					Logger.debugSR1_Basic("STEPPERNODE","DOWNLOADING_INFO1 " + text_downloading_info);
					Logger.debugSR1_Basic("STEPPERNODE","ONBOARDING_GO_BUTTON_TEXT1 " + text_go_button);
					// Every message shares id_container_total and gets its own id from
					// Utils.getNumberId().
					array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), message, type, TYPE_ONBOARDING_BRANCH, onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
				}
			}
		} catch (Exception e) { }
		return array;
	}


	/**
	 * Reads the whole asset one byte at a time into a growing buffer that starts with a capacity
	 * of 50, then parses it with Utils.getNodeFromStr. It returns null when the asset cannot be
	 * opened or read, and getArrayListOnboardingBranch treats null as a sign to fall back to
	 * stepperNode.
	 */
	public static JsonNode precargaNode(Context context){
		JsonNode precargaNode = null;
		try {
			InputStream is = context.getAssets().open("complex_template_strings.json");
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			// read() returns -1 at the end of the stream, and every byte before that is appended.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			// new String(byte[]) decodes with the platform default charset.
			String response = new String(baf.toByteArray());
			if (is != null || !response.equals("-no hay-")){
				precargaNode = Utils.getNodeFromStr(response);
			}
			is.close();
		} catch (IOException e) { e.printStackTrace();
		}
		return precargaNode;
	}

	/**
	 * Builds the stay flow as seven fixed messages: hello, app welcome, two explanations,
	 * location, notifications and the final action. Every string comes from stepperNode, and
	 * checkFormat gets a null establishment, so %app_name% is filled, %hotel_name% and %city_name%
	 * stay unchanged, and %user_name% becomes a single space because the inner catch keeps its
	 * default.
	 */
	public static ArrayList<Class_Message_Onboarding> getArrayListOnboardingStay(final Context context, JsonNode stepperNode, OnboardingInterface onboardingInterface) {
		ArrayList<Class_Message_Onboarding> array= new ArrayList<>();
		String text_hello = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ONBOARDING_GENERIC_HELLO",stepperNode);
		String text_app = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ONBOARDING_GENERIC_WELCOME_APP",stepperNode);
		String text_explicacion1 = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ONBOARDING_GENERIC_APP_EXPLANATION1",stepperNode);
		String text_explicacion2 = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ONBOARDING_GENERIC_APP_EXPLANATION2",stepperNode);
		String text_location = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"PLEASE_ACCEPT_LOCATION_ON_BOARDING",stepperNode);
		String text_notificaciones = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"PLEASE_ACCEPT_NOTIFACTIONS_ON_BOARDING",stepperNode);
		String text_conf_poder_comenzar = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ARE_YOU_READY_ON_BOARDING",stepperNode);

		/*Cogemos los textos para las vistas de downloading*/
		String text_downloading_info = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"DOWNLOADING_INFO",stepperNode);
		String text_go_button = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ONBOARDING_GO_BUTTON_TEXT",stepperNode);
		String text_retry = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"RETRY",stepperNode);
		String no_connection = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"NO_CONNECTION",stepperNode);
		//Primer mensaje del onboarding: el Hola
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_hello,stepperNode,null,context), TYPE_TEXT,TYPE_ONBOARDING_STAY, onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		//Mensajes presentando la app
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_app,stepperNode,null,context), TYPE_TEXT,TYPE_ONBOARDING_STAY, onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_explicacion1,stepperNode,null,context), TYPE_TEXT,TYPE_ONBOARDING_STAY, onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_explicacion2,stepperNode,null,context), TYPE_TEXT,TYPE_ONBOARDING_STAY, onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		// The location and notification entries become permission prompts in gestionMessage, and
		// they are skipped when the permission is already granted.
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_location,stepperNode,null,context), TYPE_LOCATION,TYPE_ONBOARDING_STAY, onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_notificaciones,stepperNode,null,context), TYPE_NOTIFICATION,TYPE_ONBOARDING_STAY, onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		// TYPE_ACTION is last; showing it ends the chain because neither switch advances past it.
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(),checkFormat(text_conf_poder_comenzar,stepperNode,null,context),TYPE_ACTION,TYPE_ONBOARDING_STAY,onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		return array;
	}

	/**
	 * Builds the establishment flow as eight messages: welcome, four sync texts, location, weather
	 * and the final action, with no notification step. It reads the same asset in the same way as
	 * precargaNode() and takes most strings from that asset node. Only the sync texts also consult
	 * stepperNode, through the two-node lookups.
	 */
	public static ArrayList<Class_Message_Onboarding> getArrayListOnboardingEstablishment(final Context context, JsonNode stepperNode,OnboardingInterface onboardingInterface,Establishment branch_selected) {
		// stepperNode must not be null here, because toString() is called outside any try and a
		// null node would throw out of this method.
		Logger.debugSR1_Full("STEPPER","stepperNode: " + stepperNode.toString(), "");
		ArrayList<Class_Message_Onboarding> array= new ArrayList<>();
		JsonNode precargaNode = null;
		try {
			InputStream is = context.getAssets().open("complex_template_strings.json");
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			String response = new String(baf.toByteArray());
			if (is != null || !response.equals("-no hay-")) {
				precargaNode = Utils.getNodeFromStr(response);
			}
			is.close();
		} catch (IOException e) { e.printStackTrace();
		}

		String text_hello = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"WELCOME_TO_HOTEL_ON_BOARDING",precargaNode);
		// The sync texts use both stepperNode and the asset node; the other texts read the asset
		// node alone, which may be null if the asset failed to load.
		String text_mensaje_sincronizacion1 = Funciones_Utilidades.Obtener_String_Key_Stepper_DataStepper(context,"STEP_BY_STEP_SYNC_TEXT1",stepperNode,precargaNode);
		String text_mensaje_sincronizacion2 = Funciones_Utilidades.Obtener_String_Key_Stepper_DataStepper(context,"STEP_BY_STEP_SYNC_TEXT2",stepperNode,precargaNode);
		String text_mensaje_sincronizacion3 = Funciones_Utilidades.Obtener_String_Key_Stepper_DataStepper(context,"STEP_BY_STEP_SYNC_TEXT3",stepperNode,precargaNode);
		String text_mensaje_sincronizacion4 = Funciones_Utilidades.Obtener_String_Key_Stepper_DataStepper(context,"STEP_BY_STEP_SYNC_TEXT4",stepperNode,precargaNode);
		// One JsonNode per sync key; each is passed to checkFormat together with its text.
		JsonNode text_mensaje_sincronizacion1_x = Funciones_Utilidades.check_String_stepper_key(context,"STEP_BY_STEP_SYNC_TEXT1",stepperNode,precargaNode);
		JsonNode text_mensaje_sincronizacion2_x = Funciones_Utilidades.check_String_stepper_key(context,"STEP_BY_STEP_SYNC_TEXT2",stepperNode,precargaNode);
		JsonNode text_mensaje_sincronizacion3_x = Funciones_Utilidades.check_String_stepper_key(context,"STEP_BY_STEP_SYNC_TEXT3",stepperNode,precargaNode);
		JsonNode text_mensaje_sincronizacion4_x = Funciones_Utilidades.check_String_stepper_key(context,"STEP_BY_STEP_SYNC_TEXT4",stepperNode,precargaNode);
		String text_location = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"PLEASE_ACCEPT_LOCATION_ON_BOARDING",precargaNode);
		String text_el_tiempo = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"WEATHER_FORECAST_ON_BOARDING",precargaNode);
		String text_conf_poder_comenzar = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ARE_YOU_READY_ON_BOARDING",precargaNode);

		/*Cogemos los textos para las vistas de downloading*/
		String text_downloading_info = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"DOWNLOADING_INFO",precargaNode);
		String text_go_button = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ONBOARDING_GO_BUTTON_TEXT",precargaNode);
		String text_retry = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"RETRY",precargaNode);
		String no_connection = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"NO_CONNECTION",precargaNode);

		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_hello,precargaNode,branch_selected,context), TYPE_TEXT,TYPE_ONBOARDING_ESTABLISHMENT,onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_mensaje_sincronizacion1,text_mensaje_sincronizacion1_x,branch_selected,context), TYPE_TEXT,TYPE_ONBOARDING_ESTABLISHMENT,onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_mensaje_sincronizacion2,text_mensaje_sincronizacion2_x,branch_selected,context), TYPE_TEXT,TYPE_ONBOARDING_ESTABLISHMENT,onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_mensaje_sincronizacion3,text_mensaje_sincronizacion3_x,branch_selected,context), TYPE_TEXT,TYPE_ONBOARDING_ESTABLISHMENT,onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_mensaje_sincronizacion4,text_mensaje_sincronizacion4_x,branch_selected,context), TYPE_TEXT,TYPE_ONBOARDING_ESTABLISHMENT,onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_location,precargaNode,branch_selected,context), TYPE_LOCATION,TYPE_ONBOARDING_ESTABLISHMENT,onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		// The weather step is shown only when the downloads have finished and weather info is
		// available; otherwise gestionMessage and gestionMessageFinalAnimation skip it.
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_el_tiempo,precargaNode,branch_selected,context), TYPE_WEATHER,TYPE_ONBOARDING_ESTABLISHMENT,onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));
		array.add(new Class_Message_Onboarding(id_container_total, Utils.getNumberId(), checkFormat(text_conf_poder_comenzar,precargaNode,branch_selected,context), TYPE_ACTION,TYPE_ONBOARDING_ESTABLISHMENT,onboardingInterface,text_downloading_info,text_go_button,text_retry,no_connection));

		return array;
	}
//endregion

	//region GESTIONAR
	/* GESTIONAR */
	public static void gestionMessageFinalAnimation(final LinearLayout containerChats, final Context context, final ArrayList<Class_Message_Onboarding> array_messages, int position) {
		try {
			// Maps the type string to a case number; an unknown type keeps -1, which no case
			// handles.
			int intercambioLImpiar= -1;
			switch (array_messages.get(position).getType()) {
				case TYPE_TEXT:
					intercambioLImpiar=0;
					break;
				case TYPE_ACTION:
					intercambioLImpiar=1;
					break;
				case TYPE_LOCATION:
					intercambioLImpiar=2;
					break;
				case TYPE_NOTIFICATION:
					intercambioLImpiar=3;
					break;
				case TYPE_WEATHER:
					intercambioLImpiar=4;
					break;
			}
			switch (intercambioLImpiar) {
				case 0:
					//El caso del mensaje de bienvenida TYPE_TEXT: type.equals("text")
					gestionMessage(containerChats, context, array_messages, position+1);
					break;
				case 4:
					// TYPE_WEATHER :

					if(CheckHilosDownload(context, false)){
						if (Funciones_Utilidades.getCheckInfoWeather()) {
							containerChats.addView(View_Onboarding.getGlobeWeather(containerChats,context,Funciones_Utilidades.getInfoWeatherNow(),position,array_messages));
						} else {
							try {
								Gestion_Eventos.sendEvent(context, "ONBOARDING_WEATHER_NOT_SHOWN", null);
							} catch (Exception e) {}
							gestionMessage(containerChats, context, array_messages, position+1);
						}
					} else {
						try {
							Gestion_Eventos.sendEvent(context, "ONBOARDING_WEATHER_NOT_SHOWN", null);
						} catch (Exception e) {}
						gestionMessage(containerChats, context, array_messages, position+1);
					}
					break;
				case 2:
					//TYPE_LOCATION: type.equals("location")
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// A missing coarse or fine permission triggers the request, which lists
						// ACCESS_COARSE_LOCATION alone. The flow does not advance here and resumes
						// in gestionRequestPermision when the result arrives.
						if ((context.getApplicationContext().checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
								|| (context.getApplicationContext().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
							((Activity) context).requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},REQUEST_COARSE_LOCATION);
						} else {
							gestionMessage(containerChats,context,array_messages,position+1);
						}
					} else {
						gestionMessage(containerChats,context,array_messages,position+1);
					}
					break;
				case 3:
					//TYPE_NOTIFICATION: type.equals("notifications")
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						// The notification step depends on the GET_ACCOUNTS permission. Its answer
						// resumes the flow through the GET_ACCOUNTS case of
						// gestionRequestPermision.
						if (context.getApplicationContext().checkSelfPermission(android.Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
							((Activity) context).requestPermissions(new String[]{android.Manifest.permission.GET_ACCOUNTS}, REQUEST_GET_CONTANTS);
						} else {
							gestionMessage(containerChats, context, array_messages, position+1);
						}
					} else {
						gestionMessage(containerChats, context, array_messages, position+1);
					}
					break;
				case 1:
				//TIPO_LAST_MESSAGE_ACTION: type.equals("go")
				try {
					// The action globe is added here with no further call, so the chain stops;
					// failures are ignored.
					containerChats.addView(View_Onboarding.getGlobeAction(containerChats,context,position,array_messages));
				} catch (Exception e) { }
				break;
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("ONBOARDING","ERROR SWITCH: " + e.toString(), "");
		}
	}

	/**
	 * Puts the message at position on screen as a normal globe. Permission and weather steps that
	 * do not apply recurse straight to position+1, so several granted permissions in a row are
	 * skipped in one call. Every exception, including a position past the end of the list, is
	 * swallowed without logging.
	 */
	public static void gestionMessage(final LinearLayout containerChats, final Context context, final ArrayList<Class_Message_Onboarding> array_messages, int position) {
		try {
			int intercambioLImpiar= -1;
			switch (array_messages.get(position).getType()) {
				case TYPE_TEXT:
					intercambioLImpiar=0;
					break;
				case TYPE_ACTION:
					intercambioLImpiar=1;
					break;
				case TYPE_LOCATION:
					intercambioLImpiar=2;
					break;
				case TYPE_NOTIFICATION:
					intercambioLImpiar=3;
					break;
				case TYPE_WEATHER:
					intercambioLImpiar=4;
					break;
			}
			String message_text;
			int index;
			switch (intercambioLImpiar) {
				case 0:
					//El caso del mensaje de bienvenida TYPE_TEXT: type.equals("text")

					containerChats.addView(View_Onboarding.getGlobeNorman(containerChats,context,position,array_messages));
					break;
				case 4:
					// TYPE_WEATHER :
					if(CheckHilosDownload(context, false)){
						if (Funciones_Utilidades.getCheckInfoWeather()) {
							message_text = array_messages.get(position).getMessage();
							//Si no hay previsión para mañana el mensaje queda vacío
							String message_weather = "";
							ArrayList<Clase_weather_forecast> array_forecast = Funciones_Utilidades.getInfoWeatherForecast();
							try {
								// Tomorrow's date is today's reversed-format date plus one day,
								// and it is compared with getDay() by equals, so both strings must
								// use the same format.
								String date_forecast = UtilsDates.DateMoreDay(UtilsDates.getDateActualReverse(),1);
								for (index=0; index<array_forecast.size();index++) {
									try {
										if (array_forecast.get(index).getDay().equals(date_forecast)) {
											// The cast truncates, so a day temperature of 21.8
											// gives "21º", and a text of "Tomorrow %forecast%"
											// becomes "Tomorrow 21º". The first matching day ends
											// the loop.
											message_text = checkFormatWeather(message_text,context,(int) array_forecast.get(index).getTemperature_day_celsius() +"º");
											message_weather = message_text;
											break;
										}
									} catch (Exception e) { }
								}
							} catch (Exception e) { }

							// If no forecast entry matches tomorrow, message_weather stays "" and
							// the bubble shows empty text. The list item is changed in place.
							array_messages.get(position).setMessage(message_weather);

							containerChats.addView(View_Onboarding.getGlobeNorman(containerChats,context,position,array_messages));

						} else {
							gestionMessage(containerChats, context, array_messages, position+1);
						}
					} else {
						gestionMessage(containerChats, context, array_messages, position+1);
					}
					break;
				case 2:
					//TYPE_LOCATION: type.equals("location")
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if ((context.getApplicationContext().checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
								|| (context.getApplicationContext().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {

							// Only the prompt is shown here; the permission request itself is made
							// later by gestionMessageFinalAnimation.
							containerChats.addView(View_Onboarding.getGlobeNorman(containerChats,context,position,array_messages));
							Gestion_Eventos.sendEvent(context, "ONBOARDING_ASKED_LOCATION_PERMISSION", null);

						} else {
							gestionMessage(containerChats,context,array_messages,position+1);
						}
					} else {
						gestionMessage(containerChats,context,array_messages,position+1);
					}
					break;
				case 3:
					//TYPE_NOTIFICATION: type.equals("notifications")
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (context.getApplicationContext().checkSelfPermission(android.Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {

							// Shows the notification prompt while GET_ACCOUNTS is missing, and
							// sends the asked event.
							containerChats.addView(View_Onboarding.getGlobeNorman(containerChats,context,position,array_messages));
							Gestion_Eventos.sendEvent(context, "ONBOARDING_ASKED_NOTIFICATIONS_PERMISSION", null);

						} else {
							Logger.debugSR1_Full("ONBOARDING","TYPE_TEXT TYPE_LOCATION FINAL ACCESS_COARSE_LOCATION NOOOOOOOOOO:" , "");
							gestionMessage(containerChats,context,array_messages,position+1);
						}
					} else {
						gestionMessage(containerChats,context,array_messages,position+1);
					}
					break;
				case 1:
					try {
						//TIPO_LAST_MESSAGE_ACTION: type.equals("go")
						containerChats.addView(View_Onboarding.getGlobeNorman(containerChats, context, position, array_messages));
					} catch (Exception e) { }
					break;
			}
		} catch (Exception e) { }
	}

	/**
	 * Resumes the flow after a permission answer, using only permissions[0], which is read outside
	 * any try, so the array must not be empty. It rebuilds the message list from the same inputs,
	 * which runs the language save and flow events in getArrayListOnboardingType again. It then
	 * finds the first location or notification message, gets the chat container by id and
	 * continues at the next index. After that it sends an accepted or canceled event based on
	 * grantResults[0].
	 */
	public static void gestionRequestPermision(String[] permissions, int[] grantResults, Context context,int type , JsonNode stepperNode, OnboardingInterface onboardingInterface,String json_Stabblismens,Establishment branch_selected) {
		switch (permissions[0]) {
			case android.Manifest.permission.ACCESS_COARSE_LOCATION:
				int grantResult;
				try {
					ArrayList<Class_Message_Onboarding> array_messages = getArrayListOnboardingType(context, type, stepperNode, onboardingInterface,json_Stabblismens,branch_selected);

					for (int index=0;index<array_messages.size();index++) {
						if (array_messages.get(index).getType().equals(TYPE_LOCATION)) {
							// The rebuilt messages are new objects, but the container already on
							// screen is found through the shared id_container_total. The Activity
							// cast and findViewById fail if the context is not that Activity.
							gestionMessage((LinearLayout) ((Activity) context).findViewById(array_messages.get(index).getId_container_total()), context, array_messages, index + 1);
							break;
						}
					}

					// Read only after the flow has resumed, so a failure before this point skips
					// the event.
					grantResult = grantResults[0];
				} catch (Exception e) { Logger.debugSR1_Full("ONBOARDING","ACCESS_COARSE_LOCATION ERROR ERROR gestionRequestPermision: " + e.toString(), ""); break; }
				try {
					if (grantResult == PackageManager.PERMISSION_GRANTED) {
						Gestion_Eventos.sendEvent(context, "ONBOARDING_USER_ACCEPTED_LOCATION_PERMISSION", null);
					} else {
						Gestion_Eventos.sendEvent(context, "ONBOARDING_USER_CANCELED_LOCATION_PERMISSION", null);
					}
				} catch (Exception e) { }
				break;
			case android.Manifest.permission.GET_ACCOUNTS:
				try {
					ArrayList<Class_Message_Onboarding> array_messages = getArrayListOnboardingType(context, type, stepperNode, onboardingInterface,json_Stabblismens,branch_selected);
					for (int index=0;index<array_messages.size();index++) {
						if (array_messages.get(index).getType().equals(TYPE_NOTIFICATION)) {
							gestionMessage((LinearLayout) ((Activity) context).findViewById(array_messages.get(index).getId_container_total()), context, array_messages, index + 1);
							break;
						}
					}

					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						Gestion_Eventos.sendEvent(context, "ONBOARDING_USER_ACCEPTED_NOTIFICATION_PERMISSION", null);
					} else {
						Gestion_Eventos.sendEvent(context, "ONBOARDING_USER_CANCELED_NOTIFICATION_PERMISSION", null);
					}
				} catch (Exception e) { }
				break;
		}
	}
//endregion

	//region PREPARAR VISTAS
	/*   PREPARAR VISTAS*/
	public static void CheckInfoDownload(final Context context, final GifDecoderView downloading_gif,final LinearLayout view_content_Globe, final TextView text_Globe_Message,final boolean pulsa_reintentar , final Class_Message_Onboarding clase_message){
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the UI thread.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Logger.debugSR1_Basic("ONBOARDING", "CheckInfoDownload " + pulsa_reintentar );
				if(CheckHilosDownload(context,pulsa_reintentar)){
					Logger.debugSR1_Basic("ONBOARDING", "CheckInfoDownload pinta boton go");
					view_content_Globe.removeView(downloading_gif);
					Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(clase_message.getText_go(),context,Color.WHITE,18,UtilsTemplateOnBoarding.font_normal_titillium,false,text_Globe_Message,4,21,0,0,0,0);
					try {
						Gestion_Eventos.sendEvent(context, "ONBOARDING_FINISHED", null);
					} catch (Exception e) {}
					view_content_Globe.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The click checks the state again before entering the app, and
							// nothing happens if the downloads are not done.
							if(CheckHilosDownload(context, false)){
								Logger.debugSR1_Basic("ONBOARDING", "click1 a true");
								// LLAMA A LA FUNCIÓN QUE CARGA LA APP
								Login.aMenuManager(false);
							} else {
								Logger.debugSR1_Basic("ONBOARDING", "click1 a false");
							}
						}
					});
				}else if(Login.marca_saco_popup_error && !Utils.isNoConnectionApp(context)){
					Logger.debugSR1_Basic("ONBOARDING", "CheckInfoDownload no reintenta el check");
					pintaBotonReintentarOnboarding(context,downloading_gif,view_content_Globe,text_Globe_Message,clase_message);

					try{
						// No new check is scheduled on this branch, so polling ends until the
						// retry button is pressed.
						handler.removeCallbacks(this);
						Logger.debugSR1_Basic("ONBOARDING", "CheckInfoDownload removeCallbacks");
					} catch (Throwable e) { e.printStackTrace(); }

				}else{
					Logger.debugSR1_Basic("ONBOARDING", "CheckInfoDownload reintenta el check");
					// Each retry creates a new Handler and Runnable, which gives one check per
					// second until success or error.
					CheckInfoDownload(context,downloading_gif,view_content_Globe,text_Globe_Message,false,clase_message);
				}
			}
		}, 1000);
	}

	/**
	 * Adds the downloading gif and text to Globe. When no gif is passed in, it creates one from
	 * the download.gif asset. The gif measures 10% of the device width by 7% of its height, with a
	 * left margin of half of 8% of the width. For a 1080x1920 screen that is 1080*0.08=86.4, cast
	 * to 86 with a margin of 43, and a gif of 108x134. A click enters the app only when the
	 * downloads are done.
	 */
	public static View pintaBotonDownloading(final Context context,final Class_Message_Onboarding clase_message,final LinearLayout Globe,final TextView text, GifDecoderView downloading_gif) {

		int medidaX_inicio_download  = (int) ((double) Utils.getWidthDevice(context) * 0.08);

		InputStream istr = null;
		try {
			// The asset is opened only when a new gif is needed; if opening fails, istr stays null
			// and is passed to the GifDecoderView constructor as null.
			if (downloading_gif == null) {
				istr = context.getAssets().open("download.gif");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}


		int anchura_gif = (int) ((double) Utils.getWidthDevice(context) * 0.1);
		int altura_gif = (int) ((double) Utils.getHeightDevice(context) * 0.07);
		if(downloading_gif == null){
			downloading_gif = new GifDecoderView(context, istr);
		}
		downloading_gif.setScaleType(ImageView.ScaleType.FIT_CENTER);
		android.widget.LinearLayout.LayoutParams params_gif_downloading = new android.widget.LinearLayout.LayoutParams(anchura_gif,altura_gif);
		params_gif_downloading.setMargins(medidaX_inicio_download/2,0,0,0);
		downloading_gif.setLayoutParams(params_gif_downloading);

		// The gif must have no parent here, because addView rejects a child that already has one.
		// On retry, pintaBotonReintentarOnboarding removes it before this point is reached.
		Globe.addView(downloading_gif);

		Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(clase_message.getText_download(),context,Color.WHITE,15,UtilsTemplateOnBoarding.font_openSans_Semi_Bold,false,text,4,21,0,0,0, 0);
		// Replaces any earlier listener on Globe, including the retry listener.
		Globe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(CheckHilosDownload(context,false)){
					Logger.debugSR1_Basic("ONBOARDING","click1 a true");
					// LLAMA A LA FUNCIÓN QUE CARGA LA APP
					Login.aMenuManager(false);
				}else{
					Logger.debugSR1_Basic("ONBOARDING","click1 a false");
				}
			}
		});
		return Globe;
	}

	/**
	 * Removes the gif and shows the retry text. A click checks the connection: with a connection,
	 * it puts the downloading state back and restarts polling; without one, it shows a toast with
	 * the no-connection text.
	 */
	public static void pintaBotonReintentarOnboarding(final Context context,final GifDecoderView downloading_gif,final LinearLayout view_content_Globe, final TextView text_Globe_Message, final Class_Message_Onboarding clase_message) {
		view_content_Globe.removeView(downloading_gif);
		String text_retry = clase_message.getText_retry();
		final String no_connection = clase_message.getNo_connection();

		Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(text_retry,context,Color.WHITE,18,UtilsTemplateOnBoarding.font_normal_titillium,false,text_Globe_Message,4,21,0,0,0, 0);
		view_content_Globe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.debugSR1_Basic("ONBOARDING", "pulsa reintenta onboarding");
				if(!Funciones_aux.NoHayConexion(context)){
					Logger.debugSR1_Basic("ONBOARDING","CheckInfoDownload pinta boton download");
					// Passes the same gif instance, so pintaBotonDownloading reuses it instead of
					// opening the asset again.
					pintaBotonDownloading(context,clase_message,view_content_Globe,text_Globe_Message,downloading_gif);
					view_content_Globe.requestLayout();
					Logger.debugSR1_Basic("ONBOARDING", "CheckInfoDownload pinto boton download");
					// true is passed so that the first check after the click gives
					// Login.pulsaBotonReintentar(true).
					CheckInfoDownload(context,downloading_gif,view_content_Globe,text_Globe_Message,true,clase_message);
				}else{
					FuncionesUtils.createToast(context,Login.getMeFragmentManager(), Utils.getNameComplex(), no_connection);
				}
			}
		});
	}

	/**
	 * Returns true only when all of these hold: Clase_Configuracion.Precarga_Steper is false,
	 * Login.pulsaBotonReintentar passes or the app is offline, UtilsLogin.compruebaHilos passes or
	 * the app is offline, and Login.checkHuboErrorConexionAction does not report an error while
	 * online. When Precarga_Steper is true, it always returns false.
	 */
	public static boolean CheckHilosDownload(Context context, boolean pulsa_reintentar) {
		boolean tengo_hilos = false;
		if ((!Clase_Configuracion.Precarga_Steper)) {
			// In offline mode both gates pass, and the connection-error check on the next lines is
			// ignored too, so offline the result is true unless that check throws.
			if (Login.pulsaBotonReintentar(pulsa_reintentar) || Utils.isNoConnectionApp(context)) {
				if(UtilsLogin.compruebaHilos() || Utils.isNoConnectionApp(context)) {
					try {
						Logger.debugSR1_Basic("ONBOARDING", "SE BAJARON las cosas");
						if (Login.checkHuboErrorConexionAction(context) && !Utils.isNoConnectionApp(context)) {
							Logger.debugSR1_Basic("ONBOARDING", "-------ACABA CheckHilosDownload ERR conexion");
							return tengo_hilos;
						} else {
							Logger.debugSR1_Basic("ONBOARDING", "-------ACABA CheckHilosDownload a true");
						}
					} catch (Exception e) {
						e.printStackTrace();
						return tengo_hilos;
					}
					try {
						// Sent every time the result is true, and the click handlers and weather
						// steps all call this method, so the event can be sent more than once per
						// onboarding.
						Gestion_Eventos.sendEvent(context, "ONBOARDING_SYNC_STABLISHMENT_SUCCESS", null);
					} catch (Exception e) {}
					tengo_hilos = true;
				} else{
					Logger.debugSR1_Basic("ONBOARDING", "bajando cosas");
				}
			}else if(pulsa_reintentar){
				try {
					// When the first gate fails after a retry press, the calling thread pauses 800
					// ms before false is returned.
					Thread.sleep(800);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return tengo_hilos;
	}
//endregion

	//region OTROS
	/*  OTROS */

	public static String checkFormatWeather(String text_format, Context context, String np_forecast){
		Logger.debugSR1_Full("ONBOARDING","************ checkFormatWeather text: " + text_format, "");
		try {
			if (text_format.contains("%forecast%")) {
				text_format = text_format.replace("%forecast%", np_forecast);
			}
		} catch (Exception e) {}
		return text_format;
	}

	/**
	 * Fills at most one placeholder kind, checked in the order %app_name%, %hotel_name%,
	 * %forecast%, %user_name%, %city_name%, and replaces every occurrence of the first one found.
	 * For example, "Hi %user_name%, welcome to %hotel_name%" fills only the hotel name and leaves
	 * %user_name% in place. Any exception, such as a null text or a null establishment, returns
	 * the text as it was at that moment.
	 */
	public static String checkFormat(String text_format, JsonNode stepperNode, Establishment branch_selected, Context context){
		try {
			if(text_format.contains("%app_name%")){
				Resources res = (context.getApplicationContext()).getResources();
				// The app_name string resource is looked up by name at run time; if it is missing,
				// the id is 0, getText throws and the text stays unchanged.
				int stringId = res.getIdentifier("app_name", "string", context.getPackageName());
				CharSequence message = res.getText(stringId);
				text_format=text_format.replace("%app_name%",message);
			}else if(text_format.contains("%hotel_name%")){
				text_format=text_format.replace("%hotel_name%",branch_selected.getname());
				Logger.debugSR1_Full("ONBOARDING","****************** text_format: " + text_format, "");
			} else if(text_format.contains("%forecast%")) {
				//%forecast% se rellena en checkFormatWeather
			} else if(text_format.contains("%user_name%")) {
				// Defaults to a single space, so the placeholder becomes " " when no stored name
				// is found or the lookup fails.
				String user_name = " ";
				try {
					// Reads the deep-linking name stored for this establishment's id; with a null
					// establishment the call throws, and the outer catch keeps the default.
					String shared_name = Funciones_aux.getVariosElementosShared(context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_NAME", "", branch_selected.getid_Establishment());
					try {
						// The stored name is used when Utils.checkStr returns false, and also when
						// checkStr throws.
						if(!Utils.checkStr(shared_name)){
							user_name = shared_name;
						}
					} catch (Exception e) {
						user_name = shared_name;
					}
				} catch (Exception e) {}

				text_format=text_format.replace("%user_name%",user_name);
			} else if(text_format.contains("%city_name%")) {
				text_format=text_format.replace("%city_name%",branch_selected.getcity());
			}

		} catch (Exception e) {}
		return text_format;
	}


	/**
	 * Fills the onboarding weather widget. The big number, max and min use Celsius when
	 * getDegreesMeasureWeather is true and Fahrenheit otherwise, each rounded by
	 * FuncionesWeather.Round_number. The two unit labels take selected or not-selected font keys
	 * that match the chosen unit.
	 */
	public static void update_infoWidgetWeather(Context context, TextView txt_grados_onboarding, Clase_weather_now clase_weather_now, TextView txt_info_weather_ONBOARDING, TextView txt_change_weather_ONBOARDING, TextView txt_info_weather_MAX_MIN_ONBOARDING, TextView txt_change_weather_MAX_MIN_ONBOARDING) {
		//Poner grados BIG
		//Si la temperatura esta en celsius mete el seteo de celsius, si no el de ferenheid
		txt_grados_onboarding.setText(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)?String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius())):String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit())));

		//Poner el max min
		if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)){
			// Max and min get a "º" suffix, and the min has two leading spaces to separate it from
			// the max.
			txt_info_weather_MAX_MIN_ONBOARDING.setText(String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_max_celsius())+"º"));
			txt_change_weather_MAX_MIN_ONBOARDING.setText("  "+String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_min_celsius())+"º"));
			// The " | " separator always sits between the two labels: " ºC" and " | ºF" here, and
			// " ºC |" and " ºF" in the Fahrenheit branch.
			Funciones_Utilidades.Pon_Atributos_texto_Full(" ºC",context, "WEATHER_ONBOARDING_SELECTED_UNIT_FONT", txt_info_weather_ONBOARDING, 4, 53, 0, 0, 0, 0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(" | ºF",context, "WEATHER_ONBOARDING_NOT_SELECTED_UNIT_FONT", txt_change_weather_ONBOARDING, 4, 53, 0, 0, 0, 0);
		}else{
			txt_info_weather_MAX_MIN_ONBOARDING.setText(String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_max_farenheit())+"º"));
			txt_change_weather_MAX_MIN_ONBOARDING.setText("  "+String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_min_farenheit())+"º"));
			Funciones_Utilidades.Pon_Atributos_texto_Full(" ºC |",context, "WEATHER_ONBOARDING_NOT_SELECTED_UNIT_FONT", txt_info_weather_ONBOARDING, 4, 53, 0, 0, 0, 0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(" ºF",context, "WEATHER_ONBOARDING_SELECTED_UNIT_FONT", txt_change_weather_ONBOARDING, 4, 53, 0, 0, 0, 0);
		}
	}
	//endregion

}
