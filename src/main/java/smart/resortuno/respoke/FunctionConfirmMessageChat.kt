/*
 * Tracks whether chat messages sent over Respoke have been confirmed, and resends a "received"
 * payload for those that have not. Pending entries live in the SharedPreferences file
 * CHAT_MESSAGE_NO_CONFIRM as one JSON object per establishment, keyed by server message id, each
 * holding a "message" payload and a "repeat" counter. addMessagePendingConfirm writes entries, and
 * gestionConfirmChat marks a message STATUS_CONFIRM and drops its entry through
 * delMessagePendingConfirm. initHandlerConfirm starts a Handler loop that calls
 * retryMessageNoConfirm every TIME_MILSECOND_CALL_CONFIRM ms while
 * FragmentChatAgent.handlerConfirm is true. Each retry pass decrements counters, resends the
 * payloads and, once a counter reaches zero, drops the entry and marks the stored message
 * STATUS_ERROR_CONFIRM.
 */
package smart.resortuno.respoke

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.digium.respokesdk.Respoke
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import org.json.JSONObject
import smart.resortuno.fragments.MenuManager
import smart.resortuno.lib.Logger
import smart.resortuno.modulos.Clase_Message_Respoke
import smart.resortuno.newfragments.FragmentChatAgent

/**
 * Name of the SharedPreferences file; inside it each key is an establishment and each value is
 * that establishment's JSON object of pending entries.
 */
const val CHAT_MESSAGE_NO_CONFIRM: String = "CHAT_MESSAGE_NO_CONFIRM"
/**
 * Starting "repeat" value, which retryMessageNoConfirm decrements before testing. For example, 5
 * becomes 4, 3, 2, 1 on passes one to four, each of which resends, and 0 on pass five, when the
 * entry is removed. That gives four resends in total.
 */
const val RETRY_MESSAGE_CONFIRM: Int = 5
/**
 * Delay in milliseconds before the first retry pass and between later passes, so with 5 repeats an
 * entry is dropped about 25 seconds after the loop starts.
 */
const val TIME_MILSECOND_CALL_CONFIRM: Int = 5000

/**
 * Keyed by server message id; delMessagePendingConfirm stores a ClassConfirmChat here each time it
 * runs, replacing any earlier one for the same id.
 */
var Array_ClassConfirmChat = HashMap<String,ClassConfirmChat>()

/**
 * Applies a confirmation for TimestampChat on endpoind; if no stored message has that id, nothing
 * is changed.
 */
fun gestionConfirmChat(TimestampChat: String, context:Context,type: String,endpoind: String,show_message: Boolean,establishment: String,updateView: Boolean)
{
    Logger.debugSR1_Full("RESPOKE", "gestionConfirmChat establishment: " + establishment, "");
    Logger.debugSR1_Full("RESPOKE", "gestionConfirmChat endpoind: " + endpoind, "");
    Logger.debugSR1_Full("RESPOKE", "gestionConfirmChat TimestampChat: " + TimestampChat, "");

    //se busca el mensaje con el id, para modificarlo con la informacion
    val message_chat = Function_Chat_Agent.Get_Message_For_Disk_For_ID(context,endpoind,TimestampChat)
    if(message_chat != null)
    {
        Logger.debugSR1_Full("RESPOKE", "metaConfirm: received", "");

        var message_chat_status = Clase_Status_Messages.STATUS_CONFIRM
        message_chat.status = message_chat_status

        // Save_Message_to_Disk takes a list, so the single updated message is wrapped in one.
        val data = ArrayList<Clase_Message_Respoke>()
        data.add(message_chat)
        Function_Chat_Agent.Save_Message_to_Disk(data,context,endpoind,show_message,null)

        //si se recibe la confirmacion del mensaje enviado, se quita el mismo de la lista para que no sea repetido
        delMessagePendingConfirm(message_chat, context,establishment)
        // View changes must run on the main thread, so the refresh is posted through the activity
        // returned by MenuManager.getMe().
        if(updateView)
        {
            (MenuManager.getMe() as Activity).runOnUiThread({

                // A fresh adapter is detached and reattached, and Get_Messages_For_Disk runs
                // before the second notifyDataSetChanged so the list redraws with the saved
                // status.
                View_Chat_Agent.chatArrayAdapter = Chat_Message_Adapter(context,  0, true)
                View_Chat_Agent.lista_chat.adapter = null

                View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged()
                View_Chat_Agent.lista_chat.adapter = View_Chat_Agent.chatArrayAdapter

                Function_Chat_Agent.Get_Messages_For_Disk(context, endpoind);

                View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged()
            })
        }
    }
}

/**
 * Builds {"meta":{"type":"received","value":<id_message_server>}}; if a put throws, the partly
 * filled object is returned, at worst "{}".
 */
fun create_json_confirm(clase_Message_Respoke: Clase_Message_Respoke): String
{
    val message_received = JSONObject()
    val meta = JSONObject()
    try
    {
        meta.put("type","received")
        meta.put("value",clase_Message_Respoke.id_message_server)
        message_received.put("meta",meta)
    }catch (ex1:Exception)
    {

    }
    return message_received.toString()
}

/**
 * Same payload wrapped as {"message":{...},"repeat":RETRY_MESSAGE_CONFIRM}, the shape of one
 * pending entry, returned as a string.
 */
fun createMessageInfoNoConfirm(clase_Message_Respoke: Clase_Message_Respoke): String
{
    val messageInfo = JSONObject()
    val message_received = JSONObject()
    val meta = JSONObject()
    try
    {
        meta.put("type","received")
        meta.put("value",clase_Message_Respoke.id_message_server)
        message_received.put("meta",meta)
        messageInfo.put("message",message_received)
        messageInfo.put("repeat",RETRY_MESSAGE_CONFIRM)
    }catch (ex1:Exception)
    {

    }
    return messageInfo.toString()
}

/**
 * Jackson form of the pending entry, so addMessagePendingConfirm can insert it as a child node
 * rather than as an escaped string. with() creates a missing object child or returns the existing
 * one, so both puts land in the same "meta" node.
 */
fun createMessageInfoNoConfirmJson(clase_Message_Respoke: Clase_Message_Respoke): JsonNode
{

    val factoryj = ObjectMapper()
    val messageInfo = factoryj.createObjectNode()
    try
    {
        messageInfo.put("repeat",RETRY_MESSAGE_CONFIRM)
        messageInfo.with("message").with("meta").put("type", "received")
        messageInfo.with("message").with("meta").put("value",clase_Message_Respoke.id_message_server)

    }catch (ex1:Exception)
    {

    }
    return messageInfo
}



/**
 * Sends json_confirm to endpoint agente only when the client is connected and the endpoint lookup
 * returns non-null; otherwise nothing is sent, and the send result is ignored. context and
 * establishment are not used.
 */
fun callConfirmMessage(json_confirm: String,context:Context,agente: String,establishment:String)
{
    if(ContactManager.sharedClient!!.isConnected())
    {
            val endpointObject = ContactManager.sharedClient!!.getEndpoint(agente, false)
            if (endpointObject != null) {
                endpointObject.sendMessage(json_confirm, true, true, object : Respoke.TaskCompletionListener {
                    override fun onSuccess() {
                    }

                    override fun onError(errorMessage: String) {
                    }
                })
            }
        }


}


/**
 * Parses the establishment's stored object, sets the entry for id_message_server and commits
 * synchronously. A repeated id overwrites the old entry and resets its counter to
 * RETRY_MESSAGE_CONFIRM. If the stored text fails to parse, the exception is swallowed and nothing
 * is written.
 */
fun addMessagePendingConfirm(clase_Message_Respoke: Clase_Message_Respoke, context:Context,establishment: String)
{
    val preferences = context.getSharedPreferences(CHAT_MESSAGE_NO_CONFIRM, Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS)
    var chatJson = preferences.getString(establishment, "")
    val editor = preferences.edit()
    try
    {
        val factory = ObjectMapper()
        // A missing or empty stored string starts a new empty object.
        val chat = if (chatJson != null && chatJson!!.isNotEmpty()) factory.readTree(chatJson) else factory.createObjectNode()
        (chat as ObjectNode).put(clase_Message_Respoke.id_message_server, createMessageInfoNoConfirmJson(clase_Message_Respoke))
        editor.putString(establishment,chat.toString())
        editor.commit()



    }catch (ex1:Exception)
    {

    }

}

/**
 * Records a ClassConfirmChat for the id before touching preferences. Removing an id that is not
 * present leaves the object as it was, but it is still written back.
 */
fun delMessagePendingConfirm(clase_Message_Respoke: Clase_Message_Respoke, context:Context,establishment: String)
{
    val classconfirmChat = ClassConfirmChat(clase_Message_Respoke.id_message_server,create_json_confirm(clase_Message_Respoke) , 3)
    Array_ClassConfirmChat.put(clase_Message_Respoke.id_message_server,classconfirmChat)


    val preferences = context.getSharedPreferences(CHAT_MESSAGE_NO_CONFIRM, Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS)
    var chatJson = preferences.getString(establishment, "")
    val editor = preferences.edit()
    try
    {
        val factory = ObjectMapper()
        val chat = if (chatJson != null && chatJson!!.isNotEmpty()) factory.readTree(chatJson) else factory.createObjectNode()
        Logger.debugSR1_Full("RESPOKE", "classConfirmChat.toString(): " + classconfirmChat.toString(), "");
        (chat as ObjectNode).remove(clase_Message_Respoke.id_message_server)
        editor.putString(establishment,chat.toString())
        editor.commit()



    }catch (ex1:Exception)
    {

    }


}

/**
 * The flag is set before the first pass is scheduled; setting it false elsewhere ends the loop
 * after the pass in progress. Each call starts its own independent loop.
 */
fun initHandlerConfirm(establishment: String,context:Context,endpoind: String)
{
    try
    {
        FragmentChatAgent.handlerConfirm = true
        HandlerConfirm(establishment,context,endpoind)
    }catch (ex:Exception)
    {

    }

}


fun HandlerConfirm(establishment: String,context:Context,endpoind: String)
{
    try
    {
        // The no-argument Handler binds to the calling thread's Looper, so the caller needs one.
        // The anonymous Thread is never started; it is only posted as a Runnable and runs on that
        // looper thread.
        val postHandler = Handler()
        postHandler.postDelayed(object:Thread(){
            override fun run()
            {
                super.run()

                retryMessageNoConfirm(establishment,context,endpoind)

                if(FragmentChatAgent.handlerConfirm == true)
                {
                    Logger.debugSR1_Full("RESPOKE", "lanzando initHandlerConfirm initHandlerConfirm*******", "");
                    // Clearing queued copies of this runnable before reposting keeps one pending
                    // pass per loop.
                    postHandler.removeCallbacks(this)
                    postHandler.postDelayed(this, TIME_MILSECOND_CALL_CONFIRM.toLong())
                }
                else
                {
                    postHandler.removeCallbacks(this)
                }


            }

        },TIME_MILSECOND_CALL_CONFIRM.toLong())

    }catch (ex:Exception)
    {

    }

}
/**
 * Runs one retry pass over the establishment's pending entries, sending through endpoint endpoind.
 * If the client is not connected, the endpoint is null or nothing is stored, no counter changes.
 */
private fun retryMessageNoConfirm(establishment: String,me:Context,endpoind: String)
{
    //se obtiene toda la lista de los mensajes que no fueron confirmados
    val preferences = me.getSharedPreferences(CHAT_MESSAGE_NO_CONFIRM, Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS)
    var chatJson = preferences.getString(establishment, "")
    val editor = preferences.edit()

    Logger.debugSR1_Full("RESPOKE", "retryMessageNoConfirm retryMessageNoConfirm mensaje de confirmacion enviado ok : ","");


    if(ContactManager.sharedClient!!.isConnected())
    {

        val endpointObject = ContactManager.sharedClient!!.getEndpoint(endpoind, false)
        if (endpointObject != null)
        {
            if (chatJson != null && chatJson!!.isNotEmpty())
            {

                try{
                    val factory = ObjectMapper()
                    val chat = if (chatJson != null && chatJson!!.isNotEmpty()) factory.readTree(chatJson) else factory.createObjectNode()
                    //leer toda la lista mientras exista otros mensajes
                    var delte_message_list = false
                    // Iterating over fields() lets expired entries be deleted with
                    // fieldNames.remove() without breaking the loop.
                    val fieldNames = chat.fields()
                    while (fieldNames.hasNext())
                    {
                        try
                        {
                            val field = fieldNames.next()
                            val messageInfo_temp = field.value
                            // A missing "repeat" makes get return null, so intValue throws and the
                            // per-entry catch skips that entry.
                            val repeat = messageInfo_temp["repeat"].intValue() - 1

                            if(repeat > 0)
                            {
                                // path returns the child inside chat, so put edits chat in place.
                                // The whole object is committed after each entry, so progress
                                // survives a later failing entry.
                                val nodo = chat.path(field.key) as ObjectNode
                                nodo.put("repeat", repeat)

                                Logger.debugSR1_Full("RESPOKE", "repeat repeat: " + repeat, "");
                                editor.putString(establishment,chat.toString())
                                editor.commit()

                                // Only the inner "message" node is sent, the same shape
                                // create_json_confirm builds.
                                val messageToSend = messageInfo_temp.get("message").toString()
                                if(ContactManager.sharedClient!!.isConnected())
                                {
                                    // The send outcome is only logged; the counter was already
                                    // decremented and saved either way.
                                    endpointObject.sendMessage(messageToSend, true, true, object : Respoke.TaskCompletionListener {
                                        override fun onSuccess() {
                                            try {

                                                Logger.debugSR1_Full("RESPOKE", "retryMessageNoConfirm retryMessageNoConfirm mensaje de confirmacion enviado ok : $messageToSend", "")


                                            } catch (ks: Exception) {

                                            }
                                        }

                                        override fun onError(errorMessage: String) {Logger.debugSR1_Full("RESPOKE", "error en el mensaje de confirmacion : $messageToSend errorMessage: $errorMessage", "")


                                        }
                                    })
                                }




                            }
                            else
                            {
                                //entra aqui y eliminar el mensaje que no fue enviado porque ya realizo todas las iteraciones 5 al servidor
                                Logger.debugSR1_Full("RESPOKE", "repeat repeat repeat <= 0: " + repeat, "")
                                val messageInfo_to_delete = field.value
                                // The meta value is the server message id, used to find the stored
                                // message.
                                val TimeChat = messageInfo_to_delete.path("message").path("meta").get("value").textValue()
                                fieldNames.remove()
                                editor.putString(establishment,chat.toString())
                                editor.commit()


                                // delMessagePendingConfirm runs after the entry was already
                                // removed, so it rewrites the same object and records a
                                // ClassConfirmChat.
                                val message_to_delete = Function_Chat_Agent.Get_Message_For_Disk_For_ID(me,endpoind,TimeChat)
                                delMessagePendingConfirm(message_to_delete,me,establishment)


                                val list = ArrayList<Clase_Message_Respoke>();
                                message_to_delete.status = Clase_Status_Messages.STATUS_ERROR_CONFIRM
                                list.add(message_to_delete)

                                Function_Chat_Agent.Save_Message_to_Disk(list,me,endpoind,false,null)
                                // Marks that the chat list must be rebuilt once after the loop
                                // ends.
                                delte_message_list = true



                            }

                        }catch (ex1:Exception)
                        {
                            // Catching per entry lets the remaining entries still be processed
                            // when one fails.
                            Logger.debugSR1_Full("RESPOKE", "agent error 1: " + " error: " + ex1.toString(), "")
                        }

                    }
                    if(delte_message_list)
                    {
                        // Same adapter rebuild and reload as in gestionConfirmChat, run on the
                        // main thread.
                        try{
                            (MenuManager.getMe() as Activity).runOnUiThread(object:Runnable{
                                override fun run()
                                {
                                    View_Chat_Agent.chatArrayAdapter = Chat_Message_Adapter(me,  0, true)
                                    View_Chat_Agent.lista_chat.adapter = null

                                    View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged()
                                    View_Chat_Agent.lista_chat.adapter = View_Chat_Agent.chatArrayAdapter
                                    Function_Chat_Agent.Get_Messages_For_Disk(me, endpoind);
                                    View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged()
                                }

                            })

                        }catch (ksks:Exception){}
                    }

                }catch (ex2:Exception)
                {

                    // Reached when the stored text cannot be parsed; no entry is changed in that
                    // case.
                    Logger.debugSR1_Full("RESPOKE", "agent error 2: " + " error: " + ex2.toString(), "")
                }
            }


        }//endpoint
        else
        {
            // Logged when the endpoint lookup returns null, not when the client is disconnected.
            Logger.debugSR1_Full("RESPOKE", "no esta conectado...", "")
        }

    }

}
