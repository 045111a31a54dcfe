/*
 * Manages the app's Respoke chat session and the alerts around it. GetToken asks WebServices for a
 * token, Gestion_Respoke reads the reply and hands the tokenId to Connect_Respoke, and
 * Connect_Respoke connects through ContactManager. The static fields code_respoke and tokenCall,
 * along with ContactManager.Connecting, stop duplicate token requests; disconnect and
 * disconnectBackground reset them. Chat data for each complex lives in SharedPreferences files,
 * keyed by the id_complex_app read from the "user" file. The class also shows incoming-message
 * alerts, draws the mask that highlights the chat icon, and formats and compares UTC timestamps.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.digium.respokesdk.RespokeEndpoint;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.AlertTopSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.mask.FragmentDialogChatMask;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class Clases_Respoke {
	
	/**
	 * Token id from the last successful token reply; null means none is held. Gestion_Respoke sets
	 * it only while it is null, both disconnect methods clear it, and GetToken makes no request
	 * while it is set.
	 */
	public static String code_respoke = null;
	/**
	 * True while a token request is in flight. It is set just before getTokenRespoke and cleared
	 * when any reply reaches Gestion_Respoke, on exceptions in GetToken, and on disconnect.
	 */
	public static boolean tokenCall = false;
	/**
	 * The last alerts shown are kept here so that Show_Alert_Chat_Message can dismiss them before
	 * showing a new one.
	 */
	public static AlertTopSR1 dialog_chat_top;
	public static AlertSR1 dialog_chat;
	
	public static final String TYPE_MESSAGE_TEXT = "text";
	public static final String TYPE_MESSAGE_PROPOSAL = "proposal";
	public static final String TYPE_MESSAGE_CONCIERGE = "concierge";
	public static final String TYPE_MESSAGE_BOOKING = "booking";
	public static final String TYPE_MESSAGE_FILE = "file";
	public static final String TYPE_MESSAGE_ISSUE = "issue";
	public static final String TYPE_MESSAGE_EXTERNALBOOKING = "externalBooking";
	
	
	/**
	 * Sends a token request only when module 63 is active, the client is not connected, no request
	 * is in flight, the user is a client in the complex, no token is held and Respoke is enabled.
	 * Connecting is raised before any of these checks, and this method lowers it only when an
	 * exception is thrown.
	 */
	public static void GetToken(){
		
		
		try {

           ContactManager.Connecting = true;
		Logger.debugSR1_Full("RESPOKE", "dentro de GetToken: ", "");
		
		// compruebo si esta disponible el modulo desde la respuesta del servidor
		if (Funciones_Utilidades.GetActiveModule(63, MenuManager.getMe())){
			
			
			Logger.debugSR1_Full("RESPOKE", "GET_TOKEN (tokenCall): "+Clases_Respoke.tokenCall, "");
			Logger.debugSR1_Full("RESPOKE", "GET_TOKEN (getStatusRespoke()): "+Clases_Respoke.getStatusRespoke(), "");
			Logger.debugSR1_Full("RESPOKE", "GET_TOKEN (user connect): "+MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()), "");
			
			if(!Clases_Respoke.getStatusRespoke() && !Clases_Respoke.tokenCall && MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) && Clases_Respoke.code_respoke == null && Clase_Configuracion.enable_respoke){
			
				Logger.debugSR1_Full("RESPOKE", "llamando a GetToken", "");
				
				WebServices webService = new WebServices(MenuManager.getMe(),
						MenuManager.net, 0);
				
				// compruebo que no se hay abierto por otro sitios el token
				try {
					// The flags are checked again right before tokenCall is raised, so a request
					// started elsewhere after the outer check is not sent a second time.
					if(!Clases_Respoke.tokenCall && Clases_Respoke.code_respoke == null){
						Clases_Respoke.tokenCall = true;
						webService.getTokenRespoke();
					}
				} catch (Exception e) {
					ContactManager.Connecting = false;
					Clases_Respoke.tokenCall = false;
					e.printStackTrace();
				}
			}
		}
		
		} catch (Exception e) {
            ContactManager.Connecting = false;
            Clases_Respoke.tokenCall = false;
        }
		
	}
	
	/**
	 * Connects only when there is no shared instance, no client, or a disconnected client.
	 * ContactManager.context is always replaced by MenuManager's application context, whatever
	 * context is passed. The analytics event is sent whether or not a connection was attempted.
	 */
	public static void Connect_Respoke(final String tokenId,
			final Context context) {
		try {
			Logger.debugSR1_Full("RESPOKE", "conectando a respoke", "");
			ContactManager contactManager = ContactManager.sharedInstance();
			ContactManager.context = MenuManager.getMe().getApplicationContext();

			// if the client needs to be configured...
			if ((contactManager == null) || (ContactManager.sharedClient == null) || (!ContactManager.sharedClient.isConnected())) {
				Logger.debugSR1_Full("RESPOKE", "conectando a respoke true", "");
				
				
				// The cached list of available CMS users is emptied before each new connection, so
				// availability is rebuilt from the new session.
				try {   ContactManager.cms_user_available.clear();
				  } catch (Exception e) { }
				
				ContactManager.connect_Chat(tokenId, context);
			}
			Gestion_Eventos.sendEvent(MenuManager.getMe(), "NORMAN_MOBILE_REQUEST_CONNECTION_RESPOKE", null);
		} catch (Exception e) {
		}
	}
	
	// gestion de la respuesta de get_Token
	public static void Gestion_Respoke(int iter, String response,
			int originalRequest) {
		// Cleared first so that any reply, success or error, allows a later GetToken call to send
		// a new request.
		tokenCall = false;
		try {
			// Drops a trailing "null" glued to the JSON body. For example, "{...}null" of length n
			// becomes the first n-4 characters, "{...}". A response that is exactly "null" (length
			// 4) is left as it is.
			if (response.length() > 4) {
				String finalPartOfResponse = response.substring(
						response.length() - 4, response.length());
				if (finalPartOfResponse.equals("null")) {
					response = response.substring(0, response.length() - 4);
				}
			}
		} catch (Exception e) {
		}
		try {
			if (UtilsLoginAndUpdate.getSuccess(response)) {

				// respuesta de la peticion del token
				if (originalRequest == 73) {

					// respuesta obtenida con exito, se guarda la informacion
					// recibida

					try {	
						 Gestion_Eventos.sendEvent(MenuManager.getMe(), "NORMAN_MOBILE_TOKEN_RECEIVED", null);												 
						} catch (Exception e) { }
					
					JsonNode readTree = new ObjectMapper().readTree(response);

					// The first token wins: a reply that arrives while a token is held only lowers
					// Connecting. If data.tokenId is missing, get returns null and textValue
					// throws; the outer catch swallows that, so code_respoke stays null and no
					// connection is made.
					if (code_respoke == null){
						code_respoke = readTree.path("data").get("tokenId")
								.textValue();
						Connect_Respoke(code_respoke, MenuManager.getMe());
					}else{
						ContactManager.Connecting = false;
						Logger.debugSR1_Full("RESPOKE", "ya tenia token", "");
					}

				}

			} else {

				// Of all error codes, only RESPOKE_NOT_ENABLED_FOR_THE_APP lowers Connecting and
				// sends an event; other errors leave Connecting as it was.
				String error = UtilsLoginAndUpdate.getError(response);

				// no tiene respoke
				if (error.equals("RESPOKE_NOT_ENABLED_FOR_THE_APP")) {
					ContactManager.Connecting = false;
					Gestion_Eventos.sendEvent(MenuManager.getMe(), "NORMAN_MOBILE_RESPOKE_NOT_ENABLED_FOR_THE_APP", null);
					 
					
				}
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Returns false when Respoke is disabled, and also when sharedClient is null, because the
	 * resulting exception is swallowed.
	 */
	public static boolean getStatusRespoke() {
		boolean status = false;
		try {
			if (Clase_Configuracion.enable_respoke) {
				status = ContactManager.sharedClient.isConnected();
			}
		} catch (Exception e) {
		}
		return status;
	}

	/**
	 * Each step has its own try, so a failure in one still lets the later ones run. Unlike
	 * disconnectBackground, this also removes the stored chat data of the current complex.
	 */
	public static void disconnect() {
		Clases_Respoke.code_respoke = null;
		try {
			Clases_Respoke.loadIconNorman(false);
		} catch (Exception e) {
		}
		try {
			Clases_Respoke.tokenCall = false;
		} catch (Exception e) {
		}
		try {
			ContactManager.sharedClient.disconnect();
		} catch (Exception e) {
		}
		try {
			Clases_Respoke.Delete_All_Info_Save_Chat_Saff(MenuManager.getMe());
		} catch (Exception e) {
		}
	}

	/**
	 * Leaves the stored chat preferences in place. If clearing the flags or closing the session
	 * throws, the method returns before it disconnects the client.
	 */
	public static void disconnectBackground() {
		try {
			Clases_Respoke.code_respoke = null;
			try {
				Clases_Respoke.loadIconNorman(false);
			} catch (Exception e) {
			}
			Logger.debugSR1_Full("RESPOKE",
					"entrando disconnectBackground: disconnectBackground: ", "");
			Clases_Respoke.tokenCall = false;
			Funciones_Respoke_Intermedias.CerrarSessionRespoke();

		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE",
					"error disconnectBackground: disconnectBackground: "
							+ e.toString(), "");
			return;
		}
		try {
			ContactManager.sharedClient.disconnect();
		} catch (Exception e) {
		}
	}

	/**
	 * With visible true, it shows the navbar chat icon and, on a worker thread, builds a
	 * full-screen dim mask with a hole over the icon and opens it as a dialog. With visible false,
	 * it hides the navbar icon, or on the new front page reloads the chat icon image.
	 */
	public static void loadIconNorman(final boolean visible) {

		try {

			if (visible) {

				// vuelvo a requerir establecimiento disponible para chat
				if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager
						.getMe())
						&& ContactManager.sharedClient.isConnected()
						&& Clase_Configuracion.enable_respoke
						&& ManagerInterno.getCurrentView() == 20
						&& !NewFrontPage_Static_Establishment
								.checkEstablishmentNewFrontPage()) {

					Gestion_Nav_Bar.LoadImagenRightNavBarAnimation(
							"ICON_NORMAN_NAVBAR_IMAGE", true);
					try {	
			 
						Gestion_Eventos.sendEvent(MenuManager.getMe(), "NORMAN_MOBILE_ICON_SHOWN", null);												 
						} catch (Exception e) { }
					// The drawer state is read on the calling thread before the worker starts; the
					// mask dialog opens only if that captured state is 0.
					final int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();

					// The bitmap is drawn off the UI thread. It is screen-sized ARGB_8888, 4 bytes
					// per pixel, so 1080x1920 takes about 8.3 MB.
					Thread thread = new Thread() {
						public void run() {
							int width = Utils.getWidthDevice(MenuManager.getMe());
							int height = Utils.getHeightDevice(MenuManager.getMe());
							Bitmap bitmap = Bitmap.createBitmap(width, height,
									Bitmap.Config.ARGB_8888);
							Canvas canvas = new Canvas(bitmap);
							RectF rect = new RectF(0.0f, 0.0f, width, height);

							// fondo oscuro semitransparente con un hueco
							// circular sobre el icono del chat
							Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
							paint.setColor(0x99000000);
							// setAlpha replaces the 0x99 (153) alpha given by setColor, so the
							// overlay is black at alpha 150.
							paint.setAlpha(150);
							canvas.drawRect(rect, paint);
							paint.setColor(Color.TRANSPARENT);
							// SRC_OUT with a transparent source writes zero alpha wherever the
							// circle is drawn, cutting a fully transparent hole out of the dark
							// layer.
							paint.setXfermode(new PorterDuffXfermode(
									PorterDuff.Mode.SRC_OUT));
							// The hole is centred at 90% of the width and 5% of the height, with a
							// radius of 3.5% of the height. On a 1080x1920 screen that gives
							// centre (972, 96) and radius 67.
							canvas.drawCircle((int) (width * 0.9f),
									(int) (height * 0.05f),
									(int) (height * 0.035f), paint);

							final BitmapDrawable dragable = new BitmapDrawable(
									MenuManager.getMe().getResources(), bitmap);
							MenuManager.getMe().runOnUiThread(new Runnable() {
								public void run() {
									if (drawerState == 0) {

										try {
											// With the lateral-menu template, the drawer is closed
											// and touch mode is set to 0 while the dialog is
											// shown, then set back to 1 after show or in the
											// catch.
											if (TemplateType.esMenuLateral()) {
												Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
												Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
											}

											FragmentDialogChatMask pop = new FragmentDialogChatMask();
											pop.setContext(MenuManager.getMe());
											pop.setDragable(dragable);
											pop.show(
													MenuManager
															.getMeFragmentManager(),
													"tag");

											if (TemplateType
													.esMenuLateral())
												Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer()
														.setTouchMode(1);
										} catch (Exception e) {
											
											if (TemplateType
													.esMenuLateral())
												Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer()
														.setTouchMode(1);
										}
									}
								}
							});
						}
					};
					thread.start();
				}
			} else {

				// ocultar ICONO CHAT

				if (!NewFrontPage_Static_Establishment
						.checkEstablishmentNewFrontPage()) {

					if (ManagerInterno.getCurrentView() == 20) {
						Gestion_Nav_Bar.HideLoadImagenRightNavBar();
					}
				} else {

					// The view is looked up on the calling thread; on the UI thread, the
					// FRONTPAGE_CHAT_ICON image is fetched into it only if the current view is
					// still 20.
					final CacheImageView imagen_icon_chat = (CacheImageView) MenuManager
							.getMe().findViewById(
									FragmentNewFrontPage.id_imagen_chat);
					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {
							if (ManagerInterno.getCurrentView() == 20) {
								try {
									// RECOJO LA IMAGEN
									Funciones_Utilidades
											.Obtener_Image_Template_Plus(
													MenuManager.getMe(),
													imagen_icon_chat,
													8,
													"FRONTPAGE_CHAT_ICON",
													Utils.getTamanioImageDownload(
															1,
															MenuManager.getMe()),
													imagen_icon_chat
															.getWidth(),
													imagen_icon_chat
															.getHeight(), 0,
													0, 1);

								} catch (Exception e) {
								}
							}
						}
					});
				}

			}

		} catch (Exception e) {
		}
	}

	/**
	 * Returns true only when the client is connected, an endpoint exists for agent, and its
	 * presence text equals "available". Any exception, including a null client, gives false.
	 */
	public static boolean getPresence(String agent) {
		boolean status = false;
		try {
			if (ContactManager.sharedClient.isConnected()) {
				// your logged in, continue

				RespokeEndpoint end = ContactManager.sharedClient.getEndpoint(
						agent, false);
				if (end != null) {
					if (end.presence.toString().equals("available")) {
						status = true;
					}
				}
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "getPresence ERROR: " + e.toString(), "");
		}
		return status;
	}

	/**
	 * Saves the agent id under the current id_complex_app key in CHAT_USER_SELECTED_AGENT, with a
	 * synchronous commit. Nothing is written when the stored complex id is 0.
	 */
	public static void setAgentCMS(Context context, String id_agente) {

		try {
			SharedPreferences prefs = context.getSharedPreferences("user",
					Context.MODE_MULTI_PROCESS);
			int id_complex_app = prefs.getInt("id_complex_app", 0);

			SharedPreferences previ = context.getSharedPreferences(
					"CHAT_USER_SELECTED_AGENT", Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor_prev = previ.edit();

			if (id_complex_app != 0) {
				editor_prev.putString(String.valueOf(id_complex_app),
						id_agente);
				editor_prev.commit();
			}

			String number_agent = previ.getString(
					String.valueOf(id_complex_app), "");
		} catch (Exception e) {
		}

	}

	/**
	 * Returns "" when nothing is stored. With complex id 0 it reads key "0", which setAgentCMS
	 * never writes.
	 */
	public static String getAgentCMS(Context context) {
		String number_agent = "";
		try {
			SharedPreferences prefs = context.getSharedPreferences("user",
					Context.MODE_MULTI_PROCESS);
			int id_complex_app = prefs.getInt("id_complex_app", 0);

			SharedPreferences previ = context.getSharedPreferences(
					"CHAT_USER_SELECTED_AGENT", Context.MODE_MULTI_PROCESS);

			number_agent = previ.getString(String.valueOf(id_complex_app), "");
		} catch (Exception e) {
		}
		return number_agent;
	}

	/**
	 * Same lookup as getAgentCMS, but for a complex id given by the caller rather than the one
	 * stored in "user".
	 */
	public static String getAgentCMS_For_Complex(Context context,
			int id_complex_app) {
		String number_agent = "";
		try {
			SharedPreferences previ = context.getSharedPreferences(
					"CHAT_USER_SELECTED_AGENT", Context.MODE_MULTI_PROCESS);

			number_agent = previ.getString(String.valueOf(id_complex_app), "");
		} catch (Exception e) {
		}
		return number_agent;
	}

	/**
	 * Follows the same rules as setAgentCMS but writes the display name to the separate
	 * CHAT_USER_SELECTED_AGENT_NAME file.
	 */
	public static void setAgentCMS_Name(Context context, String name) {

		try {
			SharedPreferences prefs = context.getSharedPreferences("user",
					Context.MODE_MULTI_PROCESS);
			int id_complex_app = prefs.getInt("id_complex_app", 0);

			SharedPreferences previ = context.getSharedPreferences(
					"CHAT_USER_SELECTED_AGENT_NAME",
					Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor_prev = previ.edit();

			if (id_complex_app != 0) {
				editor_prev.putString(String.valueOf(id_complex_app), name);
				editor_prev.commit();
			}

			String number_agent = previ.getString(
					String.valueOf(id_complex_app), "");
		} catch (Exception e) {
		}

	}

	public static String getAgentCMS_Name(Context context) {
		String name = "";
		try {
			SharedPreferences prefs = context.getSharedPreferences("user",
					Context.MODE_MULTI_PROCESS);
			int id_complex_app = prefs.getInt("id_complex_app", 0);

			SharedPreferences previ = context.getSharedPreferences(
					"CHAT_USER_SELECTED_AGENT_NAME",
					Context.MODE_MULTI_PROCESS);

			name = previ.getString(String.valueOf(id_complex_app), "");
		} catch (Exception e) {
		}
		return name;
	}

	/**
	 * Shows a popup with a single OK button. The title is the complex name and the body is the
	 * localized text for key_message.
	 */
	public static void Show_Alert(String key_message, Context context) {

		// dialog pop de OK
		try {
			Logger.debugSR1_Basic("ALERT_TOP", "por Show_Alert");

			AlertSR1 dialog = new AlertSR1();
			// metemos la informacion
			TreeMap<String, String> info = new TreeMap<String, String>();
			// al darle ok no realizara ninguna accion (se inicia el id 1)
			info.put(
					"1",
					Funciones_Utilidades.Obtener_String_Key(context,
							"OK"));
			dialog.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, 
					Utils.getNameComplex(), Funciones_Utilidades
							.Obtener_String_Key(context, key_message), 0, 0,
					info);

			// mostramos el dialog
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {
		}
	}

	/**
	 * Does nothing while the current view is 207. Otherwise it dismisses both earlier chat alerts.
	 * Template 4 with new_alerts shows a top alert that counts unread messages across Respoke and
	 * meetme chats; every other case shows a plain dialog with VIEW and CANCEL buttons.
	 */
	public static void Show_Alert_Chat_Message(final Context context,
			String agent, String agent_name, String message) {

		try {
			
			if(ManagerInterno.getCurrentView() == 207)
			{
				return;
			}
			
			
			Logger.debugSR1_Basic("ALERT_TOP", "por Show_Alert_Chat_Message");
			
			try {
				dialog_chat.dismiss();
			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE", "Show_Alert_Chat_Message ERROR 1: "+e.toString(), "");
			}
			

			
			try {
				Clases_Respoke.dialog_chat_top.dismiss();
			} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE", "Show_Alert_Chat_Message ERROR 2: "+e.toString(), "");
			}

			if (4 == TemplateType.getTemplateEstablishment() && Clase_Configuracion.new_alerts) {
				
				
				
					Clases_Respoke.dialog_chat_top = new AlertTopSR1();

				TreeMap<String, String> tree_reserva = new TreeMap<String, String>();
				
				
				String title = Funciones_Utilidades.Obtener_String_Key(context, "CONCIERGE");
				String message_title = agent_name;
				
				try {
					Logger.debugSR1_Basic("ALERT_TOP", "VARIOS 0");
					// The Respoke chat list is extended with meetme users who have a chat, taken
					// from the meetme_matchings shared value, so both kinds are counted together.
					ArrayList list_chats = Funciones_Respoke_Intermedias.getArrayClase_List_Chat(context);
					list_chats.addAll(FuncionesMyChatList.getUsersWithChat(FuncionesMeetme.getMeetmeUsers(Funciones_aux.getVariosElementosShared(context, "meetme_shared_new_manager", "meetme_matchings", ""))));
					
					Logger.debugSR1_Basic("ALERT_TOP", "VARIOS 1");
					
					
					int iter_unread_chats = 0;
					int unread_general = 0;
					
					
					
					Logger.debugSR1_Basic("ALERT_TOP", "VARIOS 2");
					if (list_chats != null && list_chats.size() > 0) {
						
						// check_agente is only written to the log and does not affect the counts.
						boolean check_agente = false;
						if (list_chats != null) {
							if (list_chats.size() == 1) {
								check_agente = true;
							}
						}

						Logger.debugSR1_Basic("ALERT_TOP",
								"VARIOS 22 " + list_chats.size());
						for (int iter_chat = 0; iter_chat < list_chats.size(); iter_chat++) {

							MyChatsItem elementoChat = (MyChatsItem) list_chats.get(iter_chat);
							MyChatsItem.ChatType chatType = elementoChat.getType();
							
							int unread_messages = 0;
							
							if(chatType == MyChatsItem.ChatType.RESPOKE){
							unread_messages = Funciones_Respoke_Intermedias
									.getNumberMessageNoRead(context,
											elementoChat.getRespokeItemId(),
											String.valueOf(elementoChat.getIdComplex()));
							Logger.debugSR1_Basic("ALERT_TOP",
									"VARIOS 3 " + unread_messages);
							Logger.debugSR1_Basic("ALERT_TOP", "VARIOS 2222 "
									+ elementoChat.getRespokeItemId() + " _ " + agent + " check_agente: " + check_agente);
							
							// The chat whose Respoke id equals agent gets one extra unread
							// message, counting the message this alert announces.
							if(elementoChat.getRespokeItemId().equals(agent)){
								unread_messages = unread_messages + 1;
								Logger.debugSR1_Basic("ALERT_TOP",
										"VARIOS SUMA 1");
								
							}
							}else if(chatType == MyChatsItem.ChatType.MEETME){
								unread_messages = FuncionesMeetme.getUnreadChatsCount(context,
										elementoChat.getMeetmeUserWithChat().getLastMensajeChat().getIdChat());
								Logger.debugSR1_Basic("ALERT_TOP", "VARIOS 4 " + unread_messages);
								
							}
							
							

							// iter_unread_chats counts chats with at least one unread message, and
							// unread_general sums the unread messages over all chats.
							if (unread_messages > 0) {
								iter_unread_chats = iter_unread_chats + 1;
							}

							
							
							unread_general = unread_general + unread_messages;
						}
					}

					Logger.debugSR1_Basic("ALERT_TOP",
							"VARIOS unread_general " + unread_general
									+ " iter_unread_chats "
									+ iter_unread_chats);

					String mensaje = Funciones_Utilidades
							.Obtener_String_key_Out(context, "NEW_MESSAGES",
									Utils.getIdComplex());
					// Example: two chats with 2 and 1 unread give unread_general 3 and
					// iter_unread_chats 2, so the title becomes NEW_ALERT_RESPOKE_TITLE and the
					// message becomes "3 " followed by the NEW_MESSAGES text. A single unread
					// message keeps agent_name and the original message.
					if (unread_general > 1) {
						// el mensaje solo se cambia si todo el calculo termina sin error
						String mensaje_total = unread_general + " " + mensaje;
						
						if(list_chats != null && list_chats.size() > 1 && iter_unread_chats > 1)
						{
							message_title = Funciones_Utilidades.Obtener_String_Key(context, "NEW_ALERT_RESPOKE_TITLE");
						}
						message = mensaje_total;
					}

				} catch (Exception e) {
					Logger.debugSR1_Basic("ALERT_TOP", "VARIOS ERR " + e.toString());
				}

				int numero_24 = -1;

				Clases_Respoke.dialog_chat_top.initBooking(
						MenuManager.getMe(), ManagerInterno.TIPO_POUP_AGENT_MESSAGE, 
						0, 24, tree_reserva, agent, title, message_title, message, numero_24,
						
						 "", "");

				// mostramos el dialog
				Clases_Respoke.dialog_chat_top.show(
						MenuManager.getMeFragmentManager(), "new_alert_booking");
				
				// Made non-cancelable after show, so it is closed through its own buttons or by
				// the dismiss at the start of the next alert.
				Clases_Respoke.dialog_chat_top.setCancelable(false);

			} else {

				Clases_Respoke.dialog_chat = new AlertSR1();
				// metemos la informacion
				TreeMap<String, String> info = new TreeMap<String, String>();
				info.put(
						"1",
						Funciones_Utilidades.Obtener_String_Key(context,
								"VIEW"));
				info.put(
						"2",
						Funciones_Utilidades.Obtener_String_Key(context,
								"CANCEL"));

				// Button keys 1 and 2 map to VIEW and CANCEL, and agent is passed as the last
				// argument of init_m.
				Clases_Respoke.dialog_chat.init_m(MenuManager.getMe(),
						ManagerInterno.TIPO_POUP_AGENT_MESSAGE, 
						Utils.getNameComplex(), agent_name + ": "
								+ message, 0, 0, info, true, agent);

				// mostramos el dialog
				Clases_Respoke.dialog_chat.show(
						MenuManager.getMeFragmentManager(), "alert_dialog");
			}

		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "Show_Alert_Chat_Message ERROR 2: "+e.toString(), "");
		}

	}

	/**
	 * Cancels the chat push notifications, then removes only the current complex's key from each
	 * of the twelve chat preference files, leaving other complexes' data untouched.
	 */
	public static void Delete_All_Info_Save_Chat_Saff(Context context) {

		try {
			Function_Chat_Agent.cancel_all_push_notification(context);
		} catch (Exception e) {
		}

		try {
			Delete_Share_Preferences("CHAT_USER_ESTABLISMENT_AGENT", context);
			Delete_Share_Preferences("CHAT_USER_SELECTED_AGENT", context);
			Delete_Share_Preferences("CHAT_USER_AVAILABLE_LANGUAGE", context);
			Delete_Share_Preferences("CHAT_USER_LAST_UPDATE_MESSAGE", context);
			Delete_Share_Preferences("CHAT_USER_SELECTED_AGENT_NAME", context);
			Delete_Share_Preferences("CHAT_SAVE_MESSAGE_PENDING", context);
			Delete_Share_Preferences("CHAT_SAVE_MESSAGE_PENDING_POPUP", context);
			Delete_Share_Preferences("CHAT_USER_LAST_MESSAGE_AGENT", context);
			Delete_Share_Preferences("CHAT_USER_NAME_FOR_ID_ANGENT", context);
			Delete_Share_Preferences("CHAT_EXTERNAL_PENDING_POPUP", context);
			Delete_Share_Preferences("CHAT_MESSAGE_NO_READ_NO_PUSH", context);
			Delete_Share_Preferences("CHAT_MESSAGE_WAIT_SYNC", context);

		} catch (Exception e) {
		}

	}

	/**
	 * Removes the key named after the stored id_complex_app. When no complex id is stored, the key
	 * "0" is removed.
	 */
	public static void Delete_Share_Preferences(String share, Context context) {
		try {
			SharedPreferences prefs = context.getSharedPreferences("user",
					Context.MODE_MULTI_PROCESS);
			int id_complex_app = prefs.getInt("id_complex_app", 0);

			SharedPreferences prefe = context.getSharedPreferences(share,
					Context.MODE_MULTI_PROCESS);
			prefe.edit().remove(String.valueOf(id_complex_app)).commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Variant of Delete_All_Info_Save_Chat_Saff that clears every key of the same twelve files,
	 * which wipes chat data for all complexes.
	 */
	public static void Delete_All_Info_Save_Chat_Saff_App(Context context) {

		try {
			Function_Chat_Agent.cancel_all_push_notification_App(context);
		} catch (Exception e) {
		}

		try {
			Delete_Share_Preferences_App("CHAT_USER_ESTABLISMENT_AGENT", context);
			Delete_Share_Preferences_App("CHAT_USER_SELECTED_AGENT", context);
			Delete_Share_Preferences_App("CHAT_USER_AVAILABLE_LANGUAGE", context);
			Delete_Share_Preferences_App("CHAT_USER_LAST_UPDATE_MESSAGE",context);
			Delete_Share_Preferences_App("CHAT_USER_SELECTED_AGENT_NAME",context);
			Delete_Share_Preferences_App("CHAT_SAVE_MESSAGE_PENDING",context);
			Delete_Share_Preferences_App("CHAT_SAVE_MESSAGE_PENDING_POPUP",context);
			Delete_Share_Preferences_App("CHAT_USER_LAST_MESSAGE_AGENT", context);
			Delete_Share_Preferences_App("CHAT_USER_NAME_FOR_ID_ANGENT", context);
			Delete_Share_Preferences_App("CHAT_EXTERNAL_PENDING_POPUP", context);
			Delete_Share_Preferences_App("CHAT_MESSAGE_NO_READ_NO_PUSH", context);
			Delete_Share_Preferences_App("CHAT_MESSAGE_WAIT_SYNC", context);

		} catch (Exception e) {
		}

	}

	/**
	 * Empties the whole named file with clear and a synchronous commit, whatever the current
	 * complex is.
	 */
	public static void Delete_Share_Preferences_App(String share, Context context) {
		try {
			SharedPreferences prefe = context.getSharedPreferences(share, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = prefe.edit();
			editor.clear();
			editor.commit();

		} catch (Exception e) {
		}
	}

	
	/**
	 * Parses a UTC timestamp and formats it in the device time zone but keeps the literal Z
	 * suffix. In a UTC+2 zone, 10:00:00.000 becomes 12:00:00.000. Returns "" if parsing fails.
	 */
	public static String getISODate_Show(String date){
		String dateISO = "";
		try {
			// GMT ASOCIADO A LA FECHA
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");         
			sdf1.setTimeZone(TimeZone.getTimeZone("gmt"));
			Date org_date  = sdf1.parse(date);
			
			
			// LOCAL
			sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");         
			sdf1.setTimeZone(TimeZone.getDefault());
			dateISO = sdf1.format(org_date);
			
		} catch (Exception e) { }
		
		return dateISO;
	}
	
	/**
	 * Current time as a UTC string with milliseconds, in the same pattern the parsers here use.
	 */
	public static String getISODate_GMT(){
		String dateISO = "";
		try {
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");         
			sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
			dateISO = sdf.format(new Date());
			
		} catch (Exception e) { }
		
		return dateISO;
	}
	
	/**
	 * True when date is strictly later than the current moment. Both strings are later parsed by
	 * check_date with the same formatter, so they are compared on the same basis.
	 */
	public static boolean check_min_date(String date)
	{
			// COJO MI FECHA ACTUAL
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");         
			sdf1.setTimeZone(TimeZone.getTimeZone("gmt"));
			Date currentDate  = new Date();
			
			String date_current = sdf1.format(currentDate);
			
			return check_date(date, date_current);
	}
	
	/**
	 * Keeps date when it lies in the future. Otherwise it returns date_org plus 2 ms; an
	 * unparseable date also takes this path, because check_date then returns false.
	 */
	public static String date_result(String date, String date_org)
	{
		String result = date;
		if(!check_min_date(date))
		{
			result = getISODate_GMT_mas(date_org);
		}
		
		Logger.debugSR1_Full("RESPOKE", "date_result date: "+result, "");
		return result;
	}
	
	
	/**
	 * Uses the final-message date stored for id_chat as the candidate; date is only the base for
	 * the +2 ms fallback.
	 */
	public static String date_chapu(Context context, String date, String id_chat)
	{
			String date_result = Function_Chat_Agent.get_final_message(context, id_chat);
			
			return date_result(date_result, date);
	}
	
	/**
	 * Adds 2 ms to a UTC timestamp, so 10:00:00.999 becomes 10:00:01.001, carrying into the next
	 * second. Returns "" if parsing fails.
	 */
	public static String getISODate_GMT_mas(String date){
		String dateISO = "";
		try {
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");         
			sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
			Date org_date  = sdf.parse(date);
			
			
			
			Calendar cal = Calendar.getInstance();
			cal.setTime(org_date);
			cal.add(Calendar.MILLISECOND, 2);
			

			
			dateISO = sdf.format(cal.getTime());
			
		} catch (Exception e) { 
			Logger.debugSR1_Full("RESPOKE", "getISODate_GMT_mas e: "+e.toString(), ""); }
		
		return dateISO;
	}
	
	
	/**
	 * True only when date_start is strictly after date_end: equal instants give false, and so does
	 * any string that fails to parse.
	 */
	public static boolean check_date(String date_start, String date_end)
	{
		boolean mayor = false;
		try {
			
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			Date date_start_parse = sdf.parse(date_start);
			
			
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTime(date_start_parse);
			
			
			Date date_end_parse = sdf.parse(date_end);
			
			Calendar calendar2 = Calendar.getInstance();
			calendar2.setTime(date_end_parse);
			
			
			if(calendar1.after(calendar2))
			{
				mayor = true;
			}
					
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		if(mayor)
			return true;
		else 
			return false;

		}
	
	/**
	 * Runs only when Respoke is enabled and the current view is 206, and then calls
	 * enabled_Component(false, true).
	 */
	public static void back_background_mode(){
		
		if(Clase_Configuracion.enable_respoke){ 
			
		
		if(ManagerInterno
				.getCurrentView() == 206){
			try{
		Function_Chat_Agent.enabled_Component(false, true);
			}catch(Exception e){}
		}
		
		}
		
	}
	
	/**
	 * Same test as getStatusRespoke but without the enable_respoke check; a null client gives
	 * false.
	 */
	public static boolean is_connect_Chat(){

		boolean check = false;
		try{  
		check = ContactManager.sharedClient.isConnected();
		
		 
		}catch(Exception e){}
		
		return check;
	}
	
	
	/**
	 * Shows a popup with RESEND and NO buttons under keys 1 and 2. The failed message text is
	 * passed as the last argument of init_m.
	 */
	public static void Show_Alert_Error_Send_Message(String message, Context context) {


		// dialog pop para reenviar el mensaje
		try {
			Logger.debugSR1_Basic("ALERT_TOP", "por Show_Alert_Error_Send_Message");

			AlertSR1 dialog = new AlertSR1();
			// metemos la informacion
			TreeMap<String, String> info = new TreeMap<String, String>();
			info.put(
					"1",
					Funciones_Utilidades.Obtener_String_Key(
							MenuManager.getMe(), "RESEND"));
			info.put(
					"2",
					Funciones_Utilidades.Obtener_String_Key(
							MenuManager.getMe(), "NO"));
			dialog.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_RESEND_MESSAGE_CHAT, "",
					Funciones_Utilidades.Obtener_String_Key(
							MenuManager.getMe(), "SURE_WANT_RESEND"), 0, 0,
					info, true, message);

			// mostramos el dialog
			dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {
		}
	}
	
	
}
