/*
 * Static helpers for the app's main screen: showing AlertStay dialogs, detecting a missing
 * position and prompting the user, checking location settings, finding a last known location
 * through a fallback chain, and relaunching the app. Several methods reach the running activity
 * through Activity_Principal.getMe() and its fragment manager, so they assume that activity
 * exists. getLastLocationUserStay tries the Google API location first, then
 * getPointsLastLocationNoGPS, and finally builds a (0,0) Location. Static flags on
 * Activity_Principal and Fragment_TabSearchMain carry state between the location-settings popup
 * and the return from the settings screen.
 */
package es.obnotix.parkparquesreunidos.function;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabSearchMain;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import java.util.List;
import java.util.TreeMap;

import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

public class UtilsPark {

    /**
     * Shows a dialog with a single button under key "1", labelled from the "OK" string key;
     * cod_popup goes to AlertStay so the dialog can be identified, and any exception is swallowed,
     * so on failure nothing is shown.
     */
    public static void Show_Alert_OK (String Texto, int cod_popup, String titulo){
        try {
            AlertStay newFragment = new AlertStay();
            TreeMap<String, String> Botones = new TreeMap<>();
            Botones.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe() , "OK"));
            newFragment.init( Activity_Principal.getMe(), titulo,"", Texto ,0 , 0,  Botones,  cod_popup);
            newFragment.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
        }catch (Exception exep){}
    }
    /**
     * Like Show_Alert_OK but with buttons "1" (YES) and "2" (NO); the TreeMap keeps the keys
     * sorted, so "1" always precedes "2".
     */
    public static void Show_Alert_Yes_No (String Texto, int cod_popup, String titulo) {
        try {
            AlertStay newFragment = new AlertStay();
            TreeMap<String, String> Botones = new TreeMap<>();
            Botones.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "YES"));
            Botones.put("2", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "NO"));
            newFragment.init(Activity_Principal.getMe(), titulo, "", Texto, 0, 0, Botones, cod_popup);
            newFragment.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
        }catch(Exception exep){}
    }

    /**
     * Builds an AlertStay with an empty button map through the seven-argument init, with 2 as the
     * sixth argument; the context parameter is not used, because the dialog always attaches to
     * Activity_Principal.
     */
    public static void createToast(Context context, String subTitulo,String texto, String titulo) {
        try {

            AlertStay newFragment = new AlertStay();
            TreeMap<String, String> Botones = new TreeMap<String, String>();
            newFragment.init(Activity_Principal.getMe(), titulo, subTitulo, texto, 0, 2, Botones);
            newFragment.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");

        }catch(Exception exep){}
    }

    /**
     * Treats (0,0) and (-1,-1) as "no position": for example, (0, 5) returns false without a
     * popup, while (-1,-1) shows the yes/no prompt titled "POPUP_CHECK_GEO" with code 0 and
     * returns true.
     */
    public static boolean checkGeoPosition(double getPointsLastLocation_lat,double getPointsLastLocation_lon,Context mContext) {
        if ((getPointsLastLocation_lat == 0 && getPointsLastLocation_lon == 0) ||
                (getPointsLastLocation_lat == -1 && getPointsLastLocation_lon == -1))
        {
            String popupNoPreguntar = mContext.getSharedPreferences("popup_settings_ubication", Context.MODE_MULTI_PROCESS).getString("popup_settings_ubication", "0");
            Show_Alert_Yes_No(Funciones_Utilidades.Obtener_String_Key(mContext, "NO_LOCATION_GO_TO_SETTINGS"), 0, "POPUP_CHECK_GEO");
            return true;
        }
        return false;
    }

    /**
     * Opens the system screen where the user can enable location sources.
     */
    public static void goToLocationSettings(Context mContext){
        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * When the geo button was pressed, sets onlocationchangedGeo so that the next location update
     * is routed to the geo flow; pulso_boton_geo itself is left unchanged.
     */
    public static boolean compruebaPulsoBotonGeoYvaAGeo(){
        if (Activity_Principal.pulso_boton_geo){
            Activity_Principal.onlocationchangedGeo=true;
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns true only when the settings popup was passed through and the last navigation element
     * belongs to module 3; it then requests a location from the Google API and clears the flag, so
     * a second call returns false.
     */
    public static boolean compruebaVieneDeSettingsLocation(){
        if (Fragment_TabSearchMain.paso_por_popup_settings_location && (Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Modulo()==3)){
            Activity_Principal.getLocationFromGoogleApi();
            Fragment_TabSearchMain.paso_por_popup_settings_location=false;
            return true;
        }else {
            return false;
        }
    }

    /**
     * From KitKat on, LOCATION_MODE 0 means off, and a missing setting also leaves 0 and gives
     * false; on older versions, a non-empty list of allowed providers means location is on.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();

            }
            return locationMode != 0;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Prefers the Google API location; otherwise it wraps whatever the system reports in a new
     * Location, so the result is never null.
     */
    public static Location getLastLocationUserStay(){
        Activity_Principal me = Activity_Principal.getMe();
        Location GPS_location = Activity_Principal.getLocationFromGoogleApi();
        double lat =0;
        double lon =0;
        if (GPS_location!=null){
            Logger.debugSR1_Basic("ELASTIC", "ret location de google");
           return GPS_location;
        }else{
            Location mLocation = getPointsLastLocationNoGPS(me);
            if (mLocation != null) {
                lat =mLocation.getLatitude();
                lon =mLocation.getLongitude();
            }
            Logger.debugSR1_Basic("ELASTIC", "ret location de getPointsLastLocationNoGPS ");
            // Uses an empty provider name; when no system location was found, lat and lon stay 0,
            // and callers receive (0,0), which checkGeoPosition treats as missing.
            Location location = new Location("");
            location.setLatitude(lat);
            location.setLongitude(lon);
            return location;
        }
    }

    /**
     * Queries the LocationManager for a last known network fix and logs which providers exist and
     * are enabled; any exception, for example a missing location permission, makes it return null.
     */
    public static Location getPointsLastLocationNoGPS (Context mContext){
        try {
            LocationManager lm = (LocationManager)
                    mContext.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = lm.getAllProviders();
            boolean gps = false;

                // Sets gps only when a provider named exactly "gps" is listed.
                for (String provider : providers) {
                    Log.i("providers existentes:", provider + " ");
                    if (provider.equals("gps")) gps = true;
                }

            Log.i("best provider","bestProvider: "+ lm.getBestProvider(new Criteria(), false));

            final String bestProvider = (
                    (gps==true && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                    ? LocationManager.NETWORK_PROVIDER
                    : LocationManager.PASSIVE_PROVIDER;

            try {
                Log.i("network enabled", lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) + " ");
                Log.i("no gps1", lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) + " " + bestProvider + " _");

                if (gps) {
                    Log.i("gps enabled", lm.isProviderEnabled(LocationManager.GPS_PROVIDER) + " ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
                Log.i("MELIA", "bestprovider " + bestProvider + " ");
                // A network fix is returned directly unless it is null or exactly (0.0, 0.0); in
                // either of those cases the value from the second read below is returned, and it
                // may still be null or (0,0).
                Location mLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (mLocation != null && (mLocation.getLatitude() != 0.0 || mLocation.getLongitude() != 0.0)) {

                    Log.i("MELIA", "bestprovider devuelve el de network");
                    return mLocation;
                } else {
                    mLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                    Log.i("MELIA", "bestprovider intenta last location");
                    if (mLocation != null) {
                        Double latitude = 0.0;
                        Double longitude = 0.0;
                    }
                    return mLocation;
                }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Relaunches the component "<package>.inicio" with NEW_TASK, CLEAR_TOP and CLEAR_TASK, so the
     * current task is wiped and the app starts fresh; the main activity is then finished.
     */
    public static void restart() {
        final Intent intent = new Intent( Intent.ACTION_MAIN );
        intent.setComponent( new ComponentName("es.obnotix.parkparquesreunidos", "es.obnotix.parkparquesreunidos" + ".inicio" ));
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Activity_Principal.getMe().startActivity( intent );
        Activity_Principal.getMe().finish();

    }

    /**
     * Same relaunch, but the package name comes from R.string.packages_name and the given activity
     * starts the intent and is finished.
     */
    public static void restart(Activity activity) {
        String nombreApp = activity.getString(R.string.packages_name);

        final Intent intent = new Intent( Intent.ACTION_MAIN );
        intent.setComponent( new ComponentName(nombreApp, nombreApp + ".inicio" ));
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity( intent );
        activity.finish();
    }
}
