/*
 * Wraps view effects that exist only from Android Lollipop (API 21) onward: a circular reveal,
 * elevation, and a forced ripple. Each method checks SDK_INT first and does nothing on older
 * versions. Each also catches exceptions inside its body, so callers need no version checks or
 * error handling.
 */
package smart.resortuno.animation;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import smart.resortuno.lib.Logger;

public class Funciones_Lollipop {

    public static void CircularReveal(View vista){
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

                // get the center for the clipping circle
                int cx = (vista.getWidth() / 1);
                // The centre is the bottom-right corner, since both divisions are by 1, and the
                // radius grows from width/4 to width. Example: a 400x300 view reveals from
                // (400,300) with the radius going from 100 to 400.
                int cy = (vista.getHeight() / 1);

                // get the final radius for the clipping circle
                int finalRadius = (vista.getWidth());

                // create the animator for this view
                Animator anim =ViewAnimationUtils.createCircularReveal(vista, cx, cy, finalRadius / 4, finalRadius);

                // start the animation
                anim.start();
            }
        }catch(Exception e){

        }
    }

    public static void SetElevationView(View vista, float elev){

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                vista.setElevation(elev);
                // translationZ is fixed at 120 on top of elev, and Z is their sum, so elev 8 gives
                // a Z of 128 pixels.
                vista.setTranslationZ(120);
            }
        }catch(Exception e){

        }

    }

    public static void forceRippleAnimation(final View view, final float x, final float y) {

        Logger.debugSR1_Full("ANIMATION_VIEW","ENTRANDO forceRippleAnimation", "");
        try {
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Drawable bg = view.getBackground();
                    if (bg instanceof RippleDrawable) {
                        Logger.debugSR1_Full("ANIMATION_VIEW","ANIMACION jjjj forceRippleAnimation dentroooooo", "");
                        RippleDrawable rippleDrawable = (RippleDrawable) bg;
                        // The hotspot sets where the ripple is centred, in the drawable's
                        // coordinates. The second argument of setVisible(true, true) is the
                        // restart flag.
                        rippleDrawable.setHotspot(x, y);
                    rippleDrawable.setVisible(true, true);
                } else{
                        Logger.debugSR1_Full("ANIMATION_VIEW","ANIMACION NOOOOOOOOOO background instanceof RippleDrawable", "");
                }
            }
        }catch(Exception e){
            Logger.debugSR1_Full("ANIMATION_VIEW","ERROR forceRippleAnimation: "+e.toString(), "");
        }
    }

}
