package smart.resortuno.location;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.location.LocationServices;

import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;

/**
 * The device position from the host's location client, and whether it lies inside the complex.
 * The answers are "true" (inside), "false" (outside) or "noservice" (no position from the client:
 * the caller falls back to the last known position of the system).
 */
public class LocationUtilsMain {

    public static final String NO_SERVICE = "noservice";

    /** Set by the in-park host when it starts and asks for location updates. */
    public static boolean mUpdatesRequestedOneTime = false;

    /**
     * Last position of the host's location client, or null.
     */
    public static Location getLocationByClient(MenuManager me) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && me.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && me.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            if (MenuManager.mGoogleApiClient != null && MenuManager.mGoogleApiClient.isConnected()) {
                return LocationServices.FusedLocationApi.getLastLocation(MenuManager.mGoogleApiClient);
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("posiciones", "getLocationByClient: " + e.toString(), "");
        }
        return null;
    }

    /**
     * Inside the current complex, whose position ("complex_location") and radius in metres
     * ("complex_radius") the login stored.
     */
    public static String getLocation(MenuManager me) {
        try {
            SharedPreferences prefs = me.getSharedPreferences("user", Context.MODE_PRIVATE);
            double radio = Double.parseDouble(prefs.getString("complex_radius", ""));
            JSONObject complex_location = new JSONObject(prefs.getString("complex_location", ""));
            double lat = Double.parseDouble(complex_location.getString("lat"));
            double lon = Double.parseDouble(complex_location.getString("long"));
            return getLocationWithOptions(me, radio, lat, lon);
        } catch (Exception e) {
            return NO_SERVICE;
        }
    }

    /**
     * Inside the circle of radio metres around (latitud, longitud).
     */
    public static String getLocationWithOptions(MenuManager me, double radio, double latitud, double longitud) {
        Location actual = getLocationByClient(me);
        if (actual == null || latitud == 0 || longitud == 0) {
            return NO_SERVICE;
        }
        Location complex = new Location("");
        complex.setLatitude(latitud);
        complex.setLongitude(longitud);
        return actual.distanceTo(complex) <= radio ? "true" : "false";
    }
}
