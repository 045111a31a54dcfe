package smart.resortuno.location;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;

/**
 * The guest's last position as the maps set it, and the location updates of the in-park host.
 */
public class LocationUtils {

    private static final String SHARED_LOCATION = "user_location";
    private static final long INTERVAL_UPDATES = 60 * 1000L;

    public static void setlatitude(Context context, String latitude) {
        getShared(context).edit().putString("latitude", latitude).commit();
    }

    public static void setlongitude(Context context, String longitude) {
        getShared(context).edit().putString("longitude", longitude).commit();
    }

    /**
     * Asks for periodic location updates for the host (its onLocationChanged keeps the position
     * and checks the complex). Needs the location permission and a connected location client;
     * otherwise nothing is asked.
     */
    public static void ActivateServiceSendInfoLocation(MenuManager me) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && me.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (MenuManager.mGoogleApiClient != null && MenuManager.mGoogleApiClient.isConnected()) {
                LocationRequest request = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                        .setInterval(INTERVAL_UPDATES)
                        .setFastestInterval(INTERVAL_UPDATES);
                LocationServices.FusedLocationApi.requestLocationUpdates(MenuManager.mGoogleApiClient, request, me);
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("LOCATION_SERVICE", "ActivateServiceSendInfoLocation: " + e.toString(), "");
        }
    }

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(SHARED_LOCATION, Context.MODE_PRIVATE);
    }
}
