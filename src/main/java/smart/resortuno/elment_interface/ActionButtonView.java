/*
 * Turns an integer action code and a string into an Android intent: code 10 opens an email chooser
 * addressed to the string, and code 11 places a phone call once Permiso reports CALL_PHONE
 * granted. Other codes and the other two overloads start no activity; the single-argument form
 * only logs the code.
 */
package smart.resortuno.elment_interface;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.lib.Logger;
import smart.resortuno.permiso.Permiso;

public class ActionButtonView {

    public static final int SEND_EMAIL = 10;
    public static final int CALL_PHONE = 11;
    public static final int CALL_PHONE_ALERT = 22;
    public static final int ACTION_OPEN_PROPOUSAL = 60;

    public static final int ACTION_INTERNA = 80;
    public static final int ACTION_INTERNA_EXTEND = 81;

    public static final int NO_ACTION = -1;

    public static void LoadAction(int TipoAction){

        Log.d("S3","TipoAction: "+TipoAction);

    }

    public static void LoadAction(int TipoAction, final String telefono, final Context context){
        // Cases use literals equal to SEND_EMAIL, CALL_PHONE and CALL_PHONE_ALERT; codes 60, 80,
        // 81 and -1 match no case and return at once.
        switch (TipoAction) {
            case 10:
                // A null or empty string skips the action silently rather than throwing.
                if (telefono != null && telefono.length() > 0) {
                    // In this case the telefono string is used as the recipient address, and
                    // ACTION_SENDTO with a mailto: URI limits the chooser to email handlers.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + telefono));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    context.startActivity(Intent.createChooser(emailIntent, ""));
                }
                break;
            case 11:
                final PackageManager pm = context.getPackageManager();
                // Devices without telephony skip both the permission request and the call.
                if (telefono != null && telefono.length() > 0 && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    try {
                        // The result arrives through the callback, so the call starts only if
                        // CALL_PHONE is granted; a denial does nothing.
                        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                            @Override
                            public void onPermissionResult(Permiso.ResultSet resultSet) {
                                if (resultSet.isPermissionGranted(Manifest.permission.CALL_PHONE)) {

                                    // ACTION_CALL dials immediately without user confirmation,
                                    // which is why the CALL_PHONE permission is required first.
                                    Intent in = new Intent(Intent.ACTION_CALL, Uri
                                            .parse("tel:" + telefono));
                                    context.startActivity(in);
                                }
                            }

                            @Override
                            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                                Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE PEDIR EL DIALOG", "");
                                // The callback is passed along so the pending permission request
                                // can continue after the rationale dialog.
                                Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
                            }
                        }, Manifest.permission.CALL_PHONE);
                    } catch (Exception ex) {
                        // Any exception raised while requesting permission is printed and
                        // swallowed, so the method still returns normally.
                        ex.printStackTrace();
                    }
                }
                break;

            case 22:
                if (telefono != null && telefono.length() > 0) {
                    final PackageManager pm2 = context.getPackageManager();
                    pm2.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
                }
                break;
        }
    }

    public static void LoadAction(int TipoAction, TreeMap<String,String> attributes) {
    }
}
