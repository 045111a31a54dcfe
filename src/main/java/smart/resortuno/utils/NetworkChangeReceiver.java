package smart.resortuno.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Registered by the in-park host while it is in the foreground (CONNECTIVITY_ACTION): keeps
 * whether there is a connection and tells the guest when it is lost.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static boolean isConnected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        boolean connected = activeNetwork != null && activeNetwork.isConnected();
        Logger.debugSR1_Full("NETWORK", "onReceive connected: " + connected, "");

        if (isConnected && !connected) {
            Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"), Toast.LENGTH_LONG).show();
        }
        isConnected = connected;
    }
}
