/*
 * Opens and creates chats and fills the "my chats" screen. llamadaCreateChatUser asks the server
 * to create a chat for the given users on a background thread. On success it stores the chat
 * locally and calls openChat, which pushes a navigation entry and shows screen 980. loadData picks
 * its work by the current screen id: on 20 it refreshes the unread-message count, and on 207 it
 * gathers chat items and available staff in the background, then fills the static adapters and
 * layouts held by View_My_Chat_List. getUsersWithChat pairs each chat's last message with the
 * matching user from the stored matchings.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.meetme.model.MeetmeUserWithChat;
import smart.resortuno.meetme.model.MensajeChat;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.FragmentMyChatList;
import smart.resortuno.respoke.Clase_All_Staff;
import smart.resortuno.respoke.ContactManager;
import smart.resortuno.respoke.Function_All_Staff;
import smart.resortuno.respoke.Function_Chat_List;
import smart.resortuno.template.SR1.View_Chat;
import smart.resortuno.template.SR1.View_My_Chat_List;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FuncionesMyChatList {


    public static void openChat(final JSONArray arrUsersChat, String id_chat_user){
        TreeMap<String, String> hashMapTimeline = new TreeMap<String, String>();
        // The entry carries the users JSON and the chat id as strings under "users" and "id_chat";
        // it is stored before the show call so screen 980 can read it.
        hashMapTimeline.put("users",String.valueOf(arrUsersChat.toString()));
        hashMapTimeline.put("id_chat",String.valueOf(id_chat_user));
        Navegacion navegacion = new Navegacion(980,0,hashMapTimeline);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);


        ManagerInterno.show(980, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(980));
    }

    public static void llamadaCreateChatUser(final JSONArray arrayUsersChats){
        try {
            Thread create_event = new Thread(){
                public void run() {
                    try {
                        // Without a connection no request is made, and a NO_CONNECTION toast is
                        // shown instead.
                        if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {

                            new WebServices(MenuManager.getMe(), new NetworkInterface(){

                                @Override
                                public void onResponse(int success, String result, int id_request) {


                                    // On success the chat is decoded from the response to get its
                                    // server id, synced locally under that id, and then opened.
                                    if (UtilsLoginAndUpdate.getSuccess(result)){

                                        String id_chat_server = String.valueOf(FuncionesMeetme.getChatFromCreateChat(result,MenuManager.getMe()).getId());
                                        FuncionesMeetme.syncChatCreated(result,MenuManager.getMe(),id_chat_server);

                                        openChat(arrayUsersChats,id_chat_server);

                                    }else{


                                        // Any non-success result gets a generic server-error toast
                                        // and no retry.
                                        FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
                                    }
                                }
                            },1).createMeetmeEventChat(arrayUsersChats.toString(),1,24);


                        } else {

                            FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));


                        }
                    } catch (Exception e) {
                    }
                }
            };
            create_event.start();
        } catch (Exception e) {
        }
    }

    	public static void loadData(){
		
		
		// Screen 20 only refreshes the unread counter; on screens other than 20 and 207 nothing
		// happens.
		if (ManagerInterno.getCurrentView()==20){
			try {
				AsyncTask<Void, Void, Void> updateReciverMessageNoRead = new AsyncTask<Void, Void, Void>() {
					private int number;
					
					@Override
					protected Void doInBackground(Void... arg0) {
						try {
							// Stays 0 if counting fails, so the counter then shows 0.
							number = Function_Chat_List.getNumberMessageNoRead(MenuManager.getMe());
						} catch (Exception e) {
							
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						Runnable notifyUpdate = new Runnable() {
							
							@Override
							public void run() {
								Function_Chat_List.Show_Message_No_Read(number);
							}
						};
						
						MenuManager.getMe().runOnUiThread(notifyUpdate);
					}
				};
				updateReciverMessageNoRead.execute();
			} catch (Exception e) {
			}
			
		}else{
			if (ManagerInterno.getCurrentView()==207){
				AsyncTask<Void, Void, Void> cargarDatos = new AsyncTask<Void, Void, Void>() {
					private ArrayList<MyChatsItem> chats;
					private ArrayList<Clase_All_Staff> staff;
					
					@Override
					protected Void doInBackground(Void... arg0) {
						try {
							// A failure here leaves chats null and skips sorting; onPostExecute
							// then leaves the chat list untouched.
							chats = Funciones_Respoke_Intermedias.getArrayClase_List_Chat(MenuManager.getMe());
							try {
								ArrayList<MeetmeUser> users = FuncionesMeetme.getMeetmeUsers(Funciones_aux.getVariosElementosShared(MenuManager.getMe(), "meetme_shared_new_manager", "meetme_matchings",""));
								
								// Matchings read from shared preferences add one item for each
								// chat with a known user; a failure here drops only these items.
								chats.addAll(getUsersWithChat(users));
							} catch (Exception e) {
							}
							
							// Most recent chats first
							Collections.sort(chats, new Comparator<MyChatsItem>() {
								@Override
								public int compare(MyChatsItem lhs, MyChatsItem rhs) {
									// The arguments are reversed so the newest timestamp sorts
									// first; Long.compare avoids the overflow that subtracting
									// could cause.
									return Long.compare(rhs.getTimestampInMillis(), lhs.getTimestampInMillis());
								}
							});
						} catch (Exception e) {
							
						}
						
						try {
							// Staff is collected only on the new front page; otherwise the field
							// stays null.
							if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
								
								staff = new ArrayList<Clase_All_Staff>();
								
								// For each available endpoint key, the first staff member with
								// that endpoint id is added, so the order follows the map
								// iteration and a key with no staff member is skipped.
								for (Map.Entry<String, String> entry : ContactManager.cms_user_available.entrySet()) {
									String key = entry.getKey();
									for (int j = 0; j < Function_All_Staff.ArrayListClase_All_Staff.size(); j++) {
										if (key.equals(Function_All_Staff.ArrayListClase_All_Staff.get(j).getEndpointId())){
											staff.add(Function_All_Staff.ArrayListClase_All_Staff.get(j));
											break;
										}
									}
								}
								
							}
						} catch (Exception e) {
						}
						
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						try {
							try {
								//PLACEHOLDER
								LinearLayout PlaceholderNostaff = (LinearLayout)MenuManager.getMe().findViewById(FragmentMyChatList.id_layout_PlaceHolder_NoStaff);						

								
								// The placeholder is hidden when at least one staff member is
								// available; any error, including a null staff list, is only
								// logged.
								if (staff.size()>0){
									PlaceholderNostaff.setVisibility(View.INVISIBLE);
								}else{
									PlaceholderNostaff.setVisibility(View.VISIBLE);
								}
								
							} catch (Exception e) {

								Logger.debugSR1_Full("CHAT_BIENVENIDA","ERROR MODIFICAR ESTADO VISIBLE: "+e.toString(),"");

							}
							

							
							if (chats!=null){
								if (View_My_Chat_List.adapter != null){
									// The adapter is cleared only when the chat list loaded, so an
									// earlier result is kept if loading failed.
									View_My_Chat_List.adapter.clear();
									
									try {
										if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
											
											LinearLayout layout_chats = (LinearLayout)MenuManager.getMe().findViewById(FragmentMyChatList.id_layout_chats);
											layout_chats.removeAllViews();
											// On the new front page an empty chat list shows a
											// placeholder in the chats layout; otherwise the
											// layout is simply emptied.
											if (chats.size()==0) {
												layout_chats.addView(View_Chat.getPlaceHolderContentChat(MenuManager.getMe()));
											}
										}else{
											LinearLayout layout_chats = (LinearLayout)MenuManager.getMe().findViewById(FragmentMyChatList.id_layout_chats);
											layout_chats.removeAllViews();
										}
									} catch (Exception e) {
									}
									
									//AJUSTE DE LA CAJA DE LOS CHAT NO DE ESTAFF
									try {
										if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
											
											// The list gets a fixed height so it fits its items:
											// each row is 27% minus 5% of the device width, plus
											// 1. For a 1080 px width that is 291 - 54 + 1 = 238,
											// so three chats give 714 px.
											int height_item_listchat = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.27);
											int height_item_staff = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.05);
											int height = height_item_listchat-height_item_staff+1;
											
											height = height*chats.size();
											
											RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,height);

											View_My_Chat_List.lista_my_chats.setLayoutParams(params);
											
										}
									} catch (Exception e) {
									}
									
									
									
									for (MyChatsItem chatitem : chats) {
										View_My_Chat_List.adapter.add(chatitem);
									}
									View_My_Chat_List.adapter.notifyDataSetChanged();	
								}
							}
						} catch (Exception e) {
						}
						
						try {
							if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
								try {
									// One column per staff member lays them out in a single row,
									// whose width is set below as width_item_staff times the
									// count.
									View_My_Chat_List.lista_my_staff.setNumColumns(staff.size());	
								} catch (Exception e) {
								}
								
								try {
									LinearLayout layout_staff = (LinearLayout)MenuManager.getMe().findViewById(FragmentMyChatList.id_layout_staff);
									layout_staff.removeAllViews();
									// The staff placeholder appears when there is no staff or no
									// connection; without a connection the adapter below is also
									// left empty.
									if ((staff.size()==0)||(Funciones_aux.NoHayConexion(MenuManager.getMe()))) {
										layout_staff.addView(View_Chat.getPlaceContentHolderStaff(MenuManager.getMe()));
									}
								} catch (Exception e) {
								}
								
								try {
									int width_staff = View_My_Chat_List.width_item_staff*staff.size();
									
									LinearLayout.LayoutParams  params =new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
									params.width = width_staff;
									View_My_Chat_List.lista_my_staff.setLayoutParams(params);
								} catch (Exception e) {
								}
								
								try {
									if (staff!=null){
										if (View_My_Chat_List.adapter_all_staff != null){
											View_My_Chat_List.adapter_all_staff.clear();
											
											if (!Funciones_aux.NoHayConexion(MenuManager.getMe())){

												for (Clase_All_Staff user : staff) {
													
													View_My_Chat_List.adapter_all_staff.add(user);
												}
											}
											
											
											View_My_Chat_List.adapter_all_staff.notifyDataSetChanged();	
										}
									}
								
								} catch (Exception e) {
								}
							}
						} catch (Exception e) {
						}
					}
					
					private ArrayList<MyChatsItem> getUsersWithChat(final ArrayList<MeetmeUser> users){
						// Same matching as the public static getUsersWithChat, kept inside the
						// task.
						ArrayList<MensajeChat>  lastChats = FuncionesMeetme.getLastChatsFromEachChat(MenuManager.getMe());
						ArrayList<MyChatsItem>  usersWithChats = new ArrayList<MyChatsItem>();
						
						try {
							int myuserid = Integer.parseInt(UtilsMeetme.getUserIdMeetmeShared(MenuManager.getMe()));
							
							for (MensajeChat mensajeChat : lastChats) {
								// Finds the other participant of the one-to-one chat that the
								// message belongs to.
								int idotheruser = FuncionesMeetme.getOtherUserUnoAUnoFromChat(FuncionesMeetme.getChatFromId(mensajeChat.getIdChat(),MenuManager.getMe()), myuserid);
								
								for (MeetmeUser user : users) {
									if (user.getuid()!=null){
										// The first user whose uid equals that id is paired with
										// the message, and users with a null uid are skipped. A
										// non-numeric uid throws and ends the whole scan,
										// returning the items built so far.
										if (idotheruser==Integer.parseInt(user.getuid())){
											MeetmeUserWithChat userwithchat = new MeetmeUserWithChat(user, mensajeChat);
											usersWithChats.add(new MyChatsItem(userwithchat));
											break;
										}
									}
								}
								
							}
						} catch (Exception e) {

						}
						
						return usersWithChats;
					}
				};
				
				cargarDatos.execute();
			}
		}
		
	}
	
	public static ArrayList<MyChatsItem> getUsersWithChat(final ArrayList<MeetmeUser> users){
		ArrayList<MensajeChat>  lastChats = FuncionesMeetme.getLastChatsFromEachChat(MenuManager.getMe());
		ArrayList<MyChatsItem>  usersWithChats = new ArrayList<MyChatsItem>();
		
		try {
			// The own user id must be stored as a number; if it cannot be parsed, the result is
			// empty.
			int myuserid = Integer.parseInt(UtilsMeetme.getUserIdMeetmeShared(MenuManager.getMe()));
			
			for (MensajeChat mensajeChat : lastChats) {
				int idotheruser = FuncionesMeetme.getOtherUserUnoAUnoFromChat(FuncionesMeetme.getChatFromId(mensajeChat.getIdChat(),MenuManager.getMe()), myuserid);
				
				for (MeetmeUser user : users) {
					if (user.getuid()!=null){
						if (idotheruser==Integer.parseInt(user.getuid())){
							MeetmeUserWithChat userwithchat = new MeetmeUserWithChat(user, mensajeChat);
							usersWithChats.add(new MyChatsItem(userwithchat));
							break;
						}
					}
				}
				
			}
		} catch (Exception e) {

		}
		
		return usersWithChats;
	}
	
	public static void update_View_My_chat_List_Onresumen(Context context){
		try {
			// Reloads only when the chats screen 207 is current.
			if (ManagerInterno.getCurrentView()==207) {
				loadData();
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE","ERROR LLEGUE EL POPUP EN MY CHATS","");
		}
	}

}
