/*
 * Answers two yes-or-no questions about the device's default Bluetooth adapter: whether one exists
 * and whether it is switched on. Any exception is turned into false.
 */
package smart.resortuno.mobileKey.Function;

import android.bluetooth.BluetoothAdapter;

public class Function_Bluetooth {

    /**
     * Comprueba Si el dispositivo tiene Hardware Bluetooth
     */
    public static boolean checkBluetoothHardware()
    {
        try
        {
            if (BluetoothAdapter.getDefaultAdapter() != null)
            {
                return true;
            }else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Comprueba si lo tenemos Enable
     */
    public static boolean checkBluetoothIsEnabled()
    {
        try
        {
            // isEnabled is checked only after the null test, so a device without an adapter
            // returns false instead of crashing.
            BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
            if (bt != null && bt.isEnabled())
            {
                return true;
            }else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
