/*
 * Shows a freshly created Facebook sync dialog on the main fragment manager each time
 * CallFacebookInfo is called, after logging the call.
 */
package es.obnotix.parkparquesreunidos.function;

import android.util.Log;

import es.obnotix.parkparquesreunidos.main;
import es.obnotix.sync_social.Facebook_Sync_Dialog_Parques;

public class Funciones_Social {



    public static void CallFacebookInfo(){
        Log.d("facebook","CallFacebookInfo CallFacebookInfo CallFacebookInfo CallFacebookInfo CallFacebookInfo");
        Facebook_Sync_Dialog_Parques fb_dialog = new Facebook_Sync_Dialog_Parques();
        fb_dialog.show(main.getMeFragmentManager(), "tag");
    }


}
