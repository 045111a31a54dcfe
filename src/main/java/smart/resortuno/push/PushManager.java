/*
 * Builds the large notification icon once and caches it in the static notificationBitmap, which
 * every later call returns unchanged. The drawable id comes from the int_notification_logo entry
 * of the user preferences file, written by Gestion_Registro.SaveIconId. The bitmap is scaled to
 * the platform's large-icon size, with the unscaled bitmap or one taken from the drawable as
 * fallbacks.
 */
package smart.resortuno.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import smart.resortuno.lib.Logger;

public class PushManager {

    /**
     * Incoming data messages are handled only when this field carries PROVIDER_STAY.
     */
    static public String PROVIDER_FIELD = "provider";
    static public String PROVIDER_STAY = "Stay";

    static public String EXTRA_NOTIFICATION_ID = "notification_id";
    static public String EXTRA_ALERT = "message";

    static public Bitmap notificationBitmap;

    static public Bitmap generaIcon(Context context, int idc){


        // A null result is not kept as a usable cache, so a call that ends with null leads the
        // next call to try again.
        if (notificationBitmap != null){
            return  notificationBitmap;
        }

        SharedPreferences prefs = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        int id_ = prefs.getInt("int_notification_logo", 0);

        // An id of 0 means nothing was stored; it skips this block and goes straight to the second
        // attempt below, still with 0.
        if (id_ != 0) {

            try{

                Bitmap bitmap_profile = BitmapFactory.decodeResource(context.getResources(),
                        id_);
                Logger.debugSR1_Full("PUSH","CREAR EL BITMAP bitmap es: "+bitmap_profile,"");

                Resources r = context.getResources();
                // getDimension gives pixels as a float and the cast drops the fraction, e.g. 64.5
                // becomes 64.
                int px =  (int) r.getDimension(android.R.dimen.notification_large_icon_height);
                int px_1 = (int) r.getDimension(android.R.dimen.notification_large_icon_width);


                try {

                    notificationBitmap = Bitmap.createScaledBitmap(bitmap_profile, px_1, px, false);


                }
                catch (Exception e){

                    Logger.debugSR1_Full("PUSH","ERROR AL CREAR EL BITMAP","");
                    // If scaling fails, for example on a null decode result, the unscaled bitmap,
                    // possibly null, is cached instead.
                    notificationBitmap = bitmap_profile;

                }

                return  notificationBitmap;

            }
            catch (Exception e) {
                e.printStackTrace();


                try {
                    // Fallback for drawables decodeResource cannot handle; a drawable that is not
                    // a BitmapDrawable fails the cast and control drops to the second attempt.
                    notificationBitmap = ((BitmapDrawable)
                            context.getResources().getDrawable(id_)).getBitmap();
                    return notificationBitmap;
                }
                 catch (Exception e1) {}


            }

        }

        // Also reached after both attempts above fail; it repeats decoding and scaling with the
        // same id_.
        try{
            Bitmap bitmap_profile = BitmapFactory.decodeResource(context.getResources(),
                    id_);

            Resources r = context.getResources();
            int px =  (int) r.getDimension(android.R.dimen.notification_large_icon_height);
            int px_1 = (int) r.getDimension(android.R.dimen.notification_large_icon_width);


            try {

                notificationBitmap = Bitmap.createScaledBitmap(bitmap_profile, px_1, px, false);


            }
            catch (Exception e){

                Logger.debugSR1_Full("PUSH","ERROR AL CREAR EL BITMAP","");
                notificationBitmap = bitmap_profile;

            }

            return  notificationBitmap;
        }
        catch (Exception e) {

            e.printStackTrace();

            try {
                notificationBitmap = BitmapFactory.decodeResource(context.getResources(), id_);
                return  notificationBitmap;

            }
            catch (Exception e2){ return null;}


        }



    }

}
