/*
 * Turns an incoming chat push into a grouped system notification, then stores the same message so
 * the chat screens can show it. The push arrives as string extras on an Intent: message,
 * messageType, establishment, establishmentName, fromStaff and stamp. The stamp is split on ":"
 * into a sender id (part 0), a recipient id (part 1) and a time rebuilt from parts 2 to 4. The
 * notification is posted before the time is rebuilt, so a stamp with too few parts still shows a
 * notification but saves nothing. Every step goes through static Function_Chat_Agent calls inside
 * one outer catch, which silently ends the method on any exception.
 */
package smart.resortuno.respoke;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Gestion_Push_Norman {

    /**
     * Builds and posts the notification, then records the message in several stores.
     * id_big_icon_notification is used as the small icon and push_notification as the tap action.
     * The deprecation suppression covers the NotificationCompat.Builder(Context) constructor,
     * which takes no channel id.
     */
    @SuppressWarnings ( "deprecation" )
    public static void show_push (Context pContext, Intent intent, int id_big_icon_notification, PendingIntent push_notification, NotificationManager mNotificationManager) {

        try {

            // Records the pending push with the same five extras that get_Chat_Norman_Pending
            // later receives to build the notification style. It runs before the message count is
            // read.
            Function_Chat_Agent.set_Chat_Norman_Pending(pContext,
                    intent.getExtras().getString("message"),
                    intent.getExtras().getString("messageType"),
                    intent.getExtras().getString("establishment"),
                    intent.getExtras().getString("fromStaff"),
                    intent.getExtras().getString("stamp"));


            /**
             * Get number messages for chat
             */

            int mmesages = Function_Chat_Agent.getNumberMessagesPushChat(pContext,
                                                                         intent.getExtras().getString("establishment"),
                                                                         intent.getExtras().getString("stamp"));

            /**
             * Get name establishment
             */

            String name_establishment = "";

            // Reads the display name in its own try, so a failure here is only logged and the
            // method carries on with an empty name.
            try {

                name_establishment = intent.getExtras().getString("establishmentName");


                Logger.debugSR1_Full("RESPOKE", "EL name_establishment ES: " + name_establishment, "");

            }catch (Exception e){

                Logger.debugSR1_Full("RESPOKE", "EL ERROR ES: " + e.toString(), "");

            }

            // Any value Utils.checkStr rejects is replaced by an empty string before the name goes
            // into the popup record and the title.
            if(!Utils.checkStr(name_establishment)){

                name_establishment = "";

            }


            // A failure while saving the popup record is ignored, so the notification is still
            // shown.
            try {

                    Function_Chat_Agent.Save_External_Popup_Pending(pContext,
                            intent.getExtras().getString("establishment"),
                            name_establishment);

            }catch (Exception e){

            }


            /**
             * Load text
             */

            String NEW_MESSAGES = "";

            // Looks up the "NEW_MESSAGES" text for this establishment. If the lookup throws, the
            // title is built with an empty string in its place.
            try{

                NEW_MESSAGES = Funciones_Utilidades.Obtener_String_key_Out(pContext, "NEW_MESSAGES",
                                                              intent.getExtras().getString("establishment"));

            }catch(Exception e){

            }


            /**
             * Content Title
             */

            String contentTitle = mmesages + " " + NEW_MESSAGES + ", " + name_establishment;


            /**
             * Push
             */

            Notification notification;

            // The title joins the count, that text and the name: a count of 3, "new messages" and
            // "Hotel" give "3 new messages, Hotel". Both branches build the same auto-cancelling
            // group summary in group "chat". They differ only in setColor, which is applied from
            // Lollipop on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){

                notification = new NotificationCompat.Builder(pContext)
                        .setContentTitle(contentTitle)
                        .setAutoCancel(true)
                        .setSmallIcon(id_big_icon_notification)
                        .setStyle(
                                Function_Chat_Agent.get_Chat_Norman_Pending(pContext,
                                        intent.getExtras().getString("message"),
                                        intent.getExtras().getString("messageType"),
                                        intent.getExtras().getString("establishment"),
                                        intent.getExtras().getString("fromStaff"),
                                        intent.getExtras().getString("stamp"),
                                        contentTitle
                                )
                        )
                        .setGroup("chat").setGroupSummary(true)
                        .setContentIntent(push_notification)
                        .build();

            }else{

                notification = new NotificationCompat.Builder(pContext)
                        .setContentTitle(contentTitle)
                        .setAutoCancel(true)
                        .setSmallIcon(id_big_icon_notification)
                        .setColor(Color.BLACK)
                        .setStyle(
                                Function_Chat_Agent.get_Chat_Norman_Pending(pContext,
                                        intent.getExtras().getString("message"),
                                        intent.getExtras().getString("messageType"),
                                        intent.getExtras().getString("establishment"),
                                        intent.getExtras().getString("fromStaff"),
                                        intent.getExtras().getString("stamp"),
                                        contentTitle
                                        )
                        )
                        .setGroup("chat").setGroupSummary(true)
                        .setContentIntent(push_notification)
                        .build();

            }


            // The id comes from the sender id joined with the establishment, so stamp
            // "s1:u1:10:20:30" with establishment "7" gives the key "s17". A later push that
            // yields the same id replaces this notification instead of adding another.
            mNotificationManager.notify(
                                            Function_Chat_Agent.getid_chat_notification(
                                                                                           intent.getExtras().getString("stamp").split(":")[0] +
                                                                                           intent.getExtras().getString("establishment")
                                            ), notification);


            /**
             * Date of the message, taken from the stamp
             */

            String Date_Message = intent.getExtras().getString("stamp").split(":")[2]+":"+
                    intent.getExtras().getString("stamp").split(":")[3]+":"+
                    intent.getExtras().getString("stamp").split(":")[4]
                    ;


            /**
             * Save Chat Push
             */

            JSONObject jsonObjectMessage = new JSONObject();
            // This payload is saved as a popup record and also becomes the content of the chat
            // message built below. The sender appears under both fromStaff and from, and the body
            // under both message and text.
            jsonObjectMessage.put("message", intent.getExtras().getString("message"));
            jsonObjectMessage.put("messageType", intent.getExtras().getString("messageType"));
            jsonObjectMessage.put("fromStaff", intent.getExtras().getString("fromStaff"));
            jsonObjectMessage.put("from", intent.getExtras().getString("fromStaff"));


            // created holds the time rebuilt from stamp parts 2 to 4, so "s1:u1:10:20:30" gives
            // "10:20:30". A stamp with fewer than five parts has already thrown before this point.
            jsonObjectMessage.put("created", Date_Message);


            jsonObjectMessage.put("stamp", intent.getExtras().getString("stamp"));

            jsonObjectMessage.put("text", intent.getExtras().getString("message"));


            // The popup record is stored under the establishment and the sender id from stamp part
            // 0.
            Function_Chat_Agent.Save_Push_Chat_Popup_Pending(pContext,
                                                             intent.getExtras().getString("establishment"),
                                                             jsonObjectMessage.toString(),
                                                             intent.getExtras().getString("stamp").split(":")[0]
                                                            );


            /**
             * Create Message Respoke in General Chat
             */


            int id_complex = 0;

            // Both values stay 0 unless the non-text branch below reads them.
            long LASTUPDATE_USER = 0;
            long LASTUPDATE_ESTABLISHMENT = 0;

            // id_complex comes from the "user" preferences, key id_complex_app, default 0. It is
            // compared with the establishment extra further down.
            SharedPreferences perfil = pContext.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            id_complex = perfil.getInt("id_complex_app", 0);


            ObjectNode nodeMessageTo = JsonNodeFactory.instance.objectNode();
            ObjectNode nodeMessageFrom = JsonNodeFactory.instance.objectNode();

            // The "from" object holds the sender id (stamp part 0) and the staff display name.
            // "to" holds the recipient id (stamp part 1).
            nodeMessageFrom.put("_id", intent.getExtras().getString("stamp").split(":")[0]);
            nodeMessageFrom.put("display", intent.getExtras().getString("fromStaff"));


            nodeMessageTo.put("_id", intent.getExtras().getString("stamp").split(":")[1]);


            ObjectNode node = JsonNodeFactory.instance.objectNode();
            node.put("from", nodeMessageFrom);
            node.put("to", nodeMessageTo);
            node.put("created", Date_Message);
            node.put("content", jsonObjectMessage.toString());
            node.put("fromStaff", intent.getExtras().getString("fromStaff"));
            // left is set true for every message built here.
            node.put("left", true);


            // Text and file messages get both BOOLEAN_LASTUPDATE flags set true and no LASTUPDATE
            // values. Any other type stores both timestamps, with BOOLEAN_LASTUPDATE_USER false. A
            // null messageType throws here and ends the method.
            if(intent.getExtras().getString("messageType").equals("text") || intent.getExtras().getString("messageType").equals("file")){


                node.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
                node.put("BOOLEAN_LASTUPDATE_USER", true);


            }else{


                try{

                    // Last-update values are read only when the push belongs to the establishment
                    // stored as id_complex_app, for example establishment "12" with id_complex 12.
                    // Otherwise, or if either read throws, the values stay 0.
                    if(intent.getExtras().getString("establishment").equals(String.valueOf(id_complex))){

                        LASTUPDATE_ESTABLISHMENT = FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, pContext);
                        LASTUPDATE_USER = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, pContext);

                    }


                }catch(Exception e){

                }


                node.put("LASTUPDATE_ESTABLISHMENT", LASTUPDATE_ESTABLISHMENT);
                node.put("LASTUPDATE_USER", LASTUPDATE_USER);


                node.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
                node.put("BOOLEAN_LASTUPDATE_USER", false);
            }


            ArrayList<Clase_Message_Respoke> temp = new ArrayList<Clase_Message_Respoke>();

            // The list holds one message built from the full stamp, its parts 0 and 1, the rebuilt
            // time, the JSON payload and the node, marked STATUS_RECEIVED.
            temp.add(new Clase_Message_Respoke(

                    intent.getExtras().getString("stamp"),
                    intent.getExtras().getString("stamp"),

                    intent.getExtras().getString("stamp").split(":")[0],
                    intent.getExtras().getString("stamp").split(":")[1],

                    Date_Message,

                    jsonObjectMessage.toString(),
                    node,

                    intent.getExtras().getString("fromStaff"),

                    true,

                    intent.getExtras().getString("message"),

                    Clase_Status_Messages.STATUS_RECEIVED,


                    intent.getExtras().getString("messageType"),

                    null

            ));


            /**
             * Save Temp Agent in Session
             */


            Function_Chat_Agent.set_Name_Agent_For_Id(pContext,
                                                      intent.getExtras().getString("stamp").split(":")[0],
                                                      intent.getExtras().getString("fromStaff"),
                                                      intent.getExtras().getString("establishment")
                                                     );


            // File messages are not written to disk here. Every other type is saved under the
            // sender id and the establishment.
            if(!intent.getExtras().getString("messageType").equals("file")){

                Function_Chat_Agent.Save_Message_to_Disk(temp, pContext, intent.getExtras().getString("stamp").split(":")[0], false,
                                                        intent.getExtras().getString("establishment")
                );

            }


            /**
             * Save Last Date
             */


            String DateLastMessage = Function_Chat_Agent.Get_Last_Date_Chat(pContext, intent.getExtras().getString("establishment"),
                                                               intent.getExtras().getString("stamp").split(":")[0], false);


            // The last update date is written only when Utils.checkStr rejects the date already
            // stored for this sender. An existing date is kept rather than replaced by this
            // message's time.
            if(!Utils.checkStr(DateLastMessage)){


                Function_Chat_Agent.setLastUpdateMessage(
                                                              Date_Message,
                                                              pContext,
                                                              intent.getExtras().getString("establishment"),
                                                              intent.getExtras().getString("stamp").split(":")[0]
                );

            }


        }catch(Exception e){

        }


    }

}
