package smart.resortuno.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.resortuno.lib.Logger;

/**
 * Receives BluetoothAdapter.ACTION_STATE_CHANGED and keeps whether Bluetooth (needed by the
 * beacons) is on.
 */
public class BluetoothChangeReceiver extends BroadcastReceiver {

    public static boolean isBluetoothOn = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            isBluetoothOn = state == BluetoothAdapter.STATE_ON;
            Logger.debugSR1_Full("BLUETOOTH", "state: " + state, "");
        }
    }
}
