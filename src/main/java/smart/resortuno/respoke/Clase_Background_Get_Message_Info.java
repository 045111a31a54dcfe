package smart.resortuno.respoke;

import android.content.Context;

import smart.resortuno.interfaces.NetworkInterface;

/**
 * What the background load of a chat's stored messages needs: the chat partner, the context and
 * the listener of the server request that follows.
 */
public class Clase_Background_Get_Message_Info {

	private final String user_id;
	private final Context context;
	private final NetworkInterface net;

	public Clase_Background_Get_Message_Info(String user_id, Context context, NetworkInterface net) {
		this.user_id = user_id;
		this.context = context;
		this.net = net;
	}

	public String getUser_id() {
		return user_id;
	}

	public Context getContext() {
		return context;
	}

	public NetworkInterface getNet() {
		return net;
	}
}
