/*
 * Keeps the push registration token and its status in the APID_PUSH preferences file, checks
 * Google Play services availability, and stores the resource id of the notification drawable for
 * later icon building. setRegistrationId saves its context into a static field that
 * getRegistrationId, SaveIconId and setRegistrationErrorCode then use, so it must run before them
 * or they meet a null context. A Play services failure is recorded in the same file as a
 * registration, with the token replaced by an error string.
 */
package smart.resortuno.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import smart.resortuno.lib.Logger;

public class Gestion_Registro {

    static public String regid;
    public static Context context = null;
    static String SENDER_ID = "";


   static public void realizar_Registro(Context context) {
    }



    static public void  setRegistrationId(String regId_, Context context) {

        Gestion_Registro.context = context;
        final String regId = regId_;

        Logger.debugSR1_Full("PUSH","el antes regId id es: "+regId,"");

        try{

            // MODE_MULTI_PROCESS makes readers in other processes pick up these values on their
            // next getSharedPreferences call.
            SharedPreferences prefs = Gestion_Registro.context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);

                SharedPreferences.Editor editor = prefs.edit();

                editor.putString("hola", "hola registrando");
                editor.putString("APID_PUSH", regId);
                editor.putString("APID_PUSH_RESPOKE", regId);
                // Clearing the error code and setting REGISTERED_PUSH to "true" makes
                // getRegistrationId return this token; apply writes asynchronously, unlike the
                // commit calls elsewhere in this class.
                editor.putString("APID_ERROR_CODE", "");
                editor.putString("REGISTERED_PUSH", "true");
                editor.apply();




        }
        catch (Exception e){
            Logger.debugSR1_Full("PUSH","error registrando push: "+e.toString(),"");
        }

    }


    public static String getRegistrationId() {
            String registrationId ;
            final SharedPreferences prefs = context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);
            String registrado = prefs.getString("REGISTERED_PUSH", "false");
            // Any value other than "true", including the "false" default when nothing was stored,
            // yields an empty string.
            if (!registrado.equals("true")) {
                return "";
            } else {
                registrationId = prefs.getString("APID_PUSH", "");
                Logger.debugSR1_Full("PUSH","TENEMOS EL APID PUSH y el id es: "+registrationId,"");
                return registrationId;
            }
    }

    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Error al obtener version: " + e);
        }
    }


    public static void SaveIconId(){

        try {
            SharedPreferences prefs = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();

            String packageName = context.getPackageName();
            // getIdentifier returns 0 when no drawable named notification exists; that 0 is stored
            // as is, and PushManager.generaIcon treats 0 as nothing stored.
            int logoid = context.getResources().getIdentifier("notification", "drawable", packageName);
            editor.putInt("int_notification_logo", logoid);
            editor.commit();

            int id_ =prefs.getInt("int_notification_logo", 0);
            Logger.debugSR1_Full("PUSH","CONTENIDO GUARDADO ICON: "+id_,"");

        } catch (Exception e) {

        }

    }



    private static void setRegistrationErrorCode(String error,String code){

        Logger.debugSR1_Full("PUSH","error code es: "+error,"");

        SharedPreferences prefs = context.getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();

        // Because REGISTERED_PUSH is also set to "true", getRegistrationId afterwards returns the
        // error string, e.g. "" when called from checkPlayServices, while the numeric result code
        // lands in APID_ERROR_CODE.
        editor.putString("APID_PUSH", error);
        editor.putString("APID_ERROR_CODE", code);
        editor.putString("REGISTERED_PUSH", "true");
        editor.commit();
    }


    public static boolean checkPlayServices(Context context) {
        try {

            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
            if (resultCode != ConnectionResult.SUCCESS) {
                // This uses the static context, not the parameter; if the static one is still null
                // the exception is swallowed and false is returned.
                setRegistrationErrorCode("",String.valueOf(resultCode));
            } else {
                return true;
            }
        }catch (Exception e){

        }
        return false;


    }



}
