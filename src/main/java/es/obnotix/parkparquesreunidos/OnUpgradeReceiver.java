/*
 * Receives a broadcast and does nothing: onReceive ignores the context and the intent.
 */
package es.obnotix.parkparquesreunidos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnUpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
