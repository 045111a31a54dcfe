/*
 * Builds a login-required booking status header and adds it, on the UI thread, to the layout whose
 * id the caller passes.
 */
package smart.resortuno.bookings;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import smart.resortuno.modulos.Funciones_Utilidades;

public class Gestion_Login_User {

    /**
     * The context must be an Activity. The cast is outside any try, so another Context throws
     * ClassCastException.
     */
    public static void getViewLoingHeader(final Context context, final int id_header_animation,final int id_total_content){
        // The header model is built on the calling thread and captured as a final so that the
        // UI-thread runnable can use it.
        final Class_Header_Animation class_Header_Animation = new Class_Header_Animation("BOOKING_STATUS_RECEIVED_ON_IMAGE",null,"BOOKING_STATUS_CONFIRMED_OFF_IMAGE",
                Funciones_Utilidades.Obtener_String_Key(context,"LOGGED_USER_NEEDED"),"",false,false,true,false,
                true,false,false,false,id_header_animation);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If id_total_content is missing or is not a LinearLayout, the exception is
                // swallowed and no header is shown.
                try {
                    ((LinearLayout)((Activity) context).findViewById(id_total_content)).addView(Gestion_Header_Animation.getViewHeaderSumaryBooking(context,id_header_animation,class_Header_Animation));
                }catch (Exception e){}
            }
        });
    }
}
