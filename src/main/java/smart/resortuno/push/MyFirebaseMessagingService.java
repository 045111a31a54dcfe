/*
 * Receives Firebase data messages and forwards only those whose provider field equals
 * PushManager.PROVIDER_STAY. For those, it looks up the launcher activity class name, the id of
 * the notification drawable and the app label, decodes that drawable into a bitmap, copies every
 * data pair into an Intent as a string extra, and hands all of it to Gestion_Push.Redirigir. Each
 * lookup has its own catch, so a failure leaves its default value (empty string or 0) and the
 * remaining steps still run.
 */
package smart.resortuno.push;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import smart.resortuno.lib.Logger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        try{
            Logger.debugSR1_Full("PUSH","onMessageReceived onMessageReceived","");

            // containsKey is checked before get, so equals is never called for a missing provider
            // key; a message failing any of the three tests is ignored.
            if ((remoteMessage.getData().size() > 0) && (remoteMessage.getData().containsKey(PushManager.PROVIDER_FIELD)) &&
                    (remoteMessage.getData().get(PushManager.PROVIDER_FIELD).equals(PushManager.PROVIDER_STAY))){
                //handle data payload of FCM messages

                Logger.debugSR1_Full("PUSH","Message data payload: " + remoteMessage.getData(),"");

                //saco el main activity
                String className = "";
                try {
                    String packageName = getPackageName();
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity; the resulting exception is caught and className stays empty.
                    className = getPackageManager().getLaunchIntentForPackage(packageName).getComponent().getClassName(); //--> ESTO devuelve el main activity
                    Logger.debugSR1_Full("PUSH","className: "+className+" packageName: "+packageName,"");

                }
                catch (Exception e){
                    Logger.debugSR1_Full("PUSH","error:"+e.toString(),"");
                }

                int identifier = 0;
                try {
                    String packageName = getPackageName();
                    identifier = getResources().getIdentifier("notification", "drawable", packageName);
                    Logger.debugSR1_Full("PUSH","identifier: "+identifier,"");
                }
                catch (Exception e){
                    Logger.debugSR1_Full("PUSH","error 2:"+e.toString(),"");
                }


                String Name  = "";
                try {
                    Name = getApplicationInfo().loadLabel(getPackageManager()).toString();
                    Logger.debugSR1_Full("PUSH","Name: "+Name,"");

                }
                catch (Exception e){
                    Logger.debugSR1_Full("PUSH","error 3:"+e.toString(),"");
                }


                try {
                    Bitmap icon = BitmapFactory.decodeResource(getResources(),
                            identifier);
                    Map<String, String> map = remoteMessage.getData();

                    Intent intent = new Intent();

                    // The Intent has no target component here; it only carries the payload, one
                    // extra per data key with the same name and value.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        System.out.println(entry.getKey() + "=" + entry.getValue());
                        intent.putExtra(entry.getKey(),entry.getValue());
                    }

                    // A failure while decoding, copying or inside Redirigir is logged by the catch
                    // below and the message is dropped.
                    Gestion_Push.Redirigir(intent,MyFirebaseMessagingService.this,identifier,Name,className,icon);
                }
                catch (Exception e){
                    e.printStackTrace();
                    Logger.debugSR1_Full("PUSH","error 4:"+e.toString(),"");
                }

            }

        }
        catch (Exception e){
            Logger.debugSR1_Full("PUSH","error: "+e.toString(),"");
        }


    }

}
