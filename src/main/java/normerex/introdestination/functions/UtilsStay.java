/*
 * Static helpers for a stay screen show dialogs through AlertStay, using the activity and fragment
 * manager from SelectorContextKt, check and open device location settings, find a last-known
 * location, and relaunch the app's entry activity. getLastLocationUserStay first asks
 * InicioInterface for a location and otherwise falls back to getPointsLastLocationNoGPS, returning
 * a point at 0,0 when nothing usable is found. checkGeoPosition treats 0,0 or -1,-1 as no fix and
 * raises a yes/no dialog tagged POPUP_CHECK_GEO. compruebaVieneDeSettingsLocation and
 * compruebaPulsoBotonGeoYvaAGeo read and update flags held in SelectorContextKt and UtilsSelector.
 */
package normerex.introdestination.functions;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import normerex.introdestination.alerts.AlertStay;
import normerex.introdestination.interfaces.InicioInterface;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.TreeMap;

import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

import static normerex.introdestination.functions.SelectorContextKt.getActivity;
import static normerex.introdestination.functions.SelectorContextKt.getFragmentManager;
import static normerex.introdestination.functions.SelectorContextKt.getPaso_por_popup_settings_location;
import static normerex.introdestination.functions.SelectorContextKt.setPaso_por_popup_settings_location;
import static normerex.introdestination.functions.UtilsSelector.onlocationchangedGeo;
import static normerex.introdestination.functions.UtilsSelector.pulso_boton_geo;

public  class UtilsStay {



    /**
     * Builds a one-button dialog whose only entry, key "1", holds the localized text for the OK
     * key, and passes ID to AlertStay.init unchanged. Any exception while creating or showing the
     * dialog is swallowed, so nothing appears and the caller gets no signal.
     */
    public static void Show_Alert_OK(String message,int colortext,String ID){
        try {

            AlertStay e= new AlertStay();
            // TreeMap keeps the button keys in string order, so "1" always comes before "2" when
            // the map is iterated.
            TreeMap<String,String> btns=new TreeMap<>();
            String btn_yes = Funciones_Utilidades.Obtener_String_Key(getActivity(), "OK");
            btns.put("1", btn_yes);
            e.init(getActivity(),ID,"",message,0,0,btns,colortext);
            e.show(getFragmentManager(),"alert_dialog");
        }
        catch (Exception e){
        }
    }

    /**
     * Works like Show_Alert_OK but with two buttons: "1" maps to the localized YES and "2" to NO.
     * The ID, such as POPUP_CHECK_GEO from checkGeoPosition, goes to AlertStay.init as given.
     */
    public static void Show_Alert_Yes_No(String message,int colortext,String ID){
        try {

            AlertStay e=new AlertStay();
            TreeMap<String,String> btns=new TreeMap<>();
            String btn_yes = Funciones_Utilidades.Obtener_String_Key(getActivity(), "YES");
            btns.put("1", btn_yes);
            String btn_no = Funciones_Utilidades.Obtener_String_Key(getActivity(), "NO");
            btns.put("2", btn_no);
            e.init(getActivity(),ID,"",message,0,0,btns,colortext);
            e.show(getFragmentManager(),"alert_dialog");
        }
        catch (Exception e){
        }
    }



    /**
     * Passes an empty button map, so the dialog is built with no button entries, and uses the init
     * overload without a text color. The header goes where the other helpers pass an empty string.
     */
    public static void createToast(Context ctx, String header, String desc, String id){
        try {
            AlertStay e=new AlertStay();
            TreeMap<String,String> btns=new TreeMap<>();
            e.init(getActivity(),id,header,desc,0,2,btns);
            e.show(getFragmentManager(),"alert_dialog");
        }
        catch (Exception e){
        }
    }




    /**
     * Returns true when the cached pair means no fix, either both 0 or both -1, and then also
     * shows the yes/no prompt that points to settings. A mixed pair such as 0 and -1 counts as a
     * position and returns false with no dialog.
     */
    public static boolean checkGeoPosition(double latitudeFromCache,double longitudeFromCache, Context context){

        if ((latitudeFromCache==0 && longitudeFromCache==0) || (latitudeFromCache==-1 && longitudeFromCache==-1)) {

            SharedPreferences sharedpreferences_preferences = context.getSharedPreferences("popup_settings_ubication", Context.MODE_MULTI_PROCESS);
            sharedpreferences_preferences.getString("popup_settings_ubication", "0");

            Show_Alert_Yes_No(Funciones_Utilidades.Obtener_String_Key(context, "NO_LOCATION_GO_TO_SETTINGS"), 0, "POPUP_CHECK_GEO");
            return true;
        }else{
            return false;
        }
    }


    /**
     * Starts the system location-source settings screen using the given context.
     */
    public static void goToLocationSettings(Context context){
        Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
        context.startActivity(myIntent);
    }


    /**
     * Returns true and sets onlocationchangedGeo only when pulso_boton_geo is set; pulso_boton_geo
     * itself is left unchanged.
     */
    public static boolean compruebaPulsoBotonGeoYvaAGeo(){

        if(pulso_boton_geo){
            onlocationchangedGeo=true;
            return true;
        }else{
            return false;
        }
    }


    /**
     * Returns true only when the popup-settings flag is set and the last navigation entry is
     * module 3. It then asks inicioInterface for a location and clears the flag, so an immediate
     * second call returns false.
     */
    public static boolean compruebaVieneDeSettingsLocation(InicioInterface inicioInterface){
        if(getPaso_por_popup_settings_location() && Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Modulo()==3){

            inicioInterface.getLocationFromGoogleApiResponse();
            setPaso_por_popup_settings_location(false);
            return true;
        }



        return false;
    }


    /**
     * On KitKat and newer it reads the LOCATION_MODE secure setting. On older versions it reports
     * enabled when the allowed-providers string is non-empty.
     */
    public static boolean isLocationEnabled(Context context){
        int locationMode = 0;
        String locationProviders;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // If the setting is missing, locationMode stays 0, which equals LOCATION_MODE_OFF, so
            // the result is false.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }else{
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }








    /**
     * Prefers the location from inicioInterface and queries getPointsLastLocationNoGPS only when
     * that is null. The fallback path never returns null: a missing location, or one at exactly
     * 0,0, becomes latitude 0.0 and longitude 0.0, which checkGeoPosition treats as no fix.
     */
    public static Location getLastLocationUserStay(InicioInterface inicioInterface){

        Double latitude  = 0.0;
        Double longitude = 0.0;

        // This activity serves as the Context for the LocationManager lookup.
        Activity activity = getActivity();










        Location location = null;
        Location loc =  inicioInterface.getLocationFromGoogleApiResponse();

        if(loc!=null){
            Logger.debugSR1_Basic("ELASTIC","ret location de google");
            return  loc;
        }

        // NO PREGUNTAR SI EL GPS NO ESTA ACTIVADO DAR POR LATITUD Y LONGITUD 0
        Location plp = getPointsLastLocationNoGPS(activity);
        if (plp != null){
            location = plp;
            // Only an exact 0,0 is reset; a point such as 0 and 2.5 keeps its coordinates.
            if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {

                latitude  = location.getLatitude();
                longitude = location.getLongitude();

            } else {

                latitude  = 0.0;
                longitude = 0.0;

            }
        } else {

            latitude  = 0.0;
            longitude = 0.0;

        }
        Logger.debugSR1_Basic("ELASTIC","ret location de getPointsLastLocationNoGPS ");
        // Only latitude and longitude are copied onto a new Location with an empty provider name,
        // so the accuracy and time of the cached fix are not carried over.
        Location s=new Location("");
        s.setLatitude(latitude);
        s.setLongitude(longitude);
        return s;

    }








    /**
     * Reads the last known location from the network provider without requesting new updates,
     * after logging the available providers and which of them are enabled. Any exception,
     * including the SecurityException thrown when location permission is missing, is printed and
     * yields null.
     */
    public static Location getPointsLastLocationNoGPS(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> ps = locationManager.getAllProviders();


            boolean permitido_provider_gps = false;
            // Records whether a GPS provider exists at all, so isProviderEnabled for GPS is
            // queried only when it does.
            for (String p : ps) {
                Log.i("providers existentes:", p + " ");
                if(p.equals(LocationManager.GPS_PROVIDER)){
                    permitido_provider_gps = true;
                }
            }


            Location location = null;

            Log.i("best provider", "bestProvider: " + locationManager.getBestProvider(new Criteria(), false));

            String bestprovider;
            // && binds tighter than ||, so this reads as (GPS present and enabled) or network
            // enabled.
            if (permitido_provider_gps && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){

                bestprovider = LocationManager.NETWORK_PROVIDER;
            }else{
                bestprovider = LocationManager.PASSIVE_PROVIDER;

            }


            try{

                Log.i("network enabled", locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) + " ");
                Log.i("no gps1", locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) + " " + bestprovider + " _");
                if(permitido_provider_gps){
                    Log.i("gps enabled", locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) + " ");
                }


            }catch(Exception e){
                e.printStackTrace();
            }






            Log.i("MELIA", "bestprovider " + bestprovider + " ");
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // Accepts the fix unless it is exactly 0,0; a point on the equator or on the prime
            // meridian alone still passes.
            if (location != null && (location.getLatitude()!=0 || location.getLongitude()!=0)) {
                Log.i("MELIA", "bestprovider devuelve el de network");
                return location;
            } else {
                // This second lookup on the network provider is returned as it is, so the result
                // may be null or 0,0.
                location = locationManager.getLastKnownLocation("network");
                Log.i("MELIA", "bestprovider intenta last location");
                if (location != null) {
                    Double latitude = 0.0;
                    Double longitude = 0.0;
                }
                return location;

            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }






    /**
     * Relaunches the entry activity named by the PACKAGES_NAME_SELECTOR start parameter plus
     * ".inicio", so a value p gives component p/p.inicio. NEW_TASK with CLEAR_TASK starts it in a
     * fresh task and clears the existing back stack, and the current activity is then finished.
     */
    public static void restart(){
        String startpackage = UtilsSelector.getParamInicio(SelectorContextKt.getActivity(), "PACKAGES_NAME_SELECTOR");
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName(startpackage, startpackage+".inicio"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Performs the same relaunch but starts and finishes the given activity; the package name is
     * still read through SelectorContextKt.getActivity().
     */
    public static void restart(Activity activity){
        String startpackage = UtilsSelector.getParamInicio(SelectorContextKt.getActivity(), "PACKAGES_NAME_SELECTOR");
        final Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName(startpackage, startpackage+".inicio"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }





    /**
     * Shows a single-button error dialog tagged POPUP_EXIT_APP_STAY_BRANCH, marked not cancelable
     * after it is shown. Texts come from n_dato_detalle: the value found for OK is itself used as
     * the key for the button label lookup, and ERROR_CONNECTION supplies the message. Errors are
     * swallowed.
     */
    public static void popupError(Context context, JsonNode n_dato_detalle) {
        try {

            final String text_conexion_1 = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context, "OK",n_dato_detalle);


            final String text_conexion_2 = Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context, "ERROR_CONNECTION",n_dato_detalle);

            AlertStay e = new AlertStay();
            TreeMap<String, String> btns = new TreeMap<>();
            String btn_yes = Funciones_Utilidades.Obtener_String_Key(getActivity(), text_conexion_1);
            btns.put("1", btn_yes);
            e.init(getActivity(), "POPUP_EXIT_APP_STAY_BRANCH", "", text_conexion_2, 0, 0, btns,2);
            e.show(getFragmentManager(), "alert_dialog");
            e.setCancelable(false);
        } catch (Exception e) {

        }
    }
}
